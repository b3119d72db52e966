/*
 * Screen with a location label, a banner, a game entry icon and a four-column grid of classes.
 * initView sets up the fallback banner, the grid and the area-change subscription, and
 * initListener wires the clicks. initData sends the banner, game and class requests, each filling
 * its own view when its answer arrives. A changed area reloads all three through initData, and the
 * classList and playGame fields carry loaded data over to the click handlers.
 */
package com.zalravan.mft.app.discovery2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.WebViewActivity;
import com.zalravan.mft.app.home.ChooseAreaActivity;
import com.zalravan.mft.app.home.ResourceBannerHolder;
import com.zalravan.mft.app.home.RoundedBannerHolder;
import com.zalravan.mft.app.home.adapter.ClassGridAdapter;
import com.zalravan.mft.app.home.classification.ClassificationListActivity;
import com.zalravan.mft.app.home.game.GameActivity;
import com.zalravan.mft.app.home.model.BannerInfo;
import com.zalravan.mft.app.home.model.ClassInfo;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.model.GameMode;
import com.zalravan.mft.model.eventbus.AreaEvent;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.blur.ImageLoader;



import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 学法天地
 */

public class GakuhoFragment extends BaseFragment {

    @BindView(R.id.title_rl)
    LinearLayout titleRl;
    @BindView(R.id.tv_loc)
    TextView loc;
    @BindView(R.id.recycler_gakuho)
    RecyclerView recyclerGakuho;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;
    @BindView(R.id.iv_playgame)
    ImageView ivPlaygame;
    /**
     * Local one-image banner built in initView and put in the container whenever the banner
     * request fails or returns nothing usable.
     */
    private ConvenientBanner banner;


    private final String tag = GakuhoFragment.class.getSimpleName();

    /**
     * Image paths from the banner response; the same strings are also opened as pages when a
     * banner is clicked.
     */
    private ArrayList<String> bannerUrls = new ArrayList<>();
    private ArrayList<Integer> bannerImageIds = new ArrayList<>();

    private ClassGridAdapter adapter;
    /**
     * Last non-empty class list from the server; grid clicks index into it, and it stays null
     * until the first good answer.
     */
    List<ClassInfo> classList;

