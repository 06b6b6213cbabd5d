/*
 * Draws a circular storage-health gauge with these parts: a thin outer arc, a grey 300-degree
 * track ring, a gradient progress arc over that track, two round end dots, a centred health label
 * and a smaller status caption under it. init converts the dp sizes to pixels and loads colours
 * and label strings from resources once. onDraw then recomputes the view size and the dot offset
 * on every frame and calls drawTracks before drawProgress, so the progress arc paints over the
 * grey track. setProgress caps the value and schedules a redraw, while setSdcardBad only changes
 * state that the next draw reads.
 */
package com.bririrex.app.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.cam.jac_app.R;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.ui.util.DensityUtil2;

public class ArcProgressView extends View {

    private Paint paint;

    private Context context;

    private int viewWidth;

    private int viewHeight;

    private String logTag = "ArcProgressView";

    /**
     * The default colours and sizes below are replaced in init; the size fields start as dp values
     * and hold pixels afterwards.
     */
    private int outerTrackColor = Color.parseColor("#dfe3e7");

    private int innerTrackColor = Color.parseColor("#dfe3e7");

    private int accentColor = Color.parseColor("#23dcb5");


    private int outerStrokeWidth = 1;

    private int ringWidth = 12;

    private int ringMargin = 6;

    private int percentTextSize = 40;

    private int statusTextSize = 13;

    private int statusTextOffset = 30;

    private int statusTextColor = Color.parseColor("#98969e");

    private int maxProgress = 100;

    private int progress = 0;

    private Resources resources;

    /**
     * Distance from the view centre to the middle of the track ring; onDraw recomputes it and the
     * two end dots are placed with it.
     */
    private int indicatorOffset = 0;

    /**
     * Static palette shared by every instance. Indices 0 and 1 form the gradient and dot colours
     * used when the card is bad, and indices 2 and 3 the normal ones; init overwrites these
     * entries with resource colours.
     */
    private static final int[] arcColors = {Color.parseColor("#f5a649"), Color
            .parseColor("#F46859"), Color.parseColor("#2cd3b5"),Color.parseColor("#56e5a0")};


    /**
     * Indexed as 0 excellent, 1 fine, 2 normal and 3 bad, matching the resource strings init loads
     * into them.
     */
    private static final String[] healthLabels = {"优", "良好", "一般", "差"};

    private boolean sdcardBad = false;

    public ArcProgressView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ArcProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * Must run before any draw because it converts the dp fields in place; running it twice on the
     * same instance would scale them twice.
     */
    private void init() {
        resources = context.getResources();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        healthLabels[0] = resources.getString(R.string.tfcard_storage_helthy_state_excellent);
        healthLabels[1] = resources.getString(R.string.tfcard_storage_helthy_state_fine);
        healthLabels[2] = resources.getString(R.string.tfcard_storage_helthy_state_normal);
        healthLabels[3] = resources.getString(R.string.tfcard_storage_helthy_state_bad);

        arcColors[0] = resources.getColor(R.color.sdcard_arcProgressview_orange_one);
        arcColors[1] = resources.getColor(R.color.sdcard_arcProgressview_orange_two);
        arcColors[2] = resources.getColor(R.color.sdcard_arcProgressview_blue_one);
        arcColors[3] = resources.getColor(R.color.sdcard_arcProgressview_blue_two);
        outerTrackColor = resources.getColor(R.color.sdcard_arcProgressview_gray_back);
        innerTrackColor = resources.getColor(R.color.sdcard_arcProgressview_gray_back);
        statusTextColor = resources.getColor(R.color.sdcard_arcProgressview_healthstate_color);
        outerStrokeWidth = DensityUtil2.dip2px(context, outerStrokeWidth);
        ringWidth = DensityUtil2.dip2px(context, ringWidth);
        ringMargin = DensityUtil2.dip2px(context, ringMargin);
        percentTextSize = DensityUtil2.dip2px(context, percentTextSize);
        statusTextSize = DensityUtil2.dip2px(context, statusTextSize);
        statusTextOffset = DensityUtil2.dip2px(context, statusTextOffset);
    }

