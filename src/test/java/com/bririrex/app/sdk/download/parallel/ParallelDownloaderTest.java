/*
 * Drives ParallelDownloader against ByteServer with one full download in four segments, and with
 * two ParallelDownloadThread cases built by hand. 2500 bytes in 1000-byte segments make three
 * segments, the last one 500 long. So the first hand-built thread, at segment 3 with 500 done,
 * already holds its whole range.
 */
package com.bririrex.app.sdk.download.parallel;

import com.bririrex.app.sdk.download.ByteServer;
import com.bririrex.app.sdk.download.RecordingCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParallelDownloaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Four ranged segments (the last one shorter) make up the file byte for byte. */
    @Test
    public void segmentsMakeUpTheFile() throws Exception {
        // 100003 is not a multiple of 4, so the four segments cannot all be the same length.
        try (ByteServer server = new ByteServer(100003)) {
            File dest = new File(tmp.getRoot(), "seg.mp4");
            RecordingCallback callback = new RecordingCallback();
            new ParallelDownloader(4).download(server.url("/file"), dest, callback);
            assertArrayEquals(server.data, Files.readAllBytes(dest.toPath()));
            assertEquals(Arrays.asList("start 100003", "finish"), callback.events);
            // The final progress value covers all segments together, which is the full length.
            assertEquals(100003, callback.lastProgress);
        }
    }

    /** A resumed last segment already whole is complete; one answered with the whole file (no range) fails unwritten. */
    @Test
    public void aSegmentTakesOnlyItsOwnRange() throws Exception {
        try (ByteServer server = new ByteServer(2500)) {
            // newFile creates dest empty, which is what the length check of 0 compares against.
            File dest = tmp.newFile("seg.mp4");
            ParallelDownloader listener = new ParallelDownloader(3);
            assertTrue(new ParallelDownloadThread(listener, new URL(server.url("/file")), dest, 1000, 500, 3, 2500).isComplete());
            // /whole ignores Range and answers 200 with all 2500 bytes. The segment must refuse
            // that answer and fail without writing.
            ParallelDownloadThread second = new ParallelDownloadThread(listener, new URL(server.url("/whole")), dest, 1000, 0, 2, 2500);
            second.run();
            assertTrue(second.failed);
            assertEquals(0, dest.length());
        }
    }
}
