/*
 * Plain holder of card state, filled from the camera's reports.
 */
package com.bririrex.app.sdk.bz.device.model;

/** The camera's card, as its state reports it. */
public class StorageInfo {
    public boolean formatting;
    public long totalSize;
    public long freeSize;
}
