/*
 * A fixed pool of TaskWorker threads that consume one shared, unbounded blocking queue. Tasks can
 * be enqueued before or after start. start replaces any existing workers with new ones that share
 * the given callback.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class TaskQueue {
    private final String TAG = "TaskQueue";
    private BlockingQueue<Task> queue = new LinkedBlockingQueue<Task>();
    private TaskWorker[] workers;

    /**
     * The worker count is fixed here; no threads start until start is called.
     */
    public TaskQueue(int workerNum) {
        this.workers = new TaskWorker[workerNum];
    }

    public void start(TaskCallback callback) {

        // Stopping the old workers first keeps a second start from leaving two sets of threads
        // taking from the same queue.
        stopWorkers();
        for (int i = 0; i < this.workers.length; i++) {
            this.workers[i] = new TaskWorker(this.queue, callback);
            this.workers[i].start();
        }
    }

    /**
     * Queued tasks stay in the queue, so a later start resumes them.
     */
    public void stopWorkers() {
        if (workers != null) {
            for (TaskWorker worker : workers) {
                if (worker != null){
                    worker.stopWorker();
                }
            }
        }
    }

    public <T extends Task> int enqueue(T task){
        // Duplicates are judged by equals; the task classes shown don't override it, so only the
        // same instance is rejected. Either way, the returned size counts the whole queue.
        if (!queue.contains(task)){
            queue.add(task);
        }
        return queue.size();
    }

    public int size(){
        return this.queue.size();
    }
}
