/*
 * Runs a background pass on each received broadcast: it connects, one after another, to the bound
 * cameras that have entries in the download queue, and lets the download manager fetch their
 * files. onReceive first collects the shared BgProcessService parts. shouldCheckDownload then
 * gates on UI activity, the previous pass, wifi, battery and settings, and only then is a new
 * SyncTask run on a pool thread. The static syncTask is shared with cancelCheck, and the loops
 * poll it to stop the pass.
 */
package com.bririrex.app.sdk.sync.bs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.network.ConnectCallback;
import com.bririrex.app.sdk.wifi.WifiNetworkManager;
import com.bririrex.app.sdk.bz.wifi.queue.DownloadQueue;
import com.bririrex.app.sdk.sync.BgProcessService;
import com.bririrex.app.sdk.sync.task.SyncTask;
import com.bririrex.app.sdk.utils.TimeUtils;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.VRunnable;
import com.bririrex.app.sdk.utils.VThreadPool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 检测wifi下载文件
 * 
 */
public class BgCheckDownMgr extends BroadcastReceiver {

	/**
	 * Static so that cancelCheck and later broadcasts see the current pass; onReceive replaces it
	 * before each pass starts.
	 */
	private static SyncTask syncTask = new SyncTask(true, true);

	/** 绑定的设备 */
	private List<CameraDevice> bindDevList = new ArrayList<CameraDevice>();

	/**
	 * This field and networkManager are filled by initServices on each broadcast; the other
	 * methods rely on that having succeeded.
	 */
	private BgProcessService processService;

	private WifiNetworkManager networkManager;

	public static void cancelCheck() {
		syncTask.cancel();
	}

	/** 遍历检测下载绑定设备 */
	private void checkBindDevices(SyncTask task) {
		if (task.isCanceled())
			return;

		for (CameraDevice dev : bindDevList) {
			// The queue is read again for each device, so a queue emptied by earlier downloads
			// ends the loop early.
			List<DownloadQueue.DownloadQueueItem> queueItems = DownloadQueue.instance.getItems();
			if (processService.isBatteryLow() || queueItems.isEmpty() || task.isTimeout() || task.isCanceled())
				break;

			// A device is connected only if a queued item names its uuid, and the inner break
			// keeps it to one check per device.
			for (DownloadQueue.DownloadQueueItem item : queueItems) {
				if (item.deviceIdentifier.equals(dev.uuid)) {
					checkDevice(task, dev);
					break;
				}
			}
		}
	}

