/*
 * Template for presenter-backed activities. onCreate sets the layout, binds the views, applies the
 * status bar, creates the presenter and only then calls onInit, so subclasses can use views,
 * mContext and mPresenter there. onDestroy releases these in reverse, detaching the presenter
 * before unbinding the views. One ProgressDialog is created on first use and reused by every later
 * show.
 */
package com.quarero.app.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens with a presenter: sets the layout, binds the views, creates the presenter,
 * then hands over to onInit. Gives the status bar and the progress dialog.
 */
public abstract class BaseRxActivity<P extends BaseRxPresenter> extends AppCompatActivity {
    protected P mPresenter;
    protected Context mContext;
    protected ImmersionBar mImmersionBar;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    protected abstract int getLayoutResource();

    protected abstract void onInit(Bundle savedInstanceState);

    protected abstract P bindPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutResource());
        // Views are bound before bindPresenter and onInit, which may touch them.
        unbinder = ButterKnife.bind(this);
        initImmersionBar();
        mPresenter = bindPresenter();
        onInit(savedInstanceState);
    }

    /**
     * Subclasses may override this to style the bar; onDestroy destroys whatever mImmersionBar
     * then holds.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    public void showProgressDialog() {
        showProgressDialog(getString(com.quarero.newRetail.R.string.loading));
    }

    public void showProgressDialog(String message) {
        // Skipped once the activity is finishing, so no dialog is opened on a closing window.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Back and outside taps do not close it; only dismissProgressDialog does.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left on a destroyed window.
        dismissProgressDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }
}
