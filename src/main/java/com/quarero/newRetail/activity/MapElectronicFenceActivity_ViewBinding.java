/*
 * Butter Knife view binding for MapElectronicFenceActivity. The constructor looks up each required
 * view by id in source, casts it and assigns it to the activity's fields. It also routes clicks on
 * the three clickable views to onViewClick through DebouncingOnClickListener. unbind clears the
 * fields and listeners and may run only once.
 */
package com.quarero.newRetail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.quarero.newRetail.R;

public class MapElectronicFenceActivity_ViewBinding<T extends MapElectronicFenceActivity> implements Unbinder {
  protected T target;

  /**
   * References to the clickable views are kept so unbind can detach their listeners.
   */
  private View rlBackView;

  private View llyFenceNewView;

  private View rlyENewView;

  @UiThread
  public MapElectronicFenceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", LinearLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tvEFenceNew = Utils.findRequiredViewAsType(source, R.id.tv_e_new, "field 'tvEFenceNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_fence_new, "field 'llyFenceNew' and method 'onViewClick'");
    target.llyFenceNew = Utils.castView(view, R.id.lly_fence_new, "field 'llyFenceNew'", LinearLayout.class);
    llyFenceNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rllNoData = Utils.findRequiredViewAsType(source, R.id.rll_no_data, "field 'rllNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rll_e_new, "field 'rlyENew' and method 'onViewClick'");
    target.rlyENew = Utils.castView(view, R.id.rll_e_new, "field 'rlyENew'", RelativeLayout.class);
    rlyENewView = view;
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
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.tvTitle = null;
    target.mapView = null;
    target.tvEFenceNew = null;
    target.llyFenceNew = null;
    target.rllNoData = null;
    target.rlyENew = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llyFenceNewView.setOnClickListener(null);
    llyFenceNewView = null;
    rlyENewView.setOnClickListener(null);
    rlyENewView = null;

    this.target = null;
  }
}
