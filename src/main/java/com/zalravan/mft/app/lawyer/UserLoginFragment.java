/*
 * Lawyer home screen for the non-lawyer role. It shows a RecyclerView of lawyers with a banner
 * header, plus a footer holding three entry buttons and a flipper of free consultations. initData
 * sends banner, lawyer and consult requests to the presenter, which answers through showBanners,
 * showLawyers and showConsults. pageIndex is shared state: pull-to-refresh and area-change events
 * reset it to initialPage, load-more advances it, and showLawyers reads it to choose between
 * replacing and appending rows. Scrolling fades the toolbar in over the banner's height and shows
 * real_top_btn_layout once the first visible item is past the header.
 */
package com.zalravan.mft.app.lawyer;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalravan.mft.R;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.WebViewActivity;
import com.zalravan.mft.app.home.ChooseAreaActivity;
import com.zalravan.mft.app.home.PlainBannerHolder;
import com.zalravan.mft.app.home.model.BannerInfo;
import com.zalravan.mft.app.lawyer.consult.FreeConsultListActivity;
import com.zalravan.mft.app.lawyer.entrustment.EntrustmentListActivity;
import com.zalravan.mft.app.online.four.FreeConsActivity;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.base.BaseMvpFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.model.ConsultInfo;
import com.zalravan.mft.model.LawyerData;
import com.zalravan.mft.model.LawyerInfo;
import com.zalravan.mft.model.eventbus.AreaEvent;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.util.flipper.FlipperHelper;
import com.zalravan.mft.popup.AskPopup;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.widget.SafeViewFlipper;


