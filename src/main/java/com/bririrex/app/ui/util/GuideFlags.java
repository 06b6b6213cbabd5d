/*
 * A single static flag, not tied to any instance, that other code sets and reads.
 */
package com.bririrex.app.ui.util;

/** Whether a guide overlay is on the screen now. */
public class GuideFlags {
    public static boolean isGuideShowing = false;
}
