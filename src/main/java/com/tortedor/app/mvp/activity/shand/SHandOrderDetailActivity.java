/*
 * Shows one second-hand order's detail screen for either the buyer (role 0) or the seller (role
 * 1), with the order id and role taken from intent extras. initData builds a list whose header
 * view holds every order field, then asks the presenter for the order; the presenter answers
 * through showShandOrderDetails, which stores orderData and refreshes buttons, addresses, prices
 * and order info. The bottom buttons turn role plus order status into a pendingAction code, and
 * showActionDialog either submits that code at once or first asks for confirmation. submitAction
 * then sends the matching presenter request, and the presenter's callbacks show the result and
 * reload the order. Countdown ticks, payment, logistics and address edits also come back through
 * presenter callbacks, and all of them share orderData, pendingAction and addressId.
 */
package com.tortedor.app.mvp.activity.shand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.tortedor.app.R;
import com.tortedor.app.minmodule.expandabletextviewlibrary.ExpandableTextView;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.account.MyAddressActivity;
import com.tortedor.app.mvp.activity.identify.LogisticsActivity;
import com.tortedor.app.mvp.adapter.RecAdapter;
import com.tortedor.app.utils.SoftKeyboardUtils;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.utils.WxShareUtils;
import com.tortedor.app.widget.dialog.DeliveryOrderDialog;
import com.tortedor.app.widget.dialog.ShopMall.PayChoiceDialog;
import com.tortedor.app.widget.helper.ThreePayHelper;
import com.tortedor.app.widget.view.decoration.SpacesItemDecoration;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.LogisticsInFormaBean;
import com.tortedor.sgcore.model.bean.LogisticsSubBean;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;
import com.tortedor.sgcore.model.bean.shand.ShandAddressBean;
import com.tortedor.sgcore.model.bean.shand.ShandOrderDetailsBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.EventUtils;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 二手买家
 * 二手卖家 订单详情页
 */
public class SHandOrderDetailActivity extends BaseSHandActivity {
    //====================  控件  ===========================================
    private EaseTitleBar titleBar;
    /**
     * Two-column grid whose only header is rootView, so the whole order detail scrolls together
     * with the items below it.
     */
    private ShimmerRecyclerViewX recyclerView;
    private RecAdapter adapter;
    /**
     * Header layout inflated in bindViews; every view field from titleText down to agreementText
     * is looked up inside it, while titleBar and the two bottom buttons come from the activity
     * layout.
     */
    private View rootView;

    private TextView leftButton;
    private TextView rightButton;
    private TextView titleText;
    private TextView subtitleText;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;

    //买家
    private TextView logisticsContextText;
    private TextView logisticsTimeText;

    private TextView platformContactText;
    private TextView platformAddressText;

    private TextView contactText;
    private TextView addressText;

    private ImageView commodityImage;
    private TextView descriptionText;
    private TextView finenessText;
    private TextView priceText;

    /**
     * Its text is set in initData after the header is inflated, since the field is null before
     * bindViews runs.
     */
    private TextView payLabelText;//买家 实付款   卖家 实收款
    private TextView salesPriceText;
    private TextView inspectionFeeText;

    private TextView orderNumberText;
    private TextView createTimeText;
    private TextView payTimeText;
    private TextView expressNumberText;

    private ExpandableTextView agreementText;
    //================  数据  ================================================
    private ShandOrderDetailsBean.DataBean orderData;
    /**
     * One config object is reused for every dialog; showActionDialog overwrites title, buttons and
     * content each time before showing it.
     */
    private DialogConfig actionDialogData = new DialogConfig();
    private TempleateDialog templateDialog;
    private ThreePayHelper payHelper;
    private DeliveryOrderDialog deliveryDialog;
    private PayChoiceDialog payChoiceDialog;
    /**
     * Milliseconds left until the current deadline, set in updateButtons; showTimestamp subtracts
     * elapsed time from it on each tick.
     */
    public Long countdownMillis;
    /**
     * Action code shared by buttons, dialogs and result callbacks: 0 delete, 1 and 9 cancel, 2
     * refund, 3 and 4 reject or accept purchase, 5 prompt to view the report, 6 confirm receipt, 7
     * ship, 8 change tracking number, and 1040, 1044, 1045 or 1057 for server error codes.
     */
    private int pendingAction;
    /**
     * Read from extra "value1" with default 0, so a missing extra opens the buyer view.
     */
    private int role;
    /**
     * Last countdown shown as three colon-separated parts, forwarded to the pay dialog so it can
     * display the same remaining time.
     */
    private String countdownText;
    /**
     * Set once the report page is opened; at status 1 it decides whether the buyer's choice goes
     * through (actions 3 and 4) or is redirected to the report (action 5).
     */
    private boolean reportRequested;

