/*
 * Looks up a camera by the uuid and bssid extras and builds a plain vertical list of labelled text
 * lines from its fields. There is no layout file.
 */
package com.bririrex.app.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.utils.FileUtils;
import com.cam.jac_app.R;

/**
 * The information of one camera (extras extra_uuid and extra_bssid): its Wi-Fi name, model,
 * firmware version, serial (uuid) and storage size. An unknown camera closes the screen.
 */
public class DeviceInfoActivity extends AbsActionbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The device manager finds the camera by both extras; if either is missing or unknown, the
        // result is null.
        CameraDevice device = SdkContext.getInstance().devMgr.getDevice(
                getIntent().getStringExtra("extra_uuid"), getIntent().getStringExtra("extra_bssid"));
        if (device == null) {
            // Without a camera there is nothing to show, and the return keeps the null device from
            // being read below.
            finish();
            return;
        }
        setTitleCenter(getSupportActionBar(), getString(R.string.dc_settings_device_info));
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        addLine(list, R.string.dc_settings_info_name, device.ssid);
        addLine(list, R.string.dc_settings_info_model, device.devModel);
        addLine(list, R.string.dc_settings_info_version, device.version);
        addLine(list, R.string.dc_settings_info_uuid, device.uuid);
        // The total size goes through FileUtils.showFileSize, so the line shows the formatted size
        // rather than a raw number.
        addLine(list, R.string.dc_settings_info_storage, FileUtils.showFileSize(device.storage.totalSize));
        setContentView(list);
    }

    private void addLine(LinearLayout list, int label, String value) {
        TextView line = new TextView(this);
        // The padding is 12 dp turned into pixels; for example, a density of 2.0 gives 24 px on
        // every side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        line.setPadding(pad, pad, pad, pad);
        // The label and value are joined by a full-width colon, and a null value shows as nothing
        // after it.
        line.setText(getString(label) + "：" + (value == null ? "" : value));
        list.addView(line);
    }
}
