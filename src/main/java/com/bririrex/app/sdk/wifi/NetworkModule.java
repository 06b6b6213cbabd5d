/*
 * Plain holder through which SDK code reaches the Wi-Fi manager.
 */
package com.bririrex.app.sdk.wifi;

/** The SDK's network part (SdkContext.networkMgr / networkModule): the Wi-Fi manager. */
public class NetworkModule {
    public WifiNetworkManager wifiMgr;
}
