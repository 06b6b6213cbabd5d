/*
 * Describes a file on the phone by its folder and name, taking its time from the file's last
 * modified time.
 */
package com.bririrex.app.sdk.bz.file.model;

import java.io.File;

/** A media file on the phone: its name, folder, path and time. */
public class LocalUrlBuilder {
    public final String fileName;
    public final String dirUrl;
    public final String filePath;
    /** When the file was made (ms). */
    public long createTime;

    public LocalUrlBuilder(String fileName, String dirUrlWithSlash) {
        this.fileName = fileName;
        this.dirUrl = dirUrlWithSlash;
        // Plain concatenation: the folder must end with a separator, for example "/sdcard/DCIM/" +
        // "a.mp4".
        this.filePath = dirUrlWithSlash + fileName;
        // File.lastModified returns 0 when the file does not exist.
        this.createTime = new File(filePath).lastModified();
    }

    /** The URL a player opens for a file on the phone. */
    public static String buildFileUrl(String path) {
        return path.startsWith("file://") ? path : "file://" + path;
    }
}
