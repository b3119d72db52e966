package com.zalravan.mft.app.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.BooleanCallback;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.WebViewActivity;
import com.zalravan.mft.app.ad.AdActivity;
import com.zalravan.mft.app.ad.AdVideoDetailsActivity;
import com.zalravan.mft.app.tbs.AdWebViewActivity;
import com.zalravan.mft.app.discovery2.AroundSthDetailsActivity;
import com.zalravan.mft.app.home.adapter.AdvertisementAdapter;
import com.zalravan.mft.app.home.adapter.HomeClassAdapter2;
import com.zalravan.mft.app.home.adapter.HotSpotAdapter;
import com.zalravan.mft.app.home.classification.ClassificationActivity;
import com.zalravan.mft.app.home.classification.ClassificationListActivity;
import com.zalravan.mft.app.home.game.GameActivity;
import com.zalravan.mft.app.home.intelcons.IntelConsListActivity;
import com.zalravan.mft.app.home.model.AdvertisementBean;
import com.zalravan.mft.app.home.model.BannerInfo;
import com.zalravan.mft.app.home.model.ClassInfo;
import com.zalravan.mft.app.home.model.HomeBtnInfo;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.home.newshot.NewsHotDetailsActivity;
import com.zalravan.mft.app.home.pointmall.PointMallActivity;
import com.zalravan.mft.app.home.search.EnterprisefztyActivity;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.app.mine.invitefriend.InviteFriendActivity;
import com.zalravan.mft.app.online.OnlineActivity;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.base.BaseMvpFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.model.AppMsgInfo;
import com.zalravan.mft.model.GameMode;
import com.zalravan.mft.model.HotSpotInfo;
import com.zalravan.mft.model.NewsHotInfo;
import com.zalravan.mft.model.eventbus.AreaEvent;
import com.zalravan.mft.util.DensityUtil;
import com.zalravan.mft.util.HtmlUtils;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.widget.LocationPopup;
import com.zalravan.mft.widget.MyGridLayoutManager;
import com.zalravan.mft.widget.ObservableScrollView;


import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import io.rong.callkit.util.CallKitUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.disposables.Disposable;

/**
 * @desc 首页
 */
@Deprecated
public class HomeFragment extends BaseMvpFragment<HomePresenterImpl> implements HomeContract.HomeView, BooleanCallback {

