package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * Stand-in for AMap's 3D map SDK (a map renderer built on native libraries): a plain view that
 * draws its map's circles, markers and location dot on a blank ground, opens a marker's info window
 * above it, hands marker taps to the map, and reports the map loaded once it is created.
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void onCreate(Bundle savedInstanceState) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                map.loaded();
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    /**
     * This stub's onResume, onPause and onSaveInstanceState do nothing, unlike AMap's MapView,
     * which resumes and pauses its map rendering and saves the map's state with these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        for (Circle circle : map.circles()) {
            float[] p = map.toScreen(circle.getCenter());
            float r = map.toPixels(circle.getCenter(), circle.getRadius());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(p[0], p[1], r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getStrokeWidth());
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(p[0], p[1], r, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        // Every marker is drawn as the same red dot, whatever icon its options name, unlike AMap,
        // which draws each marker's own icon.
        for (Marker marker : map.markers()) {
            float[] p = map.toScreen(marker.getPosition());
            paint.setColor(Color.RED);
            canvas.drawCircle(p[0], p[1], markerRadius(), paint);
        }
        if (map.myLocation != null) {
            float[] p = map.toScreen(new com.amap.api.maps.model.LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            paint.setColor(Color.BLUE);
            canvas.drawCircle(p[0], p[1], markerRadius() / 2, paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View window = map.infoWindow;
        if (window != null) {
            float[] p = map.toScreen(map.infoWindowMarker.getPosition());
            int x = (int) p[0] - window.getMeasuredWidth() / 2;
            int y = (int) (p[1] - markerRadius()) - window.getMeasuredHeight();
            window.layout(x, y, x + window.getMeasuredWidth(), y + window.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        List<Marker> markers = map.markers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            float[] p = map.toScreen(markers.get(i).getPosition());
            if (Math.hypot(event.getX() - p[0], event.getY() - p[1]) <= 2 * markerRadius()) {
                map.click(markers.get(i));
                return true;
            }
        }
        map.hideInfoWindow();
        return true;
    }

    private float markerRadius() {
        return 12 * getResources().getDisplayMetrics().density;
    }
}
