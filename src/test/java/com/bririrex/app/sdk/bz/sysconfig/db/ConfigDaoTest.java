/*
 * Saves the download manager's config with autoDownloadOnWifi off through its ConfigDao, then
 * checks that a newly built DownloadManager starts with it off, so the constructor loads the saved
 * config.
 */
package com.bririrex.app.sdk.bz.sysconfig.db;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.download.manager.DownloadManager;
import com.quarero.jac.ddpai.service.DDPaiServiceImpl;
import com.quarero.jac.superapp.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ConfigDaoTest {

    /** The auto-download switch saved by the settings screen is what the next download manager starts with. */
    @Test
    public void savedDownloadConfigIsLoadedAgain() {
        new DDPaiServiceImpl().init(TestHost.app());
        DownloadManager downloads = SdkContext.getInstance().downloadMgr;
        downloads.config.autoDownloadOnWifi = false;
        downloads.configDao.save(downloads.config);
        // A fresh instance, not the one in SdkContext, so the value can only come from what was
        // saved.
        assertFalse(new DownloadManager().config.autoDownloadOnWifi);
    }
}
