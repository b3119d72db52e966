/*
 * Lists the user's private chat conversations in a RecyclerView and reloads them on every
 * onResume. initData shows the host's loading indicator and asks the chat library for all
 * conversations. It then filters them and either shows the empty state or sets a new adapter. The
 * host must be a ConsultListActivity, since getLayoutId casts the activity and initData calls its
 * loading methods.
 */
package com.zalravan.mft.rongcloud;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.mine.consult.consults.ConsultListActivity;
import com.zalravan.mft.base.BaseFragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversionListFragment extends BaseFragment {
    ConversationListAdapter adapter;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Assigned in getLayoutId by casting the host activity; initData calls methods on it, so it
     * must be set before then.
     */
    ConsultListActivity consultActivity;

    @Override
    protected void initView(View view) {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        consultActivity.showLoading();
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On error only the loading indicator is hidden; the list keeps whatever it showed
                // before.
                consultActivity.hideLoading();
            }

            @Override
            public void onSuccess(List<Conversation> conversations) {
                consultActivity.hideLoading();
                if (conversations == null || conversations.size() == 0) {
                    showNoData();
                } else {
                    List<Conversation> list = new ArrayList<>();
                    for (Conversation conversation : conversations) {
                        Conversation.ConversationType type = conversation.getConversationType();
                        // Keeps only private conversations whose sender id and target id both
                        // contain no underscore.
                        if (type == Conversation.ConversationType.PRIVATE &&
                                !conversation.getSenderUserId().contains("_") &&
                                !conversation.getTargetId().contains("_")) {
                            MessageContent content = conversation.getLatestMessage();
                            // Conversations with no latest message are dropped.
                            if (content == null) {
                                continue;
                            }
                            if (content instanceof TextMessage) {
                                TextMessage textMessage = (TextMessage) content;
                                String extra = textMessage.getExtra();
                                // A latest text message whose extra is "refuse" hides the whole
                                // conversation; latest messages of other types are kept without
                                // checking.
                                if ("refuse".equals(extra)) {
                                    continue;
                                }
                            }
                            list.add(conversation);
                        }
                    }
                    if (list.size() == 0) {
                        showNoData();
                    } else {
                        // A fresh adapter is built on every load, replacing the old one rather
                        // than updating it.
                        adapter = new ConversationListAdapter(getActivity(), list);
                        recycler.setAdapter(adapter);
                        recycler.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        consultActivity = (ConsultListActivity) getActivity();
        return R.layout.fragment_conversion_list;
    }

    @Override
    public void onResume() {
        // Reloads before calling super.onResume, so every return to this fragment fetches the list
        // again.
        initData();
        super.onResume();
    }


}
