package com.amap.api.navi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for AMap's navigation view (a map renderer with guidance panels): a plain view that
 * shows the shared engine's route and navigation state in words, with an exit button that hands
 * over to the screen's onNaviCancel.
 */
public class AMapNaviView extends FrameLayout {
    private final TextView state;
    private AMapNaviViewListener listener;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFF2EFE9);
        state = new TextView(context);
        state.setTextColor(Color.BLACK);
        addView(state, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView exit = new TextView(context);
        exit.setText("退出");
        exit.setTextColor(Color.WHITE);
        exit.setBackgroundColor(Color.DKGRAY);
        exit.setPadding(24, 16, 24, 16);
        exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNaviCancel();
                }
            }
        });
        addView(exit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void onCreate(Bundle savedInstanceState) {
        AMapNavi navi = AMapNavi.getInstance(getContext());
        navi.views.add(this);
        show(navi);
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    /**
     * onResume and onPause do nothing, and of the listener's callbacks only onNaviCancel is ever
     * called, unlike AMap's view, which also reports onNaviViewLoaded and its other buttons.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        AMapNavi.getInstance(getContext()).views.remove(this);
    }

    void show(AMapNavi navi) {
        if (navi.routeLength < 0) {
            state.setText("");
            return;
        }
        String route = (navi.routeType == AMapNavi.WALK ? "步行" : "骑行") + " " + Math.round(navi.routeLength) + "米";
        if (navi.naviMode == AMapNavi.GPSNaviMode) {
            route = "GPS导航 " + route;
        } else if (navi.naviMode == AMapNavi.EmulatorNaviMode) {
            route = "模拟导航 " + route;
        }
        state.setText(route);
    }
}
