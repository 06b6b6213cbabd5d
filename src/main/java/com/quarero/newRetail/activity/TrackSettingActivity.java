/*
 * Screen for the vehicle track switch, driven by CarTrackPresenter. onInit reads truckTypeId and
 * customerType from the intent. If Config.checkingVin passes, it queries the current switch state,
 * and each user toggle sends a "set" request with 1 or 0. The presenter answers through
 * showContent, which handles errors and a 403 re-login, and through onTrackSwitch, which updates
 * the switch. Both callbacks dismiss the progress dialog shown before each request.
 */
package com.quarero.newRetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarero.app.common.base.BaseRxActivity;
import com.quarero.app.common.ui.dialog.ClickCallback;
import com.quarero.app.common.ui.dialog.ReLoginDialog;
import com.quarero.app.common.utils.ToastUtils;
import com.quarero.newRetail.R;
import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.model.TrackResponse;
import com.quarero.newRetail.presenter.CarTrackPresenter;
import com.quarero.newRetail.utils.ThreadUtil;
import com.quarero.newRetail.viewfeatures.CarTrackView;

/**
 * 功能:车辆轨迹设置
 */

public class TrackSettingActivity extends BaseRxActivity<CarTrackPresenter> implements CarTrackView {

    /**
     * The method type passed to the presenter; onTrackSwitch compares it to tell a query reply
     * from a set reply.
     */
    private static final String Method_Type_Query = "query";
    private static final String Method_Type_SET = "set";
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 车辆轨迹设置开关
     */
    @BindView(R.id.sw_setting)
    SwitchCompat swSetting;
    /**
     * Both values come from the starting intent and are forwarded unchanged with every set
     * request. They stay null when actionStart, which adds no extras, is used.
     */
    private String truckTypeId;
    private String customerType;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TrackSettingActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.rl_back, R.id.sw_setting})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Clicks on the switch are ignored here; its state changes go through the
            // checked-change listener set in onInit.
            case R.id.sw_setting:
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_map_car_track_setting;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.tbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        tvTitle.setText("轨迹设置");

        Intent intent = getIntent();
        if (intent != null) {
            truckTypeId = intent.getStringExtra("truckTypeId");
            customerType = intent.getStringExtra("customerType");
        }

        swSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Skips changes that were not made by touch, such as setChecked calls from
                // onTrackSwitch, so syncing the switch from a reply never sends a set request.
                if (!button.isPressed()) return;
                // When the VIN check fails, no request is sent, and the switch stays in the state
                // the user just toggled it to.
                if (!Config.checkingVin(TrackSettingActivity.this)) {
                    return;
                }
                showProgressDialog();
                // The checked state is sent as 1 for on and 0 for off, for the "TRACK" switch of
                // the current VIN.
                mPresenter.setTrackSwitch(Method_Type_SET, Config.getVin(), "TRACK", (isChecked?1:0)
                ,truckTypeId, customerType);
            }
        });

        // Without a valid VIN, no query runs and the switch keeps its layout default.
        if (!Config.checkingVin(this)) {
            return;
        }
        showProgressDialog();
        mPresenter.queryTrackSwitch(Method_Type_Query, Config.getVin());
    }

    @Override
    protected CarTrackPresenter bindPresenter() {
        return new CarTrackPresenter(this, this);
    }

    @Override
    public void showContent(int type, final String errmsg) {
        dismissProgressDialog();
        // 403: token expired, ask the user to log in again
        if (type == 403){
            ReLoginDialog reLoginDialog = new ReLoginDialog(this);
            reLoginDialog.show(new ClickCallback() {
                @Override
                public void clickPositiveBtn() {
                    startActivity(new Intent(TrackSettingActivity.this, LoginActivity.class));
                }
            });
            return;
        }

        // The toast is posted to the UI thread; an empty or null message shows nothing.
        ThreadUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(errmsg)) {
                    ToastUtils.showShort(errmsg);
                }
            }
        });
    }

    @Override
    public void onTrackResponse(TrackResponse trackResponse) {

    }

    /**
     * A query reply only ever turns the switch on: state true with switchType 1 checks it, and any
     * other query reply leaves it unchanged. A set reply changes the switch only when state is
     * false. Then switchType 1 unchecks it and any other value checks it, so a set reply with
     * state true keeps the user's toggle.
     */
    @Override
    public void onTrackSwitch(final String methodType, final int switchType, final boolean state) {
        dismissProgressDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Method_Type_Query.equals(methodType)){
                    if (state){
                        if (switchType == 1){
                            swSetting.setChecked(true);
                        }
                    }
                }else {
                    if (!state){
                        if (switchType == 1){
                            swSetting.setChecked(false);
                        }else {
                            swSetting.setChecked(true);
                        }
                    }
                }
            }
        });

    }
}
