/*
 * Runs the on-screen controls of a media player: it binds the title, play/pause, snapshot, record,
 * seek bar and battery/time views, sends user actions to the AbsMediaPlayer and shows the player
 * state on the buttons. One WeakHandler ties it together. Seek-bar callbacks, hint timing, the
 * periodic OSD refresh (message 3) and the playback heartbeat (message 4370) all post to it, and
 * addEventHandlerBinding can register it to receive player events. Every message, handled here or
 * not, is then passed to subclasses through handlePlayerMessage. setPlayTime starts or stops the
 * heartbeat, whose counters the handler advances and reports through onHeartbeatTick. onRelease
 * destroys the handler and stops the heartbeat.
 */
package com.bririrex.app.ui.player;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cam.jac_app.R;
import com.bririrex.app.sdk.GlobalConfig;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.network.ConnectionMode;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.gps.model.GpsStatus;
import com.bririrex.app.sdk.callback.ResultCallback;
import com.bririrex.app.sdk.config.player.DisplayConfig;
import com.bririrex.app.sdk.common.DeviceUtils;
import com.bririrex.app.sdk.handler.WeakHandler;
import com.bririrex.app.sdk.media.AbsMediaPlayer;
import com.bririrex.app.sdk.media.AbsMediaPlayer.PlayerState;
import com.bririrex.app.sdk.media.PlaybackException;
import com.bririrex.app.sdk.media.SingleFilePlayer;
import com.bririrex.app.sdk.prefs.PreferenceStore;
import com.bririrex.app.sdk.utils.StringUtils;
import com.bririrex.app.sdk.utils.TimeUtils;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.ui.activity.AbsActionbarActivity;
import com.bririrex.app.ui.activity.AbsPlayerActivity;
import com.bririrex.app.ui.handlerview.ddsport.SportHandlerMgr;
import com.bririrex.app.ui.util.DensityUtil2;
import com.bririrex.app.ui.util.ToastHelper;
import com.bririrex.app.ui.widget.popup.MenuPopupWindow;
import com.bririrex.app.ui.widget.seekbar.TimeCropSeekBar;

import org.videolan.libvlc.EventHandler;

public abstract class PlayerMediaController extends BasePlayerController implements View.OnClickListener {
    protected ImageView pauseButton;
    protected SeekBar timeSeekBar;
    public ImageView fullScreenButton;// 全屏切换
    /**
     * CRop SeekBar和提示信息视图
     */
    protected TimeCropSeekBar cropSeekBar;
    protected View cropHintView;
    protected TextView seekTimeText;
    protected TextView titleText;
    protected PlayerFrameLayout playerFrameLayout;
    protected ImageView snapshotButton;
    protected ImageView recButton;
    /**
     * Counts message-3 refresh passes since the last click, seek or showing of the controls. Once
     * it passes 10 during playback the controls hide; at the 500 ms refresh interval that takes
     * about 11 passes, roughly 5.5 s.
     */
    protected int osdCounter = 0;
    /**
     * Starts at -1, meaning no value yet. The first adjustBrightness call adds its sign to -1 and
     * then clamps the result to 0..100, so a sign of 5 gives 4.
     */
    private int brightness = -1;
    /**
     * Volume as a percentage, 0..100 once set. Like brightness it starts at -1, so the first
     * adjustVolume step counts from there.
     */
    private int volume = -1;

    /**
     * True from onStartTrackingTouch to onStopTrackingTouch. While it is true, scheduleRefresh
     * posts nothing.
     */
    protected boolean seeking = false;
    protected String fileName = "";
    public boolean pausedByUser = false;
    /**
     * When true, onMenuAction ignores the play_pause view.
     */
    public boolean pauseLocked;
    /**
     * Last progress value passed to player.seekTo when a drag ended.
     */
    private long seekPosition = 0;

    /**
     * Start second of the last setMedia call that succeeded in startPlay or startPlayRange. It
     * stays -1 until one succeeds.
     */
    public int playPosition = -1;
    /**
     * Delay in milliseconds between OSD refresh messages (message 3).
     */
    protected int refreshInterval = 500;

    protected ResultCallback callback;

    private long currentTime = 0;

    protected long startTimeMillis;

    /* 状态栏部分 */
    private View titleBackButton;
    private View timeBatteryLayout;
    private ImageView batteryChargingImage;
    private ImageView batteryLevelImage;
    private TextView batteryLevelText;
    private TextView timeText;

    protected int defaultPlayMode = DisplayConfig.defaultMode;
    public String mediaUrl;
    private TextView controlHintText;
    /**
     * Gates both the crop seek-bar swap on message 260 and the busy checks in isOsdBusy.
     */
    public boolean timeSeekEnabled = false;

