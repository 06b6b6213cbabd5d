/*
 * Every public method builds a string map that includes this device's ANDROID_ID as deviceNo, and
 * sends it through post to a path under the user-service prefix. post maps the answer into
 * UserBaseResponse and decides in two steps. On the network callback it saves the user for codes 0
 * and 2, or shows a toast and stops for unknown codes; then, on the UI thread, it picks the next
 * screen. openId and accessToken are passed along only so that code 3 can hand them to
 * toBindPhone; login and bindDevice pass null for both.
 */
package com.quarero.newRetail.presenter;

import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarero.app.common.BaseApp;
import com.quarero.app.common.utils.EncryptUtils;
import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.constant.ConstantHttp;
import com.quarero.newRetail.mananger.OkhttpMananger;
import com.quarero.newRetail.model.UserBaseResponse;
import com.quarero.newRetail.utils.GsonUtil;
import com.quarero.newRetail.utils.SPUtil;
import com.quarero.newRetail.utils.ThreadUtil;
import com.quarero.newRetail.viewfeatures.LoginFeature;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录: password login, WeChat/QQ login, binding a phone after a social login and binding this
 * device. Every answer ends the same way: code 0 signs the user in and goes home, 2 signs in and
 * asks to bind this device, 3 asks for a phone to bind, 403 goes back to login, anything else is
 * shown.
 */
public class LoginPresenter {
    public static final String TAG = "LoginPresenter";
    private static final String USER = "/api/jac-admin/admin/userBaseInformation/";
    private LoginFeature mFeature;

    public LoginPresenter(LoginFeature feature) {
        mFeature = feature;
    }

    public void login(String phone, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The plain password is not sent, only its MD5 hex digest; toLowerCase gives the backend
        // one form whatever case EncryptUtils returns.
        params.put("password", EncryptUtils.encryptMD5ToString(pwd).toLowerCase());
        params.put("deviceNo", getDeviceNo());
        post("login", params, null, null);
    }

    public void searchBindingForWechat(String openId, String accessToken, String iconUrl, String gender, String nickName) {
        post("searchBindingForWechat", social(openId, accessToken, iconUrl, gender, nickName), openId, accessToken);
    }

    public void searchBindingForQQ(String openId, String accessToken, String iconUrl, String gender, String nickName) {
        post("searchBindingForQQ", social(openId, accessToken, iconUrl, gender, nickName), openId, accessToken);
    }

    public void bindPhone(String openId, String phone, String type, String smsCode) {
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("phone", phone);
        params.put("type", type);
        params.put("code", smsCode);
        params.put("deviceNo", getDeviceNo());
        // Only openId is passed on, so if this answer is code 3 again, toBindPhone gets a null
        // accessToken.
        post("bindPhone", params, openId, null);
    }

    /** Binds this device to the signed-in user (the token goes with the call). */
    public void bindDevice() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceNo", getDeviceNo());
        post("bindDevice", params, null, null);
    }

    public static String getDeviceNo() {
        // ANDROID_ID stays the same for this device and app signing key, so it identifies this
        // install to the backend across logins.
        return Settings.Secure.getString(BaseApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private Map<String, String> social(String openId, String accessToken, String iconUrl, String gender, String nickName) {
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("accessToken", accessToken);
        params.put("iconUrl", iconUrl);
        params.put("gender", gender);
        params.put("nickName", nickName);
        params.put("deviceNo", getDeviceNo());
        return params;
    }

    private void post(String path, Map<String, String> params, final String openId, final String accessToken) {
        String url = ConstantHttp.getHttpHostCurrentGlobal() + USER + path;
        OkhttpMananger.getInstance().postJson(url, new Gson().toJson(params), new OkhttpMananger.MyCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    final UserBaseResponse response = GsonUtil.gsonToBean(data, UserBaseResponse.class);
                    final int code = response.getCode();
                    // Codes 0 and 2 both sign the user in, so the user is stored before the choice
                    // between going home and asking to bind the device.
                    if (code == 0 || code == 2) {
                        saveUser(response.getData());
                    } else if (code != 3 && code != 403) {
                        // Codes 3 and 403 pass through without saving; any other code shows the
                        // server's message, or a default when it is empty, and returns without
                        // navigating.
                        mFeature.showToast(TextUtils.isEmpty(response.getMsg()) ? "登录失败,请稍后再试!" : response.getMsg());
                        return;
                    }
                    // Saving happens before this, so the next screen already finds the user in
                    // preferences.
                    ThreadUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                mFeature.toHomePage();
                            } else if (code == 2) {
                                mFeature.toBindDevice();
                            } else if (code == 3) {
                                mFeature.toBindPhone(openId, accessToken);
                            } else {
                                // Reached only for 403: the server's message is shown, then the
                                // login screen opens again.
                                mFeature.showToast(response.getMsg());
                                mFeature.toLogin();
                            }
                        }
                    });
                } catch (Exception e) {
                    // A malformed body, or a 0 or 2 answer without data (saveUser then throws),
                    // ends here with the generic failure toast.
                    mFeature.showToast("登录失败,请稍后再试!");
                }
            }

            @Override
            public void onFailure(String err) {
                mFeature.showToast("登录失败,请稍后再试!");
            }
        });
    }

    /** The signed-in user, under the keys the rest of the app reads. */
    private static void saveUser(UserBaseResponse.User user) {
        // APP_LOGIN is written through putObject and the rest through putString; the mobile number
        // is stored twice, under APP_USER_CODE and under Config.APP_MOBILE.
        SPUtil.putObject(Config.APP_LOGIN, true);
        SPUtil.putString(Config.APP_NO, user.getNo());
        SPUtil.putString("APP_USER_CODE", user.getMobile());
        SPUtil.putString(Config.APP_MOBILE, user.getMobile());
        SPUtil.putString(Config.APP_TSP_ID, user.getTspId());
        SPUtil.putString(Config.APP_UID_3A, user.getUid3A());
        SPUtil.putString(Config.APP_USER_NAME, user.getUserName());
        SPUtil.putString(Config.APP_TOKEN, user.getToken());
        // Records, through Config.setCurrentEnv, the host this user signed in against.
        Config.setCurrentEnv(ConstantHttp.getHttpHostCurrentGlobal());
    }
}
