/*
 * Derives the low-space warning from the current camera's stored free and total sizes; any other
 * warning code, or no current camera, gives false.
 */
package com.bririrex.app.sdk.bz.storage;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.device.model.StorageInfo;

/**
 * The warnings about the current camera's card, from its last reported state.
 */
public class StorageManager {
    /** The card is almost full (less than a tenth is free). */
    public static final int WARNING_LOW_SPACE = 1281;

    public boolean hasWarning(int warning) {
        CameraDevice dev = SdkContext.getInstance().devMgr.getCurrentDevice();
        if (warning != WARNING_LOW_SPACE || dev == null)
            return false;
        StorageInfo s = dev.storage;
        // A total of 0 means no size is known, so there is no warning. Example: total 32000 and
        // free 3000 gives 30000 < 32000, a warning; free 3200 gives 32000, no warning.
        return s.totalSize > 0 && s.freeSize * 10 < s.totalSize;
    }
}
