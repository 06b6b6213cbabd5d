package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quarero.newRetail.activity.BlueActivity;
import com.quarero.newRetail.activity.LoginActivity;

import java.util.Map;

public class ARouter$$Group$$new_retail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/new_retail/BlueActivity", RouteMeta.build(RouteType.ACTIVITY, BlueActivity.class, "/new_retail/blueactivity", "new_retail", null, -1, Integer.MIN_VALUE));
    atlas.put("/new_retail/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/new_retail/loginactivity", "new_retail", null, -1, Integer.MIN_VALUE));
  }
}
