/*
 * Schedules SimpleTasks after a delay, and runs a batch of them in parallel followed by a final
 * task that waits for all of them. Delayed tasks pass through one daemon scheduler thread that
 * only hands each task to the shared AsyncTask pool, so a slow task does not hold back later
 * timers. A CyclicBarrierExecutor collects tasks with put and starts them with start; the
 * barrier's action runs the final task on whichever pool thread arrives last.
 */
package com.velravik.video.sdk.async;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Delayed tasks, and groups of tasks that run side by side before a final one.
 */
public class TaskExecutor {

    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "VelravikDelayedTask");
                    thread.setDaemon(true);
                    return thread;
                }
            });

    public static void startDelayedTask(final SimpleTask<?> task, long delay, TimeUnit unit) {
        SCHEDULER.schedule(new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        }, delay, unit);
    }

    public static CyclicBarrierExecutor newCyclicBarrierExecutor() {
        return new CyclicBarrierExecutor();
    }

    /**
     * start runs every task put in parallel; when the last has finished its doInBackground the
     * final task runs.
     */
    public static class CyclicBarrierExecutor {

        private final List<SimpleTask<?>> tasks = new ArrayList<SimpleTask<?>>();

        public void put(SimpleTask<?> task) {
            tasks.add(task);
        }

        public void start(final SimpleTask<?> finalTask) {
            if (tasks.isEmpty()) {
                finalTask.execute();
                return;
            }
            // The barrier has one party per task, and the last await runs the final doInBackground
            // on that thread; its onPostExecute is posted after each task's own post. A
            // CyclicBarrier with zero parties is rejected, which is why the empty case is handled
            // above.
            final CyclicBarrier barrier = new CyclicBarrier(tasks.size(), new Runnable() {
                @Override
                public void run() {
                    finalTask.runInCurrentThread();
                }
            });
            for (final SimpleTask<?> task : tasks) {
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            task.runInCurrentThread();
                        } finally {
                            try {
                                barrier.await();
                            } catch (InterruptedException | BrokenBarrierException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }
}
