/*
 * Binds the activity's fields and clicks to views found under the given root. The constructor
 * looks up each required view and casts it into the matching activity field. For the seven
 * clickable ids it installs a DebouncingOnClickListener that forwards to onViewClicked;
 * btn_start_time and btn_end_time are kept only for their listener and have no activity field.
 * unbind reverses this by nulling the activity's view fields and removing each listener, then
 * drops the target, so a second call throws.
 */
package com.quarero.newRetail.blue.blue_auth_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.newRetail.R;

public class BluetoothAuthDetailActivity_ViewBinding<T extends BluetoothAuthDetailActivity> implements Unbinder {
  /**
   * Cleared by unbind; null here marks the binding as released.
   */
  protected T target;

  /**
   * Each View field below keeps a clicked view so unbind can remove its listener.
   */
  private View btnBackView;

  private View selectCarView;

  private View selectTimeStartView;

  private View selectTimeEndView;

  private View sureAuthView;

  private View startTimeView;

  private View endTimeView;

  @UiThread
  public BluetoothAuthDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so one double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step because they get no listener.
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tvNameTitle, "field 'tvNameTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", EditText.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarDetail = Utils.findRequiredViewAsType(source, R.id.tv_car_detail, "field 'tvCarDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_car, "field 'btnSelectCar' and method 'onViewClicked'");
    target.btnSelectCar = Utils.castView(view, R.id.btn_select_car, "field 'btnSelectCar'", ConstraintLayout.class);
    selectCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_time_start, "field 'btnSelectTimeStart' and method 'onViewClicked'");
    target.btnSelectTimeStart = Utils.castView(view, R.id.btn_select_time_start, "field 'btnSelectTimeStart'", TextView.class);
    selectTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_time_end, "field 'btnSelectTimeEnd' and method 'onViewClicked'");
    target.btnSelectTimeEnd = Utils.castView(view, R.id.btn_select_time_end, "field 'btnSelectTimeEnd'", TextView.class);
    selectTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure_auth, "field 'btnSureAuth' and method 'onViewClicked'");
    target.btnSureAuth = Utils.castView(view, R.id.btn_sure_auth, "field 'btnSureAuth'", TextView.class);
    sureAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept as a plain View, so no cast is needed.
    target.vAll = Utils.findRequiredView(source, R.id.v_all, "field 'vAll'");
    // Looked up only to attach the listener; these two views have no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_start_time, "method 'onViewClicked'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_time, "method 'onViewClicked'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.tvNameTitle = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvCarNum = null;
    target.tvCarDetail = null;
    target.btnSelectCar = null;
    target.btnSelectTimeStart = null;
    target.btnSelectTimeEnd = null;
    target.btnSureAuth = null;
    target.vAll = null;

    // Each anonymous listener holds the final target, so removing it stops the views from keeping
    // the activity reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    selectCarView.setOnClickListener(null);
    selectCarView = null;
    selectTimeStartView.setOnClickListener(null);
    selectTimeStartView = null;
    selectTimeEndView.setOnClickListener(null);
    selectTimeEndView = null;
    sureAuthView.setOnClickListener(null);
    sureAuthView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;

    this.target = null;
  }
}
