package com.bririrex.app.sdk.utils.video;

// Stand-in for the MediaCodec video library (the device's hardware decoder and encoder), which
// this host lacks. Thumbs are MediaHelper's frames; each job runs on its own thread, as the codec
// does: its audio step (mute, replace, mix) is VideoLib's, its video step VideoResampler's
// re-encode, and it answers through the job's VideoResamplerListener.

import android.graphics.Bitmap;
import android.net.Uri;

import com.bririrex.app.sdk.utils.video.mc.MediaHelper;
import com.bririrex.app.sdk.utils.video.mc.VideoResampler;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class VideoMcLib {

    public interface OnExtractImgListener {
        void onExtractImg(Bitmap bitmap);
    }

    /** The largest frame a zip job keeps (720P). */
    private static final int ZIP_WIDTH = 1280;
    private static final int ZIP_HEIGHT = 720;

    private static VideoMcLib instance;
    private volatile Bitmap overlay;
    private final List<VideoResampler> running = new ArrayList<VideoResampler>();
    private final List<Thread> workers = new ArrayList<Thread>();

    public static synchronized VideoMcLib getInstance() {
        if (instance == null) {
            instance = new VideoMcLib();
        }
        return instance;
    }

    /** Writes the frame at timeUs as a JPEG: 0 done, -3 no frame this decoder reads, -1 not written. */
    public static int getImgFromVideo(String input, String output, long timeUs) {
        Bitmap frame = MediaHelper.getFrameAt(input, timeUs, true);
        if (frame == null) {
            return -3;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(output);
            return frame.compress(Bitmap.CompressFormat.JPEG, 90, out) ? 0 : -1;
        } catch (Exception e) {
            return -1;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public Bitmap extractImgFromVideo(String path, float timeS) {
        return MediaHelper.getFrameAt(path, (long) (timeS * 1000000), false);
    }

    /** Frames every intervalS seconds through the video, each handed to l as it is decoded. */
    public List<Bitmap> extractImgsFromVideo(float intervalS, String path, boolean syncOnly, OnExtractImgListener l) {
        List<Bitmap> frames = new ArrayList<Bitmap>();
        Movie movie = null;
        try {
            movie = MovieCreator.build(path);
            Track video = MediaHelper.videoTrack(movie);
            if (video == null || intervalS <= 0) {
                return frames;
            }
            long stepUs = (long) (intervalS * 1000000);
            for (long t = 0; t < MediaHelper.durationUs(video); t += stepUs) {
                Bitmap frame = MediaHelper.decodeFrame(video, t, syncOnly);
                if (frame == null) {
                    break;
                }
                frames.add(frame);
                if (l != null) {
                    l.onExtractImg(frame);
                }
            }
        } catch (Exception ignored) {
        } finally {
            MediaHelper.close(movie);
        }
        return frames;
    }

    public void setAddOverlayBitmap(Bitmap bitmap) {
        overlay = bitmap;
    }

    public int zipAndReplaceAudio(String input, String audio, String output, long endMS, boolean isAddOverlay,
            VideoResampler.VideoResamplerListener l) {
        return start(input, output, ZIP_WIDTH, ZIP_HEIGHT, isAddOverlay, AUDIO_REPLACE, audio, endMS / 1000.0f, l);
    }

    public int zipAndMuteVideo(String input, String output, boolean isAddOverlay, VideoResampler.VideoResamplerListener l) {
        return start(input, output, ZIP_WIDTH, ZIP_HEIGHT, isAddOverlay, AUDIO_MUTE, null, 0, l);
    }

    public int zipAndMixAudio(String input, String audio, String output, long endMS, boolean isAddOverlay,
            VideoResampler.VideoResamplerListener l) {
        return start(input, output, ZIP_WIDTH, ZIP_HEIGHT, isAddOverlay, AUDIO_MIX, audio, endMS / 1000.0f, l);
    }

    public int keepVideo(String input, String output, boolean isAddOverlay, VideoResampler.VideoResamplerListener l) {
        return start(input, output, 0, 0, isAddOverlay, AUDIO_KEEP, null, 0, l);
    }

    public int zipVideo(String input, String output, boolean isAddOverlay, VideoResampler.VideoResamplerListener l) {
        return start(input, output, ZIP_WIDTH, ZIP_HEIGHT, isAddOverlay, AUDIO_KEEP, null, 0, l);
    }

    public int transcodingVideoInner(String input, String output, VideoResampler.VideoResamplerListener l) {
        return start(input, output, 0, 0, false, AUDIO_KEEP, null, 0, l);
    }

    /** endS is in seconds here, unlike the zip jobs' endMS. */
    public int replaceAudio(String input, String audio, String output, float endS, boolean isAddOverlay,
            VideoResampler.VideoResamplerListener l) {
        return start(input, output, 0, 0, isAddOverlay, AUDIO_REPLACE, audio, endS, l);
    }

    public int muteVideo(String input, String output, boolean isAddOverlay, VideoResampler.VideoResamplerListener l) {
        return start(input, output, 0, 0, isAddOverlay, AUDIO_MUTE, null, 0, l);
    }

    /** Stops the running jobs and waits for their threads to end. */
    public void stop() {
        List<Thread> threads;
        synchronized (this) {
            threads = new ArrayList<Thread>(workers);
        }
        stopAsync();
        for (Thread thread : threads) {
            if (thread != Thread.currentThread()) {
                try {
                    thread.join(5000);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    /** Asks the running jobs to stop, without waiting. */
    public synchronized void stopAsync() {
        for (VideoResampler resampler : running) {
            resampler.stop();
        }
    }

    private static final int AUDIO_KEEP = 0;
    private static final int AUDIO_MUTE = 1;
    private static final int AUDIO_REPLACE = 2;
    private static final int AUDIO_MIX = 3;

    private synchronized int start(final String input, final String output, int maxWidth, int maxHeight,
            boolean isAddOverlay, final int audioMode, final String audio, final float endS,
            final VideoResampler.VideoResamplerListener l) {
        if (!MediaHelper.isSupport(input)) {
            return -3;
        }
        final String source = audioMode == AUDIO_KEEP ? input : output + ".audio.mp4";
        final VideoResampler resampler = new VideoResampler(source, output, l);
        resampler.setMaxSize(maxWidth, maxHeight);
        if (isAddOverlay) {
            resampler.setOverlay(new VideoResampler.OverlaySource() {
                @Override
                public Bitmap currentOverlay() {
                    return overlay;
                }
            });
        }
        final Thread worker = new Thread("VideoMcLib") {
            @Override
            public void run() {
                try {
                    int rst = 0;
                    if (audioMode == AUDIO_MUTE) {
                        rst = VideoLib.getInstance().muteVideo(input, source);
                    } else if (audioMode == AUDIO_REPLACE) {
                        rst = VideoLib.getInstance().replaceAudio(input, audio, source, endS);
                    } else if (audioMode == AUDIO_MIX) {
                        rst = VideoLib.getInstance().mixAudio(input, audio, source, endS);
                    }
                    if (rst != 0) {
                        if (l != null) {
                            Uri uri = Uri.fromFile(new File(output));
                            l.onEncodeEx(uri, "audio", "audio step failed: " + rst);
                            l.onError(uri);
                        }
                        return;
                    }
                    resampler.run();
                } finally {
                    if (!source.equals(input)) {
                        new File(source).delete();
                    }
                    synchronized (VideoMcLib.this) {
                        running.remove(resampler);
                        workers.remove(this);
                    }
                }
            }
        };
        running.add(resampler);
        workers.add(worker);
        worker.start();
        return 0;
    }
}
