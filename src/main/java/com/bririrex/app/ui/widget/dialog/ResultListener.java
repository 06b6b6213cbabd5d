/*
 * Carries a dialog action's outcome; showRouterSetting ignores the boolean it returns.
 */
package com.bririrex.app.ui.widget.dialog;

/**
 * Told the outcome of a dialog's action: the result object and whether it succeeded.
 */
public interface ResultListener {
    boolean onResult(Object result, boolean success);
}
