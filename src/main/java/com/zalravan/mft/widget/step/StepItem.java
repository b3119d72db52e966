/*
 * Holds one step's label, status and icon drawable resource id, as read by StepView and
 * StepViewIndicator.
 */
package com.zalravan.mft.widget.step;

public class StepItem {
    /**
     * A status of 0, the default from the empty constructor, matches neither constant, so StepView
     * leaves that label's default colour.
     */
    public final static int STATUS_PENDING = -1;
    public final static int STATUS_CURRENT = 1;
    private String text;
    private int status;
    private int iconRes;

    public StepItem() {
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getStatus() {
        return status;
    }

    public StepItem(String text, int status, int iconRes) {
        this.text = text;
        this.status = status;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIconRes(int resIconRes) {
        this.iconRes = resIconRes;
    }

}
