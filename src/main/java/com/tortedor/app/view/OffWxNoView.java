/*
 * Declares the two result callbacks an implementing view must provide, one taking an OffWxNoBean
 * and one taking a TemplateModel.
 */
package com.tortedor.app.view;

import com.tortedor.app.mvp.base.BaseView;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.OffWxNoBean;

public interface OffWxNoView extends BaseView {

    void showOffWxNo(OffWxNoBean userModel);
    void showOffWxTemplate(TemplateModel templateModel);


}
