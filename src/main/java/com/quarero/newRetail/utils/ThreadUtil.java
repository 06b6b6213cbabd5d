/*
 * Sends work either to the main thread, through one Handler on the main Looper, or to a shared
 * cached pool that reuses idle threads and creates new ones without limit.
 */
package com.quarero.newRetail.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void runOnUIThread(Runnable runnable) {
        // post queues the runnable even when called on the main thread, so it runs later, not
        // inline.
        HANDLER.post(runnable);
    }

    public static void runOnSubThread(Runnable runnable) {
        POOL.execute(runnable);
    }
}
