/*
 * Names the authorisation table: its content URI, table name and the columns AuthorityDao reads
 * and writes. The URI path keeps its mixed case, while the table name is lower case.
 */
package com.bririrex.app.sdk.bz.vod.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "devuserauthoritymodel" of VYProvider, under the path "DevUserAuthorityModel". */
public class DevUserAuthorityModelContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "DevUserAuthorityModel");
    public static final String TABLE = "devuserauthoritymodel";
    public static final String ID = "_id";
    public static final String DEVICE_UUID = "device_uuid";
    public static final String SERVER_USER_ID = "server_user_id";
    public static final String NICK_NAME = "nick_name";
}
