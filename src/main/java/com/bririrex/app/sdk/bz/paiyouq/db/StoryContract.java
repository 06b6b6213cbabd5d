/*
 * Exposes one constant: the content URI that resolvers use to reach this table.
 */
package com.bririrex.app.sdk.bz.paiyouq.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "story" of VYProvider, under the path "story". */
public class StoryContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "story");
}
