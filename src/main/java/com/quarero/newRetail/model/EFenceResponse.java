/*
 * Carries a fence answer: EFencePresenter maps the backend JSON into it, and the setters let the
 * values be changed afterwards. Being Serializable, the whole object can be put into an Intent or
 * Bundle.
 */
package com.quarero.newRetail.model;

import java.io.Serializable;

/**
 * A vehicle's e-fence as the backend answers it: centre, radius in km and whether it is on (1).
 */
public class EFenceResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean must be Serializable as well, or serializing the outer object fails on its data
     * field.
     */
    public static class DataBean implements Serializable {
        /**
         * Radius and coordinates stay strings, exactly as the backend sends them, so callers parse
         * them before any arithmetic or drawing.
         */
        private String radius;
        private String lat;
        private String lon;
        private int enabled;

        public String getRadius() {
            return radius;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }
    }
}
