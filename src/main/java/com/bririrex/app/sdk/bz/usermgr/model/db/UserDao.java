/*
 * Defines the user table's content URI, table name and columns; UserManager selects on IS_LOGON
 * equal to 1 and reads SERVER_USER_ID and NICK_NAME.
 */
package com.bririrex.app.sdk.bz.usermgr.model.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "user" of VYProvider, under the path "user". */
public class UserDao {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "user");
    public static final String TABLE = "user";
    public static final String ID = "_id";
    public static final String SERVER_USER_ID = "server_user_id";
    public static final String NICK_NAME = "nick_name";
    public static final String IS_LOGON = "is_logon";
}
