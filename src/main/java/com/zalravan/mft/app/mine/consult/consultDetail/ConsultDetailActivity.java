/*
 * Shows one posted question with its replies. The question text, type and date arrive as Intent
 * extras and fill a header view, while the replies are fetched from the server and listed below
 * that header. initData reads the extras, picks the toolbar title and builds the header; loadData
 * then wires the expand button, so it needs the header views that initData assigned. onRetry shows
 * the loading state and calls requestConsultDetail, which on success builds a new ReplyListAdapter
 * with the header and sets it on the list, and on failure shows the error layout.
 */
package com.zalravan.mft.app.mine.consult.consultDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.lawyer.lovereply.detail.ReplyListAdapter;
import com.zalravan.mft.app.mine.consult.consults.UserReplyListActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.util.toolbar.ToolbarHelper;

import java.util.List;

/**
 * 发布的提问回复详情页
 */

public class ConsultDetailActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * Read from the "masterId" extra, 0 when absent; it keys the detail request and is passed on
     * to the per-replier screen.
     */
    private long masterId;
    private int contentId;
    private String content, consultType, userName, date, imageUrl;
    /**
     * True when opened from the free consult flow; it chooses the toolbar title and is passed on
     * to UserReplyListActivity.
     */
    private boolean fromFreeConsult;
    private String userAccount;
    private int page = 1;

    View headerView;
    TextView typeView, dateView, contentView, expandButton;
    ReplyListAdapter adapter;
    boolean expanded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consult_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        masterId = getIntent().getLongExtra("masterId", 0);
        contentId = getIntent().getIntExtra("contentId", 0);
        content = getIntent().getStringExtra("content");
        consultType = getIntent().getStringExtra("type");
        userName = getIntent().getStringExtra("name");
        date = getIntent().getStringExtra("date");
        imageUrl = getIntent().getStringExtra("image");
        fromFreeConsult = getIntent().getBooleanExtra("isFromFreeConsult", false);
        userAccount = getIntent().getStringExtra("userAccount");
        if (fromFreeConsult) {
            ToolbarHelper.setupBarNoRight(this, getString(R.string.free_question), false, null);
        } else {
            ToolbarHelper.setupBarNoRight(this, getString(R.string.view_replies), false, null);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getAppContext());
        mRecycler.setLayoutManager(layoutManager);

        //setup header view
        headerView = LayoutInflater.from(this).inflate(R.layout.header_consult_reply, mRecycler, false);
        typeView = headerView.findViewById(R.id.type);
        contentView=headerView.findViewById(R.id.content);
        expandButton=headerView.findViewById(R.id.btn);
        dateView=headerView.findViewById(R.id.date);
        contentView.setText(content);
        // An empty or missing type hides the type label instead of showing blank text.
        if (TextUtils.isEmpty(consultType)) {
            typeView.setVisibility(View.GONE);
        } else {
            typeView.setText(consultType);
        }
        dateView.setText(TimeUtils.formatDate(date));
        ValidateUtils.setupExpandButton(contentView,expandButton,5,"查看全文");
    }


    @Override
    protected void loadData() {
        expandButton.setOnClickListener(v -> {
            if(!expanded) {
                // Expanding replaces the line limit with a height limit equal to the full screen
                // height in pixels; collapsing restores the five-line limit.
                contentView.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                expandButton.setText("收起");
                expanded=true;
            }else{
                contentView.setMaxLines(5);
                expandButton.setText("查看全部");
                expanded=false;
            }
        });
    }

    private void requestConsultDetail() {
        ApiRequests.getConsultDetails(masterId,1)
                .subscribe(response -> {
                    hideLoading();
                    List<ConsultDetailResponse.ConsultDetailItem> data = response.getData();
                    // A fresh adapter is built on every successful response, so a retry replaces
                    // the list rather than appending to it.
                    adapter = new ReplyListAdapter(this,data);
                    adapter.setHeaderView(headerView);
                    mRecycler.setAdapter(adapter);

                    // The click handler is only installed when replies came back; clicking one
                    // opens the reply list for that reply's replier, sent under the "userAccount"
                    // extra.
                    if(data.size()!=0){
                        adapter.setOnItemClickListener((position,view)->{
                            Intent intent = new Intent(this, UserReplyListActivity.class);
                            intent.putExtra("masterId", masterId);
                            intent.putExtra("contentId", contentId);
                            intent.putExtra("isFromFreeConsult", fromFreeConsult);
                            intent.putExtra("userAccount", data.get(position).getReplier());
                            startActivity(intent);
                        });
                    }
                    
                },error->{
                    hideLoading();
                    showErrorLayout(2);
                });
    }

    @Override
    protected void onRetry() {
        showLoading();
        requestConsultDetail();
    }
}
