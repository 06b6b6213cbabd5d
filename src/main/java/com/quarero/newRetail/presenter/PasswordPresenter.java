/*
 * Drives a password-reset screen, turning user input into HTTP calls and reporting each outcome
 * back through a single PasswordFeature view. A typical flow fetches an image captcha (getImgCode,
 * or refreshImgCode for a new image), sends an SMS code using that captcha's id (sendAuthCode or
 * sendNewAuthCode), then submits the new password. checkAuthCode is a signed path that validates
 * the SMS code first and only then calls the two-argument updatePWD. The three-argument updatePWD
 * sends the code and password together in one request. Every request is asynchronous through
 * OkhttpMananger, and the only state shared across calls is the view reference.
 */
package com.quarero.newRetail.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarero.app.common.utils.EncryptUtils;
import com.quarero.newRetail.constant.ConstantHttp;
import com.quarero.newRetail.mananger.OkhttpMananger;
import com.quarero.newRetail.model.BaseResponse;
import com.quarero.newRetail.model.ImgCodeInfo;
import com.quarero.newRetail.model.UserBaseResponse;
import com.quarero.newRetail.sign.AESOperatorUtil;
import com.quarero.newRetail.sign.SignUtil;
import com.quarero.newRetail.utils.GsonUtil;
import com.quarero.newRetail.utils.ThreadUtil;
import com.quarero.newRetail.viewfeatures.PasswordFeature;

import java.util.Calendar;
import java.util.HashMap;

public class PasswordPresenter {

    public static final String TAG = "PasswordPresenter";
    /**
     * Receives every result, success or failure; it is assigned once in the constructor and never
     * replaced, so the view must outlive pending requests.
     */
    private PasswordFeature mFeature;

    public PasswordPresenter(PasswordFeature feature) {
        mFeature = feature;
    }
  
    /**
     * The signature covers mobile, code, ruleKey and timestamp plus the path, and the same values
     * are repeated in the query string so the server can rebuild the signature. Only on a SUCCESS
     * status does it go on to updatePWD(phone, password), so the password is never sent before the
     * code is accepted.
     */
    public void checkAuthCode(final String phone,String code,final String password,String ruleKey) {
        //签名
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", phone);
        hashMap.put("code", code);
        hashMap.put("ruleKey",ruleKey);
        // A millisecond timestamp, for example "1700000000000", is part of both the signed map and
        // the URL, so each call is signed with a fresh value.
        String timestamp  = Calendar.getInstance().getTimeInMillis()+"";
        hashMap.put("timestamp", timestamp);
        String sign = SignUtil.getSign("/app/validCaptcha",hashMap, false);

        String url = ConstantHttp.getHttpHostCurrentGlobal()+"/app/validCaptcha?appKey=&sign="+sign+"&mobile="+phone+"&code="+code+"&ruleKey="+ruleKey+"&timestamp="+timestamp;
        OkhttpMananger.getInstance().get(url, new OkhttpMananger.MyCallBack() {
            @Override
            public void onFailure(String message) {
                mFeature.showContent("发送失败,请稍后再试!");
            }
            @Override
            public void onSuccess(String str) {
                // An empty or null body produces no feedback at all here, unlike the SMS methods,
                // which report failure in that case.
                if (str != null && !TextUtils.isEmpty(str)) {
                    try {
                        BaseResponse response = GsonUtil.gsonToBean(str, BaseResponse.class);
                        if (BaseResponse.Status.SUCCESS.getStatus().equals(response.getStatus())) {
                            updatePWD(phone,password);
                        } else {
                            // If the errors list is empty, get(0) throws, and the catch below
                            // shows the generic failure text instead.
                            mFeature.showContent(response.getErrors().get(0).getErrmsg());
                        }
                    }catch (Exception e){
                        mFeature.showContent("发送失败,请稍后再试!");
                    }
                }
            }
        });
    }
    /**
     * Posts the captcha answer, captcha id and phone as JSON; sendSmsType is always "1". The view
     * gets showRegRepeat with flag 0 when the server code is 0, and -1 for network failure, an
     * empty body, a parse error or a nonzero code (with the server's msg).
     */
    public void sendAuthCode(String code,String codeImgId,String phone,String type) {
        HashMap map = new HashMap();
        map.put("code", code);
        map.put("codeImgId", codeImgId);
        map.put("phone", phone);
        map.put("sendSmsType", "1");
        String url = ConstantHttp.getHttpHostCurrentGlobal() + "/api/jac-admin/admin/thirdPartyRequest/sendSMS";
        String json = new Gson().toJson(map);
        OkhttpMananger.getInstance().postJson(url, json, new OkhttpMananger.MyCallBack() {
            @Override
            public void onFailure(String message) {
                mFeature.showRegRepeat("发送失败,请稍后再试!",-1);
            }
            @Override
            public void onSuccess(String str) {
                if (str != null && !TextUtils.isEmpty(str)) {
                    try {
                        UserBaseResponse response = GsonUtil.gsonToBean(str, UserBaseResponse.class);
                        if (response.getCode() == 0) {
                            mFeature.showRegRepeat("验证码已发送到手机,注意查收!",0);
                        } else {
                            mFeature.showRegRepeat(response.getMsg(),-1);
                        }
                    }catch (Exception e){
                        mFeature.showRegRepeat("发送失败,请稍后再试!",-1);
                    }
                } else {
                    mFeature.showRegRepeat("发送失败,请稍后再试!",-1);
                }
            }
        });
    }
    /**
     * Same request and result handling as sendAuthCode; only the endpoint path differs (sendNewSMS
     * instead of sendSMS).
     */
    public void sendNewAuthCode(String code,String codeImgId,String phone,String type) {
        HashMap map = new HashMap();
        map.put("code", code);
        map.put("codeImgId", codeImgId);
        map.put("phone", phone);
        map.put("sendSmsType", "1");
        String url = ConstantHttp.getHttpHostCurrentGlobal() + "/api/jac-admin/admin/thirdPartyRequest/sendNewSMS";
        String json = new Gson().toJson(map);
        OkhttpMananger.getInstance().postJson(url, json, new OkhttpMananger.MyCallBack() {
            @Override
            public void onFailure(String message) {
                mFeature.showRegRepeat("发送失败,请稍后再试!",-1);
            }
            @Override
            public void onSuccess(String str) {
                if (str != null && !TextUtils.isEmpty(str)) {
                    try {
                        UserBaseResponse response = GsonUtil.gsonToBean(str, UserBaseResponse.class);
                        if (response.getCode() == 0) {
                            mFeature.showRegRepeat("验证码已发送到手机,注意查收!",0);
                        } else {
                            mFeature.showRegRepeat(response.getMsg(),-1);
                        }
                    }catch (Exception e){
                        mFeature.showRegRepeat("发送失败,请稍后再试!",-1);
                    }
                } else {
                    mFeature.showRegRepeat("发送失败,请稍后再试!",-1);
                }
            }
        });
    }

