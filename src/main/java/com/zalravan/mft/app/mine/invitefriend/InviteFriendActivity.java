/*
 * Shows an invite-friends screen with two parts: a four-icon grid of share targets, and a paged
 * list of users invited by the stored account. Pull-down on mRefresh sets page to 1 and reloads.
 * Pull-up increments page and appends. Both go through loadInviteResult, and its error path steps
 * page back. Tapping an icon maps its grid position to a SHARE_MEDIA target and shares shareUrl.
 * onRetry sets shareUrl, as does onActivityResult after a return from LoginActivity. loadData uses
 * inviteWayAdapter, which initData creates. The atBottom flag connects a scroll listener on the
 * outer NestedScrollView with a touch listener on the result list.
 */
package com.zalravan.mft.app.mine.invitefriend;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.share.ShareHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.listener.ViewCallback;
import com.zalravan.mft.model.InviteResultInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

public class InviteFriendActivity extends BaseActivity {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.recycler_invite_way)
    RecyclerView recyclerInviteWay;
    @BindView(R.id.tv_invite_result)
    TextView tvInviteResult;
    @BindView(R.id.recycler_invite_result)
    RecyclerView recyclerInviteResult;
    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;


    /**
     * Holds the link shared by every icon tap; onRetry and onActivityResult set it from the
     * logged-in user's account.
     */
    private String shareUrl;
    private final String tag = InviteFriendActivity.class.getSimpleName();
    private InviteWayAdapter inviteWayAdapter;
    private InviteResultAdapter inviteResultAdapter;
    /**
     * Holds the 1-based page sent to the server. The refresh handler sets it to 1, pull-up
     * increments it before the request, and the error callback decrements it.
     */
    private int page = 1;
    /**
     * Written by the scroll listener in initData and read by the result list's touch listener.
     */
    private boolean atBottom;

    /**
     * The same helper is passed to inviteWayAdapter, so icon dimming and click checks use the same
     * install lookup; onDestroy releases it.
     */
    ShareHelper shareManager = new ShareHelper(InviteFriendActivity.this);


    @SuppressLint("CheckResult")
    private void loadInviteResult() {
        // Without a network it only shows a toast and returns before showLoading, so no request is
        // made.
        if (!NetworkUtils.isNetworkAvailable(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        // The user is read from PrefsStore on every call; onRetry and onActivityResult check
        // isLoggedIn before calling.
        User user = PrefsStore.getUser();
        ApiRequests.getInviteResult(user.getUserAccount(), user.getSid(), page, AppConstants.defaultPageSize)
                .subscribe(new Consumer<InviteResultInfo>() {
                    @Override
                    public void accept(InviteResultInfo inviteResultBean) {
                        hideLoading();
                        // Ends the pull-to-refresh state before the list is updated, whatever
                        // the page or the result.
                        if (mRefresh != null) {
                            mRefresh.refreshComplete();
                        }
                        // Code 200 is success. The summary text puts total and totalScore between
                        // three string resources, e.g. total 3 and score 30 become invite_result1
                        // + 3 + invite_result2 + 30 + invite_result3.
                        if (inviteResultBean.getCode() == 200) {
                            tvInviteResult.setText(getString(R.string.invite_result1) + inviteResultBean.getTotal() + getString(R.string.invite_result2) + inviteResultBean.getTotalScore() + getString(R.string.invite_result3));
                            List<InviteResultInfo.DataBean> data = inviteResultBean.getData();
                            // On the first page the adapter's contents are replaced only when data
                            // is non-empty, so an empty first page leaves the old list shown.
                            if (page == 1) {
                                if (data.size() != 0) {
                                    if (data.size() == 0) {
                                        mRefresh.loadMoreComplete();
                                    }
                                    inviteResultAdapter.setData(data);
                                }
                            } else {
                                // A later page that comes back empty calls loadMoreComplete() on the refresh
                                // layout before the (no-op) append.
                                if (data.size() == 0) {
                                    mRefresh.loadMoreComplete();
                                }
                                inviteResultAdapter.appendData(data);
                            }
                        } else if (inviteResultBean.getCode() == 502 || inviteResultBean.getCode() == 301) {
                            DialogHelper.showLoginRequiredDialog(getActivity(), inviteResultBean.getMsg(), getString(R.string.confirm), inviteResultBean.getCode());
                        } else {
                            showToast(inviteResultBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors hide the loading state, complete the refresh layout, step back a
                        // page advanced by pull-up, and log.
                        hideLoading();
                        if (mRefresh != null) {
                            mRefresh.refreshComplete();
                        }
                        // Only pages past the first are stepped back, so page never goes below 1
                        // here.
                        if (page > 1) {
                            page--;
                        }
                        Log.e(tag, "showAroundListView throwable: " + throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareManager != null) {
            shareManager.handleActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 1 && PrefsStore.isLoggedIn()) {
            shareUrl = "https://invite.example//fzps/invitation/t/invitation_1_t.html?userAccount=" + PrefsStore.getUser().getUserAccount();
            loadInviteResult();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareManager != null) {
            shareManager.releaseSdk();
        }
    }

    @Override
    protected void onResume() {
        // Rebuilding the icon array on each resume re-runs binding, so the icon alpha reflects
        // apps installed or removed while the screen was away.
        super.onResume();
        inviteWayAdapter.loadIcons();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void loadData() {
        // Pull-down and pull-up both call loadInviteResult; only the page value differs.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Pull-up loads the next page; page is advanced before the request and stepped
                // back if the request fails.
                page++;
                loadInviteResult();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                page = 1;
                loadInviteResult();
            }
        });

        // Grid positions follow the icon order in loadIcons: 0 WEIXIN, 1 QQ, 2 WEIXIN_CIRCLE, 3
        // QZONE. Taps on QQ targets without QQ installed, or WEIXIN targets without WEIXIN
        // installed, return silently, matching the dimmed icons. For example, pos 2 with WEIXIN
        // installed shares to WEIXIN_CIRCLE.
        inviteWayAdapter.setOnItemClickListener(new ViewCallback() {
            @Override
            public void accept(int pos, View v) {
                Log.e(tag, "1111");
                if ((pos == 1 || pos == 3) && !shareManager.isInstalled(SHARE_MEDIA.QQ))
                    return;
                if ((pos == 0 || pos == 2) && !shareManager.isInstalled(SHARE_MEDIA.WEIXIN))
                    return;
                Log.e(tag, "2222");
                SHARE_MEDIA shareType = null;
                switch (pos) {
                    case 0:
                        shareType = SHARE_MEDIA.WEIXIN;
                        break;
                    case 1:
                        shareType = SHARE_MEDIA.QQ;
                        break;
                    case 2:
                        shareType = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case 3:
                        shareType = SHARE_MEDIA.QZONE;
                        break;
                }
                if (shareManager != null) {
                    shareManager.shareWeb(shareType,
                            getString(R.string.share_invite_title),
                            getString(R.string.share_invite_intro),
                            shareUrl);
                }
            }

        });
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onRetry() {
        if (PrefsStore.isLoggedIn()) {
            shareUrl = "https://invite.example//fzps/invitation/t/invitation_1_t.html?userAccount=" + PrefsStore.getUser().getUserAccount();
            loadInviteResult();
        } else {
            Intent intent = new Intent(InviteFriendActivity.this, LoginActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData(Bundle savedInstanceState) {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view is at its bottom when scrollY equals content height minus
                // viewport height. For example, content of 2000 px in a 1200 px viewport sets
                // atBottom only at scrollY 800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    atBottom = true;
                } else {
                    atBottom = false;
                }
            }
        });
        recyclerInviteResult.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 接管滑动事件
                if (atBottom) {
                    // At the bottom, the scroll view is told not to intercept, so drags scroll the
                    // inner list; returning false leaves the event to the RecyclerView's own
                    // handling.
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                    InviteFriendActivity.this.onWindowFocusChanged(true);
                    recyclerInviteResult.setFocusable(true);
                    recyclerInviteResult.setFocusableInTouchMode(true);
                } else {
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        ToolbarHelper.setupBarNoRight(InviteFriendActivity.this, getString(R.string.invite_friend), false, null);
        // Four columns hold the four share icons in one row.
        recyclerInviteWay.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        inviteWayAdapter = new InviteWayAdapter(InviteFriendActivity.this, recyclerInviteWay, shareManager);
        recyclerInviteWay.setAdapter(inviteWayAdapter);

        // The summary shows zero counts until the first successful load replaces it.
        tvInviteResult.setText(getString(R.string.invite_result1) + "0" + getString(R.string.invite_result2) + "0" + getString(R.string.invite_result3));
        recyclerInviteResult.setLayoutManager(new LinearLayoutManager(InviteFriendActivity.this));
        // Passing null makes the adapter start with its own empty list.
        inviteResultAdapter = new InviteResultAdapter(InviteFriendActivity.this, recyclerInviteResult, null);
        recyclerInviteResult.setAdapter(inviteResultAdapter);
    }


}
