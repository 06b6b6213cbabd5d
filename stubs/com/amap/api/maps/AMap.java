/*
 * The location layer reposts itself every MyLocationStyle interval until it is disabled or
 * destroyed. Markers call back through host to remove themselves or to open an info window, one at
 * a time. The window is added as a child view of the MapView and built from the adapter, or else
 * from the marker's title.
 */
package com.amap.api.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's map SDK (see MapView): the map of one MapView. It keeps the camera, the
 * markers, the circles and the open info window, and its location layer reports the newest fix
 * that the device's LocationManager holds, as AMap's location client does.
 */
public class AMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 10;
    private int markerCount;
    private OnMapLoadedListener onMapLoadedListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    Location myLocation;
    Marker infoWindowMarker;
    View infoWindow;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            Location fix = newestFix();
            if (fix != null) {
                myLocation = fix;
                view.invalidate();
                if (onMyLocationChangeListener != null) {
                    onMyLocationChangeListener.onMyLocationChange(fix);
                }
            }
            handler.postDelayed(this, myLocationStyle.getInterval());
        }
    };

    /** The newest fix that Android's LocationManager holds (GPS, then network), if any. */
    private Location newestFix() {
        if (view.getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location last = manager == null ? null : manager.getLastKnownLocation(provider);
            if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                fix = last;
            }
        }
        return fix;
    }

    private final Marker.Host host = new Marker.Host() {
        @Override
        public void remove(Marker marker) {
            markers.remove(marker);
            if (marker == infoWindowMarker) {
                hideInfoWindow();
            }
            view.invalidate();
        }

        @Override
        public void showInfoWindow(Marker marker) {
            View window = null;
            if (infoWindowAdapter != null) {
                window = infoWindowAdapter.getInfoWindow(marker);
                if (window == null) {
                    window = infoWindowAdapter.getInfoContents(marker);
                }
            }
            if (window == null) {
                TextView title = new TextView(view.getContext());
                title.setText(marker.getTitle());
                title.setBackgroundColor(0xFFFFFFFF);
                window = title;
            }
            hideInfoWindow();
            infoWindowMarker = marker;
            infoWindow = window;
            view.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    void loaded() {
        if (onMapLoadedListener != null) {
            onMapLoadedListener.onMapLoaded();
        }
    }

    void destroy() {
        handler.removeCallbacks(locate);
    }

    void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow);
        }
        infoWindow = null;
        infoWindowMarker = null;
    }

    /** A tap on the marker: its listener, or else its info window. */
    void click(Marker marker) {
        if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = Math.max(3, Math.min(20, update.zoom));
        }
        view.requestLayout();
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        handler.removeCallbacks(locate);
        if (enabled) {
            handler.post(locate);
        } else {
            myLocation = null;
        }
        view.invalidate();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.onMapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("Marker" + (++markerCount), options, host);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles, new Runnable() {
            @Override
            public void run() {
                view.invalidate();
            }
        });
        circles.add(circle);
        view.invalidate();
        return circle;
    }

    /** The markers on the map. */
    public List<Marker> getMapScreenMarkers() {
        // Every added marker is returned, whether on screen or not, unlike AMap, which returns
        // only those in the visible area.
        return new ArrayList<>(markers);
    }

    /** The circles on the map. */
    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    /** Screen position of a point: Web Mercator at the camera's zoom, the target in the middle. */
    float[] toScreen(LatLng point) {
        double size = 256 * Math.pow(2, zoom) * view.getResources().getDisplayMetrics().density;
        return new float[]{
                (float) ((x(point) - x(target)) * size + view.getWidth() / 2f),
                (float) ((y(point) - y(target)) * size + view.getHeight() / 2f)};
    }

    /** Pixels for a distance in metres around a point. */
    float toPixels(LatLng at, double metres) {
        double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(at.latitude)) / Math.pow(2, zoom)
                / view.getResources().getDisplayMetrics().density;
        return (float) (metres / metresPerPixel);
    }

    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    List<Marker> markers() {
        return markers;
    }

    List<Circle> circles() {
        return circles;
    }
}
