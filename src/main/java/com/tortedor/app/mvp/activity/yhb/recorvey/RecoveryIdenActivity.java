/*
 * Records the identification result for one recovery order. The user fills up to eight extra-image
 * slots, enters defect and fake quantities with notes and a shortage remark, and submits them
 * through the presenter. Tapping a slot stores it in picData, requests permissions, and once they
 * are granted opens a chooser for the album or the camera. The picked file is compressed and
 * uploaded to a storage bucket, fetching the bucket config first when it is not cached. Upload
 * callbacks write each slot's status and URL back into the adapter, which submit later reads.
 */
package com.tortedor.app.mvp.activity.yhb.recorvey;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.adapter.yhb.YhbSignUpLoadImgAdapter1;
import com.tortedor.app.utils.DateUtils;
import com.tortedor.app.widget.dialog.ModifyUserAvatarDialog;
import com.tortedor.app.widget.helper.Ooshepler;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.UpLoadBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryIdentSubmitBean;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.UriUtiles;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;
import com.tortedor.wjcommon.widget.helper.SystemHelper;

import com.jakewharton.rxbinding2.view.RxView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecoveryIdenActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;
    private EditText fakeQuantityEdit;
    private EditText defectiveQuantityEdit;
    private EditText fakeRemarkEdit;
    private EditText defectiveRemarkEdit;
    private EditText insufficientRemarkEdit;
    /**
     * Created on the first upload and reused, so its result listener is registered only once.
     */
    private Ooshepler uploader;
    /**
     * Object-key prefix, reassigned to "app/" before each upload.
     */
    private String uploadPath;
    private ModifyUserAvatarDialog avatarDialog;
    /**
     * Uri of the last picked image; for album picks it is resolved to filePath in
     * compressAndUpload.
     */
    private Uri imageUri;
    /**
     * True when the current image came from the album, which makes compressAndUpload resolve the
     * path from imageUri instead of reusing filePath.
     */
    private boolean fromAlbum;
    private YhbSignUpLoadImgAdapter1 imgAdapter;
    private SystemHelper systemHelper;
    private String orderId;
    /**
     * Local file of the image to compress; set when the camera is opened, or overwritten from
     * imageUri for album picks.
     */
    private String filePath;
    /**
     * fakeQuantity, defectiveQuantity and insufficientRemark are cached by submit and read again
     * by showTemplateSearched to choose between closing the screen and showing the failure dialog.
     */
    private String fakeQuantity;
    private String defectiveQuantity;
    private String insufficientRemark;
    /**
     * Describes the slot currently being filled (its position and bean); replaced on each slot tap
     * and used as the fallback when onActivityResult fails.
     */
    private UpLoadPicNetDate picData = new UpLoadPicNetDate();
    /**
     * Set by showMediaUploaded and read by uploadToOos for the compressed file's name and path, so
     * it must be set before an upload starts.
     */
    private DynamicMediaBean mediaBean = new DynamicMediaBean();
    private int clickPosition;
    private RecoveryIdentSubmitBean submitBean = new RecoveryIdentSubmitBean();
    private DialogConfig dialogData = new DialogConfig();
    private TempleateDialog templateDialog;
    /**
     * Selects dialog behaviour; only 0 is handled, and in that case dismissing the result dialog
     * closes the screen.
     */
    private int status;

    /**
     * Builds the chooser dialog once and reuses it, so the captured context is the one passed on
     * the first call. When the chosen flag is true the album picker opens. Otherwise the camera
     * opens and the returned file's path is kept in filePath, so the camera branch of
     * onActivityResult can find it.
     */
    private void showAvatarDialog(final Activity context) {

        if (avatarDialog == null) {
            avatarDialog = new ModifyUserAvatarDialog(this);
            avatarDialog.setOnDialogAvatarClick(new ModifyUserAvatarDialog.OnDialogAvatarClick() {
                @Override
                public void onSelectAvatarClick(boolean isCamear) {
                    if (isCamear) {
                        systemHelper.toSelectImage(context);
                    } else {
                        File file = RecoveryIdenActivity.this.systemHelper.toCameraImage(context);
                        if (file != null) {
                            filePath = file.getAbsolutePath();
                        }
                    }
                }
            });
        }

        avatarDialog.showDialog();

    }

    /**
     * The order id travels under the "value" extra, which initData reads back as orderId.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, RecoveryIdenActivity.class);
        intent.putExtra("value", id);
        context.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_recovery_iden;
    }

    private void initRecyclerView() {
        // Four columns with scrolling turned off in both directions, so the eight slots lay out as
        // two fixed rows of four.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        imgAdapter = new YhbSignUpLoadImgAdapter1(this);
        recyclerView.setAdapter(imgAdapter);
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each slot tap records the slot first, so later upload callbacks know which position to
        // update, and then requests permissions with code 4; the chooser opens only from
        // hasPermission.
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                clickPosition = position;
                prepareCurrentPic(position);
                requestPermisionLogic(4);
            }
        });
        // throttle submit clicks to one per 3 seconds
        RxView.clicks(findViewById(R.id.submit_lan)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(o -> onSubmitClick(o));
    }

    /**
     * Declared to throw Exception so it fits the RxJava consumer used in the click subscription.
     */
    private void onSubmitClick(Object event) throws Exception {
        submit();
    }

    @Override
    protected void initData() {
        // systemHelper must exist before any slot can be tapped, since the chooser dialog calls
        // it.
        systemHelper = new SystemHelper(this);
        orderId = getIntent().getStringExtra("value");
        initRecyclerView();
        initListeners();
        // Runs after initRecyclerView because it fills the adapter created there.
        fillDefaultImages(imgAdapter);
    }

    /**
     * Seeds eight identical empty slots, each named "附加图". submit only collects URLs from slots
     * with exactly that name, so changing the label drops their images from submission.
     */
    private void fillDefaultImages(YhbSignUpLoadImgAdapter1 imgAdapter) {
        List<LauchIdentifyPicBean> picList = new ArrayList<>();

        LauchIdentifyPicBean mBean1 = new LauchIdentifyPicBean("附加图", "", false);

        LauchIdentifyPicBean mBean2 = new LauchIdentifyPicBean("附加图", "", false);

        LauchIdentifyPicBean mBean3 = new LauchIdentifyPicBean("附加图", "", false);

        LauchIdentifyPicBean mBean4 = new LauchIdentifyPicBean("附加图", "", false);

        LauchIdentifyPicBean mBean5 = new LauchIdentifyPicBean("附加图", "", false);

        LauchIdentifyPicBean mBean6 = new LauchIdentifyPicBean("附加图", "", false);

        LauchIdentifyPicBean mBean7 = new LauchIdentifyPicBean("附加图", "", false);

        LauchIdentifyPicBean mBean8 = new LauchIdentifyPicBean("附加图", "", false);

        picList.add(mBean1);
        picList.add(mBean2);
        picList.add(mBean3);
        picList.add(mBean4);
        picList.add(mBean5);
        picList.add(mBean6);
        picList.add(mBean7);
        picList.add(mBean8);
        imgAdapter.setList(picList);

    }

    /**
     * Copies the tapped slot's bean, position and example name into a fresh picData. A null bean,
     * or an exception such as an out-of-range position, leaves the previous picData in place.
     */
    private void prepareCurrentPic(int position) {
        try {
            LauchIdentifyPicBean lBean = imgAdapter.getData().get(position);
            if (lBean == null) {
                return;
            }
            picData = new UpLoadPicNetDate().setCurrentPosition(position).setlBean(lBean).setmNew_locationName(lBean.getExampleImgName());
        } catch (Exception e) {
        }

    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar_lan);
        recyclerView = findViewById(R.id.recyclerView);
        fakeQuantityEdit = findViewById(R.id.quantity_fakes_lan);
        defectiveQuantityEdit = findViewById(R.id.quantity_defective_lan);
        fakeRemarkEdit = findViewById(R.id.remark_fakes_lan);
        defectiveRemarkEdit = findViewById(R.id.remark_defective_lan);
        insufficientRemarkEdit = findViewById(R.id.remark_insufficient_lan);
    }

    @Override
    public void hasPermission(int requestCode, List<String> grantedPermission, boolean isAllGranted) {
        super.hasPermission(requestCode, grantedPermission, isAllGranted);

        if (grantedPermission.contains(Manifest.permission.CAMERA) && grantedPermission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showAvatarDialog(this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception during handling shows a failure toast and marks the slot held in picData
        // as failed.
        try {
            // 260: image picked from the album, 257: photo taken with the camera
            if (requestCode == 260 && resultCode == Activity.RESULT_OK && null != data) {
                imageUri = data.getData();
                fromAlbum = true;
                compressAndUpload(true);
            } else if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
                // The camera wrote to a fixed Uri; the file path itself was already stored when
                // the camera was opened.
                imageUri = SystemUtils.IMAGE_URI;
                fromAlbum = false;
                compressAndUpload(true);
            }
        } catch (Exception e) {
            ShowToast(getString(R.string.upload_image_fail));
            showPicUploaded(picData);
        }

    }

    /**
     * Uploads the compressed file described by mediaBean into the given bucket, under a key built
     * from "app/", a date-based folder and the file name. The listener is bound on the first call
     * only. A failure marks the slot failed. A success builds the image URL from the cached bucket
     * header URL plus the encoded name and passes it to onUploadSuccess.
     */
    private void uploadToOos(OosPhpBean oosBean, UpLoadPicNetDate picData) {
        if (uploader == null) {
            uploader = new Ooshepler(this, 1);
            uploader.setOnUploadFile(new Ooshepler.OnUploadFile() {
                @Override
                public void onFailed(String encodeFileName, UpLoadPicNetDate data) {
                    hideLoading();
                    showPicUploaded(data);
                }

                @Override
                public void onSuccess(String encodeFileName, UpLoadPicNetDate data) {
                    data.setPicOosCover(false);
                    UpLoadBean mBean = new UpLoadBean();
                    UpLoadBean.DataBean dataBean = new UpLoadBean.DataBean();
                    OosPhpBean bean = NetApplication.getInstance().getOosPhpBean(1);
                    // The URL is set only when a bucket config is cached; otherwise the data bean
                    // is passed on without an image URL.
                    if (bean != null && !TextUtils.isEmpty(bean.getBucketName())) {
                        dataBean.setImgUrl(NetApplication.getInstance().getOosHeaderUrl(1) + encodeFileName);
                    }
                    mBean.setData(dataBean);
                    onUploadSuccess(mBean, data.getmNew_imgType(), data.getCurrentPosition(), data.getlBean(), data.getmClickType());
                }
            });
        }
        uploadPath = "app/";
        uploader.uploadFile(oosBean.getBucketName(), uploadPath + DateUtils.formatTime_YMD_KEY1(System.currentTimeMillis()) + "/" + mediaBean.getFileName(), mediaBean.getFilePath(), picData, false);
    }


    /**
     * With isClean true, an album pick is resolved to a real path from imageUri, while a camera
     * shot keeps the path stored earlier. A non-empty path marks the slot as uploading, refreshes
     * it and asks the presenter to compress. An empty path only shows a toast and leaves the slot
     * status unchanged.
     */
    private void compressAndUpload(boolean isClean) {
        if (isClean) {
            filePath = fromAlbum ? UriUtiles.getRealPathFromUri(this, imageUri) : filePath;
        }
        if (!TextUtils.isEmpty(filePath)) {
            if (picData.getlBean() != null) {
                // 1: uploading
                picData.getlBean().setUpLoadStatus(1);
            }
            imgAdapter.setData(picData.getCurrentPosition(), picData.getlBean());
            getPresenter().compressImage(this, filePath, picData, new LubanSizeBean(1024, 1024 * 1024));
        } else {
            ShowToast(getString(R.string.upload_image_fail));
        }
    }

    /**
     * Only sets the enter flag the first time; this screen starts no other screen from here.
     */
    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
    }

    @Override
    public void showMediaUploaded(DynamicMediaBean mediaBean, UpLoadPicNetDate data) {
        this.mediaBean = mediaBean;
        LogUtil.d("jdoe DynamicMediaBean=" + mediaBean.getFileName() + "     ");
        OosPhpBean opb = NetApplication.getInstance().getOosPhpBean(1);
        if (opb == null || TextUtils.isEmpty(opb.getBucketName())) {
            getPresenter().getOosConfig(data, 1);
        } else {
            uploadToOos(opb, data);
        }
    }

    @Override
    public void showOssUploaded(OosPhpBean uBean, UpLoadPicNetDate picData) {
        uploadToOos(uBean, picData);
    }

    @Override
    public void showPicUploaded(UpLoadPicNetDate data) {
        hideLoading();
        if (data.getlBean() != null) {
            // 3: upload failed
            data.getlBean().setUpLoadStatus(3);
        }
        imgAdapter.setData(data.getCurrentPosition(), data.getlBean());
    }

    /**
     * Only a non-null response with data updates the slot; the URL stored here is the value submit
     * later collects.
     */
    public void onUploadSuccess(UpLoadBean uBean, String type, int currentPosition, LauchIdentifyPicBean picBean, int mClickType) {
        hideLoading();
        if (uBean != null && uBean.getData() != null) {
            picBean.setDiscernImgUrl(uBean.getData().getImgUrl());
            picBean.setUpImg(true);
            // 2: upload succeeded
            picBean.setUpLoadStatus(2);
            imgAdapter.setData(currentPosition, picBean);
        }
    }

    /**
     * Collects the URLs of the named extra-image slots and validates two groups before sending. In
     * the defect group, images, quantity and note must be all filled or all empty. For example,
     * two uploaded slots "a" and "b" give "a,b," trimmed to "a,b"; with quantity 3 and an empty
     * note, the toast asks for the note and nothing is sent. In the fake group, quantity and note
     * must be both filled or both empty. The shortage remark is not checked.
     */
    private void submit() {
        submitBean = new RecoveryIdentSubmitBean();
        List<LauchIdentifyPicBean> picList = imgAdapter.getData();
        String urlStr = "";
        if (picList != null && !picList.isEmpty()) {
            for (LauchIdentifyPicBean lBean : picList) {
                if (!TextUtils.isEmpty(lBean.getDiscernImgUrl()) && TextUtils.equals(lBean.getExampleImgName(), "附加图")) {
                    urlStr = urlStr + lBean.getDiscernImgUrl() + ",";
                }
            }
        }
        if (!TextUtils.isEmpty(urlStr)) {
            // Drops the trailing comma left by the loop.
            urlStr = urlStr.substring(0, urlStr.length() - 1);
        }
        defectiveQuantity = defectiveQuantityEdit.getText().toString();
        String note = defectiveRemarkEdit.getText().toString();
        // The checks run in the order images, quantity, note, so only the first missing field is
        // reported.
        if ((!TextUtils.isEmpty(urlStr) && !TextUtils.isEmpty(defectiveQuantity) && !TextUtils.isEmpty(note)) ||
                (TextUtils.isEmpty(urlStr) && TextUtils.isEmpty(defectiveQuantity) && TextUtils.isEmpty(note))) {
            // 都填写了或都未填写
        } else {
            if (TextUtils.isEmpty(urlStr)) {
                ShowToast("至少上传一张问题图片");
                return;
            }
            if (TextUtils.isEmpty(defectiveQuantity)) {
                ShowToast("请填写瑕疵数量");
                return;
            }
            if (TextUtils.isEmpty(note)) {
                ShowToast("请填写瑕疵备注");
                return;
            }
        }
        fakeQuantity = fakeQuantityEdit.getText().toString();
        String fakeNote = fakeRemarkEdit.getText().toString();

        if ((!TextUtils.isEmpty(fakeQuantity) && !TextUtils.isEmpty(fakeNote)) ||
                (TextUtils.isEmpty(fakeQuantity) && TextUtils.isEmpty(fakeNote))) {
            // 都填写了或都未填写
        } else {
            if (TextUtils.isEmpty(fakeQuantity)) {
                ShowToast("请填写假货数量");
                return;
            }
            if (TextUtils.isEmpty(fakeNote)) {
                ShowToast("请填写假货备注");
                return;
            }
        }
        // The user id is read from the application's user bean at submit time.
        insufficientRemark = insufficientRemarkEdit.getText().toString();
        submitBean.setOrderId(orderId).setUserId(NetApplication.getInstance().getUserBean().getUserId())
                .setDefectiveImgUrl(urlStr).setDefectiveQuantity(defectiveQuantity)
                .setDefectiveNote(note).setFakeQuantity(fakeQuantity).setFakeRemark(fakeNote)
                .setInsufficientRemark(insufficientRemark);
        getPresenter().submitRecoveryIdentify(submitBean);
    }

    @Override
    public void showTemplateSearched(TemplateModel templateModel) {
        hideLoading();
        if (templateModel != null && templateModel.getData() != null) {
            if (TextUtils.isEmpty(fakeQuantity) && TextUtils.isEmpty(defectiveQuantity) && TextUtils.isEmpty(insufficientRemark)) {
                //正常
                ShowToast("鉴别成功");
                finish();
            } else {
                status = 0;
                showResultDialog("鉴别失败，请存放至问题货架。");
            }
        }
    }

    /**
     * The dialog and its listeners are created once; later calls only refill dialogData. The right
     * button does nothing for status 0, so closing the screen depends on the dismiss listener.
     */
    private void showResultDialog(String msg) {
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    switch (status) {
                        case 0:
                            break;
                    }
                }
            });
            templateDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    switch (status) {
                        case 0:
                            finish();
                            break;
                    }
                }
            });
        }
        switch (status) {
            case 0:
                dialogData.setContent(msg);
                dialogData.setCancelText("");
                dialogData.setConfirmText("确认");
                dialogData.setStyle(5);
        }
        templateDialog.showDialog(dialogData);
    }
    
}
