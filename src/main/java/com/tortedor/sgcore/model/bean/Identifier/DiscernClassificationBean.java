/*
 * Classification entry with an id, name, remark and image URL that can be passed through Android
 * Parcels. The Parcel constructor reads strings in the same order that writeToParcel writes them,
 * and CREATOR builds single instances and arrays from a Parcel.
 */
package com.tortedor.sgcore.model.bean.Identifier;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscernClassificationBean implements Parcelable {

    private String classId;
    private String name;
    private String remark;
    private String imgUrl;

    /**
     * Reads classId, imgUrl, name and remark in that order, which must match writeToParcel
     * exactly. If either side's order changes, values land in the wrong fields.
     */
    public DiscernClassificationBean(Parcel in) {
        classId = in.readString();
        imgUrl = in.readString();
        name = in.readString();
        remark = in.readString();
    }

    public static final Creator<DiscernClassificationBean> CREATOR = new Creator<DiscernClassificationBean>() {
        @Override
        public DiscernClassificationBean createFromParcel(Parcel in) {
            return new DiscernClassificationBean(in);
        }

        @Override
        public DiscernClassificationBean[] newArray(int size) {
            return new DiscernClassificationBean[size];
        }
    };

    public String getClassId() {
        return classId;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classId);
        dest.writeString(imgUrl);
        dest.writeString(name);
        dest.writeString(remark);
    }
}
