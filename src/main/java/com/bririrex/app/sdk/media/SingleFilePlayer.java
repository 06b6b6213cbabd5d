/*
 * One-callback contract through which a player learns that its current file has stopped.
 */
package com.bririrex.app.sdk.media;

/**
 * A player that plays the recorded files one at a time: the end of a file (or an error in it)
 * is handed to the player, which goes on to the next file or back to live, instead of ending
 * the player screen.
 */
public interface SingleFilePlayer {
    void onPlayEnd();
}
