/*
 * Mutable pair of lists, option groups as ShandRDecBean and pictures as LauchIdentifyPicBean. The
 * setters store the caller's list references without copying, so later changes to those lists show
 * through the getters.
 */
package com.tortedor.sgcore.model.bean.shand;

import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;

import java.util.List;

public class ShandRLocalBean {

    private List<ShandRDecBean> decBeans;
    private List<LauchIdentifyPicBean> identifyPicBeans;

    public List<ShandRDecBean> getDecBeans() {
        return decBeans;
    }

    public List<LauchIdentifyPicBean> getIdentifyPicBeans() {
        return identifyPicBeans;
    }

    public void setDecBeans(List<ShandRDecBean> decBeans) {
        this.decBeans = decBeans;
    }

    public void setIdentifyPicBeans(List<LauchIdentifyPicBean> identifyPicBeans) {
        this.identifyPicBeans = identifyPicBeans;
    }
}
