/*
 * A layout-based dialog whose title, message and two buttons are looked up once in the constructor
 * and set up through setters before show. Button clicks go to optional listeners, or else to
 * dismiss or cancel. Every cancel, whether from the button or the back key, passes through one
 * Dialog OnCancelListener. That listener tells the ResultCallback first and the
 * ConfirmDialogListener second. show reads the cancelable field each time it is called.
 */
package com.bririrex.app.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bririrex.app.sdk.callback.ResultCallback;
import com.cam.jac_app.R;

/**
 * A message with a cancel and a confirm button. Type 1 shows a title row (a default title until
 * {@link #setTitleText} sets another); type 2 shows the message and the buttons only. With
 * {@code alignLeft} the message is left-aligned (for numbered tips).
 * <p>
 * Confirm calls its listener, which dismisses the dialog itself. Cancel calls the cancel click
 * listener when one is set (it dismisses itself too); otherwise the dialog is dismissed and the
 * cancel callback / {@link ConfirmDialogListener} is told, as it is when the back key cancels a
 * {@link #cancelable} dialog.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmDialogListener {
        void onCancel();
    }

    /** Whether the back key and a touch outside close the dialog (read when it is shown). */
    public boolean cancelable = false;

    private final TextView titleText;
    private final TextView messageText;
    private final Button cancelButton;
    private final Button confirmButton;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelClickListener;
    private ConfirmDialogListener cancelListener;
    private ResultCallback cancelCallback;

    public ConfirmDialog(Context context, String message, int type) {
        this(context, message, type, false);
    }

    public ConfirmDialog(Context context, String message, int type, boolean alignLeft) {
        super(context);
        // The content view is set first because findViewById searches only the view the dialog
        // holds.
        setContentView(R.layout.dc_settings_confirm_dialog);
        titleText = (TextView) findViewById(R.id.confirm_dialog_title);
        messageText = (TextView) findViewById(R.id.confirm_dialog_message);
        cancelButton = (Button) findViewById(R.id.confirm_dialog_cancel);
        confirmButton = (Button) findViewById(R.id.confirm_dialog_confirm);
        messageText.setText(message);
        messageText.setGravity(alignLeft ? Gravity.START : Gravity.CENTER);
        // Only type 1 touches the title here; any other type leaves it as the layout defines it,
        // and setTitleText shows it whatever the type.
        if (type == 1) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(R.string.dc_settings_dialog_title);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A confirm listener takes the place of the default dismiss, so the listener has
                // to close the dialog itself.
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cancel click listener bypasses cancel(), so for that click neither the cancel
                // callback nor the ConfirmDialogListener runs.
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                } else {
                    cancel();
                }
            }
        });
        // This is Dialog's own cancel hook, unlike the setOnCancelListener(View.OnClickListener)
        // overload below. The callback always receives null.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelCallback != null) {
                    cancelCallback.onResult(null);
                }
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    public void setTitleText(String title) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    /** @param colorRes a colour resource id */
    public void setCancelTextColor(int colorRes) {
        cancelButton.setTextColor(getContext().getResources().getColor(colorRes));
    }

    public void setCancelVisible(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * setOnConfirmListener and setConfirmListener write the same field, so whichever is called
     * last wins.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    /**
     * Java picks this overload over Dialog's by argument type: a View.OnClickListener sets the
     * cancel button's click handler, not the dialog's cancel handling.
     */
    public void setOnCancelListener(View.OnClickListener listener) {
        cancelClickListener = listener;
    }

    public void setOnCancelCallback(ResultCallback callback) {
        cancelCallback = callback;
    }

    public void setCancelListener(ConfirmDialogListener listener) {
        cancelListener = listener;
    }

    @Override
    public void show() {
        // The flag is applied here rather than in the constructor, so a change to cancelable after
        // construction still takes effect. Touches outside follow the same flag.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        super.show();
    }
}
