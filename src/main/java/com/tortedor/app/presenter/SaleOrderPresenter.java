/*
 * Drives an order and payment screen: each request method calls one PHPAPIExport endpoint, moves
 * delivery to the Android main thread and subscribes an anonymous PresenterObserver that hands the
 * result to a single OrderView method. Failures are routed per call, mostly to onError, but some
 * go to showTextResult, showConfirmStatus, showMessage, showEmptyOrders, a position-aware method
 * or are left to the inherited handler or ignored. Requests are fire-and-forget; only the
 * one-second countdown stores its subscription in the shared disposable field, so starting it
 * again cancels the previous run. Every callback receives the view as its first argument, while
 * onUserInfoLoaded looks it up through getView().
 */
package com.tortedor.app.presenter;

import android.view.View;

import androidx.annotation.Nullable;

import com.tortedor.app.view.OrderView;
import com.tortedor.app.mvp.base.BasePresenter;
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
import com.tortedor.sgcore.net.manager.PHPAPIExport;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.wjcommon.AppContext;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Typed to OrderView, so every PresenterObserver callback below receives an OrderView and can call
 * the screen methods directly.
 */
public class SaleOrderPresenter extends BasePresenter<OrderView> {

    /**
     * Holds the subscription of the running countdown only; setDisposable replaces it after
     * disposing the old one, so at most one countdown started here stays subscribed.
     */
    private Disposable disposable;

    /**
     * The AppContext goes straight to BasePresenter; this class keeps no state from it.
     */
    public SaleOrderPresenter(AppContext context) {
        super(context);
    }

