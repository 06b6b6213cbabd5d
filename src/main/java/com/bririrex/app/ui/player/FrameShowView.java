/*
 * Builds in code a horizontal row of two text views. The first is an info text that every update
 * overwrites. The second is a warning text, hidden at first, holding the H.265 string resource.
 * Resolution, GPS fix, played time and track name all write to the same info text, so whichever
 * was set last is what shows. The warning switches between VISIBLE and GONE, so while hidden it
 * takes no space in the row.
 */
package com.bririrex.app.ui.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririrex.app.sdk.bz.gps.model.GpsRmcInfo;
import com.bririrex.app.sdk.bz.gps.model.GpsTrack;
import com.bririrex.app.sdk.utils.TimeUtils;

/**
 * The information strip of the player (one under the video in portrait, one over it in
 * landscape): resolution, GPS or played time, the track, the share time and the H.265 warning.
 */
public class FrameShowView extends LinearLayout {
    private final TextView infoText;
    private final TextView warnText;

    public FrameShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        infoText = new TextView(context);
        infoText.setTextColor(Color.WHITE);
        addView(infoText);
        warnText = new TextView(context);
        warnText.setTextColor(0xFFFFC107);
        warnText.setText(context.getString(com.cam.jac_app.R.string.dc_playerui_h265_warn));
        warnText.setVisibility(GONE);
        addView(warnText);
    }

    public void updateResolution(String resolution) {
        infoText.setText(resolution);
    }

    public void updateGps(GpsRmcInfo info) {
        // String.valueOf gives the text "null" for a null fix instead of throwing; otherwise it
        // shows the fix's toString.
        infoText.setText(String.valueOf(info));
    }

    public void setPlayTime(long timeMs) {
        infoText.setText(TimeUtils.formatFull(timeMs, true));
    }

    public void setTrack(GpsTrack track) {
        // A null track leaves the previous text in place.
        if (track != null) {
            infoText.setText(track.fileName);
        }
    }

    public void updateShareTime() {
        invalidate();
    }

    public void showH265Warn() {
        warnText.setVisibility(VISIBLE);
    }

    public void hideH265Warn() {
        warnText.setVisibility(GONE);
    }
}
