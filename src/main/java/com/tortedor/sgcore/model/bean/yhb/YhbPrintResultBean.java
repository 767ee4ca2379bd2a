/*
 * Holds a print call's result: an integer code, msg, data and a server execution time, readable
 * only through getters.
 */
package com.tortedor.sgcore.model.bean.yhb;

public class YhbPrintResultBean {
    private String data;
    private String msg;
    private String serverExecutedTime;
    private int code;

    public YhbPrintResultBean() {
    }

    /**
     * These two constructors build a result locally from a message, or from a message and a code.
     * data and serverExecutedTime then stay null, and code stays 0 when it is not given.
     */
    public YhbPrintResultBean(String msg) {
        this.msg = msg;
    }

    public YhbPrintResultBean(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getServerExecutedTime() {
        return serverExecutedTime;
    }
}
