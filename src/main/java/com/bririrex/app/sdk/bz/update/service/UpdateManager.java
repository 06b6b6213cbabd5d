/*
 * Asks the backend for newer firmware and e-dog packages, with one request per known camera that
 * has a uuid, and collects every offer. It then swaps the offers into updateInfos and notifies
 * listeners with MSG_UPDATE_INFO. refresh runs this on a background thread, while check blocks on
 * the network in the caller's thread.
 */
package com.bririrex.app.sdk.bz.update.service;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.update.model.UpdateInfo;
import com.bririrex.app.sdk.msg.MsgManager;
import com.bririrex.app.sdk.utils.IoUtils;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.VRunnable;
import com.quarero.newRetail.constant.ConstantHttp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The update manager (SdkContext.updateMgr): asks the backend for newer firmware and e-dog data
 * for the cameras the phone knows, and keeps what it offers in updateInfos.
 */
public class UpdateManager extends MsgManager {
    public static final int MSG_UPDATE_INFO = 327684;
    private static final String TAG = "UpdateManager";

    /**
     * Copy-on-write, so listeners can iterate the list while a later check replaces its contents.
     */
    public final List<UpdateInfo> updateInfos = new CopyOnWriteArrayList<>();

    /** Checks again, in the background; MSG_UPDATE_INFO tells when updateInfos holds the answer. */
    public void refresh() {
        new VRunnable("update_check") {
            @Override
            public void vrun() {
                check();
            }
        }.start();
    }

    /** Checks now: the backend's offers for each known camera replace updateInfos. */
    public void check() {
        // Offers are gathered here first, so the shared list is only touched once all requests are
        // done.
        List<UpdateInfo> found = new java.util.ArrayList<>();
        for (CameraDevice dev : SdkContext.getInstance().devMgr.getDeviceList()) {
            // Cameras without a uuid are skipped, because each offer is keyed by the uuid.
            if (dev.uuid == null)
                continue;
            try {
                JSONObject body = new JSONObject();
                body.put("uuid", dev.uuid);
                body.put("model", dev.devModel);
                body.put("version", dev.version);
                body.put("edog_version", dev.edogVersion);
                JSONObject answer = new JSONObject(IoUtils.postJson(ConstantHttp.HTTP_HOST_CURRENT_GLOBAL + "/api/dashcam/update/check", body.toString()));
                // Only code 0 counts as an answer; a missing code reads as -1, and a missing data
                // array means no offers.
                JSONArray data = answer.optInt("code", -1) == 0 ? answer.optJSONArray("data") : null;
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject o = data.getJSONObject(i);
                    UpdateInfo info = new UpdateInfo();
                    info.deviceUuid = dev.uuid;
                    info.type = o.optString("type");
                    info.version = o.optString("version");
                    info.url = o.optString("url");
                    info.size = o.optLong("size");
                    info.description = o.optString("description");
                    found.add(info);
                }
            } catch (Exception e) {
                // A failed camera is logged and skipped while the other cameras still count.
                // Because the list is replaced whole, that camera's earlier offers are dropped.
                VLog.e(TAG, e);
            }
        }
        updateInfos.clear();
        updateInfos.addAll(found);
        // Listeners get the shared list itself, not a copy.
        notifyMessage(MSG_UPDATE_INFO, updateInfos);
    }
}
