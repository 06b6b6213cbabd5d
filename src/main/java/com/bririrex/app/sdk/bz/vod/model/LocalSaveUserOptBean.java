/*
 * Plain holder that UserOptDao writes as one row and rebuilds on query, with synced stored as 1 or
 * 0.
 */
package com.bririrex.app.sdk.bz.vod.model;

/**
 * A user's operation on a cloud camera kept on the phone until the server has it: opt 0 unbinds,
 * 1 authorises; synced tells whether the server has it.
 */
public class LocalSaveUserOptBean {
    public String serverUserId;
    public String deviceUuid;
    public int opt;
    public boolean synced;

    public LocalSaveUserOptBean(String serverUserId, String deviceUuid, int opt, boolean synced) {
        this.serverUserId = serverUserId;
        this.deviceUuid = deviceUuid;
        this.opt = opt;
        this.synced = synced;
    }

    @Override
    public String toString() {
        // Lists all four fields, so a logged bean can be matched to its row.
        return "LocalSaveUserOptBean{serverUserId=" + serverUserId + ", deviceUuid=" + deviceUuid
                + ", opt=" + opt + ", synced=" + synced + "}";
    }
}
