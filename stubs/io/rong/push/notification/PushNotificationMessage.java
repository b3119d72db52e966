// Stand-in for RongCloud Push's io.rong.push.notification.PushNotificationMessage (push service
// not available here): a push's text and extra data.
package io.rong.push.notification;

public class PushNotificationMessage {

    private final String pushContent;
    private final String extra;

    public PushNotificationMessage(String pushContent, String extra) {
        this.pushContent = pushContent;
        this.extra = extra;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getExtra() {
        return extra;
    }
}
