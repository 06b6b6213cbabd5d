/*
 * Read-only position answer: EFencePresenter maps the whole answer into it and hands it to the
 * view, with lat and lon kept as strings.
 */
package com.quarero.newRetail.model;

/**
 * A vehicle's last known position as the backend answers it.
 */
public class LocationResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String lat;
        private String lon;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }
}
