package com.bririrex.app.sdk.utils.video.mc;

// Stand-in for the MediaCodec side's media helper (the device's media extractor and decoder,
// which this host lacks). It reads an MP4 with isoparser: the size from the video track, the
// duration from the movie header, and a frame is a video sample that Android's BitmapFactory
// reads (the frames the camera stand-in records). A stream whose frames it can't read is one
// this decoder does not support.

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaHelper {

    public static int GetWidth(Uri uri) throws IOException {
        return (int) videoSize(uri.getPath())[0];
    }

    public static int GetHeight(Uri uri) throws IOException {
        return (int) videoSize(uri.getPath())[1];
    }

    /** The movie's duration in milliseconds. */
    public static long GetDuration(Uri uri) throws IOException {
        IsoFile iso = new IsoFile(uri.getPath());
        try {
            MovieHeaderBox mvhd = iso.getMovieBox().getMovieHeaderBox();
            return mvhd.getDuration() * 1000 / mvhd.getTimescale();
        } finally {
            iso.close();
        }
    }

    /** Whether the decoder reads this file: an MP4 whose first video frame decodes. */
    public static boolean isSupport(String path) {
        Bitmap frame = getFrameAt(path, 0, true);
        if (frame == null) {
            return false;
        }
        frame.recycle();
        return true;
    }

    /** The frame shown at timeUs, or with syncOnly the key frame at or before it; null if none decodes. */
    public static Bitmap getFrameAt(String path, long timeUs, boolean syncOnly) {
        Movie movie = null;
        try {
            movie = MovieCreator.build(path);
            Track video = videoTrack(movie);
            return video == null ? null : decodeFrame(video, timeUs, syncOnly);
        } catch (Exception e) {
            return null;
        } finally {
            close(movie);
        }
    }

    public static Track videoTrack(Movie movie) {
        for (Track track : movie.getTracks()) {
            if ("vide".equals(track.getHandler())) {
                return track;
            }
        }
        return null;
    }

    public static Bitmap decodeFrame(Track video, long timeUs, boolean syncOnly) {
        return decodeSample(video, sampleAt(video, timeUs, syncOnly));
    }

    public static Bitmap decodeSample(Track video, int index) {
        ByteBuffer buffer = video.getSamples().get(index).asByteBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Index of the sample shown at timeUs (the last one when past the end). */
    private static int sampleAt(Track track, long timeUs, boolean syncOnly) {
        long[] durations = track.getSampleDurations();
        double target = timeUs / 1000000.0 * track.getTrackMetaData().getTimescale();
        long start = 0;
        int index = 0;
        for (int i = 0; i < durations.length && start <= target; i++) {
            index = i;
            start += durations[i];
        }
        long[] sync = track.getSyncSamples();
        if (syncOnly && sync != null) {
            int key = 0;
            for (long number : sync) {
                if (number - 1 <= index) {
                    key = (int) (number - 1);
                }
            }
            index = key;
        }
        return index;
    }

    /** The video track's duration in microseconds. */
    public static long durationUs(Track track) {
        return track.getDuration() * 1000000 / track.getTrackMetaData().getTimescale();
    }

    public static void close(Movie movie) {
        if (movie == null) {
            return;
        }
        for (Track track : movie.getTracks()) {
            try {
                track.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static double[] videoSize(String path) throws IOException {
        Movie movie = MovieCreator.build(path);
        try {
            Track video = videoTrack(movie);
            if (video == null) {
                throw new IOException("no video track: " + path);
            }
            return new double[] {video.getTrackMetaData().getWidth(), video.getTrackMetaData().getHeight()};
        } finally {
            close(movie);
        }
    }
}
