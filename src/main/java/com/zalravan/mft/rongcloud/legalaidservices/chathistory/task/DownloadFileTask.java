/*
 * A queued task that starts the media download for one chat message through RongCloudManager and
 * logs how it ends, then reports the queue size to the caller.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.task;

import android.util.Log;

import com.zalravan.mft.rongcloud.RongCloudManager;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * @description 描述 ${下载文件}
 */
public class DownloadFileTask implements Task {
    private final String TAG = "DownLoadFileTask";
    private Message message;


    public DownloadFileTask(Message message) {
        this.message = message;
    }

    @Override
    public void execute(TaskCallback callback, int taskQueueSize) {

        // A null message skips the download, but the callback below still fires so the queue count
        // keeps flowing.
        if (message != null) {
            downloadFile(message);
        }

        // Fires as soon as downloadMediaMessage returns, whatever the download later reports
        // through its callback object.
        callback.onQueueSize(taskQueueSize);
    }

    /**
     * 文件下载
     */
    private void downloadFile(Message message) {
        // The outcomes are only logged; progress is ignored, and nothing is sent back to the queue
        // or the callback.
        RongCloudManager.getInstance().downloadMediaMessage(message, new IRongCallback.IDownloadMediaMessageCallback() {
            @Override
            public void onSuccess(Message message) {
                Log.e(TAG, "downloadFile >>>> onSuccess: MessageId: " + message.getMessageId());
            }

            @Override
            public void onProgress(Message message, int progress) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "downloadFile >>>> onProgress: MessageId: " + message.getMessageId() + ", errorCode: " + errorCode);
            }

            @Override
            public void onCanceled(Message message) {
                Log.e(TAG, "downloadFile >>>> onCanceled: MessageId: " + message.getMessageId());
            }
        });
    }
}
