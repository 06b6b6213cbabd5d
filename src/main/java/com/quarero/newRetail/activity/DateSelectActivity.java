/*
 * Lets the user pick a day and a start and end time within it, and returns them to the caller as
 * Date extras. actionStart launches the screen for a result with the current day. Tapping the day
 * opens TrackDateChangeActivity, whose reply in onActivityResult replaces mDate and its label.
 * Times are picked in two TimeDialogs, chained so that confirming a start opens the end dialog
 * with that start passed in. Submit checks that all three labels are filled, then onResult parses
 * the day text plus each time into Dates and finishes.
 */
package com.quarero.newRetail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarero.app.common.base.BaseRxActivity;
import com.quarero.app.common.base.BaseRxPresenter;
import com.quarero.app.common.ui.dialog.TimeDialog;
import com.quarero.app.common.utils.ToastUtils;
import com.quarero.newRetail.R;
import com.quarero.newRetail.utils.TimeUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * describe: 筛选时间段
 */
public class DateSelectActivity extends BaseRxActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_start_time)
    EditText etStartTime;
    @BindView(R.id.et_end_time)
    EditText etEndTime;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Passed to startActivityForResult by actionStart, so a caller matches the result on this
     * value.
     */
    public static final int requestCode = 0x1;//操作的请求码

    private TimeDialog timeStartDialog;
    private TimeDialog timeEndDialog;
    /**
     * mDate is the chosen day; startDate and endDate hold only the time picks from the dialogs and
     * are joined with the day text in onResult.
     */
    private Date mDate;
    private Calendar startDate;
    private Calendar endDate;


    /**
     * mDate travels as a Serializable extra under the key Date, which onInit reads back.
     */
    public static void actionStart(Activity context, Date mDate) {
        Intent intent = new Intent(context, DateSelectActivity.class);
        intent.putExtra("Date", mDate);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_date_select;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.titleBar(R.id.tbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected BaseRxPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        tvTitle.setText("筛选时间");
        // requireNonNull throws if the activity was started with no extras at all; a missing or
        // null Date extra only leaves the day label empty, which submit then rejects.
        mDate = (Date) Objects.requireNonNull(getIntent().getExtras()).getSerializable("Date");
        if (mDate != null) {
            tvDate.setText(String.format("%s", TimeUtil.date2String(mDate)));
        }
        initData();
        initListen();
    }

    private void initData() {
        // Both dialogs receive the same bounds from TimeUtil.getCalendarCurrentByDate and no
        // listener; listeners are attached in initListen, which must run after this.
        timeStartDialog = new TimeDialog(mContext, TimeUtil.getCalendarCurrentByDate(0, 0, 0), TimeUtil.getCalendarCurrentByDate(0, 23, 59), null);
        timeEndDialog = new TimeDialog(mContext, TimeUtil.getCalendarCurrentByDate(0, 0, 0), TimeUtil.getCalendarCurrentByDate(0, 23, 59), null);
    }

    private void initListen() {
        // Removing the key listeners stops typing, so the time fields change only through the
        // dialog listeners below, which also set the Calendar fields onResult reads.
        etStartTime.setKeyListener(null);
        etEndTime.setKeyListener(null);
        timeStartDialog.setOnAffirmClickListener(new TimeDialog.OnAffirmClickListener() {
            @Override
            public void onClickAffirm(Calendar calendar) {
                // Confirming a start immediately opens the end dialog with the new start passed
                // through setStartTime.
                startDate = calendar;
                etStartTime.setText(TimeUtil.getDateString(startDate));
                timeEndDialog.show();
                timeEndDialog.setContent("选择结束时间");
                timeEndDialog.setStartTime(startDate);
            }
        });
        timeEndDialog.setOnAffirmClickListener(new TimeDialog.OnAffirmClickListener() {
            @Override
            public void onClickAffirm(Calendar calendar) {
                endDate = calendar;
                etEndTime.setText(TimeUtil.getDateString(endDate));
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.tv_date, R.id.et_start_time, R.id.et_end_time, R.id.btn_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_date:
                TrackDateChangeActivity.actionStart(this, mDate);
                break;
            case R.id.et_start_time:
                timeStartDialog.show();
                timeStartDialog.setContent("选择开始时间");
                break;
            case R.id.et_end_time:
                timeEndDialog.show();
                timeEndDialog.setContent("选择结束时间");
                // Without a prior start pick the end dialog opens with no start passed.
                if (startDate != null) {
                    timeEndDialog.setStartTime(startDate);
                }
                break;
            case R.id.btn_submit:
                // Checks run in order and the first empty label aborts with a toast.
                if (TextUtils.isEmpty(tvDate.getText().toString().trim())) {
                    ToastUtils.showShort("请选择日期!");
                    return;
                }
                if (TextUtils.isEmpty(etStartTime.getText().toString().trim())) {
                    ToastUtils.showShort("请选择开始时间!");
                    return;
                }
                if (TextUtils.isEmpty(etEndTime.getText().toString().trim())) {
                    ToastUtils.showShort("请选择结束时间!");
                    return;
                }
                // A ParseException is caught and printed, so the screen stays open with no result
                // set.
                try {
                    onResult();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void onResult() throws ParseException {
        // showDate has the shape: day text, a space, the start time, a spaced dash, the end time.
        String showDate = tvDate.getText().toString().trim() + " " + TimeUtil.getDateString(startDate) + " - " + TimeUtil.getDateString(endDate);
        // The local startDate and endDate shadow the Calendar fields, hence this.startDate.
        // Parsing only succeeds if the day label from date2String and the time from getDateString
        // together match the yyyy年MM月dd日 HH:mm pattern; otherwise ParseException goes back to
        // onViewClick.
        Date startDate = TimeUtil.getDateWithTimeString("yyyy年MM月dd日 HH:mm", tvDate.getText().toString().trim() + " " + TimeUtil.getDateString(this.startDate));
        Date endDate = TimeUtil.getDateWithTimeString("yyyy年MM月dd日 HH:mm", tvDate.getText().toString().trim() + " " + TimeUtil.getDateString(this.endDate));
        Intent intent = new Intent();
        // The chosen day is returned as it stands, alongside the two parsed instants.
        intent.putExtra("date", mDate);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("showDate", showDate);
        // A caller that filters on RESULT_OK never reads these extras.
        setResult(RESULT_CANCELED, intent);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to TrackDateChangeActivity.requestCode are handled; the result code is not
        // checked, so any returned intent carrying a non-null date updates the day.
        switch (requestCode) {
            case TrackDateChangeActivity.requestCode:
                if (data != null) {
                    mDate = (Date) data.getSerializableExtra("date");
                    if (mDate != null) {
                        tvDate.setText("" + TimeUtil.date2String(mDate));
                    }
                }
                break;
            default:
                break;
        }
    }
}
