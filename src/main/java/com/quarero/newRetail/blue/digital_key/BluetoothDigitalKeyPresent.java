/*
 * Drives a Bluetooth digital-key session for one car through the BlueControlHelpUtils singleton
 * and reports each step to the attached view. A connection runs as a chain of callbacks: SDK init,
 * SDK start, a readiness check, dropping any other connected car, syncing pending instructions,
 * refreshing the instruction list, and finally connecting to the car by VIN. BLE state events feed
 * back into the presenter. They update the isDisconnected flag, restart the chain when Bluetooth
 * comes on, query car status once a secure session is built, and are re-posted on EventBus. Car
 * commands go through operateCar, which turns each reply into a result message held in toasStr and
 * a car-status payload for the view. getAllCar separately fetches the vehicle list over HTTP.
 */
package com.quarero.newRetail.blue.digital_key;

import android.app.Activity;
import android.text.TextUtils;

import com.quarero.app.common.base.BaseRxActivity;
import com.quarero.app.common.base.BaseRxPresenter;
import com.quarero.app.common.utils.AppManager;
import com.quarero.app.common.utils.LogUtils;
import com.quarero.app.common.utils.NetworkUtils;
import com.quarero.app.common.utils.ToastUtils;
import com.quarero.newRetail.blue.Api;
import com.quarero.newRetail.blue.BleInstructionDescUtils;
import com.quarero.newRetail.blue.BlueControlHelpUtils;
import com.quarero.newRetail.blue.BlueToothOkHttpUtils;
import com.quarero.newRetail.blue.interfaces.BlueBackValueListener;
import com.quarero.newRetail.blue.interfaces.BlueCallBackListener;
import com.quarero.newRetail.blue.interfaces.BlueSdkListener;
import com.quarero.newRetail.blue.interfaces.PhoneOrder;
import com.quarero.newRetail.event.BleEvent;
import com.quarero.newRetail.utils.SPUtil;
import com.trustkernel.kppsdkv2.digitalkey.callback.BleEventInterface;
import com.trustkernel.kppsdkv2.digitalkey.exception.KPPException;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class BluetoothDigitalKeyPresent extends BaseRxPresenter<BluetoothDigitalKeyView> {

    private static final String TAG = "_BleDigitalKeyPresent";
    /**
     * VIN used by init(). It is set by the two-argument connectBle, which replaces an empty value
     * with the one saved under CONTROL_APP_VIN.
     */
    private String vin;
    /**
     * Passed on to syncPreInstruction by init(). Only the two-argument connectBle sets it.
     */
    private String tag;
    /**
     * Result text of the last command reply, kept between calls. The next car-status reply shows
     * it and then sets it to null, so each message is shown once.
     */
    private String toasStr;

    public BluetoothDigitalKeyPresent(BluetoothDigitalKeyView view, BaseRxActivity activity) {
        super(view, activity);
    }


    /**
     * Read by init() to decide whether to run the connect chain. The listener installed by
     * setBleEvent() keeps it current.
     */
    public boolean isDisconnected = true;

    /**
     * 断开才需要执行init()
     */
    public void init() {
        LogUtils.dTag(TAG, "init()");
        // isDisconnected starts true, CONNECTED sets it false and DISCONNECTED true again, so
        // init() connects only while the car is not connected.
        if (isDisconnected) {
            // The remaining steps run only after initBleSdk reports success. startBleSdk is issued
            // without waiting for its result, so the readiness check and connect follow straight
            // after it.
            BlueControlHelpUtils.getInstance().initBleSdk(new BlueSdkListener() {
                @Override
                public void onSuccess() {
                    LogUtils.dTag(TAG, "initBLE Success");
                    Timber.i("initBLE Success");
                    BlueControlHelpUtils.getInstance().startBleSdk(new BlueSdkListener() {
                        @Override
                        public void onSuccess() {
                            Timber.i("startBleSdk onSuccess");
                        }

                        @Override
                        public void onFailure(KPPException e) {
                            Timber.i("startBleSdk onFailure" + e.getMessage());
                        }
                    });

                    // If Bluetooth is not ready the chain stops here, after handlerKppException
                    // has shown any prompt. Nothing retries until init() runs again, for example
                    // on a BLE_ON event.
                    if (!checkBleReady()) return;
                    if (getView() != null) {
                        getView().connecting();
                    }
                    LogUtils.dTag(TAG, " BLE connecting");
                    BlueControlHelpUtils.getInstance().setAutoConnectSdk(true);
                    String vin = BlueControlHelpUtils.getInstance().getConnectedCarSdk();
                    // If the SDK is linked to a different car, that car is disconnected first; the
                    // sync and connect for this.vin follow in every case.
                    if (!TextUtils.isEmpty(vin) && !BluetoothDigitalKeyPresent.this.vin.equals(vin)) {
                        LogUtils.dTag(TAG, " disconnectCar");
                        BlueControlHelpUtils.getInstance().disconnectCar(vin);
                    }
                    LogUtils.dTag(TAG, " 同步带执行指令 ");
                    // Both the sync and the list refresh are started here. Only the refresh leads
                    // on to connectBluetooth, and it does so whether the refresh succeeds, fails
                    // or is skipped for lack of network.
                    BluetoothDigitalKeyPresent.this.syncPreInstruction(BluetoothDigitalKeyPresent.this.vin, BluetoothDigitalKeyPresent.this.tag);
                    updateInstructionListSdk(BluetoothDigitalKeyPresent.this.vin);
                }

                @Override
                public void onFailure(KPPException e) {
                    LogUtils.aTag(TAG, e.code, e.getMessage());
                    // Three failure codes lead to view actions: one opens a dialog and two ask for
                    // permissions. Any other code is only logged.
                    if (e.code == 10002001) {
                        if (mView != null) {
                            mView.showDialog();
                        }
                    } else if (e.code == 10003001) {
                        if (mView != null) {
                            mView.requestPermission();
                        }
                    } else if (e.code == 10004001) {
                        if (mView != null) {
                            mView.requestPermission();
                        }
                    }
                }
            });
        }

    }

    /**
     * Stores the target car, installs this presenter's BLE listener and then runs init().
     * setBleEvent() comes first so that events raised by the connection already reach the listener
     * that updates isDisconnected.
     */
    public void connectBle(String vin, String tag) {
        this.tag = tag;
        this.vin = vin;
        if (TextUtils.isEmpty(this.vin)) {
            this.vin = SPUtil.getString("CONTROL_APP_VIN", "");
        }
        setBleEvent();
        init();
    }

    /**
     * Variant for callers that bring their own BLE event listener, which is installed in place of
     * setBleEvent(). It ignores isDisconnected and the vin and tag fields. On init failure it
     * shows the error description instead of mapping codes. The chain after init matches init(),
     * without the connecting() call.
     */
    public void connectBle(String vin, String tag, BleEventInterface bleEventInterface) {
        LogUtils.dTag(TAG, "connectBle( myVin,tag,xxx )");

        String myVin = vin;
        if (TextUtils.isEmpty(myVin)) {
            myVin = SPUtil.getString("CONTROL_APP_VIN", "");
        }

        BlueControlHelpUtils.getInstance().setBleEventImplSdk(bleEventInterface);

        // Copied into an effectively final local so the anonymous listener can capture it.
        String finalMyVin = myVin;
        BlueControlHelpUtils.getInstance().initBleSdk(new BlueSdkListener() {
            @Override
            public void onSuccess() {
                LogUtils.dTag(TAG, "initBLE Success");
                Timber.i("initBLE Success");
                BlueControlHelpUtils.getInstance().startBleSdk(new BlueSdkListener() {
                    @Override
                    public void onSuccess() {
                        Timber.i("startBleSdk onSuccess");
                    }

                    @Override
                    public void onFailure(KPPException e) {
                        Timber.i("startBleSdk onFailure" + e.getMessage());
                    }
                });

                if (!checkBleReady()) return;
                BlueControlHelpUtils.getInstance().setAutoConnectSdk(true);
                String vin = BlueControlHelpUtils.getInstance().getConnectedCarSdk();
                // The comparison starts from the SDK's VIN. An empty finalMyVin therefore never
                // matches, and any connected car is dropped.
                if (!TextUtils.isEmpty(vin) && !vin.equals(finalMyVin)) {
                    LogUtils.dTag(TAG, " disconnectCar");
                    BlueControlHelpUtils.getInstance().disconnectCar(vin);
                }
                LogUtils.dTag(TAG, " 同步带执行指令 ", tag);
                syncPreInstruction(finalMyVin, tag);
                updateInstructionListSdk(finalMyVin);
            }

            @Override
            public void onFailure(KPPException e) {
                e.printStackTrace();
                if (mView != null) {
                    mView.show(e.description);
                }
            }
        });

    }

    /**
     * 检测蓝牙是否就绪
     */
    private boolean checkBleReady() {
        // Turns the SDK's throwing check into a boolean. It returns true when no KPPException is
        // raised, and false after logging the code and handing the exception to
        // handlerKppException.
        try {
            BlueControlHelpUtils.getInstance().checkBleReady();
            return true;
        } catch (KPPException e) {
            Timber.i("checkBleReady Failure-->code::" + e.getCode() + "desc::" + e.getDescription());
            handlerKppException(e);
            return false;
        }
    }

    /**
     * 弹出提示框
     */
    private void handlerKppException(KPPException e) {
        // Only code 10001001 produces a prompt, and only when a view is attached. Every other code
        // is ignored here.
        switch (e.getCode()) {
            case 10001001:
                if (getView() != null) {
                    getView().showPromptDialog("手机不支持低功耗蓝牙");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置蓝牙事件监听
     */
    public void setBleEvent() {
        BlueControlHelpUtils.getInstance().setBleEventImplSdk(new BleEventInterface() {
            @Override
            public void onBleEvent(String mVin, State state, KPPException e) {
                // Each event is logged, handled by state, and then posted to EventBus as a
                // BleEvent whatever the state. Other subscribers therefore see even the states the
                // switch ignores.
                Timber.i("BLE_EVENT=--->vin::" + mVin + "--->state::" + state.name());
                LogUtils.dTag(TAG, "BLE_EVENT" + "=--->vin::" + mVin + "--->state::" + state.name());
                // e is null on ordinary events, so its description is logged only when present.
                if (e != null) {
                    Timber.i("BLE_EVENT" + "=--->error::" + e.getDescription());
                }
                switch (state) {
                    case CONNECTED:
                        isDisconnected = false;
                        Timber.i("setBleEventImpl——蓝牙连接 成功");
                        LogUtils.dTag(TAG, "setBleEventImpl——蓝牙连接 成功");
                        if (getView() != null) {
                            getView().connectBleSuccess();
                        }
                        break;
                    case BLE_ON:
                        // Bluetooth turning on restarts the full init() chain. That chain does
                        // nothing while isDisconnected is false.
                        init();
                        break;
                    case BUILD_SECURE_SESSION_SUCCESS:
                        //发送 CAR_STATUE 更新车辆状态
                        operateCar(PhoneOrder.MP_APP_RemCtrl_CAR_STATUE, true);
                        break;
                    case CONNECT_FAIL:
                        if (getView() != null) {
                            getView().connectBleFailure();
                        }
                        break;
                    case DISCONNECTED://断开连接
                        // Only the flag and a toast change here, and the view gets no callback. A
                        // later BLE_ON event or connectBle call will run init() fully again.
                        isDisconnected = true;
                        ToastUtils.showShort("蓝牙已断开！");
                        Timber.i("蓝牙已断开");
                        break;
                    default:
                        break;
                }
                EventBus.getDefault().post(BleEvent.newEvent(state));
            }
        });
    }

    /**
     * 同步带执行指令
     */
    public void syncPreInstruction(String vin, String tag) {
        // Skips the sync entirely when no view is attached. init() still goes on to the list
        // refresh.
        if (getView() == null) {
            return;
        }
        String myVin = vin;
        if (TextUtils.isEmpty(myVin)) {
            myVin = SPUtil.getString("CONTROL_APP_VIN", "");
        }
        // Hands the SDK this VIN, the tag and the presenter's activity. Both outcomes clear the
        // loading indicator, and a failure also shows its description.
        BlueControlHelpUtils.getInstance().setForwardInstructionImplSdk(myVin, new BlueSdkListener() {
            @Override
            public void onSuccess() {
                LogUtils.dTag(TAG, " syncPreInstruction# ", "setForwardInstructionImplSdk# ", " onSuccess()");
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onFailure(KPPException e) {
                LogUtils.dTag(TAG, " syncPreInstruction# ", "setForwardInstructionImplSdk# ", " onFailure: ", e.description);
                if (mView != null) {
                    mView.hideLoading();
                    mView.show(e.description);
                }
            }
        }, tag, mActivity);
    }

    /**
     * 更新带执行指令
     */
    private void updateInstructionListSdk(String vin) {
        if (TextUtils.isEmpty(vin)) {
            vin = SPUtil.getString("CONTROL_APP_VIN", "");
        }
        LogUtils.dTag(TAG, " updateInstructionListSdk ");
        // vin is reassigned above, so a final copy is needed for the listener.
        String finalVin = vin;
        Activity activity = AppManager.getInstance().currentActivity();
        // Without a network the refresh is skipped and the car is connected directly. With no
        // current activity the network check is skipped and the refresh is attempted anyway.
        if (activity != null && !NetworkUtils.isConnected(activity)) {
            LogUtils.dTag(TAG, " updateInstructionListSdk# ", " 没有网络 ");

            connectBluetooth(vin);
            return;
        }
        // 更新指令缓存列表
        BlueControlHelpUtils.getInstance().updateInstructionListSdk(new BlueSdkListener() {
            @Override
            public void onSuccess() {
                LogUtils.dTag(TAG, " updateInstructionListSdk# ", " onSuccess()");
                Timber.i("updateInstructionList成功");

                connectBluetooth(finalVin);
            }

            @Override
            public void onFailure(KPPException e) {
                LogUtils.dTag(TAG, " updateInstructionListSdk# ", " onFailure: ", e.description);
                Timber.i("updateInstructionList失败");
                connectBluetooth(finalVin);
            }

        });
    }

    /**
     * 连接蓝牙
     */
    public void connectBluetooth(String vin) {
        LogUtils.dTag(TAG, "connectBluetooth ");
        String carVin = vin;
        if (TextUtils.isEmpty(carVin)) {
            carVin = SPUtil.getString("CONTROL_APP_VIN", "");
        }
        // Success is only logged, and the view learns of the connection through the CONNECTED
        // event. A failure calls connectBleFailure() straight away.
        BlueControlHelpUtils.getInstance().connectCarSdk(carVin, new BlueSdkListener() {
            @Override
            public void onSuccess() {
                LogUtils.dTag(TAG, "connectCarSdk 成功");
            }

            @Override
            public void onFailure(KPPException e) {
                if (getView() != null) {
                    getView().connectBleFailure();
                }
            }
        });
    }


    /**
     * 发送数字钥匙控制指令
     */
    public void operateCar(byte[] operates, boolean isCarStatus) {
        // Shows loading, sends the raw command bytes and interprets the reply. Every callback path
        // that finds a view attached hides loading again, including a null reply.
        if (mView != null) mView.showLoading();
        BleInstructionDescUtils.printSendFriendlyTips(operates);
        BlueControlHelpUtils.getInstance().operateCarSdk(operates, new BlueBackValueListener() {
            @Override
            public void onSuccess(Object value) {
                if (mView != null) {
                    // The reply is cast to a byte array. If it is null, nothing happens beyond
                    // hiding loading.
                    byte[] values = (byte[]) value;
                    LogUtils.dTag(TAG, "接收指令", Arrays.toString(values));
                    Timber.i("接收指令" + " =>" + Arrays.toString(values));
                    if (values != null) {
                        LogUtils.dTag(TAG, "接收指令" + Arrays.toString(values) + "::size::" + values.length);
                        BleInstructionDescUtils.printSendFriendlyTips(operates, true);
                        // A status reply first shows the message left in toasStr by the preceding
                        // command. It then passes the reply on unchanged.
                        if (isCarStatus) {//是不是查询车辆状态 （车门车窗情况）
                            mView.show(toasStr);
                            toasStr = null;
                            mView.showCarStatus(value);
                        } else {
                            // Commands are matched by reference against the PhoneOrder constants,
                            // so only those exact arrays pick a message. A first reply byte of
                            // 0x54 selects the failure text. For example, sending
                            // MP_APP_RemLockCmd_DOOR_UNLOCK and receiving {0x54} sets 开锁失败.
                            if (operates == PhoneOrder.MP_APP_RemLockCmd_DOOR_UNLOCK) {
                                toasStr = values[0] == 0x54 ? "开锁失败" : "开锁成功";
                                Timber.i("接收开锁指令" + Arrays.toString(values) + "::size::" + values.length);
                            } else if (operates == PhoneOrder.MP_APP_RemCtrlWinCmd_WINDOW_DOWN) {
                                toasStr = values[0] == 0x54 ? "开窗失败" : "开窗成功";
                                Timber.i("接收开窗指令" + Arrays.toString(values) + "::size::" + values.length);
                            } else if (operates == PhoneOrder.MP_APP_RemLockCmd_FIND_CAR) {
                                toasStr = values[0] == 0x54 ? "寻车失败" : "寻车成功";
                                Timber.i("接收寻车指令" + Arrays.toString(values) + "::size::" + values.length);
                                mView.findCarFailure();
                            } else if (operates == PhoneOrder.MP_APP_RemLockCmd_DOOR_LOCK) {
                                toasStr = values[0] == 0x54 ? "闭锁失败" : "闭锁成功";
                                Timber.i("接收闭锁指令" + Arrays.toString(values) + "::size::" + values.length);
                            } else if (operates == PhoneOrder.MP_APP_RemCtrlWinCmd_WINDOW_UP) {
                                toasStr = values[0] == 0x54 ? "关窗失败" : "关窗成功";
                                Timber.i("接收关窗指令" + Arrays.toString(values) + "::size::" + values.length);
                            } else if (operates == PhoneOrder.MP_APP_RemLockCmd_TAILGATE_UNLOCK) {
                                toasStr = values[0] == 0x54 ? "尾门开启失败" : "尾门开启成功";
                                Timber.i("接收尾门指令" + Arrays.toString(values) + "::size::" + values.length);
                            } else {
                                toasStr = null;
                            }
                            // Two kinds of reply trigger a fresh status query: a 0x54 reply, or
                            // one whose first byte equals the status command's first byte. That
                            // query's reply later shows toasStr. Any other reply is reframed as a
                            // status payload here.
                            if (values[0] == 0x54 ||
                                    values[0] == PhoneOrder.MP_APP_RemCtrl_CAR_STATUE[0]) {
                                operateCar(PhoneOrder.MP_APP_RemCtrl_CAR_STATUE, true);
                            } else {
                                // Prepends the status command's first byte. For example, a reply
                                // {1, 2, 3} becomes a four-byte array: that byte followed by 1, 2,
                                // 3.
                                byte[] data = new byte[values.length + 1];
                                data[0] = PhoneOrder.MP_APP_RemCtrl_CAR_STATUE[0];

                                for (int i = 0; i < values.length; i++) {
                                    data[i + 1] = values[i];
                                }
                                // A status command sent with isCarStatus false falls into the
                                // branch above that sets toasStr to null. A fixed refresh message
                                // is shown instead.
                                if (operates == PhoneOrder.MP_APP_RemCtrl_CAR_STATUE) {
                                    mView.show("刷新成功!");
                                } else {
                                    mView.show(toasStr);
                                    toasStr = null;
                                }
                                mView.showCarStatus(data);
                            }
                        }
                    }
                    mView.hideLoading();
                }
            }

            @Override
            public void onFailure(KPPException e) {
                e.printStackTrace();
                // On failure the view receives the SDK error code rather than a message.
                BleInstructionDescUtils.printSendFriendlyTips(operates, false);
                if (mView != null) {
                    mView.setErrorCode(e.getCode());
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 获取所有的车辆信息
     *
     * @param isShowLoading：是否显示加载框
     */
    public void getAllCar(boolean isShowLoading, String tag) {
        // Loading is shown only on request, but both outcomes hide it.
        if (isShowLoading && mView != null) {
            mView.showLoading();
        }
        // GET request to the digital-key vehicle list, with tag handed to the HTTP helper. The raw
        // response string goes to the view unparsed.
        BlueToothOkHttpUtils.getRequest(Api.API_BLUE_HEAD_URL + "public/digitalKey/getAllVehicle", new BlueCallBackListener() {
            @Override
            public void onFailure(String message) {
                Timber.i("获取控车列表失败 " + message);
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onSuccess(String data) {
                // Exceptions thrown by the view while handling the data are caught and printed, so
                // they do not propagate out of the callback.
                try {
                    if (mView != null) {
                        LogUtils.e("车辆数据", data);
                        mView.showCarData(data);
                        mView.hideLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, tag);
    }

    public void operateVehicleStatus() {

    }
}
