/*
 * Lists two kinds of shared content in a chat, images and files, and opens a list screen for
 * whichever row is tapped. initData builds the labels and the adapter, onRetry copies the
 * conversation type, target id, name and portrait from the intent into fields, and loadData
 * installs a click handler. The handler reads those fields at click time, so onRetry needs to have
 * run before the first tap.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.file.FileListActivity;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.picture.PictureListActivity;
import com.zalravan.mft.util.listener.ViewCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.rong.imlib.model.Conversation;

public class ChatHistoryClassificationActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;
    private final String tag = ChatHistoryClassificationActivity.class.getSimpleName();
    private LinearLayoutManager layoutManager;
    private ClassificationAdapter adapter;
    private int conversationType;
    private String targetId;
    private String targetUserName;
    private String targetUserPortraitUrl;

    @Override
    protected void loadData() {
        // Needs the adapter created in initData; without it this call throws a
        // NullPointerException.
        adapter.setItemClickListener(new ViewCallback() {
            @Override
            public void accept(int position, View view) {
                // Positions follow the label order in initData: 0 is the image label and 1 is the
                // file label. Any other value, such as -1, opens nothing.
                if (position == 0) {
                    Intent intent = new Intent(ChatHistoryClassificationActivity.this,
                            PictureListActivity.class);
                    intent.putExtra("conversationType", conversationType);
                    intent.putExtra("targetId", targetId);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(ChatHistoryClassificationActivity.this,
                            FileListActivity.class);
                    intent.putExtra("conversationType", conversationType);
                    intent.putExtra("targetId", targetId);
                    // Only the file list also receives the user's name and portrait.
                    intent.putExtra("targetUserName", targetUserName);
                    intent.putExtra("targetUserPortraitUrl", targetUserPortraitUrl);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onRetry() {
        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is missing, the type defaults to the PRIVATE value. If the intent is
            // null, all four fields keep their defaults of 0 and null.
            conversationType = intent.getIntExtra("conversationType", Conversation.ConversationType.PRIVATE.getValue());
            targetId = intent.getStringExtra("targetId");
            targetUserName = intent.getStringExtra("targetUserName");
            targetUserPortraitUrl = intent.getStringExtra("targetUserPortraitUrl");
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.title_chat_details),false,null);
        layoutManager = new LinearLayoutManager(getAppContext());
        mRefresh.setLastUpdateTimeRelateObject(getAppContext());
        // The order of this array sets the row positions that loadData's handler switches on.
        String[] arr = new String[]{getString(R.string.classification_img), getString(R.string.classification_file)};
        adapter = new ClassificationAdapter(this, arr);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_history_classification;
    }

}
