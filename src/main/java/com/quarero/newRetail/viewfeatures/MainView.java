/*
 * Callbacks from the home presenter: progress dialog control, the results of the vehicle, dash-cam
 * preview, T-box, upgrade-check and live-activity requests, and showContent for general outcomes.
 */
package com.quarero.newRetail.viewfeatures;

import com.quarero.newRetail.model.LiveActivityResponse;
import com.quarero.newRetail.model.VersionInfoResponse;

/**
 * What MainPresenter reports to the home screen. Each msg is a text for the user (may be empty).
 */
public interface MainView {
    void showProgressDialog();

    void showProgressDialogNoCharacter();

    void dismissProgressDialog();

    /** The answer to a dash-cam remote preview: code 0 opens the dash-cam module. */
    void on2DDP(int code, String msg);

    void showContent(int code, String msg, boolean showToast);

    /** The vehicles were read (or not); the H5 pages get the user again. */
    void onVehicleResult(int code, String msg, boolean showToast);

    /** A vehicle list re-read after a change has a vehicle: the car tab opens. */
    void isHasCar();

    /**
     * onTboxSuccess and onTboxFailure are the two outcomes of one T-box request; only the failure
     * carries a code and a message.
     */
    void onTboxSuccess();

    void onTboxFailure(int code, String msg);

    void onUpgradeVersion(VersionInfoResponse.DataBean dataBean, boolean isManualUpdate);

    void onLiveActivity(LiveActivityResponse.DataBean dataBean);
}
