package com.trustkernel.kppsdkv2.digitalkey.callback;

import com.trustkernel.kppsdkv2.digitalkey.exception.KPPException;

/**
 * Stand-in for the TrustKernel KPP digital-key SDK's result callback, called on the main thread.
 */
public interface KPPCallback {
    void onSuccess(Object value);

    void onFailure(KPPException e);
}
