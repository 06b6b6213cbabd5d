/*
 * Stores a bound camera through the DeviceDao held by the SDK's device manager. A second update
 * with the same bssid changes the stored row instead of adding one, updateDefaultUser finds the
 * row by bssid, and deleteByBssid removes it. The service init must run first so that SdkContext
 * holds the device manager.
 */
package com.bririrex.app.sdk.bz.device.db;

import android.app.Application;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.quarero.jac.ddpai.service.DDPaiServiceImpl;
import com.quarero.jac.superapp.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceDaoTest {

    /** A bound camera is stored once per Wi-Fi, changed in place, its default user set, and removed by bssid. */
    @Test
    public void boundCamerasAreKeptByBssid() {
        Application app = TestHost.app();
        new DDPaiServiceImpl().init(app);
        DeviceDao dao = SdkContext.getInstance().devMgr.deviceDao;
        CameraDevice cam = new CameraDevice();
        cam.uuid = "uuid-1";
        cam.bssid = "02:00:00:00:00:01";
        cam.ssid = "CAM_1";
        cam.password = "12345678";
        dao.update(cam);
        cam.name = "Front";
        // This update carries the same bssid as the first, so queryAll later holds one entry, with
        // the new name.
        dao.update(cam);
        dao.updateDefaultUser("phone-1", cam.bssid);

        List<CameraDevice> stored = dao.queryAll();
        assertEquals(1, stored.size());
        assertEquals("Front", stored.get(0).name);
        assertEquals("12345678", stored.get(0).password);
        assertEquals("phone-1", stored.get(0).defaultUser);
        // binded reads true on the stored camera, although the test never sets it on cam.
        assertTrue(stored.get(0).binded);

        dao.deleteByBssid(cam.bssid);
        assertTrue(dao.queryAll().isEmpty());
    }
}
