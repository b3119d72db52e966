// Stand-in for RongCloud Push's io.rong.push.PushType (push service not available here): the
// channels a push can come through.
package io.rong.push;

public enum PushType {
    RONG("RONG"), HUAWEI("HW"), XIAOMI("MI"), MEIZU("MEIZU"), OPPO("OPPO"), VIVO("VIVO"), GOOGLE_FCM("FCM");

    private final String name;

    PushType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
