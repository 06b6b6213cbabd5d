/*
 * Holds a single count field, 0 until something sets it.
 */
package com.bririrex.app.sdk.jni.model.output;

/** The sport-record analysis' result: how many feature records it holds. */
public class SR_S_FEATURE_INFO {
    public int length;
}
