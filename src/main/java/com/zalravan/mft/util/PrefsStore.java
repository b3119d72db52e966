package com.zalravan.mft.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.model.AppMsgInfo;
import com.zalravan.mft.model.AreaInfo;
import com.zalravan.mft.model.UpdateInfo;
import com.zalravan.mft.rongcloud.CallSession;

/**
 * What the app keeps between runs, in SharedPreferences: the logged-in user, the located area,
 * the cached area tree, the last push message and update, the last call, display settings and
 * flags. Objects are kept as JSON.
 */
public class PrefsStore {

    private static final String PREFS_NAME = "mft";

    private static final String KEY_USER = "user";
    private static final String KEY_AD_CODE = "AdCode";
    private static final String KEY_AREA = "area";
    private static final String KEY_PUSH_MSG = "pushMsg";
    private static final String KEY_UPDATE_INFO = "updateInfo";
    private static final String KEY_CALL_SESSION = "callSession";
    private static final String KEY_TEXT_ZOOM = "textZoom";
    private static final String KEY_BRIGHTNESS = "brightness";
    private static final String KEY_OPERATION_TIPS = "operationTips";

    private static final Gson gson = new Gson();

    /**
     * The application context is used, so this works before any activity exists and holds no
     * screen.
     */
    private static SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void putObject(String key, Object value) {
        // With a null value, putString removes the key, so the getters then return null. apply
        // writes to disk later, but reads in this process see the new value at once.
        prefs().edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    private static <T> T getObject(String key, Class<T> type) {
        // A missing or empty value reads as null without calling Gson.
        String json = prefs().getString(key, null);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, type);
    }

    /** The logged-in user, or null when nobody is logged in. */
    public static User getUser() {
        return getObject(KEY_USER, User.class);
    }

    /** Saves the logged-in user; null logs out. */
    public static void saveUser(User user) {
        putObject(KEY_USER, user);
    }

    /**
     * Each call parses the stored user JSON again.
     */
    public static boolean hasUser() {
        return getUser() != null;
    }

    public static boolean isLogin() {
        return hasUser();
    }

    public static boolean isLoggedIn() {
        return hasUser();
    }

    /** The stored text, "" when none. Any stored value is read as text. */
    public static String getStringValue(String key) {
        // getAll returns the value in whatever type it was stored, so a stored long 5 reads as
        // "5". getString would throw ClassCastException on a key that does not hold text.
        Object value = prefs().getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static String getString(String key) {
        return getStringValue(key);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Kept as text; getLong reads it back as a number.
     */
    public static void putString(String key, long value) {
        putString(key, String.valueOf(value));
    }

    /**
     * false when missing. A key holding another type throws ClassCastException.
     */
    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * 0 when missing. A key holding another type throws ClassCastException.
     */
    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** The stored number, 0 when none; a number stored as text is read too. */
    public static long getLong(String key) {
        Object value = prefs().getAll().get(key);
        // Covers values written by putLong or putInt.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // Covers values written by putString(key, long). Text that is not a whole number throws
        // NumberFormatException.
        if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            return Long.parseLong((String) value);
        }
        return 0;
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /** Area code of the located (or chosen) area, "" when unknown. */
    public static String getAdCode() {
        // Read with getStringValue, so a value of any stored type comes back as text.
        return getStringValue(KEY_AD_CODE);
    }

    public static String getAreaCode() {
        return getAdCode();
    }

    /** The cached tree of provinces, cities and counties. */
    public static AreaInfo getArea() {
        return getObject(KEY_AREA, AreaInfo.class);
    }

    public static void saveArea(AreaInfo areaInfo) {
        putObject(KEY_AREA, areaInfo);
    }

    public static AreaInfo getAreaInfo() {
        return getArea();
    }

    public static void saveAreaInfo(AreaInfo areaInfo) {
        saveArea(areaInfo);
    }

    /** The last app message pushed, with its read state. */
    public static AppMsgInfo.DataBean getPushMsg() {
        return getObject(KEY_PUSH_MSG, AppMsgInfo.DataBean.class);
    }

    public static void savePushMsg(AppMsgInfo.DataBean msg) {
        putObject(KEY_PUSH_MSG, msg);
    }

    /** Saves the update found by the last check; null when there is none. */
    public static void savePushMsg(UpdateInfo.DataBean updateInfo) {
        // Java picks between the two savePushMsg overloads by argument type. A bare null literal
        // does not compile, because it matches both. This one writes the key that getUpdateInfo
        // reads.
        putObject(KEY_UPDATE_INFO, updateInfo);
    }

    public static UpdateInfo.DataBean getUpdateInfo() {
        return getObject(KEY_UPDATE_INFO, UpdateInfo.DataBean.class);
    }

    /** The last call the user made, kept to report a call that broke off. */
    public static CallSession getCallSession() {
        return getObject(KEY_CALL_SESSION, CallSession.class);
    }

    public static void saveCallSession(CallSession callSession) {
        putObject(KEY_CALL_SESSION, callSession);
    }

    /** Text zoom of the reading pages in percent, 100 by default. */
    public static int getTextSize() {
        // 100 until saveTextSize has been called.
        return prefs().getInt(KEY_TEXT_ZOOM, 100);
    }

    public static void saveTextSize(int textZoom) {
        putInt(KEY_TEXT_ZOOM, textZoom);
    }

    public static void saveBrightness(int brightness) {
        putInt(KEY_BRIGHTNESS, brightness);
    }

    /** Whether the operation tips of the reading page are still to be shown; true at first. */
    public static boolean isOperationTipsShown() {
        // true until saveOperationTips(false) is called.
        return prefs().getBoolean(KEY_OPERATION_TIPS, true);
    }

    public static void saveOperationTips(boolean show) {
        putBoolean(KEY_OPERATION_TIPS, show);
    }
}
