/*
 * A seekbar over recorded playback time: setDataSource sorts time segments and lays them end to
 * end, giving each a progress range, and sets the bar's max to the last progress. onDraw paints
 * block boundaries, time labels and ten-minute ticks under the thumb, while timeAt, progressAt and
 * progressNear convert between progress and time using those ranges. A touch that starts outside
 * the enlarged thumb area is consumed on down without reaching SeekBar, while one on the thumb
 * stops the parent intercepting until it lifts. A two-finger spread widens the view by changing
 * its layout width, up to a limit derived from the total progress.
 */
package com.bririrex.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.cam.jac_app.R;
import com.bririrex.app.sdk.GlobalConfig;
import com.bririrex.app.sdk.bz.playback.model.TimeSegment;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.ui.util.ToastHelper;

import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 带时间刻度的SeekBar
 */
public class TimeSeekbar extends SeekBar {
	/**
	 * Replaced on the first resize by a value from total progress and base width, at least 1.
	 */
	private float maxScale = 3.0f;// 左右滑动最大缩放系数

	public interface TouchAllowListener {
		boolean isTouchAllowed();
	}

	/**
	 * When set and it answers false, every touch event is refused before any other handling.
	 */
	public TouchAllowListener touchListener;
	/**
	 * Selects seconds per progress step in getDatePrec: 2 an hour, 3 a minute, 4 ten seconds,
	 * anything else one second. setDataSource reads it to size segments.
	 */
	public int datePrecLevel = 5;// 日期精度级别
	/**
	 * Taken from the view width on the first resize and kept as the lower bound for every later
	 * width.
	 */
	private int baseWidth = 0;// 初始宽度

	private Drawable thumbDrawable;

	// 自定义缩放功能
	private int touchMode = -1;
	// is pinched gesture
	private boolean scaling = false;
	private boolean thumbTouched = false;
	/**
	 * Spread that the next zoom step is measured against.
	 */
	private float lastPointerDistance = 0;
	// 当前的缩放系数
	private float zoom = 1.0f;

