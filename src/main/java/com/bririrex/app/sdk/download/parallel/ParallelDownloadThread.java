/*
 * Downloads one byte range of a file on its own thread and writes it in place into a shared target
 * file, reporting each chunk to a ParallelDownloadListener. Segment threadIndex, counted from 1,
 * covers segmentSize bytes from segmentSize * (threadIndex - 1), with the last segment cut at
 * totalLength. downloadedBytes lets a segment resume part way through. Other threads watch the
 * volatile flags: finished, aborted or failed record the outcome, and exited is set once run has
 * cleaned up after doing work. cancel sets a flag that the read loop polls.
 */
package com.bririrex.app.sdk.download.parallel;

import com.bririrex.app.sdk.utils.IoUtils;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.VThreadUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

//下载线程
public class ParallelDownloadThread extends Thread {

    private int threadIndex = -1;
    private long segmentSize;
    /**
     * Bytes of this segment already on disk; the next request starts at the segment start plus
     * this value.
     */
    private long downloadedBytes;
    private URL url;
    private File targetFile;
    private volatile boolean finished = false;    //下载完成
    public volatile boolean aborted = false;    //取消下载了
    public volatile boolean failed = false;    //下载出错了
    private volatile boolean cancelRequested = false;
    public volatile boolean exited = false;
    private ParallelDownloadListener listener;
    private long totalLength =0;

    public ParallelDownloadThread(ParallelDownloadListener listener, URL url, File file,
                                  long segmentSize, long downloadedBytes, int threadIndex, long totalLength) {
        this.url = url;
        this.targetFile = file;
        this.segmentSize = segmentSize;
        this.listener = listener;
        this.threadIndex = threadIndex;
        this.downloadedBytes = downloadedBytes;
        this.totalLength = totalLength;
    }

    /**
     * If run has already exited unfinished, nothing else will set aborted, so cancel does it here;
     * otherwise the running loop sees cancelRequested and sets it.
     */
    public void cancel() {
        cancelRequested = true;
        if(exited && !isComplete()) {
            aborted = true;
        }
        interrupt();
    }

    public boolean isComplete() {
        // downloadedBytes reaching the segment's length (the last one ends at totalLength) also
        // covers a resumed segment that was already full. After a failure it is -1, so this
        // returns false.
        return finished || segmentSize * (threadIndex - 1) + downloadedBytes >= Math.min(segmentSize * threadIndex, totalLength);
    }

    @Override
    public void run() {
        // An already complete segment makes run return at once without setting exited or any
        // outcome flag.
        if (!isComplete()) { //未下载完成
            HttpURLConnection connection = null;
            RandomAccessFile randomAccessFile = null;
            InputStream inputStream = null;
            try {
                if (cancelRequested) {
                    aborted = true;
                    return;
                } else {
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(60000);
                    connection.setReadTimeout(60000);
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Accept", "*/*");
                    connection.setRequestProperty("Referer", url.toString());
                    connection.setRequestProperty("Charset", "UTF-8");
                    // Example: with totalLength 1000, segmentSize 400, thread 3 and 50 bytes
                    // already done, the request is bytes=850-999, because 1199 is cut to 999.
                    long startPos = segmentSize * (threadIndex - 1) + downloadedBytes;//开始位置
                    long endPos = segmentSize * (threadIndex ) - 1;//结束位置
                    if(endPos >= totalLength){
                        endPos = totalLength-1;
                    }
                    connection.setRequestProperty("Range", "bytes=" + startPos + "-"+ endPos);//设置获取实体数据的范围
                    connection.setRequestProperty("User-Agent","Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
                    connection.setRequestProperty("Connection", "Keep-Alive");
                    // A server that ignores the range sends the whole file (200), which fits only
                    // a request for the whole file.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL && (startPos > 0 || endPos < totalLength - 1)) {
                        throw new IOException("range not served: " + connection.getResponseCode());
                    }
                    inputStream = connection.getInputStream();

                    byte[] buffer = new byte[1024];
                    int length = -1;
                    VLog.v("ParallelDownloadThread",
                            "Thread " + threadIndex + " start download from position "+ startPos+",end:"+endPos);
                    // The file is opened only if not cancelled; the loop tests the flag before
                    // reading, so it never writes through an unopened file.
                    if (!cancelRequested) {
                        randomAccessFile = new RandomAccessFile(this.targetFile, "rw");
                        randomAccessFile.seek(startPos);
                    }
                    // Reads of up to 1 KB are written at the file position, which advances from
                    // startPos.
                    while (!cancelRequested && ((length = inputStream.read(buffer,0,1024)) != -1)) {
                        randomAccessFile.write(buffer, 0, length);
                        //通知目前已经下载完成的数据长度
                        downloadedBytes += length;
                        // The listener receives this segment's cumulative byte count and the size
                        // of this chunk.
                        listener.onThreadProgress(threadIndex, downloadedBytes);
                        listener.onBytesRead(length);
                    }//while
                    // A stream that ends before the segment's last byte counts as failed, not
                    // finished.
                    if (cancelRequested) {
                        aborted = true;
                    }
                    else if (isComplete()) {
                        finished = true;
                    }
                    else {
                        failed = true;
                    }
                }
            } catch (Exception e) {
                // An exception raised after cancel was requested is recorded as an abort rather
                // than a failure.
                if(cancelRequested) {
                    aborted = true;
                }
                else {
                    failed = true;
                }
                downloadedBytes = -1;
                VLog.e("ParallelDownloadThread", e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                IoUtils.closeSilently(inputStream);
                IoUtils.closeSilently(randomAccessFile);
                // exited is set only after the connection and streams are closed and the 100 ms
                // pause has passed.
                VThreadUtil.sleep(100); //退出前等待100毫秒
                exited = true;
            }
        }
    }
}
