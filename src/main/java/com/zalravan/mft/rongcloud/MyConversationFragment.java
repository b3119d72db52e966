/*
 * Extends the RongCloud conversation fragment by hiding the extension bar under the message list
 * and replacing the list's item handler. It also reports page start and end to Umeng analytics.
 * onCreateView needs messageAdapter to have been captured by onResolveAdapter before it attaches
 * the handler.
 */
package com.zalravan.mft.rongcloud;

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

public class MyConversationFragment extends ConversationFragment {

    private MessageListAdapter messageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        RongExtension rongExtension = (RongExtension) view.findViewById(R.id.rc_extension);
        // Hiding the extension removes that input area from this screen.
        rongExtension.setVisibility(View.GONE);
        // Read-receipt clicks go to this fragment's own handler. Warning-icon clicks are only
        // logged and return true.
        messageAdapter.setOnItemHandlerListener(new MessageListAdapter.OnItemHandlerListener() {
            @Override
            public void onReadReceiptStateClick(Message message) {
                Log.e("ConversationFragment", "onReadReceiptStateClick -> ");

                MyConversationFragment.this.onReadReceiptStateClick(message);
            }

            @Override
            public boolean onWarningViewClick(int position, Message message, View v) {
                Log.e("ConversationFragment", "onWarningViewClick -> ");

                return true;
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(MyConversationFragment.class.getName());
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // Keeps the adapter the parent builds so onCreateView can attach its listener to it.
        messageAdapter = super.onResolveAdapter(context);
        return messageAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the Umeng page named by this class; onPause ends the same page name, so the two
        // calls pair up.
        MobclickAgent.onPageStart(MyConversationFragment.class.getName());
    }
}
