package com.bririrex.app.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bririrex.app.sdk.bz.device.connect.ConnectingFlags;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.download.manager.DownloadManager;
import com.bririrex.app.sdk.bz.network.ConnectionMode;
import com.bririrex.app.sdk.bz.playback.service.PlaybackService;
import com.bririrex.app.sdk.bz.statistic.service.StatisticManager;
import com.bririrex.app.sdk.bz.update.service.UpdateManager;
import com.bririrex.app.sdk.bz.usermgr.UserManager;
import com.bririrex.app.sdk.config.SdkConfig;
import com.bririrex.app.sdk.provider.DbManager;
import com.bririrex.app.sdk.wifi.NetworkModule;
import com.bririrex.app.sdk.wifi.WifiNetworkManager;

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
    public DbManager dbManager;
    public Handler mainHandler;
    public final SdkConfig config = new SdkConfig();
    public final ConnectionMode connectionMode = new ConnectionMode();
    public final ConnectingFlags devMgr = new ConnectingFlags();
    public final ConnectingFlags deviceMgr = devMgr;
    public final ConnectingFlags deviceManager = devMgr;
    public final ConnectingFlags deviceService = devMgr;
    /** The bound cameras (the device manager's list). */
    public final List<CameraDevice> bindDevices = devMgr.bindDevices;
    public final NetworkModule networkMgr = new NetworkModule();
    public final NetworkModule networkModule = networkMgr;
    public WifiNetworkManager wifiManager;
    public final UserManager userMgr = new UserManager();
    public DownloadManager downloadMgr;
    public UpdateManager updateMgr;
    public PlaybackService playbackService;
    public StatisticManager statisticMgr;
    public StatisticManager statisticService;
    public final com.bririrex.app.sdk.video.VideoManager videoMgr = new com.bririrex.app.sdk.video.VideoManager();
    private int startedActivities;
    private boolean initialized;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    /** Sets the SDK up (once): the managers, the Wi-Fi manager and the foreground watch. */
    public synchronized void init(Context ctx) {
        if (initialized)
            return;
        initialized = true;
        context = ctx.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        dbManager = new DbManager(context);
        connectionMode.devices = devMgr.getDeviceList();
        downloadMgr = new DownloadManager();
        updateMgr = new UpdateManager();
        playbackService = new PlaybackService();
        statisticMgr = new StatisticManager();
        statisticService = statisticMgr;
        wifiManager = new WifiNetworkManager(connectionMode, context);
        wifiManager.init();
        networkMgr.wifiMgr = wifiManager;
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityStarted(Activity activity) {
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
        return startedActivities > 0;
    }
}
