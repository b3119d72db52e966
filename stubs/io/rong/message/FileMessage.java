// Stand-in for RongCloud IMLib's io.rong.message.FileMessage (chat service not available here):
// a file message body with the file's name, size and type; fileUrl is where a download fetches it
// from, localPath where it lies on this device.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.webkit.MimeTypeMap;

import java.io.File;

import io.rong.imlib.model.MessageContent;

public class FileMessage extends MessageContent {

    private String name;
    private long size;
    private String type;
    private Uri localPath;
    private Uri fileUrl;

    /** A file message for a local file (file:// or plain path) or a remote address (http...). */
    public static FileMessage obtain(Uri uri) {
        FileMessage message = new FileMessage();
        String scheme = uri.getScheme();
        if (scheme != null && scheme.startsWith("http")) {
            message.fileUrl = uri;
        } else {
            File file = new File(uri.getPath());
            message.localPath = Uri.fromFile(file);
            message.size = file.length();
        }
        message.name = uri.getLastPathSegment();
        String extension = MimeTypeMap.getFileExtensionFromUrl(message.name);
        message.type = extension == null ? "" : extension;
        return message;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public void setLocalPath(Uri localPath) {
        this.localPath = localPath;
    }

    public Uri getFileUrl() {
        return fileUrl;
    }

    @Override
    public String getObjectName() {
        return "RC:FileMsg";
    }

    @Override
    public String getPreview() {
        return "[文件] " + name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The user info set on the content is not written, so it is lost across a parcel, unlike
        // the service's message contents, which carry it.
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(type);
        dest.writeParcelable(localPath, flags);
        dest.writeParcelable(fileUrl, flags);
    }

    public static final Creator<FileMessage> CREATOR = new Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel source) {
            FileMessage message = new FileMessage();
            message.name = source.readString();
            message.size = source.readLong();
            message.type = source.readString();
            message.localPath = source.readParcelable(Uri.class.getClassLoader());
            message.fileUrl = source.readParcelable(Uri.class.getClassLoader());
            return message;
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };
}
