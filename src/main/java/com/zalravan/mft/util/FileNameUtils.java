package com.zalravan.mft.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.takephoto.util.FileUriUtils;

import java.io.File;

/**
 * Names of downloaded documents, and handing a document to QQ.
 */
public class FileNameUtils {

    /** The document's title with the extension of its download url: "合同" + ".docx". */
    public static String getFileName(String title, String url) {
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return title + (dot >= 0 ? name.substring(dot) : "");
    }

    /** Whether a document of that name has been downloaded. */
    public static boolean fileExists(String fileName) {
        return new File(AppConstants.documentDirPath, fileName).exists();
    }

    public static void shareFileToQQ(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.setPackage("com.tencent.mobileqq");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, FileUriUtils.getUriForFile(context, file));
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
