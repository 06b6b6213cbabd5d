/*
 * Fills the route table for the group "new_retail". loadInto writes seven entries into the map the
 * caller passes, and a key that is already present is replaced. Each entry maps a path string to a
 * RouteMeta. The RouteMeta says whether the target is an activity or a fragment, and which class
 * it is. The root class of this module registers this class under the same group key "new_retail".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quarero.newRetail.activity.BlueActivity;
import com.quarero.newRetail.activity.LoginActivity;
import com.quarero.newRetail.blue.blue_auth_detail.BluetoothAuthDetailActivity;
import com.quarero.newRetail.blue.digital_key.BluetoothDigitalKeyActivity;
import com.quarero.newRetail.blue.digital_key.fragment.BluetoothCarFragment;
import com.quarero.newRetail.blue.digital_key.fragment.BluetoothFindCarFragment;
import com.quarero.newRetail.blue.select_car.BluetoothSelectCarActivity;

import java.util.Map;

public class ARouter$$Group$$new_retail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the mixed-case path, while the path handed to RouteMeta is lower-cased,
    // e.g. "/new_retail/BlueActivity" against "/new_retail/blueactivity". Every entry carries the
    // group name that the root uses as its key.
    atlas.put("/new_retail/BlueActivity", RouteMeta.build(RouteType.ACTIVITY, BlueActivity.class, "/new_retail/blueactivity", "new_retail", null, -1, Integer.MIN_VALUE));
    atlas.put("/new_retail/BluetoothAuthDetailActivity", RouteMeta.build(RouteType.ACTIVITY, BluetoothAuthDetailActivity.class, "/new_retail/bluetoothauthdetailactivity", "new_retail", null, -1, Integer.MIN_VALUE));
    atlas.put("/new_retail/BluetoothDigitalKeyActivity", RouteMeta.build(RouteType.ACTIVITY, BluetoothDigitalKeyActivity.class, "/new_retail/bluetoothdigitalkeyactivity", "new_retail", null, -1, Integer.MIN_VALUE));
    // The route named BluetoothDigitalKeyFragment resolves to BluetoothCarFragment, so a lookup of
    // that path builds a BluetoothCarFragment.
    atlas.put("/new_retail/BluetoothDigitalKeyFragment", RouteMeta.build(RouteType.FRAGMENT, BluetoothCarFragment.class, "/new_retail/bluetoothdigitalkeyfragment", "new_retail", null, -1, Integer.MIN_VALUE));
    atlas.put("/new_retail/BluetoothFindCarFragment", RouteMeta.build(RouteType.FRAGMENT, BluetoothFindCarFragment.class, "/new_retail/bluetoothfindcarfragment", "new_retail", null, -1, Integer.MIN_VALUE));
    atlas.put("/new_retail/BluetoothSelectCarActivity", RouteMeta.build(RouteType.ACTIVITY, BluetoothSelectCarActivity.class, "/new_retail/bluetoothselectcaractivity", "new_retail", null, -1, Integer.MIN_VALUE));
    atlas.put("/new_retail/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/new_retail/loginactivity", "new_retail", null, -1, Integer.MIN_VALUE));
  }
}
