/*
 * Plain holder filled by UpdateManager. Type and the text fields come from optString, so missing
 * fields are empty strings, and a missing size is 0.
 */
package com.bririrex.app.sdk.bz.update.model;

/** A newer firmware or e-dog (speed camera) data package for a camera, as the backend offers it. */
public class UpdateInfo {
    public static final String TYPE_FIRMWARE = "firmware";
    public static final String TYPE_EDOG = "edog";

    public String deviceUuid;
    public String type;
    public String version;
    public String url;
    public long size;
    public String description;
}
