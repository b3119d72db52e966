/*
 * Shows the user's services as seven tabs of fragments under a tab strip. If the network is up,
 * onRetry takes the start tab from the intent, creates the seven fragments, gives them to the
 * pager, and fills the strip with titles and an underline. Without network it shows the error
 * view. loadData relays pager events to the strip and opens the start tab. The title array, the
 * fragment order and the index extra all count tabs by the same position, so any change must keep
 * them aligned.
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
import com.zalravan.mft.app.mine.order.fragment.ServerAllFragment;
import com.zalravan.mft.app.mine.order.fragment.ServerBidFragment;
import com.zalravan.mft.app.mine.order.fragment.ServerCloseFragment;
import com.zalravan.mft.app.mine.order.fragment.ServerEvalFragment;
import com.zalravan.mft.app.mine.order.fragment.ServerFinishFragment;
import com.zalravan.mft.app.mine.order.fragment.ServerServiceFragment;
import com.zalravan.mft.app.mine.order.fragment.ServerUnBidFragment;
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

public class MyServerActivity extends BaseActivity {


    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Labels in page order, shared by the strip through titleList and by the pager adapter; entry
     * i labels fragment i.
     */
    private String[] titles = {"全部", "待定标", "待服务", "待评价", "已完成","未中标","已关闭"};
    private List<String> titleList = Arrays.asList(titles);
    /**
     * Only onRetry adds to it: seven fragments per call with network, appended without clearing.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Read by loadData's setCurrentItem. onRetry is the only place that sets it, from the index
     * extra, so it is 0 before that.
     */
    private int startIndex = 0;




    @Override
    protected void loadData() {
        // Relays every pager callback to the strip, so the highlighted title and underline track
        // swiping.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                indicator.onPageScrollStateChanged(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                indicator.onPageScrolled(arg0, arg1, arg2);
            }

            @Override
            public void onPageSelected(int arg0) {
                indicator.onPageSelected(arg0);
            }
        });
        // Uses startIndex at this moment; index 5 would open ServerUnBidFragment, the sixth page.
        viewPager.setCurrentItem(startIndex);

    }

    @Override
    protected void onRetry() {
        Intent intent = getIntent();
        if(intent!=null){
            // Defaults to 0, the first tab, when the extra is absent.
            startIndex=intent.getIntExtra("index",0);
        }

        // The loading view is hidden again on both paths.
        showLoading();
        if (NetworkUtils.isNetworkAvailable(getAppContext())) {
            ServerAllFragment serverAllFragment=new ServerAllFragment();
            ServerBidFragment serverBidFragment=new ServerBidFragment();
            ServerServiceFragment serverServiceFragment=new ServerServiceFragment();
            ServerEvalFragment serverEvalFragment=new ServerEvalFragment();
            ServerFinishFragment serverFinishFragment=new ServerFinishFragment();
            ServerUnBidFragment unBidFragment=new ServerUnBidFragment();
            ServerCloseFragment serverCloseFragment=new ServerCloseFragment();
            fragments.add(serverAllFragment);
            fragments.add(serverBidFragment);
            fragments.add(serverServiceFragment);
            fragments.add(serverEvalFragment);
            fragments.add(serverFinishFragment);
            fragments.add(unBidFragment);
            fragments.add(serverCloseFragment);
            // Pages come from fragments, and labels from the same titles array the strip uses.
            viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
            CommonNavigator commonNavigator = new CommonNavigator(getAppContext());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // The count follows titleList, giving seven tabs; null would give none.
                    return titleList == null ? 0 : titleList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    // Resolves the color resource, like the selected color.
                    colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.black));
                    colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_F73801));
                    colorTransitionPagerTitleView.setText(titleList.get(index));
                    // A tap on a title selects the pager page with the same index.
                    colorTransitionPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                    colorTransitionPagerTitleView.setTextSize(16);
                    return colorTransitionPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    linePagerIndicator.setMode(2);
                    // The offset is 3 dp turned into pixels, while the line height gets 3 as is.
                    linePagerIndicator.setYOffset(UIUtil.dip2px(context, 3));
                    linePagerIndicator.setLineHeight(3);
                    linePagerIndicator.setColors(getResources().getColor(R.color.color_F73801));
                    return linePagerIndicator;
                }
            });
            indicator.setNavigator(commonNavigator);
            // Ties the strip to the pager through the library helper, so page changes reach it.
            ViewPagerHelper.bind(indicator, viewPager);
            hideLoading();
        } else {
            hideLoading();
            // No network: nothing is built and the error view is shown.
            showNetError();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The toolbar title here is a literal string, not a resource.
        ToolbarHelper.setupBarNoRight(this, "我的服务", false, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_server;
    }


}
