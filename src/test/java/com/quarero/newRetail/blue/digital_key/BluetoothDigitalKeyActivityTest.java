/*
 * Opens the digital-key screen for a VIN and follows the link dialog's message, which tells how
 * far the connection got, and the status texts the screen fills from the car. Every test first
 * makes a user with cars and runs the key bootstrap. The tests cover commands and status, moving
 * the link between two cars, working offline from keys fetched earlier, and each failure message.
 */
package com.quarero.newRetail.blue.digital_key;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quarero.jac.superapp.TestHost;
import com.quarero.newRetail.R;
import com.quarero.newRetail.blue.BlueControlHelpUtils;
import com.quarero.newRetail.blue.tima_dialog.TipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quarero.newRetail.blue.BlueTestHost.bootstrap;
import static com.quarero.newRetail.blue.BlueTestHost.click;
import static com.quarero.newRetail.blue.BlueTestHost.open;
import static com.quarero.newRetail.blue.BlueTestHost.userWithCar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BluetoothDigitalKeyActivityTest {

    private static BluetoothDigitalKeyActivity key(String vin) {
        return open(ARouter.getInstance().build("/new_retail/BluetoothDigitalKeyActivity").withString("vin", vin),
                BluetoothDigitalKeyActivity.class);
    }

    private static String text(BluetoothDigitalKeyActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The link dialog shown last, if it still shows. */
    private static TipDialog link() {
        // Keeps the last TipDialog among all dialogs shown, since older ones stay in that list; it
        // counts only while still showing.
        TipDialog link = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            link = dialog instanceof TipDialog ? (TipDialog) dialog : link;
        }
        return link != null && link.isShowing() ? link : null;
    }

    private static String linkStep() {
        // An empty string stands for no link dialog, so waits on a message keep polling until one
        // appears.
        return link() == null ? "" : ((TextView) link().findViewById(R.id.tv_tip_message)).getText().toString();
    }

    @Test
    public void connectsSendsCommandsAndShowsTheStatusThatComesBack() throws Exception {
        String vin = userWithCar("13900000001", "皖A10001");
        bootstrap();
        BluetoothDigitalKeyActivity screen = key(vin);
        TestHost.waitFor(() -> linkStep().startsWith("安全通道已经建立"));
        // The vehicle line is the plate, two spaces and the series name that userWithCar
        // registered.
        TestHost.waitFor(() -> text(screen, R.id.tv_blue_vehicle).equals("皖A10001  瑞风S4"));
        assertEquals("车门已关锁", text(screen, R.id.tv_blue_doors_lock_state));
        // Tapping the dialog's button dismisses it, after which link() gives null.
        link().findViewById(R.id.btn_tip_active).performClick();
        assertEquals(null, link());

        // Each command is waited on until its status text changes before the next is sent.
        screen.findViewById(R.id.btn_blue_unlock).performClick();
        TestHost.waitFor(() -> text(screen, R.id.tv_blue_doors_lock_state).equals("车门已开锁"));
        assertEquals("开锁成功", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btn_blue_window_down).performClick();
        TestHost.waitFor(() -> text(screen, R.id.tv_blue_num_behind_door_right).equals("车窗已开启"));
        screen.findViewById(R.id.btn_blue_tailgate).performClick();
        TestHost.waitFor(() -> text(screen, R.id.tv_blue_trunk_lock_state).equals("尾门已开启"));

        // Refresh reads the status again, also once the page's view has gone and come back while
        // the page stays, as from the back stack.
        FragmentManager pages = screen.getSupportFragmentManager();
        // Detaching and reattaching destroys and rebuilds the page's view while the fragment
        // stays, and commitNow does it at once, before the refresh.
        pages.beginTransaction().detach(pages.findFragmentById(R.id.fl_blue_content)).commitNow();
        pages.beginTransaction().attach(pages.findFragmentById(R.id.fl_blue_content)).commitNow();
        ((TextView) screen.findViewById(R.id.tv_blue_doors_lock_state)).setText("");
        click(screen.findViewById(R.id.btn_blue_refresh));
        TestHost.waitFor(() -> text(screen, R.id.tv_blue_doors_lock_state).equals("车门已开锁"));

        // Finding the car shows the radar until the car answers; back returns to the status.
        screen.findViewById(R.id.btn_blue_find_car).performClick();
        TestHost.waitFor(() -> "寻车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.findViewById(R.id.iv_blue_radar_gif).isShown());
        assertTrue(screen.findViewById(R.id.iv_blue_num_key_car).isShown());
        screen.onBackPressed();
        assertTrue(screen.findViewById(R.id.tv_blue_doors_lock_state).isShown());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aSecondCarTakesOverTheLink() throws Exception {
        String first = userWithCar("13900000002", "皖A10002");
        String second = userWithCar("13900000002", "皖A10003");
        bootstrap();
        key(first);
        // Both cars belong to the same mobile, so the bootstrap fetched keys for both, and the
        // second screen takes the link from the first.
        TestHost.waitFor(() -> first.equals(BlueControlHelpUtils.getInstance().getConnectedCarSdk()));
        BluetoothDigitalKeyActivity screen = key(second);
        TestHost.waitFor(() -> second.equals(BlueControlHelpUtils.getInstance().getConnectedCarSdk()));
        TestHost.waitFor(() -> linkStep().startsWith("安全通道已经建立"));
        assertEquals("皖A10003  瑞风S4", text(screen, R.id.tv_blue_vehicle));
    }

    @Test
    public void withoutNetworkOnlyTheKeysFetchedBeforeConnect() throws Exception {
        String before = userWithCar("13900000005", "皖A10006");
        bootstrap();
        // This car is made after the bootstrap, so no key for it was fetched.
        String after = userWithCar("13900000005", "皖A10007");
        // With no active network, only keys fetched earlier are there for the screen to use.
        shadowOf((ConnectivityManager) TestHost.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        key(after);
        TestHost.waitFor(() -> linkStep().equals("蓝牙连接失败！"));
        // The car known at bootstrap still connects, from the key fetched before the network went.
        key(before);
        TestHost.waitFor(() -> linkStep().startsWith("安全通道已经建立"));
    }

    @Test
    public void linkFailuresShowTheirStep() throws Exception {
        // A car without a key for this user.
        userWithCar("13900000003", "皖A10004");
        bootstrap();
        key("LNOKEY0000000001");
        TestHost.waitFor(() -> linkStep().equals("蓝牙连接失败！"));

        // Bluetooth off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // The same keyless VIN with Bluetooth off shows the Bluetooth message instead, so that
        // check is reached first.
        BluetoothDigitalKeyActivity screen = key("LNOKEY0000000001");
        TestHost.waitFor(() -> linkStep().equals("蓝牙未打开，请打开蓝牙！"));

        // Refresh after bluetooth is on connects, and a command waits for the link.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // With Bluetooth back on, pressing lock reaches the same connect failure as the first
        // case, since this VIN still has no key.
        screen.findViewById(R.id.btn_blue_lock).performClick();
        TestHost.waitFor(() -> linkStep().equals("蓝牙连接失败！"));
    }
}
