package com.bririrex.app.sdk.bz.module.config;

import android.content.Context;

import com.bririrex.app.sdk.SdkContext;

/** Start of the module's configuration: the module keeps the application context. */
public class ModuleConfig {

    public static void init(Context context) {
        if (SdkContext.getInstance().context == null) {
            SdkContext.getInstance().context = context.getApplicationContext();
        }
    }
}
