/*
 * Converts metres per second into the display unit and picks the matching mileage label, checking
 * GlobalConfig.isImperialUnit again at every call.
 */
package com.bririrex.app.ui.util;

import com.bririrex.app.sdk.GlobalConfig;
import com.cam.jac_app.R;

/** Speeds and mileages in the unit the user chose (GlobalConfig's length unit). */
public class UnitUtil {

    /** A speed in metres per second as km/h, or mph when imperial. */
    public static double convertSpeed(float mps) {
        // For example, 10 m/s gives 36.0 km/h, or about 22.37 mph when imperial.
        return GlobalConfig.isImperialUnit() ? mps * 2.236936 : mps * 3.6;
    }

    /** The string resource of the mileage unit: km or mile. */
    public static int getMileageUnitRes() {
        return GlobalConfig.isImperialUnit() ? R.string.dc_unit_mile : R.string.dc_unit_km;
    }
}
