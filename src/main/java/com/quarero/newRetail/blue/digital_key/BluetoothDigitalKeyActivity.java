/*
 * Runs the digital key for one vin, taken from the intent or, when that is empty, from the
 * CONTROL_APP_VIN preference. onInit wires up the buttons, adds the car page and asks the
 * presenter for the user's cars and for a bluetooth link. Each command tap first checks that the
 * SDK's connected car is this vin, and otherwise starts the link again. The presenter reports link
 * progress through callbacks that all drive one TipDialog. Back from the find-car page returns to
 * the car page before the screen closes.
 */
package com.quarero.newRetail.blue.digital_key;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quarero.app.common.base.BaseRxActivity;
import com.quarero.newRetail.R;
import com.quarero.newRetail.blue.BlueControlHelpUtils;
import com.quarero.newRetail.blue.digital_key.fragment.BluetoothCarFragment;
import com.quarero.newRetail.blue.digital_key.fragment.BluetoothFindCarFragment;
import com.quarero.newRetail.blue.interfaces.IBleConnectionHandler;
import com.quarero.newRetail.blue.interfaces.PhoneOrder;
import com.quarero.newRetail.blue.select_car.BluetoothSelectCarActivity;
import com.quarero.newRetail.blue.tima_dialog.TipDialog;
import com.quarero.newRetail.blue.tima_dialog.TipType;
import com.quarero.newRetail.model.VehicleInfo;
import com.quarero.newRetail.utils.SPUtil;

/**
 * The digital key of one car ("vin" extra, else the chosen car): connects over bluetooth, shows
 * the link in the TipDialog's steps, sends the commands and shows the status the car sends back;
 * the find-car radar shows while the car is being found.
 */
