/*
 * Builds and shows a new modal alert on every call to show, with one button and no way to cancel
 * it. The callback runs after the dialog has closed.
 */
package com.quarero.app.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Tells the user that the session has ended; the button leads to signing in again.
 */
public class ReLoginDialog {
    private final Context context;

    public ReLoginDialog(Context context) {
        this.context = context;
    }

    public void show(final ClickCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("登录已失效，请重新登录")
                .setCancelable(false)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed before the callback, so the dialog is already gone if the
                        // callback navigates away; a null callback just closes it.
                        dialog.dismiss();
                        if (callback != null) {
                            callback.clickPositiveBtn();
                        }
                    }
                })
                .show();
    }
}
