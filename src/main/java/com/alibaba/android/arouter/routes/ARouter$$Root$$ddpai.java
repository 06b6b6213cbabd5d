/*
 * Lists the route groups this module contributes, which is only "dd_pai".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$ddpai implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Stores the group class rather than an instance; that class's loadInto fills in the path
    // entries.
    routes.put("dd_pai", ARouter$$Group$$dd_pai.class);
  }
}
