/*
 * Runs the main screen: one WebView shows H5 pages chosen by a bottom radio bar, with a fragment
 * container beside it. Native code and the page talk both ways, through the Android2Js bridge and
 * through loadJavascript. onInit injects ddPaiService, builds the WebView, loads the first page,
 * and starts push, location, ddPaiService and upgrade setup. onCreate registers EventBus and
 * starts the advertising dialog. Presenter callbacks, activity results, push clicks and sticky
 * events all return to the page as JavaScript calls. The loading dialog closes only after both
 * isUserLoad and isFirstLoadH5 are false.
 */
package com.quarero.newRetail.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.quarero.app.common.base.BaseRxActivity;
import com.quarero.app.common.event.LoginEvent;
import com.quarero.app.common.event.OrderPayEvent;
import com.quarero.app.common.route.impl.ddpai.DDPaiService;
import com.quarero.app.common.route.impl.ddpai.RemotePlayCallBack;
import com.quarero.app.common.ui.dialog.ClickCallback;
import com.quarero.app.common.ui.dialog.ReLoginDialog;
import com.quarero.app.common.ui.widget.EmptyLayout;
import com.quarero.app.common.utils.AppManager;
import com.quarero.app.common.utils.AppUtils;
import com.quarero.app.common.utils.EncryptUtils;
import com.quarero.app.common.utils.FileUtils;
import com.quarero.app.common.utils.ImageUtils;
import com.quarero.app.common.utils.NetworkUtils;
import com.quarero.app.common.utils.TimeUtils;
import com.quarero.app.common.utils.ToastUtils;
import com.quarero.app.common.utils.glide.GlideImgManager;
import com.quarero.app.common.utils.webview.AgentWebConfig;
import com.quarero.app.common.utils.webview.AgentWebUtils;
import com.quarero.app.common.utils.webview.VideoImpl;
import com.quarero.app.common.utils.webview.WebLifecycleUtils;
import com.quarero.jac.superapp.BuildConfig;
import com.quarero.newRetail.R;
import com.quarero.newRetail.blue.BlueControlHelpUtils;
import com.quarero.newRetail.blue.interfaces.BlueSdkListener;
import com.quarero.newRetail.blue.tima_dialog.TipDialog;
import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.constant.ConstantHttp;
import com.quarero.newRetail.dialog.AdvertisingDialog;
import com.quarero.newRetail.dialog.LiveActivityDialog;
import com.quarero.newRetail.dialog.UpgradeDialog;
import com.quarero.newRetail.event.CommonEvent;
import com.quarero.newRetail.fragment.LightTruckFragment;
import com.quarero.newRetail.icbcPay.MultiPayModeActivity;
import com.quarero.newRetail.jsinteraction.Android2Js;
import com.quarero.newRetail.mananger.OkhttpMananger;
import com.quarero.newRetail.model.AdvertisingInfo;
import com.quarero.newRetail.model.JsLocation;
import com.quarero.newRetail.model.LiveActivityResponse;
import com.quarero.newRetail.model.VersionInfoResponse;
import com.quarero.newRetail.network.download.DownloadService;
import com.quarero.newRetail.presenter.MainPresenter;
import com.quarero.newRetail.utils.CacheUtils;
import com.quarero.newRetail.utils.DensityUtil;
import com.quarero.newRetail.utils.DownWebviewPicUtil;
import com.quarero.newRetail.utils.GsonUtil;
import com.quarero.newRetail.utils.LogUtil;
import com.quarero.newRetail.utils.RegexUtil;
import com.quarero.newRetail.utils.SPUtil;
import com.quarero.newRetail.utils.SPVersion;
import com.quarero.newRetail.utils.ThreadUtil;
import com.quarero.newRetail.view.MyWebChromeClient;
import com.quarero.newRetail.viewfeatures.MainView;
import com.trustkernel.kppsdkv2.digitalkey.exception.KPPException;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import timber.log.Timber;

/**
 * @description 主界面
 */
