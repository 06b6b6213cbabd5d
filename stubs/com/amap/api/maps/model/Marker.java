package com.amap.api.maps.model;

/**
 * Stand-in for AMap's map SDK: a marker on the map.
 */
public class Marker {
    /** The map a marker is on (the stand-in's own link between the two). */
    public interface Host {
        void remove(Marker marker);

        void showInfoWindow(Marker marker);
    }

    private final String id;
    private final MarkerOptions options;
    private final Host host;

    public Marker(String id, MarkerOptions options, Host host) {
        this.id = id;
        this.options = options;
        this.host = host;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void destroy() {
        host.remove(this);
    }
}
