/*
 * Typed entry point that forwards to SystemUtils, so the task runs on the parallel pool.
 */
package com.bririrex.app.sdk.utils;

import android.os.AsyncTask;

public class VasyncTaskUtil {

    public static void asyncTaskExec(AsyncTask<Object, Void, Void> task) {
        SystemUtils.asyncTaskExec(task);
    }
}
