/*
 * Zip extraction: streams each entry of the archive into a directory, rejects any entry that would
 * resolve outside it, and reports whether anything was unpacked.
 */
package com.bririrex.app.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CommonUtil {

    /**
     * Unpacks a zip file into a directory; with deleteZip the zip is removed once unpacked. False
     * when the file is not a readable zip (the caller then deletes it).
     */
    public static boolean unZip(String zipPath, String destDir, boolean deleteZip) {
        ZipInputStream zin = null;
        boolean any = false;
        try {
            File dest = new File(destDir);
            // The trailing separator makes the prefix test below match only real children. Without
            // it, a sibling such as destDir followed by "2" would pass.
            String destCanonical = dest.getCanonicalPath() + File.separator;
            zin = new ZipInputStream(new FileInputStream(zipPath));
            ZipEntry entry;
            byte[] buf = new byte[64 * 1024];
            while ((entry = zin.getNextEntry()) != null) {
                // Set on the first entry, so an empty archive returns false and is never deleted.
                any = true;
                File out = new File(dest, entry.getName());
                // Canonical paths resolve ".." and links. An entry such as "../x" therefore lands
                // outside, and the whole extraction returns false; files already written are left
                // in place.
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("entry outside the target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Entries may come without their directory entries coming first, so the parents
                // are made for each file.
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    int n;
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((n = zin.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                } finally {
                    IoUtils.closeSilently(os);
                }
            }
        } catch (IOException e) {
            VLog.e("CommonUtil", "unZip " + zipPath, e);
            return false;
        } finally {
            IoUtils.closeSilently(zin);
        }
        // The zip is deleted only after a complete, non-empty extraction; any failure has already
        // returned.
        if (any && deleteZip) {
            new File(zipPath).delete();
        }
        return any;
    }
}
