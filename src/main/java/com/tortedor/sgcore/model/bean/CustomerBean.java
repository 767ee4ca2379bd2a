/*
 * Maps a response whose data is a three-level tree. It is a list of named groups, each with a
 * status; each group holds items with a name, an icon URL and a type; each item holds questions
 * with content, description, status and type. Callers walk getData(), then getItems(), then
 * getQuestions(). None of these lists is initialized here, so each level can be null and needs a
 * check before iterating.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class CustomerBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private int status;
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public static class ItemsBean {

            /**
             * Typed String here, while the iconUrl of QuestionsBean is typed Object.
             */
            private String iconUrl;
            private String name;
            private int type;
            private List<QuestionsBean> questions;

            public String getIconUrl() {
                return iconUrl;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public List<QuestionsBean> getQuestions() {
                return questions;
            }

            public static class QuestionsBean {

                private String content;
                private String description;
                private int status;
                private int type;
                private String faqId;
                /**
                 * Typed Object rather than String, so it can hold a value of any shape; readers
                 * must check its runtime type before using it as text.
                 */
                private Object iconUrl;

                public String getContent() {
                    return content;
                }

                public String getDescription() {
                    return description;
                }

                public int getStatus() {
                    return status;
                }

                public int getType() {
                    return type;
                }
            }
        }
    }
}
