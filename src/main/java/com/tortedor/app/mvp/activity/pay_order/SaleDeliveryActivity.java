/*
 * Shows the return-shipping screen for a sold item. initData reads the order flag, order id and
 * source type from the launch intent, adjusts the tip and cancel views, and asks the presenter for
 * delivery info. showDelivery fills in the seller's return address (or an "add address" prompt)
 * and the platform's receiving address, and only then binds the click handlers. Submitting sends
 * the typed or scanned waybill number in one of two ways: a lightning bill update when the flag is
 * "-99", or otherwise a deliver-goods request that also needs sellerAddressId. That id comes from
 * the default address or from the address picker result. The submit result, cancel and select
 * callbacks each post a type-300 SaleingGoodsListEvent on EventBus and close the screen.
 */
package com.tortedor.app.mvp.activity.pay_order;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding2.view.RxView;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.account.MyAddressActivity;
import com.tortedor.app.mvp.activity.mail.ScanActivity2;
import com.tortedor.app.mvp.activity.other.QueryNumberActivity;
import com.tortedor.app.widget.dialog.ReasonInputDialog;
import com.tortedor.app.widget.dialog.ShopMall.SaleDeliveyrDialog;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.app.widget.helper.UnicornHelper;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.SaleDeliveryBean;
import com.tortedor.sgcore.model.bean.SaleingGoodsListEvent;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 售卖管理-返货信息
 */
public class SaleDeliveryActivity extends BaseOrderPayActivity {

    private ImageView imgErweima;//扫一扫
    private TextView tvSubmit;//提交
    private TextView tvTip2, tvTip3, tvUserName1, tvUserAddress2, tvUserName2, tvUserAddress3, tvUserTx2;
    private EditText etBackExpressNumber;
    /**
     * Default return address from the last showDelivery, or null when the server returned none.
     */
    private SaleDeliveryBean.DataBean.UserDefaultAddressBean userDefaultAddressBean;
    /**
     * One dialog instance, created in initUI and shown again on each tv_tip1 click.
     */
    private SaleDeliveyrDialog deliveryDialog;

    private TempleateDialog closeDialog;
    private ReasonInputDialog reasonEditDialog;

    /**
     * Set either from the default address in showDelivery or from the picker result with request
     * code 4000. The normal submit path refuses to send while it is empty.
     */
    private String sellerAddressId;//回寄地址id
    /**
     * Platform receiving address from the server. copyAddressInfo shows a failure toast while it
     * is still null.
     */
    private SaleDeliveryBean.DataBean.WjAddressBean address;

    /**
     * An orderFlag of "-99" hides tv_tip1 and routes submit to the lightning bill update. Any
     * other non-empty flag is shown as text in tvTip3.
     */
    private String orderFlag, commodityOrderId;
    /**
     * Read from extra "value2" with a default of 0, so a launch without that extra also shows the
     * cancel button.
     */
    private int sourceType;//0 显示取消订单
    /**
     * Read by showCancelConfirm and by the dialog's confirm handler. Only state 0 fills in the
     * cancel texts and opens the reason dialog.
     */
    private int mSelectedState;//0 取消订单
    /**
     * One config object shared by every showing of closeDialog. Its fields are overwritten before
     * each show rather than rebuilt.
     */
    private DialogConfig params = new DialogConfig();

    /**
     * The extra keys "value", "value1" and "value2" must match the ones initData reads back.
     */
    public static void launch(Activity activity, String orderFlag, String commodityOrderId, int sourceType) {
        Intent intent = new Intent(activity, SaleDeliveryActivity.class);
        intent.putExtra("value", orderFlag);
        intent.putExtra("value1", commodityOrderId);
        intent.putExtra("value2", sourceType);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_sale_delivery;
    }

    @Override
    protected void initUI() {
        imgErweima = findViewById(R.id.img_erweima);
        tvSubmit = findViewById(R.id.tv_submit);
        tvTip2 = findViewById(R.id.tv_tip2);
        tvTip3 = findViewById(R.id.tv_tip3);
        tvUserName1 = findViewById(R.id.tv_user_name1);
        tvUserAddress2 = findViewById(R.id.tv_user_address2);
        tvUserName2 = findViewById(R.id.tv_user_name2);
        etBackExpressNumber = findViewById(R.id.et_back_express_number);
        tvUserAddress3 = findViewById(R.id.tv_user_address3);
        tvUserTx2 = findViewById(R.id.tv_user_tx2);

        deliveryDialog = new SaleDeliveyrDialog();

    }

    @Override
    protected void initData() {
        orderFlag = getIntent().getStringExtra("value");
        commodityOrderId = getIntent().getStringExtra("value1");
        sourceType = getIntent().getIntExtra("value2", 0);
        setBar("发货信息");
        setRightString(R.drawable.icon_white, view -> onHelpClick(view));
        // Runs after the extras are read, because it decides visibility from orderFlag and
        // sourceType.
        updateTipViews();
        // Sends an empty parameter map. The response arrives through showDelivery.
        requestDeliveryInfo();
    }

