/*
 * Tests the date and time filter screen. open starts it from a plain Activity, and the day comes
 * from the calendar screen, whose result is fed back by hand. Start and end times come from a
 * wheel dialog that pick turns and confirms. The order of the missing-field toasts on submit is
 * checked too.
 */
package com.quarero.newRetail.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quarero.jac.superapp.TestHost;
import com.quarero.newRetail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DateSelectActivityTest {

    /** The caller of the filter screen, as the bridge starts it. */
    private DateSelectActivity open() {
        TestHost.app();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DateSelectActivity.actionStart(caller, null);
        // The bare caller exists only to record the started intent, which TestHost.next turns into
        // the screen under test.
        return TestHost.next(caller, DateSelectActivity.class).get();
    }

    @Test
    public void dayFromTheCalendarAndTwoTimesAreReturned() {
        DateSelectActivity select = open();
        click(select, R.id.tv_date);
        // Peeked before TestHost.next consumes it, because receiveResult needs this same intent to
        // route the calendar's answer back.
        Intent request = shadowOf(select).peekNextStartedActivity();
        TrackDateChangeActivity calendar = TestHost.next(select, TrackDateChangeActivity.class).get();
        // Taps the first shown day cell reading 15, so the checks below only pin the day of month.
        dayView(calendar.findViewById(R.id.mcv_date), "15").performClick();
        click(calendar, R.id.btn_submit);
        assertTrue(calendar.isFinishing());
        Intent result = shadowOf(calendar).getResultIntent();
        // 0 is the value of RESULT_CANCELED; the screen gets the calendar's result intent with
        // that code.
        shadowOf(select).receiveResult(request, 0, result);
        Calendar day = Calendar.getInstance();
        day.setTime((Date) result.getSerializableExtra("date"));
        assertEquals(15, day.get(Calendar.DAY_OF_MONTH));
        // The expected label is the chosen date as a four-digit year, then two-digit month and
        // day, each followed by its character.
        String dayText = String.format("%1$tY年%1$tm月%1$td日", day);
        assertEquals(dayText, ((TextView) select.findViewById(R.id.tv_date)).getText().toString());

        click(select, R.id.et_start_time);
        pick(8, 30);
        // The end picker opens by itself and offers no time before the start.
        ViewGroup wheels = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.datePickerView);
        assertEquals(8, ((NumberPicker) wheels.getChildAt(1)).getMinValue());
        pick(17, 45);
        click(select, R.id.btn_submit);

        assertTrue(select.isFinishing());
        Intent out = shadowOf(select).getResultIntent();
        assertEquals(dayText + " 08:30 - 17:45", out.getStringExtra("showDate"));
        Calendar start = Calendar.getInstance();
        start.setTime((Date) out.getSerializableExtra("startDate"));
        assertEquals(15, start.get(Calendar.DAY_OF_MONTH));
        assertEquals(8 * 60 + 30, start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE));
        Date end = (Date) out.getSerializableExtra("endDate");
        // 08:30 to 17:45 is 9 h 15 min, i.e. 32,400,000 + 900,000 = 33,300,000 ms between the two
        // dates.
        assertEquals(9 * 3600 * 1000 + 15 * 60 * 1000, end.getTime() - start.getTimeInMillis());
    }

    @Test
    public void submitAsksForEachMissingField() {
        DateSelectActivity select = open();
        // Submit checks date, then start time, then end time, and stops at the first one missing.
        // Each following step fills one more field and expects the next toast.
        click(select, R.id.btn_submit);
        assertEquals("请选择日期!", ShadowToast.getTextOfLatestToast());
        ((TextView) select.findViewById(R.id.tv_date)).setText("2024年05月15日");
        click(select, R.id.btn_submit);
        assertEquals("请选择开始时间!", ShadowToast.getTextOfLatestToast());
        click(select, R.id.et_start_time);
        pick(9, 0);
        // Picking the start opens the end picker; cancelling it leaves only the end time missing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        click(select, R.id.btn_submit);
        assertEquals("请选择结束时间!", ShadowToast.getTextOfLatestToast());
        // A failed check keeps the screen open.
        assertFalse(select.isFinishing());
    }

    /** A tap, and the main loop runs on as after a real one (the click debouncing needs it). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestHost.idle(10);
    }

    /** Turns the open time dialog's wheels to hour:minute and confirms. */
    static void pick(int hour, int minute) {
        // The latest dialog is the time dialog that the previous tap or pick opened. Wheel
        // children 1 and 2 take the hour and minute, and confirming must close the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup wheels = (ViewGroup) dialog.findViewById(R.id.datePickerView);
        ((NumberPicker) wheels.getChildAt(1)).setValue(hour);
        ((NumberPicker) wheels.getChildAt(2)).setValue(minute);
        dialog.findViewById(R.id.tv_nest_step).performClick();
        assertFalse(dialog.isShowing());
    }

    private static View dayView(View view, String text) {
        // Matches the day cell by its simple class name, DayView, and isShown limits it to cells
        // whose whole parent chain is visible. The search is depth first and returns the first
        // match, or null when none is found.
        if (view.getClass().getSimpleName().equals("DayView") && view.isShown()
                && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
