/*
 * Holds the community hot-word response: code and message as text, and data as a list of word
 * entries.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

/**
 * The community's hot search words.
 */
public class ArticlesSearchHotBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One hot word, with its conversationId and image address. Keys absent from the response leave
     * these fields null.
     */
    public static class DataBean {

        private String name;
        private String conversationId;
        private String imgUrl;

        public String getName() {
            return name;
        }

        public String getConversationId() {
            return conversationId;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
