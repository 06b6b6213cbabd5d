/*
 * Binds to the main looper in its constructor, so its messages run on the main thread whichever
 * thread created the handler. destroy clears everything queued along with the owner reference.
 */
package com.bririrex.app.sdk.handler;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its owner (a screen, a view) weakly, so queued messages do not
 * keep it alive. destroy() drops every queued message and runnable.
 */
public class WeakHandler<T> extends Handler {
    private final WeakReference<T> owner;

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<T>(owner);
    }

    public void destroy() {
        // A null token matches every queued callback and message.
        removeCallbacksAndMessages(null);
        owner.clear();
    }
}
