/*
 * Only the content URI is defined here; it is the ProviderAuthority base URI with one path segment
 * appended.
 */
package com.bririrex.app.sdk.bz.statistic.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "statisticcount" of VYProvider, under the path "statisticcount". */
public class StatisticCountContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "statisticcount");
}
