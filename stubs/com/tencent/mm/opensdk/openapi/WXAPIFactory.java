package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a payment service: there is no
 * WeChat app here, so {@link IWXAPI#sendReq} takes a well-formed request and answers it unpaid.
 */
public class WXAPIFactory {
    /**
     * checkSignature is ignored here, while the WeChat SDK uses it to check the installed WeChat
     * app's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI(appId);
    }
}
