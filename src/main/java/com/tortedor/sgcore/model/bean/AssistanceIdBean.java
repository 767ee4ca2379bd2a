/*
 * Response holder that exposes only data; code and message have no getters, and the nested
 * DataBean carries a single assistanceId string.
 */
package com.tortedor.sgcore.model.bean;

//获取指定用户是否已经设置了助力好友
public class AssistanceIdBean {

    private DataBean data;
    private String code;
    private String message;

    public DataBean getData() {
        return data;
    }


    public static class DataBean {

        private String assistanceId;

        public String getAssistanceId() {
            return assistanceId;
        }

    }
}
