/*
 * Base for two-button dialogs. A subclass hands its layout and a filled Builder to the protected
 * constructor, which sets the cancel rules and wires both buttons before the subclass fills its
 * own views. The Builder is generic in its own subtype, so setters inherited by a subclass builder
 * return that subtype, and chains can mix base and subclass setters in any order.
 */
package com.quarero.newRetail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quarero.newRetail.R;

/**
 * A dialog with a negative and a positive button (btn_negative, btn_positive in its layout), built
 * from a Builder: a button closes the dialog, then calls its listener.
 */
public class ButtonDialog extends Dialog {

    protected ButtonDialog(Builder<?> builder, int layout) {
        super(builder.context, R.style.CommonDialog);
        // Must come before button(), since findViewById searches this content; the layout needs
        // both btn_negative and btn_positive.
        setContentView(layout);
        setCancelable(builder.canBack);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        // Only the negative button can be hidden; the positive one always shows.
        button(R.id.btn_negative, builder.negativeText, builder.negativeListener, DialogInterface.BUTTON_NEGATIVE)
                .setVisibility(builder.hasCancel ? View.VISIBLE : View.GONE);
        button(R.id.btn_positive, builder.positiveText, builder.positiveListener, DialogInterface.BUTTON_POSITIVE);
    }

    private TextView button(int id, String text, final OnClickListener listener, final int which) {
        TextView button = findViewById(id);
        // Null or empty text keeps whatever text the layout gives the button.
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog or finishes the screen finds this one already closing; with no
                // listener, a click only closes it.
                dismiss();
                if (listener != null) {
                    listener.onClick(ButtonDialog.this, which);
                }
            }
        });
        return button;
    }

    /**
     * Each (B) this cast holds only when B is the builder's own class, as in
     * LiveActivityDialog.Builder extends ButtonDialog.Builder<Builder>.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {
        final Context context;
        private boolean canceledOnTouchOutside = true;
        private boolean hasCancel = true;
        private boolean canBack = true;
        private String negativeText;
        private String positiveText;
        private OnClickListener negativeListener;
        private OnClickListener positiveListener;

        /**
         * Package-private, so only builders in this package can extend it.
         */
        Builder(Context context) {
            this.context = context;
        }

        public B setCanCeledOnTouchOutSide(boolean canceled) {
            this.canceledOnTouchOutside = canceled;
            return (B) this;
        }

        /** Whether the negative button shows. */
        public B setHasCancel(boolean hasCancel) {
            this.hasCancel = hasCancel;
            return (B) this;
        }

        /** Whether the Back key closes the dialog. */
        public B setCanBack(boolean canBack) {
            this.canBack = canBack;
            return (B) this;
        }

        public B setNegativeButton(String text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return (B) this;
        }

        public B setPositiveButton(String text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return (B) this;
        }
    }
}
