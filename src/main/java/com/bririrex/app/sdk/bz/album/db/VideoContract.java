/*
 * The content URI of the vvideo table: the provider's base URI with "vvideo" appended as one
 * segment.
 */
package com.bririrex.app.sdk.bz.album.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "vvideo" of VYProvider, under the path "vvideo". */
public class VideoContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "vvideo");
}
