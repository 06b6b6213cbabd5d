package com.bririrex.app.sdk.utils;

import java.io.Closeable;

public class IoUtils {

    /** Closes a stream, file or writer; null and a failing close are ignored. */
    public static void closeSilently(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }
}
