/*
 * Drives the phone's Wi-Fi through WifiManager and ConnectivityManager. connectTo records the
 * requested SSID in connectingSsid, then saves or updates a WifiConfiguration and enables it.
 * isConnecting, refreshNetworks and waitConnected then check progress, and restoreWifi or
 * recoverWifi clear connectingSsid and leave the camera's network. Networks this class saves carry
 * DEVICE_PRIORITY, which recoverWifi uses to skip them. The system may report SSIDs in quotes, so
 * every comparison goes through unquote.
 */
package com.bririrex.app.sdk.bz.network.wifi;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.network.model.OriginalNetworkRecord;
import com.bririrex.app.sdk.utils.TimeUtils;
import com.bririrex.app.sdk.wifi.WifiNetworkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi connector (WifiNetworkManager's wifiConnector): joins a network by its SSID and
 * password through the phone's Wi-Fi settings, tells whether the phone is on a network, lists
 * what a scan found, and goes back to the phone's own network.
 */
public class WifiConnector {
    /** A network that a scan found. */
    public static class ScanItem {
        public String ssid;
        public String bssid;
        public int level;

        @Override
        public String toString() {
            return ssid + "/" + bssid;
        }
    }

    /** Priority that marks the networks this connector saved. */
    public static final int DEVICE_PRIORITY = 49577;

    private final WifiNetworkManager networkManager;
    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;
    private final OriginalNetworkRecord originalNetwork;
    /** The network asked for by connectTo, until the phone is on it or goes back to its own. */
    private volatile String connectingSsid;

    public WifiConnector(WifiNetworkManager networkManager, WifiManager wifiManager,
                         ConnectivityManager connectivityManager, OriginalNetworkRecord originalNetwork) {
        this.networkManager = networkManager;
        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;
        this.originalNetwork = originalNetwork;
    }

    /**
     * Strips one surrounding pair of double quotes, because Android reports configured and
     * connected SSIDs quoted: "Cam" becomes Cam, while null, a lone quote or an unquoted name come
     * back unchanged.
     */
    public static String unquote(String s) {
        if (s != null && s.length() >= 2 && s.startsWith("\"") && s.endsWith("\""))
            return s.substring(1, s.length() - 1);
        return s;
    }

    public List<WifiConfiguration> getConfiguredNetworks() {
        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        // A null from WifiManager becomes an empty list, so callers can loop without a check.
        return list == null ? new ArrayList<WifiConfiguration>() : list;
    }

    public List<ScanItem> getScanResults() {
        List<ScanItem> items = new ArrayList<>();
        List<ScanResult> results = wifiManager.getScanResults();
        if (results == null)
            return items;
        for (ScanResult r : results) {
            ScanItem item = new ScanItem();
            // Scan SSIDs are unquoted too, so they compare with plain names.
            item.ssid = unquote(r.SSID);
            item.bssid = r.BSSID;
            item.level = r.level;
            items.add(item);
        }
        return items;
    }

    public boolean isConnectedNow() {
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /** On the network with this BSSID (or, without one, this SSID). */
    public boolean isConnectedTo(String bssid, String ssid, String pwd) {
        if (!isConnectedNow())
            return false;
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null)
            return false;
        // A non-empty BSSID decides alone, without regard to case; the SSID is compared only when
        // there is no BSSID.
        if (bssid != null && !bssid.isEmpty())
            return bssid.equalsIgnoreCase(unquote(info.getBSSID()));
        return ssid != null && ssid.equals(unquote(info.getSSID()));
    }

    /** A network other than a camera's is up. */
    public boolean hasInternet() {
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Mobile data counts as internet even while Wi-Fi is on a camera's network.
        if (mobile != null && mobile.isConnected())
            return true;
        if (!isConnectedNow())
            return false;
        WifiInfo info = wifiManager.getConnectionInfo();
        // Wi-Fi counts only when isDeviceWifiInfo says the joined network is not a camera's.
        return info != null && !SdkContext.getInstance().connectionMode.isDeviceWifiInfo(
                unquote(info.getBSSID()), unquote(info.getSSID()));
    }

    public void enableWifi() {
        wifiManager.setWifiEnabled(true);
    }

    public void startScan() {
        wifiManager.startScan();
    }

    private WifiConfiguration findConfig(String ssid) {
        for (WifiConfiguration c : getConfiguredNetworks()) {
            if (ssid != null && ssid.equals(unquote(c.SSID)))
                return c;
        }
        return null;
    }

    /** Saves the network (or updates its password) and asks the phone to join it; up to tries attempts to save it. */
    public void connectTo(String ssid, String pwd, int tries) {
        // Set before anything else, so isConnecting and refreshNetworks follow this SSID even when
        // saving it fails.
        connectingSsid = ssid;
        WifiConfiguration config = findConfig(ssid);
        int netId = -1;
        if (config != null) {
            netId = config.networkId;
            // An existing entry keeps its old password unless a non-empty one is given.
            if (pwd != null && !pwd.isEmpty()) {
                config.preSharedKey = "\"" + pwd + "\"";
                wifiManager.updateNetwork(config);
            }
        } else {
            WifiConfiguration c = new WifiConfiguration();
            // WifiConfiguration expects the SSID and the key wrapped in quotes.
            c.SSID = "\"" + ssid + "\"";
            c.priority = DEVICE_PRIORITY;
            if (pwd == null || pwd.isEmpty()) {
                c.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                c.preSharedKey = "\"" + pwd + "\"";
                c.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            }
            // addNetwork returns -1 on failure and is retried; tries 0 still gives one attempt,
            // and tries 3 gives up to three.
            for (int i = 0; i < Math.max(1, tries) && netId < 0; i++)
                netId = wifiManager.addNetwork(c);
        }
        if (netId >= 0) {
            // The second argument disables the other saved networks so the phone does not drift
            // back to them; nothing is enabled if no id was obtained.
            wifiManager.enableNetwork(netId, true);
            wifiManager.reconnect();
        }
    }

    public void retryConnect(String ssid) {
        WifiConfiguration config = findConfig(ssid);
        // Only a saved network that the phone is not already on is enabled again.
        if (config != null && !isConnectedTo(null, ssid, null))
            wifiManager.enableNetwork(config.networkId, true);
    }

    /** Joins and waits until the phone is on the network (ip: the camera's address there). */
    public boolean waitConnected(String ssid, long timeoutMillis, String ip) {
        long begin = System.currentTimeMillis();
        // Polls every 300 ms and starts no join itself. The check after the loop lets a join made
        // at the deadline still count, and a timeout of 0 gives just that one check.
        while (System.currentTimeMillis() - begin < timeoutMillis) {
            if (isConnectedTo(null, ssid, null))
                return true;
            TimeUtils.sleep(300);
        }
        return isConnectedTo(null, ssid, null);
    }

    public boolean isConnecting(String ssid) {
        // Only the SSID last passed to connectTo can be connecting; any other gives false at once.
        if (ssid == null || !ssid.equals(connectingSsid))
            return false;
        NetworkInfo.DetailedState state = networkManager.getDetailedState();
        return state == NetworkInfo.DetailedState.CONNECTING || state == NetworkInfo.DetailedState.AUTHENTICATING
                || state == NetworkInfo.DetailedState.OBTAINING_IPADDR;
    }

    public boolean isNetworkExist(String ssid) {
        for (ScanItem item : getScanResults()) {
            if (item.ssid != null && item.ssid.equals(ssid))
                return true;
        }
        return false;
    }

    /** 1 on it, 2 saved but not on it, 0 not saved. */
    public int getNetworkState(String ssid) {
        // Example: a saved network the phone is not on gives 2.
        if (isConnectedTo(null, ssid, null))
            return 1;
        return findConfig(ssid) != null ? 2 : 0;
    }

    /** The phone's Wi-Fi was off before: turn it off again. */
    public void restoreWifi() {
        // Cleared so that refreshNetworks stops rejoining the camera.
        connectingSsid = null;
        wifiManager.setWifiEnabled(false);
    }

    /** Joins the phone's own network again (the recorded one, else any saved one that is no camera's). */
    public void recoverWifi() {
        connectingSsid = null;
        // The recorded network is used only when it has a valid id and is not a camera's.
        if (originalNetwork.wifiInfo != null && originalNetwork.wifiInfo.getNetworkId() >= 0
                && !SdkContext.getInstance().connectionMode.isDeviceWifiInfo(unquote(originalNetwork.bssid), unquote(originalNetwork.ssid))) {
            wifiManager.enableNetwork(originalNetwork.wifiInfo.getNetworkId(), true);
            return;
        }
        for (WifiConfiguration c : getConfiguredNetworks()) {
            // Otherwise the first saved network is chosen that this class did not save and that no
            // known camera uses; if there is none, reconnect leaves the choice to the system.
            if (c.priority != DEVICE_PRIORITY && SdkContext.getInstance().connectionMode.findDeviceBySsid(unquote(c.SSID)) == null) {
                wifiManager.enableNetwork(c.networkId, true);
                return;
            }
        }
        wifiManager.reconnect();
    }

    /** The networks around changed: the asked-for network, now in reach, is joined again. */
    public void refreshNetworks() {
        // Read once, so a concurrent clear cannot change the value between the checks.
        String ssid = connectingSsid;
        if (ssid == null)
            return;
        if (isConnectedTo(null, ssid, null)) {
            connectingSsid = null;
        } else if (isNetworkExist(ssid)) {
            retryConnect(ssid);
        }
    }
}
