/*
 * Adds lifecycle flags, a centred title, status-bar control, animation hooks and an optional
 * swipe-back gesture to AppCompatActivity. The gesture detector is built in onCreate and fed every
 * touch from dispatchTouchEvent while the gesture is enabled. A qualifying fling calls
 * onHorizentalSlide, whose default finishes the screen through backAction. Subclasses override the
 * animation getters, the slide handler and isAutoRestoreAPDeviceWifi.
 */
package com.bririrex.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Base of the dash-cam screens that have an action bar (the player and the device settings):
 * whether the screen is shown or destroyed, a centred title, the status bar, the open/close
 * animations of the sub-pages and the horizontal swipe gesture.
 */
public abstract class AbsActionbarActivity extends AppCompatActivity {

    private boolean activityShow = false;
    private boolean destroyed = false;
    /**
     * Off by default, so touches reach the views untouched until a subclass enables the gesture.
     */
    private boolean gestureEnable = false;
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Either event can be missing, and such a fling is ignored.
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // A fling counts as horizontal only when |dx| is more than twice |dy|: dx 100 with
                // dy 40 passes, and with dy 60 it is ignored.
                if (Math.abs(dx) <= Math.abs(dy) * 2) {
                    return false;
                }
                // A positive dx means the finger moved left to right.
                return onHorizentalSlide(dx > 0, (int) Math.abs(dx));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume and cleared before super.onPause, so it is true only while the
        // screen is fully resumed.
        activityShow = true;
    }

    @Override
    protected void onPause() {
        activityShow = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so code that runs during teardown already sees it.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The null check covers touches that arrive before onCreate. When the detector handles an
        // event, super is skipped and the views below never receive it.
        if (gestureEnable && gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** True between onResume and onPause. */
    public boolean isActivityShow() {
        return activityShow;
    }

    public boolean isDestroy() {
        return destroyed;
    }

    public void runOnUi(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public Context getContext() {
        return this;
    }

    public void hideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void showStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Shows the title centred in the action bar, in place of the bar's own title. */
    public void setTitleCenter(ActionBar actionBar, String title) {
        if (actionBar == null) {
            return;
        }
        TextView titleView;
        // A TextView already installed as the custom view is reused, so repeated calls change its
        // text instead of adding views.
        if (actionBar.getCustomView() instanceof TextView) {
            titleView = (TextView) actionBar.getCustomView();
        } else {
            titleView = new TextView(actionBar.getThemedContext());
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            actionBar.setCustomView(titleView, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        titleView.setText(title);
        // The bar's own title is hidden and the custom view shown; otherwise both titles would
        // appear.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    /** Animation of the page that comes in when a sub-page opens. */
    public int getOpenEnter() {
        return android.R.anim.slide_in_left;
    }

    /** Animation of the page that goes out when a sub-page opens. */
    public int getOpenExit() {
        return android.R.anim.fade_out;
    }

    /** Animation of the page that comes back when a sub-page closes. */
    public int getCloseEnter() {
        return android.R.anim.fade_in;
    }

    /** Animation of the sub-page that goes out when it closes. */
    public int getCloseExit() {
        return android.R.anim.slide_out_right;
    }

    /** A horizontal swipe over the screen calls {@link #onHorizentalSlide} while enabled. */
    public void setGestureEnable(boolean enable) {
        gestureEnable = enable;
    }

    /** A swipe from the left goes back. */
    public boolean onHorizentalSlide(boolean isFromLeft, int fingerDistance) {
        if (isFromLeft) {
            backAction();
            return true;
        }
        // A swipe from the right is not consumed, so dispatchTouchEvent passes that event on.
        return false;
    }

    public void backAction() {
        finish();
    }

    /** Whether the phone goes back to the device's own Wi-Fi by itself while this screen shows. */
    protected boolean isAutoRestoreAPDeviceWifi() {
        // Off by default; a screen that wants it overrides this.
        return false;
    }
}
