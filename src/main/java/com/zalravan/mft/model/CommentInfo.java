/*
 * Holds one comment as received: the author's nickname and image, the text, a time string and the
 * socre score. There are only getters, so the values come from deserialization.
 */
package com.zalravan.mft.model;

import java.io.Serializable;

/**
 * One user comment on a lawyer.
 */
public class CommentInfo implements Serializable {

    private String nickName;
    private String userImage;
    private String content;
    private String cTime;
    private int socre;

    public String getNickName() {
        return nickName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getContent() {
        return content;
    }

    public String getCTime() {
        return cTime;
    }

    public int getSocre() {
        return socre;
    }
}
