/*
 * Response that adds the raw JSON body to RspMsg's fault number.
 */
package com.bririrex.app.sdk.transport.msg;

/** An answer with its JSON text ({"errcode":N,"data":...}). */
public class JsonRspMsg extends RspMsg {
    public String content;

    public JsonRspMsg(int faultNo, String content) {
        super(faultNo);
        this.content = content;
    }
}
