/*
 * Contract the app uses to drive the dash-cam module through ARouter: it passes settings and a
 * remote-play callback in, opens the module's home screen and reports wake results back.
 */
package com.quarero.app.common.route.impl.ddpai;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The dash-cam module's provider, found by ARouter under RouterHub.SERVICE_DDPAI_SERVICE.
 */
public interface DDPaiService extends IProvider {
    void setLogEnable(boolean enable);

    void setSelectRemotePlayCallBack(RemotePlayCallBack callBack);

    void setCarNumber(String carNumber);

    void gotoDDPaiMainActivity(Context context);

    /** The result of the TBox wake that a remote preview asked for. */
    void didSendRemoteAwakeRequest(boolean success);
}
