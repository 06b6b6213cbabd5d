/*
 * Any Throwable from vrun is logged under the name and never leaves the thread, and onEnd then
 * runs whether the work succeeded or failed.
 */
package com.bririrex.app.sdk.utils;

/**
 * A named piece of work: vrun() does it, onEnd() follows it whatever happened. It runs on a
 * thread of its own (start()) or on VThreadPool.
 */
public abstract class VRunnable implements Runnable {
    protected final String name;

    public VRunnable(String name) {
        this.name = name;
    }

    public abstract void vrun();

    protected void onEnd() {
    }

    /**
     * Final, so subclasses can't bypass the catch and the onEnd guarantee.
     */
    @Override
    public final void run() {
        try {
            vrun();
        } catch (Throwable t) {
            VLog.e(name, t);
        } finally {
            onEnd();
        }
    }

    public void start() {
        // A new thread for each call, named after the work.
        new Thread(this, name).start();
    }
}
