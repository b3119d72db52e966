/*
 * Builds a home screen whose host must be a MainActivity, because showLoading and hideLoading cast
 * to it. initView gives the bound lists their layout managers and adapters, and initListener wires
 * the clicks and pull-to-refresh. Data then arrives through loadHomeData, which merges seven API
 * requests into one stream. It sends each response, by its type, to one section: banner, class
 * grid, ads, module buttons, hot spots, orders taken or quick replies. Any error ends the whole
 * load and hides the content; completion stops the refresh header and the loading dialog. The host
 * is held in the activity field from onAttach until onDetach, and onDetach also cancels the
 * pending home load.
 */
package com.zalravan.mft.app.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.WebViewActivity;
import com.zalravan.mft.app.ad.AdActivity;
import com.zalravan.mft.app.ad.AdVideoDetailsActivity;
import com.zalravan.mft.app.home.adapter.AdvertisementAdapter;
import com.zalravan.mft.app.home.adapter.HomeClassAdapter;
import com.zalravan.mft.app.home.adapter.LawHotAdapter;
import com.zalravan.mft.app.home.adapter.OrderTakingAdapter;
import com.zalravan.mft.app.home.adapter.QuickReplyAdapter;
import com.zalravan.mft.app.home.classification.ClassificationActivity;
import com.zalravan.mft.app.home.classification.ClassificationListActivity;
import com.zalravan.mft.app.home.game.GameActivity;
import com.zalravan.mft.app.home.intelcons.IntelConsListActivity;
import com.zalravan.mft.app.home.model.AdvertisementBean;
import com.zalravan.mft.app.home.model.BannerInfo;
import com.zalravan.mft.app.home.model.HomeClassInfo;
import com.zalravan.mft.app.home.pointmall.PointMallActivity;
import com.zalravan.mft.app.home.search.EnterprisefztyActivity;
import com.zalravan.mft.app.lawyer.LawyerListActivity;
import com.zalravan.mft.app.lawyer.lovereply.list.LoveReplyActivity;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.app.online.OnlineActivity;
import com.zalravan.mft.app.tbs.AdWebViewActivity;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.model.EntrustmentInfo;
import com.zalravan.mft.model.EntrustmentInfo2;
import com.zalravan.mft.model.GameMode2;
import com.zalravan.mft.model.HotSpotInfo;
import com.zalravan.mft.model.QuickReplayMode;
import com.zalravan.mft.model.eventbus.LocationEvent;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.widget.MyGridLayoutManager;
import com.zalravan.mft.widget.ObservableScrollView;



