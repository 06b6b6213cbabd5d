/*
 * Acts as a routed pass-through with no view of its own. On create it forwards to the digital-key
 * route with Config.getVin() as the vin, then finishes at once, so back from the key screen skips
 * it.
 */
package com.quarero.newRetail.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quarero.app.common.route.impl.RouterHub;
import com.quarero.newRetail.constant.Config;

/**
 * 蓝牙钥匙: the way into the bluetooth key after a login that asked for it; opens the digital key of
 * the current vehicle.
 */
@Route(path = RouterHub.BLUE_ACTIVITY, name = "蓝牙钥匙")
public class BlueActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().build(RouterHub.BLUE_DIGITAL_KEY_ACTIVITY).withString("vin", Config.getVin()).navigation(this);
        finish();
    }
}
