/*
 * Shows a compass heading by rotating the dial image and writing a direction label with the whole
 * degree. setDirection sets a target and a step of 1/40 of the remaining distance, then
 * startRotation runs one background worker that, while the current angle differs from the target,
 * posts a message every 40 ms. The handler applies each step on the UI thread, snaps to the target
 * once it is passed, and refreshes the view. For example, turning from 0 to 90 uses steps of 2.25
 * and takes about 40 messages, or roughly 1.6 s. An idle worker ends after about 10 s and restarts
 * itself if a new target has arrived in the meantime.
 */
package com.bririrex.app.ui.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cam.jac_app.R;
import com.bririrex.app.sdk.handler.WeakHandler;
import com.bririrex.app.sdk.utils.TimeUtils;
import com.bririrex.app.sdk.utils.VRunnable;
import com.bririrex.app.sdk.utils.VThreadPool;

/**
 * 指南针，显示当前方向角度
 */
public class VCompassView extends LinearLayout {

    /**
     * Message code that the worker sends and the handler checks.
     */
    private final static int RUN_VIEW_DEGRESS = 6688;
    /**
     * Volatile because the background worker reads it while the UI side writes it.
     */
    private volatile float   targetDegree     = 0f;
    private float            currentDegree    = targetDegree;
    private float            step;
    /**
     * Set while a worker exists, so that repeated setDirection calls share one worker instead of
     * starting more.
     */
    private volatile boolean rotating         = false;

    private Context          context;
    private ImageView        pointerImg;
    private ImageView        dialImg     ;
    private TextView         descText;
    private String[]         directionDesc;

    public VCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The synchronized check-and-set of rotating lets only one caller start a worker at a time.
     */
    private synchronized void startRotation() {
        if (rotating) {
            return;
        }
        rotating = true;

        VThreadPool.start(new VRunnable("view_degress") {
            // Idle timeout in milliseconds: each idle pass adds 200, so a worker with no work ends
            // after 50 passes, about 10 s.
            int maxLoops = 10000;
            int loopCount = 0;

            @Override
            protected void onEnd() {
                super.onEnd();
                rotating = false;
                // A target set while this worker was leaving its idle loop gets a worker of its own.
                if (currentDegree != targetDegree) {
                    startRotation();
                }
            }

            @Override
            public void vrun() {
                while (loopCount < maxLoops) {
                    while (currentDegree != targetDegree) {
                        handler.sendEmptyMessage(RUN_VIEW_DEGRESS);
                        TimeUtils.sleep(40);
                        // Any movement resets the idle count, so the 10 s timeout starts again
                        // after the last change.
                        loopCount = 0;
                    }
                    loopCount += 200;
                    TimeUtils.sleep(200);
                }
            }
        });
    }

    public WeakHandler<VCompassView> handler = new WeakHandler<VCompassView>(this) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RUN_VIEW_DEGRESS) {
                currentDegree += step;
                // A zero step means the target equalled the current angle when it was set, so the
                // angle jumps straight to the target.
                if (step == 0) {
                    currentDegree = targetDegree;
                }
                // Stops overshoot in either direction: with a positive step, passing the target
                // snaps back to it.
                if (step > 0 ? currentDegree > targetDegree : currentDegree < targetDegree) {
                    currentDegree = targetDegree;
                }
                updateText();
            }
        }
    };

    private void initView(Context context) {
        this.context = context;
        inflate(this.context, R.layout.widget_compass_layout, this);
        pointerImg = (ImageView) findViewById(R.id.pointer_img);
        dialImg = (ImageView) findViewById(R.id.dial_img);
        descText = (TextView) findViewById(R.id.desc_text);
        directionDesc = this.context.getResources().getStringArray(R.array.compass_direction_desc);
        updateText();
    }

    private void updateText() {
        if (dialImg != null) {
            // The dial turns opposite to the heading while the pointer image stays fixed.
            dialImg.setRotation(-currentDegree);
            // Rounding happens before the modulo, so 359.6 rounds to 360 and is shown as 0.
            int d = Math.round(currentDegree) % 360;
            int dType = 0;
            if (d == 0) {
                dType = 0;
            } else if (d < 90) {
                dType = 1;
            } else if (d == 90) {
                dType = 2;
            } else if (d < 180) {
                dType = 3;
            } else if (d == 180) {
                dType = 4;
            } else if (d < 270) {
                dType = 5;
            } else if (d == 270) {
                dType = 6;
            } else if (d < 360) {
                dType = 7;
            }
            // Even indices 0, 2, 4 and 6 mark the exact headings 0, 90, 180 and 270; odd indices
            // cover the ranges between them.
            descText.setText(directionDesc[dType] + d + "°");
        }
    }

    public void setDirection(float direction) {
        targetDegree = direction;
        step = (targetDegree - currentDegree) / 40;
        startRotation();
    }

}
