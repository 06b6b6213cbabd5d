/*
 * Unlike BlueBackValueListener, success here carries no value, only that the step finished.
 */
package com.quarero.newRetail.blue.interfaces;

import com.trustkernel.kppsdkv2.digitalkey.exception.KPPException;

/**
 * Result of one digital-key SDK step.
 */
public interface BlueSdkListener {
    void onSuccess();

    void onFailure(KPPException e);
}
