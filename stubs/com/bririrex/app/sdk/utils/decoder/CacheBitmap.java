package com.bririrex.app.sdk.utils.decoder;

import android.graphics.Bitmap;

/**
 * Stand-in (part of the native stream decoder's Java side): one slot of decoded frames that the
 * decoder fills and the player frees once it has drawn it; dts is when the frame came, in ms.
 */
public class CacheBitmap {
    public Bitmap bitmap;
    public boolean isFree = true;
    public long dts;
}
