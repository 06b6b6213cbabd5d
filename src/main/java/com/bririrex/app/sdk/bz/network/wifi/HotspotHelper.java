/*
 * Only holds the Context and ConnectivityManager passed in, both final; it has no behavior of its
 * own.
 */
package com.bririrex.app.sdk.bz.network.wifi;

import android.content.Context;
import android.net.ConnectivityManager;

/** The phone's own hotspot side of the network manager (kept for the cameras that join the phone). */
public class HotspotHelper {
    public final Context context;
    public final ConnectivityManager connectivityManager;

    public HotspotHelper(Context context, ConnectivityManager connectivityManager) {
        this.context = context;
        this.connectivityManager = connectivityManager;
    }
}
