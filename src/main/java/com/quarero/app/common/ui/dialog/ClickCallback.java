/*
 * Single-method listener run after the positive button is pressed.
 */
package com.quarero.app.common.ui.dialog;

/** The positive button of a dialog. */
public interface ClickCallback {
    void clickPositiveBtn();
}
