package com.amap.api.maps.model;

/**
 * Stand-in for AMap's map SDK: the image of a marker, by resource id.
 */
public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
