/*
 * Shows one sale order to its seller. initData reads the order id from the launching intent, wires
 * the click handlers and asks the presenter for the order detail. The reply arrives in
 * showSaleOrderDetail, which fills the product, fee, address and status views and may then ask for
 * logistics. The numeric status saved there in orderStatus, together with cancelBeforeStatus,
 * decides both the text set in showLogisticsItem and the page type opened from the logistics row.
 * Address changes (request 3000) and waybill edits, which can use a scanner (request 292), go back
 * to the presenter, and its replies arrive in showCouponTemplate and showSuccessTemplate.
 */
package com.tortedor.app.mvp.activity.pay_order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import com.bumptech.glide.Glide;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.account.MyAddressActivity;
import com.tortedor.app.mvp.activity.mail.ScanActivity2;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.mvp.activity.other.CustomerActivity;
import com.tortedor.app.mvp.activity.pic.BigDiagramActivity;
import com.tortedor.app.mvp.adapter.SaleGoodsReasonAdapter;
import com.tortedor.app.utils.DataUtils;
import com.tortedor.app.widget.dialog.ShopMall.SellerUpdataDialog;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.LogisticsInFormaBean;
import com.tortedor.sgcore.model.bean.LogisticsSubBean;
import com.tortedor.sgcore.model.bean.SaleingGoodsOrderDetialityBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 卖家订单详情
 */
