/*
 * Reads only the envelope fields of any response. Missing ints stay 0, so the converter treats an
 * absent code as a failure.
 */
package com.tortedor.sgcore.net.converter;

import java.io.Serializable;

/**
 * 用于接收返回结果和返回码
 */

public class Response implements Serializable {

    private int state;  //成功或失败
    private int code;  //error码
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }
}
