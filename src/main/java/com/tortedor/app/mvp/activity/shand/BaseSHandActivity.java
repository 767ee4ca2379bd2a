/*
 * Serves as the base for the activities in this package. Each activity gets its own
 * ShandOrderPresenter built on the application context. Presenter errors are handled as in the
 * setting screens: hide the loading indicator, then show the mark dialog for code 1089 or a toast
 * otherwise. showProgress shows the loading indicator. Apart from onError and showProgress, every
 * view callback here has an empty body. A subclass overrides only the callbacks whose results it
 * displays, and the rest are dropped silently.
 */
package com.tortedor.app.mvp.activity.shand;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tortedor.app.R;
import com.tortedor.app.presenter.ShandOrderPresenter;
import com.tortedor.app.view.ShandSaleView;
import com.tortedor.app.mvp.base.BaseActivity;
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
import com.tortedor.wjcommon.AppContext;

public abstract class BaseSHandActivity extends BaseActivity<ShandSaleView, ShandOrderPresenter> implements ShandSaleView {
    @NonNull
    @Override
    public ShandOrderPresenter createPresenter() {
        // A new presenter is created for each activity instance; it gets the application context,
        // not the activity.
        return new ShandOrderPresenter(AppContext.getInstance());
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
    }

    /**
     * Loading is hidden before anything else so a spinner started by showProgress never outlives a
     * failed request. Code 1089 opens the mark dialog with argument 1. Other codes show the
     * message, or the check_network string when the message is null or empty.
     */
    @Override
    public void onError(Throwable e, String message, int code) {
        hideLoading();
        if (code == 1089) {
            showToMarkDialog(1);
        } else {
            ShowToast(TextUtils.isEmpty(message) ? getString(R.string.check_network) : message);
        }

    }

    /**
     * Coded messages are ignored unless a subclass overrides this.
     */
    @Override
    public void showCodeMessage(String message, int shandCode) {
        //do nothing
    }

    /**
     * The upload callbacks here and below all have empty bodies; a subclass that starts an
     * identify, media, OSS or picture upload must override the matching one to see its result.
     */
    @Override
    public void showUploadIdentifyResult(UpLoadBean upLoadBean, int code, LauchIdentifyPicBean picBean) {
//do nothing
    }

    @Override
    public void showMediaUploaded(DynamicMediaBean dynamicMediaBean, UpLoadPicNetDate upLoadPicNetDate) {
        //do nothing
    }

    @Override
    public void showOssUploaded(OosPhpBean oosPhpBean, UpLoadPicNetDate upLoadPicNetDate) {
        //do nothing
    }

    @Override
    public void showPicUploaded(UpLoadPicNetDate upLoadPicNetDate) {
        //do nothing
    }

    /**
     * The server time is dropped unless a subclass overrides this.
     */
    @Override
    public void showTimestamp(Long serverTime) {
        //do nothing
    }

    /**
     * Both payment results are ignored here; only a subclass that starts a payment needs to
     * override them.
     */
    @Override
    public void showAliPayResult(AlPayBean alPayBean) {
        //do nothing
    }

    @Override
    public void showWxPayResult(WxPayBeanBean wxPayBeanBean) {
        //do nothing
    }

    @Override
    public void showUserInfo(UserModel userModel) {
        //do nothing
    }

    /**
     * The order, status and message list callbacks carry the action and page number along with the
     * data, so an override can tell a refresh from a next-page load.
     */
    @Override
    public void showShandMyOrders(ShandMyOrdersBean shandMyOrdersBean, int action, int pageNum) {
        //do nothing
    }

    @Override
    public void showShandStatus(String data, int action, int pageNum) {
        //do nothing
    }

    @Override
    public void showShandMessage(String data, int action, int pageNum) {
        //do nothing
    }

    @Override
    public void showShandFlag(boolean flag) {
        //do nothing
    }

    /**
     * Order details, notices and sell-preparation results have empty bodies; a subclass overrides
     * only the ones it displays.
     */
    @Override
    public void showShandOrderDetails(ShandOrderDetailsBean shandOrderDetailsBean) {
        //do nothing
    }

    @Override
    public void showShandNotice(String notice, boolean isSet) {
        //do nothing
    }

    @Override
    public void showShandPrepare(ShandRPrepareSellGoodBean shandPrepareReturnBean) {
        //do nothing
    }

    @Override
    public void showShandFreePrepare(ShandRPrepareSellGoodFreeBean prepare, String message) {
        //do nothing
    }

    @Override
    public void showLogisticsInfo(LogisticsInFormaBean shandInFormaBean) {
        //do nothing
    }

    @Override
    public void showShandSubmitResult(ShandRSubmitOrderBean shandRSubmitOrderBean) {
        //do nothing
    }

    @Override
    public void showShandGoodList(ShandSaleGoodListBean shandSaleGoodListBean) {
        //do nothing
    }

    /**
     * The template callbacks for load, save, update, remove, detail and text have empty bodies by
     * default; an editing screen overrides the ones it uses.
     */
    @Override
    public void showShandTemplate(TemplateModel data) {
        //do nothing
    }

    @Override
    public void showShandTemplateLoaded(TemplateModel data) {
        //do nothing
    }

    @Override
    public void showShandTemplateSaved(TemplateModel model) {
        //do nothing
    }

    @Override
    public void showShandTemplateUpdated(TemplateModel data) {
        //do nothing
    }

    @Override
    public void showShandTemplateRemoved(TemplateModel data) {
        //do nothing
    }

    @Override
    public void showShandTemplateDetail(TemplateModel data, String name, String price, String cost) {
        //do nothing
    }

    @Override
    public void showShandTemplateText(TemplateModel model, String content) {
        //do nothing
    }

    /**
     * The goods-list refresh and next-page callbacks are separate hooks, so an override can
     * replace or append list data.
     */
    @Override
    public void showShandGoodListRefresh(ShandSaleGoodListBean beanRefresh) {
        //do nothing
    }

    @Override
    public void showShandGoodListPage(ShandSaleGoodListBean beanPage) {
        //do nothing
    }

    /**
     * Sale management results also carry two integer arguments for the override to tell its
     * requests apart.
     */
    @Override
    public void showShandSaleManage(ShandMySaleManageBean manageBean, int what, int status) {
        //do nothing
    }

    @Override
    public void showShandSaleDetail(ShandSaleManageDetailBean detailBean) {
        //do nothing
    }


    /**
     * Reports progress by showing the loading indicator; onError is the callback here that hides
     * it again.
     */
    @Override
    public void showProgress() {
        this.showLoading();
    }
}
