package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Stand-in for the support-era ImmersionBar library (not served): draws the content under a
 * transparent status bar, pads the given title bar by the status bar's height (or gives a status
 * bar view that height) and sets the status bar's icon colour; with the keyboard enabled, the
 * window resizes for the soft keyboard.
 */
public class ImmersionBar {
    private final Activity activity;
    private boolean darkFont;
    private int titleBarId;
    private View statusBarView;
    private boolean keyboardEnable;
    private String tag;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * statusAlpha is ignored in this stub, unlike ImmersionBar, which uses it to dim the status
     * bar on devices where the icon colour can't be darkened.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        this.darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        this.titleBarId = viewId;
        return this;
    }

    public ImmersionBar statusBarView(View view) {
        this.statusBarView = view;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    /** Names this set-up, as the library keeps it to go back to. */
    public ImmersionBar addTag(String tag) {
        this.tag = tag;
        return this;
    }

    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decor = activity.getWindow().getDecorView();
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (keyboardEnable) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        if (statusBarView != null && statusBarView.getLayoutParams() != null) {
            statusBarView.getLayoutParams().height = height;
            statusBarView.requestLayout();
        }
        View bar = titleBarId == 0 ? null : activity.findViewById(titleBarId);
        if (bar != null) {
            bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + height, bar.getPaddingRight(), bar.getPaddingBottom());
            if (bar.getLayoutParams() != null && bar.getLayoutParams().height > 0) {
                bar.getLayoutParams().height += height;
            }
        }
    }

    /**
     * Does nothing in this stub, unlike ImmersionBar, whose destroy drops the bar settings it
     * keeps for the activity.
     */
    public void destroy() {
    }
}
