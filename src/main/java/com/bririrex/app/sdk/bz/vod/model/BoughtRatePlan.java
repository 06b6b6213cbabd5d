/*
 * Immutable apart from simCcid and buyDate, which stay public and writable. compareTo orders plans
 * by buy time, and isCurMonthPlan checks the purchase against the current month in the default
 * time zone.
 */
package com.bririrex.app.sdk.bz.vod.model;

import java.io.Serializable;
import java.util.Calendar;

/** A data plan bought for a SIM card: its plan, when it was bought and when it expires. Ordered by purchase time. */
public class BoughtRatePlan implements Comparable<BoughtRatePlan>, Serializable {
    private static final long serialVersionUID = 1L;

    public String simCcid;
    private final SimRatePlan simRatePlan;
    public long buyDate;
    private final long expiryDate;

    public BoughtRatePlan(String simCcid, SimRatePlan simRatePlan, long buyDate, long expiryDate) {
        this.simCcid = simCcid;
        this.simRatePlan = simRatePlan;
        this.buyDate = buyDate;
        this.expiryDate = expiryDate;
    }

    public SimRatePlan getSimRatePlan() {
        return simRatePlan;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    /** Bought in the current calendar month. */
    public boolean isCurMonthPlan() {
        // Both calendars use the default time zone, so the month is the local one.
        Calendar now = Calendar.getInstance();
        Calendar bought = Calendar.getInstance();
        bought.setTimeInMillis(buyDate);
        // Year and month must both match, so a plan bought in March of last year is not current
        // this March.
        return now.get(Calendar.YEAR) == bought.get(Calendar.YEAR) && now.get(Calendar.MONTH) == bought.get(Calendar.MONTH);
    }

    @Override
    public int compareTo(BoughtRatePlan other) {
        // Compares instead of subtracting, since a long difference cast to int can overflow and
        // flip the sign.
        return buyDate < other.buyDate ? -1 : buyDate == other.buyDate ? 0 : 1;
    }

    @Override
    public String toString() {
        return "BoughtRatePlan{simCcid=" + simCcid + ", ratePlanType=" + simRatePlan.getRatePlanType()
                + ", buyDate=" + buyDate + ", expiryDate=" + expiryDate + "}";
    }
}
