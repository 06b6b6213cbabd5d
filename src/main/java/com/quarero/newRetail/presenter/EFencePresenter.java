/*
 * Each request creates an anonymous Call, whose onError always goes to showContent, and supplies
 * only onAnswer; the body starts from vinMap wherever a vin is needed. getVehicleList leads into
 * qureyEFence: it looks for Config.getVin() in the answer's data array and queries the fence only
 * when it finds it; otherwise it reports a bind-vehicle message as code -1. Answers are either
 * mapped from the whole JSON into EFenceResponse or LocationResponse, or just signalled.
 */
package com.quarero.newRetail.presenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarero.app.common.base.BaseRxActivity;
import com.quarero.app.common.base.BaseRxPresenter;
import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.model.EFenceResponse;
import com.quarero.newRetail.model.LocationResponse;
import com.quarero.newRetail.utils.GsonUtil;
import com.quarero.newRetail.viewfeatures.EFenceView;

import java.util.HashMap;

/**
 * The vehicle's e-fence on the backend: the vehicle's position, the fence itself and its on/off
 * switch. Answers reach the view on the UI thread; an error goes to showContent.
 */
public class EFencePresenter extends BaseRxPresenter<EFenceView> {

    public EFencePresenter(BaseRxActivity activity, EFenceView view) {
        super(view, activity);
    }

    /** The user's vehicles; the chosen vehicle's fence follows when it is among them. */
    public void getVehicleList(String no, String tspId, String uid3A, String mobile) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("no", no);
        map.put("tspId", tspId);
        map.put("uid3A", uid3A);
        map.put("mobile", mobile);
        new Call() {
            @Override
            void onAnswer(JsonObject json) {
                for (JsonElement vehicle : json.getAsJsonArray("data")) {
                    // Example: with Config.getVin() V1 and data [{vin:V0},{vin:V1}], the loop
                    // stops at the second entry and queries V1's fence; with no match, code -1
                    // goes to showContent.
                    if (Config.getVin().equals(vehicle.getAsJsonObject().get("vin").getAsString())) {
                        qureyEFence(Config.getVin());
                        return;
                    }
                }
                mView.showContent(-1, "请先绑定车辆");
            }
        }.post(BackendCall.ADMIN + "vehicle/getVehicleList", map);
    }

    public void getCarLocation(BaseRxActivity activity, String vin, String customerType) {
        HashMap<String, Object> map = vinMap(vin);
        map.put("customerType", customerType);
        new Call() {
            @Override
            void onAnswer(JsonObject json) {
                mView.onVehicleLocation(GsonUtil.gsonToBean(json.toString(), LocationResponse.class));
            }
        }.post(BackendCall.ADMIN + "vehicle/getVehicleLocation", map);
    }

    public void newEFence(String vin, String type, String lat, String lon, String radius) {
        // onNewEFence carries no data, so a caller that needs the stored fence must call
        // qureyEFence afterwards.
        HashMap<String, Object> map = vinMap(vin);
        map.put("type", type);
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("radius", radius);
        new Call() {
            @Override
            void onAnswer(JsonObject json) {
                mView.onNewEFence();
            }
        }.post(BackendCall.ADMIN + "eFence/addEFence", map);
    }

    public void qureyEFence(String vin) {
        new Call() {
            @Override
            void onAnswer(JsonObject json) {
                mView.onQueryEFence(GsonUtil.gsonToBean(json.toString(), EFenceResponse.class));
            }
        }.post(BackendCall.ADMIN + "eFence/queryEFence", vinMap(vin));
    }

    public void deleteEFence(String vin) {
        // Success only signals onDeleteEFence; the answer's content is not read.
        new Call() {
            @Override
            void onAnswer(JsonObject json) {
                mView.onDeleteEFence();
            }
        }.post(BackendCall.ADMIN + "eFence/deleteEFence", vinMap(vin));
    }

    /**
     * type is final so that the anonymous answer can echo it: setting 0 successfully calls
     * onEFenceSwitch(0), the same value as EFenceResponse's enabled.
     */
    public void setEFenceSwitch(String vin, final int type) {
        HashMap<String, Object> map = vinMap(vin);
        map.put("enabled", type);
        new Call() {
            @Override
            void onAnswer(JsonObject json) {
                mView.onEFenceSwitch(type);
            }
        }.post(BackendCall.ADMIN + "eFence/setEFenceSwitch", map);
    }

    /**
     * Returns a new map each time, because callers add their own keys to it.
     */
    private static HashMap<String, Object> vinMap(String vin) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("vin", vin);
        return map;
    }

    /** A call whose error goes to the view's showContent. */
    private abstract class Call extends BackendCall {
        Call() {
            // Passing EFencePresenter.this lets BackendCall check this presenter's view before
            // every callback; Call is an inner class so it can reach that instance and mView.
            super(EFencePresenter.this);
        }

        @Override
        void onError(int code, String msg) {
            mView.showContent(code, msg);
        }
    }
}
