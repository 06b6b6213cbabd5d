/*
 * Stores the download config as text rows in the vconfig table, keyed by name; save writes the
 * rows, and load fills an existing config from what was written.
 */
package com.bririrex.app.sdk.bz.sysconfig.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.download.manager.DownloadManager;

/** The download settings in the database (table vconfig, one key/value row a setting, through VYProvider). */
public class ConfigDao {
    /**
     * Key of the only setting stored; its value is written as "true" or "false".
     */
    private static final String AUTO_DOWNLOAD_ON_WIFI = "auto_download_on_wifi";

    /**
     * Looked up on each use from the SDK's context, so SdkContext must be set up before any call.
     */
    private static ContentResolver resolver() {
        return SdkContext.getInstance().context.getContentResolver();
    }

    public void save(DownloadManager.DownloadConfig config) {
        ContentValues values = new ContentValues();
        values.put(SysConfigContract.KEY, AUTO_DOWNLOAD_ON_WIFI);
        values.put(SysConfigContract.VALUE, String.valueOf(config.autoDownloadOnWifi));
        // Update first and insert only when no row matched, so the key keeps a single row instead
        // of gaining a new one per save.
        if (resolver().update(SysConfigContract.CONTENT_URI, values, SysConfigContract.KEY + "=?",
                new String[]{AUTO_DOWNLOAD_ON_WIFI}) == 0) {
            resolver().insert(SysConfigContract.CONTENT_URI, values);
        }
    }

    /** The config with the stored settings (a setting never saved keeps its value). */
    public DownloadManager.DownloadConfig load(DownloadManager.DownloadConfig config) {
        Cursor c = resolver().query(SysConfigContract.CONTENT_URI, null, SysConfigContract.KEY + "=?",
                new String[]{AUTO_DOWNLOAD_ON_WIFI}, null);
        // A null cursor leaves the passed config untouched and returns it as is.
        if (c == null) {
            return config;
        }
        try {
            if (c.moveToFirst()) {
                // parseBoolean gives true only for "true" in any case; any other stored text turns
                // the setting off.
                config.autoDownloadOnWifi = Boolean.parseBoolean(c.getString(c.getColumnIndexOrThrow(SysConfigContract.VALUE)));
            }
        } finally {
            c.close();
        }
        return config;
    }
}
