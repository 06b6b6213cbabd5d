/*
 * Drives the login screen under Robolectric through five flows: password sign-in with its field
 * checks, the rooted-device warning, binding a second device, WeChat sign-in through phone
 * binding, and an expired social authorization. Each test makes its own account with
 * Account.newPhone and Account.newUser. It opens LoginActivity through open and fills and taps
 * through login. It then checks the toasts, the next started activity, and what SPUtil and Config
 * hold after sign-in. SPUtil preferences and Config are shared across the process, so each test
 * works with a phone number no other test uses.
 */
package com.quarero.newRetail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.quarero.jac.superapp.TestHost;
import com.quarero.newRetail.R;
import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.constant.ConstantHttp;
import com.quarero.newRetail.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static com.quarero.newRetail.activity.Account.tap;
import static com.quarero.newRetail.activity.Account.toast;
import static com.quarero.newRetail.activity.Account.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Points the caller's intent at LoginActivity inside the TestHost application and runs it
     * through setup, so extras the caller put on it, such as blue, are present when the screen is
     * created.
     */
    private static LoginActivity open(Intent intent) {
        TestHost.app();
        return Robolectric.buildActivity(LoginActivity.class, intent.setClass(TestHost.app(), LoginActivity.class)).setup().get();
    }

    /**
     * Overwrites both fields on every call before tapping, so one screen can take several attempts
     * in a row, and empty or blank values reach the screen's own validation.
     */
    private static void login(Activity screen, String phone, String password) {
        type(screen, R.id.et_userphone, phone);
        type(screen, R.id.et_userpwd, password);
        tap(screen, R.id.tv_login);
    }

    @Test
    public void passwordLoginChecksTheFieldsAndSignsIn() {
        String phone = Account.newPhone();
        Account.newUser(phone, "abc12345");
        LoginActivity screen = open(new Intent());
        // The checks run in order: an empty phone fails first; a password of a single space counts
        // as missing; a wrong password gets past the fields and is refused by the account check.
        login(screen, "", "");
        toast("请输入用户名");
        login(screen, phone, " ");
        toast("请输入密码");
        login(screen, phone, "abc12399");
        toast("用户名或密码错误");
        // A refused attempt leaves APP_LOGIN false; the default false also covers the key never
        // having been written.
        assertTrue(!(Boolean) SPUtil.getObject(Config.APP_LOGIN, false));

        login(screen, phone, "abc12345");
        // Only the correct password finishes the screen; the started intent is compared by class
        // name with MainActivity.
        TestHost.waitFor(screen::isFinishing);
        assertEquals(MainActivityName, shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue((Boolean) SPUtil.getObject(Config.APP_LOGIN, false));
        // Sign-in stores the phone both as APP_USER_CODE and as the mobile, along with a non-empty
        // number, token and 3A uid.
        assertEquals(phone, SPUtil.getString("APP_USER_CODE", ""));
        assertEquals(phone, Config.getMobile());
        assertTrue(Config.getNo().length() > 0 && Config.getToken().length() > 0 && Config.getUid3A().length() > 0);
        // The stored environment must equal the host ConstantHttp reports as current at sign-in.
        assertEquals(ConstantHttp.getHttpHostCurrentGlobal(), Config.getCurrentEnv());

        // The next visit starts signed out, with the last user filled in.
        LoginActivity again = open(new Intent());
        assertEquals(phone, Account.text(again, R.id.et_userphone));
        // Opening the screen again fills the phone field but resets the login flag to false.
        assertTrue(!(Boolean) SPUtil.getObject(Config.APP_LOGIN, false));
    }

    /**
     * Class name of the home screen, matched against the component of every intent that should
     * lead home.
     */
    private static final String MainActivityName = "com.quarero.newRetail.activity.MainActivity";

    @Test
    public void aRootedDeviceIsWarnedOnceAndTheBlueExtraOpensTheKey() {
        String phone = Account.newPhone();
        Account.newUser(phone, "abc12345");
        // Build.TAGS set to test-keys is what makes the device count as rooted here; the blue
        // extra decides where the next tap leads.
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "test-keys");
        LoginActivity screen = open(new Intent().putExtra("blue", true));
        login(screen, phone, "abc12345");
        android.app.Dialog warning = ShadowDialog.getLatestDialog();
        // The first login shows a warning dialog instead of signing in.
        assertTrue(warning.isShowing());
        ((android.support.v7.app.AlertDialog) warning).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle(2000);
        // Confirming the warning starts nothing, even after two seconds of idle time.
        assertNull(shadowOf(TestHost.app()).getNextStartedActivity());

        // A second tap is not warned again and, with blue set, opens BlueActivity; the start is
        // read from the application's shadow rather than the screen's.
        tap(screen, R.id.tv_login);
        TestHost.waitFor(() -> shadowOf(TestHost.app()).peekNextStartedActivity() != null);
        assertEquals(BlueActivity.class.getName(), shadowOf(TestHost.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherDeviceMustBeBoundBeforeHome() {
        String phone = Account.newPhone();
        Account.newUser(phone, "abc12345");
        // ANDROID_ID is written through Settings.Secure before each screen opens, so the first and
        // second logins report different device ids.
        Settings.Secure.putString(TestHost.app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        LoginActivity first = open(new Intent());
        login(first, phone, "abc12345");
        TestHost.waitFor(first::isFinishing);
        // Device-a is the account's first device, so this login goes straight home; the recorded
        // intent is taken off the queue.
        shadowOf(first).getNextStartedActivity();

        Settings.Secure.putString(TestHost.app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-b");
        LoginActivity second = open(new Intent());
        login(second, phone, "abc12345");
        TestHost.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        // Device-b is sent to BindDeviceActivity, which shows the new id; confirming binds it and
        // then goes home.
        BindDeviceActivity bind = TestHost.next(second, BindDeviceActivity.class).get();
        assertEquals("device-b", Account.text(bind, R.id.tv_device_no));
        tap(bind, R.id.tv_confirm);
        TestHost.waitFor(bind::isFinishing);
        assertEquals(MainActivityName, shadowOf(bind).getNextStartedActivity().getComponent().getClassName());

        // A third login, still as device-b, goes home directly, so the binding is kept.
        LoginActivity third = open(new Intent());
        login(third, phone, "abc12345");
        TestHost.waitFor(third::isFinishing);
        assertEquals(MainActivityName, shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wechatLoginBindsAPhoneOnceThenGoesHome() {
        LoginActivity screen = open(new Intent());
        tap(screen, R.id.iv_wechat);
        TestHost.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent bindIntent = shadowOf(screen).peekNextStartedActivity();
        // WeChat login for a new account opens BindPhoneActivity with LOGIN_TYPE WEIXIN.
        assertEquals("WEIXIN", bindIntent.getStringExtra("LOGIN_TYPE"));
        BindPhoneActivity bind = TestHost.next(screen, BindPhoneActivity.class).get();
        String phone = Account.newPhone();
        String sms = Account.sendSms(bind, phone);
        // Picks a code that always differs from the sent one: 111111 if the sms was 000000,
        // otherwise 000000. This makes sure the wrong-code toast is reached.
        type(bind, R.id.et_code, "000000".equals(sms) ? "111111" : "000000");
        tap(bind, R.id.tv_confirm);
        toast("短信验证码错误");
        type(bind, R.id.et_code, sms);
        tap(bind, R.id.tv_confirm);
        TestHost.waitFor(bind::isFinishing);
        assertEquals(MainActivityName, shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, Config.getMobile());

        // A second WeChat login goes straight home, so the phone binding from the first visit
        // holds.
        LoginActivity again = open(new Intent());
        tap(again, R.id.iv_wechat);
        TestHost.waitFor(again::isFinishing);
        assertEquals(MainActivityName, shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStaleSocialSignInGoesBackAndLoginOpensByItsRoute() {
        TestHost.app();
        // BindPhoneActivity is built directly with an openid that no earlier sign-in produced.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, new Intent(TestHost.app(), BindPhoneActivity.class)
                .putExtra("WECHAT_OPENID", "never-seen").putExtra("LOGIN_TYPE", "WEIXIN")).setup().get();
        type(bind, R.id.et_code, Account.sendSms(bind, Account.newPhone()));
        tap(bind, R.id.tv_confirm);
        // With that openid the confirm step toasts that the authorization has expired, and the
        // screen finishes itself.
        toast("授权已失效，请重新登录");
        assertTrue(bind.isFinishing());

        LoginActivity screen = open(new Intent());
        // toLogin starts LoginActivity again by its own class.
        screen.toLogin();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
