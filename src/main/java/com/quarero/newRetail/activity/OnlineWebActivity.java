/*
 * Hosts an online customer-service chat page in a WebView that is created in code, configured, and
 * placed in the bound frame container. A progress dialog shown at start stays up until
 * CustomWebViewClient sees a finished page with the chat title, or a page that reported a load
 * error. When the page asks for a file, MyWebChromeClient passes its callback to this activity.
 * The activity then opens a single-image picker with camera and, in onActivityResult, returns the
 * chosen image to whichever callback is pending. onDestroy detaches the WebView, clears its
 * clients and destroys it.
 */
package com.quarero.newRetail.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarero.app.common.base.BaseRxActivity;
import com.quarero.app.common.base.BaseRxPresenter;
import com.quarero.app.common.utils.FileUtils;
import com.quarero.app.common.utils.NetworkUtils;
import com.quarero.app.common.utils.SoftHideKeyBoardUtil;
import com.quarero.app.common.utils.webview.VideoImpl;
import com.quarero.newRetail.R;
import com.quarero.newRetail.view.MyWebChromeClient;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import timber.log.Timber;

/**
 * 在线客服页面
 */
public class OnlineWebActivity extends BaseRxActivity implements MyWebChromeClient.OpenFileChooserCallBack {
    /**
     * Filled in onInit with the WebView; onDestroy later removes the WebView from this parent.
     */
    @BindView(R.id.fl_browser)
    FrameLayout flBrowser;
    /**
     * Used as the immersion bar's title bar, and CustomWebViewClient can make it visible again
     * when it is GONE.
     */
    @BindView(R.id.tbar)
    View titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_back)
    LinearLayout rlBack;
    /**
     * Created in onInit rather than inflated, so it is null until onInit runs; onDestroy checks
     * for that.
     */
    WebView mWebView;
    /**
     * Set by the error callbacks, then read and cleared in onPageFinished, so it only covers
     * errors since the last finished page.
     */
    protected boolean isLoadError;
    /**
     * Single-Uri callback for the older chooser path; at most one pending callback is answered per
     * pick, and it is then cleared.
     */
    private ValueCallback<Uri> mUploadMessage;              // 回调消息
    private MyWebChromeClient mChromeClient;
    /**
     * Request code passed to the picker and matched again in onActivityResult.
     */
    private static final int REQ_FILE_PICKER = 0x13;
    /**
     * Array callback from showFileChooserCallBack; if both callbacks are set, uploadImage2WebView
     * answers this one.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.tbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_layout_web_online_view;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // 软键盘和布局
        SoftHideKeyBoardUtil.assistActivity(OnlineWebActivity.this);
        // 标题名称
        tvTitle.setText("示例车企");
        // Built with the application context, so the WebView does not hold this activity as its
        // context.
        mWebView = new WebView(getApplicationContext());
        // Stays visible until onPageFinished sees the chat page title or a load error.
        showProgressDialog();

        // mWebView is already assigned here, so VideoImpl receives the same view that is being
        // configured. Settings and clients are applied before the view is attached and before
        // loadUrl, so the first load already uses them.
        initWebView(mWebView);
        flBrowser.addView(mWebView);
        // The base host comes from the online.host system property, with a local fallback when the
        // property is unset, and the fixed chat path is appended to it.
        String url = System.getProperty("online.host", "http://127.0.0.1:8888") + "/webchat/jsp/common/visitorMobileEnter4.html";
        mWebView.loadUrl(url);
    }

    /**
     * Only the back view is bound; finishing the activity leads to the cleanup in onDestroy.
     */
    @OnClick(R.id.rl_back)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                this.finish();
        }
    }

    // 初始化WebView
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView(WebView webView) {
        // WebView加载web资源
        WebSettings settings = webView.getSettings();
        // Cache mode is chosen once, at setup. Online it uses normal loading; offline it uses
        // cached resources even when expired and goes to the network only for misses.
        if(NetworkUtils.isConnected(getApplicationContext())) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setJavaScriptEnabled(true);
        // 存储机制
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // 禁用或启用webview访问文件数据
        settings.setAllowFileAccess(false);

        // 不保存密码
        settings.setSavePassword(false);

        // webView禁用缩放功能
        settings.setSupportZoom(false);
        //webView禁缩放按钮
        settings.setBuiltInZoomControls(false);

        // 禁止file：URL访问其它file：URL内容
        settings.setAllowFileAccessFromFileURLs(false);

        // 禁止file：URL访问任意来源的内容
        settings.setAllowUniversalAccessFromFileURLs(false);

        // 设置webView视口中显示内容 当前视图
        settings.setUseWideViewPort(true);
        // Together with the wide viewport, pages use the viewport meta width and are zoomed out to
        // fit the screen width.
        settings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上不允许加载Http和Https的混合内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 自动加载图片
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        // js自动弹窗开启
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置默认解码器编码方式
        settings.setDefaultTextEncodingName("utf-8");

        // 设置默认字号大小
        settings.setDefaultFontSize(16);
        // 设置最小字号大小
        settings.setMinimumFontSize(12);

        settings.setGeolocationEnabled(true);

        // 兼容HTML5视频播放控件
        mChromeClient = new MyWebChromeClient(this, new VideoImpl(OnlineWebActivity.this, mWebView),this);
        // The chrome client gets this activity as its OpenFileChooserCallBack, so file requests
        // from the page arrive in openFileChooserCallBack or showFileChooserCallBack.
        webView.setWebChromeClient(mChromeClient);
        // Tracks load errors, dismisses the progress dialog and can re-show the title bar.
        webView.setWebViewClient(new CustomWebViewClient());
        // 禁止滑动视图背景
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Stored until uploadImage2WebView answers it, with null if nothing usable is picked.
        mUploadMessage = uploadMsg;
        selectImg();
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        // Kept for uploadImage2WebView, which answers it and then clears it.
        mUploadCallbackAboveL = filePathCallback;
        selectImg();
    }

    private void selectImg() {
        // Single-selection picker with a camera option; its result comes back in onActivityResult
        // under REQ_FILE_PICKER.
        MultiImageSelector selector = MultiImageSelector.create()
                .showCamera(true);
        selector.single()
                .start(this, REQ_FILE_PICKER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every picker result answers the pending callback, including a cancel with no data, which
        // passes null.
        switch (requestCode) {
            case REQ_FILE_PICKER:
                if (data != null) {
                    // Paths come back under the select_result extra, and only the first is used.
                    // An empty list or an empty path both lead to null.
                    List<String> selectPhotos = data.getStringArrayListExtra("select_result");
                    String imgPath = "";
                    if (selectPhotos != null && selectPhotos.size() > 0) {
                        imgPath = selectPhotos.get(0);
                    }
                    if (!TextUtils.isEmpty(imgPath)) {
                        uploadImage2WebView(imgPath);
                    } else {
                        uploadImage2WebView(null);
                    }
                } else {
                    uploadImage2WebView(null);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Turns a local path into a Uri. From Android N it is a content Uri from the FileProvider
     * whose authority is the package name plus .fileProvider; earlier versions use a plain file
     * Uri. A null path or a missing file leaves the Uri null.
     */
    private void uploadImage2WebView(String filePath) {
        Uri fileUri = null;
        if (filePath != null) {
            if (FileUtils.isFileExists(filePath)) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    String fileProviderName = getApplicationInfo().packageName + ".fileProvider";
                    fileUri = FileProvider.getUriForFile(this, fileProviderName, new File(filePath));
                } else {
                    fileUri = Uri.fromFile(new File(filePath));
                }
            }
        }
        // For example, an existing picked file gives a one-element array, while a cancel or
        // missing file gives null rather than an empty array. Each callback is nulled after it is
        // answered, so a second result cannot reach it.
        if (mUploadCallbackAboveL != null) {
            Uri[] uris = fileUri == null ? null : new Uri[] { fileUri };
            mUploadCallbackAboveL.onReceiveValue(uris);
            mUploadCallbackAboveL = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(fileUri);
            mUploadMessage = null;
        }
    }

    // 页面恢复时
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onResume() {
        super.onResume();
    }

    // 资源释放
    @Override
    public void onDestroy() {
        super.onDestroy();
        // After onInit the WebView is attached to flBrowser, so the parent cast below has a parent
        // to remove it from. Loading is stopped and the page blanked, and both clients are dropped
        // before the view is detached and destroyed.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.stopLoading();
            mWebView.loadUrl("about:blank");
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
        }
    }

    @Override
    protected BaseRxPresenter bindPresenter() {
        // This screen has no presenter, so the base class receives null.
        return null;
    }

    // 自定义WebViewClient
    protected class CustomWebViewClient extends WebViewClient {

        /**
         * Logs the title and URL. When the started URL is the site root and the current title is
         * the expected site title, a hidden title bar is shown again.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Timber.tag("WebView onPageStarted()").w(view.getTitle() + " " + url);
            // 开始加载官网时,显示标题栏
            if ("http://wap.automaker.example/".equals(url)) {
                if("示例车企官方网站".equals(view.getTitle()) && titleBar.getVisibility() == View.GONE) {
                    titleBar.setVisibility(View.VISIBLE);
                }
            }
        }

        // 加载结束
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Timber.tag("WebView oPageFinished()").w(view.getTitle() + " " + url);
            // Any other finished page leaves the dialog showing.
            if ("在线客服".equals(view.getTitle()) || isLoadError) {
                dismissProgressDialog();
            }
            // Cleared after every finished page, so the next load starts without an error flag.
            isLoadError = false;
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Not filtered by frame, so an HTTP error on any resource marks the load as failed.
            if (view != null && !isLoadError) {
                isLoadError = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On M and later the request-based overload below is used, and this one returns
            // without setting the flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            if (mWebView != null && view != null) {
                // This legacy callback has no request, so any error while the view has a URL marks
                // a failure.
                final boolean isFailureUrl = view.getUrl() != null;
                if (isFailureUrl) {
                    isLoadError = true;
                }
            }

        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (mWebView != null && view != null) {
                // Only main-frame failures count here, so a broken image or script does not flag
                // the page.
                final boolean isFailureUrl = view.getUrl() != null && request.isForMainFrame();
                if (isFailureUrl) {
                    isLoadError = true;
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Defers entirely to WebViewClient's default handling of certificate errors.
            super.onReceivedSslError(view, handler, error);
        }
    }
}
