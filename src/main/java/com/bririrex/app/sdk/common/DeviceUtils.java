/*
 * Static helpers that classify a camera and space out its codec switches. canSwitchFrequency and
 * saveSwitchTime share one stored timestamp in PreferenceStore: a caller checks canSwitchFrequency
 * before switching and calls saveSwitchTime after. The check applies only to cameras that
 * isNeedRecordSwitchTime picks out.
 */
package com.bririrex.app.sdk.common;

import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.prefs.PreferenceStore;

/** What a camera is, told from its model, SSID and type. */
public final class DeviceUtils {
    /** The SSID of a camera's own Wi-Fi starts with this. */
    public static final String DEVICE_SSID_PREFIX = "DVR_";
    /** The shortest time between two codec switches of a camera. */
    public static final long SWITCH_INTERVAL = 60 * 1000;
    /**
     * The "_taglong" suffix follows PreferenceStore's key convention; the value is written as a
     * long and read back as one.
     */
    private static final String KEY_SWITCH_TIME = "codec_switch_time_taglong";

    private DeviceUtils() {
    }

    public static boolean isDeviceSsid(String ssid) {
        return ssid != null && ssid.startsWith(DEVICE_SSID_PREFIX);
    }

    public static String getModelName(CameraDevice dev) {
        return dev == null || dev.devModel == null ? "" : dev.devModel;
    }

    /** 1: a sport camera (its data is the sensor file, not the GPS track); 0 otherwise. */
    public static int getDeviceKind(int cameraType) {
        // Only type 1 maps to 1; every other value, negatives included, maps to 0.
        return cameraType == 1 ? 1 : 0;
    }

    /** The camera may switch its codec now (not within SWITCH_INTERVAL of the last switch). */
    public static boolean canSwitchFrequency(CameraDevice dev) {
        if (!isNeedRecordSwitchTime(dev))
            return true;
        // With no saved time, the default 0 makes the gap huge, so the first switch is allowed.
        // Example: saved at 100000 and now 130000 gives a gap of 30000, below 60000, so false. At
        // 160000 the gap equals SWITCH_INTERVAL and the switch is allowed.
        long last = (Long) PreferenceStore.get(KEY_SWITCH_TIME, 0L);
        return System.currentTimeMillis() - last >= SWITCH_INTERVAL;
    }

    /** The camera restarts its recording on a codec switch, so switches are spaced out. */
    public static boolean isNeedRecordSwitchTime(CameraDevice dev) {
        // A null device gives false, which canSwitchFrequency turns into true, so no spacing
        // applies.
        return dev != null && !dev.capabilities.contains("codec_switch_free");
    }

    public static void saveSwitchTime(long time) {
        PreferenceStore.put(KEY_SWITCH_TIME, time);
    }
}
