/*
 * Parses NMEA RMC sentences into GPS fixes, with the time, signed and display coordinates, speed
 * in km/h and course, and can add an altitude from a GGA sentence. A sentence first goes through
 * fields, which strips the "$" and checksum and splits it. Then utc and degrees convert the date,
 * time and ddmm.mmmm values. readNmeaFile walks a file line by line, keeps each RMC fix whose time
 * parsed, and hands any following GGA line to the last kept fix.
 */
package com.bririrex.app.sdk.bz.gps.model;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One GPS fix, read from an NMEA RMC sentence
 * ($GPRMC,hhmmss.ss,A,ddmm.mmmm,N,dddmm.mmmm,E,knots,course,ddmmyy,...). The altitude, which RMC
 * does not carry, comes from a GGA sentence of the same second ({@link #readGga}); 10000 means none.
 */
public class GpsRmcInfo {
    public static final double NO_ALTITUDE = 10000.0;

    public boolean valid;
    public boolean hasSpeed;
    public double altitude = NO_ALTITUDE;
    /** UTC time of the fix, ms. */
    public long time;
    /** Shown as is, e.g. "N31.230416". */
    public String latitude;
    public String longitude;
    /** Signed decimal degrees (south and west negative). */
    public double lat;
    public double lon;
    public float course;
    /** km/h */
    private float speed;

    public GpsRmcInfo() {
    }

    public GpsRmcInfo(String nmeaRmc) {
        if (nmeaRmc == null) {
            return;
        }
        // Fields after splitting: 0 sentence id, 1 time, 2 status, 3/4 latitude and hemisphere,
        // 5/6 longitude and hemisphere, 7 knots, 8 course, 9 date.
        String[] f = fields(nmeaRmc);
        // A null, short or non-RMC sentence leaves every field at its default: invalid, time 0 and
        // no altitude.
        if (f.length < 10 || !f[0].endsWith("RMC")) {
            return;
        }
        try {
            // Fields are set in order, so a parse error part way through keeps the values already
            // set, such as time, while valid becomes false.
            time = utc(f[9], f[1]);
            lat = degrees(f[3], f[4]);
            lon = degrees(f[5], f[6]);
            latitude = (lat < 0 ? "S" : "N") + String.format(Locale.US, "%.6f", Math.abs(lat));
            longitude = (lon < 0 ? "W" : "E") + String.format(Locale.US, "%.6f", Math.abs(lon));
            if (f[7].length() > 0) {
                // Knots to km/h: 10 knots × 1.852 = 18.52 km/h. An empty field leaves hasSpeed
                // false.
                speed = (float) (Double.parseDouble(f[7]) * 1.852);
                hasSpeed = true;
            }
            if (f[8].length() > 0) {
                course = Float.parseFloat(f[8]);
            }
            // Set last, so only a sentence that parsed completely and has status "A" counts as
            // valid.
            valid = "A".equals(f[2]);
        } catch (RuntimeException e) {
            valid = false;
        }
    }

    /** Takes the altitude of a GGA sentence ($GPGGA,hhmmss,lat,N,lon,E,q,n,hdop,alt,M,...). */
    public boolean readGga(String nmeaGga) {
        String[] f = fields(nmeaGga);
        // Needs at least 10 fields, a GGA id and a non-empty altitude field; otherwise the
        // altitude stays unchanged.
        if (f.length < 10 || !f[0].endsWith("GGA") || f[9].length() == 0) {
            return false;
        }
        try {
            altitude = Double.parseDouble(f[9]);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Every fix of a file of NMEA lines (an empty list when it can't be read); a GGA line gives
     * its altitude to the RMC fix before it.
     */
    public static List<GpsRmcInfo> readNmeaFile(String path) {
        List<GpsRmcInfo> out = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            GpsRmcInfo last = null;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Matching "RMC," and "GGA," accepts any talker prefix, for example GPRMC or
                // GNRMC.
                if (line.contains("RMC,")) {
                    GpsRmcInfo info = new GpsRmcInfo(line);
                    // A fix is kept whenever its time parsed, even when valid is false; sentences
                    // whose time failed are dropped.
                    if (info.time > 0) {
                        out.add(info);
                        last = info;
                    }
                } else if (line.contains("GGA,") && last != null) {
                    // Attached to the most recent kept fix without checking its time. GGA lines
                    // before the first kept fix are ignored.
                    last.readGga(line);
                }
            }
        } catch (IOException e) {
            // No file: no fixes.
        }
        return out;
    }

    /** Speed in km/h. */
    public float getSpeed() {
        return speed;
    }

    /**
     * Setting a speed by hand also marks it as present.
     */
    public void setSpeed(float kmh) {
        speed = kmh;
        hasSpeed = true;
    }

    @Override
    public String toString() {
        return "GpsRmcInfo{valid=" + valid + ", time=" + time + ", " + latitude + ", " + longitude
                + ", speed=" + speed + ", altitude=" + altitude + "}";
    }

    private static String[] fields(String sentence) {
        String s = sentence.trim();
        if (s.startsWith("$")) {
            s = s.substring(1);
        }
        // Drops the checksum: "GPRMC,...,A*6A" keeps everything before the "*".
        int star = s.indexOf('*');
        if (star >= 0) {
            s = s.substring(0, star);
        }
        // A limit of -1 keeps trailing empty fields, so field positions stay fixed even when the
        // last values are blank.
        return s.split(",", -1);
    }

    private static long utc(String ddmmyy, String hhmmss) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear resets every field, including milliseconds, before the parts are set.
        c.clear();
        // The two-digit year is read as 2000 + yy, and the month is lowered by one because
        // Calendar months start at 0.
        c.set(2000 + Integer.parseInt(ddmmyy.substring(4, 6)), Integer.parseInt(ddmmyy.substring(2, 4)) - 1,
                Integer.parseInt(ddmmyy.substring(0, 2)), Integer.parseInt(hhmmss.substring(0, 2)),
                Integer.parseInt(hhmmss.substring(2, 4)), Integer.parseInt(hhmmss.substring(4, 6)));
        long ms = c.getTimeInMillis();
        // Fractional seconds: "123519.50" gives 12:35:19, then "0" + ".50" = 0.50 s, adding 500
        // ms. "123519" or "123519." adds nothing.
        if (hhmmss.length() > 7) {
            ms += Math.round(Double.parseDouble("0" + hhmmss.substring(6)) * 1000);
        }
        return ms;
    }

    private static double degrees(String value, String hemisphere) {
        int dot = value.indexOf('.');
        // The last two digits before the dot are minutes. For "4807.038" the dot is at 4, so
        // degLen is 2 and the result is 48 + 7.038 / 60 = 48.1173. "01131.000" has degLen 3,
        // giving 11 + 31 / 60.
        int degLen = (dot < 0 ? value.length() : dot) - 2;
        double d = Integer.parseInt(value.substring(0, degLen)) + Double.parseDouble(value.substring(degLen)) / 60;
        // South and west become negative; any other hemisphere value, including an empty one,
        // leaves the value positive.
        return "S".equals(hemisphere) || "W".equals(hemisphere) ? -d : d;
    }
}
