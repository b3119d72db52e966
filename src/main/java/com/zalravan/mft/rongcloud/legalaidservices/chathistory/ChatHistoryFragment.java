/*
 * Reuses RongIM's ConversationFragment to show a conversation's messages with the input panel
 * hidden. onResolveAdapter stores the message adapter that the base class resolves, and
 * onCreateView installs an item handler on it. onCreateView relies on that adapter having been
 * stored by the time super.onCreateView returns. onResume and onPause report the page's start and
 * end to Umeng analytics.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalravan.mft.R;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Message;

/**
 * 会话界面
 */
public class ChatHistoryFragment extends ConversationFragment {
    private final String tag = "ChatHistoryFragment";
    /**
     * Set only in onResolveAdapter; onCreateView dereferences it.
     */
    private MessageListAdapter messageAdapter;

    public ChatHistoryFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        RongExtension mExtension = (RongExtension) view.findViewById(R.id.rc_extension);
        // Hides the RongExtension view, so the page shows messages without an input area.
        mExtension.setVisibility(View.GONE);
        messageAdapter.setOnItemHandlerListener(new MessageListAdapter.OnItemHandlerListener() {

            @Override
            public void onReadReceiptStateClick(Message message) {
                Log.e(tag, "onReadReceiptStateClick -> ");
                // Passes read-receipt clicks to the base fragment's own handler.
                ChatHistoryFragment.this.onReadReceiptStateClick(message);
            }

            @Override
            public boolean onWarningViewClick(int position, Message message, View view) {
                Log.e(tag, "onWarningViewClick -> ");
                // Logs the warning-view click and returns true, taking no other action on the
                // message.
                return true;
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page with the same class-name key that onResume starts, so Umeng can pair the
        // two calls.
        MobclickAgent.onPageEnd(ChatHistoryFragment.class.getName());
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        messageAdapter = super.onResolveAdapter(context);
        return messageAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(ChatHistoryFragment.class.getName());
    }
}
