/*
 * File helpers that report success as a boolean instead of throwing.
 */
package com.quarero.app.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static boolean isFileExists(String filePath) {
        return filePath != null && new File(filePath).exists();
    }

    /** Deletes the folder and all under it. */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            // A null or missing folder counts as already deleted.
            return true;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Stops at the first entry that cannot be removed, leaving the rest and the folder
                // in place.
                if (file.isDirectory() ? !deleteDir(file) : !file.delete()) {
                    return false;
                }
            }
        }
        // Done last because a folder must be empty before it can be deleted.
        return dir.delete();
    }

    public static boolean writeFileFromIS(String filePath, InputStream is, boolean append) {
        if (is == null) {
            return false;
        }
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            // Missing parent folders are created first; if that fails, opening the output stream
            // throws and false is returned.
            file.getParentFile().mkdirs();
        }
        // The given input stream is closed here as well, on success or failure.
        try (InputStream in = is; OutputStream out = new FileOutputStream(file, append)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
