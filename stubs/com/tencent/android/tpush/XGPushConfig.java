package com.tencent.android.tpush;

import android.content.Context;

/** Stand-in for the Tencent XG push SDK (a vendor push service): see XGPushManager. */
public class XGPushConfig {
    static boolean debug;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }
}
