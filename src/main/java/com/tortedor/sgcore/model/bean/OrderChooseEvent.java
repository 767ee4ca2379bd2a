package com.tortedor.sgcore.model.bean;

/**
 * Event telling the order screens which choice was made.
 */
public class OrderChooseEvent {

    private int event;

    public OrderChooseEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
