/*
 * Shows the answers to one consult, identified by the masterId and userAccount extras, and lets
 * the user post a new answer. initData reads the extras, sets the toolbar, and in free-consult
 * mode hides the input area, button and divider. loadData wires the live character count and the
 * throttled submit button. onRetry checks the network, shows loading and calls loadAnswers. A
 * successful submit clears the input and calls loadAnswers again to show the new answer.
 */
package com.zalravan.mft.app.mine.consult.consults;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.lawyer.lovereply.reply.ReplyAdapter;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.LoveAnswerInfo;
import com.zalravan.mft.utils.manager.CustomLinearLayoutManager;
import com.zalravan.mft.util.EditTextUtils;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UserReplyListActivity extends BaseActivity implements View.OnTouchListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.et_content_consult)
    EditText mEtContent;
    @BindView(R.id.tv_num_consult)
    TextView tvNum;
    @BindView(R.id.tv_total_consult)
    TextView tvTotal;
    @BindView(R.id.btn_submit_advice)
    Button mBtn;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.answer)
    RelativeLayout answerrl;

    ReplyAdapter replyAdapter;
    private String userAccount;
    /**
     * Consult id from the "masterId" extra, 0 when absent; sent to both the answers request and
     * submitEvaluation.
     */
    private long masterId;
    /**
     * From the "contentId" extra, 0 when absent, and passed only to submitEvaluation.
     */
    private int contentId;
    private int page = 1;
    /**
     * When true the screen is read-only: the answer area, button and divider are hidden.
     */
    private boolean isFromFreeConsult;

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Routes touches on the input to onTouch so a long text can scroll inside the page's
        // scroll view.
        mEtContent.setOnTouchListener(this);
        masterId = getIntent().getLongExtra("masterId",0);
        contentId = getIntent().getIntExtra("contentId",0);
        userAccount = getIntent().getStringExtra("userAccount");
        isFromFreeConsult = getIntent().getBooleanExtra("isFromFreeConsult",false);

        if (isFromFreeConsult) {
            ToolbarHelper.setupBarNoRight(this, getString(R.string.free_question), false, null);
            answerrl.setVisibility(View.GONE);
            mBtn.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else {
            ToolbarHelper.setupBarNoRight(this, getString(R.string.reply), false, null);
        }


        replyAdapter = new ReplyAdapter(this,new ArrayList<>());
        replyAdapter.setCompact(true);
        page = 1;
        CustomLinearLayoutManager cl = new CustomLinearLayoutManager(this);
        cl.setScrollEnabled(false);
        mRecycler.setLayoutManager(cl);
        mRecycler.setAdapter(replyAdapter);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When the input can scroll, the parent is told not to intercept, so drags scroll the
        // text; this is released on ACTION_UP. Returning false lets the EditText still handle the
        // touch itself.
        if (v.getId() == R.id.et_content_consult) {
            if (EditTextUtils.isScrollable(mEtContent)) {//调用方法判断是否为可以滚动的EditText
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    private void loadAnswers(){
        // Clears any earlier network error view before requesting.
        hideNetErrorView();
        ApiRequests.getLoveAnswersPage(masterId, userAccount).subscribe(result -> {
            dismissLoading();

            // Only code 200 counts as success; any other code shows the error layout.
            if (result.getCode() == 200) {
                List<LoveAnswerInfo> data = result.getData();
                // An empty result shows the empty state and leaves scrollView as it was.
                if (data.size() == 0) {
                    showEmpty();

                }else {
                    scrollView.setVisibility(View.VISIBLE);
                    replyAdapter.replaceData(data);
                }
            } else {
                showErrorLayout(2);
            }

        }, t -> {
            dismissLoading();
            showErrorLayout(2);
        });
    }

    @Override
    protected void loadData() {
        RxTextView.textChanges(mEtContent).subscribe(charSequence -> {
            // Counts the trimmed length, e.g. "  ab " gives 2 and enables the button, while only
            // spaces shows 0 and disables it.
            int len = charSequence.toString().trim().length();
            if (len > 0) {
                mBtn.setEnabled(true);
                tvNum.setText(len+"");
            }else {
                tvNum.setText("0");
                mBtn.setEnabled(false);
            }
        });


        // throttleFirst lets only the first tap in each second through, so a quick double tap
        // submits once.
        RxView.clicks(mBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // The untrimmed text is sent, although the button state depends on the trimmed length.
            String content = mEtContent.getText().toString();
            showLoading();
            User user = PrefsStore.getUser();
            ApiRequests.submitEvaluation(masterId, contentId, content, user.getUserAccount(), userAccount, user.getSid()).subscribe(result -> {
                dismissLoading();
                if (result.getCode() == 200) {
                    mEtContent.setText("");
                    // Success clears the input, which also resets the count to 0 and disables the
                    // button through the text watcher above.
                    page = 1;
                    //refresh
                    loadAnswers();
                }else if (result.getCode() == 502 || result.getCode() == 301) {
                    DialogHelper.showLoginRequiredDialog(this, result.getMsg(), getString(R.string.confirm), result.getCode());
                }else {
                    showToast(result.getMsg());
                }
            }, t -> {
                // A request failure shows the error layout rather than a toast.
                dismissLoading();
                showErrorLayout(2);
            });
        });
    }

    @Override
    protected void onRetry() {
        // Without a connection the no-network state is shown and the answers are not requested.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNoNetwork();
            return;
        }
        showLoading();
        loadAnswers();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_reply_list;
    }
}
