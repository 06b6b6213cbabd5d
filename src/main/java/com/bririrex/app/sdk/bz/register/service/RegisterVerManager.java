/*
 * Process-wide flags that are read without any instance; allowIovBind starts false, so binding is
 * refused until something sets it.
 */
package com.bririrex.app.sdk.bz.register.service;

/**
 * What the registered app version allows: whether the recorder may be bound to the OBD box's
 * Wi-Fi, and the tip shown when it may not (empty: a default tip).
 */
public class RegisterVerManager {
    public static boolean allowIovBind = false;
    public static String iovBindTip;
}
