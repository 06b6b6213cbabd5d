/*
 * ARouter provider that forwards each setting from the app to the module's shared objects,
 * GlobalConfig and RemotePlayCall, and keeps a copy in its own fields for the getters. init runs
 * before the other methods, since it sets up GlobalConfig and SdkContext.
 */
package com.quarero.jac.ddpai.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bririrex.app.sdk.GlobalConfig;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.vod.service.RemotePlayCall;
import com.bririrex.app.ui.activity.MainActivity;
import com.quarero.app.common.route.impl.RouterHub;
import com.quarero.app.common.route.impl.ddpai.DDPaiService;
import com.quarero.app.common.route.impl.ddpai.RemotePlayCallBack;

/**
 * Keeps what the app hands the dash-cam module (log switch, remote-play callback, car number, the
 * last TBox wake result) for the module's screens to read.
 */
@Route(path = RouterHub.SERVICE_DDPAI_SERVICE)
public class DDPaiServiceImpl implements DDPaiService {
    private Context context;
    private boolean logEnable;
    private RemotePlayCallBack remotePlayCallBack;
    private String carNumber;
    /**
     * Boxed so that null means no wake result has been reported yet.
     */
    private Boolean remoteAwakeResult;

    @Override
    public void init(Context context) {
        // Later replaced by the Context passed to gotoDDPaiMainActivity.
        this.context = context;
        // The module is set up once, when the app first reaches this provider.
        GlobalConfig.init(context.getApplicationContext());
        SdkContext.getInstance().init(context);
    }

    @Override
    public void setLogEnable(boolean enable) {
        this.logEnable = enable;
        // Written to a static field on GlobalConfig, so the switch is process-wide, not per
        // instance.
        GlobalConfig.isLogEnabled = enable;
    }

    @Override
    public void setSelectRemotePlayCallBack(RemotePlayCallBack callBack) {
        this.remotePlayCallBack = callBack;
        // Also handed to RemotePlayCall's shared instance, alongside the car number set below.
        RemotePlayCall.getInstance().setCallBack(callBack);
    }

    @Override
    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
        RemotePlayCall.getInstance().setCarNumber(carNumber);
    }

    /** Opens the dash-cam home. */
    @Override
    public void gotoDDPaiMainActivity(Context context) {
        this.context = context;
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a non-activity Context, such as the application, start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void didSendRemoteAwakeRequest(boolean success) {
        this.remoteAwakeResult = success;
        // Forwarded at once to RemotePlayCall; the field keeps only the latest result.
        RemotePlayCall.getInstance().onAwakeResult(success);
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public RemotePlayCallBack getRemotePlayCallBack() {
        return remotePlayCallBack;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public Boolean getRemoteAwakeResult() {
        return remoteAwakeResult;
    }
}
