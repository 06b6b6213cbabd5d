/*
 * Reads and writes authorisation rows through the given ContentResolver. save clears the camera's
 * old row before inserting, so rows written through save stay one per camera, and query finds the
 * one saved last.
 */
package com.bririrex.app.sdk.bz.vod.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.bririrex.app.sdk.bz.vod.model.DevUserAuthorityModel;

/** The user each cloud camera is authorised to (table devuserauthoritymodel, through VYProvider): one row a camera. */
public class AuthorityDao {
    private final ContentResolver resolver;

    public AuthorityDao(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /** Keeps the model as the camera's one authorisation, replacing an earlier one. */
    public void save(DevUserAuthorityModel model) {
        // Deleting first is what keeps one row per camera; without it, repeated saves would pile
        // up rows and query would return whichever row came first.
        delete(model.deviceUuid);
        ContentValues values = new ContentValues();
        values.put(DevUserAuthorityModelContract.DEVICE_UUID, model.deviceUuid);
        values.put(DevUserAuthorityModelContract.SERVER_USER_ID, model.serverUserId);
        values.put(DevUserAuthorityModelContract.NICK_NAME, model.nickName);
        resolver.insert(DevUserAuthorityModelContract.CONTENT_URI, values);
    }

    /** The camera's authorisation, or null when it has none. */
    public DevUserAuthorityModel query(String deviceUuid) {
        // Returns null when no row matches or the provider returns no cursor; the cursor is closed
        // in every case.
        Cursor c = resolver.query(DevUserAuthorityModelContract.CONTENT_URI, null,
                DevUserAuthorityModelContract.DEVICE_UUID + "=?", new String[]{deviceUuid}, null);
        if (c == null) {
            return null;
        }
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            // The uuid comes from the argument rather than the row, since the selection already
            // matched it.
            return new DevUserAuthorityModel(deviceUuid,
                    c.getString(c.getColumnIndexOrThrow(DevUserAuthorityModelContract.SERVER_USER_ID)),
                    c.getString(c.getColumnIndexOrThrow(DevUserAuthorityModelContract.NICK_NAME)));
        } finally {
            c.close();
        }
    }

    public void delete(String deviceUuid) {
        resolver.delete(DevUserAuthorityModelContract.CONTENT_URI,
                DevUserAuthorityModelContract.DEVICE_UUID + "=?", new String[]{deviceUuid});
    }
}
