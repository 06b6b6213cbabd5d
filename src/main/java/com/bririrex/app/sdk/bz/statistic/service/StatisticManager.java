package com.bririrex.app.sdk.bz.statistic.service;

import com.bririrex.app.sdk.bz.statistic.model.StatisticCountInfo;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.VRunnable;
import com.quarero.newRetail.constant.ConstantHttp;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reports each use of the module's counted functions to the backend, which counts them
 * (SdkContext.statisticMgr / statisticService).
 */
public class StatisticManager {
    private static final String TAG = "StatisticManager";
    public void addCount(final StatisticCountInfo info) {
        new VRunnable("statistic_count") {
            @Override
            public void vrun() {
                report(info);
            }
        }.start();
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
