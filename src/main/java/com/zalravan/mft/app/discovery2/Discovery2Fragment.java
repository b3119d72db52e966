/*
 * Shows a discovery screen built around a RecyclerView. The list's header holds a banner and four
 * shortcut buttons, and below it is a paged list of nearby items fetched for the stored area code.
 * initView builds the views and the header, initListener wires clicks, pull-to-refresh, load-more
 * and the scroll-driven toolbar fade, and initData and onResume start the first load. pageNum is
 * shared: refresh and resume reset it to 1, load-more raises it, and a failed later page lowers it
 * again. An RxBus AreaEvent subscription reloads the list when the area changes and is released in
 * onDestroy.
 */
package com.zalravan.mft.app.discovery2;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.home.ChooseAreaActivity;
import com.zalravan.mft.app.home.PlainBannerHolder;
import com.zalravan.mft.app.home.game.GameActivity;
import com.zalravan.mft.app.home.intelcons.IntelConsListActivity;
import com.zalravan.mft.app.home.pointmall.PointMallActivity;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.app.online.OnlineActivity;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.DensityUtil;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.model.AroundSthListInfo;
import com.zalravan.mft.model.Discovery2BannerInfo;
import com.zalravan.mft.model.GameMode;
import com.zalravan.mft.model.eventbus.AreaEvent;



import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.disposables.Disposable;

/**
 * @description 发现
 */

public class Discovery2Fragment extends BaseFragment {
    private final String tag = Discovery2Fragment.class.getSimpleName();
    private int pageSize = AppConstants.defaultPageSize;
    /**
     * One-based page index for loadAroundList; page 1 replaces the list rows, higher pages append
     * to them.
     */
    private int pageNum = 1;
    /**
     * Header copies of the shortcut buttons, looked up in headerView in initView; the bound tv*
     * fields with the same ids come from the fragment layout, so each show, hide and click rule is
     * applied to both sets.
     */
    TextView aiServiceButton, happyStudyButton, onlineButton, pointsMallButton;
    LinearLayout topBtnLayout, actionBar;
    TextView locationText, titleText;
    ConvenientBanner banner;
    private View headerView;
    /**
     * Floating copy of the button row, shown only after the list scrolls past its own top minus
     * 20dp.
     */
    @BindView(R.id.real_top_btn_layout)
    LinearLayout realFloatView;

    /**
     * Last page returned; showNetError checks it so rows already on screen are kept when a later
     * request fails.
     */
    private List<AroundSthListInfo.DataBean> aroundList;
    private ArrayList<String> bannerImages = new ArrayList<>();

