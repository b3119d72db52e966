// Stand-in for RongCloud IMKit's io.rong.imkit.widget.adapter.MessageListAdapter (chat service not
// available here): the conversation screen's rows, one text row per kept message
// ("name: text"), oldest first.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class MessageListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Message> messages = new ArrayList<>();
    /**
     * This stub stores the listener but never calls it, unlike IMKit's adapter, which calls it
     * when a row's read-receipt view or failed-send warning view is tapped.
     */
    private OnItemHandlerListener onItemHandlerListener;

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemHandlerListener(OnItemHandlerListener listener) {
        onItemHandlerListener = listener;
    }

    public OnItemHandlerListener getOnItemHandlerListener() {
        return onItemHandlerListener;
    }

    public void setMessages(List<Message> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    public void add(Message message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position).getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(24, 12, 24, 12);
        Message message = messages.get(position);
        UserInfo sender = message.getContent() != null && message.getContent().getUserInfo() != null
                ? message.getContent().getUserInfo()
                : RongContext.getInstance().getUserInfoFromCache(message.getSenderUserId());
        String name = sender != null && sender.getName() != null ? sender.getName() : message.getSenderUserId();
        String text = message.getContent() == null ? "" : message.getContent().getPreview();
        row.setText(name + ": " + text);
        return row;
    }

    public interface OnItemHandlerListener {
        void onReadReceiptStateClick(Message message);

        boolean onWarningViewClick(int position, Message message, View view);
    }
}
