/*
 * Binds TrackSettingActivity's title and switch to its fields and routes clicks on the switch and
 * the back view to its onViewClick. The constructor looks up each view by id and attaches
 * debouncing click listeners. unbind detaches them, nulls the fields, and throws if called again.
 */
package com.quarero.newRetail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.newRetail.R;

public class TrackSettingActivity_ViewBinding<T extends TrackSettingActivity> implements Unbinder {
    protected T target;
    /**
     * view2131493465 holds the switch and view2131493366 holds the back view, so unbind can remove
     * their click listeners.
     */
    private View view2131493465;
    private View view2131493366;

    @UiThread
    public TrackSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The switch gets a click listener here in addition to the checked-change listener set in
        // onInit. onViewClick does nothing for it.
        target.swSetting = Utils.castView(view = Utils.findRequiredView(source, R.id.sw_setting, "field 'swSetting' and method 'onViewClick'"), R.id.sw_setting, "field 'swSetting'", SwitchCompat.class);
        view2131493465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The back view is bound only for its click, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
        view2131493366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTitle = null;
        target.swSetting = null;
        // Detaching the listeners drops the views' references to the activity held through the
        // anonymous listeners before the fields are nulled.
        view2131493465.setOnClickListener(null);
        view2131493465 = null;
        view2131493366.setOnClickListener(null);
        view2131493366 = null;
        this.target = null;
    }
}
