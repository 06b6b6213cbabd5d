package com.amap.api.services.core;

/**
 * Stand-in for AMap's search SDK (see com.amap.api.services.route.RouteSearch): a point for a
 * search.
 */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
