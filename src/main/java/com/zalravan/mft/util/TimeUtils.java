package com.zalravan.mft.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times shown on screens (server times come as "yyyy-MM-dd HH:mm:ss" text or epoch
 * milliseconds), "time ago" labels, and the expiry of cached data.
 */
public class TimeUtils {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Cached data older than this is fetched again. */
    private static final long CACHE_DURATION = 24 * 60 * 60 * 1000L;

    private static String format(long millis, String pattern) {
        // A new SimpleDateFormat on every call, since instances are not thread-safe. Uses the
        // device's time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Reads a server time; null when it is not one. */
    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // Text of 10 characters or fewer is read as "yyyy-MM-dd", giving midnight. parse
            // ignores any text after the part that matched.
            return new SimpleDateFormat(time.length() > 10 ? SERVER_FORMAT : "yyyy-MM-dd", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String reformat(String time, String pattern) {
        Date date = parse(time);
        // Text that is not a time is returned unchanged, and null becomes "".
        return date == null ? (time == null ? "" : time) : format(date.getTime(), pattern);
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return getCurrentTime();
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return format(getCurrentTime(), "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String formatTime(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * A server time counted from the server's current time, as formatTime(long, long); as
     * formatTime(time) when either is not a time.
     */
    public static String formatTime(String time, String currentTime) {
        Date date = parse(time);
        Date current = parse(currentTime);
        return date == null || current == null ? formatTime(time) : formatTimeAgo(current.getTime(), date.getTime());
    }

    public static String formatTime(long currentTime, long time) {
        return formatTimeAgo(currentTime, time);
    }

    /** 刚刚, N分钟前, N小时前, N天前, then the date, counted from currentTime. */
    public static String formatTimeAgo(long currentTime, long time) {
        // Integer division truncates: 119 minutes gives "1小时前". A time in the future gives a
        // negative count and so "刚刚".
        long minutes = (currentTime - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            // Up to 29 days. From 30 days on, the date is shown instead.
            return minutes / (24 * 60) + "天前";
        }
        return format(time, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd". */
    public static String formatDate(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String formatDateTime(long millis) {
        return format(millis, SERVER_FORMAT);
    }

    public static String formatDateTime(String time) {
        return reformat(time, SERVER_FORMAT);
    }

    /** Whether data stored at insertTime (epoch milliseconds; 0 when none) is too old. */
    public static boolean isExpired(long insertTime) {
        // Strictly greater, so data exactly 24 h old is still fresh. insertTime 0 is always
        // expired.
        return getCurrentTime() - insertTime > CACHE_DURATION;
    }

    public static boolean isExpired(String insertTime) {
        // Null or empty counts as expired. Text that is not a whole number throws
        // NumberFormatException.
        return TextUtils.isEmpty(insertTime) || isExpired(Long.parseLong(insertTime));
    }
}