	private void checkDevice(final SyncTask task, final CameraDevice device) {
		if (task.isCanceled())
			return;

		// The connect ends on the main thread: its result is awaited here, so that this device is
		// checked on this thread and the cycle does not end while it is still connecting.
		final CountDownLatch connectEnd = new CountDownLatch(1);
		// An array so the anonymous callback can pass the result back to this waiting thread.
		final boolean[] connected = {false};
		final ConnectCallback connCallback = new ConnectCallback() {

			@Override
			public boolean onPreConn(boolean preConnRet, boolean isApConn) {
				// When the pre-connect step succeeds, the download runs inside the callback and
				// the latch is released without setting connected, so the code after the wait does
				// not run it again unless onConnectResult has set it.
				if (preConnRet) {
					checkAndDownload(task, device);
					connectEnd.countDown();
				}
				return preConnRet;
			}

			@Override
			public void onConnectResult(boolean connResult, boolean isApConn) {
				// A cancel during the connect counts as a failure, so nothing is downloaded.
				connected[0] = connResult && !task.isCanceled();
				connectEnd.countDown();
			}

			@Override
			public boolean onConnecting() {
				if (task.isCanceled()) {
					return true;
				}
				return false;
			}

			@Override
			public void onException(int what) {
			}
		};
		networkManager.connectDevice(device, connCallback);
		try {
			// connectDevice gives up after 20 s.
			connectEnd.await(30, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			return;
		}
		// The result of await is not checked: after a timeout or failed connect, connected is
		// still false and the device is skipped.
		if (connected[0]) {
			checkAndDownload(task, device);
		}
	}

	private void checkAndDownload(SyncTask task, CameraDevice device) {
		// A device that is not initialized yet must init with a 0 result, or it is skipped.
		if (!device.initialized && processService.initDevice(device, 1) != 0) {
			return;
		}
		if (task.isCanceled() || task.isTimeout()) {
			VLog.v("BgCheckDownMgr", device.name + " check timeout or task is cancel.");
			return;
		}
		processService.downloadMgr.checkDownload(device);
		// Both flags true means checkDownload started a download; the loop polls every 4 s until
		// it stops or the task is canceled or times out.
		if (processService.downloadMgr.isChecking() && processService.downloadMgr.isDownloading()) {
			while (!task.isCanceled() && !task.isTimeout()) {
				TimeUtils.sleep(4000);
				if (!processService.downloadMgr.isChecking() || !processService.downloadMgr.isDownloading()) {
					VLog.v("BgCheckDownMgr", "download is finish or stop no need download.");
					break;
				}
			}
			// 重置下载状态后重新检测
			processService.downloadMgr.setChecking(false);
			// The interrupt flag is set and cleared again, leaving the manager idle before the
			// next check.
			processService.downloadMgr.setInterrupt(true);
			processService.downloadMgr.setInterrupt(false);
			VLog.v("BgCheckDownMgr", device.name + " check end, try check again.");
			// The recursion repeats until checkDownload starts no download, or the task is
			// canceled or times out and the earlier check returns.
			checkAndDownload(task, device);
		} else {
			processService.downloadMgr.setChecking(false);
			processService.downloadMgr.setInterrupt(true);
			processService.downloadMgr.setInterrupt(false);
		}
	}

	private boolean initServices() {
		processService = BgProcessService.getInstance();
		if (null == processService)
			return false;
		if (null == processService.sdkManager)
			return false;
		networkManager = processService.sdkManager.wifiManager;
		if (null == networkManager)
			return false;
		return true;
	}

	private boolean shouldCheckDownload() {
		// Only the first failing condition, in this order, sets the logged reason.
		String noCheckLog = null;
		boolean canCheck = false;
		if (processService.uiProcessState.isConnectingDevice()) {
			// ui进程在连接设备，bg不检测下载
			noCheckLog = "ui process is connect device. no need check download on bg.";
		} else if (!syncTask.isEnd() || !processService.sdkManager.wifiManager.isWifiEnabled()) {
			noCheckLog = "!task.isEnd() " + !syncTask.isEnd();
		} else if (processService.isBatteryLow() || !processService.isBgCheckAllowed()) {
			noCheckLog = "isPatteryLow()  " + processService.isBatteryLow();
		} else {
			// The SDK's own list is assigned, not copied.
			bindDevList = processService.sdkManager.bindDevices;
			if (bindDevList.isEmpty() || !processService.sdkManager.deviceService.isAutoDownloadEnabled()) {
				noCheckLog = "bindDevList.isEmpty() " + bindDevList.isEmpty();
			} else
				canCheck = true;
		}

		if (canCheck) {
			return true;
		}
		VLog.v("BgCheckDownMgr", noCheckLog);
		return false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!initServices()) {
			VLog.i("BgCheckDownMgr", "onReceive() init() fail");
			// Starts the background service and skips this broadcast.
			BgProcessService.start(context);
			return;
		}
		if (!shouldCheckDownload()) {
			return;
		}

		// The thread reads the static field, so cancelCheck reaches this task.
		syncTask = new SyncTask();
		VThreadPool.start(new VRunnable("bg_auto_download_camera_file_thread") {
			@Override
			public void vrun() {
				VLog.v("BgCheckDownMgr", "start cycle dev and check down.");
				networkManager.startBgCycle();
				// The exception is caught so the task is still ended and the wifi cycle closed,
				// because later passes need isEnd to be true.
				try {
					checkBindDevices(syncTask);
				} catch (Exception e) {
					VLog.e("BgCheckDownMgr", e);
				}
				syncTask.end();
				networkManager.endBgCycle(true);
				VLog.v("BgCheckDownMgr", "end cycle dev and check down.");
			}
		});

	}
}
