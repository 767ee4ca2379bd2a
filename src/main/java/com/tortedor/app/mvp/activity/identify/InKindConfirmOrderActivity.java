/*
 * Drives the order-confirmation screen for a physical authentication order, from loading the
 * product and default address through photo upload, form checks, optional payment and final
 * submission. initData asks the presenter for a free-order flag; showHeadTemplate sets the pay
 * label and then requests the product, and showInkindConfirm fills the page and stores
 * materialOrderId, which later uploads and the order reuse. Each photo slot goes through a
 * permission check, a gallery or camera pick, compression (showMediaUpload) and upload
 * (showUploadResult). submitMaterialOrder builds orderParams; payOrder submits them directly for a
 * free order or after a successful Alipay or WeChat payment.
 */
package com.tortedor.app.mvp.activity.identify;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.account.MyAddressActivity;
import com.tortedor.app.mvp.adapter.InKindImageAdapter;
import com.tortedor.app.utils.DataUtils;
import com.tortedor.app.widget.dialog.ModifyUserAvatarDialog;
import com.tortedor.app.widget.dialog.SeeInkindServiceDialog;
import com.tortedor.app.widget.dialog.ShopMall.PayChoiceDialog;
import com.tortedor.app.widget.dialog.ShopMall.TipReadFirstDialog;
import com.tortedor.app.widget.dialog.SourceBottonDialog;
import com.tortedor.app.widget.helper.ThreePayHelper;
import com.tortedor.app.widget.view.ImageView.CornerTransform;
import com.tortedor.app.widget.view.RecyclerView.GridSpacingItemDecoration;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.CouponIBean;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.InKindImageListBean;
import com.tortedor.sgcore.model.bean.InkindConfirmBean;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.SumbitMaterialOrderBean;
import com.tortedor.sgcore.model.bean.UpLoadBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.UriUtiles;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.helper.KeyboardHelper;
import com.tortedor.wjcommon.widget.helper.SystemHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's view callbacks (show…) to receive each network result in turn.
 */
public class InKindConfirmOrderActivity extends BaseIdentifyActivity {

    private EaseTitleBar titleBar;
    private ImageView exampleImage;
    /**
     * Scroll offset in pixels at which the hidden title bar appears; set in initUI from the system
     * status bar height.
     */
    private int statusBarHeight;
    private ImageView agreeImage;
    private TextView brandText;
    private TextView productNameText;
    private TextView channelLabel;
    private TextView addressNameText;
    private TextView addressPhoneText;
    private TextView addressDetailText;
    private TextView payLabel;
    private TextView priceText;
    private View titleShadow;
    private EditText otherChannelEdit;
    /**
     * Whether the service agreement box is ticked; starts true in initViews and is flipped by
     * toggleAgreement.
     */
    private boolean agreed;
    private NestedScrollView scrollView;
    private TextView channelText;
    private EditText remarkEdit;
    private RecyclerView imageRecyclerView;
    private TextView identifiableText;
    private EditText batchNumberEdit;
    /**
     * Passed in by launch and sent with the product-detail request.
     */
    private String productId;
    /**
     * Server order id from showInkindConfirm; every image upload and the final order carry it.
     */
    private String materialOrderId;
    /**
     * Return-address id, empty when the user has none; submitMaterialOrder refuses to continue
     * while it is empty.
     */
    private String addressId;
    private SystemHelper systemHelper;
    private SourceBottonDialog sourceDialog;
    private SeeInkindServiceDialog serviceDialog;
    private ModifyUserAvatarDialog avatarDialog;
    /**
     * Tells uploadSelectedImage whether to resolve imageUri to a file path (gallery) or to use
     * imagePath as is (camera).
     */
    private boolean fromGallery;
    private Uri imageUri;
    /**
     * For camera shots this is filled before the camera opens, then replaced by the resolved path
     * and later by the compressed file path.
     */
    private String imagePath;
    /**
     * Product details from showInkindConfirm; null until that response arrives, and the paid
     * branch of submitMaterialOrder reads its name, brand and price.
     */
    private InkindConfirmBean.DataBean productBean;
    /**
     * Slot that the current upload result is written to; only copied from pendingImageIndex once a
     * picked file path is non-empty.
     */
    private int currentImageIndex;
    /**
     * Slot the user last tapped, recorded before the permission request and picker open.
     */
    private int pendingImageIndex;
    private ThreePayHelper payHelper;
    private PayChoiceDialog payDialog;
    /**
     * Built anew on each submit attempt; payOrder and the payment dialog callbacks all send this
     * same map, and payOrder does nothing while it is null.
     */
    private Map orderParams;
    private InKindImageAdapter imageAdapter;

