package com.bririrex.app.sdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VThreadPool {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    /** Runs the work on a pool thread that carries the work's name while it runs. */
    public static void start(final VRunnable runnable) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Thread t = Thread.currentThread();
                String old = t.getName();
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
