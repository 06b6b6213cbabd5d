/*
 * Shared base for network managers. Subclasses supply recording, restoring, connectivity checks
 * and entry removal; this class pairs startBgCycle with endBgCycle and looks up saved Wi-Fi
 * entries through SdkContext. The cycle flag makes a restore happen at most once per start.
 */
package com.bririrex.app.sdk.wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.network.wifi.WifiConnector;

import java.util.List;

/**
 * What every network manager does beside joining: a background cycle (the phone's own network is
 * recorded at its start and given back at its end), the saved Wi-Fi entry of a camera.
 */
public abstract class BaseNetworkManager {
    /** A background cycle is under way (the phone's own network is to be given back at its end). */
    private volatile boolean inBgCycle;

    public abstract void recordOriginalNetwork();

    public abstract void restoreOriginalNetwork(boolean force);

    public abstract boolean isInternetConnected();

    public abstract void removeWifiNetwork(int networkNo);

    public void startBgCycle() {
        inBgCycle = true;
        recordOriginalNetwork();
    }

    public void endBgCycle(boolean restoreNetwork) {
        // The flag is read, then cleared: a second end, or an end without a start, restores
        // nothing. Passing restoreNetwork false still ends the cycle.
        boolean started = inBgCycle;
        inBgCycle = false;
        if (restoreNetwork && started)
            restoreOriginalNetwork(true);
    }

    /** No network at all: what the phone does with a camera is kept to be sent later. */
    public boolean isOfflineMode() {
        return !isInternetConnected();
    }

    /** The saved Wi-Fi entry of the camera with this BSSID, or null. */
    public WifiConfiguration findWifiConfig(String bssid) {
        // A known device lets an entry also match by its SSID.
        CameraDevice dev = SdkContext.getInstance().connectionMode.findDeviceByBssid(bssid);
        WifiManager wifi = (WifiManager) SdkContext.getInstance().context.getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> configs = wifi.getConfiguredNetworks();
        // A null list of saved entries gives null.
        if (configs == null)
            return null;
        for (WifiConfiguration c : configs) {
            // The first matching entry in list order wins. BSSIDs are compared ignoring case;
            // SSIDs are compared exactly after unquoting.
            if (bssid != null && bssid.equalsIgnoreCase(c.BSSID))
                return c;
            if (dev != null && dev.ssid != null && dev.ssid.equals(WifiConnector.unquote(c.SSID)))
                return c;
        }
        return null;
    }

    public void removeWifiConfig(WifiConfiguration config) {
        // A null entry is ignored.
        if (config != null)
            removeWifiNetwork(config.networkId);
    }
}
