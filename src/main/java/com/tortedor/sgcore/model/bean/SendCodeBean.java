/*
 * Holds the answer to an SMS code request: the envelope's code and message, then data with whether
 * the send went out, the number and its own message.
 */
package com.tortedor.sgcore.model.bean;

/**
 * Answer of an SMS code request.
 */
public class SendCodeBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * sendStatus is false when the key is absent, which reads the same as a failed send.
         */
        private boolean sendStatus;
        private String mobileNo;
        private String message;

        public boolean isSendStatus() {
            return sendStatus;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getMessage() {
            return message;
        }
    }
}
