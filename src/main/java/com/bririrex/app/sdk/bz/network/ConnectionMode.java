/*
 * Holds the phone's side of the connection: static display and decoding flags shared across the
 * process, per-instance camera fields, and helpers that read the phone's battery and id. Camera
 * lookups and event posting do not use the devices field; they go straight to SdkContext's devMgr.
 */
package com.bririrex.app.sdk.bz.network;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.provider.Settings;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.wifi.filter.WifiFilter;
import com.bririrex.app.sdk.wifi.NetworkPolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's side of the connection (the network manager's phoneMgr, SdkContext.connectionMode):
 * the cameras it knows and the one it works with, the phone's id and battery, how the module
 * shows video (decoder support, full screen, sport mode), and the bus for the phone's network
 * events (they reach the device manager's observers).
 */
public class ConnectionMode {
    public static final int HARD_DECODE_UNSUPPORT = 0;
    public static final int HARD_DECODE_SUPPORT = 1;
    /** Whether the phone decodes H.265 in hardware. */
    public static int supportHardDecode = HARD_DECODE_UNSUPPORT;
    public static final int defaultMode = 0;
    public static final int sportMode = 1;
    /** The connection mode the module works in: defaultMode, or sportMode for a sport camera. */
    public static int currentMode = defaultMode;
    public static boolean fullScreenSupported = true;
    public static boolean isFullScreen;

    public NetworkPolicy networkPolicy = new NetworkPolicy();
    /** The cameras the phone knows (the device manager's list). */
    public List<CameraDevice> devices = new ArrayList<>();
    /** The camera the phone works with now. */
    public CameraDevice currentDevice;
    public final BatteryStatus batteryStatus = new BatteryStatus();

    /** The phone's battery, read from the system's last battery broadcast. */
    public static class BatteryStatus {
        public Battery getBattery() {
            Battery b = new Battery();
            // A null receiver only returns the last sticky ACTION_BATTERY_CHANGED intent and
            // registers nothing, so nothing needs unregistering; if no broadcast was made yet, the
            // defaults stay (100, not charging).
            Intent intent = SdkContext.getInstance().context.registerReceiver(null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (intent != null) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Scales to percent: level 45 of scale 50 gives 90; a missing level or a bad scale
                // falls back to 100.
                b.level = level < 0 || scale <= 0 ? 100 : level * 100 / scale;
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // A full battery on the charger also counts as charging.
                b.charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            }
            return b;
        }
    }

    /**
     * Plain result holder whose fields are package-private, so only code in this package sets
     * them.
     */
    public static class Battery {
        int level = 100;
        boolean charging;

        public int getLevel() {
            return level;
        }

        public boolean isCharging() {
            return charging;
        }
    }

    /** This phone's id (as a camera keeps its default user). */
    public String getPhoneId() {
        Context context = SdkContext.getInstance().context;
        // Reads ANDROID_ID from the secure settings; a null comes back as an empty string, so
        // callers never get null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A network of a known camera (by BSSID or SSID), or with a camera maker's BSSID. */
    public boolean isDeviceWifiInfo(String bssid, String ssid) {
        // WifiFilter is checked first, on the BSSID alone; the lookups run only when it does not
        // match, and a match by either BSSID or SSID is enough.
        if (WifiFilter.matches(bssid))
            return true;
        return findDeviceByBssid(bssid) != null || findDeviceBySsid(ssid) != null;
    }

    /** Finds the camera in the device manager's list (the one that {@link #devices} is). */
    public CameraDevice findDeviceBySsid(String ssid) {
        return SdkContext.getInstance().devMgr.getDeviceBySsid(ssid);
    }

    public CameraDevice findDeviceByBssid(String bssid) {
        return SdkContext.getInstance().devMgr.getDeviceByBssid(bssid);
    }

    /** A network event of the phone, to the device manager's message bus. */
    public void notifyEvent(int code, Object arg) {
        // Observers of devMgr receive these events, not observers of this object.
        SdkContext.getInstance().devMgr.notifyMessage(code, arg);
    }
}
