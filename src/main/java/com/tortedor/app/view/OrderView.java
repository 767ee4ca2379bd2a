/*
 * Declares the callbacks for order, payment, logistics, privilege and sales screens. Results
 * arrive as response beans, TemplateModel objects for many page regions, or status strings with an
 * int position. Every method returns void, so data goes only from the caller into the implementing
 * screen. WeChat and Alipay payment results come through separate callbacks, and showOrderError
 * reports failures with the original Throwable plus type information. The interface holds no state
 * and fixes no call order.
 */
package com.tortedor.app.view;

import com.tortedor.app.mvp.base.BaseView;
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

/**
 * @类 describe：流转与购买 支付 物流
 */
public interface OrderView extends BaseView {
    /**
     * 设置模板
     */
    void showBannerTemplate(TemplateModel templateModel);


    /**
     * 设置模板
     *
     * @param templateModel 模板Model
     */
    void showStatusTemplate(TemplateModel templateModel);

    /**
     * 设置模板
     *
     * @param templateModel 模板Model
     */
    void showOrderTemplate(TemplateModel templateModel);

    /**
     * 设置取消模板
     *
     * @param templateModel 模板Model
     */
    void showCancelTemplate(TemplateModel templateModel);

  /**
     * 设置送货模板
     *
     * @param templateModel 模板Model
     */
    void showDeliveryTemplate(TemplateModel templateModel);

    /**
     * 设置确认收货模板
     *
     * @param templateModel 模板Model
     */
    void showReceiptTemplate(TemplateModel templateModel);

    /**
     * 设置物流模板
     *
     * @param templateModel 模板Model
     */
    void showTrackTemplate(TemplateModel templateModel);

    /**
     * 支付页面模板
     *
     * @param templateModel 模板Model
     */
    void showPayTemplate(TemplateModel templateModel);


    /**
     * 优惠券模板
     *
     * @param templateModel 模板Model
     */
    void showCouponTemplate(TemplateModel templateModel);


    /**
     * 客服模板
     *
     * @param templateModel 模板Model
     */
    void showServiceTemplate(TemplateModel templateModel);

    /**
     * Is the generic template callback. The named template methods let a caller target a region
     * without the implementer inspecting the model.
     */
    void showTemplate(TemplateModel templateModel);

    /**
     * Delivers the header template, with the same TemplateModel-only shape as showTemplate.
     */
    void showHeaderTemplate(TemplateModel templateModel);

    /**
     * Passes a template plus three free strings. The interface does not say what each string
     * means, so caller and implementer must agree on the order of text1, text2 and text3.
     */
    void showTemplateText(TemplateModel templateModel, String text1, String text2, String text3);

    //设置查询模板
    void showQueryTemplate(TemplateModel template);

    //设置成功模板
    void showSuccessTemplate(TemplateModel template);

    //设置成功模板
    void showWaitTemplate(TemplateModel template);
    //设置空订单
    void showEmptyOrders();

    /**
     * GoodsView, CommunityView, LoginView, PromotionView and ShopMallView declare the same
     * signature, so one class implementing several of these views needs a single method.
     */
    void showUserInfo(UserModel userModel);

    /**
     * Delivers the cancellation result as a whole CancelOrderBean.
     */
    void showCancelOrder(CancelOrderBean cancelOrderBean);



    /**
     * Passes no position, so the handler treats the bean as the page's single order.
     */
    void showMallOrderDetail(MallOrderDetailsBean mallOrderDetailsBean);

    //订单物流查询   （很久没用了）
    void showLogisticsItem(LogisticsInFormaBean queryOrderLogisticsBean);

    /*****hot30  推荐列表 30条*/
    void showHotList(HotRecomtentBean hot);


    /*********************************************************销售部分*/
    /** 广告：获取我的所有特权 */
    void showPrivilege(SalePayMyPrivilegeBean data);
    /** 广告：获取特权订单、普通用户、提供(特权商品分类、类型)  */
    void showPrivilegeOrder(SalePayPrivilegeOrderBean key);
    /** 广告：获取所有分类p和类型t、普通用户、不需要提供(*) 获取预售商场精选列表  */
    void showAllPrivilegePrices(AllSalePayPriDBean key);
    /** 广告：获取单个商品的编辑信息、提供(所有级联数据)  */
    void showPrivilegePrice(SalePayPrivilegePriceBean key);


