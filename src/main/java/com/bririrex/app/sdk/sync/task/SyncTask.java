/*
 * Flags that a worker polls during one cycle; volatile fields let another thread cancel or end it.
 */
package com.bririrex.app.sdk.sync.task;

/** One background cycle: it can be cancelled, times out after ten minutes, and is ended once. */
public class SyncTask {
    /**
     * Ten minutes in milliseconds: 10 × 60 × 1000 = 600000.
     */
    private static final long TIMEOUT = 10 * 60 * 1000;
    private final long startTime = System.currentTimeMillis();
    private volatile boolean ended;
    private volatile boolean canceled;

    public SyncTask() {
        this(false, false);
    }

    public SyncTask(boolean ended, boolean canceled) {
        this.ended = ended;
        this.canceled = canceled;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isTimeout() {
        // Measured from construction: a task made at time t times out only once more than 600000
        // ms have passed since t.
        return System.currentTimeMillis() - startTime > TIMEOUT;
    }

    public boolean isEnd() {
        return ended;
    }

    public void end() {
        ended = true;
    }
}
