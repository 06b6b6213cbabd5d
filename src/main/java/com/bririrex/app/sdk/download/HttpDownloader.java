/*
 * Downloads one URL into a file over HttpURLConnection, requiring a positive Content-Length and
 * checking the copied byte count against it. download opens the connection and reports onStart.
 * copyWithProgress then streams the body, optionally sleeping between reads and calling onProgress
 * at a limited rate and granularity, while updating the DownloadConnection's counters. The copy's
 * result code selects onCancel, onFinish or onError. The connection is closed on each path once it
 * is open.
 */
package com.bririrex.app.sdk.download;

import android.net.Uri;

import com.bririrex.app.sdk.transfer.callback.DownloadCallback;
import com.bririrex.app.sdk.transfer.exception.TransferException;
import com.bririrex.app.sdk.utils.FileUtils;
import com.bririrex.app.sdk.utils.IoUtils;
import com.bririrex.app.sdk.utils.VLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 基于httpurlconnection的下载.<br>
 */
public class HttpDownloader {
	final protected int connectTimeoutMs = 30000;
	final protected int readTimeoutMs = 30000;
	//单线程下载，缓存级别 2 - 8K; 1 - 800K
	public int bufferSizeLevel = 2;
	// 回调监听时间间隔(ms)
	private int throttleIntervalMs = 100;
	/**
	 * When false, a 10 ms sleep precedes each read once the interval since the last report has
	 * elapsed.
	 */
	private boolean noThrottle;
	/**
	 * Number of equal slices the length is divided into for progress; onProgress fires only when
	 * the slice index changes.
	 */
	private int progressSteps;

	public HttpDownloader() {
		this(false, 100);
	}

	// noThrottle 是否不限速 , steps 监听回调次数(10 - 500)
	public HttpDownloader(boolean noThrottle, int steps) {
		this.noThrottle = noThrottle;
		// Clamped to the range 10 to 500, so 1000 becomes 500 and 3 becomes 10.
		this.progressSteps = steps > 500 ? 500 : steps;
		this.progressSteps = this.progressSteps < 10 ? 10 : progressSteps;
	}

	private int copyWithProgress(DownloadConnection conn, InputStream in, OutputStream out, int length, int bufferLength,
			File file, DownloadCallback listener) throws IOException {
		byte[] buffer = new byte[bufferLength];
		// Starting at -1 makes the first reportable step, even step 0, trigger onProgress.
		int uiUpdateStep = -1;
		long st = System.currentTimeMillis();

		int allCount = 0;
		conn.totalLength = length;
		int step 	=0;
		while (true) {
			if ((!noThrottle) && (System.currentTimeMillis() - st >= throttleIntervalMs)) {
				try {
					Thread.sleep(10);
				} catch (Exception ignore) {
				}
			}
			int count = in.read(buffer, 0, bufferLength);
			if (count == -1) {
				// End of stream counts as success when at most one byte is missing: with length
				// 1000, an allCount of 999 returns 0 and 998 returns 4097.
				if(allCount + 1 >= length){
					return 0;
				}
				VLog.v("HttpDownloader", "contentLength:" + length + "allCount:" + allCount);
				// 下载长度不足
				return 4097;
			}
			allCount = allCount + count;
			out.write(buffer, 0, count);
			conn.downloadedBytes = allCount;
			// Within the interval the chunk is written, but no cancel check or progress report
			// happens, so cancellation is noticed at most once per interval.
			if (System.currentTimeMillis() - st < throttleIntervalMs) {
				continue;
			}

			st = System.currentTimeMillis();
			if ((listener != null)) {
				if (listener != null && listener.isCancelled()) {
					// 已取消
					return 4100;
				}
				
				if (length <= 0) {
					step = 0;
				}else {
					// Long arithmetic avoids overflow: with 100 steps, 250000 of 1000000 bytes
					// gives step 25.
					step = (int) ((long) progressSteps * allCount / length);
				}
				if (step != uiUpdateStep) {
					uiUpdateStep = step;
					listener.onProgress(conn.downloadedBytes);
				}
			}
			VLog.v("HttpDownloader", "contentLength:" + length + "allCount:" + allCount + " count:" + count + " "
					+ file.getName());
		}
	}


