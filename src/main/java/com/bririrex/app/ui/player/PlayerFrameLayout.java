/*
 * Shows the GPS state as a coloured border around the video, made from this layout's padding and
 * background colour. The mode and the last GPS status are kept in fields, and a change to either
 * recomputes both the colour and the padding. Mode 2 gives a thicker border than any other mode.
 */
package com.bririrex.app.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bririrex.app.sdk.bz.gps.model.GpsStatus;

/**
 * The player's frame: the video and its overlay, framed by the GPS state (mode 1 a plain frame,
 * mode 2 the safety frame).
 */
public class PlayerFrameLayout extends FrameLayout {
    public FrameSurfaceView overlay;
    private int frameMode = 1;
    private GpsStatus gpsStatus;

    public PlayerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrameMode(int mode) {
        frameMode = mode;
        refreshFrame();
    }

    public void updateGpsStatus(GpsStatus status) {
        updateGpsStatus(status, false);
    }

    /** force redraws the frame even when the status is the one shown. */
    public void updateGpsStatus(GpsStatus status, boolean force) {
        // The status is compared by reference, so a new status object with the same values still
        // redraws.
        if (!force && status == gpsStatus) {
            return;
        }
        gpsStatus = status;
        refreshFrame();
    }

    private void refreshFrame() {
        // No fix: a grey frame; a fix: green; the safety frame: blue.
        int color = gpsStatus == null || gpsStatus.status == 0 ? 0xFF616161 : frameMode == 2 ? 0xFF2196F3 : 0xFF4CAF50;
        // setPadding takes pixels, so the border is 4 or 2 pixels whatever the screen density.
        int pad = frameMode == 2 ? 4 : 2;
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(color);
    }
}
