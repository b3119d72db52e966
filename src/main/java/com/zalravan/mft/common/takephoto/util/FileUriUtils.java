package com.zalravan.mft.common.takephoto.util;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * content:// Uri of an own file that other apps (camera, installer) may open, through the
 * FileProvider declared in the manifest.
 */
public class FileUriUtils {

    public static Uri getUriForFile(Context context, File file) {
        // The authority must match the provider's in the manifest, and the file must lie under one
        // of its configured paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
