/*
 * Shows one sale listing, picked by the inventoryId intent extra, and lets the seller pay its
 * deposit, adjust or cancel the price, resell it, copy its id or contact support. initData reads
 * the extras and asks the presenter for the detail. showPutOrderDetail fills the fee and income
 * rows, stores singleId, commodityId, standardValue and totalDeposit for the later actions, and
 * switches the layout by status: 0 for awaiting deposit with a countdown, 1 for on sale, 2 for
 * cancelled and 3 for sold out. Paying goes from payDeposit through the presenter to
 * showAliPayDetail and startPay, and an event of type 299 reloads the detail. Resale and price
 * adjustment first fill the resale fields and request qualification. showSaleTemplate then opens
 * SalePutGoodsActivity with those fields.
 */
package com.tortedor.app.mvp.activity.pay_order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.mail.SalePutGoodsActivity;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.mvp.activity.other.CustomerActivity;
import com.tortedor.app.utils.DataUtils;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.dialog.HintDialog;
import com.tortedor.app.widget.dialog.ShopMall.PayHintDialog;
import com.tortedor.app.widget.view.ImageView.ResizableImageView;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.SalePutOrderConfirmDetailBean;
import com.tortedor.sgcore.model.bean.SaleingGoodsCpmformEvent;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 出售订单详情
 */
public class SalePutConfirmOrderActivity extends BaseAliPayActivity {
    private TextView salesView;
    private TextView stockView;

    private TextView createTimeView;

    private TextView inventoryIdView;

    private ImageView productImage;
    private TextView titleView;
    private TextView salePriceView;
    private TextView initStockView;

    private TextView inspectionFeeView;
    private TextView packagingFeeView;
    private TextView transferFeeView;
    private TextView technicalServiceFeeView;
    private TextView templateTransferFeeView;
    private TextView templateTechnicalFeeView;// 模板技术服务费

    private TextView identificationFeeView;

    private TextView singleIncomeView;
    private TextView totalIncomeView;
    private TextView singleIncomeDetailView;

    private TextView securityDepositView;
    private TextView totalDepositView;
    private HintDialog cancelDialog;
    private HintDialog adjustPriceDialog;
    private TextView actionButton;
    private String inventoryId;

    private ImageView statusIcon;
    private TextView statusText;
    private TextView priceHintView;

    private TextView depositView;

    /**
     * Its text is rewritten by each showTimestamp call, or set to the timeout text by the status 0
     * branch.
     */
    private TextView countdownView;

    /**
     * Milliseconds from the response's currentTime to its waitingTime. It is set only in the
     * status 0 branch when both times are present.
     */
    public Long waitingMillis;

    /**
     * Copied from the latest detail; payDeposit sends it as the payment amount.
     */
    private double totalDeposit;

    private PayHintDialog payHintDialog;

    /**
     * From the isGotoPay extra. It is cleared after the first automatic payment, so later reloads
     * (for example after an event of type 299) do not start another payment.
     */
    private boolean gotoPay;

    /**
     * The resale fields are what goToSalePutGoods forwards. Resale leaves the inventory id empty,
     * while price adjustment keeps the current one.
     */
    private String resaleSingleId;//重新出售单品id
    private String resaleInventoryId;
    private String resaleStandardValue;//重新出售规格

    /**
     * singleId, commodityId and standardValue come from the latest detail and stay null until the
     * first response.
     */
    private String singleId;

    private String commodityId;

    private String standardValue;
    /**
     * Both page openers pass only a fixed numeric code, 12 here and 13 below, to WebActivity.
     * Their clicks are throttled in bindClickListeners.
     */
    private void openAgreementPage(Object clickEvent) throws Exception {
        WebActivity.launch(this, "", "", 12, false);
    }

    private void openPolicyPage(Object clickEvent) throws Exception {
        WebActivity.launch(this, "", "", 13, false);
    }

