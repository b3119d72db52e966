/*
 * Builds the discovery tab screen. initData fills fragments with a FragmentOne page and a
 * FragmentTwo page, and gives them with titles to a FragmentTabAdapter on the ViewPager. It then
 * sets up a CommonNavigator whose adapter makes one colored title view per entry of titleList,
 * plus a single line indicator. ViewPagerHelper.bind ties the MagicIndicator to the pager so
 * swipes move the indicator, and tapping a title sets the pager's current item. initData reads
 * mIndicator and mViewpager, so the bindings must be in place before it runs.
 */
package com.zalravan.mft.app.discovery;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.discovery.one.FragmentOne;
import com.zalravan.mft.app.discovery.two.FragmentTwo;
import com.zalravan.mft.app.home.details.FragmentTabAdapter;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.util.toolbar.ToolbarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 发现
 */

public class DiscoverFragment extends BaseFragment {


    /**
     * Pages in tab order: index 0 is FragmentOne and index 1 is FragmentTwo. initData appends to
     * this list and never clears it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.indicator_discovery)
    MagicIndicator mIndicator;
    @BindView(R.id.viewpager_discovery)
    ViewPager mViewpager;
    /**
     * Title i must match page i of fragments. The pager adapter gets this array and the navigator
     * gets titleList.
     */
    private String[] titles = new String[]{"普法专题", "法制话题"};
    /**
     * Arrays.asList wraps titles as a fixed-size view backed by the array, so both always hold the
     * same two titles.
     */
    private List<String> titleList = Arrays.asList(titles);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void initData() {

        //fragemnt
        FragmentOne fragmentOne = new FragmentOne();
        FragmentTwo fragmentTwo = new FragmentTwo();
        fragments.add(fragmentOne);
        fragments.add(fragmentTwo);
        // The child fragment manager is used because the pages live inside this fragment.
        mViewpager.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), fragments, titles));

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titleList is assigned once and is never null, so the count here is 2.
                return (titleList == null) ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Resolved through getResources, like the selected color below.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_F73801));
                simplePagerTitleView.setText(titleList.get(i));
                // i is the final position parameter, so each title moves the pager to its own
                // page; for example, tapping the second title calls setCurrentItem(1).
                simplePagerTitleView.setOnClickListener(view -> mViewpager.setCurrentItem(i));
                simplePagerTitleView.setTextSize(16);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The offset is passed through UIUtil.dip2px with the context and 3.0 before use, while
                // the line height below is passed as a bare 3.
                indicator.setYOffset(UIUtil.dip2px(context, 3.0));
                indicator.setLineHeight(3);
                indicator.setColors(getResources().getColor(R.color.color_F73801));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and page changes to the indicator.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }

    @Override
    protected void initView(View view) {
        ToolbarHelper.setupViewBar(view, getString(R.string.discovery));
    }

    @Override
    protected void initListener() {

    }
}
