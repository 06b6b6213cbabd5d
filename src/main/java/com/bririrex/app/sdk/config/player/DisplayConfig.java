package com.bririrex.app.sdk.config.player;

/** The players' display settings. */
public class DisplayConfig {
    /** The scale mode a player starts with: 2, the picture fills the width. */
    public static int defaultMode = 2;
}
