/*
 * Sets up the digital-key tests: userWithCar signs in a mobile and registers a car for it, and
 * bootstrap runs the key SDK steps for the mobile stored last. step turns a listener call into a
 * blocking one that returns its failure, and open and click drive screens. userWithCar must come
 * before bootstrap.
 */
package com.quarero.newRetail.blue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.quarero.jac.superapp.TestHost;
import com.quarero.newRetail.blue.interfaces.BlueSdkListener;
import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.utils.SPUtil;
import com.trustkernel.kppsdkv2.digitalkey.exception.KPPException;

import org.robolectric.Robolectric;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** What the digital-key tests share: a signed-in user with a car, the key bootstrap, routes. */
public class BlueTestHost {

    /** Signs in a new user who owns a new car on the backend; answers the car's VIN. */
    public static String userWithCar(String mobile, String plate) throws Exception {
        TestHost.app();
        TestHost.grantPermissions();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SPUtil.putString(Config.APP_MOBILE, mobile);
        // nanoTime makes each call's VIN differ, so cars from earlier calls in the same run stay
        // apart.
        String vin = "LVIN" + System.nanoTime();
        TestHost.backend("/stub/blue/vehicle", "{\"mobile\":\"" + mobile + "\",\"vin\":\"" + vin
                + "\",\"plateLicenseNo\":\"" + plate + "\",\"seriesName\":\"瑞风S4\"}");
        return vin;
    }

    /** Runs one SDK step and waits for it; null when it succeeded. */
    public static KPPException step(Consumer<BlueSdkListener> call) {
        // A one-slot array the listener can write to; success stores a marker string so it can be
        // told apart from no answer yet.
        final Object[] result = {null};
        call.accept(new BlueSdkListener() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onFailure(KPPException e) {
                result[0] = e;
            }
        });
        TestHost.waitFor(() -> result[0] != null);
        return result[0] instanceof KPPException ? (KPPException) result[0] : null;
    }

    /** The key bootstrap the home screen runs after login: enrol, init, login, authenticate, key list. */
    public static void bootstrap() {
        BlueControlHelpUtils sdk = BlueControlHelpUtils.getInstance();
        // Cleaning first drops keys left by an earlier user, so the list fetched at the end
        // belongs to the current one.
        sdk.cleanUserDataSdk();
        sdk.setDKDEnrollImplSdk("test", TestHost.app());
        for (Consumer<BlueSdkListener> call : java.util.Arrays.<Consumer<BlueSdkListener>>asList(
                l -> sdk.initSdk(l, "test"), sdk::loginSdk, sdk::setAuthenticatorSdk, sdk::updateInstructionListSdk)) {
            KPPException e = step(call);
            // The first failing step stops the bootstrap with the SDK's description, so later
            // steps never run on a half-set-up SDK.
            if (e != null) {
                throw new AssertionError(e.getDescription());
            }
        }
    }

    /** Starts the screen a route opens, as ARouter sends it. */
    public static <T extends Activity> T open(Postcard postcard, Class<T> cls) {
        postcard.navigation(TestHost.app());
        Intent intent = shadowOf(TestHost.app()).getNextStartedActivity();
        // Building from the recorded intent carries the route's extras into the activity; setup
        // takes it to resumed.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Clicks a view that ButterKnife binds. Its debounce re-enables clicks from a post to the view
     * clicked before, which never runs when that view's screen went first; this clears it, as the
     * time between two taps does.
     */
    public static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The flag is static, so it is set on no instance and covers every ButterKnife click
        // listener.
        enabled.set(null, true);
        view.performClick();
    }

}