    /**
     * Dispatches on the label that showPutOrderDetail last set. "立即支付" (pay now) pays only when
     * Alipay is installed. "调整出价" (adjust price) asks for confirmation first. "超出时间" (time
     * exceeded) only toasts. Any other label does nothing.
     */
    private void onActionButtonClicked(Object clickEvent) throws Exception {
        String text = this.actionButton.getText().toString().trim();
        if (text.equals("立即支付")) {
            if (isAlipayInstalled(this)) {
                payDeposit();
            } else {
                ShowToast("请安装支付宝app,完成支付");
            }
        } else if (text.equals("调整出价")) {
            Bundle bundle = new Bundle();
            bundle.putString("content", "重调出价后，原保证金会原路返回");
            // Showing a DialogFragment that is already added throws an IllegalStateException, so a
            // visible instance is dismissed before it is shown again.
            if (this.adjustPriceDialog.isAdded())
                this.adjustPriceDialog.dismiss();
            this.adjustPriceDialog.setArguments(bundle);
            this.adjustPriceDialog.show(getSupportFragmentManager(), "");
        } else if (text.equals("超出时间")) {
            ShowToast("超出支付时间");
        }
    }

    /**
     * Plain resale blanks the inventory id, so the sale form starts a new listing rather than
     * editing this one (compare the adjust-price callback).
     */
    private void onResaleClicked(Object clickEvent) throws Exception {
        resaleSingleId = singleId;
        resaleInventoryId = "";
        resaleStandardValue = standardValue;
        requestResaleDetail();
    }

    private void onProductClicked(View view) {
        // singleId is null until the detail arrives, which gives the "product does not exist"
        // toast.
        if (!StringUtil.isEmpty(singleId)) {
            ShopMallDetailsActivity1.actionTo(this, singleId);
        } else {
            ShowToast("商品不存在");
        }
    }

