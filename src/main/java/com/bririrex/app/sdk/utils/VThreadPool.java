/*
 * One shared, unbounded pool of daemon threads for VRunnable work. Idle threads are reused instead
 * of a new one being made for each task.
 */
package com.bririrex.app.sdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class VThreadPool {
    /** Worker threads do not keep the process alive. */
    private static final ThreadFactory DAEMON = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "vthread");
            t.setDaemon(true);
            return t;
        }
    };
    /**
     * A cached pool makes a new thread whenever none is idle, so many tasks at once mean as many
     * threads.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(DAEMON);

    /** Runs the work on a pool thread that carries the work's name while it runs. */
    public static void start(final VRunnable runnable) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Thread t = Thread.currentThread();
                String old = t.getName();
                // The old name is restored in finally, so a reused thread doesn't carry a finished
                // task's name into the next one.
                t.setName(runnable.name);
                try {
                    runnable.run();
                } finally {
                    t.setName(old);
                }
            }
        });
    }
}
