/*
 * Formats speeds and mileages for display, and renders a view into a bitmap of a given size.
 */
package com.bririrex.app.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bririrex.app.sdk.GlobalConfig;
import com.bririrex.app.sdk.video.ProcessListener;

import java.util.Locale;

/** Driving figures as text. */
public class MapUtils {

    /** A speed given in thousandths (speed * 1000): whole units when integer, else one decimal. */
    public static String formatSpeed(int speedMilli, boolean integer) {
        if (integer) {
            // Integer division truncates: 45900 gives "45" here, while the decimal form gives
            // "45.9".
            return String.valueOf(speedMilli / 1000);
        }
        return String.format(Locale.US, "%.1f", speedMilli / 1000f);
    }

    /** A mileage in metres as kilometres (miles when imperial) with one decimal. */
    public static String formatMileage(long meters) {
        double km = meters / 1000.0;
        // For example, 12345 m gives "12.3", or "7.7" when imperial.
        return String.format(Locale.US, "%.1f", GlobalConfig.isImperialUnit() ? km * 0.621371 : km);
    }

    /**
     * The view as drawn on screen, scaled to a width x height bitmap (a video frame's size); null
     * after telling the listener onError when the sizes are empty or memory runs out.
     */
    public static Bitmap makeBitmapFromView(View view, int width, int height, ProcessListener errorListener) {
        // A view that hasn't been laid out, or a zero target size, can't be scaled, so the method
        // fails at once.
        if (view == null || width <= 0 || height <= 0 || view.getWidth() <= 0 || view.getHeight() <= 0) {
            if (errorListener != null) {
                errorListener.onError(null);
            }
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Separate x and y factors stretch the view to fill the target. A 540×960 view drawn
            // into 1080×1920 is scaled by 2 on both axes.
            canvas.scale(width / (float) view.getWidth(), height / (float) view.getHeight());
            view.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            VLog.e("MapUtils", e);
            if (errorListener != null) {
                errorListener.onError(null);
            }
            return null;
        }
    }
}