	/**
	 * Each teardown step swallows its own failure so the later steps still run.
	 */
	private void closeConnection(DownloadConnection conn) {
		conn.close();
		try {
			conn.connection.getResponseCode();
		} catch (Exception ignore) {
		}
		try {
			conn.connection.disconnect();
		} catch (Exception ignore) {
		}
	}

	protected DownloadConnection openConnection(String url) throws IOException {
		
		// Characters in the allowed list, including '%', stay as written, so existing escapes and
		// URL delimiters survive while spaces and non-ASCII characters are percent-encoded. The
		// DownloadConnection still receives the unencoded url.
		String encodedUrl = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
		HttpURLConnection connection = (HttpURLConnection) new URL(encodedUrl).openConnection();
		connection.setConnectTimeout(connectTimeoutMs);
		connection.setReadTimeout(readTimeoutMs);
		// Sends an empty Accept-Encoding in place of the client default; the copy loop compares
		// raw bytes read against Content-Length.
		connection.setRequestProperty("Accept-Encoding", "");
		return new DownloadConnection(url, connection).open();
	}

	/**
	 * 下载具体实现，如果失败，调用onError()；如果被取消，调用onCancel()；否则调用onFinish().
	 * 
	 * @param url 下载地址
	 * @param dest 保存文件
	 * @param listener 下载回调
	 * @param concurrent 为true时缓存加倍
	 * @throws IOException
	 */
	public void download(String url, File dest, DownloadCallback listener, boolean concurrent) throws IOException {
		// 8 KB by default or 800 KB at level 1, doubled when concurrent. For example, level 1
		// concurrent gives 1600 KB for both buffers and for each read.
		int bufferLength = bufferSizeLevel == 1? 800*1024 : 8*1024;
		if (concurrent) {
			bufferLength *= 2;
		}

		FileUtils.createIfNoExists(dest.getParent());
		DownloadConnection conn = openConnection(url);
		HttpURLConnection connection = conn.connection;
		InputStream in;
		try {
			in = connection.getInputStream();
		} catch (IOException e) {
			closeConnection(conn);
			if (listener != null) {
				listener.onError(new TransferException(4113, e));
			}
			throw e;
		}


		int length = connection.getContentLength();
		VLog.v("HttpDownloader", url+"::content Length--:" + length);
		// Zero, or -1 for an unknown length, is rejected because the completeness check needs a
		// real length.
		if (length <= 0) {
			closeConnection(conn);
			if (listener != null) {
				listener.onError(new TransferException("the content Length is null.", 4098));
			}
			throw new IOException("the content Length is null" + length);
		}
		
		BufferedInputStream bufferedInputStream = null;
		BufferedOutputStream fo = null;
		try {
			bufferedInputStream = new BufferedInputStream(in, bufferLength);
			if (listener != null) {
				listener.onStart(length);
			}
			fo = new BufferedOutputStream(new FileOutputStream(dest), bufferLength);

			int ret = copyWithProgress(conn, bufferedInputStream, fo, length, bufferLength, dest, listener);
			// The streams are closed before the callbacks so the file is flushed by the time
			// onFinish sees its path.
			IoUtils.closeSilently(fo);
			IoUtils.closeSilently(bufferedInputStream);
			// copyWithProgress returns 4100 only when a listener exists, so this call cannot hit a
			// null listener.
			if (ret == 4100) {
				listener.onCancel(url);
			} else if (ret == 0) {
				if (listener != null) {
					listener.onFinish(dest.getCanonicalPath());
				}
			} else {
				if (listener != null) {
					listener.onError(new TransferException("the download size is not equal contentLength:" + length, ret));
				}
				// A short download both reports onError and throws, so callers see the failure
				// through both channels.
				throw new IOException("the download size is not equal contentLength:" + length);
			}
		} finally {
			closeConnection(conn);
			IoUtils.closeSilently(bufferedInputStream);
			IoUtils.closeSilently(fo);
		}
	}
}