    protected MenuPopupWindow popupWindow;

    /* 颠簸回放 */
    public SportHandlerMgr sportView;
    private int lastSecond = 0;// 上次执行onPlayTimeChange的秒数
    /**
     * Timestamp subtracted from player.getDuration() in onPlayTimeChange to get the elapsed
     * milliseconds.
     */
    private long baseTime;
    /**
     * Heartbeat ticks reported within the current second. It resets to 0 when it reaches
     * refreshCountLimit.
     */
    private int refreshCount;
    /**
     * Heartbeat ticks per second. The tick length is 1000 / refreshCountLimit ms.
     */
    private int refreshCountLimit = 1;
    /**
     * Second at which the heartbeat started. Reported times are offsets from it, in milliseconds.
     */
    private long baseSecond;
    /**
     * Video width divided by height, taken on message 260. setFullScreenAdapter falls back to 16:9
     * when it is not positive.
     */
    private float aspectRatio;

    public PlayerMediaController(AbsActionbarActivity activity, AbsMediaPlayer mp, View anchorView) {
        super(activity, mp, anchorView);
    }

    @Override
    protected void bindViews(View rootView) {
        // Binding titleText before setFileName is required, because setFileName writes into it.
        controlHintText = (TextView) this.rootView.findViewById(R.id.control_hint);
        titleText = (TextView) this.rootView.findViewById(R.id.player_video_title);
        String dataUrl = activity.getIntent().getDataString();
        if (!StringUtils.isEmpty(dataUrl)) {
            setFileName(dataUrl);
        }
        titleBackButton = this.rootView.findViewById(R.id.title_back);
        titleBackButton.setOnClickListener(this);
        snapshotButton = (ImageView) this.rootView.findViewById(R.id.menu_snapshot);
        snapshotButton.setOnClickListener(this);
        timeSeekBar = (SeekBar) this.rootView.findViewById(R.id.timeseek_bar);
        pauseButton = (ImageView) this.rootView.findViewById(R.id.pause);
        pauseButton.setOnClickListener(this);
        recButton = (ImageView) this.rootView.findViewById(R.id.player_menu_rec);
        recButton.setOnClickListener(this);
        recButton.setTag(false);

        timeBatteryLayout = this.rootView.findViewById(R.id.time_battery_layout);
        batteryChargingImage = (ImageView) this.rootView.findViewById(R.id.battery_charging_image);
        batteryLevelImage = (ImageView) this.rootView.findViewById(R.id.battery_level_image);
        batteryLevelText = (TextView) this.rootView.findViewById(R.id.battery_level_text);
        timeText = (TextView) this.rootView.findViewById(R.id.time_text);

        // The listener is attached only after timeSeekBar is bound. initExtraViews runs last, so
        // subclasses can use every base view.
        setSeekBarListener();
        initExtraViews();
    }

    /**
     * Called at the end of bindViews, after all base views exist.
     */
    protected abstract void initExtraViews();

