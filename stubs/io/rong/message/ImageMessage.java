// Stand-in for RongCloud IMLib's io.rong.message.ImageMessage (chat service not available here):
// an image message body pointing at a local file (and its thumbnail); there is no upload, so the
// remote address is the local one.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {

    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;
    private String base64;

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        // base64 is never set, so getBase64 gives null, whereas the service's image message
        // carries its thumbnail that way.
        message.remoteUri = localUri;
        return message;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public String getBase64() {
        return base64;
    }

    @Override
    public String getObjectName() {
        return "RC:ImgMsg";
    }

    @Override
    public String getPreview() {
        return "[图片]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(thumUri, flags);
        dest.writeParcelable(localUri, flags);
        dest.writeParcelable(remoteUri, flags);
        dest.writeString(base64);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            ImageMessage message = new ImageMessage();
            message.thumUri = source.readParcelable(Uri.class.getClassLoader());
            message.localUri = source.readParcelable(Uri.class.getClassLoader());
            message.remoteUri = source.readParcelable(Uri.class.getClassLoader());
            message.base64 = source.readString();
            return message;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
