/*
 * Checks VideoLib4Java's cutting and inspection on clips that DashcamClips writes into a temporary
 * folder. fetchVideo keeps a span and delVideo removes one; getDuration, getTrackInfo and
 * isContainAudio then read the results back. Durations are whole seconds, and a return of 0 means
 * success.
 */
package com.bririrex.app.sdk.utils.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bririrex.app.sdk.video.DashcamClips;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class VideoLib4JavaTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final VideoLib4Java lib = new VideoLib4Java();

    @Test
    public void fetchVideoKeepsTheSegmentWithItsTracks() throws Exception {
        // Ten one-second frames, all of them key frames, with a sound track.
        String src = DashcamClips.clip(tmp.newFile("a.mp4"), 10, 1, true).getPath();
        String dst = new File(tmp.getRoot(), "cut.mp4").getPath();

        // fetchVideo takes a start and a length: 2 and 4 keep seconds 2 to 6, hence 4 s.
        assertEquals(0, lib.fetchVideo(2, 4, src, dst));

        assertEquals(10, lib.getDuration(src));
        assertEquals(4, lib.getDuration(dst));
        // Track handler types, in file order: video, then sound.
        assertArrayEquals(new String[] {"vide", "soun"}, lib.getTrackInfo(dst));
        assertTrue(lib.isContainAudio(dst));
    }

    @Test
    public void delVideoRemovesTheSpanAndKeepsHeadAndWholeTail() throws Exception {
        String src = DashcamClips.clip(tmp.newFile("a.mp4"), 10, 1, true).getPath();
        String dst = new File(tmp.getRoot(), "del.mp4").getPath();

        // delVideo takes a start and an end: removing 2..4 s from 10 s leaves 8 s.
        assertEquals(0, lib.delVideo(2, 4, src, dst));

        assertEquals(8, lib.getDuration(dst));
    }

    @Test
    public void cutsSnapToKeyFrames() throws Exception {
        // key frames at 0, 3, 6 and 9 s: [4, 5] widens to [3, 6]
        String src = DashcamClips.clip(tmp.newFile("a.mp4"), 10, 3, false).getPath();
        String kept = new File(tmp.getRoot(), "kept.mp4").getPath();
        String rest = new File(tmp.getRoot(), "rest.mp4").getPath();

        // Asks for 1 s from second 4, i.e. [4, 5]; snapped to the key frames at 3 and 6, this
        // keeps 3 s.
        assertEquals(0, lib.fetchVideo(4, 1, src, kept));
        assertEquals(0, lib.delVideo(4, 5, src, rest));

        assertEquals(3, lib.getDuration(kept));
        // Removing the widened [3, 6] takes out 3 s, leaving 10 - 3 = 7.
        assertEquals(7, lib.getDuration(rest));
        // This clip was made without sound.
        assertFalse(lib.isContainAudio(kept));
    }

    @Test
    public void aFileThatIsNoMovieFails() throws Exception {
        File bad = tmp.newFile("bad.mp4");
        FileOutputStream out = new FileOutputStream(bad);
        // Eight bytes that hold no movie.
        out.write(new byte[] {0, 0, 0, 8, 'f', 'r', 'e', 'e'});
        out.close();
        String dst = new File(tmp.getRoot(), "out.mp4").getPath();

        // Both edits return -4 on it; getDuration answers 0 for it, and getTrackInfo answers null
        // for a file that does not exist.
        assertEquals(-4, lib.fetchVideo(0, 1, bad.getPath(), dst));
        assertEquals(-4, lib.delVideo(0, 1, bad.getPath(), dst));
        assertEquals(0, lib.getDuration(bad.getPath()));
        assertNull(lib.getTrackInfo(new File(tmp.getRoot(), "none.mp4").getPath()));
    }
}
