/*
 * Draws a line chart of GPS fixes, either speed (type 0) or altitude (type 1), over evenly spaced
 * horizontal grid lines with value labels in the left margin. setValue stores the points and calls
 * getDrawValueAndMaxValue, which turns each usable fix into an integer in the user's unit, records
 * its time, and sets maxValue, minValue, valueStep and valueRange through setRange. onDraw reads
 * those fields to label the grid and to trace the line and its filled area. The type should be set
 * before the first draw, because createGradient caches the shader it builds then.
 */
package com.bririrex.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.cam.jac_app.R;
import com.bririrex.app.sdk.bz.gps.model.GpsRmcInfo;
import com.bririrex.app.sdk.bz.paiyouq.model.MotionTrack;
import com.bririrex.app.sdk.utils.LengthUtils;
import com.bririrex.app.ui.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于canvas绘制的简单曲线图
 */
public class SimpleLineChartView extends View{
    private Context context;
    /**
     * Any other value yields no values and no gradient.
     */
    private int type;// 0:轨迹速度 1:海拔 
    private List<GpsRmcInfo> points = new ArrayList<GpsRmcInfo>();
    private MotionTrack motionTrack;
    private Paint axisPaint;// 画坐标轴
    private Paint textPaint;// 画y坐标值
    private Paint linePaint;
    private Paint fillPaint;// 填充
    private Paint outlinePaint;// 外轮廓
    private Paint whiteFillPaint;
    private Paint blueFillPaint;
    private Paint greenFillPaint;
    private Paint labelPaint; 
    private int viewWidth;// view宽度
    private int viewHeight;// view高度
    private int chartWidth;// 图表宽度
    private int chartHeight;// 图表线段高度
    
    private int lineNum;// y坐标上画线的数量
    private int maxValue;// 图表中速度或海拔最大值
    private int minValue;// 图表中速度或海拔最小值
    private int valueStep;// 坐标值间隔
    /**
     * Divisor when mapping a value to a y offset: offset = chartHeight * (maxValue - value) /
     * valueRange.
     */
    private int valueRange;// 图表中数值范围：最大值与最小值差值
    private int marginLeft;
    private int marginRight;
    private int lineColor;// 坐标线颜色
    private int lineWidth;// 坐标线宽度
    private int lineDistance;// 坐标线间距
    private int firstLineMarginTop;// 第一条线上边距
    private int textSize;
    private int textColor;
    private int strokeWidth;
    private int strokeColor;
    private int fillColor;
    private Path linePath;
    private Path fillPath;
    /**
     * Time of the first point, the x origin of the trend line; it keeps its previous value when
     * the point list is empty.
     */
    private long startTime;
    private long timeSpan;// 起止点时间间隔
    /**
     * Parallel to valueTimes: index i of both lists belongs to the same usable fix, so the two are
     * cleared and filled together.
     */
    private List<Integer> values = new ArrayList<Integer>();
    private List<Long> valueTimes = new ArrayList<Long>();// 各值所属点的时间
    
    private int defaultScale = 1;
    /**
     * Built by createGradient on the first draw and reused afterwards, so later changes to type,
     * width or chart height do not alter it.
     */
    private Shader gradientShader = null;// 渐变颜色
    
    public SimpleLineChartView(Context context) {
        this(context, null);
    }
    
