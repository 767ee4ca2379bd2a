/*
 * Lets the user build a recovery claim for the logistics order number passed in the launch intent.
 * Scanned barcodes are looked up through the presenter and merged into a product list, and a
 * dialog records a quantity and batch number for each entry. Up to eight attachment photos are
 * picked, handed to the presenter and then uploaded to object storage, and each grid slot shows
 * its upload status along the way. Scanning runs in one of two modes that share scanCode,
 * currentBean and editIndex: adding a product, or re-scanning to confirm a listed product's
 * barcode before editing it. A throttled submit button gathers the list entries, the uploaded
 * image URLs and the supplier into one request.
 */
package com.tortedor.app.mvp.activity.yhb.recorvey;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.activity.yhb.YhbScanActivity;
import com.tortedor.app.mvp.adapter.recovery.RecoverySignAdapter;
import com.tortedor.app.mvp.adapter.yhb.YhbSignUpLoadImgAdapter1;
import com.tortedor.app.utils.DateUtils;
import com.tortedor.app.widget.dialog.ModifyUserAvatarDialog;
import com.tortedor.app.widget.dialog.yhb.YhbInputSignPriceAndNumberDialog;
import com.tortedor.app.widget.helper.Ooshepler;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.UpLoadBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryClaimBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryClaimSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryTaskBean;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.UriUtiles;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;
import com.tortedor.wjcommon.widget.helper.SystemHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * initData fills views that initUI looks up, so initUI must run before it.
 */
public class RecoveryClaimOrderActivity1 extends BaseYhbActivity {


    private EaseTitleBar titleBar;
    private RecyclerView recoveryList;
    private RecyclerView imageGrid;
    private RecoverySignAdapter signAdapter;
    private YhbSignUpLoadImgAdapter1 imageAdapter;
    private EditText productNameInput;
    private EditText productCodeInput;
    private EditText supplierInput;
    private TextView hintText;
    /**
     * Read from the "value" extra that start puts in the intent, and sent with the submit request;
     * when it is null or empty, the scan-complete area and the image placeholders are never set
     * up.
     */
    private String logisticsOrderNo;

    // 0: scan to add a product, 1: scan to verify the selected product
    private int scanMode;
    /**
     * The last barcode returned by the scanner. It drives the lookup or the verify step, is copied
     * onto the entry as scanAddbarcode when the dialog is confirmed, and names the unmatched entry
     * in showYhbMessage.
     */
    private String scanCode;
    /**
     * The entry the quantity dialog works on. It is set by addOrMergeRecovery or by the edit
     * click, and read again when the dialog is confirmed.
     */
    private RecoveryBean currentBean = new RecoveryBean();

    private YhbInputSignPriceAndNumberDialog priceDialog;

    private int selectedIndex;
    private SystemHelper systemHelper;
    /**
     * Together with imageUri, tells uploadSelectedImage whether to resolve imagePath from the
     * picked Uri or keep the path stored when the camera was launched.
     */
    private boolean fromGallery;
    private Uri imageUri;
    private String imagePath;
    private RecoveryClaimSubmitBean submitBean;
    /**
     * The item picked by a long press, removed only if the delete dialog is confirmed.
     */
    private RecoveryBean pendingRecovery;
    /**
     * Holds the position and bean of the slot being filled; built in prepareImageSlot and carried
     * through the upload so callbacks know which slot to update.
     */
    private UpLoadPicNetDate currentPicData = new UpLoadPicNetDate();
    private TempleateDialog confirmDialog;
    /**
     * The list position that a dialog confirm replaces. It is -1 only until the first add or edit,
     * and while it stays -1 a confirm appends instead.
     */
    private int editIndex = -1;
    /**
     * Set to 1 when the dialog opens for a scanned-in product and to 2 after verifyBarcode
     * matches; passed to the dialog along with currentBean.
     */
    private int dialogMode = 1;
    private DialogConfig dialogBean = new DialogConfig();
    private ModifyUserAvatarDialog avatarDialog;
    private Ooshepler ossUploader;
    private String uploadPrefix;
    /**
     * Holds the file returned by the presenter's media step. uploadToOss takes the name and path
     * from this field, not from its parameters, so showMediaUploaded must store it first.
     */
    private DynamicMediaBean mediaBean = new DynamicMediaBean();


