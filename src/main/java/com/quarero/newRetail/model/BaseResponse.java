/*
 * Models the older answer form: status is compared with the word that Status.SUCCESS carries, and
 * errors holds the messages to show when it does not match.
 */
package com.quarero.newRetail.model;

import java.util.List;

/**
 * The backend's older answer: a status word, and the errors when it is not SUCCESS.
 */
public class BaseResponse {
    private String status;
    /**
     * Has no initializer, so it stays null when an answer leaves errors out.
     */
    private List<Error> errors;

    public String getStatus() {
        return status;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public static class Error {
        private String errmsg;

        public String getErrmsg() {
            return errmsg;
        }
    }

    /**
     * The enum's wire word is lower case, so compare Status.SUCCESS.getStatus() with the answer's
     * status, not name().
     */
    public enum Status {
        SUCCESS("success");

        private final String status;

        Status(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }
}
