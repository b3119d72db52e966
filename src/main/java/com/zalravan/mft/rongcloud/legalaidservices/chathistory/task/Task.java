/*
 * One unit of work that a TaskWorker runs, given the callback and the remaining queue size.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.task;

public interface Task {
    void execute(TaskCallback taskCallback, int taskQueueSize);

}
