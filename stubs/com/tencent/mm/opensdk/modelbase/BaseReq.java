package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat open SDK's request base (see WXAPIFactory).
 */
public abstract class BaseReq {
    public abstract boolean checkArgs();
}
