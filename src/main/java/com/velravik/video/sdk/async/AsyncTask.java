package com.velravik.video.sdk.async;

import android.os.Handler;
import android.os.Looper;

import com.velravik.video.sdk.Velravik;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's background work: doInBackground runs on a shared pool thread, onPostExecute then
 * runs on the main thread.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "VelravikTask #" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Runs the runnable on the shared pool.
     */
    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /**
     * Velravik's handler once the SDK is initialised, otherwise one on the main looper.
     */
    public static void postToMainThread(Runnable runnable) {
        Handler handler = Velravik.getMainHandler();
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final void execute(final Params... params) {
        execute(new Runnable() {
            @Override
            public void run() {
                final Result result = doInBackground(params);
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}
