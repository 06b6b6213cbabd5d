/*
 * Android service that brings up the SDK singleton and hands it to background work. onCreate
 * initialises SdkContext with the service as its context, keeps the SDK and its download manager,
 * loads the bound devices, and only then publishes the static instance. As a result getInstance
 * returns null before that setup ends and after onDestroy. The other methods answer policy
 * questions from SDK state: battery, foreground state, and whether a screen is in the middle of a
 * connection.
 */
package com.bririrex.app.sdk.sync;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.download.manager.DownloadManager;
import com.bririrex.app.sdk.bz.network.ConnectionMode;

/**
 * The service that background work runs under (BgCheckDownMgr's downloads from bound cameras):
 * it holds the SDK (sdkManager) and its download manager while it lives.
 */
public class BgProcessService extends Service {
    /**
     * Volatile, so threads polling getInstance see it set and cleared without any locking.
     */
    private static volatile BgProcessService instance;

    /** What the screens are doing. */
    public static class UiProcessState {
        /** A screen is joining a camera's network now. */
        public boolean isConnectingDevice() {
            SdkContext sdk = SdkContext.getInstance();
            // A missing wifiManager counts as not connecting; otherwise a manager that isn't idle
            // means a screen is connecting.
            return sdk.wifiManager != null && !sdk.wifiManager.isConnectIdle();
        }
    }

    public SdkContext sdkManager;
    public DownloadManager downloadMgr;
    public final UiProcessState uiProcessState = new UiProcessState();

    public static BgProcessService getInstance() {
        return instance;
    }

    public static void start(Context context) {
        context.startService(new Intent(context, BgProcessService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before the fields below are read, because they are taken from the
        // initialised singleton.
        SdkContext.getInstance().init(this);
        sdkManager = SdkContext.getInstance();
        downloadMgr = sdkManager.downloadMgr;
        sdkManager.devMgr.loadBindDevices();
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so it offers no binder.
        return null;
    }

    /** Below 15 % and not charging. */
    public boolean isBatteryLow() {
        ConnectionMode.Battery battery = sdkManager.connectionMode.batteryStatus.getBattery();
        // For example, level 14 while unplugged gives true; level 14 while charging, or level 15
        // either way, gives false.
        return battery.getLevel() < 15 && !battery.isCharging();
    }

    /** Background work runs only while no screen of the app is on show. */
    public boolean isBgCheckAllowed() {
        return !sdkManager.isForeground();
    }

    /** Reads the camera that the phone has just joined; 0 when it answered. */
    public int initDevice(CameraDevice device, int reason) {
        sdkManager.devMgr.handleConnected(device);
        // Success is read from the device's initialized flag once handleConnected has run, which
        // maps to 0 or -1.
        return device.initialized ? 0 : -1;
    }
}
