/*
 * Builds three switches from the camera's stored parameters. A tap sends the switch's new state as
 * a text parameter on a background task. On success it writes the matching value into the device
 * parameters, and on failure it flips the switch back.
 */
package com.bririrex.app.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.DeviceParams;
import com.bririrex.app.sdk.bz.device.model.ParamMap;
import com.bririrex.app.sdk.utils.SystemUtils;
import com.bririrex.app.ui.util.ToastHelper;
import com.bririrex.app.ui.widget.switcher.Switch;
import com.cam.jac_app.R;

/**
 * The camera's advanced switches: H.265 recording (h265/h264), wide dynamic range and lens
 * distortion correction. A switch sends its new state; once the camera takes it the device's
 * parameters keep it, otherwise the switch goes back.
 */
public class SettingDeviceAdvancedFragment extends AbsFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        DeviceParams p = device.deviceParams;
        // A videoCodec of 1 shows H.265 on, and an ldcSwitch of 1 shows correction on; any other
        // value shows off.
        root.addView(row(R.string.dc_settings_label_h265, "video_codec", p.videoCodec == 1));
        root.addView(row(R.string.dc_settings_label_wdr, "wdr_enable", p.wdrEnable));
        root.addView(row(R.string.dc_settings_label_ldc, "ldc_switch", p.ldcSwitch == 1));
        return root;
    }

    private Switch row(int label, final String key, boolean checked) {
        final Switch item = new Switch(getActivity());
        item.setText(label);
        item.setChecked(checked);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state the switch shows when clicked is taken as the requested new state.
                apply(item, key);
            }
        });
        return item;
    }

    private void apply(final Switch item, final String key) {
        final boolean on = item.isChecked();
        final ParamMap map = new ParamMap();
        // The codec key sends a codec name, and the other two keys send "on" or "off".
        if ("video_codec".equals(key))
            map.stringParams.put(key, on ? "h265" : "h264");
        else
            map.stringParams.put(key, on ? "on" : "off");
        SystemUtils.asyncTaskExec(new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                return SdkContext.getInstance().devMgr.setParams(device, map).faultNo;
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (result != 0) {
                    ToastHelper.showLong(R.string.comm_msg_save_failed);
                    // On failure the switch returns to the state it had before the tap.
                    item.setChecked(!on);
                    return;
                }
                DeviceParams p = device.deviceParams;
                if ("video_codec".equals(key))
                    p.videoCodec = on ? 1 : 2;
                else if ("wdr_enable".equals(key))
                    p.wdrEnable = on;
                else
                    p.ldcSwitch = on ? 1 : 2;
            }
        });
    }
}
