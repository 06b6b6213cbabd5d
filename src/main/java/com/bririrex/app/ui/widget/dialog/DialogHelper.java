/*
 * Factory for the module's standard dialogs; the confirm dialog is type 1, so it shows the title
 * row with the default title.
 */
package com.bririrex.app.ui.widget.dialog;

import android.content.Context;

/**
 * Makes the module's common dialogs.
 */
public class DialogHelper {

    /** A confirm dialog (with title row) asking the given question. */
    public static ConfirmDialog createConfirmDialog(Context context, String text) {
        return new ConfirmDialog(context, text, 1);
    }
}
