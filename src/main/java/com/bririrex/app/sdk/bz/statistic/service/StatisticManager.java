package com.bririrex.app.sdk.bz.statistic.service;

import com.bririrex.app.sdk.bz.statistic.model.StatisticConstant;
import com.bririrex.app.sdk.bz.statistic.model.StatisticCountInfo;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.VRunnable;
import com.quarero.newRetail.constant.ConstantHttp;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

/**
 * Counts how often the module's functions are used (SdkContext.statisticMgr / statisticService)
 * and reports each use to the backend.
 */
public class StatisticManager {
    private static final String TAG = "StatisticManager";
    private final Map<StatisticConstant.STATISTIC_COUNT_INFO, Integer> counts =
            new EnumMap<>(StatisticConstant.STATISTIC_COUNT_INFO.class);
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

    private static void report(StatisticCountInfo info) {
        HttpURLConnection conn = null;
        try {
            JSONObject body = new JSONObject();
            body.put("key", info.key.name());
            body.put("time", info.time);
            conn = (HttpURLConnection) new URL(ConstantHttp.HTTP_HOST_CURRENT_GLOBAL + "/api/dashcam/statistic/count").openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            VLog.v(TAG, info.key + " reported: " + conn.getResponseCode());
        } catch (Exception e) {
            VLog.e(TAG, e);
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }
}
