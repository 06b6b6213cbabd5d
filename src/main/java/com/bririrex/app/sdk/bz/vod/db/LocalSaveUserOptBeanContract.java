/*
 * Names the table of stored user operations: its content URI, table name and the columns
 * UserOptDao uses, where SYNCED holds 1 or 0 and queries sort by ID.
 */
package com.bririrex.app.sdk.bz.vod.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "localsaveuseroptbean" of VYProvider, under the path "LocalSaveUserOptBean". */
public class LocalSaveUserOptBeanContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "LocalSaveUserOptBean");
    public static final String TABLE = "localsaveuseroptbean";
    public static final String ID = "_id";
    public static final String SERVER_USER_ID = "server_user_id";
    public static final String DEVICE_UUID = "device_uuid";
    public static final String OPT = "opt";
    public static final String SYNCED = "synced";
}
