/*
 * Keeps one selected minute in selectedDate, inside optional start and end bounds, and shows it on
 * three NumberPickers in a row. Every change, from a setter or a wheel turn, goes through refresh.
 * refresh clamps the selection, rebuilds the day labels from firstDay and narrows the hour and
 * minute wheels to what the bounds allow on the chosen day and hour. The day wheel's value is an
 * offset in days from firstDay; getSelectedDate turns the three wheel values back into a Calendar.
 */
package com.quarero.app.common.ui.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a day, an hour and a minute between a start and an end (either may be unset). The day
 * wheel shows only when the range spans more than one day; the hour and minute wheels offer only
 * the values inside the range for the day and hour picked.
 */
public class DateTimePickerView extends LinearLayout {
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private Calendar startDate;
    private Calendar endDate;
    private Calendar selectedDate = Calendar.getInstance();
    /**
     * Midnight of the start day, or of the selected day when there is no start; day wheel value 0
     * stands for this day.
     */
    private Calendar firstDay;

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        dayPicker = addPicker(context);
        hourPicker = addPicker(context);
        minutePicker = addPicker(context);
        // With no bounds yet, the day wheel is hidden and the wheels offer hours 0 to 23 and
        // minutes 0 to 59 around the current time.
        refresh();
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the picker's text field from taking focus, so a tap does not open the soft
        // keyboard.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Example: with end 12 Mar 08:15, turning the day from 11 Mar 20:40 to 12 Mar
                // builds 20:40, which is past the end, so clamp gives 08:15 and refresh narrows
                // the hours to 0 to 8.
                selectedDate = getSelectedDate();
                refresh();
            }
        });
        // Width 0 with weight 1 splits the row equally among the visible wheels.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setStartDate(Calendar startDate) {
        // Copied with seconds dropped, so later changes to the caller's Calendar do not move the
        // bound.
        this.startDate = copy(startDate);
        refresh();
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = copy(endDate);
        refresh();
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = copy(selectedDate);
        refresh();
    }

    /** The day, hour and minute on the wheels, kept inside the range. */
    public Calendar getSelectedDate() {
        Calendar calendar = (Calendar) firstDay.clone();
        calendar.add(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        calendar.set(Calendar.MINUTE, minutePicker.getValue());
        // The result is always a new Calendar, this one or a copy of a bound, so the caller may
        // change it.
        return clamp(calendar);
    }

    private void refresh() {
        // Clamping comes first so the ranges below are built around a selection already inside the
        // bounds.
        selectedDate = clamp(selectedDate);
        firstDay = dayOf(startDate != null ? startDate : selectedDate);
        Calendar lastDay = dayOf(endDate != null ? endDate : selectedDate);
        // Example: start 10 Mar 22:30 and end 12 Mar 08:15 give days 2, so there are three labels
        // and the day wheel shows.
        int days = Math.max(0, daysBetween(firstDay, lastDay));
        String[] labels = new String[days + 1];
        for (int i = 0; i <= days; i++) {
            Calendar day = (Calendar) firstDay.clone();
            day.add(Calendar.DAY_OF_MONTH, i);
            labels[i] = String.format(Locale.CHINA, "%1$tm月%1$td日", day);
        }
        setRange(dayPicker, 0, days, labels, daysBetween(firstDay, selectedDate));
        dayPicker.setVisibility(days > 0 ? View.VISIBLE : View.GONE);
        // Since selectedDate is clamped, a count of 0 means the same calendar day as the bound.
        boolean startDay = startDate != null && daysBetween(startDate, selectedDate) == 0;
        boolean endDay = endDate != null && daysBetween(selectedDate, endDate) == 0;
        int hour = selectedDate.get(Calendar.HOUR_OF_DAY);
        // Continuing the example, a selection of 10 Mar 21:00 is clamped to 22:30, so the hours
        // offered are 22 to 23 and the minutes 30 to 59.
        setRange(hourPicker, startDay ? startDate.get(Calendar.HOUR_OF_DAY) : 0,
                endDay ? endDate.get(Calendar.HOUR_OF_DAY) : 23, null, hour);
        boolean startHour = startDay && startDate.get(Calendar.HOUR_OF_DAY) == hour;
        boolean endHour = endDay && endDate.get(Calendar.HOUR_OF_DAY) == hour;
        setRange(minutePicker, startHour ? startDate.get(Calendar.MINUTE) : 0,
                endHour ? endDate.get(Calendar.MINUTE) : 59, null, selectedDate.get(Calendar.MINUTE));
    }

    private static void setRange(NumberPicker picker, int min, int max, String[] labels, int value) {
        // Cleared first so the old labels are never checked against the new bounds while min and
        // max change.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        if (labels == null) {
            labels = new String[max - min + 1];
            for (int i = min; i <= max; i++) {
                // Labels are indexed from 0 while values start at min, hence i - min.
                labels[i - min] = String.format(Locale.CHINA, "%02d", i);
            }
        }
        picker.setDisplayedValues(labels);
        picker.setValue(value);
    }

    /**
     * Zeroes seconds and milliseconds of its argument and returns it when inside the bounds;
     * outside, it returns a copy of the bound it crosses.
     */
    private Calendar clamp(Calendar calendar) {
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (startDate != null && calendar.before(startDate)) {
            return copy(startDate);
        }
        if (endDate != null && calendar.after(endDate)) {
            return copy(endDate);
        }
        return calendar;
    }

    /**
     * Null in gives null out; otherwise a clone at whole-minute precision, so clamp's before and
     * after comparisons ignore seconds.
     */
    private static Calendar copy(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        Calendar copy = (Calendar) calendar.clone();
        copy.set(Calendar.SECOND, 0);
        copy.set(Calendar.MILLISECOND, 0);
        return copy;
    }

    private static Calendar dayOf(Calendar calendar) {
        Calendar day = copy(calendar);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        return day;
    }

    /**
     * Steps one day at a time from the day of from to the day of to, so 10 Mar to 12 Mar gives 2;
     * a same or earlier day gives 0, never a negative count.
     */
    private static int daysBetween(Calendar from, Calendar to) {
        Calendar a = dayOf(from);
        Calendar b = dayOf(to);
        int days = 0;
        while (a.before(b)) {
            a.add(Calendar.DAY_OF_MONTH, 1);
            days++;
        }
        return days;
    }
}
