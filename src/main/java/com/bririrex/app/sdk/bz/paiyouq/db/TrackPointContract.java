/*
 * Exposes one constant: the content URI that resolvers use to reach this table.
 */
package com.bririrex.app.sdk.bz.paiyouq.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "trackpoint" of VYProvider, under the path "trackpoint". */
public class TrackPointContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "trackpoint");
}