@Route(path = "/new_retail/BluetoothDigitalKeyActivity")
public class BluetoothDigitalKeyActivity extends BaseRxActivity<BluetoothDigitalKeyPresent>
        implements BluetoothDigitalKeyView, IBleConnectionHandler, View.OnClickListener {
    private static final String TAG = "BluetoothDigitalKeyActivity";
    /**
     * onRequestPermissionsResult matches this code to tell this location request apart from
     * others.
     */
    private static final int PERMISSION_CODE = 263;

    /**
     * Stays empty when neither source has a vin; every command tap then only retries the link,
     * because the connected-car check never matches.
     */
    private String vin;
    private TextView tvVehicle;
    private BluetoothCarFragment carFragment;
    private BluetoothFindCarFragment findCarFragment;
    /**
     * Built on the first link step and reused, so progress updates move one dialog forward instead
     * of stacking new ones.
     */
    private TipDialog tipDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bluetooth_digital_key;
    }

    @Override
    protected BluetoothDigitalKeyPresent bindPresenter() {
        return new BluetoothDigitalKeyPresent(this, this);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        vin = getIntent().getStringExtra("vin");
        // isEmpty covers both a missing extra (null) and "".
        if (TextUtils.isEmpty(vin)) {
            vin = SPUtil.getString("CONTROL_APP_VIN", "");
        }
        ((TextView) findViewById(R.id.tv_title)).setText("数字钥匙");
        findViewById(R.id.rl_back).setOnClickListener(this);
        tvVehicle = findViewById(R.id.tv_blue_vehicle);
        // Shows the bare vin until showCarData finds this car and replaces it with plate and
        // series.
        tvVehicle.setText(vin);
        for (int id : new int[]{R.id.btn_blue_unlock, R.id.btn_blue_lock, R.id.btn_blue_tailgate,
                R.id.btn_blue_window_down, R.id.btn_blue_window_up, R.id.btn_blue_find_car}) {
            findViewById(id).setOnClickListener(this);
        }
        // Both pages come from ARouter by path and are cast, so each path must route to exactly
        // these fragment classes or the cast throws.
        carFragment = (BluetoothCarFragment) ARouter.getInstance().build("/new_retail/BluetoothDigitalKeyFragment").navigation();
        findCarFragment = (BluetoothFindCarFragment) ARouter.getInstance().build("/new_retail/BluetoothFindCarFragment").navigation();
        // commitNow applies the add at once instead of queueing it, so the car page is attached
        // before onInit goes on to the presenter calls below.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_blue_content, carFragment).commitNowAllowingStateLoss();
        mPresenter.getAllCar(false, TAG);
        mPresenter.connectBle(vin, TAG);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            // Going through onBackPressed lets the title-bar back leave the find-car page first,
            // just like the system back key.
            onBackPressed();
            return;
        }
        // Without a link to this car the tap is dropped, not queued; the user taps again once
        // connected.
        if (!checkBleConnectionStateAndTryConnect()) {
            return;
        }
        if (id == R.id.btn_blue_unlock) {
            mPresenter.operateCar(PhoneOrder.MP_APP_RemLockCmd_DOOR_UNLOCK, false);
        } else if (id == R.id.btn_blue_lock) {
            mPresenter.operateCar(PhoneOrder.MP_APP_RemLockCmd_DOOR_LOCK, false);
        } else if (id == R.id.btn_blue_tailgate) {
            mPresenter.operateCar(PhoneOrder.MP_APP_RemLockCmd_TAILGATE_UNLOCK, false);
        } else if (id == R.id.btn_blue_window_down) {
            mPresenter.operateCar(PhoneOrder.MP_APP_RemCtrlWinCmd_WINDOW_DOWN, false);
        } else if (id == R.id.btn_blue_window_up) {
            mPresenter.operateCar(PhoneOrder.MP_APP_RemCtrlWinCmd_WINDOW_UP, false);
        } else if (id == R.id.btn_blue_find_car) {
            // Switches to the radar page before sending, so the radar is already showing while the
            // car is found.
            showPage(findCarFragment, carFragment);
            mPresenter.operateCar(PhoneOrder.MP_APP_RemLockCmd_FIND_CAR, false);
        }
    }

    /**
     * Hides the current page rather than removing it, so both fragments keep their state; the
     * first switch to a page adds it to the container.
     */
    private void showPage(Fragment show, Fragment hide) {
        if (show.isAdded()) {
            getSupportFragmentManager().beginTransaction().hide(hide).show(show).commitNowAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().hide(hide).add(R.id.fl_blue_content, show).commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // isVisible is false until the find-car page has been added and shown, so back from the
        // car page always leaves the screen.
        if (findCarFragment.isVisible()) {
            showPage(carFragment, findCarFragment);
        } else {
            super.onBackPressed();
        }
    }

    /** A command can go when this car is linked; otherwise the link is started again. */
    @Override
    public boolean checkBleConnectionStateAndTryConnect() {
        // Calling equals on vin tolerates a null connected car from the SDK.
        if (!TextUtils.isEmpty(vin) && vin.equals(BlueControlHelpUtils.getInstance().getConnectedCarSdk())) {
            return true;
        }
        mPresenter.connectBle(vin, TAG);
        return false;
    }

    /** The link dialog, built once, at the given step (TipDialog.setActiveStatus). */
    private void linkStep(int status) {
        // setActiveCode only applies to the first build; every later step goes through
        // setActiveStatus below.
        if (tipDialog == null) {
            tipDialog = new TipDialog.Builder(this)
                    .setType(TipType.TIP_TYPE2)
                    .setActiveCode(status)
                    .setOnActiveListener(new TipDialog.OnActiveListener() {
                        @Override
                        public void onClick(TipDialog dialog, int code) {
                            // At status 4, which showCarStatus sets once the car reports, the
                            // dialog's action closes it; at any other status the action retries
                            // the link.
                            if (code == 4) {
                                dialog.dismiss();
                            } else {
                                mPresenter.connectBle(vin, TAG);
                            }
                        }
                    })
                    .build();
        }
        tipDialog.setActiveStatus(status);
        // Guards against showing the dialog twice or on a closing screen; status changes still
        // apply while it is showing.
        if (!tipDialog.isShowing() && !isFinishing()) {
            tipDialog.show();
        }
    }

    /**
     * Each link callback maps to one fixed dialog status: connecting 1, success 3, showDialog 5,
     * failure 6; TipDialog decides what each status shows.
     */
    @Override
    public void connecting() {
        linkStep(1);
    }

    @Override
    public void connectBleSuccess() {
        linkStep(3);
    }

    @Override
    public void connectBleFailure() {
        linkStep(6);
    }

    @Override
    public void showDialog() {
        linkStep(5);
    }

    @Override
    public void showCarStatus(Object message) {
        carFragment.showCarStatus(message);
        // Car status arriving moves an open dialog to status 4, but never opens a dialog that is
        // closed.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.setActiveStatus(4);
        }
    }

    @Override
    public void findCarFailure() {
        findCarFragment.findCarFailure();
    }

    @Override
    public void showCarData(final String message) {
        // The car list can arrive off the main thread, so the label is updated on the UI thread.
        runOnUiThread(() -> {
            for (VehicleInfo car : BluetoothSelectCarActivity.carList(message)) {
                // There is no break, so the last car with this vin wins; with no match the vin
                // stays as the label.
                if (car.getVin().equals(vin)) {
                    // The label is the plate and series joined by two spaces, for example plate
                    // then two spaces then series name.
                    tvVehicle.setText(car.getPlateLicenseNo() + "  " + car.getSeriesName());
                }
            }
        });
    }

    @Override
    public void setErrorCode(int errorCode) {
        // For example, error code 17 shows 操作失败（17）.
        show("操作失败（" + errorCode + "）");
    }

    @Override
    public void requestPermission() {
        // Android needs location permission for bluetooth scanning, so the link cannot start
        // without it.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. A grant retries the link; a denial, or an empty result
        // from a cancelled request, shows the message instead.
        if (requestCode == PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPresenter.connectBle(vin, TAG);
        } else if (requestCode == PERMISSION_CODE) {
            show("需要定位权限才能使用蓝牙钥匙");
        }
    }

    @Override
    public void showPromptDialog(String message) {
        // A separate one-off dialog built for each message, apart from the link dialog.
        new TipDialog.Builder(this).setType(TipType.TIP_TYPE1).setTitle(message).build().show();
    }

    @Override
    public void show(final String message) {
        // Empty or null messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            runOnUiThread(() -> Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public void showLoading() {
        // The presenter may call loading on and off from network threads, so both go through
        // runOnUiThread.
        runOnUiThread(() -> showProgressDialog(getString(R.string.data_loading)));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(this::dismissProgressDialog);
    }

    /**
     * These view callbacks need no action on this screen.
     */
    @Override
    public void buildSecureSessionSuccess() {
    }

    @Override
    public void openBluetooth() {
    }

    @Override
    public void onReceiveData2Api(Object receiveData, boolean result) {
    }

    @Override
    protected void onDestroy() {
        // Closes the link dialog before super.onDestroy so it does not outlive this screen's
        // window.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }
}
