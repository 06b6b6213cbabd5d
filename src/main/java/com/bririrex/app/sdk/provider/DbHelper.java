/*
 * Creates the module's SQLite schema when the database is first opened: a set of tables that hold
 * only an auto-increment key, then tables whose names and columns come from the contract and DAO
 * classes. onCreate runs only when the database file does not exist yet. An install that already
 * has the file keeps its tables as they are until VERSION changes and onUpgrade runs. Every table
 * starts with the same _id key column, defined by ID.
 */
package com.bririrex.app.sdk.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bririrex.app.sdk.bz.device.db.DeviceContract;
import com.bririrex.app.sdk.bz.sysconfig.db.SysConfigContract;
import com.bririrex.app.sdk.bz.usermgr.model.db.UserDao;
import com.bririrex.app.sdk.bz.vod.db.DevUserAuthorityModelContract;
import com.bririrex.app.sdk.bz.vod.db.LocalSaveUserOptBeanContract;
import com.bririrex.app.sdk.bz.vod.db.RatePlanContract;

/** The module's SQLite database: one table for each path of VYProvider. */
public class DbHelper extends SQLiteOpenHelper {
    /**
     * The database's file name in the app's private storage; changing it starts a new, empty
     * database.
     */
    private static final String NAME = "dashcam.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file to decide whether
     * onCreate or onUpgrade runs.
     */
    private static final int VERSION = 1;
    /**
     * AUTOINCREMENT keeps ids from being reused after rows are deleted, at the cost of SQLite's
     * extra sequence table.
     */
    private static final String ID = "_id INTEGER PRIMARY KEY AUTOINCREMENT";

    /** Tables whose rows nothing reads or writes yet: the key column only. */
    private static final String[] KEY_ONLY_TABLES = {"valbum", "vvideo", "vimage", "vupdate", "story",
            "track", "trackpoint", "uuid", "feedback", "feedbackmsg", "appbootscreen", "statisticcount",
            "statisticstatus"};

    public DbHelper(Context context) {
        // A null CursorFactory gives the default cursors.
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Names go straight into the SQL text, so each must be a valid table name distinct from
        // the ones below; a clash makes its CREATE fail.
        for (String table : KEY_ONLY_TABLES) {
            // SQLiteOpenHelper runs onCreate inside one transaction, so any failing statement here
            // leaves no tables at all.
            db.execSQL("CREATE TABLE " + table + " (" + ID + ")");
        }
        // Text columns for identifiers, names and Wi-Fi credentials; integer columns for the mode
        // and type codes.
        db.execSQL("CREATE TABLE " + DeviceContract.TABLE + " (" + ID + ", "
                + DeviceContract.UUID + " TEXT, " + DeviceContract.NAME + " TEXT, " + DeviceContract.BSSID + " TEXT, "
                + DeviceContract.SSID + " TEXT, " + DeviceContract.PASSWORD + " TEXT, " + DeviceContract.THIRD_SSID + " TEXT, "
                + DeviceContract.THIRD_BSSID + " TEXT, " + DeviceContract.THIRD_PASSWORD + " TEXT, "
                + DeviceContract.DEFAULT_USER + " TEXT, " + DeviceContract.DEV_MODEL + " TEXT, " + DeviceContract.VERSION + " TEXT, "
                + DeviceContract.CONNECT_MODE + " INTEGER, " + DeviceContract.CONNECT_TYPE + " INTEGER, "
                + DeviceContract.WIFI_MODE + " INTEGER, " + DeviceContract.DEV_API_TYPE + " INTEGER, "
                + DeviceContract.CAMERA_TYPE + " INTEGER)");
        // UNIQUE on the key column makes SQLite reject a second row with the same key, so each key
        // has at most one row.
        db.execSQL("CREATE TABLE " + SysConfigContract.TABLE + " (" + ID + ", "
                + SysConfigContract.KEY + " TEXT UNIQUE, " + SysConfigContract.VALUE + " TEXT)");
        // One row per user, with an integer login flag.
        db.execSQL("CREATE TABLE " + UserDao.TABLE + " (" + ID + ", "
                + UserDao.SERVER_USER_ID + " TEXT, " + UserDao.NICK_NAME + " TEXT, " + UserDao.IS_LOGON + " INTEGER)");
        // Both dates are INTEGER columns; their unit is whatever the DAO stores.
        db.execSQL("CREATE TABLE " + RatePlanContract.TABLE + " (" + ID + ", "
                + RatePlanContract.SIM_CCID + " TEXT, " + RatePlanContract.RATE_PLAN_TYPE + " INTEGER, "
                + RatePlanContract.BUY_DATE + " INTEGER, " + RatePlanContract.EXPIRY_DATE + " INTEGER)");
        // Rows carry a user id, a device uuid, an integer operation and an integer synced flag.
        db.execSQL("CREATE TABLE " + LocalSaveUserOptBeanContract.TABLE + " (" + ID + ", "
                + LocalSaveUserOptBeanContract.SERVER_USER_ID + " TEXT, " + LocalSaveUserOptBeanContract.DEVICE_UUID + " TEXT, "
                + LocalSaveUserOptBeanContract.OPT + " INTEGER, " + LocalSaveUserOptBeanContract.SYNCED + " INTEGER)");
        // Each row ties a device uuid to a server user id and a nickname.
        db.execSQL("CREATE TABLE " + DevUserAuthorityModelContract.TABLE + " (" + ID + ", "
                + DevUserAuthorityModelContract.DEVICE_UUID + " TEXT, " + DevUserAuthorityModelContract.SERVER_USER_ID + " TEXT, "
                + DevUserAuthorityModelContract.NICK_NAME + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
