/*
 * Runs the account registration screen: the user enters a phone number and a picture captcha to
 * request an SMS code, then a password, and the form is handed to RegisterPresenter. The presenter
 * answers through the RegisterFeature callbacks below. getImgCode supplies the Base64 captcha
 * image and its id, and changeNewAuthCode picks which send-code call later taps use. showRegRepeat
 * either starts the resend countdown or unlocks the button, and showRegSuccess shows the
 * confirmation dialog. The selected state of the get-code button is shared by the click handler,
 * the countdown and onDestroy as the lock against repeated sends.
 */
package com.quarero.newRetail.activity;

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
import com.quarero.app.common.ui.dialog.ClickCallback;
import com.quarero.app.common.utils.ClickUtils;
import com.quarero.app.common.utils.ScreenUtil;
import com.quarero.newRetail.R;
import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.constant.ConstantHttp;
import com.quarero.newRetail.dialog.RegisterSuccessDialog;
import com.quarero.newRetail.presenter.RegisterPresenter;
import com.quarero.newRetail.utils.RegexUtil;
import com.quarero.newRetail.utils.SPUtil;
import com.quarero.newRetail.utils.ThreadUtil;
import com.quarero.newRetail.viewfeatures.RegisterFeature;

import java.io.ByteArrayOutputStream;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterFeature {

    /**
     * Get-code button; while it is selected, further taps send no request, and its text doubles as
     * the countdown display.
     */
    private TextView tv_identify;
    private String mPhone;
    /**
     * Resend countdown created in showRegRepeat; it stays null until the first send that reports
     * type 0.
     */
    private CountDownTimer mTimer;
    private String mCode;
    private TextView tv_register;
    private EditText et_phone;
    private EditText et_code;
    private EditText et_pwd;
    private EditText etPwdOk;
    private EditText et_nickName;
    private RegisterPresenter mPresenter;
    private RegisterSuccessDialog registerSuccessDialog;
    private String mCodeImg;
    private ImageView iv_code_img;
    private EditText et_img_code;
    /**
     * Id of the captcha image currently shown, set by getImgCode and passed with every send-code
     * request; while it is null, tapping the image asks for nothing.
     */
    private String codeImgId = null;
    /**
     * Set by changeNewAuthCode; decides whether a get-code tap calls sendNewAuthCode or
     * sendAuthCode.
     */
    private boolean isNewAuthCode = false;
    private String mNickName;
    private String mPwdOk;
    private String mPwd;
    private String mImgCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setScreenShot(this, true);
        mPresenter = new RegisterPresenter(this);
        init();
        // The first captcha is requested after init, so iv_code_img already exists when getImgCode
        // draws into it.
        mPresenter.getImgCode();
        setTitleName(R.string.register);
    }


    private void init() {
        tv_title = findViewById(R.id.tv_title);
        rl_back = findViewById(R.id.rl_back);
        tv_identify = findViewById(R.id.tv_identify);
        tv_register = findViewById(R.id.tv_register);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        et_pwd = findViewById(R.id.et_pwd);
        etPwdOk = findViewById(R.id.et_pwd_ok);
        et_nickName = findViewById(R.id.et_nickName);
        et_img_code = findViewById(R.id.et_img_code);
        iv_code_img = findViewById(R.id.iv_code_img);
        tv_identify.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        iv_code_img.setOnClickListener(this);
        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils.isFastClick reports as too quick are dropped before any branch
        // runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_identify) {
            mPhone = et_phone.getText().toString().trim();
            mImgCode = et_img_code.getText().toString().trim();
            // The phone number and the picture captcha must both pass before a code is requested;
            // each failure shows a toast and returns without touching the button state.
            if (TextUtils.isEmpty(mPhone) || !RegexUtil.isChinaPhoneLegal(mPhone)) {
                showToast(R.string.tips_phone);
                return;
            }if (TextUtils.isEmpty(mPhone) || !RegexUtil.isChinaPhoneLegal(mPhone)) {
                showToast(R.string.tips_phone);
                return;
            }
            if (TextUtils.isEmpty(mImgCode)) {
                showToast("图片验证码不能为空");
                return;
            }
            // Selecting the button before the request locks it, so a second tap while a send is
            // pending or counting down skips this block. It is unselected by showRegRepeat with a
            // nonzero type, by the countdown finishing, or in onDestroy once a timer exists.
            if (!tv_identify.isSelected()) {
                tv_identify.setSelected(true);
                showProgressDialog();
                if(!isNewAuthCode) {
                    mPresenter.sendAuthCode(mImgCode,codeImgId,mPhone,"REGISTER");
                }else {
                    mPresenter.sendNewAuthCode(mImgCode,codeImgId,mPhone,"REGISTER");
                }
            }
        } else if (id == R.id.tv_register) {
            // The fields are read again on each tap, so edits made after a code was requested are
            // what get registered.
            showProgressDialog();
            mPhone = et_phone.getText().toString().trim();
            mImgCode = et_img_code.getText().toString().trim();
            mPwd = et_pwd.getText().toString().trim();
            mPwdOk = etPwdOk.getText().toString().trim();
            mPwdOk = etPwdOk.getText().toString().trim();
            mCode = et_code.getText().toString().trim();
            mNickName = et_nickName.getText().toString().trim();
            // Checks run in this order and stop at the first failure: phone, picture captcha, SMS
            // code, password match, password rule. For example, two empty passwords pass the match
            // check and then fail the isEmpty test of the rule check.
            if (TextUtils.isEmpty(mPhone) || !RegexUtil.isChinaPhoneLegal(mPhone)) {
                showToast(R.string.tips_phone);
                return;
            }
            if (TextUtils.isEmpty(mImgCode)) {
                showToast("图片验证码不能为空");
                return;
            }
            if (TextUtils.isEmpty(mCode)) {
                showToast("验证码不能为空");
                return;
            }
            if (!TextUtils.equals(mPwd, mPwdOk)) {
                showToast("两次密码输入不一致,请重新输入");
                return;
            }
            if (TextUtils.isEmpty(mPwd) || !RegexUtil.isPassword3(mPwd)) {
                showToast(R.string.new_pwd_rule_3);
                return;
            }
            // The nickname sent to register is the phone number.
            mNickName = mPhone;
            if (TextUtils.isEmpty(mNickName)) {
                showToast("请输入昵称!");
                return;
            }
            mPresenter.register(mPhone, mPwd, mCode, mNickName);
        } else if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_user_agreement) {
            // Opens the agreement page under the current global host in WebBrowserActivity.
            WebBrowserActivity.actionStart(this, ConstantHttp.getHttpHostCurrentGlobal() + "/JACH5/#/Agreement", "", false);
        } else if (id == R.id.iv_code_img) {
            // A new captcha is requested only after an earlier one has arrived and supplied its
            // id.
            if (codeImgId != null){
                mPresenter.refreshImgCode(codeImgId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown here keeps its ticks from writing to the button after the screen
        // is gone.
        if (mTimer != null) {
            mTimer.cancel();
            tv_identify.setSelected(false);
            tv_identify.setText("获取验证码");
        }
        // The success dialog is released and the reference cleared so it does not outlive the
        // activity.
        if (registerSuccessDialog != null) {
            registerSuccessDialog.destroy();
            registerSuccessDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.tbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void showRegSuccess() {
        // The progress dialog opened by the register tap is closed before the result dialog
        // appears.
        dismissProgressDialog();
        registerSuccessDialog = new RegisterSuccessDialog(this);
        registerSuccessDialog.show(new ClickCallback() {
            @Override
            public void clickPositiveBtn() {
                // On confirm, Config.clear runs first, then the registered phone is saved under
                // both the user-code and mobile keys, and the screen closes.
                Config.clear();
                SPUtil.putString("APP_USER_CODE",
                        mPhone);//注册成功后保存用户名
                SPUtil.putString("APP_MOBILE",
                        mPhone);
                finish();
            }
        });
    }

    @Override
    public void showContent(String content) {
        showToast(content);
    }

    @Override
    public void getImgCode(String imgCode,String id) {
        // codeImgId is stored even when the image string is empty, so a later tap on the image can
        // still ask for a refresh.
        mCodeImg = imgCode;
        if(!TextUtils.isEmpty(mCodeImg)){
            stringtoBitmap(mCodeImg,iv_code_img);
        }
        codeImgId = id;
    }

    @Override
    public void showRegRepeat(String error, final int type) {
        showToast(error);
        // Button and timer updates go through ThreadUtil.runOnUIThread so the views are changed on
        // the UI thread.
        ThreadUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // A nonzero type unlocks the button, resets its text and cancels any running
                // timer. Type 0 starts a 60-second countdown that ticks every second.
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
                            // Shows whole seconds left, truncated: 45300 ms remaining shows 45.
                            tv_identify.setText((millisUntilFinished / 1000) + "秒后重发");
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown ends, the button is unlocked again for a new
                            // request.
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
    public void changeNewAuthCode(int code) {
        // Only code 501 switches to the new send-code call; any other code switches back to the
        // old one.
        if (code == 501) {
            //开始启用新验证码流程
            isNewAuthCode = true;
        } else {	//非新验证码流程
            isNewAuthCode = false;
        }
    }


    /**
     * Decodes the Base64 image text, re-encodes it as PNG bytes and lets Glide draw those into
     * imageView, then returns the decoded bitmap.
     */
    public Bitmap stringtoBitmap(String string,ImageView imageView){
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            // BitmapFactory returns null for bytes that are not an image; compress then throws,
            // the catch logs it, nothing is drawn and null is returned. Invalid Base64 throws from
            // decode and ends in the same catch.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

            byte[] imgArray = baos.toByteArray();

            Glide.with(this).load(imgArray).into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
