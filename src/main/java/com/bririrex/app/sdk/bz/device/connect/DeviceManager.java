/*
 * Keeps the cameras the phone knows, the bound subset and the current camera, and turns camera
 * replies into their state. A connect runs handleConnected: it reads device info, settings and
 * state through CmdSender, merges the camera into the known list by equals, binds and saves it,
 * rebuilds its rear-camera links, and posts onDeviceConnected to the main thread.
 * handleDisconnected clears the link and posts the opposite. reconnect goes through the network
 * module's Wi-Fi manager and ends in one of these two. Every list is copy-on-write so the UI can
 * read while workers write, and state changes also go out through the inherited notifyMessage.
 */
package com.bririrex.app.sdk.bz.device.connect;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.db.DeviceDao;
import com.bririrex.app.sdk.bz.device.DeviceObserver;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.device.model.ParamMap;
import com.bririrex.app.sdk.bz.gps.model.GpsStatus;
import com.bririrex.app.sdk.bz.gps.service.TrackManager;
import com.bririrex.app.sdk.bz.network.wifi.WifiConnector;
import com.bririrex.app.sdk.bz.wifi.filter.WifiFilter;
import com.bririrex.app.sdk.cmd.CmdSender;
import com.bririrex.app.sdk.cmd.DevCmd;
import com.bririrex.app.sdk.msg.MsgManager;
import com.bririrex.app.sdk.transport.msg.RspMsg;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device manager (SdkContext.devMgr, deviceMgr, deviceManager and deviceService are this one
 * object): the cameras the phone knows and the current one, the camera commands (through
 * CmdSender), the connected/disconnected bookkeeping with its observers, and the SDK's message bus
 * for device events. {@link #cancelled} stops a Wi-Fi connect that is under way.
 */
public class DeviceManager extends MsgManager {
    /**
     * Codes passed to notifyMessage for a disconnect, a state read and a recording change;
     * receivers compare against these constants.
     */
    public static final int MSG_DEVICE_DISCONNECTED = 262145;
    public static final int MSG_DEVICE_STATE = 262152;
    public static final int MSG_RECORD_STATUS = 264449;

    /** Set to stop the Wi-Fi connect under way. */
    public static volatile boolean cancelled;

    /** The one observer that a screen puts here (beside the registered ones). */
    public volatile DeviceObserver devStateListener;
    /**
     * True from the start of reconnect until its Wi-Fi callback reports a result.
     */
    public volatile boolean isReconnecting;
    /** While set, a lost camera is not reported (a switch of its network is under way). */
    public volatile boolean ignoreDisconnect;
    /** The cameras bound to this phone (kept in the database). */
    public final List<CameraDevice> bindDevices = new CopyOnWriteArrayList<>();
    /**
     * handleConnected writes bound cameras through this, and loadBindDevices reads them back.
     */
    public final DeviceDao deviceDao = new DeviceDao();

    /**
     * Every camera seen in this process, with at most one per equals, which addDevice enforces.
     */
    private final List<CameraDevice> devices = new CopyOnWriteArrayList<>();
    /**
     * registerObserver keeps this free of duplicates. Copy-on-write lets an observer unregister
     * itself while the main thread is iterating.
     */
    private final List<DeviceObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Observer callbacks are posted here, so observers run on the main thread whichever thread
     * reported the change.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile, so a camera set on a worker thread is seen by the UI thread without locking.
     */
    private volatile CameraDevice currentDevice;

    public List<CameraDevice> getDeviceList() {
        // Returns the live list, not a copy; SdkContext hands it to the connection mode.
        return devices;
    }

    public CameraDevice getCurrentDevice() {
        return currentDevice;
    }

    public void setCurDevice(CameraDevice device) {
        currentDevice = device;
        // The connection mode holds the same camera, so both views of the current device agree,
        // and null clears both. Needs SdkContext.init to have created connectionMode.
        SdkContext.getInstance().connectionMode.currentDevice = device;
    }

    /** Adds a camera to the known ones (once; a known one is returned instead). */
    public CameraDevice addDevice(CameraDevice device) {
        // An equal camera already stored is returned in place of the argument, so callers must
        // carry on with the returned object.
        for (CameraDevice d : devices) {
            if (d.equals(device))
                return d;
        }
        devices.add(device);
        // Only a newcomer's BSSID reaches WifiFilter, because a duplicate has already returned
        // above.
        WifiFilter.add(device.bssid);
        // A bound newcomer joins bindDevices as well, and the contains check keeps it there only
        // once.
        if (device.binded && !bindDevices.contains(device))
            bindDevices.add(device);
        return device;
    }

    public CameraDevice getDevice(String uuid, String bssid) {
        for (CameraDevice d : devices) {
            // A non-empty uuid match wins. With no uuid, or no uuid match, the lookup falls back
            // to the BSSID.
            if (uuid != null && !uuid.isEmpty() && uuid.equals(d.uuid))
                return d;
        }
        return getDeviceByBssid(bssid);
    }

    public CameraDevice getDeviceByBssid(String bssid) {
        // A null BSSID finds nothing, rather than matching a camera whose BSSID is null.
        if (bssid == null)
            return null;
        for (CameraDevice d : devices) {
            // Case-insensitive, so a BSSID written in either case matches.
            if (bssid.equalsIgnoreCase(d.bssid))
                return d;
        }
        return null;
    }

    public CameraDevice getDeviceBySsid(String ssid) {
        if (ssid == null)
            return null;
        for (CameraDevice d : devices) {
            // SSIDs are compared exactly and case-sensitively.
            if (ssid.equals(d.ssid))
                return d;
        }
        return null;
    }

    /** The front camera of the current one's pair (the current one when it is alone). */
    public CameraDevice getMainDevice() {
        CameraDevice cur = currentDevice;
        if (cur == null)
            return null;
        // A rear camera gives its parent, a camera without a parent gives itself, and the result
        // is null when no camera is current.
        return cur.getParentDev() != null ? cur.getParentDev() : cur;
    }

    public void registerObserver(DeviceObserver observer) {
        // Null and repeats are ignored, so each observer gets one callback per event.
        if (observer != null && !observers.contains(observer))
            observers.add(observer);
    }

    public void unregisterObserver(DeviceObserver observer) {
        observers.remove(observer);
    }

    public boolean isAutoDownloadEnabled() {
        // Reads the download manager's settings, so it needs SdkContext.init to have created
        // downloadMgr.
        return SdkContext.getInstance().downloadMgr.config.autoDownloadOnWifi;
    }

    /**
     * The phone is on the camera's network: reads what the camera is (its device info and the
     * settings the screens show), marks it connected and tells the observers. Runs the commands on
     * a worker thread when called on the main thread.
     */
    public void handleConnected(final CameraDevice device) {
        // Commands wait on the camera, so a call on the main thread reruns on a new thread named
        // handle_connected and returns at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handleConnected(device);
                }
            }, "handle_connected").start();
            return;
        }
        Object info = CmdSender.data(CmdSender.sendCmd(device, DevCmd.DEV_GET_DEVINFO, null));
        // If the device-info command returns no JSON object, nothing changes and no observer is
        // told.
        if (!(info instanceof JSONObject))
            return;
        JSONObject o = (JSONObject) info;
        // Each opt call falls back to the current value, so fields missing from the reply stay as
        // they were.
        device.uuid = o.optString("uuid", device.uuid);
        device.name = o.optString("name", device.name);
        device.devModel = o.optString("model", device.devModel);
        device.version = o.optString("version", device.version);
        device.edogVersion = o.optString("edog_version", device.edogVersion);
        device.ssid = o.optString("ssid", device.ssid);
        device.bssid = o.optString("bssid", device.bssid);
        device.devApiType = o.optInt("api_type", device.devApiType);
        device.cameraType = o.optInt("camera_type", device.cameraType);
        device.defaultUser = o.optString("default_user", device.defaultUser);
        JSONArray caps = o.optJSONArray("capabilities");
        // Capabilities from the reply are appended to the device's existing collection; a missing
        // array adds none.
        for (int i = 0; caps != null && i < caps.length(); i++)
            device.capabilities.add(caps.optString(i));
        // True only when "super_download" is among the capabilities.
        device.supportSuperDownload = device.capabilities.contains("super_download");
        // A second command reads codec and resolution; a failed read leaves both as they were.
        Object params = CmdSender.data(queryParams(device, new String[]{"video_codec", "resolution"}));
        if (params instanceof JSONObject) {
            String codec = ((JSONObject) params).optString("video_codec");
            // "h265" maps to 1, "h264" to 2, and anything else, including a missing key, to 0.
            device.deviceParams.videoCodec = "h265".equals(codec) ? 1 : "h264".equals(codec) ? 2 : 0;
            device.deviceParams.resolution = ((JSONObject) params).optString("resolution", null);
        }
        // This also sends MSG_DEVICE_STATE, and possibly a GPS or recording message, before the
        // camera counts as connected.
        queryDeviceState(device);
        device.initialized = true;
        device.connected = true;
        // addDevice may return an older equal instance. From here on, that instance is the one
        // that is bound, saved and reported.
        final CameraDevice known = addDevice(device);
        // When an older instance is kept, only connected and uuid are copied onto it; the other
        // values read above stay on the argument.
        if (known != device) {
            known.connected = true;
            known.uuid = device.uuid;
        }
        // A camera the phone has connected to stays bound to it.
        if (!known.binded) {
            known.binded = true;
            bindDevices.add(known);
        }
        // The database row is written on every connect.
        deviceDao.update(known);
        // A reply without "associated" empties the camera's rear links.
        readAssociated(known, o.optJSONArray("associated"));
        // Only the first connected camera becomes current; a later connect leaves the choice as it
        // was.
        if (currentDevice == null)
            setCurDevice(known);
        // Observers get the kept instance on the main thread, after every step above has finished.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DeviceObserver o : observers)
                    o.onDeviceConnected(known);
                // Read once into a local so that a concurrent clear of the volatile field cannot
                // null it between the check and the call.
                DeviceObserver l = devStateListener;
                if (l != null)
                    l.onDeviceConnected(known);
            }
        });
    }

    /**
     * The rear cameras that the camera's device info names become its sub devices (a known one is
     * kept, read afresh); one it no longer names is no longer associated.
     */
    private void readAssociated(CameraDevice main, JSONArray list) {
        // The new list is built first, so the old links can be compared with it before they are
        // replaced.
        List<CameraDevice> subs = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject r = list.optJSONObject(i);
            // A rear camera takes the main camera's address here and its port below.
            CameraDevice sub = new CameraDevice(main.ipAddrStr);
            sub.uuid = r.optString("uuid");
            // When an existing sub device is equal, it is reused, so references held elsewhere
            // stay valid and receive the new values.
            for (CameraDevice d : main.associatedDevices) {
                if (sub.equals(d))
                    sub = d;
            }
            sub.port = main.port;
            sub.name = r.optString("name");
            sub.ssid = r.optString("ssid");
            sub.bssid = r.optString("bssid");
            // Model, version and API type come from the main camera, not from the reply.
            sub.devModel = main.devModel;
            sub.version = main.version;
            sub.devApiType = main.devApiType;
            JSONArray caps = r.optJSONArray("capabilities");
            for (int j = 0; caps != null && j < caps.length(); j++)
                sub.capabilities.add(caps.optString(j));
            sub.connected = true;
            sub.setParentDev(main);
            subs.add(sub);
        }
        // A sub device the reply no longer names loses its parent as well, so its getParentDev
        // returns null.
        for (CameraDevice d : main.associatedDevices) {
            if (!subs.contains(d))
                d.setParentDev(null);
        }
        // Cleared and refilled in place, so anyone holding the list sees the new set.
        main.associatedDevices.clear();
        main.associatedDevices.addAll(subs);
        // resetPlayDev runs whenever the play device is not among the new sub devices, which
        // includes the case where the reply names none.
        if (!subs.contains(main.getCurPlayDev()))
            main.resetPlayDev();
    }

    /** The camera is gone (its network lost or it stopped answering). */
    public void handleDisconnected(final CameraDevice device) {
        // Null and cameras already marked disconnected are ignored, so a repeated or late report
        // does nothing.
        if (device == null || !device.connected)
            return;
        device.connected = false;
        // The flag and the connection are cleared even while ignoreDisconnect is set; only the
        // notices below are held back.
        device.resetConnection();
        if (ignoreDisconnect)
            return;
        // The bus message goes out on the calling thread, while observers are posted to the main
        // thread.
        notifyMessage(MSG_DEVICE_DISCONNECTED, device);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DeviceObserver o : observers)
                    o.onDeviceDisconnected(device);
                DeviceObserver l = devStateListener;
                if (l != null)
                    l.onDeviceDisconnected(device);
            }
        });
    }

    /** Joins the camera's network again and reads it afresh. */
    public void reconnect(final CameraDevice device) {
        // Cleared in done, which both a pre-connect success and a connect result reach.
        isReconnecting = true;
        SdkContext.getInstance().networkMgr.wifiMgr.connectDevice(device, new com.bririrex.app.sdk.bz.network.ConnectCallback() {
            @Override
            public boolean onPreConn(boolean preConnRet, boolean isApConn) {
                // A successful pre-connect finishes the reconnect at once, and the same value goes
                // back to the Wi-Fi manager.
                if (preConnRet)
                    done(true);
                return preConnRet;
            }

            @Override
            public void onConnectResult(boolean connResult, boolean isApConn) {
                // The result chooses between a full read of the camera and the disconnected path.
                done(connResult);
            }

            @Override
            public boolean onConnecting() {
                return false;
            }

            // An exception code alone does not call done, so isReconnecting stays set until a
            // result callback arrives.
            @Override
            public void onException(int what) {
            }

            private void done(boolean ok) {
                isReconnecting = false;
                // handleConnected moves itself off the main thread if this callback arrives there.
                if (ok)
                    handleConnected(device);
                else
                    handleDisconnected(device);
            }
        });
    }

    /**
     * Reads the camera's state (recording, card, 4G data) into it; tells MSG_DEVICE_STATE. A change
     * of its GPS state goes to the track manager (720897).
     */
    public RspMsg queryDeviceState(CameraDevice device) {
        // The reply is returned as is, so callers can check it even when nothing was read.
        RspMsg rsp = CmdSender.sendCmd(device, DevCmd.DEV_GET_STATE, null);
        Object data = CmdSender.data(rsp);
        if (data instanceof JSONObject) {
            JSONObject o = (JSONObject) data;
            boolean recording = o.optBoolean("recording");
            // Compared before the overwrite, so the recording message goes out only on a real
            // change.
            boolean changed = recording != device.recordStatus.isRecording;
            device.recordStatus.isRecording = recording;
            // Missing storage fields read as 0 or false.
            device.storage.totalSize = o.optLong("storage_total");
            device.storage.freeSize = o.optLong("storage_free");
            device.storage.formatting = o.optBoolean("formatting");
            device.spareFlow = o.optString("spare_flow", device.spareFlow);
            TrackManager trackMgr = SdkContext.getInstance().trackMgr;
            int gps = o.optInt("gps_status");
            // A new GpsStatus is sent only when the number differs; a missing key counts as 0.
            if (gps != trackMgr.gpsStatus.status) {
                trackMgr.gpsStatus = new GpsStatus(gps);
                trackMgr.notifyMessage(720897, trackMgr.gpsStatus);
            }
            // Sent on every read that yields a JSON object. The recording message, carrying the
            // new value, follows only when the flag flipped.
            notifyMessage(MSG_DEVICE_STATE, device);
            if (changed)
                notifyMessage(MSG_RECORD_STATUS, recording);
        }
        return rsp;
    }

    /** The camera's values of these settings; a JsonRspMsg whose data is {key: value, ...}. */
    public RspMsg queryParams(CameraDevice device, String[] keys) {
        JSONObject body = new JSONObject();
        try {
            // The body is e.g. {"keys":["video_codec","resolution"]}. A failed put returns a reply
            // built with -1, and nothing is sent.
            body.put("keys", new JSONArray(java.util.Arrays.asList(keys)));
        } catch (Exception e) {
            return new RspMsg(-1);
        }
        return CmdSender.sendCmd(device, DevCmd.DEV_GET_PARAMS, body);
    }

    public RspMsg setParams(CameraDevice device, ParamMap params) {
        JSONObject body = new JSONObject();
        try {
            // String settings go in first and integer ones after, so a key present in both maps
            // ends up with the integer value.
            for (Map.Entry<String, String> e : params.stringParams.entrySet())
                body.put(e.getKey(), e.getValue());
            for (Map.Entry<String, Integer> e : params.intParams.entrySet())
                body.put(e.getKey(), e.getValue());
        } catch (Exception e) {
            return new RspMsg(-1);
        }
        return CmdSender.sendCmd(device, DevCmd.DEV_SET_PARAMS, body);
    }

    /** "1" records on power-up, "0" does not. */
    public RspMsg setAutoRecord(CameraDevice device, String onOff) {
        JSONObject body = new JSONObject();
        try {
            body.put("value", onOff);
        } catch (Exception e) {
            return new RspMsg(-1);
        }
        RspMsg rsp = CmdSender.sendCmd(device, DevCmd.DEV_SET_AUTO_RECORD, body);
        // The local flag changes only when the camera answers with faultNo 0, so a rejected
        // command leaves it as it was.
        if (rsp.faultNo == 0)
            device.deviceParams.autoRecord = "1".equals(onOff);
        return rsp;
    }

    public RspMsg formatStorage(CameraDevice device) {
        return CmdSender.sendCmd(device, DevCmd.DEV_FORMAT_STORAGE, null);
    }

    /** Ends the pairing of this camera with its front/rear partner (on the camera and here). */
    public boolean unbindAssociation(CameraDevice device) {
        // The camera has to accept first; on any non-zero faultNo nothing local changes and the
        // method returns false.
        if (CmdSender.sendCmd(device, DevCmd.DEV_UNBIND_ASSOCIATION, null).faultNo != 0)
            return false;
        // The link is cut on both sides: the parent's list drops the device and the device forgets
        // its parent.
        CameraDevice parent = device.getParentDev();
        if (parent != null)
            parent.associatedDevices.remove(device);
        device.setParentDev(null);
        return true;
    }

    public RspMsg setSuperDownloadEnable(CameraDevice device, boolean enable) {
        JSONObject body = new JSONObject();
        try {
            body.put("enable", enable);
        } catch (Exception e) {
            return new RspMsg(-1);
        }
        return CmdSender.sendCmd(device, DevCmd.DEV_SET_SUPER_DOWNLOAD, body);
    }

    /** Asks the camera to start its live stream (its rear camera's for a rear device, as CmdSender marks it). */
    public RspMsg prepareStream(CameraDevice device) {
        return CmdSender.sendCmd(device, DevCmd.DEV_PREPARE_STREAM, null);
    }

    /** Reads where the camera streams (its URL and whether it is a plain TCP stream). */
    public RspMsg queryStreamParam(CameraDevice device) {
        RspMsg rsp = CmdSender.sendCmd(device, DevCmd.DEV_GET_STREAM_PARAM, null);
        Object data = CmdSender.data(rsp);
        if (data instanceof JSONObject) {
            // A missing url gives null and a missing tcp gives false, while a missing resolution
            // keeps the previous value.
            device.liveUrl = ((JSONObject) data).optString("url", null);
            device.useTcp = ((JSONObject) data).optBoolean("tcp");
            device.deviceParams.resolution = ((JSONObject) data).optString("resolution", device.deviceParams.resolution);
        }
        return rsp;
    }

    /** Reads the bound cameras from the database into the known ones; the bound ones. */
    public List<CameraDevice> loadBindDevices() {
        // Each stored camera is merged through addDevice, and whichever instance is kept gets
        // marked bound, so a camera already in memory is not duplicated.
        for (CameraDevice d : deviceDao.queryAll())
            addDevice(d).binded = true;
        // A second pass adds known cameras that are flagged bound but not yet in bindDevices.
        for (CameraDevice d : devices) {
            if (d.binded && !bindDevices.contains(d))
                bindDevices.add(d);
        }
        // Returns a copy, so callers cannot change bindDevices through it.
        return new ArrayList<>(bindDevices);
    }

    /**
     * The camera whose Wi-Fi the phone is on: the one at the camera address that reports the BSSID
     * of the phone's current Wi-Fi.
     */
    public List<CameraDevice> searchDevices() {
        List<CameraDevice> found = new ArrayList<>();
        // Needs SdkContext.init to have set the context.
        WifiManager wifi = (WifiManager) SdkContext.getInstance().context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo current = wifi.getConnectionInfo();
        String currentBssid = current == null ? null : WifiConnector.unquote(current.getBSSID());
        // With no BSSID or no Wi-Fi link the list comes back empty, and no command is sent.
        if (currentBssid == null || !SdkContext.getInstance().networkMgr.wifiMgr.isWifiConnected())
            return found;
        // A probe device at the default address asks whatever answers there for its info.
        CameraDevice dev = new CameraDevice(CameraDevice.DEFAULT_IP);
        Object info = CmdSender.data(CmdSender.sendCmd(dev, DevCmd.DEV_GET_DEVINFO, null));
        if (info instanceof JSONObject) {
            JSONObject o = (JSONObject) info;
            dev.uuid = o.optString("uuid");
            dev.name = o.optString("name");
            dev.ssid = o.optString("ssid");
            dev.bssid = o.optString("bssid");
            dev.devModel = o.optString("model");
            // A camera that reports a different BSSID, compared ignoring case, is not the network
            // the phone is on, so the list stays empty.
            if (!currentBssid.equalsIgnoreCase(dev.bssid))
                return found;
            // A camera already known by uuid or BSSID is returned instead of the probe; the probe
            // itself is never added to the known list.
            CameraDevice known = getDevice(dev.uuid, dev.bssid);
            found.add(known != null ? known : dev);
        }
        return found;
    }
}
