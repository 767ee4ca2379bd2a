/*
 * Holds the signed-in user's profile and login identity in one object that can pass between
 * Android components as a Parcelable. Login identifiers (user id, token, unionId, openId) arrive
 * through setLoginInfo or their setters. When one of them is empty, its getter reads it from
 * SpUtils under a fixed key and keeps the result in the field. setUserInfoBean copies the profile
 * fields from another instance. The two derived flags, getYHB and isSwitchOos, combine the token,
 * the yhbType list and the partner value.
 */
package com.tortedor.sgcore.model.bean.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tortedor.sgcore.model.bean.LoginBean;
import com.tortedor.sgcore.utils.SpUtils;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable, Parcelable {

    /**
     * Starts as an empty string rather than null; setUserInfoBean and the Parcel constructor
     * replace it with whatever they receive.
     */
    private String status = "";
    /**
     * {
     * "nickName": "昵称",
     * "headImgUrl": "http://头像地址.jpg/png",
     * "queue": 1,
     * "mobileNo": "手机号",
     * "bindingStatus": 1,
     * "type": "数字外化",
     * "status": 0
     * }
     */
    private String nickName;
    private String headImgUrl;
    private String mobileNo;
    /**
     * These four identifiers are not touched by setUserInfoBean; they come from setLoginInfo,
     * their own setters, the Parcel constructor, or the lazy SpUtils lookup in their getters.
     */
    private String tokenUserId;
    private String token;
    private String unionId;
    private String openId;

    // 是否绑定了手机号码：0.未绑定 1.已绑定
    private int bindingStatus;

    // 顾客类型：0.线上1.线下 2. 园区
    private int type;

    // 闪购员待审核数量
    private int sellerValidate;

    // 排队顾客数量
    private int queue;

    // 优惠宝通类型
    private List<String> yhbType;

    //    0.非个人会员。1.个人会员。普通用户是 0，个人会员是 1
    private int membership;

    // 0.不是合作商 非0是合作商
    private int partner;

    public int getBindingStatus() {
        return bindingStatus;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    /**
     * Returns membership; going by the field comment, 0 is an ordinary user and 1 a personal
     * member.
     */
    public int getMember() {
        return membership;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Falls back to SpUtils key "openid" only when the field is null or empty, and stores the
     * result so later calls skip the lookup; if the stored value is also empty, every call repeats
     * it.
     */
    public String getOpenId() {
        if (TextUtils.isEmpty(openId)) {
            openId = SpUtils.getString("openid");
        }
        return openId;
    }

    public int getPartner() {
        return partner;
    }

    public int getQueue() {
        return queue;
    }

    public int getSellerValidate() {
        return sellerValidate;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Same lazy pattern as getOpenId, with key "UserToken"; getYHB depends on this, so a token
     * saved only in SpUtils still counts.
     */
    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = SpUtils.getString("UserToken");
        }
        return token;
    }

    public int getType() {
        return type;
    }

    public String getUnionId() {
        if (TextUtils.isEmpty(unionId)) {
            unionId = SpUtils.getString("unionId");
        }
        return unionId;
    }

    /**
     * Same lazy pattern, with key "UserId"; the value lives in tokenUserId.
     */
    public String getUserId() {
        if (TextUtils.isEmpty(tokenUserId)) {
            tokenUserId = SpUtils.getString("UserId");
        }
        return tokenUserId;
    }

    /**
     * False with no token. Otherwise true only when yhbType is non-null, has at least one entry,
     * and no entry equals "0". Example: ["7"] gives true, ["0","7"] gives false, an empty list
     * gives false.
     */
    public boolean getYHB() {
        if (TextUtils.isEmpty(getToken())) {
            return false;
        }
        return yhbType != null && !yhbType.isEmpty() && !yhbType.contains("0");
    }

    public List<String> getYhbType() {
        return yhbType;
    }

    /**
     * Any positive partner value returns true whether or not a token exists. Otherwise getYHB must
     * be true, which also guarantees yhbType is non-null before contains runs, and the list must
     * hold "7" or "8". Example: partner 0, token set, yhbType ["8"] gives true; ["5"] gives false.
     */
    public boolean isSwitchOos() {
        if (partner > 0) {
            return true;
        }

        return getYHB() && (yhbType.contains("7") || yhbType.contains("8"));
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    /**
     * Nothing changes when bean or its data is null, even if uId or openId is given. Each value
     * overwrites its field only when non-empty, so a reply with an empty token keeps the previous
     * token.
     */
    public void setLoginInfo(LoginBean bean, String uId, String openId) {
        if (bean != null && bean.getData() != null) {
            if (!TextUtils.isEmpty(bean.getData().getUserId())) {
                tokenUserId = bean.getData().getUserId();
            }

            if (!TextUtils.isEmpty(bean.getData().getToken())) {
                token = bean.getData().getToken();
            }

            if (!TextUtils.isEmpty(uId)) {
                unionId = uId;
            }

            if (!TextUtils.isEmpty(openId)) {
                this.openId = openId;
            }
        }
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setSellerValidate(int sellerValidate) {
        this.sellerValidate = sellerValidate;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenUserId(String tokenUserId) {
        this.tokenUserId = tokenUserId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * Copies the ten profile fields from bean, which must not be null; the login identifiers and
     * yhbType are left as they were. Returns this, so the call can be chained.
     */
    public UserBean setUserInfoBean(UserBean bean) {
        nickName = bean.getNickName();
        headImgUrl = bean.getHeadImgUrl();
        queue = bean.getQueue();
        mobileNo = bean.getMobileNo();
        bindingStatus = bean.getBindingStatus();
        type = bean.getType();
        sellerValidate = bean.getSellerValidate();
        status = bean.getStatus();
        membership = bean.getMember();
        partner = bean.getPartner();
        return this;
    }

    public void setYhbType(List<String> yhbType) {
        this.yhbType = yhbType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly, so a new field has to go into
     * both at the same position. yhbType is not written, so a copy rebuilt from a Parcel has a
     * null yhbType and getYHB returns false on it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tokenUserId);
        dest.writeString(nickName);
        dest.writeString(headImgUrl);
        dest.writeInt(queue);
        dest.writeString(mobileNo);
        dest.writeInt(bindingStatus);
        dest.writeInt(type);
        dest.writeInt(sellerValidate);
        dest.writeString(status);
        dest.writeString(token);
        dest.writeString(unionId);
        dest.writeString(openId);
        dest.writeInt(membership);
        dest.writeInt(partner);
    }

    public UserBean() {
    }

    /**
     * Parcelable requires this static CREATOR; it rebuilds instances through the Parcel
     * constructor.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    /**
     * Reads the values back in the same order that writeToParcel wrote them.
     */
    public UserBean(Parcel in) {
        this.tokenUserId = in.readString();
        this.nickName = in.readString();
        this.headImgUrl = in.readString();
        this.queue = in.readInt();
        this.mobileNo = in.readString();
        this.bindingStatus = in.readInt();
        this.type = in.readInt();
        this.sellerValidate = in.readInt();
        this.status = in.readString();
        this.token = in.readString();
        this.unionId = in.readString();
        this.openId = in.readString();
        this.membership = in.readInt();
        this.partner = in.readInt();
    }
}
