/*
 * Defines only the content URI, the ProviderAuthority base URI plus one segment; no column names
 * are declared here.
 */
package com.bririrex.app.sdk.bz.statistic.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "statisticstatus" of VYProvider, under the path "statisticstatus". */
public class StatisticStatusContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "statisticstatus");
}
