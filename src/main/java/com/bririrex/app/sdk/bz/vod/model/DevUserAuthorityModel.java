/*
 * Plain holder that AuthorityDao fills from one row and writes back on save; its serverUserId is
 * compared with the signed-in user's id.
 */
package com.bririrex.app.sdk.bz.vod.model;

/** The user a cloud camera is authorised to. */
public class DevUserAuthorityModel {
    public String deviceUuid;
    public String serverUserId;
    public String nickName;

    public DevUserAuthorityModel(String deviceUuid, String serverUserId, String nickName) {
        this.deviceUuid = deviceUuid;
        this.serverUserId = serverUserId;
        this.nickName = nickName;
    }
}
