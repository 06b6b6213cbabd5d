/*
 * Debug logging that appends the current call stack, taken from a throwaway Throwable; a null
 * message logs as empty.
 */
package com.bririrex.app.sdk.utils;

import android.util.Log;

public class LogcatUtils {

    /** Logs the message with the calling thread's stack, to see who called. */
    public static void printStack(String tag, String msg) {
        VLog.d(tag, (msg == null ? "" : msg) + "\n" + Log.getStackTraceString(new Throwable("stack")));
    }
}
