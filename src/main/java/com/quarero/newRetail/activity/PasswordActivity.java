/*
 * Runs the forgot-password flow. A phone number plus a graphic captcha requests an SMS code, and
 * the SMS code plus a repeated new password submits the reset through PasswordPresenter. The
 * presenter loads the captcha at creation and calls back through getImgCode, changeNewAuthCode,
 * showRegRepeat and toLogin. The captcha id that arrives with the image is sent with each SMS
 * request and is needed to refresh the image. The SMS button stays selected while a send or its
 * countdown is pending, which blocks repeat sends.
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
import com.quarero.app.common.utils.ClickUtils;
import com.quarero.app.common.utils.ScreenUtil;
import com.quarero.newRetail.R;
import com.quarero.newRetail.presenter.PasswordPresenter;
import com.quarero.newRetail.utils.RegexUtil;
import com.quarero.newRetail.utils.ThreadUtil;
import com.quarero.newRetail.viewfeatures.PasswordFeature;

import java.io.ByteArrayOutputStream;

/**
 * 忘记密码
 */
public class PasswordActivity extends BaseActivity implements View.OnClickListener, PasswordFeature {
    private EditText et_phone, et_pwd_new, et_pwd_new_repeat, et_code, et_img_code;
    private TextView tv_identify;
    private String mPhone, mNew_pwd, mNew_pwd_confirm;
    private String mCode;
    private PasswordPresenter mPresenter;
    private CountDownTimer mTimer;
    // 图片验证码
    private ImageView iv_code_img;
    private String mImgCode, mCodeImg;
    /**
     * Set by changeNewAuthCode; decides which presenter call sends the SMS code.
     */
    private boolean isNewAuthCode = false; // false 老版本，true 新版本

    /**
     * Null until the first captcha arrives; while it is null, tapping the image does nothing.
     */
    private String codeImgId = null; // 图形验证码ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //截屏设置
        ScreenUtil.setScreenShot(PasswordActivity.this,true);
        //初始化
        mPresenter = new PasswordPresenter(this);
        //找到对应的View
        init();

        // The answer arrives in getImgCode.
        mPresenter.getImgCode();

        setTitleName("忘记密码");
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_identify = (TextView) findViewById(R.id.tv_identify);
        rl_back = findViewById(R.id.rl_back);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_pwd_new = (EditText) findViewById(R.id.et_pwd_new);
        et_pwd_new_repeat = (EditText) findViewById(R.id.et_pwd_new_repeat);
        et_code = (EditText) findViewById(R.id.et_code);

        et_img_code = (EditText) findViewById(R.id.et_img_code);
        iv_code_img = (ImageView) findViewById(R.id.iv_code_img);

        findViewById(R.id.tv_save).setOnClickListener(this);
        rl_back.setOnClickListener(this);
        tv_identify.setOnClickListener(this);

        iv_code_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 防止快速重复点击
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_identify:
                //获取验证码
                mPhone = et_phone.getText().toString().trim();

                mImgCode = et_img_code.getText().toString().trim();

                // Each check stops at its first failure with a toast, before any request is made.
                if (TextUtils.isEmpty(mPhone) || !RegexUtil.isChinaPhoneLegal(mPhone)) {
                    showToast(R.string.tips_phone);
                    return;
                }

                if (TextUtils.isEmpty(mImgCode)) {
                    showToast("图片验证码不能为空");
                    return;
                }

                // The selected state works as a lock. It stays set until showRegRepeat either
                // starts the countdown or resets the button, so taps in between do nothing.
                if (!tv_identify.isSelected()) {
                    tv_identify.setSelected(true);
                    showProgressDialog();
                    if (!isNewAuthCode) { //老版本
                        mPresenter.sendAuthCode(mImgCode, codeImgId, mPhone, "REGISTER");
                    } else {//新版本
                        mPresenter.sendNewAuthCode(mImgCode, codeImgId, mPhone, "REGISTER");
                    }
                }
                break;
            case R.id.tv_save:
                //确定
                mPhone = et_phone.getText().toString().trim();

