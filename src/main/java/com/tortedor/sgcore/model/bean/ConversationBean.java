/*
 * Response holder for a list of conversation DataBeans, each with an id, a name, a status and
 * discussAmount.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

//圈聊列表
public class ConversationBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }


    public static class DataBean {

        private String conversationId;
        private String name;
        private int status;
        /**
         * discussAmount has no getter; conversationId and name are the only fields with setters,
         * so callers can change those two on an entry in place.
         */
        private int discussAmount;

        public String getConversationId() {
            return conversationId;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public void setConversationId(String conversationId) {
            this.conversationId = conversationId;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
