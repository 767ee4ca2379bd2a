/*
 * Drives the order confirmation screen. It sends the chosen items, address, membership and coupon
 * to the presenter, renders the priced order that comes back, and then creates and pays the order.
 * Each price request carries a type number: 0 on open or retry, 1 after a coupon pick, 2 after an
 * address pick, 3 after a membership toggle, and 4 or 5 after a quantity step. showConfirmOrder
 * and showOrderError check that same number. Every response runs through membership selection,
 * address, item lists and prices in that order, and they share fields such as shipId, couponId,
 * addressId, totalPrice and payableMoney. Paying goes from the pay button to the pay choice
 * dialog, then submitOrder, showCheckItem and payOrder, and ends in the payment result callbacks
 * and doPay, which opens a follow-up screen.
 */
package com.tortedor.app.mvp.activity.pay_order;

import com.tortedor.app.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortedor.app.minmodule.expandabletextviewlibrary.ExpandableTextView;
import com.tortedor.app.minmodule.expandabletextviewlibrary.app.LinkType;
import com.tortedor.app.mvp.activity.MainActivity;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.account.MyAddressActivity;
import com.tortedor.app.mvp.adapter.OrderConfirmAdapter;
import com.tortedor.app.mvp.adapter.OrderConfirmMAdapter;
import com.tortedor.app.mvp.adapter.OrderConfirmNoAdapter;
import com.tortedor.app.widget.NumberAnimTextView;
import com.tortedor.app.widget.dialog.ShopMall.CouponDialog;
import com.tortedor.app.widget.dialog.ShopMall.PayChoiceDialog;
import com.tortedor.app.widget.dialog.ShopMall.StockLessDialog;
import com.tortedor.app.widget.helper.ThreePayHelper;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.NetConstant;
import com.tortedor.sgcore.model.bean.CouponBean;
import com.tortedor.sgcore.model.bean.SaleConfirmOrderBean;
import com.tortedor.sgcore.model.bean.SaleConfirmOrderEvent;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;
import com.tortedor.sgcore.model.bean.mail.GoodLocalBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.EventUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import com.jakewharton.rxbinding2.view.RxView;

/**
 * Relies on the inherited getPresenter, ShowToast, hideLoading and enter flag calls throughout;
 * the presenter reports back through the show callback overrides further down.
 */
public class OrderConfirmAcitity extends BaseAliPayActivity {
    private EaseTitleBar titleBar;

    private TextView addressNameText, addressDetailText,freightRemarkText,freightText;
    private RecyclerView singlesRecycler, outsinglesRecycler;

    private TextView totalPriceText, memberPriceText, nonMemberPriceText,couponText, payableText, membershipDiscountText,guaranteeTitleText,guaranteeDescText;
    private TextView blackCardText;
    private NumberAnimTextView numberAnimText;
    private ExpandableTextView buyerTipsView;
    private TextView memberHintText;
    private RecyclerView membershipRecycler;
    private OrderConfirmAdapter singlesAdapter;
    private OrderConfirmNoAdapter outsinglesAdapter;
    private OrderConfirmMAdapter membershipAdapter;
    /**
     * Items JSON from the launching intent. It is parsed again on every price request, so the
     * first entry's quantity can be replaced by the current quantity each time.
     */
    private String singleListJson;
    /**
     * Both flags come from the intent. Only when both are 0, a plain single-item purchase, does
     * the screen let the quantity change and send it; seckillFlag 3 also turns on the
     * delivery-days row and the other guarantee text.
     */
    private int sourceFlag;
    private int seckillFlag;
    private PayChoiceDialog payChoiceDialog;
    /**
     * Set by the pay choice dialog. payOrder sends 0, 3 and 4 to payWithAliPay, 1 to payWithWxPay,
     * and 2 to OrderfPayActivity.
     */
    private int payType;
    /**
     * Installment count picked in the pay dialog; it is sent as stage only when payType is 4.
     */
    private int installmentStage;
    private StockLessDialog stockLessDialog;
    /**
     * Turns true once any response lists unavailable items and is never set back, so onDestroy
     * posts the goods refresh event.
     */
    private boolean hasOutsingles;
    private CouponDialog couponDialog;
    /**
     * Ids that go with price requests. couponId is "" for none and "0" after the user unticks a
     * coupon in the dialog; shipId is "" while no membership is picked.
     */
    private String couponId,addressId,shipId;
    private SaleConfirmOrderBean.DataBean.MembershipsBean selectedMembership;

    private List<CouponBean> couponList;
    private CouponBean selectedCoupon;
    private SaleConfirmOrderBean.DataBean orderData;
    /**
     * -1 means no membership is selected. Only updateMembershipSelection moves it, after the
     * server has priced a toggle.
     */
    private int lastSelectedMembershipPos = -1;
    /**
     * Position of the last membership checkbox tapped, -1 until the first tap;
     * updateMembershipSelection compares it with lastSelectedMembershipPos.
     */
    private int clickedMembershipPos = -1;
    /**
     * The icon views are kept so the checkbox images can be redrawn directly without rebinding the
     * list.
     */
    private ImageView lastSelectedMemberIcon;
    private ImageView selectedMemberIcon;
    /**
     * Position passed as the index in the member centre URL built by startToApp(4).
     */
    private int selectedMembershipIndex;
    /**
     * Quantity for plain single-item purchases. refreshGoodsList clamps it to stock, and
     * showOrderError steps it back when a quantity request fails.
     */
    private int quantity =1;

    private TempleateDialog templeateDialog;
    private DialogConfig tipDialogModel = new DialogConfig();
    /**
     * Type of the tip dialog shown last. The dialog's listener is created only once, so it reads
     * this field to know which case it is handling.
     */
    private int tipDialogType;

