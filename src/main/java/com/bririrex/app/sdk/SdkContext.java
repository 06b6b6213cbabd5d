package com.bririrex.app.sdk;

import android.content.Context;

/**
 * Minimal holder written by the base area so that its utilities compile; the dev area's SdkContext
 * (with the managers) replaces it.
 */
public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();

    public Context context;

    public static SdkContext getInstance() {
        return INSTANCE;
    }
}
