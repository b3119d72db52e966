/*
 * Shows the user's orders as seven swipeable tabs, each a fragment, with a tab strip above the
 * pager. When the network is up, onRetry reads the start tab from the intent, builds the fragments
 * and pager adapter, and sets up the strip's titles and underline. Without network it shows a
 * network error instead. loadData forwards pager scroll events to the strip and moves to the start
 * tab. Titles, fragments and indexes must stay in the same order, since the strip, the pager and
 * the index extra all address tabs by position.
 */
package com.zalravan.mft.app.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.details.FragmentTabAdapter;
import com.zalravan.mft.app.mine.order.fragment.OrderAllFragment;
import com.zalravan.mft.app.mine.order.fragment.OrderBidingFragment;
import com.zalravan.mft.app.mine.order.fragment.OrderCloseFragment;
import com.zalravan.mft.app.mine.order.fragment.OrderEvalFragment;
import com.zalravan.mft.app.mine.order.fragment.OrderFinishFragment;
import com.zalravan.mft.app.mine.order.fragment.OrderPayFragment;
import com.zalravan.mft.app.mine.order.fragment.OrderServerFragment;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MyOrderActivity extends BaseActivity {


    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewpager;
    /**
     * Tab labels in page order. The strip reads them through titleList and the pager adapter gets
     * the array, so each label must sit at its fragment's index.
     */
    private String[] titles = {"全部", "待付款", "待定标", "待服务", "待评价", "已完成", "已关闭"};
    private List<String> titleList = Arrays.asList(titles);
    /**
     * Filled only in onRetry, which appends seven fragments on each call with network and does not
     * clear the list first.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The tab shown by loadData. Only onRetry sets it, from the index extra, so it is 0 until
     * then.
     */
    private int startIndex = 0;




    @Override
    protected void loadData() {
        // Passes the pager's scroll state, offset and selection on to the strip, so its title
        // colors and underline follow swipes.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                mIndicator.onPageScrollStateChanged(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                mIndicator.onPageScrolled(arg0, arg1, arg2);
            }

            @Override
            public void onPageSelected(int arg0) {
                mIndicator.onPageSelected(arg0);
            }
        });
        // Jumps to startIndex as it stands at this call. For example, index 2 opens the third
        // fragment, OrderBidingFragment.
        mViewpager.setCurrentItem(startIndex);

    }

    @Override
    protected void onRetry() {
        Intent intent = getIntent();
        if(intent!=null){
            // A missing index extra gives 0, the first tab.
            startIndex=intent.getIntExtra("index",0);
        }

        // Both branches below hide the loading view again.
        showLoading();
        if (NetworkUtils.isNetworkAvailable(getAppContext())) {
            OrderAllFragment orderAllFragment = new OrderAllFragment();
            OrderPayFragment payFragment = new OrderPayFragment();
            OrderBidingFragment orderBidingFragment = new OrderBidingFragment();
            OrderServerFragment orderServerFragment = new OrderServerFragment();
            OrderEvalFragment evalFragment = new OrderEvalFragment();
            OrderFinishFragment finishFragment = new OrderFinishFragment();
            OrderCloseFragment orderCloseFragment = new OrderCloseFragment();
            fragments.add(orderAllFragment);
            fragments.add(payFragment);
            fragments.add(orderBidingFragment);
            fragments.add(orderServerFragment);
            fragments.add(evalFragment);
            fragments.add(finishFragment);
            fragments.add(orderCloseFragment);
            // Pager pages come from fragments, and their titles from the same array the strip
            // uses.
            mViewpager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
            CommonNavigator commonNavigator = new CommonNavigator(getAppContext());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Seven titles give seven tabs; the null check would give an empty strip.
                    return titleList == null ? 0 : titleList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    // A resolved color is passed here, as in the selected color below.
                    colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.black));
                    colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_F73801));
                    colorTransitionPagerTitleView.setText(titleList.get(index));
                    // Tapping a title moves the pager to the page at the same index.
                    colorTransitionPagerTitleView.setOnClickListener(view -> mViewpager.setCurrentItem(index));
                    colorTransitionPagerTitleView.setTextSize(16);
                    return colorTransitionPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    linePagerIndicator.setMode(2);
                    // The underline sits 3 dp lower, converted to pixels, while its height passes
                    // 3 unchanged.
                    linePagerIndicator.setYOffset(UIUtil.dip2px(context, 3));
                    linePagerIndicator.setLineHeight(3);
                    linePagerIndicator.setColors(getResources().getColor(R.color.color_F73801));
                    return linePagerIndicator;
                }
            });
            mIndicator.setNavigator(commonNavigator);
            // ViewPagerHelper.bind links strip and pager, so page changes update the strip.
            ViewPagerHelper.bind(mIndicator, mViewpager);
            hideLoading();
        } else {
            hideLoading();
            // Without network, no fragments or adapters are made and only the error view is shown.
            showNetError();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Sets the toolbar title from the mine_order string resource.
        ToolbarHelper.setupBarNoRight(this, getString(R.string.mine_order), false, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }


}
