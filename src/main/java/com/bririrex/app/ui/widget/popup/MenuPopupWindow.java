package com.bririrex.app.ui.widget.popup;

import android.widget.PopupWindow;

/**
 * The player's menu pop-up (a PopupWindow; the player asks whether it is showing).
 */
public class MenuPopupWindow extends PopupWindow {
}
