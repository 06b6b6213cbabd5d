/*
 * Writes small MP4 files for the video tests with isoparser. clip and music assemble a Movie from
 * the tracks that video and sound build, and write hands it to DefaultMp4Builder. Both kinds of
 * track are ClipTrack, an AbstractTrack over in-memory samples with one fixed duration per sample,
 * so a track lasts samples × duration ÷ timescale seconds. Key frames come from getSyncSamples,
 * where null marks every sample as a key frame.
 */
package com.bririrex.app.sdk.video;

import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.sampleentry.AudioSampleEntry;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.SampleImpl;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Small MP4 files for the video tests, written with isoparser: a video track (mp4v) of 32x18 JPEG
 * frames, one a second (the camera stand-in's kind of frame), and a sound track of half-second
 * samples.
 */
public class DashcamClips {

    /** A clip of seconds frames, key frames every keyEvery frames (1: all), with sound or not. */
    public static File clip(File file, int seconds, int keyEvery, boolean sound) throws IOException {
        // Frames default to real JPEG pictures.
        return clip(file, seconds, keyEvery, sound, true);
    }

    /** With images false, the frames are coded pictures (H.264-like) that no image decoder reads. */
    public static File clip(File file, int seconds, int keyEvery, boolean sound, boolean images) throws IOException {
        Movie movie = new Movie();
        // The video track is added first, so tracks read back as "vide" then "soun".
        movie.addTrack(video(seconds, keyEvery, images));
        if (sound) {
            movie.addTrack(sound(seconds));
        }
        return write(movie, file);
    }

    /** A sound-only file (an .m4a), seconds long. */
    public static File music(File file, int seconds) throws IOException {
        Movie movie = new Movie();
        movie.addTrack(sound(seconds));
        return write(movie, file);
    }

    private static File write(Movie movie, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            // The container goes out through the stream's channel; the finally block closes the
            // stream even when building fails.
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        } finally {
            out.close();
        }
        return file;
    }

    private static ClipTrack video(int frames, int keyEvery, boolean images) throws IOException {
        // Headless mode lets AWT draw the frames without a display.
        System.setProperty("java.awt.headless", "true");
        VisualSampleEntry entry = new VisualSampleEntry("mp4v");
        entry.setDataReferenceIndex(1);
        entry.setWidth(32);
        entry.setHeight(18);
        entry.setFrameCount(1);
        entry.setDepth(24);
        entry.setHorizresolution(72);
        entry.setVertresolution(72);
        List<Sample> samples = new ArrayList<Sample>();
        List<Long> sync = new ArrayList<Long>();
        for (int i = 0; i < frames; i++) {
            BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            // The red channel steps by 20 per frame and wraps at 256: frame 3 has 60, frame 13 has
            // 260 % 256 = 4, so neighbouring frames differ.
            g.setColor(new Color(i * 20 % 256, 80, 160));
            g.fillRect(0, 0, 32, 18);
            g.dispose();
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", jpeg);
            // When images is false, a fixed short frame replaces the JPEG, with the frame index in
            // its seventh byte so frames still differ.
            byte[] frame = images ? jpeg.toByteArray() : new byte[] {0, 0, 0, 5, 0x65, (byte) 0x88, (byte) i, 0, 0};
            samples.add(new SampleImpl(ByteBuffer.wrap(frame)));
            if (i % keyEvery == 0) {
                // MP4 sync sample numbers count from 1, hence i + 1: with keyEvery 3 and 10
                // frames, frames 0, 3, 6 and 9 become samples 1, 4, 7 and 10.
                sync.add((long) i + 1);
            }
        }
        long[] syncSamples = null;
        // With keyEvery 1 the array stays null, which in MP4 means every sample is a sync sample.
        if (keyEvery > 1) {
            syncSamples = new long[sync.size()];
            for (int i = 0; i < syncSamples.length; i++) {
                syncSamples[i] = sync.get(i);
            }
        }
        // Timescale 1000 with 1000 per sample makes each frame last exactly one second.
        return new ClipTrack("vide", entry, 1000, 1000, samples, syncSamples, 32, 18);
    }

    private static ClipTrack sound(int seconds) {
        AudioSampleEntry entry = new AudioSampleEntry("mp4a");
        entry.setDataReferenceIndex(1);
        entry.setChannelCount(1);
        entry.setSampleSize(16);
        entry.setSampleRate(8000);
        List<Sample> samples = new ArrayList<Sample>();
        // Two samples per second of sound.
        for (int i = 0; i < seconds * 2; i++) {
            samples.add(new SampleImpl(ByteBuffer.wrap(new byte[8])));
        }
        // Timescale 8000 with 4000 per sample makes each sample half a second, so the sound lasts
        // seconds in all.
        return new ClipTrack("soun", entry, 8000, 4000, samples, null, 0, 0);
    }

    /**
     * One track of equal-length in-memory samples; its getters return what the constructor built,
     * and a null sync array means all samples are key frames.
     */
    private static class ClipTrack extends AbstractTrack {
        private final String handler;
        private final SampleDescriptionBox description = new SampleDescriptionBox();
        private final TrackMetaData metaData = new TrackMetaData();
        private final long[] durations;
        private final List<Sample> samples;
        private final long[] sync;

        ClipTrack(String handler, com.coremedia.iso.boxes.Box entry, long timescale, long duration,
                List<Sample> samples, long[] sync, int width, int height) {
            super(handler);
            this.handler = handler;
            this.samples = samples;
            this.sync = sync;
            description.addBox(entry);
            // One entry per sample, all set to the same duration.
            durations = new long[samples.size()];
            Arrays.fill(durations, duration);
            metaData.setTimescale(timescale);
            // Sound tracks pass 0 for both width and height.
            metaData.setWidth(width);
            metaData.setHeight(height);
            metaData.setLanguage("und");
            metaData.setCreationTime(new Date());
            metaData.setModificationTime(new Date());
            // Volume 1 for a sound track, 0 for video.
            metaData.setVolume("soun".equals(handler) ? 1 : 0);
        }

        public SampleDescriptionBox getSampleDescriptionBox() {
            return description;
        }

        public long[] getSampleDurations() {
            return durations;
        }

        @Override
        public long[] getSyncSamples() {
            return sync;
        }

        public TrackMetaData getTrackMetaData() {
            return metaData;
        }

        public String getHandler() {
            return handler;
        }

        public List<Sample> getSamples() {
            return samples;
        }

        /**
         * There is nothing to release, because the samples live in memory.
         */
        public void close() {
        }
    }
}
