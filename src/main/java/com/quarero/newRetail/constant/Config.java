package com.quarero.newRetail.constant;

import com.quarero.newRetail.utils.SPUtil;

/**
 * The signed-in user's state, kept in SPUtil's preferences. The env is the host the user signed in
 * on.
 */
public class Config {
    public static final String APP_LOGIN = "APP_LOGIN";
    public static final String CURRENT_ENV = "CURRENT_ENV";

    public static String getCurrentEnv() {
        return SPUtil.getString(CURRENT_ENV, "");
    }

    public static void setCurrentEnv(String env) {
        SPUtil.putString(CURRENT_ENV, env);
    }

    /** Signs the user out: the login flag and the env go. */
    public static void clear() {
        SPUtil.putObject(APP_LOGIN, false);
        SPUtil.putString(CURRENT_ENV, "");
    }
}
