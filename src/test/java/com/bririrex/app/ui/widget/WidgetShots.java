/*
 * Renders a view offscreen for the widget tests and reads its colours back. shot measures the view
 * with exact specs, lays it out at the origin, fills the ground colour, draws the view over it,
 * writes a PNG and returns the bitmap. The tests then sample that bitmap with at and compare
 * colours with near.
 */
package com.bririrex.app.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test helper of the dash-cam widgets: lays a view out at a size, draws it on a dark ground into a
 * bitmap, and saves that as target/widgets/&lt;name&gt;.png.
 */
public class WidgetShots {
    /**
     * The ground is drawn before the view, so a pixel the view leaves unpainted equals this exact
     * value.
     */
    public static final int GROUND = Color.rgb(0x20, 0x20, 0x20);

    public static Bitmap shot(View view, int width, int height, String name) throws IOException {
        // EXACTLY specs force the given size whatever the view would ask for, so the pixel
        // coordinates in the tests stay fixed.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(GROUND);
        view.draw(canvas);
        File file = new File("target/widgets/" + name + ".png");
        // Creates target/widgets on first use; if the directory is missing, the stream below
        // throws IOException.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    /** The pixel at an angle (degrees clockwise from 3 o'clock, as Canvas.drawArc counts) on a circle. */
    public static int at(Bitmap bitmap, float cx, float cy, float radius, double degrees) {
        double a = Math.toRadians(degrees);
        // Rounds to the nearest pixel, with y growing downward: centre (100, 100), radius 82 and
        // 90 degrees give (100, 182).
        return bitmap.getPixel(Math.round((float) (cx + radius * Math.cos(a))), Math.round((float) (cy + radius * Math.sin(a))));
    }

    /** Whether two colours are within a few steps of each other in every channel. */
    public static boolean near(int a, int b) {
        // Each of red, green and blue must differ by less than 24; alpha is not compared.
        return Math.abs(Color.red(a) - Color.red(b)) < 24 && Math.abs(Color.green(a) - Color.green(b)) < 24
                && Math.abs(Color.blue(a) - Color.blue(b)) < 24;
    }
}
