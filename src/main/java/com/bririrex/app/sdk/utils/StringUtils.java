/*
 * String checks, hex MD5 digests and one-decimal number formatting.
 */
package com.bririrex.app.sdk.utils;

import java.security.MessageDigest;
import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(String s) {
        // Whitespace counts as content, so " " is not empty.
        return s == null || s.length() == 0;
    }

    /** An http(s) address, as against a local path. */
    public static boolean isNetworkUrl(String url) {
        if (isEmpty(url)) {
            return false;
        }
        String u = url.toLowerCase(Locale.US);
        return u.startsWith("http://") || u.startsWith("https://");
    }

    /** The hex MD5 of the text (used as a cache file name). */
    public static String md5hash(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0–255, so -1 prints as "ff". The 16 digest
                // bytes give 32 hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // The checked exceptions become an unchecked one, so callers don't have to handle
            // them.
            throw new IllegalStateException(e);
        }
    }

    /** The number with one decimal place, e.g. 12.34 gives "12.3". */
    public static String getOnePointNum(double value) {
        return String.format(Locale.US, "%.1f", value);
    }
}
