/*
 * Draws a text block at the bottom left and a track box at the top right, using whichever data was
 * set last. That data is either a list of fixes (setNormalData) or a sport-record feature
 * (setSrData). A live fix from updateRmcInfo overrides the list until the next updateIndex or
 * reset. When a fix has no time of its own, the frame index and frame rate give the time shown on
 * the clock line. setNormalData builds the track once in a unit square; each draw scales it into
 * the box and places the current fix as a dot using the same mapping.
 */
package com.bririrex.app.ui.handlerview.ddsport;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bririrex.app.sdk.GlobalConfig;
import com.bririrex.app.sdk.bz.gps.model.GpsRmcInfo;
import com.bririrex.app.sdk.jni.model.output.SR_S_FEATURE_INFO;
import com.bririrex.app.sdk.utils.LengthUtils;
import com.bririrex.app.ui.util.DensityUtil2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The sport/driving data drawn over a video: the time of the current frame, speed and altitude, and
 * the track with the current position. The player's overlay and the watermark that is rendered
 * into exported videos are both this view; SportHandlerMgr moves them to the frame being shown.
 */
public class SportHandlerView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path trackPath = new Path();
    /**
     * No time zone is set, so times held as UTC milliseconds are shown in the device's zone.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private List<GpsRmcInfo> normalData;
    private SR_S_FEATURE_INFO srData;
    /** The frame (at frameRate frames a second) being shown. */
    int index;
    /**
     * Starts at 1 and is never set below 1 in this class, so currentTime never divides by zero.
     */
    private int frameRate = 1;
    private long createTime;
    private long videoDuration;
    boolean endTagShown;
    boolean needShowTrack = true;
    private int sportType;
    private int rightLayout;
    private boolean fixation;
    private int fixedWidth;
    private int fixedHeight;
    /** A fix pushed live (while a clip is recorded), shown instead of the data's. */
    private GpsRmcInfo liveInfo;

    public SportHandlerView(Context context) {
        super(context);
        init(context);
    }

    public SportHandlerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtil2.dip2px(context, 12));
        textPaint.setShadowLayer(2, 1, 1, Color.BLACK);
        shadePaint.setColor(0x66000000);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(DensityUtil2.dip2px(context, 2));
        trackPaint.setColor(0xff0bd5fe);
        dotPaint.setColor(0xfff46859);
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setNeedShowTrack(boolean needShowTrack) {
        this.needShowTrack = needShowTrack;
        postInvalidate();
    }

    public void setSrData(SR_S_FEATURE_INFO feature, long startTime) {
        srData = feature;
        normalData = null;
        createTime = startTime;
        // Sport-record frames count at 10 a second; any earlier track stays in trackPath but is
        // not drawn, because drawing it needs normalData.
        frameRate = 10;
        resetProgress();
    }

    public void setNormalData(List<GpsRmcInfo> datas) {
        normalData = datas;
        srData = null;
        // The track is built once per data set, not on every draw.
        buildTrack();
        resetProgress();
    }

    /** Moves to a frame of the data. */
    public void updateIndex(int index) {
        this.index = index;
        // Dropping the live fix switches the display back to the data at this frame.
        liveInfo = null;
        postInvalidate();
    }

    public void updateNormalIndex(int index, int frameRate) {
        // A rate of 0 or less counts as 1.
        this.frameRate = frameRate <= 0 ? 1 : frameRate;
        updateIndex(index);
    }

    public void updateRmcInfo(GpsRmcInfo rmcInfo) {
        liveInfo = rmcInfo;
        postInvalidate();
    }

    /** Marks the last seconds of the video. */
    public void showEndTag() {
        endTagShown = true;
        postInvalidate();
    }

    public void resetProgress() {
        index = 0;
        endTagShown = false;
        postInvalidate();
    }

    public void resetView() {
        liveInfo = null;
        resetProgress();
    }

    public void clearData() {
        normalData = null;
        srData = null;
        trackPath.reset();
        resetView();
    }

    public void release() {
        clearData();
    }

    /** Room kept free at the right edge (e.g. a navigation bar), px. */
    public void setRightLayout(int rightLayout) {
        // Negative values count as 0.
        this.rightLayout = Math.max(0, rightLayout);
    }

    /** While fixed, the view keeps the size given by setViewWidthAndHight whatever its parent offers. */
    public void setFixationView(boolean fixation) {
        this.fixation = fixation;
        requestLayout();
    }

    public void setViewWidthAndHight(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both fixed sizes must be positive; otherwise the parent's measure specs apply as usual.
        if (fixation && fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** The fix shown now: the live one, or the data's at the current frame (the last past its end). */
    GpsRmcInfo currentInfo() {
        if (liveInfo != null) {
            return liveInfo;
        }
        List<GpsRmcInfo> data = normalData;
        if (data == null || data.isEmpty()) {
            return null;
        }
        // The index is clamped both ways: with 5 fixes, index 9 shows the fifth fix and -1 the
        // first.
        return data.get(Math.max(0, Math.min(index, data.size() - 1)));
    }

    /** The video time of the current frame, ms. */
    long currentTime() {
        // Cast to long before multiplying so large indexes do not overflow; createTime 0, index 25
        // and rate 10 give 2500.
        return createTime + (long) index * 1000 / frameRate;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (normalData == null && srData == null && liveInfo == null) {
            return;
        }
        float line = textPaint.getTextSize() * 1.4f;
        float pad = textPaint.getTextSize();
        GpsRmcInfo info = currentInfo();
        String[] lines = new String[3];
        // A fix's own time is used when it is positive; otherwise the time comes from the frame
        // position.
        lines[0] = timeFormat.format(new Date(info != null && info.time > 0 ? info.time : currentTime()));
        if (info != null) {
            boolean metric = GlobalConfig.isMetricUnit();
            lines[1] = String.format(Locale.US, "%.0f %s", LengthUtils.getKmOrMile(info.getSpeed()), metric ? "km/h" : "mph");
            if (info.altitude != GpsRmcInfo.NO_ALTITUDE) {
                lines[2] = String.format(Locale.US, "%.0f %s", LengthUtils.getMeterOrFoot(info.altitude), metric ? "m" : "ft");
            }
        } else if (srData != null) {
            // Without fixes, a sport record shows a frame counter: index 0 of 300 reads "1/300".
            lines[1] = (index + 1) + "/" + srData.length;
        }
        // The baseline of the third row sits pad above the bottom; empty rows still advance y, so
        // each item keeps its own row.
        float y = getHeight() - pad - line * 2;
        canvas.drawRect(0, y - line, pad * 12, getHeight(), shadePaint);
        for (String text : lines) {
            if (text != null) {
                canvas.drawText(text, pad, y, textPaint);
            }
            y += line;
        }
        // A single point draws no line, so the track needs at least two.
        if (needShowTrack && normalData != null && normalData.size() > 1) {
            drawTrack(canvas, info);
        }
        if (endTagShown) {
            String end = formatDuration(videoDuration);
            // Right-aligned near the top and kept left of the reserved right edge.
            canvas.drawText(end, getWidth() - rightLayout - pad - textPaint.measureText(end), pad + line, textPaint);
        }
    }

    private String formatDuration(long ms) {
        long s = ms / 1000;
        // Minutes do not roll over into hours: 3725000 ms reads "62:05".
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    // The track lies in a square box at the top right, north up.
    private float minLat, minLon, span;

    /**
     * Maps every fix into a unit square, with x from longitude and y from latitude flipped so
     * north is up. Using one span for both axes keeps the track's shape, and the span's floor of
     * 1e-6 avoids dividing by zero when all fixes are at one place.
     */
    private void buildTrack() {
        trackPath.reset();
        List<GpsRmcInfo> data = normalData;
        if (data == null || data.isEmpty()) {
            return;
        }
        minLat = Float.MAX_VALUE;
        minLon = Float.MAX_VALUE;
        float maxLat = -Float.MAX_VALUE, maxLon = -Float.MAX_VALUE;
        for (GpsRmcInfo p : data) {
            minLat = Math.min(minLat, (float) p.lat);
            maxLat = Math.max(maxLat, (float) p.lat);
            minLon = Math.min(minLon, (float) p.lon);
            maxLon = Math.max(maxLon, (float) p.lon);
        }
        span = Math.max(Math.max(maxLat - minLat, maxLon - minLon), 1e-6f);
        for (int i = 0; i < data.size(); i++) {
            float x = (float) (data.get(i).lon - minLon) / span;
            float y = 1 - (float) (data.get(i).lat - minLat) / span;
            if (i == 0) {
                trackPath.moveTo(x, y);
            } else {
                trackPath.lineTo(x, y);
            }
        }
    }

    private void drawTrack(Canvas canvas, GpsRmcInfo info) {
        // The box side is a third of the view's smaller side.
        float size = Math.min(getWidth(), getHeight()) / 3f;
        float left = getWidth() - rightLayout - size - textPaint.getTextSize();
        float top = textPaint.getTextSize() * 3;
        canvas.drawRect(left, top, left + size, top + size, shadePaint);
        int save = canvas.save();
        canvas.translate(left, top);
        canvas.scale(size, size);
        // The path is in unit coordinates and the canvas is scaled by size, so a width of 2/size
        // draws 2 px: with size 300 the width is 2/300.
        trackPaint.setStrokeWidth(2f / size);
        canvas.drawPath(trackPath, trackPaint);
        // Restored before drawing the dot so its radius is not scaled; the dot uses buildTrack's
        // mapping with the minLat, minLon and span of the current data.
        canvas.restoreToCount(save);
        if (info != null) {
            float x = left + (float) (info.lon - minLon) / span * size;
            float y = top + (1 - (float) (info.lat - minLat) / span) * size;
            canvas.drawCircle(x, y, textPaint.getTextSize() / 3, dotPaint);
        }
    }
}
