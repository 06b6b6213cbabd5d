/*
 * Holds everything the SDK knows about one camera: how to reach it (ip, port, Wi-Fi), what it is
 * and can do (model, capabilities, params), and its live state (connection, storage, recording,
 * sharing). A pair of cameras is linked two ways: a rear camera points to its front camera through
 * parentDev, and the front camera lists the others in associatedDevices. curPlayDev picks which
 * camera of the pair plays. Its media URLs come from the ip and ports here through
 * DeviceConnection. Identity, used by equals, is the uuid when both sides have one, otherwise the
 * bssid.
 */
package com.bririrex.app.sdk.bz.device.model;

import android.text.TextUtils;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.share.model.ShareStatus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One dash-cam: how the phone reaches it (its Wi-Fi and address), what it is (from its device
 * info), its settings, state and the cameras associated with it (a rear camera is a sub device
 * whose parent is the front one).
 */
public class CameraDevice {
    /** The camera's address on its own Wi-Fi (setting dashcam.host, default this machine). */
    public static final String DEFAULT_IP = System.getProperty("dashcam.host", "127.0.0.1");
    /** The port of the camera's command/file server (setting dashcam.port). */
    public static final int DEFAULT_PORT = Integer.getInteger("dashcam.port", 18091);
    /** The port of the camera's live stream (setting dashcam.stream.port). */
    public static final int DEFAULT_STREAM_PORT = Integer.getInteger("dashcam.stream.port", DEFAULT_PORT + 1);

    /**
     * Preferred identity in equals; DownloadManager also keys its downloaders by this value, and
     * DeviceDownloader matches queue items against it.
     */
    public String uuid;
    /** The cloud id of a shared camera. */
    public String id;
    public String name;
    public String bssid;
    public String ssid;
    public String password;
    /**
     * Read by getLiveUrl and DeviceConnection.getFileUrl to build the camera's URLs.
     */
    public String ipAddrStr = DEFAULT_IP;
    /**
     * Used only for file URLs; the fallback live URL uses the static DEFAULT_STREAM_PORT instead.
     */
    public int port = DEFAULT_PORT;
    public String thirdSsid;
    public String thirdBssid;
    public String thirdPassword;
    public String defaultUser;
    public String spareFlow;
    public String devModel;
    public String version;
    /** The version of the camera's e-dog (speed camera) data. */
    public String edogVersion;
    public String liveUrl;
    /** The camera's sport-record file (read by SportHandlerMgr.initPreviewData). */
    public String sportFileName;
    /** 0 direct Wi-Fi, 1 through the car's box. */
    public int connectMode;
    /** 2: no camera access point, any network will do. */
    public int connectType;
    /** 1: the phone's original Wi-Fi comes back by itself after leaving the camera's. */
    public int wifiMode;
    public int devApiType;
    public int cameraType;
    public boolean connected;
    public boolean switching;
    public boolean pendingRelease;
    public boolean needScan;
    public boolean initialized;
    public boolean supportSuperDownload;
    public boolean binded;
    public boolean shared;
    public boolean useTcp;
    /** What the camera says it can do (its device info's "capabilities"). */
    public Set<String> capabilities = new HashSet<>();
    public DeviceParams deviceParams = new DeviceParams();
    public StorageInfo storage = new StorageInfo();
    public RecordStatus recordStatus = new RecordStatus();
    public ShareStatus shareStatus = new ShareStatus();
    /**
     * A copy-on-write list: iterators see a snapshot, so it can be walked while another thread
     * adds or removes cameras.
     */
    public List<CameraDevice> associatedDevices = new CopyOnWriteArrayList<>();
    private final Settings settings = new Settings();
    /**
     * Holds a reference back to this device; resetConnection replaces it with a fresh one whose
     * playMode is 0 again.
     */
    private DeviceConnection connection = new DeviceConnection(this);
    /**
     * Non-null exactly when this is the sub (rear) camera of a pair; isSubDevice and isPostCamDev
     * both test it.
     */
    private CameraDevice parentDev;
    /**
     * Null means this device itself plays; getCurPlayDev hides the null from callers.
     */
    private CameraDevice curPlayDev;

    /** How often per second the camera's sensor data refreshes during playback. */
    public static class Settings {
        public int refreshCountPrimary;
        public int refreshCountSecondary;
    }

    public CameraDevice() {
    }

    public CameraDevice(String ip) {
        this.ipAddrStr = ip;
    }

    public Settings getSettings() {
        return settings;
    }

    public DeviceConnection getConnection() {
        return connection;
    }

    /**
     * Also clears liveUrl, so the next getLiveUrl builds the default RTSP address from ipAddrStr
     * again.
     */
    public void resetConnection() {
        connection = new DeviceConnection(this);
        liveUrl = null;
    }

    public String getLiveUrl() {
        if (!TextUtils.isEmpty(liveUrl))
            return liveUrl;
        return "rtsp://" + ipAddrStr + ":" + DEFAULT_STREAM_PORT + "/live";
    }

    public boolean isUseTcp() {
        return useTcp;
    }

