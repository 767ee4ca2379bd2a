/*
 * Declares the callbacks for the identification flow: templates for many page regions, queue and
 * result lists, picture and media upload results, physical-item orders, questionnaires, and WeChat
 * or Alipay payment results. Every method returns void and receives a response bean, a
 * TemplateModel, or a status string with an int, so results flow only from the caller into the
 * implementing screen. The upload callbacks showPicUpload, showMediaUpload and showOssResult pass
 * request data alongside the result, which lets the implementer match a response to the request
 * that produced it. The interface fixes no state or order of calls.
 */
package com.tortedor.app.view;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tortedor.app.mvp.base.BaseView;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.AssistanceIdBean;
import com.tortedor.sgcore.model.bean.CouponIBean;
import com.tortedor.sgcore.model.bean.DeatilsResultBean;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.Identifier.AllAppStatisticsBuBatchNumber;
import com.tortedor.sgcore.model.bean.Identifier.AllIdentifierAnswerBean;
import com.tortedor.sgcore.model.bean.Identifier.IdentifyAddSatisficationbean;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.InKindOrderDetailBean;
import com.tortedor.sgcore.model.bean.InkindConfirmBean;
import com.tortedor.sgcore.model.bean.LaunchIdentifyBean;
import com.tortedor.sgcore.model.bean.LogisticsInFormaBean;
import com.tortedor.sgcore.model.bean.MyIdentifierBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.OperationBean;
import com.tortedor.sgcore.model.bean.PictureBean;
import com.tortedor.sgcore.model.bean.QueuingListBean;
import com.tortedor.sgcore.model.bean.SquareListBean;
import com.tortedor.sgcore.model.bean.SumbitMaterialOrderBean;
import com.tortedor.sgcore.model.bean.UpLoadBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.WebContentBean;
import com.tortedor.sgcore.model.bean.ident.AllIdentTemplatePicBean;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;
import com.tortedor.sgcore.model.bean.other.QueryUserWeekOrderBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailIdentBrandBean;

import java.util.List;

/**
 * Many methods share a (String, int) shape where the int is named type, index or tag. Only the
 * method name distinguishes them, so mixing them up still compiles.
 */
public interface IdentifierView extends BaseView {

    /**
     * Receives the full set of template pictures in one AllIdentTemplatePicBean rather than one
     * picture at a time.
     */
    void showTemplatePics(AllIdentTemplatePicBean allTemplatePicBean);

    /** 鉴定品牌列表*/
    void showIdentBrands(List<ShopMailIdentBrandBean.BrandBean> brandList);

    /**
     * Carries the target View together with the template, so the implementer renders into a view
     * the caller chose. The apiKey and position are the same pair that showPicUpload receives, so
     * a template slot and an upload result can be keyed the same way.
     */
    void showTemplateView(View view, TemplateModel template, String apiKey, int position);

    /**
     * Pairs a template with a title and a position, for callers that label the region instead of
     * passing a View.
     */
    void showTemplateWithTitle(TemplateModel template, String title, int position);

    /**
     * Is the two-argument form of showTemplateView: the caller supplies the View but no apiKey or
     * position.
     */
    void showViewTemplate(View view, TemplateModel template);


    /** 展示视图模版*/
    void showClassificationTemplate(TemplateModel template);

    /**
     * Is the generic template callback, with no target or title. The more specific template
     * methods let a caller direct a template to a region without the implementer inspecting the
     * model.
     */
    void showTemplate(TemplateModel template);

    /** 获取鉴定列表*/
    void showQueue(QueuingListBean queueBean);

    /**
     * Delivers an AssistanceIdBean as a whole response. Unlike showDetailsResult, it passes no
     * position.
     */
    void showAssistance(AssistanceIdBean assistanceIdBean);

    /** 获取鉴定列表*/
    void showDetailsResult(DeatilsResultBean deatilsResultBean, int position);

    /**
     * Takes the same MyIdentifierBean type as showMyIdentifierDetail, so only the method chosen
     * tells the implementer which kind of response arrived.
     */
    void showMyIdentifiers(MyIdentifierBean identifierbean);
    /**
     * Is the detail counterpart of showMyIdentifiers. Because the bean type is identical, the
     * handler cannot tell the two apart by type alone.
     */
    void showMyIdentifierDetail(MyIdentifierBean myIdentifierDetail);


    /**展示templeate*/
    void showPosterTemplate(TemplateModel templateModel);
    /**
     * The isSubmit flag separates the submit case from the other case that delivers this same bean
     * type.
     */
    void showSatisfactionResult(IdentifyAddSatisficationbean satisficationbean,boolean isSubmit);
    /**
     * SquareView declares a method with the same name and parameter, so a class implementing both
     * interfaces satisfies both with one method.
     */
    void showSquareList(SquareListBean squareListBean);


    /**
     * Takes the same OperationBean type as showOperationDetail, and the method name tells the
     * implementer which state to update.
     */
    void showOperation(OperationBean operationBean);
    /**
     * Delivers an UpLoadPicNetDate on its own. showMediaUpload and showOssResult receive the same
     * type as a second argument paired with a result.
     */
    void showPicNetData(UpLoadPicNetDate upLoadPicNetDate);
    /**
     * Carries the upload response together with the apiKey, position and LauchIdentifyPicBean of
     * the picture slot it belongs to. The implementer can therefore match each result to its slot
     * even when several uploads finish in a different order than they started.
     */
    void showPicUpload(UpLoadBean upLoadBean, String apiKey, int position,LauchIdentifyPicBean launchidentifypicid);
    /**
     * Carries no apiKey or position, so the result cannot be matched to a specific slot the way
     * showPicUpload's can.
     */
    void showUploadResult(UpLoadBean upLoadBean);

