/*
 * Reads fixed-width integers from raw MP4 bytes.
 */
package com.bririrex.app.sdk.utils.video.utils;

public class VideoUtil {

    /** The unsigned big-endian 32-bit number at off, as MP4 box headers hold their sizes. */
    public static long readUint32(byte[] bytes, int off) {
        // Masking prevents sign extension: FF FF FF FF gives 4294967295, not -1.
        return ((bytes[off] & 0xFFL) << 24) | ((bytes[off + 1] & 0xFFL) << 16)
                | ((bytes[off + 2] & 0xFFL) << 8) | (bytes[off + 3] & 0xFFL);
    }
}
