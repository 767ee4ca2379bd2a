/*
 * Drives a screen where the user prepares an authentication order for one product. It loads a
 * prepared order, the required and auxiliary photo slots, the assigned identifier and the user's
 * weekly order count, lets the user photograph and upload each slot, then submits the order for
 * free or starts a WeChat payment. Every request goes through ApiClient with this activity as
 * callback, and onResponse dispatches on the request's tag string. Slot clicks set shared fields
 * (imageSourceType, selectedItemId, exampleImgName, isFirstImage) that the upload sends and its
 * response reads, and prepareOrderId from the first response is sent with uploads, submission and
 * payment.
 */
package com.tortedor.app.UI.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.common.base.adapter.ChooseAdapter;
import core.common.base.adapter.ProductAdapter;
import core.common.base.config.AppConfig;
import core.common.base.http.ApiClient;
import core.common.base.http.HttpCallback;
import core.common.base.ui.dialog.IdentifierDialog;
import core.common.base.ui.dialog.LoadingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tortedor.app.Bean.IdentifierFgBean;
import com.tortedor.app.Bean.LaunchIdentifyBean;
import com.tortedor.app.Bean.WXShareEvent;
import com.tortedor.app.R;
import com.tortedor.app.UI.View.ImageView.CircleImageView;
import com.tortedor.app.Utils.CameraUtil;
import com.tortedor.app.Utils.LogUtil;
import com.tortedor.app.Utils.PhoneUtils;
import com.tortedor.app.Utils.PreferenceUtils;
import com.tortedor.app.Utils.ToastUtils;
import com.tortedor.app.Utils.string.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Serves as the HttpCallback for every request it sends, so onResponse and onFailure handle all of
 * them.
 */
