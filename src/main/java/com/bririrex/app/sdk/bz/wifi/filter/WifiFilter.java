/*
 * Keeps a static, thread-safe set of prefixes: add learns one from a camera's BSSID, and matches
 * checks another BSSID against the set.
 */
package com.bririrex.app.sdk.bz.wifi.filter;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Tells a camera's access point by its BSSID's maker prefix (the first three bytes), learnt from the cameras found. */
public final class WifiFilter {
    private static final Set<String> PREFIXES = new CopyOnWriteArraySet<>();

    private WifiFilter() {
    }

    public static void add(String bssid) {
        // The first eight characters of "AA:BB:CC:11:22:33" give "aa:bb:cc" after lower-casing, so
        // case never affects a match; shorter strings are ignored.
        if (bssid != null && bssid.length() >= 8)
            PREFIXES.add(bssid.substring(0, 8).toLowerCase());
    }

    public static boolean matches(String bssid) {
        return bssid != null && bssid.length() >= 8 && PREFIXES.contains(bssid.substring(0, 8).toLowerCase());
    }
}
