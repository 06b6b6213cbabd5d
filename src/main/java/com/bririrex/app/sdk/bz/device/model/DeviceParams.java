/*
 * Plain holder of a camera's settings values and available video qualities, filled from the camera
 * and read by screens and CameraDevice's resolution checks.
 */
package com.bririrex.app.sdk.bz.device.model;

/** The camera's settings as the screens show them (codes as the settings screen decodes them). */
public class DeviceParams {
    /**
     * Static and not final: instances read these when constructed, so a change affects only
     * devices created later.
     */
    public static int DEFAULT_IMAGE_QUALITY = 0;
    public static int DEFAULT_DISPLAY_MODE = 0;

    public int voiceVolume;
    public int gsensorMode;
    public int cycleRecordSpace;
    public int antiFog;
    public int ldcSwitch;
    public int osdSwitch;
    public int osdSpeedSwitch;
    public int startSoundSwitch;
    public int edogStatus;
    public int parkingMode;
    public int quickReport;
    public int timelapseRecSwitch;
    public int eventBeforeTime;
    public int eventAfterTime;
    public int displayMode = DEFAULT_DISPLAY_MODE;
    public int imageQuality = DEFAULT_IMAGE_QUALITY;
    /** 0 unknown, 1 h265, 2 h264. */
    public int videoCodec;
    public int ifcanEventTime;
    /**
     * These three start at -1, unlike the other numbers, which start at 0.
     */
    public int delayPoweroffLevel = -1;
    public int parkingPower = -1;
    public int powerGuardValue = -1;
    public boolean wdrEnable;
    public boolean micSwitch;
    public boolean autoRecord;
    public boolean iovBind;
    public boolean hasMultiQuality;
    /** Each quality: {name, resolution}; an empty resolution means the camera has no such quality. */
    public String[] q1600 = {"1600P", ""};
    public String[] q1440 = {"1440P", ""};
    public String[] q1296 = {"1296P", ""};
    public String[] q1080 = {"1080P", ""};
    public String[] q720 = {"720P", ""};
    public String[] q480 = {"480P", ""};
    /** The live stream's resolution, e.g. "1920x1080". */
    public String resolution;
}
