/*
 * Pairs a picture name with a picture value. Two instances are equal when their names match, so
 * hash-based collections keep one entry per name.
 */
package com.tortedor.sgcore.model.bean.yhb;

import java.util.Objects;

public class YhbExpirTemPicBean {

    private String pictureValue;
    private String pictureName;

    public YhbExpirTemPicBean(String pictureName, String pictureValue) {
        this.pictureName = pictureName;
        this.pictureValue = pictureValue;
    }

    public YhbExpirTemPicBean() {
        super();
    }

    /**
     * pictureValue is ignored, so ("a","x") equals ("a","y"). Two null names also compare equal
     * through Objects.equals. hashCode uses the same single field, so equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        YhbExpirTemPicBean that = (YhbExpirTemPicBean) o;
        return Objects.equals(pictureName, that.pictureName);
    }

    public String getPictureName() {
        return pictureName;
    }

    public String getPictureValue() {
        return pictureValue;
    }

    @Override
    public int hashCode() {
        return Objects.hash(pictureName);
    }
}
