/*
 * Gives the app's plain screens a shared frame. onCreate sets the subclass's getLayout() view,
 * then looks up the common title bar and starts the immersion status bar, so subclasses must call
 * super.onCreate before they touch tv_title or rl_back. One progress dialog, built on first use,
 * is shared by showProgressDialog, dismissProgressDialog and showToast, which closes it before
 * toasting. onDestroy dismisses that dialog and releases the immersion bar.
 */
package com.quarero.newRetail.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.quarero.app.common.route.impl.RouterHub;
import com.quarero.newRetail.R;

/**
 * Base of the car-owner app's plain screens: sets the layout from getLayout(), finds the shared
 * title bar (tv_title, rl_back) and gives toasts, the progress dialog and the common navigation.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set in initImmersionBar and released in onDestroy; the null check there covers a subclass
     * override of initImmersionBar that never assigns it.
     */
    protected ImmersionBar mImmersionBar;
    /**
     * Null when the subclass layout has no tv_title; setTitleName checks for that, but subclasses
     * that call rl_back directly need rl_back in their layout.
     */
    protected TextView tv_title;
    protected View rl_back;
    /**
     * Created on the first showProgressDialog and reused for the life of the screen, so repeated
     * shows never stack dialogs.
     */
    private ProgressDialog progressDialog;
    /** The platform of the social sign-in under way (LoginActivity sets it), for the bind-phone screen. */
    protected String loginType;

    public abstract int getLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which would otherwise find nothing.
        setContentView(getLayout());
        tv_title = findViewById(R.id.tv_title);
        rl_back = findViewById(R.id.rl_back);
        initImmersionBar();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * Resolves the string first so both overloads share the null check on tv_title.
     */
    public void setTitleName(int resId) {
        setTitleName(getString(resId));
    }

    public void setTitleName(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    /** Safe from any thread; a toast also ends the wait that the progress dialog shows. */
    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setCancelable(false);
        }
        // A late call, for example from a network callback, must not show a dialog on a screen
        // that is already closing.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // The isShowing check lets this run any number of times, including before any show.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** The home screen; the screen that leads there closes. */
    public void nav2Home() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here means back from home does not return to this screen.
        finish();
    }

    public void nav2Login() {
        ARouter.getInstance().build(RouterHub.SERVICE_NEW_LOGINACTIVITY).navigation(this);
    }

    /** A social sign-in whose account has no phone yet: the bind-phone screen asks for one. */
    public void Login2BindPhone(String openId, String accessToken) {
        startActivity(new Intent(this, BindPhoneActivity.class).putExtra("WECHAT_OPENID", openId).putExtra("LOGIN_TYPE", loginType));
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the dialog does not outlive the window it belongs to.
        dismissProgressDialog();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }
}
