package com.bririrex.app.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinner shown while the app waits; the one on screen is closed with {@link #dismissLoading()}.
 */
public class LoadingDialog extends Dialog {
    /**
     * Only the most recently shown loading dialog is remembered, so any code can close it without
     * holding a reference.
     */
    private static LoadingDialog showing;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        // Showing a second dialog overwrites the first in this field, and dismissLoading then
        // closes only the second.
        showing = this;
    }

    /** Closes the loading dialog on screen, if any. */
    public static void dismissLoading() {
        LoadingDialog dialog = showing;
        // The field is cleared before dismissing, so a repeated call does nothing.
        showing = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
