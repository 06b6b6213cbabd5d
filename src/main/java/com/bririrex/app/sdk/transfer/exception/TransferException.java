/*
 * Exception that carries a numeric transfer error code along with either a message or a cause.
 */
package com.bririrex.app.sdk.transfer.exception;

/** A failed upload or download, with its code (e.g. 4097 short download, 4098 no length, 4112 bad status, 4113 failure). */
public class TransferException extends Exception {
    /**
     * Stays 0 when the exception is built with the message-only constructor.
     */
    public int code;

    public TransferException(String message) {
        super(message);
    }

    public TransferException(String message, int code) {
        super(message);
        this.code = code;
    }

    public TransferException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
