/*
 * Shows and edits the settings of one connected camera device. onCreate looks the device up from
 * the intent's uuid and bssid, and loadDeviceParams queries its parameters in the background into
 * the shared DeviceParams object, which refreshUi then paints into switches, spinners and labels.
 * Each user change goes to the device off the UI thread through applyParam, setDeviceParam or its
 * own AsyncTask; the cached parameter changes only on fault number 0, and several failures flip
 * the tapped switch back. Sub-pages open as fragments in a panel that covers the list, and
 * handleBack decides whether to pop a fragment, return from a sub-device to the main device, or
 * finish. Device-manager registrations made in onCreate are removed in onDestroy, and a reported
 * disconnect finishes the screen unless ignoreDisconnect is set during a Wi-Fi switch.
 */
package com.bririrex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cam.jac_app.R;
import com.bririrex.app.VApplication;
import com.bririrex.app.sdk.GlobalConfig;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.DeviceObserver;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.device.model.DeviceParams;
import com.bririrex.app.sdk.bz.device.model.ParamMap;
import com.bririrex.app.sdk.bz.device.model.StorageInfo;
import com.bririrex.app.sdk.bz.device.connect.DeviceManager;
import com.bririrex.app.sdk.bz.device.util.DeviceCapabilities;
import com.bririrex.app.sdk.bz.download.manager.DownloadManager;
import com.bririrex.app.sdk.bz.network.ConnectCallback;
import com.bririrex.app.sdk.bz.netmgr.NetConfig;
import com.bririrex.app.sdk.bz.network.wifi.WifiConnector;
import com.bririrex.app.sdk.bz.register.service.RegisterVerManager;
import com.bririrex.app.sdk.bz.storage.StorageManager;
import com.bririrex.app.sdk.bz.usermgr.model.account.User;
import com.bririrex.app.sdk.bz.vod.model.DevUserAuthorityModel;
import com.bririrex.app.sdk.bz.vod.model.LocalSaveUserOptBean;
import com.bririrex.app.sdk.bz.vod.service.DevAuthorityService;
import com.bririrex.app.sdk.bz.vod.service.RemotePlayCall;
import com.bririrex.app.sdk.callback.ResultCallback;
import com.bririrex.app.sdk.cmd.CmdSender;
import com.bririrex.app.sdk.cmd.DevCmd;
import com.bririrex.app.sdk.common.DeviceUtils;
import com.bririrex.app.sdk.constant.VerConstant;
import com.bririrex.app.sdk.handler.WeakHandler;
import com.bririrex.app.sdk.msg.MsgObserver;
import com.bririrex.app.sdk.prefs.PreferenceStore;
import com.bririrex.app.sdk.transport.msg.JsonRspMsg;
import com.bririrex.app.sdk.transport.msg.RspMsg;
import com.bririrex.app.sdk.utils.FileUtils;
import com.bririrex.app.sdk.utils.JsonUtils;
import com.bririrex.app.sdk.utils.StringUtils;
import com.bririrex.app.sdk.utils.SystemUtils;
import com.bririrex.app.sdk.utils.TimeUtils;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.VRunnable;
import com.bririrex.app.sdk.utils.VThreadPool;
import com.bririrex.app.sdk.utils.VThreadUtil;
import com.bririrex.app.sdk.utils.VTimer;
import com.bririrex.app.sdk.utils.bean.VTask;
import com.bririrex.app.sdk.utils.iovudp.IOVWifiUtils;
import com.bririrex.app.ui.fragment.AbsFragment;
import com.bririrex.app.ui.fragment.SettingDeviceAccountFragment;
import com.bririrex.app.ui.fragment.SettingDeviceAdvancedFragment;
import com.bririrex.app.ui.fragment.SettingDeviceParamsFragment;
import com.bririrex.app.ui.service.ShakeHandsService;
import com.bririrex.app.ui.util.FetchVideoUtils;
import com.bririrex.app.ui.util.NetUiUtils;
import com.bririrex.app.ui.util.ToastHelper;
import com.bririrex.app.ui.util.obd.ObdWifiInfo;
import com.bririrex.app.ui.widget.VoiceSeekBar;
import com.bririrex.app.ui.widget.dialog.ConfirmDialog;
import com.bririrex.app.ui.widget.dialog.DialogHelper;
import com.bririrex.app.ui.widget.dialog.LoadingDialog;
import com.bririrex.app.ui.widget.dialog.ObdProgressDialog;
import com.bririrex.app.ui.widget.dialog.ResultListener;
import com.bririrex.app.ui.widget.dialog.StorageWaitDialog;
import com.bririrex.app.ui.widget.dialog.ToastDialog;
import com.bririrex.app.ui.widget.switcher.Switch;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shown device and its params and storage are mutable fields. Switching to a sub-device and
 * back only reassigns them and reruns refreshViewsForDevice and loadDeviceParams, and every
 * listener reads whichever device is current at call time.
 */
public class DeviceSettingActivity extends DeviceAssociationActivity implements DeviceObserver, MsgObserver {
    private static final String TAG = "DeviceSettingActivity";

    private ActionBar actionBar = null;
    private ViewGroup fragmentArea;
    private View tableList;
    /**
     * Set by showFragment and cleared by refreshUi. While it is true, further showFragment calls
     * are ignored, so a quick double tap cannot push two fragments onto the panel.
     */
    private boolean fragmentShowing = false;
    /**
     * Set by switchToSubDevice. With the fragment panel closed, handleBack reads it to return to
     * the main device instead of finishing, provided the sub-device's parent is still connected.
     */
    private boolean subDeviceSelected = false;

    /**
     * Built once in bindClickListeners and shared by most rows and switches, which are told apart
     * by view id inside the listener.
     */
    protected View.OnClickListener clickListener;
    /**
     * The fragment chosen by the last click. handleBack asks it through interceptBack whether it
     * consumes a back press, and clears it when the panel closes back to the list.
     */
    private AbsFragment currentFragment;
    private TextView deviceNameText;
    private Switch defaultUserSwitch;
    private TextView voiceDescText;
    private Switch micSwitch;
    private Switch autoRecSwitch;
    private TextView recSizeDescText;
    private TextView graphicDescText;
    private TextView videoModeDescText;
    private Switch bootSoundSwitch;
    private Switch videoOsdSwitch;
    private Switch fetchVideoSwitch;
    private TextView fetchVideoText;
    private ImageView storageWarnImg;
    private RelativeLayout associationCameraLayout;
    private TextView associationCameraText;
    private RelativeLayout currentFrontCameraLayout;
    private TextView currentFrontCameraText;
    private RelativeLayout releaseAssociationLayout;
    private RelativeLayout flowStatisticsLayout;
    private TextView spareFlowText;
    private Switch edogSwitch;
    private Switch iovBindSwitch;
    private RelativeLayout authorityLayout;
    private Button authorityStatusBtn;
    private TextView otherUserAuthorityText;
    private Switch autoDownloadSwitch;
    /**
     * Kept so that formatStorageConfirm can refuse to open a second confirmation while one is
     * showing. Both dialog buttons dismiss it and set this field to null.
     */
    private ConfirmDialog formatConfirmDialog;

    private StorageWaitDialog storageWaitDialog;
    /**
     * Tick counter raised by the format timer every 400 ms and read by uiHandler as the wait
     * dialog's progress. dismissStorageWait resets it to 0, so each new wait dialog starts
     * counting from zero.
     */
    private int formatSeconds = 0;
    /**
     * Progress and result dialog for the box Wi-Fi switch. It is created on the first switch and
     * reused for later ones.
     */
    private ObdProgressDialog obdDialog;
    /**
     * Confirmation shown before a box Wi-Fi switch. It is held in a field so that a new tap can
     * dismiss the previous dialog first.
     */
    private ConfirmDialog obdTipDialog;
    /**
     * Non-null only while a format wait is running. stopFormatTimer cancels it and sets it to
     * null, and startFormatTimer always stops the old one before creating a new one.
     */
    private VTimer formatTimer;

    private TextView deleteDeviceText;
    private TextView deviceVersionText;
    private TextView sdContentText;
    private Spinner gsensorSpinner;

    private View gsensorLayout;
    private Switch parkingSwitch;
    private View parkingLayout;
    private Spinner parkingPowerSpinner;
    private LinearLayout parkingPowerLayout;
    private Spinner powerGuardSpinner;
    private View powerGuardLayout;
    private Spinner parkingVideoSpinner;
    private View parkingVideoLayout;
    private View upDeviceVersionView;
    private VoiceSeekBar voiceSeekBar;
    private View h265Layout;
    private Switch h265Switch;

    /**
     * deviceParams and storageState alias device.deviceParams and device.storage. onCreate,
     * switchToSubDevice and handleBack reassign all three together whenever they change device, so
     * readers of the aliases always see the shown device.
     */
    private CameraDevice device;
    private DeviceParams deviceParams;
    private StorageInfo storageState;
    private DeviceManager deviceMgr;
    /**
     * Assigned in onCreate from the same SdkContext authority service that updateAuthorityButton
     * and removeDevicesFromUser reach directly.
     */
    private DevAuthorityService userAuthorityMgr;
    private View rootView;
    /**
     * Set to this in onCreate and used where dialogs and intents need a Context.
     */
    private Context context;


    /**
     * Resets the tick count before dismissing, so the next format's wait dialog shows progress
     * from zero.
     */
    private void dismissStorageWait() {
        formatSeconds = 0;
        if (storageWaitDialog != null)
            storageWaitDialog.dismiss();
    }

    /**
     * Maps an authority status to the button look. Status 0 offers to authorise the current user.
     * Status 1 shows the authorisation as done, in grey. Status 2 offers to authorise again and
     * names the other user who holds the device. Any other value leaves the button and tip
     * unchanged.
     */
    private void updateAuthorityButton(int authStatus){
        if(authStatus == 0){
            authorityStatusBtn.setText(getString(R.string.g4_dev_authority_cur_user));
            authorityStatusBtn.setBackgroundResource(R.drawable.comm_white_f9f9f9_rectangle);
            authorityStatusBtn.setTextColor(getResources().getColor(R.color.comm_theme_color));
            otherUserAuthorityText.setVisibility(View.GONE);
        }else if(authStatus == 1){
            authorityStatusBtn.setText(getString(R.string.g4_dev_has_authority_cur_user));
            authorityStatusBtn.setBackgroundResource(R.drawable.comm_grey_dddddd_rectangle);
            authorityStatusBtn.setTextColor(getResources().getColor(R.color.gray_c4c4c4));
            otherUserAuthorityText.setVisibility(View.GONE);
        }else if(authStatus == 2){
            authorityStatusBtn.setText(getString(R.string.g4_dev_authority_again));
            authorityStatusBtn.setBackgroundResource(R.drawable.comm_white_f9f9f9_rectangle);
            authorityStatusBtn.setTextColor(getResources().getColor(R.color.comm_theme_color));

            // Only status 2 needs the holder's name, because only that state shows the tip naming
            // another user.
            String userName = SdkContext.getInstance().authorityService.getAuthorityUserName(device);
            otherUserAuthorityText.setVisibility(View.VISIBLE);
            otherUserAuthorityText.setText(getString(R.string.g4_dev_cur_dev_authority_other_user_tip, userName));
        }

    }

    // settingId：14 停车模式开关，15 电源守护，16 停车电源，17 停车录像，18 H265编码
    private void applyParam(final int settingId, final ParamMap params) {
        // Sends the map on a background AsyncTask and receives the fault number back on the UI
        // thread. The settingId only decides which cached field is updated on success, and which
        // switch is restored on failure.
        SystemUtils.asyncTaskExec(new AsyncTask<Object, Void, Integer>() {

            @Override
            protected Integer doInBackground(Object... args) {
                return deviceMgr.setParams(device, params).faultNo;
            }

            @Override
            protected void onPostExecute(Integer result) {
                // On success the cache is copied from the control's current state, not from
                // params. For example, with settingId 17 and parking video position 1,
                // mapSpinnerToParkingMode stores parkingMode 1; position 0 stores 2. H265 on
                // stores videoCodec 1 and off stores 2, the same codes loadDeviceParams uses for
                // "h265" and "h264".
                if (result == 0) {
                    if (settingId == 16) {
                        deviceParams.parkingPower = parkingPowerSpinner.getSelectedItemPosition();
                    } else if (settingId == 17) {
                        deviceParams.parkingMode = mapSpinnerToParkingMode(parkingVideoSpinner.getSelectedItemPosition());
                    } else if (settingId == 14) {
                        deviceParams.parkingMode = parkingSwitch.isChecked() ? 1 : 2;
                    } else if (settingId == 15) {
                        deviceParams.powerGuardValue = powerGuardSpinner.getSelectedItemPosition();
                    } else if (settingId == 18) {
                        deviceParams.videoCodec = h265Switch.isChecked() ? 1 : 2;
                    }
                } else {
                    // On failure only the switch-backed settings 18 and 14 are flipped back. The
                    // spinner settings 15, 16 and 17 keep their new selection while the cache
                    // keeps the previous value.
                    ToastHelper.showLong(R.string.comm_msg_save_failed);
                    if (settingId == 18) {
                        h265Switch.setChecked(!h265Switch.isChecked());
                    } else if (settingId == 14) {
                        parkingSwitch.setChecked(!parkingSwitch.isChecked());
                    }
                }
            }
        });
    }

