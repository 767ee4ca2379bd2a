/*
 * Holds a code, message and list envelope of categories. Each category holds a list of ChildsBean,
 * and ChildsBean has no list of its own, so the tree is exactly two levels deep.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class ShopMallClassBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }


    /**
     * Exposes name, image and children only. Its parentId and seriesId have no getter at this
     * level.
     */
    public static class DataBean {
        private String parentId;
        private String name;
        private String seriesId;
        private String imgUrl;

        /**
         * Declared above its field, which Java allows. It returns the child list itself, which may
         * be null.
         */
        public List<ChildsBean> getChilds() {
            return childs;
        }

        private List<ChildsBean> childs;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        /**
         * A leaf entry. Unlike the parent, its seriesId is readable.
         */
        public static class ChildsBean {
            private String parentId;
            private String name;
            private String seriesId;
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getName() {
                return name;
            }

            public String getSeriesId() {
                return seriesId;
            }
        }
    }
}
