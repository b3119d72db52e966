/*
 * Older fragment version of the same tabbed online-service page, hosted in MainActivity. initView
 * picks three or four tab labels from the stored user's role. initData refreshes the location
 * label and, when the network is up, asks the presenter for titles, and showTitles then builds the
 * fragments, pager adapter and tab strip as the activity does. Choosing an area, or coming back
 * into view with a changed stored area code, runs initData again. There is no home flag here, so
 * only the role decides the fourth tab.
 */
package com.zalravan.mft.app.online;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.home.ChooseAreaActivity;
import com.zalravan.mft.app.home.details.FragmentTabAdapter;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.online.four.FourFragment;
import com.zalravan.mft.app.online.one.OneFragment;
import com.zalravan.mft.app.online.three.ThreeFragment;
import com.zalravan.mft.app.online.two.TwoFragment;
import com.zalravan.mft.base.BaseMvpFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * @Description 网上办事页面
 */
@Deprecated
public class OnlineFragment extends BaseMvpFragment<OnlinePresenterImpl> implements OnlineContract.View {

    @BindView(R.id.loc)
    TextView loc;
    @BindView(R.id.indicator_online)
    MagicIndicator mIndicator;

    @BindView(R.id.viewpager_online)
    ViewPager mViewpager;

    @BindView(R.id.content_ll)
    LinearLayout content_ll;

    private String[] titles;
    private List<String> titleList;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Area code recorded when the fragment was last hidden; it starts as "000000", so the first
     * show compares the stored code against that value.
     */
    private String areaCode = "000000";// 记录区域代码

    /**
     * Selected page, restored at the end of showTitles.
     */
    private int currentPosition = 0;
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online;
    }

    @Override
    public void showClasses(List<OnlineListInfo> bean) {

    }

    @Override
    public void showTopClasses(List<OnlineListInfo> bean) {

    }

    /**
     * Hides loading through the host, so the host must be MainActivity or the cast throws
     * ClassCastException. Item i overwrites titles[i], and titleList, a view over the same array,
     * shows the new names.
     */
    @Override
    public void showTitles(List<OnLineItem> onLineItems) {
        content_ll.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).dismissLoading();
        for (int i = 0; i < onLineItems.size(); i++) {
            titles[i] = onLineItems.get(i).getTitleName();
        }
        addFragments(onLineItems);
        // getChildFragmentManager keeps the page fragments owned by this fragment rather than by
        // the activity.
        mViewpager.setAdapter(new FragmentTabAdapter(getChildFragmentManager(),
                fragments, titles));


        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        commonNavigator.setAdjustMode(true);// 自动调整子项间距

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_F73801));
                simplePagerTitleView.setOnClickListener(view -> {
                    mViewpager.setCurrentItem(index);
                });

                simplePagerTitleView.setTextSize(Float.parseFloat(getResources().getString(R.string.title_size)));

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 1.0));

                // 粗线条指示器
                indicator.setMode(2);
                indicator.setYOffset(UIUtil.dip2px(context, 3.0));
                // Overrides the 1 dp height above, so the line ends up 3 pixels tall.
                indicator.setLineHeight(3f);
                indicator.setColors(getResources().getColor(R.color.color_F73801));
                return indicator;
            }
        });

        mIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(mIndicator, mViewpager);

        // Returns to the tab selected before the reload.
        mViewpager.setCurrentItem(currentPosition);
    }

    @Override
    protected void initListener() {
        // Drops clicks for one second after the first, so one burst of taps opens
        // ChooseAreaActivity once.
        RxView.clicks(loc).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            startActivityForResult(new Intent(getActivity(), ChooseAreaActivity.class), 0);
        });

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.onPageSelected(position);
                currentPosition = position;
                Log.e("111", "nowPosition: " + currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void initData() {
        updateLocation();
        hideErrorView();
        showLoading();
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            showNetError();
            dismissLoading();
        } else {
            presenter.loadTitles();
            Log.e("111", "initData: "+currentPosition);
        }

    }

    /**
     * Needs at least three items, since items 0 to 2 are read unconditionally; the fourth page
     * follows the same role rule initView used for four labels, so fragments and labels match in
     * count.
     */
    public void addFragments(List<OnLineItem> onLineItems) {
        fragments.clear();
        Fragment oneFragment = new OneFragment();
        Fragment twoFragment = new TwoFragment();
        Fragment threeFragment = new ThreeFragment();

        Bundle bundle1 = new Bundle();
        bundle1.putString("titleId", onLineItems.get(0).getTitleId());
        oneFragment.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("titleId", onLineItems.get(1).getTitleId());
        twoFragment.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putString("titleId", onLineItems.get(2).getTitleId());
        threeFragment.setArguments(bundle3);

        fragments.add(oneFragment);
        fragments.add(twoFragment);
        fragments.add(threeFragment);
        if (user == null || user.getRoleId() == AppConstants.platformType) {
            Fragment fourFragment = new FourFragment();
            Bundle bundle4 = new Bundle();
            bundle4.putString("titleId", titles[3]);
            fourFragment.setArguments(bundle4);
            fragments.add(fourFragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(PrefsStore.getStringValue("District"))) {
            loc.setText(PrefsStore.getStringValue("District"));
        } else {
            loc.setText(getString(R.string.loc_err));
        }
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        String adCode = PrefsStore.getAdCode();
        if (!hidden) {
            if (!areaCode.equals(adCode)) {
                initData();
            } else {
                areaCode = adCode;
            }
        } else {
            areaCode = adCode;
        }
        updateLocation();
    }

    /**
     * Same label rules as initView followed by a title request; titleList is rebuilt because
     * titles becomes a new array.
     */
    public void initTitles() {
        user = PrefsStore.getUser();
        if (user == null || user.getRoleId() == AppConstants.platformType) {
            titles = new String[]{"办事大厅", "司法为民", "便民服务", "我要咨询"};
        } else {
            titles = new String[]{"办事大厅", "司法为民", "便民服务"};
        }
        titleList = Arrays.asList(titles);
        presenter.loadTitles();
    }

    public void updateLocation() {
        loc.setText(PrefsStore.getStringValue("District"));
    }

    @Override
    protected void initView(View view) {
        user = PrefsStore.getUser();
        if (user == null || user.getRoleId() == AppConstants.platformType) {
            titles = new String[]{"办事大厅", "司法为民", "便民服务", "我要咨询"};
        } else {
            titles = new String[]{"办事大厅", "司法为民", "便民服务"};
        }
        titleList = Arrays.asList(titles);
        updateLocation();
    }

}
