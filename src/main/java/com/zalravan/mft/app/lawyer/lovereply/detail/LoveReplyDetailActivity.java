/*
 * Shows one consultation question as a header above its replies and lets the user write and send a
 * reply. initData reads the question's fields from the launching Intent, fills the header view and
 * builds the reply popup. loadData then wires the expand toggle, the answer field, the send button
 * and the keyboard listener. Sending goes through sendReply, and on success loadReplies rebuilds
 * the adapter with the same header on top. The popup callback, the send button and sendReply all
 * use tvAnswer as the reply draft and paybtn's enabled state as whether a draft exists.
 */
package com.zalravan.mft.app.lawyer.lovereply.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.lawyer.lovereply.reply.ReplyListActivity;
import com.zalravan.mft.app.mine.consult.consultDetail.ConsultDetailResponse;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.KeyboardHeightObserver;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.widget.CircleImageView;
import com.zalravan.mft.widget.popup.ReplyPopup;


import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class LoveReplyDetailActivity extends BaseActivity {

    private final String TAG = LoveReplyDetailActivity.class.getSimpleName();

    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.paybtn)
    TextView paybtn;
    @BindView(R.id.answer_rl)
    RelativeLayout answerContainer;
    @BindView(R.id.answer)
    TextView tvAnswer;


    View headerView;
    CircleImageView avatarView;
    TextView nameView;
    TextView typeView;
    TextView contentView;
    TextView dateView;
    TextView expandButton;
    private int pageIndex = 1;
    /**
     * Question id read from the Intent, 0 when the extra is absent; it is sent with both the reply
     * submission and the reply fetch.
     */
    private long masterId;

    /**
     * Raw creation time from the Intent: the header shows it through TimeUtils.formatDate, while
     * sendReply passes the unformatted string to the request.
     */
    private String date;

    private String image;

    /**
     * Account of the question's asker, sent as the first account to submitAroundSth; the replying
     * user's own account comes from PrefsStore in sendReply.
     */
    private String userAccount;

    private String userName;

    private String type;

    private String content;

    private KeyboardHeightObserver keyboardHelper;

    private ReplyPopup commentDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_love_reply_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        masterId = getIntent().getLongExtra("masterId", 0L);
        content = getIntent().getStringExtra("content");
        type = getIntent().getStringExtra("type");
        userName = getIntent().getStringExtra("name");
        date = getIntent().getStringExtra("date");
        image = getIntent().getStringExtra("image"); //获取用户问题的图像
        userAccount = getIntent().getStringExtra("userAccount");
        ToolbarHelper.setupBarNoRight(this, getString(R.string.love_reply), false, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getAppContext());
        mRecycler.setLayoutManager(layoutManager);
        // Inflated against mRecycler for its layout params but not attached, because loadReplies
        // hands this same view to each new adapter as its header.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_love_reply, mRecycler, false);
        avatarView = headerView.findViewById(R.id.icon);
        nameView = headerView.findViewById(R.id.name);
        typeView = headerView.findViewById(R.id.type);
        contentView = headerView.findViewById(R.id.content);
        expandButton = headerView.findViewById(R.id.btn);
        dateView =headerView.findViewById(R.id.date);
        contentView.setText(content);
        nameView.setText(userName);
        // A null or empty type hides the label instead of leaving an empty tag in the header.
        if(!TextUtils.isEmpty(type)){
            typeView.setText(type);
        }else { //如果无法获取到类型
            typeView.setVisibility(View.GONE);
        }
        dateView.setText(TimeUtils.formatDate(date));
        ImageLoader.loadImage(this, image, avatarView, R.mipmap.ic_avatar_woman);
        ValidateUtils.setupExpandableText(contentView, expandButton, 5, "查看全文");
        keyboardHelper = new KeyboardHeightObserver(parent);
        // Popup callback: empty text clears tvAnswer and disables paybtn even when send is true,
        // so nothing is submitted. Non-empty text is copied into tvAnswer and enables paybtn, and
        // with send true it is submitted straight away.
        commentDialog =new ReplyPopup(getActivity(), (text, send) -> {
            if(TextUtils.isEmpty(text)) {
                tvAnswer.setText("");
                paybtn.setEnabled(false);
            } else {
                tvAnswer.setText(text);
                paybtn.setEnabled(true);
                if(send) {
                    sendReply(text);
                }
            }
        });
    }

    @Override
    protected void onRetry() {
        showLoading();
        loadReplies();
    }

    @Override
    protected void loadData() {

        // Expanding lifts the line cap by setting a max height equal to the screen height in
        // pixels; collapsing restores the 5-line cap. The expanded field records which state is
        // current and starts false.
        expandButton.setOnClickListener(view -> {
            if(!expanded) {
                contentView.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                expandButton.setText("收起");
                expanded = true;
            } else {
                contentView.setMaxLines(5);
                expandButton.setText("查看全部");
                expanded = false;
            }
        });

        // throttleFirst keeps only the first click in each one-second window, so a quick double
        // tap opens the popup once.
        RxView.clicks(tvAnswer).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(click -> {
                    if(commentDialog != null) {
                        commentDialog.show();
                    }
                }, Throwable::printStackTrace);

        // The length check runs before any request: a 501-character draft shows the toast and
        // returns, while a 500-character draft goes on to sendReply.
        RxView.clicks(paybtn).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(click -> {
                    String content = tvAnswer.getText().toString();
                    if (content.length() > 500) {
                        showToast(getString(R.string.reply_toast));
                        return;
                    }
                    sendReply(content);
        });
        // Registered here and removed in onDestroy; both calls use the same keyboardListener
        // instance, so the removal matches the registration.
        keyboardHelper.addListener(keyboardListener);
    }

    /**
     * Shows loading, then submits the draft with the question id, both accounts, the user's sid
     * and the raw date. Code 200 clears the draft, disables paybtn, refetches replies and hides
     * any error layout. Codes 502 and 301 open the login-required dialog with that code. Any other
     * code, or a failed request, only shows a toast. hideLoading runs on every path.
     */
    private void sendReply(String content) {
        showLoading();
        User user = PrefsStore.getUser();
        ApiRequests.submitAroundSth(masterId, userAccount, user.getUserAccount(), content, user.getSid(), date)
                .subscribe(response -> {
                    hideLoading();
                    if(response.getCode() == 200) {
                        tvAnswer.setText("");
                        paybtn.setEnabled(false);
                        loadReplies();
                        hideErrorLayout();
                        showToast(response.getMsg());
                    } else if(response.getCode() == 502 || response.getCode() == 301) {
                        DialogHelper.showLoginRequiredDialog(this, response.getMsg(), getString(R.string.confirm), response.getCode());
                    } else {
                        showToast(response.getMsg());
                    }
                }, throwable -> {
                    hideLoading();
                    showToast(getString(R.string.net_work_err_toast));
                });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the addListener call in loadData and runs before the superclass teardown.
        keyboardHelper.removeListener(keyboardListener);
        super.onDestroy();
    }

    boolean expanded = false;

    /**
     * Replaced with a new instance on each loadReplies call rather than updated in place.
     */
    ReplyListAdapter adapter;

    /**
     * Hiding the soft keyboard also dismisses the reply popup; showing it only logs.
     */
    private KeyboardHeightObserver.KeyboardListener keyboardListener = new KeyboardHeightObserver.KeyboardListener() {
        @Override
        public void onKeyboardShown(int height) {
            Log.d(TAG, "onSoftKeyboardOpened: ");
        }

        @Override
        public void onKeyboardHidden() {
            Log.d(TAG, "onSoftKeyboardClosed: ");
            if(commentDialog != null) {
                commentDialog.dismiss();
            }
        }
    };

    /**
     * Always fetches page 1 of the question's replies. It builds a fresh adapter with the header
     * attached before checking the size, so an empty result still shows the header alongside
     * showNoData. Item clicks are wired only when the list is non-empty.
     */
    private void loadReplies() {
        ApiRequests.getConsultDetails(masterId, 1).subscribe(response -> {
            hideLoading();
            List<ConsultDetailResponse.ConsultDetailItem> datalist = response.getData();
            adapter = new ReplyListAdapter(this, datalist);
            adapter.setHeaderView(headerView);
            mRecycler.setAdapter(adapter);
            if(datalist.size()==0){
                showNoData();
            }else{
                adapter.setOnItemClickListener((i, view) -> {
                    Intent intent = new Intent(this, ReplyListActivity.class);
                    intent.putExtra("masterId", masterId);
                    // The clicked reply's replier is sent under the userAccount key, together with
                    // that reply's creation time and the question id.
                    intent.putExtra("userAccount", datalist.get(i).getReplier());
                    intent.putExtra("createTime", datalist.get(i).getCreateTime());
                    startActivity(intent);
                });
            }

        }, throwable -> {
            hideLoading();
            showErrorLayout(2);
        });
    }

}
