/*
 * Queues the first recording listed by DashcamStandIn, asks the download manager to check the
 * connected camera, and waits until checking ends. After that, the destination holds the camera's
 * bytes, and the item has left DownloadQueue.instance, a shared queue that later tests also see.
 */
package com.bririrex.app.sdk.bz.download.manager;

import com.bririrex.app.DashcamTestHost;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.wifi.queue.DownloadQueue;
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
public class DownloadManagerTest {

    @Test
    public void aQueuedRecordingOfTheCameraIsFetchedToThePhone() throws Exception {
        DashcamTestHost.start();
        CameraDevice dev = DashcamTestHost.connectCamera();
        String name = DashcamStandIn.fileNames().get(0);
        File dest = new File(TestHost.app().getFilesDir(), "dashcam/" + name);
        // The item ties the camera's uuid and the recording name to a path under the app's files
        // directory.
        DownloadQueue.DownloadQueueItem item = new DownloadQueue.DownloadQueueItem(dev.uuid, name, dest.getPath());
        DownloadQueue.instance.add(item);

        DownloadManager downloadMgr = SdkContext.getInstance().downloadMgr;
        downloadMgr.checkDownload(dev);
        // isChecking is still true when checkDownload returns, so the work goes on after the call
        // and the test has to wait for it.
        assertTrue(downloadMgr.isChecking());
        TestHost.waitFor(() -> !downloadMgr.isChecking());
        assertArrayEquals(DashcamStandIn.file(name), Files.readAllBytes(dest.toPath()));
        assertFalse(DownloadQueue.instance.getItems().contains(item));
    }
}
