/*
 * Binds a phone number to the openId handed in by the launching intent, guarded by an image
 * captcha and an SMS code. On creation it asks PasswordPresenter for a captcha image, whose base64
 * data and id come back through getImgCode. Sending the SMS code passes that id with the typed
 * captcha text, and chooses sendAuthCode or sendNewAuthCode by the flag changeNewAuthCode sets.
 * The reply to a send arrives in showRegRepeat, which either starts a 60-second resend countdown
 * or unlocks the send button. Confirming calls LoginPresenter.bindPhone, and toHomePage or toLogin
 * close the screen.
 */
package com.quarero.newRetail.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quarero.app.common.utils.AppManager;
import com.quarero.app.common.utils.ClickUtils;
import com.quarero.app.common.utils.ScreenUtil;
import com.quarero.newRetail.R;
import com.quarero.newRetail.presenter.LoginPresenter;
import com.quarero.newRetail.presenter.PasswordPresenter;
import com.quarero.newRetail.utils.RegexUtil;
import com.quarero.newRetail.utils.ThreadUtil;
import com.quarero.newRetail.viewfeatures.LoginFeature;
import com.quarero.newRetail.viewfeatures.PasswordFeature;

import java.io.ByteArrayOutputStream;

/**
 * describe: 绑定手机号（微信登录）
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, PasswordFeature, LoginFeature {

    private ImageView iv_code_img;
    private EditText et_phone, et_img_code, et_code;
    private CountDownTimer mTimer;
    private TextView tv_confirm, tv_identify;
    /**
     * mPhone, mImgCode and mCode hold trimmed field values captured on each confirm or send click;
     * mCodeImg keeps the last base64 captcha string received.
     */
    private String mCode, mPhone, mImgCode, mCodeImg;

    private PasswordPresenter mPresenter;
    private LoginPresenter mLoginPresenter;
    private boolean isNewAuthCode = false;//动态获取验证码，false:默认不动态获取
    /**
     * Stays null until the first captcha reply arrives, so taps on the captcha image do nothing
     * before then; it is sent alongside the typed captcha text when requesting an SMS code.
     */
    private String codeImgId = null;
    /**
     * Both come from intent extras and may be null; an empty openId blocks binding at confirm,
     * while type is forwarded to bindPhone unchecked.
     */
    private String openId;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setScreenShot(this, true);
        mPresenter = new PasswordPresenter(this);
        mLoginPresenter = new LoginPresenter(this);

        Intent intent = getIntent();
        openId = intent.getStringExtra("WECHAT_OPENID");
        type = intent.getStringExtra("LOGIN_TYPE");

        init();
        // The captcha request comes after init so that iv_code_img is already assigned when the
        // image callback uses it.
        mPresenter.getImgCode();
        setTitleName("绑定手机号");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.titleBar(R.id.tbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void init() {
        tv_title = findViewById(R.id.tv_title);
        tv_identify = findViewById(R.id.tv_identify);
        rl_back = findViewById(R.id.rl_back);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        et_img_code = findViewById(R.id.et_img_code);
        iv_code_img = findViewById(R.id.iv_code_img);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        rl_back.setOnClickListener(this);
        tv_identify.setOnClickListener(this);
        iv_code_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click, including back, is dropped when ClickUtils.isFastClick reports a repeat
        // tap.
        if (ClickUtils.isFastClick()) {//重复点击
            return;
        }

        switch (v.getId()) {
            case R.id.tv_confirm:
                mPhone = et_phone.getText().toString().trim();
                mImgCode = et_img_code.getText().toString().trim();
                mCode = et_code.getText().toString().trim();

                // Checks run in order and only the first failing one is toasted; the SMS code is
                // only required to be non-empty, not format-checked.
                if (TextUtils.isEmpty(mPhone) || !RegexUtil.isChinaPhoneLegal(mPhone)) {
                    showToast(R.string.tips_phone);
                } else if (TextUtils.isEmpty(mImgCode)) {
                    showToast("图片验证码不能为空");
                } else if (TextUtils.isEmpty(mCode)) {
                    showToast("验证码不能为空");
                } else if (TextUtils.isEmpty(openId)) {
                    showToast("授权失败");
                } else {
                    // The dialog opened here is dismissed in toHomePage once binding succeeds.
                    showProgressDialog();
                    mLoginPresenter.bindPhone(openId, mPhone, type, mCode);
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_identify:
                mPhone = et_phone.getText().toString().trim();
                mImgCode = et_img_code.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone) || !RegexUtil.isChinaPhoneLegal(mPhone)) {
                    showToast(R.string.tips_phone);
                } else if (TextUtils.isEmpty(mImgCode)) {
                    showToast("图片验证码不能为空");
                } else if (!tv_identify.isSelected()) {
                    tv_identify.setSelected(true);
                    showProgressDialog();
                    // A 501 reported through changeNewAuthCode switches later sends to
                    // sendNewAuthCode; both calls pass the literal REGISTER.
                    if (!isNewAuthCode) {
                        mPresenter.sendAuthCode(mImgCode, codeImgId, mPhone, "REGISTER");
                    } else {
                        mPresenter.sendNewAuthCode(mImgCode, codeImgId, mPhone, "REGISTER");
                    }

                }
                break;
            case R.id.iv_code_img:
                // Refreshing needs the id of the current captcha, so taps before the first image
                // arrives are ignored.
                if (codeImgId != null) {
                    mPresenter.refreshImgCode(codeImgId);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops onTick from writing to the label of a finished screen, and the button
        // is put back to its idle state.
        if (mTimer != null) {
            mTimer.cancel();
            tv_identify.setSelected(false);
            tv_identify.setText("获取验证码");
        }
    }

    @Override
    public void showContent(String msg) {
        showToast(msg);
    }

    @Override
    public void showCodeToast() {

    }

    @Override
    public void showRegRepeat(String msg, int type) {
        showToast(msg);
        // The view changes go through ThreadUtil.runOnUIThread rather than running directly in
        // this callback.
        ThreadUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // A non-zero type releases the send lock and stops any running countdown. Zero
                // starts a 60000 ms countdown ticking every 1000 ms; with 42500 ms left the label
                // reads 42 plus the resend suffix, since integer division drops the remainder.
                if (type != 0) {
                    tv_identify.setSelected(false);
                    tv_identify.setText("获取验证码");
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                } else {
                    mTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tv_identify.setText(millisUntilFinished / 1000 + "秒后重发");
                        }

                        @Override
                        public void onFinish() {
                            // Reaching zero releases the lock the send click set, so the next tap
                            // can request a new code.
                            tv_identify.setSelected(false);
                            tv_identify.setText("获取验证码");
                            cancel();
                        }
                    }.start();
                }
            }
        });
    }

    @Override
    public void toHomePage() {
        // Closes the progress dialog opened at confirm before leaving the screen.
        dismissProgressDialog();
        AppManager.getInstance().finishOtherAllActivity();
        nav2Home();
    }

    @Override
    public void showProgressDialogNoCharacter() {

    }

    @Override
    public void showQQWechat() {

    }

    @Override
    public void toBindPhone(String openId, String accessToken) {

    }

    @Override
    public void toBindDevice() {

    }

    @Override
    public void toLogin() {
        finish();
    }

    @Override
    public void getImgCode(String base64, String codeImgId) {
        mCodeImg = base64;
        // A null or empty base64 leaves the previous image on screen, but codeImgId is replaced
        // regardless.
        if (!TextUtils.isEmpty(mCodeImg)) {
            stringtoBitmap(mCodeImg, iv_code_img);
        }
        this.codeImgId = codeImgId;
    }

    @Override
    public void changeNewAuthCode(int code) {
        // 501: 需要动态获取验证码
        if (code == 501) {
            isNewAuthCode = true;
        } else {
            isNewAuthCode = false;
        }
    }

    /**
     * Decodes the base64 text with Base64.DEFAULT into a Bitmap, re-encodes it as PNG bytes and
     * hands them to Glide for display in the given view, returning the decoded Bitmap; the caller
     * in this class ignores the return value.
     */
    public Bitmap stringtoBitmap(String string, ImageView iv_code_img) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            // decodeByteArray returns null for bytes it cannot read, and the compress call then
            // throws; the catch swallows that, leaving the view unchanged and returning null.
            // Malformed base64 makes Base64.decode throw IllegalArgumentException, caught the same
            // way.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            byte[] pngbyte = out.toByteArray();

            Glide.with(this).load(pngbyte).into(iv_code_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
