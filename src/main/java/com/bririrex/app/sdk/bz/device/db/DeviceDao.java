/*
 * Stores bound cameras through the app's content provider and reads them back as CameraDevice
 * objects. Writes are keyed by bssid: update changes the matching row or inserts one, and
 * deleteByBssid and updateDefaultUser touch only the matching rows. queryAll turns every row into
 * a CameraDevice marked as bound. The class keeps no state; each call asks SdkContext for a
 * ContentResolver.
 */
package com.bririrex.app.sdk.bz.device.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;

import java.util.ArrayList;
import java.util.List;

/** The bound cameras in the database (table vdev, through VYProvider), keyed by their Wi-Fi's bssid. */
public class DeviceDao {

    /**
     * Fetched on every call from SdkContext's context, so SdkContext must be set up before any DAO
     * method runs.
     */
    private static ContentResolver resolver() {
        return SdkContext.getInstance().context.getContentResolver();
    }

    /** Stores the camera: its row is changed, or made when it has none. */
    public void update(CameraDevice device) {
        // Only the contract's columns are stored. The cloud id, ip, port, flags, capabilities,
        // params and associations stay in memory and come back as defaults from queryAll.
        ContentValues values = new ContentValues();
        values.put(DeviceContract.UUID, device.uuid);
        values.put(DeviceContract.NAME, device.name);
        values.put(DeviceContract.BSSID, device.bssid);
        values.put(DeviceContract.SSID, device.ssid);
        values.put(DeviceContract.PASSWORD, device.password);
        values.put(DeviceContract.THIRD_SSID, device.thirdSsid);
        values.put(DeviceContract.THIRD_BSSID, device.thirdBssid);
        values.put(DeviceContract.THIRD_PASSWORD, device.thirdPassword);
        values.put(DeviceContract.DEFAULT_USER, device.defaultUser);
        values.put(DeviceContract.DEV_MODEL, device.devModel);
        values.put(DeviceContract.VERSION, device.version);
        values.put(DeviceContract.CONNECT_MODE, device.connectMode);
        values.put(DeviceContract.CONNECT_TYPE, device.connectType);
        values.put(DeviceContract.WIFI_MODE, device.wifiMode);
        values.put(DeviceContract.DEV_API_TYPE, device.devApiType);
        values.put(DeviceContract.CAMERA_TYPE, device.cameraType);
        // This is an upsert keyed by bssid: when no row matched (0 rows changed) a new row is
        // inserted. A second camera with the same bssid therefore overwrites the first camera's
        // row.
        if (resolver().update(DeviceContract.CONTENT_URI, values, DeviceContract.BSSID + "=?", new String[]{device.bssid}) == 0) {
            resolver().insert(DeviceContract.CONTENT_URI, values);
        }
    }

    public void deleteByBssid(String bssid) {
        resolver().delete(DeviceContract.CONTENT_URI, DeviceContract.BSSID + "=?", new String[]{bssid});
    }

    /**
     * Changes only default_user, and only when a row with this bssid exists; it never inserts a
     * row.
     */
    public void updateDefaultUser(String defaultUser, String bssid) {
        ContentValues values = new ContentValues();
        values.put(DeviceContract.DEFAULT_USER, defaultUser);
        resolver().update(DeviceContract.CONTENT_URI, values, DeviceContract.BSSID + "=?", new String[]{bssid});
    }

    /** The stored cameras, in the order they were bound. */
    public List<CameraDevice> queryAll() {
        List<CameraDevice> devices = new ArrayList<CameraDevice>();
        // A null projection returns all columns. Sorting on "_id" gives the rows in the order they
        // were inserted.
        Cursor c = resolver().query(DeviceContract.CONTENT_URI, null, null, null, "_id");
        // A null cursor yields an empty list rather than an exception.
        if (c == null) {
            return devices;
        }
        try {
            while (c.moveToNext()) {
                CameraDevice d = new CameraDevice();
                // getColumnIndexOrThrow throws when a column is absent, which aborts the whole
                // query; the finally block still closes the cursor.
                d.uuid = c.getString(c.getColumnIndexOrThrow(DeviceContract.UUID));
                d.name = c.getString(c.getColumnIndexOrThrow(DeviceContract.NAME));
                d.bssid = c.getString(c.getColumnIndexOrThrow(DeviceContract.BSSID));
                d.ssid = c.getString(c.getColumnIndexOrThrow(DeviceContract.SSID));
                d.password = c.getString(c.getColumnIndexOrThrow(DeviceContract.PASSWORD));
                d.thirdSsid = c.getString(c.getColumnIndexOrThrow(DeviceContract.THIRD_SSID));
                d.thirdBssid = c.getString(c.getColumnIndexOrThrow(DeviceContract.THIRD_BSSID));
                d.thirdPassword = c.getString(c.getColumnIndexOrThrow(DeviceContract.THIRD_PASSWORD));
                d.defaultUser = c.getString(c.getColumnIndexOrThrow(DeviceContract.DEFAULT_USER));
                d.devModel = c.getString(c.getColumnIndexOrThrow(DeviceContract.DEV_MODEL));
                d.version = c.getString(c.getColumnIndexOrThrow(DeviceContract.VERSION));
                d.connectMode = c.getInt(c.getColumnIndexOrThrow(DeviceContract.CONNECT_MODE));
                d.connectType = c.getInt(c.getColumnIndexOrThrow(DeviceContract.CONNECT_TYPE));
                d.wifiMode = c.getInt(c.getColumnIndexOrThrow(DeviceContract.WIFI_MODE));
                d.devApiType = c.getInt(c.getColumnIndexOrThrow(DeviceContract.DEV_API_TYPE));
                d.cameraType = c.getInt(c.getColumnIndexOrThrow(DeviceContract.CAMERA_TYPE));
                // Every row read here is a stored camera, so each one is marked as bound.
                d.binded = true;
                devices.add(d);
            }
        } finally {
            c.close();
        }
        return devices;
    }
}
