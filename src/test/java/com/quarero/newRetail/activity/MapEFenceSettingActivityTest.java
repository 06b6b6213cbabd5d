/*
 * Covers MapEFenceSettingActivity when the backend has no usable position for the car, reusing the
 * sign-in, map and settled helpers of MapElectronicFenceActivityTest.
 */
package com.quarero.newRetail.activity;

import android.app.Activity;

import com.quarero.jac.superapp.TestHost;
import com.quarero.newRetail.R;
import com.quarero.newRetail.constant.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarero.newRetail.activity.Account.tap;
import static com.quarero.newRetail.activity.Account.toast;
import static com.quarero.newRetail.activity.MapElectronicFenceActivityTest.map;
import static com.quarero.newRetail.activity.MapElectronicFenceActivityTest.settled;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapEFenceSettingActivityTest {

    /** The setting screen as the list screen opens it, for a car the backend has at lat, lon. */
    private static MapEFenceSettingActivity open(String position) {
        MapElectronicFenceActivityTest.signIn();
        // position is appended to the location query. An empty string leaves the car without a
        // position.
        Account.call("/stub/map/location?vin=" + Config.getVin() + position, null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Started from a plain Activity, with null as the second argument and the signed-in vin.
        MapEFenceSettingActivity.actionStart(caller, null, Config.getVin());
        MapEFenceSettingActivity screen = TestHost.next(caller, MapEFenceSettingActivity.class).get();
        settled();
        return screen;
    }

    @Test
    public void aCarWithNoOrAnImpossiblePositionGetsNoFence() {
        MapEFenceSettingActivity screen = open("");
        // With no position the screen toasts as soon as it loads.
        toast("无车辆位置信息");
        tap(screen, R.id.tv_ok);
        toast("无车辆位置信息，无法设置围栏！");
        // The OK tap only toasts: the screen stays open and the map gets no marker.
        assertFalse(screen.isFinishing());
        assertTrue(map(screen).getMapScreenMarkers().isEmpty());

        // Latitude 0 and longitude 0 are refused as an illegal position.
        open("&lat=0&lon=0");
        toast("非法坐标位置信息");
    }
}
