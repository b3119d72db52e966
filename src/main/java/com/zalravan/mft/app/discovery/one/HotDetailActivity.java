/*
 * Detail screen that shows a web page above a comment list inside one NestedScrollView. initData
 * sets up the toolbar, the list and the WebView settings. loadData installs the WebViewClient and
 * the pull handler, and onRetry shows the loading state and loads url. When a page finishes, the
 * client dismisses loading and loads comments, so loadData's client has to be set before onRetry
 * loads for comments to follow. Each comment load builds five comments in place and appends them.
 */
package com.zalravan.mft.app.discovery.one;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.discovery.one.hotComments.CommentPage;
import com.zalravan.mft.app.discovery.one.hotComments.HotCommentAdapter;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点专题详情页面
 */
public class HotDetailActivity extends BaseActivity {


    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mScroll)
    NestedScrollView mScroll;

    private HotCommentAdapter adapter;
    private int page = 1;
    /**
     * Only onRetry loads this field; onPageFinished's own url parameter shadows it.
     */
    private String url="https://www.baidu.com";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast fixes which listener type the lambda implements. Tapping the title scrolls the
        // whole page, web view and list together, back to the top.
        ToolbarHelper.setupTitleClickBar(this, "热点专题", (ToolbarHelper.OnTitleClickListener) view -> mScroll.scrollTo(0, 0));
        mRefresh.setLastUpdateTimeRelateObject(getAppContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getAppContext()));
        adapter = new HotCommentAdapter(getAppContext(), null);
        mRecycler.setAdapter(adapter);
        // With nested scrolling off, the list scrolls as part of the NestedScrollView rather than
        // on its own.
        mRecycler.setNestedScrollingEnabled(false);

        WebSettings setting = mWebView.getSettings();
        // Wide viewport together with overview mode makes the page load zoomed out to fit the
        // screen width.
        setting.setUseWideViewPort(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setDisplayZoomControls(false);
        setting.setLoadWithOverviewMode(true);

    }

    @Override
    protected void onRetry() {
        showLoading();
        mWebView.loadUrl(url);
    }

    @Override
    protected void loadData() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            // Every onPageFinished call appends another batch, since loadComments only ever
            // appends.
            dismissLoading();
                loadComments();
            }
        });

        mRefresh.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Pull-up bumps page and appends; pull-down resets it to 1 and starts from an
                // empty list.
                page++;
                loadComments();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                page = 1;
                // A fresh adapter built from a null list starts empty, so the appended batch
                // becomes the whole list again.
                adapter = new HotCommentAdapter(getAppContext(), null);
                mRecycler.setAdapter(adapter);
              loadComments();
            }
        });
    }

    /**
     * 评论
     */
    private void loadComments() {
        // Offline, the refresh indicator is completed too, so a pull in progress closes.
        if (!NetworkUtils.isNetworkConnected(getAppContext())){
            showNoNetwork();
            mRefresh.refreshComplete();
            return;
        }
        List<CommentPage.Comment> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            CommentPage.Comment comment = new CommentPage.Comment();
            comment.setTime("2018-01-0" + i);
            comment.setName("二狗子" + i);
            // Counts rise with i: likes run from 10 to 14 and replies from 22 to 26.
            comment.setLikeCount(10 + i);
            comment.setReplyCount(22 + i);
            // Integer division gives 0, 0, 1, 1, 2 for i from 0 to 4.
            comment.setHasImage(i / 2);
            comment.setContent("2017婚姻法规定，这几种情况你是无法离婚的!2017婚姻法规定，这几种情况你是无法离婚的!" + i);
            list.add(comment);
        }

        adapter.addComments(list);
        mRefresh.refreshComplete();
    }
}
