/*
 * Read-only captcha answer: compare msg with BaseResponse.Status.SUCCESS.getStatus() before
 * reading data, which is null when the answer has none.
 */
package com.quarero.newRetail.model;

/**
 * The captcha answer: msg is the SUCCESS status word when data holds the image (Base64) and its id.
 */
public class ImgCodeInfo {
    private String msg;
    private Data data;

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * This is Base64 text, so it has to be decoded into bytes before it can be shown as an
         * image.
         */
        private String codeImg;
        private String codeImgId;

        public String getCodeImg() {
            return codeImg;
        }

        public String getCodeImgId() {
            return codeImgId;
        }
    }
}
