/*
 * Drives one camera's live and playback streams from the controller's buttons. setDevice must run
 * before the views are used: it creates the PlaySwitcherProxy that every switch goes through, and
 * initView reads the device. Calls to the camera run on VRunnable threads. The resulting UI
 * changes are posted through the activity's runOnUi, and there playingFile, mediaUrl, the file
 * name and playType change together. The playback button toggles between the first recording and
 * live, the next button steps through the camera's file list, and the switch button swaps the
 * device's current play device and reports through the callback.
 */
package com.bririrex.app.ui.player;

import android.os.Message;
import android.view.View;

import com.cam.jac_app.R;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.play.service.PlaybackSource.PlayMode;
import com.bririrex.app.sdk.callback.ResultCallback;
import com.bririrex.app.sdk.bz.playback.model.PlaybackFileInfo;
import com.bririrex.app.sdk.media.AbsMediaPlayer;
import com.bririrex.app.sdk.media.PlaybackPlayer;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.VRunnable;
import com.bririrex.app.ui.activity.AbsActionbarActivity;
import com.bririrex.app.ui.activity.AbsPlayerActivity;

import java.util.List;

/**
 * The camera's controller: live view and the playback of its recorded files through
 * {@link PlaySwitcherProxy} (seek into a file, the next file at a file's end, back to live), the
 * camera switch (front/rear) and the record state.
 */
public class PlayerMediaCtrl extends PlayerMediaController {
    private static final String TAG = "PlayerMediaCtrl";
    /** 1 live, 2 playback. */
    public int playType = 1;
    /**
     * Null until setDevice; most methods dereference it without a check.
     */
    protected CameraDevice device;
    /**
     * Rebuilt on every setDevice call and tied to the player and device passed then.
     */
    protected PlaySwitcherProxy switcher;
    private ResultCallback switchDevCallback;
    private View switchDevButton;
    private View playbackButton;
    /**
     * Visible only in playback; setPlayMode shows and hides it.
     */
    private View nextButton;
    /** The recorded file played, null while live. */
    private PlaybackFileInfo playingFile;

    public PlayerMediaCtrl(AbsActionbarActivity activity, AbsMediaPlayer player, View view) {
        super(activity, player, view);
    }

    @Override
    protected void initExtraViews() {
        switchDevButton = rootView.findViewById(R.id.dc_playerui_switch_dev);
        switchDevButton.setOnClickListener(this);
        playbackButton = rootView.findViewById(R.id.dc_playerui_playback);
        playbackButton.setOnClickListener(this);
        nextButton = rootView.findViewById(R.id.dc_playerui_next);
        nextButton.setOnClickListener(this);
    }

    public void setDevice(CameraDevice device) {
        this.device = device;
        switcher = new PlaySwitcherProxy(player, device);
    }

