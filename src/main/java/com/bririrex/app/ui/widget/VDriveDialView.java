/*
 * Shows a speedometer: the pointer rotates by the displayed speed in converted units, capped at
 * 260, and a text view shows the speed, alongside total run time, total mileage and, for one app
 * type, latitude and longitude. setDriveSpeed either applies the new value at once or starts the
 * same animation scheme as the compass, with one background worker posting a message every 10 ms
 * and the handler moving the angle by 1/10 of the distance on the UI thread. For example, going
 * from 0 to 50 uses steps of 5 and takes about 10 messages, or 100 ms. The dial image is swapped
 * when the configured length unit changes.
 */
package com.bririrex.app.ui.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cam.jac_app.R;
import com.bririrex.app.sdk.GlobalConfig;
import com.bririrex.app.sdk.bz.gps.model.GpsRmcInfo;
import com.bririrex.app.sdk.handler.WeakHandler;
import com.bririrex.app.sdk.utils.MapUtils;
import com.bririrex.app.sdk.utils.StringUtils;
import com.bririrex.app.sdk.utils.TimeUtils;
import com.bririrex.app.sdk.utils.VRunnable;
import com.bririrex.app.sdk.utils.VThreadPool;
import com.bririrex.app.ui.util.UnitUtil;

/**
 * 仪表盘控件,显示当前速度与实时轨迹
 */
public class VDriveDialView extends LinearLayout{

    private final static int RUN_VIEW_DEGRESS = 6688;
    /**
     * Converted speed without the cap; the text shows this value once the pointer has settled.
     */
    private float speed = 0f;
    private float step = 0f;
    /**
     * Capped at 260 and read by the background worker, so it is volatile.
     */
    private volatile float targetAngle = 0f;
    private float currentAngle = 0f;
    private volatile boolean rotating = false;
    private Context context;

    private ImageView pointerImg;
    private ImageView dialImg;
    private TextView speedText;
    public TextView totalRunText;
    public TextView totalRunTimeUnitText;
    public TextView totalOdographText;

    public TextView latitudeText;
    public TextView longitudeText;
    // 皮肤类型：0公制；1英制
    private int skinType = 0;

    public VDriveDialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 根据单位选择刻度盘图标
     */
    private void updateDialSkin(){
        if(GlobalConfig.isMetricUnit()){
            dialImg.setImageResource(R.drawable.widget_drive_dial);
        }else if(GlobalConfig.isImperialUnit()){
            dialImg.setImageResource(R.drawable.widget_drive_dial_english);
        }
    }

    private void initView(Context context) {
        this.context = context;
        // Only this app type's layout has the latitude, longitude and time unit views; otherwise
        // those fields stay null, and setDriveLocation and setDriveTotalInfo check for that.
        if (GlobalConfig.appType == GlobalConfig.AppType.Custom_roadeyes) {
            inflate(this.context, R.layout.widget_drive_dial_layout_re, this);
            latitudeText = (TextView) findViewById(R.id.latitude_text);
            longitudeText = (TextView) findViewById(R.id.longitude_text);
            totalRunTimeUnitText = (TextView) findViewById(R.id.total_run_time_unit_text);
        } else {
            inflate(this.context, R.layout.widget_drive_dial_layout, this);
        }
        pointerImg = (ImageView) findViewById(R.id.pointer_img);
        dialImg = (ImageView) findViewById(R.id.dial_img);
        speedText = (TextView) findViewById(R.id.speed_text);
        totalRunText = (TextView) findViewById(R.id.total_run_text);
        totalOdographText = (TextView) findViewById(R.id.total_odograph_text);
        // Shows the initial zero reading before any speed is set.
        updateSpeedText();
    }

