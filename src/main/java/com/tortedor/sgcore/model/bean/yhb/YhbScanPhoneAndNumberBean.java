/*
 * Response wrapper whose data holds a list of YhbScanBean work orders. Only the list has
 * accessors, and setData replaces it by reference.
 */
package com.tortedor.sgcore.model.bean.yhb;

import java.util.List;

public class YhbScanPhoneAndNumberBean {

    /**
     * code : 1
     * data :
     * message : 根据发货单号和电话号码获取工单成功
     */

    private String code;
    private String message;
    private List<YhbScanBean> data;


    public List<YhbScanBean> getData() {
        return data;
    }

    public void setData(List<YhbScanBean> data) {
        this.data = data;
    }



}
