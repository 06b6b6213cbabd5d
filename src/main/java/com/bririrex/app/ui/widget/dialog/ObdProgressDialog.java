/*
 * A non-cancelable dialog built in code, with a spinner, a message and an OK button stacked
 * vertically. Callers set the message, then call showProgress while work runs and showResult at
 * the end. Both reuse the dialog when it is already showing, so one instance goes from spinner to
 * result.
 */
package com.bririrex.app.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cam.jac_app.R;

/**
 * The progress of binding or unbinding the recorder to the OBD box's Wi-Fi: a spinner with a
 * message while it runs, then the result message with an OK button.
 */
public class ObdProgressDialog extends Dialog {
    private final ProgressBar progress;
    private final TextView message;
    private final Button confirm;

    public ObdProgressDialog(Context context) {
        super(context);
        setCancelable(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp is converted to pixels; for example, a density of 2.0 gives 32 px on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context);
        message = new TextView(context);
        confirm = new Button(context);
        confirm.setText(R.string.dc_settings_confirm);
        // The OK button is visible from construction, even while the spinner runs, unless
        // setConfirmVisible(false) hides it. Since the dialog cannot be cancelled, only this
        // button or a dismiss call closes it.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(progress);
        root.addView(message);
        root.addView(confirm);
        setContentView(root);
    }

    public void setMessageRes(int resId) {
        message.setText(resId);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setConfirmVisible(boolean visible) {
        confirm.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the dialog with the spinner running. */
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
        if (!isShowing()) {
            show();
        }
    }

    /** Stops the spinner; the message is the result. */
    public void showResult() {
        // The message is left as last set, so the result text can be set before or after this
        // call.
        progress.setVisibility(View.GONE);
        if (!isShowing()) {
            show();
        }
    }
}