    /**
     * Set only by showGameButtons and read by the game shortcut click handlers, so each stays null
     * until a matching mode has arrived.
     */
    private GameMode aiServiceMode, happyStudyMode;
    private RxBus rxBus;

    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.error_unknow)
    TextView errorUnknow;
    @BindView(R.id.err_layout)
    RelativeLayout errLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_ai_service)
    TextView tvAiService;
    @BindView(R.id.tv_happy_study)
    TextView tvHappyStudy;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.tv_points_mall)
    TextView tvPointsMall;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.iv_bar_back)
    ImageView ivBarBack;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.iv_bar_right2)
    ImageView ivBarRight2;
    @BindView(R.id.iv_bar_right)
    ImageView ivBarRight;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.ll_actionBar)
    LinearLayout llActionBar;
    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loc_rl)
    RelativeLayout locRl;

    private AroundSthAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Pixel size of 48dp, added to the scroll offset used for the toolbar fade.
     */
    private int actionBarHeight;
    /**
     * Scroll distance over which the action bar background goes from clear to opaque.
     */
    private int bannerHeight;

    /**
     * Rebuilds the banner's image list from each item's image path in list order.
     */
    private void showBanner(final List<Discovery2BannerInfo> list) {
        bannerImages.clear();
        for (Discovery2BannerInfo model : list) {
            bannerImages.add(model.getImgPath());
        }
        banner.setPages(PlainBannerHolder::new, bannerImages)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(i -> TextUtils.isEmpty(list.get(i).getLinkUrl()))
                .setManualPageable(true);
        // Only two or more images get dot indicators and automatic turning every 4000 ms; one
        // image, or none, turns manual paging off again.
        if (bannerImages.size() > 1) {
            banner.setPageIndicator(new int[]{R.mipmap.dian1, R.mipmap.dian}).startTurning(4000L);
        } else {
            banner.setManualPageable(false);
        }
    }

    @SuppressLint("CheckResult")
    private void reserved() {
    }

    /**
     * Null or empty input hides both game shortcuts in both button sets. With more than two modes,
     * nothing is changed and the old modes are kept.
     */
    private void showGameButtons(List<GameMode> list) {
        if (list == null || list.size() == 0) {
            aiServiceButton.setVisibility(View.GONE);
            happyStudyButton.setVisibility(View.GONE);
            tvAiService.setVisibility(View.GONE);
            tvHappyStudy.setVisibility(View.GONE);
            return;
        }
        if (list.size() == 2) {
            aiServiceButton.setVisibility(View.VISIBLE);
            happyStudyButton.setVisibility(View.VISIBLE);
            tvAiService.setVisibility(View.VISIBLE);
            tvHappyStudy.setVisibility(View.VISIBLE);
            aiServiceMode = list.get(0);
            happyStudyMode = list.get(1);
            // The server order is not relied on: if the first name is not the ai_service string
            // the two are swapped, so for example [study, ai] still gives aiServiceMode the ai
            // entry.
            if (!aiServiceMode.getGameName().equals(getString(R.string.ai_service))) {
                aiServiceMode = list.get(1);
                happyStudyMode = list.get(0);
            }
        } else if (list.size() == 1) {
            // A single mode is placed by name; any name other than ai_service goes to the study
            // slot.
            GameMode gameMode = list.get(0);
            if (gameMode.getGameName().equals(getString(R.string.ai_service))) {
                aiServiceButton.setVisibility(View.VISIBLE);
                happyStudyButton.setVisibility(View.GONE);
                aiServiceMode = gameMode;
                tvAiService.setVisibility(View.VISIBLE);
                tvHappyStudy.setVisibility(View.GONE);
            } else {
                aiServiceButton.setVisibility(View.GONE);
                happyStudyButton.setVisibility(View.VISIBLE);
                happyStudyMode = gameMode;
                tvAiService.setVisibility(View.GONE);
                tvHappyStudy.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void loadGameModes() {
        // Only code 200 with a non-empty list shows the buttons; any other code, an empty list or
        // a request error hides both.
        ApiRequests.getGameList(AppConstants.requestCode18).subscribe(result -> {
            if (result.getCode() == 200 && result.getData().size() > 0) {
                showGameButtons(result.getData());
            } else {
                showGameButtons(null);
            }
        }, e -> {
            showGameButtons(null);
        });
    }

    @SuppressLint("CheckResult")
    private void loadAroundList() {
        // Requests the current pageNum for the area code saved in PrefsStore; both the success
        // path and the error path end the loading state first.
        ApiRequests.getAroundSthList(pageNum, pageSize, PrefsStore.getAdCode()).subscribe(aroundSthListInfo -> {
            hideLoading();
            if (aroundSthListInfo.getCode() == 200) {
                aroundList = aroundSthListInfo.getData();
                if (mRefresh != null) {
                    mRefresh.refreshComplete();
                }
                // Page 1 replaces the rows. An empty result clears the adapter, turns pull and
                // load-more off and shows the empty state. Otherwise both directions are enabled
                // and the error layout is hidden.
                if (pageNum == 1) {
                    if (aroundList.size() == 0) {
                        adapter.setData(null);
                        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
                        showNoData();
                    } else {
                        mRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                        if (aroundList.size() == 0) {
                            mRefresh.loadMoreComplete();
                        }
                        errLayout.setVisibility(View.GONE);
                        adapter.setData(aroundList);
                    }
                } else {
                    // Later pages append to the existing rows. An empty page calls loadMoreComplete() on the
                    // refresh layout, which appears to mark the end of the data.
                    mRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    if (aroundList.size() == 0) {
                        mRefresh.loadMoreComplete();
                    }
                    adapter.addData(aroundList);
                }
            } else {
                if (mRefresh != null) {
                    mRefresh.refreshComplete();
                }
                // A non-200 code on page 1 clears the rows, shows the empty state and turns
                // pulling off.
                if (pageNum == 1) {
                    adapter.setData(null);
                    showNoData();
                    mRefresh.setMode(PtrFrameLayout.Mode.NONE);
                } else {
                    // On a later page the counter is rolled back, so the next load-more asks for
                    // the same page again: a failed page 3 leaves pageNum at 2, and the next
                    // load-more requests 3.
                    pageNum--;
                }
            }
        }, throwable -> {
            hideLoading();
            // A failure on page 1 goes to showNetError, which still keeps any rows from an earlier
            // load; later pages roll back pageNum and show a toast instead.
            if (pageNum == 1) {
                showNetError();
            } else {
                pageNum--;
                ToastUtils.show((CharSequence) getString(R.string.net_work_err_toast));
                if (mRefresh != null) {
                    mRefresh.refreshComplete();
                }
            }
        });
    }

    /**
     * Only events flagged as changed update the location label from the stored "District" value
     * and reload with the current pageNum.
     */
    private void registerAreaEvent() {
        rxBus = RxBus.getInstance();
        Disposable disposable = rxBus.subscribe(AreaEvent.class, event -> {
            if (event.isAreaChanged()) {
                locationText.setText(PrefsStore.getStringValue("District"));
                loadAroundList();
            }
        }, throwable -> {
            //rxbus发送异常
        });
        // Registering the disposable under this fragment lets the unregister call in onDestroy
        // release it.
        rxBus.register(this, disposable);
    }


    @Override
    protected void initListener() {
        actionBar.setOnClickListener(v -> {
        });
        // throttleFirst lets only the first tap in each second through, so a double tap opens a
        // single area chooser.
        RxView.clicks(locationText).throttleFirst(1L, TimeUnit.SECONDS).subscribe(ignored -> startActivity(new Intent(getActivity(), ChooseAreaActivity.class)));
        // aiServiceMode is read at click time; the button is shown only once showGameButtons has
        // set it.
        aiServiceButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), IntelConsListActivity.class);
            intent.putExtra("title", aiServiceMode.getGameName());
            startActivity(intent);
        });
        // The game needs a logged-in user and a network: without a user it opens login, offline it
        // shows a message, and only then starts GameActivity with the mode's link.
        happyStudyButton.setOnClickListener(v -> {
            if (!PrefsStore.hasUser()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                showMessage(getString(R.string.net_work_err_toast));
                return;
            }
            Intent intent = new Intent(getActivity(), GameActivity.class);
            intent.putExtra("link", happyStudyMode.getLinkUrl());
            startActivity(intent);
        });
        tvAiService.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), IntelConsListActivity.class);
            intent.putExtra("title", aiServiceMode.getGameName());
            startActivity(intent);
        });
        tvHappyStudy.setOnClickListener(v -> {
            if (!PrefsStore.hasUser()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                showMessage(getString(R.string.net_work_err_toast));
                return;
            }
            Intent intent = new Intent(getActivity(), GameActivity.class);
            intent.putExtra("link", happyStudyMode.getLinkUrl());
            startActivity(intent);
        });

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                layoutManager.findFirstVisibleItemPosition();
                // Offset without the toolbar height, compared with the floating row's top less
                // 20dp; the row appears once the list has scrolled past that point.
                int scrollHeight = computeScrollOffset(false, actionBarHeight);
                int height = realFloatView.getTop() - DensityUtil.dp2px(getActivity(), 20.0F);

                if (scrollHeight == 0 || scrollHeight < height) {
                    realFloatView.setVisibility(View.GONE);
                } else {
                    realFloatView.setVisibility(View.VISIBLE);
                }
                // The fade uses the offset including actionBarHeight. Alpha is the fraction of
                // bannerHeight scrolled times 255, capped at 255: with a banner of 500 px and an
                // offset of 250, alpha is 127.
                int scrollY2 = computeScrollOffset(true, actionBarHeight);
                int alpha;
                if (scrollY2 >= bannerHeight) {//滑出区域
                    alpha = 255;
                    titleText.setTextColor(getResources().getColor(R.color.white));
                } else {
                    alpha = (int) (scrollY2 / ((float) bannerHeight) * 255);
                    titleText.setTextColor(getResources().getColor(R.color.white));

                }
                // Any alpha below the numeric value of actionBarHeight is forced to 0, and the
                // title text becomes transparent.
                if (alpha < actionBarHeight) {
                    titleText.setTextColor(0);//设置字体为透明
                    alpha = 0;
                }
                actionBar.getBackground().setAlpha(alpha);
            }
        });
        // Refresh reloads the game modes and page 1. Load-more raises pageNum before the request,
        // and loadAroundList lowers it again if that page fails.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadGameModes();
                pageNum = 1;
                loadAroundList();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageNum++;
                loadAroundList();
            }
        });

        onlineButton.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), OnlineActivity.class));
        });

        pointsMallButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PointMallActivity.class);
            intent.putExtra("title", getString(R.string.point_mall));
            startActivity(intent);
        });

        tvOnline.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), OnlineActivity.class));
        });

        tvPointsMall.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PointMallActivity.class);
            intent.putExtra("title", getString(R.string.point_mall));
            startActivity(intent);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery4;
    }

    @Override
    protected void initView(View v) {
        ToolbarHelper.setupViewBar(v, getString(R.string.discovery));
        actionBar = v.findViewById(R.id.ll_actionBar);
        titleText = v.findViewById(R.id.tv_bar_title);
        // The bar starts fully clear with a transparent title; only the scroll listener makes it
        // visible.
        actionBar.getBackground().setAlpha(0);
        titleText.setTextColor(0);//设置字体为透明
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) locRl.getLayoutParams();
        // A top margin of the status bar height keeps the location row below the status bar.
        lp.topMargin = getStatusBarHeight(getContext());
        locRl.setLayoutParams(lp);
        actionBarHeight = (int) getResources().getDimension(R.dimen.dp_forty_eight);
        bannerHeight = (int) getResources().getDimension(R.dimen.dp_banner_height);
        layoutManager = new LinearLayoutManager(getContext());
        // The header is inflated on its own and added to the adapter as its first item. Its
        // buttons and banner must be looked up here, before any listener in initListener uses
        // them.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_discovery2_top, null);
        aiServiceButton = headerView.findViewById(R.id.tv_ai_service);
        happyStudyButton = headerView.findViewById(R.id.tv_happy_study);
        onlineButton = headerView.findViewById(R.id.tv_online);
        pointsMallButton = headerView.findViewById(R.id.tv_points_mall);
        topBtnLayout = headerView.findViewById(R.id.holder_top_btn_layout);
        locationText = v.findViewById(R.id.loc);
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        mRecycler.setLayoutManager(layoutManager);
        banner = headerView.findViewById(R.id.banner);
        adapter = new AroundSthAdapter(getActivity(), null);
        adapter.addHeaderView(headerView);
        mRecycler.setAdapter(adapter);
        // Subscribed once per view creation; onDestroy releases the subscription.
        registerAreaEvent();
        locationText.setText(PrefsStore.getStringValue("District"));
    }

    @Override
    protected void initData() {
        // When offline it shows the network error and skips both requests.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            showNetError();
            return;
        }
        showLoading();
        //获取游戏服务
        loadGameModes();
        pageNum = 1;
        loadAroundList();
    }

    @Override
    public void onDestroy() {
        // 解除rxbus注册
        rxBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Every resume reloads page 1, so the list is refreshed when returning from another screen;
     * game modes are reloaded only by initData and pull-to-refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        pageNum = 1;
        loadAroundList();
    }

    /**
     * Assumes the host activity is MainActivity; the cast fails for any other host.
     */
    @Override
    public void showLoading() {
        ((MainActivity) getActivity()).showLoading();
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        ((MainActivity) getActivity()).hideLoading();
    }

    /**
     * Always ends a refresh in progress. It returns early when earlier rows exist, so the error
     * view and disabled pulling apply only to an empty list.
     */
    @Override
    public void showNetError() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
        if (aroundList != null && aroundList.size() > 0) {
            return;
        }
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        super.showNetError();
    }

    /**
     * Estimates the scroll distance by assuming every item above the first visible one has that
     * item's height. For example, first visible position 2 with height 300 px and top -50 gives
     * 650, plus the offset when allTop is set. It needs at least one laid-out item.
     */
    private int computeScrollOffset(boolean allTop, int offset) {
        int scrollHeight;
        LinearLayoutManager mLayoutManager =
                (LinearLayoutManager) mRecycler.getLayoutManager();
        int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = mLayoutManager.findViewByPosition(firstVisibleItem);
        int itemHeight = firstVisibleChildView.getHeight();
        if (allTop) {
            scrollHeight = offset + (firstVisibleItem) * itemHeight - firstVisibleChildView.getTop();
        } else {
            scrollHeight = (firstVisibleItem) * itemHeight - firstVisibleChildView.getTop();
        }
        return scrollHeight;
    }

}
