/*
 * Connects MapEFenceSettingActivity's bound fields and click handler to views found inside a
 * source view. The constructor looks up each required view by ID, stores it in the target's
 * fields, and gives the back and OK views DebouncingOnClickListener instances that call
 * onViewClick. unbind undoes this by clearing the fields and listeners, and it may run only once.
 */
package com.quarero.newRetail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.quarero.newRetail.R;

public class MapEFenceSettingActivity_ViewBinding<T extends MapEFenceSettingActivity> implements Unbinder{
  protected T target;

  /**
   * Keeps the back view so unbind can remove its listener. view2131493579 does the same for the OK
   * view.
   */
  private View view2131493366;

  private View view2131493579;

  @UiThread
  public MapEFenceSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSetting = Utils.findRequiredViewAsType(source, R.id.et_setting, "field 'etSetting'", EditText.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    view2131493366 = view;
    // A debouncing listener ignores further clicks until it re-enables itself on the main thread,
    // so a quick double tap on OK gives a single onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClick'");
    view2131493579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call ends by setting target to null, so a second unbind throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etSetting = null;
    target.mapView = null;

    view2131493366.setOnClickListener(null);
    view2131493366 = null;
    view2131493579.setOnClickListener(null);
    view2131493579 = null;

    this.target = null;
  }
}