import io.reactivex.disposables.Disposable;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class UserLoginFragment extends BaseMvpFragment<LawyerListPresenterImpl> implements LawyerContract.UserLoginView {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.button1)
    TextView button1;
    @BindView(R.id.button2)
    TextView button2;
    @BindView(R.id.button3)
    TextView button3;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.error_unknow)
    TextView errorUnknow;
    @BindView(R.id.err_layout)
    RelativeLayout errLayout;
    @BindView(R.id.real_top_btn_layout)
    RelativeLayout real_top_btn_layout;
    @BindView(R.id.loc_rl)
    RelativeLayout locRl;

    TextView titleText; //标题
    TextView entryButton1;
    TextView entryButton2;
    TextView entryButton3;
    TextView locationText;
    ConvenientBanner banner;
    LinearLayout actionBar;
    private SafeViewFlipper viewFlipper;

    /**
     * Both heights are in pixels, read from dimension resources in initView, and the scroll
     * listener uses them to compute the toolbar alpha.
     */
    private int bannerHeight;

    LinearLayoutManager layoutManager;

    /**
     * initialPage marks the first page; pageIndex is the page last requested, compared with
     * initialPage in showLawyers to decide between replacing and appending.
     */
    private int initialPage = 1;
    private int pageIndex = 1;
    private int toolbarHeight;


    private RxBus eventBus;
    public LawyerListAdapter adapter;
    private List<LawyerInfo> lawyers;
    private ArrayList<String> bannerUrls = new ArrayList<>();
    private AskPopup helper;
    private View headerView;
    private View buttonsView;
    /**
     * Area code sent with every lawyer request; read from prefs in initView and initData, and
     * replaced whenever an area-change event arrives.
     */
    private String adCode;
    /**
     * Null until showConsults runs; onHiddenChanged checks it before restarting the flipper.
     */
    private ConsultInfo consultInfo;

    /**
     * Any area change reloads the lawyer list for the new AdCode, starting again from initialPage;
     * the district label is only overwritten when a district is stored.
     */
    private void subscribeAreaEvents() {
        //订阅来自消息中心的事件
        eventBus = RxBus.getInstance();
        // Failures are ignored by the empty error handler; the subscription is registered under
        // this fragment and released by eventBus.unregister in onDestroy.
        Disposable eventSubscription = eventBus.subscribe(
                AreaEvent.class,
                event -> {
                    if (event.isAreaChanged()) {
                        if (!TextUtils.isEmpty(PrefsStore.getStringValue("District"))) {
                            locationText.setText(PrefsStore.getStringValue("District"));
                        }
                        adCode = PrefsStore.getStringValue("AdCode");
                        pageIndex = initialPage;
                        presenter.loadLawyers(0, pageIndex, AppConstants.defaultPageSize, adCode, "", 0);
                    }

                },
                throwable -> {

                }
        );
        //将订阅者加入管理站
        eventBus.register(this, eventSubscription);
    }

    @Override
    protected void initListener() {
        // Uses locationText and the entry buttons found in initView, so initView must have run
        // before this method; the area picker opens at most once per second.
        RxView.clicks(locationText)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> startActivity(new Intent(getActivity(), ChooseAreaActivity.class)));


        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position 0 is the banner header; once a later item is first on screen
                // real_top_btn_layout is shown, and it is hidden again on scrolling back to the
                // top.
                if (layoutManager.findFirstVisibleItemPosition() >= 1) real_top_btn_layout.setVisibility(View.VISIBLE);
                else real_top_btn_layout.setVisibility(View.GONE);

                // Alpha grows linearly with scroll distance and is capped at 255 from the banner
                // height on. For example, with toolbarHeight 144 px, bannerHeight 600 px and the
                // header scrolled up 100 px, scrollDis is 0 - (-100) + 144 = 244, and alpha is 244
                // / 600 * 255 = 103.
                int scrollDis = getScrolledDistance(true, toolbarHeight);
                int alpha;
                if (scrollDis >= bannerHeight) {
                    alpha = 255;
                    titleText.setTextColor(getResources().getColor(R.color.white));
                } else {
                    alpha = (int) (scrollDis / (bannerHeight * 1f) * 255);
                    titleText.setTextColor(getResources().getColor(R.color.white));
                }
                // Any alpha below toolbarHeight is forced to 0 with a transparent title, so in the
                // example above 103 < 144 leaves the bar fully clear and the title hidden.
                if (alpha < toolbarHeight) {

                    titleText.setTextColor(Color.TRANSPARENT);
                    alpha = 0;
                }

                actionBar.getBackground().setAlpha(alpha);
            }
        });
        // onLoadMoreBegin loads the next page; onRefreshBegin resets to initialPage and reloads, so showLawyers replaces
        // rather than appends.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageIndex++;
                presenter.loadLawyers(0, pageIndex, AppConstants.defaultPageSize, adCode, "", 0);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = initialPage;
                presenter.loadLawyers(0, pageIndex, AppConstants.defaultPageSize, adCode, "", 0);
            }
        });
        // button1 to button3 in the fragment layout and entryButton1 to entryButton3 in the footer
        // view open the same three screens, so both sets must be changed together.
        entryButton1.setOnClickListener(view ->
                startActivity(new Intent(getActivity(), LawyerListActivity.class)));
        button1.setOnClickListener(view ->
                startActivity(new Intent(getActivity(), LawyerListActivity.class)));
        entryButton2.setOnClickListener(v ->
                startActivity(new Intent(getActivity(), EntrustmentListActivity.class)));
        button2.setOnClickListener(v ->
                startActivity(new Intent(getActivity(), EntrustmentListActivity.class)));
        entryButton3.setOnClickListener(v ->
                startActivity(new Intent(getActivity(), FreeConsActivity.class)));
        button3.setOnClickListener(v ->
                startActivity(new Intent(getActivity(), FreeConsActivity.class)));
    }

    @Override
    protected void initData() {

        // Without a connection nothing is requested, and showNetError decides whether the error
        // page appears.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNetError();
        } else {
            // Ends any running refresh animation before showing the activity loader and starting
            // the three requests; showLawyers or hideLoading later removes the loader.
            if (mRefresh != null) {
                mRefresh.refreshComplete();
            }
            ((MainActivity) getActivity()).showLoading();
            // initialPage is passed as the banner type argument, and consults always fetch the
            // first five entries for AppConstants.channelCode.
            presenter.loadBanners(initialPage);
            adCode = PrefsStore.getStringValue("AdCode");
            presenter.loadLawyers(0, pageIndex, AppConstants.defaultPageSize, adCode, "", 0);
            Map<String, Object> params = new HashMap<>();
            params.put("page", 1);
            params.put("pageSize", 5);
            params.put("channelCode", AppConstants.channelCode);
            presenter.loadConsults(params);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lawyer_userlogin;
    }

    @Override
    public void onDestroy() {
        // eventBus is only set by subscribeAreaEvents during initView, so this relies on initView
        // having run.
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On show, the district label is re-read because the area can change while this screen is
        // hidden; the flipper restarts only once consults have arrived and their count is not
        // exactly 2.
        if (!hidden) {
            locationText.setText(PrefsStore.getStringValue("District"));
            if (consultInfo != null && consultInfo.getData().size() != 2) {
                viewFlipper.startFlipping();
            }

        } else {
            viewFlipper.stopFlipping();
        }

    }

    @Override
    public void showBanners(List<BannerInfo.DataBean> data) {
        bannerUrls.clear();
        // One URL per bean keeps banner pages aligned with data, so the click handler can index
        // data by the page position.
        for (BannerInfo.DataBean bean : data) {
            bannerUrls.add(bean.getImgPath());
        }
        banner.setPages(() -> new PlainBannerHolder(), bannerUrls)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(position -> {
                    if (!TextUtils.isEmpty(data.get(position).getLinkUrl())) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", "");
                        String url = data.get(position).getLinkUrl();
                        // Adds channelCode with & when the link already has a query and with ?
                        // otherwise, so page?a=1 becomes page?a=1&channelCode=<code>; shareUrl
                        // keeps the link without it.
                        if (url.contains("?")) {
                            url += "&channelCode=" + AppConstants.channelCode;
                        } else {
                            url += "?channelCode=" + AppConstants.channelCode;
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("shareUrl", data.get(position).getLinkUrl());
                        startActivity(intent);
                    }
                })
                .setManualPageable(true);
        // Only with more than one banner are indicators set and pages turned automatically every
        // 4000 ms; a single banner is also made not swipeable.
        if (bannerUrls.size() > 1) {
            banner.setPageIndicator(new int[]{R.mipmap.dian1, R.mipmap.dian}).startTurning(4000L);
        } else {
            banner.setManualPageable(false);
        }

    }

    @Override
    public void hideLoading() {
        ((MainActivity) getActivity()).hideLoading();
    }

    @Override
    public void showNetworkError() {
        // A failed request gives a toast and ends the refresh animation, leaving any rows already
        // shown in place.
        ToastUtils.showToast((CharSequence) getString(R.string.net_work_err_toast));
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void showLoadError() {
        showNetworkError();
    }

    @Override
    protected void initView(View view) {

        ToolbarHelper.setupViewBar(view, getString(R.string.lawyer));
        actionBar = (LinearLayout) view.findViewById(R.id.ll_actionBar);
        titleText = (TextView) view.findViewById(R.id.tv_bar_title);
        // Bar background and title start fully transparent, and the scroll listener fades them in.
        actionBar.getBackground().setAlpha(0);
        titleText.setTextColor(Color.TRANSPARENT);
        // 修改上下文定位RelativeLayout的margintTop,让它始终在状态栏的下方
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locRl.getLayoutParams();
        rlp.topMargin = BaseFragment.getStatusBarHeight(getContext());
        locRl.setLayoutParams(rlp);
        toolbarHeight = (int) getResources().getDimension(R.dimen.dp_forty_eight);
        bannerHeight = (int) getResources().getDimension(R.dimen.dp_banner_height);
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        // Header and footer are inflated without a parent, and views inside them are found through
        // these roots, not through the fragment view.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.lawyer_userlogin_top_layout, null);
        buttonsView = LayoutInflater.from(getActivity()).inflate(R.layout.user_btn_item, null);
        entryButton1 = (TextView) buttonsView.findViewById(R.id.button1);
        entryButton2 = (TextView) buttonsView.findViewById(R.id.button2);
        entryButton3 = (TextView) buttonsView.findViewById(R.id.button3);
        locationText = (TextView) view.findViewById(R.id.loc);
        viewFlipper = (SafeViewFlipper) buttonsView.findViewById(R.id.viewflipper);
        banner = (ConvenientBanner) headerView.findViewById(R.id.banner);
        mRecycler.setLayoutManager(layoutManager);
        // Starts with no lawyers; header and footer are attached before setAdapter, and rows
        // arrive later through setLawyers or appendLawyers.
        adapter = new LawyerListAdapter(getActivity(), null);
        adapter.addHeaderView(headerView);
        adapter.setFooterView(buttonsView);
        mRecycler.setAdapter(adapter);
        subscribeAreaEvents();
        locationText.setText(PrefsStore.getStringValue("District"));
        adCode = PrefsStore.getStringValue("AdCode");
    }

    @Override
    public void showNetError() {
        // The full error page appears, and pull actions are switched off, only while no lawyers
        // are held; with rows on screen the error leaves them as they are.
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
        if (null == lawyers || lawyers.size() <= 0) {
            mRefresh.setMode(PtrFrameLayout.Mode.NONE);
            super.showNetError();
        } else {
            return;
        }
    }


    /**
     * pageIndex decides the outcome: on the first page an empty result shows the no-data view and
     * disables refresh; later pages append, and an empty page calls loadMoreComplete() on the refresh layout.
     */
    @Override
    public void showLawyers(LawyerData data) {
        // Kept so an empty later page puts the last non-empty page back into lawyers. For example,
        // if page 3 returns nothing, nothing is appended and lawyers reverts to page 2's rows.
        // showNetError relies on this to know that rows are on screen.
        List<LawyerInfo> previousLawyers = lawyers;
        lawyers = data.getData();
        ((MainActivity) getActivity()).hideLoading();
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
        if (pageIndex == initialPage) {
            if (lawyers.size() == 0) {
                showNoData();
                mRefresh.setMode(PtrFrameLayout.Mode.NONE);
            } else {
                hideErrorLayout();
                mRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                if (lawyers.size() == 0) mRefresh.loadMoreComplete();
                adapter.setLawyers(lawyers);
            }
        } else {
            mRefresh.setMode(PtrFrameLayout.Mode.BOTH);
            if (lawyers.size() == 0) mRefresh.loadMoreComplete();
            adapter.appendLawyers(lawyers);
            if (lawyers.size() == 0) lawyers = previousLawyers;
        }


    }

    @Override
    public void showConsults(ConsultInfo data) {
        // Stored for onHiddenChanged; a flipper tap opens FreeConsultListActivity for that item's
        // masterId with fieldId 0.
        consultInfo = data;
        FlipperHelper.getInstance().setupFlipper(getContext(), viewFlipper, data.getData(),
                position -> {
                    ConsultInfo.DataBean bean = data.getData().get(position);
                    Intent intent = new Intent(getActivity(), FreeConsultListActivity.class);
                    intent.putExtra("masterId", bean.getMasterId());
                    intent.putExtra("fieldId", 0);
                    startActivity(intent);
                });
    }


    /**
     * Estimates total scroll as the first visible item's height times its position, minus its top
     * offset, plus value when contain is true; this treats every row above as being as tall as
     * that item.
     */
    private int getScrolledDistance(boolean contain, int value) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycler.getLayoutManager();
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(firstPos);
        int height = view.getHeight();
        return contain ? (height * firstPos - view.getTop()) + value : height * firstPos - view.getTop();
    }


}
