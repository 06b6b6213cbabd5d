/*
 * Holds the camera a settings fragment works on. It gives the screen a back hook that a fragment
 * can claim, and an animation listener that hides the fragment area and pops the back stack once
 * the area's hide animation ends.
 */
package com.bririrex.app.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.bririrex.app.sdk.bz.device.model.CameraDevice;

/**
 * Base of the fragments a settings screen shows in its fragment area.
 */
public abstract class AbsFragment extends Fragment {
    /** The camera whose settings the fragment shows. */
    protected CameraDevice device;

    /**
     * Must be called before the fragment's view is built, since subclasses read the device in
     * onCreateView.
     */
    public void setDevice(CameraDevice device) {
        this.device = device;
    }

    /**
     * Called on back before the screen closes the fragment; true keeps it open (the fragment has
     * handled the back itself).
     */
    public boolean interceptBack() {
        // By default the fragment does not handle back, so the screen closes it.
        return false;
    }

    /**
     * Hides the fragment area and takes the fragment off the back stack when the area's closing
     * animation ends.
     */
    public static class HideAnimationListener implements Animation.AnimationListener {
        private final FragmentManager fm;
        private final ViewGroup area;

        public HideAnimationListener(FragmentManager fm, ViewGroup area) {
            this.fm = fm;
            this.area = area;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The area is hidden first, then the fragment is popped at once rather than queued, so
            // the back stack has changed by the time this returns.
            area.setVisibility(View.GONE);
            fm.popBackStackImmediate();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
