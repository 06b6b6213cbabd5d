/*
 * Links OnlineWebActivity's annotated fields to views found under the given source view, and
 * routes clicks on the back view to onViewClick through a debouncing listener. The constructor
 * fills the fields; unbind clears them and the listener. A second unbind throws
 * IllegalStateException, because target is already null by then.
 */
package com.quarero.newRetail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.newRetail.R;

public class OnlineWebActivity_ViewBinding<T extends OnlineWebActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View rlBackClickView;

  @UiThread
  public OnlineWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.flBrowser = Utils.findRequiredViewAsType(source, R.id.fl_browser, "field 'flBrowser'", FrameLayout.class);
    target.titleBar = Utils.findRequiredView(source, R.id.tbar, "field 'titleBar'");
    // The same view serves as both the rlBack field and the click source, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", LinearLayout.class);
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flBrowser = null;
    target.titleBar = null;
    target.rlBack = null;
    target.tvTitle = null;

    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;

    this.target = null;
  }
}
