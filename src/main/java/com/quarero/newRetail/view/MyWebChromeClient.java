/*
 * Passes a page's file-chooser requests to the OpenFileChooserCallBack given by the hosting
 * screen, and passes full-screen video show and hide to VideoImpl. The client keeps no other
 * state.
 */
package com.quarero.newRetail.view;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quarero.app.common.utils.webview.VideoImpl;

/**
 * 网页的文件选择交给页面所在界面，网页视频全屏交给VideoImpl
 */
public class MyWebChromeClient extends WebChromeClient {
    private VideoImpl mVideo;
    private OpenFileChooserCallBack mCallBack;

    public MyWebChromeClient(Activity activity, VideoImpl video, OpenFileChooserCallBack callBack) {
        this.mVideo = video;
        this.mCallBack = callBack;
    }

    // Android 4.4.3-4.4.4 的文件选择（系统隐藏的回调）
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // This is not an override: the hidden system callback is found by this exact signature.
        // The capture argument is dropped.
        mCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    // Android 5.0 以上的文件选择
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        mCallBack.showFileChooserCallBack(filePathCallback);
        // Returning true claims the request, so the screen must eventually call onReceiveValue on
        // the callback, with null to cancel, or the page cannot open a chooser again.
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        mVideo.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        mVideo.onHideCustomView();
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
