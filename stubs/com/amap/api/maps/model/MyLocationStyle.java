package com.amap.api.maps.model;

/**
 * Stand-in for AMap's map SDK: how the location layer shows and how often it asks for a fix.
 */
public class MyLocationStyle {
    /**
     * Only the interval is ever read back; the type and icon change nothing in this stub, unlike
     * AMap, where they set how the location dot looks and follows the fix.
     */
    private int type;
    private long interval = 2000;
    private BitmapDescriptor icon;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
