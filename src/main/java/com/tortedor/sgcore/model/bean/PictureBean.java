/*
 * Holds a paged list of picture entries, each with an ID, a name, an image URL, an upload ID and a
 * selection flag. The outer class and both nested classes implement Serializable and pin their own
 * serialVersionUID values. Entries can be filled by the server payload or built locally through
 * the name-based constructors. Callers can then change the image URL and the selection flag.
 */
package com.tortedor.sgcore.model.bean;

import java.io.Serializable;
import java.util.List;

public class PictureBean implements Serializable {

    /**
     * A fixed ID keeps serialized forms compatible as long as the field layout still matches.
     * Changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 7060210123554464481L;
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Paging counters and items. The ints default to 0 and the list stays null when never
     * assigned.
     */
    public static class DataBean implements Serializable{

        private static final long serialVersionUID = 7060210544954464481L;

        private int totalCount;
        private int pageSize;
        private int totalPage;
        private int pageNumber;
        private List<ItemsBean> items;

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * One picture entry, created either empty or from local values through the constructors
         * below.
         */
        public static class ItemsBean implements Serializable{
            private static final long serialVersionUID = 7060210544600464481L;

            private String id;
            private String name;
            private String imgUrl;

            public String getAddUpLoadId() {
                return addUpLoadId;
            }

            /**
             * Public and also returned by getAddUpLoadId, so it can be written directly without a
             * setter.
             */
            public String addUpLoadId;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            /**
             * Declared because the other constructors remove Java's implicit no-argument one. Code
             * that creates an entry with new ItemsBean() relies on it.
             */
            public ItemsBean(){
            }

            private int type;//1:品牌2:系列

            private String brandOrSeries;

            /**
             * Starts false unless a constructor or setSelected assigns it.
             */
            private boolean isSelected;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            /**
             * Builds an entry with only a name and a selection state. The ID, image URL and upload
             * ID stay null.
             */
            public ItemsBean (String name,boolean isSelected){
                this.name = name;
                this.isSelected = isSelected;
            }


            /**
             * Builds a local entry that also carries an image URL and an upload ID. The ID stays
             * null, and getId returns null for it.
             */
            public ItemsBean (String name,String imgUrl,String addUpLoadId,boolean isSelected){
                this.name = name;
                this.imgUrl = imgUrl;
                this.addUpLoadId = addUpLoadId;
                this.isSelected = isSelected;
            }
        }
    }
}
