package com.quarero.newRetail.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUIThread(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
