/*
 * Lists the replies for one item, identified by masterId, and, when opened with isFromMine, lets
 * the user write and send a reply. initData reads the intent extras and builds the adapter, popup
 * and keyboard observer. loadData then wires either the input bar or paged load-more, and onRetry
 * starts the first fetch. loadReplies picks the request from isFromMine, the stored user and the
 * intent account, then replaces or appends adapter rows. sendReply posts the text and reloads the
 * list on success.
 */
package com.zalravan.mft.app.lawyer.lovereply.reply;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.KeyboardHeightObserver;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.widget.popup.ReplyPopup;



import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class ReplyListActivity extends BaseActivity {
    private final String TAG = ReplyListActivity.class.getSimpleName();
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.answer)
    TextView tvAnswer;
    @BindView(R.id.paybtn)
    TextView paybtn;
    @BindView(R.id.answer_rl)
    RelativeLayout answerRl;
    private long masterId;
    private String userAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply_list;
    }

    ReplyAdapter replyAdapter;
    /**
     * Page requested in the paged mode. It starts at 1 and is raised only by load-more while the
     * device is online.
     */
    private int pageNum = 1;
    /**
     * Set once from the intent. True selects the single-request mode with an input bar; false
     * selects the paged read-only mode.
     */
    private boolean isFromMine = false;
    private String createTime;
    private KeyboardHeightObserver keyboardHelper;
    private ReplyPopup replyDialog;

    /**
     * Both modes share one result handler. The own-reply mode fetches one full answer page, and
     * the paged mode fetches pageNum using the default page size.
     */
    private void loadReplies() {
        hideNetErrorView();
        Observable call;
        if (isFromMine) {
            call = ApiRequests.getLoveAnswersPage(masterId, PrefsStore.getUser().getUserAccount
                    ());
        } else {
            User user = PrefsStore.getUser();
            // A null user, or a logged-in user whose role differs from platformType, queries with
            // the account passed in the intent. Everyone else uses the stored user's account.
            if (user == null || user.getRoleId() != AppConstants
                    .platformType) {
                call = ApiRequests.getLoveAnswers(masterId, userAccount,
                        pageNum, AppConstants.defaultPageSize);
            } else {
                call = ApiRequests.getLoveAnswers(masterId, PrefsStore.getUser().getUserAccount(), pageNum, AppConstants.defaultPageSize);
            }
        }
        // Only code 200 counts as success. Any other code, or a failed request, shows error layout
        // 2 and leaves the list unchanged.
        call.subscribe((Consumer<ApiResult>) result -> {

            if (result.getCode() == 200) {
                if (mRefresh != null) {
                    mRefresh.refreshComplete();
                }

                hideLoading();

                List replies = (List) result.getData();

                // An empty page 1 means there are no replies at all. An empty later page means
                // paging has reached the end, so only the load-more state is finished.
                if (replies.size() == 0) {
                    if (pageNum == 1) {
                        showNoData();
                    } else {
                        mRefresh.loadMoreComplete();
                    }
                } else {
                    // Own-reply results overwrite the rows, while paged results are appended; for
                    // example, page 2 with 10 rows follows the 10 rows of page 1.
                    if (isFromMine) {
                        replyAdapter.replaceData(replies);
                    } else {
                        replyAdapter.addData(replies);
                    }
                }

            } else {
                showErrorLayout(2);
            }
        }, e -> {
            hideLoading();
            showErrorLayout(2);
        });
    }

    /**
     * Closing the soft keyboard also dismisses the reply popup; opening it only logs.
     */
    private KeyboardHeightObserver.KeyboardListener keyboardListener = new KeyboardHeightObserver.KeyboardListener() {
        @Override
        public void onKeyboardShown(int height) {
            Log.d(TAG, "onSoftKeyboardOpened: ");
        }

        @Override
        public void onKeyboardHidden() {
            Log.d(TAG, "onSoftKeyboardClosed: ");
            if (replyDialog != null) {
                replyDialog.dismiss();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the listener added in loadData before teardown, so the observer stops calling
        // into this activity.
        keyboardHelper.removeListener(keyboardListener);
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        // Own-reply mode turns off pull-to-refresh and wires the input instead. Each click source
        // is throttled to one event per second, so rapid repeat taps are dropped.
        if (isFromMine) {
            mRefresh.setEnabled(false);
            RxView.clicks(tvAnswer)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {
                        if (replyDialog != null) {
                            replyDialog.show();
                        }
                    }, Throwable::printStackTrace);
            RxView.clicks(paybtn)
                    .throttleFirst(1L, TimeUnit.SECONDS).subscribe(aVoid -> {
                String content = tvAnswer.getText().toString();
                // Text longer than 500 characters is refused with a toast and never sent.
                if (content.length() > 500) {
                    showToast(getString(R.string.reply_toast));
                    return;
                }
                sendReply(content);
            });
        } else {
            // Paged mode handles only load-more; a pull-to-refresh starts but does nothing.
            mRefresh.setPtrHandler(new PtrDefaultHandler2() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {

                }

                @Override
                public void onLoadMoreBegin(PtrFrameLayout frame) {

                    boolean isConnected = NetworkUtils.isConnected(MyApplication.getInstance());
                    if (!isConnected) {
                        showNetErrorView();
                    } else {
                        // The page number grows only when online, so an offline attempt asks for
                        // the same page next time.
                        pageNum++;
                        loadReplies();
                    }
                }
            });
        }
        // Relies on keyboardHelper having been created in initData.
        keyboardHelper.addListener(keyboardListener);
    }

    @Override
    protected void onRetry() {
        // With no connection, only the network error is shown. Otherwise the list loads and the
        // verification request goes out for the stored user.
        boolean isConnected = NetworkUtils.isConnected(MyApplication.getInstance());
        if (!isConnected) {
            showNetError();
        } else {
            showLoading();
            loadReplies();
            logEmptyReplyNum(PrefsStore.getUser());
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing extras fall back to masterId 0 and to the paged read-only mode.
        masterId = getIntent().getLongExtra("masterId", 0);
        userAccount = getIntent().getStringExtra("userAccount");
        createTime = getIntent().getStringExtra("createTime");
        isFromMine = getIntent().getBooleanExtra("isFromMine", false);
        if (isFromMine) {
            answerRl.setVisibility(View.VISIBLE);
            ToolbarHelper.setupBarNoRight(this, getString(R.string.view_replies), false, null);
        } else {
            ToolbarHelper.setupBarNoRight(this, getString(R.string.reply), false, null);
        }
        replyAdapter = new ReplyAdapter(getActivity(), new ArrayList<>());
        // Set before the adapter is attached to the RecyclerView, so every row holder is built
        // compact.
        replyAdapter.setCompact(true);

        pageNum = 1;

        mRefresh.setLastUpdateTimeRelateObject(getAppContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecycler.setAdapter(replyAdapter);

        keyboardHelper = new KeyboardHeightObserver(parent);
        // The popup mirrors its text into tvAnswer and enables the send button only for non-empty
        // text. When isSend is true, the text is sent at once without a button press.
        replyDialog = new ReplyPopup(getActivity(), (text, isSend) -> {
            if (TextUtils.isEmpty(text)) {
                tvAnswer.setText("");
                paybtn.setEnabled(false);
            } else {
                tvAnswer.setText(text);
                paybtn.setEnabled(true);
                if (isSend) {
                    sendReply(text);
                }
            }
        });

    }

    /**
     * Posts the text with masterId, the intent account, the stored user's account and sid, and
     * createTime.
     */
    private void sendReply(String text) {
        User user = PrefsStore.getUser();
        showLoading();
        ApiRequests.submitAroundSth(masterId, userAccount, user.getUserAccount(), text, user.getSid(), createTime).subscribe((Consumer<ApiResult>)
                                                                                                                             result -> {
            hideLoading();
            if (result.getCode() == 200) {
                // On success the input is cleared and the send button disabled before the list is
                // reloaded.
                tvAnswer.setText("");
                paybtn.setEnabled(false);
                loadReplies();
                showToast(result.getMsg());
            } else {
                // Codes 502 and 301 open the login-required dialog with the server message and the
                // code; any other failure only shows the message.
                if (result.getCode() == 502 || result.getCode() ==
                        301) {
                    DialogHelper.showLoginRequiredDialog(this, result.getMsg(), getString(R.string.confirm), result.getCode());
                } else {
                    showToast(result.getMsg());
                }
            }
        }, e -> {
            hideLoading();
            showErrorLayout(2);
        });
    }

    /**
     * The result is only logged, and nothing is sent when no user is stored.
     */
    @SuppressLint("CheckResult")
    private void logEmptyReplyNum(User user) {
        if (user != null) {
            ApiRequests.requestVerification(user.getUserAccount(),
                    user.getSid()).subscribe(result -> {
                Log.d("ConsultListActivity", "emptyLawyerReplyNum >>>> code: " + result.getCode() + ", " +
                        "msg: " + result.getMsg());
            }, e -> {
                Log.d("ConsultListActivity", "empty lawyer reply num failed, throwable: " + e
                        .getMessage());
            });
        }
    }
}
