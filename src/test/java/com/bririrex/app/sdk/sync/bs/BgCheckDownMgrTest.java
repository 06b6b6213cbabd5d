/*
 * Checks that a Wi-Fi-enabled broadcast makes the background flow download a bound camera's queued
 * recordings. DashcamTestHost.start prepares the camera, which the test stores through deviceDao
 * before queuing DownloadQueue items and sending WIFI_STATE_CHANGED with WIFI_STATE_ENABLED. The
 * first broadcast only starts BgProcessService, which runStartedServices then runs; a later
 * broadcast does the work. With autoDownloadOnWifi off, the queue and the phone's Wi-Fi connection
 * are left as they were.
 */
package com.bririrex.app.sdk.sync.bs;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.bririrex.app.DashcamTestHost;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.wifi.queue.DownloadQueue;
import com.bririrex.app.sdk.sync.BgProcessService;
import com.quarero.jac.superapp.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import dashcam.DashcamStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BgCheckDownMgrTest {

    @Test
    public void aWifiChangeFetchesABoundCamerasQueuedRecording() throws Exception {
        DashcamTestHost.start();
        CameraDevice bound = DashcamTestHost.camera();
        // Stores the camera through the device DAO so the background check can find it.
        SdkContext.getInstance().devMgr.deviceDao.update(bound);
        String name = DashcamStandIn.fileNames().get(1);
        File dest = new File(TestHost.app().getFilesDir(), "bg/" + name);
        // a file the camera no longer has leaves the queue
        DownloadQueue.instance.add(new DownloadQueue.DownloadQueueItem(bound.uuid, "GONE.mp4", dest.getPath() + ".gone"));
        // Queued after the missing file, so both must be resolved before the queue is empty.
        DownloadQueue.instance.add(new DownloadQueue.DownloadQueueItem(bound.uuid, name, dest.getPath()));
        Context app = TestHost.app();
        Intent wifiOn = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED);

        // The first change finds the background service not running: it is started, as the system does.
        app.sendBroadcast(wifiOn);
        // Lets the first broadcast be handled, which only asks for the service to start.
        TestHost.idle(10);
        // runStartedServices runs the service that was asked for and returns it; it must be
        // BgProcessService.
        assertTrue(DashcamTestHost.runStartedServices() instanceof BgProcessService);
        // This broadcast reaches the running service, which now checks and downloads.
        app.sendBroadcast(wifiOn);
        TestHost.waitFor(dest::exists);
        // The queue empties only once the fetched item and the missing GONE.mp4 have both left it.
        TestHost.waitFor(() -> DownloadQueue.instance.getItems().isEmpty());
        // The bytes on disk must equal the camera's own copy of the file.
        assertArrayEquals(DashcamStandIn.file(name), Files.readAllBytes(dest.toPath()));
        // After the cycle the phone is still on the camera's Wi-Fi.
        assertTrue(SdkContext.getInstance().networkMgr.wifiMgr.isCameraWifiConnected(bound));

        // the cycle ends: a later change (refused while it runs) fetches what is queued then
        File next = new File(dest.getParentFile(), DashcamStandIn.fileNames().get(0));
        DownloadQueue.instance.add(new DownloadQueue.DownloadQueueItem(bound.uuid, next.getName(), next.getPath()));
        // A one-element array, because the lambda cannot change a local int.
        int[] ticks = {0};
        TestHost.waitFor(() -> {
            // The broadcast is re-sent every 50th poll, starting with the first, because changes
            // arriving while a cycle runs are refused; one of them lands after the cycle ends.
            if (ticks[0]++ % 50 == 0)
                app.sendBroadcast(wifiOn);
            return next.exists();
        });
    }

    @Test
    public void withAutoDownloadOffAWifiChangeLeavesTheQueueAndThePhonesNetwork() {
        DashcamTestHost.start();
        CameraDevice bound = DashcamTestHost.camera();
        SdkContext.getInstance().devMgr.deviceDao.update(bound);
        DownloadQueue.DownloadQueueItem item = new DownloadQueue.DownloadQueueItem(bound.uuid,
                DashcamStandIn.fileNames().get(2), new File(TestHost.app().getFilesDir(), "off.mp4").getPath());
        DownloadQueue.instance.add(item);
        // Switched off after queuing and before any broadcast, so no cycle can run with it on.
        SdkContext.getInstance().downloadMgr.config.autoDownloadOnWifi = false;
        Intent wifiOn = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED);

        TestHost.app().sendBroadcast(wifiOn);
        TestHost.idle(10);
        // Runs the service the first broadcast started, so the second broadcast reaches a live
        // service.
        DashcamTestHost.runStartedServices();
        TestHost.app().sendBroadcast(wifiOn);
        // A long idle gives any download that does start time to act, so the two asserts below
        // mean something.
        TestHost.idle(1000);
        assertTrue(DownloadQueue.instance.getItems().contains(item));
        assertFalse(SdkContext.getInstance().networkMgr.wifiMgr.isCameraWifiConnected(bound));
        // DownloadQueue.instance is static, so the item is removed to keep it out of other tests.
        DownloadQueue.instance.remove(item);
    }
}
