/*
 * Runs the dash-cam home list. A background search merges the cameras found on Wi-Fi with the
 * bound ones, and the list shows them. A tap joins the phone to that camera's Wi-Fi through the
 * Wi-Fi manager, then has the device manager read it. The live player opens only when the device
 * observer reports that same camera connected. The connecting field allows one attempt at a time
 * and marks its row. The destroyed field makes background and observer callbacks that arrive after
 * onDestroy do nothing.
 */
package com.bririrex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.DeviceObserver;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.network.ConnectCallback;
import com.bririrex.app.sdk.bz.update.model.UpdateInfo;
import com.bririrex.app.sdk.bz.update.service.UpdateManager;
import com.bririrex.app.sdk.msg.MsgObserver;
import com.bririrex.app.sdk.utils.VRunnable;
import com.bririrex.app.ui.service.ShakeHandsService;
import com.cam.jac_app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The dash-cam home: lists the cameras the device manager knows (the bound ones and the one on
 * the phone's Wi-Fi at the camera address), joins the phone to a tapped one and opens its live
 * view; with is_need_check_update it asks for newer firmware and e-dog data.
 */
public class MainActivity extends AppCompatActivity implements DeviceObserver, MsgObserver {
    public static final String IS_NEED_CHECK_UPDATE = "is_need_check_update";
    /** The live view (the player screen's class, opened by name). */
    static final String LIVE_PLAYER = "com.bririrex.app.ui.activity.LivePlayerActivity";

    /**
     * Holds the rows the list shows: the Wi-Fi cameras first, then bound cameras not already among
     * them.
     */
    private final List<CameraDevice> devices = new ArrayList<>();
    /** The cameras found on the phone's Wi-Fi (the others are bound ones). */
    private final List<CameraDevice> foundOnWifi = new ArrayList<>();
    private DeviceAdapter adapter;
    private TextView emptyView;
    private TextView updateView;
    /**
     * Holds the camera being joined; it is null when idle. While it is set, further taps are
     * ignored.
     */
    private CameraDevice connecting;
    /**
     * Set in onDestroy and checked by every late callback before it touches views or starts
     * screens.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK context is set up before the device and update managers are used below.
        SdkContext.getInstance().init(this);
        setContentView(R.layout.dc_dev_activity_main);
        emptyView = findViewById(R.id.dc_dev_empty);
        updateView = findViewById(R.id.dc_dev_update_info);
        ListView list = findViewById(R.id.dc_dev_device_list);
        adapter = new DeviceAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                connect(devices.get(position));
            }
        });
        // Registering here, and unregistering in onDestroy, ties the device and update reports to
        // this screen's life.
        SdkContext.getInstance().devMgr.registerObserver(this);
        SdkContext.getInstance().updateMgr.register(UpdateManager.MSG_UPDATE_INFO, this);
        checkUpdateIfAsked(getIntent());
        refreshDevices();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkUpdateIfAsked(intent);
        // A home intent that arrives again runs the update check, if asked, and a fresh search.
        refreshDevices();
    }

    private void checkUpdateIfAsked(Intent intent) {
        if (intent != null && intent.getBooleanExtra(IS_NEED_CHECK_UPDATE, false))
            SdkContext.getInstance().updateMgr.refresh();
    }

    /** Reads the bound cameras and asks the camera address on the phone's Wi-Fi, in the background. */
    public void refreshDevices() {
        new VRunnable("home_device_search") {
            @Override
            public void vrun() {
                // Both loads run on the worker thread, and only the results go to the UI thread.
                final List<CameraDevice> bound = SdkContext.getInstance().devMgr.loadBindDevices();
                final List<CameraDevice> found = SdkContext.getInstance().devMgr.searchDevices();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDevices(found, bound);
                    }
                });
            }
        }.start();
    }

    private void showDevices(List<CameraDevice> found, List<CameraDevice> bound) {
        // Results can arrive after the screen has closed; in that case they are dropped.
        if (destroyed)
            return;
        // Both lists are rebuilt from scratch each time, so cameras that have vanished drop out.
        devices.clear();
        foundOnWifi.clear();
        for (CameraDevice d : found) {
            // The object the device manager hands back is kept rather than the search result, so
            // every row refers to the manager's copy.
            CameraDevice known = SdkContext.getInstance().devMgr.addDevice(d);
            devices.add(known);
            foundOnWifi.add(known);
        }
        for (CameraDevice d : bound) {
            // The check uses equals, so a bound camera that was also found is listed once, as
            // found. For example, found [A] and bound [A, B] give rows [A, B], with only A marked
            // as on Wi-Fi.
            if (!devices.contains(d))
                devices.add(d);
        }
        emptyView.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /** Joins the phone to the camera's Wi-Fi, then reads the camera; onDeviceConnected opens its live view. */
    void connect(final CameraDevice device) {
        // Only one join runs at a time; a tap during a join is ignored.
        if (connecting != null)
            return;
        connecting = device;
        // The rows are redrawn so the tapped one shows its connecting state.
        adapter.notifyDataSetChanged();
        SdkContext.getInstance().networkMgr.wifiMgr.connectDevice(device, new ConnectCallback() {
            @Override
            public boolean onPreConn(boolean preConnRet, boolean isApConn) {
                // When the pre-connect step succeeds, the camera is read at once, and the same
                // result is returned.
                if (preConnRet)
                    readDevice(device);
                return preConnRet;
            }

            @Override
            public void onConnectResult(boolean connResult, boolean isApConn) {
                if (connResult) {
                    readDevice(device);
                } else {
                    connectFailed();
                }
            }

            @Override
            public boolean onConnecting() {
                // Reports true once onDestroy has run, and false until then.
                return destroyed;
            }

            @Override
            public void onException(int what) {
            }
        });
    }

    /** The phone is on the camera's Wi-Fi: the device manager reads the camera (onDeviceConnected follows). */
    private void readDevice(final CameraDevice device) {
        new VRunnable("home_read_device") {
            @Override
            public void vrun() {
                // The read runs off the UI thread. If the camera is still not marked connected
                // afterwards, the join counts as failed.
                SdkContext.getInstance().devMgr.handleConnected(device);
                if (!device.connected) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            connectFailed();
                        }
                    });
                }
            }
        }.start();
    }

    private void connectFailed() {
        // The field is cleared before the destroyed check, so the connection state is reset even
        // when the screen is closing.
        connecting = null;
        if (destroyed)
            return;
        adapter.notifyDataSetChanged();
        Toast.makeText(this, R.string.dc_dev_connect_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeviceConnected(CameraDevice device) {
        // A report counts only for the camera now being joined. Reports for other cameras, or with
        // no join running, only leave the list as it is.
        if (destroyed || connecting == null || !connecting.equals(device))
            return;
        connecting = null;
        adapter.notifyDataSetChanged();
        // The camera becomes the current one, and the handshake service starts, before the live
        // view opens.
        SdkContext.getInstance().devMgr.setCurDevice(device);
        startService(new Intent(this, ShakeHandsService.class));
        Intent it = new Intent();
        // The player is opened by class name.
        it.setClassName(this, LIVE_PLAYER);
        it.putExtra("extra_uuid", device.uuid);
        it.putExtra("extra_bssid", device.bssid);
        // Tells the player whether the camera came from this Wi-Fi search or only from the bound
        // list.
        it.putExtra("is_from_device_search", foundOnWifi.contains(device));
        startActivity(it);
    }

    @Override
    public void onDeviceDisconnected(CameraDevice device) {
        if (!destroyed)
            adapter.notifyDataSetChanged();
    }

    @Override
    public boolean msgArrival(int msgID, Object obj) {
        if (msgID != UpdateManager.MSG_UPDATE_INFO || destroyed)
            return false;
        StringBuilder text = new StringBuilder();
        // Each update entry gives one line, e-dog or firmware, with its version. For example, one
        // firmware and one e-dog entry give two lines.
        for (UpdateInfo info : SdkContext.getInstance().updateMgr.updateInfos) {
            if (text.length() > 0)
                text.append('\n');
            text.append(getString(UpdateInfo.TYPE_EDOG.equals(info.type) ? R.string.dc_dev_update_edog
                    : R.string.dc_dev_update_firmware, info.version));
        }
        // An empty list still shows the view, with the no-update text.
        updateView.setText(text.length() > 0 ? text.toString() : getString(R.string.dc_dev_update_none));
        updateView.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    protected void onDestroy() {
        // The flag is set first, so any callback still running sees the screen as closed.
        destroyed = true;
        SdkContext.getInstance().devMgr.unregisterObserver(this);
        SdkContext.getInstance().updateMgr.unregister(this);
        super.onDestroy();
    }

    private class DeviceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView != null ? convertView
                    : LayoutInflater.from(MainActivity.this).inflate(R.layout.dc_dev_item_device, parent, false);
            CameraDevice d = devices.get(position);
            ((TextView) v.findViewById(R.id.dc_dev_device_name)).setText(d.getShowName());
            // The connecting state wins over the Wi-Fi or bound state. The test is object
            // identity, which works because the rows hold the manager's copies.
            int state = d == connecting ? R.string.dc_dev_state_connecting
                    : foundOnWifi.contains(d) ? R.string.dc_dev_state_wifi : R.string.dc_dev_state_bound;
            ((TextView) v.findViewById(R.id.dc_dev_device_state)).setText(state);
            return v;
        }
    }
}
