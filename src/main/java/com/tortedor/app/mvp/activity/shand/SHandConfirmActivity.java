/*
 * Confirms the purchase of one second-hand inventory item. It loads the item's detail and shows
 * the attached address, price and inspection fee. It then takes the user through choosing a
 * payment method, saving the order and paying. The detail response fills saleDetail and addressId,
 * and the pay button opens PayChoiceDialog, whose callback stores payMode and stage and calls
 * submitOrder. A template response stores transferData and calls requestPay, whose Alipay or
 * WeChat response is handed to ThreePayHelper; success or a pending result then runs
 * startToApp(2), which opens the order detail for transferData and closes this screen.
 */
package com.tortedor.app.mvp.activity.shand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tortedor.app.R;
import com.tortedor.app.minmodule.expandabletextviewlibrary.ExpandableTextView;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.account.MyAddressActivity;
import com.tortedor.app.widget.NumberAnimTextView;
import com.tortedor.app.widget.dialog.ShopMall.PayChoiceDialog;
import com.tortedor.app.widget.helper.ThreePayHelper;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;
import com.tortedor.sgcore.model.bean.shand.ShandAddressBean;
import com.tortedor.sgcore.model.bean.shand.ShandSaleManageDetailBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.ActivityStackManager;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class SHandConfirmActivity extends BaseSHandActivity {

    private EaseTitleBar titleBar;
    private TextView addressView;
    private TextView addressDetailView;
    private TextView priceView;
    private TextView inspectionFeeView;
    private NumberAnimTextView priceAnimView;
    private ExpandableTextView feeNoteView;
    private ImageView productImageView;
    private TextView descriptionView;
    private TextView finenessView;
    /**
     * Starting value of the price animation; it is never reassigned, so the amount always counts
     * up from 0.
     */
    private String startNumber = "0";

    /**
     * Payment method chosen in PayChoiceDialog: 0, 3 and 4 route to Alipay and 1 to WeChat;
     * requestPay sends nothing for any other value.
     */
    private int payMode;
    /**
     * Stage number from the same dialog; requestPay sends it only when payMode is 4.
     */
    private int stage;

    private PayChoiceDialog payChoiceDialog;
    private ThreePayHelper payHelper;

    /**
     * Item id taken from the launching intent's "value" extra; it is sent with both the detail
     * request and the saved order.
     */
    private String inventoryId;
    /**
     * Selected address id; it is empty when the detail has no address, and submitOrder then stops
     * with a toast instead of saving.
     */
    private String addressId;
    /**
     * Order id text taken from the template response; it is the order id in the pay request and
     * the id opened by startToApp(2).
     */
    private String transferData;

    private TempleateDialog templateDialog;
    /**
     * One config object is reused by every showResultDialog call, and each call overwrites its
     * title, buttons and content.
     */
    private DialogConfig dialogInfo = new DialogConfig();

    /**
     * Loaded item detail; it stays null until showShandSaleDetail gets data, and onPayClick and
     * showPayChoice return early while it is null.
     */
    private ShandSaleManageDetailBean.DataBean saleDetail;

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(0);
        addressView = findViewById(R.id.tv_address_info);
        addressDetailView = findViewById(R.id.tv_address);
        priceView = findViewById(R.id.tv_price);
        inspectionFeeView = findViewById(R.id.tv_inspection_fee_total);
        priceAnimView = findViewById(R.id.sntv_pay);
        feeNoteView = findViewById(R.id.expand_text_view);
        productImageView = findViewById(R.id.iv_prod);
        descriptionView = findViewById(R.id.tv_prod_title);
        finenessView = findViewById(R.id.tv_prod_maturity);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_shand_confirm;
    }

    @Override
    protected void initData() {
        // The id must be read before requestDetail, which sends it as inventoryId.
        inventoryId = getIntent().getStringExtra("value");
        initListeners();
        requestDetail();
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(v -> finish());
        findViewById(R.id.iv_question_mark).setOnClickListener(v -> startToApp(0));
        findViewById(R.id.ll_address).setOnClickListener(v -> startToApp(1));
        // pay button clicks, throttled to one per 3 seconds
        RxView.clicks(findViewById(R.id.tv_pay))
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(value -> onPayClick(value));
    }

    /**
     * Parses the sale price before opening the payment dialog, e.g. "199.00" gives 199.0; a null
     * or non-numeric price throws inside the try, and the dialog simply does not open.
     */
    private void onPayClick(Object value) throws Exception {
        if (saleDetail == null) {
            return;
        }
        try {
            double price = Double.parseDouble(saleDetail.getSalePrice());
            showPayChoice(price);
        } catch (Exception ignored) {
        }
    }

    /**
     * With payMode 4 and stage 3 the map gets stage "3", with payMode 3 it gets "0", and with
     * payMode 0 it gets no stage key. The WeChat branch uses a different order-id key and adds the
     * device IP and the user's openid. The 6 passed to the presenter is the same value given to
     * PayChoiceDialog.
     */
    private void requestPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("body", "优品二手交易验货费");
        map.put("money", saleDetail.getSalePrice());
        if (payMode == 0 || payMode == 3 || payMode == 4) { //支付宝
            map.put("orderId", transferData);
            if (payMode == 4 || payMode == 3) {
                map.put("stage", payMode == 4 ? "" + stage : "0");
            }
            getPresenter().payByAlipay(map,
                    6);
        } else if (payMode == 1) {//微信
            map.put("commodityOrderId", transferData);
            map.put("ip", OtherUitls.getIPAddress(this));
            map.put("openid", NetApplication.getInstance().getUserBean().getOpenId());
            getPresenter().payByWeChat(map, 6);
        }
    }

    private void requestDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("inventoryId", inventoryId);
        // userId is added only for a logged-in user; otherwise the detail is requested by
        // inventory id alone.
        if (checkLogin()) {
            map.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        }
        getPresenter().loadInventoryDetail(map, 0);
    }

    private void fillAddress() {
        ShandAddressBean address = saleDetail.getUserAddress();
        if (address != null) {
            addressId = address.getAddressId();
            showAddress(address.getDistrict(),
                    address.getContent(),
                    address.getMobileNo(),
                    address.getName(),
                    address.getStatus() + "");
        } else {
            // An empty id here is what makes submitOrder refuse to save an order until an address
            // is picked.
            addressId = "";
            findViewById(R.id.ll_no_address).setVisibility(View.VISIBLE);
        }
    }

    private void showAddress(String district, String content, String mobileNo, String name, String status) {
        // If all four fields are empty, the method returns at once and the visible address rows
        // stay as they were.
        if (TextUtils.isEmpty(district)
                && TextUtils.isEmpty(content)
                && TextUtils.isEmpty(mobileNo)
                && TextUtils.isEmpty(name)) {
            return;
        }
        findViewById(R.id.ll_no_address).setVisibility(View.GONE);
        findViewById(R.id.ll_address_info).setVisibility(View.VISIBLE);
        addressView.setText(StringUtil.mUserNameAddress(name) + "  " + mobileNo);
        addressDetailView.setText(district + content);
    }

    private void showFeeNote() {
        // Builds the note from a title string, a bracketed segment holding the inspection fee
        // formatted as a price followed by "(0)", a newline and the note string.
        String feeNote = getString(R.string.text_inspect_fee_title) + "[验货费¥" + OtherUitls.format2Price(saleDetail.getInspectionFee(), false, false) + "](0)\n" + getString(R.string.text_inspect_fee_note);
        feeNoteView.setContent(feeNote);
    }

    private void bindDetail() {
        priceView.setText(OtherUitls.format2Price(saleDetail.getSalePrice() + "", true, true));
        inspectionFeeView.setText(OtherUitls.format2Price(saleDetail.getInspectionFee(), true));
        // The appended query asks the OSS image service for a resized copy rather than the full
        // image.
        GlideUtils.loadDefault(this, saleDetail.getImgUrl()
                + "?x-oss-process=image/resize,l_144"
        ).into(productImageView);  //iv_prod
        descriptionView.setText(TextUtils.isEmpty(saleDetail.getCommodityDescription()) ? "" : saleDetail.getCommodityDescription()); // tv_prod_title
        // With fineness A and shelf life B the text reads "正品  |  A  |  B"; an empty fineness
        // drops its separator as well, giving "正品  |  B".
        finenessView.setText("正品  |  "
                + (TextUtils.isEmpty(saleDetail.getSelectCommodityFineness()) ? "" : saleDetail.getSelectCommodityFineness() + "  |  ")
                + (!TextUtils.isEmpty(saleDetail.getSelectRemainingShelfLife()) ? saleDetail.getSelectRemainingShelfLife() : "")
        ); //tv_prod_maturity
        showPriceAnim();
        showFeeNote();
    }

    /**
     * Animates the pay amount from startNumber up to the formatted sale price, with a duration
     * derived from both ends. A failure in formatting or parsing is swallowed and stops the
     * remaining animation setup.
     */
    private void showPriceAnim() {
        //实现初始值时显示价格
        try {
            priceAnimView.setEnableFormat(false);
            priceAnimView.setmIsDecimal(true);
            priceAnimView.setDuration(OtherUitls.getNumTime(startNumber, OtherUitls.format2Price(saleDetail.getSalePrice() + "", false)));
            priceAnimView.setNumberString(startNumber,
                    OtherUitls.format2Price(saleDetail.getSalePrice() + "", false, false)
            );
        } catch (Exception ignored) {
        }
    }

    /**
     * Creates the dialog once and reuses it. The right-button listener is attached only on that
     * first call, so the code it checks is the code from the first call. Only the four codes below
     * set the title, buttons and content, and showCodeMessage calls this method only for those
     * codes.
     */
    private void showResultDialog(int code, Context context) {
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(SHandConfirmActivity.this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    if (code == 1040
                            || code == 1044
                            || code == 1045
                            || code == 1057
                    ) {
                        startToApp(2);
                    }
                }
            });
        }
        if (code == 1040
                || code == 1044
                || code == 1045
                || code == 1057
        ) {
            dialogInfo.setTitle("");
            dialogInfo.setLeftText("去首页");
            dialogInfo.setRightText("查看订单");
            dialogInfo.setStyle(2);
        }
        if (code == 1040
                || code == 1044) {
            dialogInfo.setContent("订单已支付，无需重复支付");
        } else if (code == 1045) {
            dialogInfo.setContent("订单已支付，如需取消，请您到订单详情里操作");
        } else if (code == 1057) {
            dialogInfo.setContent("订单已取消，不可支付或取消");
        }
        templateDialog.showDialog(dialogInfo);
    }

    /**
     * Creates the payment dialog on first use. Picking a method stores payMode and stage and calls
     * submitOrder straight away.
     */
    private void showPayChoice(double price) {
        if (saleDetail == null) {
            return;
        }
        if (payChoiceDialog == null) {
            payChoiceDialog = new PayChoiceDialog(SHandConfirmActivity.this);
            payChoiceDialog.setItemCallBackListener(new PayChoiceDialog.DialogCallBack() {
                @Override
                public void ItemCallBack(int payType, int pStage) {
                    payMode = payType;
                    stage = pStage;
                    submitOrder();
                }
            });
        }
        payChoiceDialog.showDialog(price, 6, null, null);
    }

    /**
     * Puts the inventory id under "value", the key that initData reads.
     */
    public static void start(Activity context, String inventoryId) {
        Intent intent = new Intent(context, SHandConfirmActivity.class);
        intent.putExtra("value", inventoryId);
        context.startActivity(intent);
    }

    /**
     * Stops with a toast when no address is set. Otherwise it sends the sale price, inventory id,
     * address id and, when present, the user id to saveOrder.
     */
    private void submitOrder() {
        if (StringUtil.isEmpty(addressId)) {
            ShowToast("请添加收货地址");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(NetApplication.getInstance().getUserBean().getUserId())) {
            map.put("userId",
                    NetApplication.getInstance().getUserBean().getUserId());
        }
        map.put("payPrice", saleDetail.getSalePrice());
        map.put("inventoryId", inventoryId);
        map.put("userAddressId", addressId);
        getPresenter().saveOrder(map);
    }

    /**
     * Request code 3000 must match the case in onActivityResult, which reads the chosen address
     * back. The current address id is passed along under "value".
     */
    private void openAddressPicker() {
        Intent intent = new Intent(SHandConfirmActivity.this, MyAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "0");
        bundle.putString("value", addressId);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3000);
    }

    @Override
    public void showShandSaleDetail(ShandSaleManageDetailBean model) {
        hideLoading();
        if (model == null || model.getData() == null) {
            return;
        }
        // saleDetail is assigned first because both fillAddress and bindDetail read it.
        saleDetail = model.getData();
        fillAddress();
        bindDetail();
    }

    @Override
    public void showShandTemplateLoaded(TemplateModel model) {
        hideLoading();
        if (model == null || model.getData() == null) {
            return;
        }
        // transferData must be set before requestPay, which reads it as the order id.
        transferData = OtherUitls.getTransferStr(model.getData());
        requestPay();
    }

    @Override
    public void showAliPayResult(AlPayBean model) {
        hideLoading();
        if (model == null || model.getData() == null) {
            return;
        }
        // Passing no WeChat data with a non-empty Alipay string makes pay take its Alipay branch.
        pay(null, model.getData().getAlipaySdk(), this);
    }

    @Override
    public void showWxPayResult(WxPayBeanBean model) {
        hideLoading();
        if (model == null || model.getData() == null) {
            return;
        }
        // The empty Alipay string makes pay take its WeChat branch.
        pay(model.getData(), "", this);
    }

    /**
     * Creates one ThreePayHelper and listener on first use. Both success and pending results leave
     * for the order detail, and a pending message is also shown as a toast. A non-empty Alipay
     * string takes precedence over the WeChat data.
     */
    private void pay(WxPayBeanBean.DataBean wxBean, String alistr, Context context) {
        if (payHelper == null) {
            payHelper = new ThreePayHelper(SHandConfirmActivity.this);
            payHelper.setOnPayClickImp(new ThreePayHelper.OnPayClickImp() {
                @Override
                public void onSuccess(int payMode) {
                    startToApp(2);
                }

                @Override
                public void onDealing(int payMode, String msg) {
                    startToApp(2);
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.ShowNormalToast(context, msg);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(alistr)) {
            payHelper.doAlipay(alistr);
        } else {
            payHelper.doWXPay(wxBean);
        }
    }

    @Override
    public void showCodeMessage(String msg, int code) {
        hideLoading();
        // These four codes get the result dialog; every other code is only shown as a toast.
        if (code == 1040
                || code == 1044
                || code == 1045
                || code == 1057) {
            showResultDialog(code, SHandConfirmActivity.this);
        } else {
            ShowToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK results are handled. The returned address id replaces the current one
        // even when showAddress then finds every field empty and changes nothing on screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3000:
                    addressId = data.getStringExtra("addressId");
                    String content = data.getStringExtra("content");
                    String district = data.getStringExtra("district");
                    String mobileNo = data.getStringExtra("mobileNo");
                    String name = data.getStringExtra("name");
                    String status = data.getStringExtra("status");
                    showAddress(district, content, mobileNo, name, status);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void startToApp(int code) {
        super.startToApp(code);
        // Guards against repeated navigation: once the enter flag is set, later calls return
        // without opening anything for as long as it stays set.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        switch (code) {
            case 0:
                WebActivity.launch(this, "", "",
                        16, false);
                break;
            case 1:
                openAddressPicker();
                break;
            case 2:
                // Closes any open sale-manage detail screen, opens the order detail for
                // transferData and finishes this screen, so Back does not return to the
                // confirmation.
                ActivityStackManager.getInstance().finishActivity(true,
                        SHandSaleManageDetailActivity.class);
                SHandOrderDetailActivity.start(this, transferData,
                        0);
                finish();
                break;
        }
    }
}
