/*
 * Holds a list of questionnaire entries, each with an image URL, a name and an int type. Only the
 * name can be changed after loading.
 */
package com.tortedor.sgcore.model.bean;

import java.io.Serializable;
import java.util.List;

public class QuetionBean implements Serializable {

    private static final long serialVersionUID = 7060136658504464481L;
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Implements Serializable without declaring a serialVersionUID, so the JVM computes one from
     * the class structure, and any change to this class changes it.
     */
    public static class DataBean implements Serializable {
        private List<QuestionnareListBean> questionnareList;

        public List<QuestionnareListBean> getQuestionnareList() {
            return questionnareList;
        }

        public static class QuestionnareListBean implements Serializable {
            private static final long serialVersionUID = 7060137798504464481L;

            private String imgUrl;
            private String name;
            private int type;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            /**
             * The only setter in this class. It lets a caller change the name shown for an entry
             * that has already been loaded.
             */
            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
