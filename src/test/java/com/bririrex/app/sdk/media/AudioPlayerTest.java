/*
 * Plays a path through the AudioPlayer singleton on Robolectric's ShadowMediaPlayer. It checks the
 * private mediaPlayer field: after pause, playing the same path resumes at the old position, and
 * after stop it starts again from 0. The singleton is reset first, so no player left by another
 * test carries over.
 */
package com.bririrex.app.sdk.media;

import android.media.MediaPlayer;

import com.quarero.jac.superapp.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    @Test
    public void playingTheSamePathResumesAfterPauseAndStartsAgainAfterStop() {
        String path = "/sdcard/alarm.mp3";
        // Registers a 60 s clip with no preparation delay for this path, so the shadow player can
        // load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ReflectionHelpers.setStaticField(AudioPlayer.class, "instance", null);
        AudioPlayer audio = AudioPlayer.getInstance();

        audio.play(path, false);
        // Idling 2000 ms gives the playback position of 2000 that is checked after the resume.
        TestHost.idle(2000);
        audio.pause();
        assertFalse(player(audio).isPlaying());
        audio.play(path, false);
        assertTrue(player(audio).isPlaying());
        assertEquals(2000, player(audio).getCurrentPosition());

        audio.stop();
        audio.play(path, false);
        assertTrue(player(audio).isPlaying());
        assertEquals(0, player(audio).getCurrentPosition());
    }

    private static MediaPlayer player(AudioPlayer audio) {
        return ReflectionHelpers.getField(audio, "mediaPlayer");
    }
}