    /** 发布鉴定结果*/
    void showLaunchIdentify(LaunchIdentifyBean launchIdentifyBean);


    /**确认发货订单详情*/
    void showMaterialOrder(SumbitMaterialOrderBean mallOrderDetailsBean);
    /**确认发货*/
    void showUploadDone(UpLoadBean bean);


    /**获取实物订单详情*/
    void showOperationDetail(OperationBean operationBean);
    /** 确认收货*/
    void showInkindConfirm(InkindConfirmBean confirmBean);
    /** 获取实物订单详情*/
    void showInkindOrderDetail(InKindOrderDetailBean kindOrderDetailBean);


    /** 回复鉴定问卷*/
    void showAnswers(AllIdentifierAnswerBean allIdentifierAnswerBean);
    /** 查询鉴定问卷*/
    void showQuestionTemplate(TemplateModel allQuestionTemplate);
    /** 获取是否扫码权限*/
    void showCountStatus(String status, int type);
    /** 查询鉴定周额*/
    void showWeekOrders(QueryUserWeekOrderBean queryUserWeekOrderBean);


    /**鉴定复选*/
    void showBatchStatistics(AllAppStatisticsBuBatchNumber bean, String tagName);

    /**未支付的车马信息*/
    void showLogisticsList(List<MultiItemEntity> logisticsfromaentities, LogisticsInFormaBean.DataBeanXX dataBeanXX);

    /**加急等微信支付获取需要*/
    void showWxPay(WxPayBeanBean wxPayBeanBean);

    /**加急等微信支付获取 ,数据统计*/
    void showWxPayCoupon(WxPayBeanBean wxPayBeanBean, CouponIBean couponIBean);

    /**加急等微信支付获取 ,数据统计*/
    void showAliPayCoupon(AlPayBean alPayBean, CouponIBean couponIBean);


    /** 图片*/
    void showPicture(PictureBean pictureBean);


    //tab选项
    void showSidebarTemplate(TemplateModel template);
    /**
     * Takes only a WxPayBeanBean, like showWxPay. showWxPayCoupon takes the same bean plus a
     * CouponIBean.
     */
    void showWxPayResult(WxPayBeanBean wxPayBeanBean);
    /**
     * Has the same status-plus-int-type shape as showCountStatus and showCountResult.
     */
    void showNoticeResult(String status, int type);



    /**
     * Is another template callback identified only by its method name, and the implementer decides
     * which region receives it.
     */
    void showStatusTemplate(TemplateModel template);

    /**
     * Shares the exact signature of showCountStatus, so the two are told apart only by which
     * method the caller invokes.
     */
    void showCountResult(String status, int type);


    /**各个页的顶部模板*/
    void showStepTemplate(TemplateModel template);
    /**
     * Reports an answer status as a string plus an int type, following the same convention as the
     * other status callbacks here.
     */
    void showAnswerStatus(String status, int type);
    /**
     * Delivers the report region template, with the same single-TemplateModel signature as the
     * other template callbacks.
     */
    void showReportTemplate(TemplateModel template);

    /**
     * Delivers tag text plus an int type. The interface does not restrict which type values are
     * allowed.
     */
    void showTagResult(String text, int type);

    /**
     * Delivers a photo status with the index of the entry it belongs to, and the interface does
     * not range-check the index.
     */
    void showPhotoStatus(String statusphot,int index);
    /**
     * Has the same signature as showInKindRemarkResult, so calling the wrong one compiles but
     * routes the remark to the other handler.
     */
    void showRemarkResult(String remark,int index);
    /**
     * Is the remark callback for physical-item orders, with the same shape as showRemarkResult.
     */
    void showInKindRemarkResult(String remark,int index);
    /**鉴定的底部标签*/
    void showPictureTemplate(TemplateModel template);

    /**
     * Delivers the head region template as a bare TemplateModel.
     */
    void showHeadTemplate(TemplateModel template);

    /**
     * Pairs a DynamicMediaBean with the UpLoadPicNetDate of its upload, so the handler sees the
     * media item and its upload data together.
     */
    void showMediaUpload(DynamicMediaBean item, UpLoadPicNetDate picNetDate);
    /**
     * The signature states no unit for the duration, so the implementer has to use the same unit
     * as the caller that produces it.
     */
    void showDuration(long duration);

    /**
     * Delivers an OosPhpBean together with the upload data it applies to. Its order relative to
     * showMediaUpload is not fixed here.
     */
    void showOssResult(OosPhpBean ossPhpBean, UpLoadPicNetDate uploadData);

    /**
     * Passes a WebContentBean as a whole.
     */
    void showWebContent(WebContentBean webContentBean);

    /**
     * Delivers a status message with an int tag, and showUploadProgress shares the exact
     * signature.
     */
    void showStatusText(String msg, int tag);
    /**
     * Reports progress as text rather than a numeric value, tagged with an int like
     * showStatusText.
     */
    void showUploadProgress(String msg, int tag);
    /**
     * Delivers the detail region template.
     */
    void showDetailTemplate(TemplateModel template);
    /**
     * Delivers the menu region template.
     */
    void showMenuTemplate(TemplateModel template);
    /**
     * Like showDetailTemplate and showMenuTemplate, it takes only the model, so the method name
     * alone selects the target region.
     */
    void showCardTemplate(TemplateModel template);
}
