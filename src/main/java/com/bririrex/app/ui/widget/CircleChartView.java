/*
 * Draws a ring chart of used storage. It has three concentric outline circles, two stacked arcs in
 * the band between the inner pair, and for each non-zero arc a dot at its end with a leader line
 * and a percentage label. Progress values are degrees (0–360): the first arc starts at 12 o'clock,
 * the second continues where the first ends, and formatstr turns each degree count into a
 * percentage of 360. setProgress stores both values and schedules a redraw, and onDraw reads the
 * current size before calling drawChart. The single Paint is never reset, so each step sets every
 * property it relies on.
 */
package com.bririrex.app.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cam.jac_app.R;
import com.bririrex.app.sdk.utils.VLog;

public class CircleChartView extends View {

	private Paint paint;
	private Context context;

	private String logTag = "CircleChartView";
	private int viewWidth;
	private int viewHeight;

	/**
	 * Stays in raw pixels, because init does not convert it as it does the dp fields.
	 */
	private int outerStrokeWidth = 2;
	private int outerRingColor = Color.parseColor("#f0d3ca");

	private int ringThickness = 22;
	private int tickPadding = 10;

	/**
	 * Radius of the inner outline circle; the arc band runs from here out to innerRadius +
	 * ringThickness.
	 */
	private int innerRadius = 32;

	private int firstArcColor = Color.parseColor("#66ffffff");
	private int secondArcColor = Color.parseColor("#4cffffff");

	private Resources resources;

	private int firstProgress = 0;
	private int secondProgress =0;

	private int dotRadius = 4;
	private int dotStrokeWidth = 2;
	private int leaderLength = 80;

