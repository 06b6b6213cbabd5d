/*
 * Names the bought-plan table: its content URI, table name and the columns SimRatePlanDao reads as
 * int and long. BUY_DATE holds epoch milliseconds, as BoughtRatePlan reads it.
 */
package com.bririrex.app.sdk.bz.vod.db;

import android.net.Uri;

import com.bririrex.app.sdk.provider.ProviderAuthority;

/** The table "boughtrateplan" of VYProvider, under the path "BoughtRatePlan". */
public class RatePlanContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderAuthority.contentUri, "BoughtRatePlan");
    public static final String TABLE = "boughtrateplan";
    public static final String ID = "_id";
    public static final String SIM_CCID = "sim_ccid";
    public static final String RATE_PLAN_TYPE = "rate_plan_type";
    public static final String BUY_DATE = "buy_date";
    public static final String EXPIRY_DATE = "expiry_date";
}
