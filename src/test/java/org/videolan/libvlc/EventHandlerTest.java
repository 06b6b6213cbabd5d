/*
 * Checks that the EventHandler singleton sends each callback to every registered handler as a
 * message, with the event as what and the bundle as obj. A handler added twice still gets each
 * event once, and removed handlers get nothing later.
 */
package org.videolan.libvlc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quarero.jac.superapp.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class EventHandlerTest {

    @Test
    public void eachAddedHandlerGetsTheEventAsWhatAndTheBundleAsObj() {
        List<Message> first = new ArrayList<>();
        List<Message> second = new ArrayList<>();
        Handler a = collect(first);
        Handler b = collect(second);
        EventHandler events = EventHandler.getInstance();
        events.addHandler(a);
        // Added twice, yet first ends with two messages, one for each callback it was registered
        // for.
        events.addHandler(a);
        events.addHandler(b);
        Bundle error = new Bundle();
        events.callback(266, error);
        events.removeHandler(b);
        events.callback(0, null);
        events.removeHandler(a);
        events.callback(265, null);
        // The messages arrive on the main looper, so they are delivered only when it is idled
        // here.
        TestHost.idle(10);

        assertEquals(2, first.size());
        assertEquals(266, first.get(0).what);
        assertSame(error, first.get(0).obj);
        assertEquals(0, first.get(1).what);
        assertNull(first.get(1).obj);
        assertEquals(1, second.size());
        assertEquals(266, second.get(0).what);
    }

    private static Handler collect(List<Message> into) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied because the looper recycles the message once handleMessage returns.
                into.add(Message.obtain(msg));
            }
        };
    }
}
