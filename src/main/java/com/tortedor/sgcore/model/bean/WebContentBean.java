/*
 * Holds the response for a server-kept page, with its title and HTML content in data. code and
 * message are kept as text.
 */
package com.tortedor.sgcore.model.bean;

/**
 * A server-kept page: its title and HTML content.
 */
public class WebContentBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
