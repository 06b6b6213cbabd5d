/*
 * The content URI of the valbum table: the provider's base URI with "valbum" appended as one
 * segment.
 */
package com.bririrex.app.sdk.bz.album.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "valbum" of VYProvider, under the path "valbum". */
public class VideoAlbumContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "valbum");
}
