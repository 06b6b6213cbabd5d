/*
 * Checks that the decoder chosen for the live view follows AppConfig.mediaCodecMode. In mode 1,
 * PlayerLibFactory builds a player whose decoder is the MdCodecH264 held in
 * MediaDecoderFactory.currentDecoder, and it broadcasts the codec-support intent. In mode 0, the
 * factory returns null, and constructing SoftPlayerLib puts an H264Decoder in that same static.
 * The mode is a shared static, so restore() puts the captured value back after every test.
 */
package com.bririrex.app.sdk.media;

import android.app.Application;
import android.content.Intent;
import android.view.SurfaceView;

import com.bririrex.app.sdk.utils.decoder.H264Decoder;
import com.bririrex.app.sdk.utils.decoder.MdCodecH264;
import com.bririrex.app.sdk.wifi.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaDecoderFactoryTest {
    /**
     * Read when the test instance is built, before any test changes the static, so restore() can
     * put back whatever value was in force.
     */
    private final int mode = AppConfig.mediaCodecMode;

    @After
    public void restore() {
        AppConfig.mediaCodecMode = mode;
    }

    @Test
    public void theLiveViewDecodesInHardwareInMediaCodecModeOneElseInSoftware() {
        Application app = RuntimeEnvironment.getApplication();
        SurfaceView view = new SurfaceView(app);

        AppConfig.mediaCodecMode = 1;
        assertNotNull(PlayerLibFactory.create(view, app, 7, true));
        // The cast is itself a check: any decoder other than MdCodecH264 fails here with a
        // ClassCastException.
        MdCodecH264 hardware = (MdCodecH264) MediaDecoderFactory.currentDecoder;
        // createDecoder must return the instance already held rather than build a second one.
        assertSame(hardware, MediaDecoderFactory.createDecoder(app, true));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the newest broadcast is read, which is the one create sent for this mode.
        assertEquals("mdcode_suport_status", sent.get(sent.size() - 1).getAction());
        assertTrue(sent.get(sent.size() - 1).getBooleanExtra("mdcode_is_suport", false));

        AppConfig.mediaCodecMode = 0;
        // In mode 0 the factory gives no player, so the caller builds SoftPlayerLib itself, and
        // that constructor replaces currentDecoder.
        assertNull(PlayerLibFactory.create(view, app, 7, true));
        new SoftPlayerLib(view, app, true);
        assertTrue(MediaDecoderFactory.currentDecoder instanceof H264Decoder);
    }
}
