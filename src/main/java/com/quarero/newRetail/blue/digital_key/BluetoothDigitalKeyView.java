/*
 * Declares the screen side of the digital-key flow: a presenter calls these methods as the
 * bluetooth link, session, car queries and permissions progress, and the implementing screen turns
 * each call into prompts, dialogs or loading.
 */
package com.quarero.newRetail.blue.digital_key;

/**
 * What the digital-key presenter reports: the link, the car's status and the car list, prompts
 * and loading.
 */
public interface BluetoothDigitalKeyView {
    void show(String message);

    void showLoading();

    void hideLoading();

    void connecting();

    void connectBleSuccess();

    void connectBleFailure();

    void buildSecureSessionSuccess();

    void showCarData(String message);

    void showCarStatus(Object message);

    void setErrorCode(int errorCode);

    void openBluetooth();

    void onReceiveData2Api(Object receiveData, boolean result);

    void showDialog();

    void findCarFailure();

    void requestPermission();

    void showPromptDialog(String message);
}
