/*
 * Inserts rate plans through the content provider at RatePlanContract.CONTENT_URI and checks how
 * queryRatePlanFromDatabase splits the plans of one CCID. Plans of other CCIDs are left out. The
 * plan bought now goes to curMonthPlans, and the two bought a year ago go to boughtRatePlans,
 * oldest first.
 */
package com.bririrex.app.sdk.bz.vod.model;

import android.app.Application;
import android.content.ContentValues;

import com.bririrex.app.sdk.bz.vod.db.RatePlanContract;
import com.quarero.jac.ddpai.service.DDPaiServiceImpl;
import com.quarero.jac.superapp.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SimCardParamInfoTest {

    /**
     * Adds one plan row; the buy and expiry times are epoch milliseconds.
     */
    private static void plan(Application app, String ccid, int type, long bought, long expiry) {
        ContentValues v = new ContentValues();
        v.put(RatePlanContract.SIM_CCID, ccid);
        v.put(RatePlanContract.RATE_PLAN_TYPE, type);
        v.put(RatePlanContract.BUY_DATE, bought);
        v.put(RatePlanContract.EXPIRY_DATE, expiry);
        app.getContentResolver().insert(RatePlanContract.CONTENT_URI, v);
    }

    /** The card's bought plans come back from the database, this month's apart, each list oldest first. */
    @Test
    public void boughtPlansAreReadBackFromTheDatabase() {
        Application app = TestHost.app();
        new DDPaiServiceImpl().init(app);
        long now = System.currentTimeMillis();
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // Type 1, bought now and expiring in 30 days, is the only plan of this month.
        plan(app, "89860", 1, now, now + 30L * 86400000);
        // Bought one second after the type 4 plan below, so it comes second in boughtRatePlans.
        plan(app, "89860", 1, lastYear.getTimeInMillis() + 1000, lastYear.getTimeInMillis() + 90L * 86400000);
        plan(app, "89860", 4, lastYear.getTimeInMillis(), lastYear.getTimeInMillis() + 86400000);
        // This plan belongs to another CCID, so it must appear in neither list even though it
        // expires last.
        plan(app, "other", 1, now, now + 400L * 86400000);

        SimCardParamInfo sim = new SimCardParamInfo();
        sim.simCcid = "89860";
        sim.queryRatePlanFromDatabase();

        assertEquals(1, sim.curMonthPlans.size());
        assertEquals(2, sim.boughtRatePlans.size());
        assertEquals(4, sim.boughtRatePlans.get(0).getSimRatePlan().getRatePlanType());
        assertTrue(sim.isMainPalnInCurMonth());
        // The expected value is the expiry of the plan bought now, 30 days after now.
        assertEquals(now + 30L * 86400000, sim.getLastBoughtRatePlanCal().getTimeInMillis());
    }
}
