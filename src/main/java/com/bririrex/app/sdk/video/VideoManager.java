/*
 * Holds one shared per-path failure counter: callers increase a path after a failed grab and
 * compare getCount against their limit.
 */
package com.bririrex.app.sdk.video;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's video manager (SdkContext.videoMgr): it counts, per file, the frame grabs the
 * MediaCodec decoder failed, so that VideoProcessor stops handing it a file that failed twice.
 */
public class VideoManager {
    public final ExtractCounter extractCounter = new ExtractCounter();

    public static class ExtractCounter {
        private final Map<String, Integer> counts = new HashMap<String, Integer>();

        public synchronized int getCount(String path) {
            Integer count = counts.get(path);
            return count == null ? 0 : count;
        }

        public synchronized void increase(String path) {
            // The lock is reentrant, so getCount runs under the lock already held. An unknown path
            // starts from 0, and entries are never removed.
            counts.put(path, getCount(path) + 1);
        }
    }
}
