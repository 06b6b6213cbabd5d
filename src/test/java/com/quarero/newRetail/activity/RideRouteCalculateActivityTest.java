/*
 * Tests the ride-route screens built on AMapNavi. RideRouteCalculateActivity calculates a route
 * from the coordinates in its intent extras and starts navigation. RouteNaviActivity with the
 * "gps" extra then navigates on that route in GPS mode. A missing destination longitude shows a
 * toast and starts nothing. Both tests read what is on screen as the texts collected from
 * navi_view.
 */
package com.quarero.newRetail.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.quarero.jac.superapp.TestHost;
import com.quarero.newRetail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RideRouteCalculateActivityTest {

    /**
     * The collected texts come back as the list's toString, such as "[a, b]", so assertions can
     * match them with a regex and reuse the string as the failure message.
     */
    private static String screen(Activity activity) {
        List<String> texts = new ArrayList<>();
        TestHost.texts(activity.findViewById(R.id.navi_view), texts);
        return texts.toString();
    }

    @Test
    public void rideRouteIsCalculatedThenNavigationStartsAndRouteNaviResumesIt() {
        Intent intent = new Intent(TestHost.app(), RideRouteCalculateActivity.class)
                .putExtra("navi_type", 2)
                .putExtra("navi_myLat", 31.2304).putExtra("navi_myLng", 121.4737)
                .putExtra("navi_cLat", 31.2397).putExtra("navi_cLog", 121.4998);
        ActivityController<RideRouteCalculateActivity> ride = Robolectric.buildActivity(RideRouteCalculateActivity.class, intent).setup();
        TestHost.idle(10);
        // 2.66 km between the two points, in the emulator since no "gps" extra is given.
        assertTrue(screen(ride.get()), screen(ride.get()).matches("\\[模拟导航 骑行 26\\d\\d米, 退出]"));
        // The first screen is taken through pause, stop and destroy before RouteNaviActivity is
        // built, so no earlier navigation screen is alive.
        ride.pause().stop().destroy();

        // This intent carries no coordinates, yet the text starts with the ride distance, so the
        // screen navigates on the route already calculated.
        Intent gps = new Intent(TestHost.app(), RouteNaviActivity.class).putExtra("gps", true);
        ActivityController<RouteNaviActivity> controller = Robolectric.buildActivity(RouteNaviActivity.class, gps).setup();
        RouteNaviActivity navi = controller.get();
        TestHost.idle(10);
        assertTrue(screen(navi), screen(navi).startsWith("[GPS导航 骑行 26"));
        // The navigation view's exit ends the screen.
        ((ViewGroup) navi.findViewById(R.id.navi_view)).getChildAt(1).performClick();
        assertTrue(navi.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void aMissingCoordinateStartsNoNavigation() {
        // Not even on a route calculated before.
        AMapNavi.getInstance(TestHost.app()).calculateRideRoute(new NaviLatLng(31.2304, 121.4737), new NaviLatLng(31.2397, 121.4998));
        TestHost.idle(10);
        // navi_cLog is left out, so the destination has no longitude.
        Intent intent = new Intent(TestHost.app(), RideRouteCalculateActivity.class)
                .putExtra("navi_type", 1)
                .putExtra("navi_myLat", 31.2304).putExtra("navi_myLng", 121.4737)
                .putExtra("navi_cLat", 31.2397);
        RideRouteCalculateActivity walk = Robolectric.buildActivity(RideRouteCalculateActivity.class, intent).setup().get();
        TestHost.idle(10);
        assertEquals("定位获取失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen(walk), screen(walk).contains("导航"));
    }
}
