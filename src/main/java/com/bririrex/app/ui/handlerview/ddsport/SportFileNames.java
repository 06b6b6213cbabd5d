/*
 * Names, finds, fetches, reads and writes the sport data files that belong to a video. Lookups
 * build names with buildSportFileName and search the cache directory before the export directory;
 * analyseDataType turns the result into a data-type code. fetchSportFile downloads a file from the
 * camera on a worker thread, unpacks it, and then calls back on the main thread. Plain GPS files
 * are written as GPX: writeTrackPoint for each point, then writeTrackEnd, which needs at least one
 * earlier point on the same writer; gpxStarted records per writer whether the header has been
 * written. Reading parses the text with regular expressions that expect the one-point-per-line
 * layout the writer produces.
 */
package com.bririrex.app.ui.handlerview.ddsport;

import android.os.Handler;
import android.os.Looper;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.ddsport.util.SportNameUtil;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.gps.model.GpsRmcInfo;
import com.bririrex.app.sdk.bz.file.model.LocalUrlBuilder;
import com.bririrex.app.sdk.jni.model.output.SR_S_FEATURE_INFO;
import com.bririrex.app.sdk.utils.CommonUtil;
import com.bririrex.app.sdk.utils.FileUtils;
import com.bririrex.app.sdk.utils.IoUtils;
import com.bririrex.app.sdk.utils.StringUtils;
import com.bririrex.app.sdk.utils.VCallBack;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.VRunnable;
import com.bririrex.app.sdk.wifi.AppConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The sport data files of videos and how they are read and written.
 * <ul>
 * <li>"normal_&lt;sport name&gt;": plain GPS data, a GPX 1.1 track (one trkpt a line) that ends with
 * the comment "frameRate=n": how many data frames a second of video has (1 when missing). A
 * recorded track (saveTrack) and an exported one are such files;</li>
 * <li>"sr_&lt;sport name&gt;": the sport-record feature file, which the analysis library reads;</li>
 * <li>the camera's sport file: a zip of such files, unpacked into {@link AppConfig#SPORT_CACHE_DIR};</li>
 * <li>"&lt;video&gt;.gps" beside a video: the GPS log that the camera recorded with it (NMEA RMC,
 * GGA lines).</li>
 * </ul>
 * The sport name is the video's base name (SportNameUtil.getSportName). Files are looked up in
 * SPORT_CACHE_DIR (fetched from the camera) and SPORT_EXPORT_DIR (saved or exported).
 */
public class SportFileNames {
    public static final String NORMAL_PREFIX = "normal_";
    public static final String SR_PREFIX = "sr_";
    /**
     * Matches the first "frameRate=" anywhere in the text; writeTrackEnd puts it in an XML comment
     * just before the closing gpx tag.
     */
    private static final Pattern FRAME_RATE = Pattern.compile("frameRate=(\\d+)");
    /**
     * Relies on the layout writeTrackPoint produces: lat before lon, both in double quotes, and
     * the whole point on one line, because '.' does not cross line breaks here; the lazy body
     * stops at the first closing tag.
     */
    private static final Pattern TRKPT = Pattern.compile("<trkpt lat=\"([-0-9.]+)\" lon=\"([-0-9.]+)\">(.*?)</trkpt>");
    private static final Pattern ELE = Pattern.compile("<ele>([-0-9.]+)</ele>");
    private static final Pattern TIME = Pattern.compile("<time>([^<]+)</time>");
    private static final Pattern SPEED = Pattern.compile("<speed>([-0-9.]+)</speed>");
    /** Writers that have written their GPX header. */
    private static final Map<Writer, Boolean> gpxStarted = Collections.synchronizedMap(new WeakHashMap<Writer, Boolean>());

    /** The name of a video's sport file of a type: 0 plain GPS, otherwise sport record. */
    public static String buildSportFileName(int type, String videoPath) {
        // Type 0 gives "normal_" and any other type gives "sr_", so getSportPath's loop from type
        // 1 down to 0 checks the sport record first.
        return (type == 0 ? NORMAL_PREFIX : SR_PREFIX) + SportNameUtil.getSportName(videoPath);
    }

