/*
 * Finds and tracks a recorder that sits behind another Wi-Fi network. swap exchanges the device's
 * two stored network identities in place, so applying it twice restores the original.
 * getThirdPartyWifi sends one UDP query; when the reply names this device's uuid, it rewrites
 * device.ipAddrStr and raises isReceiveIp. Callers read isReceiveIp after the call returns, and
 * the device object is shared state that both methods mutate.
 */
package com.bririrex.app.sdk.utils.iovudp;

import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.utils.VLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * The recorder reached through the OBD box's Wi-Fi (IOV). The device keeps two networks: the one
 * the phone joins (ssid, bssid, password) and the other one (thirdSsid, ...); {@link #swap} trades
 * them when the recorder moves between its own Wi-Fi and the box's. On the box's network the
 * recorder answers a UDP query ("iov_ip") on its command port with its uuid; the sender's address
 * is then the recorder's address there.
 */
public class IOVWifiUtils {
    private static final String TAG = "IOVWifiUtils";
    /**
     * Receive timeout in milliseconds; it is also the whole wait, since only one reply is read.
     */
    private static final int TIMEOUT = 3000;

    /** Whether the last query found the recorder on the box's network. */
    public static volatile boolean isReceiveIp;

    /** Trades the network the phone joins with the other one, and the connect mode with it. */
    public static void swap(CameraDevice device) {
        String ssid = device.ssid;
        String bssid = device.bssid;
        String password = device.password;
        device.ssid = device.thirdSsid;
        device.bssid = device.thirdBssid;
        device.password = device.thirdPassword;
        device.thirdSsid = ssid;
        device.thirdBssid = bssid;
        device.thirdPassword = password;
        // Toggles 0 and 1, and any other mode becomes 0: a mode of 2 gives 0, and a second swap
        // gives 1.
        device.connectMode = device.connectMode == 0 ? 1 : 0;
    }

    /**
     * Asks the recorder for its address on the box's network (to its last address, or to every
     * host with broadcast) and waits up to 3 s for its answer.
     */
    public static void getThirdPartyWifi(CameraDevice device, boolean broadcast) {
        // Cleared first, so a timeout, a send failure or a foreign reply leaves it false.
        isReceiveIp = false;
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(TIMEOUT);
            // Needed so the socket may send to the limited broadcast address chosen below.
            socket.setBroadcast(broadcast);
            byte[] query = "iov_ip".getBytes(StandardCharsets.UTF_8);
            InetAddress to = InetAddress.getByName(broadcast ? "255.255.255.255" : device.ipAddrStr);
            socket.send(new DatagramPacket(query, query.length, to, device.port));
            // The socket truncates any reply longer than 256 bytes to this buffer.
            byte[] buf = new byte[256];
            DatagramPacket answer = new DatagramPacket(buf, buf.length);
            socket.receive(answer);
            String uuid = new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8).trim();
            // Only one datagram is read, so a reply from another host with a different uuid ends
            // the attempt without an update. A null device.uuid never matches.
            if (uuid.equals(device.uuid)) {
                device.ipAddrStr = answer.getAddress().getHostAddress();
                isReceiveIp = true;
            }
        } catch (Exception e) {
            VLog.d(TAG, "no answer from " + device.ipAddrStr + ": " + e);
        } finally {
            if (socket != null)
                socket.close();
        }
    }

    /** The phone reaches the recorder through a box: its network's name starts with "IOV". */
    public static boolean isSsidStartsWithIOV(CameraDevice device) {
        // The check ignores case: "iov_1234" and "IOVbox" both count, and a null ssid gives false.
        return device.ssid != null && device.ssid.toUpperCase().startsWith("IOV");
    }
}
