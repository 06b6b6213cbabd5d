/*
 * Keeps all SDK state in one shared instance. Most calls check a field that an earlier step sets
 * (context, server, user, authenticated, bleReady, started, connected) and fail if it is unset.
 * Every answer is posted to the main looper through a new Handler. Only updateDKList works on a
 * thread of its own. The key set it fills decides which cars connectCar will link to, and each
 * linked car keeps a 14-byte status array.
 */
package com.trustkernel.kppsdkv2.digitalkey;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.trustkernel.kppsdkv2.digitalkey.callback.BleEventInterface;
import com.trustkernel.kppsdkv2.digitalkey.callback.KPPCallback;
import com.trustkernel.kppsdkv2.digitalkey.exception.KPPException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the TrustKernel KPP digital-key SDK (a bluetooth device that can't be had). It keeps
 * the order the SDK asks for (enrol, init, login, authenticate, key list; BLE init, start, connect),
 * fetches the user's keys from the key server it is given, connects only to a car the user holds a
 * key for, answers with the link events, and keeps each car's status bytes, which the commands
 * change. Callbacks and events come on the main thread.
 * <p>
 * Commands are {group, action}: {0x50,1} status; {0x51,1..4} unlock, lock, find, tailgate;
 * {0x52,1..2} windows down, up. A status reply is {0x50, 0, status[2..13]}, any other accepted
 * command replies {group, status[2..13]}, a refused one {0x54, group, action}. Status bytes:
 * 2-5 doors front-left, front-right, rear-right, rear-left; 6 doors unlocked; 7-10 windows
 * front-left, front-right, rear-left, rear-right; 12 tailgate open; 13 engine (0 off); 1 = yes.
 */
public class KPPManager {
    public static final int ERROR_NO_BLE = 10001001;
    public static final int ERROR_BLE_OFF = 10002001;
    public static final int ERROR_LOCATION_PERMISSION = 10003001;
    public static final int ERROR_STATE = 20001001;
    public static final int ERROR_NO_KEY = 20002001;
    public static final int ERROR_SERVER = 20003001;
    public static final int ERROR_NO_SESSION = 20004001;

    private static final KPPManager INSTANCE = new KPPManager();

    private Context context;
    private String server;
    private String user;
    private boolean authenticated;
    private boolean bleReady;
    private boolean started;
    private boolean autoConnect;
    private String connected;
    private BleEventInterface events;
    private final Set<String> keys = new HashSet<>();
    private final Map<String, byte[]> cars = new HashMap<>();

    public static KPPManager getInstance() {
        return INSTANCE;
    }

    public void enroll(Context context) {
        this.context = context.getApplicationContext();
    }

    public void initSDK(String serverUrl, KPPCallback callback) {
        if (context == null) {
            fail(callback, ERROR_STATE, "设备未注册");
            return;
        }
        server = serverUrl;
        ok(callback, null);
    }

    public void login(String userId, KPPCallback callback) {
        if (server == null || userId == null || userId.isEmpty()) {
            fail(callback, ERROR_STATE, server == null ? "SDK未初始化" : "用户为空");
            return;
        }
        // Logging in as a different user drops the keys and the authentication; logging in again
        // as the same user keeps both.
        if (!userId.equals(user)) {
            keys.clear();
            authenticated = false;
        }
        user = userId;
        ok(callback, null);
    }

    public void authenticate(KPPCallback callback) {
        if (user == null) {
            fail(callback, ERROR_STATE, "用户未登录");
            return;
        }
        authenticated = true;
        ok(callback, null);
    }

    public void downloadCalibrationData(KPPCallback callback) {
        if (!authenticated) {
            fail(callback, ERROR_STATE, "用户未鉴权");
            return;
        }
        ok(callback, null);
    }

    /** Fetches the VINs the user holds a key for from the key server, and keeps them for offline use. */
    public void updateDKList(final KPPCallback callback) {
        if (!authenticated) {
            fail(callback, ERROR_STATE, "用户未鉴权");
            return;
        }
        final String who = user;
        new Thread(() -> {
            try {
                HttpURLConnection http = (HttpURLConnection) new URL(server + "kpp/dkList").openConnection();
                http.setRequestProperty("mobile", who);
                http.setConnectTimeout(5000);
                InputStream in = http.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                JSONArray list = new JSONObject(out.toString("UTF-8")).getJSONArray("data");
                post(() -> {
                    keys.clear();
                    for (int i = 0; i < list.length(); i++) {
                        keys.add(list.optString(i));
                    }
                    callback.onSuccess(keys.size());
                });
            } catch (Exception e) {
                fail(callback, ERROR_SERVER, "钥匙列表更新失败");
            }
        }).start();
    }

    public void initBLE(KPPCallback callback) {
        if (context == null) {
            fail(callback, ERROR_STATE, "设备未注册");
            return;
        }
        if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            fail(callback, ERROR_LOCATION_PERMISSION, "缺少定位权限");
            return;
        }
        try {
            checkBleReady();
        } catch (KPPException e) {
            post(() -> callback.onFailure(e));
            return;
        }
        bleReady = true;
        ok(callback, null);
    }

    public void startBLE(KPPCallback callback) {
        if (!bleReady) {
            fail(callback, ERROR_STATE, "蓝牙未初始化");
            return;
        }
        started = true;
        ok(callback, null);
    }

    public void checkBleReady() throws KPPException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            throw new KPPException(ERROR_NO_BLE, "手机不支持低功耗蓝牙");
        }
        if (!adapter.isEnabled()) {
            throw new KPPException(ERROR_BLE_OFF, "蓝牙未打开");
        }
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public String getConnectedCar() {
        return connected;
    }

    public void setBleEventImpl(BleEventInterface events) {
        this.events = events;
    }

    /** Instructions are forwarded only for a car whose key the phone holds. */
    public void syncForwardInstruction(String vin, KPPCallback callback) {
        if (!keys.contains(vin)) {
            fail(callback, ERROR_NO_KEY, "没有该车辆的数字钥匙");
            return;
        }
        ok(callback, null);
    }

    public void connectCar(final String vin, KPPCallback callback) {
        if (!started) {
            fail(callback, ERROR_STATE, "蓝牙未启动");
            return;
        }
        if (!keys.contains(vin)) {
            fail(callback, ERROR_NO_KEY, "没有该车辆的数字钥匙");
            event(vin, BleEventInterface.State.CONNECT_FAIL);
            return;
        }
        event(vin, BleEventInterface.State.CONNECTING);
        // The link and a new all-zero status array are set in a posted task. That task runs after
        // the CONNECTING event and before CONNECTED, so connected stays null until the main thread
        // runs it. A car that was linked before keeps its status bytes.
        post(() -> {
            connected = vin;
            if (!cars.containsKey(vin)) {
                cars.put(vin, new byte[14]);
            }
            callback.onSuccess(vin);
        });
        event(vin, BleEventInterface.State.CONNECTED);
        event(vin, BleEventInterface.State.BUILD_SECURE_SESSION_SUCCESS);
    }

    public void disconnectCar(String vin, KPPCallback callback) {
        if (vin != null && vin.equals(connected)) {
            connected = null;
            event(vin, BleEventInterface.State.DISCONNECTED);
        }
        ok(callback, null);
    }

    /** Runs a command on the connected car and answers with its reply bytes. */
    public void sendInstruction(byte[] command, KPPCallback callback) {
        if (connected == null) {
            fail(callback, ERROR_NO_SESSION, "未建立安全连接");
            return;
        }
        byte[] car = cars.get(connected);
        byte[] reply = execute(car, command);
        ok(callback, reply);
    }

    /**
     * For example, {0x52,1} sets bytes 7 to 10 to 1 and replies with the 13 bytes from index 1,
     * the first of them replaced by 0x52. A command whose length is not 2 gets group and action -1
     * and is refused as {0x54, 0xFF, 0xFF}.
     */
    private static byte[] execute(byte[] car, byte[] command) {
        int group = command.length == 2 ? command[0] : -1;
        int action = command.length == 2 ? command[1] : -1;
        if (group == 0x50 && action == 1) {
            byte[] reply = car.clone();
            reply[0] = 0x50;
            reply[1] = 0;
            return reply;
        }
        if (group == 0x51 && action == 1) {
            car[6] = 1;
        } else if (group == 0x51 && action == 2) {
            car[6] = 0;
        } else if (group == 0x51 && action == 4) {
            car[12] = 1;
        } else if (group == 0x52 && (action == 1 || action == 2)) {
            Arrays.fill(car, 7, 11, (byte) (action == 1 ? 1 : 0));
        } else if (!(group == 0x51 && action == 3)) {
            return new byte[]{0x54, (byte) group, (byte) action};
        }
        byte[] reply = Arrays.copyOfRange(car, 1, 14);
        reply[0] = (byte) group;
        return reply;
    }

    /** Forgets the signed-in user, the keys and the link. */
    public void cleanUserData() {
        disconnectCar(connected, null);
        user = null;
        authenticated = false;
        keys.clear();
    }

    private void event(String vin, BleEventInterface.State state) {
        post(() -> {
            if (events != null) {
                events.onBleEvent(vin, state, null);
            }
        });
    }

    private void ok(KPPCallback callback, Object value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    private void fail(KPPCallback callback, int code, String description) {
        if (callback != null) {
            post(() -> callback.onFailure(new KPPException(code, description)));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
