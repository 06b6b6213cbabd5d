/*
 * Relays player events to every registered Handler; each handler receives its own Message on its
 * own Looper's thread.
 */
package org.videolan.libvlc;

import android.os.Bundle;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The players' event relay (one instance): {@link #callback} sends every added Handler a Message
 * whose what is the event and whose obj is the Bundle (null allowed), e.g. 0 first frame, 266 error.
 */
public class EventHandler {
    private static final EventHandler INSTANCE = new EventHandler();
    /**
     * CopyOnWriteArrayList lets callback iterate while other threads add or remove handlers. It
     * walks a snapshot, so a handler removed during the loop may still get that event.
     */
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public static EventHandler getInstance() {
        return INSTANCE;
    }

    /** Adding a handler that is already there keeps it once. */
    public void addHandler(Handler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(Handler handler) {
        handlers.remove(handler);
    }

    public void callback(int event, Bundle b) {
        for (Handler handler : handlers) {
            // All handlers receive the same Bundle object.
            handler.sendMessage(handler.obtainMessage(event, b));
        }
    }
}
