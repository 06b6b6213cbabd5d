/*
 * Shows short or long toasts from any thread by posting each one to the main looper. Resource ids
 * are resolved against the SDK's context, so no activity is needed.
 */
package com.bririrex.app.ui.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bririrex.app.sdk.SdkContext;

/** Toasts of the dash-cam module, from any thread. */
public class ToastHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        toast(SdkContext.getInstance().context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        toast(SdkContext.getInstance().context.getString(resId), Toast.LENGTH_LONG);
    }

    private static void toast(final String msg, final int duration) {
        // The toast is posted even when the caller is already on the main thread, so it appears
        // after the current message finishes and never inside the caller's call.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SdkContext.getInstance().context, msg, duration).show();
            }
        });
    }
}
