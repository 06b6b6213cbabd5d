/*
 * Names the settings table: its content URI, table name, and the column names ConfigDao uses,
 * where each setting is one key/value row held as text.
 */
package com.bririrex.app.sdk.bz.sysconfig.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "vconfig" of VYProvider, under the path "vconfig". */
public class SysConfigContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "vconfig");
    public static final String TABLE = "vconfig";
    public static final String ID = "_id";
    public static final String KEY = "config_key";
    public static final String VALUE = "config_value";
}
