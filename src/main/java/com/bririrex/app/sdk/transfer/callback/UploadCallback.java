/*
 * Upload listener: the total size comes first, then the bytes sent so far, then an error or the
 * finished path.
 */
package com.bririrex.app.sdk.transfer.callback;

import com.bririrex.app.sdk.transfer.exception.TransferException;

public interface UploadCallback {
    void onStart(long total);

    void onProgress(long uploaded);

    void onError(TransferException e);

    void onFinish(String path);
}
