/*
 * Plain holder for one law entry: a String id, the law's name and content text, and a share path,
 * each read and written through a getter and setter with no checks.
 */
package com.zalravan.mft.model;

public class LawInfo {
    /**
     * A String, unlike the numeric ids in nearby models, so comparing two ids needs equals rather
     * than ==.
     */
    private String id;
    private String lawContent;
    private String lawName;
    private String sharePath;

    public String getId() {
        return id;
    }

    public String getLawContent() {
        return lawContent;
    }

    public String getLawName() {
        return lawName;
    }

    public String getSharePath() {
        return sharePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLawContent(String lawContent) {
        this.lawContent = lawContent;
    }

    public void setLawName(String lawName) {
        this.lawName = lawName;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }
}
