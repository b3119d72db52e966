/*
 * Loads the case list for the "contentId" argument into an inline adapter over the shared items
 * list, then shows the first case. showCase fetches one case, renders its title, code and content
 * as HTML in the WebView and scrolls to the top. It then passes the share path and the comma-split
 * text to the host QuestionDetailActivity, so the fragment must be placed in that activity.
 */
package com.zalravan.mft.app.home.details.cases;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.details.DetailsModel;
import com.zalravan.mft.app.home.details.QuestionDetailActivity;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.model.CaseInfo;
import com.zalravan.mft.util.HtmlUtils;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The cases related to one content item (relation type 4): the chosen case is shown above the
 * list, the first one at the start; a tap on another row shows that one. Its text is what is read
 * aloud.
 */
public class CaseFragment extends BaseFragment {

    private NestedScrollView scroll;
    private WebView mWebview;
    private RecyclerView mRecycler;

    private QuestionDetailActivity activity;
    /**
     * Shared by the inline adapter and by initData; it is refilled in place, so the adapter always
     * reads the same list object.
     */
    private final List<DetailsModel.RelatedContentItem> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_case;
    }

    @Override
    protected void initView(View view) {
        scroll = view.findViewById(R.id.scroll_case);
        mWebview = view.findViewById(R.id.web_case);
        mRecycler = view.findViewById(R.id.recycler_case);
        // The cast requires a QuestionDetailActivity host; showCase later writes shareUrl and the
        // tag list into it.
        activity = (QuestionDetailActivity) getActivity();
        // The zoom comes from the stored text-size preference and is read once, when the view is
        // created.
        mWebview.getSettings().setTextZoom(PrefsStore.getTextSize());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list moves with the NestedScrollView that holds both the
        // case and the list.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setAdapter(new RecyclerView.Adapter<BaseViewHolder>() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(getLayoutInflater().inflate(R.layout.item_provision, parent, false));
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                DetailsModel.RelatedContentItem item = items.get(position);
                ((TextView) holder.getView(R.id.tv_provision)).setText(item.getRelationName());
                // Each row passes its relation id, so a tap loads that case into the same WebView
                // above.
                holder.itemView.setOnClickListener(v -> showCase(item.getRelationId()));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            showNetError();
            return;
        }
        // The "contentId" argument is required; 4 selects the case relation type.
        String contentId = getArguments().getString("contentId");
        ApiRequests.getPageList(contentId, 4)
                .subscribe(result -> {
                    // A missing or empty list shows no data and never calls showCase.
                    if (result.getData() == null || result.getData().size() == 0) {
                        showNoData();
                        return;
                    }
                    items.clear();
                    items.addAll(result.getData());
                    mRecycler.getAdapter().notifyDataSetChanged();
                    // The first case appears at start without a tap.
                    showCase(items.get(0).getRelationId());
                }, this::showError);
    }

    private void showCase(int caseId) {
        ApiRequests.getCaseInfo(caseId)
                .subscribe(result -> {
                    CaseInfo info = result.getData();
                    // A reply without case data leaves the current page as it is.
                    if (info == null || mWebview == null) {
                        return;
                    }
                    // The title and code are joined by a line break and the content follows: title
                    // "T", code "C" and content "<p>X</p>" give "T<br/>C<p>X</p>".
                    String html = info.getCaseTitleHtml() + "<br/>" + info.getCaseCodeHtml() + info.getCaseContent();
                    mWebview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    // Scrolls back to the top so a newly picked case starts from its title.
                    scroll.scrollTo(0, 0);
                    activity.shareUrl = info.getSharePath();
                    // The tag list, which is what is read aloud, is the HtmlUtils.stripHtml text
                    // of the same HTML, split at commas: "A,B" gives ["A", "B"].
                    activity.setTagList(new ArrayList<>(Arrays.asList(HtmlUtils.stripHtml(html).split(","))));
                }, this::showError);
    }
}
