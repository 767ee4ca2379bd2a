/*
 * Runs a camera code scanner and turns each decoded value into the next step for the scan mode and
 * order type passed in by start. Accepted camera reads, gallery images and typed entries all reach
 * handleScanResult, which strips a known text prefix to pick the order type and id. It then
 * returns the value to the caller through finishWithResult, sends a presenter request, or opens a
 * dialog. Presenter callbacks (the show methods) store what they receive in fields such as
 * scanBean, expressNo or signOrdersJson, then open another screen through startToApp, open a
 * dialog, or toast and resume. Scanning pauses while a value is handled and restarts two seconds
 * later through showMessageAndResume, which every dialog's dismiss listener and the error path
 * call.
 */
package com.tortedor.app.mvp.activity.yhb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.declaration.DeclarationSelectOrderActivity;
import com.tortedor.app.mvp.activity.yhb.ident.IdentTemplatePicLaunchActivity;
import com.tortedor.app.mvp.activity.yhb.material.MaterialWaitSignActivity;
import com.tortedor.app.mvp.activity.yhb.recorvey.RecoveryClaimOrderActivity1;
import com.tortedor.app.mvp.activity.yhb.recorvey.RecoverySelectOrderActivity;
import com.tortedor.app.mvp.activity.yhb.sh.ShandSignRepairActivity;
import com.tortedor.app.mvp.activity.yhb.sh.ShandSignWaitActivity;
import com.tortedor.app.mvp.activity.yhb.shopmail.ShopMailSelfSignWaitActivity;
import com.tortedor.app.mvp.activity.yhb.shopmail.ShopMailSignWaitActivity;
import com.tortedor.app.mvp.activity.yhb.shopmail.ShopMailSkillWaitActivity;
import com.tortedor.app.mvp.activity.yhb.tiktok.TiktokSignWaitActivity;
import com.tortedor.app.widget.dialog.ReasonInputDialog;
import com.tortedor.app.widget.dialog.yhb.YhbAddTrackDialog;
import com.tortedor.app.widget.dialog.yhb.YhbDeliverYunPrintDialog;
import com.tortedor.app.widget.dialog.yhb.YhbExpirBNumberDialog;
import com.tortedor.app.widget.dialog.yhb.YhbInputOrderDialog;
import com.tortedor.app.widget.dialog.yhb.YhbScanOrderInfoDialog;
import com.tortedor.app.widget.dialog.yhb.YhbSelectIdentDialog;
import com.tortedor.app.widget.dialog.yhb.YhbSelectOrderDialog;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.InKindBean;
import com.tortedor.sgcore.model.bean.InKindScanBean;
import com.tortedor.sgcore.model.bean.LaunchIdentifyBean;
import com.tortedor.sgcore.model.bean.shand.ShandIdentOrdersAllBean;
import com.tortedor.sgcore.model.bean.shand.ShandOrdersBean;
import com.tortedor.sgcore.model.bean.shand.ShandSignOrdersAllBean;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.model.bean.yhb.YhbExpirTemAllBean;
import com.tortedor.sgcore.model.bean.yhb.YhbExpirTemDetailBean;
import com.tortedor.sgcore.model.bean.yhb.YhbExpirTemSubmitAndAddBean;
import com.tortedor.sgcore.model.bean.yhb.YhbPrintResultBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanOrderBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanPhoneAndNumberBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanTotalOrderBean;
import com.tortedor.sgcore.model.bean.yhb.YhbSelectIdentBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryAllBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailIdentOrPackOrdersAllBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailOrderBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailRobotSignBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailSignOrdersAllBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokScanIdentOrderBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokScanListBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.minmodule.permission.Permission;
import com.tortedor.wjcommon.utils.EventUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;
import com.tortedor.wjcommon.widget.helper.SystemHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Mode and order type live in mutable fields rather than being passed along, because presenter
 * callbacks and dialog listeners fire later and read them. Several callbacks also rewrite scanMode
 * or orderType, so a later scan in the same screen can take a different branch than the first.
 */
public class YhbScanActivity extends BaseYhbActivity {
    private EaseTitleBar titleBar;
    private FrameLayout cameraContainer;
    private RemoteView remoteView;
    private ImageView scanLineView;
    private ViewAnimator scanAnimator;

    private TextView inputButton;
    private TextView hintText;

    /**
     * Read from the "value" extra (default 0) and selects both the hint text and the branch in
     * handleScanResult. showYhbStatus, showTemplateNamed and onActivityResult change it at run
     * time; for example, 11 becomes 10 when onActivityResult gets code 281.
     */
    private int scanMode;
    /**
     * Starts from the "value1" extra (default 2). It is overwritten by a scanned prefix (1 to 5),
     * by the order status in showScanTotal and by the value picked in the identification dialog.
     * finishWithResult also sends it back.
     */
    private int orderType;
    /**
     * First holds the "value2" extra; showLaunchIdentify replaces it with the JSON of the returned
     * data, which startToApp case 16 passes on.
     */
    private String extraValue;
    /**
     * Express number carried between steps. It is set by mode 5 and 13 scans, the add-track
     * dialog, recovery callbacks and express lookups. submitShelfAdd reads it, as do startToApp
     * cases 3, 4, 7, 9, 11 and 14. showYhbStatus clears it when it switches back to mode 11.
     */
    private String expressNo;
    /**
     * Only a mode 24 scan sets it; showDeliverPrintDialog and deliverByExpressType read it, so
     * delivery must follow a mode 24 scan in the same screen.
     */
    private String orderId;
    /**
     * JSON of the recovery list, shared by startToApp cases 13 and 15.
     */
    private String recoveryListJson;

    /**
     * Set by showInKindScan just before case 5 copies it into a new list for the next screen.
     */
    private List<InKindBean> inKindList;
    /**
     * Set by showTiktokScanList just before case 6 copies it into a new list for the next screen.
     */
    private List<TiktokTaskBean> tiktokTaskList;

    /**
     * JSON of sign orders written by three different callbacks; whichever ran last decides what
     * cases 7, 9 and 11 pass on.
     */
    private String signOrdersJson;

    /**
     * Template chosen in handleExpirTemBean, with the scanned barcode set on it; startToApp case
     * 10 serializes it.
     */
    private YhbExpirTemSubmitAndAddBean expirTemSubmitBean;
    /**
     * Holds one of two values depending on the flow. It is either the barcode waiting for a
     * template choice in showExpirBNumberDialog, or the rejection type picked in the
     * identification dialog before rejectWithRemark sends it as "type".
     */
    private String pendingCode;

    /**
     * Opens the image picker once storage permission is granted.
     */
    private SystemHelper systemHelper;

