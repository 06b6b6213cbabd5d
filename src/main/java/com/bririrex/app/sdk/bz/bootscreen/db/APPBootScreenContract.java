/*
 * The content URI of the appbootscreen table: the provider's base URI with "appbootscreen"
 * appended as one segment.
 */
package com.bririrex.app.sdk.bz.bootscreen.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "appbootscreen" of VYProvider, under the path "appbootscreen". */
public class APPBootScreenContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "appbootscreen");
}