import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class HomeLawyerLoginFragment2 extends BaseFragment {
    private final String TAG = HomeLawyerLoginFragment2.class.getSimpleName();
    /**
     * Host activity, cast to FragmentActivity in onAttach(Activity) and set to null in onDetach;
     * everything that builds intents or inflates views from it expects an attached fragment.
     */
    FragmentActivity activity;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.recycler_class)
    RecyclerView recyclerClass;
    @BindView(R.id.img_xjp)
    ImageView imgXjp;
    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.title_rl)
    LinearLayout titleRl;
    @BindView(R.id.error_unknow)
    TextView errorUnknow;
    @BindView(R.id.law_hot_recyler)
    RecyclerView lawHotRecyler;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.btn_container)
    RelativeLayout btn_container;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.image_fzty)
    ImageView imageFzty;
    @BindView(R.id.ad_recyler)
    RecyclerView adRecyler;
    @BindView(R.id.scroll)
    ObservableScrollView scroll;
    @BindView(R.id.recycler_order_taking)
    RecyclerView recycleOrderTaking;
    @BindView(R.id.reply_recyler)
    RecyclerView replyRecyler;
    @BindView(R.id.more_law_hot)
    TextView moreLawHot;
    @BindView(R.id.more_order)
    TextView moreOrder;
    @BindView(R.id.more_replay)
    TextView moreReplay;

    /**
     * Drawable ids for the local fallback banner; initView adds exactly one image, so the fallback
     * never pages.
     */
    private ArrayList<Integer> bannerImages = new ArrayList<>();
    /**
     * Image paths from the last non-empty banner response, which also serve as tap targets, since
     * a banner tap opens the path itself in WebViewActivity. The list is cleared only when a new
     * non-empty response arrives, so once remote banners have loaded, later failures keep them.
     */
    private ArrayList<String> bannerLinks = new ArrayList<>();

    /**
     * Fallback banner built once in initView and re-added whenever the server returns no banners,
     * or a load fails before any remote banner was received.
     */
    private ConvenientBanner banner;


    private HomeClassAdapter classAdapter;
    private LawHotAdapter lawHotAdapter;
    /**
     * Two-column grid for the ad list; initView switches its scrolling off, and each ad response
     * replaces its span lookup.
     */
    private MyGridLayoutManager adLayoutManager;

    private AdvertisementAdapter adAdapter;

    /**
     * Initial backing list handed to AdvertisementAdapter; later responses replace the data
     * through setNewData.
     */
    private List<AdvertisementBean.DataBean> adList = new ArrayList<>();
    private OrderTakingAdapter orderTakingAdapter;
    private QuickReplyAdapter quickReplyAdapter;

    /**
     * Last non-empty game list; an empty or failed game response keeps the previous one, and
     * buildModuleButtons reads it.
     */
    private List<GameMode2.DataBean> gameList;//游戏列表
    /**
     * Set by buildModuleButtons when two or more games exist; the click listeners read these
     * fields when tapped, not when the buttons are built.
     */
    private GameMode2.DataBean aiServiceGame;//智能服务
    private GameMode2.DataBean otherGame;//两项内容二选一
    /**
     * Page number for the entrustment and quick-reply requests, each asking for three items; it
     * starts at 1 and nothing in this class changes it.
     */
    private int orderPage = 1;
    /**
     * Holds the merged home-load subscription. Clearing it in onDetach disposes it, so no response
     * reaches views after the fragment leaves its activity; loadAds and loadOrders do not add to
     * it.
     */
    private final CompositeDisposable homeRequests = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_lawyer2;
    }

    /**
     * Both loading calls cast the host to MainActivity and dereference activity, so they fail with
     * another host or after onDetach.
     */
    @Override
    public void showLoading() {
        ((MainActivity) activity).showLoading();
    }

    @Override
    public void hideLoading() {
        ((MainActivity) activity).hideLoading();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView(View view) {
        // The loading dialog goes up before any request. hideLoading later runs on error, on
        // completion, or in initData when offline.
        showLoading();
        scroll.requestDisallowInterceptTouchEvent(true);
        getActivity().onWindowFocusChanged(true);
        // Pushes the title bar below the status bar by setting its top margin to the status bar
        // height; the cast assumes the bar sits in a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleRl.getLayoutParams();
        params.topMargin = getStatusBarHeight(view.getContext());
        titleRl.setLayoutParams(params);
        bannerImages.add(R.mipmap.bg_banner);
        banner = new ConvenientBanner<Integer>(getContext());
        // Manual paging is off because the fallback holds a single image.
        banner.setPages(ResourceBannerHolder::new, bannerImages).setManualPageable(false);
        ImageLoader.loadRoundedImage(getContext(), R.mipmap.banner_default, imgXjp, 16);
        // With HORIZONTAL orientation the span count of 2 is the number of rows, so the class
        // items fill the grid column by column and the row scrolls sideways.
        final GridLayoutManager manager = new GridLayoutManager(activity, 2);
        manager.setOrientation(GridLayoutManager.HORIZONTAL);
        recyclerClass.setLayoutManager(manager);
        classAdapter = new HomeClassAdapter();
        recyclerClass.setAdapter(classAdapter);

        //法律热点列表
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lawHotRecyler.setLayoutManager(linearLayoutManager);
        lawHotAdapter = new LawHotAdapter();
        lawHotRecyler.setAdapter(lawHotAdapter);
        // When the adapter holds no items, such as after setNewData(null) in loadHomeData,
        // err_layout3 is shown in place of the list; the order and reply lists below do the same.
        lawHotAdapter.setEmptyView(R.layout.err_layout3, lawHotRecyler);

        //广告列表
        adLayoutManager = new MyGridLayoutManager(getActivity(), 2);
        adLayoutManager.setScrollEnabled(false);
        adRecyler.setLayoutManager(adLayoutManager);
        adAdapter = new AdvertisementAdapter(adList);
        adRecyler.setAdapter(adAdapter);

        final LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        recycleOrderTaking.setLayoutManager(layoutManager1);
        orderTakingAdapter = new OrderTakingAdapter();
        recycleOrderTaking.setAdapter(orderTakingAdapter);
        orderTakingAdapter.setEmptyView(R.layout.err_layout3, recycleOrderTaking);


        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        replyRecyler.setLayoutManager(layoutManager2);
        quickReplyAdapter = new QuickReplyAdapter();
        replyRecyler.setAdapter(quickReplyAdapter);
        quickReplyAdapter.setEmptyView(R.layout.err_layout3, replyRecyler);
    }

    @Override
    protected void initListener() {

        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap opens one screen, not two; every button below uses the same guard.
        RxView.clicks(tvLoc)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    startActivityForResult(new Intent(activity, ChooseAreaActivity.class), 0);
                });
        RxView.clicks(moreLawHot)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    startActivity(new Intent(activity, ClassificationActivity.class));
                });

        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter data directly; the class code, class name and
                // stored area code travel as extras.
                Intent intent = new Intent(activity, ClassificationListActivity.class);
                intent.putExtra("classCode", classAdapter.getData().get(position).getClassCode());
                intent.putExtra("title", classAdapter.getData().get(position).getClassName());
                intent.putExtra("AdCode",  PrefsStore.getAdCode());
                startActivity(intent);
            }
        });

        adAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //isNextAdvert 是否弹出二级广告  1 是 0 否
                if (adAdapter.getData().get(position).getIsNextAdvert() == 0) {
                    // Reached when isNextAdvert is 0, and the ad then opens directly by its
                    // advertType. Types 0 and 2 open AdWebViewActivity and type 1 opens
                    // AdVideoDetailsActivity, with the id under the key adId.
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
                } else {
                    // Any other isNextAdvert value opens the second-level list in AdActivity,
                    // which receives the name and the id under advertId rather than adId.
                    Intent intent = new Intent(getActivity(), AdActivity.class);
                    intent.putExtra("advertName", adAdapter.getData().get(position).getAdvertName());
                    intent.putExtra("advertId", adAdapter.getData().get(position).getAdvertId());
                    startActivity(intent);
                }
            }
        });

        RxView.clicks(imageFzty)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    startActivity(new Intent(activity, EnterprisefztyActivity.class));
                });


        RxView.clicks(moreOrder)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    startActivity(new Intent(getActivity(), LawyerListActivity.class));
                });

        RxView.clicks(moreReplay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    startActivity(new Intent(getActivity(), LoveReplyActivity.class));
                });
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh may start only while the scroll view is at its top; any vertical
                // offset refuses the pull.
                if (scroll.getScrollY() > 0) {
                    return false;
                } else {
                    return super.checkCanDoRefresh(frame, content, header);
                }
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reloads every section with the stored area code and also shows the
                // loading dialog on top of the pull header.
                loadHomeData( PrefsStore.getAdCode(), true);
            }
        });
    }

    @Override
    protected void initData() {
        // Offline at start, showNetError hides the content and shows the base network error. The
        // loading dialog from initView must be removed here because no request will end it.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNetError();
            //网络断开的时候要把Loading去掉
            hideLoading();
            return;
        }
        //Android10.0发放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The home load starts here only on Android 10 and later, and an empty stored area
            // code falls back to "000000". On older versions, pull-to-refresh and updateLocation
            // are the paths in this class that start a load.
            if (TextUtils.isEmpty(PrefsStore.getStringValue("AdCode"))) {
                loadHomeData( "000000", true);
            } else {
                loadHomeData( PrefsStore.getStringValue("AdCode"), true);
            }
        }

        // Posts a LocationEvent on RxBus on every API level once the network check passes.
        RxBus.getInstance().post(new LocationEvent());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws for a host that is not a FragmentActivity.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // clear disposes the pending home load so no callback touches views or the soon-null
        // activity; unlike dispose, it leaves the container usable for a later attach.
        homeRequests.clear();
        activity = null;
    }

    /**
     * Returns the span for the ad at position in the two-column grid. With two or four ads every
     * item takes one column, filling whole rows; with any other count the last item takes both
     * columns. For three ads, positions 0 and 1 share a row and position 2 spans 2; for one ad,
     * position 0 spans 2. With six ads, position 5 spans 2, leaving position 4 alone in its row.
     */
    int computeAdSpan(int position, List<AdvertisementBean.DataBean> dataBeans) {
        if (dataBeans.size() == 2 || (dataBeans.size() == 4)) {
            return 1;
        } else {
            if (dataBeans.size() == (position + 1)) {
                return 2;
            }
            return 1;
        }
    }

    @Override
    public void showError(Throwable e) {
        // Ends the pull header so a failed refresh does not leave it spinning; the null check
        // covers calls while the view is not bound.
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }

        content.setVisibility(View.GONE);
        super.showError(e);
    }

    @Override
    public void showNetError() {
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }

        content.setVisibility(View.GONE);
        super.showNetError();
    }

    /**
     * Fetches every home section at once. mergeArray subscribes to the seven requests together and
     * passes on each response as it arrives, in no fixed order, so each branch updates only its
     * own section. onComplete runs only after all seven succeed; the first error cancels the
     * others and goes to the error callback. adCode reaches the banner, hot-spot and entrustment
     * requests, while the class request reads PrefsStore.getAdCode() and the ad request reads the
     * stored "AdCode" string.
     */
    @SuppressLint("CheckResult")
    private void loadHomeData(final String adCode, final boolean showProgress) {
        // With showProgress false the dialog is not shown, but the error and completion callbacks
        // still call hideLoading.
        if (showProgress) {
            showLoading();
        }
        homeRequests.add(Observable.mergeArray(ApiRequests.getBanners(adCode, 0),
                ApiRequests.getHomeClasses(PrefsStore.getAdCode()),
                ApiRequests.getAdvertisements(PrefsStore.getStringValue("AdCode"), 0, 0L, 1, 5),
                ApiRequests.getGames(AppConstants.requestCode16),
                ApiRequests.getHotSpots(adCode),
                ApiRequests.getEntrustments(orderPage, 3, adCode, "", 0, 0),
                ApiRequests.getQuickReplies(orderPage, 3, 3))
                .subscribe(object -> {
                        // Responses are told apart by their class; a type not listed here only
                        // makes the content visible.
                        if (object instanceof BannerInfo) {
                            BannerInfo bannerInfo = (BannerInfo) object;
                            // A banner response counts only with code 200 and a non-empty data
                            // list; anything else puts the local banner in.
                            if (bannerInfo != null && bannerInfo.getCode() == 200
                                    && bannerInfo.getData() != null && bannerInfo.getData().size() > 0) {
                                    List<BannerInfo.DataBean> dataBeans = bannerInfo.getData();
                                    // Rebuilt from scratch so paths from an earlier load do not
                                    // linger.
                                    bannerLinks.clear();
                                    for (BannerInfo.DataBean dataBean : dataBeans) {
                                        bannerLinks.add(dataBean.getImgPath());
                                    }

                                    // A new banner view is built for every response and swapped
                                    // into the container, replacing the fallback or the previous
                                    // remote banner.
                                    ConvenientBanner convenientBanner = new ConvenientBanner<String>(getContext());
                                    convenientBanner.setPages(RoundedBannerHolder::new, bannerLinks).setOnItemClickListener(position -> {

                                            // A banner with an empty path does nothing on tap.
                                            if (!TextUtils.isEmpty(bannerLinks.get(position))) {
                                                Intent intent = new Intent(getContext(), WebViewActivity.class);
                                                intent.putExtra("title", "");
                                                String url = bannerLinks.get(position);

                                                // channelCode is joined with & when the path already
                                                // has a query and with ? otherwise: "page?id=1"
                                                // becomes "page?id=1&channelCode=" plus the code,
                                                // and "page" becomes "page?channelCode=" plus the
                                                // code. shareUrl keeps the plain path.
                                                intent.putExtra("url", url.contains("?") ? url + "&channelCode=" + AppConstants.channelCode : url + "?channelCode=" + AppConstants.channelCode);
                                                intent.putExtra("shareUrl", bannerLinks.get(position));
                                                startActivity(intent);
                                            }
                                    }).setManualPageable(true);
                                    // With more than one image the banner shows dot indicators and
                                    // turns every 4000 ms; with exactly one it neither turns nor
                                    // can be swiped.
                                    if (bannerLinks.size() > 1) {
                                        convenientBanner.setPageIndicator(new int[]{R.mipmap.dian1, R.mipmap.dian})
                                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                                .startTurning(4000);
                                    } else {
                                        //如果只有一张顶部广告图的话要把manualPageable 设为false
                                        convenientBanner.setManualPageable(false);
                                    }
                                    bannerContainer.removeAllViews();
                                    bannerContainer.addView(convenientBanner);

                            } else {//没有数据时走本地banner
                                    bannerContainer.removeAllViews();
                                    bannerContainer.addView(banner);
                            }
                        } else if (object instanceof HomeClassInfo) {
                            HomeClassInfo classInfo = (HomeClassInfo) object;
                            if (classInfo != null && classInfo.getCode() == 200
                                    && classInfo.getData() != null && classInfo.getData().size() > 0) {
                                    List<HomeClassInfo.DataBean> homeClassList = classInfo.getData();
                                    // The seek bar is shown only when there are more than eight
                                    // classes; with eight or fewer it is hidden.
                                    if (homeClassList.size() > 8) {
                                        seekBar.setVisibility(View.VISIBLE);
                                    } else {
                                        seekBar.setVisibility(View.GONE);
                                    }
                                    classAdapter.setNewData(homeClassList);
                                    //拖拽条宽度跟滑动范围设为一样
                                    seekBar.setPadding(0, 0, 0, 0);
                                    // With no padding and no thumb offset the thumb can travel the
                                    // full width of the bar. The touch listener on the bar and the
                                    // scroll listener on the grid both receive this fragment.
                                    seekBar.setThumbOffset(0);
                                    seekBar.setOnTouchListener(new ConsumeTouchListener(HomeLawyerLoginFragment2.this));

                                    recyclerClass.addOnScrollListener(new LawyerScrollListener(HomeLawyerLoginFragment2.this));
                            } else {
                                    // An empty or failed class response calls the base showEmpty,
                                    // but the content is still made visible at the end of this
                                    // callback.
                                    showEmpty();
                            }
                        } else if (object instanceof AdvertisementBean) {//广告
                            AdvertisementBean advertisementBean = (AdvertisementBean) object;
                            if (advertisementBean != null && advertisementBean.getCode() == 200
                                    && advertisementBean.getData() != null && advertisementBean.getData().size() > 0) {
                                    adRecyler.setVisibility(View.VISIBLE);
                                    // The span lookup is replaced to match this ad list before the
                                    // data is set, so the new items lay out with spans computed
                                    // for them.
                                    adLayoutManager.setSpanSizeLookup(new LawyerAdSpanLookup(HomeLawyerLoginFragment2.this, advertisementBean));
                                    adAdapter.setNewData(advertisementBean.getData());
                            } else {
                                    adRecyler.setVisibility(View.GONE);
                            }
                        } else if (object instanceof GameMode2) {
                            GameMode2 gameMode2 = (GameMode2) object;
                            // A non-200 or empty game response keeps gameList as it was.
                            // buildModuleButtons still runs, so with no earlier list the
                            // two-button fallback appears.
                            if (gameMode2 != null && gameMode2.getCode() == 200) {
                                if (gameMode2.getData() != null && gameMode2.getData().size() > 0) {
                                    gameList = gameMode2.getData();
                                }
                            }
                            //根据游戏个数缓存数据加载模块
                            buildModuleButtons();
                        } else if (object instanceof HotSpotInfo) {
                            HotSpotInfo hotSpotInfo = (HotSpotInfo) object;
                            if (hotSpotInfo != null && hotSpotInfo.getCode() == 200
                                    && hotSpotInfo.getData() != null && hotSpotInfo.getData().size() > 0) {
                                    List<HotSpotInfo.DataBean> hotSpotList = hotSpotInfo.getData();
                                    lawHotAdapter.setNewData(hotSpotList);
                                    // Scrolls the horizontal hot-spot row back to its start after
                                    // new data arrives.
                                    lawHotRecyler.smoothScrollToPosition(0);
                            } else {
                                    // null empties the list, which brings up the empty view set in
                                    // initView.
                                    lawHotAdapter.setNewData(null);
                            }

                        } else if (object instanceof EntrustmentInfo2) {
                            EntrustmentInfo2 dataInfo = (EntrustmentInfo2) object;
                            if (dataInfo != null && dataInfo.getCode() == 200
                                    && dataInfo.getData() != null && dataInfo.getData().size() > 0) {
                                    List<EntrustmentInfo> list = dataInfo.getData();
                                    orderTakingAdapter.setNewData(list);
                            } else {
                                    orderTakingAdapter.setNewData(null);
                            }
                        } else if (object instanceof QuickReplayMode) {
                            QuickReplayMode dataInfo = (QuickReplayMode) object;
                            if (dataInfo != null && dataInfo.getCode() == 200
                                    && dataInfo.getData() != null && dataInfo.getData().size() > 0) {
                                    List<QuickReplayMode.DataBean> list = dataInfo.getData();
                                    quickReplyAdapter.setNewData(list);
                            } else {
                                    quickReplyAdapter.setNewData(null);
                            }
                        }
                        // Content is made visible after every response, even one that emptied its
                        // section, so the page shows as soon as the first response lands.
                        content.setVisibility(View.VISIBLE);
                }, e -> {

                        // The local banner goes in only if no remote banner came in this or an
                        // earlier load; otherwise the last remote banner stays.
                        if (bannerLinks.size() == 0) {
                            bannerContainer.removeAllViews();
                            bannerContainer.addView(banner);
                        }

                        // Content is hidden and showError ends the pull header. The loading dialog
                        // is removed here because onComplete never follows an error.
                        content.setVisibility(View.GONE);
                        showError(e);
                        hideLoading();
                }, () -> {
                        Log.e(TAG, "loadData onComplete");
                        // Reached only after all seven requests succeed; the pull header ends, any
                        // earlier error layout is hidden and the dialog comes down.
                        if (mRefresh != null && mRefresh.isRefreshing()) {
                            mRefresh.refreshComplete();
                        }
                        hideErrorLayout();
                        hideLoading();
                }));
    }

    /**
     * 更新定位并重新加载数据
     */
    public void updateLocation(String position, String adCode, boolean showProgress) {

        Log.e(TAG, "updateData");
        // Shows the new place name before reloading; adCode goes straight to loadHomeData.
        tvLoc.setText(position);
        loadHomeData(adCode, showProgress);

    }

    /**
     * 打开游戏
     */
    private void openGame(String linkUrl) {
        //没有登录
        if (!PrefsStore.hasUser()) {
            // Without a stored user the tap goes to login instead, and the network is not checked.
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            // A logged-in user who is offline gets a toast and stays on this screen.
            if (!NetworkUtils.isConnected(activity)) {
                showToast(getString(R.string.net_work_err_toast));
                return;
            }
            Intent intent = new Intent(activity, GameActivity.class);
            intent.putExtra("link", linkUrl);
            startActivity(intent);
        }
    }

    /**
     * 打开智能服务模块
     */
    private void openIntelConsList(String title) {
        // The module's game name is passed as the title extra.
        Intent intent = new Intent(activity, IntelConsListActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }


    /**
     * 加载广告数据
     */
    private void loadAds() {
        // Reloads only the ad section with the stored area code. A thrown error is ignored and the
        // section keeps its content, and onDetach does not cancel this subscription. This path
        // sets LawyerListSpanLookup, while loadHomeData sets LawyerAdSpanLookup.
        ApiRequests.getAdvertisements(PrefsStore.getStringValue("AdCode"), 0, 0L, 1, 5)
                .subscribe(advertisementBean -> {
                        if (advertisementBean != null && advertisementBean.getCode() == 200
                                && advertisementBean.getData() != null && advertisementBean.getData().size() > 0) {
                                adRecyler.setVisibility(View.VISIBLE);
                                adLayoutManager.setSpanSizeLookup(new LawyerListSpanLookup(HomeLawyerLoginFragment2.this, advertisementBean));
                                adAdapter.setNewData(advertisementBean.getData());
                        } else {
                                adRecyler.setVisibility(View.GONE);
                        }
                }, throwable -> {

                });
    }

    /**
     * 加载接单列表
     */
    public void loadOrders() {
        // Reloads only the orders list, page orderPage with three items and the stored area code.
        // A response without code 200 or data clears the list to its empty view, while a thrown
        // error leaves it unchanged; onDetach does not cancel this subscription.
        ApiRequests.getEntrustments(orderPage, 3, PrefsStore.getStringValue("AdCode"), "", 0, 0).
                subscribe(info -> {
                        if (info != null && info.getCode() == 200
                                && info.getData() != null && info.getData().size() > 0) {
                                orderTakingAdapter.setNewData(info.getData());
                        } else {
                                orderTakingAdapter.setNewData(null);
                        }
                }, throwable -> {

                });
    }

    public void refreshAds() {
        loadAds();
    }

    public void refreshOrders() {
        loadOrders();
    }

    /**
     * 添加按钮模块
     */
    private void buildModuleButtons() {
        // Old buttons are removed first, so each game response rebuilds the row from gameList.
        btn_container.removeAllViews();
        View view = null;
        // Every case inflates the same layout file. No games shows layout2 with the online and
        // point-mall buttons only; two or more games fill both slots of layout1; one game fills
        // the first slot and hides the second. parent only supplies layout params, with attach set
        // to false, and the result is added to btn_container afterwards.
        if (gameList == null || gameList.size() == 0) {
            //当游戏等于0的时候，在线咨询和积分商城不能隐藏
            view = LayoutInflater.from(activity).inflate(R.layout.activity_main_intelligent_module1, parent, false);

            RelativeLayout online = view.findViewById(R.id.layout2_btn1);
            RelativeLayout point = view.findViewById(R.id.layout2_btn2);
            LinearLayout rel_content = (LinearLayout) view.findViewById(R.id.layout1);
            LinearLayout rel_content_noData = (LinearLayout) view.findViewById(R.id.layout2);
            // layout1 holds the game slots; hiding it and showing layout2 gives the two-button
            // fallback.
            rel_content.setVisibility(View.GONE);
            rel_content_noData.setVisibility(View.VISIBLE);
            online.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOnline();
                }
            });
            point.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPointMall();
                }
            });

        } else {
            // Only the first two games are used; any further entries are ignored.
            if (gameList.size() >= 2) {
                view = LayoutInflater.from(activity).inflate(R.layout.activity_main_intelligent_module1, parent, false);
                LinearLayout rel_content = (LinearLayout) view.findViewById(R.id.layout1);
                LinearLayout ketang = (LinearLayout) view.findViewById(R.id.layout1_ll1);
                LinearLayout shangcheng = (LinearLayout) view.findViewById(R.id.layout1_ll2);
                LinearLayout kefu = (LinearLayout) view.findViewById(R.id.layout1_ll3);
                LinearLayout shangcheng1 = (LinearLayout) view.findViewById(R.id.layout1_ll4);

                ImageView ketang_img = (ImageView) view.findViewById(R.id.layout1_img1);
                TextView ketang_name = (TextView) view.findViewById(R.id.layout1_name1);
                TextView ketangTxt = (TextView) view.findViewById(R.id.layout1_desc1);

                ImageView shangcheng_img = (ImageView) view.findViewById(R.id.layout1_img2);
                TextView shangcheng_name = (TextView) view.findViewById(R.id.layout1_name2);
                TextView shangcheng_txt = (TextView) view.findViewById(R.id.layout1_desc2);

                aiServiceGame = gameList.get(0);
                otherGame = gameList.get(1);
                //确保智能服务显示在第一项
                if (!aiServiceGame.getGameName().equals(getString(R.string.ai_service))) {
                    // If the first game is not named as the AI service string, the two swap. Only
                    // the first entry is checked, so when neither matches, the second game lands
                    // in the first slot.
                    aiServiceGame = gameList.get(1);
                    otherGame = gameList.get(0);

                }
                ImageLoader.loadImage(activity, aiServiceGame.getImgPath(), ketang_img);
                ImageLoader.loadImage(activity, otherGame.getImgPath(), shangcheng_img);
                ketang_name.setText(aiServiceGame.getGameName());
                shangcheng_name.setText(otherGame.getGameName());
                ketangTxt.setText(aiServiceGame.getRemark());
                shangcheng_txt.setText(otherGame.getRemark());
                rel_content.setVisibility(View.VISIBLE);

                // The first slot opens the service list titled with its name. The second opens the
                // other game's link through openGame, which needs a login.
                ketang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openIntelConsList(aiServiceGame.getGameName());
                    }
                });

                shangcheng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGame(otherGame.getLinkUrl());
                    }
                });

                // The online-service and point-mall buttons are wired in every branch that uses
                // layout1.
                kefu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOnline();
                    }
                });

                shangcheng1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPointMall();
                    }
                });

            } else if (gameList.size() == 1) {

                final GameMode2.DataBean data = gameList.get(0);
                // A single game always takes the first slot; only its click differs, the AI
                // service opening the service list and any other game opening its link.
                if (data.getGameName().equals(getString(R.string.ai_service))) {

                    view = LayoutInflater.from(activity).inflate(R.layout.activity_main_intelligent_module1, parent, false);
                    LinearLayout rel_content = (LinearLayout) view.findViewById(R.id.layout1);
                    LinearLayout shangcheng = (LinearLayout) view.findViewById(R.id.layout1_ll2);
                    // With one game the second slot has nothing to show, so it is hidden.
                    shangcheng.setVisibility(View.GONE);
                    ImageView ketang_img = (ImageView) view.findViewById(R.id.layout1_img1);
                    TextView ketang_name = (TextView) view.findViewById(R.id.layout1_name1);
                    TextView ketangTxt = (TextView) view.findViewById(R.id.layout1_desc1);
                    LinearLayout ketang = (LinearLayout) view.findViewById(R.id.layout1_ll1);
                    LinearLayout kefu = (LinearLayout) view.findViewById(R.id.layout1_ll3);
                    LinearLayout shangcheng1 = (LinearLayout) view.findViewById(R.id.layout1_ll4);

                    ImageLoader.loadImage(activity, data.getImgPath(), ketang_img);
                    ketang_name.setText(data.getGameName());
                    ketangTxt.setText(data.getRemark());
                    rel_content.setVisibility(View.VISIBLE);

                    ketang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openIntelConsList(data.getGameName());
                        }
                    });
                    kefu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openOnline();
                        }
                    });
                    shangcheng1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openPointMall();
                        }
                    });

                } else {

                    view = LayoutInflater.from(activity).inflate(R.layout.activity_main_intelligent_module1, parent, false);
                    LinearLayout rel_content = (LinearLayout) view.findViewById(R.id.layout1);
                    LinearLayout shangcheng = (LinearLayout) view.findViewById(R.id.layout1_ll2);
                    shangcheng.setVisibility(View.GONE);
                    ImageView ketang_img = (ImageView) view.findViewById(R.id.layout1_img1);
                    TextView ketang_name = (TextView) view.findViewById(R.id.layout1_name1);
                    TextView ketangTxt = (TextView) view.findViewById(R.id.layout1_desc1);
                    LinearLayout ketang = (LinearLayout) view.findViewById(R.id.layout1_ll1);
                    LinearLayout kefu = (LinearLayout) view.findViewById(R.id.layout1_ll3);
                    LinearLayout shangcheng1 = (LinearLayout) view.findViewById(R.id.layout1_ll4);
                    rel_content.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(activity, data.getImgPath(), ketang_img);
                    ketang_name.setText(data.getGameName());
                    ketangTxt.setText(data.getRemark());
                    // For a single game that is not the AI service, the first slot launches its
                    // link, subject to openGame's login and network checks.
                    ketang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openGame(data.getLinkUrl());
                        }
                    });
                    kefu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openOnline();
                        }
                    });
                    shangcheng1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openPointMall();
                        }
                    });

                }
            }
        }
        // Every branch above inflates a layout, so view is set here.
        btn_container.addView(view);
    }

    /**
     * 打开积分商城
     */
    private void openPointMall() {
        // The title extra comes from the point_mall string resource.
        Intent intent = new Intent(activity, PointMallActivity.class);
        intent.putExtra("title", getString(R.string.point_mall));
        startActivity(intent);
    }

    /**
     * 打开在线客服
     */
    private void openOnline() {
        // Opens online service with no extras and no login check.
        startActivity(new Intent(activity, OnlineActivity.class));
    }


}
