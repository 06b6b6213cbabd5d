package com.bririrex.app.sdk.utils.decoder;

/** Stand-in for the software H.264 decoder (a native library on a device); see AbsH264Decoder. */
public class H264Decoder extends AbsH264Decoder {
}
