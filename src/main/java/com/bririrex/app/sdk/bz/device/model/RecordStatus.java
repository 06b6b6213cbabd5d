/*
 * Plain holder, filled from the camera's reported state.
 */
package com.bririrex.app.sdk.bz.device.model;

/** Whether the camera records, as its state reports it. */
public class RecordStatus {
    public boolean isRecording;
}