    /**
     * Item total before freight and coupon. It is the black price when a membership is selected,
     * or when the user is a member buying without seckill; otherwise it is the normal total.
     */
    private double totalPrice;
    /**
     * Total adjusted for freight, minus the coupon and floored at 0; it does not include the
     * membership fee.
     */
    private double payableMoney;
    /**
     * Absolute price of the selected membership, or 0 when none is selected or the user is already
     * a member. It is added to payableMoney for display and for the pay dialog.
     */
    private double membershipDiscount;
    /**
     * Unpaid order id taken from request type 1033; the tip dialog's right button opens it.
     */
    private String pendingOrderId;
    /**
     * Tells the coupon dialog to reload its list. It is set whenever the coupon list is taken
     * fresh from a response and cleared after the dialog is shown.
     */
    private boolean needRefreshCoupons = true;
    private ThreePayHelper threePayHelper;
    private TextView lightningDaysText;
    /**
     * Id of the order created by submitOrder. showCheckItem sets it before payOrder uses it, and
     * it is also passed to the follow-up screens.
     */
    private String commodityOrderId;
    /**
     * Handles taps on links inside the buyer tips. refreshBuyerTips appends a link with the target
     * "0", and this listener opens the buyer notice page through startToApp(0).
     */
    private ExpandableTextView.OnLinkClickListener linkClickListener =new ExpandableTextView.OnLinkClickListener() {
        @Override
        public void onLinkClickListener(LinkType type, String content, String selfContent) {
            if(TextUtils.equals(selfContent,"0")){
                startToApp(0);
            }
        }
    };

