/*
 * Shows a car's door, window, lock, tailgate and engine state, plus the Bluetooth link state, on
 * the digital key screen. Car status arrives as a byte array through showCarStatus, which wraps it
 * in a Message so that the handler decodes it on the handler's looper and updates the views looked
 * up in onInit. Link state comes from BleEvent posts on the EventBus, which are received only
 * while the view exists, between onViewCreated and onDestroyView. Tapping refresh first lets the
 * host activity check or restore the BLE link, then has the presenter run the car status command.
 * Loading state and text messages go to the host activity when it implements the same view
 * interface.
 */
package com.quarero.newRetail.blue.digital_key.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quarero.app.common.base.BaseRxActivity;
import com.quarero.app.common.base.BaseRxFragment;
import com.quarero.newRetail.R;
import com.quarero.newRetail.blue.digital_key.BluetoothDigitalKeyPresent;
import com.quarero.newRetail.blue.digital_key.BluetoothDigitalKeyView;
import com.quarero.newRetail.blue.interfaces.IBleConnectionHandler;
import com.quarero.newRetail.blue.interfaces.PhoneOrder;
import com.quarero.newRetail.event.BleEvent;
import com.quarero.newRetail.utils.LogUtil;
import com.trustkernel.kppsdkv2.digitalkey.callback.BleEventInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@Route(path = "/new_retail/BluetoothDigitalKeyFragment")
public class BluetoothCarFragment extends BaseRxFragment<BluetoothDigitalKeyPresent> implements BluetoothDigitalKeyView {
    private static final String TAG = "BluetoothCarFragment";

    //车辆启动状态
    ImageView ivBlueEngineState;
    //车辆启动状态文字
    TextView tvBlueEngineState;
    //刷新
    ImageView btnBlueRefresh;
    //车辆状态详情
    ImageView ivBlueCar;
    //左前车门状态
    ImageView ivBlueNumFrontDoorLeft;
    //右前车门状态
    ImageView ivBlueNumFrontDoorRight;
    //左后车门状态
    ImageView ivBlueNumBehindDoorLeft;
    //右后车门状态
    ImageView ivBlueNumBehindDoorRight;
    //车门锁状态
    TextView tvBlueDoorsLockState;
    //左前车窗状态
    TextView tvBlueNumFrontDoorLeft;
    View vBlueNumFrontDoorLeft;
    View lineBlueNumFrontDoorLeft;
    //右前车窗状态
    TextView tvBlueNumFrontDoorRight;
    View vBlueNumFrontDoorRight;
    View lineBlueNumFrontDoorRight;
    //左后车窗状态
    TextView tvBlueNumBehindDoorLeft;
    View vBlueNumBehindDoorLeft;
    View lineBlueNumBehindDoorLeft;
    //右后车窗状态
    TextView tvBlueNumBehindDoorRight;
    View vBlueNumBehindDoorRight;
    View lineBlueNumBehindDoorRight;
    //后备箱状态
    TextView tvBlueTrunkLockState;
    //蓝牙连接状态
    ImageView btnBlueBleStatus;

