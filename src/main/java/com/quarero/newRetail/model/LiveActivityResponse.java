/*
 * MainPresenter maps the answer's data element straight into DataBean, so the outer class has no
 * fields of its own.
 */
package com.quarero.newRetail.model;

/** The live event to announce (the data of the backend's answer): its picture and id. */
public class LiveActivityResponse {

    public static class DataBean {
        private String imgUrl;
        private int activityId;

        public String getImgUrl() {
            return imgUrl;
        }

        public int getActivityId() {
            return activityId;
        }
    }
}
