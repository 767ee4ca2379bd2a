/*
 * Carries one int type code; the class gives it no fixed meaning.
 */
package com.tortedor.app.Bean;

public class WXShareEvent {

    public int type;

    public WXShareEvent(int type) {
        this.type = type;
    }
}