    private synchronized void startRotation() {
        if (rotating) {
            return;
        }
        rotating = true;
        VThreadPool.start(new VRunnable("view_drive") {
            // Idle timeout in milliseconds: 50 idle passes of 200 ms, about 10 s, before the
            // worker ends.
            int maxLoops = 10000;
            int loopCount = 0;

            @Override
            protected void onEnd() {
                super.onEnd();
                rotating = false;
                // A target set while this worker was leaving its idle loop gets a worker of its own.
                if (currentAngle != targetAngle) {
                    startRotation();
                }
            }

            @Override
            public void vrun() {
                while (loopCount < maxLoops) {
                    while (currentAngle != targetAngle) {
                        handler.sendEmptyMessage(RUN_VIEW_DEGRESS);
                        TimeUtils.sleep(10);
                        loopCount = 0;
                    }
                    loopCount += 200;
                    TimeUtils.sleep(200);
                }
            }
        });
    }

    public WeakHandler<VDriveDialView> handler = new WeakHandler<VDriveDialView>(this) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RUN_VIEW_DEGRESS) {
                currentAngle += step;
                if (step == 0) {
                    currentAngle = targetAngle;
                }
                // Snaps to the target once the step has carried the angle past it in either
                // direction.
                if (step > 0 ? currentAngle > targetAngle : currentAngle < targetAngle) {
                    currentAngle = targetAngle;
                }
                updateSpeedText();
            }
        }
    };

    private void updateSpeedText() {
        if (pointerImg != null) {
            pointerImg.setRotation(currentAngle);
            // While the pointer moves, the text follows the angle, so it counts up with the
            // needle; once settled it shows the real speed, which can be above the 260 cap.
            float shownSpeed = currentAngle == targetAngle ? speed : currentAngle;
            speedText.setText(MapUtils.formatSpeed((int)(shownSpeed * 1000),true));
        }
    }

    /**
     * 实时更新经纬度信息
     */
    public void setDriveLocation(String locationInfo) {
        if (StringUtils.isEmpty(locationInfo)) {
            return;
        }

        if (latitudeText != null) {
            // The string is parsed as a position record, and only a valid parse updates the text.
            GpsRmcInfo rmcInfo = new GpsRmcInfo(locationInfo);
            if (rmcInfo.valid) {
                latitudeText.setText(rmcInfo.latitude);
                longitudeText.setText(rmcInfo.longitude);
            }
        }
    }

    public void setDriveSpeed(float speedmps, boolean smooth) {
        speed = (float) UnitUtil.convertSpeed(speedmps);
        // 控件最高能显示260，需要控制
        targetAngle = Math.min(speed, 260);
        // Ten steps from the current angle to the new target, recomputed on every call.
        step = (targetAngle - currentAngle) / 10;
        if (smooth) {
            startRotation();
        } else {
            // Without smoothing, the angle jumps to the target and the view is refreshed in the
            // same call.
            currentAngle = targetAngle;
            updateSpeedText();
        }

        //根据单位选择刻度盘图标
        if(skinType != GlobalConfig.getLengthUnit()){
            skinType = GlobalConfig.getLengthUnit();
            updateDialSkin();
        }
    }

    public void setDriveTotalInfo(long duration, long mileage) {
        // A null time unit view means the default layout, which shows time and mileage with their
        // units in single text views.
        if (totalRunTimeUnitText == null) {
            // 时分秒混合
            totalRunText.setText(TimeUtils.formatDurationTime(duration * 1000));
            totalOdographText.setText(MapUtils.formatMileage(mileage) + " " + this.getContext().getResources().getString(UnitUtil.getMileageUnitRes()));
        } else {
            // 时分分割
            String[] timeArray = TimeUtils.formatDuration(duration);
            // The first element of the result goes to the main text and the second to the separate
            // unit view.
            totalRunText.setText(timeArray[0]);
            totalRunTimeUnitText.setText(timeArray[1]);
            // No unit text is appended to the mileage in this layout.
            totalOdographText.setText(MapUtils.formatMileage(mileage));
        }
    }
}
