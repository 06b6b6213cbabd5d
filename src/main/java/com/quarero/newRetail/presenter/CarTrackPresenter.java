/*
 * Both requests share one BackendCall built by call. A query passes state 0 and a set passes the
 * requested state; both post under the admin track path. On success the view gets the state the
 * backend reports; on failure showContent runs before onTrackSwitch, which gets the state that was
 * sent.
 */
package com.quarero.newRetail.presenter;

import com.google.gson.JsonObject;
import com.quarero.app.common.base.BaseRxActivity;
import com.quarero.app.common.base.BaseRxPresenter;
import com.quarero.newRetail.model.TrackResponse;
import com.quarero.newRetail.utils.GsonUtil;
import com.quarero.newRetail.viewfeatures.CarTrackView;

import java.util.HashMap;

/**
 * The vehicle's track-recording switch on the backend. onTrackSwitch echoes the method type with
 * the switch's value and whether the call succeeded; an error also goes to showContent.
 */
public class CarTrackPresenter extends BaseRxPresenter<CarTrackView> {

    public CarTrackPresenter(BaseRxActivity activity, CarTrackView view) {
        super(view, activity);
    }

    public void queryTrackSwitch(String methodType, String vin) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("vin", vin);
        call(methodType, 0).post(BackendCall.ADMIN + "track/queryTrackSwitch", map);
    }

    public void setTrackSwitch(String methodType, String vin, String switchType, int state, String truckTypeId, String customerType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("vin", vin);
        map.put("switchType", switchType);
        map.put("state", state);
        map.put("truckTypeId", truckTypeId);
        map.put("customerType", customerType);
        // Example: a failed attempt to set state 1 reports onTrackSwitch(methodType, 1, false), so
        // the view learns which change did not take.
        call(methodType, state).post(BackendCall.ADMIN + "track/setTrackSwitch", map);
    }

    /** On error, state is the value that was asked for (0 for a query). */
    private BackendCall call(final String methodType, final int state) {
        return new BackendCall(this) {
            @Override
            void onAnswer(JsonObject json) {
                // The whole answer is serialized again and mapped, so TrackResponse's data field
                // picks up the data object.
                TrackResponse response = GsonUtil.gsonToBean(json.toString(), TrackResponse.class);
                mView.onTrackSwitch(methodType, response.getData().getState(), true);
            }

            @Override
            void onError(int code, String msg) {
                mView.showContent(code, msg);
                mView.onTrackSwitch(methodType, state, false);
            }
        };
    }
}
