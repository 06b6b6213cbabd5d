/*
 * A read-only car entry of the digital-key list. Being Serializable, a whole car can be put into
 * an Intent or Bundle.
 */
package com.quarero.newRetail.model;

import java.io.Serializable;

/**
 * A car of the digital-key car list.
 */
public class VehicleInfo implements Serializable {
    private String vin;
    private String plateLicenseNo;
    private String seriesName;

    public String getVin() {
        return vin;
    }

    public String getPlateLicenseNo() {
        return plateLicenseNo;
    }

    public String getSeriesName() {
        return seriesName;
    }

    @Override
    public String toString() {
        // Prints all three fields, vin included, so any log line showing a car shows its
        // identifiers.
        return "VehicleInfo{vin=" + vin + ", plateLicenseNo=" + plateLicenseNo + ", seriesName=" + seriesName + "}";
    }
}
