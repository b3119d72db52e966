/*
 * Drives a home screen built from a banner, an eight-icon shortcut grid, an advert grid and four
 * content lists, and fills them from the network. initView must run first, because it creates
 * every adapter and the placeholder banner that initListener, loadData and the error paths use.
 * loadData sends six requests at once and routes each result to its section by the result's type.
 * loadAd and loadNewsHot each reload a single section, for refreshData, the bus and
 * pull-to-load-more. These paths share the paging counters and the cached response fields, and
 * loading indicators go through the hosting MainActivity.
 */
package com.zalravan.mft.app.home;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zalravan.mft.app.home.adapter.HomeIconAdapter;
import com.zalravan.mft.app.home.adapter.HotLawyerAdapter;
import com.zalravan.mft.app.home.adapter.LawAskAdapter;
import com.zalravan.mft.app.home.adapter.LawFocusAdapter;
import com.zalravan.mft.app.home.adapter.SelectedConsultAdpter;
import com.zalravan.mft.app.home.classification.ClassificationActivity;
import com.zalravan.mft.app.home.intelcons.CompensationActivity;
import com.zalravan.mft.app.home.intelcons.LegalOpinionActivity;
import com.zalravan.mft.app.home.model.AdvertisementBean;
import com.zalravan.mft.app.home.model.BannerInfo;
import com.zalravan.mft.app.lawyer.LawyerListActivity;
import com.zalravan.mft.app.lawyer.consult.FreeConsultListActivity;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.app.online.LeavaMsgActivity;
import com.zalravan.mft.app.online.OnlineActivity;
import com.zalravan.mft.app.online.four.FreeConsActivity;
import com.zalravan.mft.app.tbs.AdWebViewActivity;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.decoration.HorizontalSpaceDecoration;
import com.zalravan.mft.decoration.TopSpaceDecoration;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.model.ConsultInfo;
import com.zalravan.mft.model.HomeIconData;
import com.zalravan.mft.model.HotSpotInfo;
import com.zalravan.mft.model.LawyerData;
import com.zalravan.mft.model.LawyerInfo;
import com.zalravan.mft.model.NewsHotInfo;
import com.zalravan.mft.model.eventbus.LocationEvent;
import com.zalravan.mft.widget.MyGridLayoutManager;



import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Everything here runs through callbacks, so all fields are touched only from listeners and
 * subscriber lambdas.
 */
public class HomeUserLoginFragment2 extends BaseFragment {

    @BindView(R.id.recyclerIcon)
    RecyclerView recyclerIcon;
    @BindView(R.id.tv_loc)
    TextView tvLoc;

