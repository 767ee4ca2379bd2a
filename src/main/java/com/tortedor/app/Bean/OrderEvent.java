/*
 * Carries one int type code; the class gives it no fixed meaning.
 */
package com.tortedor.app.Bean;

public class OrderEvent {

    public int type;

    public OrderEvent(int type) {
        this.type = type;
    }
}
