/*
 * Holds one media message from chat history: the Rong message, type, size, id, local path,
 * extension, name, URL and a selection flag. It implements Parcelable so instances can travel
 * through a Parcel. writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order and with the same types. Any field added to one must be added at the same position in
 * the other, or every later field is read wrong.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.picture;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.Message;

public class MediaItemInfo implements Parcelable {
    private Message message;
    private int type;
    private long fileSize;
    private long messageId;
    private String localPath;
    private String extension;
    private String name;
    private String url;
    /**
     * Selection state used by list screens. It travels through the parcel, so a restored item
     * keeps its tick.
     */
    private boolean selected = false;

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public Message getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getExtension() {
        return extension;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Builds an empty item for callers to fill through the setters; every field keeps its Java
     * default apart from selected, which is set to false explicitly.
     */
    public MediaItemInfo() {
        // do nothing.
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The message is written as a nested Parcelable and read back with Message's class loader;
        // it may be null.
        dest.writeParcelable(message, 0);
        dest.writeInt(type);
        dest.writeLong(fileSize);
        dest.writeLong(messageId);
        dest.writeString(localPath);
        dest.writeString(extension);
        dest.writeString(name);
        dest.writeString(url);
        // A boolean is stored as one byte, 1 or 0. The constructor treats any nonzero byte as
        // true.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor that needs flagging.
        return 0;
    }

    /**
     * Android finds this static field by reflection to rebuild instances and arrays; it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<MediaItemInfo> CREATOR = new Creator<MediaItemInfo>() {
        @Override
        public MediaItemInfo createFromParcel(Parcel source) {
            return new MediaItemInfo(source);
        }

        @Override
        public MediaItemInfo[] newArray(int size) {
            return new MediaItemInfo[size];
        }
    };

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them: message, type, size, id, path,
     * extension, name, URL, then the selection byte.
     */
    protected MediaItemInfo(Parcel in) {
        this.message = in.readParcelable(Message.class.getClassLoader());
        this.type = in.readInt();
        this.fileSize = in.readLong();
        this.messageId = in.readLong();
        this.localPath = in.readString();
        this.extension = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.selected = in.readByte() != 0;
    }
}
