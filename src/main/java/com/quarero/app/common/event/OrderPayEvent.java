/*
 * Immutable payment-result message; its single flag is set once and read through isSuccess.
 */
package com.quarero.app.common.event;

/** Posted (sticky) when an order's payment ends; success closes the pay screen on the home screen. */
public class OrderPayEvent {
    private final boolean success;

    public OrderPayEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
