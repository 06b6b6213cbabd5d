/*
 * A CompoundButton that removes the default button drawable and background and paints itself. It
 * draws a rounded track coloured by the checked state, with a white circle at its left or right
 * end. Its default size of 48 by 28 dp can be changed by the parent's measure specs.
 */
package com.bririrex.app.ui.widget.switcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch drawn as a track with a thumb. A tap flips it before its click listener runs,
 * so the listener reads the new state from {@link #isChecked()}.
 */
public class Switch extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the spec is EXACTLY, or AT_MOST with a smaller
        // size; at density 3.0 the default is 144x84 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        paint.setColor(isChecked() ? 0xFF38ADFF : 0xFFC4C4C4);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The thumb's centre sits h/2 from one end and its radius is 2 px under h/2, leaving a
        // thin rim of track. With h 84 and w 144, checked puts the centre at 102 with radius 40.
        float cx = isChecked() ? w - h / 2 : h / 2;
        canvas.drawCircle(cx, h / 2, h / 2 - 2, paint);
    }
}
