/*
 * Registers DDPaiServiceImpl in the provider table under the service interface's fully qualified
 * name, so a lookup by type needs no path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.quarero.jac.ddpai.service.DDPaiServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$ddpai implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path and group point at the "dd_pai" group's entry for the same class.
    providers.put("com.quarero.app.common.route.impl.ddpai.DDPaiService", RouteMeta.build(RouteType.PROVIDER, DDPaiServiceImpl.class, "/dd_pai/service/DDPaiService", "dd_pai", null, -1, Integer.MIN_VALUE));
  }
}
