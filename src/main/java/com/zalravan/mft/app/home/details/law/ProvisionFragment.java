/*
 * Shows one law content item in a WebView, with a list of related items below it inside a
 * NestedScrollView, and feeds its text to the hosting QuestionDetailActivity for speech.
 * initListener and initData use the activity and adapter that initView creates, so initView has to
 * run first. initData fetches the content detail, loads its HTML, splits the plain text into
 * pieces for setTagList, and then fetches the related items and appends their names to the same
 * list. Tapping a related item opens LawDetailsActivity; while speaking, a confirmation dialog
 * appears first.
 */
package com.zalravan.mft.app.home.details.law;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.details.DetailsModel;
import com.zalravan.mft.app.home.details.QuestionDetailActivity;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.model.CommitNode;
import com.zalravan.mft.textzoom.ZoomProgressListener;
import com.zalravan.mft.util.HtmlUtils;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class ProvisionFragment extends BaseFragment implements ZoomProgressListener {

    private final String tag = "ProvisionFragment";

    @BindView(R.id.web_provision) WebView mWebview;
    @BindView(R.id.recycler_provision) RecyclerView mRecycler;
    @BindView(R.id.scroll) NestedScrollView scroll;
    @BindView(R.id.title_recycler_provision)
    TextView title;
    private QuestionDetailActivity activity;
    private ProvisionAdapter adapter;
    private String sharePath;
    private List<DetailsModel.RelatedContentItem> relationList;
    private String contentHtml;
    /**
     * Shared by initData and loadRelations: the text pieces come first, then a heading and the
     * relation names, and the whole list is handed to the activity after each step.
     */
    private List<String> relationNames = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_provision;
    }

    @Override
    protected void initListener() {
        // Only in speaking mode: a drag hides the speak buttons and lifting the finger shows them
        // again. Returning false leaves scrolling to the NestedScrollView.
        scroll.setOnTouchListener((view,motionEvent)->{
            if (activity.isSpeakingMode) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    activity.hideSpeakButtons();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    activity.showSpeakButtons();
                }
            }
            return false;
        });

        // i is the adapter position reported by ProvisionAdapter.onClick.
        adapter.setItemClickListener((i, view) -> {
            if (activity.isSpeakingMode) {
                activity.showSpeakStopIcon();
                // Confirm opens the related item and resets speech; cancel calls
                // startSpeakingOrWarn instead.
                DialogHelper.showConfirmDialog(activity, "是否结束语音朗读并跳转？",
                        getString(R.string.confirm), getString(R.string.cancel),
                        () -> {
                            // Quote type 3 is set on the activity's shared commit node before it
                            // is passed to the new screen.
                            CommitNode node = ((QuestionDetailActivity) getActivity()).getCommentManager().getCommitNode();
                            node.setQuoteType(3);
                            LawDetailsActivity.start(getActivity(), adapter.getItem(i).getRelationName(), adapter.getItem(i).getRelationId(), node);
                            activity.resetSpeakState();
                        },
                        ()->{
                            activity.startSpeakingOrWarn();
                        });
            } else {
                CommitNode node = ((QuestionDetailActivity) getActivity()).getCommentManager().getCommitNode();
                node.setQuoteType(3);
                LawDetailsActivity.start(getActivity(), adapter.getItem(i).getRelationName(), adapter.getItem(i).getRelationId(), node);
            }
        });
    }

    @Override
    protected void initData() {
        // When offline, nothing loads at all, including the related items.
        if (!NetworkUtils.isNetworkConnected(MyApplication.getInstance())) {
            showNetError();
            return;
        }
        Bundle arguments = getArguments();
        // The arguments must hold a "contentId" string; without arguments, this line throws a
        // NullPointerException.
        String contentId = arguments.getString("contentId");
        ApiRequests.getContentDetail(contentId, 2)
                .subscribe(apiResult -> {
                    // A null WebView means the views were unbound, so a late result is dropped.
                    if (mWebview == null) {
                        return;
                    }
                    // Content that does not exist hides the right bar icon, but the related items
                    // still load.
                    if (!apiResult.getExistContent()) {
                        showNoData();
                        activity.findViewById(R.id.iv_bar_right2).setVisibility(View.GONE);
                        loadRelations(contentId);
                    } else {
                        activity.findViewById(R.id.iv_bar_right2).setVisibility(View.VISIBLE);
                        // With no data, the icon stays visible and only the related items load.
                        if (apiResult.getData() == null) {
                            loadRelations(contentId);
                            return;
                        }
                        contentHtml = apiResult.getData().getContent();
                        sharePath = apiResult.getData().getSharePath();
                        activity.shareUrl = sharePath;
                        // A second network check; when it fails, the error view is shown but the
                        // related items are still requested below.
                        if (NetworkUtils.isNetworkConnected(getContext())) {
                            mWebview.loadDataWithBaseURL(null, contentHtml, "text/html", "utf-8"
                                    , null);
                            // Cleared so that running initData again does not repeat pieces from
                            // an earlier load.
                            relationNames.clear();
                            String stripHtml = HtmlUtils.stripHtml(contentHtml);
                            // Example: "A,B,C" becomes "A，", "B，", "C", with a full-width comma on
                            // every piece but the last. String.split drops trailing empty strings,
                            // so "A,B," gives "A，", "B".
                            String[] split = stripHtml.split(",");
                            for (int i = 0; i < split.length; i++) {
                                if (i != split.length - 1) {
                                    relationNames.add(split[i]+"，");
                                }else {
                                    relationNames.add(split[i]);
                                }
                            }
                            activity.setTagList(relationNames);
                        } else {
                            showNetError();
                        }
                        loadRelations(contentId);
                    }
                }, this::showError);
    }

    /**
     * Called from page JavaScript through the "imagelistener" name registered in initView.
     */
    @JavascriptInterface
    public void openImage(String url) {
        activity.showImage(url);
    }

    @Override
    protected void initView(View view) {
        activity = (QuestionDetailActivity) getActivity();

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The related list is made visible only once the page has finished loading; the
                // null check covers views that were already unbound.
                if(mRecycler!=null){
                    mRecycler.setVisibility(View.VISIBLE);
                }
                activity.injectImageClickScript(mWebview);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // An SSL error always cancels the load.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens in this same WebView, and returning true marks the navigation
                // as handled here.
                view.loadUrl(url);
                return true;
            }
        });
        final WebSettings settings = mWebview.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // JavaScript has to be on for the injected image-click script and the imagelistener
        // bridge.
        settings.setJavaScriptEnabled(true);
        mWebview.addJavascriptInterface(this, "imagelistener");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The starting zoom is the stored text size; onTextZoomChanged updates it later.
        settings.setTextZoom(PrefsStore.getTextSize());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turned off so the list scrolls with the outer NestedScrollView rather than on its own.
        mRecycler.setNestedScrollingEnabled(false);
        // Starts empty; loadRelations fills it.
        adapter = new ProvisionAdapter(getContext(), null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    public void onTextZoomChanged(int textSize) {
        Log.e(tag, "onTextSizeChanged: "+textSize );
        if(mWebview!=null){
            mWebview.getSettings().setTextZoom(textSize);
        }
    }

    private void loadRelations(String contentId) {
        // Type 3 requests related items; errors are only printed.
        ApiRequests.getPageList(contentId, 3)
                .subscribe(result -> {
                            if (title == null) {
                                return;
                            }
                            // An empty result leaves the title as it is and adds no names.
                            if (result.getData().size() != 0) {
                                title.setVisibility(View.VISIBLE);
                                adapter.setItems(result.getData());
                                relationList = result.getData();
                                if (relationList.size() > 0) {
                                    // Example: pieces "A，", "B" become "A，", "B", "相关法律", "Law1",
                                    // and the whole list is passed to the activity again.
                                    relationNames.add("相关法律");
                                    for (DetailsModel.RelatedContentItem relationItem : relationList) {
                                        String relationName = relationItem.getRelationName();
                                        relationNames.add(relationName);
                                    }
                                    activity.setTagList(relationNames);
                                }
                            }
                        }, Throwable::printStackTrace
                );
    }
}
