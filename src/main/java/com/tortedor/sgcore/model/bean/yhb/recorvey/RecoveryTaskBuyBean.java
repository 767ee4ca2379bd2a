/*
 * Holds one purchase record for a recovery task (amounts, link, people and times for entry,
 * confirmation, identification and signing, order and logistics numbers, and an integer status)
 * and makes it Parcelable so it can be written to and rebuilt from a Parcel. writeToParcel and the
 * Parcel constructor write and read all 23 fields in one fixed order, which must stay identical
 * between them. Apart from purchaseLink, no setter exists, so values come from the constructors.
 */
package com.tortedor.sgcore.model.bean.yhb.recorvey;

import android.os.Parcel;
import android.os.Parcelable;

public class RecoveryTaskBuyBean implements Parcelable {

    private String totalOrderAmount;
    private String enteredBy;
    private String linkAmount;
    private String confirmedBy;
    private String productName;
    private String purchaseLink;
    private String identificationTime;
    private String remark;
    private String signer;
    private String logisticsOrderNo;
    private String orderId;
    private String modifier;
    private String xianyuOrderId;
    private String signTime;
    private String fakeQuantity;
    private String confirmedTime;
    private String buyer;
    private String updateTime;
    private String identificationPersonnel;
    private String warehousing;
    private String defectiveQuantity;
    private String createTime;
    /**
     * Status is the only int field; it is written with writeInt and read with readInt at its own
     * slot in the parcel order.
     */
    private int status;

    /**
     * Leaves every String field null and status 0.
     */
    public RecoveryTaskBuyBean() {
    }

    public String getBuyer() {
        return buyer;
    }

    public String getConfirmedBy() {
        return confirmedBy;
    }

    public String getConfirmedTime() {
        return confirmedTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDefectiveQuantity() {
        return defectiveQuantity;
    }

    public String getEnteredBy() {
        return enteredBy;
    }

    public String getFakeQuantity() {
        return fakeQuantity;
    }

    public String getIdentificationPersonnel() {
        return identificationPersonnel;
    }

    public String getIdentificationTime() {
        return identificationTime;
    }

    public String getLinkAmount() {
        return linkAmount;
    }

    public String getLogisticsOrderNo() {
        return logisticsOrderNo;
    }

    public String getModifier() {
        return modifier;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPurchaseLink() {
        return purchaseLink;
    }

    public String getRemark() {
        return remark;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getSigner() {
        return signer;
    }

    public int getStatus() {
        return status;
    }

    public String getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWarehousing() {
        return warehousing;
    }

    public String getXianyuOrderId() {
        return xianyuOrderId;
    }


    /**
     * The only setter, so purchaseLink is the one field that can be changed after construction.
     */
    public void setPurchaseLink(String purchaseLink) {
        this.purchaseLink = purchaseLink;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here is the wire format: buyer through xianyuOrderId, with status as an int
        // after signer, then totalOrderAmount and linkAmount last. Adding a field means writing it
        // here and reading it at the same position in the Parcel constructor, or every later value
        // would be read into the wrong field.
        parcel.writeString(buyer);
        parcel.writeString(confirmedBy);
        parcel.writeString(confirmedTime);
        parcel.writeString(createTime);
        parcel.writeString(defectiveQuantity);
        parcel.writeString(enteredBy);
        parcel.writeString(fakeQuantity);
        parcel.writeString(identificationPersonnel);
        parcel.writeString(identificationTime);
        parcel.writeString(logisticsOrderNo);
        parcel.writeString(modifier);
        parcel.writeString(orderId);
        parcel.writeString(productName);
        parcel.writeString(purchaseLink);
        parcel.writeString(remark);
        parcel.writeString(signTime);
        parcel.writeString(signer);
        parcel.writeInt(status);
        parcel.writeString(updateTime);
        parcel.writeString(warehousing);
        parcel.writeString(xianyuOrderId);
        parcel.writeString(totalOrderAmount);
        parcel.writeString(linkAmount);
    }

    /**
     * Android requires this static CREATOR for Parcelable types; it rebuilds an instance through
     * the Parcel constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<RecoveryTaskBuyBean> CREATOR = new Creator<RecoveryTaskBuyBean>() {
        @Override
        public RecoveryTaskBuyBean createFromParcel(Parcel parcel) {
            return new RecoveryTaskBuyBean(parcel);
        }

        @Override
        public RecoveryTaskBuyBean[] newArray(int i) {
            return new RecoveryTaskBuyBean[i];
        }
    };

    public RecoveryTaskBuyBean(Parcel parcel) {
        // Reads in exactly the order writeToParcel wrote; readString returns null for a null
        // written with writeString, so absent values round-trip as null.
        buyer = parcel.readString();
        confirmedBy = parcel.readString();
        confirmedTime = parcel.readString();
        createTime = parcel.readString();
        defectiveQuantity = parcel.readString();
        enteredBy = parcel.readString();
        fakeQuantity = parcel.readString();
        identificationPersonnel = parcel.readString();
        identificationTime = parcel.readString();
        logisticsOrderNo = parcel.readString();
        modifier = parcel.readString();
        orderId = parcel.readString();
        productName = parcel.readString();
        purchaseLink = parcel.readString();
        remark = parcel.readString();
        signTime = parcel.readString();
        signer = parcel.readString();
        status = parcel.readInt();
        updateTime = parcel.readString();
        warehousing = parcel.readString();
        xianyuOrderId = parcel.readString();
        totalOrderAmount = parcel.readString();
        linkAmount = parcel.readString();
    }
}
