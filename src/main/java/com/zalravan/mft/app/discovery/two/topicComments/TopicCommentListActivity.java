/*
 * Lists the posts of a topic, with pull-down refresh and pull-up load-more, and a floating button
 * that opens JoinTopicActivity. initData sets the toolbar, reads the topic title from the "title"
 * extra and installs an empty adapter. loadData wires the refresh handler, a scroll listener and
 * the button. onRetry writes the header texts and loads the first batch. Each load builds five
 * items locally, and page decides whether they replace or extend the list.
 */
package com.zalravan.mft.app.discovery.two.topicComments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.discovery.two.JoinTopicActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;


import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class TopicCommentListActivity extends BaseActivity {





    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    /**
     * A value of 1 means the next load replaces the list; any higher value means it appends.
     * Refresh resets it to 1 and load-more increments it.
     */
    private int page = 1;
    private TopicListAdapter adapter;

    /**
     * Set from the "title" extra in initData. It is null when the extra is absent.
     */
    public String topicTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_list;
    }

    // fills the list with placeholder items
    private void loadComments() {

        // This returns before the page check. On a failed refresh the old list stays, and the
        // refresh indicator is still completed.
        if (!NetworkUtils.isNetworkAvailable(getAppContext())) {
            showNetError();
            mRefresh.refreshComplete();
            return;
        }
        List<TopicCommentPage.CommentItem> items=new ArrayList<>();
        TopicCommentPage.CommentItem item;
        for (int i=0;i<5;i++){
            item=new TopicCommentPage.CommentItem();
            item.setName("隔壁老王"+i);
            // Integer division gives 0, 0, 1, 1, 2 for i = 0..4. In TopicListAdapter the first two
            // items show no image and the last three do.
            item.setHasImage(i/2);
            item.setLikeCount(120+i);
            item.setReadCount(250+i);
            items.add(item);
        }

        // Appends to the list; a page-1 load starts again from an empty adapter.
        if (page == 1) {
            adapter = new TopicListAdapter(getAppContext(), null);
            mRecycler.setAdapter(adapter);
        }
        adapter.addItems(items);
        mRefresh.refreshComplete();
    }

    @Override
    protected void loadData() {

        mRefresh.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                ++page;
                loadComments();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadComments();
            }
        });

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The button is visible only while the list is at rest; it hides during drags and
                // flings.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    fab.show();
                else
                    fab.hide();
            }
        });

        RxView.clicks(fab)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
            Intent intent = new Intent(getAppContext(), JoinTopicActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void onRetry() {

        // Header texts are rewritten on every retry before the load. The two counts are fixed
        // strings.
        tvTopicName.setText(topicTitle);

        tvTopicNumAnswer.setText("666+个回答");
        tvTopicNumAttention.setText("999+个关注");

        loadComments();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, "话题讨论", false, null);

        // Stored for onRetry, which puts it in the header.
        topicTitle = getIntent().getStringExtra("title");

        mRefresh.setLastUpdateTimeRelateObject(getAppContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getAppContext()));
        // Gives the list an adapter before the first load. A page-1 load swaps in a new one
        // anyway.
        adapter = new TopicListAdapter(getAppContext(), null);
        mRecycler.setAdapter(adapter);


    }

    @BindView(R.id.tv_topic_name)
    TextView tvTopicName;
    @BindView(R.id.tv_topic_num_answer)
    TextView tvTopicNumAnswer;
    @BindView(R.id.tv_topic_num_attention)
    TextView tvTopicNumAttention;
    @BindView(R.id.btn_attention)
    TextView btnAttention;
}
