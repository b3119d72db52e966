// Stand-in for RongCloud IMKit's io.rong.imkit.RongContext (chat service not available here):
// holds the current user's info and a cache of other users' info, filled by refreshUserInfoCache
// or asked of the app's UserInfoProvider.
package io.rong.imkit;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.UserInfo;

public class RongContext {

    private static RongContext instance = new RongContext();

    private Context context;
    private UserInfo currentUserInfo;
    private final Map<String, UserInfo> cache = new HashMap<>();
    private RongIM.UserInfoProvider provider;
    private boolean cacheProvided = true;

    public static RongContext getInstance() {
        return instance;
    }

    static void init(Context context) {
        instance.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        putUserInfo(userInfo);
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cacheProvided) {
        this.provider = provider;
        this.cacheProvided = cacheProvided;
    }

    void putUserInfo(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            cache.put(userInfo.getUserId(), userInfo);
        }
    }

    public UserInfo getUserInfoFromCache(String userId) {
        UserInfo info = cache.get(userId);
        if (info == null && provider != null) {
            info = provider.getUserInfo(userId);
            if (cacheProvided) {
                putUserInfo(info);
            }
        }
        return info;
    }
}