                mImgCode = et_img_code.getText().toString().trim();

                mNew_pwd = et_pwd_new.getText().toString().trim();
                mNew_pwd_confirm = et_pwd_new_repeat.getText().toString().trim();
                mCode = et_code.getText().toString().trim();
                // Checks run in order: phone, SMS code, captcha, matching passwords, password
                // rule. The captcha is required here but is not passed to updatePWD.
                if (TextUtils.isEmpty(mPhone) || !RegexUtil.isChinaPhoneLegal(mPhone)) {
                    showToast(R.string.tips_phone);
                    return;
                }
                if (TextUtils.isEmpty(mCode)) {
                    showToast("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mImgCode)) {
                    showToast("图片验证码不能为空");
                    return;
                }
                // Both values are trimmed first, so "abc1" and "abc1 " count as equal.
                if (!TextUtils.equals(mNew_pwd, mNew_pwd_confirm)) {
                    showToast("两次密码输入不一致,请重新输入");
                    return;
                }
                if (!RegexUtil.isPassword3(mNew_pwd)) {
                    showToast(R.string.new_pwd_rule_3);
                    return;
                }
                showProgressDialog();
                mPresenter.updatePWD(mPhone, mCode, mNew_pwd);
                break;

            case R.id.iv_code_img:
                // A refresh needs the id of the current captcha; before the first one arrives, the
                // tap is ignored.
                if (codeImgId != null) {
                    mPresenter.refreshImgCode(codeImgId);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer update the button after destroy.
        if(mTimer != null){
            mTimer.cancel();
            tv_identify.setSelected(false);
            tv_identify.setText("获取验证码");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_password;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.tbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void showContent(String s) {
        showToast(s);
    }

    @Override
    public void showRegRepeat(String s, final int type) {
        // Type 0 starts a 60 s countdown with 1 s ticks, then releases the button when it
        // finishes. Any other type releases the button at once and cancels a running countdown.
        // The work is posted to the UI thread because it touches views.
        showToast(s);
        ThreadUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (type == 0) {
                    mTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division truncates the time left; 42500 ms left shows 42
                            // before the resend suffix.
                            tv_identify.setText(millisUntilFinished / 1000 + "秒后重发");
                        }

                        @Override
                        public void onFinish() {
                            tv_identify.setSelected(false);
                            tv_identify.setText("获取验证码");
                            cancel();
                        }
                    };
                    mTimer.start();
                } else {
                    tv_identify.setSelected(false);
                    tv_identify.setText("获取验证码");
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                }

            }
        });


    }

    @Override
    public void toLogin() {
        // The presenter's signal to leave; it simply closes this screen.
        finish();
    }

    @Override
    public void getImgCode(String iso, String codeImgId) {
        // The id is stored even when the image string is empty, so later SMS requests and
        // refreshes use the newest id.
        mCodeImg = iso;
        if (!TextUtils.isEmpty(mCodeImg)) {
            stringtoBitmap(iso, iv_code_img);
        }

        this.codeImgId = codeImgId; // 返回图像ID
    }

    @Override
    public void changeNewAuthCode(int result) {
        // Only 501 switches sending to sendNewAuthCode; any other value goes back to sendAuthCode.
        if (result == 501) {
            isNewAuthCode = true;
        } else {
            isNewAuthCode = false;
        }
    }

    /**
     * 图片加载显示
     *
     * @param string    Base64编码的图片
     * @param imgViewId 显示图片的ImageView
     * @return 解码后的Bitmap,失败时为null
     */
    public Bitmap stringtoBitmap(String string, ImageView imgViewId) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Bad Base64 makes decode throw IllegalArgumentException. Undecodable bytes make
            // decodeByteArray return null, so compress then throws. Both are caught and logged,
            // and the ImageView keeps its old image.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);

            // The decoded bitmap is re-encoded as PNG bytes, which Glide then loads into the view.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] bitmapByte = stream.toByteArray();

            Glide.with(this).load(bitmapByte).into(imgViewId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
