/*
 * Builds cached JPEG thumbnails by decoding an image twice. The first pass reads only its bounds
 * to choose a power-of-two sample size; the second decodes the reduced pixels, which are written
 * to the path thumbPathOf derives.
 */
package com.bririrex.app.sdk.utils.thumb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bririrex.app.sdk.utils.FileUtils;
import com.bririrex.app.sdk.utils.IoUtils;
import com.bririrex.app.sdk.utils.StringUtils;
import com.bririrex.app.sdk.wifi.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes the album's thumbnails: a picture scaled down to THUMB_SIZE px on its short side, saved as
 * JPEG under the cache folder.
 */
public class ThumbLoader {
    public static final int THUMB_SIZE = 160;

    /** Where the thumbnail of a file goes (one name per source path). */
    public static String thumbPathOf(String filePath) {
        // The same source path always maps to the same file, so a new thumbnail overwrites the old
        // one.
        return AppConfig.CACHE_PATH + "thumb/" + StringUtils.md5hash(filePath) + ".jpg";
    }

    public static boolean createThumb(String filePath, String thumbPath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        // Bounds of zero or less mean the decoder could not read the file.
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return false;
        }
        int shortSide = Math.min(opts.outWidth, opts.outHeight);
        opts.inSampleSize = 1;
        // The sample size doubles while the result stays at least THUMB_SIZE. A 1920x1080 photo
        // goes to 2, then to 4 (270 px), and stops before 8 (135 px), so it is decoded at 480x270.
        // A short side under 320 keeps 1.
        while (shortSide / (opts.inSampleSize * 2) >= THUMB_SIZE) {
            opts.inSampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
        if (bitmap == null) {
            return false;
        }
        FileUtils.createIfNoExists(new File(thumbPath).getParent());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(thumbPath);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeSilently(out);
            // The bitmap is recycled on every path after writing or failing, since it is never
            // returned.
            bitmap.recycle();
        }
    }
}
