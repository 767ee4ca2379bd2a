/*
 * Gives every order and payment screen a default OrderView implementation. It creates the
 * SaleOrderPresenter, turns showProgress into the loading indicator, and handles onError by hiding
 * loading and then either opening a dialog for error code 1089 or showing a toast. Every other
 * view callback is an empty no-op. Subclasses override only the callbacks their own requests
 * produce, such as showLogistics in the lightning logistics screen and showLogisticsItem in the
 * ordinary logistics screen. A callback that a subclass does not override is silently dropped, so
 * a missing override shows nothing instead of failing.
 */
package com.tortedor.app.mvp.activity.pay_order;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tortedor.app.R;
import com.tortedor.app.presenter.SaleOrderPresenter;
import com.tortedor.app.view.OrderView;
import com.tortedor.app.mvp.base.BaseActivity;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.CancelOrderBean;
import com.tortedor.sgcore.model.bean.CartCouponBean;
import com.tortedor.sgcore.model.bean.CartListBean;
import com.tortedor.sgcore.model.bean.HotRecomtentBean;
import com.tortedor.sgcore.model.bean.LogisticsInFormaBean;
import com.tortedor.sgcore.model.bean.MallOrderDetailsBean;
import com.tortedor.sgcore.model.bean.MyOrdersBean;
import com.tortedor.sgcore.model.bean.SaleConfirmOrderBean;
import com.tortedor.sgcore.model.bean.SaleConfirmOrderEvent;
import com.tortedor.sgcore.model.bean.SaleDeliveryBean;
import com.tortedor.sgcore.model.bean.SaleGoodsBean;
import com.tortedor.sgcore.model.bean.SalePutOrderConfirmDetailBean;
import com.tortedor.sgcore.model.bean.SaleingGoodsListEvent;
import com.tortedor.sgcore.model.bean.SaleingGoodsOrderBean;
import com.tortedor.sgcore.model.bean.SaleingGoodsOrderDetialityBean;
import com.tortedor.sgcore.model.bean.VerificationBean;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;
import com.tortedor.sgcore.model.bean.mail.AllSalePayPriDBean;
import com.tortedor.sgcore.model.bean.mail.SalePayMyPrivilegeBean;
import com.tortedor.sgcore.model.bean.mail.SalePayPrivilegeOrderBean;
import com.tortedor.sgcore.model.bean.mail.SalePayPrivilegePriceBean;
import com.tortedor.wjcommon.AppContext;

public abstract class BaseOrderPayActivity extends BaseActivity<OrderView, SaleOrderPresenter> implements OrderView {

    @NonNull
    @Override
    public SaleOrderPresenter createPresenter() {
        // The presenter is built with the application-wide context from AppContext, not with this
        // activity.
        return new SaleOrderPresenter(AppContext.getInstance());
    }

