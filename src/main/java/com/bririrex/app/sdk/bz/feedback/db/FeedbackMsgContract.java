/*
 * The content URI of the provider's feedback message table.
 */
package com.bririrex.app.sdk.bz.feedback.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "feedbackmsg" of VYProvider, under the path "feedbackmsg". */
public class FeedbackMsgContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "feedbackmsg");
}
