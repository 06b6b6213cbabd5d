/*
 * A non-cancelable wait dialog with a fixed format message and a bar from 0 to 100.
 * showWithTimeout sets a delayed dismiss on a main-looper handler. dismiss, from that timer or
 * from a caller, first clears every pending post on the handler.
 */
package com.bririrex.app.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cam.jac_app.R;

/**
 * The wait while the camera formats its storage: a message and a bar that the caller moves on,
 * closed after a timeout at the latest.
 */
public class StorageWaitDialog extends Dialog {
    private final ProgressBar bar;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public StorageWaitDialog(Context context, String flag) {
        super(context);
        setCancelable(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText(R.string.storage_msg_dev_sdcard_format_process);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        root.addView(text);
        root.addView(bar);
        setContentView(root);
    }

    /** Shows the dialog and closes it after the given number of seconds. */
    public void showWithTimeout(int seconds) {
        show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, seconds * 1000L);
    }

    /** Moves the bar on (it stops short of full until the dialog closes). */
    public void updateProgress(int progress) {
        // Capped at max - 1: with max 100, a value of 100 or more shows 99, so the bar never looks
        // full while the dialog is open.
        bar.setProgress(Math.min(progress, bar.getMax() - 1));
    }

    @Override
    public void dismiss() {
        // Clearing first drops the timeout runnable if it is still pending, so it cannot call
        // dismiss a second time.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }
}
