package com.zalravan.mft.util;

import android.graphics.Bitmap;

import com.zalravan.mft.common.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap to a file, for views that take an image path.
 */
public class StringUtils {

    /** Saves the bitmap as a JPEG in the cache folder and returns its path; null when it fails. */
    public static String bitmapToPath(Bitmap bitmap) {
        // Named by the current millisecond, so two calls in the same millisecond write the same
        // file.
        File file = new File(MyApplication.getContext().getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100. A null bitmap throws NullPointerException, which is not caught
            // here.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Covers failures both when opening and when closing the stream.
            return null;
        }
    }
}
