/*
 * Collects an identification declaration for one order: the user fills up to eight photo cells in
 * a four-column grid plus defect, fake and insufficiency fields, then submits them to the
 * presenter. Tapping a cell stores its position and bean in leiBean, goes through the permission
 * check, and opens a dialog that starts album or camera picking. onActivityResult resolves the
 * image path and hands it to the presenter for compression; the media and OSS callbacks then
 * upload the file through Ooshepler and write the resulting URL and upload status back into that
 * cell. On submit, the defect group and the fake group must each be either fully filled or fully
 * empty. showTemplateSearched closes the screen with a success toast only when nothing was
 * reported.
 */
package com.tortedor.app.mvp.activity.yhb.declaration;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class DeclarationIdenActivity extends BaseYhbActivity {
    /**
     * True when the current image came from the album; it decides whether
     * initImgFileiffSystemImageP resolves the path from imageUri or keeps the camera path already
     * stored in imagePath.
     */
    private boolean fromAlbum;
    private EaseTitleBar titleBar;
    private Uri imageUri;
    private EditText etPurseNumber;
    private EditText etHandNumber;
    private EditText etPursePart;
    private EditText etHandPart;
    private EditText etHandRemarks;
    private RecyclerView recyclerView;
    private YhbSignUpLoadImgAdapter1 adapter;
    private SystemHelper systemHelper;
    private int clickedPosition;
    private String signOrderId;
    /**
     * Set to 0 before the failure dialog is shown; the dialog's dismiss listener finishes the
     * activity only while it is 0.
     */
    private int resultCode;
    /**
     * These three are filled from the inputs during submission and read back in
     * showTemplateSearched to choose between the success toast and the failure dialog.
     */
    private String tvPurseNumberResult;
    private String tvHandNumberResult;
    private String etHandRemarksResult;
    private TempleateDialog templeateDialog;
    /**
     * Local file of the picked image: the camera temp file path set in showAvatarDialog, or, for
     * album picks, the path resolved from imageUri.
     */
    private String imagePath;
    /**
     * Upload context for the tapped cell (position, cell bean, cell name). It is rebuilt on each
     * tap and passed with the compression request, so later callbacks know which grid position to
     * update.
     */
    private UpLoadPicNetDate leiBean = new UpLoadPicNetDate();
    private ModifyUserAvatarDialog modifyUserAvatarDialog;
    /**
     * Last media result received in showMediaUploaded; its file name and path are what
     * uplaodApartHeadImgToChale uploads.
     */
    private DynamicMediaBean setObjectModel = new DynamicMediaBean();
    private Ooshepler setUpLoadHeadView;
    private RecoveryIdentSubmitBean recoveryIdentSubmitBean = new RecoveryIdentSubmitBean();
    private DialogConfig dialogConfig = new DialogConfig();
    /**
     * 上传目录
     */
    private String pathBg;


    /**
     * Creates the picker dialog once and reuses it, so its listener keeps the context from the
     * first call. The album choice only launches selection. The camera choice also stores the temp
     * file path, because the camera branch of onActivityResult reads imagePath rather than a
     * returned path.
     */
    private void showAvatarDialog(Activity context) {
        if (modifyUserAvatarDialog == null) {
            modifyUserAvatarDialog = new ModifyUserAvatarDialog(this);
            modifyUserAvatarDialog.setOnDialogAvatarClick(new ModifyUserAvatarDialog.OnDialogAvatarClick() {
                @Override
                public void onSelectAvatarClick(boolean isSelectAlum) {
                    if (isSelectAlum) {  //图库
                        systemHelper.toSelectImage(context);
                    } else {  //相机
                        File tempFile = systemHelper.toCameraImage(context);
                        if (tempFile != null) {
                            imagePath = tempFile.getAbsolutePath();
                        }
                    }
                }
            });
        }
        modifyUserAvatarDialog.showDialog();
    }

    /**
     * Passes the order id under the "value" extra; initData reads it into signOrderId, which is
     * sent with the submission.
     */
    public static void start(Context context, String byHbId) {
        Intent intent = new Intent(context, DeclarationIdenActivity.class);
        intent.putExtra("value", byHbId);
        context.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.yhb_activity_identify_declaration_process;
    }


    @Override
    protected void startToApp(int curev) {
        super.startToApp(curev);
        if (getIsEnter())
            return;
        setIsEnter(true);
    }

    @Override
    protected void initData() {
        systemHelper = new SystemHelper(this);
        signOrderId = getIntent().getStringExtra("value");
        // The adapter must exist before initListener attaches the item listener and before
        // appendGalleryNode fills the placeholder cells.
        initRecyclerView();
        initListener();
        appendGalleryNode(adapter);
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titleBar);
        recyclerView = findViewById(R.id.rv_sign);
        etPurseNumber = findViewById(R.id.et_purse_number);
        etHandNumber = findViewById(R.id.et_hand_number);
        etPursePart = findViewById(R.id.et_purse_remarks);
        etHandPart = findViewById(R.id.et_hand_remarks);
        etHandRemarks = findViewById(R.id.et_insufficient_remarks);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Album result: the picked Uri comes from the returned intent, so a null intent is
            // ignored.
            if (requestCode == 260 && resultCode == RESULT_OK && data != null) {
                imageUri = data.getData();
                fromAlbum = true;
                initImgFileiffSystemImageP(true);
            } else if (requestCode == 257 && resultCode == RESULT_OK) {
                imageUri = SystemUtils.IMAGE_URI;
                fromAlbum = false;
                initImgFileiffSystemImageP(true);
            }
        } catch (Exception e) {
            LogUtil.d("onActivityResult image handling failed: " + e);
            ShowToast(getString(R.string.no_picture));
        }
    }

    @Override
    public void showTemplateSearched(TemplateModel model) {
        hideLoading();
        // A null model or null data leaves the screen open with only the loading indicator hidden.
        if (model != null && model.getData() != null) {

            // The counts and the remark come from the last submission. Each group passes
            // validation only when it is fully filled or fully empty, so empty counts mean no
            // defects or fakes were reported. Example: a defect count of "2" with a note and an
            // image leads to the failure dialog, which finishes the activity when dismissed.
            if (TextUtils.isEmpty(tvPurseNumberResult) &&
                    TextUtils.isEmpty(tvHandNumberResult) && TextUtils.isEmpty(etHandRemarksResult)) {
                ShowToast("鉴别成功");
                finish();
            } else {
                resultCode = 0;
                showIdentifyDialog("鉴别失败，请存放至问题货架。");
            }

        }

    }

    @Override
    public void hasPermission(int requestCode, List<String> permissions, boolean isAllGranted) {
        super.hasPermission(requestCode, permissions, isAllGranted);
        // Opens the picker only when the reported list includes both camera and storage-read
        // permissions; a list missing either shows nothing.
        if (permissions.contains(Manifest.permission.CAMERA) && permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showAvatarDialog(this);
        }
    }

    /**
     * 提交鉴别
     */
    private void recoveryIndentSubMit() {
        // A fresh bean is built for each submission, so no field from an earlier attempt carries
        // over.
        recoveryIdentSubmitBean = new RecoveryIdentSubmitBean();
        //文件地址
        List<LauchIdentifyPicBean> datas = adapter.getData();
        String uploadImgUrl = "";
        if (datas != null && !datas.isEmpty()) {
            // Only cells named "附加图" that already hold an uploaded URL contribute, and all eight
            // default cells carry that name.
            for (LauchIdentifyPicBean data : datas) {
                if (!TextUtils.isEmpty(data.getDiscernImgUrl()) &&
                        TextUtils.equals(data.getExampleImgName(), "附加图"))
                    uploadImgUrl += data.getDiscernImgUrl() + ",";
            }
        }

        // Drops the trailing comma, so "u1,u2," becomes "u1,u2". With no uploads the string stays
        // empty.
        if (!TextUtils.isEmpty(uploadImgUrl))
            uploadImgUrl = uploadImgUrl.substring(0, uploadImgUrl.length() - 1);

        tvHandNumberResult = etHandNumber.getText().toString();
        String handPart = etHandPart.getText().toString();

        // 瑕疵信息要么全部填写，要么全部不填
        if ((TextUtils.isEmpty(uploadImgUrl) || TextUtils.isEmpty(tvHandNumberResult) ||
                TextUtils.isEmpty(handPart)) &&
                (!TextUtils.isEmpty(uploadImgUrl) || !TextUtils.isEmpty(tvHandNumberResult) ||
                        !TextUtils.isEmpty(handPart))) {
            if (TextUtils.isEmpty(uploadImgUrl)) {
                ShowToast("至少上传一张问题图片");
                return;
            }
            if (TextUtils.isEmpty(tvHandNumberResult)) {
                ShowToast("请填写瑕疵数量");
                return;
            }
            if (TextUtils.isEmpty(handPart)) {
                ShowToast("请填写瑕疵备注");
                return;
            }
        }


        tvPurseNumberResult = etPurseNumber.getText().toString();
        String pursePart = etPursePart.getText().toString();
        // Same all-or-nothing rule for the fake count and note; no image is required for this
        // group.
        if ((TextUtils.isEmpty(tvPurseNumberResult) || TextUtils.isEmpty(pursePart)) &&
                (!TextUtils.isEmpty(tvPurseNumberResult) || !TextUtils.isEmpty(pursePart))) {
            if (TextUtils.isEmpty(tvPurseNumberResult)) {
                ShowToast("请填写假货数量");
                return;
            }
            if (TextUtils.isEmpty(pursePart)) {
                ShowToast("请填写假货备注");
                return;
            }
        }

        // The insufficiency remark is optional and is not validated.
        etHandRemarksResult = etHandRemarks.getText().toString();


        recoveryIdentSubmitBean
                .setOrderId(signOrderId)
                .setUserId(NetApplication.getInstance().getUserBean().getUserId())
                .setDefectiveImgUrl(uploadImgUrl)
                .setDefectiveQuantity(tvHandNumberResult)
                .setDefectiveNote(handPart)
                .setFakeQuantity(tvPurseNumberResult)
                .setFakeRemark(pursePart)
                .setInsufficientRemark(etHandRemarksResult);
        // The outcome comes back through showTemplateSearched.
        getPresenter().submitDeclarationIdentify(recoveryIdentSubmitBean);
    }

    /**
     * The dialog and its listeners are built once. The dismiss listener finishes the activity
     * while resultCode is 0, which showTemplateSearched sets before calling here.
     */
    private void showIdentifyDialog(String context) {
        if (templeateDialog == null) {
            templeateDialog = new TempleateDialog(this);
            templeateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {
                    if (resultCode == 0) {

                    }
                }

                @Override
                public void onLeftClick() {

                }
            });

            templeateDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (resultCode == 0) {
                        finish();
                    }
                }
            });
        }
        // The config is filled only for resultCode 0: an empty left text, a single "确认" button on
        // the right, and type 5.
        if (resultCode == 0) {
            dialogConfig.setContent(context);
            dialogConfig.setLeftText("");
            dialogConfig.setRightText("确认");
            dialogConfig.setType(5);
        }
        templeateDialog.showDialog(dialogConfig);
    }


    private void initRecyclerView() {
        // Four columns, so the eight placeholder cells form two rows; scrolling is disabled in
        // both directions.
        GridLayoutManager manager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        adapter = new YhbSignUpLoadImgAdapter1(this);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                clickedPosition = position;
                // leiBean is rebuilt before the permission request, so the later image result is
                // applied to this cell.
                getClickPicBean(position);
                requestPermisionLogic(4);
            }
        });

        // throttleFirst drops repeat taps within three seconds of the first, so a burst of taps
        // sends one submission.
        RxView.clicks(findViewById(R.id.tv_finish_sucessee)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(this::finish_sucessee);
    }

    private void finish_sucessee(Object setResult) throws Exception {
        recoveryIndentSubMit();
    }

    /**
     * 添加默认数据
     *
     * @param signUpAdapter
     */

    private void appendGalleryNode(YhbSignUpLoadImgAdapter1 signUpAdapter) {
        // Eight empty placeholder cells, all named "附加图", with no URL and marked as not uploaded.
        List<LauchIdentifyPicBean> list = new ArrayList<>();
        list.add(new LauchIdentifyPicBean("附加图", "", false));
        list.add(new LauchIdentifyPicBean("附加图", "", false));
        list.add(new LauchIdentifyPicBean("附加图", "", false));
        list.add(new LauchIdentifyPicBean("附加图", "", false));
        list.add(new LauchIdentifyPicBean("附加图", "", false));
        list.add(new LauchIdentifyPicBean("附加图", "", false));
        list.add(new LauchIdentifyPicBean("附加图", "", false));
        list.add(new LauchIdentifyPicBean("附加图", "", false));
        signUpAdapter.setList(list);
    }


    private void getClickPicBean(int position) {
        try {
            // If the item is null or the lookup throws, leiBean keeps its previous value, and the
            // next image goes to the previously tapped cell.
            LauchIdentifyPicBean lBean = (LauchIdentifyPicBean) adapter.getData().get(position);
            if (lBean == null)
                return;
            leiBean = new UpLoadPicNetDate().setCurrentPosition(position).setlBean(lBean)
                    .setmNew_locationName(lBean.getExampleImgName());
        } catch (Exception e) {

        }
    }

    @Override
    public void showOssUploaded(OosPhpBean entity, UpLoadPicNetDate upLoadPicNetDate) {
        // Called with a freshly requested OSS config; it goes straight to the upload.
        uplaodApartHeadImgToChale(entity, upLoadPicNetDate);
    }

    @Override
    public void showMediaUploaded(DynamicMediaBean setObjectModel, UpLoadPicNetDate upLoadPicNetDate) {
        // Keeps the media result so the upload step can read its file name and path.
        this.setObjectModel = setObjectModel;
        LogUtil.d("tester DynamicMediaBean=" + setObjectModel.getFileName() + "     ");
        OosPhpBean oosPhpBean = NetApplication.getInstance().getOosPhpBean(1);
        // Uses the cached type-1 OSS config when it has a bucket name. Otherwise it requests one,
        // and the reply comes back through showOssUploaded.
        if (oosPhpBean != null && !TextUtils.isEmpty(oosPhpBean.getBucketName())) {
            uplaodApartHeadImgToChale(oosPhpBean, upLoadPicNetDate);
        } else
            getPresenter().requestOosConfig(upLoadPicNetDate, 1);
    }

    private void uplaodApartHeadImgToChale(OosPhpBean bean, UpLoadPicNetDate upLoadPicNetDate) {
        // The helper and its callbacks are created once and reused. Each upload passes its own
        // UpLoadPicNetDate, which the callbacks receive back, so concurrent cells stay distinct.
        if (setUpLoadHeadView == null) {
            setUpLoadHeadView = new Ooshepler(this, 1);
            setUpLoadHeadView.setOnUploadFile(new Ooshepler.OnUploadFile() {
                @Override
                public void onFailed(String oosUrlKey, UpLoadPicNetDate upLoadPicNetDate) {
                    // Failure marks the cell with status 3 through showPicUploaded.
                    hideLoading();
                    showPicUploaded(upLoadPicNetDate);
                }

                @Override
                public void onSuccess(String oosUrlKey, UpLoadPicNetDate upLoadPicNetDate) {
                    upLoadPicNetDate.setPicOosCover(false);
                    UpLoadBean upLoadBean = new UpLoadBean();
                    UpLoadBean.DataBean dataBean = new UpLoadBean.DataBean();
                    OosPhpBean oos = NetApplication.getInstance().getOosPhpBean(1);
                    // The URL is the configured header plus the object key; without a bucket name
                    // the data carries no image URL.
                    if (oos != null && !TextUtils.isEmpty(oos.getBucketName()))
                        dataBean.setImgUrl(NetApplication.getInstance().getOosHeaderUrl(1) + oosUrlKey);
                    upLoadBean.setData(dataBean);
                    if (upLoadPicNetDate.getlBean() != null)
                        upLoadPicNetDate.getlBean().setIsMulLubanPath(upLoadPicNetDate.getLocalZipPath());
                    applyUploadResult(upLoadBean, upLoadPicNetDate.getmNew_imgType(), upLoadPicNetDate.getCurrentPosition(),
                            upLoadPicNetDate.getlBean(), upLoadPicNetDate.getmClickType());
                }
            });
        }
        pathBg = "app/";
        // The object key is "app/", then the formatted current date, a slash, and the file name.
        setUpLoadHeadView.uploadFile(bean.getBucketName(), pathBg
                + DateUtils.formatTime_YMD_KEY1(System.currentTimeMillis()) + "/" + setObjectModel.getFileName(),
                setObjectModel.getFilePath(), upLoadPicNetDate, false);
    }

    /**
     * Stores the uploaded URL in the cell, flags it as uploaded with status 2, and refreshes that
     * grid position; recoveryIndentSubMit later collects these URLs.
     */
    public void applyUploadResult(UpLoadBean bean, String imgType, int
            imgPos, LauchIdentifyPicBean lBean, int clickType) {
        hideLoading();
        if (bean != null && bean.getData() != null) {
            lBean.setDiscernImgUrl(bean.getData().getImgUrl());
            lBean.setUpImg(true);
            lBean.setUpLoadStatus(2);
            adapter.setData(imgPos, lBean);
        }
    }

    @Override
    public void showPicUploaded(UpLoadPicNetDate upLoadPicNetDate) {
        hideLoading();
        if (upLoadPicNetDate.getlBean() != null)
            upLoadPicNetDate.getlBean().setUpLoadStatus(3);
        adapter.setData(upLoadPicNetDate.getCurrentPosition(), upLoadPicNetDate.getlBean());
    }

    private void initImgFileiffSystemImageP(boolean needCompress) {
        // With needCompress true, album picks take their path from imageUri, while camera picks
        // keep the path saved when the camera started.
        if (needCompress) {
            imagePath = fromAlbum ? UriUtiles.getRealPathFromUri(this, imageUri) : imagePath;
        }
        if (!TextUtils.isEmpty(imagePath)) {
            // Status 1 is set before compression starts; the upload callbacks later replace it
            // with 2 on success or 3 on failure.
            if (leiBean.getlBean() != null)
                leiBean.getlBean().setUpLoadStatus(1);
            adapter.setData(leiBean.getCurrentPosition(), leiBean.getlBean());
            getPresenter().compressImage(this, imagePath, leiBean, new LubanSizeBean(1024, 1048576L));
        } else {
            ShowToast(getString(R.string.no_picture));
        }
    }

}
