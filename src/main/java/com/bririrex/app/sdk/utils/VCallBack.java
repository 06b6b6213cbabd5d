/*
 * Untyped single-method callback that takes a result object and returns another.
 */
package com.bririrex.app.sdk.utils;

public interface VCallBack {
    Object callBack(Object result);
}
