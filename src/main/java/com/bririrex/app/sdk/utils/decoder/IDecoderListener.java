/*
 * Callbacks a stream decoder sends its listener: the end with a code, the first decoded frame, and
 * a change of format.
 */
package com.bririrex.app.sdk.utils.decoder;

/** What a stream decoder tells its player. */
public interface IDecoderListener {

    /** Decoding ended; 0 when asked to, anything else an error. */
    void decodeEnd(int errorNo);

    void onDecodeFristFrame(CacheBitmap cacheBitmap);

    void formatChanged(VMediaVideoFormater format);
}
