/*
 * Lets the user sign for a recovery order. The order's product rows arrive as a JSON list in the
 * launch intent, and the user records a quantity and batch for each row by scanning barcodes,
 * attaches up to eight extra photos, and submits everything with a defect quantity and note. Scans
 * come back through onActivityResult, where clickType decides whether the code is matched against
 * all rows or only the row whose edit icon was tapped; the price dialog then updates that row or
 * appends a new one. A photo goes from the permission check to a gallery-or-camera dialog, back
 * through onActivityResult, to the presenter for compression, and then to object storage through
 * uploadImage. Along the way the slot's upload status is set to 1, 2 or 3, and the resulting URL
 * is stored on the slot for submitRecovery to collect. Shared fields such as currentBean,
 * editPosition, scanCode, imagePath and dynamicMedia carry state between these callbacks, so each
 * must be set before the step that reads it.
 */
package com.tortedor.app.mvp.activity.yhb.recorvey;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoverySignSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryTaskBean;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.UriUtiles;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.helper.SystemHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 回收签收
 */

public class RecoverySignActivity extends BaseYhbActivity {

    @Override
    protected int getRootViewId() {
        return R.layout.ac_recorvey_sign;
    }

    private EaseTitleBar titleBar;
    private RecyclerView productRecyclerView;
    private RecyclerView imageRecyclerView;
    private EditText quantityEdit;
    private EditText noteEdit;

    private RecoverySignAdapter productAdapter;
    private YhbSignUpLoadImgAdapter1 imageAdapter;

    private ModifyUserAvatarDialog avatarDialog;
    private YhbInputSignPriceAndNumberDialog priceNumberDialog;

    private Uri imageUri;
    private SystemHelper systemHelper;
    private Ooshepler uploadHelper;

    private String orderId;
    /**
     * Set to 0 when the scan starts from the scan-add button and to 1 when it starts from a row's
     * edit icon; onActivityResult uses it to choose checkBatchBarcode or checkSingleBarcode.
     */
    private int clickType;
    private int clickedPosition;
    /**
     * Last scanned barcode; the price dialog's confirm callback writes it into the row as its
     * scanned barcode.
     */
    private String scanCode;
    /**
     * Mode passed to the price dialog: checkBatchBarcode sets it to 1 and checkSingleBarcode sets
     * it to 2.
     */
    private int dialogType = 1;
    /**
     * Row index the price dialog will replace; a negative value means the confirmed bean is
     * appended as a new row.
     */
    private int editPosition = -1;

    /**
     * Local file to upload: set to the camera output file when the camera is launched, or resolved
     * from the picked Uri for gallery picks.
     */
    private String imagePath;
    private boolean fromGallery;
    private String ossDirectory;
    /**
     * Row being edited or created; the price dialog callback fills it in and writes it back to the
     * product list.
     */
    private RecoveryBean currentBean = new RecoveryBean();
    /**
     * Position and bean of the photo slot tapped last, carried through compression and upload so
     * the result lands in the right grid cell.
     */
    private UpLoadPicNetDate currentPicData = new UpLoadPicNetDate();
    /**
     * Compressed file info from the presenter; uploadImage reads its name and path, so
     * showMediaUploaded must store it first.
     */
    private DynamicMediaBean dynamicMedia = new DynamicMediaBean();
    private RecoverySignSubmitBean submitBean;

    /**
     * Reads the order id and product JSON from the launch intent. The views found in initUI must
     * already be assigned, because initRecyclerViews and bindListeners use them. The photo slots
     * are created only when product JSON is present, so an empty extra leaves both lists empty.
     */
    @Override
    protected void initData() {
        systemHelper = new SystemHelper(this);

        initRecyclerViews();
        bindListeners();

        orderId = getIntent().getStringExtra("value1");
        String dataJson = getIntent().getStringExtra("value");
        if (!TextUtils.isEmpty(dataJson)) {
            Gson gson = new Gson();
            List<RecoveryBean> list = gson.fromJson(dataJson, new TypeToken<List<RecoveryBean>>() {
            }.getType());
            productAdapter.setList(list);
            fillImageList(imageAdapter);
        }
    }

