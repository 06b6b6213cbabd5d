/*
 * Immutable carrier of one SDK link state. newEvent is the only way to build one, and toString
 * gives the state in a short readable form.
 */
package com.quarero.newRetail.event;

import com.trustkernel.kppsdkv2.digitalkey.callback.BleEventInterface;

/**
 * A bluetooth link state of the digital key, posted on EventBus for the screens that show it.
 */
public class BleEvent {
    private final BleEventInterface.State state;

    private BleEvent(BleEventInterface.State state) {
        this.state = state;
    }

    /**
     * Makes a new object on each call; events are not cached.
     */
    public static BleEvent newEvent(BleEventInterface.State state) {
        return new BleEvent(state);
    }

    public BleEventInterface.State getState() {
        return state;
    }

    @Override
    public String toString() {
        return "BleEvent{state=" + state + "}";
    }
}
