package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Tencent XG push SDK (a vendor push service that can't be had): registration
 * binds this device's token (made once per install) to the account and keeps the tags; deleting
 * the account unbinds it. A click on a notification starts the app's screen with the message's
 * custom content in the extra {@link #EXTRA_CUSTOM_CONTENT}; onActivityStarted hands it over once.
 */
public class XGPushManager {
    public static final String EXTRA_CUSTOM_CONTENT = "xg_custom_content";
    private static final String TAG = "XGPush";
    private static String account;
    private static final Set<String> TAGS = new LinkedHashSet<>();

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        XGPushManager.account = account;
        log("register " + account);
        // The callback runs at once on the calling thread in this stub, unlike the XG SDK, which
        // answers only after its push server replies.
        callback.onSuccess(token(context), 0);
    }

    public static void setTag(Context context, String tag) {
        // The tag stays in this process's set here, while the XG SDK sends it to its push server.
        TAGS.add(tag);
    }

    public static void delAccount(Context context, String account, XGIOperateCallback callback) {
        if (account != null && account.equals(XGPushManager.account)) {
            XGPushManager.account = null;
        }
        log("delete " + account);
        callback.onSuccess(token(context), 0);
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        String content = intent == null ? null : intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (content == null) {
            return null;
        }
        intent.removeExtra(EXTRA_CUSTOM_CONTENT);
        return new XGPushClickedResult(content);
    }

    /** The real SDK counts the screen's time here; the stand-in has nothing to count. */
    public static void onActivityStoped(Activity activity) {
    }

    /** The account bound now, null when none is. */
    public static String getAccount() {
        return account;
    }

    public static Set<String> getTags() {
        return TAGS;
    }

    private static String token(Context context) {
        android.content.SharedPreferences sp = context.getSharedPreferences("xg_stand_in", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", token).apply();
        }
        return token;
    }

    private static void log(String text) {
        if (XGPushConfig.debug) {
            Log.d(TAG, text);
        }
    }
}
