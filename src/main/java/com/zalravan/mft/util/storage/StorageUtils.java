package com.zalravan.mft.util.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folder on the shared storage, where downloads and cached files go.
 */
public class StorageUtils {

    /**
     * Always the folder "mft" directly under the external storage root. Only the path is built;
     * the folder is not created here.
     */
    public static String getAppDirPath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mft";
    }

    public static String getStoragePath(Context context) {
        return getAppDirPath(context);
    }
}
