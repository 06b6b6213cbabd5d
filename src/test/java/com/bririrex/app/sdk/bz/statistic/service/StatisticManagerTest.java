/*
 * Counts two preview uses through the SDK's StatisticManager. The test then polls the backend's
 * state at /stub/dashcam/statistic/state until it reports 2 for MAIN_FUNCTION_PREVIEW. The
 * counters are cleared first, so the total starts from zero and counts left by earlier tests
 * cannot satisfy the check.
 */
package com.bririrex.app.sdk.bz.statistic.service;

import com.bririrex.app.DashcamTestHost;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.statistic.model.StatisticConstant;
import com.bririrex.app.sdk.bz.statistic.model.StatisticCountInfo;
import com.quarero.jac.superapp.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class StatisticManagerTest {

    @Test
    public void eachUseIsReportedToTheBackend() {
        DashcamTestHost.start();
        TestHost.backend("/stub/dashcam/statistic/clear", null);
        StatisticManager statistics = SdkContext.getInstance().statisticService;
        statistics.addCount(new StatisticCountInfo(StatisticConstant.STATISTIC_COUNT_INFO.MAIN_FUNCTION_PREVIEW));
        statistics.addCount(new StatisticCountInfo(StatisticConstant.STATISTIC_COUNT_INFO.MAIN_FUNCTION_PREVIEW));
        TestHost.waitFor(() -> TestHost.backend("/stub/dashcam/statistic/state", null).contains("\"MAIN_FUNCTION_PREVIEW\":2"));
    }
}
