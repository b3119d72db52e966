/*
 * Describes one row of a list that shows either a text-only or an image-and-text layout.
 * getItemType hands displayMode to the multi-type adapter from com.chad.library, which picks the
 * row layout from the value it gets. The other fields (id, title, image URL, content type, source
 * and date text) are stored as given, with no checks.
 */
package com.zalravan.mft.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class LawFocusListMode implements Serializable, MultiItemEntity {
    /**
     * The two values displayMode is expected to hold. An item whose displayMode was never set
     * reads 0 and so matches ITEM_TYPE_TXT.
     */
    public static final int ITEM_TYPE_TXT = 0;
    public static final int ITEM_TYPE_IMG_TXT = 1;

    /**
     * Backs both getDisplayMode and getItemType, so changing it also changes the layout the
     * adapter chooses for this row.
     */
    private int displayMode;
    private long id;
    private String title;
    private String imagerUrl;
    /**
     * Independent of displayMode; it plays no part in getItemType.
     */
    private int contentType;
    private String source;
    private String dateTime;

    public int getContentType() {
        return contentType;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public long getId() {
        return id;
    }

    public String getImagerUrl() {
        return imagerUrl;
    }

    @Override
    public int getItemType() {
        // Returns displayMode unchanged. A value such as 2, which matches neither constant,
        // reaches the adapter as is, because nothing maps or clamps it.
        return displayMode;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImagerUrl(String imagerUrl) {
        this.imagerUrl = imagerUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ContentListMode{" +
                "displayMode=" + displayMode +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", imagerUrl='" + imagerUrl + '\'' +
                ", contentType=" + contentType +
                ", source='" + source + '\'' +
                ", dateTime='" + dateTime + '\'' +
                '}';
    }
}
