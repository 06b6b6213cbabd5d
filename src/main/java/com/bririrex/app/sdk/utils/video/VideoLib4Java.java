package com.bririrex.app.sdk.utils.video;

import com.coremedia.iso.IsoTypeReader;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.bririrex.app.sdk.utils.IoUtils;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.video.utils.VideoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * 视频处理类
 * 
 */
public class VideoLib4Java {
    private final String TAG = "VideoLib4Java";

    /**
     * Returns the time in seconds of a sync sample near startTime. With next set, that is the
     * first sync sample after startTime; otherwise it is the last one at or before it, or 0 if
     * none comes before it. If every sync sample is at or before startTime, the last one is
     * returned either way. Example: with sync samples at 0, 2 and 4 s, a startTime of 3 gives 2,
     * or 4 with next set.
     */
    private double getSyncSampleTime(Track track, double startTime, boolean next) {
        double currentTime = 0;
        double[] timeOfSyncSamples = new double[track.getSyncSamples().length];
        long currentSample = 0;
        for (int i = 0; i < track.getSampleDurations().length; i++) {
            long delta = track.getSampleDurations()[i];

            // The sync sample numbers must be sorted for binarySearch. They are 1-based, so the
            // 0-based counter is shifted by one.
            if (Arrays.binarySearch(track.getSyncSamples(), currentSample + 1) >= 0) {
                // samplenumber is 1 based
                timeOfSyncSamples[Arrays.binarySearch(track.getSyncSamples(), currentSample + 1)] = currentTime;
            }
            currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
            currentSample++;

        }
        double previous = 0;
        for (double timeOfSyncSample : timeOfSyncSamples) {
            if (timeOfSyncSample > startTime) {
                if (next) {
                    return timeOfSyncSample;
                } else {
                    return previous;
                }
            }
            previous = timeOfSyncSample;
        }
        // This is reached only when no sync sample lies after startTime.
        return timeOfSyncSamples[timeOfSyncSamples.length - 1];
    }

    /**
     * Walks 8-byte box headers: a 32-bit size, then a 4-character type. Only moov is descended
     * into. The nested call keeps reading until the stream ends.
     */
    private long readDuration(InputStream in) throws IOException {
        while (in.available() > 0) {
            byte[] bytes = new byte[8];
            in.read(bytes);
            long length = VideoUtil.readUint32(bytes, 0);
            String type = new String(bytes, 4, 4, "utf-8");
            if (type.equals("moov"))
                return readDuration(in);
            else if (type.equals("mvhd")) {
                byte[] mvhd = new byte[(int) (length - 8)];
                in.read(mvhd);
                long readTimeScale, readDuration;
                ByteBuffer buffer = ByteBuffer.wrap(mvhd);
                // In version 1, creation and modification times are 64-bit, so the timescale sits
                // at 20 and the duration is 8 bytes. In version 0 they are 32-bit, so the
                // timescale sits at 12.
                if (IsoTypeReader.readUInt8(buffer) == 1) {
                    buffer.position(20);
                    readTimeScale = IsoTypeReader.readUInt32(buffer);
                    readDuration = buffer.getLong();
                } else {
                    buffer.position(12);
                    readTimeScale = IsoTypeReader.readUInt32(buffer);
                    readDuration = IsoTypeReader.readUInt32(buffer);
                }

                // Integer division truncates to whole seconds. Example: a duration of 65500 at
                // timescale 1000 gives 65.
                return readDuration / readTimeScale;
            } else {
                // sometimes we've read a type we didn't know we still have to do something!
                in.skip(length - 8);
            }
        }
        // could not find the information
        return 0;
    }

    /**
     * Collects each hdlr handler type in file order. Descending into a container only consumes its
     * header, and the nested call runs to the end of the stream, so later sibling boxes are still
     * found.
     */
    private void readTrackTypes(InputStream in, List<String> tracks) throws IOException {
        while (in.available() > 0) {
            byte[] bytes = new byte[8];
            in.read(bytes);
            long length = VideoUtil.readUint32(bytes, 0);
            String type = new String(bytes, 4, 4, "utf-8");
            if (type.equals("moov") || type.equals("mdia") || type.equals("trak")) {
                readTrackTypes(in, tracks);
            } else if (type.equals("hdlr")) {
                byte[] hdlr = new byte[(int) (length - 8)];
                in.read(hdlr);
                // The handler type follows 4 bytes of version and flags and 4 bytes of
                // pre_defined.
                String s = new String(hdlr, 8, 4);
                // 音频轨会返回”soun”,视频轨会返回”vide”
                tracks.add(s);
            } else {
                in.skip(length - 8);
            }
        }
    }

