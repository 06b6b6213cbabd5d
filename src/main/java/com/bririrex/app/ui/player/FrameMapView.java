/*
 * Keeps the map's inputs: the local tracks, the played track, the GPS fix, the played time and
 * whether the share-user list shows. Each setter stores its value and then calls invalidate, so
 * the next draw pass sees the newest values. refreshShareUsers only asks for a redraw. setActivity
 * stores the activity without one.
 */
package com.bririrex.app.ui.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bririrex.app.sdk.bz.gps.model.GpsRmcInfo;
import com.bririrex.app.sdk.bz.gps.model.GpsTrack;

import java.util.List;

/**
 * The map beside the video: the local tracks, the played track, the position and the users the
 * track is shared with. This app's player screen places none (its field stays null).
 */
public class FrameMapView extends FrameLayout {
    /**
     * The element type is left open, so a list of any type is accepted.
     */
    private List<?> localTracks;
    private GpsTrack track;
    private GpsRmcInfo position;
    /**
     * Milliseconds, as setPlayTime receives them.
     */
    private long playTime;
    private boolean shareUsersVisible;
    private Activity activity;

    public FrameMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocalTracks(List<?> tracks) {
        localTracks = tracks;
        invalidate();
    }

    public void setTrack(GpsTrack track) {
        this.track = track;
        invalidate();
    }

    public void updateGps(GpsRmcInfo info) {
        position = info;
        invalidate();
    }

    public void setPlayTime(long timeMs) {
        playTime = timeMs;
        invalidate();
    }

    public void setShareUserListVisibility(boolean visible) {
        shareUsersVisible = visible;
        invalidate();
    }

    public void refreshShareUsers() {
        invalidate();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
