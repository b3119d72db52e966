/*
 * Shows a paged list of entrustments under a header holding a banner carousel and two shortcut
 * buttons, inside a layout that refreshes on pull down and loads the next page on pull up.
 * initView looks up the hand-found views, builds the header and adapter, and subscribes to RxBus.
 * initListener, which needs those views, wires clicks, scrolling and paging. Every load goes
 * through the presenter using the shared pageNum and adCode fields, and the presenter answers
 * through onEntrustmentsLoaded, showBanners or the error callbacks. Scrolling fades in the toolbar
 * background and shows or hides the real_top_btn_layout bar.
 */
package com.zalravan.mft.app.lawyer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalravan.mft.R;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.WebViewActivity;
import com.zalravan.mft.app.home.ChooseAreaActivity;
import com.zalravan.mft.app.home.PlainBannerHolder;
import com.zalravan.mft.app.home.model.BannerInfo;
import com.zalravan.mft.app.lawyer.lovereply.list.LoveReplyActivity;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.base.BaseMvpFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.model.EntrustmentInfo;
import com.zalravan.mft.model.eventbus.AreaEvent;
import com.zalravan.mft.model.eventbus.LawyerEvent;
import com.zalravan.mft.util.DensityUtil;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.util.toolbar.ToolbarHelper;



import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.disposables.Disposable;

public class LawyerLoginFragment extends BaseMvpFragment<UserLoginPresenter> implements LawyerContract.LawyerLoginView {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;//数据
    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;//上拉刷新，下拉加载

    @BindView(R.id.find_entrust)
    TextView findEntrust;//找律师点击
    @BindView(R.id.love_reply)
    TextView loveReply;//法律援助点击
    @BindView(R.id.imageview)
    ImageView imageview;//暂时没用
    @BindView(R.id.error_unknow)
    TextView errorUnknow;//暂时没用
    @BindView(R.id.err_layout)
    RelativeLayout errLayout;//暂时没用

    @BindView(R.id.real_top_btn_layout)
    LinearLayout real_top_btn_layout;

    private UserEntrustAdapter adapter;

    @BindView(R.id.loc_rl)
    RelativeLayout locRl;//要适应顶部标题高度(所在城市和标题在同一行)

    /**
     * Set by findViewById in initView, like actionBar and titleText, not by ButterKnife, so these
     * stay null until initView has run.
     */
    TextView locationText;//所在城市

    LinearLayout actionBar;//actionBar(toolbar)是个LinearLayout

    TextView titleText;//标题

    private RxBus rxBus;

    Unbinder unbinder2;
    /**
     * Header copies of the two buttons, found in topView; their clicks open the same screens as
     * findEntrust and loveReply.
     */
    private TextView topFindEntrust;
    private TextView topLoveReply;
    private LinearLayoutManager layoutManager;//创建RecyclerView布局管理器



    /**
     * Pixel size of dp_forty_eight, set in initView; added to the total scroll estimate and also
     * used as the alpha cutoff in onScrolled.
     */
    private int minScrollOffset;
    /**
     * Pixel size of dp_banner_height: the estimated scroll at which the toolbar background reaches
     * full alpha.
     */
    private int bannerHeight;

