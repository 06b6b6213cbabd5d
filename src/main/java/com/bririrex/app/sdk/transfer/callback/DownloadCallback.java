/*
 * Listener for one download: onStart receives the total size and onProgress the bytes so far, then
 * one of onError, onCancel or onFinish follows.
 */
package com.bririrex.app.sdk.transfer.callback;

import com.bririrex.app.sdk.transfer.exception.TransferException;

public interface DownloadCallback {
    void onStart(long total);

    /** Asked while downloading; true stops the download (then onCancel). */
    boolean isCancelled();

    void onProgress(long downloaded);

    void onError(TransferException e);

    void onCancel(String url);

    void onFinish(String path);
}
