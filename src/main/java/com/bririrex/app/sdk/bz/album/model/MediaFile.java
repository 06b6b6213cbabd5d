/*
 * Pairs a media path with a thumbnail path. createThumb builds the thumbnail through ThumbLoader
 * and records its path only when that succeeds.
 */
package com.bririrex.app.sdk.bz.album.model;

import com.bririrex.app.sdk.utils.thumb.ThumbLoader;

import java.io.File;

/**
 * A picture or video of the local album, with the small image the album shows for it.
 */
public class MediaFile {
    public String filePath;
    public String thumbPath;

    public MediaFile(String filePath) {
        this.filePath = filePath;
    }

    public boolean hasThumb() {
        // A path whose file has since been deleted counts as no thumbnail, so callers know to
        // build it again.
        return thumbPath != null && new File(thumbPath).exists();
    }

    /** Makes the thumbnail from the file and sets thumbPath; it stays unset when that fails. */
    public void createThumb() {
        String path = ThumbLoader.thumbPathOf(filePath);
        if (ThumbLoader.createThumb(filePath, path)) {
            thumbPath = path;
        }
    }
}
