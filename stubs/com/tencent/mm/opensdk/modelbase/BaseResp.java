package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat open SDK's answer (see WXAPIFactory).
 */
public class BaseResp {
    public int errCode;
    public String errStr;

    public interface ErrCode {
        int ERR_COMM = -1;
    }
}
