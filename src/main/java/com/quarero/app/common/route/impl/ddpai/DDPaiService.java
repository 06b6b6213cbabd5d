package com.quarero.app.common.route.impl.ddpai;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The dash-cam module's provider, found by ARouter under RouterHub.SERVICE_DDPAI_SERVICE.
 */
public interface DDPaiService extends IProvider {
}
