package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's time picker: a dialog with the platform's date and time
 * pickers (each shown when its fields are picked) and a confirm button that hands the time over.
 */
public class TimePickerView {
    private final Dialog dialog;

    public TimePickerView(Context context, final OnTimeSelectListener listener, String submitText, boolean[] type) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        // Any picked date field shows the whole date picker, while Android-PickerView shows only
        // the picked wheels.
        datePicker.setVisibility(type[0] || type[1] || type[2] ? View.VISIBLE : View.GONE);
        timePicker.setVisibility(type[3] || type[4] ? View.VISIBLE : View.GONE);
        Button submit = new Button(context);
        submit.setText(submitText);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar time = Calendar.getInstance();
                // Seconds are always 0 and type[5] is ignored, unlike Android-PickerView, which
                // has a seconds wheel.
                time.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                time.set(Calendar.MILLISECOND, 0);
                dialog.dismiss();
                listener.onTimeSelect(time.getTime(), v);
            }
        });
        root.addView(datePicker);
        root.addView(timePicker);
        root.addView(submit);
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }
}
