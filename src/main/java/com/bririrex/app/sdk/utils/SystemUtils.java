/*
 * Starts an AsyncTask on the parallel pool instead of its default serial executor.
 */
package com.bririrex.app.sdk.utils;

import android.os.AsyncTask;

public class SystemUtils {

    /** Runs the task on the shared pool, so tasks run side by side instead of one after another. */
    @SuppressWarnings("unchecked")
    public static void asyncTaskExec(AsyncTask task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
