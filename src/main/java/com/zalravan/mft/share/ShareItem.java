/*
 * Holds one share target's display data: an icon resource id, content text and a title, plus
 * selected and enabled flags, all through plain getters and setters. ShareAdapter reads only the
 * icon and the content.
 */
package com.zalravan.mft.share;

public class ShareItem {

    private boolean selected;
    private boolean enabled;
    /**
     * A drawable resource id that ShareAdapter passes to ImageView.setImageResource.
     */
    private int iconRes;
    private String content;
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
