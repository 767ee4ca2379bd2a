/*
 * Unchecked error that carries the non-200 code, its message and the full raw body. The message is
 * not passed to super, so getMessage() returns null and the text must be read through getMsg().
 */
package com.tortedor.sgcore.net.converter;

import java.io.Serializable;

public class ResultException extends RuntimeException implements Serializable {

    private int errCode;
    private String msg;
    private String response;

    public ResultException(int errCode, String msg,String response) {
        this.errCode = errCode;
        this.msg = msg;
        this.response = response;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getResponse() {
        return response;
    }
}
