/*
 * Holds one content group's id, name and note count and makes it Parcelable, so it can travel in
 * an Intent or Bundle; writeToParcel and the Parcel constructor must stay in step.
 */
package com.zalravan.mft.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NodeGroup implements Parcelable {
    /**
     * contentId : 529823
     * contentName : 任意解除劳动合同的经济补偿标准
     * notesNum : 1
     */

    private int contentId;
    private String contentName;
    private int notesNum;

    public NodeGroup(){}

    public int getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public int getNotesNum() {
        return notesNum;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setNotesNum(int notesNum) {
        this.notesNum = notesNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int, string, int, and the Parcel constructor reads back the same types in the
        // same order, so any new field must be added at the same position on both sides.
        dest.writeInt(this.contentId);
        dest.writeString(this.contentName);
        dest.writeInt(this.notesNum);
    }

    protected NodeGroup(Parcel in) {
        this.contentId = in.readInt();
        this.contentName = in.readString();
        this.notesNum = in.readInt();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<NodeGroup> CREATOR = new Parcelable.Creator<NodeGroup>() {
        @Override
        public NodeGroup createFromParcel(Parcel source) {
            return new NodeGroup(source);
        }

        @Override
        public NodeGroup[] newArray(int size) {
            return new NodeGroup[size];
        }
    };
}
