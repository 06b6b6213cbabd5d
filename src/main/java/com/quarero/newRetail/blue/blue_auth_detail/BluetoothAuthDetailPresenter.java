/*
 * Builds the JSON bodies for the grant and revoke endpoints and sends both through one post
 * helper. The helper shows loading, calls BlueToothOkHttpUtils and reports back to the view. Both
 * paths hide loading and show a message. The revoke flag picks the follow-up: revokeSuccess with
 * the raw reply after a revoke, or onFinish after a grant.
 */
package com.quarero.newRetail.blue.blue_auth_detail;

import com.google.gson.JsonObject;
import com.quarero.app.common.base.BaseRxActivity;
import com.quarero.app.common.base.BaseRxPresenter;
import com.quarero.newRetail.blue.Api;
import com.quarero.newRetail.blue.BlueToothOkHttpUtils;
import com.quarero.newRetail.blue.interfaces.BlueCallBackListener;

/**
 * Creates and revokes digital-key grants on the backend.
 */
public class BluetoothAuthDetailPresenter extends BaseRxPresenter<BluetoothAuthDetailView> {

    public BluetoothAuthDetailPresenter(BluetoothAuthDetailView view, BaseRxActivity activity) {
        super(view, activity);
    }

    /** Grants the key of the car to the phone's owner, from startMs to endMs. */
    public void shareData(String vin, long startMs, long endMs, String phone, String name, String tag) {
        JsonObject body = new JsonObject();
        body.addProperty("vin", vin);
        body.addProperty("startTime", startMs);
        body.addProperty("endTime", endMs);
        body.addProperty("phone", phone);
        body.addProperty("name", name);
        // false marks this as a grant, so success shows 授权成功 and calls onFinish.
        post("public/digitalKey/share", body, false, tag);
    }

    public void revokeData(String uuid, String tag) {
        JsonObject body = new JsonObject();
        body.addProperty("uuid", uuid);
        // A revoke needs only the grant's uuid; true routes success to revokeSuccess.
        post("public/digitalKey/revoke", body, true, tag);
    }

    private void post(String path, JsonObject body, final boolean revoke, String tag) {
        // The view is read directly here before the request goes out.
        if (mView != null) {
            mView.showLoading();
        }
        BlueToothOkHttpUtils.postRequest(Api.API_BLUE_HEAD_URL + path, body.toString(), new BlueCallBackListener() {
            @Override
            public void onFailure(String message) {
                // The reply arrives later on an OkHttp thread, so the view is fetched again and
                // null-checked instead of being held from the call.
                BluetoothAuthDetailView view = getView();
                if (view != null) {
                    view.hideLoading();
                    // The message is the backend's msg, or a fixed text from BlueToothOkHttpUtils
                    // when there was none or the call failed.
                    view.show(message);
                }
            }

            @Override
            public void onSuccess(String data) {
                BluetoothAuthDetailView view = getView();
                if (view != null) {
                    view.hideLoading();
                    view.show(revoke ? "撤销成功" : "授权成功");
                    if (revoke) {
                        // data is the whole reply body exactly as BlueToothOkHttpUtils passed it.
                        view.revokeSuccess(data);
                    } else {
                        view.onFinish();
                    }
                }
            }
        }, tag);
    }
}