    /**
     * The extra key must match the one initData reads back.
     */
    public static void launch(Activity host, String productId) {
        Intent intent = new Intent(host, InKindConfirmOrderActivity.class);
        intent.putExtra("productId", productId);
        host.startActivity(intent);
    }

    /**
     * Called from showHeadTemplate in both branches, so product loading waits for the free-order
     * flag.
     */
    private void requestProductDetail() {
        Map params = new HashMap();
        params.put("productId", productId);
        getPresenter().prepareMaterialOrder(params);
    }

    /**
     * Runs after a picker result; a gallery URI is turned into a real path, while a camera shot
     * already has its path in imagePath. On an empty path only a failure toast is shown and
     * currentImageIndex stays as it was, so a failed pick cannot redirect a later upload result to
     * the wrong slot. On success compression starts and showMediaUpload continues the chain.
     */
    private void uploadSelectedImage() {
        String realPear;
        if(this.fromGallery) {
            realPear = UriUtiles.getRealPathFromUri(this, this.imageUri);
        } else {
            realPear = this.imagePath;
        }

        this.imagePath = realPear;
        if(!TextUtils.isEmpty(realPear)) {
            this.currentImageIndex = this.pendingImageIndex;
            this.showLoading("图片上传中..");
            this.getPresenter().convertImageForUpload(this, this.imagePath, null, new LubanSizeBean());
        } else {
            this.ShowToast(this.getString(R.string.photo_faill));
        }

    }

    /**
     * Shared by the upload-progress and remark callbacks: hides loading and shows the message. If
     * the message reports that the order is already paid, the order is submitted again via
     * payOrder with the stored orderParams.
     */
    private void handleSubmitResult(String msg) {
        this.hideLoading();
        if(TextUtils.equals(msg, "该订单已支付")) {
            this.payOrder();
        }

        this.ShowToast(msg);
    }

