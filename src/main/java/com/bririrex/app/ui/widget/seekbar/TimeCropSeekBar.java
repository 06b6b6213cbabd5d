/*
 * A SeekBar with no added behaviour; the two-argument constructor lets layouts inflate it from
 * XML.
 */
package com.bririrex.app.ui.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The player's seek bar for the cut range of a clip (the player shows and hides it).
 */
public class TimeCropSeekBar extends SeekBar {

    public TimeCropSeekBar(Context context) {
        super(context);
    }

    public TimeCropSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
