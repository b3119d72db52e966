/*
 * Holds one scoring question as plain strings: an id, the question text and its introduction. Each
 * is read and written through getters and setters with no checks, so any of them may be null.
 */
package com.zalravan.mft.model;

public class ScoreRule {
    private String id;
    private String questionContent;//题目
    private String questionTitle;//题目介绍

    public String getId() {
        return id;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }
}