    /** 获得价格*/
    void showTextResult(String restext, int postion);

    /*查询自己所有订单*/
    void showMyOrders(MyOrdersBean myOrdersBean,int stype,int postion);

    /*web普通支付*/
    void showWxPayResult(WxPayBeanBean wxPayBeanBean);


    /**获取订单支付状态*/
    void showConfirmStatus(String status, int postion);
   //调用阿里页面
    void showAliPayResult(AlPayBean alPayBean);
    //带订单编号获取alPay返回参数
    void showAliPay(AlPayBean alPayBean);
    /**
     * Is one of four callbacks taking an AlPayBean, along with showAliPayResult, showAliPay and
     * showAliPayStatus. Only the method name tells the handler which step produced the bean.
     */
    void showAliPayDetail(AlPayBean alPayBean);
    /**
     * Delivers the delivery result as a single SaleDeliveryBean.
     */
    void showDelivery(SaleDeliveryBean salePlutOrderConfirmBean);

    //校验订单是否完成
    void showOrderResult(String ordercode,int endStatus, int postion);

    /**
     * Carries two ints, type and position, one more than showConfirmStatus takes. The interface
     * leaves their valid ranges to the caller.
     */
    void showOrderStatus(String status, int type, int postion);

    /************************************************************验劵*/
    /** 验券 提供（avalue）.自己的供货价*/
    void showVerification(VerificationBean verificationBean);
 ///* 获取核销订单详情*/
    void showPutOrderDetail(SalePutOrderConfirmDetailBean queryConfirmDetailBean);
 ///* 特权价格列表 形成单个列表*/
   void showPrivilegeOrderItem(SalePayPrivilegeOrderBean data);

    /** 详情页点击付款成功后返回*/
    void showMessage(String msg);


    //销售显示推荐列表
    void showRecommendList(HotRecomtentBean data,int postion);

    /**  通过订单获取物流单号*/
    void showLogistics(LogisticsInFormaBean data);


    /**
     * Delivers the cart's coupon data as one CartCouponBean.
     */
    void showCartCoupon(CartCouponBean cartCouponBean);


    /**
     * Receives a SaleConfirmOrderEvent alone. showConfirmEvent takes the same type plus an index.
     */
    void showCheckItem(SaleConfirmOrderEvent confirmEvent);

    /**
     * Delivers one cart entry rather than the whole list. ShopMallView.showCartItem has the same
     * signature, so one implementation covers both interfaces.
     */
    void  showCartItem(CartListBean.DataBean dataBean);

    /**
     * Delivers the sales goods list as a SaleingGoodsListEvent.
     */
    void showSaleGoodsEvent(SaleingGoodsListEvent event);
    /**
     * The timestamp is a boxed Long, so null can be passed. Unboxing a null throws
     * NullPointerException, so a handler checks it before using it as a number.
     */
    void showTimestamp(Long times);
    //获取订单详情
    void showAliPayStatus(AlPayBean aliPayBean);
//订单错误的
    void showOrderError(Throwable e,String puttype,int type,int ordertype );


    /**
     * Pairs the event with an index that targets one entry in the implementer's list.
     */
    void showConfirmEvent(SaleConfirmOrderEvent event, int index);
    /**
     * Is the bean counterpart of showConfirmEvent and uses the same index convention.
     */
    void showConfirmOrder(SaleConfirmOrderBean event, int index);

    //销售中len
    void showSaleGoods(SaleGoodsBean saleGoodsBean);

    /**
     * Delivers the sales template region.
     */
    void showSaleTemplate(TemplateModel templateModel);

    /**
     * Delivers the sale order response as a single bean.
     */
    void showSaleOrder(SaleingGoodsOrderBean saleingGoodsOrderBean);

    /**
     * Delivers the detail response; keeping it separate from showSaleOrder tells the handler which
     * bean type arrives.
     */
    void showSaleOrderDetail(SaleingGoodsOrderDetialityBean saleingGoodsOrderDetialityBean);

    /**
     * Delivers the select template region.
     */
    void showSelectTemplate(TemplateModel templateModel);

    /**
     * Like the other template callbacks, it takes only the model.
     */
    void showTipTemplate(TemplateModel templateModel);

}
