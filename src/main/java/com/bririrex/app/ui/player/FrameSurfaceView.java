/*
 * Draws two text views over the video: an info text at the bottom start, rebuilt from stored
 * parts, and a label at the top end naming the sub camera. The device, the GPS or played-time line
 * and the share line live in fields. Each update changes one of them and calls refresh, which
 * joins the non-empty parts with newlines. Every update therefore shows the latest value of all
 * three. setTrack only stores the track and does not refresh.
 */
package com.bririrex.app.ui.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.gps.model.GpsRmcInfo;
import com.bririrex.app.sdk.bz.gps.model.GpsTrack;
import com.bririrex.app.sdk.utils.TimeUtils;

/**
 * The overlay over the video: the played camera's state and parameters, the sub camera shown
 * beside it, the GPS fix or the played time, the share time.
 */
public class FrameSurfaceView extends FrameLayout {
    /** The video fills the screen (landscape full screen). */
    public boolean isFullScreen = false;
    /** The sub camera's picture may show beside the main one. */
    public boolean canShowSubView = true;
    private final TextView infoText;
    private final TextView subText;
    private CameraDevice device;
    private CameraDevice subDevice;
    private GpsTrack track;
    /**
     * Starts empty rather than null so refresh can test its length. GPS fixes and played time
     * share this one line, and the last one written wins.
     */
    private String gpsLine = "";
    private String shareLine = "";

    public FrameSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoText = new TextView(context);
        infoText.setTextColor(Color.WHITE);
        addView(infoText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        subText = new TextView(context);
        subText.setTextColor(Color.WHITE);
        subText.setBackgroundColor(0x88000000);
        subText.setVisibility(GONE);
        addView(subText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void updateCamParam(CameraDevice dev) {
        device = dev;
        refresh();
    }

    public void updateDevState(CameraDevice dev) {
        device = dev;
        refresh();
    }

    public void setTrack(GpsTrack track) {
        this.track = track;
    }

    /** The other camera's picture beside the main one; null hides it. */
    public void setSubDevice(CameraDevice dev) {
        // When canShowSubView is false any device is dropped and the label hides, so getSubDevice
        // then returns null.
        subDevice = canShowSubView ? dev : null;
        subText.setVisibility(subDevice == null ? GONE : VISIBLE);
        if (subDevice != null) {
            subText.setText(subDevice.getShowName());
        }
    }

    public CameraDevice getSubDevice() {
        return subDevice;
    }

    public void updateGps(GpsRmcInfo info) {
        // A null fix becomes the text "null" and still shows.
        gpsLine = String.valueOf(info);
        refresh();
    }

    public void setPlayTime(long timeMs) {
        gpsLine = TimeUtils.formatFull(timeMs, true);
        refresh();
    }

    public void updateShareTime() {
        // Without a device, or when the device isn't sharing, the share line becomes empty and
        // drops out of the text.
        if (device != null && device.shareStatus.isSharing()) {
            shareLine = String.valueOf(device.shareStatus.shareInfo);
        } else {
            shareLine = "";
        }
        refresh();
    }

    private void refresh() {
        StringBuilder sb = new StringBuilder();
        if (device != null) {
            // The name comes from the device's current play device, so after setCurPlayDev it
            // names the camera actually shown.
            sb.append(device.getCurPlayDev().getShowName());
        }
        // Example: with a device, a GPS line and an empty share line, the text is two lines, the
        // name and then the GPS line; with no device it starts with a newline.
        if (gpsLine.length() > 0) {
            sb.append('\n').append(gpsLine);
        }
        if (shareLine.length() > 0) {
            sb.append('\n').append(shareLine);
        }
        infoText.setText(sb.toString());
    }
}