public class LaunchIdentifyActivity extends BaseActivity implements HttpCallback {
    public RecyclerView productRecyclerView;
    public RecyclerView chooseRecyclerView;
    public TextView priceView;
    public EditText remarkEdit;
    public CircleImageView productImage, teacherAvatar;
    public TextView brandNameView, productNameView, teacherNameView, queueView;
    /**
     * Brand and product name joined by a hyphen, e.g. brand "A" and name "B" give "A-B"; used as
     * the payment body and passed to the success page.
     */
    public String productTitle;
    /**
     * Id of the prepared order from the LAUNCH_IDENTIFY_1 response; sent with every upload,
     * submission and payment request.
     */
    public String prepareOrderId;
    public ProductAdapter productAdapter;
    public ChooseAdapter chooseAdapter;
    /**
     * "0" for a required slot, "1" for an auxiliary slot; decides which adapter receives the
     * uploaded image in the upload response.
     */
    public String imageSourceType;
    /**
     * Id of the chosen identifier; first taken from the prepared order, then replaced by any pick
     * in the identifier dialog.
     */
    public String identifyId;
    /**
     * money is the original price shown struck through and payAmount the sum charged;
     * selectedItemId, isFirstImage and exampleImgName describe the slot being uploaded and are
     * sent with the image.
     */
    public String money, payAmount, selectedItemId, isFirstImage, exampleImgName;
    /**
     * True when the last button press took the free path, false for the paid path; forwarded to
     * the success page.
     */
    public boolean isFirstSubmit;
    public IdentifierDialog identifierDialog;
    /*弹出框控件*/
    public Dialog exampleDialog;
    public ImageView dialogImage;
    public TextView dialogText;
    /*拍照工具*/
    public CameraUtil cameraUtil;
    public File imageFile;
    /**
     * Adapter position of the slot whose photo is being uploaded; stored when the camera delivers
     * a file and read when the upload response arrives.
     */
    public int pendingPosition;
    /*产品id*/
    public String productId;
    /**
     * Required-image slots; indexed by the adapter click position, which works because the same
     * list is given to productAdapter.
     */
    public List<LaunchIdentifyBean.DataBean.ProductModelListBean> productModelList;
    public List<LaunchIdentifyBean.DataBean.ProductChoseModelListBean> productChoseModelList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_identify);
        initTitleBar("发起鉴别");
        initViews();
        setupListeners();
        loadData();
        // Registered so WXShareEvent posts reach ModiyPersonal; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ModiyPersonal(WXShareEvent event) {
        switch (event.type) {
            case 400:

                break;
            case 999:
                submitOrder();
                break;
        }
    }

    /**
     * Binds views and sets up two four-column grids, one for required photos and one for auxiliary
     * photos; both adapters start with no data until the prepared order arrives.
     */
    public final void initViews() {
        new RxPermissions(this);
        // The price label also acts as the submit/pay button; its text decides the action in
        // setupListeners.
        priceView = findViewById(R.id.order_submit_btn);
        remarkEdit = findViewById(R.id.product_remark_edit);

        productImage = findViewById(R.id.product_image);
        brandNameView = findViewById(R.id.product_brandName);
        productNameView = findViewById(R.id.product_name);

        teacherAvatar = findViewById(R.id.teacher_image);
        teacherNameView = findViewById(R.id.tv_teacher_name);
        queueView = findViewById(R.id.teacher__queue);

        productRecyclerView = findViewById(R.id.product_material_grid_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        productRecyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.c(true);
        gridLayoutManager.a(true);
        productAdapter = new ProductAdapter(this, null);
        productRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the grids scroll with the page rather than on their
        // own.
        productRecyclerView.setNestedScrollingEnabled(false);
        productRecyclerView.setAdapter(productAdapter);

        chooseRecyclerView = findViewById(R.id.choose_material_grid_view);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 4);
        gridLayoutManager2.c(true);
        gridLayoutManager2.a(true);
        chooseRecyclerView.setLayoutManager(gridLayoutManager2);
        chooseAdapter = new ChooseAdapter(this, null);
        chooseRecyclerView.setHasFixedSize(true);
        chooseRecyclerView.setNestedScrollingEnabled(false);
        chooseRecyclerView.setAdapter(chooseAdapter);
    }

    public final void setupListeners() {
        /*新手须知*/
        this.findViewById(R.id.newhand_guidance).setOnClickListener(view -> {
            startPageWithParams(this, NoviceReadActivity.class, null);
        });

        /*平台服务协议*/
        RxView.clicks(this.findViewById(R.id.left_help)).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(v -> {
                    Map<Object, Object> map = new HashMap<>();
                    map.put("title", "平台服务协议");
                    map.put("type", 0);
                    map.put("url", "http://docs.example/PrivacyAgreement/VictoriaDescription.html");
                    startPageWithParams(this, WebViewActivity.class, map);
                });
        /*必填图*/
        productAdapter.setOnItemClickListener((position, text) -> {
            String imgUrl = productModelList.get(position).getExampleImgUrl();
            String imgName = productModelList.get(position).getExampleImgName();
            imageSourceType = "0";
            exampleImgName = imgName;
            selectedItemId = productModelList.get(position).getId();
            if (position == 0) {
                isFirstImage = "1";
            } else {
                isFirstImage = "0";
            }
            showExampleDialog(imgUrl, imgName, position);
        });
        /*辅助图*/
        chooseAdapter.setOnItemClickListener((position, text, isAdd) -> {
            if (isAdd) {
                imageSourceType = "1";
                selectedItemId = "";
                exampleImgName = "附加辅助图";
                isFirstImage = "0";
                pickImageWithCamera(position);
            } else {
                String imgUrl = productChoseModelList.get(position).getExampleImgUrl();
                String imgName = productChoseModelList.get(position).getExampleImgName();
                imageSourceType = "1";
                selectedItemId = productChoseModelList.get(position).getId();
                exampleImgName = imgName;
                if (position == 0) {
                    isFirstImage = "1";
                } else {
                    isFirstImage = "0";
                }
                showExampleDialog(imgUrl, imgName, position);
            }
        });
        /*提交或支付*/
        RxView.clicks(priceView).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    String text = priceView.getText().toString();
                    if (text.indexOf("分享获得") > -1) {
                        return;
                    }
                    if (text.indexOf("免费发布") > -1) {
                        submitOrder();
                        isFirstSubmit = true;
                    } else if (text.indexOf("付款鉴别") > -1) {
                        prepareWxPay();
                        isFirstSubmit = false;
                    }
                });
    }

    /**
     * Sends three requests: the prepared order (LAUNCH_IDENTIFY_1), the first page of up to 20
     * identifiers (LAUNCH_IDENTIFY_2) and the weekly order count (USER_WEEK_ORDER_COUNT_1); each
     * response fills its own part of the screen, and the loading indicator is dismissed by the
     * first case or by onFailure.
     */
    public final void loadData() {
        LoadingUtil.show(this);
        // productId comes from the launching intent's parameter map; the same body is reused for
        // the weekly count request.
        productId = (String) getIntentMap().get("productId");
        Map<Object, Object> prepared_map = new HashMap<>();
        prepared_map.put("productId", productId);
        ApiClient.getInstance().post
                (this, new Gson().toJson(prepared_map), "LAUNCH_IDENTIFY_1", this, "discern/order/prepareDiscernOrder");

        Map<Object, Object> map = new HashMap<>();
        map.put("start", 0);
        map.put("pageNumber", "1");
        map.put("pageSize", 20);
        map.put("productId", productId);
        ApiClient.getInstance().post
                (this, new Gson().toJson(map), "LAUNCH_IDENTIFY_2", this, "user/info/getIdentifyList");

        ApiClient.getInstance().post
                (this, new Gson().toJson(prepared_map), "USER_WEEK_ORDER_COUNT_1", this, "discern/order/queryUserWeekOrderCount");
    }

    /*弹框*/
    public void showExampleDialog(String imgUrl, String imgName, int pos) {
        // The dialog is built once and reused; later calls only swap the example image, caption
        // and upload listener.
        if (exampleDialog == null) {
            exampleDialog = new Dialog(this, R.style.BottomDialog);
            //获得屏幕尺寸
            Display display = getWindowManager().getDefaultDisplay();
            //加载布局
            exampleDialog.setContentView(R.layout.diialog_example_img);
            WindowManager.LayoutParams params = exampleDialog.getWindow().getAttributes();
            //设置宽度
            params.width = (int) (display.getWidth() * 0.8);
            exampleDialog.getWindow().setAttributes(params);
            exampleDialog.getWindow().setGravity(Gravity.CENTER);
        }
        dialogImage = exampleDialog.findViewById(R.id.tooltips_img);
        Glide.with(this).load(imgUrl).into(dialogImage);
        dialogText = exampleDialog.findViewById(R.id.example_dialog_text);
        dialogText.setText(imgName);
        //上传图片
        exampleDialog.findViewById(R.id.uploadBtn).setOnClickListener(v -> {
            pickImageWithCamera(pos);
        });

        exampleDialog.show();

    }


    /*拍照*/
    @SuppressLint("CheckResult")
    public void pickImageWithCamera(int pos) {
        //权限处理
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits true only if all three permissions are granted; then a CameraUtil is
        // created whose callback receives the captured file path, and its personalDialog is shown.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission) {
                cameraUtil = CameraUtil.getCamera(this, filePath -> {
                    // The position is recorded just before uploading, so the response places the
                    // image in this slot.
                    pendingPosition = pos;
                    uploadImageFile(filePath);
                });
                cameraUtil.personalDialog();
            } else {
                ToastUtils.showToast("未授权权限，功能不能使用");
            }
        });

    }

    /**
     * Logs the file size, then posts the upload to the current thread's handler with the context
     * fields set at the slot click; the reply arrives as LAUNCH_IDENTIFY_3.
     */
    public final void uploadImageFile(String filePath) {
        imageFile = new File(filePath);

        // A failure while reading the size is caught so it doesn't stop the upload.
        try {
            LogUtil.e("fileSize", "fileSize = " + cameraUtil.getFileSize(imageFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (imageFile != null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    LoadingUtil.showWithText(LaunchIdentifyActivity.this, "图片上传中..");
                    ApiClient.getInstance().uploadImage
                            (LaunchIdentifyActivity.this, imageFile, exampleImgName,
                                    selectedItemId, prepareOrderId, imageSourceType, isFirstImage, "LAUNCH_IDENTIFY_3", LaunchIdentifyActivity.this, "discern/order/uploadImage");
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards activity results to CameraUtil so it can deliver the captured file; skipped if
        // the camera was never opened.
        if (cameraUtil != null) {
            cameraUtil.onActivityResult(this, requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onResponse(String response, String requestTag) {
        try {
            switch (requestTag) {
                case "LAUNCH_IDENTIFY_1":
                    LoadingUtil.dismiss();
                    //初始化itemView
                    LaunchIdentifyBean launchIdentifyBean = new Gson().fromJson(response, LaunchIdentifyBean.class);
                    // Codes are compared as strings; any code other than "200" leaves the adapters
                    // and cards unfilled.
                    if (launchIdentifyBean.getCode().equals("200")) {
                        prepareOrderId = launchIdentifyBean.getData().getPrepareDiscernOrderId();
                        productModelList = launchIdentifyBean.getData().getProductModelList();
                        productAdapter.setData(productModelList);

                        productChoseModelList = launchIdentifyBean.getData().getProductChoseModelList();
                        chooseAdapter.setData(productChoseModelList);

                        LaunchIdentifyBean.DataBean.ProductBean productBean = launchIdentifyBean.getData().getProduct();
                        Glide.with(this).load(productBean.getImageUrl()).into(productImage);
                        brandNameView.setText(productBean.getBrandName());
                        productNameView.setText(productBean.getName());
                        productTitle = productBean.getBrandName() + "-" + productBean.getName();
                        LaunchIdentifyBean.DataBean.IdentifyTeacherBean teacherBean = launchIdentifyBean.getData().getIdentifyTeacher();
                        Glide.with(this).load(teacherBean.getHeadImageUrl()).into(teacherAvatar);
                        teacherNameView.setText(teacherBean.getNickName());
                        // Default identifier from the prepared order; a pick in the identifier
                        // dialog overrides it.
                        identifyId = teacherBean.getIdentifyId();
                        queueView.setText("排队: " + teacherBean.getQueue() + "单");
                    }
                    break;
                case "LAUNCH_IDENTIFY_2":
                    IdentifierFgBean identifierFgBean = new Gson().fromJson(response, IdentifierFgBean.class);
                    if (identifierFgBean.getCode().equals("200")) {
                        List<IdentifierFgBean.DataBean> list = identifierFgBean.getData();
                        // The dialog holds the identifier list; selecting an entry updates the
                        // teacher card and identifyId, and the select button has no listener until
                        // this response arrives.
                        identifierDialog = new IdentifierDialog(LaunchIdentifyActivity.this, list);
                        identifierDialog.setOnItemSelectListener(position -> {
                            IdentifierFgBean.DataBean dataBean = list.get(position);
                            Glide.with(this).load(dataBean.getHeadImgUrl()).into(LaunchIdentifyActivity.this.teacherAvatar);
                            teacherNameView.setText(dataBean.getNickName());
                            queueView.setText("排队: " + dataBean.getQueue() + "单");
                            identifyId = dataBean.getSysUserId();
                        });
                        LaunchIdentifyActivity.this.findViewById(R.id.selete_identify).setOnClickListener(view -> identifierDialog.show());
                    }
                    break;
                case "LAUNCH_IDENTIFY_3":
                    LoadingUtil.dismiss();
                    JSONObject json = new JSONObject(response);
                    // Upload success is judged by message "success", while the other responses
                    // check code "200".
                    if (json.getString("message").equals("success")) {
                        String imgUrl = json.getJSONObject("data").getString("imgUrl");
                        String thumbImgUrl;
                        // In the production environment the full image URL doubles as the
                        // thumbnail; elsewhere the server's thumbnail URL is used.
                        if (AppConfig.environment.equals(AppConfig.productionEnv)) {
                            thumbImgUrl = json.getJSONObject("data").getString("imgUrl");
                        } else {
                            thumbImgUrl = json.getJSONObject("data").getString("imgThumbnailUrl");
                        }
                        // imageSourceType and pendingPosition still hold the values from the slot
                        // click and camera callback, so the image lands in the slot that started
                        // the upload.
                        if (imageSourceType.equals("0")) {
                            productAdapter.setImage(pendingPosition, imgUrl, thumbImgUrl);
                        } else {
                            chooseAdapter.setImage(pendingPosition, imgUrl, thumbImgUrl);
                        }
                    } else {
                        Toast.makeText(LaunchIdentifyActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                    // The example dialog closes after both success and failure.
                    exampleDialog.dismiss();
                    break;
                case "LAUNCH_IDENTIFY_4":
                    LoadingUtil.dismiss();
                    JSONObject orderJson = new JSONObject(response);
                    // On success the success page gets the prepared order id, product title and
                    // free/paid flag and this screen finishes; otherwise the server message is
                    // shown and the screen stays open.
                    if (orderJson.getString("code").equals("200")) {
                        Map<Object, Object> map = new HashMap<>();
                        map.put("prepareDiscernOrderId", prepareOrderId);
                        map.put("productName", productTitle);
                        map.put("isFirstSubmit", isFirstSubmit);
                        startPageWithParams(this, SuccessfulActivity.class, map);
                    } else {
                        ToastUtils.showToast(orderJson.getString("message"));
                        return;
                    }
                    this.finish();
                    break;
                case "DISCERN_WXORDER_PAY_1":
                    LoadingUtil.dismiss();
                    JSONObject payJson = new JSONObject(response);
                    if (payJson.getString("code").equals("200")) {
                        String appId = payJson.getJSONObject("data").getString("appId");
                        String nonceStr = payJson.getJSONObject("data").getString("nonceStr");
                        String orderId = payJson.getJSONObject("data").getString("orderId");
                        String packages = payJson.getJSONObject("data").getString("packages");
                        String paySign = payJson.getJSONObject("data").getString("paySign");
                        String signType = payJson.getJSONObject("data").getString("signType");
                        String timeStamp = payJson.getJSONObject("data").getString("timeStamp");
                        String prepayId = payJson.getJSONObject("data").getString("prepayId");
                        // Builds a WeChat PayReq from the server's prepayId, nonceStr, timeStamp
                        // and paySign with the package value "Sign=WXPay", then hands it to the
                        // WeChat app through IWXAPI.
                        PayReq req = new PayReq();
                        req.appId = "YOUR_WECHAT_APP_ID";
                        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                        req.prepayId = prepayId;
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = nonceStr;
                        req.timeStamp = timeStamp;
                        req.sign = paySign;
                        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                        wxApi.sendReq(req);
                    } else {
                        // Only the already-paid message leads anywhere: the user is told and sent
                        // to the success page as after a submit.
                        if (payJson.getString("message").equals("该订单已支付")) {
                            ToastUtils.showToast("该订单已支付");
                            Map<Object, Object> map = new HashMap<>();
                            map.put("prepareDiscernOrderId", prepareOrderId);
                            map.put("productName", productTitle);
                            map.put("isFirstSubmit", isFirstSubmit);
                            startPageWithParams(this, SuccessfulActivity.class, map);

                            this.finish();
                        }
                    }
                    break;
                case "USER_WEEK_ORDER_COUNT_1":
                    JSONObject countJson = new JSONObject(response);
                    if (countJson.getString("code").equals("200")) {
                        money = countJson.getJSONObject("data").getString("money");
                        payAmount = countJson.getJSONObject("data").getString("pay");
                        //查询本周是否发布过鉴别
                        int count = countJson.getJSONObject("data").getInt("waitingDiscernOrderCount");
                        String btnText = "";
                        String priceText = "";
                        // A positive count of waiting orders means the free slot is used: e.g. pay
                        // "9.9" and money "19.9" give "付款鉴别 ¥9.9" with "19.9" as the struck
                        // original price; a count of zero or less shows the free label with no
                        // original price.
                        if (count > 0) {
                            priceText = "付款鉴别 ¥" + payAmount;
                            btnText = money;
                        } else {
                            priceText = "免费发布（剩余1次）";
                            btnText = "";
                        }
                        showPriceText(priceText, btnText);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog may be null or hidden when the failure comes from a request other than an
            // upload, hence both checks.
            if (exampleDialog != null && exampleDialog.isShowing()) {
                exampleDialog.dismiss();
            }
        }
    }


    @Override
    public void onFailure(String error) {
        LoadingUtil.dismiss();
        ToastUtils.showToast("网络异常，请稍后重试");
    }

    /*提交鉴别单*/
    public final void submitOrder() {
        // Submits only when productAdapter reports every required slot uploaded; otherwise the
        // toast lists the missing ones. The remark is trimmed and the reply arrives as
        // LAUNCH_IDENTIFY_4.
        if (productAdapter.isRequiredUploaded()) {
            Map<Object, Object> map = new HashMap<>();
            map.put("identifyId", identifyId);
            map.put("prepareDiscernOrderId", prepareOrderId);
            map.put("remark", remarkEdit.getText().toString().trim());
            LoadingUtil.showWithText(this, "提交订单...");
            ApiClient.getInstance().post
                    (this, new Gson().toJson(map), "LAUNCH_IDENTIFY_4", this, "discern/order/submitDiscernOrder");
        } else {
            ToastUtils.showToast("还有未上传的必填图,请上传(" + productAdapter.getMissingRequired() + ")");
        }
    }

    /*微信支付*/
    public final void prepareWxPay() {
        // Same required-slot check as submitOrder, then asks the server for a WeChat order for
        // payAmount on the prepared order and chosen identifier; the reply is handled as
        // DISCERN_WXORDER_PAY_1.
        if (productAdapter.isRequiredUploaded()) {
            Map<Object, Object> map = new HashMap<>();
            map.put("body", productTitle);
            map.put("ip", PhoneUtils.getIPAddress(LaunchIdentifyActivity.this));
            map.put("money", payAmount);
            map.put("openid", PreferenceUtils.getUserOpenId(this));
            map.put("orderId", prepareOrderId);
            map.put("sysUserId", identifyId);
            LoadingUtil.show(this);
            ApiClient.getInstance().post
                    (this, new Gson().toJson(map), "DISCERN_WXORDER_PAY_1", this, "discern/order/prepareWXOrderPay");
        } else {
            ToastUtils.showToast("还有未上传的必填图,请上传(" + productAdapter.getMissingRequired() + ")");
        }
    }

    public final void showPriceText(String priceText, String btnText) {
        // An empty btnText shows priceText plain; otherwise "(原价 ¥" + btnText + ")" is appended
        // and only that suffix is struck through, e.g. "付款鉴别 ¥9.9" is 9 characters, so with
        // btnText "19.9" the span runs from index 9 to the end.
        if (StringUtil.isEmpty(btnText)) {
            priceView.setText(priceText);
        } else {
            SpannableString spannableString = new SpannableString(priceText + "(原价 ¥" + btnText + ")");
            spannableString.setSpan(new StrikethroughSpan(),
                    priceText.length(), spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE


            );
            priceView.setText(spannableString);
        }
    }


}