    private String commodityOrderId;
    /**
     * Id of the address currently shown for this role; an empty value blocks shipping in
     * checkAddressThenDeliver.
     */
    private String addressId;
    /**
     * Tracking number typed into the delivery dialog, sent by submitAction for actions 7 and 8.
     */
    private String backExpressNumber;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_shand_order_detail;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title);
        // The right icon opens customer service through startToApp(0) once the order has loaded.
        titleBar.setRightImageResource(R.drawable.ic_consult_icon);
        recyclerView = findViewById(R.id.rv_recommend);
        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);
    }


    @Override
    protected void initData() {
        // Extra keys match those written by start().
        commodityOrderId = getIntent().getStringExtra("value");
        role = getIntent().getIntExtra("value1", 0);//  0 买家  1 卖家
        // initRecycler inflates the header and fills the header view fields, so it must run before
        // bindListeners and before payLabelText is used.
        initRecycler();
        bindListeners();
        // Label reads as amount paid for the buyer and amount received for the seller.
        payLabelText.setText(role == 0 ? "实付款" : "实收款");
        // Registration is undone in onDestroy.
        EventBus.getDefault().register(this);
        // The shimmer placeholder stays until showShandOrderDetails hides it.
        showAnimationRv(recyclerView);
        // First load passes false; reloads after a successful action or payment pass true to the
        // same presenter call.
        reloadOrder(false);
    }

    @Override
    public void showCodeMessage(String msg, int code) {
        hideLoading();
        // These four server codes become a dialog instead of a toast; for example, code 1045 sets
        // pendingAction to 1045, the dialog offers home or view order, and the right button
        // reloads the order.
        if (code != 1040 && code != 1044 && code != 1045 && code != 1057) {
            ShowToast(msg);
        } else {
            //弹框
            pendingAction = code;
            showActionDialog();
        }
    }

    @Override
    public void showLogisticsInfo(LogisticsInFormaBean subBeans) {
        hideLoading();
        // Only the seller-side tracking list is read from the response.
        LogisticsInFormaBean.DataBeanXX.SellerBean dataBeanX = subBeans.getData().getSeller();
        try {
            // updateButtons hides this group on every detail refresh, so logistics is visible only
            // after this callback runs.
            rootView.findViewById(R.id.group_logistics).setVisibility(View.VISIBLE);
            if (dataBeanX != null && dataBeanX.getData() != null && !dataBeanX.getData().isEmpty()) {
                //有物流数据
                LogisticsSubBean logisticsSubBean = dataBeanX.getData().get(0);
                logisticsContextText.setText("" + logisticsSubBean.getContext());
                logisticsTimeText.setText("" + logisticsSubBean.getTime());
                logisticsTimeText.setVisibility(View.VISIBLE);
            } else {
                logisticsContextText.setText("请耐心等待物流信息");
                logisticsTimeText.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }


    // =============================  列表数据 ===============================================
    private void initRecycler() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Two columns spaced 6 dp apart.
        recyclerView.addItemDecoration(new SpacesItemDecoration(2, OtherUitls.dp2px(this, 6), false));
        adapter = new RecAdapter(this, false);
        recyclerView.setAdapter(adapter);
        bindViews();//添加头部布局

    }

    private void bindViews() {
        // Inflated without a parent because the adapter attaches it as a header row.
        rootView = LayoutInflater.from(this).inflate(R.layout.header_shand_order_detail, null);
        titleText = rootView.findViewById(R.id.text_title);
        subtitleText = rootView.findViewById(R.id.text_hint);
        hourText = rootView.findViewById(R.id.shi);
        minuteText = rootView.findViewById(R.id.fen);
        secondText = rootView.findViewById(R.id.miao);
        logisticsContextText = rootView.findViewById(R.id.text_logistics_des);
        logisticsTimeText = rootView.findViewById(R.id.text_logistics_date);
        platformContactText = rootView.findViewById(R.id.text_platform_info);
        platformAddressText = rootView.findViewById(R.id.text_platform_address);
        contactText = rootView.findViewById(R.id.text_contact_info);
        addressText = rootView.findViewById(R.id.text_address);
        commodityImage = rootView.findViewById(R.id.image_commodity);
        descriptionText = rootView.findViewById(R.id.text_description);
        finenessText = rootView.findViewById(R.id.text_fineness);
        priceText = rootView.findViewById(R.id.text_final_price);
        payLabelText = rootView.findViewById(R.id.text_commodity_payment);
        salesPriceText = rootView.findViewById(R.id.text_sales_price);
        inspectionFeeText = rootView.findViewById(R.id.text_inspection_fee);
        orderNumberText = rootView.findViewById(R.id.text_order_number);
        createTimeText = rootView.findViewById(R.id.text_create_time);
        payTimeText = rootView.findViewById(R.id.text_pay_time);
        expressNumberText = rootView.findViewById(R.id.text_logistics_number);
        agreementText = rootView.findViewById(R.id.text_agreement);
        // Added as the adapter's header so the order details scroll above the list items.
        adapter.addHeaderView(rootView);
    }

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until order details have arrived.
                if (orderData == null) {
                    return;
                }
                startToApp(0);
            }
        });
        //编辑买家信息 或者 新增回寄地址
        rootView.findViewById(R.id.group_address_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address can be edited only up to status 5, matching the arrow and edit hint
                // that updateAddressViews hides above status 5.
                if (orderData != null && orderData.getStatus() <= 5) {
                    startToApp(1);//跳转到选择地址
                }
            }
        });
        //查看物流
        rootView.findViewById(R.id.group_logistics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the logistics page; the group is clickable only after showLogisticsInfo
                // makes it visible, which happens after the order is loaded.
                startToApp(2);
            }
        });
        //复制平台回收地址
        rootView.findViewById(R.id.group_platform).setOnClickListener(this::copyPlatformAddress);
        //复制订单编号
        rootView.findViewById(R.id.group_order_number).setOnClickListener(this::copyOrderNumber);
        //复制物流单号
        rootView.findViewById(R.id.ic_copy_logistics).setOnClickListener(this::copyExpressNumber);
        //鉴别报告
        rootView.findViewById(R.id.text_report_good).setOnClickListener(this::onReportClick);

        // throttleFirst lets only the first click in each 3-second window through, so a double tap
        // cannot send an action twice.
        RxView.clicks(findViewById(R.id.left_button))
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(this::onLeftButtonClick);
        RxView.clicks(findViewById(R.id.right_button))
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(this::onRightButtonClick);
    }
    // ==========================================  方法区  =============================================================================

    //复制平台回收地址
    private void copyPlatformAddress(View view) {
        if (orderData != null && orderData.getPlatformAddress() != null) {
            ShandAddressBean addressBean = orderData.getPlatformAddress();
            // Copies name, phone and address joined by spaces; nothing is copied before the order
            // loads.
            boolean success = SystemUtils.copyText(this, addressBean.getName() + "  " + addressBean.getMobileNo() + "   " + addressBean.getContent());
            if (success) {
                ShowToast("复制成功");
            }
        }
    }

    //复制订单编号
    private void copyOrderNumber(View view) {
        // Uses the id from the intent, so copying works even before details load.
        boolean success = SystemUtils.copyText(this, commodityOrderId);
        if (success) {
            ShowToast("订单编号复制成功");
        }
    }

    // 复制物流单号
    private void copyExpressNumber(View view) {
        if (orderData == null) {
            return;
        }
        // The seller copies fromExpressNumber at status 10, and every other case copies backExpressNumber.
        String expressNumber = role == 1 && orderData.getStatus() == 10 ? orderData.getFromExpressNumber() : orderData.getBackExpressNumber();
        boolean success = SystemUtils.copyText(this, expressNumber);
        if (success) {
            ShowToast("物流单号已复制");
        }
    }

    //跳转鉴别报告
    private void onReportClick(View v) {
        // Opens the report page, which also marks the report as viewed.
        startToApp(3);
    }

    //左下角按钮
    private void onLeftButtonClick(Object s) throws Exception {
        // Only the buyer has left-button actions; updateButtons hides the left button for the
        // seller.
        if (orderData == null) {
            return;
        }
        int status = orderData.getStatus();
        if (role == 0) {
            // Status 0 cancels at once (action 9 is submitted without a dialog), status 1 rejects
            // the purchase or asks to view the report first, and status 2 asks for confirmation
            // before cancelling (action 1).
            if (status == 0 || status == 1 || status == 2) {
                if (status == 0) {
                    //取消订单
                    pendingAction = 9;
                    showActionDialog();
                } else if (status == 1) {//不同意购买
                    if (reportRequested) {//买家已查看鉴别报告 提示验货费用由买家承担
                        pendingAction = 3;
                        showActionDialog();
                    } else {//买家未查看鉴别报告，前往确认 提示
                        pendingAction = 5;
                        showActionDialog();
                    }
                } else if (status == 2) {
                    //取消订单
                    pendingAction = 1;
                    showActionDialog();
                }

            }
        }
    }

    //右下角按钮
    private void onRightButtonClick(Object s) throws Exception {
        if (orderData == null) {
            return;
        }
        int status = orderData.getStatus();
        if (role == 0) {//买家
            // Buyer: status 0 opens payment, status 1 accepts (action 4, submitted directly) or
            // redirects to the report (action 5), and status 6 confirms receipt at once (action
            // 6).
            if (status == 0 || status == 1 || status == 6) {
                if (status == 0) {
                    //支付
                    showPayDialog();
                } else if (status == 1) {//同意购买
                    if (reportRequested) {//买家已查看鉴别报告
                        pendingAction = 4;
                        showActionDialog();
                    } else {//买家未查看鉴别报告，前往确认
                        pendingAction = 5;
                        showActionDialog();
                    }
                } else if (status == 6) {
                    //确认收货
                    pendingAction = 6;
                    showActionDialog();
                }

            }
        } else if (role == 1) {//卖家
            // Seller: status 2 ships and statuses 3 and 4 change the tracking number; both need a
            // return address, then the delivery dialog collects the number and submits directly.
            if (status == 2 || status == 3 || status == 4) {
                if (status == 2) {//待发货
                    pendingAction = 7;//需要填写地址
                    checkAddressThenDeliver();
                } else if (status == 3 || status == 4) {
                    //修改物流单号
                    pendingAction = 8;
                    checkAddressThenDeliver();
                }

            }
        }

    }


    //刷新界面
    private void reloadOrder(boolean b) {
        // Only the order id is sent; the role decides which view of the order the presenter loads.
        Map<String, String> map = new HashMap<>();
        map.put("commodityOrderId", commodityOrderId);
        getPresenter().loadOrderDetail(map, role, b);
    }

    //更新地址
    private void updateAddressViews() {
        // The buyer sees the buyer's delivery address and the seller sees the seller's return
        // address.
        ShandAddressBean addressBean = null;
        if (role == 0) {
            addressBean = orderData.getUserAddress();
        } else {
            addressBean = orderData.getSellerAddress();
        }
        if (addressBean != null) {
            // A buyer address with no id is treated as absent and the section is hidden.
            if (role == 0 && TextUtils.isEmpty(addressBean.getAddressId())) {
                //地址为空
                rootView.findViewById(R.id.group_address_user).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.group_address_user).setVisibility(View.VISIBLE);
            }
            contactText.setText(addressBean.getName() + "  " + addressBean.getMobileNo());
            addressText.setText(TextUtils.isEmpty(addressBean.getContent()) ? "" : addressBean.getContent());
            // Recorded for checkAddressThenDeliver and for the address picker; it may be cleared
            // again just below.
            addressId = addressBean.getAddressId();
            // The edit hint and arrow disappear once status passes 5, when addresses can no longer
            // change.
            rootView.findViewById(R.id.text_contact).setVisibility(orderData.getStatus() > 5 ? View.INVISIBLE : View.VISIBLE);
            rootView.findViewById(R.id.ic_arrows_user).setVisibility(orderData.getStatus() > 5 ? View.INVISIBLE : View.VISIBLE);
            // A seller waiting to ship (status 2) without an address id or phone sees an
            // add-address prompt, and addressId is cleared so the ship button only asks for an
            // address.
            if (role == 1 && orderData.getStatus() == 2 && (TextUtils.isEmpty(addressBean.getAddressId()) || TextUtils.isEmpty(addressBean.getMobileNo()))) {
                //卖家  回寄地址 可编辑  添加地址提示
                addressText.setVisibility(View.GONE);
                contactText.setText("添加回寄地址");
                addressId = "";
                rootView.findViewById(R.id.ic_arrows_user).setVisibility(View.INVISIBLE);
            } else if (role == 1 && orderData.getStatus() == 8 && TextUtils.isEmpty(addressBean.getAddressId())) {
                //状态为8时，卖家没有地址，则不显示
                rootView.findViewById(R.id.group_address_user).setVisibility(View.GONE);
            }
        } else {
            rootView.findViewById(R.id.group_address_user).setVisibility(View.GONE);
        }
        // The platform address block appears only to the seller at status 2; it shows the district
        // and content joined by a space.
        if (role == 1 && orderData.getStatus() == 2 && orderData.getPlatformAddress() != null) {
            rootView.findViewById(R.id.group_address_platform).setVisibility(View.VISIBLE);
            ShandAddressBean platformAddress = orderData.getPlatformAddress();
            platformContactText.setText(platformAddress.getName() + "  " + platformAddress.getMobileNo());
            platformAddressText.setText(platformAddress.getDistrict() + " " + (TextUtils.isEmpty(platformAddress.getContent()) ? "" : platformAddress.getContent()));
        } else {
            rootView.findViewById(R.id.group_address_platform).setVisibility(View.GONE);
        }

    }

    //协议
    private void updateAgreement(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Each occurrence of the phrase is wrapped as [phrase](0) before the text is handed to
            // the ExpandableTextView.
            str = str.replaceAll("一物一检", "[一物一检](0)");
            agreementText.setVisibility(View.VISIBLE);
            agreementText.setContent(str);
        } else {
            agreementText.setVisibility(View.GONE);
        }
    }

    //更新价格布局
    private void updatePriceViews() {
        // The sale price is formatted here, while priceText below shows the raw string.
        salesPriceText.setText(TextUtils.isEmpty(orderData.getSalesPrice()) ? "" : OtherUitls.format2Price("" + orderData.getSalesPrice(), true, true));
        // The inspection fee row is shown only to the seller and only when a fee is present.
        if (role == 1 && !TextUtils.isEmpty(orderData.getInspectionFee())) {
            rootView.findViewById(R.id.group_inspection).setVisibility(View.VISIBLE);
            inspectionFeeText.setText(TextUtils.isEmpty(orderData.getInspectionFee()) ? "" : OtherUitls.format2Price("" + orderData.getInspectionFee(), true, true));
        } else {
            rootView.findViewById(R.id.group_inspection).setVisibility(View.GONE);
        }
        descriptionText.setText(TextUtils.isEmpty(orderData.getCommodityDescription()) ? "" : orderData.getCommodityDescription());
        priceText.setText(TextUtils.isEmpty(orderData.getSalesPrice()) ? "" : orderData.getSalesPrice());
        // Builds the genuine label plus fineness and shelf life; with fineness A and shelf life B
        // it reads label | A | B, with fineness empty it reads label | B, and with shelf life
        // empty a trailing separator stays after A.
        finenessText.setText("正品" + "  |  " +
                "" + (TextUtils.isEmpty(orderData.getSelectCommodityFineness()) ? "" : orderData.getSelectCommodityFineness() + "  |  ") +
                (TextUtils.isEmpty(orderData.getSelectRemainingShelfLife()) ? "" : orderData.getSelectRemainingShelfLife()));
        GlideUtils.loadDefault(this, orderData.getImgUrl()).into(commodityImage);

        // The report link is hidden for statuses below 5 and for 8, except status 1; so status 1,
        // 5 and 6 show it, while 3 and 8 hide it.
        rootView.findViewById(R.id.text_report_good).setVisibility((orderData.getStatus() < 5 || orderData.getStatus() == 8) && orderData.getStatus() != 1 ? View.GONE : View.VISIBLE);
        //协议
        if (role == 1 && orderData.getStatus() == 2) {
            updateAgreement(orderData.getAgreement());
        } else {
            agreementText.setVisibility(View.GONE);
        }
    }

    //刷新订单信息
    private void updateOrderInfo() {
        if (!TextUtils.isEmpty(orderData.getCommodityOrderId())) {
            orderNumberText.setVisibility(View.VISIBLE);
            orderNumberText.setText("订单编号：" + orderData.getCommodityOrderId());
        } else {
            orderNumberText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(orderData.getCreateTime())) {
            createTimeText.setVisibility(View.VISIBLE);
            createTimeText.setText("创建时间：" + orderData.getCreateTime());
        } else {
            createTimeText.setVisibility(View.GONE);
        }
        // Pay time is hidden when empty, while unpaid (status 0), or when the order was cancelled
        // (status 8) from the unpaid state.
        if (!(TextUtils.isEmpty(orderData.getPayTime()) || orderData.getStatus() == 0 || (orderData.getStatus() == 8 && orderData.getCancelBeforeStatus() == 0))) {
            payTimeText.setVisibility(View.VISIBLE);
            payTimeText.setText("支付时间：" + orderData.getPayTime());
        } else {
            payTimeText.setVisibility(View.GONE);
        }
        // Buyer at 3 or 4 and seller at 3 or 4 see the seller's shipping number; seller at 10 sees
        // the platform's return number; copyExpressNumber picks the same field for each case.
        if (role == 0 && !TextUtils.isEmpty(orderData.getBackExpressNumber()) && (orderData.getStatus() == 3 || orderData.getStatus() == 4)) {
            expressNumberText.setVisibility(View.VISIBLE);
            expressNumberText.setText("卖家发货单号：" + orderData.getBackExpressNumber());
            rootView.findViewById(R.id.ic_copy_logistics).setVisibility(View.VISIBLE);
        } else if (role == 1 && !TextUtils.isEmpty(orderData.getFromExpressNumber()) && orderData.getStatus() == 10) {
            expressNumberText.setVisibility(View.VISIBLE);
            expressNumberText.setText("平台退货单号：" + orderData.getFromExpressNumber());
            rootView.findViewById(R.id.ic_copy_logistics).setVisibility(View.VISIBLE);
        } else if (role == 1 && !TextUtils.isEmpty(orderData.getBackExpressNumber()) && (orderData.getStatus() == 3 || orderData.getStatus() == 4)) {
            expressNumberText.setVisibility(View.VISIBLE);
            expressNumberText.setText("卖家发货单号：" + orderData.getBackExpressNumber());
            rootView.findViewById(R.id.ic_copy_logistics).setVisibility(View.VISIBLE);
        } else {
            expressNumberText.setVisibility(View.GONE);
            rootView.findViewById(R.id.ic_copy_logistics).setVisibility(View.GONE);
        }
    }

    //提交录入弹框数据
    private void submitAction(int action) {
        // Every request carries the order id; each branch below adds its own fields.
        Map params = new HashMap<>();
        params.put("commodityOrderId", commodityOrderId);
        // Actions 5 and 1040-range codes have no branch, so passing them sends nothing.
        if (action == 0) {
            //删除订单
            getPresenter().deleteOrder(params, commodityOrderId);
        } else if (action == 1 || action == 9) {
            //取消订单
            getPresenter().cancelOrder(params, commodityOrderId);
        } else if (action == 2) {
            getPresenter().refund(params, 1);
        } else if (action == 3 || action == 4) {//3 不同意购买 4 同意购买
            // Reject (3) sends status 2 and accept (4) sends status 1.
            params.put("status", action == 3 ? 2 : 1);
            getPresenter().updateDefectOrder(params, commodityOrderId);
        } else if (action == 6) {
            //确认收货
            getPresenter().confirmReceipt(params, commodityOrderId);
        } else if (action == 7) {
            //填写回寄信息
            params.put("backExpressNumber", backExpressNumber);
            // addressId is non-empty here because checkAddressThenDeliver returns early otherwise.
            params.put("sellerAddressId", addressId);
            getPresenter().sendOrder(params, commodityOrderId);
        } else if (action == 8) {
            //修改物流信息
            params.put("backExpressNumber", backExpressNumber);
            // Changing the number sends only the tracking number, without an address.
            getPresenter().updateWaybillNo(params, commodityOrderId);
        }

    }

    //重置倒计时
    private void resetCountdown() {
        // Shows the countdown block at zero rather than hiding it.
        rootView.findViewById(R.id.layout_countdown).setVisibility(View.VISIBLE);
        hourText.setText("00");
        minuteText.setText("00");
        secondText.setText("00");
    }


    //检查是否填写了地址，再决定是否弹出录入物流
    private void checkAddressThenDeliver() {
        // Empty when the seller has no usable return address, as cleared in updateAddressViews.
        if (TextUtils.isEmpty(addressId)) {
            ShowToast("请添加回寄地址");
            return;
        }
        //有地址了，可以弹出物流了
        showDeliveryDialog();
    }

    //退款结果
    @Override
    public void showShandTemplateRemoved(TemplateModel model) {
        // A converted value of "1" means the refund succeeded and triggers a reload; an empty
        // value returns without any message.
        String data = OtherUitls.getTransferStr(model.getData());
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (TextUtils.equals(data, "1")) {
            ShowToast("退款成功");
            reloadOrder(true);
        } else {
            ShowToast("退款失败");
        }
    }


    //提示结果
    @Override
    public void showShandTemplateText(TemplateModel subBeans, String id) {
        hideLoading();
        // pendingAction still holds the code that triggered the request, so a delete posts an
        // event with the id and closes the screen, while any other action reloads the order.
        if (pendingAction == 0) {//删除订单
            EventUtils.sendEvent("action_event_order_del", EventStatus.succeed, id);
            finish();
        } else {
            ShowToast("提交成功");
            reloadOrder(true);
        }

    }

    //更新详情
    @Override
    public void showShandOrderDetails(ShandOrderDetailsBean detailBean) {
        hideLoading();
        hideAnimationRv(recyclerView);
        // A null response leaves the previous order shown and orderData unchanged.
        if (detailBean == null || detailBean.getData() == null) {
            return;
        }
        orderData = detailBean.getData();

        // Each update is a separate call, so the early returns inside updateButtons only skip
        // starting the countdown; address, price and order info still refresh.
        updateButtons();
        updateAddressViews();
        updatePriceViews();
        updateOrderInfo();


    }

    //倒计时
    @Override
    public void showTimestamp(Long time) {
        // Ticks before the header is inflated are ignored.
        if (hourText == null) {
            return;
        }
        // Example: with countdownMillis 90,000 and time 30, the formatter receives 60,000 ms; if
        // the result splits on colons into at least three parts, they fill the three boxes.
        if (time >= 0) {
            long millis = countdownMillis - time * 1000;
            String s = TimeUtils.stringStopTime(millis);
            String[] ss = s.split(":");
            if (ss.length > 2) {
                hourText.setText(ss[0]);
                minuteText.setText(ss[1]);
                secondText.setText(ss[2]);
                countdownText = ss[0] + ":" + ss[1] + ":" + ss[2];
            } else {
                countdownText = "00:00:00";
                //重置
                resetCountdown();
            }
        } else {
            // A negative tick ends the countdown, shows zeros and passes null to
            // replaceDisposable, as onDestroy does.
            countdownText = "00:00:00";
            //重置
            resetCountdown();
            //取消定时器
            getPresenter().replaceDisposable(null);
        }
        // Keeps the open pay dialog's timer in step with the page.
        if (payChoiceDialog != null && payChoiceDialog.isShowing()) {
            payChoiceDialog.setUpdateTime(countdownText);
        }

    }


    @Override
    public void showAliPayResult(AlPayBean subBeans) {
        hideLoading();
        if (subBeans != null && subBeans.getData() != null) {
            // A non-empty Alipay string makes startPay choose the Alipay branch.
            startPay(null, subBeans.getData().getAlipaySdk(), this);
        }
    }

    @Override
    public void showWxPayResult(WxPayBeanBean subBeans) {
        hideLoading();
        if (subBeans != null && subBeans.getData() != null) {
            // The empty string sends startPay to the WeChat branch.
            startPay(subBeans.getData(), "", this);
        }
    }

    //地址修改结果
    @Override
    public void showShandTemplateDetail(TemplateModel model, String newAddressId, String contact, String address) {
        hideLoading();
        // The new id comes from the values passed to updateAddress in onActivityResult.
        addressId = newAddressId;
        if (!TextUtils.isEmpty(contact)) {
            contactText.setText(contact);
        }
        if (!TextUtils.isEmpty(address)) {
            addressText.setText(address);
        }
        // Undoes the add-address prompt for a seller at status 2 once an address exists.
        if (role == 1 && orderData.getStatus() == 2) {
            addressText.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ic_arrows_user).setVisibility(View.VISIBLE);
        }
        ShowToast("修改地址成功");
    }


    //更新按钮状态
    private void updateButtons() {
        // Empty title or hint values leave the previous text in place.
        if (!TextUtils.isEmpty(orderData.getShowTitle())) {
            titleText.setText(orderData.getShowTitle());
        }
        if (!TextUtils.isEmpty(orderData.getShowText())) {
            subtitleText.setText(orderData.getShowText());
        }

        int status = orderData.getStatus();
        // Buyer buttons: status 0 shows cancel and pay, status 1 shows reject and accept, status 2
        // shows cancel only, and status 6 shows confirm receipt only.
        if (role == 0 && (status == 0 || status == 1 || status == 2 || status == 6)) {
            findViewById(R.id.bottom_button).setVisibility(View.VISIBLE);
            findViewById(R.id.group_bottom).setVisibility(View.VISIBLE);
            leftButton.setVisibility(status == 0 || status == 1 || status == 2 ? View.VISIBLE : View.GONE);
            rightButton.setVisibility(status == 0 || status == 1 || status == 6 ? View.VISIBLE : View.GONE);
            leftButton.setText(status == 1 ? "不同意购买" : "取消订单");
            rightButton.setText(status == 0 ? "立即支付" :
                    status == 1 ? "同意购买" :
                            "确认收货");
        } else if (role == 1 && (status == 2 || status == 3 || status == 4)) {
            findViewById(R.id.bottom_button).setVisibility(View.VISIBLE);
            findViewById(R.id.group_bottom).setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
            leftButton.setText("取消订单");
            rightButton.setText(status == 2 ? "发货" : "修改物流单号");
        } else {
            findViewById(R.id.bottom_button).setVisibility(View.GONE);
            findViewById(R.id.group_bottom).setVisibility(View.GONE);
        }
        //物流
        rootView.findViewById(R.id.group_logistics).setVisibility(View.GONE);
        //鉴别报告：
        if (status == 5) {
            rootView.findViewById(R.id.layout_countdown).setVisibility(View.GONE);
            rootView.findViewById(R.id.image_report).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.layout_countdown).setVisibility(View.GONE);
            rootView.findViewById(R.id.image_report).setVisibility(View.GONE);
        }
        //    0  待支付   waitingTime  currentTime 时间比较
        //    2  卖家待发货  currentTime   deliveryTime
        //    6   物流信息
        if (role == 0 && (status == 0 || status == 2 || status == 6)) {
            if (status == 0 && !TextUtils.isEmpty(orderData.getWaitingTime()) && !TextUtils.isEmpty(orderData.getCurrentTime())) {
                // Example: a waiting time 15 minutes after current gives 900,000 ms and starts a
                // 900-second countdown; a value of zero or less returns with the countdown hidden
                // and no timer.
                long waiting = TimeUtils.string2Milliseconds(orderData.getWaitingTime());
                long current = TimeUtils.string2Milliseconds(orderData.getCurrentTime());
                countdownMillis = waiting - current;
                if (countdownMillis <= 0) {
                    //超时
                    return;
                }
                rootView.findViewById(R.id.layout_countdown).setVisibility(View.VISIBLE);
                getPresenter().startCountdown(countdownMillis / 1000);
            } else if (status == 2 && !TextUtils.isEmpty(orderData.getCurrentTime()) && !TextUtils.isEmpty(orderData.getDeliveryTime())) {
                long deliveryTime = TimeUtils.string2Milliseconds(orderData.getDeliveryTime());
                long current = TimeUtils.string2Milliseconds(orderData.getCurrentTime());
                countdownMillis = deliveryTime - current;
                if (countdownMillis <= 0) {
                    //超时
                    return;
                }
                rootView.findViewById(R.id.layout_countdown).setVisibility(View.VISIBLE);
                getPresenter().startCountdown(countdownMillis / 1000);
            } else if (status == 6) {
                // At status 6 logistics are requested; showLogisticsInfo reveals the group.
                requestLogistics();//请求物流
            }
        } else if (role == 1 && status == 2 && !TextUtils.isEmpty(orderData.getCurrentTime()) && !TextUtils.isEmpty(orderData.getDeliveryTime())) {
            long deliveryTime = TimeUtils.string2Milliseconds(orderData.getDeliveryTime());
            long current = TimeUtils.string2Milliseconds(orderData.getCurrentTime());
            countdownMillis = deliveryTime - current;
            if (countdownMillis <= 0) {
                //超时
                return;
            }
            rootView.findViewById(R.id.layout_countdown).setVisibility(View.VISIBLE);
            getPresenter().startCountdown(countdownMillis / 1000);
        }
    }


    // =============================  弹框区  =============================================================================

    //物流录入弹框
    private void showDeliveryDialog() {
        // Created once; the same callback stays attached for later shows.
        if (deliveryDialog == null) {
            deliveryDialog = new DeliveryOrderDialog(this);
            deliveryDialog.setItemCallBackListener(new DeliveryOrderDialog.ItemCallBack() {
                @Override
                public void ItemCallBack(String code, String time) {
                    // The keyboard is hidden, the entered code is kept as backExpressNumber and
                    // the time is ignored; showActionDialog then submits the current action 7 or 8
                    // directly.
                    SoftKeyboardUtils.hideSoftInput(SHandOrderDetailActivity.this);
                    backExpressNumber = code;
                    showActionDialog();//弹出提示框
                }
            });
        }
        deliveryDialog.showDialog(1);
    }

    //提示弹框
    private void showActionDialog() {
        //以下操作直接提交 不需要弹框
        if (pendingAction == 4 || pendingAction == 6 || pendingAction == 7 || pendingAction == 8 || pendingAction == 9) {
            submitAction(pendingAction);
            return;
        }
        // Created once; its listener reads pendingAction at click time, so it follows whichever
        // action opened the dialog last.
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                    // The left-button branches are empty, so a left click sends no request.
                    if (pendingAction == 1040 || pendingAction == 1044 || pendingAction == 1045) {

                    } else if (pendingAction == 1057) {

                    }
                }

                @Override
                public void onRightClick() {
                    // Delete, cancel, refund and reject are submitted only after this
                    // confirmation.
                    if (pendingAction == 0 || pendingAction == 1 || pendingAction == 2 || pendingAction == 3) {
                        submitAction(pendingAction);
                    } else if (pendingAction == 5) {
                        //前往确认 跳转鉴别报告
                        startToApp(3);
                    } else if (pendingAction == 1040 || pendingAction == 1044 || pendingAction == 1045 || pendingAction == 1057) {
                        reloadOrder(false);
                    }
                }
            });
        }
        //文字处理
        if (pendingAction == 0) {
            actionDialogData.setTitle("");
            actionDialogData.setLeftText("取消");
            actionDialogData.setRightText("删除");
            actionDialogData.setButtonType(2);
        } else if (pendingAction == 1 || pendingAction == 2) {
            actionDialogData.setTitle("");
            actionDialogData.setLeftText("取消");
            actionDialogData.setRightText("确定");
            actionDialogData.setButtonType(2);
        } else if (pendingAction == 3) {
            actionDialogData.setTitle("");
            actionDialogData.setLeftText("我再想想");
            actionDialogData.setRightText("确认取消");
            actionDialogData.setButtonType(2);
        } else if (pendingAction == 5) {//买家先查看鉴别报告
            actionDialogData.setTitle("");
            actionDialogData.setRightText("前往确认");
            actionDialogData.setButtonType(5);
        } else if (pendingAction == 1040 || pendingAction == 1044 || pendingAction == 1045 || pendingAction == 1057) {
            actionDialogData.setTitle("");
            actionDialogData.setLeftText("去首页");
            actionDialogData.setRightText("查看订单");
            actionDialogData.setButtonType(2);
        }
        // Message text per action; the server codes share the same two-button layout with
        // different messages.
        if (pendingAction == 0) {
            actionDialogData.setContent("确认删除此订单?");
        } else if (pendingAction == 1) {
            actionDialogData.setContent("卖家在努力发货中，确认取消订单?");
        } else if (pendingAction == 2) {
            actionDialogData.setContent("确认取消此订单?");
        } else if (pendingAction == 3) {
            actionDialogData.setContent("若卖家描述一致，您仍要取消订单，验货费用将由您承担。请确认是否取消订单");
        } else if (pendingAction == 5) {
            actionDialogData.setContent("请先确认宝贝详情是否符合您的预期");
        } else if (pendingAction == 1040 || pendingAction == 1044) {
            actionDialogData.setContent("订单已支付，无需重复支付");
        } else if (pendingAction == 1045) {
            actionDialogData.setContent("订单已支付，如需取消，请您到订单详情里操作");
        } else if (pendingAction == 1057) {
            actionDialogData.setContent("订单已取消，不可支付或取消");
        }
        // Shows the shared config, whose fields were just overwritten for the current action.
        templateDialog.showDialog(actionDialogData);
    }


    //显示支付弹框
    private void showPayDialog() {
        // Created once; its callback turns the chosen pay type and stage into a payment request.
        if (payChoiceDialog == null) {
            payChoiceDialog = new PayChoiceDialog(this);
            payChoiceDialog.setItemCallBackListener(new PayChoiceDialog.DialogCallBack() {
                @Override
                public void ItemCallBack(int payType, int stage) {
                    //支付
                    requestPayment(payType, stage);
                }
            });
        }
        // The sale price must parse as a double, and the last countdown text is shown in the
        // dialog.
        payChoiceDialog.showDialog(Double.parseDouble(orderData.getSalesPrice()), 6, null, countdownText);
    }


    //跳转订单详情
    public static void start(Activity activity, String commodityOrderId, int role) {
        // Writes the extras that initData reads: "value" for the order id and "value1" for the
        // role.
        Intent intent = new Intent(activity, SHandOrderDetailActivity.class);
        intent.putExtra("value", commodityOrderId);
        intent.putExtra("value1", role);
        activity.startActivity(intent);
    }

    // ==========================================  帮助类  =============================================================================

    //跳转地址
    @Override
    protected void startToApp(int type) {
        // The base class's enter flag debounces jumps: while it is set, later calls return without
        // navigating.
        super.startToApp(type);
        if (getIsEnter()) {
            return;//防抖动
        }
        setIsEnter(true);
        if (type == 0) {//客服
            WxShareUtils.startToWxKefu(this);
        } else if (type == 1) {
            openAddressPicker();//修改地址
        } else if (type == 2) {
            //查看物流
            LogisticsActivity.start(this, commodityOrderId, 4, orderData.getStatus());
        } else if (type == 3) {
            //鉴别报告
            reportRequested = true;
            // The host depends on the debug setting; the order id is appended as a query
            // parameter.
            String shandPay = NetApiConstants.getDebug() ? "https://test-www.shop.example" :
                    "https://www.shop.example";
            WebActivity.launch(this, shandPay + "/used_report/index.html?commodityOrderId=" + commodityOrderId,
                    "示例App鉴别报告", -4, false);
        }
    }

    private void openAddressPicker() {
        Intent intent = new Intent(this, MyAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "0");
        bundle.putString("value", addressId);
        intent.putExtras(bundle);
        // Request code 3000 is matched in onActivityResult.
        startActivityForResult(intent, 3000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful return from the address picker is handled.
        if (resultCode == RESULT_OK && requestCode == 3000) {
            String addressId = data.getStringExtra("addressId");
            String content = data.getStringExtra("content");
            String district = data.getStringExtra("district");
            String mobileNo = data.getStringExtra("mobileNo");
            String name = data.getStringExtra("name");
            data.getStringExtra("status");

            ShandOrderDetailsBean.DataBean order = orderData;
            if (order == null) {
                return;
            }
            ShandAddressBean addressBean = null;
            if (role == 0) {
                addressBean = order.getUserAddress();
            } else {
                addressBean = order.getSellerAddress();
            }
            // The stored content is compared with district plus space plus content; for district A
            // and content B it must equal "A B", and if id, content, phone and name all match, no
            // request is sent.
            if (addressBean != null && TextUtils.equals(this.addressId, addressId)
                    && TextUtils.equals(addressBean.getContent(), district + " " + content)
                    && TextUtils.equals(addressBean.getMobileNo(), mobileNo)
                    && TextUtils.equals(addressBean.getName(), name)) {
                //地址没改变 直接返回
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("commodityOrderId", commodityOrderId);
            // The key depends on role, so the buyer updates the delivery address and the seller
            // the return address.
            params.put(role == 0 ? "userAddressId" : "sellerAddressId", addressId);
            // The display strings passed here come back in showShandTemplateDetail once the update
            // succeeds.
            getPresenter().updateAddress(params, addressId, name + " " + mobileNo, district + " " + content, role == 0 ? 1 : 3);
        }
        // Forwarded for every request code so the base class still sees other results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // ==========================================  支付  =============================================================================

    private void startPay(WxPayBeanBean.DataBean wxData, String alData, Context context){
        // Created once; its callbacks keep the context passed on the first call.
        if (payHelper == null) {
            payHelper = new ThreePayHelper(this);
            payHelper.setOnPayClickImp(new ThreePayHelper.OnPayClickImp() {
                @Override
                public void onSuccess(int type) {
                    ToastUtils.ShowNormalToast(context,"支付成功,请耐心等待卖家发货");
                    // Reloads so the page shows the new post-payment status.
                    reloadOrder(true);//重新刷新页面
                }
                @Override
                public void onDealing(int type, String msg) {
                    if(! TextUtils.isEmpty(msg)){
                        ToastUtils.ShowNormalToast(context,msg);
                    }
                }
            });
        }
        // Alipay is chosen when its order string is non-empty; otherwise the WeChat data is used.
        if (!TextUtils.isEmpty(alData)) {
            payHelper.doAlipay(alData);
        } else {
            payHelper.doWXPay(wxData);
        }
    }

    //物流
    private void requestLogistics() {
        // Skips the request when there is no order id.
        if (StringUtil.isEmpty(commodityOrderId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("commodityOrderId", commodityOrderId);
        getPresenter().loadLogistics(map);
    }


    //支付提交订单
    private void requestPayment(int payType, int stage) {
        // Body and amount are common to both payment channels.
        Map<String, String> map = new HashMap<>();
        map.put("body", "示例二手交易验货费");
        map.put("money", orderData.getSalesPrice());
        // Pay types 0, 3 and 4 go to Alipay with the order id; 4 adds the chosen stage and 3 sends
        // stage "0". Type 1 goes to WeChat with IP and open id, and any other type sends nothing.
        if (payType == 0 || payType == 3 || payType == 4) {
            map.put("orderId", commodityOrderId);
            if (payType == 4 || payType == 3) {
                map.put("stage", payType == 4 ? (stage + "") : "0");
            }
            getPresenter().payByAlipay(map, 6);
        } else if (payType == 1) {
            map.put("commodityOrderId", commodityOrderId);
            map.put("ip", OtherUitls.getIPAddress(this));
            map.put("openid", NetApplication.getInstance().getUserBean().getOpenId());
            getPresenter().payByWeChat(map, 6);
        }
    }

    // ==========================================  生命周期  =============================================================================

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus as registered in initData and passes null to
        // replaceDisposable, as the end of the countdown does.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        getPresenter().replaceDisposable(null);
    }
}
