/*
 * Sends GET requests or JSON POST requests through the shared OkHttp client. Each request carries
 * the caller's tag plus the token and mobile headers of the signed-in user. Every reply, or
 * transport error, ends in exactly one listener call.
 */
package com.quarero.newRetail.blue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarero.newRetail.blue.interfaces.BlueCallBackListener;
import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.mananger.OkhttpMananger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls to the digital-key backend as the signed-in user. A reply counts as success when its
 * "code" is 0; otherwise its "msg" is the failure. Callbacks come on OkHttp's threads.
 */
public class BlueToothOkHttpUtils {
    /**
     * The content type used for POST bodies.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static void getRequest(String url, BlueCallBackListener listener, String tag) {
        send(new Request.Builder().url(url).get(), listener, tag);
    }

    public static void postRequest(String url, String json, BlueCallBackListener listener, String tag) {
        send(new Request.Builder().url(url).post(RequestBody.create(JSON, json)), listener, tag);
    }

    private static void send(Request.Builder builder, final BlueCallBackListener listener, String tag) {
        // The tag lets callers identify the call later. Token and mobile are read at send time, so
        // they always follow the current login.
        builder.tag(tag).header("token", Config.getToken()).header("mobile", Config.getMobile());
        OkhttpMananger.getInstance().getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every transport failure gives the same message; the IOException itself is
                // dropped.
                listener.onFailure("网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An absent body becomes "". Parsing that, or any body that is not a JSON object
                // (an HTML 502 page, for example), throws inside the try below, so the listener
                // gets 请求失败 502.
                String body = response.body() == null ? "" : response.body().string();
                try {
                    JsonObject json = new JsonParser().parse(body).getAsJsonObject();
                    // On success the listener receives the whole raw body, not just a data field;
                    // the HTTP status itself is never checked.
                    if (json.has("code") && json.get("code").getAsInt() == 0) {
                        listener.onSuccess(body);
                    } else {
                        listener.onFailure(json.has("msg") ? json.get("msg").getAsString() : "请求失败");
                    }
                } catch (RuntimeException e) {
                    listener.onFailure("请求失败 " + response.code());
                }
            }
        });
    }
}
