package com.bririrex.app.sdk;

/** The version features that GlobalConfig.init switches per brand (mfg). */
public class SwitchInfo {
    /** Member import. */
    public static boolean memberImport;
    /** Navigation voice. */
    public static boolean navigationVoice;
    /** Bind the camera every time. */
    public static boolean bindEveryTime;
    /** Voice wake-up. */
    public static boolean voiceWakeup;
    /** Platform mode: 0, 1 (jac_app) or 2 (ami_app). */
    public static int mode;
}
