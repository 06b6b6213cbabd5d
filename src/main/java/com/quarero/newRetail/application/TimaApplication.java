/*
 * Starts ARouter once per process when the app starts; debug builds turn on its logging and debug
 * mode first.
 */
package com.quarero.newRetail.application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quarero.app.common.BaseApp;
import com.quarero.jac.superapp.BuildConfig;

/**
 * The car-owner app's Application: sets up routing, which the home screen's providers and the
 * screens opened by path need.
 */
public class TimaApplication extends BaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
        // These must come before ARouter.init for logging and debug mode to take effect.
        if (BuildConfig.DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
    }
}