    /**
     * Left empty; the subclasses shown do their view setup in initUI and initData instead.
     */
    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
    }

    @Override
    public void showTimestamp(Long timestamp) {

    }

    @Override
    public void showConfirmEvent(SaleConfirmOrderEvent data, int code) {

    }

    @Override
    public void showMyOrders(MyOrdersBean data, int code, int position) {

    }

    @Override
    public void showSaleOrder(SaleingGoodsOrderBean data) {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Both branches run after hideLoading, so the indicator started by showProgress is cleared
     * whichever message is shown.
     */
    @Override
    public void onError(Throwable e, String msg, int errorCode) {
        hideLoading();
        // Error code 1089 opens the dialog from showToMarkDialog(1) instead of showing a toast.
        if (errorCode == 1089) {
            showToMarkDialog(1);
        } else {
            // A null or empty message falls back to the error_def_tip string resource.
            ShowToast(TextUtils.isEmpty(msg) ? getString(R.string.error_def_tip) : msg);
        }
    }

    /**
     * Empty here, so errors reported through this path show nothing and do not hide the loading
     * indicator.
     */
    @Override
    public void showOrderError(Throwable e, String msg, int errorCode, int code) {

    }

    @Override
    public void showProgress() {
        // Pairs with hideLoading, which onError and the subclasses' result callbacks call.
        showLoading();
    }

    @Override
    public void showTextResult(String key, int code) {

    }

    @Override
    public void showCheckItem(SaleConfirmOrderEvent saleConfirmOrderEvent) {

    }

    /**
     * Overridden by LightningLogisticsInformaActivity, which receives its tracking result through
     * this callback.
     */
    @Override
    public void showLogistics(LogisticsInFormaBean data) {

    }

    @Override
    public void showEmptyOrders() {

    }

    @Override
    public void showSaleGoodsEvent(SaleingGoodsListEvent saleingGoodsListEvent) {

    }

    @Override
    public void showMallOrderDetail(MallOrderDetailsBean data) {

    }

    @Override
    public void showAliPayStatus(AlPayBean data) {

    }

    @Override
    public void showUserInfo(UserModel data) {

    }

    @Override
    public void showCartCoupon(CartCouponBean data) {

    }

    @Override
    public void showHotList(HotRecomtentBean data) {

    }

    @Override
    public void showWxPayResult(WxPayBeanBean data) {

    }

    @Override
    public void showDelivery(SaleDeliveryBean data) {

    }

    @Override
    public void showTrackTemplate(TemplateModel temp) {

    }

    @Override
    public void showCartItem(CartListBean.DataBean dataBean) {

    }

    @Override
    public void showOrderTemplate(TemplateModel temp) {

    }

    @Override
    public void showPayTemplate(TemplateModel temp) {

    }

    @Override
    public void showSuccessTemplate(TemplateModel temp) {

    }

    @Override
    public void showWaitTemplate(TemplateModel temp) {

    }

    @Override
    public void showServiceTemplate(TemplateModel temp) {

    }

    @Override
    public void showReceiptTemplate(TemplateModel temp) {

    }

    @Override
    public void showTipTemplate(TemplateModel temp) {

    }

    @Override
    public void showQueryTemplate(TemplateModel temp) {

    }

    @Override
    public void showSaleTemplate(TemplateModel temp) {

    }

    @Override
    public void showCouponTemplate(TemplateModel temp) {

    }

    @Override
    public void showSelectTemplate(TemplateModel temp) {

    }

    @Override
    public void showStatusTemplate(TemplateModel temp) {

    }

    @Override
    public void showBannerTemplate(TemplateModel temp) {

    }

    @Override
    public void showConfirmOrder(SaleConfirmOrderBean data, int code) {

    }

    @Override
    public void showVerification(VerificationBean data) {

    }

    @Override
    public void showSaleOrderDetail(SaleingGoodsOrderDetialityBean data) {

    }

    @Override
    public void showAliPay(AlPayBean data) {

    }

    @Override
    public void showAliPayResult(AlPayBean data) {

    }

    @Override
    public void showCancelOrder(CancelOrderBean data) {

    }

    @Override
    public void showAliPayDetail(AlPayBean data) {

    }

    @Override
    public void showPutOrderDetail(SalePutOrderConfirmDetailBean data) {

    }

    @Override
    public void showPrivilegeOrder(SalePayPrivilegeOrderBean data) {

    }

    @Override
    public void showPrivilegePrice(SalePayPrivilegePriceBean data) {

    }

    @Override
    public void showPrivilegeOrderItem(SalePayPrivilegeOrderBean data) {

    }

    @Override
    public void showPrivilege(SalePayMyPrivilegeBean data) {

    }

    @Override
    public void showCancelTemplate(TemplateModel data) {

    }

    @Override
    public void showAllPrivilegePrices(AllSalePayPriDBean data) {

    }

    @Override
    public void showRecommendList(HotRecomtentBean data, int code) {

    }

    /**
     * Overridden by LogisticsInformaActivity, which receives its tracking result through this
     * callback.
     */
    @Override
    public void showLogisticsItem(LogisticsInFormaBean data) {

    }

    @Override
    public void showTemplateText(TemplateModel temp, String ntitle, String ncontent, String nbutton) {

    }

    @Override
    public void showSaleGoods(SaleGoodsBean data) {

    }

    @Override
    public void showOrderStatus(String name, int status, int position) {

    }

    @Override
    public void showOrderResult(String tip, int code, int position) {

    }

    @Override
    public void showConfirmStatus(String text, int code) {

    }

    @Override
    public void showDeliveryTemplate(TemplateModel temp) {

    }

    @Override
    public void showTemplate(TemplateModel temp) {

    }

    @Override
    public void showHeaderTemplate(TemplateModel temp) {

    }
}
