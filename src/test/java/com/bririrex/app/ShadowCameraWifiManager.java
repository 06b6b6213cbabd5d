/*
 * Simulates the Wi-Fi around the phone for WifiManager: AIR lists the two access points and
 * startScan reports them. Every path that can join (enableNetwork with attemptConnect, connect and
 * reconnect) goes through tryJoin, which checks the SSID and password against AIR. join and leave
 * are the only places that change the connection info. Both go through setWifiNetwork, which
 * updates ConnectivityManager's shadow and sends the Wi-Fi and connectivity broadcasts.
 */
package com.bririrex.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dashcam.DashcamStandIn;

/**
 * The host's side of Wi-Fi (Robolectric's WifiManager never joins a network): the access points in
 * the air are the dash-cam stand-in's and the car's OBD box's (SSID, BSSID and password from its settings); a scan finds
 * them, and enabling a saved network of one of them with its password joins it: the connection info,
 * the connectivity state and the system's broadcasts follow, as on a device.
 */
@Implements(WifiManager.class)
public class ShadowCameraWifiManager extends ShadowWifiManager {
    /** SSID to {BSSID, password}. */
    private static final Map<String, String[]> AIR = new LinkedHashMap<>();

    static {
        // Scan results come in insertion order: the dash-cam first, then the OBD box.
        AIR.put(DashcamStandIn.SSID, new String[]{DashcamStandIn.BSSID, DashcamStandIn.WIFI_PASSWORD});
        AIR.put(DashcamStandIn.IOV_SSID, new String[]{DashcamStandIn.IOV_BSSID, DashcamStandIn.IOV_PASSWORD});
    }

    private static String unquote(String s) {
        // Strips one pair of surrounding double quotes, so a quoted cam gives cam; a lone quote,
        // unquoted text and null pass through unchanged.
        return s != null && s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    @Implementation
    @Override
    protected boolean startScan() {
        List<ScanResult> results = new ArrayList<>();
        // With Wi-Fi off the scan finds nothing, yet the results are still replaced and the
        // broadcast is still sent.
        if (isWifiEnabled()) {
            for (Map.Entry<String, String[]> ap : AIR.entrySet()) {
                ScanResult r = new ScanResult();
                r.SSID = ap.getKey();
                r.BSSID = ap.getValue()[0];
                r.level = -50;
                // Every access point looks like a WPA2 network at a fixed -50 dBm.
                r.capabilities = "[WPA2-PSK-CCMP][ESS]";
                results.add(r);
            }
        }
        setScanResults(results);
        send(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        return true;
    }

    @Implementation
    @Override
    protected boolean enableNetwork(int netId, boolean attemptConnect) {
        // super records the enable first; reconnect later reads it back through
        // getLastEnabledNetwork.
        boolean ok = super.enableNetwork(netId, attemptConnect);
        if (ok && attemptConnect)
            tryJoin(netId);
        return ok;
    }

    /** Joins the saved network when its access point is in the air and its password is right. */
    private boolean tryJoin(int netId) {
        WifiConfiguration config = getWifiConfiguration(netId);
        if (config == null || !isWifiEnabled())
            return false;
        String ssid = unquote(config.SSID);
        String[] ap = AIR.get(ssid);
        // The password must match exactly after unquoting; a missing preSharedKey never matches.
        if (ap == null || !ap[1].equals(unquote(config.preSharedKey)))
            return false;
        WifiInfo current = getConnectionInfo();
        // If the phone is already on this network and BSSID, no new join happens, so no duplicate
        // broadcasts go out, and success is still reported.
        if (current == null || current.getNetworkId() != netId || !ap[0].equals(current.getBSSID()))
            join(ssid, ap[0], netId);
        return true;
    }

    @Implementation
    @Override
    protected boolean setWifiEnabled(boolean enabled) {
        boolean was = isWifiEnabled();
        boolean ok = super.setWifiEnabled(enabled);
        // Only a real change acts. Turning Wi-Fi off leaves the network first, so the disconnect
        // broadcasts go out before the state-change one.
        if (was != enabled) {
            if (!enabled)
                leave();
            Intent intent = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intent.putExtra(WifiManager.EXTRA_WIFI_STATE, enabled ? WifiManager.WIFI_STATE_ENABLED : WifiManager.WIFI_STATE_DISABLED);
            send(intent);
        }
        return ok;
    }

    @Implementation
    @Override
    protected boolean removeNetwork(int netId) {
        WifiInfo info = getConnectionInfo();
        // Removing the current network disconnects before super forgets it.
        if (info != null && info.getNetworkId() == netId)
            leave();
        return super.removeNetwork(netId);
    }

    /** Joins the last enabled network again (the system's own attempt, with the same rules). */
    @Implementation
    @Override
    protected boolean reconnect() {
        android.util.Pair<Integer, Boolean> last = getLastEnabledNetwork();
        // Gives false when no enable has been recorded yet.
        return last != null && tryJoin(last.first);
    }

    @Implementation
    @Override
    protected void connect(int networkId, WifiManager.ActionListener listener) {
        // Uses super.enableNetwork rather than this class's version, so tryJoin runs once here and
        // its result reaches the listener; a failure is reported with reason code 0.
        boolean ok = super.enableNetwork(networkId, true) && tryJoin(networkId);
        if (listener != null) {
            if (ok)
                listener.onSuccess();
            else
                listener.onFailure(0);
        }
    }

    private void join(String ssid, String bssid, int netId) {
        // The SSID is given as raw UTF-8 bytes, and the RSSI matches the scan's -50.
        WifiInfo info = new WifiInfo.Builder().setSsid(ssid.getBytes(java.nio.charset.StandardCharsets.UTF_8))
                .setBssid(bssid).setNetworkId(netId).setRssi(-50).build();
        setConnectionInfo(info);
        setWifiNetwork(NetworkInfo.DetailedState.CONNECTED, ssid);
    }

    private void leave() {
        // An empty WifiInfo stands for no connection.
        setConnectionInfo(ShadowWifiInfo.newInstance());
        setWifiNetwork(NetworkInfo.DetailedState.DISCONNECTED, null);
    }

    private void setWifiNetwork(NetworkInfo.DetailedState state, String ssid) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager scm = Shadow.extract(cm);
        boolean connected = state == NetworkInfo.DetailedState.CONNECTED;
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // The extra info holds the SSID in quotes, or null when disconnected.
        wifi.setExtraInfo(ssid == null ? null : "\"" + ssid + "\"");
        scm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        if (connected) {
            scm.setActiveNetworkInfo(wifi);
        } else {
            // When disconnected, the active network falls back to whatever the shadow holds for
            // the mobile type.
            scm.setActiveNetworkInfo(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
        }
        // NETWORK_STATE_CHANGED goes out before CONNECTIVITY_ACTION, and both carry the same
        // NetworkInfo.
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, wifi);
        send(intent);
        Intent conn = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        conn.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi);
        send(conn);
    }

    private static void send(Intent intent) {
        // Broadcast through the application, so every receiver registered on the app sees it.
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }
}
