package com.bririrex.app.sdk.bz.usermgr;

import com.quarero.newRetail.constant.ConstantHttp;

/** The share page of a cloud camera's live view, on the backend. */
public class ShareConstants {
    /** The random key (with its channel prefix), the camera's id and the share's duration. */
    public static final String SHARE_URL_FORMAT = ConstantHttp.HTTP_HOST_CURRENT_GLOBAL + "/dashcam/share?key=%s&cid=%s&duration=%d";
}