    /**
     * The product list scrolls vertically. The attachment grid has four columns with scrolling off
     * in both directions, so the eight placeholder slots form two rows of four.
     */
    private void initRecyclerViews() {
        recoveryList.setLayoutManager(new LinearLayoutManager(this));
        signAdapter = new RecoverySignAdapter(this);
        recoveryList.setAdapter(signAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }


            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        imageGrid.setLayoutManager(gridLayoutManager);
        imageAdapter = new YhbSignUpLoadImgAdapter1(this);
        imageGrid.setAdapter(imageAdapter);
    }

    /**
     * Needs the adapters created in initRecyclerViews, so it must be called after that method.
     */
    private void bindListeners() {


        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecoveryClaimOrderActivity1.this.finish();
            }
        });

        findViewById(R.id.iv_scan_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 0 sends the next scan result to the product lookup rather than the verify
                // step.
                scanMode = 0;
                RecoveryClaimOrderActivity1.this.startToApp(0);
            }
        });

        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedIndex = position;
                RecoveryClaimOrderActivity1.this.prepareImageSlot(position);
                // The permission result arrives in hasPermission, which opens the photo source
                // dialog.
                RecoveryClaimOrderActivity1.this.requestPermisionLogic(4);
            }
        });

        // The child view id must be registered, or clicks on it never reach the listener below.
        signAdapter.addChildClickViewIds(R.id.tv_edit_item);
        signAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                RecoveryBean item = signAdapter.getItem(position);
                int id = view.getId();
                // Editing starts a scan in verify mode; the dialog opens only if the scanned code
                // matches one of this item's codes.
                if (id == R.id.tv_edit_item) {
                    editIndex = position;
                    currentBean = item;
                    scanMode = 1;
                    startToApp(0);
                }
            }
        });

        signAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                pendingRecovery = signAdapter.getItem(position);
                RecoveryClaimOrderActivity1.this.showDeleteConfirmDialog();
                return false;
            }
        });

        // Submit clicks are throttled to one per 3 seconds
        RxView.clicks(findViewById(R.id.ll_sign_action)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(o -> onDebouncedClick(o));
    }

    private void onDebouncedClick(Object o) throws Exception {
        submitRecovery();
    }

    /**
     * The presenter answers through showRecoveryClaim for a match, or showYhbMessage otherwise.
     */
    private void queryProductByBarcode(String barcode) {

        Map<String, String> params = new HashMap<>();
        params.put("barcode", "" + barcode);
        getPresenter().getRecoveryClaim(params);
    }

    /**
     * Eight identical slots. The label they share is also the filter submitRecovery uses to choose
     * which slot URLs to send.
     */
    private void fillAttachmentPlaceholders(YhbSignUpLoadImgAdapter1 adapter) {
        List<LauchIdentifyPicBean> list = new ArrayList<>();
        list.add(new LauchIdentifyPicBean("附加图", "", false));
        list.add(new LauchIdentifyPicBean("附加图", "", false));
        list.add(new LauchIdentifyPicBean("附加图", "", false));
        list.add(new LauchIdentifyPicBean("附加图", "", false));
        list.add(new LauchIdentifyPicBean("附加图", "", false));
        list.add(new LauchIdentifyPicBean("附加图", "", false));
        list.add(new LauchIdentifyPicBean("附加图", "", false));
        list.add(new LauchIdentifyPicBean("附加图", "", false));
        adapter.setList(list);
    }

    /**
     * If the slot is null or the lookup throws, currentPicData keeps its earlier value.
     */
    private void prepareImageSlot(int position) {
        try {
            LauchIdentifyPicBean bean = imageAdapter.getData().get(position);
            if (bean == null) {
                return;
            }
            currentPicData = new UpLoadPicNetDate().setCurrentPosition(position).setlBean(bean).setmNew_locationName(bean.getExampleImgName());
        } catch (Exception e) {
        }
    }

    private void uploadToOss(OosPhpBean oosBean, UpLoadPicNetDate picData) {
        // The uploader and its listener are created once and reused for every later upload.
        if (ossUploader == null) {
            ossUploader = new Ooshepler(this, 1);
            ossUploader.setOnUploadFile(new Ooshepler.OnUploadFile() {
                @Override
                public void onFailed(String url, UpLoadPicNetDate data) {
                    hideLoading();
                    // Failure marks the slot with status 3 through showPicUploaded.
                    showPicUploaded(data);
                }

                @Override
                public void onSuccess(String url, UpLoadPicNetDate data) {
                    data.setPicOosCover(false);
                    UpLoadBean upLoadBean = new UpLoadBean();
                    UpLoadBean.DataBean dataBean = new UpLoadBean.DataBean();
                    OosPhpBean bean = NetApplication.getInstance().getOosPhpBean(1);
                    // The url passed in is the object key, and the full address is the header URL
                    // plus that key. When no bucket is configured, imgUrl stays unset.
                    if (bean != null && !TextUtils.isEmpty(bean.getBucketName())) {
                        dataBean.setImgUrl(NetApplication.getInstance().getOosHeaderUrl(1) + url);
                    }
                    upLoadBean.setData(dataBean);
                    onUploadSuccess(upLoadBean, data.getmNew_imgType(), data.getCurrentPosition(), data.getlBean(), data.getmClickType());
                }
            });
        }
        uploadPrefix = "app/";
        String formattedDate = DateUtils.formatTime_YMD_KEY1(System.currentTimeMillis());
        // For example, prefix "app/", date string D and file name x.jpg give the key
        // "app/D/x.jpg".
        ossUploader.uploadFile(oosBean.getBucketName(), uploadPrefix + formattedDate + "/" + mediaBean.getFileName(), mediaBean.getFilePath(), picData, false);
    }

    private void uploadSelectedImage(boolean shouldReupload) {
        if (shouldReupload) {
            // Camera captures keep the path stored when the camera was launched; gallery picks
            // resolve a path from the returned Uri.
            imagePath = fromGallery ? UriUtiles.getRealPathFromUri(this, imageUri) : imagePath;
        }
        if (!TextUtils.isEmpty(imagePath)) {
            if (currentPicData.getlBean() != null) {
                // Status 1 marks the slot as uploading until onUploadSuccess sets 2 or a failure
                // sets 3.
                currentPicData.getlBean().setUpLoadStatus(1);
            }
            imageAdapter.setData(currentPicData.getCurrentPosition(), currentPicData.getlBean());
            // Passes size limits of 1024 and 1048576, which is 1024 × 1024.
            getPresenter().uploadImage(this, imagePath, currentPicData, new LubanSizeBean(1024, 1048576L));
        } else {
            ShowToast(getString(R.string.toast_select_upload_pic));
        }
    }

    private void submitRecovery() {
        List<RecoveryBean> items = signAdapter.getData();
        if (items == null || items.isEmpty()) {
            ShowToast("没有数据");
            return;
        }
        boolean hasInputQuantity = false;
        // One filled quantity is enough to continue; entries left blank are still sent below with
        // quantity "0".
        for (RecoveryBean bean : items) {
            if (!TextUtils.isEmpty(bean.getInputQuantity())) {
                hasInputQuantity = true;
            }
        }
        if (!hasInputQuantity) {
            ShowToast("请填写需要签收的商品信息");
            return;
        }
        String imageUrls = "";
        List<LauchIdentifyPicBean> imageBeans = imageAdapter.getData();
        if (imageBeans != null && !imageBeans.isEmpty()) {
            for (LauchIdentifyPicBean imageBean : imageBeans) {
                // Only slots that hold an uploaded URL and carry the placeholder label are joined.
                if (!TextUtils.isEmpty(imageBean.getDiscernImgUrl()) && TextUtils.equals(imageBean.getExampleImgName(), "附加图")) {
                    imageUrls += imageBean.getDiscernImgUrl() + ",";
                }
            }
        }
        if (!TextUtils.isEmpty(imageUrls)) {
            // Drops the trailing comma, so "a,b," becomes "a,b".
            imageUrls = imageUrls.substring(0, imageUrls.length() - 1);
        }
        String productName = productNameInput.getText().toString();
        String productCode = productCodeInput.getText().toString();
        List<RecoveryTaskBean> tasks = new ArrayList<>();
        for (RecoveryBean bean : items) {
            // Uses the looked-up code, or the scanned barcode if the code is empty. Every task
            // carries the same joined image URL string.
            RecoveryTaskBean taskBean = new RecoveryTaskBean(
                    TextUtils.isEmpty(bean.getCode()) ? bean.getScanAddbarcode() : bean.getCode(),
                    TextUtils.isEmpty(bean.getInputQuantity()) ? "0" : bean.getInputQuantity(),
                    bean.getBatchNumber(),
                    bean.getProductId(),
                    bean.getName());
            taskBean.setImgUrl(imageUrls);
            tasks.add(taskBean);
        }
        String supplier = supplierInput.getText().toString();
        if (TextUtils.isEmpty(supplier)) {
            // A fixed fallback label is sent when no supplier is typed.
            supplier = "无人认领";
        }
        submitBean = new RecoveryClaimSubmitBean().setLogisticsOrderNo(logisticsOrderNo)
                .setUserId(NetApplication.getInstance().getUserBean().getUserId())
                .setSupplier(supplier)
                .setTasks(tasks);
        getPresenter().submitRecoveryClaim(submitBean);
    }

    private void showDeleteConfirmDialog() {
        // Dialog and config are built once. pendingRecovery is read at confirm time, so the item
        // removed is the one long-pressed most recently.
        if (confirmDialog == null) {
            confirmDialog = new TempleateDialog(this);
            confirmDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    signAdapter.remove(pendingRecovery);
                }
            });
            dialogBean.setContent("确认删除此产品?");
            dialogBean.setLeftText("取消");
            dialogBean.setRightText("确定");
            dialogBean.setType(2);
        }
        confirmDialog.showDialog(dialogBean);
    }

    private void showAvatarDialog(Activity activity) {
        if (avatarDialog == null) {
            avatarDialog = new ModifyUserAvatarDialog(this);
            avatarDialog.setOnDialogAvatarClick(new ModifyUserAvatarDialog.OnDialogAvatarClick() {
                @Override
                public void onSelectAvatarClick(boolean select) {
                    // true opens the gallery. Otherwise the camera file path is stored now,
                    // because the camera result only brings back the shared IMAGE_URI.
                    if (select) {
                        systemHelper.toSelectImage(activity);
                    } else {
                        File file = systemHelper.toCameraImage(activity);
                        if (file != null) {
                            imagePath = file.getAbsolutePath();
                        }
                    }
                }
            });
        }
        avatarDialog.showDialog();
    }

    private void showSignPriceDialog() {
        // The listener is created once and reads editIndex, currentBean and scanCode when the
        // button is clicked, not when the dialog is built. Both branches apply the same three
        // fields.
        if (priceDialog == null) {
            priceDialog = new YhbInputSignPriceAndNumberDialog(this);
            priceDialog.setOnTemClickIpm(new YhbInputSignPriceAndNumberDialog.OnTemClickIpm() {
                @Override
                public void onRightClick(String quantity, String batchNumber) {
                    if (editIndex >= 0) {
                        currentBean.setScanAddbarcode(scanCode).setInputQuantity(quantity).setBatchNumber(batchNumber);
                        signAdapter.setData(editIndex, currentBean);
                    } else {
                        currentBean.setScanAddbarcode(scanCode).setInputQuantity(quantity).setBatchNumber(batchNumber);
                        signAdapter.addData(currentBean);
                    }
                }
            });
        }
        priceDialog.showDialog(dialogMode, currentBean);
    }


    /**
     * Opens the claim screen with the logistics order number stored under the "value" extra.
     */
    public static void start(Activity activity, String value) {
        Intent intent = new Intent(activity, RecoveryClaimOrderActivity1.class);
        intent.putExtra("value", value);
        activity.startActivity(intent);
    }

    /**
     * Chooses the entry the dialog edits. An empty list gets the bean at index 0. A listed item
     * with a matching code is reused at its own index, so no duplicate row is added. Otherwise the
     * bean is appended at the end.
     */
    private void addOrMergeRecovery(RecoveryBean bean) {
        List<RecoveryBean> items = signAdapter.getData();
        if (items == null || items.isEmpty()) {
            signAdapter.addData(bean);
            editIndex = 0;
            currentBean = bean;
            dialogMode = 1;
            showSignPriceDialog();
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            RecoveryBean item = items.get(i);
            if (!TextUtils.isEmpty(item.getCode())) {
                // Splits on ASCII commas, full-width commas or runs of whitespace. For example,
                // "A1，B2 C3" yields A1, B2 and C3, so a scanned "B2" matches this row.
                String[] codes = item.getCode().split(",|，|\\s+");
                for (int j = 0; j < codes.length; j++) {
                    if (TextUtils.equals(codes[j].trim(), bean.getCode().trim())) {
                        editIndex = i;
                        currentBean = item;
                        dialogMode = 1;
                        showSignPriceDialog();
                        return;
                    }
                }
            }
        }
        signAdapter.addData(bean);
        // After appending, the last index points at the new row, so the dialog confirm replaces it
        // in place.
        editIndex = signAdapter.getData().size() - 1;
        currentBean = bean;
        dialogMode = 1;
        showSignPriceDialog();
    }

    /**
     * Uses the same code splitting as addOrMergeRecovery. A match opens the dialog in mode 2;
     * anything else, including an entry with no code, only shows a toast.
     */
    private void verifyBarcode(String barcode) {
        if (currentBean != null && !TextUtils.isEmpty(currentBean.getCode())) {
            String[] codes = currentBean.getCode().split(",|，|\\s+");
            for (int i = 0; i < codes.length; i++) {
                if (TextUtils.equals(codes[i].trim(), barcode.trim())) {
                    dialogMode = 2;
                    showSignPriceDialog();
                    return;
                }
            }
        }
        ShowToast("条形码不匹配，请扫描当前商品匹配的条形码后，再录入");
    }

    public void onUploadSuccess(UpLoadBean upLoadBean, String imgType, int position, LauchIdentifyPicBean picBean, int uploadKey) {
        hideLoading();
        if (upLoadBean == null || upLoadBean.getData() == null) {
            return;
        }
        // Status 2 marks the slot as uploaded, and the stored URL is what submitRecovery later
        // collects.
        picBean.setDiscernImgUrl(upLoadBean.getData().getImgUrl());
        picBean.setUpImg(true);
        picBean.setUpLoadStatus(2);
        imageAdapter.setData(position, picBean);
    }

    @Override
    public void showRecoveryClaim(RecoveryClaimBean result) {
        hideLoading();
        if (result == null || result.getData() == null) {
            return;
        }
        // A result without data is ignored, so the scan adds nothing to the list.
        addOrMergeRecovery(result.getData());
    }

    @Override
    public void showMediaUploaded(DynamicMediaBean mediaBean, UpLoadPicNetDate picData) {
        this.mediaBean = mediaBean;
        LogUtil.d("jdoe DynamicMediaBean=" + mediaBean.getFileName() + "     ");
        OosPhpBean oosPhpBean = NetApplication.getInstance().getOosPhpBean(1);
        if (oosPhpBean != null && !TextUtils.isEmpty(oosPhpBean.getBucketName())) {
            uploadToOss(oosPhpBean, picData);
        } else {
            getPresenter().requestOosConfig(picData, 1);
        }
    }

    @Override
    public void showOssUploaded(OosPhpBean ossBean, UpLoadPicNetDate picData) {
        uploadToOss(ossBean, picData);
    }

    @Override
    public void showYhbMessage(String msg, int code) {
        hideLoading();
        // Any message from the presenter adds an unmatched entry built from the last scanned code,
        // which then goes through the same merge and dialog steps.
        addOrMergeRecovery(new RecoveryBean(scanCode, "未匹配产品", "0"));
    }

    @Override
    public void showPicUploaded(UpLoadPicNetDate picData) {
        hideLoading();
        if (picData.getlBean() != null) {
            // Status 3 marks a failed upload so the slot can be tapped and retried.
            picData.getlBean().setUpLoadStatus(3);
        }
        imageAdapter.setData(picData.getCurrentPosition(), picData.getlBean());
    }

    @Override
    public void hasPermission(int requestCode, List<String> permissions, boolean all) {
        super.hasPermission(requestCode, permissions, all);
        // The photo source dialog opens only when the granted list holds both camera and storage
        // permissions.
        if (permissions.contains(Manifest.permission.CAMERA) && permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showAvatarDialog(this);
        }
    }

    @Override
    protected void initData() {
        systemHelper = new SystemHelper(this);
        initRecyclerViews();
        bindListeners();
        logisticsOrderNo = getIntent().getStringExtra("value");
        if (!TextUtils.isEmpty(logisticsOrderNo)) {
            // Without an order number, the scan-complete area and the eight image slots stay
            // unset.
            findViewById(R.id.ll_scan_complete).setVisibility(View.VISIBLE);
            hintText.setText(logisticsOrderNo);
            fillAttachmentPlaceholders(imageAdapter);
        }
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        recoveryList = findViewById(R.id.rv_tuiling_monry);
        imageGrid = findViewById(R.id.rv_add_attachment_img);
        productNameInput = findViewById(R.id.et_product_name);
        productCodeInput = findViewById(R.id.et_product_barcode_input);
        supplierInput = findViewById(R.id.et_supplier_name);
        hintText = findViewById(R.id.tv_scan_status);
    }

    @Override
    public void showTemplateTagged(TemplateModel model) {
        hideLoading();
        if (model == null || model.getData() == null) {
            return;
        }
        ShowToast("提交成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 260 carries a gallery Uri, 257 a camera capture saved at SystemUtils.IMAGE_URI, and
            // 280 the scanner's barcode.
            if (requestCode == 260 && resultCode == RESULT_OK && data != null) {
                imageUri = data.getData();
                fromGallery = true;
                uploadSelectedImage(true);
            } else if (requestCode == 257 && resultCode == RESULT_OK) {
                imageUri = SystemUtils.IMAGE_URI;
                fromGallery = false;
                uploadSelectedImage(true);
            } else if (requestCode == 280 && resultCode == RESULT_OK && data != null) {
                scanCode = data.getStringExtra("result_code_scan");
                // scanMode, set before the scan was launched, decides between adding a product and
                // verifying the selected one.
                if (!TextUtils.isEmpty(scanCode) && scanMode == 0) {
                    queryProductByBarcode(scanCode);
                } else if (!TextUtils.isEmpty(scanCode) && scanMode == 1) {
                    verifyBarcode(scanCode);
                }
            }
        } catch (Exception e) {
            // Any failure while handling a result is logged and shown as a toast, so it does not
            // crash the screen.
            LogUtil.d("onActivityResult failed: " + e.getMessage());
            ShowToast("操作失败，请重试");
        }
    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // The isEnter flag is set before launching, so a second tap does not open another scanner
        // while the flag is still set.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        if (type == 0) {
            YhbScanActivity.start(this, 20, 2, "");
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_recovery_order_detail1;
    }
}
