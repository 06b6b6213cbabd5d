/*
 * Process-wide static switch that stays true until something sets it false.
 */
package com.bririrex.app.sdk.sync;

/** Whether the module syncs with its cloud; GlobalConfig.init turns it off for some brands. */
public class SyncConfig {
    public static boolean enabled = true;
}
