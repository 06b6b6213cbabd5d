/*
 * Asks the user to confirm binding the current device to the account. It shows
 * LoginPresenter.getDeviceNo(), and on confirm it shows the progress dialog and calls bindDevice.
 * The presenter answers through LoginFeature: toHomePage clears every other screen and opens home,
 * and toLogin opens the login screen.
 */
package com.quarero.newRetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quarero.app.common.utils.AppManager;
import com.quarero.app.common.utils.ClickUtils;
import com.quarero.app.common.utils.ScreenUtil;
import com.quarero.newRetail.R;
import com.quarero.newRetail.presenter.LoginPresenter;
import com.quarero.newRetail.viewfeatures.LoginFeature;

/**
 * 绑定设备: the account signed in on a device other than its own; confirming binds this one and
 * goes home.
 */
public class BindDeviceActivity extends BaseActivity implements View.OnClickListener, LoginFeature {
    private LoginPresenter mLoginPresenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindDeviceActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bind_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setScreenShot(this, true);
        mLoginPresenter = new LoginPresenter(this);
        setTitleName("绑定设备");
        ((TextView) findViewById(R.id.tv_device_no)).setText(LoginPresenter.getDeviceNo());
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drops repeated taps so one confirm cannot send bindDevice twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.tv_confirm) {
            showProgressDialog();
            mLoginPresenter.bindDevice();
        } else if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void toHomePage() {
        dismissProgressDialog();
        // Other screens close first and nav2Home then finishes this one, which leaves only the
        // home screen open.
        AppManager.getInstance().finishOtherAllActivity();
        nav2Home();
    }

    @Override
    public void toLogin() {
        nav2Login();
        // Finishing here means back from the login screen does not return to this prompt.
        finish();
    }

    /**
     * These LoginFeature callbacks are left empty; this screen reacts only to toHomePage and
     * toLogin.
     */
    @Override
    public void showCodeToast() {
    }

    @Override
    public void showProgressDialogNoCharacter() {
    }

    @Override
    public void toBindDevice() {
    }

    @Override
    public void showQQWechat() {
    }

    @Override
    public void toBindPhone(String openId, String accessToken) {
    }
}
