/*
 * Shows the related documents of one content item as a paged list inside the host detail screen
 * and opens the chosen document. initView casts the host to QuestionDetailActivity and installs an
 * empty adapter, initData reads "contentId" and loads page 1, and each pull-up in the refresh
 * layout raises the page and calls loadData again to append results. After every successful
 * response, the names of all items now in the adapter are passed to the host as its tag list, and
 * on later pages an active speech reading is resumed. A tapped item opens DocumentSendActivity
 * when its file already exists in the document folder and DocunmentDetailActivity otherwise; in
 * speaking mode the user must confirm this first.
 */
package com.zalravan.mft.app.home.details.document;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.details.DetailsModel;
import com.zalravan.mft.app.home.details.QuestionDetailActivity;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.FileNameUtils;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.dialog.DialogHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import zlc.season.rxdownload2.RxDownload;


public class DocumentFragment extends BaseFragment {

    @BindView(R.id.recycler_document)
    RecyclerView mRecycler;
    @BindView(R.id.refresh_document)
    PtrClassicFrameLayout mRefresh;

    private DocumentAdapter adapter;
    private String contentId;
    private QuestionDetailActivity activity;
    /**
     * Number of items asked for per request; with 5, page 2 covers the sixth to tenth item on the
     * server side.
     */
    private int pageSize = 5;
    /**
     * One-based page number; the value 1 marks a first load, which replaces the adapter contents
     * instead of appending to them.
     */
    private int page = 1;
    /**
     * Holds only the items of the latest response, not the whole list; the full list lives in the
     * adapter.
     */
    private List<DetailsModel.RelatedContentItem> items;
    List<String> relationNames;
    private RxDownload downloader;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_document;
    }

    /**
     * Requests the current page and either fills or extends the adapter; with no connection it
     * shows the network error and sends no request.
     */
    private void loadData() {
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNetError();
            return;
        }

        ApiRequests.getDetailsByType(page, contentId, pageSize)
                .subscribe(l -> {
                    Log.e("contentId", "getData: " + contentId);
                    Log.e("111", "getData: " + pageSize);
                    // The view may already be unbound when the response arrives, since unbinding
                    // sets mRefresh to null, so it is checked before use.
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    items = l.getData();
                    // On the first page an empty response shows the no-data state; a non-empty one
                    // replaces any earlier items.
                    if (page == 1) {
                        //第一次加载
                        if (items.size() == 0) {
                            showNoData();
                        } else {
                            if (items.size() == 0) {
                                mRefresh.loadMoreComplete();
                            }
                            adapter.setItems(items);
                        }
                    } else {
                        //不是第一次加载
                        if (items.size() == 0 && mRefresh != null) {
                            mRefresh.loadMoreComplete();
                        }
                        adapter.addItems(items);
                    }
                    // Built from every adapter item, not just this page, so after two full pages
                    // of 5 the host receives 10 names in list order.
                    relationNames =new ArrayList<>();
                    for (int i = 0; i < adapter.items.size(); i++) {
                        relationNames.add(adapter.items.get(i).getRelationName());
                    }
                    activity.setTagList(relationNames);
                    // Speech is resumed only after a load-more, and only while the host is both in
                    // speaking mode and actively speaking.
                    if(page!=1&&activity.isSpeakingMode&&activity.isSpeakActive){
                        activity.speechHelper.resume();
                    }

                }, throwable -> {
                    Log.e("DocumentFragment", "getData: request failed", throwable);
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    // Only a failed first page replaces the screen with an error; a failed later
                    // page just ends the refresh indicator.
                    if (page == 1) {
                        showError(throwable);
                    }
                });
    }


    @Override
    protected void initListener() {


        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(activity.isSpeakingMode) {
                    // State 0 is RecyclerView's idle state, so the speak buttons show once
                    // scrolling stops and hide while the list is dragged or settling.
                    if (newState == 0) {
                        activity.showSpeakButtons();
                    } else {
                        activity.hideSpeakButtons();
                    }
                }
            }
        });

        mRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is raised before the request, so loadData fetches the next page and its
                // success branch appends.
                page++;
                loadData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
        adapter.setClickListener((position, view) -> {
            // In speaking mode a tap first shows the stop icon and asks for confirmation;
            // confirming opens the document and resets the speech state, while cancelling calls
            // startSpeakingOrWarn.
            if(activity.isSpeakingMode){

                activity.showSpeakStopIcon();
                DialogHelper.showConfirmDialog(
                        activity,"是否结束语音朗读并跳转？", getString(R.string.confirm),
                        getString(R.string.cancel),
                        () -> {
                            DetailsModel.RelatedContentItem  item  =  adapter.getItem(position);
                            // The local name is built from the relation name and download path,
                            // the same two values the detail screen uses when saving the file, so
                            // this check finds files that screen downloaded.
                            String fileName= FileNameUtils.getFileName(item.getRelationName(),item.getDownloadPath());
                            if ((new File(AppConstants.documentDirPath + File.separator + fileName)).exists()) {
                                DocumentSendActivity.start(getActivity(), item.getRelationName(), item.getDownloadPath(), item.getRelationId());
                            } else {

                                // Not yet downloaded, so the detail screen gets the relation path
                                // with the URL suffix appended as its page address, plus the
                                // download and share addresses.
                                DocunmentDetailActivity.start(getActivity(), item.getRelationName(), item.getRelationPath() + ValidateUtils.getUrlSuffix(), item.getDownloadPath(), item.getRelationId(), item.getSharePath());
                            }

                            activity.resetSpeakState();

                        },
                        ()-> {
                            activity.startSpeakingOrWarn();
                        }


                );
            }
            else{
                DetailsModel.RelatedContentItem item = adapter.getItem(position);
                String fileName=FileNameUtils.getFileName(item.getRelationName(),item.getDownloadPath());
                if ((new File(AppConstants.documentDirPath + File.separator + fileName)).exists()) {
                    DocumentSendActivity.start(getActivity(), item.getRelationName(), item.getDownloadPath(), item.getRelationId());
                } else {
                    DocunmentDetailActivity.start(getActivity(), item.getRelationName(), item.getRelationPath() + ValidateUtils.getUrlSuffix(), item.getDownloadPath(), item.getRelationId(), item.getSharePath());
                }
            }
        });

    }


    @Override
    protected void initData() {
         downloader = RxDownload.getInstance(getContext());
        // The fragment must be created with an arguments bundle; page is reset so the first
        // request replaces the list.
        contentId = getArguments().getString("contentId");
        page = 1;
        loadData();

    }

    @Override
    protected void initView(View view) {
        // The host must be a QuestionDetailActivity, otherwise this cast throws; the speech and
        // tag calls all go through it.
        activity = (QuestionDetailActivity) getActivity();
        page = 1;
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no items; the first successful loadData supplies them through setItems.
        adapter = new DocumentAdapter(getContext(), null);
        mRecycler.setAdapter(adapter);


    }
}
