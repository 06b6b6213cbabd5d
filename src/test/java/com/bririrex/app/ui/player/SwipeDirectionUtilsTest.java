/*
 * Checks under Robolectric that SwipeDirectionUtils classes the move between two touch events as
 * horizontal or vertical by whether its angle from that axis is within the given number of
 * degrees, and that no move at all is neither.
 */
package com.bririrex.app.ui.player;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SwipeDirectionUtilsTest {

    /**
     * Builds a move event with zero times and meta state, so each case differs only in its x and
     * y.
     */
    private static MotionEvent at(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0);
    }

    @Test
    public void aSwipeIsHorizontalOrVerticalWithinTheAngleOfItsAxis() {
        MotionEvent start = at(100, 100);
        // dx 100, dy 50: 26.6 degrees off the x axis.
        assertTrue(SwipeDirectionUtils.isHorizontalSwipe(start, at(200, 150), 30));
        assertFalse(SwipeDirectionUtils.isHorizontalSwipe(start, at(200, 150), 20));
        assertFalse(SwipeDirectionUtils.isVerticalSwipe(start, at(200, 150), 30));
        // dx 50 and dy 100 give the same 26.6 degrees, this time off the y axis.
        assertTrue(SwipeDirectionUtils.isVerticalSwipe(start, at(150, 200), 30));
        // No move at all is neither.
        assertFalse(SwipeDirectionUtils.isHorizontalSwipe(start, at(100, 100), 30));
        assertFalse(SwipeDirectionUtils.isVerticalSwipe(start, at(100, 100), 30));
    }
}
