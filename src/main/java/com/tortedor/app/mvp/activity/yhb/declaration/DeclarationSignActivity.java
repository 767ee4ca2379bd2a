/*
 * Runs a sign-off screen where the user confirms quantities of recovered items by scanning
 * barcodes, attaches extra photos and submits the result against an order id. The item list
 * arrives as JSON in the launch intent and fills the row adapter. A scan, started through
 * startToApp and returned in onActivityResult, either finds a row by code or checks the tapped
 * row's code, then opens a quantity and batch dialog whose confirm replaces that row or appends a
 * new one. Photo slots go through a permission request, a gallery or camera picker, presenter
 * compression and an OSS upload, with each slot's upload status updated along the way. editIndex,
 * currentRecoveryBean, scanCode and dialogMode are shared state that must be set before
 * showInputDialog reads them.
 */
package com.tortedor.app.mvp.activity.yhb.declaration;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
 * @Description: 回收签收页面
 */
public class DeclarationSignActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;
    private RecyclerView recoveryRecyclerView;
    /**
     * Holds the item rows; their codes, quantities and batch numbers are exactly what submitSign
     * turns into tasks.
     */
    private RecoverySignAdapter recoverySignAdapter;

    private RecyclerView picRecyclerView;
    /**
     * Backs the photo grid, which fillDefaultPics fills with eight empty placeholder slots.
     */
    private YhbSignUpLoadImgAdapter1 uploadImgAdapter;

    private EditText defectiveQuantityEdit;
    private EditText defectiveNoteEdit;

    private ModifyUserAvatarDialog avatarDialog;
    private SystemHelper systemHelper;
    /**
     * Local image path handed to compression; the camera branch records it before the shot, and
     * the gallery branch overwrites it from imageUri in compressAndUpload.
     */
    private String filePath;
    private Uri imageUri;
    private Ooshepler ossHelper;
    private String ossDir;
    /**
     * Tells compressAndUpload whether to resolve imageUri into a path or keep the camera path
     * already stored in filePath.
     */
    private boolean fromGallery;
    /**
     * Built by prepareUploadPic for the tapped slot; carries the slot position and bean through
     * compression and upload callbacks so each result lands in the right cell.
     */
    private UpLoadPicNetDate uploadPicData = new UpLoadPicNetDate();
    private int clickType; //0:扫描条形码 1:编辑输入数量和批次号操作
    private int clickPosition;
    /**
     * Last scanned code; the dialog confirm writes it into the row as its scan-add barcode.
     */
    private String scanCode;
    /**
     * Row the input dialog edits; a fresh bean when the scanned code matches no row, so that
     * confirming appends it.
     */
    private RecoveryBean currentRecoveryBean = new RecoveryBean();
    /**
     * Adapter position the dialog confirm replaces; -1 makes the confirm append instead.
     */
    private int editIndex = -1;

    private YhbInputSignPriceAndNumberDialog inputPriceDialog;
    /**
     * Passed straight to the input dialog: findItemByCode uses 1 and checkCodeMatch uses 2.
     */
    private int dialogMode = 1;
    /**
     * Compressed file reported by showMediaUploaded; uploadToOss reads its name for the object key
     * and its path as the upload source.
     */
    private DynamicMediaBean dynamicMedia = new DynamicMediaBean();

    private RecoverySignSubmitBean submitBean;
    private String orderId;


    /**
     * data must be a JSON array of RecoveryBean, which initData parses from "value"; orderId
     * travels as "value1" and is later sent with the submission.
     */
    public static void start(Activity activity,String data,String orderId){
        Intent intent = new Intent(activity,DeclarationSignActivity.class);
        intent.putExtra("value",data);
        intent.putExtra("value1",orderId);
        activity.startActivity(intent);
    }


    @Override
    protected int getRootViewId() {
        return R.layout.activity_declaration_sign_pdf;
    }



    @Override
    protected void initData() {
        systemHelper = new SystemHelper(this);
        // initRecyclerViews and initListeners dereference the views looked up in initUI, so initUI
        // must already have run.
        initRecyclerViews();
        initListeners();

        orderId = getIntent().getStringExtra("value1");
        String recoveryBeans = getIntent().getStringExtra("value");
        // With an empty extra the row list stays empty and the photo slots are never filled, so
        // the grid shows nothing to tap.
        if(!TextUtils.isEmpty(recoveryBeans)) {
            List<RecoveryBean> beanList = new Gson().fromJson(recoveryBeans, new TypeToken<List<RecoveryBean>>() {
            }.getType());
            recoverySignAdapter.setList(beanList);
            fillDefaultPics(uploadImgAdapter);
        }

    }

    /**
     * All eight slots start with an empty URL and not uploaded; their shared label is what
     * submitSign filters on when it collects photo URLs.
     */
    private void fillDefaultPics(YhbSignUpLoadImgAdapter1 adapter){
        List<LauchIdentifyPicBean> picList = new ArrayList<>();
        picList.add(new LauchIdentifyPicBean("附加图", "", false));
        picList.add(new LauchIdentifyPicBean("附加图", "", false));
        picList.add(new LauchIdentifyPicBean("附加图", "", false));
        picList.add(new LauchIdentifyPicBean("附加图", "", false));
        picList.add(new LauchIdentifyPicBean("附加图", "", false));
        picList.add(new LauchIdentifyPicBean("附加图", "", false));
        picList.add(new LauchIdentifyPicBean("附加图", "", false));
        picList.add(new LauchIdentifyPicBean("附加图", "", false));
        adapter.setList(picList);
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        recoveryRecyclerView = findViewById(R.id.recyclerView);
        picRecyclerView = findViewById(R.id.recyclerViewPic);
        defectiveQuantityEdit = findViewById(R.id.quantityEdit);
        defectiveNoteEdit = findViewById(R.id.quantityEditNote);
    }


    /**
     * Checks a scan against the row tapped for editing, using only that row's code and not its
     * scan-add barcode. The code is split on ASCII commas, full-width commas or whitespace runs
     * and each piece is trimmed, so "A1, B2" gives A1, an empty piece and B2, and scanning B2
     * opens the dialog.
     */
    private void checkCodeMatch(String code){
        if(currentRecoveryBean != null && !TextUtils.isEmpty(currentRecoveryBean.getCode())){
            String[] codes = currentRecoveryBean.getCode().split(",|，|\\s+");
            for(int i=0;i<codes.length;i++){
                if(TextUtils.equals(codes[i].trim(),code.trim())){
                    dialogMode = 2;
                    showInputDialog();
                    return;
                }
            }
        }

        // Reached when no piece matches or the row has no code at all; the dialog is not opened.
        ShowToast("条形码不匹配，请扫描当前商品匹配的条形码后，再录入");
    }

    /**
     * Searches every row for the scanned code, using the row's code or, when that is empty, its
     * scan-add barcode, split the same way as in checkCodeMatch. The first matching row becomes
     * the edit target. With no rows or no match, a new bean with editIndex -1 is prepared so
     * confirming the dialog appends a row.
     */
    private void findItemByCode(String code){
        List<RecoveryBean> beans = recoverySignAdapter.getData();
        if(beans == null || beans.isEmpty()){
            editIndex = -1;
            currentRecoveryBean = new RecoveryBean();
            dialogMode = 1;
            showInputDialog();
        }else {

            for(int i=0;i<beans.size();i++){
                RecoveryBean bean = beans.get(i);
                String rowCode = TextUtils.isEmpty(bean.getCode()) ? bean.getScanAddbarcode() : bean.getCode();
                if(!TextUtils.isEmpty(rowCode)){
                    String[] codes = rowCode.split(",|，|\\s+");
                    for(int j=0;j<codes.length;j++){
                        if(TextUtils.equals(codes[j].trim(),code.trim())){
                            editIndex = i;
                            currentRecoveryBean = bean;
                            dialogMode = 1;
                            showInputDialog();
                            return;
                        }
                    }
                }
            }

            editIndex = -1;
            currentRecoveryBean = new RecoveryBean();
            dialogMode = 1;
            showInputDialog();

        }
    }


    private void initRecyclerViews() {
        recoveryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recoverySignAdapter = new RecoverySignAdapter(this);
        recoveryRecyclerView.setAdapter(recoverySignAdapter);


        // Four columns with scrolling switched off, so the eight slots lay out as two rows and the
        // grid itself never scrolls.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        picRecyclerView.setLayoutManager(gridLayoutManager);
        uploadImgAdapter = new YhbSignUpLoadImgAdapter1(this);
        picRecyclerView.setAdapter(uploadImgAdapter);

    }

    private void initListeners() {

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.cardScanLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clickType 0 routes the scan result to findItemByCode rather than checkCodeMatch.
                clickType = 0;
                startToApp(0);
            }
        });


        uploadImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The slot is prepared before permissions are requested, because hasPermission
                // opens the picker and the chosen image is later uploaded into uploadPicData's
                // slot.
                clickPosition = position;
                prepareUploadPic(clickPosition);
                requestPermisionLogic(4);
            }
        });

        // Only views registered here deliver child clicks to the listener below.
        recoverySignAdapter.addChildClickViewIds(R.id.itemCodeInfoLayout);
        recoverySignAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                RecoveryBean bean = recoverySignAdapter.getItem(position);
                int viewId = view.getId();
                if(viewId == R.id.itemCodeInfoLayout){
                    // The edit target is fixed before the scanner opens, so the returning scan is
                    // compared with this row in checkCodeMatch.
                    editIndex = position;
                    currentRecoveryBean = bean;
                    clickType = 1;
                    startToApp(0);
                }

            }
        });

        // 防止重复点击提交，3秒内只响应第一次点击
        RxView.clicks(findViewById(R.id.submitBtn)).throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(this::onSubmitClick);

    }

    /**
     * Matches the consumer signature RxJava expects, which may throw Exception.
     */
    private void onSubmitClick(Object obj)throws Exception{
        submitSign();
    }

    /**
     * 检查输入数据是否为空，为空给出提示，不为空则提交签收数据
     */
    private void submitSign() {
        List<RecoveryBean> beans = recoverySignAdapter.getData();
        if(beans == null || beans.isEmpty()){
            ShowToast("没有数据");
            return;
        }

        // Submission needs at least one row with a quantity; rows left blank are still sent, with
        // quantity "0".
        boolean isInputNumber = false;
        for(RecoveryBean bean : beans){
            if(!TextUtils.isEmpty(bean.getInputQuantity())){
                isInputNumber = true;
            }
        }

        if(!isInputNumber){
            ShowToast("请填写需要签收的商品信息");
            return;

        }

        // Collects URLs only from labelled slots that finished uploading, comma-joined; for
        // example two uploaded slots give "u1,u2,".
        String urls = "";
        List<LauchIdentifyPicBean> uploadPicList = uploadImgAdapter.getData();
        if (uploadPicList != null && !uploadPicList.isEmpty()) {
            for (LauchIdentifyPicBean uploadObj : uploadPicList) {
                if (!TextUtils.isEmpty(uploadObj.getDiscernImgUrl()) && TextUtils.equals(uploadObj.getExampleImgName(), "附加图")) {
                    urls += uploadObj.getDiscernImgUrl() + ",";
                }
            }
        }

        if (!TextUtils.isEmpty(urls)) {
            // Drops the trailing comma, so "u1,u2," becomes "u1,u2"; with no uploads urls stays
            // empty.
            urls = urls.substring(0, urls.length() - 1);
        }

        String defectiveQuantityNum = defectiveQuantityEdit.getText().toString();
        String defectiveQuantityNote = defectiveNoteEdit.getText().toString();
        List<RecoveryTaskBean> taskList = new ArrayList<>();
        for(RecoveryBean bean : beans){
            // Per row, the code falls back to the scan-add barcode, the quantity to "0" and the
            // batch number to "1".
            RecoveryTaskBean taskBean = new RecoveryTaskBean(
                    TextUtils.isEmpty(bean.getCode()) ? bean.getScanAddbarcode() : bean.getCode(),
                    TextUtils.isEmpty(bean.getInputQuantity()) ? "0" : bean.getInputQuantity(),
                    TextUtils.isEmpty(bean.getBatchNumber()) ? "1" : bean.getBatchNumber(),
                    bean.getDetailId()
            );
            taskList.add(taskBean);
        }

        submitBean = new RecoverySignSubmitBean()
                .setOrderId(orderId)
                .setUserId(NetApplication.getInstance().getUserBean().getUserId())
                .setTasks(taskList)
                .setDefectiveImgUrl(urls)
                .setDefectiveQuantity(defectiveQuantityNum)
                .setDefectiveNote(defectiveQuantityNote);

        // The server reply comes back through showTemplateSelected.
        getPresenter().submitDeclarationSign(submitBean );
    }

    /**
     * Called from the OSS success callback; status 2 marks the slot uploaded. A null response
     * returns early and leaves the slot at status 1.
     */
    public void onPicUploaded(UpLoadBean data, String mNew_imgType, int currentPosition, LauchIdentifyPicBean lBean, int clickType) {
        hideLoading();
        if (data == null || data.getData() == null) return;

        lBean.setDiscernImgUrl(data.getData().getImgUrl());
        lBean.setUpImg(true);
        lBean.setUpLoadStatus(2);
        uploadImgAdapter.setData(currentPosition, lBean);
    }

    @Override
    public void showMediaUploaded(DynamicMediaBean bean, UpLoadPicNetDate mDateBean) {
        // Keeps the compressed file for uploadToOss; when no usable OSS config is cached, the
        // presenter fetches one and continues through showOssUploaded.
        dynamicMedia = bean;
        LogUtil.d("zhangsan DynamicMediaBean=" + bean.getFileName() + "     ");
        OosPhpBean netOosData = NetApplication.getInstance().getOosPhpBean(1);
        if (netOosData == null || TextUtils.isEmpty(netOosData.getBucketName())) {
            getPresenter().requestOosConfig(mDateBean, 1);//请求新数据开启上传
        } else {
            uploadToOss(netOosData, mDateBean);
        }
    }


    @Override
    public void showOssUploaded(OosPhpBean data, UpLoadPicNetDate mDateBean) {
        uploadToOss(data, mDateBean);
    }


    @Override
    public void showPicUploaded(UpLoadPicNetDate mDateBean) {
        hideLoading();
        // The OSS failure callback routes here, so the slot is marked with status 3 and redrawn.
        if (mDateBean.getlBean() != null) mDateBean.getlBean().setUpLoadStatus(3);
        uploadImgAdapter.setData(mDateBean.getCurrentPosition(), mDateBean.getlBean());
    }


    @Override
    public void hasPermission(int requestCode, List<String> permissions, boolean has) {
        super.hasPermission(requestCode, permissions, has);
        // The picker dialog opens only when the reported permissions include both camera and read
        // storage.
        if (permissions.contains(Manifest.permission.CAMERA) && permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showAvatarDialog(this);
        }
    }


    private void prepareUploadPic(int currentPosition) {
        try {
            // If the lookup throws, the empty catch leaves uploadPicData as set by the previous
            // tap.
            LauchIdentifyPicBean lBean = (LauchIdentifyPicBean) uploadImgAdapter.getData().get(currentPosition);
            if (lBean == null) return;
            uploadPicData = new UpLoadPicNetDate()
                    .setCurrentPosition(currentPosition)
                    .setlBean(lBean)
                    .setmNew_locationName(lBean.getExampleImgName());
        } catch (Exception e) {
        }
    }


    private void compressAndUpload(boolean isReset) {
        // For a gallery pick the path comes from imageUri; for the camera the path recorded in
        // showAvatarDialog is kept.
        if (isReset)
            filePath = fromGallery ? UriUtiles.getRealPathFromUri(this, imageUri) : filePath;
        if (!TextUtils.isEmpty(filePath)) {
            // Status 1 marks the slot as in progress while compression and upload run.
            if (uploadPicData.getlBean() != null)
                uploadPicData.getlBean().setUpLoadStatus(1);
            uploadImgAdapter.setData(uploadPicData.getCurrentPosition(), uploadPicData.getlBean());
            getPresenter().compressPicture(this, filePath, uploadPicData, new LubanSizeBean(1024, 1024 * 1024L));
        } else {
            ShowToast(DeclarationSignActivity.this.getString(R.string.yhb_chose_picture_error));
        }

    }


    /**
     * 将图片上传到oos，成功后拼接图片地址并刷新列表
     */
    private void uploadToOss(OosPhpBean api_oos, UpLoadPicNetDate mDateBean) {
        // The helper and its listener are created once and reused; the listener reads the slot
        // from the UpLoadPicNetDate passed with each upload, not from activity fields.
        if (ossHelper == null) {
            ossHelper = new Ooshepler(this, 1);
            ossHelper.setOnUploadFile(new Ooshepler.OnUploadFile() {

                @Override
                public void onSuccess(String oUrl, UpLoadPicNetDate date) {
                    date.setPicOosCover(false);
                    UpLoadBean upLoadBean = new UpLoadBean();
                    UpLoadBean.DataBean dataBean = new UpLoadBean.DataBean();
                    OosPhpBean oosBean = NetApplication.getInstance().getOosPhpBean(1);
                    if (oosBean != null && !TextUtils.isEmpty(oosBean.getBucketName())) {
                        // The public URL is the OSS header URL plus the object key; without a
                        // bucket the image URL stays unset.
                        dataBean.setImgUrl(NetApplication.getInstance().getOosHeaderUrl(1) + oUrl);
                    }
                    if (date.getlBean() != null) {
                        date.getlBean().setIsMulLubanPath(date.getLocalZipPath());
                    }
                    upLoadBean.setData(dataBean);
                    onPicUploaded(upLoadBean, date.getmNew_imgType(), date.getCurrentPosition(), date.getlBean(), date.getmClickType());
                }

                @Override
                public void onFailed(String oUrl, UpLoadPicNetDate date) {
                    hideLoading();
                    showPicUploaded(date);
                }
            });
        }
        // Object key is "app/", then the formatted current date, a slash and the compressed file
        // name.
        ossDir = "app/";
        ossHelper.uploadFile(api_oos.getBucketName(), ossDir + DateUtils.formatTime_YMD_KEY1(System.currentTimeMillis()) + "/" + dynamicMedia.getFileName(), dynamicMedia.getFilePath(), mDateBean, false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The first branch takes the picked image URI from the returned intent, the second
            // uses the camera URI held in SystemUtils, and the third dispatches a scan by
            // clickType. Any exception becomes a retry toast.
            if (requestCode == 260 && resultCode == Activity.RESULT_OK && null != data) {
                imageUri = data.getData();
                fromGallery = true;
                compressAndUpload(true);
            } else if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
                imageUri = SystemUtils.IMAGE_URI;
                fromGallery = false;
                compressAndUpload(true);
            } else if (requestCode == 280){
                if (resultCode == Activity.RESULT_OK && data != null) {
                    scanCode = data.getStringExtra("result_code_scan");
                    if(!TextUtils.isEmpty(scanCode) && clickType == 0) {
                        findItemByCode(scanCode);
                    }else if(!TextUtils.isEmpty(scanCode) && clickType == 1){
                        checkCodeMatch(scanCode);

                    }
                }
            }
        } catch (Exception e) {
            ShowToast("操作失败，请重试");
        }

    }


    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // The enter flag is set before launching, so a second tap while the flag is set does not
        // open another scanner.
        if (getIsEnter()) return;
        setIsEnter(true);
        // Only type 0 launches the scanner; its result returns through onActivityResult.
        if (type == 0) YhbScanActivity.start(this, 20, 6,"");
    }



    /**
     * @Description: 选择从相册或相机获取图片，相机拍照时记录本地文件路径
     */
    private void showAvatarDialog(Activity activity) {
        if (avatarDialog == null) {
            avatarDialog = new ModifyUserAvatarDialog(this);
            avatarDialog.setOnDialogAvatarClick(new ModifyUserAvatarDialog.OnDialogAvatarClick() {
                @Override
                public void onSelectAvatarClick(boolean fromGallery) {
                    if (fromGallery) {//相册
                        systemHelper.toSelectImage(activity);
                    } else {
                        //相机
                        File file = systemHelper.toCameraImage(activity);
                        // The camera path is stored now, before the photo is taken, because
                        // compressAndUpload keeps filePath unchanged for camera results.
                        if (file != null) filePath = file.getAbsolutePath();
                    }
                }
            });
        }
        avatarDialog.showDialog();
    }


    /**
     * The dialog and its listener are built once; the listener reads editIndex,
     * currentRecoveryBean and scanCode at confirm time, so they reflect the latest scan.
     */
    private void showInputDialog(){
        if(inputPriceDialog == null){
            inputPriceDialog = new YhbInputSignPriceAndNumberDialog(this);
            inputPriceDialog.setOnTemClickIpm(new YhbInputSignPriceAndNumberDialog.OnTemClickIpm() {

                @Override
                public void onRightClick(String inputNum,String batchNum) {
                    // A non-negative index replaces the row in place; -1 appends the new bean as
                    // an extra row.
                    if(editIndex >= 0){
                        currentRecoveryBean.setScanAddbarcode(scanCode).setInputQuantity(inputNum).setBatchNumber(batchNum);
                        recoverySignAdapter.setData(editIndex,currentRecoveryBean);
                    }else{
                        currentRecoveryBean.setScanAddbarcode(scanCode).setInputQuantity(inputNum).setBatchNumber(batchNum);
                        recoverySignAdapter.addData(currentRecoveryBean);
                    }



                }
            });
        }

        inputPriceDialog.showDialog(dialogMode,currentRecoveryBean);

    }

    @Override
    public void showTemplateSelected(TemplateModel data) {
        hideLoading();
        // A null response leaves the screen open without any message.
        if (data == null || data.getData() == null) {
            return;
        }
        ShowToast("提交成功");
        finish();

    }
}
