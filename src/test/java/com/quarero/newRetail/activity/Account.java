package com.quarero.newRetail.activity;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarero.jac.superapp.TestHost;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Random;

import static org.junit.Assert.assertEquals;

/** What the account screens' tests share: typing, tapping, and the backend stand-in's state. */
class Account {
    /**
     * Path prefix of the user endpoints; the method name is appended, as in USER +
     * "createCodeImgWeb".
     */
    static final String USER = "/api/jac-admin/admin/userBaseInformation/";

    /**
     * An 11-digit number made of "139" and eight zero-padded digits, e.g. a draw of 4521 gives
     * "13900004521".
     */
    static String newPhone() {
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a view as a user would, after the fast-tap guard's interval. */
    static void tap(Activity screen, int id) {
        TestHost.idle(600);
        screen.findViewById(id).performClick();
    }

    /** Waits for the next toast and checks its text. */
    static void toast(String expected) {
        // The toast only appears once the background call returns, so this waits for it. The reset
        // stops a later check from matching this toast.
        TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    /** The code on the screen's captcha image, once it has arrived. */
    static String captcha(Activity screen) {
        // The screen sets codeImgId once its captcha request is answered, and the stub then
        // reveals the code for that id.
        TestHost.waitFor(() -> ReflectionHelpers.getField(screen, "codeImgId") != null);
        String id = ReflectionHelpers.getField(screen, "codeImgId");
        return call("/stub/account/captcha?codeImgId=" + id, null).get("code").getAsString();
    }

    /** Fills phone and captcha, sends the SMS and returns the code the backend sent. */
    static String sendSms(Activity screen, String phone) {
        type(screen, com.quarero.newRetail.R.id.et_phone, phone);
        type(screen, com.quarero.newRetail.R.id.et_img_code, captcha(screen));
        tap(screen, com.quarero.newRetail.R.id.tv_identify);
        // The sent-code toast confirms the request was accepted before the stub is asked for the
        // code it sent to this phone.
        toast("验证码已发送到手机,注意查收!");
        return call("/stub/account/sms?phone=" + phone, null).get("code").getAsString();
    }

    /** A registered user, made through the backend as the register screen does. */
    static void newUser(String phone, String password) {
        // Same order as the register screen. It gets a captcha id and its code from the stub,
        // sends the SMS request with both, then reads the SMS code from the stub. Last, it creates
        // the account with the password as lowercase hex MD5, where a reply code of 0 means
        // success.
        String id = call(USER + "createCodeImgWeb", "{}").getAsJsonObject("data").get("codeImgId").getAsString();
        String image = call("/stub/account/captcha?codeImgId=" + id, null).get("code").getAsString();
        call("/api/jac-admin/admin/thirdPartyRequest/sendSMS", "{\"code\":\"" + image + "\",\"codeImgId\":\"" + id + "\",\"phone\":\"" + phone + "\"}");
        String sms = call("/stub/account/sms?phone=" + phone, null).get("code").getAsString();
        String md5 = com.quarero.app.common.utils.EncryptUtils.encryptMD5ToString(password).toLowerCase();
        assertEquals(0, call(USER + "addUserBaseInformation", "{\"phone\":\"" + phone + "\",\"password\":\"" + md5 + "\",\"code\":\"" + sms + "\"}").get("code").getAsInt());
    }

    static JsonObject call(String path, String json) {
        // A reply that is not a JSON object fails here with a parse or cast error.
        return new JsonParser().parse(TestHost.backend(path, json)).getAsJsonObject();
    }
}
