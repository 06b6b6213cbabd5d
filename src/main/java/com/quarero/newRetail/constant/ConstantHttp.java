/*
 * Holds the backend host in one process-wide field that any caller can read or replace.
 */
package com.quarero.newRetail.constant;

/**
 * The backend host. The system property "backend.host" sets it; by default it is the backend on
 * this machine.
 */
public class ConstantHttp {
    /**
     * Read once when the class loads; setHttpHostCurrentGlobal replaces it for all later reads.
     */
    public static String HTTP_HOST_CURRENT_GLOBAL = System.getProperty("backend.host", "http://127.0.0.1:18090");

    public static String getHttpHostCurrentGlobal() {
        return HTTP_HOST_CURRENT_GLOBAL;
    }

    public static void setHttpHostCurrentGlobal(String host) {
        HTTP_HOST_CURRENT_GLOBAL = host;
    }
}