    /**
     * Sends one setting and, on fault number 0, mirrors it into device state by type. The types
     * are 1 default user, 2 auto record, 3 mic, 4 fetch-video event times, 5 e-dog, 6 boot sound,
     * 7 OSD and 8 g-sensor. When params is null, a one-entry string map is built from key and
     * value. On failure the given switch, if any, is flipped back to undo the tap, and a
     * save-failed toast is shown.
     */
    private void setDeviceParam(final int type, final Switch switchBtn, final ParamMap params,final String key, final String value) {
        new VTask() {
            @Override
            protected Object doBackground(Object in) {
                RspMsg rsp = null;
                // connectMode 0 sends through setParams for every type. Any other mode can only
                // apply type 2, through setAutoRecord; every other type leaves rsp null, which
                // becomes -1 and is handled as a failure in doPost.
                if (device.connectMode == 0) {
                    if(params == null){
                        ParamMap map = new ParamMap();
                        map.stringParams.put(key, value);
                        rsp = deviceMgr.setParams(device, map);
                    }else {
                        rsp = deviceMgr.setParams(device, params);
                    }
                    return rsp.faultNo;
                } else if(type == 2){
                    rsp = deviceMgr.setAutoRecord(device, value);
                }
                return rsp == null ? -1 : rsp.faultNo;
            }

            @Override
            protected void doPost(Object obj) {
                int result = (Integer) obj;
                if (result == 0) {
                    switch (type) {
                        case 1:
                            // The string "null" marks the absence of a default user. The phone id
                            // is stored only while the switch is on, and the value is then saved
                            // by bssid and announced through the device manager.
                            device.defaultUser = "null";
                            if (defaultUserSwitch.isChecked())
                                device.defaultUser = phoneMgr.getPhoneId();
                            deviceMgr.deviceDao.updateDefaultUser(device.defaultUser, device.bssid);
                            deviceMgr.notifyMessage(262401, device);
                            break;
                        case 2:
                            // Auto record, mic, fetch video and e-dog read their state from
                            // switchBtn. Boot sound, OSD and g-sensor read their dedicated views,
                            // because their callers pass the same switch or, for the g-sensor,
                            // null.
                            deviceParams.autoRecord = switchBtn.isChecked();
                            break;
                        case 6:
                            deviceParams.startSoundSwitch = bootSoundSwitch.isChecked() ? 1 : 2;
                            break;
                        case 5:
                            deviceParams.edogStatus = switchBtn.isChecked() ? 1 : 2;
                            break;
                        case 3:
                            deviceParams.micSwitch = switchBtn.isChecked();
                            break;
                        case 4:
                            // Fetch video counts as on only when both event times are 5, the same
                            // test refreshUi uses to check the switch; off writes 0 to both.
                            deviceParams.eventBeforeTime = switchBtn.isChecked() ? 5 : 0;
                            deviceParams.eventAfterTime = switchBtn.isChecked() ? 5 : 0;
                            break;
                        case 7:
                            deviceParams.osdSwitch = videoOsdSwitch.isChecked() ? 1 : 2;
                            break;
                        case 8:
                            deviceParams.gsensorMode = gsensorSpinner.getSelectedItemPosition();
                            break;
                        default:
                            break;
                    }
                } else {
                    // Once the activity is finishing, the failure path does nothing, so no toast
                    // or switch change happens on a closing screen.
                    if (isFinishing())
                        return;
                    // The g-sensor spinner path passes no switch, so a failure there only shows
                    // the toast.
                    if (switchBtn != null)
                        switchBtn.setChecked(!switchBtn.isChecked());
                    ToastHelper.showLong(R.string.comm_msg_save_failed);
                }
            }
        };
    }


    /**
     * Removes the deleted devices from the logged-in user's account. With internet it unbinds them
     * at once. On the camera's own Wi-Fi it first runs an internet check. In offline mode it saves
     * one local user operation per device, with 0 and false. Nothing happens when no user is
     * logged in or when none of these three cases applies. It is called from a pool thread in
     * unbindCamera.
     */
    private void deleteRemoteDev(CameraDevice device, final Set<CameraDevice> deviceList) {
        VLog.d(TAG, "deleteRemoteDev");
        final User user = SdkContext.getInstance().userMgr.getUser();
        if (user == null || !user.isLogon)
            return;
        if (NetUiUtils.isInternetAvailable()) {
            removeDevicesFromUser(deviceList);
            return;
        }

        if (SdkContext.getInstance().networkMgr.wifiMgr.isCameraWifiConnected(device)) {
            // While the phone is on the camera's Wi-Fi it may have no internet, so the check
            // decides. Unbinding is started from onPreConn when it reports true, and from
            // onConnectResult when the result is true.
            netMgr.checkInternetConnected(new ConnectCallback() {
                @Override
                public void onException(int exceptionCode) {
                }

                @Override
                public boolean onConnecting() {
                    return false;
                }

                @Override
                public void onConnectResult(boolean result, boolean isCancelAble) {
                    // A failed connection closes the toast dialogs and shows a network failure
                    // message; the devices stay bound to the account.
                    if (!result) {
                        ToastDialog.dismissAll();
                        ToastHelper.showLong(R.string.comm_msg_net_connected_fail);
                        return;
                    } else {
                        LoadingDialog.dismissLoading();
                    }
                    removeDevicesFromUser(deviceList);
                }

                @Override
                public boolean onPreConn(boolean result, boolean isCancelAble) {
                    String tip = getString(R.string.comm_con_wait_internet_switch);
                    // A true pre-connection result lets the unbind run straight away. Otherwise
                    // the loading dialog is replaced by a wait-for-internet tip shown for 30 units
                    // of ToastDialog.showFor.
                    if (result) {
                        removeDevicesFromUser(deviceList);
                    } else {
                        LoadingDialog.dismissLoading();
                        ToastDialog.create(DeviceSettingActivity.this, tip).showFor(30);
                    }
                    return result;
                }
            });
        } else if (SdkContext.getInstance().networkMgr.wifiMgr.isOfflineMode()) {
            // Offline, each device's uuid is queued with the user's server id, so the unbind can
            // be saved as a local user operation instead of a remote call.
            for (CameraDevice dev : deviceList) {
                String onlyid = dev.uuid;
                LocalSaveUserOptBean saveBean = new LocalSaveUserOptBean(user.serverUserId, onlyid, 0, false);
                SdkContext.getInstance().authorityService.saveUserOpt(saveBean);
            }
        }
    }

    /**
     * 处理电子狗开关
     *
     * @param eDogSwitch 电子狗开关
     */
    private void handleEdogSwitch(Switch eDogSwitch) {
        // loadDeviceParams maps edog_switch as "na"→0, "on"→1, "off"→2, "on_no_data"→3 and
        // "off_no_data"→4. Statuses 1 and 2 send the switch's new state directly. Statuses 3 and 4
        // send nothing here and only prompt for an update when the switch is being turned on.
        // Status 0 does nothing.
        boolean isEdogStatusHandle = deviceParams.edogStatus == 1 || deviceParams.edogStatus == 2;
        VLog.v(TAG, " devParams.edogStatus = " + deviceParams.edogStatus);
        if (isEdogStatusHandle) {
            setDeviceParam(5, edogSwitch, null, "edog_switch", edogSwitch.isChecked() ? "on" : "off");
        } else {
            // For a no-data status, turning the switch off sends nothing and leaves the switch in
            // its new position.
            boolean isEdogStatusUpdateTip = deviceParams.edogStatus == 4 || deviceParams.edogStatus == 3;
            if (isEdogStatusUpdateTip && eDogSwitch.isChecked()) {
                showEdogUpdateDialog();
            }
        }
    }

    /**
     * Issues one unbind call per device, each with a single-element uuid array.
     */
    private void removeDevicesFromUser(Set<CameraDevice> deleteDeviceList) {
        for (CameraDevice dev : deleteDeviceList) {
            String uuid = dev.uuid;
            SdkContext.getInstance().authorityService.unbindDevices(new String[]{uuid});
        }
    }

    /**
     * The three double-camera rows always appear and disappear together. GONE removes them from
     * the layout rather than only hiding them.
     */
    private void setLayoutsVisible(boolean visible) {
        int value = View.VISIBLE;
        if (!visible) {
            value = View.GONE;
        }
        associationCameraLayout.setVisibility(value);
        currentFrontCameraLayout.setVisibility(value);
        releaseAssociationLayout.setVisibility(value);
    }

    /**
     * Maps a parking video spinner position to the device string. Position 1 gives "on"; position
     * 0 and any other value give "off". This is the inverse of parkingVideoIndex.
     */
    private String toOnOff(int value) {
        String json = "off";
        switch (value) {
            case 0:
                json = "off";
                break;
            case 1:
                json = "on";
                break;
            default:
                break;
        }
        return json;
    }

