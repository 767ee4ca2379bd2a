/*
 * Brand list response: data is a list of groups, each with a key and a title and its own list of
 * brand items.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class BrandBean {

    /**
     * code and message are never exposed; only the data list has a getter.
     */
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String key;
        private String title;
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        /**
         * One brand entry with an id, names and an association word; officialUnion is read as an
         * int, not a boolean.
         */
        public static class ItemsBean {

            private String associationWord;
            private String englishName;
            private String id;
            private String name;
            private int officialUnion;

            public String getAssociationWord() {
                return associationWord;
            }

            public String getEnglishName() {
                return englishName;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getOfficialUnion() {
                return officialUnion;
            }

        }
    }
}