	/**
	 * Pointers at (0,0) and (30,40) give 50.
	 */
	public static float pointerSpread(MotionEvent event) {
		if (event.getPointerCount() <= 1) {
			return 0;
		}
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Spreading from 100 to 150 pixels turns zoom 1.0 into 1.5; the new spread becomes the
	 * reference for the next call.
	 */
	private float updateZoom(float lastTouchSpace, float newDist) {
		zoom *= newDist / lastTouchSpace;
		lastPointerDistance = newDist;
		VLog.v("TimeSeekbar", "lastTouchSpace:" + lastTouchSpace + ",newDist:"
				+ newDist + ",scale:" + zoom);
		return zoom > maxScale ? maxScale : zoom;
	}

	// 自定义缩放功能end

	private List<TimeSegment> segments = new CopyOnWriteArrayList<>();// 日期数据源
	private int labelTop;// 文字标尺顶部间隔
	private float msPerPixel = 0;// 每像素多少毫秒
	private Paint dialPaint;// 刻度标尺画笔
	private Paint timePaint;// 时间画笔
	private HashMap<String, Long> durations = new HashMap<String, Long>();
	private HashMap<String, String> labels = new HashMap<String, String>();

	public TimeSeekbar(Context context) {
		super(context);
		initPaints();
	}

	public TimeSeekbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public TimeSeekbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	private void initPaints() {
		dialPaint = new Paint();
		timePaint = new Paint();
		int dialColor = getResources().getColor(R.color.widget_seekbar_dial);
		int textColor = getResources().getColor(R.color.widget_seekbar_text);
		dialPaint.setColor(dialColor);
		dialPaint.setStrokeWidth(2f);
		timePaint.setColor(textColor);
		timePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_size_8));
	}

	/**
	 * 按缩放系数调整控件宽度
	 */
	private void resize(float value) {
		ViewGroup.LayoutParams params = getLayoutParams();
		if(baseWidth == 0){
			baseWidth = getWidth();
			maxScale = segments.size()>0 ? ((float)segments.get(segments.size() -1).endProgress/baseWidth*10) : 0f;
			maxScale = maxScale < 1 ? 1 : maxScale;
		}
		int WIDTH = (int) (baseWidth * value);
		params.width = WIDTH < baseWidth ? baseWidth : WIDTH;
		int HEIGHT = params.height;
		VLog.v("TimeSeekbar", "mOrginalWidth:" + baseWidth + ",WIDTH:" + params.width + ",HEIGHT:" + HEIGHT);
		setLayoutParams(params);
		int locationX = (int) (getLeft() * value / zoom);
		if (locationX > params.width ) {
			locationX = params.width;
		}
		requestLayout();
	}

	/**
	 * Each block's width is its share of the total duration across the padded width; keys sort in
	 * time order because they are zero-padded date strings. Each block gets a boundary line, a
	 * label when it lasts over 20 minutes or is the only block, then ticks every 10 minutes.
	 */
	private void drawTimeline(Canvas canvas) {
		canvas.translate(getPaddingLeft(), 0);
		long totalSeconds = 0;
		for (Long duration : durations.values()) {
			totalSeconds += duration;
		}
		if (totalSeconds == 0)
			return;

		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight();

		labelTop = height / 4;
		// E.g. 3600 s over 720 px gives 5000 ms per pixel.
		msPerPixel = totalSeconds * 1000f / width;
		long date = 0;
		ArrayList<String> keys = new ArrayList<String>();
		keys.addAll(durations.keySet());
		Collections.sort(keys);
		for (String time : keys) {
			float x = date / msPerPixel;
			canvas.drawLine(x, 0, x, height, dialPaint);

			// Durations are stored in seconds and converted to milliseconds here.
			long d = durations.get(time) * 1000;
			date += d;
			if (d > 20 * 60 * 1000 || durations.size() == 1) {// > 20分钟
				// Top style shows the full key near the top; otherwise the HH:mm label at the
				// bottom, falling back to the key.
				if (GlobalConfig.isTopLabelStyle()) {
					canvas.drawText(time, x + 2, labelTop, timePaint);
				} else {
					String postfix = labels.get(time);
					if (postfix != null) {
						canvas.drawText(postfix, x + 2, height - 2, timePaint);
					} else {
						canvas.drawText(time, x + 2, height - 2, timePaint);
					}
				}
			}

			// Walks the block an hour at a time; a partial hour gets one tick per full 10 minutes,
			// so 25 minutes left gives 2 ticks, and d equal to 0 adds none.
			for (; d >= 0; d -= 1 * 60 * 60 * 1000) {// 1小时
				int count = (d < 1 * 60 * 60 * 1000) ? (int) (6 * d / (1 * 60 * 60 * 1000)) : 6;
				for (int i = 0; i < count; i++) {
					x += (1 * 60 * 60 * 1000) / 6f / msPerPixel;
					if (i < 5) {
						// The first five ticks of each hour start at half height; the sixth, a
						// full hour on, starts at labelTop and is taller.
						canvas.drawLine(x, 2 * labelTop, x, height - labelTop, dialPaint);
					} else {
						canvas.drawLine(x, labelTop, x, height - labelTop, dialPaint);
					}
				}
			}

		}

	}

	/**
	 * Needs setThumb to have stored a drawable; the thumb bounds are widened by isInsideRect.
	 */
	private boolean isThumbHit(MotionEvent event) {
		if (isInsideRect(thumbDrawable.getBounds(), (int) event.getX(), (int) event.getY())) {
			return true;
		}
		return false;
	}

	/**
	 * 进度转换为时间
	 */
	public long timeAt(int progress) {
		if (segments == null || segments.size() == 0) {
			return 0;
		}
		TimeSegment seg = null;
		for (TimeSegment segment : segments) {
			if (segment.startProgress <= progress && progress <= segment.endProgress) {
				seg = segment;
				break;
			}
		}
		if (seg != null) {
			return seg.startTime + (progress - seg.startProgress) * seg.duration / (seg.endProgress - seg.startProgress + 1);
		} else {
			seg = segments.get(segments.size() - 1);
			if (progress > seg.endProgress) {
				return seg.endTime;
			} else {
				return segments.get(0).startTime;
			}
		}
	}

	/**
	 * The rectangle is widened by three times its width on each side and 1.5 times its height
	 * above and below; a 20 by 40 thumb at left 100 accepts x from 40 to 179. One with no width or
	 * height never matches.
	 */
	public boolean isInsideRect(Rect rect, int x, int y) {
		int left = rect.right - rect.left;
		int top = rect.bottom - rect.top;
		double factorX = 3;
		double factorY = 1.5;
		left *= factorX;
		top *= factorY;
		if (rect.left < rect.right && rect.top < rect.bottom && x < rect.right + ((int) left) && x >= rect.left - ((int) left)
				&& y >= rect.top - ((int) top) && y < rect.bottom + ((int) top)) {
			return true;
		}
		return false;
	}

	/**
	 * 时间转换为进度，不在时间段内时返回-1
	 */
	public int progressAt(long time) {
		if (segments == null || segments.size() == 0) {
			return 0;
		}
		for (TimeSegment seg : segments) {
			// 时间在可见时间段内
			if (seg.startTime - 10 <= time && seg.endTime + 10 >= time) {
				int offset = (int) ((time - seg.startTime) * (seg.endProgress - seg.startProgress + 1) / (seg.duration));
				int progress = seg.startProgress + offset;
				if (progress >= 0 && progress <= getMax()) {
					return progress;
				}
			}
		}
		return -1;
	}

	/**
	 * 获取时间附近的进度
	 */
	public int progressNear(long time) {
		if (segments == null || segments.size() == 0) {
			return 0;
		}
		TimeSegment seg = null;
		for (TimeSegment segment : segments) {
			if (segment.startTime - 10 <= time && segment.endTime + 10 >= time) {
				seg = segment;
				break;
			}
		}
		// 时间在可见时间段内
		if (seg != null) {
			int progress = seg.startProgress + (int) ((time - seg.startTime) * (seg.endProgress - seg.startProgress + 1) / (seg.duration));
			return progress;
		} else {
			seg = segments.get(segments.size() - 1);
			TimeSegment firstSeg = segments.get(0);
			if (time >= seg.endTime) {
				return seg.endProgress;
			} else if (time <= firstSeg.startTime) {
				return firstSeg.startProgress;
			} else {
				for (TimeSegment segment : segments) {
					if (segment.startTime >= time && segment.endTime >= time) {
						return segment.startProgress;
					}
				}
				return seg.endProgress;
			}

		}

	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		drawTimeline(canvas);
		canvas.restore();
		if (thumbDrawable != null) {
			canvas.save();
			canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
			thumbDrawable.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * True between a down and the matching up, pointer events included; readable by other classes.
	 */
	public boolean touching = false;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchListener != null && !touchListener.isTouchAllowed()) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			VLog.v("TimeSeekbar", "ACTION_DOWN");
			touching = true;
			// The tip is shown but the touch still proceeds.
			if (!isEnabled() || segments.size() <= 0) {
				ToastHelper.show(R.string.camera_no_playback_files_tip);
			}
			if (isThumbHit(event)) {
				thumbTouched = true;
				// Keeps a scrolling parent from taking over a thumb drag; released on ACTION_UP.
				getParent().requestDisallowInterceptTouchEvent(true);
			}

			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			VLog.v("TimeSeekbar", "ACTION_POINTER_DOWN");
			touching = true;
			// A second finger starts pinch mode and cancels any thumb drag, so moves now zoom
			// instead of seeking.
			lastPointerDistance = pointerSpread(event);
			touchMode = 1;
			scaling = true;
			thumbTouched = false;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			VLog.v("TimeSeekbar", "ACTION_POINTER_UP");
			touching = false;
			if (touchMode == 1) {
				float newDist = pointerSpread(event);
				float scale = updateZoom(lastPointerDistance, newDist);
				resize(scale);
				touchMode = -1;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 1) {
				float newDist = pointerSpread(event);
				float scale = updateZoom(lastPointerDistance, newDist);
				resize(scale);
			}
			break;
		}
		// While pinching, or when the touch did not start on the thumb, down and pinch events are
		// consumed here and others pass to SeekBar; ACTION_UP ends pinch mode.
		if (scaling || !thumbTouched) {
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
				VLog.v("TimeSeekbar", "ACTION_UP");
				touchMode = -1;
				scaling = false;
			}

			if (scaling || (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
				return true;
			}
			return super.onTouchEvent(event);
		} else {
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
				thumbTouched = false;
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			return super.onTouchEvent(event);
		}
	}

	public void setAllowTouchListener(TouchAllowListener listener) {
		touchListener = listener;
	}

	/**
	 * Lays the segments (times in seconds) end to end on the bar, gaps left out: each takes one
	 * progress step per getDatePrec() seconds, and draws as a block labelled with its start.
	 */
	public synchronized void setDataSource(List<TimeSegment> segs) {
		segments.clear();
		durations.clear();
		labels.clear();
		// A copy is sorted, leaving the caller's list order alone; the segment objects are shared
		// and get their progress fields overwritten.
		List<TimeSegment> sorted = new ArrayList<TimeSegment>(segs == null ? new ArrayList<TimeSegment>() : segs);
		Collections.sort(sorted, new Comparator<TimeSegment>() {
			@Override
			public int compare(TimeSegment a, TimeSegment b) {
				return Long.compare(a.startTime, b.startTime);
			}
		});
		SimpleDateFormat keyFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		SimpleDateFormat labelFormat = new SimpleDateFormat("HH:mm", Locale.US);
		int progress = 0;
		for (TimeSegment seg : sorted) {
			seg.startProgress = progress;
			// At least one step per segment: 300 seconds at level 5 gives progress 0 to 299, and
			// the next segment starts at 300.
			seg.endProgress = progress + (int) Math.max(1, seg.duration / getDatePrec()) - 1;
			progress = seg.endProgress + 1;
			segments.add(seg);
			// Times are seconds, hence the factor 1000 for Date; two segments starting in the same
			// second share a key, so the later one replaces the earlier in durations and labels.
			String key = keyFormat.format(new Date(seg.startTime * 1000));
			durations.put(key, seg.duration);
			labels.put(key, labelFormat.format(new Date(seg.startTime * 1000)));
		}
		// The last progress index, 0 when empty.
		setMax(Math.max(0, progress - 1));
		postInvalidate();
	}

	/**
	 * Seconds per progress step.
	 */
	public long getDatePrec() {
		switch (datePrecLevel) {
		case 2:
			return 1 * 60 * 60L;
		case 3:
			return 1 * 60L;
		case 4:
			return 10L;
		case 5:
		default:
			return 1L;
		}
	}

	/**
	 * Time at the current thumb position, in the segments' time unit.
	 */
	public long getCurDate() {
		return timeAt(getProgress());
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
	}

	/**
	 * A time outside every segment gives -1, which SeekBar clamps to its minimum.
	 */
	public synchronized void setProgressByDate(long time) {
		setProgress(progressAt(time));
	}

	@Override
	public void setThumb(Drawable thumb) {
		super.setThumb(thumb);
		thumbDrawable = thumb;
	}

}
