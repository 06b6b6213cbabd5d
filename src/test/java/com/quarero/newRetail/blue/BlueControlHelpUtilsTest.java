/*
 * Checks the key SDK singleton after the login bootstrap. A forward instruction succeeds only for
 * the signed-in user's own car and fails for another user's car. It fails again once user data is
 * cleaned, and login fails with no mobile stored.
 */
package com.quarero.newRetail.blue;

import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quarero.newRetail.blue.BlueTestHost.bootstrap;
import static com.quarero.newRetail.blue.BlueTestHost.step;
import static com.quarero.newRetail.blue.BlueTestHost.userWithCar;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BlueControlHelpUtilsTest {

    @Test
    public void bootstrapAfterLoginHoldsTheUsersKeysUntilLogout() throws Exception {
        // The other car is made first because userWithCar signs in its mobile, so the bootstrap
        // logs in the owner of vin.
        String others = userWithCar("13900000012", "皖A20002");
        String vin = userWithCar("13900000011", "皖A20001");
        bootstrap();
        BlueControlHelpUtils sdk = BlueControlHelpUtils.getInstance();
        assertNull(step(l -> sdk.setForwardInstructionImplSdk(vin, l, "test", null)));
        assertNotNull(step(l -> sdk.setForwardInstructionImplSdk(others, l, "test", null)));

        sdk.cleanUserDataSdk();
        assertNotNull(step(l -> sdk.setForwardInstructionImplSdk(vin, l, "test", null)));
        // Without a signed-in user the SDK login fails.
        SPUtil.putString(Config.APP_MOBILE, "");
        assertNotNull(step(sdk::loginSdk));
    }
}
