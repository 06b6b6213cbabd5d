/*
 * Holds one static, mutable flag, false until something sets it.
 */
package com.bririrex.app.sdk.log.output;

/** The module's log output; developer builds (cfg "developers=true") log in developer mode. */
public class LogWriter {
    public static boolean developerMode;
}
