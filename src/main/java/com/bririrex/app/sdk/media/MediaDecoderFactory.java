/*
 * Chooses the H.264 decoder for a stream and records it in currentDecoder. Encrypted streams get a
 * cached MdCodecH264 when MediaCodec is available and enabled in AppConfig. All other cases get a
 * new H264Decoder. Each support check also broadcasts whether the MediaCodec class exists.
 */
package com.bririrex.app.sdk.media;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.wifi.AppConfig;
import com.bririrex.app.sdk.utils.decoder.AbsH264Decoder;
import com.bririrex.app.sdk.utils.decoder.H264Decoder;
import com.bririrex.app.sdk.utils.decoder.MdCodecH264;

public class MediaDecoderFactory {

	public static AbsH264Decoder	currentDecoder;
	public static MdCodecH264		mdCodecDecoder;
	public static String			SUPPORT_STATUS_ACTION	= "mdcode_suport_status";
	public static String			SUPPORT_STATUS_EXTRA	= "mdcode_is_suport";
	private static String			TAG						= "MediaDecoderFactory";

	public synchronized static AbsH264Decoder createDecoder(Context context, boolean isEncrypt) {
		// The MdCodecH264 instance is created once and reused, while H264Decoder is created anew
		// on each call.
		if (isEncrypt && isMediaCodecSupported(context)) {
			if (mdCodecDecoder == null) {
				mdCodecDecoder = new MdCodecH264();
			}
			currentDecoder = mdCodecDecoder;
		} else {
			if (AppConfig.isDebug && isEncrypt) {
				try {
					Toast.makeText(context, "此机器不支持预览硬解，需定位！！！", Toast.LENGTH_LONG).show();
				} catch (Exception e) {
				}
			}
			currentDecoder = new H264Decoder();
		}
		return currentDecoder;
	}

	private static boolean isMediaCodecSupported(Context context) {
		boolean isSupported = false;
		try {
			Class.forName("android.media.MediaCodec");
			isSupported = true;
		} catch (ClassNotFoundException ex) {
			VLog.v(TAG, "isSupportMediaCodec:ClassNotFoundException");
		}

		// The broadcast reports only whether the class exists, before the AppConfig.mediaCodecMode
		// gate is applied. It can therefore say true while this method returns false.
		Intent intent = new Intent(SUPPORT_STATUS_ACTION);
		intent.putExtra(SUPPORT_STATUS_EXTRA, isSupported);
		context.sendBroadcast(intent);
		if (isSupported)
			isSupported = AppConfig.mediaCodecMode == 1;
		VLog.v(TAG, "isSupportMediaCodec=" + isSupported);
		return isSupported;
	}
}
