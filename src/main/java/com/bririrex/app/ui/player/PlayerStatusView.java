/*
 * Rebuilds its whole text from a record flag and an optional warning whenever either changes. The
 * REC mark comes first, and the warning follows on a new line only when both are present. With
 * neither set, the text is empty.
 */
package com.bririrex.app.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The camera's record state and warnings over the video. */
public class PlayerStatusView extends TextView {
    private boolean recording;
    private String warn;

    public PlayerStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecordStatus(boolean recording) {
        this.recording = recording;
        refresh();
    }

    public void showWarn(boolean show, String text) {
        // Hiding drops the stored text, so a later show must pass the text again.
        warn = show ? text : null;
        refresh();
    }

    private void refresh() {
        StringBuilder sb = new StringBuilder();
        if (recording) {
            sb.append("● REC");
        }
        if (warn != null) {
            sb.append(sb.length() > 0 ? "\n" : "").append(warn);
        }
        setText(sb.toString());
    }
}