    private RxBus rxBus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gakuho;
    }


    /**
     * A code of 200 with at least one entry builds a new banner from the image paths; any other
     * answer, or an error, shows the fallback banner instead.
     */
    private void loadBanner() {
        ApiRequests.getBanner(PrefsStore.getAdCode(), 0).subscribe(new Consumer<BannerInfo>() {
            @Override
            public void accept(@NonNull BannerInfo dataBeanBannerInfo) throws Exception {
                if (dataBeanBannerInfo != null && dataBeanBannerInfo.getCode() == 200 && dataBeanBannerInfo.getData() != null && dataBeanBannerInfo.getData().size() > 0) {
                    bannerUrls.clear();
                    for (BannerInfo.DataBean bean : dataBeanBannerInfo.getData()) {
                        bannerUrls.add(bean.getImgPath());
                    }
                    ConvenientBanner convenientBanner = new ConvenientBanner<>(getContext());
                    convenientBanner.setPages(RoundedBannerHolder::new, bannerUrls).setOnItemClickListener(position -> {
                        if (!TextUtils.isEmpty(bannerUrls.get(position))) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("title", "");
                            String url = bannerUrls.get(position);
                            // The channel code is joined with "&" when the URL already has a query
                            // and with "?" otherwise, e.g. "page?id=7" becomes
                            // "page?id=7&channelCode=" plus the code, while shareUrl keeps the
                            // plain URL.
                            intent.putExtra("url", url.contains("?") ? url + "&channelCode=" + AppConstants.channelCode : url + "?channelCode=" + AppConstants.channelCode);
                            intent.putExtra("shareUrl", bannerUrls.get(position));
                            startActivity(intent);
                        }

                    }).setManualPageable(true);
                    // With two or more pages, indicators are shown and pages turn every 4000 ms; a
                    // single page is neither turned nor swipeable.
                    if (bannerUrls.size() > 1) {
                        convenientBanner.setPageIndicator(new int[]{R.mipmap.dian1, R.mipmap.dian}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).startTurning(4000);
                    } else {
                        convenientBanner.setManualPageable(false);
                    }
                    // Clearing first keeps repeated loads, such as after an area change, from
                    // stacking banners in the container.
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(convenientBanner);
                } else {
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(banner);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                bannerContainer.removeAllViews();
                bannerContainer.addView(banner);
            }
        });
    }

    /**
     * Game whose name matches in the last list received; read by the game icon click for its link.
     */
    private GameMode playGame;

    @SuppressLint("CheckResult")
    private void loadPlayGame() {
        ApiRequests.getGameList(AppConstants.requestCode18).subscribe(new Consumer<ApiResult<List<GameMode>>>() {
            @Override
            public void accept(@NonNull ApiResult<List<GameMode>> apiResult) throws Exception {
                if (apiResult.getCode() == 200) {
                    // When several entries match, the last one wins; an empty list leaves the
                    // icon's visibility as it was.
                    if (apiResult.getData().size() > 0) {
                        for (int i = 0; i < apiResult.getData().size(); i++) {
                            if (apiResult.getData().get(i).getGameName().equals("开心学法")) {
                                playGame = apiResult.getData().get(i);
                            }
                        }
                        if (playGame == null) {
                            ivPlaygame.setVisibility(View.GONE);
                        } else {
                            ivPlaygame.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // A failed request hides the icon so no click can reach a game without a link.
                ivPlaygame.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Listens on the shared RxBus; a changed area updates the label from the stored "District"
     * value, when there is one, and reloads every section. The subscription is registered under
     * this fragment on the bus.
     */
    private void subscribeAreaChange() {
        rxBus = RxBus.getInstance();
        Disposable subscription = rxBus.subscribe(AreaEvent.class, new Consumer<AreaEvent>() {
            @Override
            public void accept(AreaEvent areaEvent) throws Exception {
                if (areaEvent.isAreaChanged()) {
                    if (!TextUtils.isEmpty(PrefsStore.getStringValue("District"))) {
                        loc.setText(PrefsStore.getStringValue("District"));
                    }
                    initData();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        rxBus.register(this, subscription);
    }


    @Override
    protected void initView(View view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleRl.getLayoutParams();
        // Pushes the title row down by the status bar height so it is not drawn under the status
        // bar.
        params.topMargin = BaseFragment.getStatusBarHeight(view.getContext());
        titleRl.setLayoutParams(params);

        loc.setText(PrefsStore.getStringValue("District"));

        // fallback banner shown when the banner list cannot be loaded
        bannerImageIds.add(R.mipmap.bg_banner);
        banner = new ConvenientBanner<>(getContext());
        banner.setPages(ResourceBannerHolder::new, bannerImageIds).setManualPageable(false);
        ImageLoader.loadResource(getContext(), R.mipmap.ic_playgame, ivPlaygame);
        subscribeAreaChange();

        // Starts with no data; initData fills it once the class list arrives.
        adapter = new ClassGridAdapter(getActivity(), null);
        recyclerGakuho.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerGakuho.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        RxView.clicks(loc).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unit) throws Exception {
                // Opens area selection with request code 0; the label itself is refreshed from the
                // "District" setting in onHiddenChanged and on area events.
                startActivityForResult(new Intent(getActivity(), ChooseAreaActivity.class), 0);
            }
        });
        RxView.clicks(ivPlaygame).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unit) throws Exception {
                // Users who are not logged in go to login first; without a network a toast is
                // shown and nothing opens.
                if (PrefsStore.hasUser() == false) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (!NetworkUtils.isNetworkConnected(getActivity())) {
                        showToast(getString(R.string.net_work_err_toast));
                        return;
                    }
                    Intent intent = new Intent(getActivity(), GameActivity.class);
                    intent.putExtra("link", playGame.getLinkUrl());
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemClickListener(new ClassGridAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(int pos, View view) {
                Intent intent = new Intent(getActivity(), ClassificationListActivity.class);
                // The position is looked up in classList, the same list that was given to the
                // adapter.
                intent.putExtra("classCode", classList.get(pos).getClassCode());
                intent.putExtra("title", classList.get(pos).getClassName());
                intent.putExtra("AdCode", PrefsStore.getAdCode());
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initData() {
        // The three requests run independently, and the class grid is only replaced when the
        // answer has code 200 and at least one class; errors leave the grid as it was.
        loadBanner();
        loadPlayGame();
        ApiRequests.getClassInfoList(PrefsStore.getAdCode()).subscribe(new Consumer<ApiResult<List<ClassInfo>>>() {
            @Override
            public void accept(@NonNull ApiResult<List<ClassInfo>> result) throws Exception {
                if (result.getCode() == 200) {
                    if (result.getData().size() > 0) {
                        classList = result.getData();
                        adapter.setData(result.getData());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        // Each time the screen is shown again, the label is reread from the stored "District"
        // value.
        if (!hidden) {
            loc.setText(PrefsStore.getStringValue("District"));
        }
    }

}
