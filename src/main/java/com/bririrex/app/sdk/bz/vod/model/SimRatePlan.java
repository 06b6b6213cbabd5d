/*
 * Immutable holder of one plan type; SimRatePlanDao builds it from the rate_plan_type column, and
 * it is carried inside BoughtRatePlan.
 */
package com.bririrex.app.sdk.bz.vod.model;

import java.io.Serializable;

/** A data plan of a cloud camera's SIM card; type 1 is a main plan. */
public class SimRatePlan implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int ratePlanType;

    public SimRatePlan(int ratePlanType) {
        this.ratePlanType = ratePlanType;
    }

    public int getRatePlanType() {
        return ratePlanType;
    }
}