    @Override
    public void showDelivery(SaleDeliveryBean info) {
        hideLoading();
        // A null response or null data leaves the screen unchanged. Click listeners are then never
        // bound, since bindClickListeners is called only further down.
        if (info == null || info.getData() == null)
            return;
        SaleDeliveryBean.DataBean dataBean = info.getData();
        userDefaultAddressBean = dataBean.getUserDefaultAddress();
        // With a default address, the labels are filled and sellerAddressId is taken from it.
        // Without one, the "add" prompt is shown and sellerAddressId keeps whatever value it
        // already had.
        if (userDefaultAddressBean != null) {
            tvUserName1.setText("回寄地址");
            sellerAddressId = userDefaultAddressBean.getAddressId();
            tvTip2.setText(StringUtil.mUserNameAddress(userDefaultAddressBean.getName()) + "  " + userDefaultAddressBean.getMobileNo());
            tvUserAddress2.setVisibility(View.VISIBLE);
            tvUserAddress2.setText(userDefaultAddressBean.getDistrict() + userDefaultAddressBean.getContent());
        } else {
            tvUserName1.setText("添加回寄地址");
            tvTip2.setText("用于鉴别不通过，退货的情况");
            tvUserAddress2.setVisibility(View.GONE);
        }
        address = dataBean.getWjAddress();
        tvUserName2.setText(address.getName() + "  " + address.getMobileNo());
        tvUserAddress3.setText(address.getDistrict() + address.getContent());
        bindClickListeners();
        // Each note is followed by a newline, so the text ends with one. For example, notes
        // ["a","b"] give "a\nb\n".
        String str = "";
        for (String s : dataBean.getNotes()) {
            str += s + "\n";
        }
        tvUserTx2.setText(str);
    }

    @Override
    public void showSaleGoodsEvent(SaleingGoodsListEvent event) {
        hideLoading();
        // The incoming event is ignored. A new type-300 event is posted before closing, the same
        // as in the two callbacks below.
        SaleingGoodsListEvent eventBus = new SaleingGoodsListEvent();
        eventBus.type = 300;
        EventBus.getDefault().post(eventBus);
        finish();
    }

