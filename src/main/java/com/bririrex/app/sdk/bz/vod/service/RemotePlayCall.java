/*
 * A process-wide singleton: the app registers a callback and a car number, the module reports
 * events through actionEventCallBack, and the app answers with onAwakeResult. The fields are
 * volatile because these calls may come from different threads.
 */
package com.bririrex.app.sdk.bz.vod.service;

import com.quarero.app.common.route.impl.ddpai.RemotePlayCallBack;

/**
 * The module's line to the app for the car's box (TBox): an event that needs the box awake (a
 * remote preview, binding or unbinding the camera to the car's box) asks the app to wake it; the
 * app reports the wake's result back. Also keeps the car number the app hands over.
 */
public class RemotePlayCall {
    public static final int EVENT_IOV_BIND = 32;
    public static final int EVENT_IOV_UNBIND = 64;
    private static final RemotePlayCall INSTANCE = new RemotePlayCall();

    private volatile RemotePlayCallBack callBack;
    private volatile String carNumber;
    /**
     * Boxed so that null can mean there is no answer yet to the current request.
     */
    private volatile Boolean awakeResult;
    private volatile int lastEvent;

    public static RemotePlayCall getInstance() {
        return INSTANCE;
    }

    public void setCallBack(RemotePlayCallBack callBack) {
        this.callBack = callBack;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarNumber() {
        return carNumber;
    }

    /** The app's answer to the last wake request (null until it answers). */
    public void onAwakeResult(boolean success) {
        this.awakeResult = success;
    }

    public Boolean getAwakeResult() {
        return awakeResult;
    }

    public int getLastEvent() {
        return lastEvent;
    }

    /** An event that needs the car's box: the app is asked to wake it. */
    public void actionEventCallBack(int code, Object obj) {
        // The event is stored and the old answer cleared before the app is called, so an answer
        // that arrives during the callback is not wiped.
        lastEvent = code;
        awakeResult = null;
        // Read once into a local, so a concurrent setCallBack(null) cannot empty it between the
        // check and the call; with no callback, the event is only recorded.
        RemotePlayCallBack cb = callBack;
        if (cb != null)
            cb.onRemotePlayCallBack();
    }
}
