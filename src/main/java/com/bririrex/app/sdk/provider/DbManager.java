/*
 * Builds the three DAOs once, each given the context's ContentResolver, and exposes them as final
 * fields.
 */
package com.bririrex.app.sdk.provider;

import android.content.Context;

import com.bririrex.app.sdk.bz.vod.db.AuthorityDao;
import com.bririrex.app.sdk.bz.vod.db.SimRatePlanDao;
import com.bririrex.app.sdk.bz.vod.db.UserOptDao;

/** The module's DAOs, each reading and writing its table through VYProvider (SdkContext.dbManager). */
public class DbManager {
    public final SimRatePlanDao simRatePlanDao;
    public final UserOptDao userOptDao;
    public final AuthorityDao authorityDao;

    public DbManager(Context context) {
        simRatePlanDao = new SimRatePlanDao(context.getContentResolver());
        userOptDao = new UserOptDao(context.getContentResolver());
        authorityDao = new AuthorityDao(context.getContentResolver());
    }
}
