/*
 * Compresses a bitmap entirely into memory at quality 100 and wraps the bytes in a readable
 * stream.
 */
package com.quarero.app.common.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ImageUtils {

    /** The bitmap compressed in the given format, or null when there is no bitmap. */
    public static InputStream bitmap2InputStream(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Lossless formats such as PNG ignore the quality value.
        bitmap.compress(format, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }
}
