/*
 * A thread that repeatedly takes a task from the shared queue, blocking while the queue is empty,
 * and runs it with the callback and the number of tasks left after the take.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.task;

import java.util.concurrent.BlockingQueue;

public class TaskWorker extends Thread {
    private BlockingQueue<Task> queue;
    private TaskCallback callback;
    private boolean running = true;

    public TaskWorker(BlockingQueue<Task> queue, TaskCallback callback) {
        this.queue = queue;
        setCallback(callback);
    }

    private void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        while(running){
            try {
                Task task = queue.take();
                // Tasks run one at a time on this thread; an exception thrown from execute ends
                // the loop and the thread.
                task.execute(callback, queue.size());

            } catch (InterruptedException e) {
                // An interrupt while still running is swallowed and the loop continues; only one
                // from stopWorker ends the thread.
                if (!running) {
                    interrupt();
                    return;
                }
            }
        }

    }

    public void stopWorker(){
        running = false;

        // The interrupt wakes a take that is blocked; a task already executing finishes first
        // unless it reacts to the interruption.
        interrupt();
    }
}
