/*
 * Shows one topic as a web page with a comment list under it, both inside a scroll view, with
 * pull-down refresh and pull-up load-more. initData sets up the toolbar, the list and the WebView
 * settings. loadData installs the page-finished callback and the refresh handler. onRetry shows
 * the loading state and loads the page. The comment list is filled only once the page has finished
 * loading. Each load appends five locally built comments to the adapter and completes the refresh
 * indicator on every path.
 */
package com.zalravan.mft.app.discovery.two.topicComments;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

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

public class TopicCommentActivity extends BaseActivity {

    @BindView(R.id.tv_topic_name)
    TextView tvTopicName;
    @BindView(R.id.tv_topic_num_answer)
    TextView tvTopicNumAnswer;
    @BindView(R.id.tv_topic_num_attention)
    TextView tvTopicNumAttention;
    @BindView(R.id.btn_attention)
    TextView btnAttention;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.mScroll)
    NestedScrollView mScroll;

    private HotCommentAdapter adapter;
    /**
     * Counter that starts at 1; load-more increments it and refresh sets it back to 1.
     */
    private int page = 1;

    private String url = "https://www.baidu.com";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_comment;
    }

    @Override
    protected void onRetry() {
        showLoading();
        // The list is filled only when this load finishes, through the onPageFinished callback
        // installed in loadData.
        mWebView.loadUrl(url);
    }

    // fills the list with placeholder comments
    private void loadComments() {
        // With no network it shows the error state and returns before touching the adapter, so the
        // list keeps what it had; the refresh indicator is completed.
        if (!NetworkUtils.isNetworkAvailable(getAppContext())) {
            showNetError();
            mRefresh.refreshComplete();
            return;
        }
        List<CommentPage.Comment> comments = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            CommentPage.Comment comment = new CommentPage.Comment();
            comment.setTime("2018-01-0" + i);
            comment.setName("二狗子" + i);
            comment.setLikeCount(10 + i);
            comment.setReplyCount(22 + i);
            // Integer division: i = 0 and 1 give 0, i = 2 and 3 give 1, and i = 4 gives 2.
            comment.setHasImage(i / 2);
            comment.setContent("2017婚姻法规定，这几种情况你是无法离婚的!2017婚姻法规定，这几种情况你是无法离婚的!" + i);
            comments.add(comment);
        }
        // Comments are appended; a pull-down refresh starts from a new empty adapter first.
        adapter.addComments(comments);
        mRefresh.refreshComplete();
    }

    @Override
    protected void loadData() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading state that onRetry showed, then requests the comments.
                hideLoading();
                loadComments();
            }
        });

        mRefresh.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more keeps the current adapter, so the new comments go below the ones
                // already shown.
                ++page;
                loadComments();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging and the list to empty before reloading.
                page = 1;
                adapter = new HotCommentAdapter(getAppContext(), null);
                mRecycler.setAdapter(adapter);
                loadComments();
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        //configure the Toolbar
        ToolbarHelper.setupTitleClickBar(this, getString(R.string.discuss_the_topic), new ToolbarHelper.OnTitleClickListener() {
            @Override
            public void onTitleClicked(View view) {
                // The list does not scroll on its own, so scrolling the outer view to the top
                // brings both the page and the list back to their start.
                mScroll.scrollTo(0, 0);
            }
        });

        mRefresh.setLastUpdateTimeRelateObject(getAppContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getAppContext()));
        adapter = new HotCommentAdapter(getAppContext(), null);
        mRecycler.setAdapter(adapter);
        // With nested scrolling off, the outer NestedScrollView moves the list together with the
        // WebView.
        mRecycler.setNestedScrollingEnabled(false);

        //configure the WebView
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);//支持移动端布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持自适应屏幕大小
        settings.setDisplayZoomControls(false);//不显示系统缩放控件
        // Together with the wide viewport, this opens the page zoomed out so that its full width
        // fits the screen.
        settings.setLoadWithOverviewMode(true);
    }

}
