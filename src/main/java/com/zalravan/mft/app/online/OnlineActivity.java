/*
 * Builds a tabbed page of three or four online-service sections, each a fragment given the
 * matching title id from the server. initData and initTitles choose the tab labels from the stored
 * user's role and the "home" intent flag. presenter.loadTitles then hands server items to
 * showTitles, which overwrites the labels, rebuilds the fragments and wires the ViewPager to a
 * MagicIndicator tab strip. The selected page is kept in currentPosition across reloads. Tapping
 * the location label opens ChooseAreaActivity, whose result updates the label and reloads through
 * onRetry, and a "mainrefresh" broadcast reruns initTitles.
 */
package com.zalravan.mft.app.online;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.ChooseAreaActivity;
import com.zalravan.mft.app.home.details.FragmentTabAdapter;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.online.four.FourFragment;
import com.zalravan.mft.app.online.one.OneFragment;
import com.zalravan.mft.app.online.three.ThreeFragment;
import com.zalravan.mft.app.online.two.TwoFragment;
import com.zalravan.mft.base.CommonActivity;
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
public class OnlineActivity extends CommonActivity<OnlinePresenterImpl> implements OnlineContract.View {

    @BindView(R.id.loc)
    TextView loc;
    @BindView(R.id.indicator_online)
    MagicIndicator mIndicator;

    @BindView(R.id.viewpager_online)
    ViewPager mViewpager;

    @BindView(R.id.content_ll)
    LinearLayout content_ll;

    /**
     * Tab labels, later replaced by server names in showTitles; titleList is a fixed-size view
     * over this same array (Arrays.asList), so those writes show up in titleList without
     * rebuilding it.
     */
    private String[] titles;
    private List<String> titleList;
    /**
     * Page fragments in tab order, cleared and refilled on every addFragments call.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String areaCode = "000000";// 记录区域代码

    /**
     * Index of the selected page, updated by the page listener and reapplied at the end of
     * showTitles so a reload lands on the same tab.
     */
    private int currentPosition = 0;
    private User user;
    protected MainRefreshReceiver receiver;
    /**
     * True when started with the boolean extra "home"; limits the page to the first three tabs.
     */
    private boolean fromHome;

    /**
     * Re-reads the stored user and rebuilds the labels with the same rules as initData, then
     * requests titles again; run by the refresh receiver. Example: not from home with the
     * platformType role gives four labels, while any other role gives three.
     */
    public void initTitles() {
        user = PrefsStore.getUser();
        if (fromHome){// 首页跳转，显示只显示前3个
            titles = new String[]{"办事大厅", "司法为民", "便民服务"};
        }else{
            // A missing user is treated like the platformType role and gets the fourth tab.
            if (user == null || user.getRoleId() == AppConstants.platformType) {
                titles = new String[]{"办事大厅", "司法为民", "便民服务", "我要咨询"};
            } else {
                titles = new String[]{"办事大厅", "司法为民", "便民服务"};
            }
        }

        titleList = Arrays.asList(titles);
        presenter.loadTitles();
    }

    public void updateLocation() {
        loc.setText(PrefsStore.getStringValue("District"));
    }

    @Override
    public void showClasses(List<OnlineListInfo> bean) {

    }

    @Override
    public void showTopClasses(List<OnlineListInfo> bean) {

    }

    /**
     * Runs once the presenter has items; each item i overwrites titles[i], so with four labels and
     * four items all four server names appear in the strip, and addFragments needs at least three
     * items.
     */
    @Override
    public void showTitles(List<OnLineItem> onLineItems) {
        content_ll.setVisibility(View.VISIBLE);
        dismissLoading();
        for (int i = 0; i < onLineItems.size(); i++) {
            titles[i] = onLineItems.get(i).getTitleName();
        }
        addFragments(onLineItems);

        // The adapter gets the fragments and titles that were both rebuilt just above.
        mViewpager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(),
                fragments, titles));

        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        commonNavigator.setAdjustMode(true);// 自动调整子项间距

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One tab view per label, so the strip's length follows titleList rather than the
                // fragment count.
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

                // title_size is a string resource parsed as a float; a non-numeric value throws
                // NumberFormatException here.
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
                // Overrides the 1 dp height set above, leaving a 3-pixel line offset by 3 dp.
                indicator.setLineHeight(3f);
                indicator.setColors(getResources().getColor(R.color.color_F73801));
                return indicator;
            }
        });

        mIndicator.setNavigator(commonNavigator);
        // Links the strip to the pager so scrolling and page selection move the indicator.
        ViewPagerHelper.bind(mIndicator, mViewpager);

        // Restores the tab selected before the reload; on the first load this is page 0.
        mViewpager.setCurrentItem(currentPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online;
    }

    /**
     * Creates fresh fragments on every call and passes each the titleId of the item at the same
     * index; items 0 to 2 are read unconditionally, so fewer than three items throws
     * IndexOutOfBoundsException.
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
        // The fourth page is added only under the same conditions that produced four labels,
        // keeping fragments and titles the same length.
        if (fromHome) {
        }else{
            if (user == null || user.getRoleId() == AppConstants.platformType) {
                Fragment fourFragment = new FourFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putString("titleId", titles[3]);
                fourFragment.setArguments(bundle4);
                fragments.add(fourFragment);
            }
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
        onRetry();
    }

    public void onBackPressed(View view) {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initData.
        unregisterReceiver(receiver);
    }

    /**
     * Reruns initTitles for the "mainrefresh" action, the only action in the filter registered in
     * initData; any other action is ignored.
     */
    private class MainRefreshReceiver extends BroadcastReceiver {

        @SuppressLint("CheckResult")
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("mainrefresh".equals(intent.getAction())) {
                initTitles();
            }
        }
    }

    @Override
    protected void initListener() {
        // throttleFirst passes the first click and drops the rest for one second, so a quick
        // double tap opens ChooseAreaActivity once; its answer comes back through
        // onActivityResult.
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
                // Remembered so showTitles can restore it after a reload.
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
    protected void initData(Bundle savedInstanceState) {
        // Sizes the status-bar spacer to the device's status bar height; its layout params must be
        // RelativeLayout ones for this cast to succeed.
        View viewStatus = findViewById(R.id.view_status);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewStatus.getLayoutParams();
        layoutParams.height = getStatusBarHeight(getContext());
        viewStatus.setLayoutParams(layoutParams);

        // Read before the labels are built, since the "home" flag decides whether the fourth tab
        // exists.
        fromHome = getIntent().getBooleanExtra("home",false);
        user = PrefsStore.getUser();
        if (fromHome){// 首页跳转，显示只显示前3个
            titles = new String[]{"办事大厅", "司法为民", "便民服务"};
        }else{
            if (user == null || user.getRoleId() == AppConstants.platformType) {
                titles = new String[]{"办事大厅", "司法为民", "便民服务", "我要咨询"};
            } else {
                titles = new String[]{"办事大厅", "司法为民", "便民服务"};
            }
        }
        titleList = Arrays.asList(titles);
        updateLocation();
        receiver = new MainRefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("mainrefresh");
        // From Android 13 the registration takes an export flag; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out, and older versions use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void onRetry() {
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
}
