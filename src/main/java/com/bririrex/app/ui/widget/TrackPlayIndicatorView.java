/*
 * Draws a playback cursor over a track chart: a vertical line at the current point's position in
 * time, a dot at its value height, a speed label and, when the point has one, an altitude label.
 * setValue stores the point list and builds parallel lists of values and their points from either
 * speed (mode 0) or altitude (mode 1), skipping points without that data, and records the track's
 * start time and time span. setCurrentIndex stores an index into those filtered lists, clears
 * drawPending and requests a redraw. onDraw takes the usable width from the current view width and
 * draws the cursor only once an index has been set. Nothing appears until setValue has produced
 * values and setCurrentIndex has been called.
 */
package com.bririrex.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cam.jac_app.R;
import com.bririrex.app.sdk.bz.gps.model.GpsRmcInfo;
import com.bririrex.app.sdk.utils.LengthUtils;
import com.bririrex.app.sdk.utils.StringUtils;
import com.bririrex.app.ui.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 轨迹速度和海拔指示view
 */
public class TrackPlayIndicatorView extends View {
    private Context               context;
    private Paint                 linePaint;
    private Paint                 textPaint;
    private Paint                 circlePaint;
    private Paint                 speedBgPaint;
    private Paint                 elevationBgPaint;
    private int                   viewWidth;
    private int                   lineCount;
    private int                   lineDistance;                                                                           // 两条线的间距
    private int                   marginLeft;
    private int                   marginRight;
    private int                   firstLineMarginTop;
    private int                   valueRange;       // 值的范围。速度为0~峰值，海拔为最小值（通常为0）~跨度
    private int                   chartHeight;      // 线展示的总高度
    private int                   maxValue;
    private int                   minValue;
    private int                   textSize;
    private double                drawWidth;
    private int                   circleRadius;
    private int                   lineColor;
    /**
     * Index into values and valuePoints, not into trackPoints, so it counts only points that had
     * data for the current mode.
     */
    private int                   currentIndex;
    private List<GpsRmcInfo>      trackPoints;
    private List<Integer>         values;
    private List<GpsRmcInfo>      valuePoints = new ArrayList<GpsRmcInfo>();  // 各值所属的点
    private int                   mode = 1;     // 类型。0：速度，1：海拔(默认)
    private long                  timeSpan;
    private long                  startTime;
    /**
     * 0 lets onDraw draw the cursor; only setCurrentIndex sets it to 0.
     */
    private int                   drawPending;

