/*
 * Carries one order record between Android components by implementing Parcelable. writeToParcel
 * flattens the fifteen fields into a Parcel, and the Parcel constructor, reached through CREATOR,
 * reads them back. A Parcel stores no field names, so the constructor must read values in exactly
 * the order and with exactly the types that writeToParcel wrote them. That order differs from the
 * declaration order. Adding a field means adding a write and a read at the same position in both
 * methods.
 */
package com.tortedor.sgcore.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InKindBean implements Parcelable {
    private String backExpressNumber;//返回快递单号
    private String brandName;
    private String createTime;//创建时间
    private String fromExpressNumber;//发货快递单号
    private String fromMobileNo;
    private String genuineFake;//真假
    private int logisticsStatus;//物流状态
    private String materialOrderId;
    private String productExampleImg;//产品实例图片URL地址
    private String productName;//产品名称
    private String seriesName;
    private String shelfNumber;//货架编号
    private int status;//实物鉴定状态
    private String sysUserName;
    private int wuliuStatus;

    /**
     * Android finds this public static field by the name CREATOR when rebuilding objects.
     * createFromParcel delegates to the Parcel constructor. newArray only allocates an array of
     * the requested size whose slots are all null.
     */
    public static final Creator<InKindBean> CREATOR = new Creator<InKindBean>() {
        @Override
        public InKindBean createFromParcel(Parcel in) {
            return new InKindBean(in);
        }

        @Override
        public InKindBean[] newArray(int size) {
            return new InKindBean[size];
        }
    };

    public String getBackExpressNumber() {
        return this.backExpressNumber;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getFromExpressNumber() {
        return this.fromExpressNumber;
    }

    public String getFromMobileNo() {
        return this.fromMobileNo;
    }

    public String getGenuineFake() {
        return this.genuineFake;
    }

    /**
     * Both logisticsStatus and wuliuStatus are separate int fields, and both are written to and
     * read from the parcel.
     */
    public int getLogisticsStatus() {
        return logisticsStatus;
    }

    public String getMaterialOrderId() {
        return this.materialOrderId;
    }

    public String getProductExampleImg() {
        return this.productExampleImg;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getSeriesName() {
        return this.seriesName;
    }

    public String getShelfNumber() {
        return this.shelfNumber;
    }

    public int getStatus() {
        return this.status;
    }

    public String getSysUserName() {
        return this.sysUserName;
    }

    public int getWuliuStatus() {
        return wuliuStatus;
    }

    /**
     * Reads twelve strings and three ints in the writer's order. For example, the seventh value is
     * the int status. If any read moved, every later value would land in the wrong field or be
     * read with the wrong type.
     */
    public InKindBean(Parcel in) {
        this.materialOrderId = in.readString();
        this.sysUserName = in.readString();
        this.productName = in.readString();
        this.productExampleImg = in.readString();
        this.brandName = in.readString();
        this.seriesName = in.readString();
        // The three ints are interleaved with the strings at positions 7, 9 and 10 and must stay
        // there in both methods.
        this.status = in.readInt();
        this.createTime = in.readString();
        this.logisticsStatus = in.readInt();
        this.wuliuStatus = in.readInt();
        this.genuineFake = in.readString();
        this.shelfNumber = in.readString();
        this.fromExpressNumber = in.readString();
        this.backExpressNumber = in.readString();
        this.fromMobileNo = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset strings survive the
        // round trip.
        dest.writeString(this.materialOrderId);
        dest.writeString(this.sysUserName);
        dest.writeString(this.productName);
        dest.writeString(this.productExampleImg);
        dest.writeString(this.brandName);
        dest.writeString(this.seriesName);
        dest.writeInt(this.status);
        dest.writeString(this.createTime);
        dest.writeInt(this.logisticsStatus);
        dest.writeInt(this.wuliuStatus);
        dest.writeString(this.genuineFake);
        dest.writeString(this.shelfNumber);
        dest.writeString(this.fromExpressNumber);
        dest.writeString(this.backExpressNumber);
        dest.writeString(this.fromMobileNo);
    }
}
