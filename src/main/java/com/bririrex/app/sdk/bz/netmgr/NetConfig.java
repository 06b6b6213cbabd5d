/*
 * One static, mutable flag, false by default and shared by the whole process.
 */
package com.bririrex.app.sdk.bz.netmgr;

/**
 * How the phone reaches the camera: in remote mode through the cloud (a 4G camera), otherwise on
 * the camera's own Wi-Fi.
 */
public class NetConfig {
    public static boolean isRemoteMode = false;
}
