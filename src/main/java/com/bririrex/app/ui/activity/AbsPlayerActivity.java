/*
 * Template for player screens. onCreate binds the layout's views and registers uiHandler with the
 * shared EventHandler. It then asks the subclass for the player and the controller, and binds the
 * controller to the frame layout and to the same EventHandler. Every message reaching uiHandler is
 * forwarded to asynMsgExt, and message 0 also queues message 10. release undoes the registrations
 * and frees both, while playEnd frees only the player.
 */
package com.bririrex.app.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cam.jac_app.R;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.handler.WeakHandler;
import com.bririrex.app.sdk.media.AbsMediaPlayer;
import com.bririrex.app.sdk.wifi.WifiNetworkManager;
import com.bririrex.app.ui.player.FrameMapView;
import com.bririrex.app.ui.player.FrameShowView;
import com.bririrex.app.ui.player.FrameSurfaceView;
import com.bririrex.app.ui.player.PlayerFrameLayout;
import com.bririrex.app.ui.player.PlayerMediaController;
import com.bririrex.app.ui.player.PlayerStatusView;
import com.bririrex.app.ui.util.ToastHelper;

import org.videolan.libvlc.EventHandler;

/**
 * Base of the player screens (layout dc_playerui_player): the video surface with its overlays, the
 * wait page, the player (made by {@link #initMpLib()}) and its controller (made by
 * {@link #initOsd()}). The player's events reach {@link #asynMsgExt(Message)} on the main thread;
 * the first picture hides the wait page.
 */
public abstract class AbsPlayerActivity extends AbsActionbarActivity {
    /** {@link #onMsg}: the time played (ms). */
    public static final int MSG_PLAY_TIME = 16842753;
    public AbsMediaPlayer mLib;
    public PlayerMediaController mediaCtrl;
    protected LinearLayout mediaCtrlView;
    protected FrameSurfaceView frameSurfaceView;
    /** The map beside the video; this app's player has none, so it stays null. */
    protected FrameMapView frameMapView;
    protected FrameShowView frameHorShow;
    protected FrameShowView frameVerShow;
    protected PlayerFrameLayout playerFrameLay;
    public View playerWaitView;
    protected TextView playerWaitText;
    protected SurfaceView mSurfaceView;
    public String strVideoPath;
    public boolean isFinish = false;
    protected boolean isBuffering = false;
    protected PlayerStatusView mStatusView;
    protected WifiNetworkManager netMgr;

    public Handler uiHandler = new WeakHandler<AbsPlayerActivity>(this) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // The first picture: the wait page goes.
                sendEmptyMessage(10);
            }
            asynMsgExt(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the lookups below, which find their views in this layout.
        setContentView(R.layout.dc_playerui_player);
        netMgr = SdkContext.getInstance().networkMgr.wifiMgr;
        playerFrameLay = (PlayerFrameLayout) findViewById(R.id.dc_playerui_frame);
        mSurfaceView = (SurfaceView) findViewById(R.id.dc_playerui_surface);
        frameSurfaceView = (FrameSurfaceView) findViewById(R.id.dc_playerui_frame_surface);
        // The frame layout gets the frame surface as its overlay before any player exists.
        playerFrameLay.overlay = frameSurfaceView;
        frameVerShow = (FrameShowView) findViewById(R.id.dc_playerui_ver_show);
        frameHorShow = (FrameShowView) findViewById(R.id.dc_playerui_hor_show);
        mStatusView = (PlayerStatusView) findViewById(R.id.dc_playerui_status);
        playerWaitView = findViewById(R.id.dc_playerui_wait);
        playerWaitText = (TextView) findViewById(R.id.dc_playerui_wait_text);
        // Registered before initMpLib, so the handler is in place when the player is made.
        EventHandler.getInstance().addHandler(uiHandler);
        initMpLib();
        initOsd();
        // initOsd may leave mediaCtrl null. The bindings come only after it, because the
        // controller does not exist before then.
        if (mediaCtrl != null) {
            mediaCtrl.setPlayerFrameLayout(playerFrameLay);
            mediaCtrl.addEventHandlerBinding(EventHandler.getInstance());
        }
    }

    /** Makes the player (mLib) for the surface. */
    protected abstract void initMpLib();

    /** Makes the controller (mediaCtrl) in the control area. */
    protected abstract void initOsd();

    /** A player event or a message of the screen's own, on the main thread. */
    protected void asynMsgExt(Message msg) {
    }

    /** Another screen or the SDK tells the time played (ms). */
    public void onMsg(int what, Object obj) {
    }

    /** The played stream ended. */
    public void playEnd(int mode, Bundle bundle) {
        // Frees only the player; the controller and uiHandler stay registered until release.
        if (mLib != null) {
            mLib.release();
        }
    }

    public PlayerMediaController getMediaCtrl() {
        return mediaCtrl;
    }

    /**
     * enable turns the rotation by the sensor on. Off, keepOrientation holds the present one (a
     * guide is up); otherwise the screen goes back to portrait.
     */
    public void enableAutoGrivate(boolean enable, boolean keepOrientation) {
        if (enable) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else if (keepOrientation) {
            // LOCKED fixes whatever rotation is on screen at the moment of this call.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** The camera took a picture: its thumbnail's path. */
    public void showCaptureThumb(String path) {
        // The base only shows the path as a toast.
        ToastHelper.show(path);
    }

    /** Stops the player and the controller; the screen is closing. */
    public void release() {
        // Unregistered first, so no event reaches the screen while the controller and the player
        // are being torn down.
        EventHandler.getInstance().removeHandler(uiHandler);
        if (mediaCtrl != null) {
            mediaCtrl.removeEventHandler(EventHandler.getInstance());
            // The controller is detached from EventHandler before its own release.
            mediaCtrl.onRelease();
        }
        if (mLib != null) {
            mLib.release();
        }
    }
}
