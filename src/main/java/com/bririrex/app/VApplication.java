/*
 * One shared object that offers a Handler bound to the main looper, for posting work to the UI
 * thread. getContext returns SdkContext's context, which is null until SdkContext.init has run.
 */
package com.bririrex.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bririrex.app.sdk.SdkContext;

/** The module's view of the app: its context and the handler of the UI thread. */
public class VApplication {
    private static final VApplication INSTANCE = new VApplication();

    public final Handler globalUiHanlder = new Handler(Looper.getMainLooper());

    public static VApplication getApplication() {
        return INSTANCE;
    }

    public static Context getContext() {
        return SdkContext.getInstance().context;
    }
}
