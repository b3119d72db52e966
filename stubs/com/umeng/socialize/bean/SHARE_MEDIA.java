// Stand-in for Umeng Share's com.umeng.socialize.bean.SHARE_MEDIA (share and social login are not
// available here): the platforms the app shares to or logs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
