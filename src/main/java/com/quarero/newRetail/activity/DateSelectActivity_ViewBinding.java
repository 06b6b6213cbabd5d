/*
 * Wires DateSelectActivity's annotated fields and its click handler to the layout. The constructor
 * looks up each view by id in the source view and casts it into the target's field. For five views
 * it installs a DebouncingOnClickListener that forwards to onViewClick, keeping each such view in
 * its own field so unbind can detach the listener. unbind clears the target's fields and listeners
 * and may be called only once.
 */
package com.quarero.newRetail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.newRetail.R;

public class DateSelectActivity_ViewBinding<T extends DateSelectActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled last in unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  private View view2131493366;

  private View view2131493548;

  private View view2131493062;

  private View view2131493051;

  private View view2131492960;

  @UiThread
  public DateSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail instead of returning null when the id is missing from source; tv_title
    // is bound as a field only, with no click listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view2131493548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_start_time, "field 'etStartTime' and method 'onViewClick'");
    target.etStartTime = Utils.castView(view, R.id.et_start_time, "field 'etStartTime'", EditText.class);
    view2131493062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end_time, "field 'etEndTime' and method 'onViewClick'");
    target.etEndTime = Utils.castView(view, R.id.et_end_time, "field 'etEndTime'", EditText.class);
    view2131493051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131492960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // rl_back gets a click listener but no field, matching the back case in onViewClick.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    view2131493366 = view;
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
    // A second unbind call throws here rather than dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tvDate = null;
    target.etStartTime = null;
    target.etEndTime = null;
    target.btn_submit = null;

    // Each listener captures the target, so detaching it drops the view's path to the activity,
    // and nulling the view field drops this object's hold on the view.
    view2131493548.setOnClickListener(null);
    view2131493548 = null;
    view2131493062.setOnClickListener(null);
    view2131493062 = null;
    view2131493051.setOnClickListener(null);
    view2131493051 = null;
    view2131492960.setOnClickListener(null);
    view2131492960 = null;
    view2131493366.setOnClickListener(null);
    view2131493366 = null;

    this.target = null;
  }
}
