/*
 * Defines only the content URI; its path devuuid differs from the table name uuid.
 */
package com.bririrex.app.sdk.bz.uuid.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "uuid" of VYProvider, under the path "devuuid". */
public class DeviceUUIDContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "devuuid");
}
