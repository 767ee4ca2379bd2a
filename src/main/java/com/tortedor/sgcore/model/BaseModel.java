package com.tortedor.sgcore.model;

/**
 * The server's envelope: code (200 on success), message and the typed data of the subclass.
 */
public abstract class BaseModel<T> {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public abstract T getData();
}
