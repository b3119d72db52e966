package com.zalravan.mft.common.takephoto.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 拍照、裁剪、压缩的图片所在目录
 */
public class ImageFileUtils {

    /**
     * The app's own pictures folder on external storage, or under its files folder when there is
     * none. The folder is not created here.
     */
    public static File getPhotoDir(Context context) {
        // Null when external storage is not available; the fallback folder is internal storage.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "photo");
        }
        return dir;
    }
}
