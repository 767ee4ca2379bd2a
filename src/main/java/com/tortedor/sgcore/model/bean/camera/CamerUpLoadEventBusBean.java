/*
 * Event payload that pairs a LauchIdentifyPicBean with a list position. The position is fixed at
 * construction, while setBean can swap the bean. The bean is held by reference, not copied.
 */
package com.tortedor.sgcore.model.bean.camera;

import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;

public class CamerUpLoadEventBusBean {


    private LauchIdentifyPicBean bean;

    private int position;

    public CamerUpLoadEventBusBean(LauchIdentifyPicBean bean,int position) {
        this.bean = bean;
        this.position=position;
    }

    public LauchIdentifyPicBean getBean() {
        return bean;
    }

    public int getPosition() {
        return position;
    }

    public void setBean(LauchIdentifyPicBean bean) {
        this.bean = bean;
    }
}