    private void drawTracks(Canvas canvas) {
        paint.reset();
        paint.setColor(outerTrackColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outerStrokeWidth);
        paint.setAntiAlias(true);

        // Inset by the stroke width so the thin stroke stays inside the view. Canvas angles run
        // clockwise from 3 o'clock, so a 280-degree sweep from 130 degrees leaves an 80-degree
        // opening at the bottom.
        RectF outerOval = new RectF(outerStrokeWidth, outerStrokeWidth, viewWidth - outerStrokeWidth,
                viewHeight - outerStrokeWidth);
        canvas.drawArc(outerOval, 130, 280, false, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(innerTrackColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        // Both axes use viewWidth, so the ring is a circle sized by the width. drawProgress reuses
        // the same rectangle for the progress arc, so the arc lies exactly on this track.
        RectF ringOval = new RectF(ringWidth + ringMargin, ringWidth + ringMargin,
                viewWidth - ringWidth - ringMargin, viewWidth - ringWidth - ringMargin);
        // Runs from 120 to 420 degrees: it starts at lower left and ends at lower right, with a
        // 60-degree gap centred at the bottom.
        canvas.drawArc(ringOval, 120, 300, false, paint);
    }

    private void drawLeftDot(Canvas canvas, int color) {
        // Places the dot at the arc's 120-degree start point on a circle of radius
        // indicatorOffset. cos 120 gives -offset/2 horizontally and sin 120 (equal to cos 30)
        // gives +0.866 times offset downward; the result is then lifted by half the ring width.
        int cCenterX = viewWidth / 2 - indicatorOffset / 2;
        int cCenterY =
                (int) (viewHeight / 2 + indicatorOffset * Math.cos(Math.toRadians(30)))
                        - ringWidth / 2;

        int cRadius = ringWidth / 2;
        paint.reset();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cCenterX, cCenterY, cRadius, paint);
    }

    /**
     * Picks the label from progress bands, and the bad-card state overrides both label and colour.
     * Example: progress 70 falls in 60–79 and gives healthLabels[1] in arcColors[3]; with
     * sdcardBad set it becomes healthLabels[3] in arcColors[1].
     */
    private void drawProgress(Canvas canvas){
        VLog.d(logTag, "drawProgressState: progress:" + progress);
        String txtPercent = healthLabels[0];
        int progressColor = 0;;
        if (progress < 60) {
            txtPercent = healthLabels[2];
            progressColor = arcColors[3];
        } else if (60 <= progress && progress < 80) {
            txtPercent = healthLabels[1];
            progressColor = arcColors[3];
        } else if (progress >= 80) {
            txtPercent = healthLabels[0];
            progressColor = arcColors[3];
        }

        //坏卡的时候
        if(sdcardBad){
            txtPercent = healthLabels[3];
            progressColor = arcColors[1];
        }

        // 绘制健康等级文字
        paint.reset();
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(percentTextSize);

        Rect bound = new Rect();
        paint.getTextBounds(txtPercent, 0, txtPercent.length(), bound);
        int txtProgressHeight = bound.bottom - bound.top;
        int txtProgressWidth = bound.right - bound.left;

        // Computes the baseline that centres the glyphs on viewHeight / 2. offY is fm.bottom minus
        // half the spare font height (font height minus glyph height), and the baseline is the
        // centre plus half the glyph height minus offY.
        Paint.FontMetrics fm = paint.getFontMetrics();
        float fontHeight = fm.bottom - fm.top;
        float fontTotalHeight = fontHeight - txtProgressHeight;
        float offY = fm.bottom - fontTotalHeight / 2;

        float progressLeft = viewWidth / 2 - txtProgressWidth / 2;
        float progressTop = viewHeight / 2 + txtProgressHeight / 2 - offY;
        canvas.drawText(txtPercent, progressLeft, progressTop, paint);

        // The left dot marks the arc start in the first gradient colour. The right dot keeps the
        // track colour until progress reaches 95, so it only stands out once the arc nearly
        // reaches its end.
        drawLeftDot(canvas, sdcardBad ? arcColors[0] : arcColors[2]);
        drawRightDot(canvas, progress<95 ? innerTrackColor : sdcardBad ? arcColors[1] : arcColors[3]);

        // 绘制健康状态
        String txtStatus = resources.getString(R.string.tfcard_storage_helthy_state);
        paint.reset();
        paint.setColor(statusTextColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(statusTextSize);
        paint.setAntiAlias(true);

        Rect statusBound = new Rect();
        paint.getTextBounds(txtStatus, 0, txtStatus.length(), statusBound);
        int txtStatusHeight = statusBound.bottom - statusBound.top;
        int txtStatusWidth = statusBound.right - statusBound.left;

        Paint.FontMetrics statusFm = paint.getFontMetrics();
        float statusFontHeight = statusFm.bottom - statusFm.top;
        float statusFontTotalHeight = statusFontHeight - txtStatusHeight;
        float statusOffY = statusFm.bottom - statusFontTotalHeight / 2;

        float statusLeft = viewWidth / 2 - txtStatusWidth / 2;
        // Uses the same centring as the label, shifted down by statusTextOffset so the caption
        // sits below it.
        float statusTop =
                viewHeight / 2 + statusTextOffset + txtStatusHeight
                        / 2 - statusOffY;
        canvas.drawText(txtStatus, statusLeft, statusTop, paint);

        // 绘制渐变进度圆弧
        paint.reset();
        // Fraction of the 300-degree track to fill. Example: progress 50 of 100 gives 0.5, a sweep
        // of 150 degrees from 120 to 270.
        float section = (float) progress / maxProgress;
        int[] colors = new int[2];
        if(sdcardBad) {
            System.arraycopy(arcColors, 0, colors, 0, 2);
        } else {
            System.arraycopy(arcColors, 2, colors, 0, 2);
        }
        // The gradient runs from near the top-left corner to a point whose x grows with section,
        // so the colour change stretches with the filled length; MIRROR repeats it, reflected,
        // beyond that end.
        Shader mShader = new LinearGradient(3, 3, section * (viewWidth - 3), viewHeight - 3,
                colors, null, Shader.TileMode.MIRROR);
        paint.setShader(mShader);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        VLog.d(logTag, "section:" + section);
        canvas.drawArc(new RectF(ringWidth + ringMargin, ringWidth + ringMargin, viewWidth
                - ringWidth - ringMargin, viewWidth - ringWidth - ringMargin), 120, (int) (300
                * section), false, paint);
    }

    private void drawRightDot(Canvas canvas, int color) {
        int cCenterX = viewWidth / 2 + indicatorOffset / 2;
        int cCenterY =
                (int) (viewHeight / 2 + indicatorOffset * Math.cos(Math.toRadians(30)))
                        - ringWidth / 2;
        int cRadius = ringWidth / 2;
        paint.reset();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cCenterX, cCenterY, cRadius, paint);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewWidth = this.getWidth();
        viewHeight = this.getHeight();

        // Ring midline radius: half the width, less the outer stroke, the margin and half the ring
        // thickness.
        indicatorOffset = viewWidth / 2 - outerStrokeWidth - ringMargin - ringWidth / 2;

        //绘制padding外圈
        drawTracks(canvas);

        //绘制文字信息
        drawProgress(canvas);

    }

    /**
     * Values above maxProgress are capped at it, and smaller values, negatives included, pass
     * through unchanged. postInvalidate lets this be called from a non-UI thread.
     */
    public void setProgress(int progress) {
        VLog.d(logTag, "progress:" + progress);
        this.progress = progress > maxProgress ? maxProgress : progress;
        postInvalidate();
    }

    /**
     * Takes effect only on the next draw and requests no redraw itself, so set it before
     * setProgress or invalidate afterwards.
     */
    public void setSdcardBad(boolean pSdcardBad){
        sdcardBad = pSdcardBad;
    }
}