    public SimpleLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.SimpleLineChartAttrsStyle);
    }

    /**
     * Defaults come first because readAttributes falls back to the current field values; paints
     * are created last so they pick up the final colours and sizes.
     */
    public SimpleLineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must be stored before initDefaults, which converts the stroke width with it.
        this.context = context;
        initDefaults();
        readAttributes(context.getTheme().obtainStyledAttributes(attrs, R.styleable.SimpleLineChartAttrs, defStyle, defStyle));
        initPaints();
    }
    
    /**
     * Each paint copies the field values at this moment, so a later change to a colour field
     * reaches a paint only if it is also set on that paint, as setType does for linePaint.
     */
    private void initPaints()
    {
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(lineColor);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(lineWidth);
        
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(strokeColor);
        
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(DensityUtil2.dip2px(context, 2f));
        outlinePaint.setColor(strokeColor);
        
        whiteFillPaint = new Paint();
        whiteFillPaint.setAntiAlias(true);
        whiteFillPaint.setStyle(Paint.Style.FILL);
        whiteFillPaint.setColor(this.getResources().getColor(R.color.white_full));
        
        blueFillPaint = new Paint();
        blueFillPaint.setAntiAlias(true);
        blueFillPaint.setStyle(Paint.Style.FILL);
        blueFillPaint.setColor(this.getResources().getColor(R.color.color_blue_18869f));
        
        greenFillPaint = new Paint();
        greenFillPaint.setAntiAlias(true);
        greenFillPaint.setStyle(Paint.Style.FILL);
        greenFillPaint.setColor(this.getResources().getColor(R.color.color_green_29a662));
        
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(this.getResources().getColor(R.color.white_full));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        
        linePath = new Path();
        fillPath = new Path();
    }
    
    /**
     * For speed the axis runs from 0 to max. For altitude it runs from min to max when min is not
     * above zero, otherwise from 0 to max. valueStep is the value gap between neighbouring grid
     * lines, using integer division: with lineNum 4, max 300 and min -30, valueRange is 330 and
     * valueStep 110, giving labels 300, 190, 80 and -30.
     */
    private void setRange(int max,int min){
        this.maxValue = max;
        if(type == 1){
            this.minValue = min;
            if(this.minValue > 0){
                valueStep = maxValue / (lineNum - 1);
                valueRange = maxValue;
            }else{
                valueRange = maxValue - minValue;
                valueStep = valueRange / (lineNum - 1);
            }
        }else{
            valueStep = maxValue / (lineNum - 1);
            valueRange = maxValue;
        }
    }
    
    /**
     * Labels above the bottom line show maxValue - valueStep * i and sit half a top margin below
     * their line; the bottom line always reads 0, drawn on the line itself. With max 126 and
     * lineNum 4 the step is 42, giving 126, 84, 42, 0.
     */
    private void drawYLabel(int i, Canvas canvas){
       String valueStr = String.valueOf(maxValue - valueStep * i);
       float x = 0;
       int y = 0;
       if(i < lineNum - 1){
           x = marginLeft / 2;
           y = firstLineMarginTop + lineDistance * i + firstLineMarginTop / 2;
       }else{
           valueStr = "0";
           x = marginLeft / 2;
           y = firstLineMarginTop + lineDistance * i;
       }
       canvas.drawText(valueStr, x, y, textPaint);
    }
    
    /**
     * Each attribute falls back to the value initDefaults left in the field. The array is recycled
     * here, so the caller must not use it afterwards.
     */
    private void readAttributes(TypedArray a)
    {
        lineNum = a.getInt(R.styleable.SimpleLineChartAttrs_line_num, lineNum);
        marginLeft = a.getDimensionPixelSize(R.styleable.SimpleLineChartAttrs_margin_left, marginLeft);
        marginRight = a.getDimensionPixelSize(R.styleable.SimpleLineChartAttrs_margin_right, marginRight);
        lineDistance = a.getDimensionPixelSize(R.styleable.SimpleLineChartAttrs_line_distan, lineDistance);
        a.recycle();
    }

    /**
     * maxValue 100 and lineNum 4 give a starting valueStep of 33 by integer division; these label
     * the axis until setValue computes a real range.
     */
    private void initDefaults()
    {
        lineNum = 4;
        maxValue = 100;
        valueStep = maxValue / (lineNum - 1);
        marginLeft = getResources().getDimensionPixelSize(R.dimen.track_point_statics_margin_left);
        marginRight = getResources().getDimensionPixelSize(R.dimen.track_point_statics_margin_right);
        lineWidth = 1;
        lineColor = getResources().getColor(R.color.color_gray_cc9ca8b6);
        lineDistance = getResources().getDimensionPixelSize(R.dimen.track_point_statics_line_distance);
        firstLineMarginTop = getResources().getDimensionPixelSize(R.dimen.track_point_statics_first_line_margin_top);
        textSize = getResources().getDimensionPixelSize(R.dimen.font_size_10);
        textColor = getResources().getColor(R.color.color_gray_9ca8b6);
        strokeWidth = DensityUtil2.dip2px(context, 1.0f);
        strokeColor = getResources().getColor(R.color.color_blue_0bd5fe);
        fillColor = getResources().getColor(R.color.color_green_16e09b);
    }

    /**
     * Builds a vertical gradient from the top grid line to the bottom one in the current type's
     * colour, using chartWidth and chartHeight from the draw in progress. For any other type
     * nothing is built and null is returned, so the next call tries again.
     */
    private Shader createGradient()
    {
        if(gradientShader != null){
            return gradientShader;
        }
        if(type == 0){
            gradientShader = new LinearGradient(marginLeft + chartWidth/2, firstLineMarginTop, marginLeft + chartWidth/2, firstLineMarginTop + chartHeight,
                    new int[] {getResources().getColor(R.color.color_blue_660bd5fe), getResources().getColor(R.color.color_blue_000bd5fe)}, null, Shader.TileMode.CLAMP);
        }
        else if(type == 1){
            gradientShader = new LinearGradient(marginLeft + chartWidth/2, firstLineMarginTop, marginLeft + chartWidth/2, firstLineMarginTop + chartHeight,
                    new int[] {getResources().getColor(R.color.color_green_6616e09b), getResources().getColor(R.color.color_green_0016e09b)}, null, Shader.TileMode.CLAMP);
        }
        return gradientShader;
    }
    
    /**
     * Speed fixes are skipped when not valid and rounded up after unit conversion; altitude fixes
     * are skipped when they carry GpsRmcInfo.NO_ALTITUDE and are truncated. Max and min both start
     * at 0, so min never ends above zero and max never below it.
     */
    private void getDrawValueAndMaxValue(){
        values.clear();
        valueTimes.clear();
        int maxSpeed = 0;
        int maxAlt = 0;
        int minAlt = 0;
        if(type == 0){
            for (GpsRmcInfo rmcInfo : points) {
                if(!rmcInfo.valid){
                    continue;
                }
                // Rounding up counts any speed above zero as at least 1, e.g. 0.2 becomes 1.
                int speed = (int) Math.ceil(LengthUtils.getKmOrMile(rmcInfo.getSpeed()));
                if(speed > maxSpeed){
                    maxSpeed = speed;
                }
                values.add(speed);
                valueTimes.add(rmcInfo.time);
            }
            if(maxSpeed == 0){
                // With no valid fix, or none moving, this default keeps the axis non-zero.
                maxSpeed = 126;
            }
        }
        else if(type == 1){
            for (GpsRmcInfo rmcInfo : points) {
                // 10000为无效海拔
                if(rmcInfo.altitude == GpsRmcInfo.NO_ALTITUDE){
                    continue;
                }
                int alt = (int) LengthUtils.getMeterOrFoot(rmcInfo.altitude);
                if(alt > maxAlt){
                    maxAlt = alt;
                }
                if(minAlt > alt){
                    minAlt = alt;
                }
                values.add(alt);
                valueTimes.add(rmcInfo.time);
            }
            // Since both start at 0, equality means every altitude was 0 or none was usable;
            // raising the maximum keeps valueRange non-zero.
            if(maxAlt == minAlt){
                maxAlt = 10000;
            }
        }
        
        // timeSpan changes only with more than 1 point; otherwise the previous value stays.
        if(points.size() > 1){
            timeSpan = points.get(points.size()-1).time - points.get(0).time;
        }
        if(points.size() > 0){
            startTime = points.get(0).time;
        }
        
        // minAlt is passed for speed too, where setRange ignores it.
        setRange(type == 0 ? maxSpeed:maxAlt, minAlt);
    }
    
    /**
     * Chart geometry is recomputed from the current size on every draw, before the grid, its
     * labels and, when there is data, the trend line and fill are drawn.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();
        chartWidth = viewWidth - marginRight - marginLeft;
        // Spans the first to the last grid line, e.g. lineNum 4 and lineDistance 30 px give 90 px.
        chartHeight = lineDistance * (lineNum - 1);
        
         // 画坐标轴
        Shader gradient = createGradient();
        fillPaint.setShader(gradient);
        for (int i = 0; i < lineNum; i++)
        {
            canvas.drawLine(marginLeft, firstLineMarginTop + lineDistance * i, viewWidth - marginRight, firstLineMarginTop + lineDistance * i, axisPaint);
            // 画y轴的值
            if(type == 1){
                // 海拔最小值不大于0时，最后一条线显示最小值
                if(minValue <= 0){
                    String valueStr = String.valueOf(maxValue - valueStep * i);
                    float x = 0;
                    int y = 0;
                    if(i < lineNum - 1){
                        x = marginLeft / 2;
                        y = firstLineMarginTop + lineDistance * i + firstLineMarginTop / 2;
                    }else{
                        // 对于海拔来说，最小值为负数，也需要显示预留空间，因此重置valueStr为最小值 ：
                        valueStr = String.valueOf(minValue);
                        x = marginLeft / 2;
                        y = firstLineMarginTop + lineDistance * i;
                    }
                    canvas.drawText(valueStr, x, y, textPaint);
                }
                else {
                    drawYLabel(i, canvas);
                }
            }else{
                drawYLabel(i, canvas);
            }
            
        }

        // 画趋势线
        if(values.size() > 0)
        {
            // The value's distance below maxValue as a share of the range, scaled to chartHeight:
            // max 126, range 126, height 90 and value 42 give oy 60, two thirds of the way down.
            double oy = chartHeight * ((double)(maxValue - values.get(0))/valueRange);
            int centerY = (int) (firstLineMarginTop + oy);
            linePath.reset();
            fillPath.reset();
            linePath.moveTo(marginLeft, centerY);
            // The fill outline runs half the stroke width lower (integer division) than the line.
            fillPath.moveTo(marginLeft, centerY + strokeWidth / 2);
            for (int i = 1; i < values.size(); i++)
            {
                // The point's time offset from startTime as a share of timeSpan, across
                // chartWidth: start 0, span 100 s, time 50 s and width 600 place it at marginLeft
                // + 300. The first point is put at marginLeft directly.
                double ox = marginLeft + (double) (valueTimes.get(i) - startTime) / timeSpan * chartWidth;
                oy = chartHeight * ((double)(maxValue - values.get(i))/valueRange);
                int endY = (int) (firstLineMarginTop + oy);
                linePath.lineTo((int)ox, endY);
                fillPath.lineTo((int)ox, endY + strokeWidth / 2);
            }
            // Closes the fill down to the bottom grid line at the chart's right edge and back
            // along the bottom to the start, wherever the last point ended.
            fillPath.lineTo(viewWidth - marginRight, chartHeight + firstLineMarginTop);
            fillPath.lineTo(marginLeft, chartHeight + firstLineMarginTop);
            fillPath.lineTo(marginLeft, centerY + strokeWidth / 2);
            
            // The fill is drawn after the line, so where they overlap the gradient is painted over
            // the stroke.
            canvas.drawPath(linePath, linePaint);
            canvas.drawPath(fillPath, fillPaint);
        }
    }

    /**
     * Only the line paint is updated here; a gradient already cached is kept, and values are not
     * recomputed until the next setValue.
     */
    public void setType(int type) {
        this.type = type;
        if(type == 0){
            strokeColor = getResources().getColor(R.color.color_blue_0bd5fe);
        }
        else if(type == 1){
            strokeColor = getResources().getColor(R.color.color_green_16e09b);
        }
        linePaint.setColor(strokeColor);
    }
    
    /**
     * The list is kept by reference and read at once; postInvalidate schedules a redraw and can be
     * called off the UI thread.
     */
    public void setValue(List<GpsRmcInfo> points,MotionTrack motionTrack){
        this.points = points;
        this.motionTrack = motionTrack;
        getDrawValueAndMaxValue();
        postInvalidate();
    }
}
