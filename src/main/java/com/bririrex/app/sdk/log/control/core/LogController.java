/*
 * Writes one info line through VLog when init runs, and sets nothing else up.
 */
package com.bririrex.app.sdk.log.control.core;

import com.bririrex.app.sdk.utils.VLog;

/** Start of the module's logging: VLog writes straight to Android's log, so only a start line. */
public class LogController {

    public static void init() {
        VLog.i("LogController", "log started");
    }
}
