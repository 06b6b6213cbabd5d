/*
 * Polls the current camera from a Handler on the main thread. onCreate schedules tick, which runs
 * shake and re-posts itself every INTERVAL milliseconds until onDestroy removes it. Each shake
 * queries the device on a worker and posts the result back to the handler, so misses is only read
 * and written on the main thread. The static flags let other code turn checking off, have the
 * count restart on the next start command, and see whether the service exists.
 */
package com.bririrex.app.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.utils.VRunnable;

/**
 * The handshake with the current camera: while enabled, it asks the camera for its state every few
 * seconds; a camera that stops answering three times in a row is reported lost to the device
 * manager.
 */
public class ShakeHandsService extends Service {
    private static final long INTERVAL = 3000;
    private static final int MAX_MISSES = 3;

    public static volatile boolean isAlive;
    /**
     * Checked both before a query and again before reporting, so disabling it while a query runs
     * stops that disconnect report.
     */
    private static volatile boolean shakeEnable = true;
    private static volatile boolean forceRestart;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int misses;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            shake();
            // The next tick is posted once shake returns, and the query runs elsewhere, so a
            // camera slower than INTERVAL can have several queries running at once.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public static void setShakeEnable(boolean enable) {
        shakeEnable = enable;
    }

    /** The next start begins counting afresh. */
    public static void setForceRestart(boolean restart) {
        forceRestart = restart;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isAlive = true;
        handler.postDelayed(tick, INTERVAL);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (forceRestart) {
            forceRestart = false;
            misses = 0;
        }
        // START_STICKY has the system recreate the service after it kills it.
        return START_STICKY;
    }

    private void shake() {
        final CameraDevice dev = SdkContext.getInstance().devMgr.getCurrentDevice();
        if (!shakeEnable || dev == null || !dev.connected) {
            // While disabled, with no device or with a disconnected one, the count starts again
            // from zero.
            misses = 0;
            return;
        }
        new VRunnable("shake_hands") {
            @Override
            public void vrun() {
                final boolean ok = SdkContext.getInstance().devMgr.queryDeviceState(dev).faultNo == 0;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: three failed answers in a row take misses to 1, 2 and then 3,
                        // which reports the camera; one success in between resets it to 0.
                        misses = ok ? 0 : misses + 1;
                        if (misses >= MAX_MISSES && shakeEnable) {
                            // The count is reset before reporting, so a camera that keeps failing
                            // needs three more misses before it is reported again.
                            misses = 0;
                            SdkContext.getInstance().devMgr.handleDisconnected(dev);
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        isAlive = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
