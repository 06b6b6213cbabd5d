/*
 * Maps the user-service answer for LoginPresenter, which branches on code (0, 2, 3, 403 or
 * anything else) and, on 0 or 2, stores every field of User in preferences.
 */
package com.quarero.newRetail.model;

/**
 * The backend's user-service answer: code 0 is success, msg says why not; data is the signed-in
 * user where there is one.
 */
public class UserBaseResponse {
    private int code;
    private String msg;
    /**
     * LoginPresenter reads this only for codes 0 and 2; it is null when the answer carries no data
     * object.
     */
    private User data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public User getData() {
        return data;
    }

    public static class User {
        private String no;
        private String mobile;
        private String tspId;
        private String uid3A;
        private String userName;
        /**
         * Stored under Config.APP_TOKEN when the user signs in.
         */
        private String token;

        public String getNo() {
            return no;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTspId() {
            return tspId;
        }

        public String getUid3A() {
            return uid3A;
        }

        public String getUserName() {
            return userName;
        }

        public String getToken() {
            return token;
        }
    }
}
