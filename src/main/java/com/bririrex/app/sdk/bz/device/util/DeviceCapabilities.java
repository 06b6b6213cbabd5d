/*
 * Static checks on a camera's capability strings. Every check returns false for a null device, or
 * when there is no current device.
 */
package com.bririrex.app.sdk.bz.device.util;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;

/** What a camera can do, from the capabilities its device info lists. */
public final class DeviceCapabilities {
    /**
     * Static helpers only; the class is never instantiated.
     */
    private DeviceCapabilities() {
    }

    public static boolean supportRecordStatus(CameraDevice dev) {
        return dev != null && dev.capabilities.contains("record_status");
    }

    /** The camera draws a safety frame (lane guide) over its picture. */
    public static boolean isSafetyFrame(CameraDevice dev) {
        return dev != null && dev.capabilities.contains("safety_frame");
    }

    /** The current camera keeps a default user (the phone it records for). */
    public static boolean isSupportDefaultUser() {
        // Takes the device from SdkContext's device manager instead of a parameter.
        CameraDevice dev = SdkContext.getInstance().devMgr.getCurrentDevice();
        return dev != null && dev.capabilities.contains("default_user");
    }
}