    /** The local name of a downloaded video: its sport name (when known) with the url's extension. */
    public static String buildFileName(String url, String sportName) {
        // Without a sport name, the url's own file name is used unchanged.
        String urlName = FileUtils.getUrlFileName(url);
        if (StringUtils.isEmpty(sportName)) {
            return urlName;
        }
        String ext = FileUtils.getFileExtension(urlName);
        // The url name's extension is kept: for a url ending "clip.mp4" the result is the sport
        // name plus ".mp4", and an url name without an extension gets no trailing dot.
        return SportNameUtil.getSportName(sportName) + (ext.length() > 0 ? "." + ext : "");
    }

    /** The sport file of a video (sport record before plain GPS, fetched before exported), or null. */
    public static String getSportPath(String videoPath) {
        // A null or empty path finds nothing instead of building names from it.
        if (StringUtils.isEmpty(videoPath)) {
            return null;
        }
        // Search order is cache sport record, cache plain GPS, export sport record, export plain
        // GPS, and the first existing file wins. The directory strings are joined to the name
        // without a separator, so each must end with one.
        for (String dir : new String[]{AppConfig.SPORT_CACHE_DIR, AppConfig.SPORT_EXPORT_DIR}) {
            for (int type = 1; type >= 0; type--) {
                String path = dir + buildSportFileName(type, videoPath);
                if (new File(path).isFile()) {
                    return path;
                }
            }
        }
        return null;
    }

    private static String deviceGpsPath(String videoPath) {
        int dot = videoPath.lastIndexOf('.');
        // The extension is cut only when the last dot comes after the last '/': "/v/clip.mp4"
        // gives "/v/clip.gps", and "/a.b/clip" gives "/a.b/clip.gps" instead of cutting at the
        // directory's dot.
        return (dot > videoPath.lastIndexOf('/') ? videoPath.substring(0, dot) : videoPath) + ".gps";
    }

    /**
     * What sport data a video has: -1 none; 0 plain GPS fetched, 4 plain GPS exported, 8 the
     * camera's GPS log beside the video; 1 sport record fetched, 5 exported, 7 either one to be
     * analysed with its RMC data (analyzeMode).
     */
    public static int analyseDataType(String videoPath, boolean analyzeMode) {
        // getSportPath returns its first hit, so a cached sport record outranks any plain GPS
        // file, and the camera's GPS log is checked only when no sport file exists.
        String path = getSportPath(videoPath);
        if (path != null) {
            // The directory the file was found in decides exported; for example, a lone exported
            // "normal_" file gives 4.
            boolean exported = path.startsWith(AppConfig.SPORT_EXPORT_DIR);
            if (FileUtils.getFileName(path).startsWith(SR_PREFIX)) {
                // In analyzeMode a sport record gives 7 whichever directory it is in.
                return analyzeMode ? 7 : exported ? 5 : 1;
            }
            return exported ? 4 : 0;
        }
        if (!StringUtils.isEmpty(videoPath) && new File(deviceGpsPath(videoPath)).isFile()) {
            return 8;
        }
        return -1;
    }

    /** The type of the video's sport data (see analyseDataType), -1 when it has none. */
    public static int findSportData(String videoPath) {
        return analyseDataType(videoPath, false);
    }