    public boolean isSupportMp4() {
        return capabilities.contains("mp4");
    }

    /**
     * Falls back to ssid when name is null or empty, so an unnamed camera shows its Wi-Fi name.
     */
    public String getShowName() {
        return TextUtils.isEmpty(name) ? ssid : name;
    }

    public CameraDevice getParentDev() {
        return parentDev;
    }

    public void setParentDev(CameraDevice parent) {
        this.parentDev = parent;
    }

    public boolean isSubDevice() {
        return parentDev != null;
    }

    /**
     * True for either side of a pair: a sub camera has a parent, and a main camera has a non-empty
     * list.
     */
    public boolean isAssociated() {
        return parentDev != null || !associatedDevices.isEmpty();
    }

    public boolean isMultiCam() {
        return isAssociated();
    }

    public boolean supportSubPreview() {
        return capabilities.contains("sub_preview");
    }

    public boolean isSupportDoubleCamera() {
        return capabilities.contains("double_camera");
    }

    /** The other camera of an associated pair. */
    public CameraDevice getAssociatedDev() {
        // A sub camera returns its parent. A main camera returns the first associated camera, or
        // null when it has none.
        if (parentDev != null)
            return parentDev;
        return associatedDevices.isEmpty() ? null : associatedDevices.get(0);
    }

    /** A rear camera (the sub device of a pair). */
    public boolean isPostCamDev() {
        return parentDev != null;
    }

    /** Front and rear camera each on a Wi-Fi of their own. */
    public boolean isDoubleMac() {
        CameraDevice other = getAssociatedDev();
        // Example: a front camera with bssid A and a rear camera with bssid B gives true. If both
        // share bssid A, or the other camera's bssid is null, the result is false.
        return other != null && other.bssid != null && !other.bssid.equals(bssid);
    }

    /** The camera of a pair that plays now (the device itself until another is chosen). */
    public CameraDevice getCurPlayDev() {
        return curPlayDev == null ? this : curPlayDev;
    }

    public void setCurPlayDev(CameraDevice dev) {
        this.curPlayDev = dev;
    }

    public void resetPlayDev() {
        curPlayDev = null;
    }

    public boolean isDirectConnect() {
        return connectMode == 0;
    }

    public boolean isBindedDevice() {
        return binded;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean isShareOwner() {
        return !shared;
    }

    /** This phone is the camera's default user. */
    public boolean isDefaultUser() {
        // A null defaultUser is never the default user. Otherwise it must equal the phone id from
        // SdkContext's connection mode exactly.
        return defaultUser != null && defaultUser.equals(SdkContext.getInstance().connectionMode.getPhoneId());
    }

    public boolean is2KPlus() {
        // Index 1 of each quality array holds the resolution; a non-empty value means the camera
        // offers that quality.
        return !TextUtils.isEmpty(deviceParams.q1600[1]);
    }

    public boolean is2K() {
        return !TextUtils.isEmpty(deviceParams.q1440[1]);
    }

    public boolean is1296P() {
        return !TextUtils.isEmpty(deviceParams.q1296[1]);
    }

    public boolean isDdpDevice() {
        return !capabilities.contains("third_party");
    }

    public boolean isG4Device() {
        return capabilities.contains("4g");
    }

    /** A 4G camera's remaining data, as its last state reported it. */
    public void refreshFlow() {
        // Only clears spareFlow, setting it to an empty string, when the camera lacks the "4g"
        // capability; a 4G camera's value is left as it was.
        if (!isG4Device())
            spareFlow = "";
    }

    /**
     * Copies identity and connection fields only. capabilities, params, storage, record and share
     * status, associations, play device and connection are fresh in the copy, and liveUrl and the
     * cloud id's state flags other than needScan and binded are not carried over.
     */
    public CameraDevice copy() {
        CameraDevice c = new CameraDevice(ipAddrStr);
        c.uuid = uuid;
        c.id = id;
        c.name = name;
        c.bssid = bssid;
        c.ssid = ssid;
        c.password = password;
        c.port = port;
        c.connectMode = connectMode;
        c.connectType = connectType;
        c.wifiMode = wifiMode;
        c.needScan = needScan;
        c.devModel = devModel;
        c.binded = binded;
        return c;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof CameraDevice))
            return false;
        CameraDevice d = (CameraDevice) o;
        // The uuid decides only when both sides have a non-empty one. Otherwise the bssids are
        // compared ignoring case, so a camera with a null bssid equals only itself.
        if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(d.uuid))
            return uuid.equals(d.uuid);
        return bssid != null && bssid.equalsIgnoreCase(d.bssid);
    }

    @Override
    public int hashCode() {
        // equals matches by uuid or by bssid, so no field can key the hash.
        return 1;
    }

    @Override
    public String toString() {
        return "CameraDevice{uuid=" + uuid + ", name=" + name + ", ssid=" + ssid + ", bssid=" + bssid
                + ", ip=" + ipAddrStr + ":" + port + ", connected=" + connected + "}";
    }
}