    /**
     * Reached from checkAuthCode after the SMS code is validated. The password is AES-encrypted
     * before it goes into the JSON body with the mobile number, and only the timestamp is signed,
     * so the body fields are outside the signature.
     */
    public void updatePWD(final String mobile,String password) {
        //加密
        String newText = AESOperatorUtil.getInstance().encrypt(password);
        final HashMap map = new HashMap();
        map.put("mobile", mobile);
        map.put("newPassword", newText);
        //签名
        HashMap<String, String> hashMap = new HashMap<>();
        String timestamp  = Calendar.getInstance().getTimeInMillis()+"";
        hashMap.put("timestamp", timestamp);
        String sign = SignUtil.getSign("/api/jac-admin/admin/userBaseInformation/forgotPassword",hashMap, false);

        String url = ConstantHttp.getHttpHostCurrentGlobal()+"/api/jac-admin/admin/userBaseInformation/forgotPassword?appKey=&sign="+sign+"&timestamp="+timestamp;
        String json = new Gson().toJson(map);
        OkhttpMananger.getInstance().postJson(url, json, new OkhttpMananger.MyCallBack() {
            @Override
            public void onFailure(String message) {
                mFeature.showContent("发送失败,请稍后再试!");
            }
            @Override
            public void onSuccess(String str) {
                if (str != null && !TextUtils.isEmpty(str)) {
                    try {
                        BaseResponse response = GsonUtil.gsonToBean(str, BaseResponse.class);
                        // Success shows the confirmation first and then calls toLogin, so the
                        // message is raised before the view navigates away.
                        if (BaseResponse.Status.SUCCESS.getStatus().equals(response.getStatus())) {
                            mFeature.showContent("密码修改成功");
                            mFeature.toLogin();
                        } else {
                            mFeature.showContent(response.getErrors().get(0).getErrmsg());
                        }
                    }catch (Exception e){
                        mFeature.showContent("发送失败,请稍后再试!");
                    }
                }
            }
        });
    }

