/*
 * Routes messages by id to registered observers in priority order. register keeps all entries in
 * one list sorted by descending priority, and unregister removes them. notifyMessage delivers on
 * the main thread, posting through a lazily made main-looper Handler when called from any other
 * thread. All list access is synchronized on the manager, while the observers themselves run
 * outside the lock.
 */
package com.bririrex.app.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A manager's message bus: observers register for message ids (a higher priority hears a message
 * first); notifyMessage hands the message to each of them on the main thread, and stops at the
 * first that answers true.
 */
public class MsgManager {
    private static class Entry {
        final int msgId;
        final int priority;
        final MsgObserver observer;

        Entry(int msgId, int priority, MsgObserver observer) {
            this.msgId = msgId;
            this.priority = priority;
            this.observer = observer;
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    /**
     * Made on the first notify from a thread other than the main one, and reused after that.
     */
    private Handler mainHandler;

    public void register(int msgId, MsgObserver observer) {
        // Priority defaults to 0.
        register(msgId, 0, observer);
    }

    public synchronized void register(int msgId, int priority, MsgObserver observer) {
        // A null observer is ignored.
        if (observer == null)
            return;
        // The same observer is kept once per message id, compared by identity. Registering it
        // again, even with a different priority, changes nothing.
        for (Entry e : entries) {
            if (e.msgId == msgId && e.observer == observer)
                return;
        }
        int i = 0;
        // Inserts after every entry of equal or higher priority, so equal priorities keep
        // registration order. Example: with priorities 5, 0, 0, a new 3 goes to index 1 and a new
        // 0 goes to the end.
        while (i < entries.size() && entries.get(i).priority >= priority)
            i++;
        entries.add(i, new Entry(msgId, priority, observer));
    }

    public synchronized void unregister(MsgObserver observer) {
        // Walking backwards keeps the indexes valid while entries are removed; the observer is
        // dropped for every message id.
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).observer == observer)
                entries.remove(i);
        }
    }

    public synchronized void unregister(int msgId, MsgObserver observer) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).msgId == msgId && entries.get(i).observer == observer)
                entries.remove(i);
        }
    }

    public void notifyMessage(final int msgId, final Object obj) {
        // On the main thread, delivery happens at once, before notifyMessage returns; from other
        // threads it happens later, in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(msgId, obj);
            return;
        }
        synchronized (this) {
            if (mainHandler == null)
                mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(msgId, obj);
            }
        });
    }

    private void deliver(int msgId, Object obj) {
        // The matching observers are copied under the lock and called after it is released, so an
        // observer can register or unregister from inside msgArrival without breaking the loop.
        List<MsgObserver> targets = new ArrayList<>();
        synchronized (this) {
            for (Entry e : entries) {
                if (e.msgId == msgId)
                    targets.add(e.observer);
            }
        }
        for (MsgObserver o : targets) {
            // A true answer stops delivery, so lower-priority observers never see this message.
            if (o.msgArrival(msgId, obj))
                return;
        }
    }
}
