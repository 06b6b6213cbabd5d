/*
 * Binds TrackDateChangeActivity's views to its fields and routes clicks on the submit and back
 * views to its onViewClick. The constructor looks up each view by id, assigns the fields and
 * attaches debouncing click listeners. It keeps the clickable views so unbind can detach those
 * listeners and null the activity fields. unbind is allowed once; a second call throws.
 */
package com.quarero.newRetail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.quarero.newRetail.R;

public class TrackDateChangeActivity_ViewBinding<T extends TrackDateChangeActivity> implements Unbinder {
    protected T target;
    /**
     * view2131493366 holds the back view and view2131492960 holds the submit button, so unbind can
     * remove their listeners.
     */
    private View view2131493366;
    private View view2131492960;

    @UiThread
    public TrackDateChangeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or has another type. The quoted text
        // names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mcvDate = Utils.findRequiredViewAsType(source, R.id.mcv_date, "field 'mcvDate'", MaterialCalendarView.class);
        // The submit view is both assigned to btn_submit and given a click listener. The local
        // view variable carries it to the listener setup below.
        target.btn_submit = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClick'"), R.id.btn_submit, "field 'btn_submit'", Button.class);
        view2131492960 = view;
        // DebouncingOnClickListener filters rapid repeated taps before forwarding to onViewClick,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The back view has no field; it is bound only for its click.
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
        // A null target means unbind already ran, so a second call throws instead of touching
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTitle = null;
        target.mcvDate = null;
        target.btn_submit = null;
        // Removing the listeners drops the views' references to the activity held through the
        // anonymous listeners.
        view2131492960.setOnClickListener(null);
        view2131492960 = null;
        view2131493366.setOnClickListener(null);
        view2131493366 = null;
        this.target = null;
    }
}
