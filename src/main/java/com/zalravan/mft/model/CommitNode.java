/*
 * Collects the values for one note submission (an account, a sid, a content id and name, a quote
 * id, name and type, and the note text) and makes them Parcelable. writeToParcel writes the eight
 * fields in declaration order, mixing writeString and writeInt. The protected Parcel constructor
 * reads them back with the matching call at each position, so the two lists must stay aligned call
 * for call.
 */
package com.zalravan.mft.model;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.Nonnull;

public class CommitNode implements Parcelable {

    private String userAccount;
    private String sid;
    private int contentId;
    private String contentName;
    private int quoteId;
    private String quoteName;
    private int quoteType;
    private String notesContent;

    public int getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getNotesContent() {
        return notesContent;
    }

    public int getQuoteId() {
        return quoteId;
    }

    public String getQuoteName() {
        return quoteName;
    }

    public int getQuoteType() {
        return quoteType;
    }

    public String getSid() {
        return sid;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setContentId(@Nonnull int contentId) {
        this.contentId = contentId;
    }

    public void setContentName(@Nonnull String contentName) {
        this.contentName = contentName;
    }

    public void setNotesContent(@Nonnull String notesContent) {
        this.notesContent = notesContent;
    }

    public void setQuoteId(int quoteId) {
        this.quoteId = quoteId;
    }

    public void setQuoteName(String quoteName) {
        this.quoteName = quoteName;
    }

    public void setQuoteType(int quoteType) {
        this.quoteType = quoteType;
    }

    public void setSid(@Nonnull String sid) {
        this.sid = sid;
    }

    public void setUserAccount(@Nonnull String userAccount) {
        this.userAccount = userAccount;
    }

    /**
     * Empty constructor for building an instance field by field; ints start at 0 and strings at
     * null.
     */
    public CommitNode(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userAccount);
        dest.writeString(this.sid);
        dest.writeInt(this.contentId);
        dest.writeString(this.contentName);
        dest.writeInt(this.quoteId);
        dest.writeString(this.quoteName);
        dest.writeInt(this.quoteType);
        dest.writeString(this.notesContent);
    }

    /**
     * Protected, so code outside this package and its subclasses gets instances from CREATOR or
     * the no-argument constructor.
     */
    protected CommitNode(Parcel in) {
        this.userAccount = in.readString();
        this.sid = in.readString();
        this.contentId = in.readInt();
        this.contentName = in.readString();
        this.quoteId = in.readInt();
        this.quoteName = in.readString();
        this.quoteType = in.readInt();
        this.notesContent = in.readString();
    }

    public static final Creator<CommitNode> CREATOR = new Creator<CommitNode>() {
        @Override
        public CommitNode createFromParcel(Parcel source) {
            return new CommitNode(source);
        }

        @Override
        public CommitNode[] newArray(int size) {
            return new CommitNode[size];
        }
    };
}
