/*
 * Checks MapActivity's map flow. The locate button does nothing before a fix. The first GPS fix
 * centres the camera and drops one marker. A tap on that marker opens a bottom sheet, and the back
 * button finishes the screen. The fix is fed through the LocationManager shadow, and the tap
 * helper builds the touch events by hand.
 */
package com.quarero.newRetail.activity;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Test
    public void firstFixCentresAndMarksTheMapAndTheMarkerOpensTheSheet() {
        TestHost.app();
        TestHost.grantPermissions();
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        MapView mapView = activity.findViewById(R.id.map);
        AMap map = mapView.getMap();
        // Re-centring before any fix leaves the camera alone.
        activity.findViewById(R.id.tv_locate).performClick();
        // 15 is the camera's starting zoom, unchanged by the early click.
        assertEquals(15f, map.getCameraPosition().zoom, 0);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        // The fix gets the current time, and two seconds of idle time let the screen receive it.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        TestHost.idle(2000);
        List<Marker> markers = map.getMapScreenMarkers();
        // Exactly one marker, titled dd, appears at the fix.
        assertEquals(1, markers.size());
        assertEquals("dd", markers.get(0).getTitle());
        assertEquals(31.2304, map.getCameraPosition().target.latitude, 1e-9);

        // Moving the camera away and tapping locate brings it back to the fix's longitude.
        map.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLng(new LatLng(30, 120)));
        activity.findViewById(R.id.tv_locate).performClick();
        assertEquals(121.4737, map.getCameraPosition().target.longitude, 1e-9);

        // The marker sits in the middle of the map.
        tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        // The sheet's list holds eight entries.
        assertEquals(8, ((ListView) sheet.findViewById(R.id.listview)).getAdapter().getCount());

        activity.findViewById(R.id.ll_back).performClick();
        assertTrue(activity.isFinishing());
    }

    private static void tap(View view, float x, float y) {
        // Sends a down and an up at the same point, 50 ms apart, straight to dispatchTouchEvent
        // with metaState 0.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
