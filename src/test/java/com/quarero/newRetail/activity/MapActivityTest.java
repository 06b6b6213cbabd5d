package com.quarero.newRetail.activity;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.quarero.jac.superapp.TestHost;
import com.quarero.newRetail.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @After
    public void noFix() {
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    @Test
    public void firstFixCentresAndMarksTheMapAndTheMarkerOpensTheSheet() {
        TestHost.app();
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        MapView mapView = activity.findViewById(R.id.map);
        AMap map = mapView.getMap();
        // Re-centring before any fix leaves the camera alone.
        activity.findViewById(R.id.tv_locate).performClick();
        assertEquals(15f, map.getCameraPosition().zoom, 0);

        System.setProperty("location.latitude", "31.2304");
        System.setProperty("location.longitude", "121.4737");
        TestHost.idle(2000);
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals("dd", markers.get(0).getTitle());
        assertEquals(31.2304, map.getCameraPosition().target.latitude, 1e-9);

        map.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLng(new LatLng(30, 120)));
        activity.findViewById(R.id.tv_locate).performClick();
        assertEquals(121.4737, map.getCameraPosition().target.longitude, 1e-9);

        // The marker sits in the middle of the map.
        tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        assertEquals(8, ((ListView) sheet.findViewById(R.id.listview)).getAdapter().getCount());

        activity.findViewById(R.id.ll_back).performClick();
        assertTrue(activity.isFinishing());
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
