/*
 * End-to-end check of the forgotten-password flow, starting from LoginActivity's forget link and
 * ending in PasswordActivity. A wrong SMS code is rejected first, then the real one succeeds. The
 * shared Account helpers create the user, send the code and call the backend, and a final login
 * confirms that only the new password is accepted.
 */
package com.quarero.newRetail.activity;

import android.content.Intent;

import com.quarero.app.common.utils.EncryptUtils;
import com.quarero.jac.superapp.TestHost;
import com.quarero.newRetail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarero.newRetail.activity.Account.tap;
import static com.quarero.newRetail.activity.Account.toast;
import static com.quarero.newRetail.activity.Account.type;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    /**
     * Hashes the password to lowercase MD5 hex and returns the response's "code" field; the test
     * reads 0 as accepted and 1 as refused.
     */
    private static int login(String phone, String password) {
        String md5 = EncryptUtils.encryptMD5ToString(password).toLowerCase();
        return Account.call(Account.USER + "login", "{\"phone\":\"" + phone + "\",\"password\":\"" + md5 + "\"}").get("code").getAsInt();
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        String phone = Account.newPhone();
        Account.newUser(phone, "abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(TestHost.app(), LoginActivity.class)).setup().get();
        tap(login, R.id.tv_pwd_forget);
        PasswordActivity screen = TestHost.next(login, PasswordActivity.class).get();
        assertEquals("忘记密码", Account.text(screen, R.id.tv_title));
        String sms = Account.sendSms(screen, phone);
        type(screen, R.id.et_pwd_new, "new12345");
        type(screen, R.id.et_pwd_new_repeat, "new12345");
        // Picks a code that always differs from the sent one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(screen, R.id.et_code, "000000".equals(sms) ? "111111" : "000000");
        tap(screen, R.id.tv_save);
        toast("短信验证码错误");

        type(screen, R.id.et_code, sms);
        tap(screen, R.id.tv_save);
        toast("密码修改成功");
        // The backend checks run only after the screen has finished, which happens after the
        // success toast.
        TestHost.waitFor(screen::isFinishing);
        assertEquals(0, login(phone, "new12345"));
        assertEquals(1, login(phone, "abc12345"));
    }
}
