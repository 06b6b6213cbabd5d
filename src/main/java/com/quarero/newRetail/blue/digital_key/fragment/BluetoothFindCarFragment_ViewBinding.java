/*
 * Injects BluetoothFindCarFragment's three ImageView fields from a view tree by id and type, and
 * clears them again on unbind.
 */
package com.quarero.newRetail.blue.digital_key.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.newRetail.R;

public class BluetoothFindCarFragment_ViewBinding<T extends BluetoothFindCarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BluetoothFindCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or the view is not an
    // ImageView.
    target.ivBlueRadarGif = Utils.findRequiredViewAsType(source, R.id.iv_blue_radar_gif, "field 'ivBlueRadarGif'", ImageView.class);
    target.ivBlueNumKeyCar = Utils.findRequiredViewAsType(source, R.id.iv_blue_num_key_car, "field 'ivBlueNumKeyCar'", ImageView.class);
    target.ivBlueNumKeyCarLight = Utils.findRequiredViewAsType(source, R.id.iv_blue_num_key_car_light, "field 'ivBlueNumKeyCarLight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields stay null until a new binding sets them.
    target.ivBlueRadarGif = null;
    target.ivBlueNumKeyCar = null;
    target.ivBlueNumKeyCarLight = null;

    this.target = null;
  }
}