    /**
     * 删除视频文件中不需要的部分(1.startTimeInSeconds秒前的视频 2.endTimeInSeconds秒后的视频)
     * 
     * @param startTimeInSeconds
     * @param endTimeInSeconds
     * @param srcFile
     * @param destFile
     * @return 0 : 成功 ； -4 : 失败
     */
    public int delVideo(float startTimeInSeconds, float endTimeInSeconds, String srcFile, String destFile) {
        // An existing output is removed before the movie is built, so the result is always written
        // to a new file.
        File outputFile = new File(destFile);
        if (outputFile.exists()) {
            outputFile.delete();
        }
        FileOutputStream fos = null;
        FileChannel fc = null;
        try {
            Movie movie = MovieCreator.build(srcFile);
            List<Track> tracks = movie.getTracks();
            // The source tracks stay in the tracks list. The movie is emptied so that it only
            // receives the cropped copies.
            movie.setTracks(new LinkedList<Track>());
            // remove all tracks we will create new tracks from the old
            double startTime = startTimeInSeconds;
            double endTime = endTimeInSeconds;
            boolean timeCorrected = false;
            // Here we try to find a track that has sync samples.
            // Since we can only start decoding at such a sample we SHOULD
            // make sure that the start of the new
            // fragment is exactly such a frame
            for (Track track : tracks) {
                if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                    // Only one track may snap the times to sync samples. A second one throws, and
                    // the exception is turned into this method's failure return.
                    if (timeCorrected) {
                        throw new RuntimeException(
                                "The startTime has already been corrected by another track with SyncSample. Not Supported.");
                    }
                    // The start moves back and the end moves forward to sync samples. The removed
                    // span can therefore only grow, and the kept tail begins at a sync sample.
                    startTime = getSyncSampleTime(track, startTime, false);
                    endTime = getSyncSampleTime(track, endTime, true);
                    timeCorrected = true;
                }
            }

            for (Track track : tracks) {
                long currentSample = 0;
                double currentTime = 0;
                long startSample = -1;
                long endSample = -1;
                int i = 0;
                while (i < track.getSampleDurations().length) {
                    long delta = track.getSampleDurations()[i];

                    // startSample ends as the last sample starting at or before startTime. It
                    // stays -1 when startTime is negative.
                    if (currentTime <= startTime) {
                        // current sample is still before the new starttime
                        startSample = currentSample;
                    }
                    // endSample ends as the last sample starting at or before endTime. The loop
                    // stops at the first sample past it.
                    if (currentTime <= endTime) {
                        // current sample is still before the new endtime
                        endSample = currentSample;
                    } else {
                        // current sample is after the endtime
                        break;
                    }
                    currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
                    currentSample++;
                    i++;
                }
                // Keeps samples before startSample and from endSample on, dropping the span
                // between them.
                AppendTrack appendTrack = new AppendTrack(new CroppedTrack(track, 0, startSample), new CroppedTrack(
                        track, endSample, track.getSampleDurations().length));
                movie.addTrack(appendTrack);
            }
            Container out = new DefaultMp4Builder().build(movie);
            outputFile.createNewFile();
            fos = new FileOutputStream(outputFile);
            fc = fos.getChannel();
            out.writeContainer(fc);
        } catch (Exception e) {
            // Any failure while parsing, cropping or writing is reported as -4.
            VLog.e(TAG, e.getMessage(), e);
            return -4;
        } finally {
            IoUtils.closeSilently(fc);
            IoUtils.closeSilently(fos);
        }
        return 0;
    }

    /**
     * 提取视频片段
     * 
     * @param startTimeInSeconds
     * @param segmentDurationInSeconds
     * @param srcFile
     * @param destFile
     * @return 0 : 成功 ； -4 : 失败
     */
    public int fetchVideo(float startTimeInSeconds, float segmentDurationInSeconds, String srcFile, String destFile) {
        File outputFile = new File(destFile);
        if (outputFile.exists()) {
            outputFile.delete();
        }
        FileOutputStream fos = null;
        FileChannel fc = null;
        try {
            // The segment runs from the start for the given duration. Example: a start of 10 and a
            // duration of 5 give an end time of 15.
            float endTimeInSeconds = startTimeInSeconds + segmentDurationInSeconds;
            Movie movie = MovieCreator.build(srcFile);
            List<Track> tracks = movie.getTracks();
            movie.setTracks(new LinkedList<Track>());
            // remove all tracks we will create new tracks from the old
            double startTime = startTimeInSeconds;
            double endTime = endTimeInSeconds;
            boolean timeCorrected = false;
            // Here we try to find a track that has sync samples.
            // Since we can only start decoding at such a sample we SHOULD
            // make sure that the start of the new
            // fragment is exactly such a frame
            for (Track track : tracks) {
                if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                    if (timeCorrected) {
                        throw new RuntimeException(
                                "The startTime has already been corrected by another track with SyncSample. Not Supported.");
                    }
                    startTime = getSyncSampleTime(track, startTime, false);
                    endTime = getSyncSampleTime(track, endTime, true);
                    timeCorrected = true;
                }
            }

            for (Track track : tracks) {
                long currentSample = 0;
                double currentTime = 0;
                long startSample = -1;
                long endSample = -1;
                int i = 0;
                while (i < track.getSampleDurations().length) {
                    long delta = track.getSampleDurations()[i];

                    if (currentTime <= startTime) {
                        // current sample is still before the new starttime
                        startSample = currentSample;
                    }
                    if (currentTime <= endTime) {
                        // current sample is after the new start time and still before the new endtime
                        endSample = currentSample;
                    } else {
                        // current sample is after the end of the cropped video
                        break;
                    }
                    currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
                    currentSample++;
                    i++;
                }
                // Keeps only the samples from startSample to endSample, the span between the
                // snapped times; a span that runs to the end keeps the last sample too.
                movie.addTrack(new CroppedTrack(track, startSample, i == track.getSampleDurations().length ? i : endSample));
            }
            Container out = new DefaultMp4Builder().build(movie);

            outputFile.createNewFile();
            fos = new FileOutputStream(outputFile);
            fc = fos.getChannel();
            out.writeContainer(fc);
        } catch (Exception e) {
            VLog.e(TAG, e.getMessage(), e);
            return -4;
        } finally {
            IoUtils.closeSilently(fc);
            IoUtils.closeSilently(fos);
        }
        return 0;
    }

    /**
     * 获取视频长度
     * 
     * @param videoPath
     * @return
     */
    public long getDuration(String videoPath) {
        InputStream in = null;
        try {
            in = new FileInputStream(new File(videoPath));
            // Returns whole seconds. It returns 0 when the file cannot be read or holds no mvhd.
            return readDuration(in);
        } catch (IOException e) {
            return 0;
        } finally {
            IoUtils.closeSilently(in);
        }
    }

    /**
     * 获取视频信息
     * 
     * @param videoPath
     * @return
     */
    public String[] getTrackInfo(String videoPath) {
        InputStream in = null;
        List<String> list = new ArrayList<String>();
        try {
            in = new FileInputStream(new File(videoPath));
            readTrackTypes(in, list);
        } catch (IOException e) {
            // null means the file could not be read. An empty array means no hdlr box was found.
            return null;
        } finally {
            IoUtils.closeSilently(in);
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * 视频是否含有音频
     * 
     * @param videoPath
     * @return
     */
    public boolean isContainAudio(String videoPath) {
        String[] trackInfo = getTrackInfo(videoPath);
        if (trackInfo != null && trackInfo.length > 0) {
            for (String s : trackInfo) {
                // "soun" is the handler type of an audio track. A null result from getTrackInfo
                // counts as no audio.
                if (s.equals("soun"))
                    return true;
            }
        }
        return false;
    }
}