    /**
     * The handler is created with only a callback, so it runs on the looper of the thread that
     * constructs the fragment. msg.obj must be a byte[], because any other type fails at the cast.
     * Returning false lets Handler.handleMessage run afterwards, and that method does nothing
     * here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            //修改UI
            if (msg.what == 1) {
                Timber.i("接受数据进行UI修改 =>");
                byte[] buffer = (byte[]) msg.obj;
                // A null or empty buffer changes nothing. Each byte is read only when the loop
                // reaches its index, so a short buffer updates just the fields it covers. With
                // length 8, indexes 2 to 7 apply, and the windows at 8 to 10, the tailgate and the
                // engine keep their old display. Indexes 0, 1, 11 and any past 13 are ignored.
                if (buffer != null && buffer.length > 0) {
                    for (int i = 0; i < buffer.length; i++) {
                        switch (i) {
                            // Door indexes are front left 2, front right 3, rear right 4 and rear
                            // left 5, so 4 and 5 are not in left-right order. A value of exactly 1
                            // shows the door icon, and any other value hides it.
                            case 2:
                                if (ivBlueNumFrontDoorLeft != null) {
                                    ivBlueNumFrontDoorLeft.setVisibility(buffer[2] == 1 ? View.VISIBLE : View.GONE);
                                }
                                break;
                            case 3:
                                if (ivBlueNumFrontDoorRight != null) {
                                    ivBlueNumFrontDoorRight.setVisibility(buffer[3] == 1 ? View.VISIBLE : View.GONE);
                                }
                                break;
                            case 4:
                                if (ivBlueNumBehindDoorRight != null) {
                                    ivBlueNumBehindDoorRight.setVisibility(buffer[4] == 1 ? View.VISIBLE : View.GONE);
                                }
                                break;
                            case 5:
                                if (ivBlueNumBehindDoorLeft != null) {
                                    ivBlueNumBehindDoorLeft.setVisibility(buffer[5] == 1 ? View.VISIBLE : View.GONE);
                                }
                                break;
                            // Example: buffer[6] == 1 shows the doors-unlocked text in
                            // color_2f6300, while 0 or any other value shows the doors-locked text
                            // in color_492b2f. Indexes 7 to 10 (windows) and 12 (tailgate) follow
                            // the same rule of 1 against anything else.
                            case 6:
                                if (tvBlueDoorsLockState != null) {
                                    tvBlueDoorsLockState.setText(buffer[6] == 1 ? "车门已开锁" : "车门已关锁");
                                    tvBlueDoorsLockState.setTextColor(buffer[6] == 1 ? mContext.getResources().getColor(R.color.color_2f6300) : mContext.getResources().getColor(R.color.color_492b2f));
                                }
                                break;
                            case 7:
                                if (tvBlueNumFrontDoorLeft != null) {
                                    tvBlueNumFrontDoorLeft.setText(buffer[7] == 1 ? "车窗已开启" : "车窗已关闭");
                                    tvBlueNumFrontDoorLeft.setTextColor(buffer[7] == 1 ? mContext.getResources().getColor(R.color.color_2f6300) : mContext.getResources().getColor(R.color.color_492b2f));
                                }
                                break;
                            case 8:
                                if (tvBlueNumFrontDoorRight != null) {
                                    tvBlueNumFrontDoorRight.setText(buffer[8] == 1 ? "车窗已开启" : "车窗已关闭");
                                    tvBlueNumFrontDoorRight.setTextColor(buffer[8] == 1 ? mContext.getResources().getColor(R.color.color_2f6300) : mContext.getResources().getColor(R.color.color_492b2f));
                                }
                                break;
                            case 9:
                                if (tvBlueNumBehindDoorLeft != null) {
                                    tvBlueNumBehindDoorLeft.setText(buffer[9] == 1 ? "车窗已开启" : "车窗已关闭");
                                    tvBlueNumBehindDoorLeft.setTextColor(buffer[9] == 1 ? mContext.getResources().getColor(R.color.color_2f6300) : mContext.getResources().getColor(R.color.color_492b2f));
                                }
                                break;
                            case 10:
                                if (tvBlueNumBehindDoorRight != null) {
                                    tvBlueNumBehindDoorRight.setText(buffer[10] == 1 ? "车窗已开启" : "车窗已关闭");
                                    tvBlueNumBehindDoorRight.setTextColor(buffer[10] == 1 ? mContext.getResources().getColor(R.color.color_2f6300) : mContext.getResources().getColor(R.color.color_492b2f));
                                }
                                break;
                            case 12:
                                if (tvBlueTrunkLockState != null) {
                                    tvBlueTrunkLockState.setText(buffer[12] == 1 ? "尾门已开启" : "尾门已关闭");
                                    tvBlueTrunkLockState.setTextColor(buffer[12] == 1 ? mContext.getResources().getColor(R.color.color_2f6300) : mContext.getResources().getColor(R.color.color_492b2f));
                                }
                                break;
                            // Engine state does not follow the 1-means-open rule: 0 and 1 both
                            // show the engine-off text and icon, and any other value, such as 2,
                            // shows the engine-on pair.
                            case 13:
                                if (tvBlueEngineState != null) {
                                    tvBlueEngineState.setText((buffer[13] == 1 || buffer[13] == 0) ? "车辆已熄火" : "车辆已启动");
                                    ivBlueEngineState.setImageResource((buffer[13] == 1 || buffer[13] == 0) ? R.mipmap.blue_num_key_engine_off : R.mipmap.blue_num_key_engine_on);
                                }
                                break;
                        }
                    }
                }
            }
            return false;
        }
    });

    /**
     * The connection lifecycle callbacks are left empty, and the link icon is driven by
     * onReceiveBleEvent instead.
     */
    @Override
    public void connecting() {

    }

    @Override
    public void connectBleSuccess() {

    }

    @Override
    public void connectBleFailure() {

    }

    @Override
    public void buildSecureSessionSuccess() {

    }

    @Override
    public void showCarData(String message) {

    }

    /**
     * Posting a new Message instead of updating views directly means the views change on the
     * handler's looper, whichever thread calls this. The object is passed on unchanged, so the
     * caller decides the payload type.
     */
    @Override
    public void showCarStatus(Object message) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    @Override
    public void setErrorCode(int errorCode) {

    }

    @Override
    public void openBluetooth() {

    }

    @Override
    public void onReceiveData2Api(Object receiveData, boolean result) {
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void findCarFailure() {

    }

    @Override
    public void requestPermission() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_base_num_key;
    }

