/*
 * Checked exception carrying an integer errorCode and an optional cause; the no-argument form
 * leaves the code at 0.
 */
package com.bririrex.app.sdk.download.parallel;

public class DownloadException extends Exception {
    public int errorCode;

    public DownloadException() {
    }

    public DownloadException(int errorCode) {
        this.errorCode = errorCode;
    }

    public DownloadException(int errorCode, Throwable throwable) {
        super(throwable);
        this.errorCode = errorCode;
    }
}
