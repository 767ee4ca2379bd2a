/*
 * Collects order data and pictures for a warehouse order, uploads the pictures to object storage,
 * and submits everything through the presenter. The integer extra "value" becomes mode (0, 1 or
 * 2), which sets the picture slots, visible fields, required fields, storage config index and
 * submitted type. A picture goes from a gallery or camera result to compression, then to
 * storage-config lookup, then to the uploader, whose success or failure callbacks set the slot's
 * status and URL in the adapter. When several gallery pictures come in one pick, picList and
 * uploadIndex chain the uploads one after another. Submitting needs a discernOrderId from
 * prepareWarehouseOrder, fetched on reset and again on submit if still empty.
 */
package com.tortedor.app.mvp.activity.yhb;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.yhb.YhbSignUpLoadImgAdapter1;
import com.tortedor.app.mvp.presenter.ImagePresenter;
import com.tortedor.app.utils.DateUtils;
import com.tortedor.app.widget.dialog.ModifyUserAvatarDialog;
import com.tortedor.app.widget.dialog.yhb.YhbSelectIdentDialog;
import com.tortedor.app.widget.helper.Ooshepler;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.UpLoadBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.event.EventPostUpLoadOosBean;
import com.tortedor.sgcore.model.bean.yhb.YhbImageBean;
import com.tortedor.sgcore.model.bean.yhb.YhbSelectIdentBean;
import com.tortedor.sgcore.model.bean.yhb.YhbWarehouseSubmitBean;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.UriUtiles;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.helper.SystemHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WareHouseCreateOrderActivity1 extends BaseYhbActivity {

    /**
     * Read from the intent in initUI. Mode 0 starts with one empty picture slot and allows
     * multi-pick; modes 1 and 2 load a server picture list and force status "3"; modes 1 and 2 are
     * submitted as type 1, mode 0 as type 0.
     */
    private int mode;

    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;
    private TextView conclusionView;
    private TextView barcodeView;
    private EditText remarkEdit, batchNumberEdit, codingEdit;

    private YhbSelectIdentDialog identDialog;
    private ModifyUserAvatarDialog avatarDialog;
    private SystemHelper systemHelper;
    private YhbSignUpLoadImgAdapter1 adapter;

    private YhbWarehouseSubmitBean submitBean;
    /**
     * Slot last tapped in the grid, set together with currentPosition by the item click listener;
     * gallery, camera and dialog logic read it to decide between multi-pick into a new slot and
     * replacing this slot.
     */
    private LauchIdentifyPicBean currentPic;
    private int currentPosition;
    private int scanMode = 0;//0 商品扫码
    private String cameraImagePath;
    private String ossDir;

    /**
     * True only while a multi-picture chain runs; onPicsSelected sets it for two or more paths,
     * and every activity result clears it, so uploadNextPic does nothing for single uploads.
     */
    private boolean multiUpload;
    /**
     * Compressed entries of the current multi-pick, uploaded in list order; uploadIndex is the
     * entry being uploaded.
     */
    private List<UpLoadPicNetDate> picList;
    private int uploadIndex;
    private Ooshepler uploader;

    /**
     * Throttled click target for the submit button. Without an order id it first requests one with
     * flag true, so showTemplateToggled submits once the id arrives.
     */
    private void onSubmitClick(Object v) throws Exception {
        if (TextUtils.isEmpty(submitBean.getDiscernOrderId())) {
            loadTemplate(true);
        } else {
            submitOrder();
        }
    }

    /**
     * Stores the returned order id on submitBean; flag is true only when the request came from a
     * submit click, so the reset-time prefetch (flag false) never submits.
     */
    @Override
    public void showTemplateToggled(TemplateModel model, boolean flag) {
        hideLoading();
        if (model == null || model.getData() == null) return;
        submitBean.setDiscernOrderId(OtherUitls.getTransferStr(model.getData()));

        if (flag) {
            submitOrder();
        }
    }

    /**
     * Reached after fetchOosConfig, when storage config had to be loaded first; continues the same
     * upload.
     */
    @Override
    public void showOssUploaded(OosPhpBean ev, UpLoadPicNetDate netData) {
        uploadToOss(ev, netData);
    }

    /**
     * Picks the storage config for this mode (index 1 for mode 0, otherwise 2). If none is cached
     * or its bucket name is empty, the config is fetched and the upload resumes in
     * showOssUploaded; otherwise it uploads at once.
     */
    @Override
    public void showMediaUploaded(DynamicMediaBean bean, UpLoadPicNetDate netData) {
        LogUtil.d("dawei DynamicMediaBean=" + bean.getFileName() + "     ");

        OosPhpBean ev = mode == 0 ? NetApplication.getInstance().getOosPhpBean(1)
                : NetApplication.getInstance().getOosPhpBean(2);
        if (ev == null || TextUtils.isEmpty(ev.getBucketName())) {
            getPresenter().fetchOosConfig(netData, mode == 0 ? 1 : 2);
        } else {
            uploadToOss(ev, netData);
        }
    }

    /**
     * Runs on a failed upload (via onUploadFailed): status 3 marks the slot as failed, which
     * blocks a mode-0 submit until it is replaced.
     */
    @Override
    public void showPicUploaded(UpLoadPicNetDate netDate) {
        hideLoading();

        if (null != netDate.getlBean()) {
            netDate.getlBean().setUpLoadStatus(3);
        }
        adapter.setData(netDate.getCurrentPosition(), netDate.getlBean());
    }

    /**
     * Starts a multi-pick chain: stores the compressed list, resets the index, marks only entry 0
     * as uploading (status 1) and uploads it; uploadNextPic starts each later entry after the
     * previous one finishes.
     */
    @Override
    public void showPicUploadList(List<UpLoadPicNetDate> picList) {
        hideLoading();
        this.picList = picList;
        uploadIndex = 0;

        if (null != picList && !picList.isEmpty()) {
            adapter.setData(picList.get(0).getCurrentPosition(), picList.get(0).getlBean().setUpLoadStatus(1));
            showMediaUploaded(picList.get(0).getDynamicMediaBean(), picList.get(0));
        }
    }

    /**
     * Only hides loading and shows the message; no slot changes and no chain starts.
     */
    @Override
    public void showPicUploadListNamed(List<UpLoadPicNetDate> picList, String message) {
        hideLoading();
        ShowToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared before any branch so a new result never continues an older multi-upload chain.
        multiUpload = false;

        try {
            // Request 260 is a gallery pick. In mode 0, an empty, not-yet-uploaded slot takes new
            // pictures (several via ClipData); any other slot is replaced in place.
            if (requestCode == 260 && resultCode == RESULT_OK && data != null) {
                // ClipData is present when several images were picked; each URI is turned into a
                // file path and the list goes to onPicsSelected.
                if (mode == 0 && TextUtils.isEmpty(currentPic.getDiscernImgUrl())
                        && currentPic.getUpLoadStatus() == 0 && data.getClipData() != null) {
                    List<String> photos = new ArrayList<>();
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        photos.add(UriUtiles.getRealPathFromUri(this, data.getClipData().getItemAt(i).getUri()));
                    }
                    onPicsSelected(photos);
                } else if (mode == 0 && TextUtils.isEmpty(currentPic.getDiscernImgUrl())
                        && currentPic.getUpLoadStatus() == 0) {
                    List<String> photos = new ArrayList<>();
                    photos.add(UriUtiles.getRealPathFromUri(this, data.getData()));
                    onPicsSelected(photos);
                } else {
                    // Replacing an existing slot: the original file is marked for deletion only
                    // when mode is 0 and the slot has no URL yet.
                    String fromUri = UriUtiles.getRealPathFromUri(this, data.getData());
                    compressAndSetPic(currentPosition, fromUri,
                            mode == 0 && TextUtils.isEmpty(currentPic.getDiscernImgUrl()));
                }
            } else if (requestCode == 257 && resultCode == RESULT_OK) {
                // Request 257 is a camera shot saved to cameraImagePath, which showAvatarDialog
                // set before opening the camera; a camera replacement never deletes the original.
                if (mode == 0 && TextUtils.isEmpty(currentPic.getDiscernImgUrl())
                        && currentPic.getUpLoadStatus() == 0) {
                    List<String> photos = new ArrayList<>();
                    photos.add(cameraImagePath);
                    onPicsSelected(photos);
                } else {
                    compressAndSetPic(currentPosition, cameraImagePath, false);
                }
            } else if (requestCode == 280 && resultCode == RESULT_OK && data != null) {
                // Request 280 is the scanner result; the barcode is kept only for product scans
                // (scanMode 0) and is shown and stored on submitBean.
                String barcode = data.getStringExtra("result_code_scan");
                if (!TextUtils.isEmpty(barcode) && scanMode == 0) {
                    barcodeView.setText(barcode);
                    submitBean.setBarcode(barcode);
                }
            }
        } catch (Exception e) {
            ShowToast(getString(R.string.select_failed));
        }
    }

    /**
     * Second route for uploader results: events with action "action_event_upload_oos" and status
     * succeed carry an EventPostUpLoadOosBean, whose own success flag picks the success or failure
     * path. Cast or data errors are swallowed.
     */
    @Override
    protected void onResponse(EventMessage ev) {
        super.onResponse(ev);

        if (!TextUtils.equals(ev.getAction(), "action_event_upload_oos")) {
            return;
        }

        if (ev.getStatus() == EventStatus.succeed) {
            try {
                EventPostUpLoadOosBean eventPostBean = (EventPostUpLoadOosBean) ev.getData();

                if (null == eventPostBean) return;
                if (eventPostBean.isSuccess()) {
                    onUploadSucceeded(eventPostBean.getObjectKey(), eventPostBean.getPicBean());
                } else {
                    onUploadFailed(eventPostBean.getMessage(), eventPostBean.getPicBean());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Marks a slot as uploaded: stores the image URL, sets status 2 and redraws that position.
     * Nothing changes when the bean or its data is null.
     */
    @Override
    public void showUploadIdentify(UpLoadBean upLoadBean, String msg, int position, LauchIdentifyPicBean lauchIdentifyPicBean) {
        hideLoading();

        if (upLoadBean != null && upLoadBean.getData() != null) {
            lauchIdentifyPicBean.setDiscernImgUrl(upLoadBean.getData().getImgUrl());
            lauchIdentifyPicBean.setUpImg(true);
            lauchIdentifyPicBean.setUpLoadStatus(2);
            adapter.setData(position, lauchIdentifyPicBean);
        }

    }

    /**
     * getIsEnter guards against opening the scanner twice from repeated clicks; flag 0 opens the
     * product scanner with type 18 for mode 0 and 17 otherwise.
     */
    @Override
    protected void startToApp(int flag) {
        super.startToApp(flag);
        if (getIsEnter()) return;
        setIsEnter(true);

        if (flag == 0) {//扫描商品码
            YhbScanActivity.start(this, mode == 0 ? 18 : 17, 0, "");
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_yhb_create_order;
    }


    /**
     * The picture source dialog opens only when both camera and storage-read permissions are in
     * the granted list.
     */
    @Override
    public void hasPermission(int requestCode, List<String> perms, boolean isAll) {
        super.hasPermission(requestCode, perms, isAll);
        if (perms.contains(Manifest.permission.CAMERA)
                && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showAvatarDialog(this);
        }
    }

    /**
     * Order matters: the adapter must exist before listeners attach and before resetForm fills it;
     * resetForm and initUploader both read mode, which initUI sets from the intent.
     */
    @Override
    protected void initData() {
        systemHelper = new SystemHelper(this);
        initRecyclerView();
        initListeners();
        resetForm();
        initUploader();
        setResponse(true);
    }

    /**
     * Reads mode from the "value" extra (default 0) and binds the views the rest of the class
     * uses.
     */
    @Override
    protected void initUI() {
        mode = getIntent().getIntExtra("value", 0);
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler_view);
        conclusionView = findViewById(R.id.flag_tv);
        remarkEdit = findViewById(R.id.remark_et);
        batchNumberEdit = findViewById(R.id.batchNumber_et);
        codingEdit = findViewById(R.id.coding_et);
        barcodeView = findViewById(R.id.barcode_tv);
    }

    /**
     * Frames the server list: a batch-number slot is inserted at index 0 and three extra slots are
     * appended. For a list of 2 the grid holds 6 items, batch-number slot first, which is the slot
     * submitOrder requires.
     */
    @Override
    public void showIdentifyPicList(List<LauchIdentifyPicBean> bean) {
        adapter.setList(bean);
        adapter.addData(0, new LauchIdentifyPicBean("批次号"));
        adapter.addData(new LauchIdentifyPicBean("附加图"));
        adapter.addData(new LauchIdentifyPicBean("附加图"));
        adapter.addData(new LauchIdentifyPicBean("附加图"));
    }

    /**
     * Handles a finished submission: when the model has data, shows the success toast and resets
     * the form for a new order.
     */
    @Override
    public void showTemplateExpired(TemplateModel model) {
        hideLoading();
        if (model == null || model.getData() == null) return;
        ShowToast("提交成功");
        resetForm();
    }

    /**
     * Requests a new order id with an empty parameter map; flag is returned in showTemplateToggled
     * to decide whether to submit.
     */
    private void loadTemplate(boolean flag) {
        getPresenter().prepareWarehouseOrder(new HashMap<>(), flag);
    }

    private void uploadNextPic() {
        // This advances to the next picture of the chain, after each upload succeeds or fails.
        // Once uploadIndex passes the last entry, it only stays past the end, and the original
        // files of the multi-selection are removed.
        if (!multiUpload) return;
        uploadIndex++;
        // Upload the next entry while uploadIndex is in range. For 3 entries, indices 0 to 2
        // upload; after the third, uploadIndex becomes 3 and the else branch deletes the three
        // original paths after a 200 ms delay.
        if (null != picList && !picList.isEmpty() && picList.size() - 1 >= uploadIndex) {
            adapter.setData(picList.get(uploadIndex).getCurrentPosition(), picList.get(uploadIndex).getlBean().setUpLoadStatus(1));
            showMediaUploaded(picList.get(uploadIndex).getDynamicMediaBean(), picList.get(uploadIndex));
        } else if (null != picList && !picList.isEmpty()) {
            List<String> paths = new ArrayList<>();
            for (UpLoadPicNetDate d : picList) {
                paths.add(d.getOrginPath());
            }
            ((ImagePresenter) getPresenter()).deleteFilesDelayed(this, 200L, paths);
        }
    }

    /**
     * Places newly picked pictures before the trailing empty slot. One path fills the current last
     * slot and appends a fresh empty slot; several paths are inserted as new slots, compressed
     * together, then uploaded as a chain.
     */
    private void onPicsSelected(List<String> paths) {
        if (null == paths || paths.isEmpty()) return;

        // The mode-0 empty slot is always last, so its index is where new pictures go.
        int selectPosition = adapter.getItemCount() - 1;
        if (paths.size() == 1) {
            adapter.addData(new LauchIdentifyPicBean("选择图片"));
            this.compressAndSetPic(selectPosition, paths.get(0), true);
            return;
        }

        // Example: 3 items (2 pictures plus the empty slot at 2) and 3 picks give selectPosition
        // 2. New slots go to 2, 3 and 4, and the empty slot moves to index 5.
        multiUpload = true;
        List<UpLoadPicNetDate> picNetDateList = new ArrayList<>();
        List<LauchIdentifyPicBean> lauchIdentifyPicBeans = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            LauchIdentifyPicBean lBean = new LauchIdentifyPicBean("选择图片");
            UpLoadPicNetDate netDate = new UpLoadPicNetDate()
                    .setCurrentPosition(selectPosition + i)
                    .setlBean(lBean)
                    .setOrginPath(paths.get(i))
                    .setOrginDel(true)
                    .setmNew_locationName(lBean.getExampleImgName());
            picNetDateList.add(netDate);
            lauchIdentifyPicBeans.add(lBean);
        }

        // Inserting the beans before compression lets showPicUploadList address each slot by its
        // stored currentPosition.
        adapter.addData(selectPosition, lauchIdentifyPicBeans);
        showLoading();
        ((ImagePresenter) getPresenter()).convertHeicImages(this, picNetDateList, new LubanSizeBean(2048, 1024 * 1024 * 2));
    }

    /**
     * Shared failure path for uploader callbacks and events: marks the slot failed, then lets a
     * chain go on with the next picture.
     */
    private void onUploadFailed(String msg, UpLoadPicNetDate mNetData) {
        LogUtil.d("dawei setOosLogiconFailed= info"
                + "     position=" + mNetData.getCurrentPosition() + "  errCode=" + msg);
        hideLoading();
        showPicUploaded(mNetData);
        uploadNextPic();
    }

    /**
     * Object key is "internalWarehouse/", then the current time formatted by DateUtils, then "/"
     * and the compressed file name; multiUpload is passed through to the uploader.
     */
    private void uploadToOss(OosPhpBean ev, UpLoadPicNetDate netData) {
        ossDir = "internalWarehouse/";
        uploader.uploadFile(ev.getBucketName(), ossDir
                        + DateUtils.formatTime_YMD_KEY1(System.currentTimeMillis()) + "/" + netData.getDynamicMediaBean().getFileName(),
                netData.getDynamicMediaBean().getFilePath(), netData, multiUpload);
    }

    /**
     * Builds an UpLoadBean locally instead of calling a server: the image URL is the mode's
     * storage header URL plus the object key, set only when that mode's config has a bucket name.
     */
    private void onUploadSucceeded(String objectKey, UpLoadPicNetDate mNetData) {
        LogUtil.d("dawei setOosLogic= info" + objectKey + "     position=" + mNetData.getCurrentPosition());
        mNetData.setPicOosCover(false);

        UpLoadBean upLoadBean = new UpLoadBean();
        UpLoadBean.DataBean data = new UpLoadBean.DataBean();

        OosPhpBean ev = mode == 0 ? NetApplication.getInstance().getOosPhpBean(1)
                : NetApplication.getInstance().getOosPhpBean(2);
        if (ev != null && !TextUtils.isEmpty(ev.getBucketName())) {
            String baseUrl = mode == 0 ? NetApplication.getInstance().getOosHeaderUrl(1)
                    : NetApplication.getInstance().getOosHeaderUrl(2);
            String objectUrl = baseUrl + objectKey;
            data.setImgUrl(objectUrl);
        }
        upLoadBean.setData(data);

        // Keeps the compressed local path on the slot bean.
        if (null != mNetData.getlBean()) {
            mNetData.getlBean().setIsMulLubanPath(mNetData.getLocalZipPath());
        }
        // Sets status 2 and the URL on the slot, then advances a chain if one is running.
        showUploadIdentify(upLoadBean, mNetData.getmNew_imgType(), mNetData.getCurrentPosition(), mNetData.getlBean());

        uploadNextPic();
    }

    /**
     * Uploads one picture into the slot at position, first showing it as uploading (status 1).
     * Compression limits here are 3072 and 3 MB, against 2048 and 2 MB for multi-pick. A missing
     * path, a bad position or any exception only shows the select-failed toast.
     */
    private void compressAndSetPic(int position, String path, boolean delete) {
        try {
            LauchIdentifyPicBean lauchIdentifyPicBean = adapter.getData().get(position);
            if (lauchIdentifyPicBean == null) return;
            UpLoadPicNetDate pictureBean = new UpLoadPicNetDate().setCurrentPosition(position).setlBean(lauchIdentifyPicBean)
                    .setOrginPath(path).setOrginDel(delete).setmNew_locationName(lauchIdentifyPicBean.getExampleImgName());

            if (!TextUtils.isEmpty(path)) {
                if (null != pictureBean.getlBean()) {
                    pictureBean.getlBean().setUpLoadStatus(1);
                }
                adapter.setData(pictureBean.getCurrentPosition(), pictureBean.getlBean());
                getPresenter().convertHeicAndCompress(this, path, pictureBean, new LubanSizeBean(3072, 1024 * 1024 * 3));
            } else {
                ShowToast(getString(R.string.select_failed));
            }
        } catch (Exception e) {
            ShowToast(getString(R.string.select_failed));
        }
    }

    /**
     * Validates then submits. The first slot must have a URL; every slot with a URL becomes a
     * YhbImageBean; in mode 0 any slot still uploading (1) or failed (3) blocks submission.
     */
    private void submitOrder() {
        List<YhbImageBean> images = new ArrayList<>();
        List<LauchIdentifyPicBean> lauchIdentifyPicBeans = adapter.getData();
        if (null != lauchIdentifyPicBeans && !lauchIdentifyPicBeans.isEmpty()) {
            // Empty or URL-less first slot stops the submit: in mode 0 that is the first picture,
            // in modes 1 and 2 the batch-number slot added by showIdentifyPicList.
            if (TextUtils.isEmpty(lauchIdentifyPicBeans.get(0).getDiscernImgUrl())) {
                ShowToast(mode == 0 ? "最少上传一张图" : "产品批次号图片必传");
                return;
            }

            boolean completed = true;
            for (LauchIdentifyPicBean lbean : lauchIdentifyPicBeans) {
                if (!TextUtils.isEmpty(lbean.getDiscernImgUrl())) {
                    images.add(new YhbImageBean(lbean.getDiscernImgUrl(), lbean.getExampleImgName(), 0));
                }
                // Once completed is false the check is skipped for later slots; only the first
                // blocking slot matters.
                if (mode == 0 && completed && (lbean.getUpLoadStatus() == 1 || lbean.getUpLoadStatus() == 3)) {
                    completed = false;
                }
            }
            if (mode == 0 && !completed) {
                ShowToast("上传中或者有上传失败的图片暂不能提交");
                return;
            }

            String batchNumber = batchNumberEdit.getText().toString();
            // Required fields per mode: batch number and barcode for 0 and 2, conclusion for 0,
            // coding for 2; mode 1 needs only the first picture.
            if ((mode == 0 || mode == 2) && TextUtils.isEmpty(batchNumber)) {
                ShowToast("请选择产品批次号");
                return;
            }

            String generalBarcode = barcodeView.getText().toString();
            if ((mode == 0 || mode == 2) && TextUtils.isEmpty(generalBarcode)) {
                ShowToast("请选择商品条形码");
                return;
            }

            String conclusion = conclusionView.getText().toString();
            if (mode == 0 && TextUtils.isEmpty(conclusion)) {
                ShowToast("请选择鉴别结论");
                return;
            }

            String coding = codingEdit.getText().toString();
            if (mode == 2 && TextUtils.isEmpty(coding)) {
                ShowToast("请输入表格编号");
                return;
            }

            String remark = remarkEdit.getText().toString();
            // Status is not set here: resetForm sets it to "3" for modes 1 and 2, and the
            // conclusion dialog sets it for mode 0.
            submitBean
                    .setUserId(NetApplication.getInstance().getUserBean().getUserId())
                    .setImages(images)
                    .setRemark(remark)
                    .setBatchNumber(batchNumber)
                    .setType(mode == 1 || mode == 2 ? 1 : 0)
                    .setCoding(coding);

            getPresenter().updateWarehouseImages(submitBean);
        } else {
            ShowToast(mode == 0 ? "最少上传一张图" : "产品批次号图片必传");
        }
    }

    /**
     * Creates the dialog once and reuses it. Choices of type 16 show the conclusion text; mode 2
     * keeps status "3", other modes take the chosen value.
     */
    private void showIdentDialog(final int mType) {
        if (identDialog == null) {
            identDialog = new YhbSelectIdentDialog(this);
            identDialog.setOnTemClickIpm(new YhbSelectIdentDialog.OnTemClickIpm() {
                @Override
                public void onClick(int stype, YhbSelectIdentBean content) {
                    // A choice with an empty name is ignored, so the conclusion and status stay
                    // unchanged.
                    if (content != null && TextUtils.isEmpty(content.getName())) {
                        return;
                    }
                    if (stype == 16) {
                        conclusionView.setText(content.getName());
                        if (mode == 2) {
                            submitBean.setStatus("3");
                        } else {
                            submitBean.setStatus(content.getValue());
                        }
                    }
                }
            });
        }
        identDialog.showDialog(mType);
    }

    /**
     * Creates the source dialog once; the activity passed on the first call is the one its
     * callback keeps using.
     */
    private void showAvatarDialog(final Activity activity) {
        if (avatarDialog == null) {
            avatarDialog = new ModifyUserAvatarDialog(this);
            avatarDialog.setOnDialogAvatarClick(new ModifyUserAvatarDialog.OnDialogAvatarClick() {
                @Override
                public void onSelectAvatarClick(boolean isSelect) {
                    if (isSelect) {
                        // Multi-pick is offered only for the mode-0 empty slot; other slots use a
                        // single pick, whose result replaces that slot.
                        if (mode == 0 && TextUtils.isEmpty(currentPic.getDiscernImgUrl())
                                && currentPic.getUpLoadStatus() == 0) {
                            systemHelper.toMulImage(activity);
                        } else {
                            systemHelper.toSelectImage(activity);
                        }
                    } else {
                        // Keeps the camera file path so the 257 result can find the photo;
                        // cameraImagePath stays unchanged if no file was created.
                        File file = systemHelper.toCameraImage(activity);
                        if (file != null) cameraImagePath = file.getAbsolutePath();
                    }
                }
            });
        }
        avatarDialog.showDialog();
    }

    /**
     * Opens the activity with mValue as mode, sent as the "value" extra that initUI reads.
     */
    public static void start(Context context, int mValue) {
        Intent intent = new Intent(context, WareHouseCreateOrderActivity1.class);
        intent.putExtra("value", mValue);
        context.startActivity(intent);
    }

    private void initRecyclerView() {
        // Four-column grid with scrolling off in both directions, so the list does not scroll on
        // its own.
        GridLayoutManager manage = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manage);
        adapter = new YhbSignUpLoadImgAdapter1(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Starts a fresh order: new submit bean, picture slots for the mode, an order-id prefetch,
     * mode-specific visibility and statuses, and empty inputs.
     */
    private void resetForm() {
        submitBean = new YhbWarehouseSubmitBean();
        if (mode == 0) {
            List<LauchIdentifyPicBean> lauchIdentifyPicBeanList = new ArrayList<>();
            lauchIdentifyPicBeanList.add(new LauchIdentifyPicBean("选择图片"));
            adapter.setList(lauchIdentifyPicBeanList);
        } else {
            // Modes 1 and 2 wait for showIdentifyPicList to fill the grid.
            getPresenter().getIdentifyPicList(-1);
        }
        // Flag false only stores the new id, so the next submit can skip the id request.
        loadTemplate(false);

        // Only makes views visible or gone for the current mode and never undoes it, so each
        // branch adds to the layout's defaults.
        if (mode == 0) {
            findViewById(R.id.barcode_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.scan_barcode_view).setVisibility(View.VISIBLE);
            batchNumberEdit.setHint("(必填)");
        } else if (mode == 1) {
            findViewById(R.id.flag_view).setVisibility(View.GONE);
            submitBean.setStatus("3");
        } else if (mode == 2) {
            findViewById(R.id.barcode_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.scan_barcode_view).setVisibility(View.VISIBLE);
            findViewById(R.id.coding_view).setVisibility(View.VISIBLE);
            submitBean.setStatus("3");
            batchNumberEdit.setHint("(必填)");
        }

        remarkEdit.setText("");
        conclusionView.setText("");
        barcodeView.setText("");
        batchNumberEdit.setText("");
        codingEdit.setText("");
    }

    /**
     * Wires back, grid, scan, conclusion and submit actions.
     */
    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Remembers the tapped slot before asking for permission 4; hasPermission then
                // opens the source dialog, and results use these fields.
                currentPic = WareHouseCreateOrderActivity1.this.adapter.getItem(position);
                currentPosition = position;
                requestPermisionLogic(4);
            }
        });

        findViewById(R.id.scan_barcode_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanMode = 0;
                startToApp(0);//扫描商品码
            }
        });

        findViewById(R.id.flag_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIdentDialog(16);
            }
        });


        // throttleFirst ignores further submit clicks for 3 seconds after one is handled, limiting
        // duplicate orders from repeated taps.
        RxView.clicks(findViewById(R.id.submit_btn)).throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(v -> onSubmitClick(v));
    }

    /**
     * Creates the uploader once, with config index 1 for mode 0 and 2 otherwise, the same split
     * showMediaUploaded uses. Its callbacks feed the same success and failure handlers as
     * onResponse.
     */
    private void initUploader() {
        if (null == uploader) {
            uploader = new Ooshepler(this, mode == 0 ? 1 : 2);
            uploader.setOnUploadFile(new Ooshepler.OnUploadFile() {
                @Override
                public void onFailed(String info, UpLoadPicNetDate mNetData) {
                    onUploadFailed(info, mNetData);
                }

                @Override
                public void onSuccess(String objectKey, UpLoadPicNetDate mNetData) {
                    onUploadSucceeded(objectKey, mNetData);
                }
            });
        }
    }
}
