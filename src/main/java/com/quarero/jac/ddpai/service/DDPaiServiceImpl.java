package com.quarero.jac.ddpai.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quarero.app.common.route.impl.RouterHub;
import com.quarero.app.common.route.impl.ddpai.DDPaiService;

@Route(path = RouterHub.SERVICE_DDPAI_SERVICE)
public class DDPaiServiceImpl implements DDPaiService {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
