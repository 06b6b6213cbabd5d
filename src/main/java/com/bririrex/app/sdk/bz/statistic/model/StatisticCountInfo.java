/*
 * The time is taken when the object is built, so a report that is sent later still carries the
 * moment of use.
 */
package com.bririrex.app.sdk.bz.statistic.model;

/** One use of a counted function. */
public class StatisticCountInfo {
    public final StatisticConstant.STATISTIC_COUNT_INFO key;
    public final long time = System.currentTimeMillis();

    public StatisticCountInfo(StatisticConstant.STATISTIC_COUNT_INFO key) {
        this.key = key;
    }
}