public class MainActivity extends BaseRxActivity<MainPresenter>
        implements MyWebChromeClient.OpenFileChooserCallBack, MainView {

    /**
     * Used as a log tag, and also handed as an identifier to the key SDK helper in the blueHandler
     * chain.
     */
    private static final String TAG = "MainActivity";
    /**
     * Tag under which initImmersionBar registers its status bar settings.
     */
    private static final String STATUS_BAR_TAG = "JACBar";

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.fl_browser)
    FrameLayout flBrowser;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.rb_discover)
    RadioButton rbDiscover;
    @BindView(R.id.rb_favorite_car)
    RadioButton rbFavoriteCar;
    @BindView(R.id.rb_my)
    RadioButton rbMy;
    @BindView(R.id.rg_navi)
    RadioGroup rgNavi;
    @BindView(R.id.lly_navi)
    LinearLayout llyNavi;
    @BindView(R.id.action_bar)
    View mActionbar;
    /**
     * 弹窗
     */
    private TextView tvTimer;
    /**
     * Built in advertisingDialog. The showProgressDialog overrides call isShowing() on it, so it
     * must exist before any loading dialog is requested.
     */
    private AdvertisingDialog adDialog;
    /**
     * 用户中心顶部栏
     */
    @BindView(R.id.my_status_bar)
    LinearLayout myStatusBar;
    /**
     * webView
     */
    private WebView mWebView;
    /**
     * Registered on the page as "js2android". sendH5UserInfo also uses it for user info and login,
     * and onResume uses it to hide its dialog.
     */
    private Android2Js mAndroid2Js;
    private MyWebChromeClient mChromeClient;
    /**
     * Pending file-chooser callbacks from MyWebChromeClient. uploadImage2WebView answers at most
     * one of them and then nulls it, so no callback is answered twice.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Set by the error callbacks for main-frame or HTTP failures on h5Host pages, and reset to
     * false on every onPageFinished.
     */
    protected boolean isLoadError;
    /**
     * 数字钥匙
     */
    private TipDialog dialog;
    /**
     * 裁剪的图片文件名
     */
    private String clipImageName;
    /**
     * 请求码
     */
    private static final int REQ_CLIP_IMAGE = 18;
    /**
     * onActivityResult sends picker results (REQ_FILE_PICKER) on to clipImage, and crop results
     * (REQ_CLIP_IMAGE) on to uploadImage2WebView.
     */
    private static final int REQ_FILE_PICKER = 19;

    /**
     * fragment
     */
    private FragmentManager fragmentManager;
    /**
     * Created once in onInit and reused. showFragmentPage adds it on first show and only shows or
     * hides it after that.
     */
    private Fragment carnetFragment;
    /**
     * 是否初次加载H5
     */
    private boolean isFirstLoadH5 = true;
    /**
     * 是否初始化
     * persenter调用完成后更改此状态
     */
    private boolean isUserLoad = true;
    /**
     * 是否在选车页隐藏头部
     */
    private boolean isCarChoose = false;
    /**
     * 是否向H5发送登录信息
     */
    private boolean sendH5IsLogin = true;
    /**
     * 记录发送登录状态次数
     */
    private int sendH5Count = 0;

    /**
     * 倒计时
     */
    private CountDownTimer mTimer;

    /**
     * 直播活动id
     */
    private int activityId;

    /**
     * Stays null until ARouter inject runs in onInit; initDDP and the presenter callbacks use it
     * directly.
     */
    @Autowired(name = "/dd_pai/service/DDPaiService")
    DDPaiService ddPaiService;
    /**
     * 启动页面
     *
     * @param context
     */
    public static void actionStart(Context context) {

        Intent intent = new Intent(context, MainActivity.class);

        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or the
        // platform rejects the call.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    /**
     * The order matters here. Injection comes first because initDDP uses ddPaiService.
     * carnetFragment and fragmentManager are set before loadContent, because checking the discover
     * button calls showFragmentPage, which reads carnetFragment.isAdded(). initWebView runs before
     * loadContent, so the first loadUrl already has the settings, clients and bridge.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Router依赖注入
        ARouter.getInstance().inject(this);
        // 关闭其他activity
        AppManager.getInstance().finishOtherAllActivity();

        // The WebView is built in code and added to flBrowser, and onDestroy removes it again. The
        // vehicle request sent just after it answers through onVehicleResult, which clears
        // isUserLoad and pushes login info to the page.
        mWebView = new WebView(this);
        // 初始化用户信息
        mPresenter.getVehicleList(Config.getNo(),Config.getTspId(),Config.getUid3A(),Config.getMobile());
        initWebView(mWebView);
        flBrowser.addView(mWebView);

        carnetFragment = new LightTruckFragment();
        fragmentManager = getSupportFragmentManager();

        loadContent();
        initWebViewListener();
        initXpush();
        initLocation();
        initDDP();
        checkUpgradeVersion();
        setStatusBar();
    }

    /**
     * 检查是否有升级
     */
    private void checkUpgradeVersion() {
        // 从设置界面或下载界面返回，是否要显示升级弹框
        if(SPVersion.getHasUpgradle() && SPVersion.getDownApkFlag()){
            // 置为false，避免再次弹框
            SPVersion.saveDownApkFlag(false);
            // 已升级到目标版本，就删除本地标志和apk文件，避免再次弹框
            if(BuildConfig.VERSION_NAME.equals(SPVersion.getTargetVersionName())){
                // The running version equals the recorded target, so the upgrade has finished. The
                // pending flag is cleared, the result reported and the downloaded apk cache
                // deleted. If the versions differ, nothing else happens on this launch, because
                // the download flag was already cleared above.
                SPVersion.putHasUpgradle(false);
                mPresenter.upgradeVersionResult();
                // 删除上次下载的apk缓存
                FileUtils.deleteDir(CacheUtils.getDownloadCache());
            }
        }else{
            // When the pending-upgrade and download flags are not both set, this asks for an
            // automatic check (false means not manual). The answer arrives in onUpgradeVersion.
            mPresenter.checkUpgradeVersion(false);
        }
    }

    @Override
    protected MainPresenter bindPresenter() {
        // The presenter gets this activity both as its context and as its MainView, so its results
        // come back through the MainView overrides below.
        return new MainPresenter(this,this);
    }

    /**
     * 加载首页内容
     */
    private void loadContent() {
        // 初始化商城H5地址
        initMallHost();
        // 蓝牙数字钥匙
        // 登录并且没有鉴权
        if((Boolean) SPUtil.getObject("APP_LOGIN", false)&&!isBlueAuthSuccess){
            // Message 0 starts the chain init, then login, then authenticate. It is sent only when
            // the user is logged in and authentication has not yet succeeded. Step 2 sets
            // isBlueAuthSuccess, and logout clears it.
            blueHandler.sendEmptyMessage(0);
        }
        // If the button was not already checked, this fires onCheckedChanged, which loads tab 1
        // and hides the fragment. The loadUrl below then loads the H5 root.
        rbDiscover.setChecked(true);
        // The current time in milliseconds is added as the query, so each start URL is distinct:
        // h5Host, then "/?", then a 13-digit millisecond count.
        mWebView.loadUrl(h5Host + "/?" + Calendar.getInstance().getTimeInMillis());
        // 统计 发现
        mPresenter.sendStatisticsPoint("home-discovery");
    }

    /**
     * 初始化商城H5地址
     */
    private void initMallHost() {
        // The token is the lowercase MD5 hex of a fixed prefix, uid3A, mobile, user name and a
        // fixed suffix, joined in that order. The mall URL below carries the same three values
        // plus this token. syncH5Info rebuilds it after Config.clear.
        String md5 = EncryptUtils.encryptMD5ToString("JAC" + Config.getUid3A() + Config.getMobile() + Config.getUserName() + "APP").toLowerCase();
        mallHost = "http://mall-gift.example/app/authLogin?uid=" + Config.getUid3A() + "&mobile=" + Config.getMobile() + "&userName=" + Config.getUserName() + "&token=" + md5 + "#/mall";
    }

    /**
     * 点击底部导航栏，加载对应页面
     *
     * @param i
     */
    private void loadTab(int i) {
        // Tabs 1 to 5 map to H5 routes and statistics keys. Any other value loads nothing and
        // still reports "home-discovery". Every real tab except 4 turns the login push back on and
        // hides myStatusBar.
        String url;
        String statusPoint;
        switch (i){
            case 1:
                url = h5Host + "/#/recommend";
                statusPoint = "home-discovery";
                sendH5IsLogin = true;
                mWebView.loadUrl(url);
                // 无论如何，都不让显示
                isMallShowTabBar = false;
                myStatusBar.setVisibility(View.GONE);
                break;
            case 2:
                url = h5Host + "/#/wit";
                statusPoint = "home-smart";
                sendH5IsLogin = true;
                mWebView.loadUrl(url);
                isMallShowTabBar = false;
                myStatusBar.setVisibility(View.GONE);
                break;
            case 3:
                url = h5Host + "/#/lovecarIndex/#/lovecar";
                mWebView.loadUrl(url);
                statusPoint = "home-icar";
                sendH5IsLogin = true;
                isMallShowTabBar = false;
                myStatusBar.setVisibility(View.GONE);
                break;
            case 4:
                // Tab 4 is the mall. The dialog shown here is closed by onPageFinished when
                // RegexUtil.isMallDismissLoading matches, and it is skipped while the ad dialog is
                // up. Login push is turned off and its counter reset for mall pages.
                showProgressDialog();
                url = mallHost;
                statusPoint = "home-mall";
                sendH5IsLogin = false;
                sendH5Count = 0;
                mWebView.loadUrl(url);
                // With this set to true, onPageStarted and onPageFinished keep llyNavi visible on
                // non-home mall pages. The other tabs set it to false.
                isMallShowTabBar = true;
                myStatusBar.setVisibility(View.VISIBLE);
                break;
            case 5:
                url = h5Host + "/#/myindex";
                statusPoint = "home-mine";
                sendH5IsLogin = true;
                mWebView.loadUrl(url);
                isMallShowTabBar = false;
                myStatusBar.setVisibility(View.GONE);
                break;
            default:
                statusPoint = "home-discovery";
                break;
        }
        // 统计
        mPresenter.sendStatisticsPoint(statusPoint);
    }

    /**
     * 初始化WebView
     *
     * @param webView
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView(WebView webView) {
        // The cache mode is chosen once, when the WebView is built. Online it loads normally;
        // offline it serves cached copies even when stale and falls back to the network.
        WebSettings webSettings = webView.getSettings();
        // 网络可用
        if (NetworkUtils.isConnected(getApplicationContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // 网络不可用
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // JavaScript交互
        webSettings.setJavaScriptEnabled(true);
        // 禁用文件访问
        webSettings.setAllowFileAccess(false);
        // 不保存密码
        webSettings.setSavePassword(false);
        // 设置不能缩放
        webSettings.setSupportZoom(false);
        // 设置不能缩放
        webSettings.setBuiltInZoomControls(false);
        // 禁用文件访问
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // From API 21 on, http resources are blocked on https pages.
        if (Build.VERSION.SDK_INT >= 21) {
            // 不允许混合内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 图片加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Images load automatically only from KitKat on; on older versions automatic image
            // loading stays off.
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        // JavaScript will open new window
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // defaults encode
        webSettings.setDefaultTextEncodingName("utf-8");

        //设置 字体默认大小和最小字体
        webSettings.setDefaultFontSize(16);
        // Default text is 16 and nothing renders below 12. Both values are in the WebView's font
        // size units.
        webSettings.setMinimumFontSize(12);

        // 支持定位
        webSettings.setGeolocationEnabled(true);
        // 开启 DOM storage
        webSettings.setDomStorageEnabled(true);
        // 数据库
        webSettings.setDatabaseEnabled(true);
        // 设置支持应用缓存
        webSettings.setAppCacheEnabled(true);

        // 设置 appcache 路径
        String cacheDirPath = AgentWebConfig.getCachePath(webView.getContext());
        // One cache directory from AgentWebConfig serves as the geolocation, database and app
        // cache path, and it is logged here.
        Timber.tag(TAG).w("WebView appcache:%s", AgentWebConfig.getCachePath(webView.getContext()));
        webSettings.setGeolocationDatabasePath(cacheDirPath);
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);
        // 设置 缓存大小，我们设置为WebView支持的最大值：MAX_VALUE
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

        // 处理WebView弹窗
        mChromeClient = new MyWebChromeClient(this, new VideoImpl(this, mWebView), this);
        // MyWebChromeClient gets this activity as its OpenFileChooserCallBack, so file inputs in
        // the page end in openFileChooserCallBack or showFileChooserCallBack.
        webView.setWebChromeClient(mChromeClient);
        // 处理交互请求
        webView.setWebViewClient(new CustomWebViewClient());

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 添加js交互
        mAndroid2Js = new Android2Js(webView, this);
        // Page scripts reach Android2Js under the name "js2android". The same object keeps the
        // WebView so it can call back into the page.
        webView.addJavascriptInterface(mAndroid2Js, "js2android");
    }

    /**
     * 长按WebView中的图片
     */
    private void initWebViewListener() {
        // Only image and image-link hit types open the save dialog. The listener returns true for
        // every target, so the WebView's own long-press handling never runs.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();

                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                    //弹出对话框
                    final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // For the two image hit types, getExtra holds the image URL that is
                            // handed to the downloader.
                            String imgurl = hitTestResult.getExtra();
                            DownWebviewPicUtil.downPic(MainActivity.this, imgurl, new DownWebviewPicUtil.DownFinishListener() {
                                @Override
                                public void onFinish(final int type) {
                                    // The toast is moved onto the main thread, whichever thread
                                    // DownWebviewPicUtil reports from. Type 0 counts as success
                                    // and any other value as failure.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (type == 0) {
                                                ToastUtils.showShort("图片保存成功");
                                            } else {
                                                ToastUtils.showShort("图片保存失败");
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.create().show();
                }
                return true;
            }
        });
    }


    /**
     * 初始化信鸽
     */
    private void initXpush() {
        // Push registration binds the device to the APP_NO account, which is empty when nothing is
        // stored. logout unbinds the same key.
        final String id = SPUtil.getString("APP_NO", "");
        // 启动debug模式查看日志
        XGPushConfig.enableDebug(getApplication(), true);
        // 注册推送服务
        XGPushManager.registerPush(getApplication(), id, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Timber.tag("TPush").w("注册绑定成功，设备token为：%s，账号：%s", data, id);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Timber.tag("TPush").w("注册绑定失败，错误码：" + errCode + "," + "错误信息：" + msg);
            }
        });
        // 设置推送标签
        XGPushManager.setTag(getApplication(), "JAC-XGPush");
    }

    /**
     * 初始化地图
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位回调
        mLocationClient.setLocationListener(mLocationListener);
        // High accuracy, latest single fix, with the address. mLocationListener stops the client
        // after its first successful fix.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocationLatest(true);
        // 设置是否返回地址信息
        option.setNeedAddress(true);
        //设置定位参数
        mLocationClient.setLocationOption(option);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * 初始化盯盯拍
     */
    private void initDDP() {
        // 打开日志
        ddPaiService.setLogEnable(true);
        // Each remote-play request from ddPaiService becomes a presenter request for the current
        // vehicle's VIN.
        ddPaiService.setSelectRemotePlayCallBack(new RemotePlayCallBack() {
            @Override
            public void onRemotePlayCallBack() {
                Timber.tag("盯盯拍").w("onRemotePlayCallBack() start");
                mPresenter.remotePreviewVideo(Config.getVin());
            }
        });
    }

    /**
     * EventBus is registered only when not yet registered, because a second register throws.
     * Because onResultEvent is sticky, any pending sticky events arrive during this call. The ad
     * dialog and its countdown start on every creation. The offline branch is last, so its early
     * return skips nothing but the key prompt.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 先注册EventBus
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // 首页广告
        advertisingDialog(this, this);

        /*******************网络不可用 页面可进入数字钥匙***************************************/
        // 检查网络
        if (!NetworkUtils.isConnected(mContext)) {
            // The prompt appears only when a vehicle VIN for the digital key is saved. The value
            // is final so the confirm listener can pass it as the "vin" extra.
            final String blueVin = SPUtil.getString("CONTROL_APP_VIN", "");
            if (TextUtils.isEmpty(blueVin))
                return;

            dialog = new TipDialog.Builder(mContext)
                    .setTitle("无网络连接")
                    .setMessage("是否跳转数字钥匙？")
                    .setPositiveTitle("确认")
                    .setNegativeTitle("取消")
                    .setOnNegativeListener(new TipDialog.OnCancelListener() {
                        @Override
                        public void cancel(TipDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setOnPositiveListener(new TipDialog.OnConfirmListener() {
                        @Override
                        public void confirm(TipDialog dialog) {
                            dialog.dismiss();
                            ARouter.getInstance()
                                    .build("/new_retail/BluetoothDigitalKeyActivity")
                                    .withString("vin", blueVin)
                                    .navigation();
                        }
                    })
                    .build();
            dialog.show();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // mActionbar serves as the status bar placeholder view. keyboardEnable lets the layout
        // adjust for the soft keyboard.
        mImmersionBar
                .statusBarView(mActionbar)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true) // 解决软键盘与底部输入栏冲突问题
                .addTag(STATUS_BAR_TAG)
                .init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 推送点击时首页已在运行（singleTask），onResume 读取新的intent
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        // A push click with custom JSON that has msgId calls go2Message with four quoted
        // arguments. commentType and readId default to empty strings. Example:
        // {"msgId":"7","msgType":"2"} becomes go2Message('7','2','',''). A missing msgType throws
        // in getString; that is caught and logged, and nothing navigates.
        super.onResume();
        // 关闭正在加载的框
        if (mAndroid2Js != null) {
            // Each time the screen returns, this closes any loading dialog the bridge left open.
            mAndroid2Js.hideDialog();
        }

        // 推送点击结果
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {
            // 获取自定义key-value
            String customContent = click.getCustomContent();
            if (!TextUtils.isEmpty(customContent)) {
                try {
                    JSONObject jsonObject = new JSONObject(customContent);
                    if (!jsonObject.isNull("msgId")) {
                        String msgId = jsonObject.getString("msgId");
                        // 消息类型
                        String msgType = jsonObject.getString("msgType");
                        // 留言评论类型
                        String commentType = !jsonObject.isNull("commentType") ? jsonObject.getString("commentType") : "";
                        String readId = !jsonObject.isNull("readId") ? jsonObject.getString("readId") : "";
                        loadJavascript("go2Message('" + msgId + "','" + msgType + "','" + commentType + "','" + readId + "')");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Timber.tag(TAG).w(customContent);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with onActivityStarted in onResume so the push SDK sees each start and stop.
        XGPushManager.onActivityStoped(this);
    }

    /**
     * Unregistering first stops events from reaching a WebView being torn down. The WebView is
     * hidden and cleared before flBrowser drops it. Then location is stopped, the countdown ended,
     * the key dialog closed and the crop cache deleted, with super last.
     */
    @Override
    protected void onDestroy() {
        // 取消注册EventBus
        EventBus.getDefault().unregister(this);
        // 销毁WebView
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            WebLifecycleUtils.clearWebView(mWebView);
        }
        flBrowser.removeAllViews();
        // 取消定位
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }

        if (mTimer != null) {
            // tvTimer is never null here, because advertisingDialog sets it before it creates
            // mTimer.
            mTimer.cancel();
            // 时间归零
            tvTimer.setText("0秒");
        }
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        // 清除裁剪图片的缓存数据
        FileUtils.deleteDir(CacheUtils.getImageCompressCache());
        super.onDestroy();
    }

    /**
     * 加载js
     */
    public void loadJavascript(final String javascript) {
        // Below API 19 the script runs as a javascript: URL. From 19 on, evaluateJavascript runs
        // it and logs the returned value. There the prefix parses as a JavaScript label. Callers
        // must be on the main thread, as all WebView calls require.
        if (Build.VERSION.SDK_INT < 19) {
            mWebView.loadUrl("javascript:" + javascript);
        } else {
            mWebView.evaluateJavascript("javascript:" + javascript, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处为 js 返回的结果
                    Timber.tag("evaluateJavascript() ").w(javascript + " :" + value);
                }
            });
        }
    }

    /**
     * The listener also fires for buttons being unchecked, so only the newly checked button acts.
     * The favorite-car tab does not call showFragmentPage, so the containers keep their last
     * visibility.
     */
    @OnCheckedChanged({R.id.rb_discover, R.id.rb_friend, R.id.rb_favorite_car, R.id.rb_surprise, R.id.rb_my})
    void onCheckedChanged(CompoundButton view) {
        if (view.isChecked()) {
            if (view.getId() == R.id.rb_discover) {
                // 发现
                loadTab(1);
                showFragmentPage(false);
            } else if (view.getId() == R.id.rb_friend) {
                // 智慧
                loadTab(2);
                showFragmentPage(false);
            } else if (view.getId() == R.id.rb_favorite_car) {
                // 爱车
                loadTab(3);
            } else if (view.getId() == R.id.rb_surprise) {
                // 惊喜
                loadTab(4);
                showFragmentPage(false);
            } else if (view.getId() == R.id.rb_my) {
                // 我的
                loadTab(5);
                showFragmentPage(false);
            }
        }
    }

    /**
     * 显示轻卡页面
     */
    public void showFragmentPage(boolean isShow) {
        // flBrowser and flContainer always get opposite visibility. commitNowAllowingStateLoss
        // applies the change at once, even after state has been saved. Hiding runs only when the
        // fragment is both added and visible.
        flBrowser.setVisibility(isShow ? View.GONE : View.VISIBLE);
        flContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (carnetFragment.isAdded()) {
                transaction.show(carnetFragment);
            } else {
                transaction.add(R.id.fl_container, carnetFragment);
            }
            transaction.commitNowAllowingStateLoss();
        } else {
            if (carnetFragment.isAdded() && carnetFragment.isVisible()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(carnetFragment);
                transaction.commitNowAllowingStateLoss();
            }
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // The older single-Uri chooser path. acceptType is not checked, and both chooser paths
        // open the same one-image picker.
        mUploadMessage = uploadMsg;
        selectImg();
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        mUploadCallbackAboveL = filePathCallback;
        selectImg();
    }

    /**
     * 图片选择
     */
    private void selectImg() {
        // The picker allows one image, offers the camera, and returns under REQ_FILE_PICKER.
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(true);
        selector.single();
        selector.start(this, REQ_FILE_PICKER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to UMShareAPI first. The date, 514 and 515 branches need non-null
        // data; with null data those codes fall through to the later comparisons. The picker
        // branch runs even with null data, so a cancelled pick still answers the page's pending
        // callback.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode,data);
        if (data != null && requestCode == DateSelectActivity.requestCode) {
            JsonObject json = new JsonObject();
            // Each date extra becomes epoch milliseconds. The page then gets
            // getSelectDate({"date":ms,"startDate":ms,"endDate":ms,"showDate":text}).
            for (String key : new String[]{"date", "startDate", "endDate"}) {
                json.addProperty(key, ((Date) data.getSerializableExtra(key)).getTime());
            }
            json.addProperty("showDate", data.getStringExtra("showDate"));
            loadJavascript("getSelectDate(" + json + ")");
        } else if (data != null && requestCode == 514) {
            loadJavascript("toNow()");
        } else if (data != null && requestCode == 515) {
            loadJavascript("getPictureList()");
            // 文件选择回调
        } else if (requestCode == REQ_FILE_PICKER) {
            String path = "";
            if (data != null) {
                List<String> mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    path = mSelectPath.get(0);
                }
                if (!TextUtils.isEmpty(path)) {
                    // 裁剪图片
                    clipImage(path);
                    // Returning here defers the page callback. It is answered by the crop result
                    // under REQ_CLIP_IMAGE.
                    return;
                }
            }
            uploadImage2WebView(null);
            // 裁剪成功回调
        } else if (requestCode == REQ_CLIP_IMAGE) {
            // 上传图片给H5
            uploadImage2WebView(data);
            // 扫码回调
        } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // Null contents mean no code was read, so only a toast shows. Otherwise toJsArgument
            // turns the text into a JavaScript argument for getStatus.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() == null) {
                    ToastUtils.showShort("扫描失败");
                } else {
                    loadJavascript("getStatus(" + toJsArgument(result.getContents()) + ")");
                }
            }
        } else if (requestCode == Android2Js.WEBVIEW_CODE) {
            // uid3A is inserted directly as the getParams argument.
            loadJavascript("getParams(" + Config.getUid3A() + ")");
            // 拍照或相册选图回调，将图片转成base64传给H5
        } else if ((requestCode == Android2Js.REQ_CAMERA || requestCode == Android2Js.REQ_ALBUM) && data != null) {
            String path = "";
            List<String> mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                path = mSelectPath.get(0);
            }
            if (!TextUtils.isEmpty(path)) {
                LogUtil.v(TAG, "获取图片成功,准备提交H5==》" + path);
                JsonObject json = new JsonObject();
                // Type "0" marks a camera photo and "1" an album pick. If imageToBase64 returns
                // null, Gson writes "img":null.
                json.addProperty("type", requestCode == Android2Js.REQ_CAMERA ? "0" : "1");
                json.addProperty("img", imageToBase64(path));
                loadJavascript("UploadNegative(" + json + ")");
            }
        }
    }

    /**
     * 将扫码内容转换为js参数：JSON内容按原结构传递，其余按字符串传递
     */
    private static String toJsArgument(String contents) {
        // The text passes unchanged only when it parses as exactly one JSON value with nothing
        // after it. Examples: {"a":1} stays {"a":1}, 42 stays 42, true stays true. Plain text abc
        // becomes "abc" quoted. "ABC 123" stops after ABC, finds trailing input, and falls back to
        // quoting the whole text. Empty text throws and becomes "".
        try {
            JSONTokener tokener = new JSONTokener(contents);
            Object value = tokener.nextValue();
            // nextClean returns 0 only at the end of input, which proves nothing follows the
            // parsed value.
            if (tokener.nextClean() == 0) {
                if (value instanceof String) {
                    return JSONObject.quote((String) value);
                }
                if (value instanceof JSONObject || value instanceof JSONArray
                        || value instanceof Number || value instanceof Boolean
                        || value == JSONObject.NULL) {
                    return value.toString();
                }
            }
        } catch (JSONException e) {
            // 非JSON内容按字符串传递
        }
        return JSONObject.quote(contents);
    }

    /**
     * 将图片转换成Base64编码的字符串
     */
    public static String imageToBase64(String path) {
        // Returns null for an empty path or for any failure while reading or encoding, since
        // result stays null. The buffer size comes from available(), and the file is read with a
        // single call.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            result = Base64.encodeToString(data, Base64.NO_CLOSE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private void clipImage(String path) {
        // The crop cache is emptied first, so the new crop file is the only one in it. From
        // Android N on, the source goes out as a FileProvider content Uri with a read grant,
        // because the platform refuses file Uris passed to other apps.
        Uri imageUri = Uri.fromFile(new File(path));
        // 裁剪图片前先清空裁剪缓存
        FileUtils.deleteDir(CacheUtils.getImageCompressCache());
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 7.0以上的版本通过FileProvider临时授权访问图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(this, getApplicationInfo().packageName + ".fileProvider", new File(path)), "image/*");
        } else {
            intent.setDataAndType(imageUri, "image/*");
        }

        intent.putExtra("crop", "true");
        // 设置宽高比例
        intent.putExtra("aspectX", 1);
        // A 1:1 aspect ratio with a 320 by 320 output gives a square avatar.
        intent.putExtra("aspectY", 1);

        // 设置裁剪图片宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);

        // The cropper is asked to return the bitmap under the "data" extra, which
        // uploadImage2WebView writes to the crop file.
        intent.putExtra("return-data", true);
        // The name is "avatar_" plus the current time in milliseconds plus ".jpg". It is kept in
        // clipImageName because uploadImage2WebView rebuilds the same path from it.
        clipImageName = String.format(Locale.getDefault(), "avatar_%d.jpg", TimeUtils.getNowTimeMills());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(CacheUtils.getImageCompressCache(), clipImageName)));

        intent.putExtra("circleCrop", true);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, REQ_CLIP_IMAGE);
    }

    /**
     * 上传照片到H5
     *
     * @param data
     */
    private void uploadImage2WebView(Intent data) {
        // Null data sends the page a null Uri. With data, the path is always the crop file, and
        // the bitmap extra is written into it only when extras exist. The newer array callback
        // takes priority over the legacy one.
        String path = "";
        if (data != null) {
            Bundle extras = data.getExtras();
            String tempPath = new File(CacheUtils.getImageCompressCache(), clipImageName).getAbsolutePath();
            if (extras != null) {
                FileUtils.writeFileFromIS(tempPath, ImageUtils.bitmap2InputStream(extras.<Bitmap>getParcelable("data"), Bitmap.CompressFormat.JPEG), false);
            }
            path = tempPath;
        }

        Uri imageUri;
        if (TextUtils.isEmpty(path)) {
            imageUri = null;
        } else {
            imageUri = Uri.fromFile(new File(path));
        }

        if (mUploadCallbackAboveL != null) {
            // The page gets a one-element array, or null when there is no image.
            Uri[] uris = (imageUri == null ? null : new Uri[]{imageUri});
            mUploadCallbackAboveL.onReceiveValue(uris);
            mUploadCallbackAboveL = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(imageUri);
            mUploadMessage = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The WebView goes back through history unless it has none or the current URL is the home
        // page. In those cases the whole app exits instead of just this activity.
        if (mWebView.canGoBack() && !RegexUtil.isHomeUrl(mWebView.getUrl())) {
            mWebView.goBack();
        } else {
            AppUtils.exitApp();
        }
    }

    /**
     * 跳转到我的界面
     */
    public void gotoMyIndex() {
        // This switches tabs on the main thread for callers on other threads. Checking rb_my fires
        // onCheckedChanged, which loads tab 5.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rgNavi.check(R.id.rb_my);
            }
        });
    }

    /**
     * 发送登录状态
     */
    private void sendH5UserInfo() {
        // Nothing is sent while the mall tab is open. A logged-in user without an APP_NO triggers
        // the bridge login. Otherwise the page gets isLogin with the bridge's user info, and
        // sendH5Count goes up. It runs after every page finish and every vehicle result.
        if (sendH5IsLogin) {
            String appNo = SPUtil.getString("APP_NO", "");
            boolean isLogin = (boolean) SPUtil.getObject("APP_LOGIN", false);
            if (TextUtils.isEmpty(appNo) && isLogin) {
                mAndroid2Js.login();
            } else {
                loadJavascript("isLogin(" + mAndroid2Js.getUserInfo() + ")");
                sendH5Count++;
            }
        }
    }

    /**
     * 退出登录
     */
    public void logout() {
        // The key SDK data, Config and auth flag are cleared first, so the next loadContent runs
        // the key chain again. The page is then told it is logged out, and the push account is
        // unbound with the stored APP_NO.
        BlueControlHelpUtils.getInstance().cleanUserDataSdk();
        Config.clear();
        isBlueAuthSuccess=false;
        loadJavascript("isLogin(null)");
        final String appNo = SPUtil.getString("APP_NO", "");
        XGPushManager.delAccount(getApplication(), appNo, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Timber.tag("TPush").w("解绑账号成功，设备token为：%s，账号：%s", data, appNo);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Timber.tag("TPush").w("解绑账号失败，错误码：" + errCode + "," + "错误信息：" + msg);
            }
        });
    }

    /**
     * 清除WebView缓存
     */
    private void clearWebCache() {
        // With a WebView this clears its caches as well; without one it clears only the app-wide
        // web caches.
        if (mWebView != null) {
            AgentWebUtils.clearWebViewAllCache(this, mWebView);
        } else {
            AgentWebUtils.clearWebViewAllCache(this);
        }
    }

    /**
     * 判断车型和H5加载完成关闭对话框
     */
    public void isDismissLoading() {
        Timber.tag("isDismissLoading").w("isUserLoad:" + isUserLoad + "   isFirstLoadH5:" + isFirstLoadH5);
        // isUserLoad clears on the first vehicle result. isFirstLoadH5 clears when the home page
        // finishes or any HTTP error arrives. Whichever of the two happens second closes the
        // dialog.
        if (!isUserLoad && !isFirstLoadH5) {
            dismissProgressDialog();
        }
    }

    @Override
    public void on2DDP(int code, String msg) {
        // isReLogin consumes both "not logged in" and 403. Code 0 opens the ddPaiService main
        // screen for the current VIN; other codes toast msg if it has text.
        if(isReLogin(code))
            return;
        if (code == 0) {
            ddPaiService.setCarNumber(Config.getVin());
            ddPaiService.gotoDDPaiMainActivity(getApplication());
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * 是否需要重新登录
     *
     * @param code
     * @return
     */
    private boolean isReLogin(int code) {
        // 是否登录
        if (!(Boolean) SPUtil.getObject("APP_LOGIN", false))
            return true;
        // 重新登录
        if (code == 403) {
            // isReLogin returns true without any dialog when the login flag is off. A 403 shows
            // this dialog, whose positive button logs out, resets the H5 state and opens
            // LoginActivity. It returns true in both cases, and false for every other code.
            new ReLoginDialog(MainActivity.this)
                    .show(new ClickCallback() {
                        @Override
                        public void clickPositiveBtn() {
                            // 重新登录
                            MainActivity.this.logout();
                            MainActivity.this.syncH5Info();
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * 盯盯拍
     */
    public void gotoDDP() {
        mPresenter.remotePreviewVideo(Config.getNo(),Config.getTspId(),Config.getUid3A(),Config.getMobile());
    }

    /**
     * 刷新车型
     */
    public void syncVehicleList() {
        mPresenter.getVehicleList(Config.getNo(),Config.getTspId(),Config.getUid3A(),Config.getMobile());
    }

    /**
     * H5 同步信息
     */
    public void syncH5Info() {
        // Login push is turned back on with the counter at zero, and mallHost is rebuilt from the
        // Config values left after clearing.
        Config.clear();
        sendH5IsLogin = true;
        sendH5Count = 0;
        initMallHost();
    }

    /**
     * H5 同步主页信息
     */
    public void syncMain() {
        // Caches are cleared, QQ and WeChat authorization removed and H5 state reset, all before
        // the my-index page loads. The loading dialog closes at once, without waiting for that
        // page to finish.
        clearWebCache();
        authorization(SHARE_MEDIA.QQ);
        authorization(SHARE_MEDIA.WEIXIN);
        syncH5Info();
        mWebView.loadUrl(h5Host + "/#/myindex");
        // 关闭加载对话框
        dismissProgressDialog();
    }

    /**
     * The subscriber takes every posted type, as a sticky subscriber on the main thread. Every
     * event it receives is removed from the sticky store at the end, even one it does not handle,
     * so none is delivered again on a later registration.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void onResultEvent(Object event) {
        if (event instanceof OrderPayEvent) {
            // 订单支付回调
            if (((OrderPayEvent) event).isSuccess()) {
                // After a successful payment, the payment-mode screen is closed and the page is
                // told to show its flow list.
                AppManager.getInstance().finishActivity(MultiPayModeActivity.class);
                loadJavascript("goflowlist()");
            }
        } else if (event instanceof LoginEvent) {
            if (!((LoginEvent) event).isSuccess()) {
                Timber.tag("onResultEvent()").w("您的登录信息已过期或账号在其他手机上被登录");
                // 退出登录
                logout();
                syncH5Info();
            }
        } else if (event instanceof CommonEvent && ((CommonEvent) event).getType() == 1000) {
            // Type 1000 sets the sync flag and then fetches the vehicle list again.
            Config.hasSyncVehicle = true;
            syncVehicleList();
        }

        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void showContent(int code, String msg, boolean showToast) {
        // When isReLogin consumes the code, only the up-to-date version message can still toast. A
        // manual version check therefore reports it even when logged out.
        if(isReLogin(code)){
            if (showToast && "已是最新版本".equals(msg)){
                ToastUtils.showShort(msg);
            }
            return;
        }
        if (showToast && !TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onVehicleResult(int code, String msg, boolean showToast) {
        // Only the first vehicle result clears isUserLoad and tries to close the loading dialog;
        // every result still pushes login info.
        if (isUserLoad) {
            isUserLoad = false;
            isDismissLoading();
        }
        showContent(code, msg, showToast);
        sendH5UserInfo();
    }

    @Override
    public void isHasCar() {
        // Checking the favorite-car button fires onCheckedChanged, which loads tab 3.
        rbFavoriteCar.setChecked(true);
    }

    @Override
    public void onTboxSuccess() {
        // The success report runs on a worker thread from ThreadUtil. The Looper check only logs,
        // and exceptions are caught so the worker ends normally.
        ThreadUtil.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                if(Looper.myLooper() != Looper.getMainLooper()){
                    Timber.tag("onTboxSuccess()").w("Looper.myLooper() is no MainLooper");
                }
                try{
                    Timber.tag("onTboxSuccess()").w("执行 didSendRemoteAwakeRequest(true) :");
                    ddPaiService.didSendRemoteAwakeRequest(true);
                }catch(Exception e){
                    Timber.tag("onTboxSuccess()").w("didSendRemoteAwakeRequest(true) 执行失败 :");
                }
                Timber.tag("onTboxSuccess()").w("ending-- :");
            }
        });
    }

    @Override
    public void onTboxFailure(int code, String msg) {
        // Unlike the success path, this reports on the calling thread and first passes the code
        // through isReLogin.
        if(isReLogin(code))
            return;
        try {
            Timber.tag("onTboxFailure()").w("执行 didSendRemoteAwakeRequest(false) :");
            ddPaiService.didSendRemoteAwakeRequest(false);
        } catch (Exception e) {
            Timber.tag("onTboxFailure()").w("didSendRemoteAwakeRequest(false) 执行失败 :");
        }
        Timber.tag("onTboxFailure()").w("ending-- :");
    }

    @Override
    public void onUpgradeVersion(VersionInfoResponse.DataBean dataBean, boolean isManualUpdate) {
        showUpgradeDialog(dataBean, isManualUpdate);
    }

    @Override
    public void onLiveActivity(LiveActivityResponse.DataBean dataBean) {
        // An empty image URL does nothing. Otherwise the image is preloaded, activityId saved for
        // the watch button, and the dialog shown 2500 ms later on the main looper. A later call
        // overwrites activityId.
        if (TextUtils.isEmpty(dataBean.getImgUrl())) return;
        // 加载图片到缓存中
        GlideImgManager.preload(mContext, dataBean.getImgUrl());
        this.activityId = dataBean.getActivityId();
        // 延迟2.5秒显示
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showLiveActivityDialog(dataBean.getImgUrl());
            }
        }, 2500);
    }

    /**
     * 主动检查版本
     */
    public void checkVersion() {
        // A manual check passes true, so showUpgradeDialog ignores the skipped version and does
        // not chain the live-activity request.
        mPresenter.checkUpgradeVersion(true);
    }

    /**
     * 升级弹框
     *
     * @param dataBean
     * @param isManualUpdate 是否手动检查更新，false是自动更新
     */
    private void showUpgradeDialog(VersionInfoResponse.DataBean dataBean, final boolean isManualUpdate) {
        // An automatic check returns early when the new version equals the one the user skipped.
        // Both buttons of an automatic prompt then request live-activity info, so the live dialog
        // follows the upgrade prompt. Example: skipped "X" and an automatic result "X" means no
        // dialog and no live request.
        String ignoreVersion = SPVersion.getIgnoreVersion();
        final String newVersion = dataBean.getVersionNumber();
        // 自动更新：如果之前是忽略过改版本，则不显示升级弹框。
        if (!isManualUpdate && newVersion.equals(ignoreVersion))
            return;

        UpgradeDialog.Builder builder = new UpgradeDialog.Builder(mContext)
                .setCanCeledOnTouchOutSide(false)
                .setTitle("版本代号：")
                .setMessage("v" + newVersion)
                .setNegativeButton("以后再说", (dialog, which) -> {
                    // Choosing later records this version as skipped, which silences future
                    // automatic prompts for it.
                    SPVersion.putIgnoreVersion(newVersion);
                    if (!isManualUpdate)
                        mPresenter.getLiveActivityInfo();
                })
                .setHasCancel(true)
                .setCanBack(false)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    ToastUtils.showShort("正在下载...");
                    DownloadService.startDownload(MainActivity.this);
                    if (!isManualUpdate)
                        mPresenter.getLiveActivityInfo();
                });
        new UpgradeDialog(builder).show();
    }

    /**
     * 展示直播弹框
     */
    private void showLiveActivityDialog(String imgUrl) {
        // The negative button has no text and does nothing. The watch button opens the detail page
        // for the activityId stored last.
        LiveActivityDialog.Builder builder = new LiveActivityDialog.Builder(mContext)
                .setCanCeledOnTouchOutSide(false)
                .setImageUrl(imgUrl)
                .setNegativeButton("", (dialog, which) -> {
                })
                .setHasCancel(true)
                .setCanBack(false)
                .setPositiveButton("观看直播", (dialog, which) -> {
                    loadJavascript("goActivityDetail(" + activityId + ")");
                });
        new LiveActivityDialog(builder).show();
    }

    /**
     * 加载图片到view的background
     *
     * @param activity activity
     * @param url      图片地址
     */

    public static void loadImgToBackground(final Activity activity, Object url, final View view) {
        // Glide loads the image and sets it as the view's background, not its image source. The
        // request follows the activity's lifecycle.
        Glide.with(activity)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                });
    }

    /*
     * 首页加载广告
     */
    public void getAdvertisingMap(Activity activity, View view, Integer status) {
        //参数，请求接口
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The request body is {"status":status}. advertisingDialog passes 1.
        map.put("status", status);
        String uri = ConstantHttp.getHttpHostCurrentGlobal() + "/api/jac-admin/admin/advertisingManagement/searchAdvertisingManagementOne";
        String json = new Gson().toJson(map);


        OkhttpMananger.getInstance().postJson(uri, json, new OkhttpMananger.MyCallBack() {
            @Override
            public void onFailure(String error) {
                LogUtil.i("API_POST_ADVERTISING", "" + error);
            }

            @Override
            public void onSuccess(String response) {
                if (response != null && !TextUtils.isEmpty(response)) {
                    try {
                        AdvertisingInfo advertisingInfo = GsonUtil.gsonToBean(response, AdvertisingInfo.class);
                        String picUrl = advertisingInfo.getData().getUrl();
                        // Only code 0 with a non-empty URL shows the ad. The background is set and
                        // the dialog shown on the UI thread. Parse or data errors are caught and
                        // logged.
                        if (advertisingInfo.getCode() == 0) {
                            //给布局设置背景图片，默认为空
                            if (picUrl != null && !TextUtils.isEmpty(picUrl)) {
                                ThreadUtil.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadImgToBackground(activity, picUrl, view);
                                        adDialog.show();
                                    }
                                });
                            }
                        } else LogUtil.i("ADVERTISING_response_code:", advertisingInfo.getMsg());
                    } catch (Exception e) {
                        LogUtil.i("API_POST_ADVERTISING:", e.getMessage());
                    }
                }
            }
        });
    }

    /*
     * 加载对话框，广告显示时不弹出
     * */

    @Override
    public void showProgressDialog() {
        // No loading dialog appears while the ad dialog is showing. adDialog must already exist.
        if (!adDialog.isShowing()) {
            showProgressDialog(getString(com.quarero.app.common.R.string.data_loading));
        }
    }

    @Override
    public void showProgressDialogNoCharacter() {
        if (!adDialog.isShowing()) {
            // A single space gives a loading dialog without visible text.
            showProgressDialog(" ");
        }
    }
    /*
     * 加载首页广告弹框
     * @param activity
     * @param context
     */
    private void advertisingDialog(Activity activity, Context context) {
        // The ad dialog fills the screen, ignores back, and closes from its skip text. The request
        // goes out first, then the countdown starts. The countdown runs from creation, not from
        // when the dialog appears.
        adDialog = new AdvertisingDialog(context);
        View view = adDialog.createView(context, R.layout.activity_advertising);
        //按返回键不取消
        adDialog.setCancelable(false);
        //广告弹框布局
        LinearLayout llAdvertising = view.findViewById(R.id.ll_advertising);
        //直接进入首页
        final TextView tv2main = view.findViewById(R.id.tv_2main);
        //倒计时
        tvTimer = view.findViewById(R.id.tv_timer);
        //弹框大小随手机屏幕大小变化
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // x and y are the display size in pixels and become the dialog content's width and height.
        int x = outSize.x;
        int y = outSize.y;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(x, y);
        adDialog.setContentView(view, layoutParams);
        //直接进入首页
        tv2main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adDialog.dismiss();
            }
        });

        getAdvertisingMap(activity, llAdvertising, 1);

        // 倒计时：总时长4s，每1s回调一次
        mTimer = new CountDownTimer(4000, 1000) {
            // Integer division truncates, so 3999 ms left shows as "3秒".
            @Override
            public void onTick(long millisUntilFinished) {
                // 更新剩余秒数
                tvTimer.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // 计时结束后调用
                tvTimer.setText("0秒");
                // When time runs out the label reads zero and the ad dialog closes, whether or not
                // it ever appeared.
                this.cancel();
                adDialog.dismiss();
            }
        }.start();
    }

    /*
     *  顶部状态栏 高度处理
     */
    private void setStatusBar() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myStatusBar.getLayoutParams();
        // The top margin equals the status bar height, so myStatusBar sits below the system bar.
        // The cast requires its parent to be a LinearLayout.
        layoutParams.topMargin = DensityUtil.getStatusBarHeight(this);
        myStatusBar.setLayoutParams(layoutParams);
    }

    /*
     * 清除QQ、微信授权
     */
    private void authorization(final SHARE_MEDIA share) {
        // This deletes stored authorization for one platform. The callbacks only log.
        UMShareAPI.get(this).deleteOauth(this, share, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.d(TAG, "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LogUtil.i(TAG, "onComplete 清除授权完成");
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.d(TAG, "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.d(TAG, "onCancel 授权取消");
            }
        });
    }

    /*
     * 申请定位和蓝牙权限
     */
    private final int REQUEST_PHONE_PERMISSIONS = 262;

    public void requestPermission() {
        List<String> permissions = new ArrayList<String>();
        // Only permissions not yet granted are collected, from fine location, coarse location and
        // BLUETOOTH. When all are granted no request is made.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.BLUETOOTH);
        }
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), REQUEST_PHONE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        // The first denied permission shows one toast and stops. Granting needs no further action
        // here.
        if (requestCode == REQUEST_PHONE_PERMISSIONS) {
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showShort("使用数字钥匙服务，需要在设置中手动打开定位服务和蓝牙服务!");
                        return;
                    }
                }
            }
        }
    }

    // ==========================地图定位==============================
    private AMapLocationClient mLocationClient = null;

    /**
     * Initialized when the activity is built, so it exists when initLocation registers it. A
     * successful fix (error code 0) saves the city to Config and preferences, saves latitude,
     * longitude and the full JsLocation as JSON, then stops the client. Failures are only logged,
     * and the client keeps running.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {

                // 定位成功
                if (location.getErrorCode() == 0) {
                    Timber.w("phone latitude:" + location.getLatitude() + " longtitude:" + location.getLongitude());

                    Config.currentCity = location.getCity();
                    SPUtil.putString("APP_CURRENT_CITY", location.getCity());
                    SPUtil.putString("MAP_ADDRESS_LATITUDE", location.getLatitude() + "");
                    SPUtil.putString("MAP_ADDRESS_LONGITUDE", location.getLongitude() + "");

                    // 保存完整信息
                    JsLocation jsLocation = new JsLocation();
                    jsLocation.setCity(location.getCity());
                    jsLocation.setProvince(location.getProvince());
                    jsLocation.setCityCode(location.getCityCode());
                    jsLocation.setAdCode(location.getAdCode());
                    jsLocation.setLatitude(location.getLatitude() + "");
                    jsLocation.setLongitude(location.getLongitude() + "");
                    jsLocation.setAddress(location.getAddress());

                    SPUtil.putString("APP_CURRENT_LOCATION", new Gson().toJson(jsLocation));
                    mLocationClient.stopLocation();
                } else {
                    //定位失败
                    Timber.tag("onLocationChanged()").w("location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo()
                    );
                }
            }
        }
    };
    private boolean isBlueAuthSuccess = false;
    private boolean isMallShowTabBar = false;

    // H5地址
    private String localIP = "http://172.21.4.229:8080";
    /**
     * Computed when the activity is built. All tab URLs and the error checks in
     * CustomWebViewClient start from it.
     */
    private String h5Host = ConstantHttp.getHttpHostCurrentGlobal() + "/JACH5";
    // 商城地址
    private String mallHost = "";

    private void setAuthenticatorSdk() {
    }

    /**
     * 蓝牙数字钥匙：依次初始化、登录、鉴权
     */
    private Handler blueHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The handler is created with the Callback only, so it uses the main looper of the
            // thread that built the activity. Each step's success posts the next message. A
            // failure only logs, and the chain ends without a retry.
            switch (msg.what) {
                case 0:
                    // 初始化sdk
                    Timber.i("blueHandler 进来了");
                    BlueControlHelpUtils.getInstance().setDKDEnrollImplSdk(TAG, mContext);
                    BlueControlHelpUtils.getInstance().initSdk(new BlueSdkListener() {
                        @Override
                        public void onSuccess() {
                            // 进行下一步
                            blueHandler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onFailure(KPPException kppException) {
                            Timber.i("initSdk 控车初始化失败" + kppException.getMessage());
                        }
                    }, TAG);
                    break;
                case 1:
                    // 登录sdk
                    BlueControlHelpUtils.getInstance().loginSdk(new BlueSdkListener() {
                        @Override
                        public void onSuccess() {
                            Timber.i("loginSdk Success");
                            blueHandler.sendEmptyMessage(2);
                        }

                        @Override
                        public void onFailure(KPPException kppException) {
                            Timber.i("loginSdk 控车初始化失败" + kppException.getMessage());
                        }
                    });
                    break;
                case 2:
                    // 设置鉴权sdk
                    BlueControlHelpUtils.getInstance().setAuthenticatorSdk(new BlueSdkListener() {
                        @Override
                        public void onSuccess() {
                            isBlueAuthSuccess = true;
                            // After authentication the key list is updated, and either outcome
                            // closes the loading dialog. The calibration data download starts
                            // without waiting for it.
                            mPresenter.updateDkList(MainActivity.this.getLocalClassName(),new UpdateDKListCallBack() {
                                @Override
                                public void onComplete() {
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onError() {
                                    dismissProgressDialog();
                                }
                            });
                            //进行校准数据下载
                            BlueControlHelpUtils.getInstance().setDownloadCalibrationDataImpl(mContext);
                        }

                        @Override
                        public void onFailure(KPPException kppException) {
                            Timber.i("setAuthenticatorSdk 控车初始化失败" + kppException.getDescription());
                        }
                    });
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Passed to the presenter's updateDkList so the activity learns when the key-list update ends,
     * whether it succeeds or fails.
     */
    public static interface UpdateDKListCallBack{
		void onComplete();
		void onError();
	}

    // WebView页面加载处理
    protected class CustomWebViewClient extends WebViewClient {
        // 设置页面的交互
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The method always returns true, so the WebView never navigates by itself and every
            // URL is handled here. The branches are tested in order, so a pay URL is matched
            // before the looser startapp checks.
            String scheme = Uri.parse(url).getScheme();
            if (scheme != null) {
                scheme = scheme.toLowerCase();
            }

            if (url.startsWith("alipays://platformapi/startApp?") || url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent1 = new Intent();
                    intent1.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url); //将url转换为uri
                    intent1.setData(uri);//设置数据
                    startActivity(intent1);//跳转到支付页面
                } catch (Exception e) {
                }
            } else if (url.contains("platformapi/startapp")) {
                // Parsed as intent URIs with the browsable category and no component, so only
                // browsable activities can be matched.
                try {
                    Intent intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    startActivity(intent);
                } catch (Exception e) {

                }
            } else if (Build.VERSION.SDK_INT > 23 && url.contains("platformapi")
                    && url.contains("startapp")) {
                // On API levels above 23 this also catches URLs where "platformapi" and "startapp"
                // are not adjacent.
                try {
                    Intent intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    startActivity(intent);
                } catch (Exception e) {
                }
            } else if (url.contains(".apk")) {
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            } else {
                // http/https 带上Referer加载
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // http and https stay in this WebView and carry a fixed Referer header. Other
                    // schemes are loaded without headers.
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "http://mall-gift.example");
                    view.loadUrl(url, extraHeaders);
                    return true;
                } else {
                    view.loadUrl(url);
                }
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Timber.tag("WebView onPageStarted()").w(view.getTitle() + " " + url);

            // 是h5首页就显示tab bar
            if (RegexUtil.isHomeUrl(url)) {
                // The tab bar shows on H5 home pages and on any page while the mall tab is open;
                // elsewhere it is hidden.
                llyNavi.setVisibility(View.VISIBLE);
            } else {
                // 是否显示商城tab bar
                if (isMallShowTabBar) {
                    llyNavi.setVisibility(View.VISIBLE);
                } else {
                    llyNavi.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Timber.tag("WebView oPageFinished()").w(view.getTitle() + " " + url);
            // Login info goes to the page after every load. Offline on the first load, the network
            // error layout shows with the tab bar and the loading dialog closes. Otherwise the
            // same tab-bar rule as onPageStarted applies and the WebView is shown.
            if (mWebView != null) {
                // 加载完成设置登录信息
                sendH5UserInfo();
                // 如果没有网络
                if (!NetworkUtils.isConnected(mContext) && isFirstLoadH5) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    llyNavi.setVisibility(View.VISIBLE);
                    dismissProgressDialog();
                } else {
                    // 是h5首页就显示tab bar
                    if (RegexUtil.isHomeUrl(url)) {
                        llyNavi.setVisibility(View.VISIBLE);
                    } else {
                        // 是否显示商城tab bar
                        if (isMallShowTabBar) {
                            llyNavi.setVisibility(View.VISIBLE);
                        } else {
                            llyNavi.setVisibility(View.GONE);
                        }
                    }

                    emptyLayout.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
            isLoadError = false;
            // 关闭首页对话框
            if (RegexUtil.isHomeDismissLoading(url)) {
                // A finished home page clears the first-load flag and closes the dialog if the
                // vehicle result has already arrived.
                isFirstLoadH5 = false;
                isDismissLoading();
            }

            // 关闭商城对话框
            if (RegexUtil.isMallDismissLoading(url)) {
                dismissProgressDialog();
            }

            if (RegexUtil.isMyIndex(url)) {
                dismissProgressDialog();
            }

            // 只执行一次，隐藏头部
            if (RegexUtil.isWitCarChoose(url) && isCarChoose) {
                // This runs only while isCarChoose is true and then clears it, so the header is
                // hidden once each time the flag is set.
                loadJavascript("showHeader(false)");
                // 置为不可用
                isCarChoose = false;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Timber.tag("Web onReceivedError()").w(view.getTitle() + " " + failingUrl);
            // From M on, the WebResourceRequest overload below handles errors, so returning here
            // avoids handling them twice. Below M only failures on h5Host pages set the flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            if (mWebView != null && view.getUrl() != null && view.getUrl().startsWith(h5Host)) {
                isLoadError = true;
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Timber.tag("Web onReceivedError()").w(view.getTitle() + " " + error.toString());
            // isForMainFrame limits the flag to failures of the page document itself, not its
            // subresources.
            if (mWebView != null && view.getUrl() != null && request.isForMainFrame() && view.getUrl().startsWith(h5Host)) {
                isLoadError = true;
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Timber.tag("onReceivedHttpError()").w(view.getTitle() + " " + errorResponse.toString());

            // 响应错误取消加载框
            isFirstLoadH5 = false;
            // An HTTP error on any request, subresources included, clears the first-load flag so
            // the loading dialog can close.
            isDismissLoading();

            if (!isLoadError) {
                isLoadError = true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load; there is no path that proceeds.
            Timber.tag("onReceivedSslError()").w(view.getTitle() + " " + error.toString());
            // 证书错误时拒绝加载
            handler.cancel();
        }
    }

}
