/*
 * Single-method callback the app hands to DDPaiService.
 */
package com.quarero.app.common.route.impl.ddpai;

/** The dash-cam module asks the app for a remote preview: the app wakes the car's TBox. */
public interface RemotePlayCallBack {
    void onRemotePlayCallBack();
}
