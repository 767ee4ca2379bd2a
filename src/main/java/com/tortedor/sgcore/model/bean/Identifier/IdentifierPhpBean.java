/*
 * Serializable profile record with an intro, avatar URL, nickname, int queue and two ids, plus a
 * mutable isLoad flag. Getters return fields as held. Because the class is Serializable, it can be
 * put where Java serialization is used, such as an Android Bundle.
 */
package com.tortedor.sgcore.model.bean.Identifier;

import java.io.Serializable;

public class IdentifierPhpBean implements Serializable {

    private String briefIntroduction;
    private String headImgUrl;
    private String identifiable;
    private String nickName;
    private int queue;
    private String sysUserId;
    private String userId;
    //标记是否要加载数据
    private boolean isLoad;

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getIdentifiable() {
        return identifiable;
    }

    public String getNickName() {
        return nickName;
    }

    public int getQueue() {
        return queue;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isLoad() {
        return isLoad;
    }

    /**
     * The only setter in the class. Because isLoad is not transient, the flag travels with the
     * object when it is serialized.
     */
    public void setLoad(boolean load) {
        isLoad = load;
    }
}
