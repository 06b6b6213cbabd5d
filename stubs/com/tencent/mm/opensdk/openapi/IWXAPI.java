package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat open SDK's API object (see {@link WXAPIFactory}): it keeps the last
 * request it took and the answer it gave, which is always unpaid.
 */
public class IWXAPI {
    private final String appId;
    private boolean registered;
    public BaseReq lastReq;
    public BaseResp lastResp;

    IWXAPI(String appId) {
        this.appId = appId;
    }

    /** Registers the app id the API was made for; another id is refused. */
    public boolean registerApp(String appId) {
        registered = this.appId != null && this.appId.equals(appId);
        return registered;
    }

    /** Takes a well-formed request from a registered app and answers it: not paid. */
    public boolean sendReq(BaseReq req) {
        if (!registered || req == null || !req.checkArgs()) {
            return false;
        }
        lastReq = req;
        lastResp = new BaseResp();
        lastResp.errCode = BaseResp.ErrCode.ERR_COMM;
        lastResp.errStr = "unpaid";
        return true;
    }
}