    public TrackPlayIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPoints = new ArrayList<GpsRmcInfo>();
        values = new ArrayList<Integer>();
        // 1 means nothing is drawn until an index is set through setCurrentIndex.
        drawPending = 1;
        this.context = context;
        init();
    }

    public TrackPlayIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPoints = new ArrayList<GpsRmcInfo>();
        values = new ArrayList<Integer>();
        drawPending = 1;
        this.context = context;
        init();
    }

    public TrackPlayIndicatorView(Context context) {
        super(context);
        trackPoints = new ArrayList<GpsRmcInfo>();
        values = new ArrayList<Integer>();
        drawPending = 1;
        this.context = context;
        init();
    }

    private void init() {
        initDimens();
        initPaints();
    }

    /**
     * In altitude mode the range runs from zero when every value is above zero, and from the
     * minimum otherwise: max 120 and min -30 give 150, while max 120 and min 40 give 120. In speed
     * mode the minimum is ignored and the range is the maximum.
     */
    private void setValueRange(int maxValue, int minValue) {
        this.maxValue = maxValue;
        if (mode == 1) {
            this.minValue = minValue;
            this.valueRange = this.minValue <= 0 ? (this.maxValue - this.minValue) : this.maxValue;
        } else {
            this.valueRange = this.maxValue;
        }

    }

    /**
     * 绘制动态点
     *
     * @param canvas
     */
    private void drawIndicator(Canvas canvas) {
        // values is the list checked, and it can be shorter than trackPoints because filtered
        // points are not added to it; valuePoints holds the point of each value.
        if (currentIndex < 0 || currentIndex >= values.size()) {
            return;
        }

        // The horizontal position is the point's share of the whole track time: with marginLeft
        // 20, drawWidth 600, timeSpan 1000 and the point 250 after the start, x = 20 + 0.25 * 600
        // = 170.
        int x = (int) (marginLeft + (double) (valuePoints.get(currentIndex).time - startTime) / timeSpan * drawWidth);   // 根据比例算出位置
        // Values are measured down from maxValue: with max 100, value 40, range 100, chartHeight
        // 300 and firstLineMarginTop 30, y = 0.6 * 300 + 30 = 210, and a value equal to the bottom
        // of the range lands on the last grid line.
        int y = (int) ((double) (maxValue - values.get(currentIndex)) / valueRange * chartHeight
                + firstLineMarginTop);

        // 竖直线
        canvas.drawLine(x, 0, x, firstLineMarginTop + lineDistance * (lineCount - 1), linePaint);
        // 小圆点
        canvas.drawCircle(x, y, circleRadius, circlePaint);
        // 速度提示文字
        String strSpeed = String.format(getResources().getString(R.string.track_detail_auto_play_speed_show), StringUtils.getOnePointNum(valuePoints.get(currentIndex).getSpeed()));
        // The text is measured so that its background box can be sized to fit it.
        Rect rect = new Rect();
        textPaint.getTextBounds(strSpeed, 0, strSpeed.length(), rect);
        int width = rect.width();
        int height = rect.height();
        // One dp of padding, used both to widen the box and to offset the text baseline.
        int xOffset = DensityUtil2.dpToPx(context, 1.0f);
        // 文字背景框
        canvas.drawRect(x - width / 2 - xOffset, firstLineMarginTop - height, x + width / 2 + xOffset, firstLineMarginTop + height / 2 + xOffset, speedBgPaint);
        // 文字
        canvas.drawText(strSpeed, x, firstLineMarginTop + xOffset, textPaint);
        // 海拔提示文字，10000.0 表示无海拔数据
        if (valuePoints.get(currentIndex).altitude == GpsRmcInfo.NO_ALTITUDE) {
            // Points with speed but no altitude, which can appear in speed mode, get only the
            // speed label.
            return;
        }
        // The altitude label sits three times as far down as the speed label.
        String strElevation = String.format(getResources().getString(R.string.track_detail_auto_play_elevation_show), valuePoints.get(currentIndex).altitude);
        rect = new Rect();
        textPaint.getTextBounds(strElevation, 0, strElevation.length(), rect);
        width = rect.width();
        height = rect.height();
        // 文字背景框
        canvas.drawRect(x - width / 2 - xOffset, firstLineMarginTop * 3 - height, x + width / 2 + xOffset,
                firstLineMarginTop * 3 + height / 2 + xOffset, elevationBgPaint);
        // 文字
        canvas.drawText(strElevation, x, firstLineMarginTop * 3 + xOffset, textPaint);
    }

    private void initDimens() {
        lineCount = 4;
        // Placeholder maximum that applies until the first setValue computes the real one.
        maxValue = 100;
        marginLeft = getResources().getDimensionPixelSize(R.dimen.track_point_statics_margin_left);
        marginRight = getResources().getDimensionPixelSize(R.dimen.track_point_statics_margin_right);
        lineDistance = getResources().getDimensionPixelSize(R.dimen.track_point_statics_line_distance);
        firstLineMarginTop = getResources().getDimensionPixelSize(R.dimen.track_point_statics_first_line_margin_top);
        // Four grid lines leave three gaps, so the chart spans lineDistance * 3 from the first
        // line to the last.
        chartHeight = lineDistance * (lineCount - 1);
        textSize = getResources().getDimensionPixelSize(R.dimen.font_size_10);
        circleRadius = getResources().getDimensionPixelSize(R.dimen.track_point_auto_circle_radius);
        // Default line colour; getDrawValueAndMaxValue replaces it according to the mode.
        lineColor = getResources().getColor(R.color.color_blue_0bd5fe);
    }

    /**
     * Uses lineColor and textSize, so initDimens must run first.
     */
    private void initPaints() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtil2.dpToPx(context, 2.0f));
        linePaint.setColor(lineColor);

        // 小圆点
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(getResources().getColor(R.color.white_full));

        // 速度背景框
        speedBgPaint = new Paint();
        speedBgPaint.setAntiAlias(true);
        speedBgPaint.setStyle(Paint.Style.FILL);
        speedBgPaint.setColor(getResources().getColor(R.color.color_blue_18869f));

        // 海拔背景框
        elevationBgPaint = new Paint();
        elevationBgPaint.setAntiAlias(true);
        elevationBgPaint.setStyle(Paint.Style.FILL);
        elevationBgPaint.setColor(getResources().getColor(R.color.color_green_29a662));

        // 提示文字
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setColor(getResources().getColor(R.color.white_full));
        // Centre alignment makes the x passed to drawText the middle of each label, which matches
        // the box drawn from x - width / 2 to x + width / 2.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 获取面板绘图时的最大值和各个值
     *
     */
    private void getDrawValueAndMaxValue() {
        // Both lists are rebuilt together, so index i in values always belongs to point i in
        // valuePoints.
        values.clear();
        valuePoints.clear();
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;

        if (mode == 0) { // 速度
            for (GpsRmcInfo trackPoint : trackPoints) {
                if (!trackPoint.hasSpeed) {
                    continue;
                }
                // Speed is converted to the display unit and rounded up, so 12.1 becomes 13.
                int value = (int) Math.ceil(LengthUtils.getKmOrMile(trackPoint.getSpeed()));
                if (value > max) {
                    max = value;
                }

                values.add(value);
                valuePoints.add(trackPoint);
            }
            lineColor = getResources().getColor(R.color.color_blue_0bd5fe);
        } else if (mode == 1) { // 海拔
            for (GpsRmcInfo trackPoint : trackPoints) {
                if (trackPoint.altitude == GpsRmcInfo.NO_ALTITUDE) {
                    continue;
                }
                // Altitude is converted to the display unit and truncated toward zero.
                int value = (int) LengthUtils.getMeterOrFoot(trackPoint.altitude);
                if (value > max) {
                    max = value;
                }

                if (value < min) {
                    min = value;
                }

                values.add(value);
                valuePoints.add(trackPoint);
            }
            lineColor = getResources().getColor(R.color.color_green_16e09b);
        }
        // The paint is updated here because the colour was set when the paint was created.
        linePaint.setColor(lineColor);

        // With fewer than two points timeSpan keeps its previous value.
        if (trackPoints.size() > 1) {
            // The span uses the first and last of all points, not only the filtered ones, so x
            // positions are relative to the whole track.
            timeSpan = trackPoints.get(trackPoints.size() - 1).time - trackPoints.get(0).time;
        }

        if (trackPoints.size() > 0) {
            startTime = trackPoints.get(0).time;
        }

        // min is only updated in altitude mode; in speed mode it remains Integer.MAX_VALUE, which
        // setValueRange ignores.
        setValueRange(max, min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width is read on each draw, so a change in layout size is picked up on the next
        // redraw.
        this.viewWidth = this.getWidth();
        this.drawWidth = (this.viewWidth - this.marginLeft - this.marginRight);
        if (drawPending == 0) {
            this.drawIndicator(canvas);
        }
    }

    /**
     * postInvalidate queues the redraw and can also be called from a thread other than the UI
     * thread.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        this.drawPending = 0;
        this.postInvalidate();
    }

    /**
     * The list is kept by reference and is only loaded while no points or no values are held; once
     * both exist, later calls leave the data unchanged.
     */
    public void setValue(List<GpsRmcInfo> list, int type) {
        if (trackPoints.size() == 0 || values.size() == 0) {
            trackPoints = list;
            mode = type;
            getDrawValueAndMaxValue();
        }

        // Mode goes back to altitude after every call, whatever type was passed.
        mode = 1;
    }

}
