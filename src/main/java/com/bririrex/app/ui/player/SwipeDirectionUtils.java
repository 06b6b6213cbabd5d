/*
 * Classifies a swipe between two touch events as horizontal or vertical by comparing its travel on
 * one axis with the travel on the other, scaled by the tangent of a given angle.
 */
package com.bririrex.app.ui.player;

import android.view.MotionEvent;

/**
 * 
 * 类说明：判断滑动方向
 */
public class SwipeDirectionUtils {

    /**
     * 判断是否为水平滑动
     */
    public static boolean isHorizontalSwipe(MotionEvent e1, MotionEvent e2, int degrees) {
        // Horizontal when the vertical travel is below tan(degrees) times the horizontal travel.
        // At 30° (tan ≈ 0.577), dx 100 and dy 50 count as horizontal.
        double tanDegrees = Math.tan(Math.toRadians(degrees));
        double diffY = Math.abs(e2.getY() - e1.getY());
        double diffX = Math.abs(e2.getX() - e1.getX());
        if (diffY < Math.abs(tanDegrees * diffX)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否为垂直滑动
     */
    public static boolean isVerticalSwipe(MotionEvent e1, MotionEvent e2, int degrees) {
        // Same test with the axes swapped: the horizontal travel must be below tan(degrees) times
        // the vertical travel.
        double tanDegrees = Math.tan(Math.toRadians(degrees));
        if (Math.abs(e2.getX() - e1.getX()) < Math.abs(Math.abs(e2.getY() - e1.getY())
                * (float) tanDegrees)) {
            return true;
        }
        return false;
    }
}