    /**
     * Fetches a sport file from the camera (its file server) into dest and unpacks it into
     * SPORT_CACHE_DIR; back gets true or false on the main thread.
     */
    public static void fetchSportFile(String name, final File dest, final VCallBack back) {
        // (VRunnable has a field "name" of its own.)
        final String fileName = name;
        new VRunnable("fetch_sport_file") {
            @Override
            public void vrun() {
                // The steps short-circuit: an empty name skips the download and a failed download
                // skips the unzip, so ok is true only when both succeed.
                final boolean ok = !StringUtils.isEmpty(fileName) && download(fileUrl(fileName), dest)
                        && CommonUtil.unZip(dest.getAbsolutePath(), AppConfig.SPORT_CACHE_DIR, true);
                VLog.v("SportFileNames", "fetchSportFile " + fileName + " -> " + ok);
                if (back != null) {
                    // The result is posted to the main looper so the callback can change views;
                    // with no callback the work still runs and is only logged.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            back.callBack(ok);
                        }
                    });
                }
            }
        }.start();
    }

    static {
        // Runs once when the class loads, so both directories exist before the first lookup, fetch
        // or write.
        FileUtils.createIfNoExists(AppConfig.SPORT_CACHE_DIR);
        FileUtils.createIfNoExists(AppConfig.SPORT_EXPORT_DIR);
    }

    /** Where the current camera serves a file, or null without a camera. */
    private static String fileUrl(String name) {
        // No device manager or no current device gives null, and download then reports failure
        // without opening a connection.
        CameraDevice device = SdkContext.getInstance().deviceManager == null ? null
                : SdkContext.getInstance().deviceManager.getCurrentDevice();
        return device == null ? null : device.getConnection().getFileUrl(name);
    }

    private static boolean download(String url, File dest) {
        if (url == null) {
            VLog.i("SportFileNames", "no camera to fetch from");
            return false;
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        // Data goes to a ".part" file first and is renamed only when complete, so dest never holds
        // a partial download.
        File part = new File(dest.getAbsolutePath() + ".part");
        try {
            FileUtils.createIfNoExists(dest.getParent());
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting may take up to 5 s; the 10 s read timeout applies to each read, not to
            // the whole transfer.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                VLog.i("SportFileNames", url + ": " + conn.getResponseCode());
                return false;
            }
            in = conn.getInputStream();
            out = new FileOutputStream(part);
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // Closed here so every byte is written before the rename; the closes in finally cover
            // paths that threw earlier.
            out.close();
            return part.renameTo(dest);
        } catch (IOException e) {
            VLog.e("SportFileNames", e);
            return false;
        } finally {
            IoUtils.closeSilently(in);
            IoUtils.closeSilently(out);
            // After a successful rename the part file no longer exists, so this only removes what
            // a failed or interrupted transfer left.
            part.delete();
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** The frame rate that a plain GPS file declares (1 when it declares none). */
    public static int getFrameRate(String path) {
        Matcher m = FRAME_RATE.matcher(readText(path));
        // A declared 0 becomes 1 because callers divide by the frame rate; an unreadable file
        // reads as empty text and also gives 1.
        return m.find() ? Math.max(1, Integer.parseInt(m.group(1))) : 1;
    }

    /**
     * Returns whatever was read before an I/O error, possibly nothing, with every line ended by
     * '\n'.
     */
    private static String readText(String path) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            VLog.e("SportFileNames", e);
        } finally {
            IoUtils.closeSilently(reader);
        }
        return sb.toString();
    }

    /** Every point of a GPX track. */
    private static List<GpsRmcInfo> readGpx(String path) {
        List<GpsRmcInfo> out = new ArrayList<>();
        SimpleDateFormat iso = isoFormat();
        // writeTrackPoint writes milliseconds, but a GPX file from elsewhere may carry whole
        // seconds, so both patterns are prepared.
        SimpleDateFormat isoSeconds = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        isoSeconds.setTimeZone(TimeZone.getTimeZone("UTC"));
        Matcher m = TRKPT.matcher(readText(path));
        while (m.find()) {
            try {
                GpsRmcInfo info = new GpsRmcInfo();
                info.lat = Double.parseDouble(m.group(1));
                info.lon = Double.parseDouble(m.group(2));
                // The hemisphere letter carries the sign: a lat of -33.5 becomes "S33.500000".
                info.latitude = (info.lat < 0 ? "S" : "N") + String.format(Locale.US, "%.6f", Math.abs(info.lat));
                info.longitude = (info.lon < 0 ? "W" : "E") + String.format(Locale.US, "%.6f", Math.abs(info.lon));
                String body = m.group(3);
                Matcher v = ELE.matcher(body);
                if (v.find()) {
                    info.altitude = Double.parseDouble(v.group(1));
                }
                v = TIME.matcher(body);
                if (v.find()) {
                    // GPX times are UTC, with or without milliseconds.
                    info.time = v.group(1).contains(".") ? iso.parse(v.group(1)).getTime() : isoSeconds.parse(v.group(1)).getTime();
                }
                v = SPEED.matcher(body);
                if (v.find()) {
                    // GPX speed is in m/s and is stored multiplied by 3.6, so 10 m/s becomes 36
                    // (km/h); writeTrackPoint reverses this by dividing.
                    info.setSpeed((float) (Double.parseDouble(v.group(1)) * 3.6));
                }
                info.valid = true;
                out.add(info);
            } catch (ParseException | NumberFormatException e) {
                VLog.e("SportFileNames", e);
            }
        }
        return out;
    }

    public static List<GpsRmcInfo> parseNormalData(String path, LocalUrlBuilder urlBuilder) {
        return readGpx(path);
    }

    /** The fixes of a plain GPS file from startTime for duration ms (to its end when 0). */
    public static List<GpsRmcInfo> readNormalData(String path, long startTime, long duration) {
        List<GpsRmcInfo> out = new ArrayList<>();
        for (GpsRmcInfo info : readGpx(path)) {
            // Both ends are inclusive, and a duration of 0 or less means no end: a start of 1000
            // with duration 500 keeps fixes timed 1000 to 1500. The whole file is parsed on every
            // call.
            if (info.time >= startTime && (duration <= 0 || info.time <= startTime + duration)) {
                out.add(info);
            }
        }
        return out;
    }

    /** The GPS log that the camera recorded with a video. */
    public static List<GpsRmcInfo> parseDeviceGpsData(String videoPath) {
        return GpsRmcInfo.readNmeaFile(deviceGpsPath(videoPath));
    }

    public static void writeNormalData(String path, List<GpsRmcInfo> datas, int frameRate) {
        // Returns before creating the file, because writeTrackEnd throws when no point was
        // written.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        FileUtils.createIfNoExists(new File(path).getParent());
        FileWriter writer = null;
        try {
            // FileWriter replaces any existing file; on an I/O error the file may be left partly
            // written, and the error is only logged.
            writer = new FileWriter(path);
            for (GpsRmcInfo info : datas) {
                writeTrackPoint(writer, info);
            }
            writeTrackEnd(writer, frameRate);
        } catch (IOException e) {
            VLog.e("SportFileNames", e);
        } finally {
            IoUtils.closeSilently(writer);
        }
    }

    /**
     * The sport-record analysis is the camera maker's native library, which this build does not
     * have: no feature can be read, so the result is null (callers then report no data).
     */
    public static SR_S_FEATURE_INFO parseSrFeature(String binPath, String singleBinPath, boolean analyzeRmc, int frameRate) {
        VLog.i("SportFileNames", "no sport-record analysis for " + singleBinPath);
        return null;
    }

    public static boolean copyFile(String src, String dst) {
        return FileUtils.copyFile(src, dst);
    }

    /** Appends a point to a GPX track, after the GPX header when the writer has none yet. */
    public static void writeTrackPoint(FileWriter writer, GpsRmcInfo info) throws IOException {
        // put returns null only for this writer's first point since its last writeTrackEnd, so the
        // header is written once per track.
        if (gpxStarted.put(writer, Boolean.TRUE) == null) {
            writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<gpx version=\"1.1\" creator=\"dash-cam\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n"
                    + "<trk><trkseg>\n");
        }
        SimpleDateFormat iso = isoFormat();
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(Locale.US, "<trkpt lat=\"%.6f\" lon=\"%.6f\">", info.lat, info.lon));
        // Elevation is written only when known and speed only when set, both optional elements
        // that readGpx accepts.
        if (info.altitude != GpsRmcInfo.NO_ALTITUDE) {
            sb.append(String.format(Locale.US, "<ele>%.1f</ele>", info.altitude));
        }
        sb.append("<time>").append(iso.format(new Date(info.time))).append("</time>");
        if (info.hasSpeed) {
            // The stored speed is divided by 3.6 to get m/s, so 36 becomes "10.00".
            sb.append(String.format(Locale.US, "<speed>%.2f</speed>", info.getSpeed() / 3.6));
        }
        sb.append("</trkpt>\n");
        writer.write(sb.toString());
        // Flushed after each point so a recording cut off part way still has every earlier point
        // on disk.
        writer.flush();
    }

    private static SimpleDateFormat isoFormat() {
        // A new formatter per call, because SimpleDateFormat is not thread-safe and these static
        // methods can run on several threads.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return iso;
    }

    /** Closes the GPX track (noting the data's frame rate). */
    public static void writeTrackEnd(FileWriter writer, int frameRate) throws IOException {
        // remove both checks that a point came first and clears the writer's entry, so the same
        // writer would start a new track with a fresh header.
        if (gpxStarted.remove(writer) == null) {
            throw new IOException("no track point written");
        }
        // getFrameRate reads the frame rate back from this comment.
        writer.write("</trkseg></trk>\n<!-- frameRate=" + frameRate + " -->\n</gpx>\n");
        writer.flush();
    }

}
