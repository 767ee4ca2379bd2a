/*
 * Runs a live barcode scanner limited to a centred box, or decodes an image picked from the
 * gallery, and routes each decoded value by the "type" extra. With type 0 the raw value goes back
 * to the caller as an activity result. With type 1 or 2, two-dimensional codes are searched for an
 * orderId, linear codes are looked up as commodity codes, and the presenter callbacks
 * (showOrderByCode, showScanGoodM, showScanGood, showFilterResult) either open a follow-up screen
 * through startToApp or show a toast and resume scanning. The scanner and the scan-line animation
 * are always paused together on a result and restarted together two seconds after a resume
 * request. Lifecycle callbacks are forwarded to the RemoteView that onAfterContentView creates.
 */
package com.tortedor.app.mvp.activity.mail;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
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

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.pic.BigDiagramActivity;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.mail.ScanGoodBean;
import com.tortedor.sgcore.model.bean.mail.ScanGoodMBean;
import com.tortedor.sgcore.model.bean.mail.ScanOrderByCodeBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;
import com.tortedor.wjcommon.widget.helper.SystemHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @descripe 华为扫码
 */
public class ScanActivity2 extends BaseMailActivity {

    private EaseTitleBar titleBar;

    private FrameLayout scanContainer;

    private ImageView imageView;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_scan_main2;
    }

    /**
     * Camera scanner view built in init; listeners and lifecycle forwards use it without a null
     * check, so it must exist before any of them run.
     */
    private RemoteView remoteView;
    /**
     * Started animator for the scan line; it is cancelled with every pause of the scanner and
     * restarted in resumeScanWithToast and onResume.
     */
    private ViewAnimator scanLineViewAnimator;
    private TempleateDialog mTemplateDialog;
    //扫码穿过来的数据
    private int type;
    //弹窗类型
    private int dialogMode;
    //确认需要去app的数据
    private String textUrl;
    /**
     * Payload for the next screen: the raw data string from showScanGood, or JSON built from mList
     * inside startToApp.
     */
    private String extraData;
    /**
     * Last id sent to the presenter. showOrderByCode reads it back for the follow-up goods query
     * or the report URL, so it must still hold the scanned id when that reply arrives.
     */
    private String orderId;
    /**
     * One config object reused for every dialog; its text is overwritten only when dialogMode is
     * 0.
     */
    private DialogConfig dialogData = new DialogConfig();

    private SystemHelper mSystemHelper;

    /**
     * Goods returned for an order; startToApp types 0 and 1 read it, so it must be set before
     * either is called.
     */
    private List<ScanGoodMBean.DataBean> mList;

    /**
     * The result callback ignores a null, empty or blank decode without pausing, so the camera
     * keeps scanning until a usable value arrives.
     */
    private void initListener() {
        titleBar.setLeftLayoutClickListener(v -> finish());
        remoteView.setOnLightVisibleCallback(visible -> {
        });
        remoteView.setOnResultCallback(result -> {
            if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                handleScanResult(result[0]);
            }
        });
    }


    /**
     * Example: density 2.75 gives (int)(660) / 2 = 330 px, so on a 1080 x 2340 screen the box
     * spans x 210 to 870 and y 840 to 1500; the cast happens before halving.
     */
    private void init(Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // set scanning area: a 240dp box in the center of the screen
        int halfBox = (int) (density * 240) / 2;
        Rect rect = new Rect();
        rect.left = width / 2 - halfBox;
        rect.right = width / 2 + halfBox;
        rect.top = height / 2 - halfBox;
        rect.bottom = height / 2 + halfBox;

        // Initialize the RemoteView instance and set the callback for the scanning result.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();
        // Passes the saved state into the view's own lifecycle before it is attached, so the later
        // onStart and onResume forwards act on a created view.
        remoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scanContainer.addView(remoteView, params);

    }

    /**
     * 根据订单扫码查数据
     */
    private void queryGoodsByOrderId(String string) {
        this.orderId = string;
        Map<String, Object> params = new HashMap<>();
        params.put("commodityOrderId", string);
        getPresenter().queryCommodityOrder(params);
    }

    /**
     * 根据订单查询订单信息
     */
    private void queryOrderDetailById(String string) {
        this.orderId = string;
        Map<String, Object> params = new HashMap<>();
        params.put("commodityOrderId", string);
        getPresenter().queryOrderByQrCode(params);
    }

    /**
     * 根据商品编码获取商品信息
     */
    private void queryGoodsByCode(String string) {
        // orderId now holds a commodity code rather than an order id, and later screens receive it
        // under that name.
        this.orderId = string;
        Map<String, Object> params = new HashMap<>();
        params.put("commodityCode", string);
        getPresenter().querySingleIdByCode(params);
    }

    /**
     * 相册获取的二维码
     *
     * @param data
     */
    private void decodeImageResult(Intent data) {
        // Resolves the picked URI to a file path through the MediaStore DATA column, loads it as a
        // bitmap and decodes in photo mode. Each missing step (URI, cursor, row, column, bitmap)
        // returns with no message; only a failed decode shows a toast. The cursor is closed on
        // both the early return and the normal path.
        Uri uri = data.getData();
        if (uri == null) return;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        if (null == cursor) return;
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        if (!cursor.moveToFirst() || columnIndex < 0) {
            cursor.close();
            return;
        }
        String picturePath = cursor.getString(columnIndex);
        cursor.close();
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        if (bitmap == null) return;
        HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, bitmap, new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
        if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
            handleScanResult(hmsScans[0]);
        } else {
            ShowToast("对不起，无法打开扫出的内容");
        }
    }


    private void resumeScanWithToast(String message) {
        // An empty message skips the toast, but scanning still resumes 2000 ms later together with
        // the scan-line animation.
        if (!TextUtils.isEmpty(message)) {
            ShowToast(message);
        }
        remoteView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanLineViewAnimator.start();
                remoteView.resumeContinuouslyScan();
            }
        }, 2000);
    }

    private void returnScanResult(String originalValue){
        // Used only for type 0; the caller reads the decoded text from the "result_code_scan"
        // extra.
        Intent intent = new Intent();
        intent.putExtra("result_code_scan",originalValue);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * 扫描线动画
     */
    private void initScanLineAnimation() {
        // Moves the line from 0 to 222 dp every 2500 ms; a repeat count of -1 repeats without end.
        // The local builder shadows the field, and only the started animator returned by start()
        // is kept, so later cancel() and start() calls act on the running animation.
        AnimationBuilder scanLineViewAnimator = ViewAnimator.animate(imageView);
        scanLineViewAnimator.translationY(0, OtherUitls.dp2px(this, 222));
        scanLineViewAnimator.repeatCount(-1);
        scanLineViewAnimator.duration(2500);
        this.scanLineViewAnimator = scanLineViewAnimator.start();
    }

    /**
     * 处理扫码结果
     *
     * @param hmsScan
     */
    private void handleScanResult(HmsScan hmsScan) {
        // Pausing first stops further frames from triggering more lookups while this value is
        // being handled.
        remoteView.pauseContinuouslyScan();
        scanLineViewAnimator.cancel();

        String result = hmsScan.getOriginalValue();
        LogUtil.d("devsetScanLogic===== result    " + result);
        int scanType = hmsScan.getScanType();
        if (type == 0) {
            returnScanResult(result);
        } else if (type == 1 || type == 2) {

            // Two-dimensional formats are read as order links. Example: "x?orderId=A7&s=1" gives
            // "A7", which is then looked up with queryOrderDetailById.
            if (scanType == HmsScanBase.QRCODE_SCAN_TYPE || scanType == HmsScanBase.AZTEC_SCAN_TYPE || scanType == HmsScanBase.DATAMATRIX_SCAN_TYPE || scanType == HmsScanBase.DATAMATRIX_SCAN_TYPE) {
                String orderId = parseOrderId(result);
                if (!TextUtils.isEmpty(orderId)) {
                    UmengHelper.clickAgentEvent(this, "60102");
                    queryOrderDetailById(orderId);
                } else {
                    resumeScanWithToast("无法识别该二维码，请将二维码截图反馈客服");
                }
            } else if (scanType == HmsScanBase.PDF417_SCAN_TYPE || scanType == HmsScanBase.CODE93_SCAN_TYPE || scanType == HmsScanBase.CODE39_SCAN_TYPE || scanType == HmsScanBase.CODE128_SCAN_TYPE || scanType == HmsScanBase.EAN13_SCAN_TYPE || scanType == HmsScanBase.EAN8_SCAN_TYPE || scanType == HmsScanBase.ITF14_SCAN_TYPE || scanType == HmsScanBase.UPCCODE_A_SCAN_TYPE || scanType == HmsScanBase.UPCCODE_E_SCAN_TYPE || scanType == HmsScanBase.CODABAR_SCAN_TYPE || scanType == HmsScanBase.QRCODE_SCAN_TYPE || scanType == HmsScanBase.AZTEC_SCAN_TYPE) {
                UmengHelper.clickAgentEvent(this, "60101");
                queryGoodsByCode(result);
            } else {
                // Any other format resumes after two seconds without a toast.
                resumeScanWithToast("");
            }

        }
    }

    private void pauseScan() {
        remoteView.pauseContinuouslyScan();
        scanLineViewAnimator.cancel();
    }

    /**
     * The dialog and its listeners are created only once, so the click handler reads dialogMode
     * when it is clicked, not when the dialog was built. Every dismissal resumes scanning, and
     * scanning is paused right after the dialog is shown.
     */
    private void showUpdateDialog(String content) {
        if (mTemplateDialog == null) {
            mTemplateDialog = new TempleateDialog(this);
            mTemplateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {
                    if (dialogMode == 0) {
                        startToMark();
                    }
                }

                @Override
                public void onLeftClick() {

                }
            });
            mTemplateDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    resumeScanWithToast("");
                }
            });
        }
        if (dialogMode == 0) {
            DialogConfig builder = dialogData;
            builder.setTitle("");
            builder.setContent(content);
            builder.setLeftText("稍后更新");
            builder.setRightText("立即更新");
            builder.setType(2);
        }
        mTemplateDialog.showDialog(dialogData);
        pauseScan();
    }

    /**
     * Starts the scanner for a result; type 0 makes it return the decoded text, while 1 and 2 make
     * it run the lookups.
     */
    public static void start(Activity activity, int type, int requestcode) {
        Intent intent = new Intent(activity, ScanActivity2.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestcode);
    }

    /**
     * 从扫码内容中取出 orderId 参数，没有则原样返回
     *
     * @param orderId
     * @return
     */
    public String parseOrderId(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return "";
        }
        String[] params = orderId.split("\\?");
        for (String param : params) {
            if (param.startsWith("orderId=")) {
                return param.replace("orderId=", "").split("&", 2)[0].trim();
            }
        }
        return orderId;
    }

    /**
     * 提示信息并恢复扫码
     *
     * @param message
     * @param code
     */
    @Override
    public void showFilterResult(String message, int code) {
        resumeScanWithToast(message);
    }

    /**
     * 根据订单号获取的商品数据
     *
     * @param o
     */
    @Override
    public void showScanGoodM(ScanGoodMBean o) {
        // One good opens the detail screen directly (type 0); more than one opens the chooser list
        // (type 1).
        hideLoading();
        if (o == null || o.getData() == null || o.getData().isEmpty()) {
            resumeScanWithToast("未找到相关产品信息，请等待管理员更新");
            return;
        }
        mList = o.getData();
        if (mList.size() == 1) {
            startToApp(0);
        } else {
            startToApp(1);
        }
    }


    @Override
    public void showScanGood(ScanGoodBean o) {
        hideLoading();
        // The data string is passed as it is to the mall detail screen through extraData.
        if (o == null || TextUtils.isEmpty(o.getData())) {
            resumeScanWithToast("未找到相关产品信息，请等待管理员更新");
            return;
        }
        extraData = o.getData();
        startToApp(2);
    }

    @Override
    public void showOrderByCode(ScanOrderByCodeBean o) {
        hideLoading();
        // A missing body or type 0 counts as not found.
        if (o == null || o.getData() == null || o.getData().getType() == 0) {
            resumeScanWithToast("未找到相关产品信息，请等待管理员更新");
            return;
        }
        ScanOrderByCodeBean.DataBean dataBean = o.getData();
        if (dataBean.getType() == 1) {
            // Type 1 starts a second request for the order's goods with the id kept from the scan.
            queryGoodsByOrderId(orderId);
        } else if (dataBean.getType() == 2) {
            // Type 2 opens the returned report URL in the image viewer; type 3 builds a web report
            // URL from orderId on the debug or release host.
            textUrl = dataBean.getReportUrl();
            startToApp(3);
        } else if (dataBean.getType() == 3) {
            if (NetApiConstants.getDebug()) {
                textUrl = "https://test-www.app.example/taobaoReport/?id=" + orderId;
            } else {
                textUrl = "https://www.app.example/taobaoReport/?id=" + orderId;
            }
            startToApp(4);
        } else {
            // Any other type shows the update dialog; dismissing it resumes scanning.
            dialogMode = 0;
            showUpdateDialog("新功能需要更新后再使用");
        }

    }


    @Override
    public void hasPermission(int requestCode, List<String> permissions, boolean isAll) {
        super.hasPermission(requestCode, permissions, isAll);
        // Opens the gallery whenever a storage permission is in the list, whether or not isAll is
        // set.
        if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mSystemHelper.toSelectImage(this);//跳转相册
        }
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, which means the return-result mode.
        type = getIntent().getIntExtra("type", 0);
        mSystemHelper = new SystemHelper(this);
        initListener();
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titleBar);
        titleBar.getRightText().setVisibility(View.VISIBLE);
        View loadingView = findViewById(R.id.layoutStatus);
        loadingView.setBackgroundColor(getResources().getColor(R.color.transparent));
        scanContainer = findViewById(R.id.scanContainer);
        imageView = findViewById(R.id.scanline);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 260 with RESULT_OK and data is decoded; every other result is left to
        // the base class.
        if (requestCode == 260 && resultCode == Activity.RESULT_OK && data != null) {
            decodeImageResult(data);
        }
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        // The RemoteView must be built before the animation starts, and both need the views found
        // in initUI.
        init(savedInstanceState);
        initScanLineAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the animator is null-checked; remoteView is used directly, so it must have been
        // created in onAfterContentView.
        if (scanLineViewAnimator != null) {
            scanLineViewAnimator.cancel();
        }
        remoteView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scanLineViewAnimator != null) {
            scanLineViewAnimator.cancel();
        }
        remoteView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scanLineViewAnimator != null) {
            scanLineViewAnimator.start();
        }
        remoteView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // The enter flag makes any second call return early, so a repeated reply cannot open two
        // screens. Every branch finishes this activity after launching the next one. Types 0 and 1
        // need mList, type 2 needs extraData, and types 3 and 4 need textUrl.
        if (getIsEnter()) return;
        setIsEnter(true);
        if (type == 0) {
            extraData = GsonUtils.toJson(mList.get(0));
            ScanIdentifyerCerActivity.start(this, extraData, 0, orderId);
            finish();
        } else if (type == 1) {
            extraData = GsonUtils.toJson(mList);
            ScanSeeGoodActivity.start(this, extraData, orderId);
            finish();
        } else if (type == 2) {
            ShopMallDetailsActivity1.actionTo(this, extraData);
            finish();
        } else if (type == 3) {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(textUrl);
            BigDiagramActivity.start(ScanActivity2.this, 0, "1", urls, -1);
            finish();
        } else if (type == 4) {
            WebActivity.launch(ScanActivity2.this, textUrl, "", -1, false);
            finish();
        }
    }
}
