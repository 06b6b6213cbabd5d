/*
 * Lists the callbacks the grant and revoke presenter drives: loading on and off, a message, and
 * the revoke or finish follow-ups.
 */
package com.quarero.newRetail.blue.blue_auth_detail;

/**
 * What the grant screen's presenter reports. Calls may come from any thread.
 */
public interface BluetoothAuthDetailView {
    void revokeSuccess(String msg);

    void onReceiveData2Api(Object o, boolean success);

    void show(String msg);

    void onFinish();

    void showLoading();

    void hideLoading();
}
