/*
 * Keeps use counts for each function in memory and posts each use to the backend on its own
 * background thread. addCount increments the count under the object's lock and then reports
 * outside it, so a slow network never blocks getCount or other counters.
 */
package com.bririrex.app.sdk.bz.statistic.service;

import com.bririrex.app.sdk.bz.statistic.model.StatisticConstant;
import com.bririrex.app.sdk.bz.statistic.model.StatisticCountInfo;
import com.bririrex.app.sdk.utils.IoUtils;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.VRunnable;
import com.quarero.newRetail.constant.ConstantHttp;

import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;

/**
 * Counts how often the module's functions are used (SdkContext.statisticMgr / statisticService)
 * and reports each use to the backend.
 */
public class StatisticManager {
    private static final String TAG = "StatisticManager";
    /**
     * EnumMap is not thread-safe, so every access happens inside a lock on this manager.
     */
    private final Map<StatisticConstant.STATISTIC_COUNT_INFO, Integer> counts =
            new EnumMap<>(StatisticConstant.STATISTIC_COUNT_INFO.class);
    /**
     * A missing entry starts at 1. Each call also starts a new thread for its report, even when
     * the previous report has not finished.
     */
    public void addCount(final StatisticCountInfo info) {
        synchronized (this) {
            Integer n = counts.get(info.key);
            counts.put(info.key, n == null ? 1 : n + 1);
        }
        new VRunnable("statistic_count") {
            @Override
            public void vrun() {
                report(info);
            }
        }.start();
    }

    /** The uses counted since the SDK was set up. */
    public synchronized int getCount(StatisticConstant.STATISTIC_COUNT_INFO key) {
        Integer n = counts.get(key);
        return n == null ? 0 : n;
    }

    /**
     * The body is {"key": enum name, "time": ms of use}. Any failure is logged and the use is not
     * sent again, while the in-memory count stays raised.
     */
    private static void report(StatisticCountInfo info) {
        try {
            JSONObject body = new JSONObject();
            body.put("key", info.key.name());
            body.put("time", info.time);
            IoUtils.postJson(ConstantHttp.HTTP_HOST_CURRENT_GLOBAL + "/api/dashcam/statistic/count", body.toString());
            VLog.v(TAG, info.key + " reported");
        } catch (Exception e) {
            VLog.e(TAG, e);
        }
    }
}
