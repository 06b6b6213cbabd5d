/*
 * Edits one camera Wi-Fi field, chosen by the mode. The fragment sends the new value as a
 * parameter on a background task. The device object and its database row change only when the
 * camera answers with no fault.
 */
package com.bririrex.app.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.device.model.ParamMap;
import com.bririrex.app.sdk.utils.SystemUtils;
import com.bririrex.app.ui.util.ToastHelper;
import com.cam.jac_app.R;

/**
 * The camera's Wi-Fi name ("setting_username") or Wi-Fi password ("setting_password"): an edit
 * field and a save button. The new value goes to the camera; once the camera takes it, the device
 * keeps it and its database row is updated. An empty name, or a password shorter than 8
 * characters (the least Wi-Fi takes), is refused here.
 */
public class SettingDeviceAccountFragment extends AbsFragment {
    private String mode;
    private EditText edit;

    /**
     * Must run before the view is built, because both the mode and the device are read in
     * onCreateView.
     */
    public void init(CameraDevice device, String mode) {
        setDevice(device);
        this.mode = mode;
    }

    private boolean isPassword() {
        // Any mode other than "setting_password" is treated as the name.
        return "setting_password".equals(mode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        edit = new EditText(getActivity());
        if (isPassword()) {
            // The password field starts empty, while the name field is filled with the current
            // SSID.
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            edit.setHint(R.string.dc_settings_hint_password);
        } else {
            edit.setText(device.ssid);
            edit.setHint(R.string.dc_settings_hint_name);
        }
        Button save = new Button(getActivity());
        save.setText(R.string.dc_settings_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so "  abc1234 " becomes 7 characters and
                // is refused as too short.
                save(edit.getText().toString().trim());
            }
        });
        root.addView(edit);
        root.addView(save);
        return root;
    }

    private void save(final String value) {
        if (isPassword() ? value.length() < 8 : value.isEmpty()) {
            ToastHelper.show(isPassword() ? R.string.dc_settings_password_short : R.string.dc_settings_name_empty);
            return;
        }
        final ParamMap map = new ParamMap();
        // Only the one key for this mode is sent: wifi_password or wifi_ssid.
        map.stringParams.put(isPassword() ? "wifi_password" : "wifi_ssid", value);
        SystemUtils.asyncTaskExec(new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int result = SdkContext.getInstance().devMgr.setParams(device, map).faultNo;
                // A faultNo of 0 means the camera took the value. Only then are the device and its
                // row updated, still on the worker thread.
                if (result == 0) {
                    if (isPassword())
                        device.password = value;
                    else
                        device.ssid = value;
                    SdkContext.getInstance().devMgr.deviceDao.update(device);
                }
                return result;
            }

            @Override
            protected void onPostExecute(Integer result) {
                // The result toast runs on the UI thread after the background step.
                ToastHelper.show(result == 0 ? R.string.dc_settings_saved : R.string.comm_msg_save_failed);
            }
        });
    }
}
