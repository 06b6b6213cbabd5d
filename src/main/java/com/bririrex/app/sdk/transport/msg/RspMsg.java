/*
 * Holds the fault number of a command's result; subclasses add the payload.
 */
package com.bririrex.app.sdk.transport.msg;

/** A camera's answer to a command: faultNo 0 is success, -1 means the camera did not answer. */
public class RspMsg {
    public int faultNo;

    public RspMsg(int faultNo) {
        this.faultNo = faultNo;
    }
}