    @Override
    public void initView() {
        setFileName(device.getShowName());
        // The switch button shows only when isMultiCam is true.
        switchDevButton.setVisibility(device.isMultiCam() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isLive() {
        return playType == 1;
    }

    @Override
    public void setBtnSwitchDevCallback(ResultCallback callback) {
        switchDevCallback = callback;
    }

    @Override
    public void setRecordEnable(boolean enable) {
        recButton.setTag(enable);
        recButton.setSelected(enable);
    }

    @Override
    public void updateStatus() {
        refreshStatusBar();
    }

    /**
     * Sets the mode; with notify, the player screen and the other observers of the playback
     * manager hear of it.
     */
    public void setPlayMode(PlayMode mode, boolean notify) {
        // Any mode other than live counts as playback, type 2.
        playType = mode == PlayMode.live ? 1 : 2;
        playbackButton.setSelected(playType == 2);
        nextButton.setVisibility(playType == 2 ? View.VISIBLE : View.GONE);
        // With notify false only playType and the buttons change; the playback manager hears
        // nothing.
        if (notify) {
            SdkContext.getInstance().playbackMgr.notifyPlayMode(mode);
        }
    }

    /**
     * Plays the camera's recording from seekTime (seconds, the camera's clock); the camera and the
     * player are asked on a worker thread, the controls change on the main one.
     */
    public void seekPlayback(final long seekTime) {
        new VRunnable("playback_seek") {
            @Override
            public void vrun() {
                PlaySwitcherProxy.SeekTarget target = switcher.switchPlayback(2, seekTime);
                VLog.v(TAG, "seekPlayback " + seekTime + " -> " + target);
                // A null target means no switch took place, so the controls stay in their current
                // mode.
                if (target != null) {
                    // The target's URL is matched against the camera's file names to pick the file
                    // shown.
                    showPlayback(fileNamed(target.url));
                }
            }
        }.start();
    }

    /** Goes from the playback back to the live stream. */
    public void backToLive(long time) {
        // Over TCP the live source is the play device's IP address string, otherwise its live URL.
        // It is read on the calling thread before the worker starts.
        final String liveUrl = device.getCurPlayDev().isUseTcp() ? device.getCurPlayDev().ipAddrStr : device.getCurPlayDev().getLiveUrl();
        new VRunnable("playback_live") {
            @Override
            public void vrun() {
                // When releaseUrl returns false the UI is left unchanged and the controller stays
                // in playback.
                if (switcher.releaseUrl(liveUrl)) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing playingFile means a later playNextFile finds no current
                            // file and goes back to live.
                            playingFile = null;
                            mediaUrl = liveUrl;
                            setFileName(device.getShowName());
                            setPlayMode(PlayMode.live, true);
                            // Live: the heartbeat stops, the screen follows real time again.
                            setPlayTime(Integer.MAX_VALUE, 0);
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * The camera's recorded file after the one played, or live after the last one. A player of
     * the files themselves opens the next file; otherwise the camera plays it into its stream.
     */
    public void playNextFile() {
        // The current file is captured before the worker starts, so this call advances from the
        // file shown when the button was pressed.
        final PlaybackFileInfo current = playingFile;
        new VRunnable("playback_next") {
            @Override
            public void vrun() {
                List<PlaybackFileInfo> files = SdkContext.getInstance().playbackService.getPlaybackFiles(device.getConnection());
                PlaybackFileInfo next = null;
                // The loop stops one short of the end, so the last file, an unknown name or no
                // current file all leave next null. Example: with files A, B, C, playing B gives
                // C, while playing C gives null and goes back to live.
                for (int i = 0; current != null && i + 1 < files.size(); i++) {
                    if (files.get(i).fileName.equalsIgnoreCase(current.fileName)) {
                        next = files.get(i + 1);
                        break;
                    }
                }
                if (next == null) {
                    backToLive(-1L);
                } else if (player instanceof PlaybackPlayer) {
                    if (switcher.playNextFile(current.fileName) != null) {
                        // As on the other paths, the UI changes only when the switcher returns a
                        // non-null result.
                        showPlayback(next);
                    }
                } else if (switcher.switchPlayback(2, next.startTime) != null) {
                    showPlayback(next);
                }
            }
        }.start();
    }

    private void showPlayback(final PlaybackFileInfo file) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                playingFile = file;
                setFileName(file.fileName);
                setPlayMode(PlayMode.playback, true);
                // The heartbeat tells the screen the played time from the file's start on.
                setPlayTime(file.startTime, 0);
            }
        });
    }

    /** The camera's recorded file of that name. */
    private PlaybackFileInfo fileNamed(String name) {
        // Names are compared ignoring case and the first match wins; none matching, or an empty
        // list, gives null.
        for (PlaybackFileInfo f : SdkContext.getInstance().playbackService.getPlaybackFiles(device.getConnection())) {
            if (f.fileName.equalsIgnoreCase(name)) {
                return f;
            }
        }
        return null;
    }

    private void runOnMain(Runnable r) {
        activity.runOnUi(r);
    }

    /** Where the camera's recordings start, where the playback button goes to. */
    private long firstRecordTime() {
        List<PlaybackFileInfo> files = SdkContext.getInstance().playbackService.getPlaybackFiles(device.getConnection());
        // Takes the first file's start time as the list gives it; an empty list gives 0.
        return files.isEmpty() ? 0 : files.get(0).startTime;
    }

    /** The played time goes to the screen, which moves the GPS and track views with it. */
    @Override
    public void onHeartbeatTick(int type, long msTime) {
        ((AbsPlayerActivity) activity).onMsg(AbsPlayerActivity.MSG_PLAY_TIME, msTime);
    }

    /** The first picture: the shown controls start following the player's state. */
    @Override
    protected void handlePlayerMessage(Message msg) {
        if (msg.what == 0 && isControllerVisible()) {
            onControllerShown();
        }
    }

    @Override
    public void onClick(View v) {
        // The parent's click handling runs first, for the buttons it owns.
        super.onClick(v);
        if (v.getId() == R.id.dc_playerui_switch_dev) {
            // If the device itself is the one shown, the other is its associated device; otherwise
            // it switches back to the device itself.
            CameraDevice other = device.getCurPlayDev().equals(device) ? device.getAssociatedDev() : device;
            // With no associated device or no callback, the click does nothing, not even the
            // switch.
            if (other == null || switchDevCallback == null) {
                return;
            }
            device.setCurPlayDev(other);
            // The callback gets 1 when the device supports a sub preview, else 0.
            switchDevCallback.onResult(device.supportSubPreview() ? 1 : 0);
        } else if (v.getId() == R.id.dc_playerui_next) {
            playNextFile();
        } else if (v.getId() == R.id.dc_playerui_playback) {
            // In playback the button goes back to live; while live it starts playback at the
            // camera's first recording.
            if (playType == 2) {
                backToLive(-1L);
            } else {
                // The file list is read off the main thread; seekPlayback then starts a worker of
                // its own.
                new VRunnable("playback_start") {
                    @Override
                    public void vrun() {
                        seekPlayback(firstRecordTime());
                    }
                }.start();
            }
        }
    }
}
