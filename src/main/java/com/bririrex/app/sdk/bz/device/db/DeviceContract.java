/*
 * Names the provider URI, table and columns that DeviceDao reads and writes for bound cameras.
 * Each column name must match the provider's table, because DeviceDao reads every one with
 * getColumnIndexOrThrow, and a missing column throws.
 */
package com.bririrex.app.sdk.bz.device.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "vdev" of VYProvider, under the path "device": the cameras bound to this phone, one row a Wi-Fi (bssid). */
public class DeviceContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "device");
    public static final String TABLE = "vdev";
    public static final String UUID = "uuid";
    public static final String NAME = "name";
    /**
     * DeviceDao updates, deletes and upserts rows by this column alone.
     */
    public static final String BSSID = "bssid";
    public static final String SSID = "ssid";
    public static final String PASSWORD = "password";
    public static final String THIRD_SSID = "third_ssid";
    public static final String THIRD_BSSID = "third_bssid";
    public static final String THIRD_PASSWORD = "third_password";
    public static final String DEFAULT_USER = "default_user";
    public static final String DEV_MODEL = "dev_model";
    public static final String VERSION = "version";
    public static final String CONNECT_MODE = "connect_mode";
    public static final String CONNECT_TYPE = "connect_type";
    public static final String WIFI_MODE = "wifi_mode";
    public static final String DEV_API_TYPE = "dev_api_type";
    public static final String CAMERA_TYPE = "camera_type";
}
