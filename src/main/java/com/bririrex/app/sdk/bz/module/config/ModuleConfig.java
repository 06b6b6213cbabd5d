/*
 * Only logs the app's package name through VLog; it holds no state and sets nothing.
 */
package com.bririrex.app.sdk.bz.module.config;

import android.content.Context;

import com.bririrex.app.sdk.utils.VLog;

/** Start of the module's configuration: the dash-cam module is this app's one module, configured by GlobalConfig. */
public class ModuleConfig {

    public static void init(Context context) {
        VLog.i("ModuleConfig", "dash-cam module in " + context.getPackageName());
    }
}
