package com.bririrex.app.sdk.wifi;

import android.os.Environment;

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

    public static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jac_dashcam/";
    public static final String CACHE_PATH = ROOT + "cache/";
    public static final String tempPath = ROOT + "temp/";
    public static final String SPORT_CACHE_DIR = ROOT + "sport/cache/";
    public static final String SPORT_EXPORT_DIR = ROOT + "sport/export/";
    public static final String SR_BIN_DIR = ROOT + "sport/bin/";

    public static void setDeveloper(boolean developer) {
        isDeveloper = developer;
    }
}
