/*
 * Callbacks from the track presenter to its screen: showContent carries an error code and message,
 * onTrackResponse the loaded settings, and onTrackSwitch the outcome of an on/off request.
 */
package com.quarero.newRetail.viewfeatures;

import com.quarero.newRetail.model.TrackResponse;

/**
 * What CarTrackPresenter reports to the track setting screen.
 */
public interface CarTrackView {
    void showContent(int code, String errmsg);

    void onTrackResponse(TrackResponse trackResponse);

    /** methodType echoes the request, switchType is the on (1) / off (0) value, state the success. */
    void onTrackSwitch(String methodType, int switchType, boolean state);
}