	public CircleChartView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CircleChartView (Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public CircleChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * Formats a fraction as a percentage cut, not rounded, to two decimals by trimming the string
	 * after the point. Example: 0.25 becomes 25.0, then "25.000" after padding, then "25.00%";
	 * 1/360 gives "0.27%". A zero fraction returns "(0)" instead.
	 */
	private String formatstr(double fraction){

		if(fraction == 0) {
			return "(0)";
		}

		fraction *=100;
		String str = String.valueOf(fraction);
		str+="00";
		int index=str.indexOf(".");
		str = str.substring(0, index+3);
		str+="%";
		return str;
	}

	/**
	 * Converts the dp sizes in place, so it must run exactly once, before drawing.
	 */
	private void init() {
		VLog.d(logTag, " init():");
		resources = context.getResources();
		paint = new Paint();

		outerRingColor = resources.getColor(R.color.sdcard_circlechartview_outCirCleCol);
		firstArcColor = resources.getColor(R.color.sdcard_circlechartview_firstColor);
		secondArcColor = resources.getColor(R.color.sdcard_circlechartview_secondColor);

		ringThickness = dpToPx(context, ringThickness);
		tickPadding = dpToPx(context, tickPadding);
		dotRadius = dpToPx(context, dotRadius);
		dotStrokeWidth = dpToPx(context, dotStrokeWidth);
		leaderLength = dpToPx(context, leaderLength);
		innerRadius = dpToPx(context, innerRadius);
	}

	private void drawChart(Canvas canvas){
		VLog.d(logTag, "drawCicles:");

		//绘制大外圈象限效果
		paint.setAntiAlias(true);
		paint.setColor(outerRingColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(outerStrokeWidth);
		VLog.d(logTag, "outCirStroke:" + outerStrokeWidth);
		VLog.d(logTag, "canvasHeight / 2 - outCirStroke:" + (viewHeight / 2 - outerStrokeWidth));
		// Outermost circle; its radius comes from the height alone, inset by the stroke so it fits
		// vertically.
		canvas.drawCircle(viewWidth / 2, viewHeight / 2,
				viewHeight / 2 - outerStrokeWidth, paint);
		
		paint.setAntiAlias(true);
		paint.setColor(outerRingColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(outerStrokeWidth);
		// Outer edge of the arc band; together with the inner circle below it, it frames the band
		// that the arcs fill.
		canvas.drawCircle(viewWidth / 2, viewHeight / 2,
				innerRadius + ringThickness, paint);

		//绘制带空隙的小内圈
		paint.setAntiAlias(true);
		paint.setColor(outerRingColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(outerStrokeWidth);
		VLog.d(logTag, "inCriRadius:" + innerRadius);
		canvas.drawCircle(viewWidth / 2, viewHeight / 2, innerRadius, paint);

        // Square around the band's midline, radius innerRadius + ringThickness / 2. A stroke of
        // ringThickness minus the outline width fills the band and leaves the two outline circles
        // visible.
        int arcLeft = viewWidth / 2 - innerRadius - ringThickness / 2;
        int arcTop = viewHeight / 2 - innerRadius - ringThickness / 2;
        int arcRight = viewWidth / 2 + innerRadius + ringThickness / 2;
        int arcBottom = viewHeight / 2 + innerRadius + ringThickness / 2;

        //当前视频录像饼状图
        RectF rectF = new RectF(arcLeft, arcTop, arcRight, arcBottom); // 矩形
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ringThickness - outerStrokeWidth);
		paint.setColor(firstArcColor);
		canvas.drawArc(rectF, -90, firstProgress, false, paint); // 根据进度画圆弧

		paint.setColor(secondArcColor);
		// Starts at firstProgress - 90 so the second arc picks up where the first ends. Example:
		// first 90 and second 45 draws from 0 to 45 degrees, from 3 o'clock toward 4:30.
		canvas.drawArc(rectF, firstProgress - 90, secondProgress, false, paint); // 根据进度画圆弧

		int dotX=0,dotY=0;
		// Each dot sits on the arc's end: on the ring's midline, about the centre of rectF.
		int arcRadius = innerRadius + ringThickness / 2;
		// Both branches reduce to centre x + r·sin p and centre y − r·cos p, the point p degrees
		// clockwise from 12 o'clock. Example: p = 90 gives (cx + r, cy) and p = 180 gives (cx, cy
		// + r). A value above 360 leaves the dot at (0, 0).
		if(firstProgress > 0 && firstProgress  <= 90) {
			dotX = (int) (viewWidth / 2 + arcRadius * Math.sin(Math.toRadians(firstProgress)));
			dotY = (int) (viewHeight / 2 - arcRadius * Math.cos(Math.toRadians(firstProgress)));
		} else if(firstProgress > 90 && firstProgress <= 360){
			dotX = (int) (viewWidth / 2 + arcRadius * Math.sin(Math.toRadians(180 - firstProgress)));
			dotY = (int) (viewHeight / 2 + arcRadius * Math.cos(Math.toRadians(180 - firstProgress)));
		}

		if(firstProgress != 0){
			paint.setColor(resources.getColor(R.color.comm_text_color_white));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(dotStrokeWidth);
			canvas.drawCircle(dotX, dotY, dotRadius, paint);

			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
			canvas.drawLine(dotX + dotRadius, dotY, dotX + leaderLength, dotY, paint);

			// The label is the resource prefix followed by this arc's share of 360 degrees. It is
			// drawn to the right of the dot and lifted by the text's height.
			String text = resources.getString(R.string.tfcard_storage_pic_used_size_tip);
			text = text+formatstr(firstProgress/((double)360));

			paint.setTextSize(dpToPx(context, 10));
			paint.setColor(resources.getColor(R.color.comm_text_color_white));
			paint.setStyle(Paint.Style.FILL);

			Rect bound = new Rect();
			paint.getTextBounds(text, 0, text.length(), bound);
			canvas.drawText(text, dotX + dotStrokeWidth + dotRadius,
					dotY - bound.height(), paint);
		}


		if(secondProgress != 0){
			// The second dot sits at the combined end angle. Each of the four quadrant branches
			// gives the same point as the first dot's formula, and a total outside 1–360 falls
			// back to (0, 0).
			int finalProgress = firstProgress + secondProgress;

			if(finalProgress > 0 && finalProgress  <= 90){
				dotX = (int) (viewWidth / 2 + arcRadius * Math.sin(Math.toRadians(finalProgress)));
				dotY = (int) (viewHeight / 2 - arcRadius * Math.cos(Math.toRadians(finalProgress)));
			} else if(finalProgress > 90 && finalProgress <= 180){
				dotX = (int) (viewWidth / 2 + arcRadius * Math.sin(Math.toRadians(180 - finalProgress)));;
				dotY = (int) (viewHeight / 2 + arcRadius * Math.cos(Math.toRadians(180 - finalProgress)));
			} else if(180 < finalProgress && finalProgress <= 270) {
				dotX = (int) (viewWidth / 2 - arcRadius * Math.sin(Math.toRadians(finalProgress - 180)));
				dotY = (int) (viewHeight / 2 + arcRadius * Math.cos(Math.toRadians(finalProgress - 180)));
			} else if(270 < finalProgress &&  finalProgress <= 360){
				dotX = (int) (viewWidth / 2 - arcRadius * Math.sin(Math.toRadians(360 - finalProgress)));
				dotY = (int) (viewHeight / 2 - arcRadius * Math.cos(Math.toRadians(360 - finalProgress)));
			} else {
				dotX = 0;
				dotY = 0;
			}

			paint.setColor(resources.getColor(R.color.comm_text_color_white));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(dotStrokeWidth);
			canvas.drawCircle(dotX, dotY, dotRadius, paint);

			paint.setColor(resources.getColor(R.color.comm_text_color_white));
			// An end in the right half (up to 180 degrees) gets a leader to the right and a label
			// starting at the dot. An end in the left half gets a leader drawn leftward, with the
			// label starting at its far end.
			if(finalProgress > 0 && finalProgress <= 180) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(2);
				canvas.drawLine(dotX + dotStrokeWidth+ dotRadius, dotY, dotX + leaderLength, dotY, paint);

				paint.setTextSize(dpToPx(context, 10));
				paint.setStyle(Paint.Style.FILL);
				String text = resources.getString(R.string.tfcard_storage_video_used_size_tip);
				text = text+formatstr(secondProgress/((double)360));
				Rect bound=new Rect();
				paint.getTextBounds(text, 0, text.length(), bound);
				canvas.drawText(text, dotX + dotRadius, dotY
						- bound.height(), paint);
			} else {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(2);
				canvas.drawLine(dotX - leaderLength - dotRadius - dotStrokeWidth, dotY, dotX - dotRadius, dotY, paint);

				paint.setTextSize(dpToPx(context, 10));
				paint.setStyle(Paint.Style.FILL);
				String text = resources.getString(R.string.tfcard_storage_video_used_size_tip);
				text = text+formatstr(secondProgress/((double)360));
				Rect bound=new Rect();
				paint.getTextBounds(text, 0, text.length(), bound);
				canvas.drawText(text, dotX - leaderLength - dotRadius - dotStrokeWidth, dotY
						- bound.height(), paint);
			}
		}
	}
	
	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating. Example: 22 dp at density 2
	 * gives 44.5, truncated to 44.
	 */
	public int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		viewWidth = this.getWidth();
		viewHeight = this.getHeight();

		drawChart(canvas);
	}
	
	/**
	 * Both values are degrees; if their sum exceeds 360, the second dot is drawn at the origin.
	 * postInvalidate allows calls from a non-UI thread.
	 */
	public void setProgress(int firstProgress, int secondProgress){
		this.firstProgress = firstProgress;
		this.secondProgress = secondProgress;

		postInvalidate();
	}

	/**
	 * The new value shows only on the next draw; no redraw is requested here.
	 */
	public void setSecondProgress(int pSecondProgress){
		this.secondProgress  = pSecondProgress;
	}
}
