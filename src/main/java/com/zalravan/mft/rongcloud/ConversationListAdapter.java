/*
 * RecyclerView adapter over a list of Rong Conversation objects owned by the caller. Each bind
 * wraps the item in a UIConversation for its title and preview, takes the avatar from
 * RongContext's user cache, formats the raw sent time, and routes a tap to the conversation-list
 * behavior listener registered with RongIM. The list is held by reference, so callers change it
 * and then notify the adapter.
 */
package com.zalravan.mft.rongcloud;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.TimeUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * 会话列表：头像、名称、最后一条消息和时间
 */
public class ConversationListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; getItemCount reads its current size.
     */
    private List<Conversation> items;

    public ConversationListAdapter(Context context, List<Conversation> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_conversation_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ImageView icon = holder.getView(R.id.icon);
        TextView name = holder.getView(R.id.name);
        TextView content = holder.getView(R.id.content);
        TextView time = holder.getView(R.id.time);
        // A new wrapper is built on every bind, so nothing is cached between binds.
        UIConversation conversation = new UIConversation(items.get(position));

        // Reads only the cache; a user who is not cached yet gets the default avatar until a later
        // bind finds it.
        UserInfo info = RongContext.getInstance().getUserInfoFromCache(conversation.getConversationTargetId());
        // A missing user or portrait passes null, and the placeholder image is shown instead.
        ImageLoader.loadImage(context, info != null && info.getPortraitUri() != null ? info.getPortraitUri().toString() : null, icon, R.mipmap.ic_avatar_woman);
        name.setText(conversation.getUIConversationTitle());
        content.setText(conversation.getConversationContent());
        // Formats the raw sent time of the underlying Conversation, not of the wrapper.
        time.setText(TimeUtils.formatTime(items.get(position).getSentTime()));
        // Hands the wrapper built in this bind to the listener registered with RongIM.
        holder.itemView.setOnClickListener(v -> RongIM.getConversationListBehaviorListener().onConversationClick(context, v, conversation));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
