/*
 * Holds what every player controller shares, plus the logic that shows and hides its controls. The
 * constructor stores the activity, player and root view and then calls bindViews. By Java's rules
 * a subclass's bindViews therefore runs before that subclass's own field initialisers and
 * constructor body. Showing and hiding set the visibility of the root's direct children and keep a
 * flag that toggleControls reads to pick the opposite state. Every other public method is an empty
 * default, so on a controller that doesn't override it the call does nothing.
 */
package com.bririrex.app.ui.player;

import android.view.View;
import android.view.ViewGroup;

import com.bririrex.app.sdk.callback.ResultCallback;
import com.bririrex.app.sdk.media.AbsMediaPlayer;
import com.bririrex.app.ui.activity.AbsActionbarActivity;

/**
 * Base of the player controllers: the activity, the player and the controller's root view, whose
 * controls show and hide together. The player screen calls the view hooks (initView, resetView,
 * setBtnSwitchDevCallback, ...) on whatever controller it holds; the live and playback controller
 * fills them in.
 */
public abstract class BasePlayerController {
    protected AbsActionbarActivity activity;
    protected AbsMediaPlayer player;
    /** The controller's root view; its children are the controls. */
    public View rootView;
    /**
     * Starts true, so the first toggleControls hides the controls; only showControls and
     * hideControls change it.
     */
    private boolean controllerVisible = true;

    public BasePlayerController(AbsActionbarActivity activity, AbsMediaPlayer player, View anchor) {
        this.activity = activity;
        this.player = player;
        this.rootView = anchor;
        // rootView is assigned before bindViews runs, so an implementation may read the field as
        // well as its parameter.
        bindViews(anchor);
    }

    /** Looks up the controls under the root view; called from the constructor. */
    protected abstract void bindViews(View rootView);

    public boolean isControllerVisible() {
        return controllerVisible;
    }

    /** Playback runs, so the controls may hide by themselves. */
    public boolean isPlaybackActive() {
        // False when there is no player, and in every player state except PLAYER_PLAYING.
        return player != null && player.getPlayerState() == AbsMediaPlayer.PlayerState.PLAYER_PLAYING;
    }

    public void showControls() {
        setControlsVisibility(View.VISIBLE);
        // The flag is set before the hook runs, so onControllerShown already sees
        // isControllerVisible() return true.
        controllerVisible = true;
        onControllerShown();
    }

    public void hideControls(boolean fromUser) {
        // INVISIBLE rather than GONE keeps each child's layout space, so hiding the controls
        // doesn't move the other views.
        setControlsVisibility(View.INVISIBLE);
        controllerVisible = false;
    }

    /** A tap on the player shows or hides the controls. */
    public void toggleControls() {
        if (controllerVisible) {
            hideControls(true);
        } else {
            showControls();
        }
    }

    /**
     * With a root that isn't a ViewGroup no view changes, but callers still flip the visible flag.
     */
    private void setControlsVisibility(int visibility) {
        // The root stays visible so that it keeps receiving the taps that show the controls again.
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            // Only direct children are set; their own children stop drawing with them because a
            // hidden parent hides its whole subtree.
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setVisibility(visibility);
            }
        }
    }

    public void onControllerShown() {
    }

    public void onPlayerVisibilityChanged(boolean visible) {
    }

    public void onRelease() {
    }

    /**
     * Asks whether the player may close. True closes it at once; otherwise the callback gets
     * true later when it may.
     */
    public boolean confirmExit(boolean fromUser, ResultCallback callback) {
        // The default lets the player close at once, so the callback is never used here.
        return true;
    }

    /** Sets the controls up for the device set on the controller. */
    public void initView() {
    }

    /** Brings the controls back to their first state. */
    public void resetView() {
    }

    /** The callback gets the result of a camera switch. */
    public void setBtnSwitchDevCallback(ResultCallback callback) {
    }

    public void setRecordEnable(boolean enable) {
    }

    /** The device's state changed. */
    public void updateStatus() {
    }

    public void hideSettingView() {
    }

    /** The played position (ms) and the buffered one. */
    public void updateProgress(long position, long buffered) {
    }
}
