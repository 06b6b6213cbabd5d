/*
 * Callers read and set the two public fields directly; isChecking starts false, and updateDialog
 * stays null until a caller assigns one.
 */
package com.bririrex.app.ui.handlerview;

import android.app.Dialog;
import android.content.Context;

/**
 * The firmware-update check of the player screen: while it checks, or while its update dialog
 * shows, the screen offers no other dialog.
 */
public class UpdateCheckView {
    public Dialog updateDialog;
    public boolean isChecking = false;
    public UpdateCheckView(Context context, Object owner) {
    }
}
