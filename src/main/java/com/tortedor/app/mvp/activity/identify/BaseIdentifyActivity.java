/*
 * Base activity for the identify screens: it creates an IdentifyOrderPresenter and implements
 * every IdentifierView callback as an empty default, so a subclass overrides only the results it
 * asks for. Callers request results through getPresenter(), and the presenter answers by calling
 * back into this view. Errors share one path: the loader is hidden, then a toast or a dialog is
 * shown. Both subclasses call super.onError first and then adjust their own paging state.
 */
package com.tortedor.app.mvp.activity.identify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tortedor.app.R;
import com.tortedor.app.presenter.IdentifyOrderPresenter;
import com.tortedor.app.view.IdentifierView;
import com.tortedor.app.mvp.base.BaseActivity;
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
import com.tortedor.wjcommon.AppContext;

import java.util.List;

/**
 * @describe: 鉴别表基类
 */
public abstract class BaseIdentifyActivity extends BaseActivity<IdentifierView, IdentifyOrderPresenter> implements IdentifierView {

    /**
     * The presenter is given AppContext.getContext() rather than this activity. Subclasses reach
     * it through getPresenter().
     */
    @NonNull
    @Override
    public IdentifyOrderPresenter createPresenter() {
        return new IdentifyOrderPresenter(AppContext.getContext());
    }

    /**
     * Left empty so subclasses need not implement this hook; the subclasses do their setup in
     * initUI and initData instead.
     */
    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {

    }

    /**
     * Maps the view's progress request onto BaseActivity's showLoading. The empty defaults below
     * never call hideLoading, so any override that ends a request must hide the loader itself.
     */
    @Override
    public void showProgress() {
        showLoading();
    }

    /**
     * The loader is always hidden first. A code of 1089 opens showToMarkDialog(1) with no toast.
     * Any other code shows msg, or the http_error string when msg is null or empty.
     */
    @Override
    public void onError(Throwable error, String msg, int code) {
        hideLoading();
        if(code == 1089){
            showToMarkDialog(1);
        }else{
            ShowToast(TextUtils.isEmpty(msg) ? getString(R.string.http_error) : msg);
        }
    }

    /**
     * Every callback from here to the end is an empty default, so a result the current screen does
     * not override is dropped and the loader stays up.
     */
    @Override
    public void showIdentBrands(List<ShopMailIdentBrandBean.BrandBean> data) {

    }

    /**
     * Overridden by IdentifierActivity to fill its paged two-column grid and set its load-more
     * flags.
     */
    @Override
    public void showSquareList(SquareListBean squareListBean) {

    }

    @Override
    public void showMyIdentifiers(MyIdentifierBean identifierBean) {

    }

    @Override
    public void showOperation(OperationBean operation) {

    }

    @Override
    public void showOperationDetail(OperationBean detail) {

    }

    @Override
    public void showPictureTemplate(TemplateModel result) {

    }

    @Override
    public void showPicture(PictureBean pictureBean) {

    }

    @Override
    public void showViewTemplate(View view, TemplateModel result) {

    }

    @Override
    public void showHeadTemplate(TemplateModel result) {

    }

    @Override
    public void showSidebarTemplate(TemplateModel result) {

    }

    @Override
    public void showLaunchIdentify(LaunchIdentifyBean identifyBean) {

    }

    @Override
    public void showStatusText(String msg, int tag) {

    }

    @Override
    public void showAssistance(AssistanceIdBean assistanceIdBean) {

    }

    @Override
    public void showAnswers(AllIdentifierAnswerBean identifierAnswerBean) {

    }

    @Override
    public void showAnswerStatus(String msg, int tag) {

    }

    @Override
    public void showInkindOrderDetail(InKindOrderDetailBean detail) {

    }

    @Override
    public void showLogisticsList(List<MultiItemEntity> list, LogisticsInFormaBean.DataBeanXX head) {

    }

    @Override
    public void showTagResult(String msg, int tag) {

    }

    @Override
    public void showUploadProgress(String msg, int tag) {

    }

