/*
 * Callbacks from the register presenter: success, messages, the image code as base64 with its id,
 * SMS send state and code changes.
 */
package com.quarero.newRetail.viewfeatures;

/**
 * What RegisterPresenter tells its screen; showRegRepeat as in PasswordFeature.
 */
public interface RegisterFeature {
    void showRegSuccess();

    void showContent(String msg);

    void getImgCode(String base64, String codeImgId);

    void showRegRepeat(String msg, int type);

    void changeNewAuthCode(int code);
}
