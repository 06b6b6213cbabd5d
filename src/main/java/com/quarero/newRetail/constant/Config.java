/*
 * Reads and writes the signed-in user's fields as strings in SPUtil's store, and each getter falls
 * back to an empty string when nothing is stored. The login flag is the one value written as an
 * object, through putObject, and Android2Js reads it back as a Boolean. clear undoes a sign-in by
 * overwriting keys rather than removing them. Two static fields hold state in memory only, outside
 * the store, so a new process starts them at null and false.
 */
package com.quarero.newRetail.constant;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quarero.newRetail.utils.SPUtil;

/**
 * The signed-in user's state, kept in SPUtil's preferences under the keys that the rest of the
 * app reads (APP_LOGIN, APP_NO, APP_MOBILE, CONTROL_APP_VIN, ...). The env is the host that the
 * user signed in on.
 */
public class Config {
    public static final String APP_LOGIN = "APP_LOGIN";
    public static final String APP_NO = "APP_NO";
    public static final String APP_MOBILE = "APP_MOBILE";
    public static final String APP_TSP_ID = "APP_TSP_ID";
    public static final String APP_UID_3A = "APP_UID_3A";
    public static final String APP_USER_NAME = "APP_USER_NAME";
    public static final String APP_TOKEN = "APP_TOKEN";
    public static final String CONTROL_APP_VIN = "CONTROL_APP_VIN";
    public static final String CURRENT_ENV = "CURRENT_ENV";
    /** The city of the last location fix. */
    public static String currentCity;
    /** Set when the vehicles are re-read after a change, so the home screen opens the car tab. */
    public static boolean hasSyncVehicle;

    /**
     * Written by setCurrentEnv and emptied by clear; nothing else here changes it.
     */
    public static String getCurrentEnv() {
        return SPUtil.getString(CURRENT_ENV, "");
    }

    public static void setCurrentEnv(String env) {
        SPUtil.putString(CURRENT_ENV, env);
    }

    public static String getNo() {
        return SPUtil.getString(APP_NO, "");
    }

    public static String getMobile() {
        return SPUtil.getString(APP_MOBILE, "");
    }

    public static String getTspId() {
        return SPUtil.getString(APP_TSP_ID, "");
    }

    public static String getUid3A() {
        return SPUtil.getString(APP_UID_3A, "");
    }

    public static String getUserName() {
        return SPUtil.getString(APP_USER_NAME, "");
    }

    public static String getToken() {
        return SPUtil.getString(APP_TOKEN, "");
    }

    public static String getVin() {
        return SPUtil.getString(CONTROL_APP_VIN, "");
    }

    public static void setVin(String vin) {
        SPUtil.putString(CONTROL_APP_VIN, vin);
    }

    /** True when a vehicle is chosen; otherwise tells the user so. */
    public static boolean checkingVin(Context context) {
        // Reads the stored vin, so a vin saved by setVin passes here at once; an empty or absent
        // vin shows the bind-a-vehicle toast and returns false.
        if (TextUtils.isEmpty(getVin())) {
            Toast.makeText(context, "请先绑定车辆", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Signs the user out: the login flag, the user's fields, the vehicle and the env go. APP_NO
     * stays readable, so that sign-out can unbind that number's push account after clearing.
     */
    public static void clear() {
        // Written with putObject to match the getObject read in Android2Js.getUserInfo.
        SPUtil.putObject(APP_LOGIN, false);
        // APP_NO and APP_MOBILE are not listed, so both keep their values after sign-out; each
        // listed key is overwritten with an empty string.
        for (String key : new String[]{APP_TSP_ID, APP_UID_3A, APP_USER_NAME, APP_TOKEN, CONTROL_APP_VIN, CURRENT_ENV}) {
            SPUtil.putString(key, "");
        }
    }
}
