package com.bririrex.app.sdk.config;

import com.bririrex.app.sdk.wifi.AppConfig;

/** The SDK's configuration (SdkContext.config). */
public class SdkConfig {
    public final AppConfig appConfig = new AppConfig();
}
