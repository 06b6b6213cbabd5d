package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for AMap's navigation SDK (a navigation engine built on native libraries and the
 * vendor's road network): one shared engine that calculates a walking or riding route between two
 * points (the straight line between them), keeps the last route, and starts navigation on it. It
 * answers its listeners on the main thread, after the call, as the real engine does.
 */
public class AMapNavi {
    public static final int GPSNaviMode = 1;
    public static final int EmulatorNaviMode = 2;
    static final int WALK = 1;
    static final int RIDE = 2;
    private static AMapNavi instance;

    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    final List<AMapNaviView> views = new CopyOnWriteArrayList<>();
    private boolean useInnerVoice;
    private int emulatorSpeed;
    private int routeCount;
    int routeType;
    double routeLength = -1;
    int naviMode;

    /**
     * The context is ignored, and no onInitNaviSuccess or onInitNaviFailure ever reaches the
     * listeners, unlike AMap, whose engine reports its initialisation to them.
     */
    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * This setting and the emulator speed below are only stored: this stub speaks no guidance and
     * runs no emulated drive, unlike AMap, which voices guidance itself when asked and moves along
     * the route at the emulator speed.
     */
    public void setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
    }

    public void setEmulatorNaviSpeed(int speed) {
        this.emulatorSpeed = speed;
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to, WALK);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to, RIDE);
    }

    /** Starts navigation on the last calculated route; false when there is none. */
    public boolean startNavi(final int mode) {
        if (routeLength < 0) {
            return false;
        }
        naviMode = mode;
        post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners) {
                    listener.onStartNavi(mode);
                }
            }
        });
        return true;
    }

    /**
     * Stopping only clears the mode and refreshes the views; no listener is told, and nothing else
     * was running to stop.
     */
    public void stopNavi() {
        naviMode = 0;
        post(null);
    }

    private boolean calculate(NaviLatLng from, NaviLatLng to, final int type) {
        if (!valid(from) || !valid(to)) {
            final AMapCalcRouteResult result = new AMapCalcRouteResult(3, new int[0]);
            post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener listener : listeners) {
                        listener.onCalculateRouteFailure(result.getErrorCode());
                        listener.onCalculateRouteFailure(result);
                    }
                }
            });
            return false;
        }
        naviMode = 0;
        routeType = type;
        routeLength = distance(from, to);
        final AMapCalcRouteResult result = new AMapCalcRouteResult(0, new int[]{++routeCount});
        post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners) {
                    listener.onCalculateRouteSuccess(result.getRouteid());
                    listener.onCalculateRouteSuccess(result);
                }
            }
        });
        return true;
    }

    /** Runs the listener calls on the main thread, then shows the engine's state on its views. */
    private void post(final Runnable calls) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (calls != null) {
                    calls.run();
                }
                for (AMapNaviView view : views) {
                    view.show(AMapNavi.this);
                }
            }
        });
    }

    private static boolean valid(NaviLatLng p) {
        return p != null && Math.abs(p.getLatitude()) <= 90 && Math.abs(p.getLongitude()) <= 180;
    }

    /** Great-circle distance in metres. */
    private static double distance(NaviLatLng a, NaviLatLng b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
