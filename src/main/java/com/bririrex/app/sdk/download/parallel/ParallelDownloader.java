/*
 * Downloads one URL into one file, using several threads that each fill a byte range of it.
 * download first asks for one byte to learn the length and whether ranges work, preallocates the
 * file, and starts the ParallelDownloadThreads. It then polls them every 100 ms from the caller's
 * thread, passing cancel and progress on to the DownloadCallback. The workers report read sizes
 * through onBytesRead into the shared counter done, which the polling loop and the final length
 * check read. Every failure goes through fail, so onError always comes before the
 * DownloadException is thrown.
 */
package com.bririrex.app.sdk.download.parallel;

import com.bririrex.app.sdk.transfer.callback.DownloadCallback;
import com.bririrex.app.sdk.transfer.exception.TransferException;
import com.bririrex.app.sdk.utils.FileUtils;
import com.bririrex.app.sdk.utils.IoUtils;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.VThreadUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Downloads one file in segments, a ParallelDownloadThread for each, into one file. The length
 * comes from a one-byte range request first; a server that answers it without a range (200) gets
 * one thread for the whole file. Calls the DownloadCallback as HttpDownloader does.
 */
public class ParallelDownloader implements ParallelDownloadListener {
    /** No length known (no Content-Length / Content-Range). */
    public static final int ERROR_NO_LENGTH = 4098;
    /** A segment failed, or the file came out short. */
    public static final int ERROR_SEGMENT = 4097;
    /** The request for the length failed. */
    public static final int ERROR_CONNECT = 4113;

    /**
     * Never below 1: the constructor turns 0 or a negative count into a single thread.
     */
    private final int threadCount;
    /**
     * Written by all worker threads at once, hence atomic. It is reset at the start of each
     * download, so one instance must not run two downloads at the same time.
     */
    private final AtomicLong done = new AtomicLong();

    public ParallelDownloader(int threadCount) {
        this.threadCount = threadCount < 1 ? 1 : threadCount;
    }

    @Override
    public void onThreadProgress(int threadIndex, long downloadedBytes) {
    }

    @Override
    public void onBytesRead(int length) {
        // Called from the worker threads, not from the caller's thread.
        done.addAndGet(length);
    }

    /**
     * Downloads url to dest. Returns when it is finished (onFinish) or cancelled (onCancel);
     * throws after onError when it fails.
     */
    public void download(String url, File dest, DownloadCallback callback) throws DownloadException {
        URL u;
        long total;
        boolean ranges;
        HttpURLConnection probe = null;
        try {
            u = new URL(url);
            probe = (HttpURLConnection) u.openConnection();
            probe.setConnectTimeout(60000);
            probe.setReadTimeout(60000);
            // A one-byte range request: a server that supports ranges answers 206 with a
            // Content-Range that carries the full length.
            probe.setRequestProperty("Range", "bytes=0-0");
            int status = probe.getResponseCode();
            ranges = status == HttpURLConnection.HTTP_PARTIAL;
            String contentRange = probe.getHeaderField("Content-Range");
            if (ranges && contentRange != null && contentRange.lastIndexOf('/') >= 0) {
                // Example: "bytes 0-0/1048576" gives 1048576. A non-numeric length throws and is
                // reported as ERROR_CONNECT.
                total = Long.parseLong(contentRange.substring(contentRange.lastIndexOf('/') + 1).trim());
            } else {
                // A 200 answer means ranges were ignored, so its Content-Length is the whole file.
                // Any other status, or a 206 without a usable Content-Range, leaves -1.
                total = status == HttpURLConnection.HTTP_OK ? probe.getContentLengthLong() : -1;
            }
        } catch (Exception e) {
            throw fail(callback, new DownloadException(ERROR_CONNECT, e));
        } finally {
            if (probe != null) {
                probe.disconnect();
            }
        }
        // Covers an unknown length and an empty file alike; both fail before anything is written.
        if (total <= 0) {
            throw fail(callback, new DownloadException(ERROR_NO_LENGTH));
        }

        // Capping by total keeps every segment at one byte or more.
        int threads = ranges ? (int) Math.min(threadCount, total) : 1;
        long segmentSize = (total + threads - 1) / threads;
        // Recounting drops threads that would get nothing. Example: total 9 with threadCount 4
        // gives segmentSize ceil(9/4)=3, then threads ceil(9/3)=3, not 4. Total 10 keeps 4
        // threads, with segments of 3, 3, 3 and 1 bytes.
        threads = (int) ((total + segmentSize - 1) / segmentSize);
        FileUtils.createIfNoExists(dest.getParent());
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(dest, "rw");
            // Sizing the file up front lets each worker write its own range at its offset. The
            // handle is closed at once, and the workers are given only dest.
            file.setLength(total);
        } catch (IOException e) {
            throw fail(callback, new DownloadException(ERROR_SEGMENT, e));
        } finally {
            IoUtils.closeSilently(file);
        }

        // Clears the count left from any earlier download on this instance.
        done.set(0);
        if (callback != null) {
            callback.onStart(total);
        }
        ParallelDownloadThread[] workers = new ParallelDownloadThread[threads];
        for (int i = 0; i < threads; i++) {
            workers[i] = new ParallelDownloadThread(this, u, dest, segmentSize, 0, i + 1, total);
            workers[i].start();
        }
        long reported = -1;
        boolean cancelled = false;
        // Polls until every worker has ended, whether finished, failed or cancelled; the caller's
        // thread stays blocked the whole time.
        while (alive(workers)) {
            VThreadUtil.sleep(100);
            // Cancel is passed on once. After that, progress is no longer reported, but the loop
            // still waits for the workers to stop.
            if (callback != null && !cancelled && callback.isCancelled()) {
                cancelled = true;
                for (ParallelDownloadThread w : workers) {
                    w.cancel();
                }
            }
            long now = done.get();
            // onProgress fires only when the count has changed since the last poll.
            if (callback != null && !cancelled && now != reported) {
                reported = now;
                callback.onProgress(now);
            }
        }
        // A cancelled download returns normally after onCancel, with no exception, and leaves the
        // partly written file in place.
        if (cancelled) {
            if (callback != null) {
                callback.onCancel(url);
            }
            return;
        }
        for (ParallelDownloadThread w : workers) {
            if (w.failed || !w.isComplete()) {
                throw fail(callback, new DownloadException(ERROR_SEGMENT));
            }
        }
        // Even when every worker passes the check above, fewer bytes counted than total still
        // fails the download.
        if (done.get() < total) {
            throw fail(callback, new DownloadException(ERROR_SEGMENT));
        }
        if (callback != null) {
            // Reports the final count, which the last poll may have missed.
            callback.onProgress(done.get());
            try {
                callback.onFinish(dest.getCanonicalPath());
            } catch (IOException e) {
                // getCanonicalPath can throw on file-system errors; the absolute path is the
                // fallback.
                callback.onFinish(dest.getAbsolutePath());
            }
        }
    }

    /**
     * True while any worker thread has not yet ended.
     */
    private static boolean alive(ParallelDownloadThread[] workers) {
        for (ParallelDownloadThread w : workers) {
            if (w.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs, tells the callback, and returns the exception, so each failure site is a single throw
     * statement.
     */
    private static DownloadException fail(DownloadCallback callback, DownloadException e) {
        VLog.e("ParallelDownloader", "download failed, code " + e.errorCode, e);
        if (callback != null) {
            callback.onError(new TransferException(e.errorCode, e));
        }
        return e;
    }
}
