/*
 * Static helpers that turn a camera's Wi-Fi name and model into what the screens show.
 */
package com.bririrex.app.sdk.constant;

import com.bririrex.app.sdk.bz.device.model.CameraDevice;

/**
 * What the screens show of a camera's model and Wi-Fi.
 */
public class VerConstant {
    /** A one-lens model: no choice of video (display) mode. */
    public static final int MODEL_SINGLE_LENS = 1;
    /** Model names of one-lens cameras end so. */
    private static final String SINGLE_LENS_SUFFIX = "-S";

    /** The Wi-Fi name as shown: without the quotes the system keeps around it. */
    public static String getShowWifiName(String ssid, CameraDevice device) {
        if (ssid == null)
            return "";
        // The length check keeps a lone quote from being cut into an invalid range. The system's
        // quoted form of DVR_1 becomes DVR_1, while an unquoted name or a single quote comes back
        // unchanged.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\""))
            return ssid.substring(1, ssid.length() - 1);
        return ssid;
    }

    /** {@link #MODEL_SINGLE_LENS} for a one-lens model, 0 for any other. */
    public static int getModelType(String devModel) {
        // The suffix test ignores case: "X9-s" and "X9-S" both give 1, and null gives 0.
        return devModel != null && devModel.toUpperCase().endsWith(SINGLE_LENS_SUFFIX) ? MODEL_SINGLE_LENS : 0;
    }
}
