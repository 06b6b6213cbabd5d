/*
 * A SeekBar fixed to the range 0 to 100 that reports the volume only when a drag ends. A whole
 * drag therefore sends one value rather than one value per step.
 */
package com.bririrex.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The camera's speaker volume, 0 to 100. The listener hears the volume the user lets go at.
 */
public class VoiceSeekBar extends SeekBar {

    public interface OnVoiceChangeListener {
        void onVoiceChange(int progress);
    }

    public VoiceSeekBar(Context context) {
        this(context, null);
    }

    public VoiceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }

    public void setVoice(int voice) {
        setProgress(voice);
    }

    public int getVoice() {
        return getProgress();
    }

    public void setOnVoiceChangeListener(final OnVoiceChangeListener listener) {
        // This replaces any OnSeekBarChangeListener set earlier. onProgressChanged does nothing,
        // so setVoice and other changes made in code never reach the listener; only a finished
        // touch does.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onVoiceChange(getProgress());
            }
        });
    }
}
