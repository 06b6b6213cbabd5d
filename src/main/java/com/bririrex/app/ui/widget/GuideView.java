/*
 * Builds a one-time overlay on the activity's decor view that points at a single target view. show
 * inflates the caller's layout, moves its icon view over the target's window position and size,
 * and puts its text view just below. It then adds the overlay, and one click removes it and calls
 * the listener. The target has to be laid out before show. The margins apply only when the icon
 * and text views sit directly in a FrameLayout.
 */
package com.bririrex.app.ui.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A guide laid over the whole screen (a layout of its own): its icon stands over the target view,
 * its text beside it; a tap anywhere dismisses it.
 */
public class GuideView {

    public interface GuideViewListener {
        void onDismiss();
    }

    public static class Builder {
        private final Activity activity;
        private final int layoutRes;
        private View target;
        private int iconId;
        private int textId;
        private GuideViewListener listener;

        public Builder(Activity activity, int layoutRes) {
            this.activity = activity;
            this.layoutRes = layoutRes;
        }

        /** The guide's view iconId goes over target, its view textId beside it. */
        public Builder addTarget(View target, int iconId, int textId) {
            // Only one target is kept; calling addTarget again replaces the earlier one.
            this.target = target;
            this.iconId = iconId;
            this.textId = textId;
            return this;
        }

        public Builder setListener(GuideViewListener listener) {
            this.listener = listener;
            return this;
        }

        public void show() {
            final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // The decor is passed so the layout's own params are read, but false keeps it
            // unattached until addView at the end puts it on top of the window content.
            final View guide = LayoutInflater.from(activity).inflate(layoutRes, decor, false);
            guide.setBackgroundColor(0xAA000000);
            int[] at = new int[2];
            // Window coordinates share the decor view's origin, so the margins line the icon up
            // with the target. Example: a target at (40, 300) sized 100x60 gets a 100x60 icon at
            // margins 40/300 and text at 40/360.
            target.getLocationInWindow(at);
            View icon = guide.findViewById(iconId);
            // A target that has not been laid out yet has width and height 0, so the icon gets no
            // size.
            FrameLayout.LayoutParams iconLp = new FrameLayout.LayoutParams(target.getWidth(), target.getHeight());
            iconLp.leftMargin = at[0];
            iconLp.topMargin = at[1];
            icon.setLayoutParams(iconLp);
            View text = guide.findViewById(textId);
            FrameLayout.LayoutParams textLp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textLp.leftMargin = at[0];
            textLp.topMargin = at[1] + target.getHeight();
            text.setLayoutParams(textLp);
            // The clickable overlay root takes every tap, so nothing beneath it responds while the
            // guide is shown.
            guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    decor.removeView(guide);
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            });
            decor.addView(guide);
        }
    }
}
