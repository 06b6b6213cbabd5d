/*
 * Tests registration reached from LoginActivity, including the captcha image, its refresh and the
 * SMS countdown. It pins the order of the form's checks: mismatched passwords, then a password
 * without digits, then a wrong SMS code. The success dialog closes the screen and stores the
 * phone. The second test calls RegisterPresenter.checkAuthCode directly, skipping the form, and
 * confirms the new account logs in with the MD5 of its password.
 */
package com.quarero.newRetail.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.quarero.jac.superapp.TestHost;
import com.quarero.newRetail.R;
import com.quarero.newRetail.presenter.RegisterPresenter;
import com.quarero.newRetail.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static com.quarero.newRetail.activity.Account.tap;
import static com.quarero.newRetail.activity.Account.text;
import static com.quarero.newRetail.activity.Account.toast;
import static com.quarero.newRetail.activity.Account.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void registerWithCaptchaAndSmsCode() {
        TestHost.app();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(TestHost.app(), LoginActivity.class)).setup().get();
        tap(login, R.id.tv_register);
        RegisterActivity screen = TestHost.next(login, RegisterActivity.class).get();
        assertEquals("注册", text(screen, R.id.tv_title));
        Account.captcha(screen);
        // codeImgId is private, so it is read by reflection; tapping the image must replace it
        // with a different id, and the wait below watches for that change.
        String first = ReflectionHelpers.getField(screen, "codeImgId");
        tap(screen, R.id.iv_code_img);
        TestHost.waitFor(() -> !first.equals(ReflectionHelpers.getField(screen, "codeImgId")));
        String phone = Account.newPhone();
        String sms = Account.sendSms(screen, phone);
        TestHost.waitFor(() -> ((ImageView) screen.findViewById(R.id.iv_code_img)).getDrawable() != null);
        // The label only changes to the countdown text after the sent-code toast, so the test
        // waits for it before running the clock.
        TestHost.waitFor(() -> text(screen, R.id.tv_identify).endsWith("秒后重发")); // the countdown starts after the toast
        // After 61 seconds of virtual time the countdown has run out and the label is back to
        // "获取验证码".
        TestHost.idle(61000);
        assertEquals("获取验证码", text(screen, R.id.tv_identify));

        type(screen, R.id.et_code, "000000".equals(sms) ? "111111" : "000000");
        type(screen, R.id.et_pwd, "abc12345");
        // The two passwords differ only in their last character, and the SMS code is also wrong;
        // the mismatch toast shows that password equality is checked first.
        type(screen, R.id.et_pwd_ok, "abc12346");
        tap(screen, R.id.tv_register);
        toast("两次密码输入不一致,请重新输入");
        // "abcdefgh" has no digit, so it fails the 8-16 letters-and-digits rule before the code is
        // checked.
        type(screen, R.id.et_pwd, "abcdefgh");
        type(screen, R.id.et_pwd_ok, "abcdefgh");
        tap(screen, R.id.tv_register);
        toast("密码须为8-16位，且包含字母和数字");
        type(screen, R.id.et_pwd, "abc12345");
        type(screen, R.id.et_pwd_ok, "abc12345");
        // With a valid, matching password the request reaches the server, which rejects the wrong
        // SMS code.
        tap(screen, R.id.tv_register);
        toast("短信验证码错误");

        type(screen, R.id.et_code, sms);
        tap(screen, R.id.tv_register);
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button is clicked, and 100 ms of idle then lets the screen finish.
        TestHost.idle(100);
        assertTrue(screen.isFinishing());
        // Registration stores the phone under both APP_USER_CODE and APP_MOBILE.
        assertEquals(phone, SPUtil.getString("APP_USER_CODE", ""));
        assertEquals(phone, SPUtil.getString("APP_MOBILE", ""));
        String md5 = com.quarero.app.common.utils.EncryptUtils.encryptMD5ToString("abc12345").toLowerCase();
        assertEquals(0, Account.call(Account.USER + "login", "{\"phone\":\"" + phone + "\",\"password\":\"" + md5 + "\"}").get("code").getAsInt());
    }

    @Test
    public void theOlderSignedCallsRegisterWithTheAesPassword() {
        TestHost.app();
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, new Intent(TestHost.app(), RegisterActivity.class)).setup().get();
        String phone = Account.newPhone();
        String sms = Account.sendSms(screen, phone);
        // The presenter is private, so it is read by reflection; calling checkAuthCode directly
        // bypasses the form's validation entirely.
        RegisterPresenter presenter = ReflectionHelpers.getField(screen, "mPresenter");
        presenter.checkAuthCode(phone, sms, "old12345", "", null);
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        String md5 = com.quarero.app.common.utils.EncryptUtils.encryptMD5ToString("old12345").toLowerCase();
        assertEquals(0, Account.call(Account.USER + "login", "{\"phone\":\"" + phone + "\",\"password\":\"" + md5 + "\"}").get("code").getAsInt());
    }
}