    /**
     * Fills the photo grid with eight empty slots, all labelled "附加图"; submitRecovery collects
     * URLs only from slots with that label.
     */
    private void fillImageList(YhbSignUpLoadImgAdapter1 adapter) {
        List<LauchIdentifyPicBean> imageList = new ArrayList<>();
        imageList.add(new LauchIdentifyPicBean("附加图", "", false));
        imageList.add(new LauchIdentifyPicBean("附加图", "", false));
        imageList.add(new LauchIdentifyPicBean("附加图", "", false));
        imageList.add(new LauchIdentifyPicBean("附加图", "", false));
        imageList.add(new LauchIdentifyPicBean("附加图", "", false));
        imageList.add(new LauchIdentifyPicBean("附加图", "", false));
        imageList.add(new LauchIdentifyPicBean("附加图", "", false));
        imageList.add(new LauchIdentifyPicBean("附加图", "", false));
        adapter.setList(imageList);
    }


    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        productRecyclerView = findViewById(R.id.product_recycler);
        imageRecyclerView = findViewById(R.id.image_recycler);
        quantityEdit = findViewById(R.id.input_return_count);
        noteEdit = findViewById(R.id.input_return_des);

    }


    /**
     * Product rows use a vertical list; photos use a four-column grid with scrolling turned off in
     * both directions, so the eight slots form two fixed rows.
     */
    private void initRecyclerViews() {
        productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new RecoverySignAdapter(this);
        productRecyclerView.setAdapter(productAdapter);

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
        imageRecyclerView.setLayoutManager(gridLayoutManager);
        imageAdapter = new YhbSignUpLoadImgAdapter1(this);
        imageRecyclerView.setAdapter(imageAdapter);
    }

    /**
     * Must run after initRecyclerViews, because it attaches listeners to both adapters.
     */
    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(v -> finish());

        findViewById(R.id.scan_add_btn).setOnClickListener(v -> {
            clickType = 0;
            startToApp(0);
        });

        // Records the tapped slot, then requests permissions with code 4; hasPermission opens the
        // photo dialog only when camera and storage access are both in the granted list.
        imageAdapter.setOnItemClickListener(((adapter, view, position) -> {
            clickedPosition = position;
            prepareImageItem(position);
            requestPermisionLogic(4);
        }));

        // Tapping a row's edit icon makes that row the edit target and starts a scan in single-row
        // mode, so the scanned code must then match this row's own code.
        productAdapter.addChildClickViewIds(R.id.center_right_img);
        productAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            RecoveryBean bean = productAdapter.getItem(position);
            if (view.getId() == R.id.center_right_img) {
                editPosition = position;
                currentBean = bean;
                clickType = 1;
                startToApp(0);
            }
        }));

        // Submit button, throttled to one click per 3 seconds
        RxView.clicks(findViewById(R.id.confirm_btn)).throttleFirst(3, TimeUnit.SECONDS).subscribe(obj -> {
            submitRecovery();
        });
    }

    /**
     * Builds the upload context for the tapped slot. Any exception, such as a position outside the
     * list, is swallowed and leaves the previous currentPicData in place.
     */
    private void prepareImageItem(int position) {
        try {
            LauchIdentifyPicBean lBean = imageAdapter.getData().get(position);
            if (lBean == null) {
                return;
            }
            currentPicData = new UpLoadPicNetDate()
                    .setCurrentPosition(position)
                    .setlBean(lBean)
                    .setmNew_locationName(lBean.getExampleImgName());
        } catch (Exception ignored) {
        }
    }

    /**
     * Request code 260 carries a picked image Uri. Code 257 uses SystemUtils.IMAGE_URI and keeps
     * the imagePath set when the camera was launched. Code 280 carries a scanned barcode. Results
     * that are not RESULT_OK, or that lack data where data is read, are ignored; any exception
     * shows a retry toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 260 && resultCode == RESULT_OK && data != null) {
                imageUri = data.getData();
                fromGallery = true;
                startImageUpload(true);
            } else if (requestCode == 257 && resultCode == RESULT_OK) {
                imageUri = SystemUtils.IMAGE_URI;
                fromGallery = false;
                startImageUpload(true);
            } else if (requestCode == 280 && resultCode == RESULT_OK && data != null) {
                scanCode = data.getStringExtra("result_code_scan");
                // An empty scan result falls through both branches and does nothing.
                if (!TextUtils.isEmpty(scanCode) && clickType == 0) {
                    checkBatchBarcode(scanCode);
                } else if (!TextUtils.isEmpty(scanCode) && clickType == 1) {
                    checkSingleBarcode(scanCode);
                }
            }
        } catch (Exception ignored) {
            ShowToast("操作失败，请重试");
        }
    }

    /**
     * For gallery picks the path is resolved from imageUri; for camera shots imagePath keeps the
     * value set in showAvatarDialog. If there is a path, the slot is marked status 1 and redrawn
     * before the presenter compresses the file; if not, only a toast is shown.
     */
    private void startImageUpload(boolean fromGalleryFlow) {
        if (fromGalleryFlow) {
            imagePath = fromGallery
                    ? UriUtiles.getRealPathFromUri(this, imageUri)
                    : imagePath;
        }
        if (!TextUtils.isEmpty(imagePath)) {
            if (currentPicData.getlBean() != null) {
                currentPicData.getlBean().setUpLoadStatus(1);
            }
            imageAdapter.setData(currentPicData.getCurrentPosition(), currentPicData.getlBean());
            getPresenter().compressImage(this, imagePath, currentPicData, new LubanSizeBean(1024, 1024 * 1024));
        } else {
            ShowToast(getString(R.string.picture_lose_file));
        }
    }

    /**
     * Requires at least one row with an input quantity; rows left blank are still sent, with
     * quantity "0".
     */
    private void submitRecovery() {
        List<RecoveryBean> list = productAdapter.getData();
        if (list == null || list.isEmpty()) {
            ShowToast("没有数据");
            return;
        }

        boolean hasInput = false;
        for (RecoveryBean bean : list) {
            if (!TextUtils.isEmpty(bean.getInputQuantity())) {
                hasInput = true;
            }
        }
        if (!hasInput) {
            ShowToast("请填写需要签收的商品信息");
            return;
        }

        // Joins the URLs of uploaded "附加图" slots with commas and drops the trailing comma. For
        // example, slots with a and b give "a,b," and then "a,b"; with no uploads the result stays
        // an empty string.
        String defectiveImgUrl = "";
        List<LauchIdentifyPicBean> imageList = imageAdapter.getData();
        if (imageList != null && !imageList.isEmpty()) {
            for (LauchIdentifyPicBean ImageBean : imageList) {
                if (!TextUtils.isEmpty(ImageBean.getDiscernImgUrl()) && TextUtils.equals(ImageBean.getExampleImgName(), "附加图")) {
                    defectiveImgUrl = defectiveImgUrl + ImageBean.getDiscernImgUrl() + ",";
                }
            }
        }
        if (!TextUtils.isEmpty(defectiveImgUrl)) {
            defectiveImgUrl = defectiveImgUrl.substring(0, defectiveImgUrl.length() - 1);
        }
        String quantity = quantityEdit.getText().toString();
        String note = noteEdit.getText().toString();
        List<RecoveryTaskBean> taskBeanList = new ArrayList<>();
        for (RecoveryBean bean: list) {
            // Each row's barcode is its order code, or its scanned code when it has none; the
            // batch defaults to "1".
            String barcode = TextUtils.isEmpty(bean.getCode()) ? bean.getScanAddbarcode() :  bean.getCode();
            String inputQuantity = TextUtils.isEmpty(bean.getInputQuantity())? "0" : bean.getInputQuantity();
            String batch = TextUtils.isEmpty(bean.getBatchNumber()) ? "1" :bean.getBatchNumber();
            RecoveryTaskBean taskBean = new RecoveryTaskBean(barcode, inputQuantity, batch, bean.getDetailId());
            taskBeanList.add(taskBean);
        }

        // The defect quantity and note are sent exactly as typed, even when empty.
        submitBean = new RecoverySignSubmitBean()
                .setOrderId(orderId)
                .setUserId(NetApplication.getInstance().getUserBean().getUserId())
                .setTasks(taskBeanList)
                .setDefectiveImgUrl(defectiveImgUrl)
                .setDefectiveQuantity(quantity)
                .setDefectiveNote(note);
        getPresenter().submitRecoverySign(submitBean);
    }

    /**
     * Receives the compressed file and stores it for uploadImage. It uploads at once if the
     * storage config fetched with argument 1 has a bucket; otherwise it asks the presenter for the
     * config, which arrives later through showOssUploaded.
     */
    @Override
    public void showMediaUploaded(DynamicMediaBean dynamicMedia, UpLoadPicNetDate picNetDate) {
        this.dynamicMedia = dynamicMedia;
        LogUtil.d("jdoe DynamicMediaBean=" + dynamicMedia.getFileName() + "     ");
        OosPhpBean mOosPhpBean = NetApplication.getInstance().getOosPhpBean(1);
        if (mOosPhpBean == null || TextUtils.isEmpty(mOosPhpBean.getBucketName())) {
            getPresenter().requestOosConfig(picNetDate, 1);
        } else {
            uploadImage(mOosPhpBean, picNetDate);
        }
    }

    /**
     * Marks the slot with status 3 and redraws it; the upload failure callback also calls this.
     */
    @Override
    public void showPicUploaded(UpLoadPicNetDate picNetDate) {
        hideLoading();
        if (picNetDate.getlBean() != null) {
            picNetDate.getlBean().setUpLoadStatus(3);
        }
        imageAdapter.setData(picNetDate.getCurrentPosition(), picNetDate.getlBean());
    }

    @Override
    public void showOssUploaded(OosPhpBean ossBean, UpLoadPicNetDate picNetDate) {
        uploadImage(ossBean, picNetDate);
    }

    /**
     * The helper and its listener are created once and reused; each callback gets the slot context
     * back as its pic argument.
     */
    private void uploadImage(OosPhpBean ossBean, UpLoadPicNetDate picNetDate) {
        if (uploadHelper == null) {
            uploadHelper = new Ooshepler(this, 1);
            uploadHelper.setOnUploadFile(new Ooshepler.OnUploadFile() {
                @Override
                public void onFailed(String objName, UpLoadPicNetDate pic) {
                    RecoverySignActivity.this.hideLoading();
                    RecoverySignActivity.this.showPicUploaded(pic);
                }
                @Override
                public void onSuccess(String objName, UpLoadPicNetDate pic) {
                    pic.setPicOosCover(false);

                    UpLoadBean upLoadBean = new UpLoadBean();
                    UpLoadBean.DataBean dataBean = new UpLoadBean.DataBean();
                    OosPhpBean mOosPhpBean = NetApplication.getInstance().getOosPhpBean(1);
                    if (mOosPhpBean != null && !TextUtils.isEmpty(mOosPhpBean.getBucketName())) {
                        dataBean.setImgUrl(NetApplication.getInstance().getOosHeaderUrl(1) + objName);
                    }
                    upLoadBean.setData(dataBean);
                    RecoverySignActivity.this.onImageUploaded(upLoadBean, pic.getmNew_imgType(), pic.getCurrentPosition(), pic.getlBean(), pic.getmClickType());
                }
            });
        }
        // The object key is "app/", then a date-formatted folder from the current time, then the
        // compressed file name, which is taken from dynamicMedia rather than picNetDate.
        ossDirectory = "app/";
        uploadHelper.uploadFile(ossBean.getBucketName(),
                ossDirectory + DateUtils.formatTime_YMD_KEY1(System.currentTimeMillis()) + "/" + dynamicMedia.getFileName(),
                dynamicMedia.getFilePath(), picNetDate, false);
    }

    /**
     * Stores the uploaded URL on the slot, flags it as uploaded with status 2, and redraws it; a
     * missing result only hides the loading indicator.
     */
    public void onImageUploaded(UpLoadBean uploadBean, String type, int position,
                                LauchIdentifyPicBean lBean, int clickType) {
        hideLoading();
        if (uploadBean == null || uploadBean.getData() == null) {
            return;
        }
        lBean.setDiscernImgUrl(uploadBean.getData().getImgUrl());
        lBean.setUpImg(true);
        lBean.setUpLoadStatus(2);
        imageAdapter.setData(position, lBean);
    }

    /**
     * Closes the screen with a success toast when the model and its data are non-null; otherwise
     * it only hides loading.
     */
    @Override
    public void showTemplateGrouped(TemplateModel bean) {
        hideLoading();
        if (bean == null || bean.getData() == null) {
            return;
        }
        ShowToast("提交成功");
        finish();
    }

    /**
     * The dialog and its listener are built once, so the activity captured on first use is reused
     * on later calls. Choosing the camera records the output file path in imagePath, which the 257
     * branch of onActivityResult then uploads.
     */
    private void showAvatarDialog(Activity activity) {
        if (avatarDialog == null) {
            avatarDialog = new ModifyUserAvatarDialog(this);
            avatarDialog.setOnDialogAvatarClick(new ModifyUserAvatarDialog.OnDialogAvatarClick() {
                @Override
                public void onSelectAvatarClick(boolean isGalleryMode) {
                    if (isGalleryMode) {
                        systemHelper.toSelectImage(activity);
                    } else {
                        File photo = systemHelper.toCameraImage(activity);
                        if (photo != null) {
                            imagePath = photo.getAbsolutePath();
                        }
                    }
                }
            });
        }
        avatarDialog.showDialog();
    }

    /**
     * Built once. Its confirm callback reads editPosition, currentBean and scanCode at the moment
     * of the click, so the check methods must set them before showing the dialog. The entered
     * quantity and batch go into currentBean, which replaces the row at editPosition, or is
     * appended when editPosition is negative.
     */
    private void showPriceDialog() {
        if (priceNumberDialog == null) {
            priceNumberDialog = new YhbInputSignPriceAndNumberDialog(this);
            priceNumberDialog.setOnTemClickIpm(new YhbInputSignPriceAndNumberDialog.OnTemClickIpm() {
                @Override
                public void onRightClick(String quntity, String farm) {
                    if (editPosition >= 0) {
                        currentBean.setScanAddbarcode(scanCode).setInputQuantity(quntity).setBatchNumber(farm);
                        productAdapter.setData(editPosition, currentBean);
                    } else {
                        currentBean.setScanAddbarcode(scanCode).setInputQuantity(quntity).setBatchNumber(farm);
                        productAdapter.addData(currentBean);
                    }
                }
            });
        }
        priceNumberDialog.showDialog(dialogType, currentBean);
    }

    /**
     * Opens the photo source dialog only when both permissions are in the list, whatever the
     * request code; any other result does nothing here.
     */
    @Override
    public void hasPermission(int requestCode, List<String> permissions, boolean isComplete) {
        super.hasPermission(requestCode, permissions, isComplete);
        if (permissions.contains("android.permission.CAMERA") && permissions.contains("android.permission.READ_EXTERNAL_STORAGE")) {
            showAvatarDialog(this);
        }
    }

    /**
     * While getIsEnter is true, further calls return without opening the scanner again; the flag
     * is set before launching and is not cleared here.
     */
    @Override
    protected void startToApp(int index) {
        super.startToApp(index);
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        if (index == 0) {
            YhbScanActivity.start(this, 20, 5, "");
        }
    }

    /**
     * Matches the scan against each row's order code, or its scanned code when it has none. The
     * code is split on ASCII commas, full-width commas or whitespace, and the parts are trimmed.
     * For example, row "A1,B2 C3" and scan " B2" edit that row. No match, or an empty list, opens
     * the dialog for a new row to append.
     */
    private void checkBatchBarcode(String barcode) {
        List<RecoveryBean> list = productAdapter.getData();
        if (list == null || list.isEmpty()) {
            editPosition = -1;
            currentBean = new RecoveryBean();
            dialogType = 1;
            showPriceDialog();
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            RecoveryBean bean = list.get(i);
            String rowCode = TextUtils.isEmpty(bean.getCode()) ? bean.getScanAddbarcode() : bean.getCode();
            if (TextUtils.isEmpty(rowCode)) {
                continue;
            }
            String[] codes = rowCode.split(",|，|\\s+");
            for (int j = 0; j < codes.length; j++) {
                if (TextUtils.equals(codes[j].trim(), barcode.trim())) {
                    editPosition = i;
                    currentBean = bean;
                    dialogType = 1;
                    showPriceDialog();
                    return;
                }
            }
        }
        editPosition = -1;
        currentBean = new RecoveryBean();
        dialogType = 1;
        showPriceDialog();
    }

    /**
     * Compares only against the current row's order code, not a previously scanned code, using the
     * same splitting. A match opens the dialog in mode 2 for that row; otherwise a mismatch toast
     * is shown.
     */
    private void checkSingleBarcode(String barcode) {
        if (currentBean != null && !TextUtils.isEmpty(currentBean.getCode())) {
            String[] codes = currentBean.getCode().split(",|，|\\s+");
            for (int i = 0; i < codes.length; i++) {
                if (TextUtils.equals(codes[i].trim(), barcode.trim())) {
                    dialogType = 2;
                    showPriceDialog();
                    return;
                }
            }
        }
        ShowToast("条形码不匹配，请扫描当前商品匹配的条形码后，再录入");
    }

    /**
     * data is the JSON list of RecoveryBean rows; orderId is sent with the submission.
     */
    public static void launch(Activity activity, String data, String orderId) {
        Intent intent = new Intent(activity, RecoverySignActivity.class);
        intent.putExtra("value", data);
        intent.putExtra("value1", orderId);
        activity.startActivity(intent);
    }
}
