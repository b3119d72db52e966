/*
 * Runs ten DemoTasks on a one-worker TaskQueue; each task sleeps half a second, prints its id and
 * reports the queue size it was handed.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.task;

/**
 * @description 描述 ${测试}
 */
public class DemoTask implements Task {

    private int id;

    public DemoTask(int id) {
        this.id = id;
    }

    @Override
    public void execute(TaskCallback taskCallback, int taskQueueSize) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            //Ignore
        }

        System.out.println("id是：" + id);

        // The worker reads the size after taking this task, so ids 0 to 9 report 9 down to 0.
        taskCallback.onQueueSize(taskQueueSize);
    }

    public static void runDemo(String... args) {

        TaskQueue taskQueue = new TaskQueue(1);
        for (int i = 0; i < 10; i++) {
            taskQueue.enqueue(new DemoTask(i));
        }

        // Prints 10 because nothing is consumed before start.
        System.out.println("taskQueueSize：" + taskQueue.size());

        taskQueue.start(new TaskCallback() {
            @Override
            public void onQueueSize(int taskQueueSize) {
                System.out.println("taskQueueSize：" + taskQueueSize);
            }
        });
    }
}
