/*
 * Runs work on a new named thread and hands its result to the main thread. The activity is held
 * only through a weak reference, so a running task does not keep it alive.
 */
package com.bririrex.app.ui.util.task;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A task that holds its activity weakly: {@link #start()} runs {@link #doInBackground} on its own
 * thread, then {@link #onPostExecute} on the main thread with the result.
 */
public abstract class WeakActivityTask {
    /**
     * get() returns null once the activity has been collected, which can happen before
     * onPostExecute runs.
     */
    protected WeakReference<Activity> activityRef;

    public WeakActivityTask(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    protected abstract Object doInBackground(Object param);

    protected void onPostExecute(Object result) {
    }

    public void start() {
        // The handler is bound to the main looper here, before the thread starts. The thread takes
        // the subclass's simple name, so it shows under that name in thread dumps.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(getClass().getSimpleName()) {
            @Override
            public void run() {
                // doInBackground always receives null. If it throws, the thread ends and
                // onPostExecute is never called.
                final Object result = doInBackground(null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        }.start();
    }
}
