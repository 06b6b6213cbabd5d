/*
 * The content URI of the vimage table: the provider's base URI with "vimage" appended as one
 * segment.
 */
package com.bririrex.app.sdk.bz.album.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "vimage" of VYProvider, under the path "vimage". */
public class VImageContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "vimage");
}
