/*
 * Holds one message row from the message list: title, publish time, link and read state. It has
 * plain getters and setters and is Serializable.
 */
package com.zalravan.mft.app.mine.message;

import java.io.Serializable;

//消息列表
public class MessageInfo implements Serializable{

//    发布时间
    private String publishTime;
//    是否已读；0未读，1已读
    private int isUnRead;
    //    消息Id
    private int messageId;
    //    消息标题
    private String messageTitle;
    // 消息URL
    private String messageURL;

    public int getIsUnRead() {
        return isUnRead;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageURL() {
        return messageURL;
    }

    public String getPublishTime() {
        return publishTime;
    }

    /**
     * The list adapter treats 0 as unread and any other value as read. The list screen sets 1
     * after a message has been opened.
     */
    public void setIsUnRead(int isUnRead) {
        this.isUnRead = isUnRead;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setMessageURL(String messageURL) {
        this.messageURL = messageURL;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
