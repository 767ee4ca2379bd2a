package com.tortedor.sgcore.model.bean.Identifier;

/**
 * Content is fixed at construction; there is no setter.
 */
public class IdentifyFeedBackbean {

    private String content;

    public IdentifyFeedBackbean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }


}
