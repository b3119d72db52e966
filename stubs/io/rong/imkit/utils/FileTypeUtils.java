// Stand-in for RongCloud IMKit's io.rong.imkit.utils.FileTypeUtils (chat service not available
// here): an icon for a file by its name, and a file size as text.
package io.rong.imkit.utils;

import java.util.Locale;

public class FileTypeUtils {

    /**
     * Gives platform drawables; IMKit gives its own file-type icons.
     */
    public static int fileTypeImageId(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        if (name.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)$")) {
            return android.R.drawable.ic_menu_gallery;
        }
        if (name.matches(".*\\.(mp3|wav|amr|aac|m4a)$")) {
            return android.R.drawable.ic_lock_silent_mode_off;
        }
        if (name.matches(".*\\.(mp4|3gp|avi|mkv|mov)$")) {
            return android.R.drawable.ic_media_play;
        }
        return android.R.drawable.ic_menu_agenda;
    }

    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.2fKB", size / 1024f);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.ROOT, "%.2fMB", size / (1024f * 1024));
        }
        return String.format(Locale.ROOT, "%.2fGB", size / (1024f * 1024 * 1024));
    }
}
