/*
 * The OBD box's Wi-Fi details are static fields, so every screen reads and writes the same values;
 * each one is null until set.
 */
package com.bririrex.app.ui.util.obd;

/**
 * The OBD smart box's Wi-Fi that the recorder can be bound to: its SSID and password as the app
 * was given them, and the BSSID found for that SSID in a scan.
 */
public class ObdWifiInfo {
    public static String obdWifiSsid;
    public static String obdWifiPassword;
    public static String obdWifiBssid;
}
