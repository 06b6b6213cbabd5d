/*
 * Tests the electronic fence list screen against the backend. It covers creating a fence through
 * the setting screen, reading one back, switching it off and on, deleting it, and the
 * expired-login path. signIn registers a vehicle for a new phone and stores it as the chosen vin.
 * open and start bring up the list, and settled waits for its progress dialog. fence reduces the
 * map's info window and circle to one comparable string. Several helpers are package-visible and
 * also used by MapEFenceSettingActivityTest.
 */
package com.quarero.newRetail.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.quarero.app.common.event.LoginEvent;
import com.quarero.jac.superapp.TestHost;
import com.quarero.newRetail.R;
import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.model.EFenceResponse;
import com.quarero.newRetail.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.quarero.newRetail.activity.Account.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapElectronicFenceActivityTest {

    /** A signed-in user whose chosen vehicle stands at 31.2304, 121.4737. */
    static String signIn() {
        // The new phone is both the user number and the mobile, and the vin is LJ1VIN plus that
        // phone, so every call gets its own car at 31.2304, 121.4737.
        String no = Account.newPhone();
        String vin = "LJ1VIN" + no;
        Account.call("/stub/vehicle?mobile=" + no + "&vin=" + vin + "&lat=31.2304&lon=121.4737", null);
        SPUtil.putString(Config.APP_NO, no);
        SPUtil.putString(Config.APP_MOBILE, no);
        SPUtil.putString(Config.APP_TOKEN, "token" + no);
        // Stores the vin in Config, where Config.getVin reads it back.
        Config.setVin(vin);
        return vin;
    }

    /** The list screen as its own actionStart opens it, once its first load is over. */
    static MapElectronicFenceActivity open() {
        // start returns before the first load ends; open adds the wait.
        MapElectronicFenceActivity screen = start();
        settled();
        return screen;
    }

    private static MapElectronicFenceActivity start() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // actionStart only gets the caller; TestHost.next turns the intent it started into the
        // list activity.
        MapElectronicFenceActivity.actionStart(caller);
        return TestHost.next(caller, MapElectronicFenceActivity.class).get();
    }

    /** The list screen as the bridge opens it for a customer of type 2: the vin comes with it. */
    private static MapElectronicFenceActivity open(String vin) {
        Intent intent = new Intent(TestHost.app(), MapElectronicFenceActivity.class).putExtra("customerType", "2").putExtra("vin", vin);
        // Built directly with this intent rather than through actionStart.
        MapElectronicFenceActivity screen = Robolectric.buildActivity(MapElectronicFenceActivity.class, intent).setup().get();
        settled();
        return screen;
    }

    /** Waits until the screen's progress dialog has closed. */
    static void settled() {
        // Expects some dialog to have been shown; with none, getLatestDialog returns null and the
        // check throws.
        TestHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    static AMap map(Activity screen) {
        return ((MapView) screen.findViewById(R.id.map)).getMap();
    }

    /** The texts of the map's info window, and the fence circle's radius in m (0 for none). */
    static String fence(Activity screen) {
        List<String> texts = new ArrayList<>();
        TestHost.texts(screen.findViewById(R.id.map), texts);
        List<Circle> circles = map(screen).getCircles();
        // For a 2.5 km fence the window texts are [半径 , 2.5KM, 点击关闭] and the radius rounds to
        // 2500, giving "[半径 , 2.5KM, 点击关闭] 2500". With no window and no circle the result is "[]
        // 0".
        return texts + " " + (circles.isEmpty() ? 0 : Math.round(circles.get(0).getRadius()));
    }

    static String label(Activity screen) {
        // tv_e_new reads 新建围栏 when there is no fence and 删除围栏 when there is one.
        return Account.text(screen, R.id.tv_e_new);
    }

    @Test
    public void aFenceSetAroundTheCarComesBackToTheList() {
        signIn();
        MapElectronicFenceActivity list = open();
        assertEquals("新建围栏", label(list));
        // With no fence the list shows the create label, the no-data panel and an empty map.
        assertEquals(View.VISIBLE, list.findViewById(R.id.rll_no_data).getVisibility());
        assertEquals("[] 0", fence(list));

        tap(list, R.id.lly_fence_new);
        // The start request is kept so the setting screen's result can later be delivered back to
        // the list.
        Intent request = shadowOf(list).peekNextStartedActivity();
        MapEFenceSettingActivity setting = TestHost.next(list, MapEFenceSettingActivity.class).get();
        settled();
        // The car is drawn where the backend has it.
        assertEquals(121.4737, map(setting).getMapScreenMarkers().get(0).getPosition().longitude, 1e-9);
        ((EditText) setting.findViewById(R.id.et_setting)).setText("2.5");
        // The radius is typed in km. OK saves the fence and finishes with an enabled fence as the
        // result.
        tap(setting, R.id.tv_ok);
        TestHost.waitFor(setting::isFinishing);

        Intent result = shadowOf(setting).getResultIntent();
        assertEquals(1, ((EFenceResponse) result.getSerializableExtra("result")).getData().getEnabled());
        // receiveResult hands the result back as if the setting screen had returned. The list then
        // shows the delete label and a 2500 m circle.
        shadowOf(list).receiveResult(request, shadowOf(setting).getResultCode(), result);
        assertEquals("删除围栏", label(list));
        assertEquals(View.GONE, list.findViewById(R.id.rll_no_data).getVisibility());
        assertEquals("[半径 , 2.5KM, 点击关闭] 2500", fence(list));
    }

    @Test
    public void theFenceIsReadBackSwitchedOffAndDeleted() {
        String vin = signIn();
        // A 1.2 km fence around the car is created through the admin API before the screen opens.
        admin("eFence/addEFence", "{\"vin\":\"" + vin + "\",\"type\":\"0\",\"lat\":\"31.2304\",\"lon\":\"121.4737\",\"radius\":\"1.2\"}");
        // Changing the chosen vin means the screen can only find the fence through its vin extra.
        Config.setVin("LJ1OTHER");
        MapElectronicFenceActivity list = open(vin);
        assertEquals("删除围栏", label(list));
        assertEquals("[半径 , 1.2KM, 点击关闭] 1200", fence(list));

        // The window's switch turns the fence off; the marker's next window and the next visit say so.
        infoControl(list).performClick();
        settled();
        // Once switched off, the window offers 点击开启 and the circle is gone, so the radius reads 0.
        // Reopening the window and reopening the screen both keep that state.
        assertEquals("[半径 , 1.2KM, 点击开启] 0", fence(list));
        map(list).getMapScreenMarkers().get(0).showInfoWindow();
        assertEquals("[半径 , 1.2KM, 点击开启] 0", fence(list));
        list = open(vin);
        assertEquals("[半径 , 1.2KM, 点击开启] 0", fence(list));
        infoControl(list).performClick();
        settled();
        // Switching the fence back on restores the 1200 m circle.
        assertEquals("[半径 , 1.2KM, 点击关闭] 1200", fence(list));

        tap(list, R.id.rll_e_new);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deletion is confirmed with the neutral button; afterwards the list and a fresh screen
        // for the same vin both find no fence.
        confirm.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        settled();
        assertEquals("新建围栏", label(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.rll_no_data).getVisibility());
        assertTrue(fence(list).endsWith(" 0"));
        assertEquals("新建围栏", label(open(vin)));
    }

    @Test
    public void anExpiredLoginAsksToSignInAgainAndSignsOut() {
        signIn();
        // The token is blanked after signIn, so the list's first request ends in the expired-login
        // dialog.
        SPUtil.putString(Config.APP_TOKEN, "");
        MapElectronicFenceActivity list = start();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.idle(10);
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Confirming opens LoginActivity and leaves a sticky LoginEvent(false). Removing it here
        // checks its value and keeps it from reaching later tests.
        LoginEvent event = EventBus.getDefault().removeStickyEvent(LoginEvent.class);
        assertNotNull(event);
        assertFalse(event.isSuccess());
    }

    private static View infoControl(Activity screen) {
        // The switch sits inside the info window drawn in the map view, so it is looked up under
        // the map.
        return screen.findViewById(R.id.map).findViewById(R.id.tv_info_control);
    }

    /** A call to the backend's admin API as the signed-in user. */
    static void admin(String path, String json) {
        // Calls the admin path with the current token under the name token, and passes only if the
        // answer contains "code":0.
        assertTrue(TestHost.backend("/api/jac-admin/admin/" + path, json, "token", Config.getToken()).contains("\"code\":0"));
    }
}