    private final String TAG = HomeUserLoginFragment2.class.getSimpleName();
    /**
     * Holds only the placeholder image resource added in initView, which feeds the fallback
     * banner.
     */
    private ArrayList<Integer> bannerImages = new ArrayList<>();
    /**
     * The banner click listener reads this list at click time, so each accepted banner response
     * clears and refills it before the new banner view is built.
     */
    private ArrayList<String> bannerUrls = new ArrayList<>();
    /**
     * Placeholder banner built once in initView; it is put back into bannerContainer whenever the
     * banner response is missing, empty or fails.
     */
    private ConvenientBanner banner;
    private HomeIconAdapter iconAdapter;
    private List<HomeIconData> homeIcons = new ArrayList<>();
    private List<AdvertisementBean.DataBean> adList = new ArrayList<>();
    private AdvertisementAdapter adAdapter;
    /**
     * This and the other response fields are kept across loads and never reset, so after a failed
     * loadData a section that had loaded earlier keeps its old items.
     */
    private ConsultInfo consultInfo;
    public SelectedConsultAdpter selectedConsultAdapter;
    private HotSpotInfo hotSpotInfo;
    public HotLawyerAdapter hotLawyerAdapter;
    private LawyerData lawyerData;
    private NewsHotInfo newsHotInfo;
    private RxBus rxBus;
    private LawFocusAdapter lawFocusAdapter;
    private LawAskAdapter lawAskAdapter;
    @BindView(R.id.title_rl)
    LinearLayout titleRl;
    @BindView(R.id.lawask_recyler)
    RecyclerView lawaskRecyler;
    @BindView(R.id.recycler_lawyer)
    RecyclerView lawyerRecycler;
    @BindView(R.id.img_consult)
    ImageView imgConsult;
    @BindView(R.id.ad_container)
    LinearLayout adContainer;
    @BindView(R.id.seclected_consult_recyler)
    RecyclerView seclectedConsultRecyler;
    @BindView(R.id.more_selected_consult)
    TextView moreSeclectedConsult;
    @BindView(R.id.more_law_ask)
    TextView moreLawAsk;
    @BindView(R.id.more_lawyer)
    TextView moreLawyer;
    @BindView(R.id.img_xjp)
    ImageView imgXjp;
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.recyler_law_focus)
    RecyclerView lawFocusRecyler;
    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;
    private MyGridLayoutManager adLayoutManager;
    @BindView(R.id.ad_recyler)
    RecyclerView adRecyler;
    /**
     * Paging state for the hot-news list; loadData, refreshData and bus events reset it to page 1
     * with 15 items, and load-more only grows pageSize.
     */
    private int pageNum = 1;
    private int pageSize = 15;
    /**
     * Time of the last tap on the icon grid, in milliseconds, used to drop taps that come within
     * one second of the previous one.
     */
    private long lastClickTime = 0;
    AdvertisementBean advertisement;
    /**
     * Only the subscription from the most recent loadData is kept here, and onDestroyView disposes
     * it.
     */
    private Disposable loadDataDisposable;

    /**
     * Reloads just the advert section. On an error the lambda does nothing, so the section keeps
     * whatever visibility and items it already had.
     */
    private void loadAd() {
        ApiRequests.getAdvertisements(PrefsStore.getString("AdCode"), 0, 0, 1, 5)
                .subscribe(advertisementBean -> {
                    // The section is shown only for a 200 code with at least one item; a null
                    // bean, another code or an empty list hides the whole container.
                    if (advertisementBean != null && advertisementBean.getCode() == 200 && advertisementBean.getData() != null && advertisementBean.getData().size() > 0) {
                        adContainer.setVisibility(View.VISIBLE);
                        // The span lookup is replaced before the data so the grid lays out the new
                        // items with a lookup built from the same response.
                        adLayoutManager.setSpanSizeLookup(new UserAdSpanLookup(this, advertisementBean));
                        adAdapter.setNewData(advertisementBean.getData());
                    } else {
                        adContainer.setVisibility(View.GONE);
                    }
                }, throwable -> {
                });
    }

    /**
     * Any NewsHotInfo posted on the bus restarts the hot-news list at page 1 with 15 items. The
     * subscription is filed under this fragment so onDestroy can drop it; initView calls this, so
     * rxBus is set before onDestroy needs it.
     */
    private void registerRxBus() {
        rxBus = RxBus.getInstance();
        Disposable disposable = rxBus.subscribe(NewsHotInfo.class,
                info -> {
                    pageNum = 1;
                    pageSize = 15;
                    loadNewsHot();
                },
                throwable -> {
                });
        rxBus.addSubscription(this, disposable);
    }

    /**
     * Fetches the hot-news page for the stored area code. Page 1 replaces the adapter's list, a
     * later page appends to it, and a non-200 code or an error clears it, which lets the adapter's
     * empty view show.
     */
    private void loadNewsHot() {
        ApiRequests.getNewsHot(pageNum, pageSize, PrefsStore.getAreaCode(), 3)
                .subscribe(res -> {

                    if (res.getCode() == 200) {
                        List<NewsHotInfo.DataBean> data = res.getData();

                        // Load-more keeps pageNum at 1 and raises pageSize, so it lands here and
                        // replaces the list with a longer first page. For example, one load-more
                        // asks for page 1 with 30 items and swaps the 15 shown for those 30.
                        if (pageNum == 1) {
                            if (data == null || data.isEmpty()) {
                                lawFocusAdapter.setNewData(null);
                            } else {
                                //有图片时用图文样式
                                for (NewsHotInfo.DataBean dataBean : data) {
                                    if (!TextUtils.isEmpty(dataBean.getPicUrl())) {
                                        dataBean.setDisplayMode(1);
                                    } else {
                                        dataBean.setDisplayMode(0);
                                    }
                                }
                                lawFocusAdapter.setNewData(data);
                            }
                        } else {
                            if (data == null || data.isEmpty()) {
                                // An empty later page moves pageNum back, so the next load-more
                                // asks for the same page again instead of skipping one.
                                pageNum--;
                                mRefresh.loadMoreComplete();
                            } else {
                                //有图片时用图文样式
                                for (NewsHotInfo.DataBean dataBean : data) {
                                    if (!TextUtils.isEmpty(dataBean.getPicUrl())) {
                                        dataBean.setDisplayMode(1);
                                    } else {
                                        dataBean.setDisplayMode(0);
                                    }
                                }
                                lawFocusAdapter.addData(data);
                            }

                        }
                    } else {
                        lawFocusAdapter.setNewData(null);
                    }
                    // The null check guards the case where the view is gone when a late response
                    // arrives; refreshComplete ends both pull-to-refresh and load-more.
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                }, throwable -> {
                    lawFocusAdapter.setNewData(null);
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                });
    }

    /**
     * Uses iconAdapter, adAdapter and the bound views, so initView must already have run.
     */
    @Override
    protected void initListener() {
        // throttleFirst passes the first tap in each one-second window and drops the rest. The
        // area picker is opened with request code 0.
        RxView.clicks(tvLoc)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    startActivityForResult(new Intent(getContext(), ChooseAreaActivity.class), 0);
                });
        // Positions match the order in which initView adds the eight icons to homeIcons, so
        // reordering that list changes which action each icon runs.
        iconAdapter.setOnItemClickListener((adapter, view, position) -> {


            long system = System.currentTimeMillis();
            // The timestamp below is saved on every tap, even an ignored one. A run of taps less
            // than a second apart therefore acts only on its first tap, and a tap 1.2 s after the
            // last one goes through.
            if (system - lastClickTime > 1000) {
                switch (position) {
                    case 0:
                        //我要学民法典
                        MainActivity.getInstance().selectDiscoveryTab();
                        break;
                    case 1:
                        //我要法律咨询
                        Intent intent1 = new Intent(getContext(), FreeConsActivity.class);
                        intent1.putExtra("title", "我要法律咨询");
                        startActivity(intent1);

                        break;
                    case 2:
                        //我要写文书
                        Intent intent7 = new Intent();
                        intent7.putExtra("title", "我要写文书");
                        // The page address goes in the url extra and the screen title in title,
                        // which WebViewActivity reads.
                        intent7.putExtra("url", "http://portal.example:81//mftps/lawInstrument/t/lawInstrument_1_t.html?channelNo=0&topTitle=我要写文书");
                        intent7.setClass(this.getActivity(), WebViewActivity.class);
                        startActivity(intent7);

                        break;
                    case 3:
                        //在线立案
                        Intent intent4 = new Intent(getActivity(), OnlineActivity.class);
                        // The home flag tells OnlineActivity it was opened from this screen.
                        intent4.putExtra("home", true);
                        startActivity(intent4);
                        break;
                    case 4:
                        //我要法律意见书
                        Intent intent5 = new Intent();
                        intent5.putExtra("title", "我要法律意见书");
                        intent5.setClass(this.getActivity(), LegalOpinionActivity.class);
                        startActivity(intent5);
                        break;
                    case 5:
                        startActivity(new Intent(getContext(), CompensationActivity.class));
                        break;
                    case 6:
                        //我要请律师
                        MainActivity.getInstance().selectLawyerTab();
                        break;
                    case 7:
                        //我要便民查询
                        Intent intent3 = new Intent(getContext(), WebViewActivity.class);
                        intent3.putExtra("title", "我要便民查询");
                        intent3.putExtra("url", "http://portal.example:81//mftps/convenientQuery/t/convenientQuery_1_t.html?channelNo=0&topTitle=我要便民查询");

                        startActivity(intent3);


                        break;
                    default:
                        break;
                }
            }
            lastClickTime = system;
        });
        // Logged-in users go straight to the message screen with the jump flag; anyone else is
        // sent to login first.
        RxView.clicks(imgConsult)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (PrefsStore.isLogin()) {
                        Intent intent = new Intent(getActivity(), LeavaMsgActivity.class);
                        intent.putExtra("jump", true);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                });
        adAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An isNextAdvert of 0 opens the advert's detail directly: types 0 and 2 go to the
                // web view and type 1 goes to the video page, each given the advert id. Any other
                // isNextAdvert value opens the advert list screen with the advert's name and id.
                if (adAdapter.getData().get(position).getIsNextAdvert() == 0) {
                    Intent intent = new Intent();
                    int advertType = adAdapter.getData().get(position).getAdvertType();
                    if (advertType == 0 || advertType == 2) {
                        intent.setComponent(new ComponentName(getActivity(), AdWebViewActivity.class));

                    } else if (advertType == 1) {
                        intent.setComponent(new ComponentName(getActivity(), AdVideoDetailsActivity.class));
                    }
                    intent.putExtra("adId", adAdapter.getData().get(position).getAdvertId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), AdActivity.class);
                    intent.putExtra("advertName", adAdapter.getData().get(position).getAdvertName());
                    intent.putExtra("advertId", adAdapter.getData().get(position).getAdvertId());
                    startActivity(intent);
                }
            }
        });

        RxView.clicks(moreSeclectedConsult)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    startActivity(new Intent(getActivity(), FreeConsultListActivity.class));
                });
        RxView.clicks(moreLawAsk)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    startActivity(new Intent(getContext(), ClassificationActivity.class));
                });

        RxView.clicks(moreLawyer)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    startActivity(new Intent(getActivity(), LawyerListActivity.class));
                });

        // PtrDefaultHandler2 gives both pull-down refresh and pull-up load-more on the same
        // layout.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Each load-more makes the first page 15 items longer, for example 15 to 30 to 45,
                // instead of asking for the next page.
                pageSize += 15;
                loadNewsHot();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down refresh reloads every section for the stored area code, not only the
                // news list.
                loadData(PrefsStore.getAreaCode());
            }
        });
    }

    @Override
    protected void initData() {
        // Without a network connection the loading indicator opened in initView is hidden at once.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            hideLoading();
        }
        // Only on Android 10 and later does this load anything. On older versions the sections
        // stay empty until updateLocation, refreshData or a pull-to-refresh runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // With no stored AdCode, the fixed code 000000 is used for the first load.
            if (TextUtils.isEmpty(PrefsStore.getString("AdCode"))) {
                loadData("000000");
            } else {
                loadData(PrefsStore.getString("AdCode"));
            }
        }
        // Posts a LocationEvent on the bus for whatever subscribers listen for it.
        RxBus.getInstance().post(new LocationEvent());
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops late results of the last loadData from touching views that are
        // being torn down.
        if (loadDataDisposable != null) {
            loadDataDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the bus subscriptions filed under this fragment in registerRxBus.
        rxBus.unregister(this);
    }

    /**
     * Reloads only the adverts and the hot-news list, from page 1 with 15 items; the banner,
     * consults, hot spots and lawyers are left as they are.
     */
    public void refreshData() {
        loadAd();
        pageNum = 1;
        pageSize = 15;
        loadNewsHot();
    }

    @SuppressLint("CheckResult")
    private void loadData(String adCode) {
        showLoading();
        pageNum = 1;
        pageSize = 15;
        // Hot-lawyer query: first page of 5 lawyers for the app's channel code.
        Map map = new HashMap();
        map.put("page", 1);
        map.put("pageSize", 5);
        map.put("channelCode", AppConstants.channelCode);
        // mergeArray subscribes to all six requests together and passes each result on as it
        // arrives, in no fixed order; the branches below tell them apart by type. If any one
        // request fails, the whole stream ends with an error and results not yet delivered are
        // dropped.
        loadDataDisposable = Observable.mergeArray(
                ApiRequests.getBanners(adCode, 0),
                ApiRequests.getAdvertisements(PrefsStore.getString("AdCode"), 0,0L,1,5),
                ApiRequests.getHotLawyers(map),
                ApiRequests.getHotSpots(adCode),
                ApiRequests.getConsults(2, 1, 2, PrefsStore.getString("AdCode"), "", 0, ""),
                ApiRequests.getNewsHot(pageNum, AppConstants.defaultPageSize, adCode, 3)

        ).subscribe(object -> {
            if (object instanceof BannerInfo) {
                BannerInfo bannerInfo = (BannerInfo) object;
                if (bannerInfo != null && bannerInfo.getCode() == 200 && bannerInfo.getData() != null && bannerInfo.getData().size() > 0) {
                    bannerUrls.clear();
                    for (BannerInfo.DataBean dataBean : bannerInfo.getData()) {
                        bannerUrls.add(dataBean.getImgPath());
                    }

                    // A fresh banner view is built for each accepted response and replaces
                    // whatever the container held.
                    ConvenientBanner bannerView = new ConvenientBanner<>(getContext());
                    bannerView.setPages(RoundedBannerHolder::new, bannerUrls).setOnItemClickListener(position -> {
                        // Entries with an empty image path do nothing when tapped.
                        if (!TextUtils.isEmpty(bannerUrls.get(position))) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("title", "");

                            String url = bannerUrls.get(position);
                            // The channel code is appended as one more query parameter, for
                            // example /page?id=3 becomes /page?id=3&channelCode= followed by the
                            // code, and /page becomes /page?channelCode= followed by the code.
                            if (url.contains("?")) {
                                url += "&" + "channelCode" + "=" + AppConstants.channelCode;
                            } else {
                                url += "?" + "channelCode" + "=" + AppConstants.channelCode;
                            }
                            intent.putExtra("url", url);

                            // The share link keeps the original address, without the added channel
                            // code.
                            intent.putExtra("shareUrl", bannerUrls.get(position));
                            startActivity(intent);
                        }

                    }).setManualPageable(true);
                    // With two or more pages the banner gets dot indicators and turns every 4000
                    // ms; a single page has no indicators and manual swiping is turned off.
                    if (bannerUrls.size() > 1) {
                        bannerView.setPageIndicator(new int[]{R.mipmap.dian1, R.mipmap.dian}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).startTurning(4000);
                    } else {
                        bannerView.setManualPageable(false);
                    }
                    // The container is emptied first because a view can have only one parent;
                    // re-adding the placeholder while it is still attached would throw.
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(bannerView);

                } else {
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(banner);
                }
            } else if (object instanceof  AdvertisementBean) {
                advertisement = (AdvertisementBean) object;
                if (advertisement != null && advertisement.getCode() == 200 && advertisement.getData() != null && advertisement.getData().size() > 0) {
                    adContainer.setVisibility(View.VISIBLE);
                    // This path uses UserSpanLookup, while loadAd uses UserAdSpanLookup with the
                    // response.
                    adLayoutManager.setSpanSizeLookup(new UserSpanLookup(this));
                    adAdapter.setNewData(advertisement.getData());
                } else {
                    adContainer.setVisibility(View.GONE);
                }

            } else if (object instanceof ConsultInfo) {
                consultInfo = (ConsultInfo) object;

                if (consultInfo != null && consultInfo.getCode() == 200 && consultInfo.getData() != null && consultInfo.getData().size() > 0) {

                    // Only consults with status 0 are kept. If more than one is left, all use
                    // display mode 1; with exactly one it uses mode 0. An empty filtered list is
                    // passed on as is, so the empty view shows.
                    List<ConsultInfo.DataBean> tempDatas = new ArrayList<>();
                    for (ConsultInfo.DataBean dataBean : consultInfo.getData()) {
                        if (dataBean.getStatus() == 0) {
                            tempDatas.add(dataBean);
                        }
                    }
                    if (tempDatas.size() > 1) {
                        for (ConsultInfo.DataBean dataBean : tempDatas) {
                            dataBean.setDisplayMode(1);
                        }

                    } else {
                        for (ConsultInfo.DataBean dataBean : tempDatas) {
                            dataBean.setDisplayMode(0);
                        }
                    }

                    selectedConsultAdapter.setNewData(tempDatas);
                } else {
                    selectedConsultAdapter.setNewData(null);
                }

            } else if (object instanceof HotSpotInfo) {
                hotSpotInfo = (HotSpotInfo) object;
                if (hotSpotInfo != null && hotSpotInfo.getCode() == 200 && hotSpotInfo.getData() != null && hotSpotInfo.getData().size() > 0) {
                    List<HotSpotInfo.DataBean> dataBeans = hotSpotInfo.getData();
                    lawAskAdapter.setNewData(dataBeans);
                    // Scrolls the horizontal list back to its first item after the data is
                    // replaced.
                    lawaskRecyler.smoothScrollToPosition(0);
                } else {
                    lawAskAdapter.setNewData(null);
                }
            } else if (object instanceof LawyerData) {
                lawyerData = (LawyerData) object;
                if (lawyerData != null && lawyerData.getCode() == 200 && lawyerData.getData() != null && lawyerData.getData().size() > 0) {
                    List<LawyerInfo> dataBeans = lawyerData.getData();
                    hotLawyerAdapter.setNewData(dataBeans);
                } else {
                    hotLawyerAdapter.setNewData(null);
                }
            } else if (object instanceof NewsHotInfo) {
                newsHotInfo = (NewsHotInfo) object;


                // The news result from loadData always replaces the list, like page 1 of
                // loadNewsHot.
                if (newsHotInfo != null && newsHotInfo.getCode() == 200) {
                    List<NewsHotInfo.DataBean> data = newsHotInfo.getData();
                    if (data == null || data.isEmpty()) {
                        lawFocusAdapter.setNewData(null);
                    } else {
                        //有图片时用图文样式
                        for (NewsHotInfo.DataBean dataBean : data) {
                            if (!TextUtils.isEmpty(dataBean.getPicUrl())) {
                                dataBean.setDisplayMode(1);
                            } else {
                                dataBean.setDisplayMode(0);
                            }
                        }
                        lawFocusAdapter.setNewData(data);
                    }
                } else {
                    lawFocusAdapter.setNewData(null);
                }
                if (mRefresh != null) {
                    mRefresh.refreshComplete();
                }
            }

        }, throwable -> {
            // On failure the placeholder banner goes back in. Each other section is cleared only
            // if its response field is still null, so sections loaded by an earlier call keep
            // their items.
            bannerContainer.removeAllViews();
            bannerContainer.addView(banner);
            if (advertisement == null) {
                adContainer.setVisibility(View.GONE);
            }
            if (consultInfo == null)
                selectedConsultAdapter.setNewData(null);

            if (hotSpotInfo == null)
                lawAskAdapter.setNewData(null);

            if (lawyerData == null)
                hotLawyerAdapter.setNewData(null);

            if (newsHotInfo == null)
                lawFocusAdapter.setNewData(null);

            // refreshComplete is called only while a pull-to-refresh is in progress.
            if (mRefresh != null && mRefresh.isRefreshing()) {
                mRefresh.refreshComplete();
            }
            hideLoading();
        }, () -> {
            // Runs only when all six requests have finished without error.
            Log.e(TAG, "loadData onComplete");
            if (mRefresh != null && mRefresh.isRefreshing()) {
                mRefresh.refreshComplete();
            }
            hideLoading();
        });
    }


    /**
     * Requires the hosting activity to be MainActivity; the cast throws for any other host.
     */
    @Override
    public void hideLoading() {
        ((MainActivity) getActivity()).hideLoading();
    }

    @Override
    protected void initView(View view) {
        Log.e(TAG, "initView");
        showLoading();
        // The title bar's top margin is set to the status bar height, so the title sits below the
        // status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleRl.getLayoutParams();
        layoutParams.topMargin = BaseFragment.getStatusBarHeight(view.getContext());
        titleRl.setLayoutParams(layoutParams);

        // The placeholder banner shows one local image and cannot be swiped.
        bannerImages.add(R.mipmap.bg_banner);
        banner = new ConvenientBanner<>(getContext());
        //默认占位图
        banner.setPages(ResourceBannerHolder::new, bannerImages).setManualPageable(false);

        ImageLoader.loadImage(getContext(), R.mipmap.banner_default, imgXjp, 16);

        HomeIconData d1 = new HomeIconData("我要学民法典", R.mipmap.ic_home_01);
        HomeIconData d2 = new HomeIconData("我要法律咨询", R.mipmap.ic_home_02);
        HomeIconData d3 = new HomeIconData("我要写文书", R.mipmap.ic_home_03);
        HomeIconData d4 = new HomeIconData("我要在线办理", R.mipmap.ic_home_04);
        HomeIconData d5 = new HomeIconData("我要法律意见书", R.mipmap.ic_home_05);
        HomeIconData d6 = new HomeIconData("我要计算赔偿", R.mipmap.ic_home_06);
        HomeIconData d7 = new HomeIconData("我要请律师", R.mipmap.ic_home_07);
        HomeIconData d8 = new HomeIconData("我要便民查询", R.mipmap.ic_home_08);

        homeIcons.add(d1);
        homeIcons.add(d2);
        homeIcons.add(d3);
        homeIcons.add(d4);
        homeIcons.add(d5);
        homeIcons.add(d6);
        homeIcons.add(d7);
        homeIcons.add(d8);

        // Four columns put the eight shortcut icons in two rows of four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerIcon.setLayoutManager(gridLayoutManager);
        recyclerIcon.addItemDecoration(new TopSpaceDecoration(getContext()));
        iconAdapter = new HomeIconAdapter(homeIcons);
        recyclerIcon.setAdapter(iconAdapter);

        // The advert grid has two spans per row; the span lookups set in the load paths decide how
        // many each item takes.
        adLayoutManager = new MyGridLayoutManager(getActivity(), 2);
        adLayoutManager.setScrollEnabled(false);
        adRecyler.setLayoutManager(adLayoutManager);
        adAdapter = new AdvertisementAdapter(adList);
        adRecyler.setAdapter(adAdapter);

        //精选咨询
        LinearLayoutManager layoutManager0 = new LinearLayoutManager(getContext());
        layoutManager0.setOrientation(LinearLayoutManager.HORIZONTAL);
        seclectedConsultRecyler.setLayoutManager(layoutManager0);
        seclectedConsultRecyler.addItemDecoration(new HorizontalSpaceDecoration(getContext()));
        selectedConsultAdapter = new SelectedConsultAdpter();
        seclectedConsultRecyler.setAdapter(selectedConsultAdapter);
        // The error layout is shown whenever the adapter's list is empty, which is why the load
        // paths clear sections with setNewData(null).
        selectedConsultAdapter.setEmptyView(R.layout.err_layout3, seclectedConsultRecyler);

        //法律问答
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        lawaskRecyler.setLayoutManager(layoutManager1);
        lawaskRecyler.addItemDecoration(new HorizontalSpaceDecoration(getContext()));
        lawAskAdapter = new LawAskAdapter();
        lawaskRecyler.setAdapter(lawAskAdapter);
        lawAskAdapter.setEmptyView(R.layout.err_layout3, lawaskRecyler);

        //热门律师
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        lawyerRecycler.setLayoutManager(layoutManager);
        hotLawyerAdapter = new HotLawyerAdapter();
        lawyerRecycler.setAdapter(hotLawyerAdapter);
        hotLawyerAdapter.setEmptyView(R.layout.err_layout3, lawyerRecycler);

        //法律热点
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        lawFocusRecyler.setLayoutManager(layoutManager2);
        lawFocusAdapter = new LawFocusAdapter();
        lawFocusRecyler.setAdapter(lawFocusAdapter);
        lawFocusAdapter.setEmptyView(R.layout.err_layout3, lawFocusRecyler);

        registerRxBus();

    }

    @Override
    public void showLoading() {
        ((MainActivity) getActivity()).showLoading();
    }

    /**
     * Shows the new place name and reloads every section for the given area code.
     */
    public void updateLocation(String location, String adcode) {
        Log.e(TAG, "updateData");
        tvLoc.setText(location);
        loadData(adcode);
    }

    /**
     * Returns 1 or 2 from the item count and position. With 2 or 4 items every position gets 1.
     * With any other count only the last position gets 2: for 3 items positions 0 and 1 get 1 and
     * position 2 gets 2, and for 5 items only position 4 gets 2.
     */
    int calcAdIndex(int pos, List<AdvertisementBean.DataBean> tempDatas) {

        if (tempDatas.size() == 2 || tempDatas.size() == 4) {
            return 1;
        } else {
            return tempDatas.size() != (pos + 1) ? 1 : 2;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_user2;
    }

}
