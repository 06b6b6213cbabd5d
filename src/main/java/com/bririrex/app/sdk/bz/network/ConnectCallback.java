/*
 * Base class for connect callbacks: subclasses answer the four hooks, and the class itself only
 * stores the last error code given to setUCode, which is 0 until one is set.
 */
package com.bririrex.app.sdk.bz.network;

/**
 * How a Wi-Fi connect reports back (WifiNetworkManager.connectDevice). onPreConn gets whether the
 * phone is already on the network (true back skips the connect); onConnecting is asked while
 * waiting (true cancels); a failure gives onException with its code (kept as the uCode) before
 * onConnectResult.
 */
public abstract class ConnectCallback {
    private int uCode;

    public abstract boolean onPreConn(boolean preConnRet, boolean isApConn);

    public abstract void onConnectResult(boolean connResult, boolean isApConn);

    public abstract boolean onConnecting();

    public abstract void onException(int what);

    public void setUCode(int code) {
        this.uCode = code;
    }

    public int getUCode() {
        return uCode;
    }
}
