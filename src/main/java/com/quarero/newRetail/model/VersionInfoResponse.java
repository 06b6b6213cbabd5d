/*
 * Only DataBean is used: MainPresenter maps the data element into it, compares versionNumber with
 * the app's version and stores downloadUrl for DownloadService.
 */
package com.quarero.newRetail.model;

/** The newest published version of the app (the data of the backend's answer) and where its package is. */
public class VersionInfoResponse {

    public static class DataBean {
        private String versionNumber;
        private String downloadUrl;

        public String getVersionNumber() {
            return versionNumber;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
