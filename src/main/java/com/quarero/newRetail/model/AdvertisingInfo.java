/*
 * Holds the start-up advert answer; the class has no setters, so its fields only get values
 * reflectively, as a JSON mapper does.
 */
package com.quarero.newRetail.model;

/** The start-up advert: code 0 with the picture's address in data.url. */
public class AdvertisingInfo {
    private int code;
    private String msg;
    /**
     * Null when the answer has no data object, so getData() needs a check before getUrl().
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
