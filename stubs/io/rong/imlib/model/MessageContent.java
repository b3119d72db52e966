// Stand-in for RongCloud IMLib's io.rong.imlib.model.MessageContent (chat service not available
// here): the body of a kept message, with the sender's user info attached when asked.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The type name the service files the message under ("RC:TxtMsg" ...). */
    public abstract String getObjectName();

    /** A one-line text for lists and conversation previews. */
    public abstract String getPreview();

    @Override
    public int describeContents() {
        return 0;
    }
}
