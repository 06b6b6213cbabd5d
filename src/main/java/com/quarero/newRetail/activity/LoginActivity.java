/*
 * Runs the login screen. It reads the account and password fields, applies local checks, and hands
 * the credentials to a LoginPresenter built with this activity as its LoginFeature view. The
 * LoginFeature callbacks below (toHomePage, toBindDevice, toBindPhone, showQQWechat) move the user
 * on from here. WeChat and QQ sign-in go through the social SDK's UMShareAPI: authorization
 * requests the platform profile, and onComplete passes the openid, token, avatar, gender and
 * nickname to the presenter for a binding lookup. A progress dialog is shown before each request;
 * toHomePage, toBindDevice, toBindPhone and the SDK's complete, error and cancel callbacks dismiss
 * it.
 */
package com.quarero.newRetail.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quarero.app.common.utils.AppManager;
import com.quarero.app.common.utils.ClickUtils;
import com.quarero.app.common.utils.ScreenUtil;
import com.quarero.app.common.utils.StringUtils;
import com.quarero.app.common.utils.ToastUtils;
import com.quarero.newRetail.R;
import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.constant.ConstantHttp;
import com.quarero.newRetail.presenter.LoginPresenter;
import com.quarero.newRetail.utils.DeviceRootUtils;
import com.quarero.newRetail.utils.SPUtil;
import com.quarero.newRetail.utils.ThreadUtil;
import com.quarero.newRetail.viewfeatures.LoginFeature;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

/**
 * Description:登录界面
 */

