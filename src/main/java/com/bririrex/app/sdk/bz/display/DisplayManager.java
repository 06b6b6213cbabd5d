/*
 * Reads and writes the static DisplayConfig.defaultMode, so every DisplayManager instance shares
 * one mode.
 */
package com.bririrex.app.sdk.bz.display;

import com.bririrex.app.sdk.config.player.DisplayConfig;

/** The player's display (scale) mode: the one the player controllers open their media with. */
public class DisplayManager {

    public int getMode() {
        return DisplayConfig.defaultMode;
    }

    public void setMode(int mode) {
        DisplayConfig.defaultMode = mode;
    }
}