    private void onCancelPriceClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("content", "取消出价后保证金会原路返回");
        if (this.cancelDialog.isAdded())
            this.cancelDialog.dismiss();
        this.cancelDialog.setArguments(bundle);
        this.cancelDialog.show(getSupportFragmentManager(), "");
    }

    private void openCustomerService(View view) {
        CustomerActivity.start(this, 0);
    }

    private void copyInventoryId(SalePutOrderConfirmDetailBean.DataBean dataBean, View view) {
        // copy comes from the base class; its boolean result picks the success or failure toast.
        boolean copied = copy(dataBean.getInventoryId());
        if (copied) {
            ShowToast("复制成功");
        } else {
            ShowToast("复制失败");
        }
    }

    // 请求重新出售信息
    private void requestResaleDetail() {
        // The request uses the current listing's commodityId and singleId, not the resale fields.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("commodityId", this.commodityId);
        hashMap.put("singleId", this.singleId);
        getPresenter().loadQualificationForSale(hashMap);
    }

    /**
     * Used for status 3 and for status 1 with no stock left. It hides the confirm row and the
     * cancel entry and shows the resale button.
     */
    private void showSoldOutState() {
        this.priceHintView.setText("");
        findViewById(R.id.sale_order_detail_status_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.checkLayout).setVisibility(View.GONE);
        findViewById(R.id.sale_slide_fail).setVisibility(View.GONE);
        findViewById(R.id.sale_slide_cancel).setVisibility(View.GONE);
        findViewById(R.id.sale_slide_put).setVisibility(View.VISIBLE);
        findViewById(R.id.resale).setVisibility(View.VISIBLE);
        findViewById(R.id.sale_rl_confirm).setVisibility(View.GONE);
        ImageLoader2.with(this).load(R.drawable.sale_put_order_sale).into(this.statusIcon);
        this.statusText.setText("已售罄");
    }

    private void showPayedHint(int code) {
        if (this.payHintDialog.isAdded())
            this.payHintDialog.dismiss();
        Bundle bundle = new Bundle();
        // Code 1044 gets the "already paid, no need to pay again" text. Every other code gets the
        // "already paid, cancel from order details" text.
        if (code == 1044) {
            bundle.putString("content", "订单已支付，无需重复支付");
        } else {
            bundle.putString("content", "订单已支付，如需取消，请您到订单详情里操作");
        }
        this.payHintDialog.setArguments(bundle);
        this.payHintDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * With gotoPay true, the first detail load pays automatically, but only if the listing is in
     * status 0, time remains and Alipay is installed.
     */
    public static void start(Activity activity, String inventoryId, boolean gotoPay) {
        Intent intent = new Intent(activity, SalePutConfirmOrderActivity.class);
        intent.putExtra("inventoryId", inventoryId);
        intent.putExtra("isGotoPay", gotoPay);
        activity.startActivity(intent);
    }

    private void goToSalePutGoods() {
        // Forwards the resale fields chosen by the resale or adjust action, then closes this page.
        Intent intent = new Intent(this, SalePutGoodsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("singleId", this.resaleSingleId);
        bundle.putString("inventoryId", this.resaleInventoryId);
        bundle.putString("standardValue", this.resaleStandardValue);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void cancelSale() {
        // Runs only after the cancel dialog is confirmed, and sends just this listing's
        // inventoryId.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("inventoryId", this.inventoryId);
        getPresenter().refundAliPayCommodity(hashMap);
    }

    private void loadOrderDetail() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("inventoryId", this.inventoryId);
        getPresenter().getInventoryDetail(hashMap);
    }

    private void bindClickListeners() {
        // Each throttleFirst(3s) passes the first click and drops any more within three seconds,
        // so a double tap starts one payment or dialog. This method uses actionButton and both
        // dialogs, so initUI must already have created them.
        RxView.clicks(findViewById(R.id.sale_slide_agree)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object clickEvent) throws Exception {
                SalePutConfirmOrderActivity.this.openAgreementPage(clickEvent);
            }
        });
        RxView.clicks(findViewById(R.id.sale_slide_policy)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object clickEvent) throws Exception {
                SalePutConfirmOrderActivity.this.openPolicyPage(clickEvent);
            }
        });
        RxView.clicks(this.actionButton).throttleFirst(3L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object clickEvent) throws Exception {
                SalePutConfirmOrderActivity.this.onActionButtonClicked(clickEvent);
            }
        });
        RxView.clicks(findViewById(R.id.resale)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object clickEvent) throws Exception {
                SalePutConfirmOrderActivity.this.onResaleClicked(clickEvent);
            }
        });
        findViewById(R.id.sale_order_detail_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SalePutConfirmOrderActivity.this.onProductClicked(view);
            }
        });
        findViewById(R.id.sale_slide_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SalePutConfirmOrderActivity.this.onCancelPriceClicked(view);
            }
        });
        this.cancelDialog.setItemCallBackListener(new HintDialog.DialogCallBack() {
            @Override
            public void ItemCallBack() {
                SalePutConfirmOrderActivity.this.cancelSale();
            }
        });
        this.adjustPriceDialog.setItemCallBackListener(new HintDialog.DialogCallBack() {
            @Override
            public void ItemCallBack() {
                // Price adjustment keeps the current inventoryId, unlike plain resale, which
                // blanks it.
                SalePutConfirmOrderActivity.this.resaleSingleId = SalePutConfirmOrderActivity.this.singleId;
                SalePutConfirmOrderActivity.this.resaleInventoryId = SalePutConfirmOrderActivity.this.inventoryId;
                SalePutConfirmOrderActivity.this.resaleStandardValue = SalePutConfirmOrderActivity.this.standardValue;
                SalePutConfirmOrderActivity.this.requestResaleDetail();
            }
        });
        setRightString(R.drawable.conversation_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SalePutConfirmOrderActivity.this.openCustomerService(view);
            }
        });
    }

    private void payDeposit() {
        // The amount is the boxed totalDeposit from the latest detail, and the listing's
        // inventoryId doubles as the payment order id.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("money", Double.valueOf(this.totalDeposit));
        hashMap.put("body", "支付保证金");
        hashMap.put("orderId", this.inventoryId);
        getPresenter().prepareAliPay(hashMap);

    }

    /**
     * Reloads the detail so the status layout and button label reflect the server's current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ModiyPersonal(SaleingGoodsCpmformEvent event) {
        if (event.type == 299)
            loadOrderDetail();
    }

    @Override
    public void showSaleTemplate(TemplateModel templateModel) {
        hideLoading();
        // An empty flag returns silently after the loading indicator is hidden. Only "1" or "1.0"
        // continues to the sale form. Any other value shows "not supported for sale".
        String transferStr = OtherUitls.getTransferStr(templateModel.getData());
        if (TextUtils.isEmpty(transferStr))
            return;
        if (TextUtils.equals(transferStr, "1") || TextUtils.equals(transferStr, "1.0")) {
            goToSalePutGoods();
        } else {
            ShowToast("该商品暂不支持出售");
        }
    }

    @Override
    public void showTimestamp(Long seconds) {
        hideLoading();
        // Shows waitingMillis minus seconds×1000. For example, a waitingMillis of 600000 and
        // seconds of 30 displays the duration for 570000 ms. A negative value switches the text to
        // "已超时" (timed out) and clears the presenter's disposable.
        if (seconds.longValue() >= 0L) {
            if (this.countdownView != null)
                this.countdownView.setText(TimeUtils.stringStopTime(Long.valueOf(this.waitingMillis.longValue() - seconds.longValue() * 1000L)));
        } else {
            if (this.countdownView != null)
                this.countdownView.setText("已超时");
            getPresenter().setDisposable(null);
        }
    }

    @Override
    protected void initData() {
        // inventoryId is null if the extra is missing, and every request below sends it as is.
        this.inventoryId = getIntent().getStringExtra("inventoryId");
        this.gotoPay = getIntent().getBooleanExtra("isGotoPay", false);
        setBar("出售详情");
        bindClickListeners();
        loadOrderDetail();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initUI() {
        this.countdownView = findViewById(R.id.time_tip);
        this.productImage = findViewById(R.id.sale_order_detail_product_img);
        this.depositView = findViewById(R.id.sale_order_detail_deposit_price);
        this.titleView = findViewById(R.id.sale_order_detail_product_title);
        this.salePriceView = findViewById(R.id.sale_order_detail_sale_price);
        this.initStockView = findViewById(R.id.sale_order_detail_stock);
        this.statusIcon = findViewById(R.id.sale_order_detail_status);
        this.statusText = findViewById(R.id.sale_order_detail_state);
        this.priceHintView = findViewById(R.id.price_hint_tv);
        this.singleIncomeView = findViewById(R.id.sale_order_detail_single_price);
        this.totalIncomeView = findViewById(R.id.sale_order_detail_total_price);
        this.singleIncomeDetailView = findViewById(R.id.sale_order_detail_single_double);
        this.identificationFeeView = findViewById(R.id.sale_order_detail_identification_fee);
        this.inspectionFeeView = findViewById(R.id.sale_order_detail_inspection_fee);
        this.packagingFeeView = findViewById(R.id.sale_order_detail_packaging_fee);
        this.transferFeeView = findViewById(R.id.sale_order_detail_transfer_fees);
        this.technicalServiceFeeView = findViewById(R.id.sale_order_detail_technical_service_fee);
        this.templateTransferFeeView = findViewById(R.id.sale_order_detail_template_transfer_fee);
        this.templateTechnicalFeeView = findViewById(R.id.sale_order_detail_template_technical_service_fee);
        this.inventoryIdView = findViewById(R.id.sale_order_detail_id);
        this.createTimeView = findViewById(R.id.sale_order_detail_time);
        this.securityDepositView = findViewById(R.id.sale_order_detail_security_deposit);
        this.totalDepositView = findViewById(R.id.sale_order_detail_total_deposit);
        this.actionButton = findViewById(R.id.sale_rl_confirm2);
        this.stockView = findViewById(R.id.sale_order_detail_unforward);
        this.salesView = findViewById(R.id.sale_order_detail_unsold);
        this.payHintDialog = new PayHintDialog();
        this.cancelDialog = new HintDialog();
        this.adjustPriceDialog = new HintDialog();
    }

    @Override
    public void showTextResult(String message, int code) {
        hideLoading();
        // Codes 1040 and 1044 share the "no need to pay again" hint. 1045 and 1057 get the other
        // paid hint. Anything else is shown as a toast.
        if (code == 1040 || code == 1044) {
            showPayedHint(1044);
        } else if (code == 1045) {
            showPayedHint(1045);
        } else if (code == 1057) {
            showPayedHint(1057);
        } else {
            ShowToast(message);
        }
    }

    @Override
    public void showPutOrderDetail(SalePutOrderConfirmDetailBean detailBean) {
        hideLoading();
        final SalePutOrderConfirmDetailBean.DataBean data = detailBean.getData();
        // An allowances value of 1 shows the subsidy image, loaded from the test host in debug
        // builds and the release host otherwise.
        if (data.getAllowances() == 1) {
            findViewById(R.id.sale_order_detail_agreement_layout).setVisibility(View.VISIBLE);
            ResizableImageView resizableImageView = findViewById(R.id.sale_order_detail_agreement_img);
            if (NetApiConstants.getDebug()) {
                GlideUtils.loadDefault(this, "https://test-assets.example/Other/subsidy.png").into(resizableImageView);
            } else {
                GlideUtils.loadDefault(this, "https://assets.example/Other/subsidy.png").into(resizableImageView);
            }
        } else {
            findViewById(R.id.sale_order_detail_agreement_layout).setVisibility(View.GONE);
        }
        this.singleId = data.getSingleId();
        this.commodityId = data.getCommodityId();
        this.standardValue = data.getStandardValue();
        // These are stored before the switch because the status 0 branch may call payDeposit,
        // which reads totalDeposit.
        this.totalDeposit = data.getTotalDeposit();
        // A status outside 0 to 3 leaves the visibility of every section as the previous load left
        // it. The common fields below are still refreshed.
        switch (data.getStatus()) {
            case 0:
                findViewById(R.id.checkLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.sale_order_detail_status_layout).setVisibility(View.GONE);
                findViewById(R.id.sale_slide_put).setVisibility(View.GONE);
                findViewById(R.id.sale_slide_fail).setVisibility(View.VISIBLE);
                findViewById(R.id.sale_slide_cancel).setVisibility(View.GONE);
                findViewById(R.id.sale_rl_confirm).setVisibility(View.VISIBLE);
                findViewById(R.id.resale).setVisibility(View.GONE);
                this.priceHintView.setText("");
                String currentTime = data.getCurrentTime();
                String waitingTime = data.getWaitingTime();
                // If either time is empty, neither the countdown nor the button label is touched.
                if (!StringUtil.isEmpty(waitingTime) && !StringUtil.isEmpty(currentTime)) {
                    // When waitingTime is ten minutes after currentTime, this gives 600000 ms, and
                    // the countdown below starts from 600 seconds.
                    this.waitingMillis = Long.valueOf(TimeUtils.string2Milliseconds(waitingTime) - TimeUtils.string2Milliseconds(currentTime));
                    if (this.waitingMillis.longValue() > 0L) {
                        if (isAlipayInstalled(this) && this.gotoPay) {
                            payDeposit();
                            this.gotoPay = false;
                        }
                        this.actionButton.setText("立即支付");
                        // Integer division drops the sub-second remainder, so 600999 ms starts
                        // from 600 seconds.
                        getPresenter().startCountdown(Long.valueOf(this.waitingMillis.longValue() / 1000L));
                    } else {
                        this.countdownView.setText("已超时");
                        this.actionButton.setText("超出时间");
                    }
                }
                break;
            case 1:
                findViewById(R.id.checkLayout).setVisibility(View.GONE);
                findViewById(R.id.sale_order_detail_status_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.sale_slide_fail).setVisibility(View.GONE);
                findViewById(R.id.sale_slide_cancel).setVisibility(View.VISIBLE);
                findViewById(R.id.sale_slide_put).setVisibility(View.VISIBLE);
                this.priceHintView.setText(StringUtil.setTextPrice("当前最低出价：¥" + DataUtils.format2Decimals(data.getMinSalePrice())));
                findViewById(R.id.sale_rl_confirm).setVisibility(View.VISIBLE);
                findViewById(R.id.resale).setVisibility(View.GONE);
                ImageLoader2.with(this).load(R.drawable.sale_put_order_sale_hlight).into(this.statusIcon);
                this.statusText.setText("出售中");
                this.actionButton.setText("调整出价");
                // A listing still marked on sale but with zero stock is then redrawn as sold out,
                // overriding the views set just above.
                if (data.getStock() == 0)
                    showSoldOutState();
                break;
            case 2:
                this.priceHintView.setText("");
                findViewById(R.id.sale_order_detail_status_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.checkLayout).setVisibility(View.GONE);
                findViewById(R.id.sale_slide_cancel).setVisibility(View.GONE);
                findViewById(R.id.sale_slide_fail).setVisibility(View.GONE);
                findViewById(R.id.sale_slide_put).setVisibility(View.VISIBLE);
                findViewById(R.id.resale).setVisibility(View.VISIBLE);
                findViewById(R.id.sale_rl_confirm).setVisibility(View.GONE);
                ImageLoader2.with(this).load(R.drawable.sale_put_order_cancel).into(this.statusIcon);
                this.statusText.setText("已取消");
                break;
            case 3:
                showSoldOutState();
                break;
        }
        ImageLoader2.with(this).load(data.getProductUrl()).into(this.productImage);
        // The spec value is appended directly after the commodity name, with no separator.
        this.titleView.setText(data.getBrandName() + " " + data.getCommodityName() + data.getStandardValue());
        this.salePriceView.setText(StringUtil.setTextPrice("出价：¥" + DataUtils.format2Decimals(data.getSalePrice())));
        this.initStockView.setText("x" + data.getInitStock());
        this.identificationFeeView.setText(StringUtil.setTextPrice("¥" + DataUtils.format2Decimals(data.getIdentificationFee())));
        this.inspectionFeeView.setText(StringUtil.setTextPrice("¥" + DataUtils.format2Decimals(data.getInspectionFee())));
        this.packagingFeeView.setText(StringUtil.setTextPrice("¥" + DataUtils.format2Decimals(data.getServicePackagingFee())));
        this.transferFeeView.setText("转账手续费  " + DataUtils.format2Decimals(data.getTransferFee()) + "%");
        this.technicalServiceFeeView.setText(StringUtil.setTextPrice("技术服务费  " + DataUtils.format2Decimals(data.getTechnicalServiceFee()) + "%（最低¥10.00）"));
        this.templateTransferFeeView.setText(StringUtil.setTextPrice("¥" + DataUtils.format2Decimals(data.getTemplateTransferFee())));
        this.templateTechnicalFeeView.setText(StringUtil.setTextPrice("¥" + DataUtils.format2Decimals(data.getTemplateTechnicalServiceFee())));
        this.singleIncomeView.setText(StringUtil.setTextPrice("¥" + DataUtils.format2Decimals(data.getSingleIncome())));
        this.totalIncomeView.setText(StringUtil.setTextPrice("¥" + DataUtils.format2Decimals(data.getTotalIncome())));
        this.singleIncomeDetailView.setText(StringUtil.setTextPrice("（¥" + DataUtils.format2Decimals(data.getSingleIncome()) + "*" + data.getInitStock() + "件）"));
        // The deposit values skip format2Decimals and are printed in their default string form.
        this.securityDepositView.setText(StringUtil.setTextPrice("（¥" + data.getSecurityDeposit() + "*" + data.getInitStock() + "件）"));
        this.totalDepositView.setText(StringUtil.setTextPrice("¥" + data.getTotalDeposit()));
        this.depositView.setText(StringUtil.setTextPrice("¥" + data.getTotalDeposit()));
        this.inventoryIdView.setText("订单编号：" + data.getInventoryId());
        // The listener is rebound on every load and captures this response's data, so copying
        // always uses the latest inventory id.
        findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SalePutConfirmOrderActivity.this.copyInventoryId(data, view);
            }
        });
        this.createTimeView.setText("下单时间：" + data.getCreateTime());
        this.stockView.setText("未售出：" + data.getStock() + "件");
        this.salesView.setText("已售出：" + data.getSales() + "件");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the presenter's disposable, the same call showTimestamp makes on expiry, so the
        // countdown is released with the page.
        getPresenter().setDisposable(null);
    }

    @Override
    public void showAliPayDetail(AlPayBean aliPayBean) {
        hideLoading();
        // A null bean or null data starts no payment, and the loading indicator is still hidden.
        if (aliPayBean != null && aliPayBean.getData() != null)
            startPay(this, aliPayBean.getData().getAlipaySdk());
    }

    @Override
    public void showQueryTemplate(TemplateModel templateModel) {
        hideLoading();
        // An empty flag returns silently. "0" or "0.0" reports that cancelling failed. Any other
        // value reports success and reloads the detail.
        String transferStr = OtherUitls.getTransferStr(templateModel.getData());
        if (TextUtils.isEmpty(transferStr))
            return;
        if (TextUtils.equals(transferStr, "0") || TextUtils.equals(transferStr, "0.0")) {
            ShowToast("取消出价失败");
        } else {
            ShowToast("取消出价成功");
            loadOrderDetail();
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_sale_put_confirm_order;
    }
}
