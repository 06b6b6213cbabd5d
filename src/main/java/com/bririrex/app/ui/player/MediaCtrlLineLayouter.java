/*
 * Turns touches on this layout into controller actions through a GestureDetector, and switches the
 * information strips when the orientation changes. onTouchEvent passes every event to the
 * detector. A single tap calls toggleControls. A vertical scroll calls adjustBrightness or
 * adjustVolume, one step per callback, depending on which half the gesture began in. setMediaCtrl
 * and setFrameViews must be called first: without a controller taps and scrolls are ignored, and
 * without the frame views size changes are ignored.
 */
package com.bririrex.app.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The area over the video that holds the controller's controls: a tap shows or hides them, a
 * vertical swipe on the left half sets the brightness and on the right half the volume.
 */
public class MediaCtrlLineLayouter extends LinearLayout {
    private PlayerMediaController mediaCtrl;
    private FrameSurfaceView frameSurfaceView;
    private FrameShowView verShowView;
    private FrameShowView horShowView;
    private final GestureDetector detector;

    public MediaCtrlLineLayouter(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets this view receive the rest of the gesture;
                // returning false would end it before any tap or scroll is seen.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mediaCtrl == null) {
                    return false;
                }
                mediaCtrl.toggleControls();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // e1 may be null when the detector didn't see the gesture's down event; horizontal
                // swipes fall through to the default handling.
                if (mediaCtrl == null || e1 == null || !SwipeDirectionUtils.isVerticalSwipe(e1, e2, 30)) {
                    return false;
                }
                // distanceY is the previous Y minus the new one, so a move up is positive and
                // gives +1, a move down gives -1. A long swipe brings many scroll callbacks and so
                // many steps.
                int step = distanceY > 0 ? 1 : -1;
                if (e1.getX() < getWidth() / 2f) {
                    mediaCtrl.adjustBrightness(step);
                } else {
                    mediaCtrl.adjustVolume(step);
                }
                return true;
            }
        });
    }

    public void setMediaCtrl(PlayerMediaController mediaCtrl) {
        this.mediaCtrl = mediaCtrl;
    }

    public void setFrameViews(FrameSurfaceView frameSurfaceView, FrameShowView verShowView, FrameShowView horShowView) {
        this.frameSurfaceView = frameSurfaceView;
        this.verShowView = verShowView;
        this.horShowView = horShowView;
    }

    /** Landscape shows the strip over the video and fills the screen; portrait the one under it. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (frameSurfaceView == null) {
            return;
        }
        // Only a width greater than the height counts as landscape; a square size counts as
        // portrait.
        boolean landscape = w > h;
        frameSurfaceView.isFullScreen = landscape;
        // horShowView and verShowView are used without a null check, so setFrameViews must be
        // given all three views.
        horShowView.setVisibility(landscape ? VISIBLE : GONE);
        verShowView.setVisibility(landscape ? GONE : VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
