package com.tortedor.wjcommon.event.message.bean;

/**
 * Event that EventUtils posts on the bus: an action name, its status, a time and an optional payload.
 */
public class EventMessage<T> {

    private final String action;
    private final EventStatus status;
    private final long time;
    private final T data;

    public EventMessage(String action, EventStatus status, long time, T data) {
        this.action = action;
        this.status = status;
        this.time = time;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public EventStatus getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public T getData() {
        return data;
    }
}
