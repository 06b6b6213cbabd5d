package com.trustkernel.kppsdkv2.digitalkey.exception;

/**
 * Stand-in for the TrustKernel KPP digital-key SDK's error: a code and a description, read both
 * as fields and through getters.
 */
public class KPPException extends Exception {
    public int code;
    public String description;

    public KPPException(int code, String description) {
        super(code + " " + description);
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
