// Stand-in for RongCloud IMKit's io.rong.imkit.model.UIConversation (chat service not available
// here): a conversation as a list row shows it (title, latest message text).
package io.rong.imkit.model;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class UIConversation {

    private final Conversation conversation;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public CharSequence getConversationContent() {
        return conversation.getLatestMessage() == null ? "" : conversation.getLatestMessage().getPreview();
    }

    public String getUIConversationTitle() {
        UserInfo info = RongContext.getInstance().getUserInfoFromCache(conversation.getTargetId());
        return info != null && info.getName() != null ? info.getName() : conversation.getTargetId();
    }
}
