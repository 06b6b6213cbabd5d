/*
 * Wraps an AlertDialog that cannot be cancelled, so the user leaves it only through its single
 * button.
 */
package com.quarero.newRetail.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.quarero.app.common.ui.dialog.ClickCallback;

/**
 * Tells the user that the account is made; the button leads back to login.
 */
public class RegisterSuccessDialog {
    private final Context context;
    /**
     * Set by show and cleared by destroy; a second show replaces the reference, so destroy reaches
     * only the latest dialog.
     */
    private AlertDialog dialog;

    public RegisterSuccessDialog(Context context) {
        this.context = context;
    }

    public void show(final ClickCallback callback) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("注册成功")
                .setMessage("账号注册成功，请登录")
                .setCancelable(false)
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Dismissed before the callback runs, so the callback may finish the
                        // screen without leaving the dialog open.
                        d.dismiss();
                        callback.clickPositiveBtn();
                    }
                })
                .show();
    }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
