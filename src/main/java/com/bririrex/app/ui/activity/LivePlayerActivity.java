/*
 * Runs the live camera preview screen. It picks the connected camera named by the intent's uuid
 * and bssid, builds a player library for it, and streams its feed with GPS, share and recording
 * state overlaid. initMpLib resolves the device and creates the player, onCreate and onInit
 * install listeners and register with the SDK managers, and initOsd builds the on-screen
 * controller. Play starts or restarts through PlayDeviceTask or ResumePlayTask, which do the
 * device handshake off the UI thread and then hand the stream path to the controller;
 * isPreparePlaying, guarded by resumePlayingLock, keeps only one of them pending. SDK messages
 * reach msgArrival on other threads and are replayed on uiHandler, and finish sets isFinish so
 * later callbacks and tasks stop touching the screen.
 */
package com.bririrex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cam.jac_app.R;
import com.bririrex.app.VApplication;
import com.bririrex.app.sdk.GlobalConfig;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.DeviceObserver;
import com.bririrex.app.sdk.bz.device.connect.DeviceManager;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.device.model.ParamMap;
import com.bririrex.app.sdk.bz.device.util.DeviceCapabilities;
import com.bririrex.app.sdk.bz.download.manager.DeviceDownloader;
import com.bririrex.app.sdk.bz.gps.model.GpsRmcInfo;
import com.bririrex.app.sdk.bz.gps.model.GpsStatus;
import com.bririrex.app.sdk.bz.gps.model.GpsTrack;
import com.bririrex.app.sdk.bz.gps.model.GpsTrackPoint;
import com.bririrex.app.sdk.bz.gps.service.TrackManager;
import com.bririrex.app.sdk.bz.network.ConnectionMode;
import com.bririrex.app.sdk.bz.network.DeviceSwitchListener;
import com.bririrex.app.sdk.bz.network.model.OriginalNetworkRecord;
import com.bririrex.app.sdk.bz.play.service.PlaybackSource;
import com.bririrex.app.sdk.bz.play.service.PlaybackSource.PlayMode;
import com.bririrex.app.sdk.bz.play.service.ResourceSyncer;
import com.bririrex.app.sdk.bz.statistic.model.StatisticConstant;
import com.bririrex.app.sdk.bz.statistic.model.StatisticCountInfo;
import com.bririrex.app.sdk.callback.ResultCallback;
import com.bririrex.app.sdk.common.DeviceUtils;
import com.bririrex.app.sdk.media.AbsMediaPlayer.PlayerState;
import com.bririrex.app.sdk.media.PlayerLibFactory;
import com.bririrex.app.sdk.media.SoftPlayerLib;
import com.bririrex.app.sdk.msg.MsgObserver;
import com.bririrex.app.sdk.prefs.PreferenceStore;
import com.bririrex.app.sdk.utils.StringUtils;
import com.bririrex.app.sdk.utils.TimeUtils;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.VRunnable;
import com.bririrex.app.sdk.utils.VThreadUtil;
import com.bririrex.app.sdk.utils.VTimer;
import com.bririrex.app.sdk.utils.bean.VTask;
import com.bririrex.app.ui.handlerview.UpdateCheckView;
import com.bririrex.app.ui.player.LivePlayerMediaCtrl;
import com.bririrex.app.ui.player.MediaCtrlLineLayouter;
import com.bririrex.app.ui.player.PlayerMediaCtrl;
import com.bririrex.app.ui.service.ShakeHandsService;
import com.bririrex.app.ui.util.GuideFlags;
import com.bririrex.app.ui.util.ToastHelper;
import com.bririrex.app.ui.util.task.WeakActivityTask;
import com.bririrex.app.ui.widget.GuideView;
import com.bririrex.app.ui.widget.dialog.ConfirmDialog;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.TimeZone;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LivePlayerActivity extends AbsPlayerActivity implements MsgObserver {
    private static final String TAG = "LivePlayerActivity";
    public static final String IS_FROM_DEVICE_SEARCH = "is_from_device_search";
    /**
     * Delay for WaitTimeoutTask: if the wait view is still visible 40000 ms (40 s) after
     * startWaitTimmer, the screen shows a busy toast and finishes.
     */
    private static final long PLAYBACK_BUFFER_WAIT_TIME = 40000L;/* 直播缓冲显示的时间 */
    /**
     * Raw zone offset in milliseconds, which under the TimeZone contract leaves out daylight
     * saving. onMsg subtracts it from recorded play times, so an offset of 28800000 (UTC+8) moves
     * a device time back 8 hours.
     */
    public static final long TIMEZONE_OFFSET = TimeZone.getDefault().getRawOffset();

    /**
     * Whether the current play device streams over TCP. It chooses between the device's IP address
     * and its live URL for strVideoPath, and a change in it on device switch forces a new player
     * library.
     */
    boolean isUseTcp = false;
    boolean isSupportMp4 ;
    public CameraDevice dev;
    public TrackManager trackMgr = SdkContext.getInstance().trackMgr;
    private GpsTrack playTrack;
    /**
     * Set under resumePlayingLock before a play task starts and cleared when the task reports
     * back, so playDevice and onResume never launch a second task while one is pending.
     */
    private boolean isPreparePlaying = false;
    private Object resumePlayingLock = new Object();
    private PlayDeviceTask playerVTask;
    private ResumePlayTask onResumePlayVTask;

    /**
     * Set by the switch-device callback so the next playDevice restarts even when the player is
     * still running; playDevice clears it.
     */
    private boolean isSwitchDevice = false;
    private DeviceSwitchListener switchListener;
    private VTimer waitTimer;

    private boolean isGuideViewShow = false;
    private ConfirmDialog mH265SettingDialog;
    /**
     * Like isSwitchDevice, this makes playDevice restart a running player once. It is public so it
     * can be set from outside this class.
     */
    public boolean isSwitchResolution = false;

    /**
     * Status object reused by updateGpsStatus for recorded tracks. Its status field caches the
     * last value sent to playerFrameLay, so repeats are skipped; it starts at 3.
     */
    private GpsStatus playSpanGpsStatus = new GpsStatus(3);

    /**
     * Tick of the share timer in milliseconds; each tick also adds this amount to the share
     * duration.
     */
    public final int SHARE_TIME_PERIOD = 1000;
    private VTimer shareTimeCountTimer;
    private UpdateCheckView mUpdateCheckHandler;
    private int lastOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Re-armed by resetStatisticFlag in onPause, so statisticOperation counts at most one preview
     * start and one playback start per visible period.
     */
    private boolean isNeed2StatisticPreview=true;
    private boolean isNeed2StatisticPlayback=true;
    private ImageView cropView;
    public ActionBar actionBar = null;

    /**
     * 设置隐藏H265设置提示框
     */
    private void closeH265SettingDialog(){
        // Only a dialog that is showing is dismissed and dropped. A created but hidden dialog
        // keeps its reference, and while the reference is set showSettingH265Dialog does nothing.
        if(mH265SettingDialog != null && mH265SettingDialog.isShowing()){
            mH265SettingDialog.dismiss();
            mH265SettingDialog = null;
        }
    }

    /**
     * Shows the landscape crop guide once. The preference flag is written before the guide is
     * shown, so the guide counts as shown even if building it fails. Auto rotation and the global
     * guide flag are switched for the guide and restored in onDismiss, or in the catch block if
     * building the guide throws.
     */
    private void doShowGuideLivePlayerLand() {
        if(cropView == null || (Boolean) PreferenceStore.get("land_liveplayeractivity_tagboolean", false)){
            return;
        }

        try {
            PreferenceStore.put("land_liveplayeractivity_tagboolean", true);
            getMediaCtrl().hideSettingView();
            GuideFlags.isGuideShowing = true;
            enableAutoGrivate(false,true);
            new GuideView.Builder(LivePlayerActivity.this,
                    R.layout.guide_liveplayer_crop_layout).addTarget(
                    cropView, R.id.iv_guide_icons_cut,R.id.llyt_cut).setListener(new GuideView.GuideViewListener() {
                @Override
                public void onDismiss() {
                    enableAutoGrivate(true,false);
                    GuideFlags.isGuideShowing = false;
                }
            }).show();
        }catch (Throwable th){
            enableAutoGrivate(true,false);
            GuideFlags.isGuideShowing = false;
        }
    }

    private void showGuideLivePlayerPortActivity() {
    }

    /**
     * Registers this activity for the device, share, resource, alarm, playback and track manager
     * messages that msgArrival handles, then resets the controller and pushes camera params and
     * device state to the surface view. release drops only the device, resource 198145, track and
     * alarm registrations; the playback and share ones are dropped in onDestroy.
     */
    private void onInit() {
        reInitPreviewMapTrack();
        SdkContext.getInstance().devMgr.register(DeviceManager.MSG_DEVICE_DISCONNECTED, this);
        SdkContext.getInstance().devMgr.register(262148, this);
        SdkContext.getInstance().devMgr.register(DeviceManager.MSG_RECORD_STATUS, this);
        SdkContext.getInstance().devMgr.register(264452, this);
        SdkContext.getInstance().devMgr.register(265221, this);
        SdkContext.getInstance().devMgr.register(1114114, this);
        SdkContext.getInstance().devMgr.register(1114115, this);
        SdkContext.getInstance().devMgr.register(DeviceManager.MSG_DEVICE_STATE, this);
        SdkContext.getInstance().devMgr.register(327683, 100, this);
        SdkContext.getInstance().shareMgr.register(1114118, this);
        SdkContext.getInstance().shareMgr.register(1114117, this);

        SdkContext.getInstance().resourceMgr.register(198145, this);

        SdkContext.getInstance().alarmMgr.register(327936, this);

        SdkContext.getInstance().playbackMgr.register(PlaybackSource.MSG_LIVE, this);
        SdkContext.getInstance().playbackMgr.register(PlaybackSource.MSG_PLAYBACK, this);
        SdkContext.getInstance().playbackMgr.register(53252, this);

        trackMgr.register(721153, this);
        trackMgr.register(721154, this);
        trackMgr.register(721155, this);
        trackMgr.register(720898, this);
        trackMgr.register(720897, this);
        trackMgr.register(721157, this);

        if(mediaCtrl != null){
            mediaCtrl.resetView();
        }
        frameSurfaceView.updateCamParam(dev);
        frameSurfaceView.updateDevState(dev);
    }

    private void updateOverlayLiveCache(){
    }

    /**
     * Adds one usage count, for preview or for playback depending on whether the controller is
     * live. Each kind is counted once until resetStatisticFlag re-arms both flags, so repeated
     * start messages (0, 260, 274 in asynMsgExt) add nothing more.
     */
    private void statisticOperation(){
        if (mediaCtrl != null) {
            if (mediaCtrl.isLive()) {
                if(!isNeed2StatisticPreview){
                    return;
                }
                isNeed2StatisticPreview=false;
                SdkContext.getInstance().statisticMgr.addCount(new StatisticCountInfo(StatisticConstant.STATISTIC_COUNT_INFO.MAIN_FUNCTION_PREVIEW));
            }else{
                if(!isNeed2StatisticPlayback){
                    return;
                }
                isNeed2StatisticPlayback=false;
                SdkContext.getInstance().statisticMgr.addCount(new StatisticCountInfo(StatisticConstant.STATISTIC_COUNT_INFO.MAIN_FUNCTION_PLAYBACK));
            }
        }
    }

    /**
     * Restarts the stream for device. It does nothing after finish, while a play task is pending,
     * or before the player library exists. It acts only when the player is idle or ended, or when
     * a device or resolution switch was flagged: for controller playType 1 it starts a
     * PlayDeviceTask, otherwise it asks the controller to go back to live.
     */
    private void playDevice(final CameraDevice device){
        if(isFinish){
            return;
        }

        // The lock is shared with onResume, so checking and setting isPreparePlaying happen as one
        // step; without it both paths could start a task.
        synchronized (resumePlayingLock) {
            if (this.isPreparePlaying) {
                VLog.v(TAG, "isResumePlaying:" + this.isPreparePlaying);
                return;
            }
            if(mLib == null) {
                VLog.v(TAG,"mLib == null");
                return;
            }
            if (mLib.getPlayerState() == PlayerState.PLAYER_IDLE || mLib.getPlayerState() == PlayerState.PLAYER_END ||
                    isSwitchDevice || isSwitchResolution) {
                VLog.v(TAG, "network resume play to live.");
                // Both switch flags are consumed here, so one switch causes one restart.
                isSwitchDevice = false;
                isSwitchResolution = false;
                if(((PlayerMediaCtrl)mediaCtrl).playType == 1){
                    // Claimed before the task starts; PlayDeviceTask clears it in onPlayPrepared.
                    isPreparePlaying = true;
                    playerVTask = new PlayDeviceTask(this, device);
                    playerVTask.start();
                }else{
                    ((PlayerMediaCtrl)mediaCtrl).backToLive(-1L);
                }
            }
        }
    }

    /**
     * Public entry used by the media controller to restart play, with the same guards as
     * playDevice.
     */
    public void playDeviceByMediaCtrller(CameraDevice device){
        playDevice(device);
    }

    /**
     * Rebinds the live GPS track to the map and surface views, and returns at once when there is
     * no map view. The live track is looked up at 2147483647000, which is Integer.MAX_VALUE
     * seconds in milliseconds, the same threshold at which onMsg treats a play time as real time.
     */
    private void reInitPreviewMapTrack() {

        if(frameMapView == null){
            return;
        }

        playerFrameLay.updateGpsStatus(trackMgr.gpsStatus, true);
        playTrack = trackMgr.getTrack(2147483647000L);
        frameMapView.setLocalTracks(trackMgr.getLocalTracks());
        frameMapView.setTrack(playTrack);
        frameSurfaceView.setTrack(playTrack);

        // The overlay refresh runs on a named background thread so it does not block the UI
        // thread.
        new VRunnable("live_map_init_thread") {
            @Override
            public void vrun() {
                updateOverlayLiveCache();
                updateOverlay(playTrack);
            }
        }.start();
    }


    /**
     * Shows or hides the loading overlay. Showing restarts the 40 s timeout, so the screen
     * finishes if loading stays visible that long; hiding cancels the timeout.
     */
    private void showWaitPage(boolean isShow,String text){
        if(isShow){
            startWaitTimmer();
            playerWaitText.setText(text);
            playerWaitView.setVisibility(View.VISIBLE);
        }else{
            playerWaitText.setText(text);
            playerWaitView.setVisibility(View.GONE);
            stopWaitViewTimer();
        }
    }

    /**
     * Handles player messages on the UI handler and ignores them all once finishing. Messages 0,
     * 260 and 274 record usage statistics, 10 hides the wait page, and 259 and 515 drive the
     * buffering overlay for controller playType 2.
     */
    @Override
    protected void asynMsgExt(Message msg) {
        if(isFinish){
            return;
        }
        switch (msg.what) {
            case 0:
                statisticOperation();
                break;
            case 10:
                showWaitPage(false,"");
                break;
            case 274:
            case 260:
                VLog.v("LivePlayerActivity", "start___player:  " + msg.what );
                statisticOperation();
                break;
            case 259:{
                // Buffering for playType 2. A cache_value of 100 or more with the overlay visible
                // schedules message 515 to hide it after 1500 ms, so the overlay stays up briefly
                // once the cache fills. A lower value, such as 40, removes any pending 515 and
                // shows the buffering page unless it is already visible. A message without a
                // bundle always shows it.
                if(((PlayerMediaCtrl)mediaCtrl).playType == 2){
                    if(msg.obj != null){
                        if(((Bundle)msg.obj).getInt("cache_value") >= 100){
                            if(playerWaitView.getVisibility() == View.VISIBLE){
                                uiHandler.sendEmptyMessageDelayed(515,1500);
                            }
                            isBuffering = true;
                            break;
                        }
                        // Cancelling the pending hide keeps a drop from 100 back below 100 from
                        // closing the overlay while buffering resumes.
                        uiHandler.removeMessages(515);
                        if(playerWaitView.getVisibility() == View.VISIBLE){
                            isBuffering = true;
                            break;
                        }
                    }
                    showWaitPage(true,getString(R.string.play_buffering));
                    isBuffering = true;
                }
                break;
            }
            // Delayed hide scheduled by case 259. It hides only if the overlay is still showing,
            // and it always clears isBuffering.
            case 515:{
                if(playerWaitView.getVisibility() == View.VISIBLE){
                    showWaitPage(false,"");
                }
                isBuffering = false;
                break;
            }
        }
    }

    /**
     * After the base release, stops the wait timer, clears the sub-device view and drops some
     * manager registrations. The playback and share registrations stay until onDestroy.
     */
    @Override
    public void release() {
        super.release();
        stopWaitViewTimer();
        upDateChildMediaPlayDev(true);
        SdkContext.getInstance().devMgr.unregister(this);
        SdkContext.getInstance().resourceMgr.unregister(198145, this);
        SdkContext.getInstance().trackMgr.unregister(this);
        SdkContext.getInstance().alarmMgr.unregister(this);
    }

    @Override
    public void finish() {
        // isFinish is set before release, so callbacks, tasks and asynMsgExt that check it already
        // stop while release and the base finish run.
        isFinish = true;
        release();
        super.finish();
    }

    @Override
    protected boolean isAutoRestoreAPDeviceWifi() {
        // Auto restore of the camera Wi-Fi applies only to devices with wifiMode 1; a null dev
        // gives false.
        return (dev != null && dev.wifiMode == 1);
    }

    /**
     * Builds the control overlay. The container is emptied first so a repeated call does not stack
     * views. With no device, or while finishing, the container stays empty and mediaCtrl is left
     * as it was.
     */
    @Override
    protected void initOsd() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mediaCtrlView = (LinearLayout) findViewById(R.id.control_surface_view);
        mediaCtrlView.removeAllViews();
        if(dev == null || isFinish){
            return;
        }
        // Both API types use this OSD; the rest of the screen needs the controller either way.
        View content = inflater.inflate(R.layout.player_live_osd_vy, null);
        mediaCtrlView.addView(content);
        // cropView is the anchor for the landscape crop guide; doShowGuideLivePlayerLand returns
        // early while it is null.
        cropView = (ImageView)mediaCtrlView.findViewById(R.id.menu_player_crop_btn);
        mediaCtrl = new LivePlayerMediaCtrl(this,mLib, mediaCtrlView);
        ((LivePlayerMediaCtrl)mediaCtrl).setVerShowView(frameVerShow);
        ((PlayerMediaCtrl)mediaCtrl).setDevice(dev);
        mediaCtrl.initView();
        ((MediaCtrlLineLayouter) mediaCtrlView).setMediaCtrl(mediaCtrl);
        ((MediaCtrlLineLayouter) mediaCtrlView).setFrameViews(frameSurfaceView,frameVerShow,frameHorShow);

        // The wait view starts visible; onResume starts the 40 s timeout when it is visible, and
        // message 10 or 515 hides it.
        playerWaitView.setVisibility(View.VISIBLE);
        // Device-switch callback from the controller. data is an Integer: 1 shows the sub-stream
        // view and any other value hides it. It sets isSwitchDevice so playDevice restarts even a
        // running player, then restarts play on the new current play device.
        mediaCtrl.setBtnSwitchDevCallback(new ResultCallback() {
            @Override
            public Object onResult(Object data) {
                if (dev != null) {
                    VLog.d(TAG, "setBtnSwitchDevCallback:dev:" + dev.name);
                    int result = (Integer) data;
                    isSwitchDevice = true;
                    boolean oldUseTcp = isUseTcp;
                    boolean oldSupportMp4=isSupportMp4;
                    // The new transport and MP4 support are read from the current play device
                    // after the switch, so they can be compared with the saved old values.
                    isUseTcp = dev.getCurPlayDev().isUseTcp();
                    isSupportMp4 = dev.getCurPlayDev().isSupportMp4();
                    // The player lib is only rebuilt (the old one released) when the transport (TCP)
                    // or MP4 support differs from the previous play device; otherwise the current lib
                    // is reused.
                    boolean isNeedUpdateLib = !(oldUseTcp==isUseTcp&&oldSupportMp4==isSupportMp4);
                    // Path used by the play tasks: the IP address for TCP devices, otherwise the
                    // live URL.
                    strVideoPath = isUseTcp ? dev.getCurPlayDev().ipAddrStr : dev.getCurPlayDev().getLiveUrl();
                    if (result == 1) {
                        upDateChildMediaPlayDev(false);
                    }else{
                        upDateChildMediaPlayDev(true);
                    }

                    if(isNeedUpdateLib){
                        mLib.release();
                        // A null from the factory falls back to the software player. The new lib
                        // is then refreshed, given the play device's port and a start percentage,
                        // and muted before play restarts.
                        mLib = PlayerLibFactory.create(mSurfaceView, LivePlayerActivity.this,
                                6, true);
                        if (mLib == null) {
                            mLib = new SoftPlayerLib(mSurfaceView, LivePlayerActivity.this, true);
                        }
                        mLib.refresh();
                        mLib.setDefaultMode(dev.getCurPlayDev().port);
                        setPercent2Start(10);
                        mLib.setMuted(true);
                    }
                    playDevice(dev.getCurPlayDev());
                }
                return null;
            }
        });
    }

    /**
     * Applies a start percentage only for the single model matched by isMini3; for any other model
     * nothing is set.
     */
    private void setPercent2Start(int percent) {
        if(isMini3()){
            mLib.setPercentToStart(percent);
        }
    }

    /**
     * True only when the device's model name equals one fixed string.
     */
    private boolean isMini3() {
        return DeviceUtils.getModelName(dev).equals("Example Dashcam A");
    }

    /**
     * Shows or hides the picture-in-picture sub stream on the surface view. With hide false, a sub
     * stream is shown only when the device is connected, multi-camera and supports sub preview.
     * The sub device is the other camera of the pair: while the main device plays, the associated
     * device is shown, and while the associated one plays, the main device is shown.
     */
    public void upDateChildMediaPlayDev(boolean hide) {
        if (hide) {
            frameSurfaceView.setSubDevice(null);
        } else {
            // Without a device nothing changes, so an existing sub view stays as it was.
            if (this.dev == null) {
                return;
            }
            if (this.dev.connected && this.dev.isMultiCam()&&this.dev.supportSubPreview()) {
                CameraDevice subDev = this.dev;
                if (this.dev.getCurPlayDev().equals(this.dev)) {
                    subDev = this.dev.getAssociatedDev();
                }
                frameSurfaceView.setSubDevice(subDev);//更新子码流设备
            } else {
                frameSurfaceView.setSubDevice(null);
            }

        }
    }


    /**
     * Cancels any running wait timer first so only one 40 s timeout is pending; the task holds the
     * activity through a weak reference.
     */
    private void startWaitTimmer(){
        this.stopWaitViewTimer();
        waitTimer = new VTimer("wait_show_timer");
        waitTimer.schedule(new WaitTimeoutTask(this), PLAYBACK_BUFFER_WAIT_TIME);
    }

    /**
     * Can be called when no timer is running; it then only logs.
     */
    public void stopWaitViewTimer(){
        VLog.v(TAG, "stop wait Timer.");
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
    }

    /**
     * Updates the status-view indicator and the controller's record control together so they show
     * the same state.
     */
    public void setRecordStatusEnable(boolean isEnable) {
        mStatusView.setRecordStatus(isEnable);
        mediaCtrl.setRecordEnable(isEnable);
    }

    /**
     * Ends the screen when the stream stops. For a missing device, or an API type other than 0, it
     * finishes only when mode is non-zero. For API type 0 multi-camera devices, an end reported
     * for a different stream does not close the screen.
     */
    @Override
    public void playEnd(int mode, Bundle bundle) {
        if(dev == null || dev.devApiType != 0){
            if(mode != 0){
                super.playEnd(mode, bundle);
                finish();
            }
            return;
        }
        // The bundle carries the ending stream's URL and port. When they differ from the main
        // device's (for example playingport 0 from a missing bundle against a non-zero device
        // port), only the play device is reset to the main device, if it was not already, and the
        // screen stays open.
        if (dev.isMultiCam()){
            String ip = "";
            int port = 0;
            if (bundle != null) {
                ip = bundle.getString("playingurl", "");
                port = bundle.getInt("playingport", 0);
            }
            VLog.v(TAG,"playingIp="+ip+",playingPort="+port);
            if (!ip.equals(this.dev.ipAddrStr)||port!=dev.port){
                if(!dev.getCurPlayDev().equals(dev))
                    dev.resetPlayDev();
                return;
            }
        }
        super.playEnd(mode, bundle);

        finish();
    }

    /**
     * Handles play-time ticks. Times below Integer.MAX_VALUE seconds are recorded times and have
     * the zone offset removed. Times at or above that are live, and the current clock is shown
     * instead. The track is looked up again only when the time falls outside playTrack's start and
     * duration, and views are updated on the UI handler.
     */
    @Override
    public void onMsg(int what, Object obj) {
        switch (what){
            case MSG_PLAY_TIME: {
                long time = (Long) obj;
                // With an offset of 3600000, a recorded time of 1000000000000 becomes
                // 999996400000, while 2147483647000 or more is left unchanged and marks real time.
                if (time / 1000 < Integer.MAX_VALUE)
                    time -= TIMEZONE_OFFSET;
                // Keeps the current track while time lies in [startTime, startTime + duration];
                // otherwise fetches the track covering time and redraws the overlay.
                if (playTrack == null||time<playTrack.startTime ||playTrack.startTime + playTrack.duration < time) {
                    playTrack = trackMgr.getTrack(time);
                    updateOverlay(playTrack);
                }
                // 大于2038 取实时行车记录仪的数据
                final GpsRmcInfo rmcInfo = trackMgr.getRmcInfo(time);
                VLog.v("LivePlayerActivity", "GpsRmcInfo " + time + " " + TimeUtils.formatFull(time, true) + rmcInfo);
                final boolean realtime = time / 1000 >= Integer.MAX_VALUE ? true : false;
                if(realtime){
                    time = System.currentTimeMillis();
                }
                final long timeMs = time;
                // Views are touched only on the UI thread. A GPS fix, when present, updates them;
                // otherwise only recorded (non-real-time) play updates the play-time display.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateGpsStatus(realtime,playTrack);
                        if(rmcInfo != null&&frameMapView != null){
                            frameHorShow.updateGps(rmcInfo);
                            if (frameMapView != null) {
                                frameMapView.updateGps(rmcInfo);
                            }
                            frameSurfaceView.updateGps(rmcInfo);
                        } else {
                            if (!realtime&&frameMapView != null) {
                                frameHorShow.setPlayTime(timeMs);
                                if (frameMapView != null) {
                                    frameMapView.setPlayTime(timeMs);
                                }
                                frameSurfaceView.setPlayTime(timeMs);
                            }
                        }
                    }
                });
                break;
            }
        }

    }

    private void updateOverlay(GpsTrack playTrack) {

    }

    /**
     * Sends GPS status to playerFrameLay. Real time uses the track manager's live status. For a
     * recorded track with data, the file name is parsed: the last number of the optional suffix
     * sets the span, and below 2 gives status 1 while 2 or more gives status 2. A track without
     * data gives status 0. A status equal to the last one sent is not sent again.
     */
    private void updateGpsStatus(boolean isRealTime,GpsTrack playTrack) {
        if(isRealTime){
            playerFrameLay.updateGpsStatus(trackMgr.gpsStatus,true);
        } else {
            if(playTrack != null && playTrack.fileSize>0){
                // GPS_12345678901234_10_4_1.txt matches with group 5 = "1", so playSpan is 1 and
                // the status is 1. GPS_12345678901234_10.txt matches without the suffix, so
                // playSpan keeps its default of 1.
                String regEx = "GPS_([0-9]{14})_([0-9]{1,8})(_([0-9]{1,8})_([0-9]{1,8}))?.txt";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(playTrack.fileName);
                if(!m.matches()){
                    // A name that does not match sets status 3 without notifying the frame. The
                    // next matching name is then always sent, since 3 differs from both 1 and 2.
                    playSpanGpsStatus.status = 3;
                }else{
                    String endtime = m.group(5);
                    int playSpan = 1;
                    if(!StringUtils.isEmpty(endtime)){
                        playSpan = Integer.parseInt(endtime);
                    }
                    if(playSpan < 2){
                        if(playSpanGpsStatus.status == 1){
                            return;
                        }
                        playSpanGpsStatus.status = 1;
                    }else{
                        if(playSpanGpsStatus.status == 2){
                            return;
                        }
                        playSpanGpsStatus.status = 2;
                    }
                    playerFrameLay.updateGpsStatus(playSpanGpsStatus,true);
                }
            }else{
                if(playSpanGpsStatus.status == 0){
                    return;
                }
                playSpanGpsStatus.status = 0;
                playerFrameLay.updateGpsStatus(playSpanGpsStatus,true);
            }
        }
    }

    /**
     * Receives manager messages on their own threads and replays each on uiHandler, always
     * returning false. A return inside run only skips the rest of that one message.
     */
    @Override
    public boolean msgArrival(final int what, final Object obj) {
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                switch (what) {
                    case 53252: {
                        VLog.v(TAG, "receive notify h265 setting = " + obj);
                        // Stores the device's codec so the H.265 warning and tag checks use it.
                        dev.deviceParams.videoCodec = (Integer) obj;
                        break;
                    }
                    case 198145:
                        showCaptureThumb((String)obj);
                        break;
                    // After the disconnect toast, a post camera's disconnect returns here; any
                    // other device falls through to the finish cases below.
                    case DeviceManager.MSG_DEVICE_DISCONNECTED:
                        ToastHelper.show(MessageFormat.format(getString(R.string.device_msg_disconncet),
                                ((CameraDevice) obj).getShowName()));
                        if (((CameraDevice) obj).isPostCamDev()) {
                            VLog.v(TAG, "PostCamDev don't finish");
                            return;
                        }
                    // These message IDs close the screen.
                    case 262148:
                    case 327683:
                        finish();
                        break;
                    case DeviceManager.MSG_DEVICE_STATE:
                        if (frameSurfaceView != null) {
                            frameSurfaceView.updateDevState(dev);
                        }
                        break;
                    case DeviceManager.MSG_RECORD_STATUS:
                        // Shows recording only when the device supports a record status and obj is
                        // a Boolean true; a null obj counts as not recording.
                        setRecordStatusEnable(DeviceCapabilities.supportRecordStatus(dev) && obj != null
                                && (Boolean) obj);
                        break;
                    case 264452:
                        mStatusView.showWarn(true, getString(R.string.dev_battery_exhausted));
                        break;
                    case 265221:
                        mediaCtrl.updateStatus();
                        break;
                    case 327936:
                        if (frameSurfaceView != null) {
                            frameSurfaceView.updateCamParam(dev);
                        }
                        break;
                    case 720897: {
                        // GPS state changes update the frame only while the controller is live;
                        // the frame mode is chosen the same way as in initMpLib.
                        if(mediaCtrl != null && mediaCtrl.isLive()) {
                            if (DeviceCapabilities.isSafetyFrame(dev)) {
                                playerFrameLay.setFrameMode(2);
                            } else {
                                playerFrameLay.setFrameMode(1);
                            }

                            VLog.v(TAG,"GlobalMsgID.GPS_STATE_CHANGE updateFrameView ");
                            playerFrameLay.updateGpsStatus(obj == null ? null : (GpsStatus) obj);
                        }
                        break;
                    }
                    case 720898: {
                        // Live GPS fixes go to the map, the horizontal overlay and the surface
                        // view. Nothing happens during playback or when there is no map.
                        if (mediaCtrl == null || obj == null
                                || !mediaCtrl.isLive()||frameMapView == null) {
                            return;
                        }
                        if(frameMapView != null){
                            frameMapView.updateGps((GpsRmcInfo) obj);
                        }
                        frameHorShow.updateGps((GpsRmcInfo) obj);
                        frameSurfaceView.updateGps((GpsRmcInfo) obj);
                        break;
                    }
                    case 721153: {
                        if (frameMapView == null) {
                            return;
                        }
                        // With a track already bound, only an update to that same track is pushed
                        // to the views. With none bound and live play, the live track is rebound.
                        if (playTrack != null) {
                            if (playTrack.equals(obj)) {
                                frameHorShow.setTrack(playTrack);
                                frameMapView.setTrack(playTrack);
                                frameSurfaceView.setTrack(playTrack);
                            }
                            break;
                        }
                        if (mediaCtrl.isLive()) {
                            reInitPreviewMapTrack();
                        }
                        break;
                    }
                    case 721154: {
                        if (frameMapView == null) {
                            return;
                        }
                        GpsTrackPoint point = (GpsTrackPoint) obj;

                        break;
                    }
                    case 721155:
                        updateOverlayLiveCache();
                        break;
                    case 721157:{
                        if (frameMapView == null) {
                            return;
                        }
                        break;
                    }
                    case PlaybackSource.MSG_LIVE:
                    case PlaybackSource.MSG_PLAYBACK: {
                        // Both play-mode messages carry a PlayMode. Playback hides the sub stream
                        // and live shows it, and the H.265 indicators are recomputed for the new
                        // mode.
                        PlayMode playMode = (PlayMode) obj;
                        boolean isPlayback = playMode == PlayMode.playback ? true : false;
                        upDateChildMediaPlayDev(isPlayback);
                        updateH265Warn();
                        updatePlaybackH265();
                        break;
                    }
                    case 1114114: {
                        // The owner of an active share sees the user list and a running duration
                        // counter; otherwise, when the map view exists, both are hidden and the
                        // counter stopped.
                        if (dev.shareStatus.isSharing() && dev.isShareOwner() && frameMapView != null) {
                            frameMapView.setShareUserListVisibility(true);
                            frameMapView.refreshShareUsers();
                            startShareTimeCounter();
                        } else if (frameMapView != null) {
                            frameMapView.setShareUserListVisibility(false);
                            stopShareTimeCounter();
                        }
                        ((LivePlayerMediaCtrl) mediaCtrl).updateShareView();
                        break;
                    }
                    case 1114118: {
                        if(frameMapView == null){
                            return;
                        }
                        frameMapView.refreshShareUsers();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        return false;
    }

    /**
     * While not finishing, pausing releases the player library and restores the loading overlay,
     * so onResume finds the player idle or ended and starts a ResumePlayTask. In every case the
     * network listener is removed and the usage counts are re-armed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(!isFinish){
            mLib.release();
            stopWaitViewTimer();
            playerWaitText.setText(this.getString(R.string.comm_loading));
            playerWaitView.setVisibility(View.VISIBLE);
        }
        netMgr.removeListener(switchListener);
        resetStatisticFlag();
    }

    @Override
    public void onResume() {
        // The switch listener is added before the base onResume, and it is added again below after
        // the play check.
        if(!isFinish){
            netMgr.addListener(switchListener);
        }
        super.onResume();
        // A device that dropped while the screen was paused stops the resume here without
        // restarting play.
        if (isFinish||!dev.connected) {
            VLog.v(TAG,"onResume dev.isConnected:"+dev.connected);
            return;
        }
        // Play restarts only when the phone is on this camera's Wi-Fi and the player is idle or
        // ended; a paused player just resumes.
        boolean isConnectedBSSID = netMgr.isCameraWifiConnected(dev);
        VLog.v(TAG,"dev.bssid:"+dev.bssid+",isConnectedByBSSID(dev.bssid):"+isConnectedBSSID+",play status:"+(mLib.getPlayerState() == PlayerState.PLAYER_IDLE||mLib.getPlayerState() == PlayerState.PLAYER_END));
        if (isConnectedBSSID && (mLib.getPlayerState() == PlayerState.PLAYER_IDLE||mLib.getPlayerState() == PlayerState.PLAYER_END)) {
            synchronized (resumePlayingLock) {
                if (isPreparePlaying) {
                    VLog.v(TAG, "isResumePlaying:" + isPreparePlaying);
                    return;
                }
                // Claimed under the lock shared with playDevice; ResumePlayTask clears it in
                // onPlayPrepared.
                isPreparePlaying = true;
                onResumePlayVTask = new ResumePlayTask(this);
                onResumePlayVTask.start();
            }
        } else if (mLib.getPlayerState() == PlayerState.PLAYER_PAUSE) {
            mLib.play();
        }

        netMgr.addListener(switchListener);

        if (dev.shareStatus.isSharing() && dev.isShareOwner()&&frameMapView != null) {
            frameMapView.setShareUserListVisibility(true);
            startShareTimeCounter();
        } else {
            if(frameMapView != null){
                frameMapView.setShareUserListVisibility(false);
                stopShareTimeCounter();
            }
        }

        // The 40 s timeout restarts when the loading overlay is visible, as it is after onPause.
        if (playerWaitView.getVisibility() == View.VISIBLE) {
            startWaitTimmer();
        }

        if(frameMapView != null){
            frameMapView.setActivity(this);
        }

        // 预防信箱关闭了
        if (!ShakeHandsService.isAlive) {
            VLog.i(TAG, "the mailbox is not alive,restart it.");
            Intent it = new Intent(this, ShakeHandsService.class);
            ShakeHandsService.setForceRestart(true);
            stopService(it);
            startService(it);
        }
        // The action bar is shown only outside full screen.
        if(!frameSurfaceView.isFullScreen){
            showGuideLivePlayerPortActivity();
            actionBar.show();
        }else{
            actionBar.hide();
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideStatusBar();
        }
        // Tells the device manager this activity is in front, offers the H.265 dialog, and sets
        // the controller to playType 1 before recomputing the H.265 indicators, so they reflect
        // playType 1.
        SdkContext.getInstance().devMgr.notifyMessage(17825811, LivePlayerActivity.this);
        showSettingH265Dialog();
        ((LivePlayerMediaCtrl)mediaCtrl).playType = 1;
        updateH265Warn();
        updatePlaybackH265();
    }


    /**
     * Offers to switch the camera to H.265, and does nothing while mH265SettingDialog is set.
     * doPre creates the update checker. doBackground polls every 500 ms while an update dialog is
     * showing and the loading view is not gone. doPost shows the dialog only when the screen is
     * visible, hardware decoding is supported, the codec is neither 0 nor 1, no update check is
     * running and the intent carries IS_FROM_DEVICE_SEARCH true.
     */
    private void showSettingH265Dialog(){
        if(mH265SettingDialog != null){
            return;
        }
        new VTask() {

            @Override
            protected Object doBackground(Object p) {
                while (mUpdateCheckHandler.updateDialog != null && mUpdateCheckHandler.updateDialog.isShowing() && playerWaitView.getVisibility() != View.GONE) {
                    VThreadUtil.sleep(500);
                }
                return true;
            }


            @Override
            protected void doPost(Object result) {
                if(isActivityShow() && ConnectionMode.supportHardDecode == ConnectionMode.HARD_DECODE_SUPPORT && dev.deviceParams.videoCodec != 0 && dev.deviceParams.videoCodec != 1
                        &&!mUpdateCheckHandler.isChecking&&getIntent().getBooleanExtra(IS_FROM_DEVICE_SEARCH, false)){
                    mH265SettingDialog = new ConfirmDialog(LivePlayerActivity.this,getString(R.string.h265_dialog_content),2);
                    mH265SettingDialog.setCancelText(getString(R.string.h265_dialog_cancel_text));
                    mH265SettingDialog.setConfirmText(getString(R.string.h265_dialog_confirm_text));
                    mH265SettingDialog.setCancelListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel() {
                            mH265SettingDialog.dismiss();
                        }
                    });
                    mH265SettingDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mH265SettingDialog.dismiss();
                            // A device that cannot switch frequency gets a toast posted through
                            // runOnUi, and no change is made.
                            if(!DeviceUtils.canSwitchFrequency(dev)){
                                runOnUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastHelper.show(R.string.not_switch_frequency);
                                    }
                                });
                                return;
                            }
                            // For devices that need it, the switch time is stored before the codec
                            // change is requested.
                            if(DeviceUtils.isNeedRecordSwitchTime(dev)){
                                DeviceUtils.saveSwitchTime(System.currentTimeMillis());
                            }
                            //进行切换操作
                            openH265();
                        }
                    });
                    mH265SettingDialog.show();
                }
            }

            @Override
            protected void doPre() {
                if(mUpdateCheckHandler == null){
                    mUpdateCheckHandler = new UpdateCheckView(VApplication.getContext(), null);
                }
            }
        };
    }


    /**
     * After rotation, recomputes the resolution display, display mode and H.265 indicators, since
     * portrait and landscape use different views for them. On phones not treated as full screen,
     * landscape hides the status bar and portrait shows it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        frameVerShow.updateResolution(dev.getCurPlayDev().deviceParams.resolution);
        ((LivePlayerMediaCtrl)mediaCtrl).updateResolution(dev.getCurPlayDev().deviceParams.resolution);
        SdkContext.getInstance().displayMgr.setMode(SdkContext.getInstance().displayMgr.getMode());
        updateH265Warn();
        updatePlaybackH265();
        if (!GlobalConfig.isFullScreenPhone()) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                hideStatusBar();
            } else {
                showStatusBar();
            }
        }
    }

    /**
     * The playback H.265 tag shows for controller playType 2 when the device codec is not 1,
     * hardware decoding is unsupported and the played file is H.265.
     */
    private boolean isShowH265Tag(){
        VLog.v(TAG,"tag dev.param.video_codec = " + dev.deviceParams.videoCodec+", supportHardDecode = " + ConnectionMode.supportHardDecode);
        return ((LivePlayerMediaCtrl)mediaCtrl).playType == 2 && dev.deviceParams.videoCodec != 1 && ConnectionMode.supportHardDecode == ConnectionMode.HARD_DECODE_UNSUPPORT && ((LivePlayerMediaCtrl)mediaCtrl).isPlaybackH265();
    }

    /**
     * The warning shows when the device codec is 1 (the value openH265 stores after setting
     * "h265") and hardware decoding is unsupported; for playType 2 the played file must also be
     * H.265.
     */
    private boolean isShowH265Warn(){
        VLog.v(TAG,"dev.param.video_codec = " + dev.deviceParams.videoCodec+", supportHardDecode = " + ConnectionMode.supportHardDecode);
        if(((LivePlayerMediaCtrl)mediaCtrl).playType == 2){
            return dev.deviceParams.videoCodec == 1 && ConnectionMode.supportHardDecode == ConnectionMode.HARD_DECODE_UNSUPPORT &&  ((LivePlayerMediaCtrl)mediaCtrl).isPlaybackH265();
        }else{
            return dev.deviceParams.videoCodec == 1 && ConnectionMode.supportHardDecode == ConnectionMode.HARD_DECODE_UNSUPPORT;
        }
    }

    /**
     * Portrait shows or hides the warning on the vertical overlay and always hides the
     * controller's icon and warning. Landscape shows the controller icon and closes the settings
     * view, then shows the controller warning on a later UI pass, but only if the screen is still
     * visible.
     */
    private void updateH265Warn(){
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            if(isShowH265Warn()){
                frameVerShow.showH265Warn();
            }else{
                frameVerShow.hideH265Warn();
            }
            mediaCtrl.rootView.findViewById(R.id.iv_h265_warn).setVisibility(View.GONE);
            ((LivePlayerMediaCtrl)mediaCtrl).hideH265Warn();
        }else{
            if(isShowH265Warn()) {
                mediaCtrl.hideSettingView();
                mediaCtrl.rootView.findViewById(R.id.iv_h265_warn).setVisibility(View.VISIBLE);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(isActivityShow()){
                            ((LivePlayerMediaCtrl) mediaCtrl).showH265Warn();
                        }
                    }
                });
            }else{
                mediaCtrl.rootView.findViewById(R.id.iv_h265_warn).setVisibility(View.GONE);
                ((LivePlayerMediaCtrl)mediaCtrl).hideH265Warn();
            }
        }
    }

    /**
     * Sets the playback H.265 tag on the vertical overlay in portrait and on the horizontal
     * overlay in landscape; the other overlay's tag is left as it was.
     */
    private void updatePlaybackH265(){
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            if(isShowH265Tag()){
                frameVerShow.findViewById(R.id.tv_playback_h265).setVisibility(View.VISIBLE);
            }else{
                frameVerShow.findViewById(R.id.tv_playback_h265).setVisibility(View.GONE);
            }
        }else{
            if(isShowH265Tag()){
                frameHorShow.findViewById(R.id.tv_playback_h265).setVisibility(View.VISIBLE);
            }else{
                frameHorShow.findViewById(R.id.tv_playback_h265).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets up the action bar, hidden. Then, unless finishing, it prepares the player display,
     * registers observers through onInit and installs the device-state and network-switch
     * listeners. A missing or disconnected current play device finishes the screen before the
     * record state and the switch listener are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(getString(R.string.jac_player_title_live));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.hide();
        setTitleCenter(actionBar,getString(R.string.jac_player_title_live));
        if (isFinish) {
            return;
        }
        if (GlobalConfig.isFullScreenPhone()) {
            hideStatusBar();
        }
        mLib.setDisplayView(playerWaitView);
        mLib.setScaleMode(2);
        onInit();
        // Global device-state listener. Only a disconnect of this screen's device (uuid matched
        // ignoring case), while no reconnect is running, releases the player, shows a toast and
        // finishes. onDestroy clears the listener.
        SdkContext.getInstance().devMgr.devStateListener = new DeviceObserver() {

            @Override
            public void onDeviceConnected(CameraDevice device) {

            }

            @Override
            public void onDeviceDisconnected(final CameraDevice device) {
                if (isFinish||SdkContext.getInstance().devMgr.isReconnecting) {
                    return;
                }
                if (dev != null && device.uuid.equalsIgnoreCase(dev.uuid) && mLib != null) {
                    mLib.release();
                    ToastHelper.show(MessageFormat.format(
                            getString(R.string.device_msg_disconncet), device.getShowName()));
                    finish();
                }
            }
        };
        if (dev.getCurPlayDev()==null||!dev.getCurPlayDev().connected){
            finish();
            return;
        }
        setRecordStatusEnable(DeviceCapabilities.supportRecordStatus(dev) && dev.getCurPlayDev().recordStatus.isRecording);
        // Added in onResume and removed in onPause and onDestroy. A reconnect restarts play and
        // shows the sub stream; a Wi-Fi state change hides the sub stream.
        switchListener = new DeviceSwitchListener() {

            /** 重连成功 */
            @Override
            public void onDeviceConnected(final CameraDevice olddev) {
                playDevice(olddev.getCurPlayDev());
                upDateChildMediaPlayDev(false);
            }

            @Override
            public void onNetworkRestored(OriginalNetworkRecord originalRecord) {

            }

            /** 开始重连 */
            @Override
            public void onWifiStateChanged(boolean success) {
                upDateChildMediaPlayDev(true);
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Settings opens DeviceSettingActivity with the same uuid and bssid extras that initMpLib
        // reads.
        if (id == R.id.setting_menu) {
            Intent it = new Intent(getContext(), DeviceSettingActivity.class);
            it.putExtra("extra_uuid", dev.uuid);
            it.putExtra("extra_bssid", dev.bssid);
            startActivity(it);
            return true;
        }
        else if (id == android.R.id.home) {
            // Home finishes the screen and then still falls through to the base handler.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Final cleanup: stops the share timer, removes all manager registrations and both listeners,
     * closes the H.265 dialog and restores downloads through restoreOtherResourceDownloading.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopShareTimeCounter();
        SdkContext.getInstance().devMgr.unregister(this);
        SdkContext.getInstance().resourceMgr.unregister(this);
        SdkContext.getInstance().trackMgr.unregister(this);
        SdkContext.getInstance().devMgr.devStateListener = null;
        netMgr.removeListener(switchListener);
        SdkContext.getInstance().playbackMgr.unregister(this);
        SdkContext.getInstance().shareMgr.unregister(this);
        closeH265SettingDialog();
        restoreOtherResourceDownloading();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mediaCtrl.updateProgress(Integer.MAX_VALUE, 0L);
        // Clearing isChecking lets a later H.265 dialog pass its no-update-check condition.
        if(mUpdateCheckHandler != null){
            mUpdateCheckHandler.isChecking = false;
        }
    }

    /**
     * Cancels and drops the share timer; does nothing when none is running.
     */
    private void stopShareTimeCounter(){
        if(shareTimeCountTimer != null){
            shareTimeCountTimer.cancel();
            shareTimeCountTimer = null;
        }
    }

    /**
     * Replaces any running share timer with one that fires at once and then every 1000 ms. Each
     * tick adds 1000 to the share duration and refreshes the shown share time on the global UI
     * handler, so after 5 ticks the duration has grown by 5000.
     */
    private void startShareTimeCounter(){
        stopShareTimeCounter();
        shareTimeCountTimer = new VTimer("share_time_counter");
        shareTimeCountTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Uses the device manager's current device, not dev.
                SdkContext.getInstance().devMgr.getCurrentDevice().shareStatus.shareInfo.shareDurationAdd(SHARE_TIME_PERIOD);
                VApplication.getApplication().globalUiHanlder.post(new Runnable() {
                    @Override
                    public void run() {
                        frameHorShow.updateShareTime();
                        frameSurfaceView.updateShareTime();
                    }
                });
            }
        },0,SHARE_TIME_PERIOD);
    }

    /**
     * Asks the camera, in the background, to set video_codec to "h265". A fault number of 0 sets
     * the device codec to 1 and refreshes the warning; any other value shows a failure toast.
     */
    private void openH265(){
        new VTask() {
            @Override
            protected Object doBackground(Object param) {
                ParamMap value = new ParamMap();
                value.stringParams.put("video_codec", "h265");
                return SdkContext.getInstance().devMgr.setParams(dev,value).faultNo;
            }

            @Override
            protected void doPost(Object result) {
                int faultNo = ((Integer)result).intValue();
                if(faultNo == 0){
                    dev.deviceParams.videoCodec = 1;
                    updateH265Warn();
                }else{
                    ToastHelper.showLong(getString(R.string.comm_msg_set_failed));
                }
            }
        };
    }

    /**
     * Re-arms one statistic count each for preview and playback; called from onPause.
     */
    private void resetStatisticFlag(){
        isNeed2StatisticPreview=true;
        isNeed2StatisticPlayback=true;
    }

    /**
     * Resolves the device from the intent's uuid and bssid and finishes when it is missing or
     * disconnected. It makes that device the manager's current device if none is set, chooses the
     * frame mode and stream path, and builds the player library, falling back to the software
     * player when the factory returns null.
     */
    @Override
    protected void initMpLib() {
        String uuid = getIntent().getStringExtra("extra_uuid");
        String bssid = getIntent().getStringExtra("extra_bssid");
        VLog.v(TAG,"device uuid : " + uuid+",bssid:"+bssid);
        dev = SdkContext.getInstance().devMgr.getDevice(uuid,bssid);
        if (dev == null || !dev.connected) {
            VLog.i(TAG,"initMpLib faild device uuid : " + uuid+",bssid:"+bssid+" "+dev);
            finish();
            return;
        }
        if(SdkContext.getInstance().devMgr.getCurrentDevice() == null){
            SdkContext.getInstance().devMgr.setCurDevice(dev);
        }
        upDateChildMediaPlayDev(false);
        if(DeviceCapabilities.isSafetyFrame(dev)){
            playerFrameLay.setFrameMode(2);
        }else{
            playerFrameLay.setFrameMode(1);
        }
        // Devices with API type 1 never show the sub view on the surface.
        if(dev.devApiType == 1){
            frameSurfaceView.canShowSubView = false;
        }
        isUseTcp = dev.getCurPlayDev().isUseTcp();
        isSupportMp4 = dev.getCurPlayDev().isSupportMp4();
        VLog.v(TAG, "---device version :"+dev.version+",dev api type:"+dev.devApiType+"isUseTcp:"+isUseTcp+",support mp4:"+isSupportMp4);

        strVideoPath = isUseTcp ? dev.getCurPlayDev().ipAddrStr : dev.getCurPlayDev().getLiveUrl();

        mLib = PlayerLibFactory.create(mSurfaceView,this, 7,true);
        if (mLib == null) {
            mLib = new SoftPlayerLib(mSurfaceView,this,true);
        }

        mLib.setShowSurfaceViewBottom(true);
        // Low-config phones get a 15 fps preview and reduced buffered-frame limits.
        if(GlobalConfig.isLowConfig()){
            mLib.setPreviewFrameRate(15);
            mLib.setBufferedFrameLimits(3,2);
        }
        mLib.refresh();
        mLib.setDefaultMode(dev.getCurPlayDev().port);
        mLib.setMuted(true);
        mLib.setScaleMode(1);
    }

    /**
     * 重启其他资源下载
     */
    private void restoreOtherResourceDownloading(){
        // Runs only for two specific models, and only while connected. It turns off super download
        // on the current play device in the background, then resets and resumes its downloader.
        // For double-MAC devices it resumes the paired camera's downloader; otherwise it restarts
        // all downloads. Resource sync is then resumed for the current camera and, on double-MAC
        // devices, for the paired one.
        if(dev != null&&dev.getCurPlayDev() != null){
            if ("Example Dashcam B".equals(DeviceUtils.getModelName(dev)) || "Example Dashcam C".equals(DeviceUtils.getModelName(dev))) {
                if(!dev.connected){
                    VLog.v(TAG,"!dev.isConnected return.");
                    return ;
                }
                VLog.v(TAG,"device is miniOne, restore other resource download");
                new VRunnable("setSuperDownloadEnable") {
                    @Override
                    public void vrun() {
                        SdkContext.getInstance().devMgr.setSuperDownloadEnable(dev.getCurPlayDev(), false);
                    }
                }.start();
                DeviceDownloader deviceDownloadMgr = SdkContext.getInstance().downloadMgr.getDownloader(dev.getCurPlayDev());
                if(deviceDownloadMgr != null){
                    deviceDownloadMgr.reset();
                }

                if(dev.getCurPlayDev().supportSuperDownload && deviceDownloadMgr != null){
                    deviceDownloadMgr.resume();
                    if(dev.isDoubleMac()){
                        DeviceDownloader otherDeviceDownloadMgr = null;
                         // The paired camera is the main device when the current play device is
                         // the post camera, otherwise it is the associated device.
                         if(dev.getCurPlayDev().isPostCamDev()){
                             otherDeviceDownloadMgr = SdkContext.getInstance().downloadMgr.getDownloader(dev);
                         } else{
                             otherDeviceDownloadMgr = SdkContext.getInstance().downloadMgr.getDownloader(dev.getAssociatedDev());
                         }
                        if(otherDeviceDownloadMgr != null){
                            otherDeviceDownloadMgr.resume();
                        }
                    }else{
                        VLog.i(TAG,"deviceDownloadMgr==null restart all");
                        try {
                            SdkContext.getInstance().downloadMgr.restartAll(null);
                        } catch (Exception e) {
                            VLog.e(TAG, e);
                        }
                    }
                }

                 ResourceSyncer resourceSyncer = SdkContext.getInstance().playbackMgr.getResourceSyncer(dev.getCurPlayDev());
                 if(resourceSyncer != null){
                     resourceSyncer.resumeSync(dev.getCurPlayDev());
                 }

                 if(dev.isDoubleMac()) {
                     if(dev.getCurPlayDev().isPostCamDev()) {
                         resourceSyncer = SdkContext.getInstance().playbackMgr.getResourceSyncer(dev);
                         if(resourceSyncer != null){
                             resourceSyncer.resumeSync(dev);
                         }
                       }else {
                         resourceSyncer = SdkContext.getInstance().playbackMgr.getResourceSyncer(dev.getAssociatedDev());
                         if(resourceSyncer != null){
                           resourceSyncer.resumeSync(dev.getAssociatedDev());
                         }
                       }
                 }
            }
        }
    }

    /**
     * 预览直播时断开重试的异步任务
     */
    static class ResumePlayTask extends WeakActivityTask{


        /**
         * Background task that restarts live play from onResume; it holds the activity through a
         * weak reference so a finished screen can be collected.
         */
        public ResumePlayTask(LivePlayerActivity activity) {
            super(activity);
        }

        /**
         * Devices whose API type is not 1 get one retry after 500 ms if the first startPlay fails.
         * API type 1 prepares the stream and queries its parameters before startPlay. A missing or
         * finishing activity gives false without contacting the device.
         */
        protected Boolean connectAndPrepare(Object param) {
            LivePlayerActivity activity = (LivePlayerActivity)activityRef.get();
            boolean isPlay = false;
            if(activity != null&&!activity.isFinish){
                CameraDevice dev = activity.dev;
                if(dev.getCurPlayDev().devApiType != 1){
                    isPlay = SdkContext.getInstance().playbackMgr.startPlay(dev.getCurPlayDev(), 1, "");
                    if(!isPlay){
                        TimeUtils.sleep(500);
                        isPlay = SdkContext.getInstance().playbackMgr.startPlay(dev.getCurPlayDev(), 1, "");
                    }
                }else{
                    SdkContext.getInstance().devMgr.prepareStream(dev.getCurPlayDev());
                    SdkContext.getInstance().devMgr.queryStreamParam(dev.getCurPlayDev());
                    isPlay = SdkContext.getInstance().playbackMgr.startPlay(dev.getCurPlayDev(), 1);
                }
            }
            return isPlay;
        }

        @Override
        protected Object doInBackground(Object param) {
            return connectAndPrepare(param);
        }

        @Override
        protected void onPostExecute(Object result) {
            onPlayPrepared((Boolean)result);
        }

        /**
         * On success, transport and stream path are recomputed from the current play device, since
         * it may have changed, and live play starts through the controller. On failure an error is
         * shown and the screen finishes. isPreparePlaying is cleared and the sub stream shown
         * whenever the activity is still reachable, even if it is finishing.
         */
        protected void onPlayPrepared(Boolean result) {
            LivePlayerActivity activity = (LivePlayerActivity)activityRef.get();
            if(activity != null && !activity.isFinish && !activity.isFinishing() && !activity.isDestroy()) {
                if (result) {
                    if (activity.mediaCtrl != null&&activity.mLib != null) {
                        activity.isUseTcp = activity.dev.getCurPlayDev().isUseTcp();
                        activity.strVideoPath = activity.isUseTcp ? activity.dev.getCurPlayDev().ipAddrStr : activity.dev.getCurPlayDev().getLiveUrl();

                        activity.mLib.refresh();
                        activity.mLib.setDefaultMode(activity.dev.getCurPlayDev().port);
                        activity.mediaCtrl.startPlay(activity.strVideoPath,0);
                        ((PlayerMediaCtrl) activity.mediaCtrl).setPlayMode(PlayMode.live, false);
                    }
                } else {
                    ToastHelper.showLong(R.string.player_playing_err);
                    activity.finish();
                }
            }
            if(activity != null){
                activity.isPreparePlaying =false;
                activity.upDateChildMediaPlayDev(false);
            }
        }
    }

     /**
      * Timer task for the wait timeout. It holds the activity through a weak reference and posts
      * to the UI handler, which finishes the screen only if the loading overlay is still visible.
      */
     static class WaitTimeoutTask extends TimerTask{
        private WeakReference<Context> contextRef;

        public WaitTimeoutTask(Context context){
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void run() {
            final LivePlayerActivity activity = (LivePlayerActivity)contextRef.get();
            if(activity != null){
                activity.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(activity.playerWaitView.getVisibility() == View.VISIBLE){
                            ToastHelper.showLong(R.string.device_update_network_busy);
                            activity.finish();
                        }
                    }
                });
            }
        }
    }

    /**
     * Background task started by playDevice for a given device. The branch is chosen by the
     * activity's device API type, not by the passed device's.
     */
    static class PlayDeviceTask extends WeakActivityTask{

        private CameraDevice device;

        public PlayDeviceTask(LivePlayerActivity activity,CameraDevice dev) {
            super(activity);
            this.device = dev;
        }

        /**
         * Same retry rule as ResumePlayTask for API types other than 1. API type 1 prepares and
         * plays the passed device itself rather than its current play device.
         */
        protected Boolean connectAndPrepare(Object param) {
            LivePlayerActivity activity = (LivePlayerActivity)activityRef.get();
            boolean isPlay = false;
            if(activity != null&&!activity.isFinish){
                if(activity.dev.devApiType != 1){
                    isPlay = SdkContext.getInstance().playbackMgr.startPlay(device.getCurPlayDev(), 1, "");
                    if(!isPlay){
                        TimeUtils.sleep(500);
                        isPlay = SdkContext.getInstance().playbackMgr.startPlay(device.getCurPlayDev(), 1, "");
                    }
                }else{
                    SdkContext.getInstance().devMgr.prepareStream(device);
                    SdkContext.getInstance().devMgr.queryStreamParam(device);
                    isPlay = SdkContext.getInstance().playbackMgr.startPlay(device, 1);
                }
            }
            return isPlay;
        }

        @Override
        protected Object doInBackground(Object param) {
            return connectAndPrepare(param);
        }

        @Override
        protected void onPostExecute(Object result) {
            onPlayPrepared((Boolean)result);
        }

        /**
         * Starts play with the strVideoPath already set by the caller, such as the switch
         * callback, instead of recomputing it. isPreparePlaying is cleared only while the activity
         * is still usable.
         */
        protected void onPlayPrepared(Boolean result) {
            LivePlayerActivity activity = (LivePlayerActivity)activityRef.get();
            if(activity != null && !activity.isFinish && !activity.isFinishing() && !activity.isDestroy()) {
                if (result) {
                    if (activity.mediaCtrl != null) {
                        activity.mLib.refresh();
                        activity.mLib.setDefaultMode(device.getCurPlayDev().port);
                        activity.mediaCtrl.startPlay(activity.strVideoPath,0);
                        ((PlayerMediaCtrl) activity.mediaCtrl).setPlayMode(PlayMode.live, false);
                    }
                } else {
                    ToastHelper.showLong(R.string.player_playing_err);
                    activity.finish();
                }
                activity.isPreparePlaying =false;
            }
        }
    }

}
