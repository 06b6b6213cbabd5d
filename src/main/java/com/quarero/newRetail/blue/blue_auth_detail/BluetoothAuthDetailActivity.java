/*
 * Shows one Bluetooth authorization record, or lets the user create a new one, with the screen
 * mode taken from the intent's "status" extra in onInit. Modes 0 and 1 fill the form from a
 * parcelable DataBean. Mode 3 hides vAll, opens the keyboard on the name field and builds two
 * chained time pickers. Clicks reach onViewClicked through the view binding, which opens the car
 * picker, shows a time picker, or calls share or revoke on the presenter. The chosen car returns
 * through onActivityResult into carData, which share needs along with the chosen start and end
 * strings.
 */
package com.quarero.newRetail.blue.blue_auth_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.quarero.app.common.base.BaseRxActivity;
import com.quarero.app.common.utils.KeyboardUtils;
import com.quarero.newRetail.R;
import com.quarero.newRetail.blue.bean.BlueAuthResponse;
import com.quarero.newRetail.model.VehicleInfo;
import com.quarero.newRetail.utils.TimeUtil;

import java.util.Date;

import timber.log.Timber;

/**
 * 蓝牙授权显示详情
 */
@Route(path = "/new_retail/BluetoothAuthDetailActivity")
public class BluetoothAuthDetailActivity extends BaseRxActivity<BluetoothAuthDetailPresenter> implements BluetoothAuthDetailView {

