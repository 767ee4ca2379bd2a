/*
 * Serializable holder for one feedback text, set once in the constructor and read through
 * getContent.
 */
package com.tortedor.sgcore.model.bean.Identifier;

import java.io.Serializable;

public class IdentifyFeedBackbean implements Serializable {

    private String content;

    public IdentifyFeedBackbean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }


}
