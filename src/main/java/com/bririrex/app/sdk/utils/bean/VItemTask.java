/*
 * Runs per-item background work on one serial executor per group name and posts results back
 * through a Handler on the main looper. Each instance numbers its starts, and a run compares its
 * number with the latest twice: before the work and again before posting. A superseded run is
 * therefore skipped if it is still queued, and its result is dropped if it is already running.
 * Tasks created with the same group string share one thread.
 */
package com.bririrex.app.sdk.utils.bean;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A task of a list item (e.g. a row's thumbnail): start(param) runs doBackground(param) on the
 * group's worker thread, one task of the group after another, and doPost(result) on the main
 * thread. A restart (a recycled row) supersedes the earlier run: only the latest posts its result.
 */
public abstract class VItemTask<P, R> {
    /**
     * Counter behind obtainGroupName, so each call yields a fresh name.
     */
    private static final AtomicInteger groups = new AtomicInteger();
    /**
     * Guarded by its own lock in executor(). An executor is made for a group on first use and kept
     * from then on.
     */
    private static final Map<String, ExecutorService> executors = new HashMap<String, ExecutorService>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String group;
    private final AtomicInteger generation = new AtomicInteger();

    public static String obtainGroupName() {
        return "vitem_group_" + groups.incrementAndGet();
    }

    public VItemTask(String group) {
        this.group = group;
    }

    protected abstract R doBackground(P param);

    protected void doPost(R result) {
    }

    public void start(final P param) {
        // For example, after start(a) then start(b), a's run holds 1 and b's holds 2; if a is
        // still queued when it comes up, it returns at once.
        final int run = generation.incrementAndGet();
        executor(group).execute(new Runnable() {
            @Override
            public void run() {
                if (run != generation.get()) {
                    return;
                }
                final R result = doBackground(param);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the main thread because a restart can arrive while
                        // doBackground is running; the stale result is then discarded.
                        if (run == generation.get()) {
                            doPost(result);
                        }
                    }
                });
            }
        });
    }

    private static ExecutorService executor(String group) {
        synchronized (executors) {
            ExecutorService e = executors.get(group);
            if (e == null) {
                e = Executors.newSingleThreadExecutor(new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        // Daemon, so idle group threads don't hold up process exit.
                        Thread t = new Thread(r, "vitem");
                        t.setDaemon(true);
                        return t;
                    }
                });
                executors.put(group, e);
            }
            return e;
        }
    }
}
