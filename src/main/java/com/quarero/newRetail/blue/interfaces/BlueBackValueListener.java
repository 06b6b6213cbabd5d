/*
 * Implemented by the caller of a car command; one of the two methods reports how that command
 * ended.
 */
package com.quarero.newRetail.blue.interfaces;

import com.trustkernel.kppsdkv2.digitalkey.exception.KPPException;

/**
 * Result of a command sent to the car: the reply bytes (byte[]).
 */
public interface BlueBackValueListener {
    void onSuccess(Object value);

    void onFailure(KPPException e);
}
