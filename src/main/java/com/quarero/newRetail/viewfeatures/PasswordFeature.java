/*
 * Callbacks from the password presenter: messages, SMS send state, a return to login, a new image
 * code as base64 with its id, and a code change.
 */
package com.quarero.newRetail.viewfeatures;

/**
 * What PasswordPresenter tells its screen. showRegRepeat type 0: the SMS went out (count down);
 * any other type releases the send button.
 */
public interface PasswordFeature {
    void showContent(String msg);

    void showRegRepeat(String msg, int type);

    void toLogin();

    void getImgCode(String base64, String codeImgId);

    void changeNewAuthCode(int code);
}