    /**
     * Validates the form step by step and stops at the first failure with a toast, in this order:
     * service dialog preference, agreement tick, address, the three photo slots, batch number,
     * purchase channel, and the extra text for the "other" channel. Only then does it pick between
     * direct submission and the payment dialog.
     */
    private void submitMaterialOrder() {
        // When the preference is false the service dialog is shown instead, and its button calls
        // this method again; the check passes only once that preference reads true.
        if(!SpUtils.getBoolean("is_select_inkind_services", false)) {
            this.showServiceDialog();
        } else if(!this.agreed) {
            this.ShowToast("请阅读并勾选《实物鉴别服务协议》");
        } else {
            this.orderParams = new HashMap();
            this.orderParams.put("materialOrderId", this.materialOrderId);
            if(StringUtil.isEmpty(this.addressId)) {
                this.ShowToast("请选择寄回地址");
                return;
            }

            this.orderParams.put("customerAddressId", this.addressId);
            List list = this.imageAdapter.getData();
            // Indexes 0, 1 and 2 are the product photo, packaging and batch-number slots, in the
            // order initImageList creates them.
            if(!((InKindImageListBean)list.get(0)).isUpImg()) {
                this.ShowToast("请上传产品图片");
            } else if(!((InKindImageListBean)list.get(1)).isUpImg()) {
                this.ShowToast("请上传产品包装");
            } else if(!((InKindImageListBean)list.get(2)).isUpImg()) {
                this.ShowToast("请上传产品批号");
            } else {
                // The variable named channel is reused for the batch number, the channel and the
                // remark in turn.
                String channel = this.batchNumberEdit.getText().toString().trim();
                if(StringUtil.isEmpty(channel)) {
                    this.ShowToast("产品批次号不能为空");
                    return;
                }

                this.orderParams.put("productBatchNumber", channel);
                channel = this.channelText.getText().toString().trim();
                if(StringUtil.isEmpty(channel)) {
                    this.ShowToast("请选择购买渠道");
                    return;
                }

                this.orderParams.put("channelWay", channel);
                // The "other" (其他) option needs a typed channel, sent as otherWay alongside
                // channelWay.
                if(channel.equals("其他")) {
                    String remark = this.otherChannelEdit.getText().toString().trim();
                    if(StringUtil.isEmpty(remark)) {
                        this.ShowToast("请填写具体购买渠道");
                        return;
                    }

                    this.orderParams.put("otherWay", this.otherChannelEdit.getText().toString().trim());
                }

                channel = this.remarkEdit.getText().toString().trim();
                if(!StringUtil.isEmpty(channel)) {
                    this.orderParams.put("remark", channel);
                }

                // a free order is submitted without payment
                channel = this.payLabel.getText().toString().trim();
                // The label contains 免单 only after showHeadTemplate saw a flag of "1" or "1.0" and
                // set it to 限时免单; for example flag "1.0" gives that label, so payment is skipped
                // and the order is submitted at once.
                if(channel.indexOf("免单") > -1) {
                    this.payOrder();
                } else {
                    // The body is built as brand, " - ", then product name; money and the dialog
                    // amount both come from the appraisal price string.
                    this.orderParams.put("body", this.productBean.getBrandName() + " - " + this.productBean.getName());
                    this.orderParams.put("ip", OtherUitls.getIPAddress(this));
                    this.orderParams.put("money", this.productBean.getAppraisalPrice());
                    this.orderParams.put("openid", NetApplication.getInstance().getUserBean().getOpenId());
                    this.showPayDialog(this.productBean.getAppraisalPrice());
                }

            }
        }
    }

    /**
     * The preference is written before the dialog is shown, so the tip appears at most once while
     * that stored flag stays true; confirming it opens the product video in WebActivity.
     */
    private void showVideoTipOnce(int title) {
        if(!SpUtils.getBoolean("is_kind_video_one_time", false)) {
            SpUtils.putBoolean("is_kind_video_one_time", true);
            TipReadFirstDialog iBaseDialog = new TipReadFirstDialog(this);
            iBaseDialog.setItemCallBackListener(new TipReadFirstDialog.DialogCallBack() {
                @Override
                public void ItemCallBack() {
                    WebActivity.launch(InKindConfirmOrderActivity.this, InKindConfirmOrderActivity.this.productBean.getVedioUrl(), "", -1, false);
                }
            });
            iBaseDialog.showDialog(title);
        }
    }

    /**
     * The dialog and its listener are created on first use and reused. For the camera choice the
     * returned file's path is stored before any result comes back, because the camera result in
     * onActivityResult carries no path of its own.
     */
    private void showAvatarDialog(final Activity activity) {
        if(this.avatarDialog == null) {
            this.avatarDialog = new ModifyUserAvatarDialog(this);
            this.avatarDialog.setOnDialogAvatarClick(new ModifyUserAvatarDialog.OnDialogAvatarClick() {
                @Override
                public void onSelectAvatarClick(boolean fromAlbum) {
                    if(fromAlbum) {
                        InKindConfirmOrderActivity.this.systemHelper.toSelectImage(activity);
                    } else {
                        File file = InKindConfirmOrderActivity.this.systemHelper.toCameraImage(activity);
                        if(file != null) {
                            InKindConfirmOrderActivity.this.imagePath = file.getAbsolutePath();
                        }
                    }

                }
            });
        }

        this.avatarDialog.showDialog();
    }

