package com.bririrex.app.sdk.utils.decoder;

/** Stand-in (part of the native stream decoder's Java side): the stream's picture size. */
public class VMediaVideoFormater {
    public int width;
    public int height;

    public VMediaVideoFormater(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