    private void setSeekBarListener() {
        timeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user while the controls are visible update the time label.
                // Message 2 carries the progress in arg1, and arg2 stays 0.
                if (!fromUser || !isControllerVisible())
                    return;
                // Dragging counts as interaction, so it delays the auto-hide.
                osdCounter = 0;
                Message m = handler.obtainMessage();
                m.what = 2;
                m.arg1 = progress;
                handler.sendMessage(m);
                if (sportView != null)
                    sportView.pause();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pending message-2 updates are dropped so that the label shows where the drag
                // started.
                seeking = true;
                osdCounter = 0;
                handler.removeMessages(2);
                Message m = handler.obtainMessage();
                m.what = 2;
                m.arg1 = timeSeekBar.getProgress();
                handler.sendMessage(m);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // The pending refresh is replaced by an immediate one. It runs after this callback
                // returns, when seeking is already false, so scheduleRefresh can restart the
                // refresh loop.
                handler.removeMessages(3);
                handler.sendEmptyMessage(3);
                player.seekTo(progress);
                seekPosition = progress;
                seeking = false;
                if (sportView != null)
                    sportView.resetProgress();
            }
        });
    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * Passed as the second argument of setMedia when togglePlayPause reopens mediaUrl.
     */
    public int getPlayType() {
        return 2;
    }

    /**
     * Receives the controller's own timing messages and any player events delivered to it. The
     * switch updates state and views first, and then every message also reaches
     * handlePlayerMessage.
     */
    protected WeakHandler<PlayerMediaController> handler = new WeakHandler<PlayerMediaController>(this) {
        @Override
        public void handleMessage(Message msg) {
            if (handler == null)
                return;

            switch (msg.what) {
            case 268:
                onPlayResume();
                break;
            case 275:
                break;
            case 4097:
                VLog.v("VMediaController", "case EventHandler.MediaPlayUnsupport:");
                if (player == null)
                    break;
                VLog.v("VMediaController", "mpLib.getStatus()" + player.getPlayerState());

                // Ends a SingleFilePlayer only if it is already in PLAYER_END.
                if (player.getPlayerState() == PlayerState.PLAYER_END && player instanceof SingleFilePlayer) {
                    ((SingleFilePlayer) player).onPlayEnd();
                }
                break;
            case 4370: // 回放心跳
                // Each heartbeat reports progress and then reposts itself after heartbeatDelay. It
                // keeps running until stopHeartbeatTimer removes the pending message.
                onPlayTimeChange();
                handler.sendEmptyMessageDelayed(4370, heartbeatDelay);
                break;
            case 0:
            	onPlayerStateChanged(player.getPlayerState());
            	break;
            case 1:
            	break;
            case 2:
                // 显示seek时间
                if (seekTimeText != null) {
                    setTimeText(seekTimeText, msg.arg1, msg.arg2);
                }
                break;
            case 3: { // 刷新OSD信息和状态
            	// Removing queued copies first keeps at most one refresh pending at a time.
            	handler.removeMessages(3);
                osdCounter++;
                if (isControllerVisible()) {
                    onPlayerStateChanged(player.getPlayerState());
                    // Auto-hide needs three things: playback active, more than 10 passes without
                    // interaction, and no overlay or popup showing.
                    if (isPlaybackActive() && osdCounter > 10 && !isOsdBusy()) {
                        VLog.v("VMediaController", "mRefreshCount hide OSD.");
                        hideControls(false);
                        osdCounter = 0;
                    }
                    // When not playing, the refresh reposts itself directly. When playing, it goes
                    // through scheduleRefresh, which skips while seeking. If the controls are
                    // hidden nothing is reposted, and onControllerShown restarts the loop.
                    if (player.getPlayerState() != PlayerState.PLAYER_PLAYING) {
                        handler.sendEmptyMessageDelayed(3, refreshInterval);
                    } else {
                        scheduleRefresh(true);
                    }

                }
                break;
            }
            case 4: { // 隐藏提示
                if (controlHintText != null)
                    controlHintText.setVisibility(View.INVISIBLE);
                break;
            }
            case 5: // 延时隐藏提示
                // The hint text set by showHint or showCarHint is hidden 3000 ms after this
                // message.
                handler.sendEmptyMessageDelayed(4, 3000);
                break;
            case 260:
            	 // Marks the player as playing, restores the pause icon, restarts the refresh loop
            	 // and re-enables the button that togglePlayPause disabled.
            	 player.setPlayerState(PlayerState.PLAYER_PLAYING);
                 pauseButton.setImageResource(getPauseIconRes());
                 scheduleRefresh(true);
                 pauseButton.setEnabled(true);
                 if (timeSeekEnabled && cropSeekBar != null && cropHintView != null) {
                 	cropSeekBar.setVisibility(View.INVISIBLE);
                 	cropHintView.setVisibility(View.VISIBLE);
                 }
                 
                 if(ConnectionMode.fullScreenSupported){
                 	if (fullScreenButton != null) {                		
                 		// Aspect ratio is stored before the layout is applied, because
                 		// setFullScreenAdapter reads it. The full-screen choice comes from the
                 		// same preference key that onClick toggles, and defaults to false.
                 		aspectRatio = (float) player.getVideoWidth() / player.getVideoHeight();
                 		fullScreenButton.setVisibility(View.VISIBLE);
                 		boolean isfull = (Boolean) PreferenceStore.get("app_is_flow_control_first_tagboolean",
                 				false);
                 		fullScreenButton.setImageResource(
                 				isfull ? R.drawable.full_screen_close : R.drawable.full_screen_open);
                 		setFullScreenAdapter(isfull);
                 	}
                 }
                 break;
            case 261: {
                player.setPlayerState(PlayerState.PLAYER_PAUSE);
                pauseButton.setImageResource(getPlayIconRes());
                pauseButton.setEnabled(true);
                break;
            }
            case 262: {
                player.setPlayerState(PlayerState.PLAYER_STOP);
                pauseButton.setImageResource(getPlayIconRes());
                pauseButton.setEnabled(true);
                break;
            }
            case 265:
                // A SingleFilePlayer handles the end itself, and the rest of this case is skipped.
                if (player instanceof SingleFilePlayer) {
                    ((SingleFilePlayer) player).onPlayEnd();
                    break;
                }
                VLog.v("VMediaController",
                        "EventHandler.MediaPlayerEndReached mpLib.setStatus(PLAYER_STATUS.PLAYER_END);");
                player.setPlayerState(PlayerState.PLAYER_END);
                pauseButton.setImageResource(getPlayIconRes());
                VLog.v("VMediaController", "play ended ,stop it again.");
                // Any other player is marked ended, released, and the activity, which must be an
                // AbsPlayerActivity, is told through playEnd(0, null).
                player.release();
                pauseButton.setEnabled(true);
                ((AbsPlayerActivity) activity).playEnd(0, null);
                break;
            case 266:
                player.setPlayerState(PlayerState.PLAYER_ERR);
                pauseButton.setImageResource(getPlayIconRes());
                pauseButton.setEnabled(true);
                if (player instanceof SingleFilePlayer) {
                    VLog.e("VMediaController", "EventHandler.MediaPlayerEncounteredError: singleFilePlayEnd");
                    ((SingleFilePlayer) player).onPlayEnd();
                }
                break;
            default:
                break;
            }
            // Runs for every message, including those handled above, so subclasses see all message
            // codes.
            handlePlayerMessage(msg);
        }
    };
    /**
     * Milliseconds between heartbeat posts. startHeartbeatTimer sets it to 300 when the limit is 1
     * tick per second, and to 30 otherwise.
     */
    private int heartbeatDelay = 30;

    protected abstract void handlePlayerMessage(Message msg);

    /**
     * 开始心跳（回放）
     *
     * @param nextSecond 开始播放秒数
     * @param startTime 开始时间
     */
    private void startHeartbeatTimer(long nextSecond, long startTime) {
        // Resets the heartbeat counters before the device check, so they are cleared even when the
        // method returns early.
        lastSecond = 0;
        currentTime = nextSecond;
        baseSecond = nextSecond;
        baseTime = startTime;
        refreshCount = 0;
        VLog.v("VMediaController", "startHeartbeatTimer " + currentTime + " " + TimeUtils.formatFull(currentTime * 1000, false));
        CameraDevice dev = SdkContext.getInstance().deviceManager.getCurrentDevice();
        int c1 = dev == null ? 0 : dev.getSettings().refreshCountPrimary;
        int c2 = dev == null ? 0 : dev.getSettings().refreshCountSecondary;

        // This local variable is separate from the refreshCount field, which stays 0 here. The
        // larger of the two device counts is used, and 0 becomes 1.
        int refreshCount = Math.max(c1, c2);
        refreshCount = refreshCount == 0 ? 1 : refreshCount;
        // For device kind 1 the method returns without a start tick and without posting the
        // heartbeat.
        if (dev != null && DeviceUtils.getDeviceKind(dev.cameraType) == 1) {
            VLog.v("VMediaController", "startHeartbeatTimer is sr data,ruturn");
            return;
        }
        // Example: counts 0 and 5 give a limit of 5, a delay of 30 ms and 200 ms ticks. Without a
        // current device the limit is 1 and the delay 300 ms.
        refreshCountLimit = dev == null ? 1 : refreshCount;
        heartbeatDelay = refreshCountLimit == 1 ? 300 : 30;
        VLog.v("VMediaController", "refreshCount:" + refreshCountLimit);
        // The start tick reports currentTime in milliseconds.
        onHeartbeatTick(0, currentTime * 1000);
        if (handler != null)
            handler.sendEmptyMessageDelayed(4370, heartbeatDelay);
    }

    /**
     * 处理回放时的时间变化
     */
    private void onPlayTimeChange() {
        if (player == null)
            return;

        long newTime = player.getDuration();
        long tillTime = newTime - baseTime;
        // Example with a limit of 5: the tick is 200 ms long, and 1250 ms elapsed gives tick index
        // 6.
        long tickInterval = 1000 / refreshCountLimit;
        long tickCount = tillTime / tickInterval;
        int newSecond = (int) tickCount;
        // After the first report, a jump of more than 5 ticks is ignored. The heartbeat keeps
        // polling until the index advances normally.
        if (lastSecond != 0 && newSecond - lastSecond > 5)
            return; // 跳跃时间>5就不处理
        if (newSecond <= lastSecond)
            return;
        VLog.v("VMediaController", "onPlayTimeChange:" + newSecond + " " + lastSecond + " " + baseTime + " " + tillTime);
        lastSecond = newSecond;
        refreshCount++;
        // Reports the tick boundary, not the raw elapsed time. With baseSecond 100 and index 6 at
        // 200 ms it reports 101200.
        onHeartbeatTick(1, baseSecond * 1000 + tickCount * tickInterval);
        // currentTime moves on one second only after refreshCountLimit reported ticks.
        if (refreshCount == refreshCountLimit) {
            currentTime++;
            refreshCount = 0;
        }
       
    }

    private void stopHeartbeatTimer() {
        if (handler != null)
            handler.removeMessages(4370);
        // Integer.MAX_VALUE marks the stopped state, the same value setPlayTime treats as a stop
        // request. The multiplication by 1000 is done in long arithmetic, so it does not overflow.
        currentTime = Integer.MAX_VALUE;
        onHeartbeatTick(2, currentTime * 1000);
    }

    public void refreshStatusBar() {
        ConnectionMode connection = SdkContext.getInstance().connectionMode;
        int batteryLevel = connection.batteryStatus.getBattery().getLevel();
        int imageIndex = R.drawable.battery_level_1;
        // Levels above 95, 70, 50, 25 and 5 percent pick icons 5 down to 1, and 5 percent or less
        // picks icon 0.
        if (batteryLevel > 95) {
            imageIndex = R.drawable.battery_level_5;
        } else if (batteryLevel > 70) {
            imageIndex = R.drawable.battery_level_4;
        } else if (batteryLevel > 50) {
            imageIndex = R.drawable.battery_level_3;
        } else if (batteryLevel > 25) {
            imageIndex = R.drawable.battery_level_2;
        } else if (batteryLevel > 5) {
            imageIndex = R.drawable.battery_level_1;
        } else {
            imageIndex = R.drawable.battery_level_0;
        }
        if (connection.batteryStatus.getBattery().isCharging()) {
            batteryChargingImage.setVisibility(View.VISIBLE);
            // While charging, levels of 25 or less switch to a charging icon. For example, 20%
            // gives battery_charging_1, while 60% keeps battery_level_3 and just shows the
            // charging image.
            if (batteryLevel <= 5) {
                imageIndex = R.drawable.battery_charging_0;
            } else if (batteryLevel <= 25) {
                imageIndex = R.drawable.battery_charging_1;
            }
        } else {
            batteryChargingImage.setVisibility(View.GONE);
        }
        batteryLevelImage.setImageResource(imageIndex);
        batteryLevelText.setText(batteryLevel + "%");
        // The clock text is refreshed together with the battery every time the controller is
        // shown.
        timeText.setText(TimeUtils.formatTimeShort(System.currentTimeMillis(), true));
    }

    /**
     * 定时刷新
     */
    protected void scheduleRefresh(boolean post) {
        if (seeking) {
            return;
        }
        if (post) {
            handler.sendEmptyMessageDelayed(3, refreshInterval);
        }
    }

    protected int getPauseIconRes() {
        return R.drawable.player_sel_pause;
    }

    protected int getPlayIconRes() {
        return R.drawable.player_sel_play;
    }

    protected void onPlayResume() {
    }

    public void adjustVolume(int sign) {
        int curVolume = volume;
        curVolume += sign;
        if (curVolume > 100)
            curVolume = 100;
        if (curVolume < 0)
            curVolume = 0;
        // At a limit (0 or 100) the value does not change, so only the hint is shown again.
        if (curVolume == volume) {
            if(GlobalConfig.isDdpaiCarType())
                showCarHint(""+volume, activity.getString(R.string.volume_hint_car));
            else
                showHint(activity.getString(R.string.volume_hint) + volume);
            return;
        }
        volume = curVolume;

        AudioManager audioManager = (AudioManager) activity
                .getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Maps the percentage onto the stream range with integer division. With a maximum of 15,
        // 50% sets volume 7 (750 / 100).
        int targetVolume = volume * max;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume / 100, 0);
        if(GlobalConfig.isDdpaiCarType())
            showCarHint(""+volume, activity.getString(R.string.volume_hint_car));
        else
            showHint(activity.getString(R.string.volume_hint) + volume);
    }
    
    /**
     * 心跳回调
     *
     * @param type 0开始，1进度，2停止
     * @param msTime 时间戳
     */
    public void onHeartbeatTick(int type, long msTime) {

    }

    protected void showHint(String hintStr) {
        controlHintText.setText(hintStr);
        controlHintText.setVisibility(View.VISIBLE);
        // Message 5 schedules the hide of this text 3 s later.
        handler.sendEmptyMessage(5);
    }
    
    protected void showCarHint(String value,String label) {
        // Only the value is displayed in the hint view.
        controlHintText.setText(value);
        controlHintText.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(5);
    }

    public void removeEventHandler(EventHandler eventHandler) {
        // Removes this controller's handler from the event source, so player events no longer
        // reach handleMessage.
        eventHandler.removeHandler(handler);
    }

    public void addEventHandlerBinding(EventHandler eventHandler) {
        // Registers this controller's handler with the event source, so player events arrive in
        // handleMessage next to the controller's own messages.
        eventHandler.addHandler(handler);
    }

    @Override
    public void onPlayerVisibilityChanged(boolean visible) {

    }
    
    public void adjustBrightness(int sign) {
        int temBrightness = brightness;
        temBrightness += sign;
        if (temBrightness > 100)
            temBrightness = 100;
        if (temBrightness < 0)
            temBrightness = 0;
        if (temBrightness == brightness) {
            if (GlobalConfig.isDdpaiCarType())
                showCarHint("" + brightness, activity.getString(R.string.player_brightness_car));
            else
                showHint(activity.getString(R.string.player_brightness) + brightness);
            return;
        }
        brightness = temBrightness;
        // The system setting uses a 0..255 scale, so 40% writes 102. The window attribute gets
        // 0.4.
        Settings.System.putInt(activity.getContentResolver(), 
                Settings.System.SCREEN_BRIGHTNESS, brightness*255/100);  
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();  
        float f = brightness/100.0f;
        // At 0% the window attribute is left as it was, because only fractions above 0 are
        // applied.
        if(f > 0 && f <= 1 ){
            lp.screenBrightness = f;
        }
        activity.getWindow().setAttributes(lp);

        if (GlobalConfig.isDdpaiCarType())
            showCarHint("" + brightness, activity.getString(R.string.player_brightness_car));
        else
            showHint(activity.getString(R.string.player_brightness) + brightness);
    }

    /**
     * 自动旋转
     */
    public void setAutoRotate(boolean enabled) {
        ((AbsPlayerActivity) activity).enableAutoGrivate(false, enabled);
    }

    /**
     * 是否正在缓存数据，正在缓存不允许再次缓存。
     */
    protected boolean isReadyToPlay() {
        // Always true here, so togglePlayPause never shows the buffering toast unless a subclass
        // overrides this.
        return true;
    }

    @Override
    public void onControllerShown() {
        // Showing the controls restarts the auto-hide count. The refresh loop restarts only while
        // playing.
        osdCounter = 0;
        if (player.getPlayerState() == PlayerState.PLAYER_PLAYING) {
            scheduleRefresh(true);
        }
        refreshStatusBar();
    }

    @Override
    public void hideControls(boolean fromUser) {
        // Dropping the pending refresh stops the loop while the controls are hidden.
        if (handler != null)
            handler.removeMessages(3);
        super.hideControls(fromUser);
    }

    /**
     * 方向变化
     */
    public void onOrientationChanged(boolean isLandscape) {
    }

    @Override
    public void onRelease() {
        // The handler is destroyed before the heartbeat stop, which still removes message 4370 and
        // sends the final type-2 tick.
        super.onRelease();
        handler.destroy();
        stopHeartbeatTimer();
    }

    public void setTitleVisible(boolean visible) {
        titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置视频名称，可带路径
     * 
     * @param filePath
     */
    public void setFileName(String filePath) {
        if (filePath == null)
            filePath = "";
        else {
            // Keeps only the text after the last '/'. For example, "a/b/c.mp4" becomes "c.mp4".
            int index = filePath.lastIndexOf('/');
            if (index != -1)
                filePath = filePath.substring(index + 1);
        }
        this.fileName = filePath;
        titleText.setText(fileName);
    }

    /**
     * 设置回放时间
     *
     * @param startTime 开始时间（秒）
     * @param baseTime 基准时间戳
     */
    public void setPlayTime(long startTime, long baseTime) {
        currentTime = startTime;
        baseSecond = startTime;
        // A start time at or above Integer.MAX_VALUE stops the heartbeat instead of starting it.
        if (currentTime >= Integer.MAX_VALUE) {
            stopHeartbeatTimer();
        } else {
            startHeartbeatTimer(startTime, baseTime);
        }
    }

    public boolean isLive() {
        return true;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void setPlayerFrameLayout(PlayerFrameLayout playerFrameLayout) {
        this.playerFrameLayout = playerFrameLayout;
    }

    public long getMaxTime() {
        // isLive is true here, so this returns Integer.MAX_VALUE unless a subclass overrides
        // isLive.
        return isLive() ? Integer.MAX_VALUE : currentTime;
    }

    /**
     * 退出播放页面，结果码102
     */
    public void exitPlayer() {
        // If confirmExit returns true, the activity finishes at once with result 102. Otherwise
        // the callback does the same, after hiding the controls, when it receives Boolean true.
        if (confirmExit(true, new ResultCallback() {
            @Override
            public Object onResult(Object result) {
                if ((Boolean) result) {
                    hideControls(true);
                    activity.setResult(102);
                    activity.finish();
                }
                return null;
            }
        })) {
            activity.setResult(102);
            activity.finish();
        }
    }

    public void onMenuAction(View view, ResultCallback callback) {
        if (view.getId() == R.id.menu_snapshot || view.getId() == R.id.sanpshot_img_btn) {
            // Snapshot views are routed through snapshotButton, so they reach onClick and then
            // onSnapshotModeClick.
            snapshotButton.performClick();
        } else if (view.getId() == R.id.play_pause && !pauseLocked) {
            togglePlayPause();
        }
    }

    public void startPlay(String mediaUrl, int startSecond) {
        if (player == null) {
            return;
        }
        this.mediaUrl = mediaUrl;
        // On a PlaybackException the player is refreshed and setMedia is tried once more.
        // playPosition changes only when a call succeeds, and a second failure is only logged.
        try {
            player.setMedia(mediaUrl, startSecond);
            playPosition = startSecond;
        } catch (PlaybackException e) {
            VLog.e("VMediaController", e);
            try {
                // 出错时刷新播放器后重试
                player.refresh();
                player.setMedia(mediaUrl, startSecond);
                playPosition = startSecond;
            } catch (PlaybackException e1) {
                VLog.e("VMediaController", e1);
            }
        }
    }
    /**
     * 
     * @param mediaUrl 文件路径
     * @param startSecond 开始时间
     * @param endSecond 结束时间
     */
    public void startPlayRange(String mediaUrl, int startSecond,int endSecond) {
        if (player == null) {
            return;
        }
        this.mediaUrl = mediaUrl;
        try {
            // Same one-retry pattern as startPlay, with an end second added.
            player.setMedia(mediaUrl, startSecond,endSecond);
            playPosition = startSecond;
        } catch (PlaybackException e) {
            VLog.e("VMediaController", e);
            try {
                player.refresh();
                player.setMedia(mediaUrl, startSecond,endSecond);
                playPosition = startSecond;
            } catch (PlaybackException e1) {
                VLog.e("VMediaController", e1);
            }
        }
    }

    /**
     * 切换视频全屏适配
     */
    protected void setFullScreenAdapter(boolean isfull) {
        // Without a frame layout nothing changes, not even the button icon.
        if (playerFrameLayout == null) {
            VLog.i("VMediaController", "setFullScreenAdater playerFrameLayout==null");
            return;
        }
        int navigationBarHeight = DensityUtil2.getNavigationBarHeight((Context) activity, true);
        DisplayMetrics displayMetrics = DensityUtil2.getDisplayMetrics(activity);
        // Example of fit mode on a 2340x1080 screen with a 130 px navigation bar and a 16:9 ratio:
        // the video is 1920 px wide, with margins of (2340 - 130 - 1920) / 2 = 145.
        aspectRatio = aspectRatio > 0 ? aspectRatio : 16f / 9f;
        VLog.v("VMediaController", "setFullScreenAdater isfull:" + isfull + " " + aspectRatio + " " + player.getVideoWidth() + " "
                + player.getVideoHeight());
        // Full mode fills the screen width with no margins. Fit mode sizes the width from the
        // screen height and centres it. Both modes use the full screen height.
        if (isfull) {
            fullScreenButton.setImageResource(R.drawable.full_screen_close);
            playerFrameLayout.overlay.isFullScreen = true;
            player.setMargins(0, 0, 0, 0);
            player.setParentWidth(displayMetrics.widthPixels);
        } else {
            fullScreenButton.setImageResource(R.drawable.full_screen_open);
            playerFrameLayout.overlay.isFullScreen = false;
            float marginWidth = (displayMetrics.widthPixels - navigationBarHeight
                    - (displayMetrics.heightPixels * aspectRatio)) / 2.0f;
            player.setMargins((int) marginWidth, 0, (int) marginWidth, 0);
            player.setParentWidth((int) (displayMetrics.heightPixels * aspectRatio));
        }
        player.setParentHeight(displayMetrics.heightPixels);
        player.requestLayout();
         
    }


    public void onSeekStart() {

    }

    public void onSeekEnd() {

    }

    public void onSnapshotTaken() {

    }

    public void onRecordStateChanged() {

    }

    protected void onPlayerStateChanged(AbsMediaPlayer.PlayerState playerStatus) {
        Log.v("VMediaController", "playerStatus:" + playerStatus);	     
        // IDLE, PAUSE, END and ERR show the play icon, and PREPARED and PLAYING show the pause
        // icon. Any other state leaves the button as it is.
        if (playerStatus == PlayerState.PLAYER_IDLE
                ) {
            pauseButton.setEnabled(true);
            pauseButton.setImageResource(getPlayIconRes());
        } else if (playerStatus == PlayerState.PLAYER_PREPARED
                || playerStatus == PlayerState.PLAYER_PLAYING) {
            pauseButton.setEnabled(true);
            pauseButton.setImageResource(getPauseIconRes());
        } else if (playerStatus == PlayerState.PLAYER_PAUSE 
                || playerStatus == PlayerState.PLAYER_END
                || playerStatus == PlayerState.PLAYER_ERR) {
            pauseButton.setEnabled(true);
            pauseButton.setImageResource(getPlayIconRes());
        }
    }

    @Override
    public void onClick(View v) {
        // Any click here restarts the auto-hide count.
        osdCounter = 0;
        if (v.getId() == R.id.pause) {
            togglePlayPause();
        } else if (v.getId() == R.id.title_back || v.getId() == R.id.back_img_btn) {
            setAutoRotate(false);
        }  else if (v.getId() == R.id.menu_snapshot || v.getId() == R.id.menu_snapshot_mode_layout) {
            onSnapshotModeClick();
        }else if (v.getId()==R.id.full_srceen_adater_img) {
        	// Flips the stored full-screen choice and applies it. Message 260 reads the same key
        	// when playback starts.
        	boolean isfull = (Boolean) PreferenceStore.get("app_is_flow_control_first_tagboolean",
        			false);
        	PreferenceStore.put("app_is_flow_control_first_tagboolean", !isfull); 
        	setFullScreenAdapter(!isfull);
        } 
         
    }

    /**
     * 播放/暂停切换
     */
    public void togglePlayPause() {
        // A subclass may return false to block toggling while data is still loading.
        if (!isReadyToPlay()) {
            ToastHelper.show(R.string.play_buffering);
            return;
        }
        // The button stays disabled until a player state message (260, 261, 262, 265 or 266)
        // enables it again, or a failed reopen below does.
        pauseButton.setEnabled(false);
        // While playing this calls pause(), and in PAUSE state it calls play(). Any other state
        // reopens mediaUrl with the current default mode.
        if (player.getPlayerState() == PlayerState.PLAYER_PLAYING) {
            player.pause();
            pausedByUser = true;
        } else {
            if (player.getPlayerState() == PlayerState.PLAYER_PAUSE) {
                player.play();
            } else
                try {
                    player.setDefaultMode(defaultPlayMode);                    
                    player.setMedia(mediaUrl, getPlayType());
                } catch (PlaybackException e) {
                    VLog.e("VMediaController", e);
                    pauseButton.setEnabled(true);
                }
            // Cleared on every path that is not a pause, even when the reopen failed.
            pausedByUser = false;
        }
    }

    /**
     * 切换设备
     */
    public void switchDevice() {
        VLog.v("VMediaController", "switchDev");
    }

    protected boolean isOsdBusy() {
        // Only counts as busy when timeSeekEnabled is set.
        if (timeSeekEnabled) {
            if (playerFrameLayout != null && playerFrameLayout.overlay != null
                    && playerFrameLayout.overlay.isShowing()) {
                // Caps osdCounter at 11, still above the threshold of 10, so the controls hide on
                // the first refresh pass after the overlay or popup closes.
                if (osdCounter > 10)
                    osdCounter = 11;
                return true;
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                if (osdCounter > 10)
                    osdCounter = 11;
                return true;
            }
        }
        return false;
    }

    protected void setTimeText(TextView textView, long time, int switchTime) {
        // Uses the absolute value and formats it as mm:ss, with minutes taken modulo 60. For
        // example, 3725000 ms shows as "02:05".
        time = Math.abs(time);
        int seconds = (int) (time / 1000 % 60);
        int minutes = (int) (time / 1000 / 60 % 60);
        int hours = (int) (time / 1000 / 60 / 60 );
        textView.setText(String.format("%02d:%02d",minutes,seconds));
    }

    /**
     * 截图菜单点击
     */
    public void onSnapshotModeClick() {

    }

    public void onGpsStatusChanged(GpsStatus gps, boolean oriz) {
    }
}
