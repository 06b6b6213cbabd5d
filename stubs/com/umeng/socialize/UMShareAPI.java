package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Umeng share SDK's sign-in (not served; the real one hands off to the WeChat or
 * QQ app). It plays the platform's signed-in user on this device: one account per platform, made
 * on the first sign-in and kept, with a fresh access token each time; the profile arrives on the
 * main thread, as the SDK delivers it.
 */
public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static final int ACTION_DELETE = 1;
    private final SharedPreferences accounts;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        accounts = context.getApplicationContext().getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
    }

    public static UMShareAPI get(Context context) {
        // A new object on every call, unlike UMShareAPI.get, which hands back one shared instance.
        return new UMShareAPI(context);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String openId = accounts.getString(platform.name(), null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
            accounts.edit().putString(platform.name(), openId).apply();
        }
        final Map<String, String> profile = new HashMap<>();
        profile.put("openid", openId);
        profile.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        profile.put("profile_image_url", "https://profile.example/" + platform.name().toLowerCase() + "/" + openId + ".png");
        profile.put("gender", "男");
        profile.put("screen_name", (platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户") + openId.substring(0, 4));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, profile);
            }
        });
    }

    /** Signs the platform's account out of this device: the next sign-in makes a new one. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        accounts.edit().remove(platform.name()).apply();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /** The real SDK reads the platform app's answer here; this one answers at once, so nothing waits. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
