/*
 * Hands out named subfolders of the app's cache directory from BaseApp and creates each one on
 * every request.
 */
package com.quarero.newRetail.utils;

import com.quarero.app.common.BaseApp;

import java.io.File;

/** The app's cache folders; each is made when asked for. */
public class CacheUtils {

    /** Where the upgrade package is downloaded. */
    public static File getDownloadCache() {
        return dir("download");
    }

    /** Where cropped and compressed images go. */
    public static File getImageCompressCache() {
        return dir("imageCompress");
    }

    private static File dir(String name) {
        File dir = new File(BaseApp.getInstance().getCacheDir(), name);
        // mkdirs also returns false when the folder already exists; the File is returned in every
        // case.
        dir.mkdirs();
        return dir;
    }
}
