/*
 * Carries one public int type, set by the constructor and also writable directly.
 */
package com.tortedor.sgcore.model.bean.login_share_pay;

public class WXShareEvent {
    public int type;

    public WXShareEvent(int type) {
        this.type = type;
    }
}
