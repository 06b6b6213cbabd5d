package com.bririrex.app.sdk.utils.decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the phone's H.264 frame decoders (native code and MediaCodec on a device): here
 * each frame of the camera stand-in's stream is an image that Android's BitmapFactory reads.
 */
public abstract class AbsH264Decoder {

    /** The picture of one frame, or null when the bytes are no picture. */
    public Bitmap decodeFrame(byte[] data, int length) {
        return BitmapFactory.decodeByteArray(data, 0, length);
    }
}
