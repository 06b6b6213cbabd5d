/*
 * Wraps the KPPManager singleton so screens reach the digital-key SDK through one object. Each
 * method forwards to the SDK. The shared sdk() adapter turns the SDK's KPPCallback into the app's
 * BlueSdkListener and logs every failure code and description. Sending a command is the one
 * exception: it uses its own callback that passes the raw result straight to a
 * BlueBackValueListener.
 */
package com.quarero.newRetail.blue;

import android.content.Context;

import com.quarero.app.common.base.BaseRxActivity;
import com.quarero.app.common.utils.LogUtils;
import com.quarero.newRetail.blue.interfaces.BlueBackValueListener;
import com.quarero.newRetail.blue.interfaces.BlueSdkListener;
import com.quarero.newRetail.constant.Config;
import com.trustkernel.kppsdkv2.digitalkey.KPPManager;
import com.trustkernel.kppsdkv2.digitalkey.callback.BleEventInterface;
import com.trustkernel.kppsdkv2.digitalkey.callback.KPPCallback;
import com.trustkernel.kppsdkv2.digitalkey.exception.KPPException;

/**
 * The app's one way into the digital-key SDK: enrol, init, login and authenticate the signed-in
 * user, keep the key list, then bluetooth init, start, connect and commands.
 */
public class BlueControlHelpUtils {
    private static final String TAG = "BlueControlHelpUtils";
    /**
     * Created eagerly and holds no fields; all digital-key state lives inside KPPManager.
     */
    private static final BlueControlHelpUtils INSTANCE = new BlueControlHelpUtils();

    public static BlueControlHelpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * A null listener is allowed: success is then ignored and failure is only logged, which is how
     * downloadCalibrationData and disconnectCar use it.
     */
    private static KPPCallback sdk(final BlueSdkListener listener) {
        return new KPPCallback() {
            @Override
            public void onSuccess(Object value) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(KPPException e) {
                LogUtils.dTag(TAG, e.getCode(), e.getDescription());
                if (listener != null) {
                    listener.onFailure(e);
                }
            }
        };
    }

    /**
     * The tag only marks the log line; only the context reaches enroll.
     */
    public void setDKDEnrollImplSdk(String tag, Context context) {
        LogUtils.dTag(TAG, "enroll", tag);
        KPPManager.getInstance().enroll(context);
    }

    public void initSdk(BlueSdkListener listener, String tag) {
        LogUtils.dTag(TAG, "initSdk", tag);
        // Gives the SDK API_BLUE_HEAD_URL, so it talks to the same digital-key backend as
        // BlueToothOkHttpUtils.
        KPPManager.getInstance().initSDK(Api.API_BLUE_HEAD_URL, sdk(listener));
    }

    public void loginSdk(BlueSdkListener listener) {
        // Logs into the SDK with Config.getMobile(), the same number BlueToothOkHttpUtils sends in
        // its mobile header.
        KPPManager.getInstance().login(Config.getMobile(), sdk(listener));
    }

    public void setAuthenticatorSdk(BlueSdkListener listener) {
        KPPManager.getInstance().authenticate(sdk(listener));
    }

    public void setDownloadCalibrationDataImpl(Context context) {
        KPPManager.getInstance().downloadCalibrationData(sdk(null));
    }

    /** Refreshes the cars whose keys this user holds (kept by the SDK for use without network). */
    public void updateInstructionListSdk(BlueSdkListener listener) {
        KPPManager.getInstance().updateDKList(sdk(listener));
    }

    public void cleanUserDataSdk() {
        KPPManager.getInstance().cleanUserData();
    }

    public void initBleSdk(BlueSdkListener listener) {
        KPPManager.getInstance().initBLE(sdk(listener));
    }

    public void startBleSdk(BlueSdkListener listener) {
        KPPManager.getInstance().startBLE(sdk(listener));
    }

    /**
     * Reports through a thrown KPPException instead of a callback, so callers must catch it to
     * learn that bluetooth is not ready.
     */
    public void checkBleReady() throws KPPException {
        KPPManager.getInstance().checkBleReady();
    }

    public void setAutoConnectSdk(boolean autoConnect) {
        KPPManager.getInstance().setAutoConnect(autoConnect);
    }

    /**
     * BluetoothDigitalKeyActivity compares this with its own vin to decide whether a command may
     * be sent or the link must be started again.
     */
    public String getConnectedCarSdk() {
        return KPPManager.getInstance().getConnectedCar();
    }

    public void disconnectCar(String vin) {
        KPPManager.getInstance().disconnectCar(vin, sdk(null));
    }

    public void setBleEventImplSdk(BleEventInterface bleEventInterface) {
        KPPManager.getInstance().setBleEventImpl(bleEventInterface);
    }

    public void setForwardInstructionImplSdk(String vin, BlueSdkListener listener, String tag, BaseRxActivity activity) {
        // vin and tag go only to the log.
        LogUtils.dTag(TAG, "forward instruction", vin, tag);
        KPPManager.getInstance().syncForwardInstruction(vin, sdk(listener));
    }

    public void connectCarSdk(String vin, BlueSdkListener listener) {
        KPPManager.getInstance().connectCar(vin, sdk(listener));
    }

    /**
     * Unlike sdk(), this callback uses the listener without a null check and does not log
     * failures.
     */
    public void operateCarSdk(byte[] operates, final BlueBackValueListener listener) {
        KPPManager.getInstance().sendInstruction(operates, new KPPCallback() {
            @Override
            public void onSuccess(Object value) {
                listener.onSuccess(value);
            }

            @Override
            public void onFailure(KPPException e) {
                listener.onFailure(e);
            }
        });
    }
}
