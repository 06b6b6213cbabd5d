/*
 * StatisticManager sends each constant's name() to the backend, so renaming a constant changes
 * what is reported.
 */
package com.bririrex.app.sdk.bz.statistic.model;

/** What the module counts. */
public class StatisticConstant {
    public enum STATISTIC_COUNT_INFO {
        MAIN_FUNCTION_PREVIEW,
        MAIN_FUNCTION_PLAYBACK,
        COMMUNITY_DOWNLOAD_VIDEO
    }
}
