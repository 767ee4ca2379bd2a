/*
 * Holds the ten String fields of one task and makes them Parcelable, so a task can be passed
 * through an Android Parcel. writeToParcel and the Parcel constructor move the fields in one fixed
 * sequence. CREATOR lets the platform rebuild single instances and arrays from a parcel.
 */
package com.tortedor.sgcore.model.bean.yhb.tiktok;

import android.os.Parcel;
import android.os.Parcelable;

public class TiktokTaskBean implements Parcelable {

    private String commodityId;
    private String shelfNumber;
    private String purchasePrice;
    private String logisticsSignUrl;
    private String purchaseVoucherUrl;
    private String taskId;
    private String commodityName;
    private String expressNumber;
    private String createTime;
    private String discernOrderId;

    /**
     * Reads the fields in exactly the sequence writeToParcel writes them, which is not their
     * declaration order. A parcel holds no field names, so changing the order on one side silently
     * shifts values into the wrong fields. A new field must go in at the same position in both
     * methods.
     */
    public TiktokTaskBean(Parcel parcel) {
        commodityId = parcel.readString();
        commodityName = parcel.readString();
        createTime = parcel.readString();
        discernOrderId = parcel.readString();
        expressNumber = parcel.readString();
        logisticsSignUrl = parcel.readString();
        purchaseVoucherUrl = parcel.readString();
        taskId = parcel.readString();
        purchasePrice = parcel.readString();
        shelfNumber = parcel.readString();
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDiscernOrderId() {
        return discernOrderId;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public String getLogisticsSignUrl() {
        return logisticsSignUrl;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getPurchaseVoucherUrl() {
        return purchaseVoucherUrl;
    }

    public String getShelfNumber() {
        return shelfNumber;
    }

    public String getTaskId() {
        return taskId;
    }


    /**
     * The platform finds this field by the name CREATOR when it unparcels an object, so the field
     * must stay public static final.
     */
    public static final Creator<TiktokTaskBean> CREATOR = new Creator<TiktokTaskBean>() {
        @Override
        public TiktokTaskBean createFromParcel(Parcel in) {
            return new TiktokTaskBean(in);
        }

        @Override
        public TiktokTaskBean[] newArray(int size) {
            return new TiktokTaskBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(commodityId);
        parcel.writeString(commodityName);
        parcel.writeString(createTime);
        parcel.writeString(discernOrderId);
        parcel.writeString(expressNumber);
        parcel.writeString(logisticsSignUrl);
        parcel.writeString(purchaseVoucherUrl);
        parcel.writeString(taskId);
        parcel.writeString(purchasePrice);
        parcel.writeString(shelfNumber);
    }
}
