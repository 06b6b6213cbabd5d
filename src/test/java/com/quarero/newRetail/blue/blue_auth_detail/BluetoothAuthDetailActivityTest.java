/*
 * Drives the Bluetooth grant screen through three uses, picked by the status extra: a new-grant
 * form (status 3, no data), the owner's view of a grant with the revoke button (status 0), and the
 * grantee's view (status 1). A grant is made by filling the form through the car list and the date
 * and time dialogs. It is then checked on the backend with carsOf and revoked. A second test shows
 * which check refuses a bad form first.
 */
package com.quarero.newRetail.blue.blue_auth_detail;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.quarero.jac.superapp.TestHost;
import com.quarero.newRetail.R;
import com.quarero.newRetail.blue.bean.BlueAuthResponse;
import com.quarero.newRetail.blue.select_car.BluetoothSelectCarActivity;
import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.utils.SPUtil;
import com.quarero.newRetail.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

import static com.quarero.newRetail.blue.BlueTestHost.click;
import static com.quarero.newRetail.blue.BlueTestHost.open;
import static com.quarero.newRetail.blue.BlueTestHost.userWithCar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BluetoothAuthDetailActivityTest {
    private static final String GRANTEE = "13900000022";

    private static BluetoothAuthDetailActivity detail(int status, BlueAuthResponse.DataBean data) {
        return open(ARouter.getInstance().build("/new_retail/BluetoothAuthDetailActivity").withInt("status", status)
                .withParcelable("data", data), BluetoothAuthDetailActivity.class);
    }

    private static String text(BluetoothAuthDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Sets the picker that shows last to the time and confirms it. */
    private static void pick(Date time) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The picker dialog's content view holds the date picker, the time picker and the confirm
        // button as its first three children, in that order.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        Calendar c = Calendar.getInstance();
        c.setTime(time);
        ((DatePicker) root.getChildAt(0)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) root.getChildAt(1)).setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        ((TimePicker) root.getChildAt(1)).setCurrentMinute(c.get(Calendar.MINUTE));
        root.getChildAt(2).performClick();
    }

    /** Fills the new-grant form: the car from the car list, the name, the phone and the times. */
    private static BluetoothAuthDetailActivity newGrant(String phone, Date start, Date end) throws Exception {
        BluetoothAuthDetailActivity form = detail(3, null);
        click(form.findViewById(R.id.btn_select_car));
        // The car button starts the car list for a result; the recorded intent builds that screen
        // and later delivers its answer.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        BluetoothSelectCarActivity select = Robolectric.buildActivity(BluetoothSelectCarActivity.class, pick).setup().get();
        ListView list = select.findViewById(R.id.lv_blue_car);
        // The list fills from the backend, and the new user has only the one car userWithCar
        // registered.
        TestHost.waitFor(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        assertTrue(select.isFinishing());
        // Hands the list's result back to the form, which then shows the chosen car's plate.
        shadowOf(form).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        ((TextView) form.findViewById(R.id.tvName)).setText("张三");
        ((TextView) form.findViewById(R.id.tvPhone)).setText(phone);
        click(form.findViewById(R.id.btn_select_time_start));
        // One click opens the start picker, and confirming it brings up the end picker, so two
        // picks in a row set both times.
        pick(start);
        pick(end);
        return form;
    }

    private static String carsOf(String mobile) throws Exception {
        return TestHost.backend("/api/blue/public/digitalKey/getAllVehicle", null, "mobile", mobile);
    }

    @Test
    public void aGrantIsCreatedShownAndRevoked() throws Exception {
        String owner = "13900000021";
        String vin = userWithCar(owner, "皖A30001");
        // Start is cut to the whole minute because the pickers carry no seconds, so the shown
        // times can equal blueDate2String of these dates; the end is one day (86400000 ms) later.
        Date start = new Date(System.currentTimeMillis() / 60000 * 60000);
        Date end = new Date(start.getTime() + 86400000L);
        BluetoothAuthDetailActivity form = newGrant(GRANTEE, start, end);
        assertEquals("皖A30001", text(form, R.id.tv_car_num));
        assertEquals(TimeUtil.blueDate2String(end), text(form, R.id.btn_select_time_end));
        click(form.findViewById(R.id.btn_sure_auth));
        TestHost.waitFor(form::isFinishing);
        // The grantee's car list now includes the owner's car, which is how the grant shows on the
        // backend.
        assertTrue(carsOf(GRANTEE).contains(vin));

        // The owner's grant, with the revoke button.
        BlueAuthResponse given = new Gson().fromJson(TestHost.backend("/stub/blue/grants?mobile=" + owner, null), BlueAuthResponse.class);
        // The owner is a new user with one grant, so the first grant is this one.
        BlueAuthResponse.DataBean grant = given.getData().get(0);
        BluetoothAuthDetailActivity shown = detail(0, grant);
        assertEquals("张三", text(shown, R.id.tvName));
        assertEquals(GRANTEE, text(shown, R.id.tvPhone));
        assertEquals(TimeUtil.blueDate2String(start), text(shown, R.id.btn_select_time_start));
        assertEquals("撤销授权", text(shown, R.id.btn_sure_auth));

        // The grantee sees who granted it, and no button.
        SPUtil.putString(Config.APP_MOBILE, GRANTEE);
        BlueAuthResponse got = new Gson().fromJson(TestHost.backend("/stub/blue/grants?mobile=" + GRANTEE, null), BlueAuthResponse.class);
        BluetoothAuthDetailActivity received = detail(1, got.getData().get(0));
        assertEquals("授权人", text(received, R.id.tvNameTitle));
        assertEquals(owner, text(received, R.id.tvPhone));
        assertEquals(View.GONE, received.findViewById(R.id.btn_sure_auth).getVisibility());

        // The revoke goes out as the owner, so the signed-in mobile is switched back before the
        // click.
        SPUtil.putString(Config.APP_MOBILE, owner);
        click(shown.findViewById(R.id.btn_sure_auth));
        TestHost.waitFor(shown::isFinishing);
        assertFalse(carsOf(GRANTEE).contains(vin));
    }

    @Test
    public void aWrongGrantIsRefusedAndTheFormStays() throws Exception {
        userWithCar("13900000031", "皖A30002");
        // Start is a day ahead and the end an hour (3600000 ms) before it, and the phone has only
        // seven digits, so both checks fail.
        Date start = new Date(System.currentTimeMillis() / 60000 * 60000 + 86400000L);
        BluetoothAuthDetailActivity form = newGrant("1390000", start, new Date(start.getTime() - 3600000L));
        click(form.findViewById(R.id.btn_sure_auth));
        // The phone message comes first, so the phone check runs before the time check.
        TestHost.waitFor(() -> "请先选择手机号".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) form.findViewById(R.id.tvPhone)).setText(GRANTEE);
        click(form.findViewById(R.id.btn_sure_auth));
        // With a full number the time check refuses, and the form stays open for another try.
        TestHost.waitFor(() -> "授权时间不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }
}
