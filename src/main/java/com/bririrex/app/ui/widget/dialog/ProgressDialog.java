/*
 * Shows a non-cancelable dialog and copies an HTTP resource to a file on a background thread.
 * Progress updates and the outcome are posted to the main thread. The bar's max is the scale: each
 * update sets progress to the share of bytes done times max. The window size is applied right
 * after show, so setSize has to come before startDownload. On success the file may be added to the
 * SDK's local resource service and the listener is called; on failure only the dialog closes.
 */
package com.bririrex.app.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.utils.VLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A dialog with a message and a progress bar that downloads a file to the phone: its progress
 * fills the bar, the end calls onCompleteListener with the saved file's path.
 */
public class ProgressDialog extends Dialog {
    private static final String TAG = "ProgressDialog";

    public interface OnCompleteListener {
        void onComplete(String path);
    }

    public OnCompleteListener onCompleteListener;
    private final ProgressBar progressBar;
    private final TextView messageText;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * These stay WRAP_CONTENT until setSize, and reach the window only inside startDownload.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public ProgressDialog(Context context, int max, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        messageText = new TextView(context);
        messageText.setText(message);
        layout.addView(messageText);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(max);
        layout.addView(progressBar);
        setContentView(layout);
        setCancelable(false);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setProgressMax(int max) {
        progressBar.setMax(max);
    }

    /** 1: a bar that fills; otherwise a spinner. */
    public void setMode(int mode) {
        // Any mode other than 1, 0 included, makes the bar indeterminate, so the progress posted
        // during a download no longer shows.
        progressBar.setIndeterminate(mode != 1);
    }

    /**
     * Shows the dialog and downloads url to path; addToLocal adds the saved file to the phone's
     * videos and pictures (localResService). The dialog closes at the end; a failure leaves no file.
     */
    public void startDownload(final String url, final String path, final boolean addToLocal, final Object tag) {
        show();
        if (getWindow() != null) {
            // The window size is set once show has put the dialog on screen.
            getWindow().setLayout(width, height);
        }
        new Thread("progress_download") {
            @Override
            public void run() {
                File dest = new File(path);
                boolean ok = false;
                try {
                    // Missing parent directories are created. A path with no parent makes
                    // getParentFile null, and the exception that follows is handled by the catch
                    // below.
                    dest.getParentFile().mkdirs();
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // getContentLength gives -1 when the server sends no length; total then stays
                    // below 1, no progress is posted, and the copy still runs.
                    long total = conn.getContentLength();
                    long done = 0;
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // The value is scaled to the bar's max, not to 100: with max 1000,
                                // 2,500,000 of 10,000,000 bytes gives 250. done is a long, so done
                                // times max is computed in long.
                                final int pct = (int) (done * progressBar.getMax() / total);
                                // One post is made per chunk read, each holding its own pct, so
                                // the main thread applies them in order.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressBar.setProgress(pct);
                                    }
                                });
                            }
                        }
                    }
                    ok = true;
                } catch (Exception e) {
                    VLog.e(TAG, e);
                    // The partial file is deleted, so a failed download leaves nothing at path.
                    dest.delete();
                }
                final boolean success = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog closes on both outcomes. addFile and then the listener run
                        // only on success, in that order.
                        dismiss();
                        if (success && addToLocal) {
                            SdkContext.getInstance().localResService.addFile(new File(path), true, tag);
                        }
                        if (success && onCompleteListener != null) {
                            onCompleteListener.onComplete(path);
                        }
                    }
                });
            }
        }.start();
    }
}
