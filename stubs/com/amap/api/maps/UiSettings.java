package com.amap.api.maps;

/**
 * Stand-in for AMap's map SDK: the map's own controls.
 */
public class UiSettings {
    /**
     * Both settings are only stored, and this stub's MapView never reads them, unlike AMap, where
     * they show the location button and place the zoom controls.
     */
    boolean myLocationButtonEnabled;
    int zoomPosition;

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public void setZoomPosition(int position) {
        this.zoomPosition = position;
    }
}
