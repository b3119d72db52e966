/*
 * Shows the signed-in user's messages in a pull-to-refresh list and opens a tapped message as a
 * web page. initData builds the empty adapter, and loadData then wires refresh, load-more and item
 * clicks. Each of those ends in loadMessages, which fetches a token, then the list, and hands both
 * to the adapter. Paging grows pageSize while pageNumber stays 1, so every load refetches the
 * whole list so far. clickedPosition links an item tap to onActivityResult, which marks that row
 * read.
 */
package com.zalravan.mft.app.mine.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.WebViewActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

//消息列表
public class MessageListActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.error_net)
    TextView errorNet;

    /**
     * The last list returned by the server. The adapter holds the same MessageInfo objects, so
     * changing one here changes what its row shows.
     */
    private List<MessageInfo> messages;
    private int pageSize = AppConstants.defaultPageSize;
    /**
     * Never changed here, so every request asks for the first page.
     */
    private int pageNumber = 1;
    private int clickedPosition = 0;
    MessageListAdapter adapter;

    /**
     * Checks the network first, fetches a token, then fetches the list; the list does not update
     * when the token call's code is not 200.
     */
    public void loadMessages(){
        // When offline during a pull, this shows the inline error text and stops the spinner;
        // otherwise it switches to the full network error view. No request is made in either case.
        if (!NetworkUtils.isNetworkConnected(MyApplication.getInstance())){
            if (mRefresh.isRefreshing()){
                errorNet.setVisibility(View.VISIBLE);
                if (mRefresh != null) {
                    mRefresh.refreshComplete();//停止刷新
                }
            }else {
                showNetError();
            }
            return;
        }
        final String userAccount = PrefsStore.getUser().getUserAccount();
        ApiRequests.getRemoteToken()
                .subscribe(result -> {
                    // A non-200 token result stops the pull and shows an error.
                    if (result.getCode()==200) {
                        final String token = result.getData();
                        ApiRequests.getMessageList(userAccount, pageNumber, pageSize)
                                .subscribe(result1 -> {
                                    showContent();
                                    errorNet.setVisibility(View.GONE);
                                    if (mRefresh != null) {
                                        mRefresh.refreshComplete();//停止刷新
                                    }
                                    // A total of zero shows the empty view. The adapter keeps its
                                    // old rows because nothing is passed to it.
                                    if (result1.getTotal() == 0) {
                                        showNoData();
                                    } else {
                                        messages = result1.getData();
                                        // Because each request refetches from page 1, an unchanged
                                        // count means nothing new arrived. For example, with a
                                        // page size of 10 and 10 rows shown, load-more asks for
                                        // 20. If 10 come back, the counts match and loading more
                                        // is ended.
                                        if (messages.size() == adapter.getItemCount()){//说明没有加载更多数据了
                                            mRefresh.loadMoreComplete();
                                        }
                                        // The server time is passed into the adapter's timeFormat
                                        // slot, and each row's time is counted from it.
                                        adapter.updateMessages(messages, token);
                                    }
                                }, throwable -> showError(throwable));
                    } else {
                        if (mRefresh != null) {
                            mRefresh.refreshComplete();//停止刷新
                        }
                        hideLoading();
                        showErrorLayout(unknownErrorType);
                    }
                    }, throwable -> showError(throwable));

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code, marking the last tapped row as read and redrawing
        // only that row.
        messages.get(clickedPosition).setIsUnRead(1);
        adapter.notifyItemChanged(clickedPosition);//已读
    }

    @Override
    protected void loadData() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more widens the window instead of advancing the page: with a page size of
                // 10 it asks for 10, then 20, then 30.
                pageSize = pageSize + AppConstants.defaultPageSize;
                loadMessages();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh resets the window to a single page.
                pageSize = AppConstants.defaultPageSize;
                loadMessages();
            }
        });
        // The adapter attaches this listener only to row views created after this call.
        adapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MessageInfo data, int position) {
                clickedPosition = position;
                Intent intent = new Intent(MessageListActivity.this, WebViewActivity.class);
                intent.putExtra("title","消息");
                // The web page gets the message link with the user account and channel code
                // appended; the share link gets only the account. Both add their parameters with
                // &, extending a query string on the stored link.
                intent.putExtra("url", data.getMessageURL() + "&userAccount=" + PrefsStore.getUser().getUserAccount() +
                        "&channelCode=" + AppConstants.channelCode);
                intent.putExtra("shareUrl", data.getMessageURL() + "&userAccount=" + PrefsStore.getUser().getUserAccount());
                startActivityForResult(intent,0);

            }
        });
    }

    @Override
    protected void onRetry() {
        showLoading();
        loadMessages();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.message), false, null);
        mRefresh.setLastUpdateTimeRelateObject(getAppContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getAppContext()));
        // The adapter starts with its own empty list, so rows appear only after updateMessages.
        adapter = new MessageListAdapter(getAppContext(), null);
        mRecycler.setAdapter(adapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }
}
