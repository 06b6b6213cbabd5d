/*
 * Runs video edits synchronously, one caller at a time. Each public edit is synchronized, calls
 * begin to reset the stop flags, does its work and passes the result code through end. stopAsync
 * is not synchronized, so another thread can raise stopRequested during an edit. The MP4 writer
 * checks that flag on every write, and the resampler is stopped directly. The combined operations
 * first write an intermediate file with edit and then re-encode it with zip.
 */
package com.bririrex.app.sdk.utils.video;

import android.graphics.Bitmap;

import com.bririrex.app.sdk.utils.IoUtils;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.video.mc.MediaHelper;
import com.bririrex.app.sdk.utils.video.mc.VideoResampler;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.googlecode.mp4parser.authoring.tracks.MP3TrackImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The video editor: cutting on VideoLib4Java, the audio edits (mute, replace or mix in a track)
 * on isoparser, re-encoding (zip) on VideoResampler and frame grabs on MediaHelper. One edit runs
 * at a time with isOprating up; stopAsync / stopConvert end it, and isStoppedConvert tells when
 * it has ended so. Results: 0 done, -4 a cut that failed, -5 stopped, -1 any other failure.
 */
public class VideoLib {
    private static final String TAG = "VideoLib";
    /** The largest frame a zip keeps (720P). */
    private static final int ZIP_WIDTH = 1280;
    private static final int ZIP_HEIGHT = 720;
    /**
     * Created lazily by getInstance, whose lock makes concurrent first calls share one object.
     */
    private static VideoLib instance;

    /**
     * Up from begin until end; stopAsync reads it to tell whether nothing is running.
     */
    public volatile boolean isOprating;
    /**
     * Reset by begin, so a stop asked for before an edit starts is forgotten.
     */
    private volatile boolean stopRequested;
    private volatile boolean stoppedConvert;
    /**
     * The resampler of a running zip, or null; kept here so stopAsync can reach it from another
     * thread.
     */
    private volatile VideoResampler resampler;
    private final VideoLib4Java lib4Java = new VideoLib4Java();

    public static synchronized VideoLib getInstance() {
        if (instance == null) {
            instance = new VideoLib();
        }
        return instance;
    }

    /** Keeps lenS seconds from startS. */
    public synchronized int splitVideo(float startS, float lenS, String input, String output) {
        begin();
        // The VideoLib4Java result passes through unchanged; end only records a -5 as a stop.
        return end(lib4Java.fetchVideo(startS, lenS, input, output));
    }

    /** Removes the span from startS to endS. */
    public synchronized int delVideo(float startS, float endS, String input, String output) {
        begin();
        return end(lib4Java.delVideo(startS, endS, input, output));
    }

    public synchronized int muteVideo(String input, String output) {
        begin();
        // With no audio file and keepSound false, every track except the sound ones is copied.
        return end(edit(input, output, null, false, 0));
    }

    /** The audio of audioFile, up to endS (the video's length when 0), instead of the video's own. */
    public synchronized int replaceAudio(String input, String audioFile, String output, float endS) {
        begin();
        return end(edit(input, output, audioFile, false, endS));
    }

    /** The audio of audioFile, up to endS, as a track beside the video's own sound. */
    public synchronized int mixAudio(String input, String audioFile, String output, float endS) {
        begin();
        return end(edit(input, output, audioFile, true, endS));
    }

    public synchronized int zipVideo(String input, String output) {
        begin();
        return end(zip(input, output));
    }

    public synchronized int zipAndMuteVideo(String input, String output) {
        begin();
        return end(editAndZip(input, output, null, false, 0));
    }

    public synchronized int zipAndReplaceAudio(String input, String audioFile, String output, float endS) {
        begin();
        return end(editAndZip(input, output, audioFile, false, endS));
    }

    public synchronized int zipAndMixAudio(String input, String audioFile, String output, float endS) {
        begin();
        return end(editAndZip(input, output, audioFile, true, endS));
    }

    /** Writes the frame at timeS as a JPEG of size ("WIDTHxHEIGHT"). */
    public int extractImgFromVideo(String input, String output, String size, float timeS) {
        // The time is converted to microseconds (2.5 s becomes 2500000). This method skips begin
        // and end, so the stop flags never touch it.
        Bitmap frame = MediaHelper.getFrameAt(input, (long) (timeS * 1000000), false);
        if (frame == null) {
            return -1;
        }
        FileOutputStream out = null;
        try {
            // A size with no "x" or with non-numeric parts throws inside the try and yields -1.
            String[] wh = size.split("x");
            Bitmap thumb = Bitmap.createScaledBitmap(frame, Integer.parseInt(wh[0]), Integer.parseInt(wh[1]), true);
            out = new FileOutputStream(output);
            return thumb.compress(Bitmap.CompressFormat.JPEG, 90, out) ? 0 : -1;
        } catch (Exception e) {
            VLog.e(TAG, e);
            return -1;
        } finally {
            IoUtils.closeSilently(out);
        }
    }

    /** Asks the running edit to stop, without waiting. */
    public void stopAsync() {
        stopRequested = true;
        VideoResampler r = resampler;
        if (r != null) {
            r.stop();
        }
        // With nothing running, the stop counts at once. During an edit, stoppedConvert is set
        // only when that edit ends with -5.
        if (!isOprating) {
            stoppedConvert = true;
        }
    }

    public void stopConvert() {
        stopAsync();
    }

    public boolean isStoppedConvert() {
        return stoppedConvert;
    }

    private void begin() {
        stopRequested = false;
        stoppedConvert = false;
        isOprating = true;
    }

