/*
 * Binds MainActivity's views from a root view and wires its navigation radio buttons. The
 * constructor looks up each required view, casts it into the matching target field, and gives five
 * buttons a checked-change listener that passes the button to target.onCheckedChanged. Two of
 * those buttons, rb_friend and rb_surprise, get a listener but no field. unbind undoes all of
 * this: it nulls the target's fields, detaches the five listeners and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.quarero.newRetail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.common.ui.widget.EmptyLayout;
import com.quarero.newRetail.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of the five button views is kept here only so that unbind can remove its listener.
   */
  private View rbFavoriteCarView;

  private View rbDiscoverView;

  private View rbMyView;

  private View rbFriendView;

  private View rbSurpriseView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each button that also needs a listener. The lookup text names both the field and
    // the method and is used in the exception if the view is missing.
    View view;
    target.flBrowser = Utils.findRequiredViewAsType(source, R.id.fl_browser, "field 'flBrowser'", FrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.llyNavi = Utils.findRequiredViewAsType(source, R.id.lly_navi, "field 'llyNavi'", LinearLayout.class);
    target.rgNavi = Utils.findRequiredViewAsType(source, R.id.rg_navi, "field 'rgNavi'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_favorite_car, "field 'rbFavoriteCar' and method 'onCheckedChanged'");
    target.rbFavoriteCar = Utils.castView(view, R.id.rb_favorite_car, "field 'rbFavoriteCar'", RadioButton.class);
    rbFavoriteCarView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The checked flag p1 is dropped, so target.onCheckedChanged runs on both check and
        // uncheck. Moving the selection from one button to another in a group therefore calls it
        // twice, once for each button.
        target.onCheckedChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_discover, "field 'rbDiscover' and method 'onCheckedChanged'");
    target.rbDiscover = Utils.castView(view, R.id.rb_discover, "field 'rbDiscover'", RadioButton.class);
    rbDiscoverView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my, "field 'rbMy' and method 'onCheckedChanged'");
    target.rbMy = Utils.castView(view, R.id.rb_my, "field 'rbMy'", RadioButton.class);
    rbMyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0);
      }
    });
    // mActionbar is bound as a plain View, with no cast.
    target.mActionbar = Utils.findRequiredView(source, R.id.action_bar, "field 'mActionbar'");
    target.myStatusBar = Utils.findRequiredViewAsType(source, R.id.my_status_bar, "field 'myStatusBar'", LinearLayout.class);
    // A listener-only binding with no target field, so unbind clears only the listener for this
    // view.
    view = Utils.findRequiredView(source, R.id.rb_friend, "method 'onCheckedChanged'");
    rbFriendView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_surprise, "method 'onCheckedChanged'");
    rbSurpriseView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the field clearing use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flBrowser = null;
    target.flContainer = null;
    target.emptyLayout = null;
    target.llyNavi = null;
    target.rgNavi = null;
    target.rbFavoriteCar = null;
    target.rbDiscover = null;
    target.rbMy = null;
    target.mActionbar = null;
    target.myStatusBar = null;

    ((CompoundButton) rbFavoriteCarView).setOnCheckedChangeListener(null);
    rbFavoriteCarView = null;
    ((CompoundButton) rbDiscoverView).setOnCheckedChangeListener(null);
    rbDiscoverView = null;
    ((CompoundButton) rbMyView).setOnCheckedChangeListener(null);
    rbMyView = null;
    ((CompoundButton) rbFriendView).setOnCheckedChangeListener(null);
    rbFriendView = null;
    ((CompoundButton) rbSurpriseView).setOnCheckedChangeListener(null);
    rbSurpriseView = null;

    this.target = null;
  }
}
