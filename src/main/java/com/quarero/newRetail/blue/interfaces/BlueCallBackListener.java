/*
 * Callers implement this inline; BluetoothSelectCarActivity parses data as JSON that holds a data
 * array.
 */
package com.quarero.newRetail.blue.interfaces;

/**
 * Result of a digital-key backend call: the response body, or the message that tells why it failed.
 */
public interface BlueCallBackListener {
    void onFailure(String message);

    void onSuccess(String data);
}
