/*
 * Holds one activity entry: its id, title and subtitle, icon path, link and an int type, with
 * plain getters and setters and no logic. It implements neither Serializable nor Parcelable, so it
 * cannot be put directly into an Intent extra or a Bundle.
 */
package com.zalravan.mft.model;

public class ScoreActiveMode {
    private int activityId;
    private String activitySubtitle;
    private String activityTitle;
    private String iconPath;
    private String linkUrl;
    /**
     * A raw int code; when unset it reads as 0, and this class gives it no meaning.
     */
    private int type;

    public int getActivityId() {
        return activityId;
    }

    public String getActivitySubtitle() {
        return activitySubtitle;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getType() {
        return type;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivitySubtitle(String activitySubtitle) {
        this.activitySubtitle = activitySubtitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setType(int type) {
        this.type = type;
    }
}
