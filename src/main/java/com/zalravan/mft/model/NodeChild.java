/*
 * Models one content entry with its list of notes, decoded from JSON by objectFromData, which
 * hands the whole string to Gson so each JSON key fills the field of the same name. The nested
 * NoteListBean carries one note's five strings and can be passed between Android components as a
 * Parcel: writeToParcel flattens it and CREATOR rebuilds it through the protected Parcel
 * constructor. Fields that the JSON or Parcel source lacks stay null or zero.
 */
package com.zalravan.mft.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

public class NodeChild {
    


    private String contentName;
    private List<NoteListBean> noteList;
    /**
     * Kept as its own number, and nothing here keeps it equal to noteList's size, so a JSON value
     * of 3 beside a list of two notes is stored as is.
     */
    private int notesNum;

    /**
     * Builds a fresh Gson on every call; malformed JSON makes Gson throw JsonSyntaxException
     * rather than return a partly filled object.
     */
    public static NodeChild objectFromData(String str) {

        return new Gson().fromJson(str, NodeChild.class);
    }

    public String getContentName() {
        return contentName;
    }

    public List<NoteListBean> getNoteList() {
        return noteList;
    }

    public int getNotesNum() {
        return notesNum;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setNoteList(List<NoteListBean> noteList) {
        this.noteList = noteList;
    }

    public void setNotesNum(int notesNum) {
        this.notesNum = notesNum;
    }

    public static class NoteListBean implements Parcelable {
        private String quoteType;
        private String notesCode;
        private String createTime;
        private String notesContent;
        private String quoteName;

        /**
         * Public no-arg constructor, so an empty bean can be made and then filled through the
         * setters.
         */
        public NoteListBean() {
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNotesCode() {
            return notesCode;
        }

        public String getNotesContent() {
            return notesContent;
        }

        public String getQuoteName() {
            return quoteName;
        }

        public String getQuoteType() {
            return quoteType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setNotesCode(String notesCode) {
            this.notesCode = notesCode;
        }

        public void setNotesContent(String notesContent) {
            this.notesContent = notesContent;
        }

        public void setQuoteName(String quoteName) {
            this.quoteName = quoteName;
        }

        public void setQuoteType(String quoteType) {
            this.quoteType = quoteType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here (quoteType, notesCode, createTime, notesContent, quoteName)
            // must match the read order in the Parcel constructor; since all five are strings,
            // swapping one side would not fail but would put each value in the wrong field.
            dest.writeString(this.quoteType);
            dest.writeString(this.notesCode);
            dest.writeString(this.createTime);
            dest.writeString(this.notesContent);
            dest.writeString(this.quoteName);
        }

        protected NoteListBean(Parcel in) {
            this.quoteType = in.readString();
            this.notesCode = in.readString();
            this.createTime = in.readString();
            this.notesContent = in.readString();
            this.quoteName = in.readString();
        }

        /**
         * Android finds this static CREATOR by name to rebuild NoteListBean objects, and arrays of
         * them, from a Parcel.
         */
        public static final Creator<NoteListBean> CREATOR = new Creator<NoteListBean>() {
            @Override
            public NoteListBean createFromParcel(Parcel source) {
                return new NoteListBean(source);
            }

            @Override
            public NoteListBean[] newArray(int size) {
                return new NoteListBean[size];
            }
        };
    }
}
