/*
 * Chooses the live-view stream player from the decoder MediaDecoderFactory makes for the phone:
 * either a hardware-decoding player or null.
 */
package com.bririrex.app.sdk.media;

import android.content.Context;
import android.view.SurfaceView;

import com.bririrex.app.sdk.utils.decoder.MdCodecH264;

/** Makes the player lib of the live view. */
public class PlayerLibFactory {

    /**
     * The stream player that decodes in hardware when MediaDecoderFactory gives the phone's
     * hardware decoder for isEncrypt; null otherwise, and the caller takes a SoftPlayerLib. The
     * type does not change the lib.
     */
    public static AbsMediaPlayer create(SurfaceView surfaceView, Context context, int type, boolean isEncrypt) {
        // Only the decoder's class decides: a software decoder, any other class, or null fails
        // instanceof, and the method returns null.
        if (MediaDecoderFactory.createDecoder(context, isEncrypt) instanceof MdCodecH264) {
            return new RtspDirectMediaPlayer(surfaceView, context);
        }
        return null;
    }
}
