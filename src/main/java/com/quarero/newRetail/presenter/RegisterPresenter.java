/*
 * Runs the network calls behind the registration screen: fetching and refreshing the image
 * captcha, sending SMS codes, checking an SMS code and creating the account. Each public method
 * builds a parameter map and sends it through the OkhttpMananger singleton, either as a JSON POST
 * or as a signed GET. Each reply is parsed with GsonUtil inside an anonymous MyCallBack, and every
 * outcome reaches the view only through mFeature. The presenter keeps no request state, so the
 * caller must keep the captcha id that getImgCode delivers and pass it back to refreshImgCode and
 * the SMS senders. checkAuthCode chains into the three-argument register once the server accepts
 * the code.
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
import com.quarero.newRetail.viewfeatures.RegisterFeature;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 */
public class RegisterPresenter {
    public static final String TAG = "RegisterPresenter";
    /**
     * The view that every callback reports to. It is set once in the constructor and used in every
     * callback without a null check.
     */
    private RegisterFeature mFeature;
    public RegisterPresenter(RegisterFeature feature) {
        mFeature = feature;
    }
    /**
     * Registers the account from the phone number, password and SMS code in a single unsigned JSON
     * POST.
     */
    public void register(String phone, String password, String authCode, String IMCode){
        // The password is MD5-hashed and lowercased before sending, so the request body carries
        // only the hex digest and never the plain password.
        String pwd = EncryptUtils.encryptMD5ToString(password).toLowerCase();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
        params.put("code", authCode);
        String url = ConstantHttp.getHttpHostCurrentGlobal() + "" +
                "/api/jac-admin/admin/userBaseInformation/addUserBaseInformation";
        String jsonParams = new Gson().toJson(params);
        OkhttpMananger.getInstance().postJson(url, jsonParams, new OkhttpMananger.MyCallBack() {
            @Override
            public void onSuccess(String data) {
                // A null or empty body leads to no view call at all, so the screen gets neither a
                // success nor an error message.
                if(data != null && !TextUtils.isEmpty(data)){
                    try {
                        final UserBaseResponse response = GsonUtil.gsonToBean(data, UserBaseResponse.class);
                        // The view gets the raw response code before the branch below: 0 on
                        // success and the server's own code otherwise. Parse failures and
                        // transport failures pass -1 instead.
                        mFeature.changeNewAuthCode(response.getCode());
                        if(response.getCode() == 0){
                            // Only the success call is posted through ThreadUtil.runOnUIThread.
                            // The error-message calls go to the view directly from the callback.
                            ThreadUtil.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    mFeature.showRegSuccess();
                                }
                            });
                        }else{
                            mFeature.showContent(response.getMsg());
                        }
                    }catch (Exception e){
                        mFeature.changeNewAuthCode(-1);
                        mFeature.showContent("注册失败,稍后再试!");
                    }
                }
            }

