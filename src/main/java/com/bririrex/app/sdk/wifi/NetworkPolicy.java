/*
 * One volatile switch, on by default, read across threads through isAllowed.
 */
package com.bririrex.app.sdk.wifi;

/** Whether the SDK may switch the phone back to its own network by itself. */
public class NetworkPolicy {
    public volatile boolean allowed = true;

    public boolean isAllowed() {
        return allowed;
    }
}
