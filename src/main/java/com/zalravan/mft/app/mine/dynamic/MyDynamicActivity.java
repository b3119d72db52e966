/*
 * Hosts three list fragments in a ViewPager under a MagicIndicator tab bar titled from tabTitles.
 * initViews builds the fragments, the pager adapter and the navigator only when the network is
 * connected; otherwise it shows the network error view, and the pager gets no adapter. The
 * fragments call back into this activity for showLoading and dismissLoading. Indicator and pager
 * are linked both ways: tapping a title selects its page, and ViewPagerHelper moves the indicator
 * as pages change. initData only sets the toolbar, and loadData does nothing.
 */
package com.zalravan.mft.app.mine.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.details.FragmentTabAdapter;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.toolbar.ToolbarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MyDynamicActivity extends BaseActivity {
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewpager;
    //存储标题的数组
    private String[] tabTitles = {"我的收藏", "我的点赞", "最近浏览"};
    //存储标题的List集合
    private List<String> tabTitleList = Arrays.asList(tabTitles);
    //Fragment集合
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initViews() {
        // The loading view shown here is dismissed at the end of both branches.
        showLoading();
        if (NetworkUtils.isConnected(getAppContext())) {
            // Page order must match tabTitles: index 0 is this CollectionFragment, 1 is
            // UpvoteFragment and 2 is BroseFragment.
            CollectionFragment fg1 = new CollectionFragment();
            UpvoteFragment fg2 = new UpvoteFragment();
            BroseFragment fg3 = new BroseFragment();


            //将Fragment添加到集合
            fragments.add(fg1);
            fragments.add(fg2);
            fragments.add(fg3);

            // The pager pages follow the order of the fragments list, and the adapter also gets
            // the title array.
            mViewpager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles));//给ViewPager设置适配器
            CommonNavigator commonNavigator = new CommonNavigator(getAppContext());
            commonNavigator.setAdjustMode(true);
            //设置指示器和设置标题的适配器
            commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    // Ties the number of tabs to the number of titles, three here.
                    return tabTitleList == null ? 0 : tabTitleList.size();
                }

                /**
                 * 给指示器设置样式
                 */
                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    linePagerIndicator.setMode(2);
                    // The 3 dp offset is converted to pixels for this context, while the line
                    // height of 3 is passed unchanged.
                    linePagerIndicator.setYOffset(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0));
                    linePagerIndicator.setLineHeight(3);
                    linePagerIndicator.setColors(getResources().getColor(R.color.color_F73801));
                    return linePagerIndicator;
                }

                /**
                 * 给指示器设置标题内容
                 */
                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.black));
                    colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_F73801));
                    colorTransitionPagerTitleView.setText(tabTitleList.get(index));
                    // index is final and captured per title, so each title's click selects its own
                    // page.
                    colorTransitionPagerTitleView.setOnClickListener(view -> {
                        mViewpager.setCurrentItem(index);
                    });
                    colorTransitionPagerTitleView.setTextSize(16);
                    return colorTransitionPagerTitleView;
                }
            });
            //将Indicator.setNavigator(CommonNavigator)
            mIndicator.setNavigator(commonNavigator);
            // This binding lets swipes move the indicator; title clicks on their own only change
            // the pager.
            ViewPagerHelper.bind(mIndicator, mViewpager);
            dismissLoading();
        } else {
            dismissLoading();
            showNetworkError();
        }
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        //添加toolbar
        ToolbarHelper.setupToolbar(this, "我的动态", false, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dynamic;
    }//填充布局
}
