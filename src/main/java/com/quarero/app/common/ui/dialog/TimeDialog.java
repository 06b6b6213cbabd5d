/*
 * Bottom-anchored dialog that lets the user pick a date and time in a DateTimePickerView and hands
 * the choice to a listener. The constructor only stores the start, end and preselected calendars.
 * onCreate inflates the layout, finds the views, wires both buttons and then pushes those
 * calendars into the picker. setContent and setStartTime use views that are found in onCreate, so
 * they work only once the dialog has been created, for example after show().
 */
package com.quarero.app.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.quarero.app.common.R;
import com.quarero.app.common.ui.pickerview.DateTimePickerView;

import java.util.Calendar;

public class TimeDialog extends Dialog {

    private Calendar dateStart;
    private Calendar dateEnd;
    private Calendar currentCalendar;
    private TextView mTvCancel;
    private TextView mTvTitle;
    private TextView mTvNestStep;
    private DateTimePickerView mDatePickerView;

    public TimeDialog(@NonNull Context context, Calendar dateStart, Calendar dateEnd, Calendar currentCalendar) {
        super(context, R.style.TimeDialog);
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.currentCalendar = currentCalendar;
    }

    public void setContent(String content) {

        mTvTitle.setText(content);
    }

    public void setStartTime(Calendar dateStart) {
        mDatePickerView.setStartDate(dateStart);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the decor padding lets the content fill the full width set just below.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        setContentView(R.layout.dialog_time);
        initView();
        initListen();
        initData();
    }

    private void initView() {
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvNestStep = (TextView) findViewById(R.id.tv_nest_step);
        mDatePickerView = (DateTimePickerView) findViewById(R.id.datePickerView);
    }

    private void initListen() {
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvNestStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap on confirm is ignored and the dialog stays
                // open.
                if (onAffirmClickListener == null) {
                    return;
                }
                onAffirmClickListener.onClickAffirm(mDatePickerView.getSelectedDate());
                dismiss();
            }
        });
    }

    private void initData() {
        // The start date is applied before the selection and the end date after it. A null
        // currentCalendar preselects the current moment.
        mDatePickerView.setStartDate(dateStart);
        if (currentCalendar == null) {
            mDatePickerView.setSelectedDate(Calendar.getInstance());
        } else {
            mDatePickerView.setSelectedDate(currentCalendar);
        }
        mDatePickerView.setEndDate(dateEnd);
    }

    public interface OnAffirmClickListener {
        void onClickAffirm(Calendar calendar);
    }

    public void setOnAffirmClickListener(OnAffirmClickListener onAffirmClickListener) {
        this.onAffirmClickListener = onAffirmClickListener;
    }

    private OnAffirmClickListener onAffirmClickListener;

    /**
     * True when the given calendar falls on the same year and day-of-year as now; the time of day
     * is ignored.
     */
    private boolean isToday(Calendar when) {
        Calendar today = Calendar.getInstance();
        return today.get(Calendar.YEAR) == when.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == when.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Rounds the minute to a multiple of 5: down for a start time and up otherwise, so 12:07
     * becomes 12:05 or 12:10. It changes the calendar passed in and returns that same calendar. At
     * minute 57, rounding up sets minute 60, which a lenient Calendar rolls into the next hour.
     */
    private Calendar adjustMinutesToInterval(Calendar calendar, boolean isStart) {
        int totalMinuteOfHour = calendar.get(Calendar.MINUTE);
        int interval = totalMinuteOfHour % 5;
        if (interval != 0) {
            calendar.set(Calendar.MINUTE, totalMinuteOfHour - interval + (isStart ? 0 : 5));
        }
        return calendar;
    }
}
