/*
 * Manages the phone's Wi-Fi so it can join camera devices and later return to the network it used
 * before. init must run first: it obtains the system Wi-Fi and connectivity services, builds the
 * WifiConnector and HotspotHelper, and registers networkReceiver, whose broadcasts update shared
 * state, post events through phoneMgr.notifyEvent and re-record originalNetwork.
 * connectDeviceWithTimeout polls on a background VRunnable until the device network is joined or
 * time runs out, then reports a numeric result code to a ConnectCallback through the main handler.
 * restoreOriginalNetwork uses the shared originalNetwork record to switch back, and
 * notifyNetworkSwitchChange sends switch events to the registered DeviceSwitchListeners.
 */
package com.bririrex.app.sdk.wifi;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.bririrex.app.sdk.GlobalConfig;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.wifi.filter.WifiFilter;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.device.connect.DeviceManager;
import com.bririrex.app.sdk.bz.network.ConnectCallback;
import com.bririrex.app.sdk.bz.network.ConnectionMode;
import com.bririrex.app.sdk.bz.network.DeviceSwitchListener;
import com.bririrex.app.sdk.bz.network.wifi.WifiConnector;
import com.bririrex.app.sdk.bz.wifi.queue.DownloadQueue;
import com.bririrex.app.sdk.bz.network.wifi.HotspotHelper;
import com.bririrex.app.sdk.bz.network.model.ConnectStateHolder;
import com.bririrex.app.sdk.bz.network.model.OriginalNetworkRecord;
import com.bririrex.app.sdk.common.DeviceUtils;
import com.bririrex.app.sdk.utils.LogcatUtils;
import com.bririrex.app.sdk.utils.StringUtils;
import com.bririrex.app.sdk.utils.SystemUtils;
import com.bririrex.app.sdk.utils.TimeUtils;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.VRunnable;
import com.bririrex.app.sdk.utils.VTimer;

import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TimerTask;

/**
 * Holds the state that the receiver, the connect task and the restore logic all read and write,
 * notably originalNetwork, connectState, currentSwitchAction and detailedState.
 */
public class WifiNetworkManager extends BaseNetworkManager {
    private static final String moduleTag = "NetworkMgr";
    private ConnectionMode phoneMgr;
    private Context context;
    public WifiConnector wifiConnector;
    public HotspotHelper hotspotHelper;// HotspotManager
    private WifiManager wifiManager;
    private NetworkPolicy networkPolicy;
    /**
     * Incremented on each restoreOriginalNetwork pass that gets past the started and policy
     * checks; only passes whose prior value is a multiple of 3 (0, 3, 6, ...) may notify
     * listeners, so the second and third passes after a notice stay silent.
     */
    private int switchCounter = 0;
    private ArrayList<DeviceSwitchListener> listeners;
    /**
     * Last switch type sent to listeners (1, 2 or 3), starting at 1; notifyDeviceConnected reads
     * it to skip a repeated type 2 notice when it is not forced.
     */
    private int currentSwitchAction = 1;
    /**
     * Holder passed as the callback for connects started by connectCurrentDevice; isConnectIdle
     * reads its connecting flag and resetConnectState clears it. connectCurrentDevice replaces it
     * with a new holder on each call.
     */
    private ConnectStateHolder connectState = new ConnectStateHolder(null);
    /**
     * Set only at the end of init; until then notifyNetworkSwitchChange and restoreOriginalNetwork
     * return without doing anything.
     */
    private boolean started = false;
    private ConnectivityManager connectivityManager;
    /**
     * Snapshot of the phone's network before it switched to a device; written by
     * recordOriginalNetwork, read by the restore and device-match checks, and handed to
     * WifiConnector as the same object.
     */
    private OriginalNetworkRecord originalNetwork;
    /**
     * Holds at most one pending delayed check; scheduleInternetCheck cancels the previous timer
     * before it makes a new one.
     */
    private VTimer internetCheckTimer;
    /**
     * Time in milliseconds of the last scan refresh that got past the throttle; zero until the
     * first one, so the first refresh always passes.
     */
    private long lastScanTime;

    /**
     * Only stores collaborators; wifiManager, connectivityManager and wifiConnector stay null
     * until init, so nearly every method needs init to have run.
     */
    public WifiNetworkManager(ConnectionMode mgr, Context context) {
        this.phoneMgr = mgr;
        this.context = context;
        this.networkPolicy = mgr.networkPolicy;
        this.listeners = new ArrayList<>();
    }

