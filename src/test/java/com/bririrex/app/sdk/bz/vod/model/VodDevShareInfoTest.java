/*
 * Checks that currentSpareDataFlowStr shows 1536 as 1536 / 1024 = 1.5, with two decimals.
 */
package com.bririrex.app.sdk.bz.vod.model;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class VodDevShareInfoTest {

    /** The spare shared flow keeps its fraction: 1536 shows as 1.50MB. */
    @Test
    public void spareFlowKeepsItsFraction() {
        VodDevShareInfo info = new VodDevShareInfo();
        info.currentSpareDataFlow = 1536;
        assertEquals("1.50MB", info.currentSpareDataFlowStr());
    }
}
