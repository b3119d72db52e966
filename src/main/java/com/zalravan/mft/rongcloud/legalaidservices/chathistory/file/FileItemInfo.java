/*
 * A Parcelable holder for one file entry of chat history: the source message, names, paths,
 * download byte counts, a timestamp, a MIME type, a remark and a selection flag. A second set of
 * accessors reads and writes the same fields under other meanings, so each field has two views,
 * and writing through one view changes what the other returns. writeToParcel and the Parcel
 * constructor must handle the fields in the same order and with the same types. CREATOR rebuilds
 * instances through that constructor.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.file;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.Message;

/**
 * @description 文件信息
 */
public class FileItemInfo implements Parcelable {
    /**
     * Written with writeParcelable and read back with Message's class loader, so this field must
     * stay a Parcelable type.
     */
    private Message message;
    private String fileName;
    private String filePath;
    /**
     * 下载状态
     */
    private int status;
    /**
     * 已经下载的字节数量
     */
    private long downloadedBytes;
    /**
     * 总字节数
     */
    private long totalBytes;

    /**
     * 本地文件路径
     */
    private String localPath;

    private long time;
    private String mimeType;
    private String name;
    private String remark;
    /**
     * Starts false; isChecked and isSelected read it, and setChecked and setSelected both write
     * it.
     */
    private boolean checked = false;

    public FileItemInfo() {
    }


    public void setMessage(Message message) {
        this.message = message;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setFilePath(String filePath) {this.filePath = filePath;}

    public Message getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLocalPath() {
        return localPath;
    }

    public long getTime() {
        return time;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    // The list builds items with these fields holding: status the message id, fileName the sender
    // name, filePath the sender portrait, totalBytes the sent time, localPath the file name, time
    // the file size, mimeType the file type, remark the remote URL, checked the selection.
    public int getMessageId() {
        return status;
    }

    public void setRemoteUrl(String remoteUrl) {
        // getRemark returns this URL, and a later setRemark overwrites it.
        this.remark = remoteUrl;
    }

    public String getSenderPortraitUri() {
        return filePath;
    }

    public String getSenderName() {
        return fileName;
    }

    public long getSentTime() {
        return totalBytes;
    }

    public void setSentTime(long sentTime) {
        // getTotalBytes returns this same value, and a later setTotalBytes or download-progress
        // update replaces the sent time.
        this.totalBytes = sentTime;
    }

    public String getFileType() {
        return mimeType;
    }

    public long getFileSize() {
        // setTime is the only setter for the size, and getTime returns the same number.
        return time;
    }

    public boolean isSelected() {
        return checked;
    }

    public void setSelected(boolean selected) {
        this.checked = selected;
    }


    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must match a read in the Parcel constructor at the same position; a new
        // field has to be added at the same point in both methods.
        dest.writeParcelable(this.message, 0);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeInt(this.status);
        dest.writeLong(this.downloadedBytes);
        dest.writeLong(this.totalBytes);
        dest.writeString(this.localPath);
        dest.writeLong(this.time);
        dest.writeString(this.mimeType);
        dest.writeString(this.name);
        dest.writeString(this.remark);
        // The boolean goes out as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads run in exactly the write order; one mismatch shifts every later field and corrupts the
     * values.
     */
    protected FileItemInfo(Parcel in) {
        this.message = in.readParcelable(Message.class.getClassLoader());
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.status = in.readInt();
        this.downloadedBytes = in.readLong();
        this.totalBytes = in.readLong();
        this.localPath = in.readString();
        this.time = in.readLong();
        this.mimeType = in.readString();
        this.name = in.readString();
        this.remark = in.readString();
        this.checked = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild instances, and newArray lets it build
     * typed arrays.
     */
    public static final Creator<FileItemInfo> CREATOR = new Creator<FileItemInfo>() {
        @Override
        public FileItemInfo createFromParcel(Parcel source) {
            return new FileItemInfo(source);
        }

        @Override
        public FileItemInfo[] newArray(int size) {
            return new FileItemInfo[size];
        }
    };
}
