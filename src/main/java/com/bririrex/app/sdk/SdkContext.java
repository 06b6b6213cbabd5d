/*
 * Holds one process-wide SDK object whose init, called with any Context, records the application
 * context and wires up the shared managers. Some managers are final fields, built as soon as the
 * object exists. The rest stay null until init, so devMgr, networkMgr, wifiManager, userMgr,
 * downloadMgr and the like need init to have run first. init also listens for the hardware-decode
 * status broadcast. When the application context is an Application, init counts started
 * activities, so isForeground can tell whether any screen is visible. VApplication and the device
 * manager reach their context and connection mode through getInstance.
 */
package com.bririrex.app.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bririrex.app.sdk.bz.album.service.AlbumManager;
import com.bririrex.app.sdk.bz.gps.service.TrackManager;
import com.bririrex.app.sdk.bz.device.connect.DeviceManager;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.display.DisplayManager;
import com.bririrex.app.sdk.bz.download.manager.DownloadManager;
import com.bririrex.app.sdk.bz.local.service.LocalResService;
import com.bririrex.app.sdk.bz.network.ConnectionMode;
import com.bririrex.app.sdk.bz.play.service.PlaybackSource;
import com.bririrex.app.sdk.bz.playback.service.PlaybackService;
import com.bririrex.app.sdk.bz.statistic.service.StatisticManager;
import com.bririrex.app.sdk.bz.update.service.UpdateManager;
import com.bririrex.app.sdk.bz.usermgr.UserManager;
import com.bririrex.app.sdk.config.SdkConfig;
import com.bririrex.app.sdk.media.MediaDecoderFactory;
import com.bririrex.app.sdk.msg.MsgManager;
import com.bririrex.app.sdk.wifi.NetworkModule;
import com.bririrex.app.sdk.wifi.WifiNetworkManager;

import com.bririrex.app.sdk.provider.DbManager;

import java.util.List;

/**
 * The dash-cam SDK: one instance holding its managers, set up once by {@link #init(Context)}.
 * Where callers name one manager differently, the fields point at the same object: devMgr,
 * deviceMgr, deviceManager and deviceService are the device manager; networkMgr and networkModule
 * the network part (its wifiMgr is wifiManager); statisticMgr and statisticService the statistics.
 */
public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();

    public Context context;
    public Handler mainHandler;
    public SdkConfig config;
    public ConnectionMode connectionMode;
    public DeviceManager devMgr;
    public DeviceManager deviceMgr;
    public DeviceManager deviceManager;
    public DeviceManager deviceService;
    /** The bound cameras (the device manager's list). */
    public List<CameraDevice> bindDevices;
    public NetworkModule networkMgr;
    public NetworkModule networkModule;
    public WifiNetworkManager wifiManager;
    public UserManager userMgr;
    public final AlbumManager albumManager = new AlbumManager();
    public final TrackManager trackMgr = new TrackManager();
    public DownloadManager downloadMgr;
    public UpdateManager updateMgr;
    public PlaybackService playbackService;
    public StatisticManager statisticMgr;
    public StatisticManager statisticService;
    public final com.bririrex.app.sdk.video.VideoManager videoMgr = new com.bririrex.app.sdk.video.VideoManager();
    public final com.bririrex.app.sdk.bz.storage.StorageManager storageMgr = new com.bririrex.app.sdk.bz.storage.StorageManager();
    public final com.bririrex.app.sdk.bz.vod.service.DevAuthorityService authorityService = new com.bririrex.app.sdk.bz.vod.service.DevAuthorityService();
    public final PlaybackSource playbackMgr = new PlaybackSource();
    public final DisplayManager displayMgr = new DisplayManager();
    public final MsgManager shareMgr = new MsgManager();
    public final MsgManager alarmMgr = new MsgManager();
    public final MsgManager resourceMgr = new MsgManager();
    public final LocalResService localResService = new LocalResService();
    public DbManager dbManager;
    /**
     * The number of activities between onActivityStarted and onActivityStopped. Only the lifecycle
     * callbacks registered in init change it, and init resets it to 0.
     */
    private int startedActivities;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the SDK up for the app (once; again only for another Application, as a test host
     * makes): the managers, the Wi-Fi manager and the foreground watch.
     */
    public synchronized void init(Context ctx) {
        // getApplicationContext keeps the SDK from holding on to an Activity, and the same-context
        // check below compares against it. Because init is synchronized, two concurrent calls run
        // one after the other.
        Context app = ctx.getApplicationContext();
        // devMgr marks a finished setup: a repeat call with the same application context returns
        // at once and leaves every manager as it is. Another Application rebuilds everything.
        if (app == context && devMgr != null)
            return;
        context = app;
        // The count restarts from zero because a fresh lifecycle registration is made below for
        // the new context.
        startedActivities = 0;
        mainHandler = new Handler(Looper.getMainLooper());
        config = new SdkConfig();
        dbManager = new DbManager(context);
        connectionMode = new ConnectionMode();
        // The decoder factory tells whether the phone decodes in hardware.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Sets the static hard-decode flag from the broadcast's boolean extra, and a
                // broadcast without the extra counts as unsupported. The flag keeps its earlier
                // value until the first such broadcast arrives.
                ConnectionMode.supportHardDecode = intent.getBooleanExtra(MediaDecoderFactory.SUPPORT_STATUS_EXTRA, false)
                        ? ConnectionMode.HARD_DECODE_SUPPORT : ConnectionMode.HARD_DECODE_UNSUPPORT;
            }
        }, new IntentFilter(MediaDecoderFactory.SUPPORT_STATUS_ACTION));
        // One DeviceManager is shared under four names, so a change made through any of them is
        // seen through all.
        devMgr = new DeviceManager();
        deviceMgr = devMgr;
        deviceManager = devMgr;
        deviceService = devMgr;
        // This is the manager's own list, not a copy, so cameras the manager binds later show up
        // here too.
        bindDevices = devMgr.bindDevices;
        // The connection mode reads the manager's live device list, so this assignment has to come
        // after devMgr is created.
        connectionMode.devices = devMgr.getDeviceList();
        userMgr = new UserManager();
        downloadMgr = new DownloadManager();
        updateMgr = new UpdateManager();
        playbackService = new PlaybackService();
        statisticMgr = new StatisticManager();
        statisticService = statisticMgr;
        networkMgr = new NetworkModule();
        networkModule = networkMgr;
        // Needs connectionMode and the context set above. It is initialised before networkMgr
        // exposes it, so code that reaches it through networkMgr.wifiMgr finds it ready.
        wifiManager = new WifiNetworkManager(connectionMode, context);
        wifiManager.init();
        networkMgr.wifiMgr = wifiManager;
        // Lifecycle callbacks exist only on an Application. For any other context the count never
        // rises, so isForeground stays false.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityStarted(Activity activity) {
                    // Starts and stops pair up per activity. Moving from screen A to screen B
                    // counts 1, then 2 when B starts, then 1 when A stops, and never touches 0.
                    startedActivities++;
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    startedActivities--;
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    /** One of the app's screens is on show. */
    public boolean isForeground() {
        // True while at least one activity is between start and stop. Always false before init, or
        // when init got a context that is not an Application.
        return startedActivities > 0;
    }
}