    /**
     * The upload callbacks (progress, OSS result, upload result, picture and media uploads, upload
     * done) do nothing here. A screen must override them to react to an upload.
     */
    @Override
    public void showOssResult(OosPhpBean ossResult, UpLoadPicNetDate upLoadPicNetDate) {

    }

    @Override
    public void showUploadResult(UpLoadBean upLoadBean) {

    }

    @Override
    public void showQuestionTemplate(TemplateModel quesTemplate) {

    }

    @Override
    public void showCountResult(String msg, int tag) {

    }

    @Override
    public void showDetailTemplate(TemplateModel result) {

    }

    @Override
    public void showPosterTemplate(TemplateModel result) {

    }

    @Override
    public void showWebContent(WebContentBean bean) {

    }

    @Override
    public void showWeekOrders(QueryUserWeekOrderBean bean) {

    }

    @Override
    public void showMenuTemplate(TemplateModel result) {

    }

    @Override
    public void showNoticeResult(String msg, int tag) {

    }

    @Override
    public void showCardTemplate(TemplateModel result) {

    }

    @Override
    public void showTemplateView(View view, TemplateModel result, String msg, int tag) {

    }

    @Override
    public void showPhotoStatus(String msg, int tag) {

    }

    @Override
    public void showReportTemplate(TemplateModel result) {

    }

    @Override
    public void showRemarkResult(String msg, int tag) {

    }

    @Override
    public void showPicUpload(UpLoadBean upLoadBean, String uploadKey, int tag, LauchIdentifyPicBean picBean) {

    }

    @Override
    public void showMediaUpload(DynamicMediaBean mediaBean, UpLoadPicNetDate upLoadPicNetDate) {

    }

    /**
     * Overridden by IdentTemplatePicActivity, which renders the paged template pictures and closes
     * its refresh and load-more states.
     */
    @Override
    public void showTemplatePics(AllIdentTemplatePicBean result) {

    }

    @Override
    public void showDetailsResult(DeatilsResultBean bean, int tag) {

    }

    /**
     * Overridden by IdentifierActivity to hide the loader and reload the user info.
     */
    @Override
    public void showStepTemplate(TemplateModel result) {

    }

    @Override
    public void showQueue(QueuingListBean bean) {

    }

    @Override
    public void showBatchStatistics(AllAppStatisticsBuBatchNumber result, String identKey) {

    }

    @Override
    public void showMaterialOrder(SumbitMaterialOrderBean result) {

    }

    @Override
    public void showDuration(long duration) {

    }

    /**
     * The WeChat Pay and Alipay callbacks, with or without a coupon, are ignored by default. The
     * coupon variants pass a CouponIBean next to the payment bean.
     */
    @Override
    public void showWxPay(WxPayBeanBean wxPayBeanBean) {

    }

    @Override
    public void showUploadDone(UpLoadBean upLoadBean) {

    }

    @Override
    public void showMyIdentifierDetail(MyIdentifierBean identifierBean) {

    }

    @Override
    public void showInkindConfirm(InkindConfirmBean inkindConfirmBean) {

    }

    @Override
    public void showWxPayCoupon(WxPayBeanBean wxPayBeanBean, CouponIBean couponIBean) {

    }

    @Override
    public void showTemplateWithTitle(TemplateModel result, String title, int tag) {

    }

    @Override
    public void showSatisfactionResult(IdentifyAddSatisficationbean bean, boolean complete) {

    }

    @Override
    public void showPicNetData(UpLoadPicNetDate upLoadPicNetDate) {

    }

    @Override
    public void showAliPayCoupon(AlPayBean alPayBean, CouponIBean couponIBean) {

    }

    @Override
    public void showWxPayResult(WxPayBeanBean wxPayBeanBean) {

    }

    @Override
    public void showClassificationTemplate(TemplateModel template) {

    }

    @Override
    public void showTemplate(TemplateModel template) {

    }

    @Override
    public void showCountStatus(String status, int type) {

    }

    @Override
    public void showStatusTemplate(TemplateModel template) {

    }

    /**
     * Last of the empty defaults. As with the others, an override that follows showProgress has to
     * call hideLoading itself.
     */
    @Override
    public void showInKindRemarkResult(String remark, int index) {

    }
}
