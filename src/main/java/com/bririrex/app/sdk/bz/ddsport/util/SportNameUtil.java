/*
 * Static, stateless helpers that cut a path down to its base name and read or add the naming marks
 * that the class comment describes.
 */
package com.bririrex.app.sdk.bz.ddsport.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Names of the camera's videos and their sport data. A video is named after its start time,
 * yyyyMMddHHmmss, then "_" and its length in seconds (e.g. 20240315083000_0060.mp4); an H.265 clip
 * ends its base name with "_H"; a sport-mode copy starts with "f_sport_". The sport data of a
 * video carries the video's base name.
 */
public class SportNameUtil {
    public static final String SPORT_PREFIX = "f_sport_";
    private static final Pattern TIME = Pattern.compile("(\\d{14})");

    /** The file name without folder and extension. */
    public static String getBaseName(String path) {
        if (path == null) {
            return null;
        }
        // Without a slash, lastIndexOf returns -1 and +1 keeps the whole string. A trailing query
        // such as "?t=1" is cut next.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading dot as part of the name, so ".hidden" stays whole while
        // "clip_H.mp4" becomes "clip_H".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The name of the sport data that goes with a video. */
    public static String getSportName(String videoPath) {
        return getBaseName(videoPath);
    }

    /** The start time (local time, ms) that the name carries, or 0. */
    public static long getCreateTime(String sportName) {
        if (sportName == null) {
            return 0;
        }
        // find takes the first run of 14 digits anywhere in the name, so a prefix such as f_sport_
        // does not hide the time. A name without such a run gives 0.
        Matcher m = TIME.matcher(sportName);
        if (!m.find()) {
            return 0;
        }
        try {
            // The time is read in the phone's default time zone. A new formatter is built on each
            // call because SimpleDateFormat is not thread-safe. It is lenient by default, so a
            // month of 13 rolls over instead of failing.
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(m.group(1)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static boolean isH265File(String name) {
        String base = getBaseName(name);
        // Tests the base name, so "clip_H.mp4" and "/dir/clip_H.mp4?t=1" match, while "clip_h.mp4"
        // does not.
        return base != null && base.endsWith("_H");
    }

    /** The name a file takes in sport mode. */
    public static String convertFileName(String name) {
        // A name that already has the prefix comes back unchanged, so applying this twice still
        // gives one prefix.
        if (name == null || name.startsWith(SPORT_PREFIX)) {
            return name;
        }
        return SPORT_PREFIX + name;
    }
}
