/*
 * Exercises DeviceManager against the camera that DashcamTestHost starts. Parameters written with
 * setParams are read back with queryParams. A disconnect reaches both the message listener and the
 * observers, unless ignoreDisconnect is set. A faultNo of 0 means success, and -1 is the result
 * for a camera that does not answer. The test idles TestHost before checking what was heard, so
 * that queued notifications get a chance to run.
 */
package com.bririrex.app.sdk.bz.device.connect;

import com.bririrex.app.DashcamTestHost;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.DeviceObserver;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.device.model.ParamMap;
import com.bririrex.app.sdk.transport.msg.JsonRspMsg;
import com.bririrex.app.sdk.transport.msg.RspMsg;
import com.bririrex.app.sdk.utils.JsonUtils;
import com.quarero.jac.superapp.TestHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    @Test
    public void aParameterSetReadsBackFromTheCamera() {
        DashcamTestHost.start();
        CameraDevice dev = DashcamTestHost.connectCamera();
        DeviceManager devMgr = SdkContext.getInstance().devMgr;
        // ParamMap keeps string values and int values in separate maps, and one setParams call
        // sends both kinds.
        ParamMap map = new ParamMap();
        map.stringParams.put("mic_switch", "off");
        map.intParams.put("speaker_turn", 30);
        assertEquals(0, devMgr.setParams(dev, map).faultNo);

        RspMsg rsp = devMgr.queryParams(dev, new String[]{"mic_switch", "speaker_turn"});
        assertEquals(0, rsp.faultNo);
        // The reply content is unpacked from the general response wrapper before single keys can
        // be read from it.
        JSONObject params = JsonUtils.unpackGeneralRes2Comm(((JsonRspMsg) rsp).content);
        assertEquals("off", params.optString("mic_switch"));
        assertEquals(30, params.optInt("speaker_turn"));

        // A camera that does not answer gives -1.
        CameraDevice gone = new CameraDevice("127.0.0.1");
        // Nothing answers on port 1 of the loopback address, so the request fails and faultNo is
        // -1.
        gone.port = 1;
        assertEquals(-1, devMgr.setParams(gone, map).faultNo);
    }

    @Test
    public void aLostCameraIsReportedUnlessItsNetworkIsBeingSwitched() {
        DashcamTestHost.start();
        CameraDevice dev = DashcamTestHost.connectCamera();
        DeviceManager devMgr = SdkContext.getInstance().devMgr;
        List<Object> heard = new ArrayList<>();
        devMgr.register(DeviceManager.MSG_DEVICE_DISCONNECTED, (id, obj) -> heard.add(obj));
        devMgr.registerObserver(new DeviceObserver() {
            @Override
            public void onDeviceConnected(CameraDevice device) {
            }

            @Override
            public void onDeviceDisconnected(CameraDevice device) {
                heard.add("observer");
            }
        });

        // While ignoreDisconnect is set, handleDisconnected notifies neither the message listener
        // nor the observer.
        devMgr.ignoreDisconnect = true;
        devMgr.handleDisconnected(dev);
        TestHost.idle(10);
        assertTrue(heard.isEmpty());

        // connected is set to true before the real disconnect, so the final check shows that
        // handleDisconnected cleared it.
        dev.connected = true;
        devMgr.ignoreDisconnect = false;
        devMgr.handleDisconnected(dev);
        TestHost.idle(10);
        // The first of the two entries is the device from the MSG_DEVICE_DISCONNECTED listener,
        // and the observer's string comes after it.
        assertEquals(2, heard.size());
        assertEquals(dev, heard.get(0));
        assertTrue(!dev.connected);
    }
}
