/*
 * Fills MainActivity's ARouter-autowired field: inject casts the target to MainActivity and sets
 * ddPaiService from the service registered at its route path, so the activity must run this
 * injection before it touches that field.
 */
package com.quarero.newRetail.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quarero.app.common.route.impl.ddpai.DDPaiService;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.ddPaiService = (DDPaiService) ARouter.getInstance().build("/dd_pai/service/DDPaiService").navigation();
  }
}