    /**
     * Loads the seller's sale view; the raw Map is forwarded unchanged as request parameters, and
     * a failure reaches the view as onError with the exception, its message and the code given to
     * onFailure.
     */
    public void loadSaleGoods(Map parameters){
        // The result is moved to the Android main thread before any callback touches the view;
        // every request below repeats this step.
        PHPAPIExport.getMyOrderSellView(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<SaleGoodsBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, SaleGoodsBean data) {
                        view.showSaleGoods(data);
                    }
                });
    }

    // 查询所有的权益金
    public void loadMyPrivilegeBusinessList(Map parameters){
        // The full privilege price list replaces the view's data through showAllPrivilegePrices;
        // failures follow the same onError routing as loadSaleGoods.
        PHPAPIExport.getMyPrivilegeBusinessList(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<AllSalePayPriDBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, AllSalePayPriDBean data) {
                        view.showAllPrivilegePrices(data);
                    }
                });
    }

    // 查询我开通（购买）的权益单
    public void loadMyPrivilegeDetail(Map parameters){
        // Only onData is overridden, so a failure here takes whatever path the inherited
        // PresenterObserver.onFailure defines; no failure handling is written for this request.
        PHPAPIExport.getMyPrivilegeDetail(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<SalePayMyPrivilegeBean>() {
                    @Override
                    public void onData(OrderView view, SalePayMyPrivilegeBean data) {
                        view.showPrivilege(data);
                    }
                });
    }

    // 查询购物车列表
    public void loadMyShoppingCarts(Map parameters){
        // The endpoint's payload type is the nested CartListBean.DataBean, so showCartItem
        // receives that inner data object rather than the outer CartListBean.
        PHPAPIExport.getMyShoppingCarts(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<CartListBean.DataBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, CartListBean.DataBean data) {
                        view.showCartItem(data);
                    }
                });
    }

    // 权益商品详情
    public void loadPrivilegeDetail(Map parameters){
        // Price details for one privilege product go to showPrivilegePrice; failures use onError.
        PHPAPIExport.getPrivilegeDetail(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<SalePayPrivilegePriceBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, SalePayPrivilegePriceBean data) {
                        view.showPrivilegePrice(data);
                    }
                });
    }

    // 卖家资格
    public void loadQualificationForSale(Map parameters){
        // The qualification answer arrives as a generic TemplateModel; since many requests here
        // return TemplateModel, the show...Template method each one calls is what tells the view
        // which request answered.
        PHPAPIExport.getQualificationForSale(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, TemplateModel data) {
                        view.showSaleTemplate(data);
                    }
                });
    }

    // 绑定手机
    public void bindMobile(Map parameters){
        // Phone binding also returns TemplateModel, and its success goes to showBannerTemplate, so
        // that view callback doubles as the bind result.
        PHPAPIExport.mobileBinding(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, TemplateModel data) {
                        view.showBannerTemplate(data);
                    }
                });
    }

    // 支付宝付款
    public void payWithAliPay(Map parameters){
        // Payment calls report failures through showTextResult with only message and code, so the
        // exception object itself never reaches the view on this path.
        PHPAPIExport.aliPay(parameters, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<AlPayBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.showTextResult(e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, AlPayBean data) {
                        view.showAliPayResult(data);
                    }
                });
    }

    // 开通权益（续费）：预下单支付宝
    public void prePrivilegeRechargeAliPay(Map parameters){
        // Renewal pre-order: failures go to showConfirmStatus and success to showAliPay, while
        // prePrivilegeOpenAliPay shares the failure callback but reports success to
        // showAliPayStatus, keeping the two flows apart in the view.
        PHPAPIExport.prePrivilegeRechargeAliPayOrder(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<AlPayBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.showConfirmStatus(e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, AlPayBean data) {
                        view.showAliPay(data);
                    }
                });
    }

    // 微信支付
    public void payWithWxPay(Map parameters){
        // Mirrors payWithAliPay against the WeChat endpoint, with the same 0 second argument,
        // failure routing through showTextResult and success through showWxPayResult.
        PHPAPIExport.wxPay(parameters, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<WxPayBeanBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.showTextResult(e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, WxPayBeanBean data) {
                        view.showWxPayResult(data);
                    }
                });
    }

    /**
     * Fetches Alipay order data that goes to showAliPayDetail rather than showAliPayResult;
     * failures use showTextResult like the other payment calls.
     */
    public void prepareAliPay(Map parameters){
        PHPAPIExport.prepareAliPay(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<AlPayBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.showTextResult(e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, AlPayBean data) {
                        view.showAliPayDetail(data);
                    }
                });
    }

    // 开通权益：预下单支付宝
    public void prePrivilegeOpenAliPay(Map parameters){
        // Open pre-order for a privilege; success goes to showAliPayStatus, failures to
        // showConfirmStatus as in the renewal variant.
        PHPAPIExport.prePrivilegeOpenAliPayOrder(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<AlPayBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.showConfirmStatus(e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, AlPayBean data) {
                        view.showAliPayStatus(data);
                    }
                });
    }

    /**
     * Shows progress once the request is subscribed; overriding onSubscribed replaces the
     * inherited handler for this request, and the Disposable argument is not kept.
     */
    public void queryCertAuthentication(Map parameters){
        PHPAPIExport.queryCertAuthentication(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, TemplateModel data) {
                        view.showServiceTemplate(data);
                    }

                    @Override
                    public void onSubscribed(OrderView view, Disposable disposable) {
                        view.showProgress();
                    }
                });
    }

    /**
     * position is echoed back to showConfirmOrder or showOrderError so the view can match the
     * answer to the row that asked, and the optional button is disabled from subscription until
     * data or failure arrives, so it cannot be tapped again meanwhile.
     */
    public void queryNewConfirmOrderDetail(Map parameters, final int position, final View button) {
        PHPAPIExport.queryNewConfirmOrderDetail(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<SaleConfirmOrderBean>() {
                    @Override
                    public void onSubscribed(OrderView view, Disposable disposable) {
                        view.showProgress();

                        // button may be null; each of its three uses is guarded, so a null only
                        // skips the enable and disable steps.
                        if (button != null)
                            button.setEnabled(false);
                    }

                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.showOrderError(e, e.getMessage(), code, position);

                        // Re-enabling after the error is reported leaves the button usable for
                        // another attempt.
                        if (button != null)
                            button.setEnabled(true);
                    }

                    @Override
                    public void onData(OrderView view, SaleConfirmOrderBean data) {
                        view.showConfirmOrder(data, position);

                        if (button != null)
                            button.setEnabled(true);
                    }
                });
    }

    // 我购买的商品里的订单详情
    public void queryOrderDetail(Map parameters){
        // Buyer-side order detail goes to showMallOrderDetail; the seller-side request below uses
        // its own endpoint, bean type and view method.
        PHPAPIExport.queryOrderDetail(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<MallOrderDetailsBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, MallOrderDetailsBean data) {
                        view.showMallOrderDetail(data);
                    }
                });
    }

    // 我（卖家）在售的商品 订单详情
    public void querySellerOrderDetail(Map parameters){
        // Seller-side detail shows progress on subscribe and delivers a
        // SaleingGoodsOrderDetialityBean to showSaleOrderDetail.
        PHPAPIExport.querySellerOrderDetail(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<SaleingGoodsOrderDetialityBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, SaleingGoodsOrderDetialityBean data) {
                        view.showSaleOrderDetail(data);
                    }

                    @Override
                    public void onSubscribed(OrderView view, Disposable disposable) {
                        view.showProgress();
                    }
                });
    }

    /**
     * Refund request with progress on subscribe; success arrives as a TemplateModel through
     * showWaitTemplate and failures through onError.
     */
    public void refund(Map parameters){
        PHPAPIExport.refund(parameters, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, TemplateModel data) {
                        view.showWaitTemplate(data);
                    }

                    @Override
                    public void onSubscribed(OrderView view, Disposable disposable) {
                        view.showProgress();
                    }
                });
    }

    // 下单
    public void saveCommodityOrder(Map parameters){
        // Places the order; success reaches showCheckItem with the same SaleConfirmOrderEvent type
        // that the two special error codes carry in their message.
        PHPAPIExport.saveCommodityOrder(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<SaleConfirmOrderEvent>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        // 这两个错误码的 message 按订单事件 JSON 解析
                        if (code == 1033 || code == 1077) {
                            // If the message is not event JSON, the catch falls back to the
                            // generic onError, so codes 1033 and 1077 reach the view either way.
                            try {
                                SaleConfirmOrderEvent eventBean = GsonUtils.toBean(e.getMessage(), SaleConfirmOrderEvent.class);

                                view.showConfirmEvent(eventBean, code);
                            } catch (Exception ex) {
                                view.onError(e, e.getMessage(), code);
                            }
                        } else {
                            // Every other code takes the plain onError path without any parsing.
                            view.onError(e, e.getMessage(), code);
                        }
                    }

                    @Override
                    public void onData(OrderView view, SaleConfirmOrderEvent data) {
                        view.showCheckItem(data);
                    }
                });
    }

    // 开通权益：保存开通权益订单
    public void savePrivilegeOpenOrder(Map parameters){
        // Open and renewal orders share the bean type, progress display and onError routing, but
        // report success to showPrivilegeOrderItem here and showPrivilegeOrder in the renewal
        // call.
        PHPAPIExport.savePrivilegeOpenOrder(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<SalePayPrivilegeOrderBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, SalePayPrivilegeOrderBean data) {
                        view.showPrivilegeOrderItem(data);
                    }

                    @Override
                    public void onSubscribed(OrderView view, Disposable disposable) {
                        view.showProgress();
                    }
                });
    }

    // 开通权益（续费）：保存续费订单
    public void savePrivilegeRechargeOrder(Map parameters){
        // Renewal counterpart of savePrivilegeOpenOrder; only the endpoint and the success
        // callback differ.
        PHPAPIExport.savePrivilegeRechargeOrder(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<SalePayPrivilegeOrderBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, SalePayPrivilegeOrderBean data) {
                        view.showPrivilegeOrder(data);
                    }

                    @Override
                    public void onSubscribed(OrderView view, Disposable disposable) {
                        view.showProgress();
                    }
                });
    }

    // 卖家操作 取消发货
    public void cancelSellerDeliver(Map parameters){
        // Cancelling a shipment shows progress on subscribe and reports success through
        // showCancelTemplate.
        PHPAPIExport.sellerDeliverCancelOrder(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, TemplateModel data) {
                        view.showCancelTemplate(data);
                    }

                    @Override
                    public void onSubscribed(OrderView view, Disposable disposable) {
                        view.showProgress();
                    }
                });
    }

    // 卖家操作发货
    public void deliverGoods(Map parameters){
        // The shipping result is a SaleingGoodsListEvent rather than a TemplateModel, handed to
        // showSaleGoodsEvent; no progress is shown for this request.
        PHPAPIExport.sellerDeliverGoods(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<SaleingGoodsListEvent>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, SaleingGoodsListEvent data) {
                        view.showSaleGoodsEvent(data);
                    }
                });
    }

    // 修改地址
    public void updateAddress(Map parameters){
        // Shares the updateAddress endpoint with updateAddressWithInfo but passes 2 instead of 0
        // as the second argument and reports success to showCouponTemplate with no extra address
        // fields.
        PHPAPIExport.updateAddress(parameters, 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, TemplateModel data) {
                        view.showCouponTemplate(data);
                    }
                });
    }

    // 卖家修改快递单号
    public void updateSellerWaybillNo(Map parameters){
        // A changed waybill number is confirmed through showSuccessTemplate; failures use onError.
        PHPAPIExport.sellerUpdateWaybillNo(parameters, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, TemplateModel data) {
                        view.showSuccessTemplate(data);
                    }
                });
    }

    // 倒计时
    public void startCountdown(long time) {
        // interval(0, 1, SECONDS) emits 0 at once, then 1, 2 and so on each second, and take(time
        // + 1) keeps time + 1 values: time = 3 gives 0, 1, 2, 3 over three seconds, then
        // completion. Values count elapsed seconds upward. time = -1 gives take(0), which
        // completes at once; time below -1, or Long.MAX_VALUE where time + 1 overflows, makes take
        // throw IllegalArgumentException. interval ticks on RxJava's computation scheduler, and
        // observeOn moves showTimestamp onto the main thread. Each call builds a new
        // CountdownObserver, whose onSubscribed stores its handle and cancels any countdown still
        // running.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountdownObserver(this));
    }

    /**
     * Disposes the stored subscription if it is still live, then stores the new one; passing null
     * therefore stops the countdown and clears the field. Passing the handle already stored
     * disposes it, since old and new are not compared.
     */
    public void setDisposable(@Nullable Disposable disposable) {
        if(this.disposable != null && !this.disposable.isDisposed())
            this.disposable.dispose();

        this.disposable = disposable;
    }

    /**
     * Submits a cancel reason for a commodity order; success goes to showPayTemplate and failures
     * to showTextResult with message and code only.
     */
    public void takeCancelReason(Map parameters){
        PHPAPIExport.takeCancelReasonToCommodityOrder(parameters, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.showTextResult(e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, TemplateModel data) {
                        view.showPayTemplate(data);
                    }
                });
    }

    // 支付宝退款
    public void refundAliPayCommodity(Map parameters){
        // Alipay refund with progress on subscribe; success arrives through showQueryTemplate.
        PHPAPIExport.toCommodityAliPayRefund(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, TemplateModel data) {
                        view.showQueryTemplate(data);
                    }

                    @Override
                    public void onSubscribed(OrderView view, Disposable disposable) {
                        view.showProgress();
                    }
                });
    }

    // 修改闪电发货快递单号
    public void updateLightningBillNo(Map parameters){
        // The changed tracking number for a lightning shipment is confirmed through
        // showSelectTemplate.
        PHPAPIExport.updateLightningBillNo(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, TemplateModel data) {
                        view.showSelectTemplate(data);
                    }
                });
    }

    // 修改卖家次品订单
    public void updateSellerDefectOrder(Map parameters){
        // A changed defect order is confirmed through showOrderTemplate; failures use onError.
        PHPAPIExport.updateSellerDefectOrder(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, TemplateModel data) {
                        view.showOrderTemplate(data);
                    }
                });
    }

    /**
     * BasePresenter hook for loaded user info; unlike the request callbacks, which get the view as
     * an argument, this one looks it up with getView() and skips showUserInfo when that is null.
     */
    @Override
    protected void onUserInfoLoaded(UserModel userModel) {
        if(getView() != null)
            getView().showUserInfo(userModel);
    }

    // 验证-卖家支付宝
    public void applySellerVerification(Map parameters){
        // Seller Alipay verification shows progress on subscribe and delivers a VerificationBean
        // to showVerification.
        PHPAPIExport.applySellerAlipayVerification(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<VerificationBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, VerificationBean data) {
                        view.showVerification(data);
                    }

                    @Override
                    public void onSubscribed(OrderView view, Disposable disposable) {
                        view.showProgress();
                    }
                });
    }

    // 修改地址
    public void updateAddressWithInfo(Map parameters, final String name, final String value, String addressInfo){
        // name, value and addressInfo are not sent with the request; the callback captures them
        // and hands them back with the result through showTemplateText. addressInfo is not
        // declared final but is never reassigned, which the anonymous class needs to capture it.
        PHPAPIExport.updateAddress(parameters, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, TemplateModel data) {
                        view.showTemplateText(data, name, value, addressInfo);
                    }
                });
    }

    // 取消商品订单
    public void cancelCommodityOrder(Map parameters){
        // Order cancellation reports failures through showTextResult and success through
        // showTipTemplate.
        PHPAPIExport.cancelCommodityOrder(parameters, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.showTextResult(e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, TemplateModel data) {
                        view.showTipTemplate(data);
                    }
                });
    }

    // 买家收货、确认收货
    public void confirmReceiveOrder(Map parameters){
        // Receipt confirmation uses onError for failures and showReceiptTemplate for success.
        PHPAPIExport.comfirmReceiveOrder(parameters, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, TemplateModel data) {
                        view.showReceiptTemplate(data);
                    }
                });
    }

    // 删除商品订单
    public void deleteCommodityOrder(Map parameters){
        // Order deletion reports failures through showTextResult and success through
        // showStatusTemplate.
        PHPAPIExport.delCommodityOrder(parameters, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.showTextResult(e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, TemplateModel data) {
                        view.showStatusTemplate(data);
                    }
                });
    }

    // 删除购物车
    public void deleteShoppingCart(Map parameters){
        // Any failure, whatever its code, switches the view to showEmptyOrders; the exception and
        // code are dropped.
        PHPAPIExport.delShoppingCart(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.showEmptyOrders();
                    }

                    @Override
                    public void onData(OrderView view, TemplateModel data) {
                        view.showDeliveryTemplate(data);
                    }
                });
    }

    // 快递信息
    public void getExpressResult(Map parameters){
        // Progress is shown on subscribe and data goes to showLogisticsItem, while the lightning
        // variant below uses showLogistics and reports its failures through onError.
        PHPAPIExport.getAppExpressResult(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<LogisticsInFormaBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        // 失败时不做处理
                    }

                    @Override
                    public void onData(OrderView view, LogisticsInFormaBean data) {
                        view.showLogisticsItem(data);
                    }

                    @Override
                    public void onSubscribed(OrderView view, Disposable disposable) {
                        view.showProgress();
                    }
                });
    }

    // 闪电发货物流信息
    public void getLightningExpressResult(Map parameters){
        // Lightning-shipment logistics: same bean type and progress display as getExpressResult,
        // different endpoint and view method.
        PHPAPIExport.getAppLightningExpressResult(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<LogisticsInFormaBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, LogisticsInFormaBean data) {
                        view.showLogistics(data);
                    }

                    @Override
                    public void onSubscribed(OrderView view, Disposable disposable) {
                        view.showProgress();
                    }
                });
    }

    // 我购买的商品(商品的)订单记录
    public void getBuyerCommodityOrders(Map parameters){
        // Buyer order records arrive as a SaleingGoodsOrderBean and go to showSaleOrder.
        PHPAPIExport.getBuyerCommodityOrders(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<SaleingGoodsOrderBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, SaleingGoodsOrderBean data) {
                        view.showSaleOrder(data);
                    }
                });
    }

    //取消订单理由
    public void getCancelOrderReasons() {
        // Takes no parameters; the reason list comes from a fixed endpoint, with progress on
        // subscribe and failures through showTextResult.
        PHPAPIExport.getCancelOrderReasonList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<CancelOrderBean>() {
                    @Override
                    public void onSubscribed(OrderView view, Disposable disposable) {
                        view.showProgress();
                    }

                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {

                        view.showTextResult(e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, CancelOrderBean data) {
                        view.showCancelOrder(data);
                    }
                });

    }

    // 获取购物车优惠券
    public void getCartOffersCoupon(Map parameters){
        // Failures show only the message text through showMessage; the code is dropped.
        PHPAPIExport.getCartOffersCoupon(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<CartCouponBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.showMessage(e.getMessage());
                    }

                    @Override
                    public void onData(OrderView view, CartCouponBean data) {
                        view.showCartCoupon(data);
                    }
                });
    }

    // 权益商品订单的关闭
    public void closePrivilegeOrder(Map parameters){
        // Closing a privilege order shows progress on subscribe and reports success through
        // showTrackTemplate.
        PHPAPIExport.getClosePrivilegeOrder(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, TemplateModel data) {
                        view.showTrackTemplate(data);
                    }

                    @Override
                    public void onSubscribed(OrderView view, Disposable disposable) {
                        view.showProgress();
                    }
                });
    }

    // 卖家发货时 所有可发货的信息列表
    public void getConfirmDeliverInfoList(Map parameters){
        // The list of items ready to ship arrives as a SaleDeliveryBean and goes to showDelivery.
        PHPAPIExport.getConfirmDeliverInfoList(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<SaleDeliveryBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, SaleDeliveryBean data) {
                        view.showDelivery(data);
                    }
                });
    }

    //获取热门推荐商品
    public void getHotRecommendations(Map parameters, final int position) {
        // Same endpoint as getHotRecommendationList; this variant carries position through both
        // callbacks and reports failures through showOrderStatus, while the other uses onError and
        // showHotList without a position.
        PHPAPIExport.getHotRecommendations(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<HotRecomtentBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.showOrderStatus(e.getMessage(), code, position);
                    }

                    @Override
                    public void onData(OrderView view, HotRecomtentBean data) {
                        view.showRecommendList(data, position);
                    }
                });
    }

    //获取热门推荐商品
    public void getHotRecommendationList(Map parameters){
        // Position-free variant of getHotRecommendations, for a view that shows a single
        // recommendation list.
        PHPAPIExport.getHotRecommendations(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<HotRecomtentBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, HotRecomtentBean data) {
                        view.showHotList(data);
                    }
                });
    }

    // 库存详情
    public void getInventoryDetail(Map parameters){
        // Inventory detail arrives as a SalePutOrderConfirmDetailBean and goes to
        // showPutOrderDetail.
        PHPAPIExport.getInventoryDetail(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<SalePutOrderConfirmDetailBean>() {
                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onData(OrderView view, SalePutOrderConfirmDetailBean data) {
                        view.showPutOrderDetail(data);
                    }
                });
    }

    // 我的订单
    public void getMyCommodityOrders(Map parameters, final int position, final int id) {
        // position and id both come back with the data, but a failure returns only id through
        // showOrderResult, so position is not available to the view on error.
        PHPAPIExport.getMyCommodityOrders(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<MyOrdersBean>() {
                    @Override
                    public void onData(OrderView view, MyOrdersBean data) {
                        view.showMyOrders(data, position, id);
                    }

                    @Override
                    public void onFailure(OrderView view, Throwable e, int code) {
                        view.showOrderResult(e.getMessage(), code, id);
                    }
                });
    }

    // 购买成功 统计: the first commit names no server call for this statistic, so nothing is sent
    public void reportPaySuccess() {
    }
}
