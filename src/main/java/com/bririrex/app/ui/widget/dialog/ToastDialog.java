/*
 * Timed message dialogs that close themselves after showFor's delay. A static list keeps those
 * still open, so dismissAll can close them together. Each dialog has its own main-looper handler,
 * and its timer removes it from the list before dismissing it.
 */
package com.bririrex.app.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A message that stays on screen for a given time, like a long toast that the app can close.
 */
public class ToastDialog extends Dialog {
    /**
     * Holds strong references to open dialogs until their timer runs or dismissAll clears the
     * list.
     */
    private static final List<ToastDialog> SHOWING = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ToastDialog(Context context, String text) {
        super(context);
        TextView view = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        setContentView(view);
    }

    public static ToastDialog create(Context context, String text) {
        return new ToastDialog(context, text);
    }

    /** Shows the message and closes it after the given number of seconds. */
    public void showFor(int seconds) {
        show();
        SHOWING.add(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SHOWING.remove(ToastDialog.this);
                dismiss();
            }
        }, seconds * 1000L);
    }

    /** Closes every message still on screen. */
    public static void dismissAll() {
        // The loop runs over a copy because the shared list is cleared afterwards. Pending timers
        // are cancelled before each dismiss, so none of them touches a dialog that is already
        // closed.
        for (ToastDialog dialog : new ArrayList<>(SHOWING)) {
            dialog.handler.removeCallbacksAndMessages(null);
            dialog.dismiss();
        }
        SHOWING.clear();
    }
}
