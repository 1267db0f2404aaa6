package com.velravik.video.sdk.async;

/**
 * A task without arguments: doInBackground on a pool thread, then onPostExecute on the main
 * thread.
 */
public abstract class SimpleTask<T> {

    protected abstract T doInBackground();

    protected void onPostExecute(T result) {
    }

    public void execute() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                runInCurrentThread();
            }
        });
    }

    /**
     * Runs doInBackground on the calling thread and posts onPostExecute to the main thread.
     */
    void runInCurrentThread() {
        final T result = doInBackground();
        AsyncTask.postToMainThread(new Runnable() {
            @Override
            public void run() {
                onPostExecute(result);
            }
        });
    }
}
