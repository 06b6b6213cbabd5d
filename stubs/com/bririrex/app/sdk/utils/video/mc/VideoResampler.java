/*
 * Rebuilds the input MP4 with each video track's samples replaced by JPEG frames. Each sample is
 * decoded as an image through MediaHelper, drawn scaled onto a canvas of the fitted size, covered
 * by whatever the OverlaySource returns at that moment, and compressed at quality 85. Tracks with
 * other handlers are copied unchanged. The result codes of run() depend on the listener calls and
 * on the stopped flag, which stop() may set from another thread.
 */
package com.bririrex.app.sdk.utils.video.mc;

// Stand-in for the MediaCodec resampler (decode, scale, draw the overlay, encode again), which
// needs the device's codecs. Its frames are the images MediaHelper decodes: each is scaled to fit
// the target size, gets the current overlay drawn over it and is compressed again as JPEG; the
// other tracks are kept as they are. A stream whose frames it can't decode is copied unchanged,
// unless an overlay has to be drawn on it.

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;

import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.SampleImpl;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class VideoResampler {

    public interface VideoResamplerListener {
        void onInterrupt(Uri uri);

        void onStart(Uri uri);

        void onProgress(Uri uri, int progress);

        void onPorgressDetail(Uri uri, int progress, long presentationTime, long maxTime);

        void onEncodeEx(Uri uri, String tag, String message);

        void onFinish(Uri uri);

        void onError(Uri uri);
    }

    /** Where the overlay of each frame comes from; null draws none. */
    public interface OverlaySource {
        Bitmap currentOverlay();
    }

    private final String input;
    private final String output;
    private final VideoResamplerListener listener;
    private final Uri uri;
    private int maxWidth;
    private int maxHeight;
    private OverlaySource overlay;
    private volatile boolean stopped;

    public VideoResampler(String input, String output, VideoResamplerListener listener) {
        this.input = input;
        this.output = output;
        this.listener = listener;
        this.uri = Uri.fromFile(new File(output));
    }

    /** Frames larger than this are scaled down to fit; 0 keeps their size. */
    public void setMaxSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
    }

    public void setOverlay(OverlaySource overlay) {
        this.overlay = overlay;
    }

    public void stop() {
        stopped = true;
    }

    /** Re-encodes input into output: 0 done, -3 frames that can't be decoded, -5 stopped, -1 failed. */
    public int run() {
        if (listener != null) {
            listener.onStart(uri);
        }
        Movie source = null;
        FileOutputStream out = null;
        try {
            source = MovieCreator.build(input);
            Movie movie = new Movie();
            for (Track track : source.getTracks()) {
                if (!"vide".equals(track.getHandler())) {
                    movie.addTrack(track);
                    continue;
                }
                Bitmap first = MediaHelper.decodeSample(track, 0);
                if (first == null) {
                    // Only a set overlay makes an undecodable track fatal (-3); without one, the
                    // track is copied as it is.
                    if (overlay != null) {
                        if (listener != null) {
                            listener.onEncodeEx(uri, "decoder", "frames of " + input + " can't be decoded");
                            listener.onError(uri);
                        }
                        return -3;
                    }
                    movie.addTrack(track);
                    continue;
                }
                Track frames = encode(track, first);
                if (frames == null) {
                    if (listener != null) {
                        listener.onInterrupt(uri);
                    }
                    return -5;
                }
                movie.addTrack(frames);
            }
            out = new FileOutputStream(output);
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        } catch (Exception e) {
            if (listener != null) {
                listener.onEncodeEx(uri, e.getClass().getSimpleName(), String.valueOf(e.getMessage()));
                listener.onError(uri);
            }
            return -1;
        } finally {
            MediaHelper.close(source);
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
        if (listener != null) {
            listener.onProgress(uri, 100);
            listener.onFinish(uri);
        }
        return 0;
    }

    /** Every frame decoded, scaled, overlaid and compressed; null when stopped on the way. */
    private Track encode(Track track, Bitmap first) {
        long[] durations = track.getSampleDurations();
        long timescale = track.getTrackMetaData().getTimescale();
        long maxUs = MediaHelper.durationUs(track);
        int[] size = fit(first.getWidth(), first.getHeight());
        List<Sample> samples = new ArrayList<Sample>();
        long time = 0;
        for (int i = 0; i < durations.length; i++) {
            if (stopped) {
                return null;
            }
            Bitmap frame = i == 0 ? first : MediaHelper.decodeSample(track, i);
            Bitmap target = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(target);
            Rect whole = new Rect(0, 0, size[0], size[1]);
            if (frame != null) {
                canvas.drawBitmap(frame, null, whole, null);
            }
            Bitmap mark = overlay == null ? null : overlay.currentOverlay();
            if (mark != null && !mark.isRecycled()) {
                canvas.drawBitmap(mark, null, whole, null);
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            target.compress(Bitmap.CompressFormat.JPEG, 85, jpeg);
            samples.add(new SampleImpl(ByteBuffer.wrap(jpeg.toByteArray())));
            time += durations[i];
            if (listener != null) {
                long ptsUs = time * 1000000 / timescale;
                int progress = (int) (ptsUs * 100 / Math.max(1, maxUs));
                listener.onProgress(uri, progress);
                listener.onPorgressDetail(uri, progress, ptsUs, maxUs);
            }
        }
        return new FrameTrack(track, samples, size[0], size[1]);
    }

    private int[] fit(int width, int height) {
        if (maxWidth <= 0 || maxHeight <= 0 || (width <= maxWidth && height <= maxHeight)) {
            return new int[] {width, height};
        }
        // The smaller ratio keeps the aspect and fits both bounds, and & ~1 rounds each side down
        // to an even number, at least 2. For example, 1000x750 into 500x500 has scale 0.5, which
        // gives 500x375 and then 500x374.
        double scale = Math.min((double) maxWidth / width, (double) maxHeight / height);
        return new int[] {Math.max(2, (int) (width * scale) & ~1), Math.max(2, (int) (height * scale) & ~1)};
    }

    /** The re-encoded frames, timed like the source's; each one a key frame. */
    private static class FrameTrack extends AbstractTrack {
        private final Track source;
        private final List<Sample> samples;
        private final TrackMetaData metaData;
        private final SampleDescriptionBox description = new SampleDescriptionBox();

        FrameTrack(Track source, List<Sample> samples, int width, int height) {
            super(source.getName());
            this.source = source;
            this.samples = samples;
            metaData = (TrackMetaData) source.getTrackMetaData().clone();
            metaData.setWidth(width);
            metaData.setHeight(height);
            VisualSampleEntry entry = new VisualSampleEntry(source.getSampleDescriptionBox().getSampleEntry().getType());
            entry.setDataReferenceIndex(1);
            entry.setWidth(width);
            entry.setHeight(height);
            entry.setFrameCount(1);
            entry.setDepth(24);
            entry.setHorizresolution(72);
            entry.setVertresolution(72);
            description.addBox(entry);
        }

        public SampleDescriptionBox getSampleDescriptionBox() {
            return description;
        }

        public long[] getSampleDurations() {
            return source.getSampleDurations();
        }

        public TrackMetaData getTrackMetaData() {
            return metaData;
        }

        public String getHandler() {
            return "vide";
        }

        public List<Sample> getSamples() {
            return samples;
        }

        public void close() {
        }
    }
}
