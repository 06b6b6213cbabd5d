/*
 * Connects the refresh button in BluetoothCarFragment's layout to its onViewClicked method, and
 * removes that connection again on unbind.
 */
package com.quarero.newRetail.blue.digital_key.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.newRetail.R;

public class BluetoothCarFragment_ViewBinding<T extends BluetoothCarFragment> implements Unbinder {
  protected T target;

  private View btnBlueRefreshView;

  @UiThread
  public BluetoothCarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the layout has no btn_blue_refresh
    // view.
    view = Utils.findRequiredView(source, R.id.btn_blue_refresh, "method 'onViewClicked'");
    btnBlueRefreshView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the listener removes the view's reference to the fragment.
    btnBlueRefreshView.setOnClickListener(null);
    btnBlueRefreshView = null;

    this.target = null;
  }
}
