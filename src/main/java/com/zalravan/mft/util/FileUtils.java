/*
 * Measures and clears the app's internal and external cache folders and copies files.
 * deleteRecursively and deleteContents call each other so a folder is emptied before it is
 * deleted. Sizes are summed recursively and formatted with two decimals in KB, MB or GB.
 */
package com.zalravan.mft.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * Size and clearing of the app's cache, and file copies.
 */
public class FileUtils {

    /** Size of the app's cache folders, as "0.00KB", "1.25MB" ... */
    public static String calculateCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        // getExternalCacheDir returns null when shared storage is unavailable, and then only the
        // internal cache counts.
        if (context.getExternalCacheDir() != null) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAppCache(Context context) {
        // Only the contents are removed, so the cache folders themselves stay.
        deleteContents(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void deleteRecursively(File file) {
        // Contents go first because File.delete fails on a folder that is not empty; for a plain
        // file, listFiles gives null and only the delete runs.
        deleteContents(file);
        file.delete();
    }

    /** Copies the file into the folder under the given name. */
    public static void copyFile(File source, String dirPath, String name) throws IOException {
        File dir = new File(dirPath);
        dir.mkdirs();
        // Both streams are closed even when the copy throws, and an existing file of that name is
        // overwritten.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(new File(dir, name))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a plain file or an unreadable folder, which then has nothing to
        // delete.
        if (files != null) {
            for (File file : files) {
                deleteRecursively(file);
            }
        }
    }

    private static long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // An unreadable folder adds 0.
        if (files != null) {
            for (File child : files) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        DecimalFormat format = new DecimalFormat("0.00");
        // For example, 1,572,864 bytes is 1536 KB, which is not under 1024, so it becomes 1.5 MB
        // and is shown as "1.50MB"; 0 bytes gives "0.00KB".
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return format.format(kb) + "KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return format.format(mb) + "MB";
        }
        return format.format(mb / 1024) + "GB";
    }
}
