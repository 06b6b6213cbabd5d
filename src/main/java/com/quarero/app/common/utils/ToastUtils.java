/*
 * Posts every toast to the main looper, so background threads can show one, and uses the
 * application instance as Context instead of an activity.
 */
package com.quarero.app.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.quarero.app.common.BaseApp;

/** Toasts from any thread. */
public class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /**
     * Posted even from the main thread, so the toast appears on a later turn of the loop.
     */
    public static void show(final CharSequence text, final int duration) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApp.getInstance(), text, duration).show();
            }
        });
    }
}
