/*
 * Draws an animated completion chart: a full outline circle, a progress arc that grows
 * symmetrically from the bottom, and a number with a unit caption in the middle. Sizes and colours
 * come from XML attributes read once in readAttributes and set into four Paints by initPaints.
 * setMaxProgress starts a one-second ValueAnimator from 0 to the target, and each frame passes
 * through onAnimationUpdate and setProgress to a redraw. setText only changes the centred number.
 */
package com.bririrex.app.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.cam.jac_app.R;

/**
 * 饼状图
 */
public class CircleCompletedView extends View implements
		ValueAnimator.AnimatorUpdateListener {

	private float radius;
	private float strokeWidth;
	private float valueTextSize;
	private float unitTextSize;
	private int circleColor;
	private int ringColor;
	private float arcRadius;

	private Paint circlePaint;
	private Paint progressArcPaint;
	private Paint valuePaint;
	private Paint unitPaint;

	private int centerX;
	private int centerY;
	private RectF arcBounds;
	/**
	 * Progress value that fills the whole circle in onDraw; progress 100 covers all 360 degrees.
	 */
	private int fullScale = 100;
	private int progress;
	/**
	 * Animation target set by setMaxProgress; a value of 0 or less skips the animation and leaves
	 * progress as it was.
	 */
	private int maxProgress;
	private Context context;
	private int value;
	private float valueTextWidth;
	private float valueTextHeight;
	private float unitTextWidth;
	private int unitTextHeight;

	public CircleCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);

		readAttributes(context, attrs);
		initPaints();
	}

	public CircleCompletedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		readAttributes(context, attrs);
		initPaints();
	}

	/**
	 * Each call creates and starts a new animator, and its frames arrive in onAnimationUpdate.
	 */
	private void startAnimation() {
		if (maxProgress > 0) {
			ValueAnimator animator = ValueAnimator.ofInt(0, maxProgress);
			animator.addUpdateListener(this);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());
			animator.setDuration(1000);
			animator.start();
		}
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typeArr = context.obtainStyledAttributes(attrs,
				R.styleable.CircleCompletedView, 0, 0);

		// Dimensions come back in pixels, and the fallbacks 80, 10 and 12 are used as pixels too;
		// both ring colours default to opaque white.
		radius = typeArr.getDimension(
				R.styleable.CircleCompletedView_tasksCompletedRadius, 80f);
		strokeWidth = typeArr.getDimension(
				R.styleable.CircleCompletedView_tasksCompletedstrokeWidth, 10f);
		circleColor = typeArr.getColor(
				R.styleable.CircleCompletedView_tasksCompletedCircleColor,
				0xffffffff);
		ringColor = typeArr.getColor(
				R.styleable.CircleCompletedView_tasksCompletedringColor,
				0xffffffff);
		valueTextSize = typeArr.getDimension(
				R.styleable.CircleCompletedView_tasksCompletedtextSize, 12f);
		unitTextSize = typeArr.getDimension(
				R.styleable.CircleCompletedView_tasksCompletedtipSize, 12f);
		// The progress arc uses the same radius as the outline circle, so it is drawn directly
		// over it.
		arcRadius = radius;

		this.context = context;

		typeArr.recycle();
	}

	private void initPaints() {
		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(circleColor);
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(strokeWidth);

		progressArcPaint = new Paint();
		progressArcPaint.setAntiAlias(true);
		progressArcPaint.setColor(ringColor);
		progressArcPaint.setStyle(Paint.Style.STROKE);
		progressArcPaint.setStrokeWidth(strokeWidth);

		valuePaint = new Paint();
		valuePaint.setAntiAlias(true);
		valuePaint.setStyle(Paint.Style.FILL);
		valuePaint.setARGB(255, 219, 219, 219);
		valuePaint.setTextSize(valueTextSize);

		unitPaint = new Paint();
		unitPaint.setAntiAlias(true);
		unitPaint.setStyle(Paint.Style.FILL);
		unitPaint.setARGB(255, 219, 219, 219);
		unitPaint.setTextSize(unitTextSize);

		// Line heights are measured from ascent to descent and rounded up to whole pixels.
		Paint.FontMetrics fm = valuePaint.getFontMetrics();
		valueTextHeight = (int) Math.ceil(fm.descent - fm.ascent);

		Paint.FontMetrics fmUnit = unitPaint.getFontMetrics();
		unitTextHeight = (int) Math.ceil(fmUnit.descent - fmUnit.ascent);

		arcBounds = new RectF();
	}

	private void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		setProgress((Integer) animation.getAnimatedValue());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;

		// 绘制外环
		canvas.drawCircle(centerX, centerY, radius, circlePaint);

		// Draws two arcs from 90 degrees (6 o'clock), one clockwise and one counter-clockwise,
		// each sweeping half the filled angle, so the fill spreads evenly up both sides. Example:
		// progress 50 gives 90 degrees each way and fills the lower half.
		if (progress > 0) {
			arcBounds.left = centerX - arcRadius;
			arcBounds.top = centerY - arcRadius;
			arcBounds.right = centerX - arcRadius + arcRadius * 2;
			arcBounds.bottom = centerY - arcRadius + arcRadius * 2;

			canvas.drawArc(arcBounds, 90, ((float) progress / fullScale) * 180,
					false, progressArcPaint);
			canvas.drawArc(arcBounds, 90, -((float) progress / fullScale) * 180,
					false, progressArcPaint);
		}

		String strValueText = "" + value ;
		String strUnitText = context
				.getString(R.string.hour_text);

		valueTextWidth = valuePaint.measureText(strValueText, 0,
				strValueText.length());
		unitTextWidth = unitPaint.measureText(strUnitText, 0,
				strUnitText.length());

		// The number's baseline sits on the vertical centre and the unit's baseline one unit line
		// height lower; each is centred horizontally by its measured width.
		canvas.drawText(strValueText, centerX - valueTextWidth / 2, centerY,
				valuePaint);

		canvas.drawText(strUnitText, centerX - unitTextWidth / 2, centerY
				+ unitTextHeight, unitPaint);
	}

	public void setMaxProgress(int progress) {
		this.maxProgress = progress;
		startAnimation();
	}

	/**
	 * Only updates the displayed number; it neither changes the arc nor restarts the animation.
	 */
	public void setText(int value) {
		this.value = value;
		postInvalidate();
	}
}