    // 状态码，0-表示详情（授权），1-表示详情（被授权），3-表示新建授权，默认为4
    int status;


    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tvNameTitle)
    TextView tvNameTitle;
    @BindView(R.id.tvName)
    EditText tvName;
    @BindView(R.id.tvPhone)
    EditText tvPhone;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_detail)
    TextView tvCarDetail;
    @BindView(R.id.btn_select_car)
    ConstraintLayout btnSelectCar;
    @BindView(R.id.btn_select_time_start)
    TextView btnSelectTimeStart;
    @BindView(R.id.btn_select_time_end)
    TextView btnSelectTimeEnd;
    @BindView(R.id.btn_sure_auth)
    TextView btnSureAuth;
    @BindView(R.id.v_all)
    View vAll;

    /**
     * Record passed in the "data" extra; it is read only when status is below 3, so it stays null
     * in mode 3 and in the default mode 4.
     */
    BlueAuthResponse.DataBean data;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bluetooth_auth_details;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // A missing extra gives 4, which matches no case in the switch below; data is not read for
        // 4 either, so the page is left blank.
        status = getIntent().getIntExtra("status", 4);

        Timber.i("status=" + status);

        // 当状态小于3的时候接收数据，否则没有数据
        if (status < 3) {
            // May still be null if the caller sent no "data" extra; the null checks below in
            // onInit cover that.
            data = getIntent().getParcelableExtra("data");
        }

        switch (status) {
            // 0-表示详情（授权）
            case 0:
                // In the granter's view the bottom button revokes; onViewClicked routes it to
                // revoke() because status is 0.
                btnSureAuth.setText("撤销授权");
                if (data != null) {
                    tvName.setText(data.getSecondUserName());
                    long startTime = data.getStartTime();
                    // A zero time is treated as unset, so the text from the layout stays.
                    if (startTime != 0) {
                        btnSelectTimeStart.setText(TimeUtil.blueDate2String(new Date(startTime)));
                    }
                    long endTime = data.getEndTime();
                    if (endTime != 0) {
                        btnSelectTimeEnd.setText(TimeUtil.blueDate2String(new Date(endTime)));
                    }
                }
                break;
            // 1-表示详情（被授权）
            case 1:
                // The authorized user cannot act on the record, so the button is hidden and the
                // name label is retitled.
                btnSureAuth.setVisibility(View.GONE);
                tvNameTitle.setText("授权人");

                if (data != null) {
                    tvName.setText(data.getSecondUserName());
                    long startTime = data.getStartTime();
                    if (startTime != 0) {
                        btnSelectTimeStart.setText(TimeUtil.blueDate2String(new Date(startTime)));
                    }
                    long endTime = data.getEndTime();
                    if (endTime != 0) {
                        btnSelectTimeEnd.setText(TimeUtil.blueDate2String(new Date(endTime)));
                    }
                }

                break;
            // 3-表示新建授权
            case 3:
                vAll.setVisibility(View.GONE);

                tvName.setFocusableInTouchMode(true);
                tvName.requestFocus();
                // The keyboard toggle is posted 50 ms later, so it runs after onInit returns and
                // the name field already holds focus.
                tvName.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            // toggleSoftInput shows the keyboard if it is hidden; with flag 0 it
                            // opens it explicitly.
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                }, 50);

                // Pickers are built only in mode 3; in other modes startPicker and endPicker stay
                // null and the time clicks do nothing.
                initSelectTime();

                break;
            default:

                break;
        }

        // Runs for every mode, so in modes 0 and 1 phone, plate and model come from the record; in
        // mode 3 data is null and these fields wait for user input and the car result.
        if (data != null) {
            Timber.i(data.toString());
            tvPhone.setText(data.getSecondPhone());
            tvCarNum.setText(data.getVehiclePlate());
            tvCarDetail.setText(data.getVehicleModel());
        }
    }

    TimePickerView startPicker;
    TimePickerView endPicker;

    /**
     * 选择时间效果
     */
    private void initSelectTime() {

        // Both pickers show year through minute and hide seconds. Choosing a start opens the end
        // picker straight away, so one pass through the dialogs sets both times.
        startPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Kept as the formatted string, not the Date; share() parses it back with
                // blueDate2Long, so the two TimeUtil formats must match.
                startTime = TimeUtil.blueDate2String(date);
                btnSelectTimeStart.setText(startTime);

                // 接着选择结束时间
                endPicker.show();

            }
        })
                // 确定按钮文字
                .setSubmitText("下一步")
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();

        // Has no custom submit text and opens nothing after it; it can be reached directly or
        // after the start picker.
        endPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Written only here, so share() sees an empty endTime until the user confirms this
                // picker.
                endTime = TimeUtil.blueDate2String(date);
                btnSelectTimeEnd.setText(endTime);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();


    }

    /**
     * Set only from the car picker's result; share() stops while it is null and sends its VIN.
     */
    VehicleInfo carData = null;

    @Override
    protected BluetoothAuthDetailPresenter bindPresenter() {
        return new BluetoothAuthDetailPresenter(this, this);
    }

    /**
     * Both the time text fields and the separate btn_start_time and btn_end_time views open the
     * same pickers.
     */
    @OnClick({
            R.id.btn_back,
            R.id.btn_select_car,
            R.id.btn_select_time_start,
            R.id.btn_start_time,
            R.id.btn_select_time_end,
            R.id.btn_end_time,
            R.id.btn_sure_auth
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_select_car:
                // The result comes back in onActivityResult under BLUE_REQUEST_CODE.
                ARouter.getInstance().build("/new_retail/BluetoothSelectCarActivity").navigation(this, BLUE_REQUEST_CODE);
                break;
            case R.id.btn_select_time_start:
            case R.id.btn_start_time:
                // The keyboard is hidden first because mode 3 opened it on the name field.
                KeyboardUtils.hideSoftInput(this);
                if (startPicker != null) startPicker.show();
                break;
            case R.id.btn_select_time_end:
            case R.id.btn_end_time:
                KeyboardUtils.hideSoftInput(this);
                if (endPicker != null) endPicker.show();
                break;
            case R.id.btn_sure_auth:
                // Modes 1 and 4 do nothing here; in mode 1 the button is hidden anyway.
                if (status == 3) {
                    // 确定授权
                    share();
                } else if (status == 0) {
                    // 撤销授权
                    revoke();
                }
                break;
            default:

                break;
        }
    }

    /**
     * Empty until a picker sets them, and share() treats empty as not chosen; outside mode 3 they
     * stay empty because no pickers are built.
     */
    String startTime = "";
    String endTime = "";

    /**
     * 授权
     * status==3
     */
    private void share() {

        String phone = tvPhone.getText().toString().trim();

        // Requires at least 11 characters after trimming; a 10-character entry is rejected with a
        // prompt, while longer input is passed on unchanged.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            show("请先选择手机号");
            return;
        }

        if (carData == null) {
            show("请先选车");
            return;
        }

        // Either missing time blocks the call, even if the start was picked and the end picker was
        // dismissed.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            show("请选择时间");
            return;
        }

        long startLong = TimeUtil.blueDate2Long(startTime);
        long endLong = TimeUtil.blueDate2Long(endTime);

        // The name field is not checked, so an empty name is sent as an empty string; the last
        // argument is this class's simple name.
        mPresenter.shareData(carData.getVin(), startLong, endLong, phone, tvName.getText().toString().trim(), getClass().getSimpleName());
    }


    /**
     * 撤销授权
     * status==0
     */
    private void revoke() {
        // Sends the uuid of the record received in onInit, which mode 0 takes from the "data"
        // extra.
        mPresenter.revokeData(data.getUuid(), getClass().getSimpleName());
    }

    /**
     * 撤销成功，返回上一页
     */
    @Override
    public void revokeSuccess(String msg) {
        // Wrapped in runOnUiThread so the presenter can call it from any thread; the other view
        // callbacks below use the same pattern.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public void onReceiveData2Api(Object o, boolean success) {

    }

    @Override
    public void show(final String msg) {
        // Null or empty messages are dropped without a toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(getString(R.string.data_loading));
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * The request code used when launching the car picker and matched in onActivityResult.
     */
    private final int BLUE_REQUEST_CODE = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Timber.i("resultCode=" + resultCode + ",requestCode=" + requestCode);

        // Cancelled returns leave the previous car choice and its labels as they were.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case BLUE_REQUEST_CODE:
                // The intent parameter named data hides the record field here; this reads the car
                // picker's result, not the record.
                carData = (VehicleInfo) data.getSerializableExtra("carData");
                // The labels change only when a car came back.
                if (carData != null) {
                    Timber.i("carData=" + carData.toString());
                    tvCarNum.setText(carData.getPlateLicenseNo());
                    tvCarDetail.setText(carData.getSeriesName());
                }
                break;
            default:

                break;
        }
    }
}
