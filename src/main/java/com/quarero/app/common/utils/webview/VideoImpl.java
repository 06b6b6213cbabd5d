/*
 * Turns a WebChromeClient custom view into a full-screen landscape player. onShowCustomView saves
 * the requested orientation, hides the WebView and lays the video in a black frame over the decor
 * view. onHideCustomView undoes each step and then tells the page through the saved callback. A
 * non-null mMovieView marks full screen, so calls must alternate show and hide.
 */
package com.quarero.app.common.utils.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 网页视频全屏：把网页交出的视频画面铺满窗口并横屏，退出全屏时还原
 */
public class VideoImpl {
    private Activity mActivity;
    private WebView mWebView;
    private View mMovieView;
    private FrameLayout mMovieParentView;
    private WebChromeClient.CustomViewCallback mCallback;
    private int mOrientation;

    public VideoImpl(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second request while a video is showing is refused at once by reporting it hidden.
        if (mMovieView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // Saved so that hiding restores exactly what the activity asked for before, rather than a
        // fixed orientation.
        mOrientation = mActivity.getRequestedOrientation();
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
        }
        mMovieParentView = new FrameLayout(mActivity);
        mMovieParentView.setBackgroundColor(Color.BLACK);
        // The frame is added to the decor view, the window's root, so it covers the whole window
        // including the title bar.
        mMovieParentView.addView(view);
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mMovieParentView);
        mMovieView = view;
        mCallback = callback;
    }

    public void onHideCustomView() {
        if (mMovieView == null) {
            return;
        }
        ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(mMovieParentView);
        // Frees the video view from the frame so it has no parent if it is shown again.
        mMovieParentView.removeAllViews();
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActivity.setRequestedOrientation(mOrientation);
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
        mMovieView = null;
        mMovieParentView = null;
        // Called only after the layout is restored, letting the page know it has left full screen.
        mCallback.onCustomViewHidden();
        mCallback = null;
    }
}
