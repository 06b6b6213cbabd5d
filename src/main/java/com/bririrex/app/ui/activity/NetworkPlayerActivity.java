/*
 * Plays a network video in the shared player screen. The player library is picked first, with a
 * software player as the fallback. The network OSD and its controller are then built, along with
 * the sport overlay when both sport extras are present. Play starts on resume when nothing is
 * playing. finish releases the player and marks the screen finished, so onPause does not release
 * it a second time.
 */
package com.bririrex.app.ui.activity;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cam.jac_app.R;
import com.bririrex.app.sdk.media.PlayerLibFactory;
import com.bririrex.app.sdk.media.SoftPlayerLib;
import com.bririrex.app.ui.handlerview.ddsport.SportHandlerMgr;
import com.bririrex.app.ui.handlerview.ddsport.SportHandlerView;
import com.bririrex.app.ui.player.MediaCtrlLineLayouter;
import com.bririrex.app.ui.player.NetworkMediaController;

/**
 * Plays a community video: the intent's data is the video's address (its page's media URL), the
 * extra "stream_url" the address its stream is played from (the media URL itself when absent),
 * the extras "sport_name" and "sport_start_time" (ms) its sport data, shown over it.
 * The controller (NetworkMediaController) downloads it to the phone.
 */
public class NetworkPlayerActivity extends AbsPlayerActivity {
    public static final String EXTRA_STREAM_URL = "stream_url";
    public static final String EXTRA_SPORT_NAME = "sport_name";
    public static final String EXTRA_SPORT_START_TIME = "sport_start_time";

    public String getMediaUrl() {
        return getIntent().getDataString();
    }

    public String getStreamUrl() {
        String stream = getIntent().getStringExtra(EXTRA_STREAM_URL);
        // If the stream extra is absent, the media URL is played directly.
        return stream == null ? getMediaUrl() : stream;
    }

    @Override
    protected void initMpLib() {
        mLib = PlayerLibFactory.create(mSurfaceView, this, 7, true);
        // When the factory gives no player, the software player is used instead, so mLib is never
        // null after this.
        if (mLib == null) {
            mLib = new SoftPlayerLib(mSurfaceView, this, true);
        }
        mLib.refresh();
    }

    @Override
    protected void initOsd() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mediaCtrlView = (LinearLayout) findViewById(R.id.control_surface_view);
        // The network OSD is inflated into the control area before the controller is built, since
        // initView works on those views.
        mediaCtrlView.addView(inflater.inflate(R.layout.dc_playerui_network_osd, null));
        mediaCtrl = new NetworkMediaController(this, mLib, mediaCtrlView);
        mediaCtrl.initView();
        ((MediaCtrlLineLayouter) mediaCtrlView).setMediaCtrl(mediaCtrl);
        String sportName = getIntent().getStringExtra(EXTRA_SPORT_NAME);
        // Both the sport name and the start time must be present; the 0 default is never used,
        // because hasExtra has already been checked.
        if (sportName != null && getIntent().hasExtra(EXTRA_SPORT_START_TIME)) {
            ((NetworkMediaController) mediaCtrl).setSportInfo(sportName, getIntent().getLongExtra(EXTRA_SPORT_START_TIME, 0));
            ((NetworkMediaController) mediaCtrl).bindSportData(new SportHandlerMgr((SportHandlerView) findViewById(R.id.dc_playerui_sport), null, mLib), sportName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A player that is still playing, for example after a brief resume, is not restarted.
        if (!mLib.isPlaying()) {
            mediaCtrl.startPlay(getStreamUrl(), 1);
        }
        // The controller takes the video's own address back (for its download) as it shows.
        mediaCtrl.onControllerShown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When finish has run, the player has already been released there.
        if (!isFinish) {
            mLib.release();
        }
    }

    /** 10: the first picture came, the wait page goes. */
    @Override
    protected void asynMsgExt(Message msg) {
        if (msg.what == 10) {
            playerWaitView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // The flag is set before release, so the onPause that follows finish skips its own
        // release.
        isFinish = true;
        release();
        super.finish();
    }
}
