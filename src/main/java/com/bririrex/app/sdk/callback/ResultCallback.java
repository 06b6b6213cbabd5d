/*
 * One-method callback that takes a result and returns an object of its own.
 */
package com.bririrex.app.sdk.callback;

public interface ResultCallback {
    Object onResult(Object result);
}
