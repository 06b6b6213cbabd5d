package com.bririrex.app.sdk;

import android.content.Context;

import com.bririrex.app.sdk.provider.DbManager;

/**
 * Minimal holder written by the base area so that its utilities and DAOs compile (context,
 * dbManager); the dev area's SdkContext (with the managers) replaces it.
 */
public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();

    public Context context;
    public DbManager dbManager;

    public static SdkContext getInstance() {
        return INSTANCE;
    }
}
