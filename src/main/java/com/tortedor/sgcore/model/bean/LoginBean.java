/*
 * Holds the login response: the envelope's DataBean carries openId, token, userId and unionId,
 * each with a getter. It also keeps refresh-token, token-type and expiry strings that have no
 * getters.
 */
package com.tortedor.sgcore.model.bean;

public class LoginBean {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String openId;
        private String token;
        private String userId;
        private String unionId;
        private String refreshToken;
        private String tokenType;
        /**
         * Kept as a String, not a number, so any expiry arithmetic needs parsing first.
         */
        private String expiresIn;

        public String getOpenId() {
            return openId;
        }

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getUnionId() {
            return unionId;
        }
    }
}
