/*
 * Uploads a small file to ByteServer's /upload with FileUploader, then checks the order of the
 * callbacks and the multipart body the server received. Only the POST branch of the server runs,
 * so its one byte of data is never served.
 */
package com.bririrex.app.sdk.download;

import com.bririrex.app.sdk.transfer.callback.UploadCallback;
import com.bririrex.app.sdk.transfer.exception.TransferException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FileUploaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A file is posted as one multipart part, with its name, to a server on this machine. */
    @Test
    public void postsTheFileAsOnePart() throws Exception {
        try (ByteServer server = new ByteServer(1)) {
            File file = tmp.newFile("clip.gpx");
            // Sixteen bytes in UTF-8, which is the total the start and progress callbacks must
            // report.
            Files.write(file.toPath(), "<gpx>track</gpx>".getBytes("UTF-8"));
            final List<String> events = new ArrayList<String>();
            boolean ok = new FileUploader().upload(server.url("/upload"), "file", file, new UploadCallback() {
                public void onStart(long total) { events.add("start " + total); }
                public void onProgress(long uploaded) { events.add("progress " + uploaded); }
                public void onError(TransferException e) { events.add("error " + e.code); }
                public void onFinish(String path) { events.add("finish"); }
            });
            assertTrue(ok);
            // Between start and finish there is a single progress report of the full 16 bytes, and
            // no error.
            assertEquals(Arrays.asList("start 16", "progress 16", "finish"), events);
            String body = new String(server.uploaded, "UTF-8");
            // The part header names the form field "file" and the file name, then comes a blank
            // line, then the raw content, then CRLF before the next boundary.
            assertTrue(body, body.contains("name=\"file\"; filename=\"clip.gpx\"\r\nContent-Type: application/octet-stream\r\n\r\n<gpx>track</gpx>\r\n--"));
        }
    }
}
