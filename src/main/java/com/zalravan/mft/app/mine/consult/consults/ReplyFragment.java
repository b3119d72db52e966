/*
 * Shows a paged list of replies fetched with getConsultList using type 2, with the same paging as
 * ConsultFragment: pull-down and becoming visible reset to page 1, and pull-up loads the next
 * page. Alongside the adapter it keeps its own replies list, so an item click can read the entry
 * at the clicked position. A click sends submitWithTimestamp for that entry's master id when
 * online and then opens ReplyListActivity with the entry's details. Loading goes through the host
 * cast to ConsultListActivity.
 */
package com.zalravan.mft.app.mine.consult.consults;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.lawyer.lovereply.reply.ReplyListActivity;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.model.ConsultInfo;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

public class ReplyFragment extends BaseFragment{

    @BindView(R.id.recycler_consult)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_consult)
    PtrClassicFrameLayout mRefresh;

    private ConsultReplyAdapter adapter;
    /**
     * Mirrors the adapter's rows: it is cleared on page 1 and appended for every page, and the
     * click handler indexes it by adapter position.
     */
    private List<ConsultInfo.DataBean> replies = new ArrayList<>();
    /**
     * 1-based page sent to getConsultList; page 1 replaces the list and later pages append to it.
     */
    private int pageNum = 1;
    /**
     * Host set in onAttach and cast to ConsultListActivity on each load.
     */
    private Context context;

    @SuppressLint("CheckResult")
    private void loadReplies() {
        // Without a network connection the no-network state is shown and no request is made.
        if(!NetworkUtils.isConnected(MyApplication.getInstance())){
            showNoNetwork();
            return;
        }
        ((ConsultListActivity)context).showLoading();

        ApiRequests
                .getConsultList(pageNum, 2, AppConstants.defaultPageSize)
                .subscribe(result -> {
                    ((ConsultListActivity)context).dismissLoading();
                    // mRefresh is null once the bindings are cleared, so a late response must not
                    // touch it.
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    List<ConsultInfo.DataBean> consultInfos = result.getData();
                    // Clearing before the append keeps only the current pages, e.g. pages 1 and 2
                    // of 10 items give 20 entries, and a new pull-down goes back to 10.
                    if (pageNum == 1) {
                        replies.clear();
                    }
                    replies.addAll(consultInfos);
                    if (pageNum == 1) {
                        // On an empty page 1, replies and the adapter are both emptied, so
                        // positions stay in step.
                        if (consultInfos.size() == 0) {
                           adapter.replaceData(consultInfos);
                           showEmpty();
                        }else {
                            if (consultInfos.size() == 0) {
                                mRefresh.loadMoreComplete();
                            }
                            adapter.replaceData(consultInfos);
                        }

                    }else {
                        // An empty later page calls loadMoreComplete() on the refresh layout.
                        if (consultInfos.size() == 0 && mRefresh != null) {
                            mRefresh.loadMoreComplete();
                        }
                        // Later pages append to the adapter just as they were appended to replies.
                        adapter.addData(consultInfos);
                    }

                }, throwable -> {
                    ((ConsultListActivity)context).dismissLoading();
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    // On failure the user gets a toast and the error layout; pageNum stays at the
                    // value the caller set.
                    showToast(getString(R.string.net_work_err_toast));
                    showUnknownErrorLayout();
                });

    }


    @Override
    protected void initListener() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            // load the next page
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Incremented before the request so loadReplies asks for the next page.
                pageNum ++;
                loadReplies();
            }

            // reload from the first page
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                pageNum = 1;
                loadReplies();
            }
        });
        // The position comes from the adapter and is used to index replies, so both must hold the
        // same rows in the same order.
        adapter.setItemClickListener((position, view) -> {
            // The timestamp request is sent only when online and its result is ignored; the reply
            // screen opens either way.
            if (NetworkUtils.isConnected(getActivity())) {
                ApiRequests
                        .submitWithTimestamp(PrefsStore.getUser().getUserAccount(), replies.get(position).getMasterId())
                        .subscribe(result -> {
                            result.getCode();
                        }, throwable -> {
                        });
            }

            Intent intent = new Intent(getActivity(),ReplyListActivity.class);
            intent.putExtra("masterId",replies.get(position).getMasterId());
            intent.putExtra("userAccount",replies.get(position).getUserAccount());
            intent.putExtra("createTime",replies.get(position).getCreateTime());
            // isFromMine tells ReplyListActivity that it was opened from this list.
            intent.putExtra("isFromMine",true);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        loadReplies();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 1 only when the fragment becomes visible.
        if (!hidden) {
            pageNum = 1;
            loadReplies();
        }
    }

    @Override
    protected void initView(View view) {
        mRefresh.setLastUpdateTimeRelateObject(getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with null data; rows arrive through replaceData and addData in loadReplies.
        adapter = new ConsultReplyAdapter(getContext(), null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consult_free;
    }
}