    @Override
    protected int getRootViewId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(0);
        addressNameText = findViewById(R.id.tv_name_phone);
        addressDetailText = findViewById(R.id.tv_address);
        singlesRecycler = findViewById(R.id.rv_good);
        outsinglesRecycler = findViewById(R.id.rv_good_no);
        totalPriceText = findViewById(R.id.tv_good_total);
        membershipDiscountText = findViewById(R.id.tv_member_m);
        memberPriceText = findViewById(R.id.tv_good_m_price);
        freightRemarkText = findViewById(R.id.tv_good_freight_tip);
        freightText = findViewById(R.id.tv_good_freight);
        couponText = findViewById(R.id.tv_good_coupon);
        payableText = findViewById(R.id.tv_pay_money);
        nonMemberPriceText = findViewById(R.id.tv_good_total_no_m);
        guaranteeTitleText = findViewById(R.id.tv_g2_tip);
        guaranteeDescText = findViewById(R.id.tv_g2);
        numberAnimText = findViewById(R.id.tv_b_total_price);
        blackCardText = findViewById(R.id.tv_b_tip2);
        memberHintText = findViewById(R.id.tv_tip1);
        buyerTipsView = findViewById(R.id.tv_expand);
        membershipRecycler = findViewById(R.id.rv_open);
        lightningDaysText = findViewById(R.id.tv_seckill_day);
    }

    /**
     * Builds the create-order request from the adapter's current items after checking that there
     * are items and an address. A couponId of "0" (coupon unticked) is left out here, though
     * requestOrderPrice sends it. showCheckItem then takes the new order id and starts payment.
     */
    private void submitOrder() {
        List<SaleConfirmOrderBean.DataBean.SinglesBean> singleList = singlesAdapter.getData();
        List<GoodLocalBean> paramsList = new ArrayList<>();
        if(singleList==null || singleList.size()==0){
            ShowToast("无购买商品,请重新再试");
            return;
        }

        if(StringUtil.isEmpty(addressId)){
            ShowToast("请添加收货地址");
            return;
        }

        for(SaleConfirmOrderBean.DataBean.SinglesBean bean: singleList){
            // The quantity is the item's own value only for plain single-item purchases and 0
            // otherwise. Example: with both flags 0 and an item quantity of 2 the row carries 2;
            // with seckillFlag 3 it carries 0. The pay price is sent as a string.
            GoodLocalBean goodBean = new GoodLocalBean(bean.getBrandId(),bean.getBrandName(),bean.getCommodityId(),bean.getSingleId(),bean.getCommodityName(),
                    bean.getImgUrl(),bean.getSpecificationsName(),bean.getStandardValue(),bean.getPayPrice()+"",bean.getSeckillFlag(),bean.getBlackPrice(),seckillFlag==0 && sourceFlag==0?bean.getQuantity():0);
            paramsList.add(goodBean);
        }
        if(paramsList.size() == 0){
            ShowToast("无购买商品,请重新再试");
            return;
        }
        Map<String,Object> params = new HashMap<>();
        if(!StringUtil.isEmpty(couponId) && !TextUtils.equals(couponId,"0")){
            params.put("couponId",couponId);
        }
        // A selected membership is bought together with the order, and membershipFlag "1" marks
        // that.
        if(!StringUtil.isEmpty(shipId)){
            params.put("shipId",shipId);//会员权益id
            params.put("membershipFlag",  "1");
            UmengHelper.clickAgentEvent(this,"70202");
        }
        params.put("sourceFlag",sourceFlag+"");
        params.put("singleList",paramsList);
        params.put("userAddressId",addressId);//用户收货地址id
        params.put("seckillFlag",seckillFlag);

        getPresenter().saveCommodityOrder(params);
    }

    /**
     * Treats the lists as equal when neither is null, the sizes match and the new list contains
     * every old entry. A null couponList before the first response therefore always counts as
     * changed. Matching depends on how CouponBean decides equality.
     */
    private boolean isSameCouponList(List<CouponBean> newList,List<CouponBean> oldList) {
        if(newList==null || oldList==null){
           return false;
        }

        if(newList.size()!=oldList.size()){
            return false;
        }

        if(!newList.containsAll(oldList)){
            return false;
        }
        return true;
    }

    /**
     * money is the amount returned with the created order. When it is empty, the local
     * payableMoney is sent instead, which leaves out the membership fee.
     */
    private void payOrder(String money) {
        if(payType == 0 ||payType == 3 || payType == 4){
            Map<String,Object> params = new HashMap<>();
            params.put("body","示例App订单支付");
            params.put("money",TextUtils.isEmpty(money)?payableMoney+"":money);
            params.put("orderId",commodityOrderId);
            // Example: payType 4 with installmentStage 6 sends stage "6", payType 3 sends "0", and
            // payType 0 sends no stage at all.
            if(payType == 4||payType == 3){
                params.put("stage",payType == 4?installmentStage+"":"0");//分期--用户选择期数
            }

            getPresenter().payWithAliPay(params);
        }else if(payType == 1){
            Map<String, Object> params = new HashMap<>();
            params.put("body","示例App订单支付");
            params.put("commodityOrderId",commodityOrderId);
            params.put("customerAddressId",addressId);
            params.put("ip",OtherUitls.getIPAddress(OrderConfirmAcitity.this));
            params.put("money",TextUtils.isEmpty(money)?payableMoney+"":money);
            // The openid comes from the logged-in user bean held by NetApplication.
            params.put("openid", NetApplication.getInstance().getUserBean().getOpenId());

            getPresenter().payWithWxPay(params);
        }else if(payType == 2){
            // Type 2 makes no payment request here. It opens OrderfPayActivity for the created
            // order and closes this screen.
            startToApp(5);
        }
    }

    /**
     * Must run after initData reads the flags, because OrderConfirmAdapter takes sourceFlag and
     * seckillFlag in its constructor. It must also run before bindListeners, which attaches click
     * handlers to these adapters.
     */
    private void initAdapters() {
        singlesRecycler.setLayoutManager(new LinearLayoutManager(this));
        singlesAdapter = new OrderConfirmAdapter(this,sourceFlag,seckillFlag);
        singlesRecycler.setAdapter(singlesAdapter);

        outsinglesRecycler.setLayoutManager(new LinearLayoutManager(this));
        outsinglesAdapter = new OrderConfirmNoAdapter(this);
        outsinglesRecycler.setAdapter(outsinglesAdapter);

        membershipRecycler.setLayoutManager(new LinearLayoutManager(this));
        membershipAdapter = new OrderConfirmMAdapter(this);
        membershipRecycler.setAdapter(membershipAdapter);
    }

    /**
     * Asks the presenter to price the order with the current items, membership, address and
     * coupon. type records why the request was made, and view is passed along unchanged. Empty ids
     * are left out, but a couponId of "0" is still sent.
     */
    private void requestOrderPrice(int type, View view) {
        Map<String,Object> params = new HashMap<>();
        if(!TextUtils.isEmpty(singleListJson)){
            List<GoodLocalBean> paramsList = new Gson().fromJson(singleListJson,new TypeToken<List<GoodLocalBean>>() {}.getType());
            if(paramsList!=null && !paramsList.isEmpty()){
                // Only the first parsed item gets the quantity, since the stepper works only when
                // there is exactly one single.
                if(seckillFlag==0 && sourceFlag==0){//单品使用当前数量
                    paramsList.get(0).setQuantity(quantity);
                }
            }
            params.put("singleList",paramsList);
        }
        params.put("seckillFlag",seckillFlag);
        if(!TextUtils.isEmpty(shipId)){//会员权益id
            params.put("shipId",shipId);
        }
        if(!TextUtils.isEmpty(addressId)){//用户收货地址id
            params.put("userAddressId",addressId);
        }
        if(!TextUtils.isEmpty(couponId)){//优惠券id
            params.put("couponId",couponId);
        }
        getPresenter().queryNewConfirmOrderDetail(params,type,view);
    }

    /**
     * The steps run in a fixed order: the flags first, because the adapters use them; the adapters
     * before the listeners; then registration on EventBus, which onDestroy undoes; and last the
     * first price request with type 0.
     */
    @Override
    protected void initData() {
        singleListJson = getIntent().getStringExtra("singleList");
        sourceFlag = getIntent().getIntExtra("sourceFlag",0);
        seckillFlag = getIntent().getIntExtra("seckillFlag",0);
        initAdapters();
        bindListeners();
        EventBus.getDefault().register(this);
        requestOrderPrice(0,null);
    }

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.cl_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startToApp(1);
            }
        });

        findViewById(R.id.cl_good_coupon).setOnClickListener((v) -> {
            onCouponClick(v);
        });

        // throttleFirst drops further pay taps for 3 seconds after one is accepted, so a quick
        // double tap opens the pay dialog only once.
        RxView.clicks(findViewById(R.id.tv_pay)).throttleFirst(3L, TimeUnit.SECONDS).subscribe((v) -> {
            onPayButtonClick(v);
        });

        singlesAdapter.addChildClickViewIds(R.id.iv_num_add,R.id.iv_num_reduce);
        singlesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<SaleConfirmOrderBean.DataBean.SinglesBean> singles = singlesAdapter.getData();
                // The stepper acts only when exactly one single is listed.
                if(singles==null || singles.isEmpty() || singles.size()!=1){
                    return;
                }
                SaleConfirmOrderBean.DataBean.SinglesBean singlesBean = singles.get(0);
                if(view.getId() == R.id.iv_num_add){
                        // Example: with stock 3 and an item quantity of 2, a tap makes quantity 3
                        // and sends request type 4. At quantity 3 the tap is ignored. If the
                        // request fails, showOrderError steps quantity back to 2.
                        if(singlesBean.getStock()> singlesBean.getQuantity()){
                            quantity += 1;
                            requestOrderPrice(4,view);
                        }

                }else if(view.getId() == R.id.iv_num_reduce){
                        // Request type 5 lets showOrderError undo this step if the request fails.
                        quantity -= 1;
                        requestOrderPrice(5,view);
                }
            }
        });

        membershipAdapter.addChildClickViewIds(R.id.iv_select,R.id.iv_tip_white);
        membershipAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                selectedMembership = membershipAdapter.getItem(position);
                if(view.getId() == R.id.iv_select){
                    selectedMemberIcon = (ImageView) view;
                    clickedMembershipPos = position;
                    // Tapping the membership that is already selected clears shipId, so the next
                    // price request goes without it; any other tap picks that membership. The
                    // checkbox images change only in updateMembershipSelection, once the response
                    // arrives.
                    if(lastSelectedMembershipPos==position){
                        shipId ="";
                    }else {
                        UmengHelper.clickAgentEvent(OrderConfirmAcitity.this, "70201");
                        shipId = membershipAdapter.getItem(position).getShipId();
                    }
                    // Request type 3 is not one of 1, 4 and 5, so refreshPriceInfo reloads the
                    // coupons from the response and picks the first one again.
                    couponId ="";//重置优惠券
                    requestOrderPrice(3,null);
                }else if(view.getId() == R.id.iv_tip_white){
                    // Kept for the member centre URL built in startToApp(4).
                    selectedMembershipIndex = position;
                    startToApp(4);
                }
            }
        });
    }

    @Override
    public void showTextResult(String errorMsg, int requestType) {
        hideLoading();
        // These four codes show a dialog instead of a toast. Its buttons go back to MainActivity
        // or request the prices again.
        if(requestType == 1040 || requestType == 1044 || requestType == 1045 || requestType == 1057){
            showTipDialog(requestType);
        }else {
            ShowToast(errorMsg);
        }
    }

    @Override
    public void showConfirmOrder(SaleConfirmOrderBean resp, int requestType) {
        hideLoading();
        if(resp==null || resp.getData()==null){
            return;
        }
        orderData = resp.getData();

        /** 优先处理会员选择 */
        updateMembershipSelection();

        /** 处理收货地址显示和填充 */
        refreshAddress();

        /** 刷新单品列表*/
        refreshGoodsList();

        /** 处理主要价格信息*/
        refreshPriceInfo(requestType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 3000 is the request code used by openAddressList. The picked address replaces the
        // current one, and prices are requested again with type 2 so the response reflects the new
        // address.
        if(resultCode == RESULT_OK && requestCode == 3000){//收货地址
            this.addressId = data.getStringExtra("addressId");
            showAddress(data.getStringExtra("district"),data.getStringExtra("content"),
                    data.getStringExtra("mobileNo"),data.getStringExtra("name"),data.getStringExtra("status"));
            /** 请求价格 */
            requestOrderPrice(2,null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing until a response has arrived and that response carried at least one coupon.
     */
    private void onCouponClick(View view) {
        if(orderData!=null){
            if(couponList!=null && !couponList.isEmpty()){
                showCouponDialog();
            }
        }

    }

    /**
     * Passes the amount with the membership fee included, the same sum shown at the bottom of the
     * screen.
     */
    private void onPayButtonClick(Object v) throws Exception {
        UmengHelper.clickAgentEvent(OrderConfirmAcitity.this,"10701");
        showPayChoiceDialog(payableMoney+membershipDiscount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // hasOutsingles turns true only after a response listed unavailable items, so the refresh
        // event is posted only in that case.
        if(hasOutsingles){
            EventUtils.sendEvent("action_event_refresh_good", EventStatus.succeed, true);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Takes the server's address as the current one. Without an address, addressId becomes "",
     * which makes submitOrder stop with a toast, and the add-address prompt is shown.
     */
    private void refreshAddress() {
        SaleConfirmOrderBean.DataBean.UserAddressBean userAddress = orderData.getUserAddress();
        if(userAddress!=null){
            addressId = userAddress.getAddressId();
            showAddress(userAddress.getDistrict(),userAddress.getContent(),userAddress.getMobileNo(),userAddress.getName(),userAddress.getStatus()+"");
        }else {
            addressId = "";
            findViewById(R.id.tv_add_adreess).setVisibility(View.VISIBLE);

        }
    }

    /**
     * Passes the current address id as value; the picked address comes back in onActivityResult
     * under request code 3000.
     */
    private void openAddressList() {
        Intent intent = new Intent(OrderConfirmAcitity.this, MyAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "0");
        bundle.putString("value", addressId);
        intent.putExtras(bundle);
        startActivityForResult(intent,3000);
    }

    /**
     * After calling super, returns early while the inherited enter flag is set and sets the flag
     * otherwise, so a second tap cannot open another screen while the flag stays set. Targets 2, 3
     * and 5 finish this activity. Targets 2 and 3 follow payment results and log a membership
     * event when a membership was bought.
     */
    @Override
    protected void startToApp(int position) {
        super.startToApp(position);
        if(getIsEnter()){
            return;
        }
        setIsEnter(true);
        switch (position) {
            case 0:
                //买家须知
                WebActivity.launch(OrderConfirmAcitity.this, "", "买家须知", 14, false);
                break;
            case 1:
                openAddressList();
                break;
            case 2:
                if(!TextUtils.isEmpty(shipId)){
                    UmengHelper.clickAgentEvent(OrderConfirmAcitity.this, "70204");
                }
                OrderDetailsActivity.launch(OrderConfirmAcitity.this,commodityOrderId);
                finish();
                break;
            case 3:
                if(!TextUtils.isEmpty(shipId)){
                    UmengHelper.clickAgentEvent(OrderConfirmAcitity.this, "70203");
                }
                OrderPayOkActivity.start(OrderConfirmAcitity.this,commodityOrderId);
                finish();
                break;
            case 4:
                UmengHelper.clickAgentEvent(OrderConfirmAcitity.this, "70004");
                // Needs selectedMembership, which the membership item click sets before it calls
                // this target.
                WebActivity.launch(OrderConfirmAcitity.this, NetConstant.MEMBER_CENTER_RUL+"?shipId="+selectedMembership.getShipId()+"&index="
                        +selectedMembershipIndex, "会员中心", -2, false);
                break;
            case 5:
                OrderfPayActivity.start(this, commodityOrderId);
                finish();
                break;
        }
    }


    /**
     * Skipped when all four text parts are empty, which leaves the add-address prompt as it is.
     */
    private void showAddress(String district, String content, String mobileNo, String name, String status) {
        if(TextUtils.isEmpty(district)&&TextUtils.isEmpty(content)&&TextUtils.isEmpty(mobileNo)&&TextUtils.isEmpty(name)){
            return;
        }
        findViewById(R.id.tv_add_adreess).setVisibility(View.GONE);
        findViewById(R.id.tv_address).setVisibility(View.VISIBLE);
        addressNameText.setText(StringUtil.mUserNameAddress(name) + "  "+mobileNo);
        addressDetailText.setText(district +content );
    }

    /**
     * For plain single-item purchases, quantity is clamped to the first single's stock and written
     * back into that item. Example: quantity 5 with stock 3 sets both to 3.
     */
    private void refreshGoodsList() {
        List<SaleConfirmOrderBean.DataBean.SinglesBean> singles = orderData.getSingles();
        if(singles!=null && !singles.isEmpty()){
            if(seckillFlag==0 && sourceFlag==0){
                SaleConfirmOrderBean.DataBean.SinglesBean singlesBean  = singles.get(0);
                if(quantity> singlesBean.getStock()){
                    quantity = singlesBean.getStock();
                }
                singlesBean.setQuantity(quantity);
            }
        }
        singlesAdapter.setList(singles);

        // Delivery days show only when seckillFlag is 3 and the first single has more than 0 days.
        if(singles!=null && !singles.isEmpty() && seckillFlag==3){
            int lightningDays = singles.get(0).getLightningDays();
            findViewById(R.id.ll_seckill_send).setVisibility(lightningDays>0?View.VISIBLE:View.GONE);
            lightningDaysText.setText("约"+lightningDays+"天到货");
        }else {
            findViewById(R.id.ll_seckill_send).setVisibility(View.GONE);
        }

        List<SaleConfirmOrderBean.DataBean.OutsinglesBean> outsingles = orderData.getOutsingles();
        outsinglesAdapter.setList(outsingles);

        if(outsingles!=null && !outsingles.isEmpty()){
            findViewById(R.id.rl_good_no).setVisibility(View.VISIBLE);
            hasOutsingles = true;
        }else {
            findViewById(R.id.rl_good_no).setVisibility(View.GONE);
        }
    }

    /**
     * Applies a membership toggle after the server has priced it, and only for non-members who
     * have tapped at least once. If the same position was tapped again and shipId was cleared,
     * that row is unticked and nothing stays selected. If a new position was tapped and shipId is
     * set, the new row is ticked, the old one unticked, and the new one becomes the selection. Any
     * other combination leaves the selection unchanged.
     */
    private void updateMembershipSelection() {
        if(AppContext.getInstance().getUserBean().getMember()==1 || clickedMembershipPos<0){//会员直接返回
            return;
        }

        // refreshPriceInfo fills the adapter from the first response, so nothing can be toggled
        // before that.
        if(membershipAdapter.getData()==null || membershipAdapter.getData().isEmpty()){
            return;
        }

        if(lastSelectedMembershipPos == clickedMembershipPos && TextUtils.isEmpty(shipId)){//说明是重复选择
            SaleConfirmOrderBean.DataBean.MembershipsBean lastSelectedShip = membershipAdapter.getItem(clickedMembershipPos);
            lastSelectedShip.setSelect(false);
            membershipAdapter.updateSelectIcon(selectedMemberIcon,lastSelectedShip.isSelect());
            shipId = "";
            lastSelectedMembershipPos = -1;
            lastSelectedMemberIcon = null;
        }else if(lastSelectedMembershipPos !=clickedMembershipPos && !TextUtils.isEmpty(shipId)){
            SaleConfirmOrderBean.DataBean.MembershipsBean lastSelectedShip = membershipAdapter.getItem(clickedMembershipPos);
            lastSelectedShip.setSelect(true);
            membershipAdapter.updateSelectIcon(selectedMemberIcon,lastSelectedShip.isSelect());
            if(lastSelectedMembershipPos>=0){
                SaleConfirmOrderBean.DataBean.MembershipsBean oldShip = membershipAdapter.getItem(lastSelectedMembershipPos);
                oldShip.setSelect(false);
                membershipAdapter.updateSelectIcon(lastSelectedMemberIcon,oldShip.isSelect());
            }
            lastSelectedMembershipPos = clickedMembershipPos;
            lastSelectedMemberIcon  = selectedMemberIcon;
            shipId = lastSelectedShip.getShipId();
        }
    }

    /**
     * Works out totalPrice, freight, guarantee text, the membership block and the coupon, then
     * calls refreshPayableMoney. Requests of type 1, 4 and 5 keep the user's coupon when the
     * coupon list has not changed. In every other case the list is reloaded and its first coupon
     * is picked automatically.
     */
    private void refreshPriceInfo(int requestType) {
        if(lastSelectedMembershipPos >=0 || (AppContext.getInstance().getUserBean().getMember()==1 && seckillFlag == 0)){//会员价
            totalPrice = orderData.getTotalBlackPrice();
        }else {
            totalPrice = orderData.getTotalPrice();
        }
        totalPriceText.setText(OtherUitls.format2Price(totalPrice+"",true,true));
        if(!TextUtils.isEmpty(orderData.getFreightRemark())){
            freightRemarkText.setText(orderData.getFreightRemark());
        }
        freightText.setText(OtherUitls.format2Price(orderData.getFreight()+"",true));
        // Freight is charged only when freightType is set and is not "0"; otherwise it is shown
        // struck through. refreshPayableMoney uses the same test.
        if(!TextUtils.isEmpty(orderData.getFreightType()) && !orderData.getFreightType().equals("0")){
            freightText.getPaint().setFlags(0);
        }else {
            freightText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Only seckillFlag 3 gets the fixed guarantee text. Other orders use the server's security
        // remark when it has one.
        if(seckillFlag==3){
            guaranteeTitleText.setText("闪电发货");
            guaranteeDescText.setText("平台卖家寄售入库，并经过示例App查验鉴别通过");
        }else {
            guaranteeTitleText.setText("发货保障");
            if(!TextUtils.isEmpty(orderData.getSecurityRemark())){
                guaranteeDescText.setText(orderData.getSecurityRemark());
            }else {
                // The fallback text is built from the express name and the total security deposit.
                guaranteeDescText.setText(AppContext.getInstance().getExpressName()+
                        "包邮，卖家36小时内未发货，闪电赔付"+OtherUitls.format2Price(orderData.getTotalSecurityDeposit(),false)+"元现金");
            }

        }

        refreshBuyerTips();
        // Members and seckill orders get no membership offer: the offer rows are hidden and
        // membershipDiscount is 0. The discount line shows only for orders with seckillFlag 0 and
        // a positive membership price.
        if(AppContext.getInstance().getUserBean().getMember()==1 || seckillFlag!=0){
            membershipDiscountText.setText("会员价已减"+OtherUitls.format2Price(orderData.getMembershipPrice()+"",false)+"元");
            membershipDiscountText.setVisibility(seckillFlag==0&&orderData.getMembershipPrice()>0?View.VISIBLE:View.INVISIBLE);
            nonMemberPriceText.setVisibility(View.GONE);
            findViewById(R.id.cl_good_m_price).setVisibility(View.GONE);
            findViewById(R.id.rl_open).setVisibility(View.GONE);
            toggleMembershipView(false);
            membershipDiscount = 0.00;

        }else {
            // Non-members see the member price rows only while a membership is selected.
            membershipDiscountText.setVisibility(lastSelectedMembershipPos>=0&&orderData.getMembershipPrice()>0?View.VISIBLE:View.INVISIBLE);
            membershipDiscountText.setText("会员价已减"+OtherUitls.format2Price(orderData.getMembershipPrice()+"",false)+"元");
            nonMemberPriceText.setVisibility(lastSelectedMembershipPos>=0?View.VISIBLE:View.GONE);
            nonMemberPriceText.setText("非会员"+OtherUitls.format2Price(orderData.getTotalPrice()+"",true,true));
            toggleMembershipView(lastSelectedMembershipPos>=0);//是否处于选择中
            findViewById(R.id.cl_good_m_price).setVisibility(lastSelectedMembershipPos>=0?View.VISIBLE:View.GONE);
            if(orderData.getMemberships()!=null && !orderData.getMemberships().isEmpty()){//是否有可选择的权益
                findViewById(R.id.rl_open).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.rl_open).setVisibility(View.GONE);
            }

            // The membership list is set only once, from the first response. Later responses don't
            // replace it, so the selected flags and the kept icon views stay tied to the same
            // items.
            if(membershipAdapter.getData()==null || membershipAdapter.getData().isEmpty()){
                membershipAdapter.setList(orderData.getMemberships());
            }
            if(lastSelectedMembershipPos>=0){
                SaleConfirmOrderBean.DataBean.MembershipsBean selectedShipBean = membershipAdapter.getItem(lastSelectedMembershipPos);
                memberPriceText.setText(OtherUitls.format2Price(selectedShipBean.getPrice()+"",true,true));//这里不一定是负数
                // Example: a price of -99 gives membershipDiscount 99, and a price of 99 gives the
                // same.
                membershipDiscount = Math.abs(selectedShipBean.getPrice());
            }else {
                membershipDiscount = 0.00;
            }
        }
        // Example: after a quantity step (type 4) that returns the same coupons as before, the
        // chosen coupon's amount is applied again. If the list changed, the first coupon is chosen
        // afresh.
        if((requestType ==1 || requestType ==4 || requestType ==5)&& isSameCouponList(couponList,orderData.getCouponlist())){
            // A coupon is kept only when selectedCoupon is set and couponId is neither empty nor "0". "0" is
            // what the coupon dialog stores when the user unticks the coupon. Otherwise no coupon
            // amount is taken off.
            if(!(selectedCoupon==null || TextUtils.isEmpty(couponId) ||(selectedCoupon!=null && TextUtils.equals(couponId,"0")))){
                if(selectedCoupon!=null){
                    refreshPayableMoney(selectedCoupon.getUsedAmount());
                }
            }else {
                refreshPayableMoney(0.00);
            }
        }else {
            needRefreshCoupons = true;
            couponList = orderData.getCouponlist();
            if(couponList==null ||couponList.isEmpty()){
                couponText.setText("暂无可用");
                couponText.setTextColor(getResources().getColor(R.color.color_text_unselected));
                couponId ="";
                refreshPayableMoney(0.00);
            }else {
                selectedCoupon = couponList.get(0);
                // A coupon of type 1 can always be used; any other needs totalPrice to be at least
                // its withAmount. Example: withAmount 200 and totalPrice 150 give "no coupon",
                // couponId "" and no deduction.
                boolean canUse = selectedCoupon.getType()==1 ||totalPrice>=selectedCoupon.getWithAmount();
                if(canUse){
                    couponText.setText("- ¥"+ OtherUitls.format2Price(selectedCoupon.getUsedAmount()+"",false));
                    refreshPayableMoney(selectedCoupon.getUsedAmount());
                    couponId =selectedCoupon.getCouponId();
                    couponText.setTextColor(getResources().getColor(R.color.color_price_minus));
                }else {
                    couponText.setText("暂无可用");
                    couponText.setTextColor(getResources().getColor(R.color.color_text_unselected));
                    couponId ="";
                    refreshPayableMoney(0.00);
                }
            }
        }
    }

    /**
     * Changes visibility and animates only when the state actually changes. The black card line,
     * the animated total and the hint slide back into place from 8 dp below when opening, or from
     * 8 dp above when closing, decelerating over 200 ms.
     */
    private void toggleMembershipView(boolean open) {
        if(blackCardText.getVisibility()==View.VISIBLE && open){//已开启保持位置不变
            blackCardText.setVisibility(View.VISIBLE);
        }else if(blackCardText.getVisibility()==View.GONE && !open) {
            blackCardText.setVisibility(View.GONE);
        }else {//开启状态->关闭  or 关闭状态->开启
            blackCardText.setVisibility(open?View.VISIBLE:View.GONE);
            try {
                AnimationBuilder animatorBuilder = ViewAnimator.animate(blackCardText,numberAnimText,memberHintText);
                animatorBuilder.translationY(OtherUitls.dp2px(this,open?8.0F:-8.0F),0.0F);
                ViewAnimator otherBuilder = animatorBuilder.decelerate();
                otherBuilder.duration(200L);
                otherBuilder.start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Appends a link with the target "0" to the server's tips, or uses the link alone when there
     * are no tips. linkClickListener handles that target.
     */
    private void refreshBuyerTips() {
        if(!TextUtils.isEmpty(orderData.getBuyerTips())){
            String tips = orderData.getBuyerTips()+" [买家须知](0) ";
            buyerTipsView.setContent(tips);
        }else {
            buyerTipsView.setContent(" [买家须知](0) ");
        }
        buyerTipsView.setLinkClickListener(linkClickListener);
        buyerTipsView.setNeedSelf(true);

    }

    /**
     * payableMoney is totalPrice, plus freight when freightType is set and not "0", minus the
     * coupon, floored at 0; the shown amounts add membershipDiscount. Example: a total of 300,
     * freight of 10 charged, a coupon of 20 and a membership of 99 give payableMoney 290 and a
     * shown total of 389.
     */
    private void refreshPayableMoney(double couponAmount) {
        try {
            if(TextUtils.isEmpty(orderData.getFreightType()) || TextUtils.equals(orderData.getFreightType(),"0")){
                payableMoney = totalPrice -couponAmount;
            }else {
                payableMoney = totalPrice + orderData.getFreight() -couponAmount;
            }

            if(payableMoney<0){
                payableMoney = 0.00;
            }
            payableText.setText(OtherUitls.format2Price(payableMoney+membershipDiscount+"",true,true));
            numberAnimText.setEnableFormat(false);
            numberAnimText.setmIsDecimal(true);
            // The number animation runs from the previously shown amount in lastPayableText to the
            // new one, with a duration worked out from both.
            numberAnimText.setDuration(OtherUitls.getNumTime(lastPayableText,OtherUitls.format2Price(payableMoney+membershipDiscount+"",false)));
            numberAnimText.setNumberString(lastPayableText, OtherUitls.format2Price(payableMoney+membershipDiscount+"",false,true));

            // The split line is filled only for non-members who have a membership selected.
            if(AppContext.getInstance().getUserBean().getMember()!=1 && lastSelectedMembershipPos>=0 && membershipAdapter.getData()!=null
            && !membershipAdapter.getData().isEmpty()){
                blackCardText.setText("黑卡会员 "+OtherUitls.format2Price(membershipDiscount+"",true,true)+" + 应付总额 "+ OtherUitls.format2Price(payableMoney+"",true,true));
            }
            // Stored after the animation starts, so the next call animates from this value.
            lastPayableText = payableMoney+membershipDiscount+"";

        } catch (Exception e) {
        }
    }


    /**
     * Starts at "0" so the first animation counts up from zero.
     */
    private String lastPayableText = "0";
    /**优惠券选择显示*/
    private void showCouponDialog() {
        // The dialog and its callback are built only once. A pick updates the text and the payable
        // amount right away, then requests prices again with type 1, so refreshPriceInfo keeps the
        // pick if the coupon list has not changed.
        if(couponDialog == null){
            couponDialog = new CouponDialog(this);
            couponDialog.setItemCallBackListener((coupon) -> {
                selectedCoupon = coupon;
                couponText.setText(coupon.isChoose()?(  "- ¥"+ OtherUitls.format2Price(coupon.getUsedAmount()+"",false))  :(couponList.size()+"张可用"));
                couponText.setTextColor(getResources().getColor(R.color.color_price_minus));
                // Unticking stores "0": requestOrderPrice still sends it, submitOrder leaves it
                // out, and refreshPriceInfo then applies no coupon amount.
                couponId =coupon.isChoose()? coupon.getCouponId():"0";
                refreshPayableMoney(coupon.isChoose()? coupon.getUsedAmount():0.00);
                requestOrderPrice(1, null);
            });
        }
        couponDialog.showDialog(totalPrice,couponList,needRefreshCoupons);
        // Cleared so the dialog reuses its list until a response brings a new one.
        needRefreshCoupons = false;
    }


    /**订单状态提示*/
    private void showTipDialog(int requestType) {
        // Must be stored before the dialog opens, because the listener built once below reads this
        // field rather than its own copy.
        tipDialogType = requestType;
        if(templeateDialog == null){
            templeateDialog = new TempleateDialog(this);
            templeateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                    int type = tipDialogType;
                    if(type == 1040 || type == 1044 || type == 1045 || type == 1057){
                        MainActivity.startMainActivity(OrderConfirmAcitity.this);
                    }
                }
                @Override
                public void onRightClick() {
                    int type = tipDialogType;
                    if(type == 1040 || type == 1044 || type == 1045 || type == 1057){
                        requestOrderPrice(0,null);
                    }else if(type == 1){
                        OrderDetailsActivity.launch(OrderConfirmAcitity.this,pendingOrderId);
                    }
                }
            });
        }

        // Type 1 is the unpaid order case from showConfirmEvent; the four other codes come from
        // showTextResult.
        if(requestType == 1040 || requestType == 1044 || requestType == 1045 || requestType == 1057){
            tipDialogModel.setTitle("");
            tipDialogModel.setLeftText("去首页");
            tipDialogModel.setRightText("查看订单");
            tipDialogModel.setButtonType(2);
        }else if(requestType == 1){
            tipDialogModel.setTitle("");
            tipDialogModel.setLeftText("取消");
            tipDialogModel.setRightText("查看未支付订单");
            tipDialogModel.setButtonType(2);
        }

        if(requestType == 1040 || requestType == 1044){
            tipDialogModel.setContent("订单已支付，无需重复支付");
        }else if(requestType == 1045){
            tipDialogModel.setContent("订单已支付，如需取消，请您到订单详情里操作");
        }else if(requestType == 1057){
            tipDialogModel.setContent("订单已取消，不可支付或取消");
        }else if(requestType == 1){
            tipDialogModel.setContent("你有未支付订单，请先完成未支付订单");
        }
        templeateDialog.showDialog(tipDialogModel);
    }

    private void showPayChoiceDialog(double payableMoney) {
        // Needs a priced order, since orderData supplies the installment option. A pick stores
        // payType and stage, and submitOrder then creates the order.
        if(orderData==null){
            return;
        }

        if(payChoiceDialog == null){
            payChoiceDialog = new PayChoiceDialog(this);
            payChoiceDialog.setItemCallBackListener(new PayChoiceDialog.DialogCallBack() {
                @Override
                public void ItemCallBack(int type, int stage) {
                    payType = type;
                    installmentStage = stage;
                    UmengHelper.clickAgentEvent(AppContext.getInstance(),"10702");
                    submitOrder();
                }
            });
        }
        payChoiceDialog.showDialog(payableMoney,0,orderData.getFenqi(), null);
    }

    /**缺货提示*/
    private void showStockLessDialog(List<SaleConfirmOrderEvent.DataBean.SingleListBean> stockLessList) {
        // Built only once. Confirming requests prices again with type 0, so the quantity and stock
        // are reloaded from the server.
        if(stockLessDialog == null){
            stockLessDialog = new StockLessDialog(this);
            stockLessDialog.setItemCallBackListener(new StockLessDialog.DialogCallBack() {
                @Override
                public void ItemCallBack() {
                    requestOrderPrice(0,null);//刷新重新加载价格信息
                }
            });
        }
        stockLessDialog.showDialog(stockLessList);
    }

    @Override
    public void showConfirmEvent(SaleConfirmOrderEvent saleOrderEvent, int  requestType) {
        hideLoading();
        if(saleOrderEvent==null || saleOrderEvent.getData()==null){
            return;
        }

        // 1033 stores the unpaid order's id and shows tip dialog type 1; 1077 shows the stock
        // shortage dialog.
        if(requestType == 1033){//显示未支付订单 & 取消 or 前往
            pendingOrderId = saleOrderEvent.getData().getCommodityOrderId();
            showTipDialog(1);
        }else  if(requestType == 1077){//库存不足
            List<SaleConfirmOrderEvent.DataBean.SingleListBean> outOfStocks = saleOrderEvent.getData().getSingleList();
            // For plain single-item purchases, quantity drops to the stock reported for the first
            // item and only that item is shown; refreshGoodsList clamps it again on the next
            // response.
            if(outOfStocks!=null && !outOfStocks.isEmpty() && seckillFlag==0 && sourceFlag==0){
                quantity = outOfStocks.get(0).getStock();
                List<SaleConfirmOrderEvent.DataBean.SingleListBean> somethingList = new ArrayList<>();
                somethingList.add(outOfStocks.get(0));
                showStockLessDialog(somethingList);
            }else {
                showStockLessDialog(outOfStocks);
            }
        }
    }

    @Override
    public void showCheckItem(SaleConfirmOrderEvent saleOrderEvent) {
        hideLoading();
        if(saleOrderEvent==null || saleOrderEvent.getData()==null){
            return;
        }
        // Keeps the new order id for payOrder and the follow-up screens. The returned pay amount
        // is passed on, and payOrder falls back to payableMoney when that amount is empty.
        commodityOrderId = saleOrderEvent.getData().getCommodityOrderId();
        payOrder(saleOrderEvent.getData().getSubcouponPayAmount());

    }

    @Override
    public void showAliPayResult(AlPayBean alPayBean) {
        hideLoading();
        if(alPayBean==null || alPayBean.getData()==null){
            return;
        }
        // Passes a null bean; doPay picks the payment path by whether the string is empty.
        doPay(null,alPayBean.getData().getAlipaySdk());
    }

    @Override
    public void showWxPayResult(WxPayBeanBean wxPaybeanBean) {
        hideLoading();
        if(wxPaybeanBean==null || wxPaybeanBean.getData()==null){
            return;
        }
        doPay(wxPaybeanBean.getData(),"");
    }

    /**
     * Creates ThreePayHelper only once. A success opens the paid screen through startToApp(3); a
     * pending or failed result opens the order details through startToApp(2) and shows any
     * message. A non-empty aliParams selects doAlipay; otherwise doWXPay gets the data bean.
     */
    private void doPay(WxPayBeanBean.DataBean wxDataBean, String aliParams) {
        if(threePayHelper==null){
            threePayHelper = new ThreePayHelper(this);
            threePayHelper.setOnPayClickImp(new ThreePayHelper.OnPayClickImp() {
                @Override
                public void onSuccess(int from) {
                    startToApp(3);
                }

                @Override
                public void onDealing(int from, String errorMsg) {
                    startToApp(2);
                    if(!TextUtils.isEmpty( errorMsg)){
                        ToastUtils.ShowNormalToast(OrderConfirmAcitity.this,errorMsg);
                    }
                }
            });
        }
        if(!TextUtils.isEmpty(aliParams)){
            threePayHelper.doAlipay(aliParams);
        }else {
            threePayHelper.doWXPay(wxDataBean);
        }
    }

    /**
     * Launches this screen with the extras that initData reads; singleListJson must parse as a
     * list of GoodLocalBean.
     */
    public static void start2(Activity context, String singleListJson,int sourceFlag, int seckillFlag) {
        Intent intent = new Intent(context, OrderConfirmAcitity.class);
        intent.putExtra("singleList",singleListJson);
        intent.putExtra("sourceFlag",sourceFlag);
        intent.putExtra("seckillFlag",seckillFlag);
        context.startActivity(intent);
    }

    /**
     * Shows the server message, or a generic string when it is empty, and undoes the quantity step
     * of a failed request. Example: an add (type 4) that moved quantity from 2 to 3 goes back to
     * 2; a failed reduce (type 5) adds one back.
     */
    @Override
    public void showOrderError(Throwable e, String msg, int errorCode, int requestType) {
        hideLoading();
        ShowToast(TextUtils.isEmpty(msg)?getString(R.string.net_error_server):msg);
        if(requestType ==4){
            quantity = quantity-1;
        }else if(requestType == 5){
            quantity = quantity+1;
        }
    }

}