    /**
     * Meant to be called once: a second call would register networkReceiver again and replace the
     * connector and the originalNetwork record.
     */
    public void init() {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        originalNetwork = new OriginalNetworkRecord();
        // The connector gets this same originalNetwork instance, so values written by
        // recordOriginalNetwork are seen by it too.
        wifiConnector = new WifiConnector(this, wifiManager, connectivityManager, originalNetwork);
        hotspotHelper = new HotspotHelper(context, connectivityManager);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);//监听wifi扫描结果
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//监听wifi连接状态
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);//监听wifi打开\关闭状态
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        
        // From here on, broadcasts for the four actions above are delivered to networkReceiver on
        // the main thread.
        context.registerReceiver(networkReceiver, intentFilter);

        started = true;
    }

    /**
     * Checks link state only, not real reachability; checkInternetAccess is the method that probes
     * over HTTP.
     */
    public boolean isInternetConnected() {
        if (isMobileNetworkConnected() || isWifiConnected())
            return true;
        else
            return false;
    }

    /**
     * Idle means the connectState holder is not in the middle of a connect;
     * recordNetworkIfDisconnected relies on this.
     */
    public boolean isConnectIdle() {
        return !connectState.isConnecting();
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    /**
     * Does no network discovery: returns an empty list when shutdown is set or no transferTask is
     * given, and otherwise one device at CameraDevice.DEFAULT_IP. The DHCP info is only logged,
     * and synchronized serializes concurrent calls.
     */
    public synchronized List<CameraDevice> searchDevice(boolean shutdown, DownloadQueue.DownloadQueueItem transferTask) {
        List<CameraDevice> discoveredDevices = new ArrayList<>();
        if (shutdown)
            return discoveredDevices;
        try {
            VLog.v(moduleTag,"---getDhcpInfo():" + wifiManager.getDhcpInfo());

            if (transferTask != null) {
                discoveredDevices.add(new CameraDevice(CameraDevice.DEFAULT_IP));
                return discoveredDevices;
            }
        } catch (Exception e) {
            VLog.e(moduleTag, "NetworkMgr.searchDevice", e);
        }
        return discoveredDevices;
    }


    /**
     * Resolves a BSSID to a network id only when it matches the current connection after
     * unquoting; any other BSSID, an empty one, or no connection gives -1.
     */
    public int getNetworkIdByBssid(String bssid) {
        if (StringUtils.isEmpty(bssid))
            return -1;
        int networkId = -1;
        WifiInfo currentWifi = wifiManager.getConnectionInfo();
        if (currentWifi != null && bssid.equals(WifiConnector.unquote(currentWifi.getBSSID()))) {
            networkId = currentWifi.getNetworkId();
        }
        return networkId;
    }

    /**
     * Sends listeners a type 1 notice with true first, then deletes saved configurations that
     * belong to devices: the current connection if its BSSID passes WifiFilter or phoneMgr
     * recognizes it, then each saved config that has the device priority and a device SSID, or
     * whose unquoted SSID equals the SSID of a known device.
     */
    public void removeDeviceWifis() {
        LogcatUtils.printStack(moduleTag, "removeDeviceWifis");
        notifyNetworkSwitchChange(1, true);
        // 先移除当前连接的设备网络配置
        WifiInfo currentWifi = wifiManager.getConnectionInfo();
        if (currentWifi != null) {
            String bssid = WifiConnector.unquote(currentWifi.getBSSID());
            String ssid = WifiConnector.unquote(currentWifi.getSSID());
            if (WifiFilter.matches(bssid) || phoneMgr.isDeviceWifiInfo(bssid, ssid)) {
                wifiManager.removeNetwork(currentWifi.getNetworkId());
            }

        }
        // Saved networks come from the connector; a null or empty list skips the loop entirely.
        List<WifiConfiguration> networkList = wifiConnector.getConfiguredNetworks();
        if (networkList != null && !networkList.isEmpty()) {
            for (WifiConfiguration config : networkList) {
                // 优先级为49577且为设备ssid的配置直接移除
                if (config.priority == WifiConnector.DEVICE_PRIORITY && DeviceUtils.isDeviceSsid(WifiConnector.unquote(config.SSID))) {
                    wifiManager.removeNetwork(config.networkId);
                    continue;
                }

                // Without a device list, only the priority rule above can remove a config.
                if (phoneMgr.devices == null)
                    continue;
                for (CameraDevice dev : phoneMgr.devices) {
                    if (StringUtils.isEmpty(dev.ssid))
                        continue;
                    if (dev.ssid.equals(WifiConnector.unquote(config.SSID))) {
                        wifiManager.removeNetwork(config.networkId);
                        // One match is enough for a config; break moves on to the next saved
                        // config.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Removes by id only when the app config allows network removal and the id is not negative, so
     * the -1 from getNetworkIdByBssid is ignored.
     */
    public void removeWifiNetwork(int networkNo) {
        if (SdkContext.getInstance().config.appConfig.removeNetworkEnabled) {
            if (networkNo >= 0)
                wifiManager.removeNetwork(networkNo);
        }
    }

    /**
     * Delivers a switch event to each listener while holding the listeners lock, so addListener
     * and removeListener wait until delivery ends. Type 1 expects a Boolean, type 2 a CameraDevice
     * and type 3 an OriginalNetworkRecord; any other type only updates currentSwitchAction. A null
     * param returns before currentSwitchAction changes. For types 2 and 3, phoneMgr.notifyEvent is
     * called once per listener, so with no listeners no event is posted.
     */
    public void notifyNetworkSwitchChange(final int switchType, final Object param) {
        if (!started)
            return;
        synchronized (listeners) {
            LogcatUtils.printStack(moduleTag, "notifyNetworkSwitchChange action:" + switchType + " obj:" + param);
            if (null == param)
                return;
            this.currentSwitchAction = switchType;
            // 1:wifi开关变化 2:设备已连接 3:原始网络已恢复
            for (DeviceSwitchListener listener : listeners) {
                // A listener that throws, including a cast failure from a param of the wrong type,
                // is logged and does not stop delivery to the rest.
                try {
                    VLog.v(moduleTag, "notifyNetworkSwitchChange listener:" + listener.getClass().getName());
                    if (1 == switchType) {
                        Boolean onoff = (Boolean) param;
                        listener.onWifiStateChanged(onoff);
                    } else if (2 == switchType) {
                        listener.onDeviceConnected((CameraDevice) param);
                        this.phoneMgr.notifyEvent(131842, false);
                    } else if (3 == switchType) {
                        listener.onNetworkRestored((OriginalNetworkRecord) param);
                        this.phoneMgr.notifyEvent(131841, null);
                    }
                } catch (Exception e) {
                    VLog.e(moduleTag, listener.getClass().getName() + " " + switchType + " " + param, e);
                }

            }
        }
    }

    /**
     * Starts a connection and reports through callback; without a callback nothing happens, and a
     * null device gets an immediate exception code. For connectType 2 the task restores the
     * original network and counts any Wi-Fi or mobile connection as success; for other types it
     * joins param.ssid with its password. onPreConn can end the call before any thread starts, and
     * onConnecting can cancel the background loop on every poll.
     */
    public void connectDeviceWithTimeout(final CameraDevice param, final long timeoutMillis, final ConnectCallback callback) {
        if (callback == null)
            return;
        if (param == null) {
            callback.onException(196865);
            return;
        }

        // Computed on the caller's thread so onPreConn can decide from the current state whether a
        // connect is needed at all.
        final boolean hasConnected;
        if(param.connectType == 2) {
        	hasConnected = wifiConnector.isConnectedNow() || isMobileNetworkConnected();
        }else {
        	hasConnected = wifiConnector.isConnectedTo(param.bssid, param.ssid, param.password);
        }
        // When onPreConn returns true no task runs; if the device is already connected, listeners
        // get a type 2 notice unless 2 is already the current action.
        if (callback.onPreConn(hasConnected, wifiConnector.hasInternet())) {
            // 已经连接了
            if (hasConnected)
                notifyDeviceConnected(false, param);
            return;
        }

        // The connect work runs off the caller's thread: doConnect fills resultCode, then onEnd
        // hands it to finish on the main handler.
        new VRunnable("NetworkConnectTask") {
            int resultCode;

            @Override
            public void vrun() {
                resultCode = doConnect();
            }

            // Returns a numeric result code, of which only 65792 counts as connected in finish.
            // Cancellation by the callback or DeviceManager.cancelled returns 65801, Wi-Fi that
            // stays off returns 65799 and any exception returns 65808.
            int doConnect() {
                try {
                    // wifi未打开时先打开并等待，最多10秒
                    if (!wifiManager.isWifiEnabled()) {
                        long beginTime = System.currentTimeMillis();
                        wifiConnector.enableWifi();
                        // Polls every 500 ms for up to 10 s, about 20 checks, testing for
                        // cancellation on each pass before testing Wi-Fi state.
                        do {
                            if (callback.onConnecting())
                                return 65801;
                            if (wifiManager.isWifiEnabled())
                                break;
                            TimeUtils.sleep(500);
                        } while (System.currentTimeMillis() - beginTime < 10000);
                    }

                    if (callback.onConnecting())
                        return 65801;

                    // Covers the case where the 10 s wait ran out with Wi-Fi still off.
                    if (!wifiManager.isWifiEnabled()) {
                        VLog.v(moduleTag, "wait wifi enable failed.");
                        return 65799;
                    }

                    // The already-connected checks come before any action, so an existing link is
                    // reported as success without reconnecting.
                    if(param.connectType == 2) {
                    	if (wifiConnector.isConnectedNow()) {
                            return 65792;
                        }
                    	//恢复原始网络
                    	restoreOriginalNetwork(true);
                    }else {
                    	//请求连接before先检查
                    	if (wifiConnector.isConnectedTo(param.bssid, param.ssid, param.password)) {
                            return 65792;
                        }
                        // Starts the join; the wait loop below then polls until it succeeds or the
                        // time runs out.
                        wifiConnector.connectTo(param.ssid, param.password, 3);
                    }


                    // The wait is bounded by timeoutMillis and, for non-type-2 devices, also by a
                    // poll count. maxCount is 12 polls (about 6 s) when needScan is set and 40
                    // (about 20 s) otherwise, but the count ends the loop only while the connector
                    // reports no join in progress.
                    long beginWaitTime = System.currentTimeMillis();
                    int waitCount = 0;
                    int maxCount = param.needScan ? 12 : 40;
                    // Armed only when needScan is false; it allows one fresh connectTo once
                    // waitCount passes half of maxCount, e.g. from poll 21 of 40, if no join is in
                    // progress. With needScan set it starts false and that second attempt never
                    // happens.
                    boolean scanedWifi = !param.needScan;
                    // A scan is started here only when needScan is false; with needScan set the
                    // loop runs without one.
                    if (!param.needScan)
                        wifiConnector.startScan();
                    long timeout = timeoutMillis;
                    for (; ; ) {
                        if (System.currentTimeMillis() - beginWaitTime >= timeout)
                            break;
                        if (callback.onConnecting())
                            return 65801;
                        if (DeviceManager.cancelled)
                            return 65801;
                        waitCount += 1;
                        VLog.v(moduleTag, "wifi don't connected, wait " + (System.currentTimeMillis() - beginWaitTime));

                        if(param.connectType == 2) {
                        	if (wifiConnector.isConnectedNow()) {
                                return 65792;
                            }
                        }else {
                        	// Every fifth poll, about every 2.5 s, the connector is asked to retry
                        	// the same SSID.
                        	if (waitCount % 5 == 0)
                                wifiConnector.retryConnect(param.ssid);

                            boolean isconnecting = wifiConnector.isConnecting(param.ssid);
                            // 长时间连接不上的话，取消。
                            if (waitCount > maxCount && !isconnecting)
                                break;
                            if (wifiConnector.isConnectedTo(param.bssid, param.ssid, param.password))
                                return 65792;
                            if (scanedWifi && !isconnecting && waitCount > maxCount / 2) {
                                scanedWifi = false;
                                wifiConnector.connectTo(param.ssid, param.password, 3);
                            }
                        }
                        
                        TimeUtils.sleep(500);
                    }


                    // After the loop ends without success, the failure is classified in order:
                    // network not found, the connector's state value 3, then the last
                    // detailedState from networkReceiver, which is shared and changes with any
                    // Wi-Fi network-state broadcast.
                    if (!wifiConnector.isNetworkExist(param.ssid))
                        return 65797;

                    if (3 == wifiConnector.getNetworkState(param.ssid)) {
                        return 65794;
                    }

                    // detailedState is null until the first network-state broadcast, in which case
                    // both comparisons fail and 65796 is returned.
                    if (NetworkInfo.DetailedState.OBTAINING_IPADDR == detailedState) {
                        return 65795;
                    } else if (NetworkInfo.DetailedState.AUTHENTICATING == detailedState) {
                        return 65793;
                    } else {
                        return 65796;
                    }

                } catch (Exception e) {
                    VLog.e(moduleTag, "connect wifi exception.", e);
                    return 65808;
                }
            }

            // Posts finish to the main handler; if posting throws it waits 100 ms and tries once
            // more, and if that also fails the callback gets no result.
            @Override
            protected void onEnd() {
                try {
                    SdkContext.getInstance().mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            finish(resultCode);
                        }
                    });
                } catch (Exception e) {
                    TimeUtils.sleep(100);
                    try {
                        SdkContext.getInstance().mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                finish(resultCode);
                            }
                        });
                    } catch (Exception ex) {
                    }
                }
            }

            // Runs on the main thread. Stores the code in the callback, reports onException for
            // any code other than 65792, then onConnectResult. For connectType 2 a failure code is
            // overridden when Wi-Fi or mobile is connected at this moment, so onException and a
            // connected result can both be reported. The finally block sends the type 2 device
            // notice whenever the final state is connected, even when a callback threw.
            void finish(int uerrorcode) {
                boolean isConnected = (65792 == uerrorcode);
                try {
                    callback.setUCode(uerrorcode);
                    if (!isConnected)
                        callback.onException(callback.getUCode());
                    if (!isConnected && param.connectType == 2) {
						isConnected = wifiConnector.isConnectedNow() || isMobileNetworkConnected();
					}
                    VLog.i(moduleTag, param.ssid + " is connected?" + isConnected + " errcode:" + uerrorcode);
                    // The second argument is true when connected and otherwise the connector's
                    // internet flag.
                    callback.onConnectResult(isConnected, isConnected ? true : wifiConnector.hasInternet());
                } catch (Exception e) {
                    VLog.e(moduleTag, "connect result", e);
                } finally {
                    if (isConnected)
                        notifyDeviceConnected(true, param);
                }
            }

        }.start();
    }

    /**
     * Same as connectDeviceWithTimeout with a 20 s limit.
     */
    public void connectDevice(CameraDevice param, ConnectCallback callback) {
        this.connectDeviceWithTimeout(param, 20 * 1000, callback);
    }

    /**
     * Checks real reachability and, if it fails, tries to bring Wi-Fi back to the original
     * network. Without a callback it returns early when a link is up; with one, onPreConn decides
     * whether to stop. Otherwise an HTTP probe runs: on success the callback gets a connected
     * result, on failure an AsyncTask turns Wi-Fi on, forces a restore and waits for Wi-Fi to
     * connect.
     */
    public void checkInternetConnected(final ConnectCallback callback) {
        if(GlobalConfig.isDebugModeFlag) {
            LogcatUtils.printStack(moduleTag,null);
        }
        // With no callback there is nothing to report, so a link that is already up ends the call;
        // releaseNetwork calls in this form.
        if(callback == null && isInternetConnected())
            return;
        if(callback != null && callback.onPreConn(isInternetConnected(), isWifiConnected())) {
            VLog.v(moduleTag, "pre conn, internet ok, return.");
            return;
        }
        // A Comparable serves as a one-method callback: compareTo receives the probe result, and
        // its return value is ignored by checkInternetAccess.
        checkInternetAccess(new Comparable<Boolean>() {
            @Override
            public int compareTo(Boolean online) {
                if(online) {
                    if(callback != null) {
                        VLog.v(moduleTag, "internet ok, onConnectResult");
                        callback.onConnectResult(online, online && isWifiConnected());
                    }
                }else {
                    //尝试恢复网络
                    SystemUtils.asyncTaskExec(new AsyncTask() {

                        @Override
                        protected Object doInBackground(Object... params) {
                            return doCheck(params);
                        }

                        @Override
                        protected void onPostExecute(Object result) {
                            onResult((Integer) result);
                        }

                        // Runs on the AsyncTask worker thread. Waits up to 10 polls of 1 s for
                        // Wi-Fi to turn on, returns 65792 at once if Wi-Fi is already connected,
                        // otherwise forces restoreOriginalNetwork and polls every 300 ms for 66
                        // rounds (20000 / 300 in integer math, about 20 s) before falling back to
                        // 65796.
                        protected Integer doCheck(Object... params) {
                            try {
                                    wifiConnector.enableWifi();
                                    int count = 0;
                                    // count++ is compared before each sleep, so at most 10
                                    // one-second sleeps happen.
                                    while (count++ < 10 && !wifiManager.isWifiEnabled()) {
                                        Thread.sleep(1000);
                                    }
                                    if (!wifiManager.isWifiEnabled())
                                        return 65799;
                                    if (isWifiConnected())
                                        return 65792;
                                    if (callback != null && callback.onConnecting())
                                        return 65801;
                                    restoreOriginalNetwork(true);
                                    count = 0;
                                    // 最多等待20秒
                                    while (count < (20000 / 300)) {
                                        if (isWifiConnected()) {
                                            return 65792;
                                        }
                                        Thread.sleep(300);
                                        count += 1;
                                        if (callback != null) {
                                            if (callback.onConnecting()) {
                                                return 65801;
                                            }
                                        }
                                    }
                            } catch (Exception e) {
                                VLog.e(moduleTag, "connect wifi exception.", e);
                                return 65808;
                            }
                            return 65796;
                        }

                        // Runs on the main thread after doCheck. The connected flag is re-read
                        // from link state rather than taken from the code, so a code other than
                        // 65792 can still be followed by a connected result.
                        protected void onResult(Integer uCode) {
                            if(callback == null)
                                return;
                            callback.setUCode(uCode);
                            if(uCode != 65792) {
                                callback.onException(uCode);
                            }
                            boolean isConnected = isInternetConnected();
                            callback.onConnectResult(isConnected, isConnected && isWifiConnected());
                        }
                    });


                }

                return 0;
            }
        });

    }

    /**
     * Performs one HTTP request and stores its status code; responseCode stays 0 when the request
     * fails or has not finished. The getter and setter are synchronized so the waiting thread sees
     * the value written by the request thread.
     */
    private class HttpPingTask implements Runnable {
        private String url =null;
        private int responseCode;

        public HttpPingTask(String url) {
            this.url = url;
        }

        public synchronized int getResponseCode() {
            return responseCode;
        }

        public synchronized void setResponseCode(int r) {
            VLog.v(moduleTag,"responseCode = " + r); 
            responseCode = r;
        }

        @Override
        public void run() {
            VLog.v(moduleTag,"Connection start");  
            HttpURLConnection connection = null;
            try {
                URL obj = new URL(url);
                connection = (HttpURLConnection) obj.openConnection();

                // Each 500 ms limit is shorter than the 2 s that checkInternetAccess waits on this
                // thread.
                connection.setConnectTimeout(500);
                connection.setReadTimeout(500);
                setResponseCode(connection.getResponseCode());
                
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null)
                    connection.disconnect();
            }
            VLog.v(moduleTag,"Connection end");
        }
    }

    /**
     * Probes reachability with an HTTP GET to a fixed public HTTPS URL and reports true only for
     * status 200. The request runs on its own thread, joined for at most 2 s, so a slower request
     * reads as 0 and gives false. The result travels through a main-looper Handler as arg1 (0 for
     * online, -1 otherwise), so callback.compareTo runs on the main thread.
     */
    public void checkInternetAccess(final Comparable<Boolean> callback) {
        // For the Custom_jac_app type, being joined to the first listed device's Wi-Fi counts as
        // online without any probe.
        if(GlobalConfig.appType == GlobalConfig.AppType.Custom_jac_app){
            if(!SdkContext.getInstance().deviceMgr.getDeviceList().isEmpty() &&
                    isCameraWifiConnected((CameraDevice) SdkContext.getInstance().deviceMgr.getDeviceList().get(0))) {
                if (callback != null) {
                    callback.compareTo(true);
                }
                return;
            }
        }

        @SuppressLint("HandlerLeak") final Handler handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (callback != null)
                    callback.compareTo(msg.arg1 == 0 ? true : false);
            }
        };
        new Thread(new Runnable() {

            @Override
            public void run() {
                android.os.Message msg = new android.os.Message();
                HttpPingTask httpPing = null;
                Thread thread = null;
                try {
					httpPing = new HttpPingTask("https://www.baidu.com");
					thread = new Thread(httpPing);
					thread.start();
					// join returns after at most 2 s even if the request is still running; the
					// request thread keeps going and a late status is never read.
					thread.join(2000);
					msg.arg1 = httpPing.getResponseCode()==200 ? 0 : -1;
                } catch (Exception e) {
                    msg.arg1 = -1;
                    e.printStackTrace();
                } finally {
                    // Sent from finally so that an exception still produces a message, with arg1
                    // set to -1 by the catch.
                    handler.sendMessage(msg);
                }
            }
        }).start();

    }

    /**
     * Switches the phone back to the network in originalNetwork; without force it runs only when
     * networkPolicy allows. It clears connectState, may delete device Wi-Fi configs and may notify
     * listeners. Then: if Wi-Fi was originally off it calls restoreWifi; if the phone is already
     * on the original BSSID it refreshes the record and stops; otherwise it enables the original
     * network id and stops when that network is not a known device; every remaining case ends in
     * recoverWifi.
     */
    public void restoreOriginalNetwork(boolean force) {
        if(!started) {
            return;
        }

        if (!force && !networkPolicy.isAllowed()) {
            return;
        }
        // Marks the connect holder idle, so isConnectIdle reports true from here on.
        resetConnectState();
        if (SdkContext.getInstance().config.appConfig.removeNetworkEnabled) {
            removeDeviceWifis();
        }
        // 每三次只通知一次
        if (switchCounter++ % 3 == 0 && SdkContext.getInstance().isForeground() && 
                isInternetConnected())
            notifyNetworkSwitchChange(3, originalNetwork);

        // 单独处理系统本来是关闭状态的情况
        if (!originalNetwork.wifiEnabled) {
            // 如果原来的wifi是关闭的，仅仅把它关掉
            wifiConnector.restoreWifi();
        } else {
            // A null wifiInfo means no connection info existed when the record was taken, so only
            // recoverWifi remains.
            if (originalNetwork.wifiInfo != null) {
                // 如果原来是连上的，则直接连
                if (isWifiConnected()) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null
                            && !StringUtils.isEmpty(wifiInfo.getBSSID())
                            && wifiInfo.getBSSID().equals(originalNetwork.wifiInfo.getBSSID())) {
                        // The record is refreshed with the live WifiInfo so later reads see the
                        // current details.
                        originalNetwork.wifiInfo = wifiInfo;
                        return;
                    }
                }

                // 连原来的
                if (originalNetwork.wifiInfo.getNetworkId() > -1) {
                    VLog.v(moduleTag, "restoreOriginalNetwork isForce:" + force);
                    // Passing true asks the system to connect to that saved id and disable the
                    // other saved networks.
                    wifiManager.enableNetwork(originalNetwork.wifiInfo.getNetworkId(), true);
                    if (originalNetwork.wifiInfo != null) {
                        String ssid = originalNetwork.wifiInfo.getSSID();
                        String bssid = originalNetwork.wifiInfo.getBSSID();
                        // The original network is looked up as a device by SSID, then by BSSID; if
                        // either lookup finds a device, enabling it is not treated as a restore
                        // and control falls through to recoverWifi.
                        CameraDevice dev = phoneMgr.findDeviceBySsid(ssid);
                        boolean needFind = dev == null;
                        if (needFind) {
                            dev = phoneMgr.findDeviceByBssid(bssid);
                            needFind = dev == null;
                        }
                        // 原始网络不是设备网络时即已恢复
                        if (needFind)
                            return;
                    }
                }
            }
            // Reached when the record has no info, a negative network id, or names a device
            // network.
            VLog.i(moduleTag, "normal wifi record exception.");
            // 如果还没恢复，则查找最近的，原来没连上的连上
            wifiConnector.recoverWifi();
        }
    }

    /**
     * With isSetCurrent false, a type 2 notice is skipped when the last switch action was already
     * 2, which stops repeats from the pre-connect path; finish passes true so its notice is not
     * skipped here.
     */
    public void notifyDeviceConnected(boolean isSetCurrent, CameraDevice dev) {
        // 已经是连接状态
        if (!isSetCurrent && 2 == currentSwitchAction)
            return;
        notifyNetworkSwitchChange(2, dev);
    }

    /**
     * Matches the current connection to dev by unquoted BSSID against dev or any associated device
     * first. Failing that, when the current BSSID equals the recorded original BSSID or MAC, it
     * matches by SSID instead, but returns false if the SSID still equals the recorded original
     * SSID. Any null or empty value gives false.
     */
    public boolean isCameraWifiConnected(CameraDevice dev) {
        if (wifiManager == null) {
            VLog.v(moduleTag, "isCameraWifiConnected wifiMgr == null, return. ");
            return false;
        }

        WifiInfo info = wifiManager.getConnectionInfo();
        if (null == dev || info == null) {
            VLog.v(moduleTag, "null == dev || info == null, return dev = " + dev + ", info = " + info);
            return false;
        }
        String bssid = info.getBSSID();
        String ssid = info.getSSID();
        if (StringUtils.isEmpty(bssid) || StringUtils.isEmpty(ssid)) {
            VLog.v(moduleTag, "bssid = " + bssid + ", ssid = " + ssid + ", return false.");
            return false;
        }

        VLog.v(moduleTag, "isCameraWifiConnected wifi ssid = " + ssid + ", bssid = " + bssid + ", dev.ssid = " + dev.ssid + ", bssid = " + dev.bssid);
        if (WifiConnector.unquote(bssid).equals(dev.bssid))
            return true;
        if(dev.associatedDevices != null) {
            for (CameraDevice subdev : dev.associatedDevices) {
                if (WifiConnector.unquote(bssid).equals(subdev.bssid))
                    return true;
            }
        }
        // Covers a connection that still reports the original BSSID or MAC while its SSID changed;
        // the SSID then decides.
        if (bssid.equals(originalNetwork.bssid) || WifiConnector.unquote(bssid)
                .equals(WifiConnector.unquote(originalNetwork.macAddress))) {
            if (ssid.equals(originalNetwork.ssid))
                return false;
            if (WifiConnector.unquote(ssid).equals(dev.ssid))
                return true;
            if(dev.associatedDevices != null) {
                for (CameraDevice subdev : dev.associatedDevices) {
                    if (WifiConnector.unquote(ssid).equals(subdev.ssid))
                        return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Runs a callback-less internet check, which returns at once when a link is up and otherwise
     * probes and may restore in the background, then records the current network as the original;
     * the record is taken right away, before any background restore finishes.
     */
    public void releaseNetwork() {
        this.checkInternetConnected(null);
        this.recordOriginalNetwork();
    }

    /**
     * Uses the same lock as notifyNetworkSwitchChange, so a removal waits for any delivery in
     * progress.
     */
    public void removeListener(DeviceSwitchListener listener) {
        if (listener == null)
            return;
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Null and duplicate listeners are ignored; the lock makes the add wait for any delivery in
     * progress.
     */
    public void addListener(DeviceSwitchListener listener) {
        if (listener == null)
            return;
        synchronized (listeners) {
            if (!listeners.contains(listener))
                listeners.add(listener);
        }
    }

    /**
     * 通过query_devinfo请求探测设备主机,响应200即认为可达.
     */
    public boolean pingDeviceHost(String devHost) {
        try {
            if(TextUtils.isEmpty(devHost))
                return false;

            // Any failure, including a malformed host or a timeout, returns false; the 350 ms
            // connect and 150 ms read limits keep an absent device from blocking long.
            URL url = new URL(String.format("http://%s/?query_devinfo", devHost));
            HttpURLConnection httpURLConnection= (HttpURLConnection)url.openConnection();
            httpURLConnection.setConnectTimeout(350);
            httpURLConnection.setReadTimeout(150);
            int responseCode = httpURLConnection.getResponseCode();
            httpURLConnection.disconnect();
            VLog.v(moduleTag, "pingHostByQueryInfo:" + responseCode);
            return responseCode == 200;
        }catch (Exception e){
        }
        return false;
    }

    /**
     * Like isCameraWifiConnected but against every device phoneMgr knows: a BSSID match by
     * findDeviceByBssid is enough; otherwise, when the BSSID equals the recorded original one and
     * the SSID differs from the recorded SSID, the SSID must match a known device.
     */
    public boolean isDeviceWifiConnected() {
        final WifiInfo currentWifi = wifiManager.getConnectionInfo();
        if (currentWifi == null)
            return false;
        String bssid = currentWifi.getBSSID();
        String ssid = currentWifi.getSSID();
        if (StringUtils.isEmpty(bssid) || StringUtils.isEmpty(ssid))
            return false;
        if (phoneMgr.findDeviceByBssid(WifiConnector.unquote(bssid)) != null)
            return true;
        if (bssid.equals(originalNetwork.bssid)
                || WifiConnector.unquote(bssid).equals(WifiConnector.unquote(originalNetwork.macAddress))) {
            if (!ssid.equals(originalNetwork.ssid))
                return phoneMgr.findDeviceBySsid(WifiConnector.unquote(ssid)) == null ? false : true;
        }
        return false;
    }

    /**
     * A null NetworkInfo, as on a device without mobile data, counts as not connected.
     */
    public boolean isMobileNetworkConnected() {
        NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        VLog.v(moduleTag, "isMobileNetworkConnected netInfo = " + netInfo);
        if (netInfo != null) {
            return netInfo.isConnected();
        }
        return false;
    }

    /**
     * Returns false before init, while the connector does not exist yet.
     */
    public boolean isWifiConnected() {
        if(wifiConnector == null)
            return false;
        return wifiConnector.isConnectedNow();
    }

    /**
     * Treats an up interface that has addresses and is named tun0 or ppp0 as a VPN; any error
     * while listing interfaces counts as no VPN.
     */
    public static boolean isVpnUsed() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            if(niList != null) {
                for (NetworkInterface intf : Collections.list(niList)) {
                    if(intf.isUp() && intf.getInterfaceAddresses().size() != 0) {
                        VLog.d(moduleTag,"isVpnUsed() NetworkInterface Name: "+intf.getName());
                        if("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())){
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Joins phoneMgr.currentDevice unless it is connectType 2 or already joined. The current
     * network is recorded first so a later restore can return to it, the old holder is reset, and
     * a copy of the device is wrapped in a new ConnectStateHolder that serves as the callback,
     * with a 40 s limit; isConnectIdle then follows this holder.
     */
    public void connectCurrentDevice() {
        CameraDevice param = phoneMgr.currentDevice;
        if (param == null || param.connectType == 2)
            return;
        if (isCameraWifiConnected(param))
            return;

        recordOriginalNetwork();
        resetConnectState();
        final CameraDevice newParam = param.copy();
        this.connectState = new ConnectStateHolder(newParam);
        connectDeviceWithTimeout(newParam, 40 * 1000, connectState);
    }

    /**
     * Restore that respects networkPolicy, since force is false.
     */
    public void restoreNetworkIfNeeded() {
        restoreOriginalNetwork(false);
    }

    /**
     * Overwrites originalNetwork with the live state. When Wi-Fi is off or has no connection info,
     * wifiInfo is cleared and wifiConnected set false, while bssid, ssid and macAddress keep their
     * earlier values, which the device-match checks still compare against.
     */
    public void recordOriginalNetwork() {
        originalNetwork.wifiEnabled = wifiManager.isWifiEnabled();
        if (originalNetwork.wifiEnabled) {
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                originalNetwork.wifiInfo = info;
                originalNetwork.bssid = info.getBSSID();
                originalNetwork.ssid = info.getSSID();
                originalNetwork.macAddress = info.getMacAddress();
                NetworkInfo netState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                originalNetwork.wifiConnected = (netState != null && netState.isConnected());
            } else {
                originalNetwork.wifiInfo = null;
                originalNetwork.wifiConnected = false;
            }
        } else {
            originalNetwork.wifiInfo = null;
            originalNetwork.wifiConnected = false;
        }
        VLog.i(moduleTag, "recordOriginalNetwork " + originalNetwork.toString());
    }

    public void updateOriginalNetwork() {
        recordOriginalNetwork();
    }

    private void cancelInternetCheck() {
        if(internetCheckTimer != null) {
            internetCheckTimer.cancel();
            internetCheckTimer = null;
        }
    }

    /**
     * Re-checks 5 s after a connect event: if the network is not a device network and a link is
     * up, it is recorded as the original and listeners get a type 3 notice. Any pending check is
     * cancelled first, so only the latest connection is re-checked.
     */
    private void scheduleInternetCheck(final String bssid, final String ssid) {
        cancelInternetCheck();

        internetCheckTimer = new VTimer("check_internet");
        internetCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                VLog.d(moduleTag, "phoneMgr.isDeviceWifiInfo(bssid, ssid)" + phoneMgr.isDeviceWifiInfo(bssid, ssid));
                VLog.d(moduleTag, "isInternetConnected()" + isInternetConnected());

                if (phoneMgr.isDeviceWifiInfo(bssid, ssid) || !isInternetConnected()) {
                    return;
                }

                recordOriginalNetwork();
                notifyNetworkSwitchChange(3, originalNetwork);
            }
        }, 5 * 1000);
    }

    /**
     * Throttles refreshes to one per 2 s: a call within 2000 ms of the last accepted one returns,
     * e.g. accepted at t=0, ignored at 1500, accepted at 2001. Accepted calls refresh the
     * connector's network list and post an event.
     */
    private void onScanResultsUpdated() {
        long current = System.currentTimeMillis();
        if(current - lastScanTime > 2 * 1000) {
            lastScanTime = current;
        }else {
            return;
        }
        wifiConnector.refreshNetworks();
        phoneMgr.notifyEvent(131587, null);
    }

    /**
     * Records the current network as the original only while a connect is in progress and the
     * phone is not on a device network.
     */
    void recordNetworkIfDisconnected() {
        if(!isConnectIdle() && !isDeviceWifiConnected())
            recordOriginalNetwork();
    }

    /**
     * Last detailed state from a network-state broadcast; written by the receiver on the main
     * thread and read by doConnect on the connect thread. Null until the first such broadcast.
     */
    private NetworkInfo.DetailedState detailedState;

    public NetworkInfo.DetailedState getDetailedState() {
        return detailedState;
    }

    private void resetConnectState() {
        connectState.reset();
    }

    /**
     * Handles the four registered actions: scan results refresh the network list; network-state
     * changes store the state and handle connect and disconnect; connectivity changes post an
     * event only when mobile is up and Wi-Fi is not; Wi-Fi on or off posts one of two events.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            VLog.d(moduleTag, "BroadcastReceiver intent.getAction():" + intent.getAction());
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {  //wifi扫描结果
                VLog.v(moduleTag, "BroadcastReceiver wifiStateRecv action:SCAN_RESULTS_AVAILABLE_ACTION");
                onScanResultsUpdated();
            } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo netInf = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if(netInf == null)
                    return;
                // Network-state changes also trigger a refresh, subject to the same 2 s throttle
                // as scan results.
                onScanResultsUpdated();
                detailedState = netInf.getDetailedState();
                VLog.v(moduleTag, "BroadcastReceiver wifiStateRecv action:NETWORK_STATE_CHANGED_ACTION: "
                        + detailedState + " isConnected():" + netInf.isConnected() + " name:" + netInf.getExtraInfo());
                switch (detailedState) {
                    case CONNECTED: //wifi连接后处理
                        WifiInfo currentWifi = wifiManager.getConnectionInfo();
                        if(currentWifi == null)
                            return;
                        String bssid = WifiConnector.unquote(currentWifi.getBSSID());
                        String ssid = WifiConnector.unquote(currentWifi.getSSID());
                        VLog.d(moduleTag, "phoneMgr.isDeviceWifiInfo(bssid, ssid)" + phoneMgr.isDeviceWifiInfo(bssid, ssid) + " ssid:"+ssid);
                        VLog.d(moduleTag, "isInternetConnected()" + isInternetConnected());
                        // A non-device network with a link up is taken as the phone's own network:
                        // it becomes the new original and listeners get type 3. The 5 s re-check
                        // below covers links that come up later.
                        if (!phoneMgr.isDeviceWifiInfo(bssid, ssid) && isInternetConnected()) {
                            recordOriginalNetwork();
                            notifyNetworkSwitchChange(3, originalNetwork);
                        }
                        scheduleInternetCheck(bssid, ssid);
                        // The SSID event is skipped when the name is empty or contains "unknown",
                        // as when the system hides the SSID.
                        if (!StringUtils.isEmpty(ssid) && !ssid.contains("unknown")) {
                            phoneMgr.notifyEvent(132097, ssid);
                            phoneMgr.notifyEvent(201729, null);
                        }
                        return;
                    case DISCONNECTED:   //断开
                        // A disconnect is reported to listeners as a type 1 change with false.
                        notifyNetworkSwitchChange(1, false);
                        phoneMgr.notifyEvent(131842, false);
                        return;
                    default:
                        return;
                }
            } else if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				
				// The builder only feeds the log line below.
				StringBuilder builder = new StringBuilder();
				builder.append("\n");
                builder.append( "REASON:" + intent.getStringExtra(ConnectivityManager.EXTRA_REASON));
                builder.append( " INFO:" + intent.getStringExtra(ConnectivityManager.EXTRA_EXTRA_INFO));
                builder.append("\n");
				if(null != mobileNetwork)
                {	
                    builder.append("gprs-Network: isConnected:"+ mobileNetwork.isConnected()+" isAvailable:"+mobileNetwork.isAvailable()
                            +" getExtraInfo:"+mobileNetwork.getExtraInfo() +" getDetailedState:"+ mobileNetwork.getDetailedState());
                    builder.append("\n");
                }
				
				if(null != wifiNetwork) {
					builder.append("wifi-Network: isConnected:"+ wifiNetwork.isConnected()+" isAvailable:"+wifiNetwork.isAvailable()
		                    +" getExtraInfo:"+wifiNetwork.getExtraInfo() +" getDetailedState:"+ wifiNetwork.getDetailedState());
		            builder.append("\n");
				}
				VLog.v(moduleTag, "BroadcastReceiver wifiStateRecv action:CONNECTIVITY_ACTION " + builder);
				// 仅在移动网络已连接而wifi未连接时通知
				if(wifiNetwork == null || mobileNetwork == null || !mobileNetwork.isConnected()
						|| wifiNetwork.isConnected()) {
					// Also returns when either NetworkInfo is null, so no event is posted on a
					// device without mobile data.
					return;
				}
				phoneMgr.notifyEvent(132098, false);
            } else if (!intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                return;
            } else {
            	// A missing extra reads as 0, which matches neither case, so nothing is posted;
            	// the enabling and disabling states are ignored as well.
            	int mWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
				VLog.v(moduleTag, "mWifiState:"+mWifiState);
				switch (mWifiState) {
		            case WifiManager.WIFI_STATE_DISABLED: 
		            	phoneMgr.notifyEvent(327682, null);
		                break; 
		            case WifiManager.WIFI_STATE_ENABLED:
		            	phoneMgr.notifyEvent(327681, null);
		                break;
		        }
            }
        }
    };

}
