/*
 * Fills the "dd_pai" route group with one provider entry whose destination is DDPaiServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quarero.jac.ddpai.service.DDPaiServiceImpl;

import java.util.Map;

public class ARouter$$Group$$dd_pai implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key is the lookup path, and the group "dd_pai" matches the root table key that
    // points at this class.
    atlas.put("/dd_pai/service/DDPaiService", RouteMeta.build(RouteType.PROVIDER, DDPaiServiceImpl.class, "/dd_pai/service/ddpaiservice", "dd_pai", null, -1, Integer.MIN_VALUE));
  }
}
