/*
 * Mutable snapshot of the phone's Wi-Fi before the switch; WifiConnector.recoverWifi uses
 * wifiInfo's network id, ssid and bssid to return to it.
 */
package com.bririrex.app.sdk.bz.network.model;

import android.net.wifi.WifiInfo;

/** The phone's own network before it joined a camera's, to go back to. */
public class OriginalNetworkRecord {
    public boolean wifiEnabled;
    public WifiInfo wifiInfo;
    public String bssid;
    public String ssid;
    public String macAddress;
    public boolean wifiConnected;

    @Override
    public String toString() {
        // wifiInfo is left out of the text.
        return "OriginalNetworkRecord{wifiEnabled=" + wifiEnabled + ", ssid=" + ssid + ", bssid=" + bssid
                + ", macAddress=" + macAddress + ", wifiConnected=" + wifiConnected + "}";
    }
}
