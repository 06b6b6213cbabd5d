package com.bririrex.app;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.quarero.jac.ddpai.service.DDPaiServiceImpl;
import com.quarero.jac.superapp.TestHost;

import org.robolectric.Robolectric;

import dashcam.DashcamStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the dash-cam tests share: the camera stand-in (fresh, as from the factory), the module set
 * up the way the app's provider does it, the phone joined to the camera's Wi-Fi as the system's
 * Wi-Fi settings do it, a camera connected through the device manager, and the services the module
 * started, run as the system runs them.
 */
public class DashcamTestHost {
    /** The services a test ran: the next test's start ends them, as a new process would not have them. */
    private static final java.util.List<org.robolectric.android.controller.ServiceController<? extends Service>> SERVICES = new java.util.ArrayList<>();

    /** The app with the camera stand-in running and the dash-cam module set up. */
    public static Application start() {
        // The old services are destroyed first and then forgotten, so each one is destroyed once
        // and the list holds only this test's services.
        for (org.robolectric.android.controller.ServiceController<? extends Service> service : SERVICES)
            service.destroy();
        SERVICES.clear();
        Application app = TestHost.app();
        // Without the location grant the phone hides the BSSID of its Wi-Fi from the app.
        TestHost.grantPermissions();
        DashcamStandIn.reset();
        DashcamStandIn.start();
        new DDPaiServiceImpl().init(app);
        return app;
    }

    /** The phone joins the camera's Wi-Fi (its saved entry, with the camera's password), as the user does in the system settings. */
    public static void joinCameraWifi() {
        WifiManager wifi = (WifiManager) TestHost.app().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + DashcamStandIn.SSID + "\"";
        config.preSharedKey = "\"" + DashcamStandIn.WIFI_PASSWORD + "\"";
        int id = wifi.addNetwork(config);
        // With attemptConnect true, the shadow's enableNetwork joins the network and sends the
        // connection broadcasts.
        wifi.enableNetwork(id, true);
        TestHost.idle(10);
    }

    /** A camera as the device manager knows it before the phone has read it (its Wi-Fi and address). */
    public static CameraDevice camera() {
        CameraDevice dev = new CameraDevice(CameraDevice.DEFAULT_IP);
        dev.ssid = DashcamStandIn.SSID;
        dev.bssid = DashcamStandIn.BSSID;
        dev.password = DashcamStandIn.WIFI_PASSWORD;
        dev.uuid = DashcamStandIn.UUID;
        return dev;
    }

    /** The camera joined and read by the device manager (connected, current). */
    public static CameraDevice connectCamera() {
        joinCameraWifi();
        final CameraDevice dev = camera();
        // handleConnected runs on its own thread rather than the test thread. join waits at most
        // 10000 ms and does not fail on a timeout, so the lookup below still runs after one.
        Thread t = new Thread(() -> SdkContext.getInstance().devMgr.handleConnected(dev));
        t.start();
        try {
            t.join(10000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        TestHost.idle(10);
        return SdkContext.getInstance().devMgr.getDevice(dev.uuid, dev.bssid);
    }

    /** Creates the services that the app asked the system to start (as the system does); the last one. */
    public static Service runStartedServices() {
        Service last = null;
        Intent intent;
        // getNextStartedService removes each intent as it returns it, so the loop drains the queue
        // and ends on null.
        while ((intent = shadowOf(TestHost.app()).getNextStartedService()) != null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                org.robolectric.android.controller.ServiceController<? extends Service> service =
                        Robolectric.buildService(cls, intent).create().startCommand(0, 1);
                SERVICES.add(service);
                last = service.get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        // Returns null when the app started no service.
        return last;
    }
}
