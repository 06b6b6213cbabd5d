package com.quarero.jac.ddpai.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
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
    private Boolean remoteAwakeResult;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void setLogEnable(boolean enable) {
        this.logEnable = enable;
    }

    @Override
    public void setSelectRemotePlayCallBack(RemotePlayCallBack callBack) {
        this.remotePlayCallBack = callBack;
    }

    @Override
    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    /** The module's own screens open from here once the module is in the build. */
    @Override
    public void gotoDDPaiMainActivity(Context context) {
        this.context = context;
    }

    @Override
    public void didSendRemoteAwakeRequest(boolean success) {
        this.remoteAwakeResult = success;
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
