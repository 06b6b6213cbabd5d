/*
 * A subclass supplies onAnswer and onError, then calls post with a path under the current host.
 * post turns the body into JSON with Gson and parses the reply in the OkHttp callback: code 0
 * sends the whole JSON to onAnswer, and any other code sends the code and msg to onError. A
 * transport failure or an unparsable body becomes code -1 with a fixed message. Every result goes
 * through deliver, which moves to the UI thread and drops the result if the presenter's view has
 * gone.
 */
package com.quarero.newRetail.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarero.app.common.base.BaseRxPresenter;
import com.quarero.newRetail.constant.ConstantHttp;
import com.quarero.newRetail.mananger.OkhttpMananger;
import com.quarero.newRetail.utils.ThreadUtil;

import timber.log.Timber;

/**
 * One call of a presenter to the backend. The answer (code 0) or the error (code and message)
 * reaches the presenter on the UI thread, while its view is still there.
 */
abstract class BackendCall {
    static final String ADMIN = "/api/jac-admin/admin/";
    private final BaseRxPresenter<?> presenter;

    BackendCall(BaseRxPresenter<?> presenter) {
        this.presenter = presenter;
    }

    abstract void onAnswer(JsonObject json);

    abstract void onError(int code, String msg);

    /** Posts the body (a map or a JsonObject) as JSON. */
    void post(final String path, Object body) {
        String url = ConstantHttp.getHttpHostCurrentGlobal() + path;
        OkhttpMananger.getInstance().postJson(url, new Gson().toJson(body), new OkhttpMananger.MyCallBack() {
            @Override
            public void onFailure(String message) {
                Timber.tag("BackendCall").w(path + " failed: " + message);
                deliver(null, -1, "网络异常,请稍后再试!");
            }

            @Override
            public void onSuccess(String str) {
                try {
                    JsonObject json = new JsonParser().parse(str).getAsJsonObject();
                    int code = json.get("code").getAsInt();
                    // If a non-zero answer has no msg, json.get returns null and getAsString
                    // throws; the catch then turns that into code -1.
                    deliver(code == 0 ? json : null, code, code == 0 ? null : json.get("msg").getAsString());
                } catch (RuntimeException e) {
                    deliver(null, -1, "数据异常,请稍后再试!");
                }
            }
        });
    }

    private void deliver(final JsonObject json, final int code, final String msg) {
        ThreadUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Checked at delivery time, so a screen closed while the call was in flight gets
                // no callback.
                if (presenter.getView() == null) {
                    return;
                }
                if (json != null) {
                    onAnswer(json);
                } else {
                    onError(code, msg);
                }
            }
        });
    }
}
