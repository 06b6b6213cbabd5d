/*
 * Global static configuration: mutable switches written at startup and read anywhere, plus storage
 * paths all derived from ROOT. Every path ends in "/", so file names can be appended directly.
 */
package com.bririrex.app.sdk.wifi;

import android.os.Environment;

import com.bririrex.app.sdk.bz.device.model.CameraDevice;

/** The module's switches (set by GlobalConfig.init) and the folders it keeps its files in. */
public class AppConfig {
    public static boolean isDebug;
    public static boolean isDeveloper;
    public static boolean isDevLogEnabled;
    public static boolean isDevToolEnabled;
    public static boolean isTestToolEnabled;
    /** Counts the live view's frames per second into the log. */
    public static boolean isStatRefreshFrame;
    /** 1: decode the live view with MediaCodec where the phone has it. */
    public static int mediaCodecMode = 1;
    /** Going back to the phone's own network also forgets the cameras' saved Wi-Fi entries. */
    public static boolean removeNetworkEnabled;

    /**
     * Computed once, when the class loads, from the primary external storage.
     */
    public static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jac_dashcam/";
    public static final String CACHE_PATH = ROOT + "cache/";
    public static final String tempPath = ROOT + "temp/";
    public static final String SPORT_CACHE_DIR = ROOT + "sport/cache/";
    public static final String SPORT_EXPORT_DIR = ROOT + "sport/export/";
    public static final String SR_BIN_DIR = ROOT + "sport/bin/";

    /**
     * The folder (ending in "/") of a camera's files on the phone: type 1 its videos, other types
     * its photos; one folder a camera (by uuid, else bssid), a common one without a camera.
     */
    public static String getLocalPath(CameraDevice device, int type) {
        // The uuid comes first, then the bssid; with both null, String.valueOf yields "null" as
        // the folder name.
        String camera = device == null ? "common" : device.uuid != null ? device.uuid : String.valueOf(device.bssid);
        // Characters other than letters, digits, dot, underscore and hyphen become "_". A uuid of
        // "A1:B2 c" with type 1 gives ".../camera/A1_B2_c/video/".
        return ROOT + "camera/" + camera.replaceAll("[^A-Za-z0-9._-]", "_") + (type == 1 ? "/video/" : "/photo/");
    }

    public static void setDeveloper(boolean developer) {
        isDeveloper = developer;
    }
}
