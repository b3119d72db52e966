/*
 * Serializable read-only record of one answer: the author's nickname and image address, the answer
 * text, and its creation time kept as a plain string rather than a date type. Only getters are
 * exposed.
 */
package com.zalravan.mft.model;

import java.io.Serializable;

/**
 * One answer in a question-and-answer thread.
 */
public class LoveAnswerInfo implements Serializable {

    private String nickName;
    private String imageUrl;
    private String content;
    private String createTime;

    public String getNickName() {
        return nickName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
