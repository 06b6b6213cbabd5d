/*
 * Immutable message with one flag fixed at construction and read through isSuccess.
 */
package com.quarero.app.common.event;

/** Posted (sticky) when the login state changes; false asks the home screen to sign out. */
public class LoginEvent {
    private final boolean success;

    public LoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
