/*
 * Date picker screen, started for a result with a Date extra, that preselects that date and
 * returns the chosen one. actionStart sends the date under the key "Date". onInit reads it and
 * marks it in the calendar. onDateSelected keeps the latest picked day in the date field, and the
 * submit button hands that field to onResult, which returns it under the key "date".
 */
package com.quarero.newRetail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.quarero.app.common.base.BaseRxActivity;
import com.quarero.app.common.base.BaseRxPresenter;
import com.quarero.newRetail.R;

import java.util.Date;
import java.util.Objects;

public class TrackDateChangeActivity extends BaseRxActivity implements OnDateSelectedListener {
    /**
     * Callers compare this code in onActivityResult to recognise this screen's reply.
     */
    public static final int requestCode = 1080;

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 日历控件
     */
    @BindView(R.id.mcv_date)
    MaterialCalendarView mcvDate;
    /**
     * 日期确定按钮
     */
    @BindView(R.id.btn_submit)
    Button btn_submit;
    //日期参数
    private Date date;

    /**
     * The date travels as a Serializable extra keyed "Date", with a capital D, while the reply
     * uses "date".
     */
    public static void actionStart(Activity activity, Date date) {
        Intent intent = new Intent(activity, TrackDateChangeActivity.class);
        intent.putExtra("Date", date);
        activity.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.rl_back, R.id.btn_submit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Back finishes without setResult, so the caller gets RESULT_CANCELED with null
                // data. That null data is what tells it apart from a submit.
                finish();
                break;
            case R.id.btn_submit:
                onResult(date);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_map_track_date_change;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.tbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        tvTitle.setText("筛选日期");
        // Starting this screen without any extras makes requireNonNull throw. actionStart always
        // adds the "Date" extra.
        date = (Date) Objects.requireNonNull(getIntent().getExtras()).getSerializable("Date");
        mcvDate.setDateSelected(date, true);
        mcvDate.setOnDateChangedListener(this);
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay selectedDate, boolean selected) {
        // The selected flag is ignored, so whichever day fired the callback last is what submit
        // returns.
        date = selectedDate.getDate();
    }

    @Override
    protected BaseRxPresenter bindPresenter() {
        // The screen makes no requests, so no presenter is bound.
        return null;
    }

    private void onResult(Date date) {
        // The result code is RESULT_CANCELED, so callers must not wait for RESULT_OK.
        setResult(RESULT_CANCELED, new Intent().putExtra("date", date));
        finish();
    }
}
