/*
 * Receives whatever queue size a task chooses to pass along when it reports.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.task;

public interface TaskCallback {
    void onQueueSize(int taskQueueSize);
}
