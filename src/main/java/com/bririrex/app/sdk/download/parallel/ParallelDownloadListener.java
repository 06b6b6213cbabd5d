package com.bririrex.app.sdk.download.parallel;

/** What a ParallelDownloadThread reports while it reads its segment. */
public interface ParallelDownloadListener {
    /** The bytes of the thread's segment done so far. */
    void onThreadProgress(int threadIndex, long downloadedBytes);

    /** The size of the read just written. */
    void onBytesRead(int length);
}