    /**
     * Views are looked up by hand here, and only btn_blue_refresh also gets a click binding. These
     * lookups must run before any BleEvent arrives, because onReceiveBleEvent sets
     * btnBlueBleStatus directly.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        ivBlueEngineState = rootView.findViewById(R.id.iv_blue_engine_state);
        tvBlueEngineState = rootView.findViewById(R.id.tv_blue_engine_state);
        btnBlueRefresh = rootView.findViewById(R.id.btn_blue_refresh);
        ivBlueCar = rootView.findViewById(R.id.iv_blue_car);
        ivBlueNumFrontDoorLeft = rootView.findViewById(R.id.iv_blue_num_front_door_left);
        ivBlueNumFrontDoorRight = rootView.findViewById(R.id.iv_blue_num_front_door_right);
        ivBlueNumBehindDoorLeft = rootView.findViewById(R.id.iv_blue_num_behind_door_left);
        ivBlueNumBehindDoorRight = rootView.findViewById(R.id.iv_blue_num_behind_door_right);
        tvBlueDoorsLockState = rootView.findViewById(R.id.tv_blue_doors_lock_state);
        tvBlueNumFrontDoorLeft = rootView.findViewById(R.id.tv_blue_num_front_door_left);
        vBlueNumFrontDoorLeft = rootView.findViewById(R.id.v_blue_num_front_door_left);
        lineBlueNumFrontDoorLeft = rootView.findViewById(R.id.line_blue_num_front_door_left);
        tvBlueNumFrontDoorRight = rootView.findViewById(R.id.tv_blue_num_front_door_right);
        vBlueNumFrontDoorRight = rootView.findViewById(R.id.v_blue_num_front_door_right);
        lineBlueNumFrontDoorRight = rootView.findViewById(R.id.line_blue_num_front_door_right);
        tvBlueNumBehindDoorLeft = rootView.findViewById(R.id.tv_blue_num_behind_door_left);
        vBlueNumBehindDoorLeft = rootView.findViewById(R.id.v_blue_num_behind_door_left);
        lineBlueNumBehindDoorLeft = rootView.findViewById(R.id.line_blue_num_behind_door_left);
        tvBlueNumBehindDoorRight = rootView.findViewById(R.id.tv_blue_num_behind_door_right);
        vBlueNumBehindDoorRight = rootView.findViewById(R.id.v_blue_num_behind_door_right);
        lineBlueNumBehindDoorRight = rootView.findViewById(R.id.line_blue_num_behind_door_right);
        tvBlueTrunkLockState = rootView.findViewById(R.id.tv_blue_trunk_lock_state);
        btnBlueBleStatus = rootView.findViewById(R.id.btn_blue_ble_status);
    }

    /**
     * The host activity must be a BaseRxActivity, or the cast throws ClassCastException.
     */
    @Override
    protected BluetoothDigitalKeyPresent bindPresenter() {
        return new BluetoothDigitalKeyPresent(this, (BaseRxActivity) getActivity());
    }

    @Override
    public void showPromptDialog(String message) {

    }

    /**
     * The message reaches the host activity only when that activity implements
     * BluetoothDigitalKeyView; otherwise it is dropped. showLoading and hideLoading below follow
     * the same rule.
     */
    @Override
    public void show(String message) {
        if (getActivity() instanceof BluetoothDigitalKeyView) {
            ((BluetoothDigitalKeyView) getActivity()).show(message);
        }
    }

    @Override
    public void showLoading() {
        if (getActivity() instanceof BluetoothDigitalKeyView) {
            ((BluetoothDigitalKeyView) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BluetoothDigitalKeyView) {
            ((BluetoothDigitalKeyView) getActivity()).hideLoading();
        }
    }

    /**
     * Events are delivered on the main thread. The icon starts as grey and turns blue only for
     * CONNECTED and BUILD_SECURE_SESSION_SUCCESS, so a disconnect or failure event turns it grey
     * without needing its own case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveBleEvent(BleEvent event) {
        LogUtil.d("BluetoothCarFragment", event.toString());
        int bleHead = R.mipmap.ble_grey;
        BleEventInterface.State state = event.getState();
        //蓝牙连接
        if (BleEventInterface.State.CONNECTED == state || BleEventInterface.State.BUILD_SECURE_SESSION_SUCCESS == state) {
            bleHead = R.mipmap.ble_blue;
        }
        btnBlueBleStatus.setImageResource(bleHead);
    }

    /**
     * If the host does not implement IBleConnectionHandler, the link check is skipped and the
     * command is sent at once. A host that does implement it can stop the command by returning
     * false from the check.
     */
    @OnClick(R.id.btn_blue_refresh)
    public void onViewClicked() {
        Activity activity = getActivity();
        if (activity instanceof IBleConnectionHandler) {
            if (!((IBleConnectionHandler) activity).checkBleConnectionStateAndTryConnect()) {
                return;
            }
        }
        mPresenter.operateCar(PhoneOrder.MP_APP_RemCtrl_CAR_STATUE, true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering before the base teardown means no BleEvent is delivered while the view is
     * being destroyed.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
