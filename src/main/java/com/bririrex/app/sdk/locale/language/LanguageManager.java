/*
 * Only logs the phone's locale when init runs; it changes no language setting, so which texts
 * appear stays with the system's resources.
 */
package com.bririrex.app.sdk.locale.language;

import android.content.Context;

import com.bririrex.app.sdk.utils.VLog;

/** Start of the module's language handling: the module's texts follow the phone's language. */
public class LanguageManager {

    public static void init(Context context) {
        VLog.i("LanguageManager", "phone language " + context.getResources().getConfiguration().locale);
    }
}