    /**
     * 1-based page for the next request; load-more increments it first, while refresh and RxBus
     * events reset it to 1. onEntrustmentsLoaded reads it to choose between replacing and
     * appending.
     */
    private int pageNum = 1;
    private View topView;
    /**
     * Holds only the most recently delivered page, not the whole list; showNetError checks it to
     * decide whether to show the error view.
     */
    private List<EntrustmentInfo> entrustments;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lawyer_lawyerlogin;
    }

    @Override
    protected void initListener() {
        // Only the first click in each second passes, so a quick double tap opens
        // ChooseAreaActivity once.
        RxView.clicks(locationText)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(clicked -> startActivity(new Intent(getActivity(), ChooseAreaActivity.class)));

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                layoutManager.findFirstVisibleItemPosition();

                // Scroll without the offset is compared with the bar's top less 20dp: with a top
                // of 600px and 20dp as 60px, the bar shows from 540px on. A distance of 0 always
                // hides it.
                int scrollYDistance = computeScrollOffset(false, minScrollOffset);
                int containsHeight = real_top_btn_layout.getTop();

                if (scrollYDistance != 0 && scrollYDistance >= containsHeight - DensityUtil.dp2px(getActivity(), 20.0F)) {
                    real_top_btn_layout.setVisibility(View.VISIBLE);
                } else {
                    real_top_btn_layout.setVisibility(View.GONE);
                }

                // Alpha grows linearly up to bannerHeight: with bannerHeight 450 and a total of
                // 225 (minScrollOffset included), alpha is (int)(0.5 × 255) = 127. At 450 or more
                // it stays 255.
                int totalScrollYDistance = computeScrollOffset(true, minScrollOffset);

                int alpha;
                if (totalScrollYDistance >= bannerHeight) {
                    alpha = 255;
                    titleText.setTextColor(getResources().getColor(R.color.white));

                } else {
                    alpha = (int) (totalScrollYDistance / (bannerHeight * 1.0f) * 255);
                    titleText.setTextColor(getResources().getColor(R.color.white));
                }

                // Any alpha below minScrollOffset is set to 0 and the title is made transparent,
                // so the bar stays fully clear near the top.
                if (alpha < minScrollOffset) {
                    titleText.setTextColor(Color.TRANSPARENT);
                    alpha = 0;
                }
                actionBar.getBackground().setAlpha(alpha);

            }
        });
        // onLoadMoreBegin loads the next page and onRefreshBegin reloads from page 1. Both use the current adCode,
        // so a changed area applies to paging too.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Incremented before the request, so the presenter receives the page being asked
                // for.
                pageNum ++;
                loadLawyers(adCode);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                pageNum = 1;
                loadLawyers(adCode);
            }
        });
        // The layout's and the header's buttons share targets, so either copy opens the same
        // screen.
        findEntrust.setOnClickListener(view -> startActivity(new Intent(getActivity(), LawyerListActivity.class)));
        topFindEntrust.setOnClickListener(view -> startActivity(new Intent(getActivity(), LawyerListActivity.class)));
        loveReply.setOnClickListener(view -> startActivity(new Intent(getActivity(), LoveReplyActivity.class)));
        topLoveReply.setOnClickListener(view -> startActivity(new Intent(getActivity(), LoveReplyActivity.class)));

    }

    /**
     * Area code sent with each entrustment request. initData and area-change events replace it
     * from PrefsStore, and paging reads it.
     */
    private String adCode = "";


    @Override
    protected void initData() {
        // Without a network this stops before any request and before the district text or adCode
        // is read.
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())){
            showNetError();
            return;
        }
        // Banners and the first page are requested together behind one loading indicator, which
        // onEntrustmentsLoaded hides.
        showLoading();
        presenter.loadBanners(2);
        locationText.setText(PrefsStore.getStringValue("District"));
        adCode = PrefsStore.getStringValue("AdCode");
        loadLawyers(adCode);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields through LawyerLoginFragment_ViewBinding; the Unbinder is
        // released in onDestroyView.
        unbinder2 = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        // Drops both subscriptions that registerRxBus stored under this fragment.
        rxBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder2.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-reads the district each time the fragment is shown again, so a choice made while it
        // was hidden appears.
        if(!hidden){
            locationText.setText(PrefsStore.getStringValue("District"));
        }
    }

    /**
     * The cast requires a MainActivity host; any other activity throws ClassCastException here and
     * in hideLoading.
     */
    @Override
    public void showLoading() {
        ((MainActivity)getActivity()).showLoading();
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        ((MainActivity)getActivity()).hideLoading();
    }

    /**
     * Requests page pageNum with AppConstants.PAGE_SIZE items for the given area; callers set
     * pageNum before calling.
     */
    public void loadLawyers(String adCode) {
        presenter.loadEntrustments(getActivity(),pageNum, AppConstants.PAGE_SIZE,adCode,"",0,0);

    }

    @Override
    public void showNetworkError() {
        // Only shows a toast and closes the pull indicator; the list and the pull mode stay as
        // they were.
        ToastUtils.showToast((CharSequence) getString(R.string.net_work_err_toast));
        if(mRefresh!=null){
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void onEntrustmentsLoaded(List<EntrustmentInfo> entrustments) {
        this.entrustments = entrustments;
        hideLoading();
        hideErrorLayout();
        // mRefresh is nulled by unbind after onDestroyView, hence the check.
        if(mRefresh!=null){
            mRefresh.refreshComplete();
        }
        // Page 1 replaces the adapter's rows and later pages append. An empty first page shows the
        // no-data state and turns pulling off. Any other first page turns both pull directions
        // back on. An empty later page calls loadMoreComplete.
        if(pageNum==1){
            if(this.entrustments.size()==0){
                showNoData();
                adapter.setEntrustments(this.entrustments);
                mRefresh.setMode(PtrFrameLayout.Mode.NONE);
            }else{
                    hideErrorLayout();
                    mRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    if(this.entrustments.size()==0){
                        mRefresh.loadMoreComplete();
                    }
                    adapter.setEntrustments(this.entrustments);

            }
        }else{
            mRefresh.setMode(PtrFrameLayout.Mode.BOTH);
            if(this.entrustments.size()==0){
                mRefresh.loadMoreComplete();
            }
            adapter.appendEntrustments(this.entrustments);
        }


    }


    @Override
    protected void initView(View view) {
        ToolbarHelper.setupViewBar(view, getString(R.string.lawyer));
        actionBar = (LinearLayout) view.findViewById(R.id.ll_actionBar);
        titleText = (TextView) view.findViewById(R.id.tv_bar_title);
        // The toolbar starts with a fully transparent background and a hidden title; onScrolled
        // fades them in.
        actionBar.getBackground().setAlpha(0);
        titleText.setTextColor(Color.TRANSPARENT);

        RelativeLayout.LayoutParams locLL = (RelativeLayout.LayoutParams) locRl.getLayoutParams();
        locLL.topMargin = BaseFragment.getStatusBarHeight(getContext());//设置topMargin
        //设置新的布局参数
        locRl.setLayoutParams(locLL);
        minScrollOffset = (int) getResources().getDimension(R.dimen.dp_forty_eight);
        bannerHeight = (int) getResources().getDimension(R.dimen.dp_banner_height);

        layoutManager = new LinearLayoutManager(getContext());//创建RecyclerView布局管理器

        //////  头部(头部banner,标签栏)
        topView = LayoutInflater.from(getActivity()).inflate(R.layout.lawyer_lawyerlogin_top_layout, null);
        // topView is inflated without a parent and holds the banner and its own copies of the two
        // buttons. addHeaderView below makes it scroll with the list as the first adapter item.
        topFindEntrust = (TextView) topView.findViewById(R.id.find_entrust);
        topLoveReply = (TextView) topView.findViewById(R.id.love_reply);
        topButtonHolder = (LinearLayout) topView.findViewById(R.id.holder_top_btn_layout);



        locationText = (TextView) view.findViewById(R.id.loc);

        mRefresh.setLastUpdateTimeRelateObject(getContext());

        // 使用线性布局管理器
        mRecycler.setLayoutManager(layoutManager);
        banner = (ConvenientBanner) topView.findViewById(R.id.banner);
        // Created with no rows; the first onEntrustmentsLoaded supplies them.
        adapter= new UserEntrustAdapter(getActivity(), null);
        adapter.addHeaderView(topView);


        mRecycler.setAdapter(adapter);

        // Subscriptions made here last until onDestroy unregisters them.
        registerRxBus();

    }

    private void registerRxBus() {
        rxBus = RxBus.getInstance();
        final Disposable lawFirmSubscription = rxBus.subscribe(
                LawyerEvent.class,
                excitedEvent -> {
                    // Only events flagged as refresh reload. initData re-checks the network and
                    // reloads the banners as well as page 1.
                    if (excitedEvent.isRefresh()) {
                        pageNum = 1;
                        initData();
                    }

                }, throwable -> {

                }
        );
        final Disposable areaSubscription = rxBus.subscribe(
                AreaEvent.class,
                areaEvent -> {
                    if (areaEvent.isAreaChanged()) {
                        // An empty stored district leaves the current text in place, but adCode is
                        // still replaced.
                        if (!TextUtils.isEmpty(PrefsStore.getStringValue("District"))) {
                            locationText.setText(PrefsStore.getStringValue("District"));
                        }
                        // pageNum is reset here, so the new area is loaded from its first page.
                        adCode = PrefsStore.getStringValue("AdCode");
                        pageNum = 1;
                        loadLawyers(adCode);
                    }
                }, throwable -> {

                }
        );
        rxBus.register(this, lawFirmSubscription);
        rxBus.register(this, areaSubscription);
    }


    ConvenientBanner banner;
    LinearLayout topButtonHolder;
    /**
     * Reused across calls and cleared first, so a second showBanners replaces the pages instead of
     * adding to them.
     */
    private ArrayList<String> bannerImagePaths = new ArrayList<>();
    @Override
    public void showBanners(List<BannerInfo.DataBean> banners) {
        bannerImagePaths.clear();
        for (BannerInfo.DataBean banner : banners) {
            bannerImagePaths.add(banner.getImgPath());
        }

        // Page indexes line up with banners because the paths were added in the same order.
        banner.setPages(PlainBannerHolder::new, bannerImagePaths)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(page -> {
                    // A page with no link does nothing on click. A link with no query gets
                    // ?channelCode= and one that already has a query gets &channelCode=, while
                    // shareUrl keeps the link as received.
                    if (!TextUtils.isEmpty(banners.get(page).getLinkUrl())) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", "");
                        String url = banners.get(page).getLinkUrl();
                        if (url.contains("?")) {
                            url += "&channelCode=" + AppConstants.CHANNEL_CODE;
                        } else {
                            url += "?channelCode=" + AppConstants.CHANNEL_CODE;
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("shareUrl", banners.get(page).getLinkUrl());
                        startActivity(intent);
                    }
                }).setManualPageable(true);

        // With two or more images, indicator dots are shown and the pages turn every 4000 ms. One
        // image or none turns manual swiping off.
        if(bannerImagePaths.size()>1){
            banner.setPageIndicator(new int[]{R.mipmap.dian1, R.mipmap.dian})
                    .startTurning(4000L);

        }else{
            banner.setManualPageable(false);
        }
    }

    /**
     * 已有数据时不显示网络错误状态
     */
    @Override
    public void showNetError() {
        if(mRefresh!=null) {
            mRefresh.refreshComplete();
        }
        if(entrustments!=null&&entrustments.size()>0){
            return;
        }
        // Reached only with no rows: pulling is turned off while the base class shows the error
        // view.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        super.showNetError();
    }


    /**
     *
     * @param scrollMore 是否是 之前总共滑动的距离；false 是当前这一个 要滑动多少
     * @param mOffsetChange  为true时叠加到滑动距离上的偏移量
     * @return 滑动的距离具体说明；当前滑动多少或者之前滑动多少
     */

    private int computeScrollOffset(boolean scrollMore, int mOffsetChange) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycler.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View viewitem = layoutManager.findViewByPosition(firstVisibleItemPosition);
        // Estimates the scroll by treating every item above the first visible one as that item's
        // height. Position 3, height 200 and top -40 give 3×200+40 = 640, plus mOffsetChange when
        // scrollMore is true.
        int itemHeight = viewitem.getHeight();
        if (scrollMore) {
            //Item*h-top+offsetY;
            return (itemHeight *  firstVisibleItemPosition) - viewitem.getTop()+mOffsetChange;
        } else {
            //Item*h-top;
            return (itemHeight *  firstVisibleItemPosition) - viewitem.getTop();
        }
    }



}
