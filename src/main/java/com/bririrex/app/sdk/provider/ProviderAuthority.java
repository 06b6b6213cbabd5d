/*
 * Holds the content URI that uses the same authority VYProvider registers, and picks a
 * file-provider authority string from GlobalConfig.appType, logging the chosen value before
 * returning it.
 */
package com.bririrex.app.sdk.provider;

import android.net.Uri;

import com.bririrex.app.sdk.GlobalConfig;
import com.bririrex.app.sdk.utils.VLog;

public class ProviderAuthority{
    public static final Uri contentUri = Uri.parse("content://com.jac_app.apps.camera.c05");

    public static String getFileProviderAuthority() {
        // Default result, kept when appType matches none of the five branches.
        String photo_rui = "com.quarero.jac.superapp.fileProvider";
        if (GlobalConfig.appType == GlobalConfig.AppType.Custom_jac_app) {
            photo_rui = "com.quarero.jac.superapp.fileProvider";
        } else if (GlobalConfig.appType == GlobalConfig.AppType.Custom_ami_app) {
            photo_rui = "com.ym.ecpark.obd.fileProvider";
        } else if (GlobalConfig.appType == GlobalConfig.AppType.Custom_tuhu_app) {
            photo_rui = "cn.TuHu.android.fileProvider";
        } else if (GlobalConfig.appType == GlobalConfig.AppType.Custom_suning_app) {
            photo_rui = "com.suning.driverecorder.fileProvider";
        } else if (GlobalConfig.appType == GlobalConfig.AppType.Custom_sdk_app) {
            // Built from GlobalConfig.appPackage on each call; for example an appPackage of "a.b"
            // yields "a.b.fileProvider".
            photo_rui = GlobalConfig.appPackage + ".fileProvider";
        }
        VLog.v("VYDdpContract", "photo_rui:" + photo_rui);
        return photo_rui;
    }
}