    /**
     * Each dialog below is built lazily on first use and then reused. Its listeners are attached
     * once and read the fields when clicked, not the values from when the dialog was created.
     */
    private YhbInputOrderDialog inputOrderDialog;
    private YhbSelectOrderDialog selectOrderDialog;
    private YhbScanOrderInfoDialog scanOrderInfoDialog;
    private YhbAddTrackDialog addTrackDialog;
    /**
     * Express number captured when the add-track dialog opens; that dialog's listener copies it to
     * expressNo on selection.
     */
    private String pendingTrackNo;
    private TempleateDialog templateDialog;
    /**
     * One config object reused by every template dialog; showTemplateDialog overwrites its
     * content, button texts and style each time.
     */
    private DialogConfig dialogConfig = new DialogConfig();
    /**
     * Set just before each showTemplateDialog call. It picks the button setup and what the right
     * button does; for example, 1 after a failed print offers a reprint, and 3 offers delivery.
     */
    private int dialogKind;
    private YhbSelectIdentDialog selectIdentDialog;
    /**
     * Passed to the identification dialog and echoed back as the callback type: 7 looks up orders
     * to sign, 11 looks up orders to reprint, and 20 starts a rejection.
     */
    private int identDialogMode;
    private YhbDeliverYunPrintDialog deliverPrintDialog;
    private ReasonInputDialog reasonInputDialog;
    /**
     * Value carried across the identification dialog: the scanned number for modes 7 and 11, or
     * the discern order id for a rejection.
     */
    private String pendingScanValue;
    private YhbExpirBNumberDialog expirBNumberDialog;
    /**
     * Defaults to 2. The add-track dialog replaces it with the parsed selection, and
     * submitShelfAdd sends it with a mode 10 shelf binding.
     */
    private int trackType = 2;
    /**
     * Last order handled by handleScanBean. startTargetActivity, printScanAction and several
     * startToApp cases read it, so it must be set before those run.
     */
    private YhbScanBean scanBean;
    // 0: 手动输入, 1: 条形码, 2: 二维码
    private int inputSource;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_yhb_scan;
    }

    /**
     * Mode, type and value travel as the "value", "value1" and "value2" extras that initData
     * reads. The activity is started under request code 280, and finishWithResult fills the reply.
     */
    public static void start(Activity activity, int mode, int type, String value) {
        Intent intent = new Intent(activity, YhbScanActivity.class);
        intent.putExtra("value", mode);
        intent.putExtra("value1", type);
        intent.putExtra("value2", value);
        activity.startActivityForResult(intent, 280);
    }

    /**
     * Only looks up views; initScanView creates the camera view separately.
     */
    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.base_title_bar);
        findViewById(R.id.base_title_content).setBackgroundColor(getResources().getColor(R.color.color_theme));
        cameraContainer = findViewById(R.id.fl_camera_container);
        scanLineView = findViewById(R.id.iv_line);
        inputButton = findViewById(R.id.tv_input_order);
        hintText = findViewById(R.id.tv_hint);
    }


    /**
     * Reads the three launch extras with defaults of mode 0 and type 2, builds the image helper
     * and listeners, then sets the hint text for the mode. A mode not listed keeps the layout's
     * own hint.
     */
    @Override
    protected void initData() {
        scanMode = getIntent().getIntExtra("value", 0);
        orderType = getIntent().getIntExtra("value1", 2);
        extraValue = getIntent().getStringExtra("value2");
        systemHelper = new SystemHelper(this);
        initListeners();
        if (scanMode == 0) {
            hintText.setText("请扫描需要鉴别的订单二维码");
        } else if (scanMode == 1) {
            hintText.setText("请扫描需要发货检测的订单二维码");
        } else if (scanMode == 2 || scanMode == 3 || scanMode == 7 || scanMode == 9) {
            hintText.setText("请扫描获取 操作台,货柜二维码");
        } else if (scanMode == 4) {
            hintText.setText("请扫描获取 操作台,货柜二维码");
        } else if (scanMode == 5) {
            hintText.setText("请扫描需要更新货架信息的订单二维码");
        } else if (scanMode == 6) {
            hintText.setText("请扫描需要塑封的订单二维码");
        } else if (scanMode == 8) {
            hintText.setText("请扫描需要打包的订单二维码");
        } else if (scanMode == 10) {
            hintText.setText("请扫描录入疑难件存放货架");
        } else if (scanMode == 11) {
            hintText.setText("请扫描需要签收的快递单号");
            // Mode 11 turns the title's right text into a self-run orders action, handled in
            // initListeners. It also shows the two shortcut buttons bound to startToApp cases 8
            // and 12.
            titleBar.getRightText().setVisibility(View.VISIBLE);
            titleBar.getRightText().setText("自营订单");
            titleBar.getRightText().setTextColor(getResources().getColor(R.color.light_blue));
            findViewById(R.id.tv_shand_shop).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_repair).setVisibility(View.VISIBLE);
        } else if (scanMode == 12) {
            hintText.setText("请扫描需要重新打印的快递单号");
        } else if (scanMode == 13) {
            hintText.setText("请扫描录入退回货品的快递单号");
        } else if (scanMode == 14) {
            hintText.setText("请扫描录入退回货品存放货架");
        } else if (scanMode == 15 || scanMode == 16 || scanMode == 17 || scanMode == 18 || scanMode == 20
                || scanMode == 30) {
            hintText.setText("请扫描录入商品条形码");
            // Only mode 18 offers picking an image from the gallery instead of scanning.
            if (scanMode == 18) {
                titleBar.getRightText().setVisibility(View.VISIBLE);
                titleBar.getRightText().setVisibility(View.VISIBLE);
                titleBar.getRightText().setText("选择图片");
                titleBar.getRightText().setTextColor(getResources().getColor(R.color.light_blue));
            }
        } else if (scanMode == 19 || scanMode == 21 || scanMode == 22 || scanMode == 23 || scanMode == 25
                || scanMode == 27) {
            hintText.setText("请扫描需要的快递单号");
        } else if (scanMode == 24) {
            hintText.setText("请扫描需要发货的订单二维码");
        } else if (scanMode == 26) {
            hintText.setText("请扫描修改塑封的订单二维码");
        } else if (scanMode == 28) {
            hintText.setText("请扫描需要入库产品的条码");
        } else if (scanMode == 29) {
            hintText.setText("请扫描需要驳回的快递单号");
        } else if (scanMode == 31) {
            hintText.setText("请扫描产品的条码");
        }

        // Manual entry is offered for modes 11, 12, 19, 21, 22, 23, 25, 27 and 29. The same list
        // is repeated in the select-order dialog's dismiss listener and in onActivityResult, so a
        // mode added here must be added there too.
        inputButton.setVisibility(scanMode == 11 || scanMode == 12 || scanMode == 19 || scanMode == 21
                || scanMode == 22 || scanMode == 23 || scanMode == 25 || scanMode == 27
                || scanMode == 29 ? View.VISIBLE : View.INVISIBLE);
    }

    private void initListeners() {
        // Leaving by the back arrow still reports RESULT_OK, with an empty scan value.
        titleBar.setLeftLayoutClickListener(view -> finishWithResult(""));
        // Mode 11 loads self-run orders. Mode 18 asks for storage permission with request code 1,
        // and hasPermission then opens the picker. Other modes ignore the click.
        titleBar.setRightLayoutClickListener(view -> {
            if (scanMode == 11) {
                //自营订单
                loadSpecialSellerOrders();
            } else if (scanMode == 18) {
                //选择图片
                requestPermisssion(1, this, false, Permission.Group.STORAGE);
            }
        });
        findViewById(R.id.tv_shand_shop).setOnClickListener(v -> startToApp(8));

        findViewById(R.id.tv_repair).setOnClickListener(v -> startToApp(12));

        remoteView.setOnLightVisibleCallback(isVisible -> {
        });

        // Only the first decoded result is used, and only when its text is non-empty;
        // handleHmsScan pauses continuous scanning at once while the value is handled.
        remoteView.setOnResultCallback(result -> {
            if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {

                handleHmsScan(result[0]);

            }
        });

        // Opening the dialog pauses scanning; a typed value goes through handleScanResult with
        // inputSource 0.
        inputButton.setOnClickListener(view -> {

            showInputOrderDialog();
        });
    }


    /**
     * Builds a scan bean from the first returned item only, ignoring any others. Images are copied
     * only when identifying (mode 0) a type 5 order. handleScanBean then decides the next step.
     */
    private void handleShandOrders(ShandIdentOrdersAllBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null && bean.getData().getItems() != null
                && !bean.getData().getItems().isEmpty()) {
            ShandOrdersBean shandOrdersBean = bean.getData().getItems().get(0);
            YhbScanBean scanBean = new YhbScanBean()
                    .setDiscernOrderId(shandOrdersBean.getCommodityOrderId())
                    .setCommodityId(shandOrdersBean.getCommodityId())
                    .setBrandName(shandOrdersBean.getBrandName())
                    .setProductName(shandOrdersBean.getCommodityName())
                    .setCommodityName(shandOrdersBean.getCommodityName())
                    .setInventoryId(shandOrdersBean.getInventoryId())
                    .setSellerName(shandOrdersBean.getSellerName())
                    .setRemainingShelfLife(shandOrdersBean.getRemainingShelfLife())
                    .setCommodityFineness(shandOrdersBean.getCommodityFineness());

            if (orderType == 5 && scanMode == 0) {
                scanBean.setImages(shandOrdersBean.getImgSignList());
            }
            handleScanBean(scanBean);
        } else {
            showMessageAndResume("未找到相关订单信息");
        }
    }

    /**
     * Does the same as handleShandOrders for the other order source, mapping that item's fields;
     * it sets no images.
     */
    private void handleShopMailOrders(ShopMailIdentOrPackOrdersAllBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null && bean.getData().getItems() != null
                && !bean.getData().getItems().isEmpty()) {
            ShopMailOrderBean shopMailOrderBean = bean.getData().getItems().get(0);
            YhbScanBean scanBean = new YhbScanBean()
                    .setDiscernOrderId(shopMailOrderBean.getCommodityOrderId())
                    .setSingleId(shopMailOrderBean.getSingleId())
                    .setCommodityId(shopMailOrderBean.getCommodityId())
                    .setBrandName(shopMailOrderBean.getBrandName())
                    .setCommodityName(shopMailOrderBean.getCommodityName())
                    .setCommodityCode(shopMailOrderBean.getCommodityCode())
                    .setNotes(shopMailOrderBean.getNotes())
                    .setStandardName(shopMailOrderBean.getStandardName())
                    .setSellerName(shopMailOrderBean.getSellerName())
                    .setStandardValue(shopMailOrderBean.getStandardValue())
                    .setWhitelistId(shopMailOrderBean.getWhitelistId());
            handleScanBean(scanBean);
        } else {
            showMessageAndResume("未找到相关订单信息");
        }
    }

    /**
     * Always reports RESULT_OK, so the caller tells a cancel apart by the empty value. The current
     * orderType is returned too, so a type changed by a scanned prefix reaches the caller.
     */
    private void finishWithResult(String value) {
        Intent intent = new Intent();
        intent.putExtra("result_code_scan", value);
        intent.putExtra("result_type_order_scan", orderType);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult("");
    }

    /**
     * The bounding box is a 240 dp square centred on the screen. With density 3 and a 1080×2340
     * screen, px is 720, giving left 180, right 900, top 810 and bottom 1530. The view's onCreate
     * gets the saved state before the view is added full-size to the container.
     */
    private void initScanView(Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        Rect rect = new Rect();
        int px = (int) (240 * density);
        rect.left = width / 2 - px / 2;
        rect.right = width / 2 + px / 2;
        rect.top = height / 2 - px / 2;
        rect.bottom = height / 2 + px / 2;

        remoteView = new RemoteView.Builder().setContext(this)
                .setBoundingBox(rect)
                .setFormat(0)
                .build();
        remoteView.onCreate(savedInstanceState);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        cameraContainer.addView(remoteView, params);
    }


    /**
     * Moves the scan line from 0 to 222 dp down, repeating forever (repeat count -1) every 2.5
     * seconds. The returned animator is kept so pause and resume can cancel and restart it.
     */
    private void startScanLineAnimation() {
        AnimationBuilder builder = ViewAnimator.animate(scanLineView);
        builder.translationY(0.0F, OtherUitls.dp2px(this, 222.0F));
        builder.repeatCount(-1);
        builder.duration(2500L);
        scanAnimator = builder.start();
    }

    /**
     * Needs both remoteView and scanAnimator, which onAfterContentView creates.
     */
    private void pauseScan() {
        remoteView.pauseContinuouslyScan();
        scanAnimator.cancel();
    }

    /**
     * The toast is skipped for an empty message, so callers pass "" to resume silently. The line
     * animation and continuous scanning restart after a fixed 2000 ms delay posted on the scanner
     * view.
     */
    private void showMessageAndResume(String message) {
        if (!TextUtils.isEmpty(message)) {
            ShowToast(message);
        }
        remoteView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanAnimator.start();
                remoteView.resumeContinuouslyScan();
            }
        }, 2000);
    }


    /**
     * Pauses first, then sorts by format. QR, Aztec and Data Matrix codes set inputSource 2 and
     * answer an empty value with a hint. The formats in the second list (PDF417 and the
     * one-dimensional ones) set 1 and pass the value on. Any other format just resumes scanning.
     */
    private void handleHmsScan(HmsScan obj) {
        pauseScan();
        String result = obj.getOriginalValue();

        LogUtil.d("scannersetScanLogic===== result    " + result);
        int scanType = obj.getScanType();
        if (scanType == HmsScanBase.QRCODE_SCAN_TYPE
                || scanType == HmsScanBase.AZTEC_SCAN_TYPE
                || scanType == HmsScanBase.DATAMATRIX_SCAN_TYPE
                || scanType == HmsScanBase.DATAMATRIX_SCAN_TYPE) {
            if (!TextUtils.isEmpty(result)) {
                inputSource = 2;
                handleScanResult(result);
            } else {
                showMessageAndResume("无法识别该快递单号，请将快递单号截图反馈客服");
            }

        } else if (scanType == HmsScanBase.PDF417_SCAN_TYPE
                || scanType == HmsScanBase.CODE93_SCAN_TYPE
                || scanType == HmsScanBase.CODE39_SCAN_TYPE
                || scanType == HmsScanBase.CODE128_SCAN_TYPE
                || scanType == HmsScanBase.EAN13_SCAN_TYPE
                || scanType == HmsScanBase.EAN8_SCAN_TYPE
                || scanType == HmsScanBase.ITF14_SCAN_TYPE
                || scanType == HmsScanBase.UPCCODE_A_SCAN_TYPE
                || scanType == HmsScanBase.UPCCODE_E_SCAN_TYPE
                || scanType == HmsScanBase.CODABAR_SCAN_TYPE
                || scanType == HmsScanBase.QRCODE_SCAN_TYPE
                || scanType == HmsScanBase.AZTEC_SCAN_TYPE) {
            inputSource = 1;
            handleScanResult(result);
        } else {
            showMessageAndResume("");

        }


    }

    /**
     * An empty value returns without any request. Known prefixes set orderType 1 to 5 and leave
     * the rest as the id; a value with no known prefix keeps the current orderType and is used
     * whole. replace removes every occurrence of the prefix, and leading or trailing spaces stay
     * in the id.
     */
    private void handleScanResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        //根据前缀识别订单类型并取出订单号
        String orderId;
        // For example, "验货宝订单8801" gives id "8801" and type 2.
        if (result.trim().startsWith("验货宝订单")) {
            orderId = result.replace("验货宝订单", "");
            orderType = 2;
        } else if (result.trim().startsWith("实物鉴别订单") || result.trim().startsWith("\u87b3\u6a12\u9ec4\u9a69\u6751\u57c6\u7481")) {
            //条码易混淆
            orderId = result.replace("实物鉴别订单", "");
            // If the prefix appeared twice in a row, the second copy is removed. Otherwise all
            // non-digits are dropped: "实物鉴别订单 A-10023" becomes " A-10023" and then "10023". The
            // escaped alternative prefix also takes the digits-only path.
            if (orderId.trim().startsWith("实物鉴别订单")) {
                orderId = orderId.replace("实物鉴别订单", "");
            } else {
                orderId = Pattern.compile("[^0-9]").matcher(orderId).replaceAll("").trim();
            }
            orderType = 1;
        } else if (result.trim().startsWith("神秘买手订单")) {
            orderId = result.replace("神秘买手订单", "");
            orderType = 3;
        } else if (result.trim().startsWith("商城订单") || result.trim().startsWith("\u8760\ufffd\u6c81\u96b6")) {
            //条码易混淆
            if (result.trim().startsWith("商城订单")) {
                orderId = result.replace("商城订单", "");
            } else {
                // The escaped form keeps only the digits of the whole value, while the plain
                // prefix is simply removed.
                orderId = Pattern.compile("[^0-9]").matcher(result).replaceAll("").trim();
            }
            orderType = 4;
        } else if (result.trim().startsWith("二手订单")) {
            orderId = result.replace("二手订单", "");
            orderType = 5;
        } else {
            orderId = result;
        }

        // Applies only to camera or gallery reads in mode 11. An id starting with JD in any letter
        // case is cut at its first dash, so "JD0012-1-1" becomes "JD0012". Typed values are left
        // as entered.
        if (scanMode == 11 && inputSource != 0 && orderId.toUpperCase().startsWith("JD")) {
            //京东条码 去掉"-"及后面的
            int conntent = orderId.indexOf("-");
            if (conntent > 0) {
                orderId = orderId.substring(0, conntent);
            }
        }

        // Every request carries the logged-in user's id, fetched from the application on each
        // call.
        Map<String, String> params = new HashMap<>();
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());

        // Identification: type 3 looks up a task, types 1 and 2 share one request under different
        // id keys, and types 4 and 5 have requests of their own. Both type-dependent requests get
        // the new-version flag.
        if (scanMode == 0) {
            params.put("isNewVersion", "1");
            if (orderType == 3) {
                params.put("taskId", orderId);
                getPresenter().scanTiktokTask(params, scanMode, orderType);
            } else if (orderType == 2 || orderType == 1) {
                params.put(orderType == 1 ? "materialOrderId" : "discernOrderId", orderId);
                getPresenter().scanIdentOrder(params, scanMode, orderType);
            } else if (orderType == 4) {
                params.put("commodityOrderId", orderId);
                getPresenter().scanShopMailOrder(params);
            } else if (orderType == 5) {
                params.put("commodityOrderId", orderId);
                getPresenter().scanShandOrder(params);
            }
        } else if (scanMode == 11) {
            //手动输入4位时按手机号后四位查询
            if (inputSource == 0 && orderType != 3 && !TextUtils.isEmpty(orderId) && orderId.length() == 4) {
                // Exactly four typed characters, for any type except 3, are treated as a
                // phone-number tail: the identification dialog asks for the order type, then
                // scanWaitByNumber searches by phone. Anything else is looked up by express
                // number, and showScanTotal takes the order type from the reply.
                identDialogMode = 7;
                pendingScanValue = orderId;
                showSelectIdentDialog();
            } else {
                params.put("expressNumber", orderId);
                getPresenter().scanTotalOrder(params, orderId, scanMode, orderType);
            }
        } else if (scanMode == 1) {
            // Returns: only types 2, 4 and 5 can be checked; any other type resumes with a
            // message.
            if (orderType == 2) {
                params.put("discernOrderId", orderId);
                getPresenter().scanReturnOrder(params, scanMode, orderType);
            } else if (orderType == 4 || orderType == 5) {
                params.put("commodityOrderId", orderId);
                getPresenter().scanCommodityReturnOrder(params, scanMode, orderType);
            } else {
                showMessageAndResume("未找到相关订单");
            }
        } else if (scanMode == 5) {
            // Types 1, 3, 4 and 5 open the shelf screen directly, with the scanned value as
            // express number. Type 2 first fetches the order so that handleScanBean can open it by
            // its discern id.
            if (orderType == 1 || orderType == 3 || orderType == 4 || orderType == 5) {
                expressNo = orderId;
                startToApp(3);
            } else if (orderType == 2) {
                params.put("discernOrderId", orderId);
                getPresenter().scanShelfOrder(params, scanMode, orderType);
            }
        } else if (scanMode == 6 || scanMode == 8) {
            // The id key follows the order type; type 3 adds no key and sends no request below.
            if (orderType == 1) {
                params.put("materialOrderId", orderId);
            } else if (orderType == 2) {
                params.put("discernOrderId", orderId);
            } else if (orderType == 4 || orderType == 5) {
                params.put("commodityOrderId", orderId);
            }
            if (orderType == 1 || orderType == 2) {
                // The second argument is 0 for sealing (mode 6) and 1 for packing (mode 8).
                getPresenter().scanSealOrPackOrder(
                        params, scanMode == 6 ? 0 : 1, scanMode, orderType);
            } else if (orderType == 4 && scanMode == 6) {
                getPresenter().scanShopMailSealOrder(params);
            } else if (orderType == 4 && scanMode == 8) {
                getPresenter().scanShopMailPackOrder(params);
            } else if (orderType == 5 && scanMode == 6) {
                getPresenter().scanShandSealOrder(params);
            } else if (orderType == 5 && scanMode == 8) {
                getPresenter().scanShandPackOrder(params);
            }
        } else if (scanMode == 2 || scanMode == 3 || scanMode == 4 || scanMode == 7 || scanMode == 9
                || scanMode == 15 || scanMode == 17 || scanMode == 18 || scanMode == 20 || scanMode == 22) {
            // These modes only capture a code for the caller, which gets it through
            // finishWithResult without any request.
            finishWithResult(orderId);
        } else if (scanMode == 10 || scanMode == 14) {
            // The scan here is the shelf label; the express number from the earlier step comes
            // from expressNo.
            submitShelfAdd(orderId, scanMode);
        } else if (scanMode == 12) {
            // Reprint: the identification dialog asks for the order type first, then
            // scanMaterialByNumber searches with it.
            identDialogMode = 11;
            pendingScanValue = orderId;
            showSelectIdentDialog();
        } else if (scanMode == 13) {
            // Keeps the express number and opens the shelf screen without finishing;
            // onActivityResult with code 281 then switches to mode 14 to scan the storage shelf.
            expressNo = orderId;
            startToApp(4);
        } else if (scanMode == 16 || scanMode == 30) {
            // Type 2 barcodes use their own request; every other type uses the general one.
            params.put("barcodeId", orderId);
            if (orderType == 2) {
                getPresenter().scanYhbBarcode(params, orderId, scanMode, orderType);
            } else {
                getPresenter().scanBarcode(params, orderId, scanMode, orderType);
            }
        } else if (scanMode == 19 || scanMode == 21 || scanMode == 23) {
            // Modes 19, 21 and 23 share one logistics-number lookup with the new-version flag.
            params.put("logisticsOrderNo", orderId);
            params.put("isNewVersion", "1");
            getPresenter().scanRecoveryOrders(params, orderId, scanMode, orderType);
        } else if (scanMode == 24) {
            // The id is also kept in the field, because showDeliverPrintDialog and
            // deliverByExpressType read it later; type 5 adds no id key.
            this.orderId = orderId;
            if (orderType == 1) {
                params.put("materialOrderId", orderId);
            } else if (orderType == 2) {
                params.put("discernOrderId", orderId);
            } else if (orderType == 4) {
                params.put("commodityOrderId", orderId);
            }
            getPresenter().checkWaitDeliver(params, orderType);
        } else if (scanMode == 25) {
            params.put("logisticsOrderNo", orderId);
            // Also reached from showTemplateNamed, which switches to mode 25 and runs this method
            // again with the same barcode.
            getPresenter().scanLogisticsOrder(params, orderId, scanMode, orderType);
        } else if (scanMode == 26) {
            params.put("discernOrderId", orderId);
            getPresenter().scanModifySealOrder(params, scanMode, orderType);
        } else if (scanMode == 27) {
            params.put("logisticsOrderNo", orderId);
            getPresenter().checkLogisticsOrder(params, orderId, scanMode, orderType);
        } else if (scanMode == 28) {
            params.put("orderId", orderId);
            getPresenter().storeProduct(params, scanMode);
        } else if (scanMode == 29) {
            params.put("expressNumber", orderId);
            // When an order found in this mode reaches handleScanBean, the rejection flow starts.
            getPresenter().scanOrdersByExpress(params, orderId, scanMode, orderType);
        } else if (scanMode == 31) {
            params.put("productId", orderId);
            getPresenter().scanProduct(params);
        }

    }

    //关联标签（绑定货架）
    private void submitShelfAdd(String result, int mode) {
        // The scanned value is the shelf number, so expressNo must already hold the express number
        // from the preceding step. Only modes 10 and 14 call this; the branch reads the scanMode
        // field while passing mode on, and both hold the same value. Mode 10 also sends trackType.
        Map<String, String> params = new HashMap<>();
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        params.put("expressNumber", expressNo);
        params.put("company", "");
        params.put("shelfNumber", result);
        if (scanMode == 10) {
            getPresenter().bindShelf(params, mode, trackType);
        } else if (scanMode == 14) {
            getPresenter().bindReturnShelf(params, mode);
        }
    }

    /**
     * Errors go through the base handler (its toast, or its dialog for 1089) only for mall orders
     * in modes 0, 6 and 8, and for mode 16. In every other case the message is only toasted.
     * Scanning resumes either way.
     */
    @Override
    public void onError(Throwable e, String errorMsg, int code) {
        //限制可弹窗显示信息范围
        if (orderType == 4 && (scanMode == 0 || scanMode == 6 || scanMode == 8)) {
            super.onError(e, errorMsg, code);
            showMessageAndResume("");
        } else if (scanMode == 16) {
            super.onError(e, errorMsg, code);
            showMessageAndResume("");
        } else {
            showMessageAndResume(errorMsg);
        }
    }

    /**
     * A reply counts only when it carries a task. Its id, commodity and the data's image list go
     * into a fresh scan bean for handleScanBean.
     */
    @Override
    public void showTiktokIdentOrder(TiktokScanIdentOrderBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null && bean.getData().getTask() != null) {
            TiktokTaskBean taskBean = bean.getData().getTask();
            YhbScanBean scanBean = new YhbScanBean()
                    .setTaskId(taskBean.getTaskId())
                    .setCommodityId(taskBean.getCommodityId())
                    .setCommodityName(taskBean.getCommodityName())
                    .setImages(bean.getData().getImgList());
            handleScanBean(scanBean);
        } else {
            showMessageAndResume("未找到相关订单信息");
        }
    }

    /**
     * A non-empty list is stored, and startToApp case 6 opens the waiting-to-sign screen with a
     * copy of it.
     */
    @Override
    public void showTiktokScanList(TiktokScanListBean bean) {
        hideLoading();
        if (bean.getData() != null && !bean.getData().isEmpty()) {
            tiktokTaskList = bean.getData();
            startToApp(6);
        } else {
            showMessageAndResume("找不到订单");
        }
    }

    /**
     * Success only shows a toast; scanning is not resumed here.
     */
    @Override
    public void showTemplateFetched(TemplateModel templateModel) {
        hideLoading();
        if (templateModel != null && templateModel.getData() != null) {
            ShowToast("提交成功");
        }
    }

    /**
     * A non-empty list is stored, and startToApp case 5 opens the waiting-to-sign screen with a
     * copy of it.
     */
    @Override
    public void showInKindScan(InKindScanBean bean) {
        hideLoading();
        if (bean.getData() != null && !bean.getData().isEmpty()) {
            inKindList = bean.getData();
            startToApp(5);
        } else {
            showMessageAndResume("找不到订单");
        }
    }

    /**
     * The reply's status becomes the order type. For example, status 4 routes the number to the
     * mall sign-order request in scanWaitByNumber, and 0 sends it to the add-track dialog. An
     * empty id also counts as not found.
     */
    @Override
    public void showScanTotal(YhbScanTotalOrderBean bean, String orderId) {
        hideLoading();
        if (bean.getData() == null || TextUtils.isEmpty(orderId)) {
            showMessageAndResume("找不到订单");
        } else {
            orderType = bean.getData().getStatus();
            scanWaitByNumber(orderId);
        }
    }

    /**
     * Only code 991 keeps the server message; any other code shows a generic not-found text. value
     * 10 puts the screen back into mode 11 with no express number.
     */
    @Override
    public void showYhbStatus(String message, int code, int value) {
        if (code != 991) {
            message = "没有找到相应的订单";
        }
        showMessageAndResume(message);
        if (value == 10) {
            scanMode = 11;
            expressNo = "";
        }
    }

    /**
     * A msg of exactly "ok" counts as success and closes the screen. Anything else, including a
     * null reply, opens the failure dialog, whose right button prints again with the same
     * scanBean.
     */
    @Override
    public void showPrintResult(YhbPrintResultBean bean) {
        hideLoading();
        if (bean != null && TextUtils.equals(bean.getMsg(), "ok")) {
            ShowToast("打印成功");
            finish();
        } else {
            dialogKind = 1;
            showTemplateDialog(bean == null ? "打印失败"
                    : "打印失败 编码:" + bean.getCode() + " 失败原因:" + bean.getMsg());
        }
    }

    @Override
    public void showTemplateMoved(TemplateModel templateModel) {
        hideLoading();
        ShowToast("更新成功");
        finish();
    }

    /**
     * Data that reads "0" as a string, or no data at all, counts as a failure; success shows a
     * dialog with only a confirm button.
     */
    @Override
    public void showTemplateHidden(TemplateModel templateModel) {
        hideLoading();
        //入库
        if (templateModel == null || templateModel.getData() == null ||
                TextUtils.equals(OtherUitls.getTransferStr(templateModel.getData()), "0")) {
            showMessageAndResume("入库失败,请稍后再试");
        } else {
            dialogKind = 6;
            showTemplateDialog("入库成功");
        }
    }

    /**
     * Only "1" counts as success; either way scanning resumes after the toast.
     */
    @Override
    public void showTemplateCopied(TemplateModel templateModel) {
        //发货
        if (templateModel == null || templateModel.getData() == null ||
                !TextUtils.equals(OtherUitls.getTransferStr(templateModel.getData()), "1")) {
            showMessageAndResume("发货异常，请稍后再试");
        } else {
            showMessageAndResume("发货成功");
        }
    }

    /**
     * "1" means the order is waiting for delivery: the kind 3 dialog offers delivery, which is
     * carried out only for type 2. Otherwise the kind 4 dialog just confirms.
     */
    @Override
    public void showTemplateSorted(TemplateModel templateModel) {
        //是否处于待发货状态
        if (templateModel == null || templateModel.getData() == null ||
                !TextUtils.equals(OtherUitls.getTransferStr(templateModel.getData()), "1")) {
            dialogKind = 4;
            showTemplateDialog("订单不处于待发货状态，请检查");
        } else {
            dialogKind = 3;
            showTemplateDialog("订单在待发货状态");
        }

    }

    /**
     * "1" reports an update and any other value reports not found; both close the screen, but only
     * when data is present.
     */
    @Override
    public void showTemplateImported(TemplateModel templateModel) {
        hideLoading();
        if (templateModel != null && templateModel.getData() != null) {
            if (TextUtils.equals(OtherUitls.getTransferStr(templateModel.getData()), "1")) {
                ShowToast("更新成功");
            } else {
                ShowToast("未找到相关订单信息");
            }
            finish();
        }
    }

    /**
     * Any reply shows the kind 5 dialog, whose right button has no action of its own.
     */
    @Override
    public void showTemplateCancelled(TemplateModel templateModel) {
        hideLoading();
        //修改成功
        dialogKind = 5;
        showTemplateDialog("修改成功");
    }

    /**
     * Maps the returned state: "1" is waiting for confirmation (buyer wording for type 5), "2"
     * passed and "3" failed. Other values, or no data, count as not found.
     */
    @Override
    public void showTemplateLocked(TemplateModel templateModel) {
        hideLoading();
        //鉴别结果
        if (templateModel != null && templateModel.getData() != null) {
            String templeate = OtherUitls.getTransferStr(templateModel.getData());

            if (TextUtils.equals(templeate, "1")) {
                //待用户确认中
                showMessageAndResume(orderType == 5 ? "待买家确认中，请稍后再查" : "待用户确认中，请稍后再查");
            } else if (TextUtils.equals(templeate, "2")) {
                //鉴别通过
                showMessageAndResume("鉴别通过，请做发货处理");
            } else if (TextUtils.equals(templeate, "3")) {
                //鉴别不通过
                showMessageAndResume("鉴别不通过，请做退货处理");
            } else {
                showMessageAndResume("未找到相关订单");
            }
        } else {
            showMessageAndResume("未找到相关订单");
        }
    }

    /**
     * Sends the tip event before checking the reply; only data with testing items goes on to the
     * template screen.
     */
    @Override
    public void showExpirTemDetail(YhbExpirTemDetailBean bean, String barcode) {
        hideLoading();
        EventUtils.sendEvent("action_event_yhb_expir_tem_tip",
                EventStatus.succeed, "请扫描商品条形码(已查看)");
        if (bean != null && bean.getData() != null && bean.getData().getTestingItems() != null) {
            handleExpirTemBean(bean.getData(), barcode);
        } else {
            showMessageAndResume("暂未收录该产品，请继续鉴别");
        }
    }

    //处理跳转实验板块数据
    private void handleExpirTemBean(YhbExpirTemSubmitAndAddBean bean, String barcode) {
        // The condition amounts to type 11, type 2, or a non-null template. Type 2 or 11 with no
        // template gets an empty one holding just the barcode. Type 1 with no template instead
        // sends the "no template" event and closes.
        if (orderType == 11 || orderType == 2 || (orderType != 11 && bean != null)) {
            if (bean == null) {
                expirTemSubmitBean = new YhbExpirTemSubmitAndAddBean();
            } else {
                expirTemSubmitBean = bean;
            }
            expirTemSubmitBean.setBarcodeId(barcode);
            startToApp(10);
        } else {
            EventUtils.sendEvent("action_event_yhb_expir_tem_tip",
                    EventStatus.succeed, "暂无实验模板,无需要添加实验数据");
            finish();
        }
    }

    /**
     * Reply "2" switches to mode 25 and "1" to mode 19, then handleScanResult runs again on the
     * same barcode. Prefix parsing and the new mode's request happen as if the code had just been
     * scanned.
     */
    @Override
    public void showTemplateNamed(TemplateModel templateModel, String barcode) {
        hideLoading();
        if (templateModel != null && templateModel.getData() != null) {
            String templeate = OtherUitls.getTransferStr(templateModel.getData());
            if (TextUtils.equals(templeate, "2")) {
                scanMode = 25;
                handleScanResult(barcode);
            } else if (TextUtils.equals(templeate, "1")) {
                scanMode = 19;
                handleScanResult(barcode);
            } else {
                showMessageAndResume("未找到相关订单信息");
            }
        } else {
            showMessageAndResume("未找到相关订单信息");
        }
    }

    /**
     * Stores the number, and the list as JSON, for the declaration screen (case 15); expressNo is
     * set even when nothing was found.
     */
    @Override
    public void showRecoveryAllByName(RecoveryAllBean bean, String params) {
        hideLoading();
        expressNo = params;
        if (bean != null && bean.getData() != null && !bean.getData().isEmpty()) {
            recoveryListJson = GsonUtils.toJson(bean.getData());
            startToApp(15);
        } else {
            showMessageAndResume("未找到相关订单信息");
        }
    }

    /**
     * Found orders go to the selection screen (case 13). In mode 23 an empty reply opens the claim
     * screen for the number instead of a message.
     */
    @Override
    public void showRecoveryAllRefresh(RecoveryAllBean bean, String params) {
        hideLoading();
        expressNo = params;
        if (bean != null && bean.getData() != null && !bean.getData().isEmpty()) {
            recoveryListJson = GsonUtils.toJson(bean.getData());
            startToApp(13);
        } else {
            if (scanMode == 23) {
                startToApp(14);
            } else {
                showMessageAndResume("未找到相关订单信息");
            }
        }
    }

    /**
     * The three list, all and order callbacks share handleShandOrders, which uses only the first
     * item.
     */
    @Override
    public void showShandIdentList(ShandIdentOrdersAllBean bean) {
        handleShandOrders(bean);
    }

    @Override
    public void showShandIdentAll(ShandIdentOrdersAllBean bean) {
        handleShandOrders(bean);
    }

    @Override
    public void showShandIdentOrders(ShandIdentOrdersAllBean bean) {
        handleShandOrders(bean);
    }

    /**
     * A non-empty list is stored as JSON, and case 11 opens the waiting-to-sign screen with it and
     * expressNo.
     */
    @Override
    public void showShandSignOrders(ShandSignOrdersAllBean bean) {
        hideLoading();
        if (bean.getData() != null && !bean.getData().isEmpty()) {
            signOrdersJson = GsonUtils.toJson(bean.getData());
            startToApp(11);
        } else {
            showMessageAndResume("找不到订单");
        }
    }

    /**
     * The three mall callbacks share handleShopMailOrders, which uses only the first item.
     */
    @Override
    public void showShopMailIdentPack(ShopMailIdentOrPackOrdersAllBean bean) {
        handleShopMailOrders(bean);
    }

    @Override
    public void showShopMailIdentAll(ShopMailIdentOrPackOrdersAllBean bean) {
        handleShopMailOrders(bean);
    }

    @Override
    public void showShopMailPackOrders(ShopMailIdentOrPackOrdersAllBean bean) {
        handleShopMailOrders(bean);
    }

    /**
     * A non-empty list is stored as JSON for case 7, which passes it on with expressNo.
     */
    @Override
    public void showShopMailSignOrders(ShopMailSignOrdersAllBean bean) {
        hideLoading();
        if (bean.getData() != null && !bean.getData().isEmpty()) {
            signOrdersJson = GsonUtils.toJson(bean.getData());
            startToApp(7);
        } else {
            showMessageAndResume("找不到订单");
        }
    }

    /**
     * Works like showShopMailSignOrders, but opens the self-sign screen (case 9).
     */
    @Override
    public void showShopMailSignList(ShopMailSignOrdersAllBean bean) {
        hideLoading();
        if (bean.getData() != null && !bean.getData().isEmpty()) {
            signOrdersJson = GsonUtils.toJson(bean.getData());
            startToApp(9);
        } else {
            showMessageAndResume("找不到订单");
        }
    }

    /**
     * This callback and the next three all pass the order on to handleScanBean. Only
     * showScanOrderDetail words the failure differently, in mode 1.
     */
    @Override
    public void showScanOrder(YhbScanOrderBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null) {
            handleScanBean(bean.getData());
        } else {
            showMessageAndResume("未找到相关订单信息");
        }
    }

    @Override
    public void showScanOrderDetail(YhbScanOrderBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null) {
            handleScanBean(bean.getData());
        } else {
            showMessageAndResume(scanMode == 1 ? "该订单待买家确认中,请勿进行下步操作"
                    : "未找到相关订单信息");
        }
    }

    @Override
    public void showScanOrderCount(YhbScanOrderBean bean, int code) {
        hideLoading();
        if (bean != null && bean.getData() != null) {
            handleScanBean(bean.getData());
        } else {
            showMessageAndResume("未找到相关订单信息");
        }
    }

    @Override
    public void showScanOrderAgain(YhbScanOrderBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null) {
            handleScanBean(bean.getData());
        } else {
            showMessageAndResume("未找到相关订单信息");
        }
    }

    /**
     * Orders matching a phone tail or number go to the selection dialog; showScanPhoneCheck
     * differs only in its not-found text.
     */
    @Override
    public void showScanPhoneNumber(YhbScanPhoneAndNumberBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null && !bean.getData().isEmpty()) {
            showSelectOrderDialog(bean.getData());
        } else {
            showMessageAndResume("未找到相关订单信息");
        }
    }

    @Override
    public void showScanPhoneCheck(YhbScanPhoneAndNumberBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null && !bean.getData().isEmpty()) {
            showSelectOrderDialog(bean.getData());
        } else {
            showMessageAndResume("未找到相关订单信息，请将快递单号截图反馈客服");
        }
    }

    /**
     * A non-empty list opens the selection dialog, where the chosen order goes to handleScanBean.
     */
    @Override
    public void showYhbScanList(List<YhbScanBean> list, int code) {
        hideLoading();
        if (list != null && !list.isEmpty()) {
            showSelectOrderDialog(list);
        } else {
            showMessageAndResume("未找到相关订单信息");
        }

    }

    /**
     * The launch data replaces extraValue as JSON before case 16 reads it.
     */
    @Override
    public void showLaunchIdentify(LaunchIdentifyBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null) {
            extraValue = GsonUtils.toJson(bean.getData());
            startToApp(16);
        } else {
            showMessageAndResume("未找到相关产品信息");
        }
    }

    /**
     * Built once; its selection callback hands the chosen order to handleScanBean. Each show hides
     * the manual input button and pauses scanning. Closing resumes scanning and shows the button
     * again for modes that offer manual entry.
     */
    private void showSelectOrderDialog(List<YhbScanBean> beanList) {
        if (selectOrderDialog == null) {
            selectOrderDialog = new YhbSelectOrderDialog(this);
            selectOrderDialog.setOnTemClickIpm(new YhbSelectOrderDialog.OnTemClickIpm() {
                @Override
                public void onClick(YhbScanBean yhbScanBean) {
                    handleScanBean(yhbScanBean);
                }
            });
            selectOrderDialog.getDialog().setOnDismissListener(dialog -> {
                showMessageAndResume("");
                if (scanMode == 11 || scanMode == 12 || scanMode == 19 || scanMode == 21 || scanMode == 22
                        || scanMode == 23 || scanMode == 25 || scanMode == 27 || scanMode == 29) {
                    inputButton.setVisibility(View.VISIBLE);
                }
            });
        }
        selectOrderDialog.showDialog(beanList, orderType, scanMode);
        inputButton.setVisibility(View.INVISIBLE);
        pauseScan();
    }


    /**
     * Modes 0 and 11 check the user's yhbType string: without "1" only signed orders pass, and
     * without "2" signed and uploaded orders are refused. For example, yhbType "1" with a signed,
     * uploaded order gives the no-permission message. Other modes: 1 checks whether a return is
     * allowed, 5 opens the shelf screen, 12 prints, 6 and 8 return an id, and 29 starts a
     * rejection.
     */
    private void handleScanBean(YhbScanBean bean) {
        this.scanBean = bean;
        if (scanMode == 0 || scanMode == 11) {
            UserBean userBean = NetApplication.getInstance().getUserBean();
            if (userBean.getYhbType() == null || userBean.getYhbType().isEmpty()) {
                showMessageAndResume("数据异常,请联系开发人员");
                return;
            }
            if (!userBean.getYhbType().contains("1") && !bean.isSign()) {
                showMessageAndResume("没有收货权限");
                return;
            }
            if (!userBean.getYhbType().contains("2") &&
                    bean.isSign() && bean.isUploaded()) {
                showMessageAndResume("没有鉴别权限");
                return;
            }
            startTargetActivity();
        } else if (scanMode == 1) {
            // Status "5" blocks any mode 1 step. For type 2, statuses 104 to 106 are also blocked
            // when allowReturn is "0". Otherwise the info dialog shows the order.
            if (TextUtils.equals(bean.getStatus(), "5")) {
                showMessageAndResume("该订单待买家确认中,请勿进行下步操作");
            } else if (orderType == 2 && TextUtils.equals(bean.getAllowReturn(), "0") && (
                    TextUtils.equals(bean.getStatus(), "104") ||
                            TextUtils.equals(bean.getStatus(), "105") || TextUtils.equals(bean.getStatus(), "106"))
            ) {
                showMessageAndResume("该订单待买家确认中,请勿进行下步操作");
            } else {
                showScanOrderInfoDialog(bean);
            }
        } else if (scanMode == 5) {
            startToApp(3);
        } else if (scanMode == 12) {
            printScanAction();
        } else if (scanMode == 6 || scanMode == 8) {
            // Only packing a type 1 order returns the material order id; every other case returns
            // the discern order id.
            if (orderType == 1 && scanMode == 8) {
                finishWithResult(bean.getMaterialOrderId());
            } else if (orderType == 4) {
                finishWithResult(bean.getDiscernOrderId());
            } else {
                finishWithResult(bean.getDiscernOrderId());
            }
        } else if (scanMode == 29) {
            // The identification dialog in mode 20 picks the rejection type, then the reason
            // dialog collects the text for rejectWithRemark.
            identDialogMode = 20;
            pendingScanValue = bean.getDiscernOrderId();
            showSelectIdentDialog();
        }

    }

    /**
     * Mode 0 always opens the identification screen. In mode 11 an unsigned order opens case 0 and
     * a signed, not yet uploaded one opens case 1; a signed and uploaded order opens nothing.
     */
    private void startTargetActivity() {
        if (scanBean == null) {
            return;
        }
        if (scanMode == 0) {
            startToApp(2);
        } else if (!scanBean.isSign()) {
            //未收货
            startToApp(0);
        } else if (scanBean.isSign() && !scanBean.isUploaded()) {
            //已收货未提交鉴别
            startToApp(1);
        }

    }

    /**
     * Both the right button and dismissal resume scanning; the dialog only shows the order.
     */
    public void showScanOrderInfoDialog(YhbScanBean bean) {
        if (scanOrderInfoDialog == null) {
            scanOrderInfoDialog = new YhbScanOrderInfoDialog(this);
            scanOrderInfoDialog.setOnTemClickIpm(new YhbScanOrderInfoDialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {
                    showMessageAndResume("");
                }
            });
            scanOrderInfoDialog.getDialog().setOnDismissListener(dialog -> {
                showMessageAndResume("");
            });
        }
        scanOrderInfoDialog.showDialog(bean, orderType);
        pauseScan();
    }

    /**
     * Mode 30 needs at least one template and uses the first. Other modes append an empty entry to
     * the returned list and let the user choose, keeping the barcode in pendingCode. No list, or
     * any exception, falls back to handleExpirTemBean with no template.
     */
    @Override
    public void showExpirTemAll(YhbExpirTemAllBean bean, String barcode) {
        hideLoading();
        if (scanMode == 30 && (bean == null || bean.getData() == null ||
                bean.getData().isEmpty())) {
            showMessageAndResume("请添加实验模板");
            return;
        }
        try {
            if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
                handleExpirTemBean(null, barcode);
                return;
            }
            if (scanMode == 30) {
                List<YhbExpirTemSubmitAndAddBean> list = bean.getData();
                handleExpirTemBean(list.get(0), barcode);
            } else {
                //下拉选择，末尾追加一个空项
                pendingCode = barcode;
                List<YhbExpirTemSubmitAndAddBean> list = bean.getData();
                list.add(new YhbExpirTemSubmitAndAddBean());
                showExpirBNumberDialog(list);
            }
        } catch (Exception e) {
            handleExpirTemBean(null, barcode);
        }

    }

    /**
     * Choosing an item sends it with pendingCode, which holds the barcode from the most recent
     * showExpirTemAll.
     */
    private void showExpirBNumberDialog(List<YhbExpirTemSubmitAndAddBean> list) {
        if (expirBNumberDialog == null) {
            expirBNumberDialog = new YhbExpirBNumberDialog(this);
            expirBNumberDialog.setOnTemClickIpm(item -> handleExpirTemBean(item, pendingCode));
            expirBNumberDialog.getDialog()
                    .setOnDismissListener(dialog -> showMessageAndResume(""));
        }
        expirBNumberDialog.showDialog(list);
        pauseScan();
    }

    /**
     * The choice's value is parsed as the track type. Value 4 sends a "no matching order" feedback
     * message and stops; any other value opens the shelf screen (case 4) with the express number.
     * trackType is later sent by submitShelfAdd in mode 10.
     */
    private void showAddTrackDialog(String orderId) {
        pendingTrackNo = orderId;
        if (addTrackDialog == null) {
            addTrackDialog = new YhbAddTrackDialog(this);
            addTrackDialog.setOnTemClickIpm((position, bean) -> {
                expressNo = pendingTrackNo;
                trackType = Integer.parseInt(bean.getValue());
                if (trackType == 4) {
                    //记录反馈
                    sendSignFeedback("签收反馈\n物流订单号："
                            + expressNo + "\n反馈类型：找不到相应订单\n");
                    return;
                }
                startToApp(4);
            });
            addTrackDialog.getDialog()
                    .setOnDismissListener(dialog -> showMessageAndResume(""));
        }
        addTrackDialog.showDialog(0, orderId);
        pauseScan();
    }

    /**
     * Confirming sends pendingScanValue as the order id, pendingCode as the rejection type and the
     * typed text as the remark.
     */
    private void showReasonDialog(int type) {
        if (reasonInputDialog == null) {
            reasonInputDialog = new ReasonInputDialog(this);
            reasonInputDialog.setOnTemClickIpm(new ReasonInputDialog.OnTemClickIpm() {
                @Override
                public void onRightClick(String value) {
                    rejectWithRemark(pendingScanValue, pendingCode, value);
                }
            });
            reasonInputDialog.getDialog()
                    .setOnDismissListener(dialog -> showMessageAndResume(""));
        }
        reasonInputDialog.showDialog(type);
        pauseScan();
    }

    /**
     * The mode is read when the dialog is shown, and the callback's type tells which flow is
     * running. Types 7 and 11 set orderType from the chosen value and search with
     * pendingScanValue; type 20 stores the value as the rejection type and asks for a reason. Any
     * exception in the callback, such as a value that fails to parse, is ignored and nothing is
     * sent.
     */
    private void showSelectIdentDialog() {
        if (selectIdentDialog == null) {
            selectIdentDialog = new YhbSelectIdentDialog(this);
            selectIdentDialog.setOnTemClickIpm((type, bean) -> {
                try {
                    if (type == 7) {
                        orderType = Integer.parseInt(bean.getValue());
                        scanWaitByNumber(pendingScanValue);
                    } else if (type == 11) {
                        orderType = Integer.parseInt(bean.getValue());
                        scanMaterialByNumber(pendingScanValue);
                    } else if (type == 20) {
                        //驳回
                        pendingCode = bean.getValue();
                        showReasonDialog(1);
                    }
                } catch (Exception e) {

                }
            });
            selectIdentDialog.getDialog()
                    .setOnDismissListener(dialog -> showMessageAndResume(""));
        }
        selectIdentDialog.showDialog(identDialogMode);
        pauseScan();
    }


    /**
     * dialogKind must be set first: it picks the text, buttons and style, and later what the right
     * button does. Kinds 0 and 1 print, 2 opens the claim screen, and 3 delivers type 2 orders;
     * kinds 4 to 6 only confirm. The left button has no action.
     */
    private void showTemplateDialog(String tips) {
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    if (dialogKind == 0 || dialogKind == 1) {
                        printScanAction();
                    } else if (dialogKind == 2) {
                        startToApp(14);
                    } else if (dialogKind == 3) {
                        if (orderType == 2) {
                            showDeliverPrintDialog();
                        } else {
                            showMessageAndResume("暂时只支持验货宝发货");
                        }
                    }
                }
            });
            templateDialog.getDialog().setOnDismissListener(dialog -> showMessageAndResume(""));
        }
        if (dialogKind == 0) {
            //打印
            dialogConfig.setContent(tips);
            dialogConfig.setLeftText("取消");
            dialogConfig.setRightText("打印");
            dialogConfig.setStyle(3);
        } else if (dialogKind == 1) {
            //打印失败
            dialogConfig.setContent(tips);
            dialogConfig.setLeftText("");
            dialogConfig.setRightText("重新打印");
            dialogConfig.setStyle(5);
        } else if (dialogKind == 2) {
            dialogConfig.setContent(tips);
            dialogConfig.setLeftText("稍后再说");
            dialogConfig.setRightText("创建订单");
            dialogConfig.setStyle(3);
        } else if (dialogKind == 3) {
            //查询是否可发货
            dialogConfig.setContent(tips);
            dialogConfig.setLeftText("取消");
            dialogConfig.setRightText("去发货");
            dialogConfig.setStyle(3);
        } else if (dialogKind == 4) {
            dialogConfig.setContent(tips);
            dialogConfig.setLeftText("");
            dialogConfig.setRightText("确认");
            dialogConfig.setStyle(5);
        } else if (dialogKind == 5) {
            dialogConfig.setContent(tips);
            dialogConfig.setLeftText("");
            dialogConfig.setRightText("确认");
            dialogConfig.setStyle(5);
        } else if (dialogKind == 6) {
            dialogConfig.setContent(tips);
            dialogConfig.setLeftText("");
            dialogConfig.setRightText("确认");
            dialogConfig.setStyle(5);
        }
        templateDialog.showDialog(dialogConfig);
        pauseScan();
    }

    /**
     * Passes orderType and the orderId kept from the mode 24 scan; the chosen express type goes to
     * deliverByExpressType, and any exception there is ignored.
     */
    private void showDeliverPrintDialog() {
        if (deliverPrintDialog == null) {
            deliverPrintDialog = new YhbDeliverYunPrintDialog(this);
            deliverPrintDialog.setOnTemClickIpm(new YhbDeliverYunPrintDialog.OnTemClickIpm() {
                @Override
                public void onClick(YhbSelectIdentBean value) {
                    try {
                        deliverByExpressType(value.getValue());
                    } catch (Exception e) {

                    }
                }
            });
            deliverPrintDialog.getDialog().setOnDismissListener(dialog -> showMessageAndResume(""));
        }
        deliverPrintDialog.showDialog(orderType, orderId);
        pauseScan();
    }

    /**
     * Setting inputSource to 0 before handling is what lets four typed characters count as a phone
     * tail in modes 11 and 12.
     */
    private void showInputOrderDialog() {
        if (inputOrderDialog == null) {
            inputOrderDialog = new YhbInputOrderDialog(this);
            inputOrderDialog.setOnTemClickIpm(new YhbInputOrderDialog.OnTemClickIpm() {
                @Override
                public void onRightClick(String value) {
                    inputSource = 0;
                    handleScanResult(value);
                }
            });
            inputOrderDialog.getDialog().setOnDismissListener(dialog -> {
                showMessageAndResume("");
            });
        }

        inputOrderDialog.showDialog(scanMode);
        pauseScan();
    }

    private void printScanAction() {
        // Also called by the print-failure dialog's reprint button, with the same scanBean and
        // current order type.
        getPresenter().printOrder(scanBean, orderType);
    }

    /**
     * Chooses the sign-order request by orderType. Type 0 means nothing matched: a four-character
     * value only shows a toast, and anything else opens the add-track dialog. For types 1, 2, 4
     * and 5, a typed four-character value is sent as a phone tail (phone or sellerPhone, by type),
     * and anything else as an express number; type 3 always uses the express number. For example,
     * typed "5678" with type 2 calls getYhbOrdersByPhone.
     */
    private void scanWaitByNumber(String params) {
        if (orderType == 0) {
            if (params.length() == 4) {
                ShowToast("找不到订单");
            } else {
                showAddTrackDialog(params);
            }
        } else if (orderType == 1) {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("userId", NetApplication.getInstance().getUserBean().getUserId());
            if (inputSource == 0 && !TextUtils.isEmpty(params) && params.length() == 4) {
                paramsMap.put("phone", params);
            } else {
                paramsMap.put("expressNumber", params);
            }
            getPresenter().getMaterialSignOrders(paramsMap, scanMode, orderType);
        } else if (orderType == 2) {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("userId", NetApplication.getInstance().getUserBean().getUserId());
            if (inputSource == 0 && !TextUtils.isEmpty(params) && params.length() == 4) {
                paramsMap.put("sellerPhone", params);
                getPresenter().getYhbOrdersByPhone(paramsMap, scanMode, orderType);
            } else {
                paramsMap.put("expressNumber", params);
                getPresenter().scanOrdersByExpress(paramsMap, params, scanMode, orderType);
            }
        } else if (orderType == 3) {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("userId", NetApplication.getInstance().getUserBean().getUserId());
            paramsMap.put("expressNumber", params);
            getPresenter().getTiktokSignOrders(paramsMap, scanMode, orderType);
        } else if (orderType == 4) {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("userId", NetApplication.getInstance().getUserBean().getUserId());
            if (inputSource == 0 && !TextUtils.isEmpty(params) && params.length() == 4) {
                paramsMap.put("phone", params);
            } else {
                // expressNo is kept only for express numbers, so the next screen gets it; a phone
                // search leaves it unchanged.
                expressNo = params;
                paramsMap.put("expressNumber", params);
            }
            getPresenter().getShopMailSignOrders(paramsMap, scanMode, orderType);
        } else if (orderType == 5) {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("userId", NetApplication.getInstance().getUserBean().getUserId());
            if (inputSource == 0 && !TextUtils.isEmpty(params) && params.length() == 4) {
                paramsMap.put("sellerPhone", params);
            } else {
                expressNo = params;
                paramsMap.put("expressNumber", params);
            }
            getPresenter().getShandSignOrders(paramsMap, scanMode, orderType);
        }
    }

    /**
     * Reprint lookup with the same phone-or-express rule as scanWaitByNumber, but with no type 0
     * case; only type 5 also stores the number in expressNo.
     */
    private void scanMaterialByNumber(String params) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        if (orderType == 1) {
            if (inputSource == 0 && !TextUtils.isEmpty(params) && params.length() == 4) {
                paramsMap.put("phone", params);
            } else {
                paramsMap.put("expressNumber", params);
            }
            getPresenter().getMaterialOrders(paramsMap, scanMode, orderType);
        } else if (orderType == 2) {
            if (inputSource == 0 && !TextUtils.isEmpty(params) && params.length() == 4) {
                paramsMap.put("sellerPhone", params);
            } else {
                paramsMap.put("expressNumber", params);
            }
            getPresenter().getYhbOrders(paramsMap, scanMode, orderType);
        } else if (orderType == 3) {
            paramsMap.put("expressNumber", params);
            getPresenter().getTiktokOrders(paramsMap, scanMode, orderType);
        } else if (orderType == 4) {
            if (inputSource == 0 && !TextUtils.isEmpty(params) && params.length() == 4) {
                paramsMap.put("phone", params);
            } else {
                paramsMap.put("expressNumber", params);
            }
            getPresenter().getShopMailOrders(paramsMap, scanMode, orderType);
        } else if (orderType == 5) {
            //手机号后四位与单号
            if (inputSource == 0 && !TextUtils.isEmpty(params) && params.length() == 4) {
                paramsMap.put("sellerPhone", params);
            } else {
                expressNo = params;
                paramsMap.put("expressNumber", params);
            }
            getPresenter().getShandOrders(paramsMap, scanMode, orderType);
        }
    }

    //签收反馈发送到钉钉机器人
    private void sendSignFeedback(String result) {
        // Posts the text as a robot message to one of two webhooks, chosen by the debug flag.
        String webhook;
        if (NetApiConstants.getDebug()) {
            webhook = "https://oapi.dingtalk.com/robot/send?access_token=YOUR_DEBUG_ACCESS_TOKEN";
        } else {
            webhook = "https://oapi.dingtalk.com/robot/send?access_token=YOUR_RELEASE_ACCESS_TOKEN";
        }
        getPresenter().sendRobotMessage(webhook, new ShopMailRobotSignBean(new ShopMailRobotSignBean.DataBean(result)));
    }

    private void loadSpecialSellerOrders() {
        // Self-run orders are always requested as type 4, without changing the orderType field.
        Map<String, String> params = new HashMap<>();
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        getPresenter().getSelfSignOrders(params, scanMode, 4);
    }


    private void rejectWithRemark(String orderNo, String remark, String reason) {
        // The second argument goes out as "type" and the third as "remark"; showReasonDialog
        // passes the rejection type and the typed reason in that order.
        Map<String, String> params = new HashMap<>();
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        params.put("discernOrderId", orderNo);
        params.put("type", remark);
        params.put("remark", reason);
        getPresenter().rejectOrder(params, scanMode);
    }

    /**
     * Creates the scanner view and starts the line animation; pauseScan and showMessageAndResume
     * rely on both existing.
     */
    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        initScanView(savedInstanceState);
        startScanLineAnimation();
    }

    /**
     * The base call runs first, then the enter flag lets only the first call act, so two quick
     * callbacks cannot open two screens. Most cases finish this screen; case 4 leaves it open.
     * Several cases read fields filled just before: 0 to 2 read scanBean, 5 reads inKindList and
     * 10 reads expirTemSubmitBean.
     */
    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        switch (type) {
            case 0:
                YhbWebActivity.launch(this, 1, scanBean, orderType);
                finish();
                break;
            case 1:
                YhbSign1Activity.start(this, scanBean.getDiscernOrderId(),
                        orderType, null);
                finish();
                break;
            case 2:
                YhbIdenActivity1.startActivity(this, GsonUtils.toJson(scanBean), orderType);
                finish();
                break;
            case 3:
                // Types 1, 3, 4 and 5 are opened by the express number from a mode 5 scan; type 2
                // is opened by the discern id of the fetched order.
                if (orderType == 1 || orderType == 3 || orderType == 4 || orderType == 5) {
                    YhbShelvesActivity.launch(this, expressNo, 0, orderType);
                } else {
                    YhbShelvesActivity.launch(this, scanBean.getDiscernOrderId(), 0, orderType);
                }
                finish();
                break;
            case 4:
                YhbShelvesActivity.launch(this, expressNo, 1, orderType);
                break;
            case 5:
                MaterialWaitSignActivity.launch(this,
                        new ArrayList<>(inKindList), orderType);
                finish();
                break;
            case 6:
                TiktokSignWaitActivity.launch(this, new ArrayList<>(tiktokTaskList));
                finish();
                break;
            case 7:
                ShopMailSignWaitActivity.start(this, signOrdersJson, expressNo);
                finish();
                break;
            case 8:
                ShopMailSkillWaitActivity.start(this);
                finish();
                break;
            case 9:
                ShopMailSelfSignWaitActivity.launch(this, signOrdersJson, expressNo);
                finish();
                break;
            case 10:
                // The last flag is false only in mode 30.
                YhbExpirTemActivity.start(this, GsonUtils.toJson(expirTemSubmitBean),
                        orderType, scanMode != 30);
                finish();
                break;
            case 11:
                ShandSignWaitActivity.launch(this, signOrdersJson, expressNo);
                finish();
                break;
            case 12:
                ShandSignRepairActivity.launch(this);
                finish();
                break;
            case 13:
                // Passes 0 for mode 19 and 1 for the other recovery modes.
                RecoverySelectOrderActivity.start(this, recoveryListJson,
                        scanMode == 19 ? 0 : 1);
                finish();
                break;
            case 14:
                RecoveryClaimOrderActivity1.start(this, expressNo);
                finish();
                break;
            case 15:
                DeclarationSelectOrderActivity.start(this, recoveryListJson);
                finish();
                break;
            case 16:
                IdentTemplatePicLaunchActivity.start(this, extraValue);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Any storage permission among those granted opens the gallery picker; onActivityResult then
     * handles the picked image under request code 260.
     */
    @Override
    public void hasPermission(int requestCode, List<String> permissions, boolean isAll) {
        super.hasPermission(requestCode, permissions, isAll);
        if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            systemHelper.toSelectImage(this);
        }
    }

    //从相册选择图片返回
    private void handlePhotoResult(Intent data) {
        // Turns the picked image's URI into a file path through the DATA column, decodes it as a
        // bitmap and runs the scan kit in photo mode. A readable first result takes the same
        // handleHmsScan path as a camera read. Any missing step (URI, cursor, row, column or
        // bitmap) returns silently, and the cursor is closed once it was opened.
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri,
                filePathColumn, null, null, null);
        if (cursor == null) {
            return;
        }
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        if (!cursor.moveToFirst() || columnIndex < 0) {
            cursor.close();
            return;
        }
        String imgPath = cursor.getString(columnIndex);
        cursor.close();

        Bitmap decodedBitmap = BitmapFactory.decodeFile(imgPath);
        if (decodedBitmap == null) {
            return;
        }

        HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this,
                decodedBitmap, new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());

        if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
            handleHmsScan(hmsScans[0]);
        } else {
            ShowToast("对不起，无法打开扫出的内容");
        }

    }

    private void deliverByExpressType(String expressType) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        params.put("orderId", orderId);
        // Maps type 2 to "1", type 4 to "2" and anything else to "3"; for example, type 1 is sent
        // as "3".
        params.put("orderType", orderType == 2 ? "1" : (orderType == 4 ? "2" : "3"));
        params.put("expressType", expressType);
        getPresenter().deliverOrder(params, orderType);
    }

    /**
     * Code 260 carries the gallery pick. Code 281 moves mode 11 to shelf binding (10) and mode 13
     * to return-shelf binding (14) and changes the hint. It then recomputes the input button,
     * which both new modes hide.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 260 && resultCode == RESULT_OK) {
            if (data != null) {
                handlePhotoResult(data);
            }
        } else if (requestCode == 281 && resultCode == RESULT_OK) {
            if (scanMode == 11) {
                scanMode = 10;
                hintText.setText("请扫描录入疑难件存放货架");
            } else if (scanMode == 13) {
                showMessageAndResume("");
                scanMode = 14;
                hintText.setText("请扫描录入退回货品存放货架");
            }
            inputButton.setVisibility(scanMode == 11 || scanMode == 12 || scanMode == 19 || scanMode == 21
                    || scanMode == 22 || scanMode == 23 || scanMode == 25 || scanMode == 27
                    || scanMode == 29 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * This and the following lifecycle callbacks forward to the scanner view; the line animation
     * starts on resume and is cancelled on pause and destroy.
     */
    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (scanAnimator != null) {
            scanAnimator.start();
        }
        remoteView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
        remoteView.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }

        remoteView.onDestroy();
    }

}