public class SaleingGoodsOrderDetailsActivity extends BaseOrderPayActivity {
    /**
     * Starts as the intent extra and is replaced by the server's commodity order id on every
     * detail load. It is the key sent with every presenter request from this screen.
     */
    private String orderId;
    /**
     * Written only when the order status is 8 (cancelled), so it stays 0 otherwise.
     * showLogisticsItem and onLogisticsInfoClick read it to treat a cancel from status 6 as a
     * successful trade.
     */
    private int cancelBeforeStatus = 0;
    /**
     * Written only in showLogisticsItem, for statuses 5 to 8.
     */
    private String tradeResult = "";
    private TextView statusTitleText;
    private TextView statusDescText;
    private TextView identificationFeeText;
    private TextView inspectionFeeText;
    private TextView servicePackagingFeeText;
    private TextView transferFeeText;
    private TextView templateTransferFeeText;
    private TextView technicalServiceFeeText;
    private TextView templateTechnicalServiceFeeText;
    private TextView singleIncomeText;
    private TextView securityDepositText;
    private TextView logisticsContextText;
    private TextView logisticsTimeText;
    private TextView platformNameText;
    private TextView platformAddressText;
    private TextView sellerNameText;
    private TextView sellerAddressText;
    private ImageView productImage;
    private TextView productNameText;
    private TextView priceText;
    private TextView quantityText;
    private TextView orderNoText;
    private TextView createTimeText;
    private TextView returnReasonText;
    private RecyclerView reasonList;
    private SaleGoodsReasonAdapter reasonAdapter;
    /**
     * Comes from the server's seller address or from the address picker result, and is passed back
     * to the picker as "value" when it is opened.
     */
    private String addressId;
    private TextView copyOrderNoText;
    /**
     * Created on first use and then reused, so a scan result from request 292 can be written into
     * the same dialog that asked for it.
     */
    private SellerUpdataDialog expressDialog;
    private TextView logisticsInfoText;
    /**
     * Saved by showSaleOrderDetail and read later by showLogisticsItem and the logistics click
     * handler, so both use the status of the last load.
     */
    private int orderStatus;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_sale_order_details;
    }

    @Override
    protected void initData() {
        // Same extra key that start() writes.
        orderId = getIntent().getStringExtra("commodityOrderId");
        setBar("订单详情");
        // Must run before bindClickListeners, which sets a listener on reasonAdapter; reversing
        // them would call a method on a null adapter. It also needs reasonList, which initUI
        // finds.
        initReasonList();
        bindClickListeners();
        // Runs last, after the list and handlers exist, because the reply fills views and the
        // adapter.
        loadOrderDetail();
    }

    @Override
    protected void initUI() {
        statusTitleText = findViewById(R.id.tv_status_title);
        statusDescText = findViewById(R.id.tv_status_desc);
        copyOrderNoText = findViewById(R.id.tv_copy_order_num);
        productImage = findViewById(R.id.iv_icon);
        logisticsInfoText = findViewById(R.id.tv_logistics_info);
        productNameText = findViewById(R.id.tv_name);
        priceText = findViewById(R.id.tv_price);
        quantityText = findViewById(R.id.tv_num);
        identificationFeeText = findViewById(R.id.tv_authenticity);
        inspectionFeeText = findViewById(R.id.tv_surveys);
        servicePackagingFeeText = findViewById(R.id.tv_the_service_fee);
        transferFeeText = findViewById(R.id.tv_transfer_account_fee);
        templateTransferFeeText = findViewById(R.id.tv_transfer_the_line_fee);
        technicalServiceFeeText = findViewById(R.id.tv_technical_services_fee);
        templateTechnicalServiceFeeText = findViewById(R.id.tv_technical_service_templates);
        singleIncomeText = findViewById(R.id.tv_service_revenue);
        TextView depositTitleText = findViewById(R.id.tv_single_deposit_title);
        securityDepositText = findViewById(R.id.tv_single_deposit);
        logisticsContextText = findViewById(R.id.tv_logistics_desc);
        logisticsTimeText = findViewById(R.id.tv_logistics_time);
        platformNameText = findViewById(R.id.tv_platform_name);
        platformAddressText = findViewById(R.id.tv_platform_address);
        sellerNameText = findViewById(R.id.tv_seller_name);
        sellerAddressText = findViewById(R.id.tv_seller_address);
        orderNoText = findViewById(R.id.tv_order_num);
        createTimeText = findViewById(R.id.tv_order_time);
        returnReasonText = findViewById(R.id.tv_return_reason);
        reasonList = findViewById(R.id.reason_list);
    }

    private void initReasonList() {
        reasonAdapter = new SaleGoodsReasonAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        reasonList.setLayoutManager(manager);
        reasonList.setAdapter(reasonAdapter);
    }

    private void loadOrderDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("commodityOrderId", orderId);
        // The reply is delivered to showSaleOrderDetail. A successful waybill update calls this
        // again to refresh the page.
        getPresenter().querySellerOrderDetail(map);
    }

    private void bindClickListeners() {
        findViewById(R.id.tv_edit_address).setOnClickListener(this::onEditAddressClick);

        // 3 秒内只响应第一次点击
        Observable stagingDiagram = RxView.clicks(findViewById(R.id.iv_staging_diagram));
        stagingDiagram.throttleFirst(3, TimeUnit.SECONDS).subscribe(this::openFeePageOne);
        // The second fee icon uses the same three-second throttle and differs from the first only
        // in the page number given to WebActivity.
        RxView.clicks(findViewById(R.id.iv_diagram_description)).throttleFirst(3, TimeUnit.SECONDS).subscribe(this::openFeePageTwo);

        findViewById(R.id.cl_content).setOnClickListener(this::onLogisticsInfoClick);
        findViewById(R.id.tv_copy_num).setOnClickListener(this::onCopyOrderNoClick);
        findViewById(R.id.tv_update_express).setOnClickListener(this::onExpressClick);
        findViewById(R.id.tv_service).setOnClickListener(this::onCustomerServiceClick);

        // A copy of the adapter's current entries is passed along with the tapped index, so the
        // viewer opens on the item that was touched.
        reasonAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArrayList<String> strings = new ArrayList<>(reasonAdapter.getData());
            toBigDiagram(strings, position);
        });
    }

    // ========== 查看大图与费用说明 ========== //
    private void toBigDiagram(ArrayList<String> strings, int position) {
        BigDiagramActivity.start(this, position, "1", strings, -1);
    }

    private void openFeePageOne(Object o) throws Exception {
        WebActivity.launch(this, "", "", 12, false);
    }

    private void openFeePageTwo(Object o) throws Exception {
        WebActivity.launch(this, "", "", 13, false);
    }

    // ========== 各种弹窗方法 ========== //
    private void showExpressDialog() {
        // Built once, and its callbacks capture orderId through the activity, so later calls send
        // the current id.
        if (expressDialog == null) {
            expressDialog = new SellerUpdataDialog(this);
            expressDialog.setOnTemClickIpm(new SellerUpdataDialog.OnImp() {
                @Override
                public void confirm(String num) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("backExpressNumber", num);
                    map.put("commodityOrderId", orderId);
                    // The reply is handled in showSuccessTemplate.
                    getPresenter().updateSellerWaybillNo(map);
                }

                @Override
                public void onScan() {
                    // The permission outcome returns through hasPermission.
                    requestPermisionLogic(2);
                }
            });
        }
        expressDialog.showDialog();
    }

    @Override
    public void hasPermission(int requestCode, List<String> needDeniedPermissions, boolean granted) {
        super.hasPermission(requestCode, needDeniedPermissions, granted);
        // The scanner opens only when the camera permission is in the reported list and granted.
        // Its result comes back as request 292 in onActivityResult.
        if (needDeniedPermissions.contains(Manifest.permission.CAMERA) && granted) {
            ScanActivity2.start(this, 0, 292);
        }
    }

    @Override
    public void showCouponTemplate(TemplateModel data) {
        // Reply to updateAddress. The toast does not depend on the returned data.
        hideLoading();
        ShowToast("修改地址成功");
    }

    @Override
    public void showSuccessTemplate(TemplateModel data) {
        hideLoading();

        // The result is read as a string. Both "1" and "1.0" count as success, which covers a
        // numeric 1 that was serialised as a double. An empty result ends here with no toast.
        String result = OtherUitls.getTransferStr(data.getData());
        if (TextUtils.isEmpty(result)) return;

        if (TextUtils.equals(result, "1") || TextUtils.equals(result, "1.0")) {
            // Reloads the detail so the new waybill number and its logistics are shown.
            loadOrderDetail();
            ShowToast("修改订单号成功");
        } else {
            ShowToast("修改订单号失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from the picker or the scanner change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3000) {
                // Kept so the next opening of the picker passes this id as the current choice.
                addressId = data.getStringExtra("addressId");
                String address = data.getStringExtra("content");
                String area = data.getStringExtra("district");
                String phone = data.getStringExtra("mobileNo");
                String userName = data.getStringExtra("name");
                String status = data.getStringExtra("status");

                // The views change right away from the picker's extras, before the server replies
                // to updateAddress.
                sellerNameText.setText(StringUtil.mUserNameAddress(userName) + "   " + phone);
                sellerAddressText.setText(area + address);

                Map<String, Object> map = new HashMap<>();
                map.put("commodityOrderId", orderId);
                map.put("sellerAddressId", addressId);
                getPresenter().updateAddress(map);

            } else if (requestCode == 292) {
                String resultCodeScan = data.getStringExtra("result_code_scan");
                if (!TextUtils.isEmpty(resultCodeScan) && expressDialog != null) {
                    // The scanned code is put into the open dialog. Nothing is sent until the user
                    // confirms.
                    expressDialog.setExpressNumber(resultCodeScan);
                }
            }
        }
    }

    @Override
    public void showSaleOrderDetail(SaleingGoodsOrderDetialityBean bean) {
        hideLoading();
        // A missing body leaves every view as it was.
        if (bean == null || bean.getData() == null) return;
        SaleingGoodsOrderDetialityBean.DataBean data = bean.getData();
        // Inventory type 0 shows the two staging tips. Any other value hides them.
        if (data.getInventoryType() == 0) {
            findViewById(R.id.tv_staging_tip).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_staging_tip_desc).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_staging_tip).setVisibility(View.GONE);
            findViewById(R.id.tv_staging_tip_desc).setVisibility(View.GONE);
        }

        List<SaleingGoodsOrderDetialityBean.DataBean.OrdersBean> orders = data.getOrders();
        // Only the first order in the list is shown, and the quantity is always "x1".
        if (orders != null && orders.size() > 0) {
            SaleingGoodsOrderDetialityBean.DataBean.OrdersBean ordersBean = orders.get(0);

            Glide.with(this)
                    .load(ordersBean.getProductUrl())
                    .into(productImage);
            productNameText.setText(ordersBean.getBrandName() + " " + ordersBean.getCommodityName() + ordersBean.getStandardValue());
            priceText.setText(StringUtil.setTextPrice("售价：¥" + DataUtils.format2Decimals(ordersBean.getPrice())));
            quantityText.setText("x1");
            String singleId = ordersBean.getSingleId();
            // The listener is replaced on each load, so it always opens the product from the
            // latest reply.
            findViewById(R.id.cl_single).setOnClickListener(view -> onSingleDetailClick(singleId, view));

            // These three fees are cut to whole units by intValue (12.9 shows as ¥12). The other
            // amounts keep two decimals.
            identificationFeeText.setText(StringUtil.setTextPrice("¥" + Double.valueOf(ordersBean.getIdentificationFee()).intValue()));
            inspectionFeeText.setText(StringUtil.setTextPrice("¥" + Double.valueOf(ordersBean.getInspectionFee()).intValue()));
            servicePackagingFeeText.setText(StringUtil.setTextPrice("¥" + Double.valueOf(ordersBean.getServicePackagingFee()).intValue()));
            // The transfer fee is shown as a percentage rate, and the next line shows the amount
            // derived from it.
            transferFeeText.setText("转账手续费  " + DataUtils.format2Decimals(ordersBean.getTransferFee()) + "% ");
            templateTransferFeeText.setText(StringUtil.setTextPrice("¥" + DataUtils.format2Decimals(ordersBean.getTemplateTransferFee())));
            technicalServiceFeeText.setText(StringUtil.setTextPrice("技术服务费  " + DataUtils.format2Decimals(ordersBean.getTechnicalServiceFee()) + "%(最低¥10.0) "));
            templateTechnicalServiceFeeText.setText(StringUtil.setTextPrice("¥" + DataUtils.format2Decimals(ordersBean.getTemplateTechnicalServiceFee())));
            singleIncomeText.setText(StringUtil.setTextPrice("¥" + DataUtils.format2Decimals(ordersBean.getSingleIncome())));
            securityDepositText.setText(OtherUitls.format2Price(ordersBean.getSecurityDeposit(), true));
        }

        SaleingGoodsOrderDetialityBean.DataBean.PlatformAddressBean platformAddress = data.getPlatformAddress();
        // The platform address is read without a null check, unlike the seller address below.
        platformNameText.setText(platformAddress.getName() + "   " + platformAddress.getMobileNo());
        platformAddressText.setText(platformAddress.getDistrict() + platformAddress.getContent());

        SaleingGoodsOrderDetialityBean.DataBean.SellerAddressBean sellerAddress = data.getSellerAddress();
        // A seller address without an addressId is ignored, so the seller views and addressId keep
        // their earlier values.
        if (null != sellerAddress && sellerAddress.getAddressId() != null) {
            addressId = sellerAddress.getAddressId();

            sellerNameText.setText(StringUtil.mUserNameAddress(sellerAddress.getName()) + "   " + sellerAddress.getMobileNo());
            sellerAddressText.setText(sellerAddress.getDistrict() + sellerAddress.getContent());
        }

        orderId = data.getCommodityOrderId();
        orderNoText.setText("订单编号：" + orderId);
        createTimeText.setText("创建时间：" + data.getCreateTime());

        // Resets shared views before the status switch, because the detail can be loaded again on
        // the same screen. Each case shows only what it needs.
        findViewById(R.id.cl_result).setVisibility(View.INVISIBLE);
        copyOrderNoText.setTextColor(Color.parseColor("#777777"));
        statusDescText.setTextColor(Color.parseColor("#777777"));

        findViewById(R.id.tv_update_express).setVisibility(View.GONE);
        orderStatus = data.getStatus();

        data.getDiscernStatus();
        String mailNum;
        // Status 10 uses the outbound waybill and every other status uses the return waybill. This
        // value also decides whether logistics are requested further down.
        if (orderStatus == 10) {
            mailNum = data.getFromExpressNumber();
        } else {
            mailNum = data.getBackExpressNumber();
        }
        logisticsInfoText.setText("物流信息 : " + mailNum);

        // Each case sets a default title, which the server's showTitle replaces when it is
        // non-empty. From case 3 on, showText also fills the description when present.
        switch (orderStatus) {
            case 0://买家待付款
                statusTitleText.setText("买家待付款");
                statusDescText.setText("");
                if (!StringUtil.isEmpty(data.getShowTitle()))
                    statusTitleText.setText(data.getShowTitle());
                break;
            case 1://订单待确认
                statusTitleText.setText("订单待确认");
                statusDescText.setText("");
                if (!StringUtil.isEmpty(data.getShowTitle()))
                    statusTitleText.setText(data.getShowTitle());
                break;
            case 2://待卖家发货
                statusTitleText.setText("待卖家发货");
                statusDescText.setText("");
                if (!StringUtil.isEmpty(data.getShowTitle()))
                    statusTitleText.setText(data.getShowTitle());
                break;
            case 3://卖家已发货
                // Status 3 is the only status that shows the button for editing the waybill.
                findViewById(R.id.tv_update_express).setVisibility(View.VISIBLE);
                logisticsInfoText.setText("物流信息 : " + data.getBackExpressNumber());
                statusTitleText.setText("卖家已发货");
                if (!StringUtil.isEmpty(data.getShowTitle()))
                    statusTitleText.setText(data.getShowTitle());
                if (!StringUtil.isEmpty(data.getShowText()))
                    statusDescText.setText(data.getShowText());
                break;
            case 4://平台已签收待鉴别
                statusTitleText.setText("平台已签收 待鉴别");
                if (!StringUtil.isEmpty(data.getShowTitle()))
                    statusTitleText.setText(data.getShowTitle());
                if (!StringUtil.isEmpty(data.getShowText()))
                    statusDescText.setText(data.getShowText());
                break;
            case 5://平台已鉴别待发货
                logisticsInfoText.setText("物流信息 : " + data.getBackExpressNumber());
                statusTitleText.setText("平台已鉴别 待发货");
                if (!StringUtil.isEmpty(data.getShowTitle()))
                    statusTitleText.setText(data.getShowTitle());
                if (!StringUtil.isEmpty(data.getShowText()))
                    statusDescText.setText(data.getShowText());
                break;
            case 6:
            case 7://交易成功
            {
                logisticsInfoText.setText("物流信息 : " + data.getBackExpressNumber());
                // The result block is shown for statuses 6 and 7, and for status 8 when the order
                // was cancelled from status 6.
                findViewById(R.id.cl_result).setVisibility(View.VISIBLE);
                statusTitleText.setText("交易成功");
                if (!StringUtil.isEmpty(data.getShowTitle()))
                    statusTitleText.setText(data.getShowTitle());
                if (!StringUtil.isEmpty(data.getShowText()))
                    statusDescText.setText(data.getShowText());
            }
            break;
            case 8://已取消
                statusTitleText.setText("已取消");
                if (!StringUtil.isEmpty(data.getShowTitle()))
                    statusTitleText.setText(data.getShowTitle());
                if (!StringUtil.isEmpty(data.getShowText()))
                    statusDescText.setText(data.getShowText());
                // Kept for showLogisticsItem and the logistics click, which run after this method.
                cancelBeforeStatus = data.getCancelBeforeStatus();
                if (cancelBeforeStatus == 6) {
                    findViewById(R.id.cl_result).setVisibility(View.VISIBLE);
                }

                break;
            default:
                if (!StringUtil.isEmpty(data.getShowTitle()))
                    statusTitleText.setText(data.getShowTitle());
                if (!StringUtil.isEmpty(data.getShowText()))
                    statusDescText.setText(data.getShowText());
                break;
        }
        // The service block is hidden only for orders cancelled before status 3. For example, an
        // order cancelled at status 2 hides it, and one cancelled at status 5 shows it.
        if (orderStatus == 8 && data.getCancelBeforeStatus() < 3) {
            findViewById(R.id.cl_service).setVisibility(View.GONE);
        } else {
            findViewById(R.id.cl_service).setVisibility(View.VISIBLE);
        }
        // The address can be edited only while the status is 0 to 3.
        if (orderStatus == 0 || orderStatus == 1 || orderStatus == 2 || orderStatus == 3) {
            findViewById(R.id.tv_edit_address).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_edit_address).setVisibility(View.GONE);
        }
        // If both are empty, load the logistics of a waybill and stop here. The return section
        // below is skipped.
        if (TextUtils.isEmpty(data.getReturnReason()) && TextUtils.isEmpty(data.getReturnUrl())) {
            // Without a waybill number, no logistics request is made, so showLogisticsItem is not
            // reached on this load.
            if (!TextUtils.isEmpty(mailNum))
                loadLogisticsInfo();
            return;
        }


        if (!TextUtils.isEmpty(data.getReturnReason()))
            returnReasonText.setText(data.getReturnReason());

        if (!TextUtils.isEmpty(data.getReturnUrl())) {
            // The return URLs arrive as one comma-separated string. For example, "a,b" becomes two
            // list entries.
            String[] split = data.getReturnUrl().split(",");
            reasonAdapter.setList(Arrays.asList(split));
        }

        // When there is a return section, logistics are requested even if there is no waybill
        // number.
        loadLogisticsInfo();
    }

    // ========== 修改地址接口区域 ========== //
    private void onEditAddressClick(View view) {
        // The picker is opened with type "0" and the current addressId. Its result returns as
        // request 3000.
        Intent intent = new Intent(this, MyAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "0");
        bundle.putString("value", addressId);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3000);
    }

    // ========== 查询物流 ========== //
    private void loadLogisticsInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("commodityOrderId", orderId);
        // The reply arrives in showLogisticsItem.
        getPresenter().getExpressResult(map);
    }

    @Override
    public void showLogisticsItem(LogisticsInFormaBean data) {
        hideLoading();

        // Only the first entry of the seller's track is shown, and nothing is set when there is no
        // track data.
        LogisticsInFormaBean.DataBeanXX.SellerBean seller = data.getData().getSeller();
        if (null != seller) {
            List<LogisticsSubBean> subBeans = seller.getData();
            if (subBeans != null && !subBeans.isEmpty()) {
                LogisticsSubBean trajectoryBean = subBeans.get(0);
                logisticsContextText.setText(trajectoryBean.getContext());
                logisticsTimeText.setText(trajectoryBean.getTime());
            }
        }

        // For statuses 5 to 8, the track line is replaced by a fixed result text, and the time is
        // replaced by the discern time when it is non-empty. For statuses 3, 4 and any others, the
        // track entry stays.
        switch (orderStatus) {
            case 3:
                break;
            case 4:
                break;
            case 5:
                tradeResult = "平台查验鉴别通过";
                logisticsContextText.setText("平台查验鉴别通过");
                String logisticsTime = data.getData().getDiscernTime();
                if (!StringUtil.isEmpty(logisticsTime)) {
                    logisticsTimeText.setText(logisticsTime);
                }
                break;
            case 6:
            case 7:
                tradeResult = "交易成功";
                logisticsContextText.setText("交易成功");
                String newLogisticsTime = data.getData().getDiscernTime();
                if (!StringUtil.isEmpty(newLogisticsTime)) {
                    logisticsTimeText.setText(newLogisticsTime);
                }
                break;
            case 8:
                // A cancel from status 6 still reads as a successful trade. Any other earlier
                // status reads as failed.
                if (cancelBeforeStatus == 6) {
                    tradeResult = "交易成功";
                } else {
                    tradeResult = "交易失败";
                }
                logisticsContextText.setText(tradeResult);
                String newLogisticsTime8 = data.getData().getDiscernTime();
                if (!StringUtil.isEmpty(newLogisticsTime8)) {
                    logisticsTimeText.setText(newLogisticsTime8);
                }
                break;
        }
    }

    // ========== 点击行为处理 ========== //
    private void onCopyOrderNoClick(View view) {
        // The toast depends on the boolean returned by copy.
        if (copy(orderId)) {
            ShowToast("复制订单编号成功");
        } else {
            ShowToast("复制订单编号失败");
        }
    }

    //物流信息
    private void onLogisticsInfoClick(View view) {
        int type;

        // Maps the status to the page type given to LogisticsInformaActivity. For example, status
        // 2 gives 0, status 5 gives 1, and status 8 after a cancel from status 6 gives 3 instead
        // of 2.
        switch (orderStatus) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                type = 0;
                break;
            case 5:
                type = 1;
                break;
            case 6:
            case 7:
                type = 3;
                break;
            case 8:
                if (cancelBeforeStatus == 6) {
                    type = 3;
                } else {
                    type = 2;
                }
                break;
            default:
                type = 2;
                break;
        }
        LogisticsInformaActivity.launch(this, orderId, type, 0);
    }

    private void onExpressClick(View view) {
        showExpressDialog();
    }

    private void onCustomerServiceClick(View view) {
        CustomerActivity.start(this, 0);
    }

    private void onSingleDetailClick(String singleId, View view) {
        ShopMallDetailsActivity1.actionTo(this, singleId);
    }

    /**
     * Puts the id under the extra key that initData reads.
     */
    public static void start(Activity context, String id) {
        Intent intent = new Intent(context, SaleingGoodsOrderDetailsActivity.class);
        intent.putExtra("commodityOrderId", id);
        context.startActivity(intent);
    }
}
