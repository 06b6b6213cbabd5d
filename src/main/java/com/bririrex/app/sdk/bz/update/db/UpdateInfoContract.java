/*
 * Defines only the content URI; its path segment differs from the name of the table it refers to.
 */
package com.bririrex.app.sdk.bz.update.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "vupdate" of VYProvider, under the path "vupdateinfo". */
public class UpdateInfoContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "vupdateinfo");
}