            @Override
            public void onFailure(String err) {
                mFeature.changeNewAuthCode(-1);
                mFeature.showContent("注册失败,稍后再试!");
            }
        });
    }
    /**
     * 校验手机验证码,通过后注册
     * @param mobile
     * @param authCode
     * @param newPassword
     * @param IMCode
     */
    public void checkAuthCode(final String mobile, String authCode, final String newPassword, String IMCode, String sign){
        // The mobile, code, ruleKey and timestamp values that are signed here are the same values
        // appended to the query string below, so the two must be changed together.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", authCode);
        params.put("ruleKey", IMCode);
        // The current epoch time in milliseconds as a decimal string. The one string is used for
        // both the signature and the query, so the two always agree.
        String timeStamp = Calendar.getInstance().getTimeInMillis()+"";
        params.put("timestamp", timeStamp);
        String postData = SignUtil.getSign("/app/validCaptcha", params, false);
        // The values are joined into the URL as they are, with no URL encoding applied.
        String url = ConstantHttp.getHttpHostCurrentGlobal() + "/app/validCaptcha" +
                "?appKey=" + "" +
                "&sign=" + postData +
                "&mobile=" + mobile +
                "&code=" + authCode +
                "&ruleKey=" + IMCode +
                "&timestamp=" + timeStamp;
        OkhttpMananger.getInstance().get(url,new OkhttpMananger.MyCallBack() {
            @Override
            public void onSuccess(String data) {
                if(data != null && !TextUtils.isEmpty(data)){
                    try {
                        final BaseResponse response = GsonUtil.gsonToBean(data, BaseResponse.class);
                        // Success is decided by comparing the status string with
                        // BaseResponse.Status.SUCCESS, not by a numeric code as in the
                        // four-argument register.
                        if(BaseResponse.Status.SUCCESS.getStatus().equals(response.getStatus())){
                            // Passing three arguments selects the AES-encrypting register
                            // overload, called with an empty deviceNo. The SMS code and ruleKey
                            // are not passed on.
                            register(mobile, newPassword, "");
                        }else{
                            // Only the first error message is shown. An empty errors list throws
                            // here and falls into the catch, which shows the generic send-failure
                            // text.
                            mFeature.showContent(response.getErrors().get(0).getErrmsg());
                        }
                    }catch (Exception e){
                        mFeature.showContent("发送失败,请稍后再试!");
                    }
                }
            }

            @Override
            public void onFailure(String err) {
                mFeature.showContent("发送失败,请稍后再试!");
            }
        });
    }

    /**
     * 发送手机验证码
     * @param authCode
     * @param codeImgId
     * @param phone
     */
    public void sendAuthCode(String authCode, String codeImgId, String phone, String appKey){
        Map<String, String> params = new HashMap<>();
        params.put("code", authCode);
        params.put("codeImgId", codeImgId);
        params.put("phone", phone);
        // sendSmsType is always "1", both here and in sendNewAuthCode.
        params.put("sendSmsType", "1");
        String url = ConstantHttp.getHttpHostCurrentGlobal()+
                "/api/jac-admin/admin/thirdPartyRequest/sendSMS";
        String jsonParams = new Gson().toJson(params);
        OkhttpMananger.getInstance().postJson(url, jsonParams, new OkhttpMananger.MyCallBack() {
            @Override
            public void onSuccess(String data) {
                if(data != null && !TextUtils.isEmpty(data)){
                    try {
                        UserBaseResponse response = GsonUtil.gsonToBean(data, UserBaseResponse.class);
                        // The second argument of showRegRepeat is a status flag. It is 0 only when
                        // the server returns code 0, and -1 for a refusal, a parse error, an empty
                        // body or a transport failure.
                        if(response.getCode() == 0){
                            mFeature.showRegRepeat("验证码已发送到手机,注意查收!", 0);
                        }else{
                            mFeature.showRegRepeat(response.getMsg(), -1);
                        }
                    }catch (Exception e){
                        mFeature.showRegRepeat("发送失败,请稍后再试!", -1);
                    }
                }else{
                    // Unlike both register overloads, an empty body here is reported to the view
                    // as a failure.
                    mFeature.showRegRepeat("发送失败,请稍后再试!", -1);
                }
            }

            @Override
            public void onFailure(String err) {
                mFeature.showRegRepeat("发送失败,请稍后再试!", -1);
            }
        });
    }
    /**
     * 发送手机验证码
     * @param authCode
     * @param codeImgId
     * @param phone
     */
    public void sendNewAuthCode(String authCode, String codeImgId, String phone, String appKey){
        Map<String, String> params = new HashMap<>();
        params.put("code", authCode);
        params.put("codeImgId", codeImgId);
        params.put("phone", phone);
        params.put("sendSmsType", "1");
        String url = ConstantHttp.getHttpHostCurrentGlobal()+
                "/api/jac-admin/admin/thirdPartyRequest/sendNewSMS";
        String jsonParams = new Gson().toJson(params);
        OkhttpMananger.getInstance().postJson(url, jsonParams, new OkhttpMananger.MyCallBack() {
            @Override
            public void onSuccess(String data) {
                if(data != null && !TextUtils.isEmpty(data)){
                    try {
                        UserBaseResponse response = GsonUtil.gsonToBean(data, UserBaseResponse.class);
                        if(response.getCode() == 0){
                            mFeature.showRegRepeat("验证码已发送到手机,注意查收!", 0);
                        }else{
                            mFeature.showRegRepeat(response.getMsg(), -1);
                        }
                    }catch (Exception e){
                        mFeature.showRegRepeat("发送失败,请稍后再试!", -1);
                    }
                }else{
                    mFeature.showRegRepeat("发送失败,请稍后再试!", -1);
                }
            }

            @Override
            public void onFailure(String err) {
                mFeature.showRegRepeat("发送失败,请稍后再试!", -1);
            }
        });
    }
    /**
     * 注册
     * @param mobile
     * @param password
     * @param deviceNo
     */
    public void register(String mobile, String password, String deviceNo){
        // The password is encrypted with the AESOperatorUtil singleton, whereas the four-argument
        // overload uses an MD5 hash, so the two overloads send different password forms.
        String newPassword = AESOperatorUtil.getInstance().encrypt(password);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", newPassword);
        params.put("deviceNo", deviceNo);
        // Only the timestamp goes into the signature. The mobile, password and deviceNo travel in
        // the JSON body and are not part of what is signed.
        Map<String, String> urlParams = new HashMap<>();
        String timeStamp = Calendar.getInstance().getTimeInMillis()+"";
        urlParams.put("timestamp", timeStamp);
        // The path given to getSign must match the path in the URL below, so changing the endpoint
        // means changing both.
        String postData = SignUtil.getSign("/api/jac-admin/admin/userBaseInformation/addUserBaseInformation", urlParams, false);
        String url = ConstantHttp.getHttpHostCurrentGlobal() + "" +
                "/api/jac-admin/admin/userBaseInformation/addUserBaseInformation?" +
                "appKey=" + "" + "&" +
                "sign=" + postData + "&" +
                "timestamp=" + timeStamp;
        String jsonParams = new Gson().toJson(params);
        OkhttpMananger.getInstance().postJson(url, jsonParams, new OkhttpMananger.MyCallBack() {
            @Override
            public void onSuccess(String data) {
                if(data != null && !TextUtils.isEmpty(data)){
                    try {
                        final BaseResponse response = GsonUtil.gsonToBean(data, BaseResponse.class);
                        // On success the view is called on the UI thread. Otherwise the first
                        // server error is shown, and an empty errors list ends up in the catch
                        // with the generic registration-failure text.
                        if(BaseResponse.Status.SUCCESS.getStatus().equals(response.getStatus())){
                            ThreadUtil.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    mFeature.showRegSuccess();
                                }
                            });
                        }else{
                            mFeature.showContent(response.getErrors().get(0).getErrmsg());
                        }
                    }catch (Exception e){
                        mFeature.showContent("注册失败,稍后再试!");
                    }
                }
            }

            @Override
            public void onFailure(String err) {
                mFeature.showContent("注册失败,稍后再试!");
            }
        });
    }

    /**
     * 获取图片验证码
     */
    public void getImgCode(){
        // An empty map serialises to the JSON object {}, so the POST still carries a body even
        // though it sends no fields.
        Map<String, String> params = new HashMap<>();
        String url = ConstantHttp.getHttpHostCurrentGlobal() + "/api/jac-admin/admin/userBaseInformation/createCodeImgWeb";
        String jsonParams = new Gson().toJson(params);
        OkhttpMananger.getInstance().postJson(url, jsonParams, new OkhttpMananger.MyCallBack() {
            @Override
            public void onSuccess(String data) {
                if(data != null && !TextUtils.isEmpty(data)){
                    try {
                        final ImgCodeInfo response = GsonUtil.gsonToBean(data, ImgCodeInfo.class);
                        // This success check compares the SUCCESS status string with the msg
                        // field, because the reply is read through ImgCodeInfo.getMsg.
                        if(BaseResponse.Status.SUCCESS.getStatus().equals(response.getMsg())){
                            if(response.getData() != null){
                                // The image and its id go to the view together. The id is the
                                // codeImgId that refreshImgCode and the SMS senders later expect.
                                ThreadUtil.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    mFeature.getImgCode(response.getData().getCodeImg(), response.getData().getCodeImgId());
                                    }
                                });
                            }else{
                                // A success reply that carries no data shows its msg text to the
                                // view instead of an image.
                                mFeature.showContent(response.getMsg());
                            }
                        }else{
                            mFeature.showContent(response.getMsg());
                        }
                    }catch (Exception e){
                        // Failures here go through showRegRepeat with -1 rather than showContent,
                        // so they reach the view the same way as SMS-sending failures.
                        mFeature.showRegRepeat("图片验证码获取失败!", -1);
                    }
                }else{
                    mFeature.showRegRepeat("图片验证码获取失败!", -1);
                }
            }

            @Override
            public void onFailure(String err) {
                mFeature.showRegRepeat("图片验证码获取失败!", -1);
            }
        });
    }

    /**
     * 刷新图片验证码
     */
    public void refreshImgCode(String codeImgId){
        Map<String, String> params = new HashMap<>();
        // Only the current captcha id is sent. The reply is parsed exactly as in getImgCode, and
        // the new image and id go to mFeature.getImgCode.
        params.put("codeImgId", codeImgId);
        String url = ConstantHttp.getHttpHostCurrentGlobal() + "/api/jac-admin/admin/userBaseInformation/refreshCodeImgWeb";
        String jsonParams = new Gson().toJson(params);
        OkhttpMananger.getInstance().postJson(url, jsonParams, new OkhttpMananger.MyCallBack() {
            @Override
            public void onSuccess(String data) {
                if(data != null && !TextUtils.isEmpty(data)){
                    try {
                        final ImgCodeInfo response = GsonUtil.gsonToBean(data, ImgCodeInfo.class);
                        if(BaseResponse.Status.SUCCESS.getStatus().equals(response.getMsg())){
                            if(response.getData() != null){
                                ThreadUtil.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    mFeature.getImgCode(response.getData().getCodeImg(), response.getData().getCodeImgId());
                                    }
                                });
                            }else{
                                mFeature.showContent(response.getMsg());
                            }
                        }else{
                            mFeature.showContent(response.getMsg());
                        }
                    }catch (Exception e){
                        mFeature.showRegRepeat("图片验证码获取失败!", -1);
                    }
                }else{
                    mFeature.showRegRepeat("图片验证码获取失败!", -1);
                }
            }

            @Override
            public void onFailure(String err) {
                mFeature.showRegRepeat("图片验证码获取失败!", -1);
            }
        });
    }
}
