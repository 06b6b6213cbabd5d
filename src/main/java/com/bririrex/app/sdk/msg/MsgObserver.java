/*
 * Callback that a MsgManager calls on the main thread for each message id it was registered for.
 */
package com.bririrex.app.sdk.msg;

/** Receives the messages of a manager's message bus (see MsgManager). True when handled. */
public interface MsgObserver {
    boolean msgArrival(int msgID, Object obj);
}
