/*
 * Holds the base URL of the digital-key endpoints, computed once when the class loads from the
 * current global host plus /api/blue/.
 */
package com.quarero.newRetail.blue;

import com.quarero.newRetail.constant.ConstantHttp;

/**
 * The digital-key backend, on the same host as the rest of the app.
 */
public class Api {
    public static String API_BLUE_HEAD_URL = ConstantHttp.getHttpHostCurrentGlobal() + "/api/blue/";
}
