/*
 * A RtspDirectMediaPlayer whose constructor creates the software decoder right after the parent is
 * built, so the order of those two steps matters.
 */
package com.bririrex.app.sdk.media;

import android.content.Context;
import android.view.SurfaceView;

/** The stream player that decodes in software (H264Decoder). */
public class SoftPlayerLib extends RtspDirectMediaPlayer {

    public SoftPlayerLib(SurfaceView surfaceView, Context context, boolean isEncrypt) {
        super(surfaceView, context);
        // The stream decoder that refresh() builds takes the decoder made last: the software one.
        MediaDecoderFactory.createDecoder(context, false);
    }
}
