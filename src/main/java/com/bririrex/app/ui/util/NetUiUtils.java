/*
 * Answers whether the phone can reach the internet and lets the user set the router Wi-Fi a camera
 * joins. isInternetAvailable reads the SDK's shared Wi-Fi manager at each call. showRouterSetting
 * builds a two-field form in code and shows it in a dialog. On confirm it sends both values to the
 * device manager off the main thread, then reports on the main thread through a toast and the
 * ResultListener. It builds views and shows a dialog, so it has to be called on the main thread.
 */
package com.bririrex.app.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.device.model.ParamMap;
import com.bririrex.app.sdk.utils.SystemUtils;
import com.bririrex.app.sdk.wifi.WifiNetworkManager;
import com.bririrex.app.ui.widget.dialog.ResultListener;
import com.cam.jac_app.R;

/**
 * The network parts of the dash-cam screens: whether the phone can reach the internet now, and
 * the camera's router setting (the Wi-Fi the camera joins to upload).
 */
public class NetUiUtils {

    /** The phone has mobile data, or a Wi-Fi that is not a camera's. */
    public static boolean isInternetAvailable() {
        // A connected Wi-Fi counts only when isDeviceWifiConnected is false, while mobile data
        // counts on its own. So a phone on the camera's Wi-Fi with mobile data on still gets true.
        WifiNetworkManager wifi = SdkContext.getInstance().networkMgr.wifiMgr;
        return wifi.isMobileNetworkConnected() || (wifi.isWifiConnected() && !wifi.isDeviceWifiConnected());
    }

    /**
     * Asks for the router's SSID and password and sends them to the camera; the listener gets the
     * device and whether the camera took them.
     */
    public static void showRouterSetting(final Activity activity, final CameraDevice device,
                                         final ResultListener listener, boolean cancelable) {
        // A vertical layout holds the SSID field above a password field whose input type masks
        // what is typed.
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText ssid = new EditText(activity);
        ssid.setHint(R.string.dc_settings_hint_router_ssid);
        final EditText password = new EditText(activity);
        password.setHint(R.string.dc_settings_hint_router_password);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        form.addView(ssid);
        form.addView(password);
        // The cancel button has no click listener, so cancelling never reaches the ResultListener;
        // only confirm does.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dc_settings_label_router)
                .setView(form)
                .setCancelable(cancelable)
                .setNegativeButton(R.string.dc_settings_cancel, null)
                .setPositiveButton(R.string.dc_settings_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final ParamMap map = new ParamMap();
                        // The SSID is trimmed of surrounding spaces, but the password goes to the
                        // camera exactly as typed, leading and trailing spaces included.
                        map.stringParams.put("router_ssid", ssid.getText().toString().trim());
                        map.stringParams.put("router_password", password.getText().toString());
                        // setParams runs in doInBackground, off the main thread. A faultNo of 0
                        // counts as success and any other value as failure.
                        SystemUtils.asyncTaskExec(new AsyncTask<Object, Void, Integer>() {
                            @Override
                            protected Integer doInBackground(Object... params) {
                                return SdkContext.getInstance().devMgr.setParams(device, map).faultNo;
                            }

                            @Override
                            protected void onPostExecute(Integer result) {
                                // Both outcomes reach the listener, with the device as the result
                                // object; the boolean the listener returns is ignored.
                                ToastHelper.show(result == 0 ? R.string.dc_settings_saved : R.string.comm_msg_save_failed);
                                listener.onResult(device, result == 0);
                            }
                        });
                    }
                })
                .show();
    }
}
