/*
 * Declares the callbacks an implementing view must provide for Shand sale screens: status and
 * messages, payment results, template results, good lists, order preparation and submission,
 * orders and sale management, uploads, logistics and identify-picture uploads. Most callbacks take
 * one result bean; several also pass paging numbers, type codes or extra strings alongside it.
 */
package com.tortedor.app.view;

import com.tortedor.app.mvp.base.BaseView;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.LogisticsInFormaBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.UpLoadBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;
import com.tortedor.sgcore.model.bean.shand.ShandMyOrdersBean;
import com.tortedor.sgcore.model.bean.shand.ShandMySaleManageBean;
import com.tortedor.sgcore.model.bean.shand.ShandOrderDetailsBean;
import com.tortedor.sgcore.model.bean.shand.ShandRPrepareSellGoodBean;
import com.tortedor.sgcore.model.bean.shand.ShandRPrepareSellGoodFreeBean;
import com.tortedor.sgcore.model.bean.shand.ShandRSubmitOrderBean;
import com.tortedor.sgcore.model.bean.shand.ShandSaleGoodListBean;
import com.tortedor.sgcore.model.bean.shand.ShandSaleManageDetailBean;

public interface ShandSaleView extends BaseView {
    /**
     * Passes page and maxPage with the status string; the signature fixes no range for either and
     * no ordering between them.
     */
    void showShandStatus(String str,int page , int maxPage );
    /**
     * Carries two separate int codes, type and type2, next to the message string.
     */
    void showShandMessage(String bean, int type , int type2);
    /**
     * Takes a boxed Long, so null may be passed and must be checked before unboxing.
     */
    void showTimestamp(Long bean);
    void showShandNotice(String bean , boolean isTs);
    void showShandFlag(boolean flag );
    void showAliPayResult(AlPayBean aliPayBean);



    void showShandTemplate(TemplateModel bean);

    void showShandTemplateText(TemplateModel templateModel,String goodName);
    /**
     * Besides the template, passes separate good, price and notice strings.
     */
    void showShandTemplateDetail(TemplateModel templateModel,String goodName,String priceName,  String notice);
    void showShandTemplateSaved(TemplateModel bean);
    void showShandTemplateUpdated(TemplateModel bean);
    void showShandTemplateLoaded(TemplateModel bean);
    void showShandTemplateRemoved(TemplateModel bean);
    void showWxPayResult(WxPayBeanBean wxPayBeanBean);
    void showOssUploaded(OosPhpBean ossPhpBean, UpLoadPicNetDate upLoadPicNetDate);
    void showUserInfo(UserModel userModel);


    /**
     * These three good-list callbacks take the same bean type; the method chosen is the only thing
     * that tells their results apart.
     */
    void showShandGoodList(ShandSaleGoodListBean shandSaleGoodListBean);
    void showShandGoodListRefresh(ShandSaleGoodListBean shandSaleGoodListBean);
    void showShandGoodListPage(ShandSaleGoodListBean shandSaleGoodListBean);
    void showShandSubmitResult(ShandRSubmitOrderBean shandRSubmitOrderBean);
    void showShandPrepare(ShandRPrepareSellGoodBean shandRPrepareSellGoodBean);
    void showShandFreePrepare(ShandRPrepareSellGoodFreeBean shandRPrepareSellGoodBean, String type);


    /**
     * Order and sale-management results come with page and maxPage, the same pair showShandStatus
     * carries.
     */
    void showShandMyOrders(ShandMyOrdersBean shandMyOrdersBean, int page, int maxPage);
    void showShandSaleManage(ShandMySaleManageBean shandMySaleManageBean, int page, int maxPage);
    void showShandSaleDetail(ShandSaleManageDetailBean shandSaleManageDetailBean);
    void showShandOrderDetails(ShandOrderDetailsBean shandOrderDetailsBean);
    void showMediaUploaded(DynamicMediaBean dynamicMediaBean, UpLoadPicNetDate upLoadPicNetDate);
    void showPicUploaded(UpLoadPicNetDate upLoadPicNetDate);
    void showLogisticsInfo(LogisticsInFormaBean logisticsInFormaBean);
    /**
     * Returns the upload result together with an int Position and a LauchIdentifyPicBean; the
     * signature sets no range for Position.
     */
    void showUploadIdentifyResult(UpLoadBean upLoadBean, int Position, LauchIdentifyPicBean launchPhotoDir);
    void showCodeMessage(String str, int type);
}
