/*
 * Wraps a scan response whose data holds one TiktokTaskBean task and a list of YhbImageBean
 * images. data, task and imgList are null when never filled.
 */
package com.tortedor.sgcore.model.bean.yhb.tiktok;

import com.tortedor.sgcore.model.bean.yhb.YhbImageBean;

import java.util.List;

public class TiktokScanIdentOrderBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private TiktokTaskBean task;
        private List<YhbImageBean> imgList;

        public List<YhbImageBean> getImgList() {
            return imgList;
        }

        public TiktokTaskBean getTask() {
            return task;
        }
    }
}
