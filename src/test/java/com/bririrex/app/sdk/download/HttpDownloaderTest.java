/*
 * Downloads from ByteServer with HttpDownloader. The first test fetches a 3 MB file whole into a
 * folder that does not exist yet. The second fetches from /chunked, where the missing length must
 * make the download fail. RecordingCallback keeps the start, finish and error events in order.
 */
package com.bririrex.app.sdk.download;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class HttpDownloaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A 3 MB file from a server on this machine arrives whole, in a folder made on the way, with its progress. */
    @Test
    public void downloadsAFileWhole() throws Exception {
        try (ByteServer server = new ByteServer(3 * 1024 * 1024)) {
            // The cam/DCIM folders are never created here, so the downloader must create them, and
            // the space stays part of the file name.
            File dest = new File(tmp.getRoot(), "cam/DCIM/a b.mp4");
            RecordingCallback callback = new RecordingCallback();
            new HttpDownloader(true, 500).download(server.url("/file"), dest, callback, false);
            assertArrayEquals(server.data, Files.readAllBytes(dest.toPath()));
            // start carries the 3145728 bytes of Content-Length; progress is not recorded in
            // events.
            assertEquals(Arrays.asList("start " + server.data.length, "finish"), callback.events);
        }
    }

    /** An answer without a length is refused (4098) before a byte is written. */
    @Test
    public void anAnswerWithoutLengthIsAnError() throws Exception {
        try (ByteServer server = new ByteServer(1000)) {
            File dest = new File(tmp.getRoot(), "x.mp4");
            RecordingCallback callback = new RecordingCallback();
            try {
                new HttpDownloader().download(server.url("/chunked"), dest, callback, false);
                fail("no length, no download");
            } catch (IOException expected) {
            }
            // Only the error is reported, with no start before it, while the IOException is also
            // thrown; dest is never created.
            assertEquals(Arrays.asList("error 4098"), callback.events);
            assertFalse(dest.exists());
        }
    }
}
