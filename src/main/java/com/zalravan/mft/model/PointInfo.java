/*
 * Serializable read-only record of one points entry: the score as an int, a text describing it,
 * and its creation time kept as a string.
 */
package com.zalravan.mft.model;

import java.io.Serializable;

/**
 * One entry of the user's points record.
 */
public class PointInfo implements Serializable {

    private int score;
    private String content;
    private String createTime;

    public int getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
