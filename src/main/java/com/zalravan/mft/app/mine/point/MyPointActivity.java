/*
 * Screen for the user's points: the current total, a daily sign-in button or the sign-in streak
 * text, a scrolling notice, and a paged list of point records with pull-to-refresh and load-more.
 * Each resume calls onRetry, which resets to page 1 and starts three separate requests: user
 * score, point list and score rule. The score response decides whether the sign button or the
 * streak text is shown and posts the total on RxBus. A sign-in tap goes ahead only when the last
 * score response said the user has not signed in. The score rule is kept for the dialog opened
 * from the toolbar.
 */
package com.zalravan.mft.app.mine.point;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.home.pointmall.PointMallActivity;
import com.zalravan.mft.app.mine.invitefriend.InviteFriendActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.model.PointInfo;
import com.zalravan.mft.model.ScoreRule;
import com.zalravan.mft.model.SignInInfo;
import com.zalravan.mft.model.UserScoreInfo;
import com.zalravan.mft.model.eventbus.PointsEvent;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.dialog.ScoreRuleDialog;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.widget.MarqueeText;

import com.jakewharton.rxbinding2.view.RxView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyPointActivity extends BaseActivity {
    @BindView(R.id.notice)
    MarqueeText notice;
    @BindView(R.id.noticelayout)
    RelativeLayout noticeLayout;
    @BindView(R.id.point)
    TextView point;
    @BindView(R.id.sign)
    Button sign;
    @BindView(R.id.signtv)
    TextView signtv;
    @BindView(R.id.point_mall)
    ImageView pointMall;
    @BindView(R.id.point_recyler)
    RecyclerView pointRecyler;
    @BindView(R.id.error_unknow)
    TextView error_unknow;
    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_point;
    }

    /**
     * Holds the latest score response, including ones with a non-200 code; the sign-in click
     * handler checks it.
     */
    private UserScoreInfo userScore;
    /**
     * Holds the latest page returned by the server and is replaced on each successful response.
     */
    private List<PointInfo> pointInfos;
    private PointRecordAdapter adapter;
    /**
     * Stays null until a score-rule request returns code 200; the toolbar dialog receives whatever
     * value is held at tap time.
     */
    private ScoreRule scoreRule;

    private void loadScoreRule() {
        // Errors are ignored, and a response that is not 200 leaves the previous rule in place.
        ApiRequests.getScoreRule().subscribe(scoreRuleApiResult -> {
            if (scoreRuleApiResult.getCode() == 200) {
                scoreRule = scoreRuleApiResult.getData();
            }
        }, e -> {
        });
    }

    /**
     * 1-based page number; refresh and onRetry reset it to 1, and load-more increases it before
     * requesting.
     */
    private int page = 1;


    @SuppressLint("CheckResult")
    private void loadPoints() {

        User user = PrefsStore.getUser();
        startLoading();
        ApiRequests.getPointList(user.getUserAccount(), user.getSid(), page, AppConstants.PAGE_SIZE)
                .subscribe(pointInfoApiResult -> {
                    // The views can be nulled by the binding's unbind, so the callback checks
                    // before stopping the refresh indicator.
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    dismissLoadingDialog();
                    // Empties the previous page's list before the field takes the new response
                    // data.
                    if (pointInfos != null) {
                        pointInfos.clear();
                    }
                    if (pointInfoApiResult.getCode() == 200) {
                        pointInfos = pointInfoApiResult.getData();
                        // Page 1 replaces the rows, and an empty first page shows the error view
                        // and ends load-more. Later pages append, and an empty one ends load-more:
                        // for example, page 3 with 0 items calls loadMoreComplete, and addPoints
                        // ignores the empty list.
                        if (page == 1) {
                            if (pointInfos.size() == 0) {
                                error_unknow.setVisibility(View.VISIBLE);
                                if (pointInfos.size() == 0) {
                                    mRefresh.loadMoreComplete();
                                }
                            } else {
                                error_unknow.setVisibility(View.GONE);
                                adapter.setPoints(pointInfos);
                            }

                        } else {
                            if (pointInfos.size() == 0) {
                                mRefresh.loadMoreComplete();
                            }
                            adapter.addPoints(pointInfos);
                            error_unknow.setVisibility(View.GONE);
                        }

                    } else if (pointInfoApiResult.getCode() == 502 || pointInfoApiResult.getCode() == 301) {
                        // Codes 502 and 301 open the login-required dialog; any other code only
                        // stops the refresh and loading indicators.
                        DialogHelper.showLoginRequiredDialog(this, pointInfoApiResult.getMsg(), getString(R.string.confirm), pointInfoApiResult.getCode());
                    }

                }, throwable -> {
                    dismissLoadingDialog();
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    handleError(throwable);
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Everything is reloaded each time the screen returns to the front, for example after the
        // point mall or invite screens.
        onRetry();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {


        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more requests the next page, and pull-down refresh starts again from page
                // 1.
                page++;
                loadPoints();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadPoints();

            }
        });

        // throttleFirst lets through only the first tap in each one-second window, so repeated
        // taps do not open several screens or send several sign-in requests.
        RxView.clicks(pointMall).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(this, PointMallActivity.class);
                    intent.putExtra("title", getString(R.string.point_mall));
                    startActivity(intent);
                });
        RxView.clicks(sign).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Checks the network first and shows a toast instead of making a request when
                    // there is no network.
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        showToast(getString(R.string.net_work_err_top));
                        return;
                    }

                    // Sign-in is sent only when the last score response had data with sign status
                    // 0; in every other case the tap does nothing.
                    if (userScore != null && userScore.getData() != null && userScore.getData().getSignSatus() == 0) {
                        showLoadingDialog();
                        User user = PrefsStore.getUser();
                        ApiRequests.signIn(user.getUserAccount(), user.getSid())
                                .subscribe(signInInfo -> {

                                    dismissLoadingDialog();
                                    if (signInInfo.getCode() == 200) {
                                        // After a successful sign-in, onRetry reloads the score,
                                        // the list and the rule, and the button is switched to the
                                        // streak text right away.
                                        onRetry();

                                        signtv.setVisibility(View.VISIBLE);
                                        sign.setVisibility(View.GONE);
                                        // The streak text is built as a prefix string, the day
                                        // count from the response and a day suffix string.
                                        signtv.setText(getString(R.string.sign_in_continuously) + signInInfo.getData().getSignDays() + getString(R.string.day));
                                        // Shows the points earned and the streak days; the
                                        // dialog's callback does nothing.
                                        DialogHelper.showThreeTextDialog(getActivity(), getString(R.string.get_points) + signInInfo.getData().getSignScore() + getString(R.string.get_points2), getString(R.string.sign_in_continuous) + signInInfo.getData().getSignDays() + getString(R.string.sign_in_continuous2), () -> {
                                        });
                                        loadPoints();
                                    } else {
                                        // On a failed sign-in, the message is shown and the button
                                        // comes back so the user can try again.
                                        showToast(signInInfo.getMsg());
                                        signtv.setVisibility(View.GONE);
                                        sign.setVisibility(View.VISIBLE);
                                    }
                                }, throwable -> {
                                    dismissLoadingDialog();
                                    showToast(getString(R.string.sign_in_failure));
                                    signtv.setVisibility(View.GONE);
                                    sign.setVisibility(View.VISIBLE);
                                });

                    }
                });
    }

    @Override
    protected void onRetry() {
        // The page must be reset before loadPoints so that the response replaces the list instead
        // of appending to it.
        page = 1;
        showLoadingDialog();
        User user = PrefsStore.getUser();
        loadUserScore(user);
        loadPoints();
        loadScoreRule();
    }

    /**
     * Each toolbar tap builds a new dialog and stores it here.
     */
    Dialog dialog;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The right toolbar text opens the score-rule dialog with the current scoreRule; its
        // invite action starts InviteFriendActivity.
        ToolbarHelper.setupRightTextBar(this, getString(R.string.mine_points), getString(R.string.points_info), v -> {
            ScoreRuleDialog.Builder builder = new ScoreRuleDialog.Builder(this, scoreRule);
            builder.setOnInviteListener(() -> {
                startActivity(new Intent(this, InviteFriendActivity.class));
            });
            dialog = builder.create(this);
            dialog.show();
        });
        mRefresh.setLastUpdateTimeRelateObject(getAppContext());
        pointRecyler.setLayoutManager(new LinearLayoutManager(this));
        // pointInfos is null here unless a load finished earlier; in that case the adapter creates
        // its own empty list.
        adapter = new PointRecordAdapter(this, pointInfos);
        pointRecyler.setAdapter(adapter);
    }


    @SuppressLint("CheckResult")
    private void loadUserScore(User user) {
        ApiRequests.getUserScore(user.getUserAccount(), user.getSid())
                .subscribe(response -> {
                    // Stored before the code is checked, so the sign-in handler sees even a failed
                    // response.
                    userScore = response;
                    if (response.getCode() == 200) {
                        // Other subscribers on RxBus get the new total.
                        RxBus.getInstance().post(new PointsEvent(response.getData().getScoreTotal()));
                        // Adding "" makes the int a String; setText(int) would treat the number as
                        // a resource id.
                        point.setText(response.getData().getScoreTotal() + "");
                        if (response.getData().getSignSatus() == 0) {
                            signtv.setVisibility(View.GONE);
                            sign.setVisibility(View.VISIBLE);
                        } else {
                            signtv.setVisibility(View.VISIBLE);
                            sign.setVisibility(View.GONE);
                            signtv.setText(getString(R.string.sign_in_continuously) + response.getData().getSignDays() + getString(R.string.day));
                        }

                        // An empty or null notice makes the bar INVISIBLE, so it still takes up
                        // its space in the layout.
                        if (TextUtils.isEmpty(response.getData().getNotice())) {
                            noticeLayout.setVisibility(View.INVISIBLE);
                        } else {
                            noticeLayout.setVisibility(View.VISIBLE);
                            notice.setTexts(new String[]{userScore.getData().getNotice()})
                                    .setSpeed("5")
                                    .setTextColor(getResources().getColor(R.color.white))
                                    .setMode(0)
                                    .prepare()
                                    .start();
                        }
                    } else if (response.getCode() == 502 || response.getCode() == 301) {
                        DialogHelper.showLoginRequiredDialog(this, response.getMsg(), getString(R.string.confirm), response.getCode());
                    } else {
                        signtv.setVisibility(View.GONE);
                        sign.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    signtv.setVisibility(View.GONE);
                    sign.setVisibility(View.VISIBLE);
                });
    }
}
