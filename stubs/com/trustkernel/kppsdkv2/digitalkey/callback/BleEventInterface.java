package com.trustkernel.kppsdkv2.digitalkey.callback;

import com.trustkernel.kppsdkv2.digitalkey.exception.KPPException;

/**
 * Stand-in for the TrustKernel KPP digital-key SDK's link-state listener.
 */
public interface BleEventInterface {

    enum State {
        BLE_ON, BLE_OFF, CONNECTING, CONNECTED, BUILD_SECURE_SESSION_SUCCESS, CONNECT_FAIL, NOT_FOUND, DISCONNECTED
    }

    void onBleEvent(String vin, State state, KPPException e);
}
