/*
 * Holds one int type, fixed at construction, that receivers switch on.
 */
package com.quarero.newRetail.event;

/** A sticky event for the home screen; type 1000 asks it to read the vehicles again. */
public class CommonEvent {
    private final int type;

    public CommonEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
