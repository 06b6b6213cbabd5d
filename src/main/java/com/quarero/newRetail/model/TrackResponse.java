/*
 * CarTrackPresenter maps the whole answer into this class and reports data.state to the view; a
 * missing state reads as 0.
 */
package com.quarero.newRetail.model;

/**
 * A vehicle's track-recording switch as the backend answers it (state 1 = on).
 */
public class TrackResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String switchType;
        private int state;

        public int getState() {
            return state;
        }
    }
}