    /**
     * Unsigned variant that submits phone, SMS code and password in one request to the same
     * forgotPassword path. The password is sent as a lowercase MD5 hex string rather than AES
     * ciphertext.
     */
    public void updatePWD(String phone,String sms,String password) {
        String pwd = EncryptUtils.encryptMD5ToString(password).toLowerCase();
        final HashMap map = new HashMap(3);
        map.put("phone", phone);
        map.put("code", sms);
        map.put("newPassword", pwd);
        // This map and timestamp are built but never added to the URL or body, so this request
        // carries no signature.
        HashMap<String, String> hashMap = new HashMap<>();
        String timestamp  = Calendar.getInstance().getTimeInMillis()+"";
        hashMap.put("timestamp", timestamp);

        String url = ConstantHttp.getHttpHostCurrentGlobal()+"/api/jac-admin/admin/userBaseInformation/forgotPassword";
        String json = new Gson().toJson(map);
        OkhttpMananger.getInstance().postJson(url, json, new OkhttpMananger.MyCallBack() {
            @Override
            public void onFailure(String message) {
                mFeature.changeNewAuthCode(-1);
                mFeature.showContent("发送失败,请稍后再试!");
            }
            @Override
            public void onSuccess(String str) {
                // An empty or null body skips both changeNewAuthCode and any message, so the view
                // gets no callback in that case.
                if (str != null && !TextUtils.isEmpty(str)) {
                    try {
                        UserBaseResponse response = GsonUtil.gsonToBean(str, UserBaseResponse.class);
                        // changeNewAuthCode always receives the server code before the message is
                        // shown: 0 on success, the server's nonzero code on rejection, and -1 on
                        // network or parse failure.
                        mFeature.changeNewAuthCode(response.getCode());
                        if (response.getCode() == 0) {
                            mFeature.showContent("密码修改成功");
                            mFeature.toLogin();
                        } else {
                            mFeature.showContent(response.getMsg());
                        }
                    }catch (Exception e){
                        mFeature.changeNewAuthCode(-1);
                        mFeature.showContent("发送失败,请稍后再试!");
                    }
                }
            }
        });
    }
 
    /**
     * Asks for a new image captcha with an empty JSON object body. The returned codeImgId is the
     * id that sendAuthCode and refreshImgCode expect.
     */
    public void getImgCode(){
        HashMap map = new HashMap();
        String url = ConstantHttp.getHttpHostCurrentGlobal() + "/api/jac-admin/admin/userBaseInformation/createCodeImgWeb";
        String json = new Gson().toJson(map);
        OkhttpMananger.getInstance().postJson(url, json, new OkhttpMananger.MyCallBack() {
            @Override
            public void onFailure(String message) {
                mFeature.showRegRepeat("图片验证码获取失败!",-1);
            }
            @Override
            public void onSuccess(String str) {
                if (str != null && !TextUtils.isEmpty(str)) {
                    try {
                        ImgCodeInfo response = GsonUtil.gsonToBean(str, ImgCodeInfo.class);
                        // The success check compares the SUCCESS status value against the
                        // response's msg field, not a status field.
                        if (BaseResponse.Status.SUCCESS.getStatus().equals(response.getMsg())) {
                            if(response.getData() != null){
                                // Only this delivery is posted to the UI thread; the other
                                // callbacks in this presenter call the view on whatever thread
                                // OkhttpMananger uses.
                                ThreadUtil.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mFeature.getImgCode(response.getData().getCodeImg(),response.getData().getCodeImgId());
                                    }
                                });
                            }else{
                                // A success result with no data is still reported through
                                // showContent with the server msg, not through the showRegRepeat
                                // failure path.
                                mFeature.showContent(response.getMsg());
                            }
                        } else {
                            mFeature.showContent(response.getMsg());
                        }
                    }catch (Exception e){
                        mFeature.showRegRepeat("图片验证码获取失败!",-1);
                    }
                } else {
                    mFeature.showRegRepeat("图片验证码获取失败!",-1);
                }
            }
        });
    }

    /**
     * Sends the current captcha id to get a replacement image. The response is handled exactly as
     * in getImgCode, and the view's getImgCode receives the possibly new id, which must replace
     * the old one for later SMS requests.
     */
    public void refreshImgCode(String codeImgId){
        HashMap map = new HashMap();
        map.put("codeImgId", codeImgId);
        String url = ConstantHttp.getHttpHostCurrentGlobal() + "/api/jac-admin/admin/userBaseInformation/refreshCodeImgWeb";
        String json = new Gson().toJson(map);
        OkhttpMananger.getInstance().postJson(url, json, new OkhttpMananger.MyCallBack() {
            @Override
            public void onFailure(String message) {
                mFeature.showRegRepeat("图片验证码获取失败!",-1);
            }
            @Override
            public void onSuccess(String str) {
                if (str != null && !TextUtils.isEmpty(str)) {
                    try {
                        ImgCodeInfo response = GsonUtil.gsonToBean(str, ImgCodeInfo.class);
                        if (BaseResponse.Status.SUCCESS.getStatus().equals(response.getMsg())) {
                            if(response.getData() != null){
                                ThreadUtil.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mFeature.getImgCode(response.getData().getCodeImg(),response.getData().getCodeImgId());
                                    }
                                });
                            }else{
                                mFeature.showContent(response.getMsg());
                            }
                        } else {
                            mFeature.showContent(response.getMsg());
                        }
                    }catch (Exception e){
                        // Parse failures, including a missing data object, fall back to the same
                        // fixed captcha failure text with flag -1.
                        mFeature.showRegRepeat("图片验证码获取失败!",-1);
                    }
                } else {
                    mFeature.showRegRepeat("图片验证码获取失败!",-1);
                }
            }
        });
    }

}
