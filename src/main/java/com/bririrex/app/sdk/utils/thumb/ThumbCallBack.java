/*
 * Single-method hook that lets a caller produce a thumbnail file itself from a local URL builder.
 */
package com.bririrex.app.sdk.utils.thumb;

import com.bririrex.app.sdk.bz.file.model.LocalUrlBuilder;

/** Makes the thumbnail of a file into outFile when the decoders could not; 0 when it did. */
public interface ThumbCallBack {
    int thumbCall(LocalUrlBuilder lb, String outFile);
}
