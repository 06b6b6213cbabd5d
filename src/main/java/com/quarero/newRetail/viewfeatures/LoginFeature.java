/*
 * Screen actions the login presenter can trigger: progress and toasts, moving to the home, login,
 * device-binding or phone-binding step, and showQQWechat.
 */
package com.quarero.newRetail.viewfeatures;

/**
 * What LoginPresenter tells its screen (LoginActivity, BindPhoneActivity, BindDeviceActivity).
 * showToast comes from BaseActivity.
 */
public interface LoginFeature {
    void showCodeToast();

    void showProgressDialogNoCharacter();

    void toHomePage();

    void toLogin();

    void toBindDevice();

    void showQQWechat();

    void toBindPhone(String openId, String accessToken);

    void showToast(String msg);
}
