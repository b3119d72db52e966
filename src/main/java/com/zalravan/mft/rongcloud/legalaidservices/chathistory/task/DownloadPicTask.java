/*
 * A queued task that copies an image into the app's image save folder under a time-stamped .jpg
 * name, then asks the media scanner to index the copy. A URL with no http scheme is read as a
 * local path. A network URL is resolved through ImageLoader's disk cache, so only an image already
 * cached there can be saved.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.task;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.zalravan.mft.R;

import io.rong.common.FileUtils;
import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.utilities.RongUtils;

import java.io.File;

/**
 * @description 描述 ${下载图片}
 */
public class DownloadPicTask implements Task {

    private final String TAG = "DownLoadPicTask";
    private Context context;
    private String url;

    public DownloadPicTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void execute(TaskCallback taskCallback, int taskQueueSize) {

        // A null or empty url skips the save, but the callback still fires.
        if (!TextUtils.isEmpty(url))
            saveImage(Uri.parse(url));

        taskCallback.onQueueSize(taskQueueSize);
    }

    private void saveImage(Uri imageUri) {

        if (imageUri == null) {
            return;
        }

        File file;

        if (imageUri.getScheme() == null || (!imageUri.getScheme().startsWith("http") && !imageUri.getScheme().startsWith("https"))) {
            file = new File(imageUri.getPath());
        } else {
            file = ImageLoader.getInstance().getDiskCache().get(imageUri.toString());
        }

        String path = RongUtils.getImageSavePath(context);

        // A null or missing source file falls through to the not-found log, and nothing is copied.
        if (file != null && file.exists()) {
            // The name is the current milliseconds, such as 1700000000000.jpg, so two saves in the
            // same millisecond get the same name.
            String displayName = System.currentTimeMillis() + ".jpg";
            FileUtils.copyFile(file, path + File.separator, displayName);

            String[] files = {path + File.separator + displayName};
            // Scanning makes the copy visible to gallery apps; the MIME types and the completion
            // callback are left null.
            MediaScannerConnection.scanFile(context, files, null, null);
            Log.e(TAG, path);
        } else {
            Log.e(TAG, context.getString(R.string.src_file_not_found));
        }
    }
}
