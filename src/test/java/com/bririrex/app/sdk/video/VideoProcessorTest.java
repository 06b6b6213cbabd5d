/*
 * Tests VideoProcessor's cutting, conversion, thumbnail and naming paths on clips from
 * DashcamClips. setUp points SdkContext at the test application, builds and inits a processor,
 * clears the static thumbnail cache and writes a 10 s clip with sound whose file name the naming
 * checks rely on. Asynchronous jobs report through Recorder, a ProcessListener whose await()
 * blocks until onFinish or onError. Outputs are judged with VideoLib4Java, decoded bitmaps and
 * folder listings.
 */
package com.bririrex.app.sdk.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.utils.video.VideoLib4Java;
import com.bririrex.app.sdk.utils.video.mc.MediaHelper;
import com.quarero.jac.superapp.TestHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoProcessorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final VideoLib4Java info = new VideoLib4Java();
    private VideoProcessor processor;
    private String clip;

    @Before
    public void setUp() throws Exception {
        // Set before the processor is built and inited, so code reading SdkContext's context sees
        // the test application.
        SdkContext.getInstance().context = RuntimeEnvironment.getApplication();
        processor = new VideoProcessor(RuntimeEnvironment.getApplication());
        processor.init();
        // The cache is static, so thumbnails from one test would otherwise show up in another's
        // counts.
        VideoProcessor.clearCache();
        // The name is fixed because the naming assertions expect its parts back in the derived
        // names.
        clip = DashcamClips.clip(tmp.newFile("20240315083000_0010.mp4"), 10, 1, true).getPath();
    }

    private static Bitmap decode(String path) throws Exception {
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private String out(String name) {
        return new File(tmp.getRoot(), name).getPath();
    }

    @Test
    public void cutVideoKeepsOrRemovesTheSpan() {
        // Times are in milliseconds: with true, 2000..6000 of a 10000 ms clip is kept, giving 4 s.
        assertEquals(0, VideoProcessor.cutVideo(2000, 6000, 10000, clip, out("keep.mp4"), true));
        assertEquals(4, info.getDuration(out("keep.mp4")));
        // removing a leading span keeps the tail, a trailing one the head, a middle one both ends
        assertEquals(0, VideoProcessor.cutVideo(0, 3000, 10000, clip, out("tail.mp4"), false));
        assertEquals(7, info.getDuration(out("tail.mp4")));
        // Removing the last 3 s leaves the 7 s head.
        assertEquals(0, VideoProcessor.cutVideo(7000, 10000, 10000, clip, out("head.mp4"), false));
        assertEquals(7, info.getDuration(out("head.mp4")));
        // Removing 2..4 s keeps 2 s before and 6 s after the span: 8 s in all.
        assertEquals(0, VideoProcessor.cutVideo(2000, 4000, 10000, clip, out("ends.mp4"), false));
        assertEquals(8, info.getDuration(out("ends.mp4")));
        assertTrue(info.isContainAudio(out("ends.mp4")));
    }

    @Test
    public void processVideoMutesAndReportsTheOutput() throws Exception {
        Recorder l = new Recorder();
        // The flags and the 1280x720 target are passed as they stand; the output has only a video
        // track at full length, so this combination mutes.
        processor.processVideo(clip, out("mute.mp4"), true, false, true, null, 10000, "1280x720", l);

        assertEquals(out("mute.mp4"), l.await());
        assertArrayEquals(new String[] {"vide"}, info.getTrackInfo(out("mute.mp4")));
        assertEquals(10, info.getDuration(out("mute.mp4")));
    }

    @Test
    public void processVideoZipsWithTheOverlayOnTheDecoderSide() throws Exception {
        // A solid red mark the clip's own 32x18 size, so it should cover any output frame's
        // centre.
        Bitmap mark = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
        mark.eraseColor(Color.RED);
        processor.setOverlayBitmap(mark);
        Recorder l = new Recorder();
        processor.processVideo(clip, out("zip.mp4"), false, true, false, null, 10000, "32x18", l);

        assertEquals(out("zip.mp4"), l.await());
        assertArrayEquals(new String[] {"vide", "soun"}, info.getTrackInfo(out("zip.mp4")));
        // Progress must reach 100 before the job finishes.
        assertTrue(l.progress.contains(100));
        Bitmap frame = MediaHelper.getFrameAt(out("zip.mp4"), 5000000, false);
        int pixel = frame.getPixel(16, 9);
        // The thresholds leave room for lossy coding while still requiring a clearly red centre.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60);
    }

    @Test
    public void processVideoKeepsQualityOfASmallVideoByCopying() throws Exception {
        Recorder l = new Recorder();
        processor.processVideo(clip, out("copy.mp4"), true, false, false, null, 10000, "1280x720", l);

        assertEquals(out("copy.mp4"), l.await());
        // Equal length shows the small source was copied rather than re-encoded.
        assertEquals(new File(clip).length(), new File(out("copy.mp4")).length());
    }

    @Test
    public void transcodingGoesThroughTheDecoderSide() throws Exception {
        Recorder l = new Recorder();
        // The target name comes from getH264TargetName, and the same path is expected back in
        // onFinish.
        processor.transcodingVideoAsync(clip, VideoProcessor.getH264TargetName(clip, false), l);

        assertEquals(VideoProcessor.getH264TargetName(clip, false), l.await());
        assertEquals(10, info.getDuration(l.result));
        assertTrue(info.isContainAudio(l.result));
    }

    @Test
    public void framesNoDecoderReadsFallBackToTheEditorButNotForAnOverlay() throws Exception {
        // A clip whose frames no image decoder reads, plus a 15 s music file.
        String coded = DashcamClips.clip(tmp.newFile("coded.mp4"), 10, 1, true, false).getPath();
        String music = DashcamClips.music(tmp.newFile("music.m4a"), 15).getPath();
        Recorder l = new Recorder();
        processor.processVideo(coded, out("music.mp4"), true, false, true, music, 6000, "1920x1080", l);

        // The decoder cannot read these frames, yet the job still finishes through the editor; the
        // result keeps the video's 10 s with one sound track.
        assertEquals(out("music.mp4"), l.await());
        assertArrayEquals(new String[] {"vide", "soun"}, info.getTrackInfo(out("music.mp4")));
        assertEquals(10, info.getDuration(out("music.mp4")));

        Recorder mixed = new Recorder();
        // With this flag combination and 0 as the number, the music is added beside the original
        // sound, giving two sound tracks.
        processor.processVideo(coded, out("mix.mp4"), true, false, false, music, 0, "1920x1080", mixed);
        assertEquals(out("mix.mp4"), mixed.await());
        assertArrayEquals(new String[] {"vide", "soun", "soun"}, info.getTrackInfo(out("mix.mp4")));

        Recorder overlay = new Recorder();
        processor.processVideo(coded, out("mark.mp4"), false, true, false, null, 10000, "1920x1080", overlay);
        // An overlay has no editor fallback, so this job ends in onError.
        assertEquals("error " + out("mark.mp4"), overlay.await());
    }

    @Test
    public void thumbsComeFromTheDecoder() throws Exception {
        Recorder l = new Recorder();
        // With 1 as the interval over a 10 s clip, one bitmap arrives per second: 10 in progress
        // calls and 10 in the cache.
        processor.extractThumbsAsync(1, clip, null, l);

        assertEquals(clip, l.await());
        assertEquals(10, l.bitmaps);
        assertEquals(10, VideoProcessor.getCachedBitmaps(clip).size());
        assertEquals(0, VideoProcessor.extractThumbBySize(clip, out("t.jpeg"), 96, 54, 2500));
        // The JPEG comes out at the source's 32 px width despite the 96x54 request.
        assertEquals(32, decode(out("t.jpeg")).getWidth());
    }

    @Test
    public void aFileTheDecoderFailedTwiceIsNotHandedToItAgain() throws Exception {
        String coded = DashcamClips.clip(tmp.newFile("coded.mp4"), 4, 1, false, false).getPath();
        // The readable clip passes the decoder probe.
        assertTrue(VideoProcessor.isMcLibSupported(clip));

        assertEquals(-3, VideoProcessor.extractThumbImage(coded, out("a.jpeg"), "96x54", 0, false));
        assertEquals(-3, VideoProcessor.extractThumbImage(coded, out("a.jpeg"), "96x54", 0, false));
        // After two -3 failures, the third call returns a different code, showing the file is no
        // longer handed to the decoder.
        assertEquals(1118481, VideoProcessor.extractThumbImage(coded, out("a.jpeg"), "96x54", 0, false));
        // Other files still go to the decoder and succeed.
        assertEquals(0, VideoProcessor.extractThumbImage(clip, out("b.jpeg"), "96x54", 0, false));
    }

    @Test
    public void theEditorsThumbRunStoppedByItsListenerDoesNotStopTheNext() throws Exception {
        // the decoder probe answers no (first file seen), so thumbs come from the editor as files
        assertFalse(VideoProcessor.isMcLibSupported(
                DashcamClips.clip(tmp.newFile("coded.mp4"), 2, 1, false, false).getPath()));
        // Reports stopped as soon as any progress arrives, so that run ends in onError.
        Recorder stopping = new Recorder() {
            @Override
            public boolean isStopped() {
                return !progress.isEmpty();
            }
        };
        processor.extractThumbsAsync(0.5f, clip, tmp.getRoot().getPath(), stopping);
        assertEquals("error " + clip, stopping.await());
        // the stopped job lets go of its listener just after answering
        Map<?, ?> listeners = ReflectionHelpers.getField(processor, "listenerMap");
        // Waits for the clip's entry to leave listenerMap, since it is removed just after the
        // error callback.
        TestHost.waitFor(() -> !listeners.containsKey(clip));
        // The next run must still finish, whatever the stopped run and this stop call left behind.
        VideoProcessor.stopExtractImgs();

        Recorder l = new Recorder();
        processor.extractThumbsAsync(0.5f, clip, tmp.getRoot().getPath(), l);
        assertEquals(clip, l.await());
        // The finished run gives ten progress calls and ten files in the crop folder, up to
        // crop_09, each 96 px wide.
        assertEquals(10, l.progress.size());
        String[] thumbs = new File(tmp.getRoot(), "20240315083000_0010.mp4_vyoucrop_temp").list();
        assertEquals(10, thumbs.length);
        assertEquals(96, decode(tmp.getRoot() + "/20240315083000_0010.mp4_vyoucrop_temp/crop_09.jpeg").getWidth());
    }

    @Test
    public void tempPathsNamesAndVideoInfo() {
        String dir = VideoProcessor.getTempDir(clip);
        assertTrue(new File(dir, ".nomedia").exists());
        // Worked: the span 13500 - 3000 = 10500 ms appears as 10 after a 14-digit stamp.
        assertTrue(VideoProcessor.getCropVideoTargetName(clip, 3000, 13500).matches(Pattern.quote(dir) + "/f_share_\\d{14}_10\\.mp4"));
        // true gives the sport prefix; getH264TargetName with false gives the video prefix plus an
        // _H264 suffix.
        assertEquals(dir + "/f_sport_20240315083000_0010.mp4", VideoProcessor.getCropNewName(clip, true));
        assertEquals(dir + "/f_video_20240315083000_0010_H264.mp4", VideoProcessor.getH264TargetName(clip, false));
        assertEquals(dir + "/20240315083000_0010.mp4_temp_cover.jpeg", VideoProcessor.getTempCoverPath(clip));
        // Deleting by the cover path removes the whole temp folder, .nomedia included.
        processor.deleteTempFolder(VideoProcessor.getTempCoverPath(clip));
        assertFalse(new File(dir).exists());

        assertEquals(10000, VideoProcessor.getVideoDuration(clip));
        assertEquals("32x18", VideoProcessor.getVideoResolution(clip, null));
        assertEquals("2K", VideoProcessor.getResolutionLabel(VideoProcessor.getResolutionLevel("2560x1440")));
        // A portrait 1296x2304 is labelled by its 1296 side.
        assertEquals("1296P", VideoProcessor.getResolutionLabel(VideoProcessor.getResolutionLevel("1296x2304")));
    }

    @Test
    public void stopConvertReportsWhenTheEditorIsIdle() throws Exception {
        Recorder l = new Recorder();
        // Everything is stopped first, so the editor is idle when stopConvertAsync runs.
        processor.stopAllAsync();
        processor.stopMcLib();
        processor.stopConvertAsync(l);
        // On an idle editor, onStart is called once and onFinish gets a null path, which
        // String.valueOf turns into "null".
        assertEquals("null", l.await());
        assertEquals(1, l.starts);
    }

    /** Records a job's callbacks; await() gives the finished path, or "error " + the path. */
    static class Recorder extends ProcessListener {
        /**
         * A count of one: whichever of onFinish or onError comes first releases await.
         */
        final CountDownLatch done = new CountDownLatch(1);
        final List<Integer> progress = new ArrayList<Integer>();
        /**
         * volatile because callbacks may come from job threads while the test thread reads these
         * fields.
         */
        volatile String result;
        volatile int bitmaps;
        volatile int starts;

        @Override
        public void onStart(String path) {
            starts++;
        }

        @Override
        public synchronized void onProgress(String path, int pct, Object data) {
            progress.add(pct);
            if (data instanceof Bitmap) {
                bitmaps++;
            }
        }

        @Override
        public void onFinish(String path) {
            // String.valueOf turns a null path into "null" instead of throwing.
            result = String.valueOf(path);
            done.countDown();
        }

        @Override
        public void onError(String path) {
            result = "error " + path;
            done.countDown();
        }

        String await() throws InterruptedException {
            // Fails with "no answer" after 20 s instead of hanging on a job that never reports.
            assertTrue("no answer", done.await(20, TimeUnit.SECONDS));
            return result;
        }
    }
}
