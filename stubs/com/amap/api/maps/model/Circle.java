package com.amap.api.maps.model;

/**
 * Stand-in for AMap's map SDK: a circle on the map, radius in metres.
 */
public class Circle {
    private final CircleOptions options;
    private final java.util.Collection<Circle> map;
    private final Runnable onChange;

    public Circle(CircleOptions options, java.util.Collection<Circle> map, Runnable onChange) {
        this.options = options;
        this.map = map;
        this.onChange = onChange;
    }

    /**
     * Unlike AMap's Circle, this stub has no setters; a circle keeps its options.
     */
    public LatLng getCenter() {
        return options.center;
    }

    public double getRadius() {
        return options.radius;
    }

    public int getFillColor() {
        return options.fillColor;
    }

    public int getStrokeColor() {
        return options.strokeColor;
    }

    public float getStrokeWidth() {
        return options.strokeWidth;
    }

    public void remove() {
        map.remove(this);
        onChange.run();
    }
}