    /**
     * isForAll is true only for the action bar home button, which skips the fragment's
     * interceptBack veto; the back key and a left swipe pass false. With the panel open, it pops
     * while the back stack has more than one entry, otherwise it animates back to the list. With
     * the panel closed, a selected sub-device with a connected parent returns to the main device,
     * and every other case finishes. Any exception also finishes.
     */
    private void handleBack(final boolean isForAll) {
        try {
            if (fragmentArea.getVisibility() == View.VISIBLE) {
                // refreshUi runs first so the list shows changes made inside the fragment, and so
                // fragmentShowing is cleared before the user can tap another row.
                refreshUi();
                FragmentManager fm = getSupportFragmentManager();
                int count = fm.getBackStackEntryCount();
                if (currentFragment != null) {
                    // A fragment that consumes the back press keeps the panel as it is. Only the
                    // home button overrides this.
                    if (!isForAll && currentFragment.interceptBack()) {
                        return;
                    }
                }
                // More than one back stack entry means a nested fragment. Popping one entry
                // returns to the previous fragment and keeps the panel open.
                if (count > 1) {
                    fm.popBackStack();
                    return;
                }

                currentFragment = null;

                // The list slides back in with the close-enter animation, and the panel leaves
                // with the close-exit animation. The exit animation's listener is given the
                // fragment manager and the panel.
                tableList.setAnimation(AnimationUtils.loadAnimation(this, getCloseEnter()));
                tableList.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this, getCloseExit());
                animation.setAnimationListener(new AbsFragment.HideAnimationListener(fm, fragmentArea));
                fragmentArea.setAnimation(animation);
                int title = R.string.activity_title_setting_device;
                actionBar.setTitle(getString(title));
                setTitleCenter(actionBar, getString(title));
                // When the screen was opened from the camera view, closing the panel falls through
                // to finish, so the user goes straight back there. Otherwise the activity stays on
                // the settings list.
                boolean isFromCamera = getIntent().getBooleanExtra("key_is_from_camera", false);
                if (!isFromCamera) {
                    return;
                }
            } else if (device.isSubDevice() && device.getParentDev().connected) {
                if (subDeviceSelected) {
                    VLog.d(TAG, "device.getParentDev().isConnected:" + device.getParentDev().connected);
                    device = deviceMgr.getMainDevice();
                    deviceParams = device.deviceParams;
                    storageState = device.storage;
                    refreshViewsForDevice();
                    loadDeviceParams();
                    return;
                }
            }
            finish();
        } catch (Exception e) {
            VLog.e(TAG, e);
            finish();
        }
    }

    /**
     * Spinner position 1 gives parkingMode 1, and any other position gives 2. These match the
     * "on"→1 and "off"→2 codes in loadDeviceParams and the string toOnOff sends for the same
     * position.
     */
    private int mapSpinnerToParkingMode(int currentIndex) {
        int value = 2;
        switch (currentIndex) {
            case 1:
                value = 1;
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Inverse of mapSpinnerToParkingMode: parkingMode 1 selects position 1, and 0 or 2 select
     * position 0. It preselects the spinner and lets the spinner listener skip a position equal to
     * the cached mode.
     */
    private int parkingVideoIndex() {
        if (deviceParams.parkingMode == 1)
            return 1;
        return 0;
    }

    /**
     * When the intent carries key_setting_h265, the advanced fragment opens at the end of
     * onCreate's setup without a tap.
     */
    private void showH265Settings() {
        boolean startH265 = getIntent().getBooleanExtra("key_setting_h265", false);
        if (startH265) {
            currentFragment = new SettingDeviceAdvancedFragment();
            currentFragment.setDevice(device);
            showFragment(currentFragment);
        }
    }

    /**
     * parkingMode above 0 means the device reported the parking switch. parkingPower and
     * powerGuardValue below 0 mean not reported: -1 is the default from loadDeviceParams, and "na"
     * gives -1 for power guard. When parking power is reported and the mode is known, the video
     * spinner replaces the switch row. For example, parkingMode 2 with parkingPower 1 hides the
     * switch, sets the video spinner to 0 and the power spinner to 1.
     */
    private void refreshParkingViews() {
        VLog.v(TAG, " devParams.parkingMode:" + deviceParams.parkingMode);
        VLog.v(TAG, " devParams.parkingPower:" + deviceParams.parkingPower);
        VLog.v(TAG, " devParams.powerGuardValue:" + deviceParams.powerGuardValue);
        if (deviceParams.parkingMode > 0) {
            parkingLayout.setVisibility(View.VISIBLE);
            parkingSwitch.setChecked(deviceParams.parkingMode == 1 ? true : false);
        } else {
            parkingLayout.setVisibility(View.GONE);
        }
        if (deviceParams.parkingPower < 0) {
            parkingPowerLayout.setVisibility(View.GONE);
            parkingVideoLayout.setVisibility(View.GONE);
        } else {
            if (deviceParams.parkingMode > 0) {
                parkingLayout.setVisibility(View.GONE);
                parkingVideoLayout.setVisibility(View.VISIBLE);
                parkingVideoSpinner.setSelection(parkingVideoIndex());
            } else {
                parkingVideoLayout.setVisibility(View.GONE);
            }
            parkingPowerLayout.setVisibility(View.VISIBLE);
            // Selections are set from the same cached values the spinner listeners compare
            // against. A programmatic selection therefore matches the cache and is not sent back
            // to the device.
            parkingPowerSpinner.setSelection(deviceParams.parkingPower);
        }
        if (deviceParams.powerGuardValue < 0) {
            powerGuardLayout.setVisibility(View.GONE);
        } else {
            powerGuardLayout.setVisibility(View.VISIBLE);
            powerGuardSpinner.setSelection(deviceParams.powerGuardValue);
        }
    }

    /**
     * ifcan_set_eventTime equal to 1 shows the row that opens the fetch-video params fragment
     * (choice 5) instead of the plain on/off switch row. Any other value, including a missing key
     * read as 0, shows the switch row.
     */
    private void refreshFetchVideoLayout() {
        if (device.deviceParams.ifcanEventTime == 1) {
            findViewById(R.id.setting_img_fetch_video_layout).setVisibility(View.GONE);
            findViewById(R.id.setting_img_fetch_video_layout_2).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.setting_img_fetch_video_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_img_fetch_video_layout_2).setVisibility(View.GONE);
        }
    }

    /**
     * Sends the switch's current state. applyParam id 14 caches parkingMode 1 or 2 on success and
     * flips the switch back on failure.
     */
    private void applyParkingMode() {
        ParamMap params = new ParamMap();
        params.stringParams.put("parking_mode_switch", parkingSwitch.isChecked() ? "on" : "off");
        applyParam(14, params);
    }

    /**
     * When the device cannot switch codecs, the switch is flipped back and nothing is sent.
     * Otherwise the request is made; applyParam keeps the new codec once the device takes it.
     */
    private void applyH265Codec() {
        boolean canSwitch = DeviceUtils.canSwitchFrequency(device);
        if (!canSwitch) {
            ToastHelper.show(R.string.not_switch_frequency);
            h265Switch.setChecked(!h265Switch.isChecked());
            return;
        }
        // The switch time is saved before the request only when DeviceUtils says it is needed. It
        // stays saved even if the device then rejects the codec.
        if (DeviceUtils.isNeedRecordSwitchTime(device)) {
            DeviceUtils.saveSwitchTime(System.currentTimeMillis());
        }
        ParamMap params = new ParamMap();
        // A checked switch sends "h265" and an unchecked one "h264". On success applyParam caches
        // videoCodec 1 or 2.
        params.stringParams.put("video_codec", h265Switch.isChecked() ? "h265" : "h264");
        applyParam(18, params);
    }

    /**
     * The tap has already toggled the switch, so its state is the requested one. Checked asks to
     * reach the recorder through the box Wi-Fi, and unchecked asks to go back to the recorder's
     * own Wi-Fi. Each direction gets its own tip and button labels. Confirm runs doIovBindSwitch,
     * and cancel flips the switch back to its previous state.
     */
    private void showIovBindDialog() {
        // Any earlier tip is dismissed, so repeated taps leave only one dialog on screen.
        if (obdTipDialog != null && obdTipDialog.isShowing()) {
            obdTipDialog.dismiss();
        }
        String openIovBindTip = "1.开启连接后，APP可通过智能盒WiFi连接记录仪，请确保智能盒WiFi可正常使用；\n" +
                "2.记录仪本身WiFi将会切断，APP将不能再通过记录仪WiFi直接连接，如果要恢复直接连接，可断开此连接或通过RESET复位记录仪；是否开启？";
        String obdRight = "暂不开启";
        String obdLeft = "确认开启";
        if (!iovBindSwitch.isChecked()) {
            openIovBindTip = "关闭连接后，记录仪与智能盒WiFi将断开连接，APP可直接连接记录仪WiFi，进行连接，是否关闭？";
            obdRight = "暂不关闭";
            obdLeft = "确认关闭";
        }
        obdTipDialog = new ConfirmDialog(this, openIovBindTip, 1, iovBindSwitch.isChecked());
        obdTipDialog.setTitleText("温馨提示");
        obdTipDialog.setConfirmText(obdLeft);
        obdTipDialog.setCancelText(obdRight);
        obdTipDialog.setCancelTextColor(R.color.comm_text_color_black);
        // The confirm listener dismisses the tip before starting the switch, so the progress
        // dialog is the only one visible during the switch.
        obdTipDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                obdTipDialog.dismiss();
                doIovBindSwitch();
            }
        });
        obdTipDialog.setOnCancelCallback(new ResultCallback() {

            @Override
            public Object onResult(Object paramObject) {
                iovBindSwitch.setChecked(!iovBindSwitch.isChecked());
                return null;
            }
        });
        obdTipDialog.show();
    }

    /**
     * Runs the Wi-Fi switch in the background. Unbinding sends DEV_GET_BANMAUNBIND and puts the
     * device back on its default IP. Binding first scans for the OBD SSID, then sends
     * DEV_GET_BANMASYNC with the box credentials and stores them as the device's third-party
     * Wi-Fi. Both paths then reconnect through waitForIovConnection. Shake-hands checks are off
     * and disconnects are ignored during the switch; success turns both back on.
     */
    private void doIovBindSwitch() {
        // The progress dialog is created once and reused, and one still showing from an earlier
        // switch is dismissed first.
        if (obdDialog == null) {
            obdDialog = new ObdProgressDialog(DeviceSettingActivity.this);
        }
        if (obdDialog != null && obdDialog.isShowing()) {
            obdDialog.dismiss();
        }
        if (iovBindSwitch.isChecked()) {
            RemotePlayCall.getInstance().actionEventCallBack(32, null);
            VLog.v(TAG, "obd:" + ObdWifiInfo.obdWifiSsid);
            // A bind cannot start without a stored OBD SSID or password. The dialog shows the
            // reason at once, with no confirm button, and the switch is unchecked again before
            // anything is sent.
            if (StringUtils.isEmpty(ObdWifiInfo.obdWifiSsid)) {
                obdDialog.setMessageRes(R.string.obd_set_info_empty);
                obdDialog.setConfirmVisible(false);
                obdDialog.showProgress();
                obdDialog.showResult();
                iovBindSwitch.setChecked(false);
                return;
            }
            if (StringUtils.isEmpty(ObdWifiInfo.obdWifiPassword)) {
                obdDialog.setMessage("OBD 密码缺失");
                obdDialog.setConfirmVisible(false);
                obdDialog.showProgress();
                obdDialog.showResult();
                iovBindSwitch.setChecked(false);
                return;
            }
        } else {
            RemotePlayCall.getInstance().actionEventCallBack(64, null);
        }
        // 返回值：0 成功，-101 切换失败，-102 连接记录仪WiFi失败，-103/-104 连接智能盒WiFi失败，-105 找不到智能盒WiFi
        SystemUtils.asyncTaskExec(new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                if (!iovBindSwitch.isChecked()) {
                    // Shake-hands is disabled and switching and ignoreDisconnect are set before
                    // the command. The switch is expected to break the current link, and
                    // onDeviceDisconnected returns early while ignoreDisconnect is true.
                    ShakeHandsService.setShakeEnable(false);
                    device.switching = true;
                    deviceMgr.ignoreDisconnect = true;
                    RspMsg rsp =
                            CmdSender.sendCmd(device, DevCmd.DEV_GET_BANMAUNBIND, null);
                    // A non-zero fault number aborts with -101 before any local device fields
                    // change.
                    if (rsp.faultNo != 0) {
                        return -101;
                    }
                    // swap only runs when the device is not already direct-connected, that is,
                    // while it is still reached through the box.
                    if (!device.isDirectConnect()) {
                        IOVWifiUtils.swap(device);
                    }
                    // After unbinding, the recorder is reached directly again, so its address
                    // returns to CameraDevice.DEFAULT_IP and the third-party SSID and BSSID are
                    // cleared.
                    device.ipAddrStr = CameraDevice.DEFAULT_IP;
                    device.thirdSsid = null;
                    device.thirdBssid = null;
                } else {
                    // findObdWifi blocks for up to seven scan rounds. A miss returns -105 before
                    // the device is told anything, and before the shake-hands and disconnect flags
                    // are changed.
                    if (!findObdWifi()) {
                        return -105;
                    }
                    // The box SSID and password travel to the recorder inside the command's JSON
                    // extra. A JSONException only leads to a log line; the command is still sent.
                    JSONObject extra = new JSONObject();
                    try {
                        extra.put("ssid", ObdWifiInfo.obdWifiSsid);
                        extra.put("password", ObdWifiInfo.obdWifiPassword);
                        extra.put("verification", "1234");
                    } catch (JSONException e) {
                        VLog.e(TAG, e.toString());
                    }
                    ShakeHandsService.setShakeEnable(false);
                    device.switching = true;
                    deviceMgr.ignoreDisconnect = true;
                    RspMsg rsp =
                            CmdSender.sendCmd(device, DevCmd.DEV_GET_BANMASYNC, extra);
                    if (rsp.faultNo != 0) {
                        return -101;
                    }
                    // The box credentials and scanned BSSID are stored on the device before the
                    // wait, so the reconnect and the third-party Wi-Fi check see the new network.
                    device.thirdSsid = ObdWifiInfo.obdWifiSsid;
                    device.thirdPassword = ObdWifiInfo.obdWifiPassword;
                    device.thirdBssid = ObdWifiInfo.obdWifiBssid;
                    IOVWifiUtils.swap(device);
                }
                // 等待iov连接
                return waitForIovConnection();
            }

            @Override
            protected void onPostExecute(final Integer result) {
                super.onPostExecute(result);
                VLog.v(TAG, "switchSettingIOVBind : " + result + " ssid=" + device.ssid + " thirdDeviceSsid:" + device.thirdSsid);
                device.switching = false;
                if (result == 0) {
                    ShakeHandsService.setShakeEnable(true);
                    SdkContext.getInstance().devMgr.deviceDao.update(device);
                    SdkContext.getInstance().devMgr.handleConnected(device);
                    if (device.isDirectConnect()) {
                        PreferenceStore.put("connect_mode_tagint", 0);
                        iovBindSwitch.setChecked(false);
                        obdDialog.setConfirmVisible(true);
                        obdDialog.setMessageRes(R.string.obd_disconnected);
                    } else {
                        PreferenceStore.put("connect_mode_tagint", 1);
                        iovBindSwitch.setChecked(true);
                        obdDialog.setConfirmVisible(true);
                        obdDialog.setMessageRes(R.string.obd_connected);
                    }
                    obdDialog.showResult();
                    deviceMgr.ignoreDisconnect = false;
                } else {
                    // Failure replaces the progress dialog with a one-button dialog whose text is
                    // chosen from the -101 to -105 codes, and flips the switch back to its state
                    // before the tap.
                    obdDialog.dismiss();
                    String tip = "";
                    if (result == -101) {
                        tip = "切换失败，请确保APP是否连接上记录仪";
                    } else if (result == -102) {
                        tip = "连接记录仪WiFi失败，请返回到记录仪首页删除该记录仪，并重新添加设备";
                    } else if (result == -103
                            || result == -104) {
                        tip = "连接智能盒WiFi失败，请返回到记录仪首页删除该记录仪，并重新添加设备";
                    } else if (result == -105) {
                        tip = "搜索不到智能盒WiFi，请重试";
                    }
                    iovBindSwitch.setChecked(!iovBindSwitch.isChecked());
                    final ConfirmDialog dialog = new ConfirmDialog(
                            DeviceSettingActivity.this, tip, 1);
                    dialog.cancelable = true;
                    dialog.setConfirmText(getString(R.string.comm_btn_confirm1));
                    dialog.setCancelVisible(false);
                    dialog.setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShakeHandsService.setShakeEnable(true);
                            deviceMgr.ignoreDisconnect = true;
                            dialog.dismiss();
                            // Confirming the failure dialog restarts shake-hands. Only the Wi-Fi
                            // connection failures -102, -103 and -104 also ask the device manager
                            // to reconnect.
                            if (result == -102
                                    || result == -103
                                    || result == -104) {
                                deviceMgr.reconnect(device);
                            }
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (!iovBindSwitch.isChecked()) {
                    obdDialog.setMessageRes(R.string.obd_disconnecting);
                } else {
                    obdDialog.setMessageRes(R.string.obd_connecting);
                }
                obdDialog.setConfirmVisible(false);
                obdDialog.showProgress();
            }

        });
    }

    /**
     * Looks in the latest scan results for the stored OBD SSID and records its BSSID on the first
     * match. After each miss it starts a fresh scan and sleeps 3 s; after the 7th miss it returns
     * false, about 21 s in total. It must run off the UI thread because of the sleeps.
     */
    private boolean findObdWifi() {
        int timeout = 7;
        int count = 0;
        while (true) {
            List<WifiConnector.ScanItem> datas = netMgr.wifiConnector.getScanResults();
            VLog.v(TAG, "findObdBssid:" + datas);
            for (WifiConnector.ScanItem scanItem : datas) {
                if (scanItem.ssid.equals(ObdWifiInfo.obdWifiSsid)) {
                    ObdWifiInfo.obdWifiBssid = scanItem.bssid;
                    return true;
                }
            }
            count++;
            netMgr.wifiConnector.startScan();// 扫描一次附近wifi,以便wifi列表更新
            VThreadUtil.sleep(3000);
            if (count < timeout)
                continue;
            return false;
        }
    }

    /**
     * After a 2 s pause, connects to the device's SSID and waits up to 20 s. On timeout it waits 3
     * s, connects once more, and waits again, so the worst case before failing is about 2+20+3+20
     * = 45 s. Failure gives -102 when unbinding and -103 when binding, and marks the device
     * disconnected.
     */
    private int waitForIovConnection() {
        VThreadUtil.sleep(2000);
        String ssid = device.ssid;
        String password = device.password;
        WifiConnector connector = SdkContext.getInstance().networkMgr.wifiMgr.wifiConnector;
        connector.connectTo(ssid, password, 3);
        if (!connector.waitConnected(ssid, 20000, device.ipAddrStr)) {
            TimeUtils.sleep(3000);
            connector.connectTo(ssid, password, 3);
        }
        if (!connector.waitConnected(ssid, 20000, device.ipAddrStr)) {
            device.connected = false;
            if (!iovBindSwitch.isChecked())
                return -102;
            else
                return -103;
        }

        // 检测新的Wifi是不是真的连了
        if (!device.isDirectConnect()) {
            // When reached through the box, the third-party Wi-Fi query is tried at most twice. It
            // gives -104 when neither attempt sets IOVWifiUtils.isReceiveIp.
            IOVWifiUtils.getThirdPartyWifi(device, false);
            if (!IOVWifiUtils.isReceiveIp)
                IOVWifiUtils.getThirdPartyWifi(device, false);
            if (!IOVWifiUtils.isReceiveIp) {
                device.connected = false;
                return -104;
            }
        }
        return 0;
    }

    /**
     * Does nothing when the device is already authorised to this user (status 1) or nobody is
     * logged in. Otherwise it saves a local user operation with flag 1, stores an authority model
     * with the user's id and nick name, and shows the button in the done state without querying
     * the status again.
     */
    private void authDevToCurUser() {
        VLog.d(TAG, " authDevToCurUser()");
        User user = SdkContext.getInstance().userMgr.getUser();
        int authority = userAuthorityMgr.getAuthorityStatus(device);
        if (1 == authority || user == null) {
            return;
        }
        LocalSaveUserOptBean saveBean =
                new LocalSaveUserOptBean(user.serverUserId, device.uuid, 1, false);
        VLog.d(TAG, " authDevToCurUser() saveBean:" + saveBean.toString());
        userAuthorityMgr.saveUserOpt(saveBean);

        ToastHelper.show(R.string.g4_dev_authority_succ);

        DevUserAuthorityModel model = new DevUserAuthorityModel(device.uuid, user.serverUserId,user.nickName);
        userAuthorityMgr.saveAuthorityModel(model);
        updateAuthorityButton(1);
    }

    /**
     * Uses only the first associated device. The click handler checks beforehand that the list is
     * not empty and that this device is connected.
     */
    private void switchToSubDevice() {
        device = device.associatedDevices.get(0);
        deviceParams = device.deviceParams;
        storageState = device.storage;
        subDeviceSelected = true;
        refreshViewsForDevice();
        loadDeviceParams();
    }

    /**
     * After confirmation, unbinds each associated sub-device and then the main device in the
     * background; only the main device's result decides success. On success the sub-devices of the
     * manager's main device are detached, notified, reset if connected, and saved, the list is
     * cleared, a Wi-Fi scan starts and the rows are hidden.
     */
    private void releaseAssociation() {
        String text = getResources().getString(R.string.setting_double_device_unbind_confirm);
        final ConfirmDialog dialog = DialogHelper.createConfirmDialog(context, text);
        dialog.cancelable = true;
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.asyncTaskExec(new AsyncTask<Object, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Object... params) {
                        boolean subUnbound = false;
                        // subUnbound holds only the last sub-device's result, and it is used for
                        // logging only.
                        for (CameraDevice subDevice : device.associatedDevices) {
                            subUnbound = deviceMgr.unbindAssociation(subDevice);
                        }
                        boolean mainUnbound = deviceMgr.unbindAssociation(device);
                        VLog.d(TAG, "rsp:" + subUnbound + " rsp1:" + mainUnbound);
                        if (mainUnbound) {
                            return true;
                        }
                        return false;
                    }

                    @Override
                    protected void onPostExecute(Boolean isSuccess) {
                        int tip = 0;
                        if (isSuccess) {
                            CameraDevice mainDevice = deviceMgr.getMainDevice();
                            if (mainDevice != null && mainDevice.isAssociated() && mainDevice.associatedDevices != null) {
                                // Iterates over a copy of the sub-device list, and clears the live
                                // list once the loop has finished with every sub-device.
                                ArrayList<CameraDevice> subDevices = new ArrayList<>();
                                subDevices.addAll(mainDevice.associatedDevices);
                                for (CameraDevice subDevice : subDevices) {
                                    // A pending release flag and a live connection each raise
                                    // their own notification with the main device's parent. A
                                    // connected sub-device also has its connection reset, and its
                                    // play device reset when it was playing itself.
                                    if (subDevice.pendingRelease) {
                                        subDevice.pendingRelease = false;
                                        deviceMgr.notifyMessage(265219, mainDevice.getParentDev());
                                    }
                                    if (subDevice.connected) {
                                        subDevice.connected = false;
                                        subDevice.resetConnection();
                                        deviceMgr.notifyMessage(265220, mainDevice.getParentDev());
                                        CameraDevice tmpDevice =
                                                subDevice.getCurPlayDev();
                                        if (tmpDevice == subDevice) {
                                            subDevice.resetPlayDev();
                                        }
                                    }
                                    // Each sub-device loses its parent and is saved, so the stored
                                    // record matches the released state.
                                    subDevice.setParentDev((CameraDevice) null);
                                    deviceMgr.deviceDao.update(subDevice);
                                }
                                mainDevice.associatedDevices.clear();

                                WifiConnector connector = SdkContext.getInstance().networkMgr.wifiMgr.wifiConnector;
                                connector.startScan();
                                deviceMgr.notifyMessage(265218, mainDevice);
                            }
                            setLayoutsVisible(false);
                            tip = R.string.setting_release_association_success_tip;
                        } else {
                            tip = R.string.setting_release_association_failed_tip;
                        }
                        ToastHelper.showLong(tip);
                    }
                });
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Refreshes the device state, then queries every listed key, retrying once on a non-zero
     * fault, and copies the JSON reply into deviceParams. A disconnected device returns 0 without
     * querying, so refreshUi shows the disconnected layout. A second failed query returns -1, and
     * the activity finishes.
     */
    private void loadDeviceParams() {
        new VTask() {
            @Override
            protected Object doBackground(Object in) {
                SdkContext.getInstance().devMgr.queryDeviceState(device);
                VLog.d(TAG, "device.isConnected:" + device.connected + "device:" + device.toString());
                if (!device.connected) {
                    return 0;
                }
                String[] items = new String[]{"wdr_enable", "gsensor_mode", "cycle_record_space", "speaker_turn",
                        "default_user", "ldc_switch","anti_fog", "is_need_update","event_after_time","event_before_time", "mic_switch", "image_quality", "display_mode", "osd_switch", "osd_speedswitch",
                        "start_sound_switch", "delay_poweroff_time", "edog_switch","parking_mode_switch","timelapse_rec_switch","quick_report","ifcan_set_eventTime","video_codec","iov_bind","parking_power_mgr","power_guard_value","video_codec"};
                RspMsg rsp = deviceMgr.queryParams(device, items);
                if (rsp.faultNo != 0) {
                    rsp = deviceMgr.queryParams(device, items);
                }
                if (rsp.faultNo == 0) {
                    String text = ((JsonRspMsg) rsp).content;
                    JSONObject json = JsonUtils.unpackGeneralRes2Comm(text);
                    // optInt gives 0 for a missing volume, while gsensor_mode defaults to -1 so
                    // that an absent key can be told apart from mode 0.
                    deviceParams.voiceVolume = json.optInt("speaker_turn");
                    deviceParams.wdrEnable = JsonUtils.turn2Boolean(json, "wdr_enable", "on");
                    deviceParams.gsensorMode = json.optInt("gsensor_mode", -1);
                    deviceParams.cycleRecordSpace = json.optInt("cycle_record_space");
                    deviceParams.antiFog = json.optInt("anti_fog");
                    // String settings go through fixed tables. For most switches "na", "on" and
                    // "off" become 0, 1 and 2, which is why several places test for 1 as on and 2
                    // as off.
                    deviceParams.ldcSwitch = JsonUtils.turnString2Int(json, "ldc_switch",
                            new String[] { "na", "on", "off" }, new int[] { 0, 1, 2 });
                    deviceParams.osdSwitch = JsonUtils.turnString2Int(json, "osd_switch",
                            new String[] { "na", "on", "off" }, new int[] { 0, 1, 2 });
                    deviceParams.osdSpeedSwitch = JsonUtils.turnString2Int(json,
                            "osd_speedswitch", new String[] { "na", "on", "off" }, new int[] { 0, 1, 2 });
                    deviceParams.startSoundSwitch = JsonUtils.turnString2Int(json,
                            "start_sound_switch", new String[] { "na", "on", "off" }, new int[] { 0, 1, 2 });
                    deviceParams.edogStatus = JsonUtils.turnString2Int(json,
                            "edog_switch", new String[] { "na", "on", "off", "on_no_data", "off_no_data" }, new int[] { 0, 1, 2, 3, 4 });
                    deviceParams.parkingMode = JsonUtils.turnString2Int(json, "parking_mode_switch",
                            new String[] { "na", "on", "off" }, new int[] { 0, 1, 2 });
                    deviceParams.quickReport = JsonUtils.turnString2Int(json, "quick_report",
                            new String[] { "na", "on", "off" }, new int[] { 0, 1, 2 });
                    deviceParams.timelapseRecSwitch = JsonUtils.turnString2Int(json, "timelapse_rec_switch",
                            new String[] { "na", "on", "off" }, new int[] { 0, 1, 2 });
                    // A missing default_user yields a single space. A change is announced only
                    // when the value differs from the device's, so repeated loads do not announce
                    // it again.
                    String defaultUser = json.optString("default_user", " ");
                    if (!defaultUser.equals(device.defaultUser)) {
                        device.defaultUser = defaultUser;
                        deviceMgr.notifyMessage(262401, device);
                    }
                    deviceParams.eventBeforeTime = json.optInt("event_before_time");
                    deviceParams.eventAfterTime = json.optInt("event_after_time");
                    deviceParams.micSwitch = JsonUtils.turn2Boolean(json, "mic_switch", "on");
                    deviceParams.displayMode = json.optInt("display_mode");
                    deviceParams.imageQuality = JsonUtils.turnString2Int(json, "image_quality",
                            new String[] { "high", "middle", "low" }, new int[] { 0, 1, 2 });
                    deviceParams.videoCodec = JsonUtils.turnString2Int(json, "video_codec",
                            new String[] { "na", "h265", "h264" }, new int[] { 0, 1, 2 });
                    deviceParams.ifcanEventTime = json.optInt("ifcan_set_eventTime");
                    deviceParams.videoCodec = JsonUtils.turnString2Int(json, "video_codec",
                            new String[] { "na", "h265", "h264" }, new int[] { 0, 1, 2 });
                    // iov_bind equal to 1 is the only value read as bound; a missing key reads as
                    // 0, which is unbound.
                    deviceParams.iovBind = json.optInt("iov_bind") == 1 ? true : false;
                    // delay_poweroff_time（10， 30，60，180，300）
                    int delayPoweroffTime = json.optInt("delay_poweroff_time", -1);
                    // The delay is bucketed by upper bound: up to 10 is level 0, 30 level 1, 60
                    // level 2, 180 level 3 and 300 level 4. For example, 45 gives level 2. A
                    // missing value gives -1, and a value above 300 leaves the previous level
                    // unchanged.
                    if (delayPoweroffTime < 0) {
                        deviceParams.delayPoweroffLevel = -1;
                    } else if (delayPoweroffTime <= 10) {
                        deviceParams.delayPoweroffLevel = 0;
                    } else if (delayPoweroffTime <= 30) {
                        deviceParams.delayPoweroffLevel = 1;
                    } else if (delayPoweroffTime <= 60) {
                        deviceParams.delayPoweroffLevel = 2;
                    } else if (delayPoweroffTime <= 180) {
                        deviceParams.delayPoweroffLevel = 3;
                    } else if (delayPoweroffTime <= 300) {
                        deviceParams.delayPoweroffLevel = 4;
                    }
                    // A missing parking_power_mgr gives -1, which makes refreshParkingViews hide
                    // both parking power and parking video rows.
                    deviceParams.parkingPower = json.optInt("parking_power_mgr", -1);
                    // power_guard_value is converted only when the key holds a non-empty string,
                    // so a device without it keeps the previous cached value. "na" maps to -1,
                    // which hides the row.
                    if (!StringUtils.isEmpty(json.optString("power_guard_value"))) {
                        deviceParams.powerGuardValue =
                                JsonUtils.turnString2Int(json,
                                        "power_guard_value",
                                        new String[] { "high", "mid", "low", "na" }, new int[] { 0, 1, 2, -1 });
                    }
                } else {
                    return -1;
                }
                return 0;
            }

            @Override
            protected void doPost(Object obj) {
                int result = (Integer) obj;
                // updateStorageWait runs for both results, so a format already running on the
                // device shows the wait dialog as soon as the load completes.
                updateStorageWait();
                if (result == 0) {
                    refreshUi();
                } else {
                    finish();
                }
            }
        };
    }

    /**
     * After confirmation, the main screen starts with CLEAR_TOP. The device is then removed from
     * the manager's in-memory list and from the database by bssid, and update info is refreshed.
     */
    private void confirmDeleteDevice() {
        String tip = getString(R.string.setting_con_confirm_delete_device);
        final ConfirmDialog dialog = DialogHelper.createConfirmDialog(this, tip);
        dialog.cancelable = true;
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(DeviceSettingActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                SdkContext.getInstance().devMgr.getDeviceList().remove(device);
                SdkContext.getInstance().devMgr.deviceDao.deleteByBssid(device.bssid);
                SdkContext.getInstance().updateMgr.refresh();
            }
        });
        dialog.show();
    }

    /**
     * Repaints the list from device and deviceParams. A disconnected device shows only the
     * disconnected layout and returns early. Out-of-range quality and display mode indexes are
     * reset to the defaults and written back into deviceParams before they index the label arrays.
     */
    private void refreshUi() {
        // Clearing fragmentShowing lets showFragment open a fragment again after the panel closes.
        fragmentShowing = false;

        refreshFetchVideoLayout();

        findViewById(R.id.setting_update_layout).setVisibility(View.GONE);

        if (!device.connected) {
            findViewById(R.id.setting_delete_layout).setVisibility(View.GONE);
            findViewById(R.id.device_connect_layout).setVisibility(View.GONE);
            findViewById(R.id.device_disconnect_layout).setVisibility(View.VISIBLE);
            return;
        }

        findViewById(R.id.device_connect_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.device_disconnect_layout).setVisibility(View.GONE);

        // Bound devices hide the bound-phone content. Unbound devices show the password row except
        // in the Custom_NE app type, and hide the default-user row when DeviceCapabilities reports
        // no support.
        if (device.isBindedDevice()) {
            findViewById(R.id.binded_phone_content_layout).setVisibility(View.GONE);
        } else {
            if(GlobalConfig.appType == GlobalConfig.AppType.Custom_NE) {//隐藏密码功能
                findViewById(R.id.setting_password_layout).setVisibility(View.GONE);
            }else {
                findViewById(R.id.setting_password_layout).setVisibility(View.VISIBLE);
            }
            if(!DeviceCapabilities.isSupportDefaultUser())
                findViewById(R.id.dev_default_layout).setVisibility(View.GONE);
        }
        VLog.d(TAG, "before set deviceName: device.ssid:" + device.ssid + " device:" + device.toString());
        VLog.d(TAG, "VerConstant.getShowWifiName(device.ssid, device):" + VerConstant.getShowWifiName(device.ssid, device));
        // A device whose SSID IOVWifiUtils recognises as IOV shows the name derived from its
        // third-party SSID instead of its own SSID.
        if (IOVWifiUtils.isSsidStartsWithIOV(device)) {
            deviceNameText.setText(VerConstant.getShowWifiName(device.thirdSsid, device));
        } else {
            deviceNameText.setText(VerConstant.getShowWifiName(device.ssid, device));
        }
        defaultUserSwitch.setChecked(device.isDefaultUser());
        voiceDescText.setText(deviceParams.voiceVolume + "%");// 设置音量多少
        micSwitch.setChecked(deviceParams.micSwitch);
        // 快速抓取视频，当录制类型为5时表示开启，当为0时表示未开启
        fetchVideoSwitch.setChecked((deviceParams.eventBeforeTime == 5
                && deviceParams.eventAfterTime == 5) ? true : false);

        // With multi-quality, the list gets one label per resolution whose second entry is filled,
        // in order from 1600 down to 480. For example, only q1080 and q720 filled gives [1080,
        // 720], and imageQuality 1 shows the 720 label. Otherwise the array for the device class
        // is used, with the HD array as fallback.
        String[] strings = getResources().getStringArray(R.array.graphic_level_hd);
        if(device.deviceParams.hasMultiQuality) {
            List<String> list = new ArrayList<>();
            if(!StringUtils.isEmpty(device.getCurPlayDev().deviceParams.q1600[1]))
                list.add(getString(R.string.video_record_quality_1600));
            if(!StringUtils.isEmpty(device.getCurPlayDev().deviceParams.q1440[1]))
                list.add(getString(R.string.video_record_quality_1440));
            if(!StringUtils.isEmpty(device.getCurPlayDev().deviceParams.q1296[1]))
                list.add(getString(R.string.video_record_quality_1296));
            if(!StringUtils.isEmpty(device.getCurPlayDev().deviceParams.q1080[1]))
                list.add(getString(R.string.video_record_quality_1080));
            if(!StringUtils.isEmpty(device.getCurPlayDev().deviceParams.q720[1]))
                list.add(getString(R.string.video_record_quality_720));
            if(!StringUtils.isEmpty(device.getCurPlayDev().deviceParams.q480[1]))
                list.add(getString(R.string.video_record_quality_480));
            strings =  list.toArray(new String[list.size()]);
        }else
        if(device.is2K()){
            strings = getResources().getStringArray(R.array.graphic_level_2k);
        }else if(device.is1296P()){
            strings = getResources().getStringArray(R.array.graphic_level_1296p);
        }else if(device.is2KPlus()){
            strings = getResources().getStringArray(R.array.graphic_level_2kplus);
        }

        if (deviceParams.imageQuality < 0) {
            deviceParams.imageQuality = DeviceParams.DEFAULT_IMAGE_QUALITY;
        }
        // This bound check matters for the filtered list. A device reporting "low" (2) with a
        // two-entry list gets DEFAULT_IMAGE_QUALITY instead of indexing past the end.
        if (deviceParams.imageQuality >= strings.length) {
            deviceParams.imageQuality = DeviceParams.DEFAULT_IMAGE_QUALITY;
        }
        graphicDescText.setText(strings[deviceParams.imageQuality]);

        strings = getResources().getStringArray(R.array.display_modes);
        if (deviceParams.displayMode < 0) {
            deviceParams.displayMode = DeviceParams.DEFAULT_DISPLAY_MODE;
        }
        if (deviceParams.displayMode >= strings.length) {
            deviceParams.displayMode = DeviceParams.DEFAULT_DISPLAY_MODE;
        }
        videoModeDescText.setText(strings[deviceParams.displayMode]);

        strings = getResources().getStringArray(R.array.fetch_video_modes);
        // FetchVideoUtils derives the label index from the cached params, so the label follows the
        // same event times as the switch above.
        int index = FetchVideoUtils.getFetchModeIndex(deviceParams);
        fetchVideoText.setText(strings[index]);

        // The e-dog row shows for any reported status, including the no-data states 3 and 4, but
        // the switch is checked only for status 1.
        if (deviceParams.edogStatus > 0) {
            findViewById(R.id.setting_edog_layout).setVisibility(View.VISIBLE);
            edogSwitch.setChecked(deviceParams.edogStatus == 1);
        } else
            findViewById(R.id.setting_edog_layout).setVisibility(View.GONE);

        if (SdkContext.getInstance().storageMgr.hasWarning(StorageManager.WARNING_LOW_SPACE)) {
            storageWarnImg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the warning icon's space, so the storage row does not shift when the
            // warning toggles.
            storageWarnImg.setVisibility(View.INVISIBLE);
        }
        // Double-camera rows show only on a main device that has associations, is not a DDP device
        // and supports double cameras. The current front camera falls back to this device when the
        // manager has none, and uses the third-party SSID for IOV-named devices.
        if (!device.isSubDevice() && device.isAssociated() && !device.isDdpDevice() && device.isSupportDoubleCamera()) {
            setLayoutsVisible(true);
            int assCarNumber = device.associatedDevices.size();
            associationCameraText.setText(String.valueOf(assCarNumber));
            CameraDevice curDevice = deviceMgr.getCurrentDevice();
            if (curDevice == null) {
                curDevice = device;
            }
            if (IOVWifiUtils.isSsidStartsWithIOV(curDevice)) {
                currentFrontCameraText.setText(VerConstant.getShowWifiName(curDevice.thirdSsid, curDevice));
            } else {
                currentFrontCameraText.setText(VerConstant.getShowWifiName(curDevice.ssid, curDevice));
            }
        } else {
            setLayoutsVisible(false);
        }

        // Spinners and switches are set from the cache. Switch listeners react to clicks, not to
        // setChecked, and spinner listeners compare against the same cache, so this repaint sends
        // nothing to the device.
        gsensorSpinner.setSelection(deviceParams.gsensorMode);
        videoOsdSwitch.setChecked(deviceParams.osdSwitch == 1);
        bootSoundSwitch.setChecked(deviceParams.startSoundSwitch == 1);
        deviceVersionText.setText(device.version);
        spareFlowText.setText(device.spareFlow);
        autoDownloadSwitch.setChecked(SdkContext.getInstance().downloadMgr.config.autoDownloadOnWifi);
        voiceSeekBar.setVoice(deviceParams.voiceVolume);
        h265Switch.setChecked(deviceParams.videoCodec == 1);
        refreshParkingViews();
        // The total size is formatted by FileUtils; the label prefix is a fixed literal.
        sdContentText.setText("总容量：" + FileUtils.showFileSize(device.storage.totalSize));
    }

    /**
     * Shown when turning e-dog on without map data. The cancel-side button, labelled as a confirm,
     * flips the switch back and sends that state. The confirm-side button, labelled as going to
     * update, sends the new state and opens the main screen with is_need_check_update set.
     */
    private void showEdogUpdateDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(context, getResources().getString(R.string.update_edog_dlg_content_text), 2);
        dialog.setCancelText(getResources().getString(R.string.comm_btn_confirm1));
        dialog.setConfirmText(getResources().getString(R.string.about_goto_update));
        dialog.setOnCancelCallback(new ResultCallback() {
            @Override
            public Object onResult(Object o) {
                edogSwitch.setChecked(!edogSwitch.isChecked());
                setDeviceParam(5, edogSwitch, null, "edog_switch", edogSwitch.isChecked() ? "on" : "off");
                return null;
            }
        });
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDeviceParam(5, edogSwitch, null, "edog_switch", edogSwitch.isChecked() ? "on" : "off");
                dialog.dismiss();
                Intent appIntent = new Intent(DeviceSettingActivity.this, MainActivity.class);
                appIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                appIntent.putExtra("is_need_check_update", true);
                startActivity(appIntent);
            }
        });
        dialog.show();
    }

    /**
     * After confirmation, deletes the device locally at once: its Wi-Fi config and its database
     * rows by bssid and third-party bssid. For an associated device it also deletes the DDP rear
     * entries and each associated sub-device, collecting them in deleteDeviceList. Account
     * unbinding, authority clearing and share removal then run on a pool thread, while the UI
     * thread drops the devices from the list, sets device to null and finishes.
     */
    private void unbindCamera() {
        String tip = getString(R.string.setting_con_confirm_delete_device);
        final ConfirmDialog dialog = DialogHelper.createConfirmDialog(this, tip);
        dialog.cancelable = true;
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                netMgr.removeWifiConfig(netMgr.findWifiConfig(device.bssid));
                deviceMgr.deviceDao.deleteByBssid(device.bssid);
                if (device.thirdBssid != null)
                    deviceMgr.deviceDao.deleteByBssid(device.thirdBssid);

                // A HashSet drops a device found both by the DDP lookup and in the associated list
                // when equals matches, so it is unbound only once.
                final Set<CameraDevice> deleteDeviceList = new HashSet<CameraDevice>();
                deleteDeviceList.add(device);
                if (device.isAssociated()) {
                    if (device.isDdpDevice()) {
                        // The rear camera is looked up by the main bssid and by the main ssid,
                        // each with the _ddp_rear suffix. Both rows are deleted, but only the one
                        // found by ssid is added to the unbind set.
                        CameraDevice rearCamera =
                                deviceMgr.getDeviceByBssid(device.bssid + "_ddp_rear");
                        if (rearCamera != null) {
                            deviceMgr.deviceDao.deleteByBssid(rearCamera.bssid);
                        }
                        CameraDevice subDevice =
                                deviceMgr.getDeviceBySsid(device.ssid + "_ddp_rear");
                        if (subDevice != null) {
                            deviceMgr.deviceDao.deleteByBssid(subDevice.bssid);
                            deleteDeviceList.add(subDevice);
                        }
                    }

                    if (device.associatedDevices != null) {
                        for (CameraDevice subDevice : device.associatedDevices) {
                            deviceMgr.deviceDao.deleteByBssid(subDevice.bssid);
                            deleteDeviceList.add(subDevice);
                        }
                    }
                }
                SdkContext.getInstance().updateMgr.refresh();

                // The worker captures the device in a final local because the field is set to null
                // right after the thread is started.
                final CameraDevice deletedDevice = device;
                VThreadPool.start(new VRunnable("unbind_camera_to_user") {
                    @Override
                    public void vrun() {
                        // 删除云端
                        deleteRemoteDev(deletedDevice, deleteDeviceList);

                        // 删除专属用户
                        userAuthorityMgr.clearAuthority(deletedDevice);
                        if (deletedDevice != null) {
                            if (deletedDevice.isShared()) {
                                String[] uuidList = new String[1];
                                uuidList[0] = deletedDevice.id;
                                userAuthorityMgr.removeShareDevices(uuidList);
                            }
                        }
                    }
                });

                deviceMgr.getDeviceList().removeAll(deleteDeviceList);
                // With device null, the overridden finish starts the main screen instead of
                // calling super.finish, and onResume and onDestroy skip their device work.
                device = null;

                finish();
            }
        });
        dialog.show();
    }

    /**
     * Refuses to open while a confirmation is already showing. Confirm dismisses and nulls the
     * dialog, then formats in the background if the device is still connected. Fault 0 marks the
     * storage as formatting and shows the wait dialog. Fault 11 only shows a busy-uploading toast,
     * and any other fault shows a format failure.
     */
    private void formatStorageConfirm() {
        if (formatConfirmDialog != null && formatConfirmDialog.isShowing()) {
            return;
        }
        String tip = getString(R.string.storage_con_dev_sdcard_format_confirm_emmc);
        formatConfirmDialog = DialogHelper.createConfirmDialog(this, tip);
        formatConfirmDialog.cancelable = true;
        formatConfirmDialog.setTitleText("是否格式化");
        formatConfirmDialog.setConfirmText("格式化");
        formatConfirmDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners check for null, so a second tap after the dialog was handled does
                // nothing.
                if (formatConfirmDialog == null) {
                    return;
                }
                formatConfirmDialog.dismiss();
                formatConfirmDialog = null;
                if (!device.connected) {
                    return;
                }
                SystemUtils.asyncTaskExec(new AsyncTask<Object, Void, Integer>() {
                    @Override
                    protected Integer doInBackground(Object... params) {
                        RspMsg rsp = deviceMgr.formatStorage(device);
                        return rsp.faultNo;
                    }

                    @Override
                    protected void onPostExecute(Integer result) {
                        if (isFinishing()) {
                            return;
                        }
                        int tip = 0;
                        if (result == 0) {
                            storageState.formatting = true;
                            updateStorageWait();
                            tip = R.string.storage_msg_dev_sdcard_format_process;
                        } else {
                            if (result == 11) {
                                ToastHelper.show("正在上传文件到云端,请稍后再试！");
                                return;
                            }
                            tip = R.string.storage_msg_dev_sdcard_format_fail;
                        }
                        ToastHelper.show(tip);
                    }
                });
            }
        });
        formatConfirmDialog.setOnCancelListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (formatConfirmDialog == null) {
                    return;
                }
                formatConfirmDialog.dismiss();
                formatConfirmDialog = null;
            }
        });
        formatConfirmDialog.cancelable = true;
        formatConfirmDialog.show();
    }

    /**
     * While formatting goes on, an already showing wait dialog is left alone, so its progress
     * count is not reset. Otherwise the old dialog is dismissed, resetting the count. A new dialog
     * and timer start while formatting; when formatting has ended, the timer is stopped.
     */
    private void updateStorageWait() {
        if (storageState.formatting && storageWaitDialog != null && storageWaitDialog.isShowing()) {
            return;
        }
        dismissStorageWait();
        if (storageState.formatting) {
            showStorageWaitDialog();
            startFormatTimer();
        } else {
            stopFormatTimer();
        }
    }

    /**
     * A new dialog is created each time; updateStorageWait always dismisses the previous one
     * first. It is shown with a timeout of 60.
     */
    private void showStorageWaitDialog() {
        String flag = "sdcard_storage_format_wait";
        storageWaitDialog = new StorageWaitDialog(this, flag);
        storageWaitDialog.showWithTimeout(60);
    }

    /**
     * Timer ticks arrive on the timer's thread and are posted here as what 2, so the wait dialog's
     * progress is updated through the handler. The progress value is read from formatSeconds, not
     * from the message.
     */
    public WeakHandler<DeviceSettingActivity> uiHandler =
            new WeakHandler<DeviceSettingActivity>(this) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 2) {
                        storageWaitDialog.updateProgress(formatSeconds);
                    }
                }
            };

    /**
     * Stops any running timer first, so only one schedule ticks. The task fires at once and then
     * every 400 ms; after 2 s, formatSeconds has reached 6 (ticks at 0, 400, 800, 1200, 1600 and
     * 2000 ms).
     */
    private void startFormatTimer() {
        stopFormatTimer();
        formatTimer = new VTimer("format_storage_timer");
        int delay = 400;
        formatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the timer's thread, which is why the dialog is updated only through
                // uiHandler.
                formatSeconds++;
                Message msg = Message.obtain();
                msg.what = 2;
                uiHandler.sendMessage(msg);
            }
        }, 0, delay);
    }

    /**
     * purge and then cancel stop future ticks. Nulling the field lets startFormatTimer and
     * onDestroy call this again harmlessly.
     */
    private void stopFormatTimer() {
        if (formatTimer != null) {
            formatTimer.purge();
            formatTimer.cancel();
            formatTimer = null;
        }
    }

    @Override
    public CameraDevice getDevice() {
        return device;
    }

    @Override
    public void onDeviceDisconnected(final CameraDevice dev) {
        super.onDeviceDisconnected(dev);
        if (deviceMgr.ignoreDisconnect) {
            return;
        }
        if (dev.isSubDevice()) {
            VApplication.getApplication().globalUiHanlder.post(new Runnable() {
                @Override
                public void run() {
                    setLayoutsVisible(false);
                }
            });
        }
        ToastHelper.show(MessageFormat.format(getString(R.string.device_msg_disconncet), dev.getShowName()));
        finish();
    }

    /**
     * Replaces the panel content and adds the transaction to the back stack, so handleBack can pop
     * it. commitAllowingStateLoss lets the commit go through even after state has been saved. The
     * slide-in animation runs only while the panel is hidden; with the panel visible, the content
     * is just swapped.
     */
    public void showFragment(AbsFragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragmentShowing) {
            return;
        }
        fragmentShowing = true;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_area_layout, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        if (fragmentArea.getVisibility() != View.VISIBLE) {
            fragmentArea.setAnimation(AnimationUtils.loadAnimation(this, getOpenEnter()));
            fragmentArea.setVisibility(View.VISIBLE);
            tableList.setAnimation(AnimationUtils.loadAnimation(this, getOpenExit()));
            tableList.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up views that depend on device kind, app type and connect mode rather than on queried
     * values: the title, update entry, app-type rows, hidden rows and the authority row. It also
     * binds the voice seek bar and g-sensor listeners, so it must run after onCreate has found the
     * views.
     */
    public void refreshViewsForDevice() {
        int title;
        if (device.isSubDevice()) {
            title = R.string.activity_title_setting_device_for_subdevice;
        } else {
            title = R.string.activity_title_setting_device;
        }
        actionBar.setTitle(title);
        setTitleCenter(actionBar, getString(title));
        findViewById(R.id.setting_autorecord_layout).setVisibility(View.GONE);
        findViewById(R.id.setting_record_size_layout).setVisibility(View.GONE);
        // Any pending update info replaces the plain version text with the update entry, whose
        // click hands off to the main screen.
        if (SdkContext.getInstance().updateMgr.updateInfos.isEmpty()) {
            deviceVersionText.setVisibility(View.VISIBLE);
            upDeviceVersionView.setVisibility(View.GONE);
        } else {
            deviceVersionText.setVisibility(View.GONE);
            upDeviceVersionView.setVisibility(View.VISIBLE);
        }
        if (GlobalConfig.appType == GlobalConfig.AppType.Custom_ami_app) {
            h265Layout.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.setting_router_layout).setVisibility(
                GlobalConfig.appType == GlobalConfig.AppType.Custom_eroad ? View.VISIBLE : View.GONE);
        findViewById(R.id.setting_awss3_layout).setVisibility(
                GlobalConfig.appType == GlobalConfig.AppType.Custom_eroad ? View.VISIBLE : View.GONE);
        findViewById(R.id.setting_delete_layout).setVisibility(View.GONE);
        findViewById(R.id.setting_edog_layout).setVisibility(deviceParams.edogStatus > 0 ? View.VISIBLE : View.GONE);
        if (GlobalConfig.appType == GlobalConfig.AppType.Custom_ami_app) {
            findViewById(R.id.obd_use_info).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_setting_iov_bind).setVisibility(View.VISIBLE);
        }
        refreshFetchVideoLayout();
        // connectMode 0 applies the Custom_NE hiding and hides the video mode row for model type 1
        // or in remote mode. Every other connect mode always hides the video mode row.
        if (device.connectMode == 0) {
            if (GlobalConfig.appType == GlobalConfig.AppType.Custom_NE) {
                findViewById(R.id.setting_graphic_layout).setVisibility(View.GONE);
                findViewById(R.id.setting_video_mode_layout).setVisibility(View.GONE);
                findViewById(R.id.setting_img_fetch_video_layout).setVisibility(View.GONE);
                findViewById(R.id.setting_img_fetch_video_layout_2).setVisibility(View.GONE);
                findViewById(R.id.setting_advanced_layout).setVisibility(View.GONE);
            }
            if (VerConstant.getModelType(device.devModel) == 1 || NetConfig.isRemoteMode) {
                findViewById(R.id.setting_video_mode_layout).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.setting_video_mode_layout).setVisibility(View.GONE);
        }
        device.refreshFlow();
        flowStatisticsLayout.setVisibility(View.GONE);
        User user = SdkContext.getInstance().userMgr.getUser();
        // The authority row shows only for G4 devices with a logged-in user, and its button state
        // comes from the authority service.
        if (device.isG4Device() && user != null && user.isLogon) {
            authorityLayout.setVisibility(View.VISIBLE);
            updateAuthorityButton(SdkContext.getInstance().authorityService.getAuthorityStatus(device));
        } else {
            authorityLayout.setVisibility(View.GONE);
        }
        // The seek bar field is first assigned here. refreshUi's voiceSeekBar.setVoice therefore
        // depends on this method having run, which onCreate guarantees.
        voiceSeekBar = (VoiceSeekBar) findViewById(R.id.voice_seekbar);
        voiceSeekBar.setOnVoiceChangeListener(new VoiceSeekBar.OnVoiceChangeListener() {
            @Override
            public void onVoiceChange(int progress) {
                setGestureEnable(true);
                SystemUtils.asyncTaskExec(new AsyncTask<Object, Void, Integer>() {
                    // The volume is read when the task object is created on the UI thread, so the
                    // background work sends the value at the time of the change.
                    int voice = voiceSeekBar.getVoice();

                    @Override
                    protected Integer doInBackground(Object... params) {
                        ParamMap map = new ParamMap();
                        map.intParams.put("speaker_turn", voice);
                        return deviceMgr.setParams(device, map).faultNo;
                    }

                    @Override
                    protected void onPostExecute(Integer result) {
                        if (isFinishing()) {
                            return;
                        }
                        if (result == 0) {
                            device.deviceParams.voiceVolume = voiceSeekBar.getVoice();
                        } else {
                            ToastHelper.showLong(R.string.comm_msg_save_failed);
                        }
                    }
                });
            }
        });
        gsensorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips a selection equal to the cache, such as the one delivered after setAdapter
                // or setSelection, so only a real change reaches setDeviceParam type 8.
                if (deviceParams.gsensorMode == position) {
                    return;
                }
                ParamMap map = new ParamMap();
                map.intParams.put("gsensor_mode", position);
                setDeviceParam(8,null,map,null,null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onDeviceConnected(final CameraDevice dev) {
        // Connection events for other devices are ignored. For this device, views and params are
        // refreshed through the global UI handler.
        if(!dev.equals(device))
            return;
        super.onDeviceConnected(device);
        VApplication.getApplication().globalUiHanlder.post(new Runnable() {
            @Override
            public void run() {
                refreshViewsForDevice();
                loadDeviceParams();
            }
        });
    }

    @Override
    public void backAction() {
        handleBack(false);
    }

    @Override
    protected boolean isAutoRestoreAPDeviceWifi() {
        // Answers true only when a device is set and its wifiMode is 1.
        return device != null && device.wifiMode == 1;
    }

    /**
     * Finishes immediately when the intent's uuid and bssid match no device or the device is
     * disconnected; finish then routes to the main screen. Otherwise it finds views, builds
     * spinner adapters from string arrays, registers for four message ids and device events, and
     * calls refreshViewsForDevice, bindClickListeners and loadDeviceParams in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.setting_activity_camera_layout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rootView = findViewById(R.id.root);
        setGestureEnable(true);

        // deviceMgr is assigned before the early return, so onDestroy can still unregister even
        // when the device was not found.
        deviceMgr = SdkContext.getInstance().devMgr;
        userAuthorityMgr = SdkContext.getInstance().authorityService;
        String uuid = getIntent().getStringExtra("extra_uuid");
        String bssid = getIntent().getStringExtra("extra_bssid");
        device = deviceMgr.getDevice(uuid, bssid);
        VLog.v(TAG, "uuid:" + uuid + ",bssid" + bssid + ",device:" + device);
        if (device == null || !device.connected) {
            finish();
            return;
        }
        deviceParams = device.deviceParams;
        storageState = device.storage;

        actionBar = getSupportActionBar();

        fragmentArea = findViewById(R.id.fragment_area_layout);
        tableList = findViewById(R.id.table_list_scorll);

        deviceNameText = findViewById(R.id.device_name_text);
        defaultUserSwitch = findViewById(R.id.setting_default_switch);
        voiceDescText = findViewById(R.id.voice_desc_text);
        autoRecSwitch = findViewById(R.id.setting_auto_rec_switch);
        edogSwitch = findViewById(R.id.setting_edog_switch);
        iovBindSwitch = findViewById(R.id.switch_setting_iov_bind);
        recSizeDescText = findViewById(R.id.rec_size_des_text);
        graphicDescText = findViewById(R.id.graphic_des_text);
        videoModeDescText = findViewById(R.id.video_mode_des_text);
        micSwitch = findViewById(R.id.setting_mic_switch);
        bootSoundSwitch = findViewById(R.id.boot_sound_switch);
        videoOsdSwitch = findViewById(R.id.video_osd_switch);
        fetchVideoSwitch = findViewById(R.id.setting_img_fetch_video_switch);
        fetchVideoText = findViewById(R.id.fetch_video_text);
        storageWarnImg = findViewById(R.id.storage_warn_img);
        associationCameraLayout = findViewById(R.id.setting_Association_carmera_layout);
        associationCameraText = findViewById(R.id.Association_carmera);
        currentFrontCameraLayout = findViewById(R.id.setting_current_front_carmera_layout);
        currentFrontCameraText = findViewById(R.id.current_front_carmera);
        releaseAssociationLayout = findViewById(R.id.setting_release_association_layout);
        flowStatisticsLayout = findViewById(R.id.setting_flow_statistics_layout);
        spareFlowText = findViewById(R.id.spare_flow);
        authorityLayout = findViewById(R.id.g4_dev_authority_layout);
        authorityStatusBtn = findViewById(R.id.authority_status_btn);
        otherUserAuthorityText = findViewById(R.id.other_user_authority);
        autoDownloadSwitch = findViewById(R.id.autodown_onwifi_switch);
        deleteDeviceText = findViewById(R.id.tv_setting_btn_device_delete);
        deviceVersionText = findViewById(R.id.tv_device_version);
        sdContentText = findViewById(R.id.sd_content);

        String[] items = getResources().getStringArray(R.array.gravity_sensor_mode);
        ArrayAdapter<String> gSensorAdapter =
                new ArrayAdapter<>(this, R.layout.comm_spinner_simple_item, items);
        gSensorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gsensorLayout = findViewById(R.id.setting_gsensor_layout);
        gsensorSpinner = findViewById(R.id.gsensor_spinner_model);
        gsensorSpinner.setAdapter(gSensorAdapter);

        parkingLayout = findViewById(R.id.setting_parking_layout);
        parkingSwitch = findViewById(R.id.parking_switch);
        String[] modes = getResources().getStringArray(R.array.power_guard_mode);
        ArrayAdapter<String> guardModeSpinnerAdapter =
                new ArrayAdapter<>(this, R.layout.comm_spinner_simple_item, modes);
        guardModeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        powerGuardLayout = findViewById(R.id.setting_power_guard);
        powerGuardSpinner = findViewById(R.id.power_guard_spinner_model);
        powerGuardSpinner.setAdapter(guardModeSpinnerAdapter);

        String[] parkingVideoModes = getResources().getStringArray(R.array.parking_video_mode);
        ArrayAdapter<String> parkingVideoAdapter =
                new ArrayAdapter<>(this, R.layout.comm_spinner_simple_item, parkingVideoModes);
        parkingVideoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        parkingVideoLayout = findViewById(R.id.setting_parking_video_layout);
        parkingVideoSpinner = findViewById(R.id.parking_video_spinner_model);
        parkingVideoSpinner.setAdapter(parkingVideoAdapter);
        // Initial spinner selections come from the cached params before the query finishes;
        // refreshParkingViews sets them again once fresh values arrive.
        parkingVideoSpinner.setSelection(parkingVideoIndex());

        String[] parkingPower = getResources().getStringArray(R.array.parking_power_mode);
        ArrayAdapter<String> parkingPowerAdapter =
                new ArrayAdapter<>(this, R.layout.comm_spinner_simple_item, parkingPower);
        parkingPowerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        parkingPowerLayout = findViewById(R.id.setting_parking_power_layout);
        parkingPowerSpinner = findViewById(R.id.parking_power_spinner_model);
        parkingPowerSpinner.setAdapter(parkingPowerAdapter);
        parkingPowerSpinner.setSelection(deviceParams.parkingPower);
        upDeviceVersionView = findViewById(R.id.up_device_version);
        h265Layout = findViewById(R.id.h265_layout);
        h265Switch = findViewById(R.id.h265_switch);

        // Messages for these ids reach msgArrival, and device events reach the DeviceObserver
        // callbacks. Both registrations are removed in onDestroy.
        deviceMgr.register(265218, this);
        deviceMgr.register(1114115, this);
        deviceMgr.register(263171, this);
        deviceMgr.register(263170, this);

        deviceMgr.registerObserver(this);

        refreshViewsForDevice();
        bindClickListeners();

        loadDeviceParams();

        showH265Settings();
        // The switch shows whether the recorder is reached through the box, as a switch ends up.
        if (!device.isDirectConnect()) {
            iovBindSwitch.setChecked(true);
        } else {
            iovBindSwitch.setChecked(false);
        }
    }

    /**
     * One shared listener dispatches by view id. Switches reach it after their checked state has
     * already toggled, so each branch reads the requested state. Branches that act directly return
     * early, and fragment branches fall through to showFragment with currentFragment.
     */
    protected void bindClickListeners() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbsFragment fragment = null;
                if (v.getId() == R.id.setting_name_layout) {
                    fragment = new SettingDeviceAccountFragment();
                    ((SettingDeviceAccountFragment) fragment).init(device, "setting_username");
                    currentFragment = fragment;
                } else if (v.getId() == R.id.setting_password_layout) {
                    fragment = new SettingDeviceAccountFragment();
                    ((SettingDeviceAccountFragment) fragment).init(device, "setting_password");
                    currentFragment = fragment;
                } else if (v.getId() == R.id.setting_default_switch) {
                    // Off sends "null" and on sends the phone id, the same values doPost stores in
                    // device.defaultUser.
                    String value = "null";
                    if (defaultUserSwitch.isChecked())
                        value = phoneMgr.getPhoneId();
                    setDeviceParam(1,defaultUserSwitch, null, "default_user", value);
                    return;
                } else if (v.getId() == R.id.setting_voice_layout) {
                    fragment = new SettingDeviceParamsFragment();
                    ((SettingDeviceParamsFragment) fragment).init(device, 0);
                    currentFragment = fragment;
                }else if (v.getId() == R.id.setting_mic_switch) {
                    ParamMap params = new ParamMap();
                    // The mic value comes from the cached deviceParams.micSwitch, not from the
                    // switch, and sends its opposite: a cached true sends "off".
                    params.stringParams.put("mic_switch", deviceParams.micSwitch ? "off" : "on");
                    setDeviceParam(3,micSwitch,params,null,null);
                    return;
                }else if (v.getId() == R.id.boot_sound_switch) {
                    ParamMap params = new ParamMap();
                    params.stringParams.put("start_sound_switch", bootSoundSwitch.isChecked() ? "on" : "off");
                    setDeviceParam(6,bootSoundSwitch,params,null,null);
                    return;
                }else if (v.getId() == R.id.video_osd_switch) {
                    ParamMap params = new ParamMap();
                    params.stringParams.put("osd_switch", videoOsdSwitch.isChecked() ? "on" : "off");
                    setDeviceParam(7,videoOsdSwitch,params,null,null);
                    return;
                }else if (v.getId() == R.id.setting_img_fetch_video_switch) {
                    ParamMap params = new ParamMap();
                    // The switch (already flipped) decides: on sends 5 and 5, off sends 0 and 0.
                    if (fetchVideoSwitch.isChecked()) {
                        params.intParams.put("event_before_time", 5);
                        params.intParams.put("event_after_time", 5);
                    }else{
                        params.intParams.put("event_before_time", 0);
                        params.intParams.put("event_after_time", 0);
                    }
                    setDeviceParam(4,fetchVideoSwitch,params,null,null);
                    return;
                } else if (v.getId() == R.id.setting_router_layout) {// 设置路由器
                    ResultListener resultListener = new ResultListener() {
                        @Override
                        public boolean onResult(Object object, boolean flag) {
                            return true;
                        }
                    };
                    NetUiUtils.showRouterSetting(DeviceSettingActivity.this, device, resultListener, true);
                    return;
                } else if (v.getId() == R.id.setting_awss3_layout) {// 设置亚马逊S3上传视频
                    return;
                } else if (v.getId() == R.id.setting_auto_rec_switch) {// 设置自动录像
                    // The value "1" or "0" reaches setAutoRecord when connectMode is not 0, the
                    // only path on which type 2 is sent that way.
                    setDeviceParam(2, autoRecSwitch, null, "", autoRecSwitch.isChecked() ? "1" : "0");
                    return;
                }else if (v.getId() == R.id.setting_edog_switch) {// 设置行车记录仪电子狗
                    handleEdogSwitch(edogSwitch);
                    return;
                }else if (v.getId() == R.id.switch_setting_iov_bind) {// IOV开关
                    VLog.v(TAG, "doIovBind:" + RegisterVerManager.allowIovBind);
                    // Turning off is always allowed. Turning on requires
                    // RegisterVerManager.allowIovBind; otherwise the switch is unchecked and the
                    // manager's tip, or a default text when it is empty, is shown.
                    if (RegisterVerManager.allowIovBind || !iovBindSwitch.isChecked()) {
                        showIovBindDialog();
                    } else {
                        iovBindSwitch.setChecked(false);
                        ToastHelper.show(!TextUtils.isEmpty(RegisterVerManager.iovBindTip) ? RegisterVerManager.iovBindTip
                                : "暂不允许设置");
                    }
                    return;
                } else if (v.getId() == R.id.setting_record_size_layout) {// 视频文件大小设置
                    fragment = new SettingDeviceParamsFragment();
                    ((SettingDeviceParamsFragment) fragment)
                            .init(device, 1);
                    currentFragment = fragment;
                } else if (v.getId() == R.id.setting_advanced_layout) {// 高级设置
                    currentFragment = new SettingDeviceAdvancedFragment();
                    currentFragment.setDevice(device);
                } else if (v.getId() == R.id.setting_storage_layout) {// SD卡设置
                    // While a format is running, tapping the storage row only repeats the
                    // in-progress toast instead of opening another confirmation.
                    if (!storageState.formatting) {
                        formatStorageConfirm();
                        return;
                    } else {
                        ToastHelper.show(R.string.storage_msg_dev_sdcard_format_process);
                        return;
                    }
                } else if(v.getId() == R.id.setting_info_layout) {
                    Intent i = new Intent(context,DeviceInfoActivity.class);
                    i.putExtra("extra_uuid",device.uuid);
                    i.putExtra("extra_bssid",device.bssid);
                    startActivity(i);
                    return;

                } else if (v.getId() == R.id.setting_delete_layout) {// 删除设备
                    confirmDeleteDevice();
                    return;
                } else if (v.getId() == R.id.setting_update_layout) {
                    return;
                } else if (v.getId() == R.id.setting_video_mode_layout) {// 视频模式
                    fragment = new SettingDeviceParamsFragment();
                    ((SettingDeviceParamsFragment) fragment).init(device, 3);
                    currentFragment = fragment;
                } else if (v.getId() == R.id.setting_graphic_layout) {// 录像图形质量
                    fragment = new SettingDeviceParamsFragment();
                    ((SettingDeviceParamsFragment) fragment).init(device, 4);
                    currentFragment = fragment;
                } else if (v.getId() == R.id.setting_Association_carmera_layout) {// 双预关联
                    // Needs at least one associated device, and the first one must be connected
                    // before the page switches to it.
                    if (device.associatedDevices.size() <= 0)
                        return;
                    if (device.associatedDevices.get(0) != null
                            && !device.associatedDevices.get(0).connected) {
                        ToastHelper.showLong(R.string.setting_double_sub_device_not_connect);
                        return;
                    }
                    switchToSubDevice();
                    return;
                } else if (v.getId() == R.id.setting_current_front_carmera_layout) {// 查看当前前置摄像头

                    return;
                } else if (v.getId() == R.id.setting_release_association_layout) {// 解除关联
                    releaseAssociation();
                    return;
                } else if (v.getId() == R.id.setting_flow_statistics_layout) {// 流量统计

                    return;
                } else if (v.getId() == R.id.authority_status_btn) {// 专属用户授权
                    authDevToCurUser();
                    return;
                } else if (v.getId() == R.id.setting_img_fetch_video_layout_2) {
                    fragment = new SettingDeviceParamsFragment();
                    ((SettingDeviceParamsFragment) fragment).init(device, 5);
                    currentFragment = fragment;
                } else if (v.getId() == R.id.parking_switch) {
                    // Turning parking mode on needs confirmation, and cancelling flips the switch
                    // back. Turning it off is sent at once without a dialog.
                    if (parkingSwitch.isChecked()) {
                        final ConfirmDialog dialog = DialogHelper.createConfirmDialog(DeviceSettingActivity.this, getString(R.string.setting_lable_camera_parking_mode_tip));
                        dialog.setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                applyParkingMode();
                                dialog.dismiss();
                            }
                        });
                        dialog.setOnCancelCallback(new ResultCallback() {
                            @Override
                            public Object onResult(Object obj) {
                                parkingSwitch.setChecked(!parkingSwitch.isChecked());
                                return null;
                            }
                        });
                        dialog.cancelable = true;
                        dialog.show();
                    } else {
                        applyParkingMode();
                    }
                    return;
                }else if (v.getId() == R.id.up_device_version) {
                    // Sends a message with no payload through the device manager and closes the
                    // settings screen.
                    SdkContext.getInstance().devMgr.notifyMessage(327683, (Object) null);
                    finish();
                    return;
                }else if (v.getId() == R.id.h265_switch) {
                    applyH265Codec();
                    return;
                } else {
                    return;
                }
                // Reached only by the branches that set currentFragment. showFragment ignores null
                // and ignores calls while a fragment is already showing.
                showFragment(currentFragment);
            }
        };

        findViewById(R.id.setting_name_layout).setOnClickListener(clickListener);
        findViewById(R.id.setting_password_layout).setOnClickListener(clickListener);

        findViewById(R.id.setting_default_switch).setOnClickListener(clickListener);
        findViewById(R.id.setting_voice_layout).setOnClickListener(clickListener);
        findViewById(R.id.setting_router_layout).setOnClickListener(clickListener);
        findViewById(R.id.setting_awss3_layout).setOnClickListener(clickListener);
        findViewById(R.id.setting_auto_rec_switch).setOnClickListener(clickListener);
        findViewById(R.id.setting_record_size_layout).setOnClickListener(clickListener);
        findViewById(R.id.setting_advanced_layout).setOnClickListener(clickListener);
        findViewById(R.id.setting_storage_layout).setOnClickListener(clickListener);
        findViewById(R.id.setting_info_layout).setOnClickListener(clickListener);
        findViewById(R.id.setting_update_layout).setOnClickListener(clickListener);

        findViewById(R.id.setting_mic_switch).setOnClickListener(clickListener);
        findViewById(R.id.boot_sound_switch).setOnClickListener(clickListener);
        findViewById(R.id.video_osd_switch).setOnClickListener(clickListener);
        findViewById(R.id.setting_img_fetch_video_switch).setOnClickListener(clickListener);
        findViewById(R.id.setting_img_fetch_video_layout_2).setOnClickListener(clickListener);

        findViewById(R.id.setting_graphic_layout).setOnClickListener(clickListener);
        findViewById(R.id.setting_video_mode_layout).setOnClickListener(clickListener);
        findViewById(R.id.setting_edog_switch).setOnClickListener(clickListener);
        findViewById(R.id.setting_flow_statistics_layout).setOnClickListener(clickListener);
        findViewById(R.id.up_device_version).setOnClickListener(clickListener);
        associationCameraLayout.setOnClickListener(clickListener);
        currentFrontCameraLayout.setOnClickListener(clickListener);
        releaseAssociationLayout.setOnClickListener(clickListener);
        authorityStatusBtn.setOnClickListener(clickListener);
        iovBindSwitch.setOnClickListener(clickListener);
        parkingSwitch.setOnClickListener(clickListener);
        h265Switch.setOnClickListener(clickListener);

        // The delete text has its own listener and goes through unbindCamera, which also removes
        // associated devices and account bindings.
        deleteDeviceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindCamera();
            }
        });
        // A local setting only: the flag is written into the download config, saved, and announced
        // through the download manager, with no device command.
        autoDownloadSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkContext.getInstance().downloadMgr.config.autoDownloadOnWifi = autoDownloadSwitch.isChecked();
                SdkContext.getInstance().downloadMgr.configDao.save(SdkContext.getInstance().downloadMgr.config);
                SdkContext.getInstance().downloadMgr.notifyMessage(DownloadManager.MSG_AUTO_DOWNLOAD_CHANGED,
                        Boolean.valueOf(SdkContext.getInstance().downloadMgr.config.autoDownloadOnWifi));
            }
        });

        powerGuardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0, 1 and 2 send "high", "mid" and "low", the inverse of the
                // loadDeviceParams table. The cache comparison skips the initial and programmatic
                // selections.
                if (deviceParams.powerGuardValue == position)
                    return;
                String json = "mid";
                if (position == 0) {
                    json = "high";
                } else if (position == 1) {
                    json = "mid";
                } else if (position == 2) {
                    json = "low";
                }
                ParamMap map = new ParamMap();
                map.stringParams.put("power_guard_value", json);
                applyParam(15, map);
                return;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        parkingPowerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position itself is sent as the int parking_power_mgr value, matching how the
                // cache stores parkingPower.
                if (deviceParams.parkingPower == position)
                    return;
                ParamMap map = new ParamMap();
                map.intParams.put("parking_power_mgr", position);
                applyParam(16, map);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        parkingVideoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Compared through parkingVideoIndex because the cache holds parkingMode, not a
                // position. For example, a cached parkingMode 2 with position 1 sends "on", and
                // applyParam id 17 then caches 1.
                if (parkingVideoIndex() == position)
                    return;
                ParamMap map = new ParamMap();
                map.stringParams.put("parking_mode_switch", toOnOff(position));
                applyParam(17, map);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void finish() {
        // Without a connected device, it starts the main screen with CLEAR_TOP instead of
        // finishing normally. unbindCamera, a failed load and onCreate's early exit all end up
        // here.
        if (device == null || !device.connected) {
            Intent i = new Intent(this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            return;
        }
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean msgArrival(int msgID, Object obj) {
        if (msgID == 265218) {
            VLog.d(TAG,
                    "globalMsgID == GlobalMsgID.DEVICE_WIFI_NETWORK_INFO_CHANGE:device.isAssociated():"
                            + device.isAssociated());
            if (!device.isAssociated()) {
                ToastHelper.showLong(R.string.setting_release_association_success_tip);
                setLayoutsVisible(false);
            }
        } else if (msgID == 263171 || msgID == 263170) {
            VApplication.getApplication().globalUiHanlder.post(new Runnable() {
                @Override
                public void run() {
                    loadDeviceParams();
                }
            });
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repaints from the cached params when the screen returns to the foreground. It is skipped
        // once device is null or disconnected.
        if (device != null && device.connected) {
            refreshUi();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears switching and ignoreDisconnect so that a switch interrupted by leaving does not
        // keep the manager ignoring disconnects. It also removes both registrations, stops the
        // format timer and destroys the handler.
        super.onDestroy();
        if (device != null)
            device.switching = false;
        deviceMgr.unregister(this);
        deviceMgr.unregisterObserver(this);
        deviceMgr.ignoreDisconnect = false;
        stopFormatTimer();
        uiHandler.destroy();// 清空所有任务。
    }

    @Override
    public void onBackPressed() {
        backAction();
    }

    @Override
    public boolean onHorizentalSlide(boolean isFromLeft, int fingerDistance) {
        VLog.d(TAG, "onHorizentalSlide");
        // Only a swipe from the left acts, as a back press that still respects the fragment's
        // interceptBack; other swipes return false.
        if (isFromLeft) {
            handleBack(false);
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // 相应ActionBar的返回事件,如左上角返回键
            case android.R.id.home:
                // The home button passes true, so the panel closes even when the fragment would
                // intercept back.
                handleBack(true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
