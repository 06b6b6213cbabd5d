/*
 * Adds the live screen's extras to the camera controller. During initExtraViews it finds the
 * resolution text and wraps the H.265 tip view in an OsdController. The share button shows or
 * hides from the device's share state. The H.265 warning is forwarded to that OsdController to
 * show or hide.
 */
package com.bririrex.app.ui.player;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cam.jac_app.R;
import com.bririrex.app.sdk.media.AbsMediaPlayer;
import com.bririrex.app.ui.activity.LivePlayerActivity;

/**
 * The live view's controller (layout player_live_osd_vy): the resolution, the share state and the
 * H.265 warning besides what {@link PlayerMediaCtrl} does.
 */
public class LivePlayerMediaCtrl extends PlayerMediaCtrl {
    private FrameShowView verShowView;
    private TextView resolutionText;
    /** The landscape H.265 warning, which hides by itself. */
    private OsdController h265WarnOsd;

    public LivePlayerMediaCtrl(LivePlayerActivity activity, AbsMediaPlayer player, LinearLayout view) {
        super(activity, player, view);
    }

    @Override
    protected void initExtraViews() {
        // Keeps PlayerMediaCtrl's button lookups and click listeners before adding this layout's
        // views.
        super.initExtraViews();
        resolutionText = (TextView) rootView.findViewById(R.id.dc_playerui_resolution);
        h265WarnOsd = new OsdController(player, rootView.findViewById(R.id.dc_playerui_h265_tip));
    }

    public void setVerShowView(FrameShowView verShowView) {
        this.verShowView = verShowView;
    }

    public void updateResolution(String resolution) {
        resolutionText.setText(resolution);
    }

    /** The share button shows while the camera shares its track. */
    public void updateShareView() {
        rootView.findViewById(R.id.dc_playerui_share).setVisibility(
                device != null && device.shareStatus.isSharing() ? View.VISIBLE : View.GONE);
    }

    /** The played recording is H.265. */
    public boolean isPlaybackH265() {
        // Example: playType 2 with a URL containing "H265" in any letter case gives true. While
        // live (playType 1) the result is always false, whatever the URL.
        return playType == 2 && mediaUrl != null && mediaUrl.toLowerCase().contains("h265");
    }

    /** The landscape warning that the phone cannot decode H.265. */
    public void showH265Warn() {
        h265WarnOsd.show();
    }

    public void hideH265Warn() {
        h265WarnOsd.hide();
    }

    @Override
    public void onRelease() {
        // The OsdController is detached before the parent's release runs.
        h265WarnOsd.detach();
        super.onRelease();
    }
}
