/*
 * Keeps one eagerly built OkHttpClient and sends GET or JSON POST calls through it asynchronously.
 * Both public methods build a request and pass it to enqueue, which adds the token header, starts
 * the call and turns OkHttp's two outcomes into MyCallBack's onSuccess or onFailure with plain
 * strings.
 */
package com.quarero.newRetail.mananger;

import com.quarero.newRetail.constant.Config;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client. Callbacks arrive on OkHttp's threads; callers post view work to the UI
 * thread themselves. The signed-in user's token goes with each call.
 */
public class OkhttpMananger {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkhttpMananger INSTANCE = new OkhttpMananger();
    /**
     * 15 s to connect and 30 s for each read; running out of either arrives through onFailure.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public interface MyCallBack {
        void onSuccess(String result);

        void onFailure(String error);
    }

    public static OkhttpMananger getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void get(String url, MyCallBack callBack) {
        enqueue(new Request.Builder().url(url).get(), callBack);
    }

    public void postJson(String url, String json, MyCallBack callBack) {
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, json)), callBack);
    }

    private void enqueue(Request.Builder builder, final MyCallBack callBack) {
        // The token is read at each call, so a new sign-in applies to the next request without
        // rebuilding the client.
        builder.header("token", Config.getToken());
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it; a null body becomes an empty
                // string.
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    callBack.onSuccess(body);
                } else {
                    // A non-2xx reply goes to onFailure as the code, a space, then the body; for
                    // example, a 404 with body Not found gives "404 Not found".
                    callBack.onFailure(response.code() + " " + body);
                }
            }
        });
    }
}