    /**
     * Does nothing for an empty price. Position 0 starts Alipay and position 1 starts WeChat Pay,
     * both with the current orderParams; other positions are ignored. Their results come back in
     * showAliPayCoupon and showWxPayResult.
     */
    private void showPayDialog(String price) {
        if(!TextUtils.isEmpty(price)) {
            if(this.payDialog == null) {
                this.payDialog = new PayChoiceDialog(this);
                this.payDialog.setItemCallBackListener(new PayChoiceDialog.DialogCallBack() {
                    @Override
                    public void ItemCallBack(int postion, int id) {
                        if(postion == 0) {
                            InKindConfirmOrderActivity.this.getPresenter().payAlipay(InKindConfirmOrderActivity.this.orderParams, 5, null, true);
                        } else if(postion == 1) {
                            InKindConfirmOrderActivity.this.getPresenter().payWeixinType5(InKindConfirmOrderActivity.this.orderParams);
                        }

                    }
                });
            }

            // The price string is converted to a double for display; 5 is the same type value
            // passed to the Alipay request.
            this.payDialog.showDialog(DataUtils.stringToDouble(price), 5, null, null);
        }
    }

    /**
     * Created once; its click re-runs submitMaterialOrder so the user continues from where
     * validation stopped.
     */
    private void showServiceDialog() {
        if(this.serviceDialog == null) {
            this.serviceDialog = new SeeInkindServiceDialog(this);
            this.serviceDialog.setListener(new SeeInkindServiceDialog.Imp() {
                @Override
                public void onclick() {
                    InKindConfirmOrderActivity.this.submitMaterialOrder();
                }
            });
        }

        this.serviceDialog.showDialog("http://other.service.example/PrivacyAgreement/PhysicalAgreement.html", 1);
    }

    /**
     * Choosing a channel fills the channel text, hides the placeholder view and shows the
     * free-text input only for the "other" (其他) choice.
     */
    private void showSourceDialog() {
        if(this.sourceDialog == null) {
            this.sourceDialog = new SourceBottonDialog(this);
            this.sourceDialog.setItemCallBackListener(new SourceBottonDialog.DialogCallBack() {
                @Override
                public void ItemCallBack(String name) {
                    InKindConfirmOrderActivity.this.channelLabel.setText("购买渠道 : ");
                    InKindConfirmOrderActivity.this.channelText.setText(name);
                    InKindConfirmOrderActivity.this.findViewById(R.id.in_kind_layout_source_tv_view).setVisibility(View.GONE);
                    if(name.equals("其他")) {
                        InKindConfirmOrderActivity.this.findViewById(R.id.in_kind_source_other).setVisibility(View.VISIBLE);
                    } else {
                        InKindConfirmOrderActivity.this.findViewById(R.id.in_kind_source_other).setVisibility(View.GONE);
                    }

                }
            });
        }

        this.sourceDialog.showDialog();
    }