    private int end(int rst) {
        // Only -5 marks a stop. An edit that finishes despite a stop request reports its own code
        // and leaves stoppedConvert false.
        if (rst == -5) {
            stoppedConvert = true;
        }
        isOprating = false;
        return rst;
    }

    private int editAndZip(String input, String output, String audioFile, boolean keepSound, float endS) {
        // The intermediate name comes from output ("a.mp4" gives "a.mp4.edit.mp4"). It is deleted
        // whether the zip succeeds, fails or never runs.
        String edited = output + ".edit.mp4";
        try {
            int rst = edit(input, edited, audioFile, keepSound, endS);
            // A failed or stopped edit skips the zip and returns its own code.
            return rst != 0 ? rst : zip(edited, output);
        } finally {
            new File(edited).delete();
        }
    }

    private int zip(String input, String output) {
        VideoResampler r = new VideoResampler(input, output, null);
        r.setMaxSize(ZIP_WIDTH, ZIP_HEIGHT);
        // The resampler is published before the flag check. A stop that arrived earlier is caught
        // by the check; one that arrives later finds the field and stops r directly.
        resampler = r;
        if (stopRequested) {
            r.stop();
        }
        int rst = r.run();
        // Cleared after run, so a later stopAsync does not reach a finished resampler.
        resampler = null;
        return rst;
    }

    /** The video's tracks, its sound unless dropped, and audioFile's sound up to endS. */
    private int edit(String input, String output, String audioFile, boolean keepSound, float endS) {
        // Collects every track opened, kept or dropped, so the finally block closes them all.
        List<Track> opened = new ArrayList<Track>();
        FileOutputStream fos = null;
        try {
            Movie source = MovieCreator.build(input);
            opened.addAll(source.getTracks());
            Movie movie = new Movie();
            double length = 0;
            for (Track track : source.getTracks()) {
                // The movie's length in seconds is that of its longest track: 900000 units at
                // timescale 90000 give 10 s. It is the crop limit when endS is 0 or less.
                length = Math.max(length, (double) track.getDuration() / track.getTrackMetaData().getTimescale());
                // Tracks whose handler is "soun" are sound, and they are dropped unless keepSound
                // is set.
                if (keepSound || !"soun".equals(track.getHandler())) {
                    movie.addTrack(track);
                }
            }
            if (audioFile != null) {
                List<Track> sound = soundTracks(audioFile);
                opened.addAll(sound);
                // A file with no sound track fails with -1 before anything is written.
                if (sound.isEmpty()) {
                    VLog.e(TAG, "no sound in " + audioFile);
                    return -1;
                }
                for (Track track : sound) {
                    movie.addTrack(cropTo(track, endS > 0 ? endS : length));
                }
            }
            Container container = new DefaultMp4Builder().build(movie);
            fos = new FileOutputStream(output);
            // Writes go through StoppableChannel, so a stop during writing throws StoppedException
            // out of writeContainer.
            container.writeContainer(new StoppableChannel(fos.getChannel()));
            return 0;
        } catch (StoppedException e) {
            IoUtils.closeSilently(fos);
            // The partial output is closed before it is deleted, and the result is -5.
            new File(output).delete();
            return -5;
        } catch (Exception e) {
            VLog.e(TAG, "edit " + input, e);
            return -1;
        } finally {
            IoUtils.closeSilently(fos);
            for (Track track : opened) {
                IoUtils.closeSilently(track);
            }
        }
    }

    private static List<Track> soundTracks(String audioFile) throws IOException {
        List<Track> sound = new ArrayList<Track>();
        String name = audioFile.toLowerCase(Locale.US);
        if (name.endsWith(".aac")) {
            sound.add(new AACTrackImpl(new FileDataSourceImpl(audioFile)));
        } else if (name.endsWith(".mp3")) {
            sound.add(new MP3TrackImpl(new FileDataSourceImpl(audioFile)));
        } else {
            for (Track track : MovieCreator.build(audioFile).getTracks()) {
                if ("soun".equals(track.getHandler())) {
                    sound.add(track);
                } else {
                    IoUtils.closeSilently(track);
                }
            }
        }
        return sound;
    }

    /** The samples that start before seconds. */
    private static Track cropTo(Track track, double seconds) {
        // Samples are counted from the start until the running start time reaches seconds. At
        // timescale 44100 with 1024-unit samples and 1.0 s, 43 samples end at 44032, which is
        // still under the limit, so a 44th is taken and 44 samples are kept.
        long[] durations = track.getSampleDurations();
        double limit = seconds * track.getTrackMetaData().getTimescale();
        long start = 0;
        int n = 0;
        while (n < durations.length && start < limit) {
            start += durations[n];
            n++;
        }
        // When the limit lies past the last sample, the track is returned uncropped.
        return n == durations.length ? track : new CroppedTrack(track, 0, n);
    }

    /**
     * An IOException subtype, so write may throw it within its declared signature; edit catches it
     * before the general handler.
     */
    private static class StoppedException extends IOException {
    }

    /** Writes on, until a stop is asked for. */
    private class StoppableChannel implements WritableByteChannel {
        private final FileChannel channel;

        StoppableChannel(FileChannel channel) {
            this.channel = channel;
        }

        @Override
        public int write(ByteBuffer src) throws IOException {
            // The flag is checked before each buffer, so a stop takes effect at the next write.
            if (stopRequested) {
                throw new StoppedException();
            }
            return channel.write(src);
        }

        @Override
        public boolean isOpen() {
            return channel.isOpen();
        }

        @Override
        public void close() throws IOException {
            channel.close();
        }
    }
}
