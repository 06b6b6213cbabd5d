/*
 * Wraps a dialog in the advert style and inflates content for the caller, which still has to call
 * setContentView with it.
 */
package com.quarero.newRetail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import com.quarero.newRetail.R;

/** The full-screen start-up advert; the caller lays out the view that createView gives. */
public class AdvertisingDialog extends Dialog {

    public AdvertisingDialog(Context context) {
        super(context, R.style.AdvertisingDialog);
    }

    public View createView(Context context, @LayoutRes int layout) {
        // Inflated without a parent, so nothing is attached to the dialog until the caller sets
        // the view.
        return LayoutInflater.from(context).inflate(layout, null);
    }
}
