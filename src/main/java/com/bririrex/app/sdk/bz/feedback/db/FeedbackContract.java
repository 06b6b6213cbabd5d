/*
 * The content URI of the provider's feedback table.
 */
package com.bririrex.app.sdk.bz.feedback.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "feedback" of VYProvider, under the path "feedback". */
public class FeedbackContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "feedback");
}