    @Override
    public void showCancelTemplate(TemplateModel templateModel) {
        hideLoading();
        // Same as the other two callbacks, plus a success toast.
        ShowToast("取消订单成功");
        SaleingGoodsListEvent event = new SaleingGoodsListEvent();
        event.type = 300;
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void showSelectTemplate(TemplateModel model) {
        hideLoading();
        SaleingGoodsListEvent event = new SaleingGoodsListEvent();
        event.type = 300;
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * 是否复制成功
     */
    private boolean copyToClipboard(String text) {
        // Any exception from the service lookup or from setPrimaryClip yields false, and
        // copyAddressInfo turns that into a failure toast.
        try {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", text);
            cm.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void hasPermission(int requestCode, List<String> perms, boolean isAll) {
        super.hasPermission(requestCode, perms, isAll);
        // The scanner opens only when CAMERA is among the reported permissions and all of them
        // were granted. Request code 1001 matches the scan branch in onActivityResult.
        if (perms.contains(Manifest.permission.CAMERA) && isAll) {
            ScanActivity2.start(this, 0, 1001);
        }
    }

    /*处理点击*/
    private void bindClickListeners() {
        imgErweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermisionLogic(2);
            }
        });
        // throttleFirst lets the first click in each 3-second window through and drops the rest. A
        // quick double tap therefore cannot open the dialog or submit twice.
        RxView.clicks(findViewById(R.id.tv_tip1)).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(this::showDeliveryDialog);
        RxView.clicks(findViewById(R.id.tv_cancel_order)).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(this::onCancelOrderClick);

        RxView.clicks(tvSubmit).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(this::submitBackExpress);
        // These three use plain listeners with no throttling.
        findViewById(R.id.img_fuzhi).setOnClickListener(this::copyAddressInfo);
        findViewById(R.id.tv_address).setOnClickListener(this::onAddressClick);
        findViewById(R.id.ll_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startToApp(0);
            }
        });
    }

    private void onHelpClick(View view) {
        UnicornHelper.inToUnicorn(this, "发货信息", "发货信息", 0);
    }

    /**
     * An already added dialog is dismissed first, so the same fragment instance is never shown
     * while it is still attached.
     */
    private void showDeliveryDialog(Object o) throws Exception {
        if (deliveryDialog.isAdded()) {
            deliveryDialog.dismiss();
        }
        deliveryDialog.show(getSupportFragmentManager(), "");
    }

    private void onCancelOrderClick(Object o) throws Exception {
        // Set before showing, because showCancelConfirm and its confirm button both read this
        // state.
        mSelectedState = 0;
        showCancelConfirm("取消订单将扣除您的保证金，并赔偿给用户");
    }

    private void submitBackExpress(Object o) throws Exception {
        // The input is trimmed, so an entry of only spaces counts as empty.
        String etnumber = etBackExpressNumber.getText().toString().trim();
        if (StringUtil.isEmpty(etnumber)) {
            ShowToast("请输入运单号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The lightning path sends the number with the order id as lightningId and needs no return
        // address.
        if (TextUtils.equals(orderFlag, "-99")) {
            map.put("backExpressNumber", etnumber);
            map.put("lightningId", commodityOrderId);
            getPresenter().updateLightningBillNo(map);
        } else {
            // On the normal path, an empty order id or one shorter than 2 characters does nothing
            // at all, with no toast.
            if (!TextUtils.isEmpty(commodityOrderId) && commodityOrderId.length() >= 2) {
                // A missing return address stops here with a prompt to add one.
                if (StringUtil.isEmpty(sellerAddressId)) {
                    ShowToast("请添加回寄地址");
                    return;
                }
                map.put("backExpressNumber", etnumber);
                map.put("commodityOrderId", commodityOrderId);
                map.put("sellerAddressId", sellerAddressId);
                getPresenter().deliverGoods(map);
            }
        }
    }

    private void copyAddressInfo(View view) {
        if (address == null) {
            ShowToast("复制失败,请稍后再试");
            return;
        }
        // Builds labelled lines for pasting. Spaces are stripped from the district only, so "A B
        // C" becomes "ABC".
        String text = "收货人:" + address.getName() + "\n手机号码:" + address.getMobileNo() + "\n所在地区:" + address.getDistrict().replace(" ", "") + "\n详细地址:" + address.getContent();
        if (copyToClipboard(text))
            ShowToast("复制成功");
        else
            ShowToast("复制失败");
    }

    private void onAddressClick(View view) {
        openAddressSelector();
    }

    private void showCancelConfirm(String msg) {
        // The dialog and its listener are created once. The left button does nothing here; the
        // right button opens the reason dialog while the state is 0.
        if (closeDialog == null) {
            closeDialog = new TempleateDialog(this);
            closeDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    if (mSelectedState == 0) {
                        showReasonDialog();
                    }
                }
            });
        }
        // The texts are set on every call, because params is a shared object.
        if (mSelectedState == 0) {
            params.setTitle("提示");
            params.setContent(msg);
            params.setLeftText("暂不取消");
            params.setRightText("确认取消");
            params.setType(6);
        }
        closeDialog.showDialog(params);
    }

    private void showReasonDialog() {
        // Created once. Its confirm passes the entered text to cancelOrder.
        if (reasonEditDialog == null) {
            reasonEditDialog = new ReasonInputDialog(this);
            reasonEditDialog.setOnTemClickIpm(new ReasonInputDialog.OnTemClickIpm() {
                @Override
                public void onRightClick(String content) {
                    cancelOrder(content);
                }
            });
        }
        reasonEditDialog.showDialog(0);
    }

    private void cancelOrder(String reason) {
        // Sends the typed reason together with the current order id.
        Map<String, String> map = new HashMap();
        map.put("cancelReason", reason);
        map.put("commodityOrderId", commodityOrderId);
        getPresenter().cancelSellerDeliver(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK && requestCode == 4000) { // 选中地址返回的数据
            // The picked id is stored, so submit can proceed, and the labels show the picked
            // address, also when no default address was loaded.
            sellerAddressId = data.getStringExtra("addressId");
            String content = data.getStringExtra("content");
            String district = data.getStringExtra("district");
            String mobileNo = data.getStringExtra("mobileNo");
            String name = data.getStringExtra("name");
            String status = data.getStringExtra("status");

            tvUserName1.setText("回寄地址");
            tvTip2.setText(StringUtil.mUserNameAddress(name) + "  " + mobileNo);
            tvUserAddress2.setVisibility(View.VISIBLE);
            tvUserAddress2.setText(district + content);

        } else if (requestCode == 1001 && resultCode == RESULT_OK) {//去扫码
            // Code 1001 matches the ScanActivity2 launch in hasPermission. An empty result shows a
            // toast and leaves the field unchanged.
            String code = data.getStringExtra("result_code_scan");
            if (StringUtil.isEmpty(code)) {
                ShowToast("识别结果为空");
            } else {
                etBackExpressNumber.setText("" + code);
            }
        }
        // The base class handles every result after this method's own branches.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openAddressSelector() {
        Intent intent = new Intent(this, MyAddressActivity.class);
        Bundle b = new Bundle();
        // Passes the current sellerAddressId under "value". The picked address returns through
        // onActivityResult with request code 4000.
        b.putString("type", "0");
        b.putString("value", sellerAddressId);
        intent.putExtras(b);
        startActivityForResult(intent, 4000);
    }

    private void requestDeliveryInfo() {
        Map<String, String> params = new HashMap<>();
        getPresenter().getConfirmDeliverInfoList(params);
    }

    //刷新页面
    private void updateTipViews() {
        if (TextUtils.equals(orderFlag, "-99")) {
            findViewById(R.id.tv_tip1).setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(orderFlag)) {
                tvTip3.setText(orderFlag);
            }
        }
        findViewById(R.id.tv_cancel_order).setVisibility(sourceType == 0 ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // Once the flag is set, later calls return before launching anything. It is set just
        // before the switch, so a second quick tap opens nothing.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        switch (type) {
            case 0:
                UmengHelper.clickAgentEvent(this, "60004");//发货信息
                QueryNumberActivity.start(this);
                break;
        }
    }
}