    /**
     * Sets up three empty slots in a fixed order that submitMaterialOrder relies on by index. A
     * tap records the slot and asks the base class for permissions with code 4; hasPermission then
     * opens the picker.
     */
    private void initImageList(String url) {
        ArrayList imageList = new ArrayList();
        InKindImageListBean image1 = new InKindImageListBean();
        image1.setImgName("产品图片");
        image1.setDiscernImgUrl("");
        imageList.add(image1);
        InKindImageListBean image2 = new InKindImageListBean();
        image2.setImgName("产品包装");
        image2.setDiscernImgUrl("");
        imageList.add(image2);
        InKindImageListBean image3 = new InKindImageListBean();
        image3.setImgName("产品批号");
        image3.setDiscernImgUrl("");
        imageList.add(image3);
        this.imageAdapter.setItems(imageList);
        this.imageAdapter.setItemClickListener(new InKindImageAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, boolean isSameImage) {
                InKindConfirmOrderActivity.this.pendingImageIndex = position;
                InKindConfirmOrderActivity.this.requestPermisionLogic(4);
            }
        });
    }

    /**
     * A non-empty Alipay order string selects Alipay; otherwise the WeChat bean is used, so
     * callers pass an empty string for WeChat. A successful payment submits the order through
     * payOrder, and in-progress messages are only toasted.
     */
    private void startPay(WxPayBeanBean.DataBean wxBean, String alipayBeanValue) {
        if(this.payHelper == null) {
            this.payHelper = new ThreePayHelper(this);
            this.payHelper.setOnPayClickImp(new ThreePayHelper.OnPayClickImp() {
                @Override
                public void onSuccess(int value) {
                    InKindConfirmOrderActivity.this.payOrder();
                }

                @Override
                public void onDealing(int value, String msg) {
                    if(!TextUtils.isEmpty(msg)) {
                        ToastUtils.ShowNormalToast(InKindConfirmOrderActivity.this, msg);
                    }

                }
            });
        }

        if(!TextUtils.isEmpty(alipayBeanValue)) {
            this.payHelper.doAlipay(alipayBeanValue);
        } else {
            this.payHelper.doWXPay(wxBean);
        }

    }

    /**
     * Submits the prepared order; the result arrives in showMaterialOrder. Called for free orders,
     * after payment succeeds, and when the server says the order is already paid.
     */
    private void payOrder() {
        if(this.orderParams != null) {
            this.getPresenter().submitMaterialOrder(this.orderParams);
        }

    }

    private void updateAgreeIcon() {
        if(this.agreed) {
            this.agreeImage.setImageResource(R.drawable.ic_ident_agree_checked);
        } else {
            this.agreeImage.setImageResource(R.drawable.ic_ident_agree_unchecked);
        }

    }

    /**
     * Hides the bottom button bar while the soft keyboard is shown; INVISIBLE keeps its layout
     * space so the page does not jump.
     */
    private void initKeyboardListener() {
        new KeyboardHelper(this, new KeyboardHelper.OnKeyboardupImp() {
            @Override
            public void onUp(boolean isShow) {
                if(isShow) {
                    InKindConfirmOrderActivity.this.findViewById(R.id.in_kind_confirm_btn_layout).setVisibility(View.INVISIBLE);
                } else {
                    InKindConfirmOrderActivity.this.findViewById(R.id.in_kind_confirm_btn_layout).setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * The title bar and shadow start hidden and are shown once the page scrolls past the status
     * bar height.
     */
    private void initListeners() {
        this.titleShadow.setVisibility(View.INVISIBLE);
        this.titleBar.setVisibility(View.INVISIBLE);
        this.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // With a status bar of 72 px, scrollY 50 keeps the bar hidden and scrollY 80 shows
                // it; the early returns skip setting a visibility that is already in place.
                if(scrollY < InKindConfirmOrderActivity.this.statusBarHeight) {
                    if(InKindConfirmOrderActivity.this.titleBar.getVisibility() == View.INVISIBLE) {
                        return;
                    }

                    InKindConfirmOrderActivity.this.titleBar.setVisibility(View.INVISIBLE);
                    InKindConfirmOrderActivity.this.titleShadow.setVisibility(View.INVISIBLE);
                } else {
                    if(InKindConfirmOrderActivity.this.titleBar.getVisibility() == View.VISIBLE) {
                        return;
                    }

                    InKindConfirmOrderActivity.this.titleBar.setVisibility(View.VISIBLE);
                    InKindConfirmOrderActivity.this.titleShadow.setVisibility(View.VISIBLE);
                }

            }
        });
        this.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InKindConfirmOrderActivity.this.finish();
            }
        });
        // throttleFirst lets through the first tap and drops further taps for 3 seconds, which
        // also keeps a double tap on submit from sending two orders.
        RxView.clicks(this.findViewById(R.id.choose_icon_tv)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(event -> onServiceAgreementClick(event));
        this.findViewById(R.id.iv_left_back).setOnClickListener(v -> onBackClick(v));
        this.findViewById(R.id.choose_icon_layout).setOnClickListener(v -> toggleAgreement(v));
        RxView.clicks(this.findViewById(R.id.tv_number_where)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(event -> openServiceWeb(event));
        RxView.clicks(this.findViewById(R.id.in_kind_cofirm_tv_submit)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(event -> onSubmitClick(event));
        this.findViewById(R.id.in_kind_layout_source).setOnClickListener(v -> onSourceClick(v));
        this.findViewById(R.id.in_kind_confirm_address_layout).setOnClickListener(v -> onAddressClick(v));
        // Opens the video only after the product has loaded and has a video URL.
        this.findViewById(R.id.tv3_kind_pro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(InKindConfirmOrderActivity.this.productBean != null && !TextUtils.isEmpty(InKindConfirmOrderActivity.this.productBean.getVedioUrl())) {
                    WebActivity.launch(InKindConfirmOrderActivity.this, InKindConfirmOrderActivity.this.productBean.getVedioUrl(), "", -1, false);
                }

            }
        });
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy. The free-order flag is requested
     * first, and its callback starts product loading.
     */
    @Override
    protected void initData() {
        super.initData();
        this.initKeyboardListener();
        EventBus.getDefault().register(this);
        this.productId = this.getIntent().getStringExtra("productId");
        this.getPresenter().loadLimitedTimeFreeFlag();
        TextView addressTips = this.findViewById(R.id.in_kind_cofirm_old_money);
        // Both tips show the courier name from AppContext in their return-shipping text.
        addressTips.setText("(" + AppContext.getInstance().getExpressName() + "包邮寄回)");
        ((TextView)this.findViewById(R.id.tv_tip_express_address_1)).setText("鉴别完成后，将按照您填写的地址" + AppContext.getInstance().getExpressName() + "包邮寄回");
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_in_kind_confirm_order;
    }

    private void openServiceWeb(Object event) throws Exception {
        WebActivity.launch(this, "https://h5web.service.example/activity/822436004072786598",
                this.getString(R.string.identify_service_agreement), -2, false);
    }

    private void onSubmitClick(Object event) throws Exception {
        submitMaterialOrder();
    }

    private void toggleAgreement(View view) {
        this.agreed = !this.agreed;
        this.updateAgreeIcon();
    }

    private void onServiceAgreementClick(Object event) throws Exception {
        WebActivity.launch(this, "http://other.service.example/PrivacyAgreement/PhysicalAgreement.html",
                "实物鉴别服务协议", -2, false);
    }

    /**
     * Passes the current address id so the address list can mark it; the choice returns to
     * onActivityResult with request code 3000.
     */
    private void onAddressClick(View view) {
        Intent intent = new Intent(this, MyAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "0");
        bundle.putString("value", addressId);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3000);
    }

    /**
     * Any exception thrown while building or showing the channel dialog is caught and dropped, so
     * the tap cannot crash the screen.
     */
    private void onSourceClick(View view) {
        try {
            showSourceDialog();
        } catch (Exception e) {
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Views must be bound before initListeners, which uses the title bar, shadow and scroll view;
     * the status bar height it compares against is set just after.
     */
    @Override
    protected void initUI() {
        super.initUI();
        initViews();
        initListeners();
        statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        systemHelper = new SystemHelper(this);
    }

    /**
     * The adapter is built with no items; showInkindConfirm fills it through initImageList. The
     * agreement box starts ticked.
     */
    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        titleShadow = findViewById(R.id.title_shadow);
        scrollView = findViewById(R.id.scroll_view);
        agreeImage = findViewById(R.id.iv_confirm_inkind_order_next_service_checkbox);
        exampleImage = findViewById(R.id.iv_example_img);
        brandText = findViewById(R.id.tv_brand_name);
        productNameText = findViewById(R.id.tv_product_name);
        channelLabel = findViewById(R.id.goumaiqudao);
        addressNameText = findViewById(R.id.tv_address_name);
        addressPhoneText = findViewById(R.id.tv_address_phone);
        addressDetailText = findViewById(R.id.tv_address_detail);
        payLabel = findViewById(R.id.tv_pay_label);
        priceText = findViewById(R.id.tv_price);
        channelText = findViewById(R.id.in_kind_layout_source_tv);
        otherChannelEdit = findViewById(R.id.edt_other_source);
        remarkEdit = findViewById(R.id.et_other_remark);
        identifiableText = findViewById(R.id.tv_identify_content);
        imageRecyclerView = findViewById(R.id.in_kind_recyclerView);
        batchNumberEdit = findViewById(R.id.et_product_number);
        TextView serviceText = findViewById(R.id.tv_number_where);
        imageAdapter = new InKindImageAdapter(this, null, true);
        setupImageRecyclerView();
        agreed = true;
        updateAgreeIcon();
    }

    /**
     * Three columns with 20 px spacing, edges included. Nested scrolling is off so the list
     * scrolls with the enclosing NestedScrollView rather than on its own.
     */
    private void setupImageRecyclerView() {
        GridLayoutManager lm = new GridLayoutManager(this, 3);
        lm.setSmoothScrollbarEnabled(true);
        lm.setAutoMeasureEnabled(true);
        imageRecyclerView.setLayoutManager(lm);
        int spanCount = 3;
        int spacing = 20;
        imageRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, true));
        imageRecyclerView.setHasFixedSize(true);
        imageRecyclerView.setNestedScrollingEnabled(false);
        imageRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    public void showUploadProgress(String message, int progress) {
        handleSubmitResult(message);
    }

    /**
     * Replaces the image of the slot stored in currentImageIndex with the returned thumbnail URL;
     * a null bean or data only hides the loading state.
     */
    @Override
    public void showUploadResult(UpLoadBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null) {
            String url = bean.getData().getImgThumbnailUrl();
            imageAdapter.updateImage(currentImageIndex, url);
        }
    }

    /**
     * Runs after compression; the compressed file is uploaded with a 1-based slot number, for
     * example slot index 2 is sent as "3".
     */
    @Override
    public void showMediaUpload(DynamicMediaBean mediaBean, UpLoadPicNetDate picData) {
        imagePath = mediaBean.getFilePath();
        getPresenter().uploadMaterialImage(imagePath, materialOrderId, (currentImageIndex + 1) + "");
    }

    /**
     * Ignores a null response. Without a default address the address views are hidden and the "add
     * address" prompt shows, leaving addressId empty so submission asks for one; otherwise the
     * address is shown and its id kept. It then stores the order id, fills product info, resets
     * the three photo slots and may show the one-time video tip.
     */
    @Override
    public void showInkindConfirm(InkindConfirmBean bean) {
        hideLoading();
        if (bean == null || bean.getData() == null) return;
        findViewById(R.id.layout_confirm_inkind_order_bottom).setVisibility(View.VISIBLE);
        productBean = bean.getData();
        // address
        InkindConfirmBean.DataBean.UserDefaultAddressBean userDefaultAddress = productBean.getUserDefaultAddress();
        if (userDefaultAddress == null || StringUtil.isEmpty(userDefaultAddress.getAddressId())) {
            addressId = "";
            addressNameText.setVisibility(View.GONE);
            addressPhoneText.setVisibility(View.GONE);
            addressDetailText.setVisibility(View.GONE);
            findViewById(R.id.address_content).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.address_content).setVisibility(View.GONE);
            addressId = userDefaultAddress.getAddressId();
            addressNameText.setVisibility(View.VISIBLE);
            addressNameText.setText(StringUtil.mUserNameAddress(userDefaultAddress.getName()));
            addressPhoneText.setVisibility(View.VISIBLE);
            addressPhoneText.setText(userDefaultAddress.getMobileNo());
            addressDetailText.setVisibility(View.VISIBLE);
            addressDetailText.setText(userDefaultAddress.getDistrict() + userDefaultAddress.getContent());
        }
        // product info
        materialOrderId = productBean.getMaterialOrderId();
        GlideUtils.loadDefault(this, productBean.getExampleImgUrl())
            .apply(
                    RequestOptions.bitmapTransform(new CornerTransform(this, OtherUitls.dp2px(this, 6.0F)))
            )
            .into(exampleImage);
        brandText.setText(productBean.getBrandName());
        productNameText.setText(productBean.getName());
        priceText.setText("¥" + productBean.getAppraisalPrice());
        initImageList(productBean.getExampleImgUrl());
        if(!TextUtils.isEmpty(productBean.getIdentifiableContent())) {
            identifiableText.setText(productBean.getIdentifiableContent());
        }

        if(!TextUtils.isEmpty(productBean.getVedioUrl())) {
            findViewById(R.id.tv3_kind_pro).setVisibility(View.VISIBLE);
        }

        showVideoTipOnce(3);
    }

    /**
     * Handles an upload failure: hides loading and shows the same failure text used when no file
     * path can be found.
     */
    @Override
    public void showPicNetData(UpLoadPicNetDate bean) {
        hideLoading();
        ShowToast(getString(R.string.photo_faill));
    }

    @Override
    public void showRemarkResult(String msg, int type) {
        handleSubmitResult(msg);
    }

    @Override
    public void hasPermission(int code, List<String> permissions, boolean isAllGranted) {
        super.hasPermission(code, permissions, isAllGranted);
        if(permissions.contains("android.permission.CAMERA") && permissions.contains("android.permission.READ_EXTERNAL_STORAGE")) {
            this.showAvatarDialog(this);
        }

    }

    /**
     * An empty flag leaves the pay label as laid out and just loads the product. "1" or "1.0"
     * marks a limited-time free order, which hides the price and shipping note; any other value
     * shows the paid label and price. The label text set here is what submitMaterialOrder checks.
     */
    @Override
    public void showHeadTemplate(TemplateModel templateModel) {
        hideLoading();
        String freeOrCost = OtherUitls.getTransferStr(templateModel.getData());
        if(TextUtils.isEmpty(freeOrCost)) {
            requestProductDetail();
        } else {
            findViewById(R.id.layout_confirm_inkind_order_bottom).setVisibility(View.VISIBLE);
            if(!TextUtils.equals(freeOrCost, "1") && !TextUtils.equals(freeOrCost, "1.0")) {
                payLabel.setText("实付：");
                findViewById(R.id.in_kind_cofirm_old_money).setVisibility(View.VISIBLE);
                priceText.setVisibility(View.VISIBLE);
            } else {
                payLabel.setText("限时免单");
                findViewById(R.id.in_kind_cofirm_old_money).setVisibility(View.GONE);
                priceText.setVisibility(View.GONE);
            }

            requestProductDetail();
        }
    }

    /**
     * On success it opens the order detail page, closes the launch activity and this screen; a
     * null result only hides the loading state.
     */
    @Override
    public void showMaterialOrder(SumbitMaterialOrderBean orderBean) {
        this.hideLoading();
        if(orderBean != null && orderBean.getData() != null) {
            String materialOrderId = orderBean.getData().getMatericalOrderId();
            this.ShowToast("提交成功");
            InKindOrderDetailActivity.start(this, "2", materialOrderId, 0);
            AppContext.getInstance().finishActivity(true, LaunchIdentifyActivity1.class);
            this.finish();
        }

    }

    /**
     * Only the Alipay order string is used here; the coupon argument is not read.
     */
    @Override
    public void showAliPayCoupon(AlPayBean alPayBean, CouponIBean bean) {
        this.hideLoading();
        if(alPayBean != null && alPayBean.getData() != null) {
            this.startPay((WxPayBeanBean.DataBean)null, alPayBean.getData().getAlipaySdk());
        }

    }

    @Override
    public void showWxPayResult(WxPayBeanBean wxPayBeanBean) {
        this.hideLoading();
        if(wxPayBeanBean != null && wxPayBeanBean.getData() != null) {
            this.startPay(wxPayBeanBean.getData(), "");
        }

    }

    /**
     * Code 260 is handled as a gallery pick with the image URI in the result, 257 as a camera shot
     * that uses the shared capture URI and the path stored beforehand, and 3000 as the address
     * picker result. Both image branches start the upload chain through uploadSelectedImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 260 && resultCode == RESULT_OK && data != null) {
            this.imageUri = data.getData();
            this.fromGallery = true;
            this.uploadSelectedImage();
        } else if(requestCode == 257 && resultCode == RESULT_OK) {
            this.imageUri = SystemUtils.IMAGE_URI;
            this.fromGallery = false;
            this.uploadSelectedImage();
        } else if(resultCode == RESULT_OK && requestCode == 3000) {
            // The returned address replaces the shown one and its id is used by the next
            // submission.
            addressId = data.getStringExtra("addressId");
            String content =data.getStringExtra("content");
            String district = data.getStringExtra("district");
            String phone = data.getStringExtra("mobileNo");
            String userName = data.getStringExtra("name");
            data.getStringExtra("status");
            findViewById(R.id.address_content).setVisibility(View.GONE);
            addressNameText.setVisibility(View.VISIBLE);
            addressPhoneText.setVisibility(View.VISIBLE);
            addressDetailText.setVisibility(View.VISIBLE);
            addressNameText.setText(StringUtil.mUserNameAddress(userName));
            addressPhoneText.setText(phone);
            addressDetailText.setText(district + " " + content);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