    /**
     * Tags under which the user and lawyer child fragments are added to R.id.home_container;
     * switchHomeFragment and onHiddenChanged use them to find the existing instances again in the
     * activity's fragment manager.
     */
    public static final String USER_TAG = "huser";
    public static final String LAWYER_TAG = "hlawyer";
    private final String TAG = HomeFragment.class.getSimpleName();
    @BindView(R.id.recycler_home)
    RecyclerView recyclerHome;
    @BindView(R.id.banner_home)
    ConvenientBanner bannerHome;
    @BindView(R.id.loc)
    TextView loc;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.hotrecyler)
    RecyclerView hotrecyler;
    @BindView(R.id.lawhot)
    RelativeLayout lawhot;
    @BindView(R.id.hotnodata)
    ImageView hotnodata;
    @BindView(R.id.newshot_nodata)
    ImageView newshot_nodata;
    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.seekBar_home)
    SeekBar seekBar;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.scroll)
    ObservableScrollView scroll;
    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.image_go)
    ImageView image_go;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.error_unknow)
    TextView errorUnknow;
    @BindView(R.id.content_ll)
    LinearLayout contentRl;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.btn_container)
    RelativeLayout btn_container;
    @BindView(R.id.advertisementrecyler)
    RecyclerView advertisementrecyler;

    /**
     * Host activity, set in onAttach(Activity) and cleared in onDetach; intents, layout inflation
     * and the loading calls (cast to MainActivity) all go through it, so those paths assume the
     * fragment is attached.
     */
    FragmentActivity activity;
    //轮播图图片地址集合
    private ArrayList<String> bannerImages = new ArrayList<>();
    /**
     * Created with no data in initView; showClasses gives it the category list and attaches it to
     * recyclerHome.
     */
    private HomeClassAdapter2 categoryAdapter;
    public LocationPopup homeScrollListener;
    /**
     * Last list passed to showClasses; showNetError treats a non-empty list as content already on
     * screen and then only ends the refresh instead of showing the error page.
     */
    List<ClassInfo> classList;
    /**
     * First news item returned by loadNewsHot; the lawhot click reads its id and title from here.
     */
    private NewsHotInfo.DataBean newsHotData;
    private HotSpotAdapter hotAdapter;
    /**
     * Ad code remembered by onHiddenChanged; when the fragment is shown, a stored code different
     * from this one triggers a reload. It starts at "000000", the same code initData and
     * checkLocationPermission store together with the whole-country district name.
     */
    private String cachedAdCode = "000000";
    /**
     * Starts true and is set true again when initData finds no network. The first loadAppMsg that
     * completes while callback is set clears it and calls callback.onResult(true) instead of
     * showing the dialog; every later completion sees false and calls showAppMsgDialog directly.
     * If callback stays null, the flag never clears and loadAppMsg never shows the dialog itself.
     */
    private boolean msgPending = true;
    /**
     * The attaching context, kept only when it implements BooleanCallback; used once by loadAppMsg
     * to hand off the first message dialog.
     */
    private BooleanCallback callback;
    /**
     * RxBus singleton; registerEvents registers its subscriptions against this fragment and
     * onDestroy unregisters them.
     */
    private RxBus eventBus;
    /**
     * Set by the two-mode case of refreshModuleButtons; the click lambdas read these fields when
     * the button is tapped, not when it is built.
     */
    GameMode aiServiceMode;
    GameMode linkMode;
    /**
     * Game list from the server; null or empty selects the fallback layout in
     * refreshModuleButtons, one or two entries select a card layout.
     */
    private List<GameMode> gameModes;
    private FragmentManager fragmentManager;
    private WindowManager.LayoutParams layoutParams;

    /**
     * Results of findFragmentByTag, looked up again before each use rather than trusted from a
     * previous call.
     */
    private Fragment userFragment;
    private Fragment lawyerFragment;
    private FragmentTransaction transaction;

    //广告
    private List<AdvertisementBean.DataBean> advertisements = new ArrayList<>();
    /**
     * Ad grid adapter; loadAdvertisements replaces its data through setNewData on each response.
     */
    private AdvertisementAdapter adAdapter;
    /**
     * Two-span grid for the ads, with its own scrolling turned off; loadAdvertisements installs a
     * new span lookup for each response.
     */
    private MyGridLayoutManager gridLayoutManager;


    /**
     * The support Fragment's onAttach(Context) forwards to this overload when the host is an
     * activity, so both run on attach. A host that is not a FragmentActivity would throw
     * ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a BooleanCallback host gets the first-message hand-off in loadAppMsg; any other
        // host leaves callback null.
        if (context instanceof BooleanCallback)
            callback = (BooleanCallback) context;
    }

    // 初始化View
    @Override
    protected void initView(View view) {
        //标题栏
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) title_bar.getLayoutParams();
        // Title bar height is 45 dp plus the status bar height so its background fills behind the
        // status bar; at 3x density with a 72 px status bar that is 135 + 72 = 207 px. The inner
        // title row below gets a top margin of the status bar height so its content starts under
        // the status bar.
        layoutParams1.height = CallKitUtils.dp2px(45, getContext()) + BaseFragment.getStatusBarHeight(view.getContext());
        title_bar.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams laLayoutParams2 = (RelativeLayout.LayoutParams) titleRl.getLayoutParams();
        laLayoutParams2.topMargin = BaseFragment.getStatusBarHeight(view.getContext());
        titleRl.setLayoutParams(laLayoutParams2);

        // The activity's fragment manager, not the child manager, so the user and lawyer fragments
        // live at activity level and are found there by tag.
        fragmentManager = activity.getSupportFragmentManager();
        categoryAdapter = new HomeClassAdapter2(activity, null);
        scroll.setupTitleView(title_bar);
        scroll.setupByWhichView(bannerHome);

        scroll.requestDisallowInterceptTouchEvent(true);

        getActivity().onWindowFocusChanged(true);
        mContainer.setFocusable(true);
        mContainer.setFocusableInTouchMode(true);
        // The loading indicator shown here is hidden by showClasses, showError or initData's
        // offline branch.
        showLoading();

        // Subscribing here means region and advertisement events are handled from view creation
        // until onDestroy unregisters them.
        registerEvents();

        // Horizontal hot-spot strip, created with no data and filled by loadHotSpots.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotrecyler.setLayoutManager(layoutManager);
        hotAdapter = new HotSpotAdapter(getActivity(), null);
        hotrecyler.setAdapter(hotAdapter);

        // Two columns; the span lookup set per response decides whether an item takes one column
        // or both.
        gridLayoutManager = new MyGridLayoutManager(getActivity(), 2);
        //设置RecyclerView 广告不能滚动
        gridLayoutManager.setScrollEnabled(false);
        advertisementrecyler.setLayoutManager(gridLayoutManager);
        adAdapter = new AdvertisementAdapter(advertisements);
        advertisementrecyler.setAdapter(adAdapter);

    }

    // 初始化Listener
    @Override
    protected void initListener() {
        // throttleFirst(1, SECONDS) drops repeat taps within one second so the same screen is not
        // opened twice. onActivityResult does not handle request code 0; region changes reach this
        // screen through the AreaEvent subscription and onHiddenChanged.
        RxView.clicks(loc).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> {
            //选择位置
            startActivityForResult(new Intent(activity, ChooseAreaActivity.class), 0);
        });
        RxView.clicks(more).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> {
            //更多
            startActivity(new Intent(activity, ClassificationActivity.class));
        });
        // Opens the news detail for the item loadNewsHot stored in newsHotData.
        RxView.clicks(lawhot).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> {
            //法律资讯
            Intent intent = new Intent(activity, NewsHotDetailsActivity.class);
            intent.putExtra("id", newsHotData.getId());
            intent.putExtra("title", newsHotData.getNewsTitle());
            startActivity(intent);
        });

        // 下拉刷新
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh may start only when the scroll view is at its top; otherwise the
                // gesture is left to scroll the content.
                if (scroll.getScrollY() > 0) {
                    return false;
                } else {
                    return super.checkCanDoRefresh(frame, content, header);
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads all region content for the stored ad code, then rebuilds the module
                // buttons; loadGameModes is what calls refreshComplete, on both success and error.
                loadByAdCode(PrefsStore.getAdCode());

                // switchHomeFragment inside loadByAdCode has just committed a transaction that may
                // add a child fragment. Executing it now makes that fragment visible to
                // findFragmentByTag, so the following switchHomeFragment shows it instead of
                // adding a second instance under the same tag.
                fragmentManager.executePendingTransactions();
                switchHomeFragment();
                loadGameModes();
                recyclerHome.setVisibility(View.VISIBLE);
            }

            // Pulling up from the bottom does nothing.
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }
        });
        //自助预约免费咨询
        RxView.clicks(image_go).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> {
            startActivity(new Intent(activity, EnterprisefztyActivity.class));
        });

        adAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isNextAdvert 0 opens the ad directly: advertType 0 or 2 goes to the web view
                // screen and 1 to the video screen, and each receives the adId. Any other
                // isNextAdvert value opens the AdActivity list with the ad's name and id.
                if (adAdapter.getData().get(position).getIsNextAdvert() == 0) {//无二级子广告
                    Intent intent = new Intent();
                    switch (adAdapter.getData().get(position).getAdvertType()) {
                        case 0:
                        case 2:
                            intent.setComponent(new ComponentName(getActivity(), AdWebViewActivity.class));
                            break;
                        case 1:
                            intent.setComponent(new ComponentName(getActivity(), AdVideoDetailsActivity.class));
                            break;
                    }
                    intent.putExtra("adId", adAdapter.getData().get(position).getAdvertId());
                    startActivity(intent);
                } else {//有二级子广告
                    Intent intent = new Intent(getActivity(), AdActivity.class);
                    intent.putExtra("advertName", adAdapter.getData().get(position).getAdvertName());
                    intent.putExtra("advertId", adAdapter.getData().get(position).getAdvertId());
                    startActivity(intent);
                }
        }
    });
    }

    /**
     * Both loading calls cast the host to MainActivity, so this fragment must be hosted by that
     * activity.
     */
    @Override
    public void hideLoading() {
        ((MainActivity) activity).hideLoading();
    }

    @Override
    public void showLoading() {
        ((MainActivity) activity).showLoading();
    }

    // 初始化数据
    @Override
    protected void initData() {

        // With no network the method shows the error page, re-arms msgPending and returns before
        // any request; nothing loads until a refresh or another trigger runs.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            msgPending = true;
            showNetError();
            hideLoading();
            return;
        }
        // The message is fetched first, then the location permission is checked, which on denial
        // stores the whole-country code and loads it, and then the module buttons are fetched.
        loadAppMsg();
        checkLocationPermission();
        loadGameModes();

        // Only on Android 10 (API 29) and newer does this method load region content itself, using
        // the saved AdCode or "000000" when none is saved. On older versions it loads nothing
        // itself; content then comes from the permission-denied branch, pull-to-refresh, area
        // events or onHiddenChanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (TextUtils.isEmpty(PrefsStore.getStringValue("AdCode"))) {
                loadByAdCode("000000");//全国
            } else {
                loadByAdCode(PrefsStore.getStringValue("AdCode"));
            }
        }
        // 获取数据
        recyclerHome.setVisibility(View.VISIBLE);
    }


    /**
     * Request 100 is the LoginActivity opened from the not-logged-in message dialog when its type
     * is "0". Result 101 marks the stored message read, attaches the now logged-in account and
     * opens InviteFriendActivity; result 102 re-runs the dialog logic. This branch expects both a
     * stored message and a stored user.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == 101) {//登录成功，开启分享界面
                AppMsgInfo.DataBean dataBean = PrefsStore.getPushMsg();
                dataBean.setRead(true);
                dataBean.setUserAccount(PrefsStore.getUser().getUserAccount());
                PrefsStore.savePushMsg(dataBean);
                startActivity(new Intent(getActivity(), InviteFriendActivity.class));
            } else if (resultCode == 102) {
                showAppMsgDialog();
            }
        }
    }

    /**
     * unregister disposes every subscription registerEvents tied to this fragment.
     */
    @Override
    public void onDestroy() {
        // 解注册
        super.onDestroy();
        eventBus.unregister(this);
    }

    /**
     * Drops the host reference taken in onAttach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    // 隐藏
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding, or showing with an unchanged code, just records the current ad code. Showing
        // with a different code reloads. For example, if the fragment was hidden while "000000"
        // was stored and another screen then stored a new region code, showing it again compares
        // the new code with "000000" and reloads for the new region.
        super.onHiddenChanged(hidden);
        String adCode = PrefsStore.getAdCode();
        if (hidden || cachedAdCode.equals(adCode)) {
            cachedAdCode = adCode;
        } else {
            loadByAdCode(PrefsStore.getAdCode());
        }
        // The child fragments belong to the activity's manager rather than to this fragment, so on
        // hide they are hidden in their own transaction, and on show the role-based switch runs
        // again and the app message is fetched again.
        if (!hidden) {
            switchHomeFragment();
            loadAppMsg();
        } else {
            // 隐藏子fragment
            transaction = fragmentManager.beginTransaction();
            lawyerFragment = fragmentManager.findFragmentByTag(LAWYER_TAG);
            userFragment = fragmentManager.findFragmentByTag(USER_TAG);
            if (userFragment != null) {
                transaction.hide(userFragment);
            }
            if (lawyerFragment != null) {
                transaction.hide(lawyerFragment);
            }
            // commit() throws if the activity's state has already been saved, unlike
            // commitAllowingStateLoss in switchHomeFragment.
            transaction.commit();
        }
    }

    /**
     * isVisible() is true only when the fragment is added, not hidden, and its view is attached
     * and visible, so a hidden home tab does not re-show its child fragment on resume.
     */
    @Override
    public void onResume() {
        if (isVisible()) {
            switchHomeFragment();
        }
        super.onResume();
    }


    /**
     * No stored user, or a role other than AppConstants.lawyerRoleId, selects the user fragment;
     * otherwise the lawyer fragment is selected. The other fragment is hidden, and the chosen one
     * is shown or added if its tag is not found. Because adds are only visible to
     * findFragmentByTag once executed, callers that run this twice in a row must execute pending
     * transactions in between, as the refresh handler does.
     */
    public void switchHomeFragment() {
        // 获取事务
        transaction = fragmentManager.beginTransaction();
        // The role is read on every call, so a login or logout since the last call switches the
        // fragment.
        User user = PrefsStore.getUser();
        if (user == null || user.getRoleId() != AppConstants.lawyerRoleId) {
            userFragment = fragmentManager.findFragmentByTag(USER_TAG);
            lawyerFragment = fragmentManager.findFragmentByTag(LAWYER_TAG);   //防止tag被删除后还会加lawyerFragment,先隐藏.

            if (lawyerFragment != null) {
                transaction.hide(lawyerFragment);
            }
            if (userFragment == null) {
                //没有登录
                userFragment = new HomeUserLoginFragment();
                transaction.add(R.id.home_container, userFragment, USER_TAG);
            } else {
                transaction.show(userFragment);
            }

        } else {
            lawyerFragment = fragmentManager.findFragmentByTag(LAWYER_TAG);
            userFragment = fragmentManager.findFragmentByTag(USER_TAG);
            if (userFragment != null) {
                transaction.hide(userFragment);
            }
            if (lawyerFragment == null) {
                lawyerFragment = new HomeLawyerLoginFragment();
                transaction.add(R.id.home_container, lawyerFragment, LAWYER_TAG);
            } else {
                transaction.show(lawyerFragment);
            }
        }
        // commitAllowingStateLoss lets this run from onResume or from network callbacks after
        // state has been saved without throwing; a switch committed that way can be lost if the
        // activity state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * When online, asks for coarse location and handles only a denial: it stores "000000" with the
     * whole-country district name, updates the label and loads that region. A grant does nothing
     * here. When offline it stores the same fallback and shows the error page without loading;
     * initData checks the network before calling, so this branch runs only if the network is lost
     * between the two checks.
     */
    @SuppressLint("CheckResult")
    void checkLocationPermission() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            getLoadingDialog().request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe((Boolean aBoolean) -> {
                if (!aBoolean) {
                    Toast.makeText(getContext(), R.string.permission_location_deny, Toast.LENGTH_SHORT).show();
                    PrefsStore.putString("AdCode", "000000");
                    PrefsStore.putString("District", getString(R.string.whole_country));
                    loc.setText(getString(R.string.whole_country));
                    //没得到地址的权限，加载全国
                    loadByAdCode("000000");
                }
            });
        } else {
            PrefsStore.putString("AdCode", "000000");
            PrefsStore.putString("District", getString(R.string.whole_country));
            loc.setText(getString(R.string.whole_country));
            showNetError();
        }
    }


    /**
     * Called with the presenter's category result. It hides the error and loading views, shows the
     * content area, and installs a new two-row horizontal grid on each call. An empty list shows
     * the no-data page and returns before any adapter or listener is set.
     */
    @Override
    public void showClasses(List<ClassInfo> list) {
        this.classList = list;
        hideErrorLayout();
        ((MainActivity) activity).hideLoading();

        contentRl.setVisibility(View.VISIBLE);
        //设置2行的网格
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(activity, 2);
        //水平滑动
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerHome.setLayoutManager(linearLayoutManager);
        // Returning here leaves seekBar visibility and the adapter as they were from any earlier
        // call.
        if (classList.size() == 0) {
            showNoData();
            return;
        }

        // More than 8 categories means more than four columns across the two rows, for example 9
        // items fill 5 columns, and only then is the seek bar shown as a scroll indicator.
        if (classList.size() > 8) {
            seekBar.setVisibility(View.VISIBLE);
        } else {
            seekBar.setVisibility(View.GONE);
        }

        categoryAdapter.setData(classList);
        recyclerHome.setAdapter(categoryAdapter);

        //进入不同的类型
        categoryAdapter.setListener((position, view) -> {
            // The listener reads the classList field when tapped and passes the category code,
            // name and the currently stored ad code.
            Intent intent = new Intent(activity, ClassificationListActivity.class);
            intent.putExtra("classCode", classList.get(position).getClassCode());
            intent.putExtra("title", classList.get(position).getClassName());
            intent.putExtra("AdCode", PrefsStore.getAdCode());
            startActivity(intent);
        });

        // Zero padding and thumb offset let the thumb run the full width of the bar. The touch
        // listener consumes every event, so the bar only displays position and cannot be dragged.
        seekBar.setPadding(0, 0, 0, 0);
        seekBar.setThumbOffset(0);
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;//可以禁止滑动
            }
        });
        recyclerHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The seek bar mirrors the list's horizontal position: max is range minus extent,
                // the furthest reachable offset, and progress is the current offset. With a range
                // of 1500 px and an extent of 1000 px, max is 500, and after scrolling 250 px the
                // thumb sits halfway.
                int length = recyclerHome.computeHorizontalScrollExtent();                  //显示的长度
                int maxLen = recyclerHome.computeHorizontalScrollRange();               //总长度
                int pro = recyclerHome.computeHorizontalScrollOffset();                   //移动的长度

                Log.i("dx------", maxLen + "****" + length + "****" + pro);
                // The cast requires the seek bar thumb to be a GradientDrawable; its size is set
                // to 30 dp by 4 dp on every scroll callback.
                GradientDrawable drawable = (GradientDrawable) seekBar.getThumb();
                drawable.setSize(DensityUtil.dipToPx(getActivity(), 30), DensityUtil.dipToPx(getActivity(), 4));//设置宽30dp，高4dp
                seekBar.setMax(maxLen - length);
                // RecyclerView also reports onScrolled with dx 0 after a layout pass; that case
                // puts the thumb back at the start.
                if (dx == 0) {
                    seekBar.setProgress(0);
                } else if (dx > 0) {                //右滑
                    Log.i("dx------", "右滑");
                    seekBar.setProgress(pro);
                } else if (dx < 0) {               //左滑
                    Log.i("dx------", "左滑");
                    seekBar.setProgress(pro);
                }
            }
        });
    }

    /**
     * Opens the consultation list with the mode's name as the screen title.
     */
    private void openIntelCons(String title) {
        Intent intent = new Intent(activity, IntelConsListActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Rebuilds the page list from the response's image paths and rebinds the banner. A tap on a
     * page with a non-empty link opens the web view; a page without a link does nothing.
     */
    @Override
    public void showBanner(BannerInfo infos) {
        bannerImages.clear();
        for (BannerInfo.DataBean dataBean : infos.getData()) {
            bannerImages.add(dataBean.getImgPath());
        }
        final BannerInfo info = infos;
        bannerHome.setPages(PlainBannerHolder::new, bannerImages).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(position -> {
            if (!TextUtils.isEmpty(info.getData().get(position).getLinkUrl())) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", "");

                // The channel code is joined with "&" when the link already has a query and with
                // "?" otherwise, so "page?a=1" becomes "page?a=1&channelCode=…" and "page" becomes
                // "page?channelCode=…".
                String url = info.getData().get(position).getLinkUrl();
                //加上渠道号
                if (url.contains("?")) {
                    url += "&channelCode=" + AppConstants.channelCode;
                } else {
                    url += "?channelCode=" + AppConstants.channelCode;
                }
                // The shareUrl extra carries the link as received, without the channel code.
                intent.putExtra("url", url);
                // 分享时使用原始链接
                intent.putExtra("shareUrl", info.getData().get(position).getLinkUrl());
                startActivity(intent);
            }
        }).setManualPageable(true);

        // With two or more pages, indicator dots are set and the banner turns every 4000 ms, and
        // manual paging stays on from the builder chain; a single page turns manual paging off and
        // gets no indicator or auto-turn.
        if (bannerImages.size() > 1) {
            bannerHome.setPageIndicator(new int[]{R.mipmap.dian1, R.mipmap.dian}).startTurning(4000);
        } else {
            bannerHome.setManualPageable(false);
        }
    }


    //显示热点
    private void loadHotSpots(String adCode) {
        // Shows the strip only for code 200 with at least one item, otherwise the no-data image. A
        // failed request goes to showError, which also hides the whole content area.
        ApiRequests.getHotSpot(adCode)
                .subscribe((HotSpotInfo rsp) -> {
                    if (rsp.getCode() == 200 && rsp.getData().size() > 0) {
                        hotnodata.setVisibility(View.GONE);
                        hotrecyler.setVisibility(View.VISIBLE);
                        hotAdapter.setData(rsp.getData());
                        // Returns the strip to its first item, for example after the region
                        // changes and new data replaces old.
                        hotrecyler.smoothScrollToPosition(0);
                    } else {
                        hotrecyler.setVisibility(View.GONE);
                        hotnodata.setVisibility(View.VISIBLE);
                    }
                }, (Throwable throwable) -> {
                    showError(throwable);
                });
    }

    //显示法律热讯
    private void loadNewsHot(String adCode) {
        // Only the first item of the response is used; code 200 with at least one item fills the
        // news card, otherwise the no-data image is shown.
        ApiRequests.getHotNews(1, 1, adCode, null)
                .subscribe((NewsHotInfo rsp) -> {
                    if (rsp.getCode() == 200 && rsp.getData().size() > 0) {
                        newshot_nodata.setVisibility(View.GONE);
                        // Stored for the lawhot click, and its content is shown with HTML tags
                        // stripped for a plain-text preview.
                        newsHotData = rsp.getData().get(0);
                        //法律热讯内容
                        content.setText(HtmlUtils.stripHtml(newsHotData.getNewsContent()));
                        title.setText(newsHotData.getNewsTitle());
                        date.setText(newsHotData.getPushTime());
                        ImageLoader.loadImage(activity, newsHotData.getPicUrl(), image);
                    } else {
                        newshot_nodata.setVisibility(View.VISIBLE);
                    }
                }, (Throwable throwable) -> {
                    showError(throwable);
                });
    }

    @SuppressLint("CheckResult")
    private void loadAppMsg() {
        int roleId = PrefsStore.hasUser() ? PrefsStore.getUser().getUserType() : 3;

        // The role argument is the stored user's type, or 3 when no user is stored. doFinally runs
        // after the response or error has been handled downstream, so the message cache below is
        // already updated when the dialog logic reads it, whether the request succeeded or failed.
        ApiRequests.getAppMsg(roleId).doFinally(() -> {
            if (!msgPending) {
                showAppMsgDialog();
            }
            if (callback != null && msgPending) {
                msgPending = false;
                callback.onResult(true);
            }
        }).subscribe((AppMsgInfo info) -> {
            // Code 200 with an empty messageId clears the cached message, so showAppMsgDialog then
            // finds nothing and returns.
            if (info.getCode() == 200) {
                if (TextUtils.isEmpty(info.getData().getMessageId())) {
                    Log.e(TAG, "rsp Data is null");
                    PrefsStore.savePushMsg((AppMsgInfo.DataBean) null);
                    return;
                }
                AppMsgInfo.DataBean data = info.getData();
                if (TextUtils.isEmpty(data.getMessageId())) {
                    return;
                }
                // The read flag is reset only for a new message: either nothing cached, or a
                // cached message whose non-empty id differs from this one. A repeat of the same id
                // keeps the cached copy and its read state; a cached copy with an empty id is left
                // as it is. New messages are stamped with the current account, or an empty string
                // when logged out.
                AppMsgInfo.DataBean localData = PrefsStore.getPushMsg();
                if (localData != null) {
                    if (!TextUtils.isEmpty(localData.getMessageId())) {
                        if (!localData.getMessageId().equals(data.getMessageId())) {
                            // a new notice comes
                            data.setRead(false);
                            if (PrefsStore.hasUser()) {
                                data.setUserAccount(PrefsStore.getUser().getUserAccount());
                            } else {
                                data.setUserAccount("");
                            }
                            PrefsStore.savePushMsg(data);
                        }
                    }
                } else {
                    // a new notice comes
                    data.setRead(false);
                    if (PrefsStore.hasUser()) {
                        data.setUserAccount(PrefsStore.getUser().getUserAccount());
                    } else {
                        data.setUserAccount("");
                    }
                    PrefsStore.savePushMsg(data);
                }
            }
        }, (Throwable throwable) -> {
            Log.e(TAG, "getAppMsg >>>> throwable: " + throwable.getMessage());
        });
    }

    /**
     * After the base handling, this shows the network error page, hides the loading indicator and
     * hides the content area.
     */
    @Override
    public void showError(Throwable throwable) {
        super.showError(throwable);
        showNetError();
        hideLoading();
        contentRl.setVisibility(View.GONE);
    }

    /**
     * When categories are already shown, a failure only ends the pull-to-refresh and keeps the
     * screen. Otherwise it hides the content area and shows the base error page.
     */
    @Override
    public void showNetError() {
        //已有分类数据时，只结束刷新
        if (classList != null && classList.size() > 0) {
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            return;

        } else {
            contentRl.setVisibility(View.GONE);
            super.showNetError();
        }
    }

    /**
     * BooleanCallback result: true shows the cached app message dialog, false does nothing.
     */
    @Override
    public void onResult(boolean result) {
        if (result) {
            showAppMsgDialog();
        }
    }

    /**
     * Left empty; the module buttons come from loadGameModes instead.
     */
    @Override
    public void showHomeButtons(List<HomeBtnInfo> list) {
    }

    /**
     * Left empty; hot spots are loaded by loadHotSpots instead.
     */
    @Override
    public void showHotSpots(List<HotSpotInfo.DataBean> list) {
    }

    /**
     * doOnNext stores the list and rebuilds the buttons for any response code before the
     * subscriber runs. The subscriber then ends the refresh and overwrites gameModes again only
     * for code 200 with data. An error ends the refresh and rebuilds from whatever gameModes
     * already held, which is null on a first failed load and gives the fallback layout.
     */
    private void loadGameModes() {
        ApiRequests.getGameList(AppConstants.requestCode16)
                .doOnNext((ApiResult<List<GameMode>> listApiResult) -> {
                    gameModes = listApiResult.getData();
                    refreshModuleButtons();
                })
                .subscribe((ApiResult<List<GameMode>> rsp) -> {
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    if (rsp.getCode() == 200 && rsp.getData().size() > 0) {
                        gameModes = rsp.getData();
                    }
                }, (Throwable throwable) -> {
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    refreshModuleButtons();
                });
    }

    @SuppressLint("CheckResult")
    private void registerEvents() {
        eventBus = RxBus.getInstance();
        // 订阅AreaEvent事件
        Disposable evt = eventBus.subscribe(AreaEvent.class, event -> {
            // Only an event that reports a changed area updates the label, and only when a
            // district name is stored; the content is then reloaded for the stored AdCode.
            if (event.isAreaChanged()) {
                if (!TextUtils.isEmpty(PrefsStore.getStringValue("District"))) {
                    loc.setText(PrefsStore.getStringValue("District"));
                }
                //地址改变后刷新数据
                loadByAdCode(PrefsStore.getStringValue("AdCode"));
            }
        }, throwable -> {
        });
        // Any AdvertisementBean event loads the main advertisements, type 0 with parent id 0, for
        // the stored AdCode; in this class that is the only trigger for loading ads.
        Disposable banner = eventBus.subscribe(AdvertisementBean.class,
                advertisementBean -> loadAdvertisements(PrefsStore.getStringValue("AdCode"), 0, 0),
                throwable -> {
                });
        // Both disposables are tied to this fragment so that eventBus.unregister in onDestroy
        // releases them together.
        eventBus.register(this, evt);
        eventBus.register(this, banner);
    }

    /**
     * Decides whether the cached message is shown to the current viewer. For a logged-in user, a
     * cached message with no account is claimed for this account, and a cached message already
     * read by this same account returns early. A message read under another account is marked
     * unread so each account sees it once. For example, if account A read it and account B logs
     * in, B gets the dialog and the message is stored as B's.
     */
    private void showAppMsgDialog() {
        final AppMsgInfo.DataBean dataBean = PrefsStore.getPushMsg();
        // No cached message, either never fetched or cleared by loadAppMsg for an empty id, means
        // no dialog.
        if (dataBean == null) {
            return;
        }
        Log.e(TAG, "showAppMsgDialog >>>> local Msg: " + dataBean.toString());
        if (PrefsStore.hasUser()) {// logged in
            User mUser = PrefsStore.getUser();
            if (TextUtils.isEmpty(dataBean.getUserAccount())) {
                // store user account in the local data to mark
                dataBean.setUserAccount(mUser.getUserAccount());
                PrefsStore.savePushMsg(dataBean);
                if (dataBean.isRead()) {
                    return;
                }
            } else {
                if (dataBean.getUserAccount().equals(mUser.getUserAccount())) {
                    if (dataBean.isRead()) {
                        return;
                    }
                } else {
                    // another account
                    dataBean.setRead(false);
                }
            }
            // The message is saved with the current account before the dialog opens, so a second
            // call sees the same owner.
            dataBean.setUserAccount(mUser.getUserAccount());
            PrefsStore.savePushMsg(dataBean);

            String imgUrl = dataBean.getImgUrl();
            final String action = dataBean.getNextAction();
            final String key = dataBean.getId();
            final String pushTitle = dataBean.getPushTitle();
            final String url = dataBean.getUrl();
            final String type = dataBean.getType();
            // The first callback only marks the message read and saves it. The second routes by
            // nextAction, and marks the message read only when the action is non-empty, so a
            // message with no action stays unread and can appear again.
            DialogHelper.showImageDialog(getActivity(), imgUrl, () -> {
                dataBean.setRead(true);
                PrefsStore.savePushMsg(dataBean);
            }, () -> {
                //1 - 不跳转 2 - 跳转H5 3 按类型跳转 4 不跳转
                if (!TextUtils.isEmpty(action)) {
                    // Action "2" adds the channel code with the same "?" or "&" rule as the banner
                    // and disables sharing. Action "3" routes by type. Actions "1" and "4" and any
                    // other value only mark the message read.
                    switch (action) {
                        case "1":
                            break;
                        case "2":// 开启webview
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("title", pushTitle);
                            if (url.contains("?")) {
                                intent.putExtra("url", url + "&channelCode=" + AppConstants.channelCode);
                            } else {
                                intent.putExtra("url", url + "?channelCode=" + AppConstants.channelCode);
                            }
                            intent.putExtra("isShare", false);
                            startActivity(intent);
                            break;
                        case "3":
                            //0免费分享 1周边指南 2法律热讯
                            if (!TextUtils.isEmpty(type)) {
                                // For types "1" and "2" the id must parse as a long; Long.valueOf
                                // throws NumberFormatException otherwise.
                                switch (type) {
                                    case "0":
                                        // 开启免费分享
                                        startActivity(new Intent(getActivity(), InviteFriendActivity.class));
                                        break;
                                    case "1":
                                        // 周边指南详情
                                        Intent intent_fx = new Intent(getActivity(), AroundSthDetailsActivity.class);
                                        intent_fx.putExtra("id", Long.valueOf(key));
                                        if (PrefsStore.hasUser()) {//登陆了
                                            intent_fx.putExtra("userAccount", PrefsStore.getUser().getUserAccount());
                                        } else {//未登录
                                            intent_fx.putExtra("userAccount", "");
                                        }
                                        startActivity(intent_fx);
                                        break;
                                    case "2":
                                        // 跳到法律热讯详情
                                        Intent intent_hot = new Intent(getActivity(), NewsHotDetailsActivity.class);
                                        intent_hot.putExtra("id", Long.valueOf(key));
                                        intent_hot.putExtra("title", pushTitle);
                                        startActivity(intent_hot);
                                        break;
                                }
                            }
                            break;
                        case "4":
                            break;
                    }
                    // Reached for every non-empty action, including unrecognised ones.
                    dataBean.setRead(true);
                    PrefsStore.savePushMsg(dataBean);
                }

            });
        } else {// not log in
            // A logged-out viewer sees the message only while it is unread; the empty account
            // marks that it was seen while logged out.
            if (dataBean.isRead()) {
                return;
            }
            // store user account in the local data to mark
            dataBean.setUserAccount("");
            // Saved here so a later login finds an empty account and claims the message in the
            // logged-in branch.
            PrefsStore.savePushMsg(dataBean);
            String imgUrl = dataBean.getImgUrl();
            final String action = dataBean.getNextAction();
            final String key = dataBean.getId();
            final String pushTitle = dataBean.getPushTitle();
            final String url = dataBean.getUrl();
            final String type = dataBean.getType();
            // Same callbacks as the logged-in branch, except that type "0" asks the viewer to log
            // in instead of opening the invite screen.
            DialogHelper.showImageDialog(getActivity(), imgUrl, () -> {
                dataBean.setRead(true);
                PrefsStore.savePushMsg(dataBean);
            }, () -> {
                //1 - 不跳转 2 - 跳转H5 3 按类型跳转 4 不跳转
                if (!TextUtils.isEmpty(action)) {
                    // Set read before routing so every action except type "0" ends up read once
                    // the save after the switch runs.
                    dataBean.setRead(true);
                    switch (action) {
                        case "1":
                            break;
                        case "2":// 开启webview
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("title", pushTitle);
                            if (url.contains("?")) {
                                intent.putExtra("url", url + "&channelCode=" + AppConstants.channelCode);
                            } else {
                                intent.putExtra("url", url + "?channelCode=" + AppConstants.channelCode);
                            }
                            intent.putExtra("isShare", false);
                            startActivity(intent);
                            break;
                        case "3":
                            switch (type) {
                                case "0":
                                    // 去登陆
                                    dataBean.setRead(false);
                                    // Type "0" resets read to false and opens login with request
                                    // 100. onActivityResult then marks the message read and opens
                                    // the invite screen on result 101, or runs this dialog logic
                                    // again on result 102.
                                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 100);
                                    break;
                                case "1":
                                    // 周边指南详情
                                    Intent intent_fx = new Intent(getActivity(), AroundSthDetailsActivity.class);
                                    intent_fx.putExtra("id", Long.valueOf(key));
                                    if (PrefsStore.hasUser()) {
                                        intent_fx.putExtra("userAccount", PrefsStore.getUser().getUserAccount());
                                    } else {
                                        intent_fx.putExtra("userAccount", "");
                                    }
                                    startActivity(intent_fx);
                                    break;
                                case "2":
                                    // 跳到法律热讯详情
                                    Intent intent_hot = new Intent(getActivity(), NewsHotDetailsActivity.class);
                                    intent_hot.putExtra("id", Long.valueOf(key));
                                    intent_hot.putExtra("title", pushTitle);
                                    startActivity(intent_hot);
                                    break;
                            }
                            break;
                        case "4":
                            break;
                    }
                    // One save after the switch persists both the read flag and type "0"'s reset.
                    PrefsStore.savePushMsg(dataBean);
                }

            });
        }
    }

    /**
     * Clears the button container and rebuilds it from gameModes. Every case inflates the same
     * layout: no modes shows layout2 with the online and point-mall buttons; two modes show
     * layout1 with four buttons; one mode shows layout1 with its second card hidden.
     */
    private void refreshModuleButtons() {
        btn_container.removeAllViews();
        View view = null;
        if (gameModes == null || gameModes.size() == 0) {
            // Inflated against parent only for layout parameters and not attached, then added to
            // btn_container at the end.
            view = LayoutInflater.from(activity).inflate(R.layout.activity_main_intelligent_module1, parent, false);
            RelativeLayout btn1 = view.findViewById(R.id.layout2_btn1);
            RelativeLayout btn2 = view.findViewById(R.id.layout2_btn2);
            LinearLayout layout1 = view.findViewById(R.id.layout1);
            LinearLayout layout2 = view.findViewById(R.id.layout2);
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOnlinePage();
                }
            });
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPointMall();
                }
            });

        } else if (gameModes.size() == 2) {
            view = LayoutInflater.from(activity).inflate(R.layout.activity_main_intelligent_module1, parent, false);
            LinearLayout layout1 = view.findViewById(R.id.layout1);
            LinearLayout btn1 = view.findViewById(R.id.layout1_ll1);
            LinearLayout btn2 = view.findViewById(R.id.layout1_ll2);
            LinearLayout btn3 = view.findViewById(R.id.layout1_ll3);
            LinearLayout btn4 = view.findViewById(R.id.layout1_ll4);
            ImageView icon1 = view.findViewById(R.id.layout1_img1);
            TextView name1 = view.findViewById(R.id.layout1_name1);
            TextView desc1 = view.findViewById(R.id.layout1_desc1);
            ImageView icon2 = view.findViewById(R.id.layout1_img2);
            TextView name2 = view.findViewById(R.id.layout1_name2);
            TextView desc2 = view.findViewById(R.id.layout1_desc2);

            // The first entry is treated as the AI service unless its name differs from
            // R.string.ai_service, in which case the two are swapped. For [game, AI service] the
            // swap puts the AI service first; if neither name matches, the swap still runs and the
            // second entry is used as the AI service.
            aiServiceMode = gameModes.get(0);  // AI顾问
            linkMode = gameModes.get(1); // 链接到其它地方

            //顾问和游戏的顺序协调一下

            if (!aiServiceMode.getGameName().equals(getString(R.string.ai_service))) {
                aiServiceMode = gameModes.get(1);
                linkMode = gameModes.get(0);
            }

            ImageLoader.loadImage(activity, aiServiceMode.getImgPath(), icon1);
            ImageLoader.loadImage(activity, linkMode.getImgPath(), icon2);


            name1.setText(aiServiceMode.getGameName());
            name2.setText(linkMode.getGameName());
            desc1.setText(aiServiceMode.getRemark());
            desc2.setText(linkMode.getRemark());
            layout1.setVisibility(View.VISIBLE);
            // The first card opens the consultation list, the second opens the game link, and the
            // remaining two open the online and point-mall screens.
            btn1.setOnClickListener(v -> openIntelCons(aiServiceMode.getGameName()));
            btn2.setOnClickListener(v -> openGame(linkMode.getLinkUrl()));
            btn3.setOnClickListener(v -> openOnlinePage());
            btn4.setOnClickListener(v -> openPointMall());
        } else {
            if (gameModes.size() == 1) {  // 这里不考虑gameModes.size() > 2的情况，如果在线问话不在gameModes中，也不显示
                GameMode firstGameMode = gameModes.get(0);
                // A single mode whose name matches the AI service string fills the first card with
                // a consultation button; any other name fills it with a game-link button. In both
                // cases layout1_ll2 is hidden and ll3 and ll4 keep the online and point-mall
                // actions.
                if (firstGameMode.getGameName().equals(getString(R.string.ai_service))) {
                    // 只显示顾问问话
                    view = LayoutInflater.from(activity).inflate(R.layout.activity_main_intelligent_module1, parent, false);
                    LinearLayout layout1 = view.findViewById(R.id.layout1);
                    LinearLayout layout2 = view.findViewById(R.id.layout1_ll2);
                    layout2.setVisibility(View.GONE);
                    ImageView icon1 = view.findViewById(R.id.layout1_img1);
                    TextView name1 = view.findViewById(R.id.layout1_name1);
                    TextView desc1 = view.findViewById(R.id.layout1_desc1);

                    LinearLayout btn1 = view.findViewById(R.id.layout1_ll1);
                    LinearLayout btn2 = view.findViewById(R.id.layout1_ll3);
                    LinearLayout btn3 = view.findViewById(R.id.layout1_ll4);

                    ImageLoader.loadImage(activity, firstGameMode.getImgPath(), icon1);
                    name1.setText(firstGameMode.getGameName());
                    desc1.setText(firstGameMode.getRemark());

                    layout1.setVisibility(View.VISIBLE);
                    btn1.setOnClickListener(v -> openIntelCons(firstGameMode.getGameName()));
                    btn2.setOnClickListener(v -> openOnlinePage());
                    btn3.setOnClickListener(v -> openPointMall());
                } else { // 只显示链接
                    view = LayoutInflater.from(activity).inflate(R.layout.activity_main_intelligent_module1, parent, false);
                    LinearLayout layout1 = view.findViewById(R.id.layout1);
                    LinearLayout layout2 = view.findViewById(R.id.layout1_ll2);
                    layout2.setVisibility(View.GONE);
                    ImageView icon1 = view.findViewById(R.id.layout1_img1);
                    TextView name1 = view.findViewById(R.id.layout1_name1);
                    TextView desc1 = view.findViewById(R.id.layout1_desc1);

                    LinearLayout btn1 = view.findViewById(R.id.layout1_ll1);
                    LinearLayout btn2 = view.findViewById(R.id.layout1_ll3);
                    LinearLayout btn3 = view.findViewById(R.id.layout1_ll4);

                    layout1.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(activity, firstGameMode.getImgPath(), icon1);
                    name1.setText(firstGameMode.getGameName());
                    desc1.setText(firstGameMode.getRemark());

                    btn1.setOnClickListener(v -> openGame(firstGameMode.getLinkUrl()));
                    btn2.setOnClickListener(v -> openOnlinePage());
                    btn3.setOnClickListener(v -> openPointMall());
                }
            }
        }

        // view is still null only when there are more than two modes, which leaves the container
        // empty.
        if (view != null) {
            btn_container.addView(view);
        }
    }

    /**
     * Opens the online screen with no extras.
     */
    private void openOnlinePage() {
        Intent intent = new Intent(activity, OnlineActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the point mall with its localized name as the title.
     */
    private void openPointMall() {
        Intent intent = new Intent(activity, PointMallActivity.class);
        intent.putExtra("title", getString(R.string.point_mall));
        startActivity(intent);
    }

    /**
     * A stored user is required; without one the login screen opens with no result handling here,
     * so the game is not opened afterwards. With a user but no network only a toast is shown;
     * otherwise GameActivity receives the link.
     */
    private void openGame(String link) {
        if (!PrefsStore.hasUser()) {
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            // 无网络时提示
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                showToast(getString(R.string.net_work_err_toast));
            } else {
                Intent intent = new Intent(activity, GameActivity.class);
                intent.putExtra("link", link);
                startActivity(intent);
            }
        }
    }

    /**
     * Shows the loading indicator, has the presenter load categories and banners (banner type 0)
     * for the code, loads hot spots and news directly, and re-runs the role-based fragment switch.
     * The loading indicator is hidden when showClasses or showError runs. Advertisements are not
     * loaded here.
     */
    private void loadByAdCode(String adCode) {
        showLoading();
        presenter.loadClasses(adCode);
        presenter.loadBanner(adCode, 0);
        loadHotSpots(adCode);
        loadNewsHot(adCode);
        switchHomeFragment();   //刷新切换选项.
    }

    /**
     * 请求广告  0  主广告  1 二级广告
     */
    private void loadAdvertisements(String adCode, int adType, long advertId) {

        // Each response installs a span lookup bound to that response's list, then replaces the
        // adapter data, so spans and items come from the same data.
        ApiRequests.getAdvertisement(adCode, adType, advertId, 1, 5).
                subscribe((AdvertisementBean rsp) -> {
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            return spanForPosition(position, rsp.getData());
                        }
                    });
                    adAdapter.setNewData(rsp.getData());
                }, (Throwable throwable) -> {
                    showError(throwable);
                });

    }

    /**
     * Two or four ads fill full rows of two, so each takes one column. Any other count gives the
     * last ad both columns. Three ads give spans 1, 1, 2: a pair and then a full-width row. Five
     * give 1, 1, 1, 1, 2, and a single ad spans the full width.
     */
    int spanForPosition(int position, List<AdvertisementBean.DataBean> data) {
        if (data.size() == 2 || data.size() == 4) {
            return 1;
        }
        if (data.size() == position + 1) {
            return 2;
        } else {
            return 1;
        }
    }

}