@Route(path = "/new_retail/LoginActivity",name = "登录")
public class LoginActivity extends BaseActivity implements View.OnClickListener,LoginFeature{
    public static final String TAG = "LoginActivity";
    /**
     * Starts true, so the first login attempt on a rooted device is stopped by the warning. The
     * dialog's confirm button sets it false, and after that root no longer blocks login for the
     * life of this activity instance.
     */
    private boolean isNoticeRoot = true;
    private EditText et_userphone;
    private EditText et_userpwd;
    private TextView tv_login;
    private TextView tv_register;
    private TextView tv_pwd_forget;
    private ImageView iv_qq;
    private ImageView ivIcon;
    private TextView tvEnv;
    private ImageView iv_wechat;
    private LinearLayout linlayBack;
    /**
     * Created in onCreate with this activity passed in as its LoginFeature view. Every login and
     * social-binding request from this screen goes through it.
     */
    private LoginPresenter mLoginPresenter;


    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true,0.2f).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setScreenShot(this,true);
        // Created before init(), so it already exists once the click listeners are attached.
        mLoginPresenter = new LoginPresenter(this);
        init();
    }

    private void init() {
        ivIcon = (ImageView)findViewById(R.id.iv_icon);
        tvEnv = (TextView)findViewById(R.id.tv_env);
        linlayBack = (LinearLayout) findViewById(R.id.rl_back);
        tv_login=(TextView) findViewById(R.id.tv_login);
        tv_register=(TextView)findViewById(R.id.tv_register);
        tv_pwd_forget=(TextView)findViewById(R.id.tv_pwd_forget);
        et_userphone=(EditText)findViewById(R.id.et_userphone);
        et_userpwd=(EditText)findViewById(R.id.et_userpwd);
        iv_wechat = (ImageView) findViewById(R.id.iv_wechat);
        iv_qq = (ImageView) findViewById(R.id.iv_qq);
        // The agreement link is looked up without a field. These controls all route to this
        // activity's onClick, which dispatches on view id.
        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        linlayBack.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_pwd_forget.setOnClickListener(this);
        iv_wechat.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        setEnvironment();
        // Prefills the account field with the code saved under APP_USER_CODE, or leaves it blank
        // when nothing is stored.
        String userCode= SPUtil.getString("APP_USER_CODE","");
        et_userphone.setText(userCode);
        Config.clear();
    }

    /**
     * Re-applies the current global host through its setter and keeps the environment label
     * hidden. Only the host toggle in onClick ever gives the label text.
     */
    private void setEnvironment(){
        ConstantHttp.setHttpHostCurrentGlobal(ConstantHttp.getHttpHostCurrentGlobal());
        tvEnv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCodeToast() {
    }

    @Override
    public void showProgressDialogNoCharacter() {
    }

    /**
     * Drops any tap the fast-click guard rejects, then dispatches by view id. Login checks the
     * trimmed phone and password and then the root state before it shows the progress dialog and
     * calls the presenter. The social buttons show the dialog first and leave it to the
     * authorization callbacks to dismiss.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()){
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_login) {
            // Trimmed so input of only spaces counts as empty below: "  " becomes "" and shows the
            // name prompt.
            final String phone = et_userphone.getText().toString().trim();//输入的用户手机号
            final String password = et_userpwd.getText().toString().trim();//输入的密码
            if (TextUtils.isEmpty(phone)) {
                showToast(R.string.tips_user_name);
                return;
            }
            if (TextUtils.isEmpty(password)) {
                showToast("请输入密码");
                return;
            }
            // On a rooted device with isNoticeRoot still true, the first tap only shows the
            // warning and returns. After Confirm, the next tap skips this block and logs in.
            if (DeviceRootUtils.checkRoot()){
                if (isNoticeRoot) {
                    showDeviceRoot();
                    return;
                }
            }
            showProgressDialog();
            mLoginPresenter.login(phone,password);

        } else if (id == R.id.tv_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (id == R.id.tv_pwd_forget) {
            startActivity(new Intent(this, PasswordActivity.class));
        } else if (id == R.id.rl_back) {
            finish();
        }else if (id == R.id.tv_user_agreement){

        }else if (id == R.id.iv_icon){
            // Toggles between exactly two known hosts. If the current host is any other value,
            // neither branch matches and nothing changes.
            if (ConstantHttp.getHttpHostCurrentGlobal().equals("http://test.vendor.example")){
                ConstantHttp.setHttpHostCurrentGlobal("https://uat.vendor.example");
                ToastUtils.showShort("已切换到UAT环境");
                tvEnv.setText("当前UAT环境");
            }else if (ConstantHttp.getHttpHostCurrentGlobal().equals("https://uat.vendor.example")){
                ConstantHttp.setHttpHostCurrentGlobal("http://test.vendor.example");
                ToastUtils.showShort("已切换到TEST环境");
                tvEnv.setText("当前TEST环境");
            }
        }else if (id == R.id.iv_wechat){//微信登录
            showProgressDialog();
            authorization(SHARE_MEDIA.WEIXIN);
        }else if (id == R.id.iv_qq){//QQ登录
            showProgressDialog();
            authorization(SHARE_MEDIA.QQ);
        }

    }

    /**
     * The dialog cannot be cancelled, so the only way out is Confirm, which clears isNoticeRoot.
     * The login attempt that raised it is not retried, so the user must tap login again.
     */
    private void showDeviceRoot() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("检测到您的手机处于root状态，请注意手机使用安全！")
                .setCancelable(false)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isNoticeRoot = false;
                    }
                })
                .create().show();
    }

    /**
     * Dismisses the dialog and asks AppManager to finish the other activities before routing. A
     * boolean extra "blue" set to true on the launching intent sends the user to the BlueActivity
     * route instead of the usual home navigation.
     */
    @Override
    public void toHomePage() {
        dismissProgressDialog();
        AppManager.getInstance().finishOtherAllActivity();
        if (getIntent().getBooleanExtra("blue",false)){
            ARouter.getInstance().build("/new_retail/BlueActivity").navigation();
        }else{
            nav2Home();
        }
    }

    @Override
    public void toLogin() {
        nav2Login();
    }

    @Override
    public void toBindDevice() {
        dismissProgressDialog();
        BindDeviceActivity.start(this);
    }

    /**
     * Posts the visibility change through ThreadUtil.runOnUIThread, so a caller does not need to
     * be on the UI thread. Both social buttons are shown together.
     */
    @Override
    public void showQQWechat() {
        ThreadUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                iv_wechat.setVisibility(View.VISIBLE);
                iv_qq.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void toBindPhone(String openId, String accessToken) {
        dismissProgressDialog();
        Login2BindPhone(openId,accessToken);
    }


    /**
     * Stores the platform's enum name (WEIXIN or QQ) in the inherited loginType, then asks the SDK
     * for the user's profile. The result arrives in one of the listener callbacks, once
     * onActivityResult has forwarded the platform's reply.
     */
    private void authorization(SHARE_MEDIA share_media) {
        loginType = share_media.name();
        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d(TAG, "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.d(TAG, "onComplete 授权完成");
                String openId = map.get("openid");
                String accessToken = map.get("access_token");
                String iconurl = map.get("profile_image_url");
                String gender = map.get("gender");
                // Gender is sent as a code: the female label maps to "2", and any other value,
                // including a missing one, maps to "1".
                if ("女".equals(gender)) gender = "2";
                else gender = "1";
                String nickName = map.get("screen_name");//昵称
                // An empty field aborts with a toast. Otherwise the platform picks the presenter
                // lookup: WEIXIN goes to searchBindingForWechat and QQ to searchBindingForQQ.
                if (StringUtils.isEmpty(openId)||
                        StringUtils.isEmpty(accessToken)||
                        StringUtils.isEmpty(iconurl)||
                        StringUtils.isEmpty(gender)||
                        StringUtils.isEmpty(nickName)){
                    ToastUtils.showShort("授权信息获取失败！");
                }else {
                    if (SHARE_MEDIA.WEIXIN.equals(share_media)){
                        mLoginPresenter.searchBindingForWechat(openId,accessToken,iconurl,gender,nickName);
                    }else if (SHARE_MEDIA.QQ.equals(share_media)){
                        mLoginPresenter.searchBindingForQQ(openId,accessToken,iconurl,gender,nickName);
                    }
                }
                // Runs on both branches, so the dialog closes even when the profile is incomplete.
                dismissProgressDialog();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d(TAG, "onError 授权失败");
                dismissProgressDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d(TAG, "onCancel 授权取消");
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the SDK, which needs it to finish the authorization started in
        // authorization().
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Scans the installed packages for one fixed package name and returns true on the first match.
     * The install-QQ toast appears only when the list is non-empty and has no match; a null or
     * empty list returns false with no toast.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if(pinfo != null){
            if(pinfo.size() > 0){
                for (PackageInfo info : pinfo) {
                    if (info.packageName.equals("com.tencent.mobileqq")){
                        return true;
                    }
                }
                ToastUtils.show("请检查手机是否已安装QQ",Toast.LENGTH_LONG);
                return false;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }
}
