package com.bririrex.app.sdk.utils.decoder;

/** Stand-in for the hardware (MediaCodec) H.264 decoder; see AbsH264Decoder. */
public class MdCodecH264 extends AbsH264Decoder {
}
