package com.bririrex.app.sdk.bz.device.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "vdev" of VYProvider, under the path "device". */
public class DeviceContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "device");
}
