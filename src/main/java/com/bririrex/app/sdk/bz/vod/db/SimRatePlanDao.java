/*
 * Lists every plan row of one SIM card through the given ContentResolver, turning each row into a
 * BoughtRatePlan with its type, buy time and expiry time.
 */
package com.bririrex.app.sdk.bz.vod.db;

import android.content.ContentResolver;
import android.database.Cursor;

import com.bririrex.app.sdk.bz.vod.model.BoughtRatePlan;
import com.bririrex.app.sdk.bz.vod.model.SimRatePlan;

import java.util.ArrayList;
import java.util.List;

/** The bought data plans of SIM cards (table boughtrateplan, through VYProvider). */
public class SimRatePlanDao {
    private final ContentResolver resolver;

    public SimRatePlanDao(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public List<BoughtRatePlan> queryBySimCcid(String simCcid) {
        List<BoughtRatePlan> plans = new ArrayList<BoughtRatePlan>();
        // No sort order is passed, so rows come in the provider's order; callers can sort the
        // list, because BoughtRatePlan compares by buy time.
        Cursor c = resolver.query(RatePlanContract.CONTENT_URI, null, RatePlanContract.SIM_CCID + "=?",
                new String[]{simCcid}, null);
        // A missing cursor gives an empty list, never null.
        if (c == null) {
            return plans;
        }
        try {
            while (c.moveToNext()) {
                plans.add(new BoughtRatePlan(simCcid,
                        new SimRatePlan(c.getInt(c.getColumnIndexOrThrow(RatePlanContract.RATE_PLAN_TYPE))),
                        c.getLong(c.getColumnIndexOrThrow(RatePlanContract.BUY_DATE)),
                        c.getLong(c.getColumnIndexOrThrow(RatePlanContract.EXPIRY_DATE))));
            }
        } finally {
            c.close();
        }
        return plans;
    }
}
