/*
 * A local picture; it adds nothing to MediaFile's path and thumbnail handling.
 */
package com.bririrex.app.sdk.bz.album.model;

/**
 * A picture of the local album.
 */
public class ImageFile extends MediaFile {

    public ImageFile(String filePath) {
        super(filePath);
    }
}
