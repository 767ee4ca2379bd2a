/*
 * Runs a sign-in form whose visible fields, required inputs and upload paths all depend on
 * signType, which is read from the launch intent along with an order id and a JSON scan record.
 * Images for the grid tiles go to the presenter for conversion and compression. They are uploaded
 * through Ooshepler and stored on their tile as a URL, and type-3 videos take a similar route
 * through compressVideo and showFileUploadProgress. Answers from scans, the shared template
 * dialog, the date picker and the pickers collect in submitBean, which submitSign validates and
 * hands to the presenter. A successful submit leads either to printing or to the shelves screen.
 */
package com.tortedor.app.mvp.activity.yhb;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;

import com.jakewharton.rxbinding2.view.RxView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.tortedor.app.R;
import com.tortedor.app.presenter.OrderPresenter2;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.yhb.sh.ShandSignRepairActivity;
import com.tortedor.app.mvp.activity.yhb.sh.ShandSignWaitActivity;
import com.tortedor.app.mvp.activity.yhb.shopmail.ShopMailSignWaitActivity;
import com.tortedor.app.mvp.activity.yhb.tiktok.TiktokSignWaitActivity;
import com.tortedor.app.mvp.adapter.yhb.YhbSignUpLoadImgAdapter1;
import com.tortedor.app.utils.DateUtils;
import com.tortedor.app.widget.dialog.ModifyUserAvatarDialog;
import com.tortedor.app.widget.dialog.shand.ShandInputErrorOrderDialog;
import com.tortedor.app.widget.dialog.yhb.YhbInputExpirTemDialog;
import com.tortedor.app.widget.dialog.yhb.YhbProgressLoadDialog;
import com.tortedor.app.widget.dialog.yhb.YhbSelectIdentDialog;
import com.tortedor.app.widget.helper.Ooshepler;
import com.tortedor.sgcore.NetApiConstants;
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
import com.tortedor.sgcore.model.bean.yhb.YhbPrintResultBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.sgcore.model.bean.yhb.YhbSignSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailRobotSignBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.GetPathFromUriUtil;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.UriUtiles;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;
import com.tortedor.wjcommon.widget.helper.SystemHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Presenter results arrive in the overridden show* methods, and most of them call hideLoading
 * first so that a pending loading state ends whatever the outcome.
 */
public class YhbSign1Activity extends BaseYhbActivity {

    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;
    private YhbSignUpLoadImgAdapter1 imageAdapter;
    private TextView sealStatusText;
    private TextView flawText;
    private TextView consoleNumberText;
    private EditText capacityEdit;
    private TextView barcodeText;
    private EditText spotCheckCodeEdit;
    private ImageView coverImage;
    private TextView expireDateText;
    private TextView commodityNameText;

    /**
     * Tile last tapped, set together with selectedImagePosition on each tile click; the type-2
     * picker and activity-result branches read its URL and upload status.
     */
    private LauchIdentifyPicBean currentPicBean;
    private Uri imageUri;
    /**
     * Path of the file that camera capture or the crop step writes to; the 257 and 259 result
     * branches upload from it, so it must be set before those results arrive.
     */
    private String cameraFilePath;
    private View selectedDateView;
    /**
     * Collects the seal and flaw choices, console number, barcode or commodity code and video URL
     * as the user answers; submitSign adds the ids, images and user id before sending it.
     */
    YhbSignSubmitBean submitBean = new YhbSignSubmitBean();
    private SystemHelper mediaHelper;
    private YhbInputExpirTemDialog expiryDialog;
    private YhbProgressLoadDialog progressDialog;
    /**
     * Value returned by the expiry input dialog; confirming it in the dialogType-7 prompt queries
     * a production date with it as the batch number, and rejecting it clears it.
     */
    private String expireDate;
    private YhbSelectIdentDialog identDialog;
    private ShandInputErrorOrderDialog errorOrderDialog;
    /**
     * Reason value "1" or "2" picked in the ident dialog; the error-order dialog reads it when
     * confirmed, so the latest pick is sent.
     */
    private String identValue;
    private TimePickerView datePicker;
    private YhbScanBean scanBean;
    /**
     * Selects both the texts of the shared template dialog and what its buttons do; every caller
     * sets it just before showTemplateDialog, and the buttons read it when clicked.
     */
    private int dialogType;
    private TempleateDialog templateDialog;
    private String orderId;
    /**
     * Which field the next scan result fills: 0 the console number, 1 the barcode or commodity
     * code.
     */
    private int scanTarget = 0;
    private int mediaMode;// 1拍视频 2上传视频 0拍摄识别图 3选择识别图
    private ModifyUserAvatarDialog avatarDialog;
    /**
     * URL of the uploaded video; while empty, the video tile offers capture and a type-3 submit is
     * refused.
     */
    private String videoUrl;
    private Ooshepler uploadHelper;
    /**
     * OSS folder prefix chosen per upload in uploadToOss from signType and media type.
     */
    private String ossDirectory;
    private List<String> pendingPaths = new ArrayList<>();
    private int signType;
    /**
     * Uploads started but not yet succeeded, keyed by adapter position. An entry is removed only
     * on success, so failed images stay here, block a type-2 submit and are what the re-upload
     * action restarts, in insertion order.
     */
    private Map<Integer, UpLoadPicNetDate> uploadingPics = new LinkedHashMap<>();
    /**
     * Adapter index of the tapped tile; single-image results are uploaded into this position.
     */
    private int selectedImagePosition;
    /**
     * One config object reused by every template dialog; each dialogType branch overwrites the
     * content and button texts before showing it.
     */
    private DialogConfig tipDialogParams = new DialogConfig();

    /**
     * initData reads these extras back: "value" as the order id, "value1" as signType (2 when
     * absent) and "value2" as the scan record JSON.
     */
    public static void start(Context context, String orderId, int type, String scanBean) {
        Intent intent = new Intent(context, YhbSign1Activity.class);
        intent.putExtra("value", orderId);
        intent.putExtra("value1", type);
        intent.putExtra("value2", scanBean);
        context.startActivity(intent);
    }

    /**
     * Compresses nothing here. It passes the file to the presenter's deleteFilesDelayed with a 600
     * ms delay when it was camera-made or is longer than the size bean's length. With
     * LubanSizeBean(1024, 1048576), a 2 MB gallery file qualifies and a 500 KB one does not.
     */
    private void compressImageIfNeeded(File file, boolean shouldCompress, LubanSizeBean sizeBean) {
        if (file == null) {
            return;
        }
        if (shouldCompress || file.length() > sizeBean.getLength()) {
            List<String> tempFiles = new ArrayList<>();
            tempFiles.add(file.getAbsolutePath());
            ((OrderPresenter2) getPresenter()).deleteFilesDelayed(this, 600L, tempFiles);
        }
    }

    /**
     * Asks the presenter for this signType's tile list; showIdentifyPicList puts the answer into
     * the adapter.
     */
    private void loadTemplate() {
        getPresenter().loadIdentPicTypes(signType);
    }

    /**
     * Looks up a production date for the confirmed batch number; showTemplateMerged shows the
     * answer or reopens the picker when there is none.
     */
    private void queryByBatchNumber(String batchNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("batchNumber", batchNumber);
        getPresenter().fetchProductionDate(params);
    }

    private void setupRecyclerView() {
        // Four columns with scrolling disabled in both directions, so the grid never scrolls on
        // its own.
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
        imageAdapter = new YhbSignUpLoadImgAdapter1(this);
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * Type 2 starts with a single detail tile, whose last position later serves as the append
     * slot; every other type loads its tiles from the template. Types 3, 4 and 5 read scanBean
     * fields here, and initData guarantees that scanBean is not null.
     */
    private void setupViewsByMode() {
        if (signType == 2) {
            List<LauchIdentifyPicBean> defaultPics = new ArrayList<>();
            defaultPics.add(new LauchIdentifyPicBean("产品细节图"));
            imageAdapter.setList(defaultPics);
        } else {
            loadTemplate();
        }
        if (signType == 1) {
            findViewById(R.id.yhb_signup_1_seal_ly).setVisibility(View.GONE);
            findViewById(R.id.yhb_signup_1_flaw_ly).setVisibility(View.GONE);
            findViewById(R.id.yhb_signup_1_barcode_ly2).setVisibility(View.VISIBLE);
            findViewById(R.id.yhb_signup_1_capacity_layout).setVisibility(View.VISIBLE);
        } else if (signType == 3) {
            findViewById(R.id.yhb_signup_1_seal_ly).setVisibility(View.GONE);
            findViewById(R.id.yhb_signup_1_flaw_ly).setVisibility(View.GONE);
            findViewById(R.id.yhb_signup_1_barcode_ly).setVisibility(View.VISIBLE);
            findViewById(R.id.yhb_signup_1_spotCheck_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.yhb_signup_1_video_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.yhb_signup_1_video_ly).setVisibility(View.VISIBLE);
            commodityNameText.setText("产品:" + scanBean.getCommodityName());
        } else if (signType == 4) {
            findViewById(R.id.yhb_signup_1_flaw_ly).setVisibility(View.GONE);
            findViewById(R.id.yhb_signup_1_barcode_ly2).setVisibility(View.VISIBLE);
            // Customer-service notes on the scan record open at once as an info dialog with only a
            // confirm button.
            if (!TextUtils.isEmpty(scanBean.getNotes())) {
                dialogType = 5;
                showTemplateDialog(scanBean.getNotes());
            }
        } else if (signType == 5) {
            findViewById(R.id.yhb_signup_1_flaw_ly).setVisibility(View.GONE);
            titleBar.getRightText().setVisibility(View.VISIBLE);
            // A supplePayment of 0 recolors the title's right text, relabels it, and opens the
            // quantity check prompt; its mismatch button leads to the ident dialog with 15.
            if (scanBean.getSupplePayment() == 0) {
                titleBar.getRightText().setTextColor(getResources().getColor(R.color.colorFF5A5A));
                titleBar.getRightText().setText("数量有误？");
                dialogType = 4;
                showTemplateDialog("该商品验货数量为" + scanBean.getProductQuantity() + "，请确认商品数量与验货数量是否一致");
            }
        }
    }

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Acts in only two cases: type 5 with supplePayment 0 reopens the ident dialog, and type 2
        // with at least two tiles offers to re-upload whatever is left in uploadingPics.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (signType == 5 && scanBean.getSupplePayment() == 0) {
                    showIdentDialog(15);
                } else if (signType == 2 && imageAdapter.getData().size() >= 2) {
                    dialogType = 8;
                    showTemplateDialog("此操作可重新上传有异常的图片(如上传失败，一直上传中的图片)");
                }
            }
        });

        findViewById(R.id.yhb_signup_1_barcode_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when the scan record has no commodity id.
                if (TextUtils.isEmpty(scanBean.getCommodityId())) {
                    return;
                }
                SystemUtils.toTikTokGoodDetail(YhbSign1Activity.this, scanBean.getCommodityId());
            }
        });
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Each tile tap resets mediaMode to 0 and goes through the permission request;
                // hasPermission carries on once camera and storage read are both granted.
                currentPicBean = (LauchIdentifyPicBean) imageAdapter.getItem(i);
                selectedImagePosition = i;
                mediaMode = 0;
                requestPermisionLogic(4);
            }
        });
        // throttleFirst keeps only the first tap in each three-second window, so a quick double
        // tap sends one submit.
        RxView.clicks(findViewById(R.id.yhb_signup_1_submit_but)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(aVoid -> onSubmitClicked(aVoid));
        findViewById(R.id.yhb_signup_1_seal_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogType = 0;
                showTemplateDialog("请选择是否需要塑封");
            }
        });
        findViewById(R.id.yhb_signup_1_flaw_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogType = 6;
                showTemplateDialog("请选择是否存在瑕疵");
            }
        });
        findViewById(R.id.yhb_signup_1_console_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scanner result comes back as request 280, and scanTarget decides there which
                // field it fills.
                scanTarget = 0;
                startToApp(0);
            }
        });
        findViewById(R.id.yhb_signup_1_barcode_ly2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanTarget = 1;
                startToApp(2);
            }
        });
        findViewById(R.id.yhb_signup_1_video_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no video yet the chooser offers recording or picking; once one exists it
                // offers viewing or replacing.
                mediaMode = TextUtils.isEmpty(videoUrl) ? 1 : 2;
                showMediaSelectDialog();
            }
        });
        findViewById(R.id.yhb_signup_1_expir_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
    }

    private void initUploadHelper() {
        // Created once; both callbacks close the progress dialog and then route to the same
        // success and failure handlers that the event-bus results use.
        if (uploadHelper == null) {
            uploadHelper = new Ooshepler(this, 1);
            uploadHelper.setOnUploadFile(new Ooshepler.OnUploadFile() {
                @Override
                public void onSuccess(String objectKey, UpLoadPicNetDate picBean) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    onUploadSuccess(objectKey, picBean);
                }

                @Override
                public void onFailed(String errCode, UpLoadPicNetDate picBean) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    handleUploadFailure(errCode, picBean);
                }
            });
        }
    }

    /**
     * Compares the exact code with each item of the scan record's comma-separated list. trim
     * applies only to the ends of the whole string, so "111,222" matches "222" but "111, 222" does
     * not. An empty list returns false, and so does a null code.
     */
    private boolean isCommodityCodeRegistered(String commodityCode) {
        String registeredCodes = scanBean.getCommodityCode();
        if (TextUtils.isEmpty(registeredCodes)) {
            return false;
        }
        String[] codeArray = registeredCodes.trim().split(",");
        for (int i = 0; i < codeArray.length; i++) {
            if (TextUtils.equals(commodityCode, codeArray[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Receives the throttled taps from the RxView subscription.
     */
    private void onSubmitClicked(Object aVoid) throws Exception {
        submitSign();
    }

    /**
     * Reports a quantity mismatch: the entered quantity is sent as paymentQuantity and the reason
     * value as status, and the reason and signType also go to the presenter.
     */
    private void submitOrderError(String quantity, String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("commodityOrderId", orderId);
        params.put("status", reason);
        params.put("paymentQuantity", quantity);
        getPresenter().sendMulOrdLess(params, reason, signType);
    }

    /**
     * Continues a chain built in showPicUploadList by marking the next tile as uploading (status
     * 1) and starting it. It runs after both success and failure, so one bad image does not stall
     * the rest; the last image has no next bean and ends the chain.
     */
    private void uploadNextPic(UpLoadPicNetDate completedPic) {
        if (completedPic.getNextBean() != null) {//递归上传下一张图片
            UpLoadPicNetDate nextPic = completedPic.getNextBean();
            imageAdapter.setData(nextPic.getCurrentPosition(), nextPic.getlBean().setUpLoadStatus(1));
            showMediaUploaded(nextPic.getDynamicMediaBean(), nextPic);
        }
    }

    private void addPicsAndUpload(List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // New images go in before the last tile. With 3 tiles, insertPosition is 2: one path
        // appends a fresh tile at 3 and uploads into tile 2, while three paths insert new tiles at
        // 2, 3 and 4 and push the old last tile to 5.
        int insertPosition = imageAdapter.getData().size() - 1;
        if (paths.size() == 1) {
            imageAdapter.addData(new LauchIdentifyPicBean("产品细节图"));
            uploadOriginalImage(insertPosition, paths.get(0), true);
        } else {
            List<UpLoadPicNetDate> pendingPics = new ArrayList<>();
            List<LauchIdentifyPicBean> newPics = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                LauchIdentifyPicBean picBean = new LauchIdentifyPicBean("产品细节图");
                pendingPics.add(new UpLoadPicNetDate()
                        .setCurrentPosition(insertPosition + i)
                        .setlBean(picBean)
                        .setOrginPath(paths.get(i))
                        .setOrginDel(true)
                        .setmNew_locationName(picBean.getExampleImgName()));
                newPics.add(picBean);
            }
            imageAdapter.addData(insertPosition, newPics);
            // Several images are converted together with LubanSizeBean(800, 819200);
            // showPicUploadList is the callback that links a converted list into an upload chain.
            showLoading();
            ((OrderPresenter2) getPresenter())
                    .convertHeicImages(this, pendingPics, new LubanSizeBean(800, 800 * 1024));
        }
    }

    /**
     * Marks the tile failed (a video only gets a toast) and moves on to the next queued image; the
     * entry stays in uploadingPics for a later re-upload.
     */
    private void handleUploadFailure(String errCode, UpLoadPicNetDate picBean) {
        LogUtil.d("logtag setOosLogiconFailed= info     position=" + picBean.getCurrentPosition() + "  errCode=" + errCode);
        hideLoading();
        showPicUploaded(picBean);
        uploadNextPic(picBean);
    }

    /**
     * The object key is the directory, the current time formatted by DateUtils, a slash and the
     * file name. Type-3 videos use getVideoFileName under the video folder, and everything else
     * uses getFileName. The last argument tells Ooshepler whether more images follow in the chain.
     */
    private void uploadToOss(OosPhpBean oosPhp, UpLoadPicNetDate picBean) {
        if (signType == 1) {
            ossDirectory = "physical/";
        } else if (signType == 3) {
            if (picBean.getDynamicMediaBean() != null && picBean.getDynamicMediaBean().getType() == 1) {
                ossDirectory = "mysterious/video/";
            } else {
                ossDirectory = "mysterious/";
            }
        } else {
            ossDirectory = "app/";
        }
        if (signType == 3 && picBean.getDynamicMediaBean() != null && picBean.getDynamicMediaBean().getType() == 1) {
            uploadHelper.uploadFile(oosPhp.getBucketName(),
                    ossDirectory + DateUtils.formatTime_YMD_KEY1(System.currentTimeMillis()) + "/" + picBean.getDynamicMediaBean().getVideoFileName(),
                    picBean.getDynamicMediaBean().getFilePath(), picBean, picBean.getNextBean() != null);
        } else {
            uploadHelper.uploadFile(oosPhp.getBucketName(),
                    ossDirectory + DateUtils.formatTime_YMD_KEY1(System.currentTimeMillis()) + "/" + picBean.getDynamicMediaBean().getFileName(),
                    picBean.getDynamicMediaBean().getFilePath(), picBean, picBean.getNextBean() != null);
        }
    }

    private void onUploadSuccess(String objectKey, UpLoadPicNetDate picBean) {
        LogUtil.d("logtag setOosLogic= info" + objectKey + "     position=" + picBean.getCurrentPosition());
        try {
            // The video branch stores the full URL in videoUrl and submitBean, shows the file as
            // the cover, and then passes the file to compressImageIfNeeded with a 1048576-byte
            // limit.
            if (signType == 3 && picBean.getDynamicMediaBean() != null && picBean.getDynamicMediaBean().getType() == 1) {//视频
                hideLoading();
                videoUrl = "https://files.example/" + objectKey;
                submitBean.setVideoUrl(videoUrl);
                GlideUtils.loadDefault(YhbSign1Activity.this, picBean.getDynamicMediaBean().getFile()).into(coverImage);
                compressImageIfNeeded(picBean.getDynamicMediaBean().getFile(), picBean.getDynamicMediaBean().isCamera(), new LubanSizeBean(1024, 1024 * 1024));
            } else {
                // An image URL is built from the configured header URL and the object key only
                // when a bucket is configured; showUploadIdentify then stores it on the tile with
                // status 2.
                picBean.setPicOosCover(false);
                UpLoadBean upLoadBean = new UpLoadBean();
                UpLoadBean.DataBean dataBean = new UpLoadBean.DataBean();
                OosPhpBean localBean = NetApplication.getInstance().getOosPhpBean(1);
                if (localBean != null && !TextUtils.isEmpty(localBean.getBucketName())) {
                    dataBean.setImgUrl(NetApplication.getInstance().getOosHeaderUrl(1) + objectKey);
                }
                upLoadBean.setData(dataBean);
                if (picBean.getlBean() != null) {
                    picBean.getlBean().setIsMulLubanPath(picBean.getLocalZipPath());
                }
                showUploadIdentify(upLoadBean, picBean.getmNew_imgType(), picBean.getCurrentPosition(), picBean.getlBean());
                uploadNextPic(picBean);
                // Originals marked for deletion are collected here and deleted when a type-2 sign
                // is submitted.
                if (picBean.isOrginDel() && !TextUtils.isEmpty(picBean.getOrginPath())) {
                    pendingPaths.add(picBean.getOrginPath());
                }
                // Removing the entry here is what lets a type-2 submit pass once every image has
                // succeeded.
                if (uploadingPics.get(picBean.getCurrentPosition()) != null) {
                    uploadingPics.remove(picBean.getCurrentPosition());
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Single-image path: marks the tile at position as uploading (status 1, not yet uploaded) and
     * hands the file to convertHeicAndCompress with LubanSizeBean(2048, 2097152). An empty path,
     * or a position outside the list, shows the choose-a-photo toast instead. isOnlyUploadOriginal
     * decides whether the original file is queued for deletion after the upload succeeds.
     */
    private void uploadOriginalImage(int position, String filePath, boolean isOnlyUploadOriginal) {
        LogUtil.d("logtag", "setOriginalupload==" + position + "   mFilePath=" + filePath);
        try {
            LauchIdentifyPicBean picBean = (LauchIdentifyPicBean) imageAdapter.getData().get(position);
            if (picBean == null) {
                return;
            }
            UpLoadPicNetDate uploadPic = new UpLoadPicNetDate()
                    .setCurrentPosition(position)
                    .setlBean(picBean)
                    .setOrginPath(filePath)
                    .setOrginDel(isOnlyUploadOriginal)
                    .setmNew_locationName(picBean.getExampleImgName());

            if (!TextUtils.isEmpty(filePath)) {
                if (uploadPic.getlBean() != null) {
                    uploadPic.getlBean().setUpLoadStatus(1).setUpImg(false);
                }
                imageAdapter.setData(uploadPic.getCurrentPosition(), uploadPic.getlBean());
                getPresenter().convertHeicAndCompress(this, filePath, uploadPic, new LubanSizeBean(2048, 2 * 1024 * 1024));
            } else {
                String toastMsg = getString(R.string.tip_please_selece_camera_foot);
                ShowToast(toastMsg);
            }
        } catch (Exception e) {
            String toastMsg = getString(R.string.tip_please_selece_camera_foot);
            ShowToast(toastMsg);
        }
    }

    /**
     * Checks run in a fixed order, and the first one that fails toasts and returns, so the user
     * sees one problem at a time.
     */
    private void submitSign() {
        List<LauchIdentifyPicBean> picList = imageAdapter.getData();
        if (picList == null || picList.isEmpty()) {
            return;
        }

        List<YhbImageBean> imageList = new ArrayList<>();
        int requiredImageCount = 0;

        // Only tiles that already hold an uploaded URL are sent, so pending and failed tiles are
        // left out. Each image is flagged 1 for type 1 and 0 otherwise.
        for (LauchIdentifyPicBean picBean : picList) {
            if (!TextUtils.isEmpty(picBean.getDiscernImgUrl())) {
                YhbImageBean imageBean = new YhbImageBean(picBean.getDiscernImgUrl(),
                        picBean.getExampleImgName(), signType == 1 ? 1 : 0);
                imageList.add(imageBean);
                // Counts matches rather than distinct names; type 1 needs all three named tiles
                // uploaded to reach 3.
                if (TextUtils.equals(picBean.getExampleImgName(), "产品图片") ||
                        TextUtils.equals(picBean.getExampleImgName(), "产品包装") ||
                        TextUtils.equals(picBean.getExampleImgName(), "产品批号")) {
                    requiredImageCount++;
                }
            }
        }

        if (signType == 3 || signType == 4 || signType == 5) {
            if (imageList.isEmpty()) {
                ShowToast("至少上传一张图片");
                return;
            }
        }

        if (signType == 1 && requiredImageCount < 3) {
            ShowToast("至少上传产品图片,产品包装,产品批号三张图片");
            return;
        }

        if (signType == 2) {
            if (imageList.size() < 1) {
                ShowToast("至少上传一张图片");
                return;
            }
            // Any entry left in uploadingPics blocks a type-2 submit, whether it is still
            // uploading or has failed.
            if (uploadingPics.size() > 0) {
                ShowToast("上传中或者有上传失败的图片暂不能提交");
                return;
            }
        }

        if ((signType == 2 || signType == 4 || signType == 5) && TextUtils.isEmpty(submitBean.getPlasticSealed())) {
            ShowToast("请选择是否需要塑封");
            return;
        }

        if (signType == 2 && TextUtils.isEmpty(submitBean.getFlaw())) {
            ShowToast("请选择是否存在瑕疵");
            return;
        }

        if (signType == 3 && TextUtils.isEmpty(videoUrl)) {
            ShowToast("请上传视频");
            return;
        }

        // The console number is required for every type.
        if (TextUtils.isEmpty(submitBean.getConsoleNumber())) {
            ShowToast("请录入操作台信息");
            return;
        }

        if (signType == 1 && TextUtils.isEmpty(submitBean.getBarcode())) {
            ShowToast("请选择商品条形码");
            return;
        }

        // Type 4 may skip the barcode only when the scan record's standard value contains 小样.
        if (signType == 4 && TextUtils.isEmpty(submitBean.getCommodityCode())) {
            if (scanBean == null || TextUtils.isEmpty(scanBean.getStandardValue()) || !scanBean.getStandardValue().contains("小样")) {
                ShowToast("请选择商品条形码");
                return;
            }
        }

        String capacity = capacityEdit.getText().toString();
        if (signType == 1 && TextUtils.isEmpty(capacity)) {
            ShowToast("请填写容量");
            return;
        }

        String spotCheckCode = spotCheckCodeEdit.getText().toString();
        if (signType == 3 && TextUtils.isEmpty(spotCheckCode)) {
            ShowToast("需要填写抽检编码");
            return;
        }

        // The marked originals of successfully uploaded images are deleted right away, before the
        // submit request is sent.
        if (signType == 2 && !pendingPaths.isEmpty()) {
            ((OrderPresenter2) getPresenter()).deleteFilesDelayed(this, 0L, pendingPaths);
        }

        // Each type puts the order id into a different field; types 1 and 3 also add the capacity
        // or the spot-check code.
        if (signType == 2) {
            submitBean.setDiscernOrderId(orderId);
        } else if (signType == 1) {
            submitBean.setMaterialDiscernOrderId(orderId).setSpecification(capacity);
        } else if (signType == 3) {
            submitBean.setTaskId(orderId).setSpotCheckCode(spotCheckCode);
        } else if (signType == 4) {
            submitBean.setCommodityOrderId(orderId);
        } else if (signType == 5) {
            submitBean.setCommodityOrderId(orderId);
        }

        submitBean.setUserId(NetApplication.getInstance().getUserBean().getUserId());
        submitBean.setImages(imageList);

        // A non-sample type-4 order whose commodity code is not on the scan record's list asks for
        // confirmation instead of submitting, and the dialogType-3 right button then submits the
        // same bean. Sample orders are submitted either way.
        if (signType == 4 && !isCommodityCodeRegistered(submitBean.getCommodityCode())) {
            if (TextUtils.isEmpty(scanBean.getStandardValue())
                    || !scanBean.getStandardValue().contains("小样")) {
                dialogType = 3;
                showTemplateDialog("该商品条码" + submitBean.getCommodityCode() + "未登记在案，请联系张三张总反馈后在进行操作");
                return;
            } else {
                getPresenter().submitYhbImageForSignIn(submitBean, signType, findViewById(R.id.yhb_signup_1_submit_but));
                return;
            }
        }

        getPresenter().submitYhbImageForSignIn(submitBean, signType, findViewById(R.id.yhb_signup_1_submit_but));
    }

    /**
     * The dialog and its callback are created once, and each call passes in the product quantity
     * and the current identValue.
     */
    private void showErrorOrderDialog() {
        if (errorOrderDialog == null) {
            errorOrderDialog = new ShandInputErrorOrderDialog(this);
            errorOrderDialog.setOnTemClickIpm((nubmer) -> {
                submitOrderError(nubmer, identValue);
            });
        }
        errorOrderDialog.showDialog(scanBean.getProductQuantity(), identValue);
    }

    /**
     * The listener reads mediaMode at click time. In mode 2, one choice switches to mode 1 and
     * reopens this dialog with recording texts, and the other opens the uploaded video through
     * startToApp(3).
     */
    private void showMediaSelectDialog() {
        if (avatarDialog == null) {
            avatarDialog = new ModifyUserAvatarDialog(this);
            avatarDialog.setOnDialogAvatarClick(new ModifyUserAvatarDialog.OnDialogAvatarClick() {
                @Override
                public void onSelectAvatarClick(boolean isCamera) {
                    if (mediaMode == 0 || mediaMode == 3) {
                        openImagePicker(isCamera);
                    } else if (mediaMode == 1) {
                        openVideoPicker(isCamera);
                    } else if (mediaMode == 2) {
                        if (isCamera) {
                            mediaMode = 1;
                            showMediaSelectDialog();
                        } else {
                            startToApp(3);
                        }
                    }
                }
            });
        }
        if (mediaMode == 0) {
            avatarDialog.showDialog("拍照", "从手机相册选择");
        } else if (mediaMode == 1) {
            avatarDialog.showDialog("拍视频", "从手机相册选择");
        } else if (mediaMode == 2) {
            avatarDialog.showDialog("查看", "上传视频");
        } else {
            avatarDialog.showDialog("拍照", "从手机相册选择");
        }
    }

    /**
     * Reuses one progress dialog; calling it again only updates the message, which is how
     * compression percentages are shown.
     */
    private void showProgress2(String message) {
        if (progressDialog == null) {
            progressDialog = new YhbProgressLoadDialog(this);
        }
        progressDialog.showDialog(message);
    }

    /**
     * The range runs from the same day nine years back up to today: day D of month M in year Y
     * gives Y-9/M/D to Y/M/D. Today is formatted and split to get the numbers, and the month is
     * lowered by one because Calendar months start at 0.
     */
    private void showDatePicker() {
        hideSoftKeyBoard();
        Calendar selectedDate = Calendar.getInstance();
        String currentDate = DateUtils.dateToString(selectedDate.getTime(), "yyyy-MM-dd");
        String[] dateParts = currentDate.split("-");
        Calendar startDate = Calendar.getInstance();
        startDate.set(Integer.parseInt(dateParts[0]) - 9, Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[2]));
        Calendar endDate = Calendar.getInstance();
        endDate.set(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[2]));

        TimePickerBuilder pickerBuilder = new TimePickerBuilder(YhbSign1Activity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date selectedDate, View v) {
                // Only type 2 acts on a selection. The custom buttons record which one was pressed
                // in selectedDateView before returnData, which is how this callback tells a chosen
                // month from the unknown-date choice; both then open the expiry dialog.
                if (selectedDateView != null && selectedDateView.getId() == R.id.tag_date_yes_but && signType == 2) {
                    expireDateText.setText(DateUtils.dateToString(selectedDate, "yyyy-MM"));
                    showExpiryDialog();
                } else if (selectedDateView != null && selectedDateView.getId() == R.id.tag_date_no_but && signType == 2) {
                    expireDateText.setText("日期不详");
                    showExpiryDialog();
                }
            }
        });

        // Only the year and month wheels are shown.
        pickerBuilder.setType(new boolean[]{true, true, false, false, false, false});
        pickerBuilder.setLayoutRes(R.layout.wheelview_helper_delatilm, new CustomListener() {
            @Override
            public void customLayout(View customView) {
                TextView noDetailText = customView.findViewById(R.id.tag_date_yes_but);
                TextView noDateText = customView.findViewById(R.id.tag_date_no_but);
                noDateText.setText("日期不详");
                FrameLayout topContainer = customView.findViewById(R.id.lay_bar_ly);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topContainer.getLayoutParams();
                // A bottom margin equal to the navigation bar height keeps the buttons above that
                // bar.
                layoutParams.bottomMargin = ImmersionBar.getNavigationBarHeight(YhbSign1Activity.this);
                topContainer.setLayoutParams(layoutParams);
                noDetailText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedDateView = view;
                        datePicker.returnData();
                        datePicker.dismiss();
                    }
                });
                noDateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedDateView = view;
                        datePicker.returnData();
                        datePicker.dismiss();
                    }
                });
            }
        });

        pickerBuilder.setLabel("", "", "", "", "", "");
        pickerBuilder.setLineSpacingMultiplier(2.4f);
        pickerBuilder.setDividerColor(0);
        pickerBuilder.setDate(selectedDate);
        pickerBuilder.setRangDate(startDate, endDate);

        datePicker = pickerBuilder.build();
        datePicker.show();
    }

    /**
     * Only items whose value is "1" or "2" go on to the quantity dialog; any other pick is
     * ignored.
     */
    private void showIdentDialog(int targetType) {
        if (identDialog == null) {
            identDialog = new YhbSelectIdentDialog(this);
            identDialog.setOnTemClickIpm((position, item) -> {
                if (TextUtils.equals(item.getValue(), "1") || TextUtils.equals(item.getValue(), "2")) {
                    identValue = item.getValue();
                    showErrorOrderDialog();
                }
            });
        }
        identDialog.showDialog(targetType);
    }

    private void showTemplateDialog(String message) {
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(this);
            // Built once. Both buttons branch on the current dialogType, so this one dialog serves
            // the seal, flaw, print-retry, barcode, quantity, batch and re-upload prompts.
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                    if (dialogType == 0) {
                        sealStatusText.setText("需要塑封");
                        submitBean.setPlasticSealed("1");
                    } else if (dialogType == 2) {
                        // The left button of the unregistered-barcode prompt posts a robot
                        // notification with the order id and scanned code to a webhook picked by
                        // the debug flag, then closes this screen.
                        String webhookUrl = NetApiConstants.getDebug()
                                ? "https://oapi.dingtalk.com/robot/send?access_token=YOUR_DEBUG_ACCESS_TOKEN"
                                : "https://oapi.dingtalk.com/robot/send?access_token=YOUR_RELEASE_ACCESS_TOKEN";
                        String notificationContent = "签收订单：" + orderId + "，不包含签收条形码：" + submitBean.getCommodityCode();
                        getPresenter().submitRobotSign(webhookUrl, new ShopMailRobotSignBean(new ShopMailRobotSignBean.DataBean(notificationContent)));
                        finish();
                    } else if (dialogType == 6) {
                        flawText.setText("有瑕疵");
                        submitBean.setFlaw("1");
                    } else if (dialogType == 7) {
                        expireDate = "";
                        showDatePicker();
                    }
                }

                @Override
                public void onRightClick() {
                    if (dialogType == 0) {
                        sealStatusText.setText("不需要塑封");
                        submitBean.setPlasticSealed("0");
                    } else if (dialogType == 1) {
                        getPresenter().printScanBean(scanBean, signType);
                    } else if (dialogType == 3) {
                        getPresenter().submitYhbImageForSignIn(submitBean, signType, findViewById(R.id.yhb_signup_1_submit_but));
                    } else if (dialogType == 4) {
                        showIdentDialog(15);
                    } else if (dialogType == 6) {
                        flawText.setText("不存在");
                        submitBean.setFlaw("0");
                    } else if (dialogType == 7) {
                        queryByBatchNumber(expireDate);
                    } else if (dialogType == 8) {
                        // Re-upload needs at least one entry left in uploadingPics.
                        if (uploadingPics.isEmpty() || uploadingPics.size() == 0) {
                            ShowToast("暂没有可以上传的图片");
                            return;
                        }
                        // Cancels the helper's current task and every task in its map before
                        // anything restarts.
                        if (uploadHelper != null) {
                            if (uploadHelper.getmTask() != null) {
                                uploadHelper.getmTask().cancel();
                            }
                            for (String key : uploadHelper.getmTaskHashMap().keySet()) {
                                OSSAsyncTask uploadTask = uploadHelper.getmTaskHashMap().get(key);
                                if (uploadTask != null) {
                                    uploadTask.cancel();
                                }
                            }
                        }
                        // Each remaining entry has its chain link cleared and is restarted on its
                        // own, so these uploads run side by side instead of one after another.
                        Iterator iter = uploadingPics.keySet().iterator();
                        while (iter.hasNext()) {
                            int currentPos = (int) iter.next();
                            UpLoadPicNetDate picBean = uploadingPics.get(currentPos);
                            picBean.setNextBean(null);
                            imageAdapter.setData(picBean.getCurrentPosition(), picBean.getlBean().setUpLoadStatus(1));
                            showMediaUploaded(picBean.getDynamicMediaBean(), picBean);
                        }
                    }
                }
            });
        }
        if (dialogType == 0) {
            tipDialogParams.setContent(message);
            tipDialogParams.setLeftText("需要");
            tipDialogParams.setRightText("不需要");
            tipDialogParams.setStyle(6);
        } else if (dialogType == 1) {
            tipDialogParams.setContent(message);
            tipDialogParams.setLeftText("");
            tipDialogParams.setRightText("重新打印");
            tipDialogParams.setStyle(5);
        } else if (dialogType == 2) {
            tipDialogParams.setContent(message);
            tipDialogParams.setLeftText("录入无误");
            tipDialogParams.setRightText("重新录入");
            tipDialogParams.setStyle(7);
        } else if (dialogType == 3) {
            tipDialogParams.setContent(message);
            tipDialogParams.setLeftText("取消");
            tipDialogParams.setRightText("发错货了，继续提交");
            tipDialogParams.setStyle(8);
        } else if (dialogType == 4) {
            tipDialogParams.setContent(message);
            tipDialogParams.setLeftText("数量一致");
            tipDialogParams.setRightText("数量不一致");
            tipDialogParams.setStyle(8);
        } else if (dialogType == 5) {
            tipDialogParams.setTitle("客服备注");
            tipDialogParams.setContent(message);
            tipDialogParams.setLeftText("");
            tipDialogParams.setRightText("确认");
            tipDialogParams.setStyle(5);
        } else if (dialogType == 6) {
            tipDialogParams.setContent(message);
            tipDialogParams.setLeftText("有瑕疵");
            tipDialogParams.setRightText("不存在");
            tipDialogParams.setStyle(6);
        } else if (dialogType == 7) {
            tipDialogParams.setTitle("请确认批次号");
            tipDialogParams.setContent(message);
            tipDialogParams.setLeftText("识别有误");
            tipDialogParams.setRightText("识别正常");
            tipDialogParams.setStyle(6);
        } else if (dialogType == 8) {
            tipDialogParams.setContent(message);
            tipDialogParams.setLeftText("取消");
            tipDialogParams.setRightText("重新上传");
            tipDialogParams.setStyle(7);
        }
        templateDialog.showDialog(tipDialogParams);
    }

    /**
     * Only callbacks with type 4 carry on: the entered value is kept in expireDate and shown for
     * confirmation in the dialogType-7 prompt.
     */
    private void showExpiryDialog() {
        if (expiryDialog == null) {
            expiryDialog = new YhbInputExpirTemDialog(this);
            expiryDialog.setOnTemClickIpm((date, type) -> {
                if (type == 4) {
                    expireDate = date;
                    dialogType = 7;
                    showTemplateDialog(date);
                }
            });
        }
        expiryDialog.showDialog(4);
    }

    /**
     * isCamera true opens a picker, and false starts capture into a new file whose path is kept
     * for the 257 result. Type 2 uses the multi-select picker only for the last tile, and only
     * when that tile has no URL, has status 0, and mediaMode is not 3.
     */
    private void openImagePicker(boolean isCamera) {
        if (isCamera) {
            if (signType == 2 && mediaMode == 3) {
                mediaHelper.toSelectImage(this);
            } else if (signType == 2 && TextUtils.isEmpty(currentPicBean.getDiscernImgUrl()) && currentPicBean.getUpLoadStatus() == 0 && selectedImagePosition == imageAdapter.getData().size() - 1) {
                mediaHelper.toMulImage(this);
            } else {
                mediaHelper.toSelectImage(this);
            }
        } else {
            File tempFile = mediaHelper.toCameraImage(this);
            if (tempFile != null) {
                cameraFilePath = tempFile.getAbsolutePath();
            }
        }
    }

    private void openVideoPicker(boolean isCamera) {
        if (isCamera) {
            mediaHelper.toselectVideo(this);
        } else {
            mediaHelper.toCameraVideo(this);
        }
    }

    private void onImagePathPicked(String imagePath) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Stays false except for a type-2 pick that replaces a tile without a URL; it decides
            // through setOrginDel whether the picked original is queued in pendingPaths after its
            // upload.
            boolean onlyUploadOriginal = false;
            if (requestCode == 260 && resultCode == RESULT_OK) {
                if (data != null) {
                    imageUri = data.getData();
                    if (signType == 2 && mediaMode == 3) {
                        String filePath = UriUtiles.getRealPathFromUri(this, data.getData());
                        onImagePathPicked(filePath);
                    } else if (signType == 2 && TextUtils.isEmpty(currentPicBean.getDiscernImgUrl()) && currentPicBean.getUpLoadStatus() == 0 && data.getClipData() != null) {
                        List<String> pathList = new ArrayList<>();
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            pathList.add(UriUtiles.getRealPathFromUri(this, data.getClipData().getItemAt(i).getUri()));
                        }
                        addPicsAndUpload(pathList);
                    } else if (signType == 2 && TextUtils.isEmpty(currentPicBean.getDiscernImgUrl()) && currentPicBean.getUpLoadStatus() == 0 && selectedImagePosition == imageAdapter.getData().size() - 1) {
                        List<String> singlePath = new ArrayList<>();
                        singlePath.add(UriUtiles.getRealPathFromUri(this, data.getData()));
                        addPicsAndUpload(singlePath);
                    } else {
                        if (signType == 2 && TextUtils.isEmpty(currentPicBean.getDiscernImgUrl())) {
                            onlyUploadOriginal = true;
                        }
                        String filePath = UriUtiles.getRealPathFromUri(this, data.getData());
                        uploadOriginalImage(selectedImagePosition, filePath, onlyUploadOriginal);
                    }
                }
            } else if (requestCode == 257 && resultCode == RESULT_OK) {
                imageUri = SystemUtils.IMAGE_URI;
                // Type-1 photos for the three required tiles are cropped first, to the screen
                // width by width*129/182, so 1080 px gives 1080 by 765. cameraFilePath then points
                // at the cropped file, and the 259 branch uploads from it.
                if (signType == 1 && currentPicBean != null && (TextUtils.equals(currentPicBean.getExampleImgName(), "产品图片") || TextUtils.equals(currentPicBean.getExampleImgName(), "产品包装") || TextUtils.equals(currentPicBean.getExampleImgName(), "产品批号"))) {
                    int screenWidth = OtherUitls.getScreenWidth(this);
                    File cutFile = mediaHelper.toCutImage(this, imageUri, screenWidth, screenWidth * 129 / 182);
                    if (cutFile != null) {
                        cameraFilePath = cutFile.getAbsolutePath();
                    }
                } else if (signType == 2 && mediaMode == 3) {
                    onImagePathPicked(cameraFilePath);
                } else if (signType == 2 && TextUtils.isEmpty(currentPicBean.getDiscernImgUrl()) && currentPicBean.getUpLoadStatus() == 0 && selectedImagePosition == imageAdapter.getData().size() - 1) {
                    List<String> singlePath = new ArrayList<>();
                    singlePath.add(cameraFilePath);
                    addPicsAndUpload(singlePath);
                } else {
                    uploadOriginalImage(selectedImagePosition, cameraFilePath, onlyUploadOriginal);
                }
            } else if (requestCode == 259 && resultCode == RESULT_OK) {
                uploadOriginalImage(selectedImagePosition, cameraFilePath, onlyUploadOriginal);
            } else if (requestCode == 258 && resultCode == RESULT_OK) {
                if (data != null) {
                    // The recorded video is flagged isCamera true; when showFileUploadProgress
                    // gets that flag, the compressed file is passed for deletion after upload
                    // whatever its size.
                    uploadVideo(SystemUtils.VEDIO_PATH, true);
                }
            } else if (requestCode == 261 && resultCode == RESULT_OK) {
                String videoPath = GetPathFromUriUtil.getPath(this, data.getData());
                uploadVideo(videoPath, false);
            } else if (requestCode == 280 && resultCode == RESULT_OK) {
                if (data != null) {
                    String scanResult = data.getStringExtra("result_code_scan");
                    if (!TextUtils.isEmpty(scanResult)) {
                        if (scanTarget == 0) {
                            consoleNumberText.setText(scanResult);
                            submitBean.setConsoleNumber(scanResult);
                        } else if (scanTarget == 1) {
                            barcodeText.setText(scanResult);
                            // For type 4 the scan fills commodityCode, and an unregistered code on
                            // a non-sample order prompts at once; other types store the scan as
                            // the barcode.
                            if (signType == 4) {
                                submitBean.setCommodityCode(scanResult);
                                if (!isCommodityCodeRegistered(scanResult)) {
                                    if (TextUtils.isEmpty(scanBean.getStandardValue()) || !scanBean.getStandardValue().contains("小样")) {
                                        dialogType = 2;
                                        showTemplateDialog("该商品条码" + submitBean.getCommodityCode() + "未登记在案，请联系张三张总反馈后在进行操作");
                                    }
                                }
                            } else {
                                submitBean.setBarcode(scanResult);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty paths are ignored and a .jpg path is refused with a toast; otherwise compression
     * starts with LubanSizeBean(1024, 1048576). showFileUploadProgress handles compression
     * progress, errors and the finished file.
     */
    public void uploadVideo(String videoPath, boolean isCamera) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        if (videoPath.toLowerCase().endsWith(".jpg")) {
            ShowToast("请选择视频");
            return;
        }
        showProgress2("加载中...");
        getPresenter().compressVideo(this, videoPath, isCamera, new LubanSizeBean(1024, 1024 * 1024));
    }

    /**
     * Carries on only when the granted list holds both camera and storage read. Type 2 then shows
     * the chooser, and the other types go straight to capture through openImagePicker(false).
     */
    @Override
    public void hasPermission(int requestCode, List<String> permissions, boolean ishas) {
        super.hasPermission(requestCode, permissions, ishas);
        if (permissions.contains(Manifest.permission.CAMERA) && permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (signType == 2) {//可多选
                showMediaSelectDialog();
            } else {
                openImagePicker(false);
            }
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_yhb_sign_1;
    }

    /**
     * After this block scanBean is never null, so later code reads its fields without checks. The
     * order matters: the adapter must exist before listeners attach to it and before
     * setupViewsByMode fills it, and the views looked up in initUI must already be set.
     */
    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("value");
        signType = getIntent().getIntExtra("value1", 2);
        String rawData = getIntent().getStringExtra("value2");
        if (!TextUtils.isEmpty(rawData)) {
            scanBean = GsonUtils.toBean(rawData, YhbScanBean.class);
        }
        if (scanBean == null) {
            scanBean = new YhbScanBean();
        }
        mediaHelper = new SystemHelper(this);
        setupRecyclerView();
        bindListeners();
        setupViewsByMode();
        initUploadHelper();
        setResponse(true);
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.yhb_signup_1_titleBar);
        titleBar.setLineVisible(View.VISIBLE);
        recyclerView = findViewById(R.id.yhb_signup_1_upimage_recyclerView);
        sealStatusText = findViewById(R.id.yhb_signup_1_seal_textView);
        flawText = findViewById(R.id.yhb_signup_1_flaw_textView);
        consoleNumberText = findViewById(R.id.yhb_signup_1_consolenumber_textView);
        capacityEdit = findViewById(R.id.yhb_signup_1_capacity_textView);
        barcodeText = findViewById(R.id.yhb_signup_1_bar_code_textView);
        commodityNameText = findViewById(R.id.yhb_signup_1_name_textView);
        spotCheckCodeEdit = findViewById(R.id.yhb_signup_1_spotcheckcode_textView);
        coverImage = findViewById(R.id.yhb_signup_1_video_coverimage);
        expireDateText = findViewById(R.id.yhb_signup_1_expir_textView);
    }

    /**
     * Only a result with data counts; it toasts success and moves to the shelves screen.
     */
    @Override
    public void showTemplateWithCode(TemplateModel result, String productionDate, int identType) {
        hideLoading();
        if (result != null && result.getData() != null) {
            ShowToast("提交成功");
            startToApp(1);
        }
    }

    /**
     * Only a message equal to "ok" counts as success; anything else, null included, opens the
     * print-failure prompt, whose right button prints again.
     */
    @Override
    public void showPrintResult(YhbPrintResultBean result) {
        hideLoading();
        if (result == null || !TextUtils.equals(result.getMsg(), "ok")) {
            dialogType = 1;
            showTemplateDialog("打印失败 编码:" + (result == null ? "" : result.getCode()) + " 失败原因:" + (result == null ? "" : result.getMsg()));
        } else {
            ShowToast("打印成功");
            startToApp(1);
        }
    }

    /**
     * After a successful submit, types 3, 4 and 5 close their waiting screens. Types 1, 3, 4 and 5
     * then print the scan record and continue in showPrintResult, while type 2 goes straight to
     * the shelves screen.
     */
    @Override
    public void showTemplateExported(TemplateModel result) {
        hideLoading();
        if (result != null && result.getData() != null) {
            ToastUtils.ShowToast(this, "提交成功");
            if (signType == 4) {
                AppContext.getInstance().finishActivity(true, ShopMailSignWaitActivity.class);
            } else if (signType == 3) {
                AppContext.getInstance().finishActivity(true, TiktokSignWaitActivity.class);
            } else if (signType == 5) {
                AppContext.getInstance().finishActivity(true, ShandSignWaitActivity.class);
                AppContext.getInstance().finishActivity(true, ShandSignRepairActivity.class);
            }
            if (signType == 1 || signType == 3 || signType == 4 || signType == 5) {
                getPresenter().printScanBean(scanBean, signType);
            } else {
                startToApp(1);
            }
        }
    }

    /**
     * Registers the upload in uploadingPics before anything can fail. Without an OSS config it
     * fetches one, except for a chained type-2 image while offline, which fails at once. With
     * three queued images offline, the first two fail and pass the chain on, and the third, having
     * no next bean, falls through to fetchOosConfig.
     */
    @Override
    public void showMediaUploaded(DynamicMediaBean object, UpLoadPicNetDate picNetDate) {
        OosPhpBean oosPhpBean = NetApplication.getInstance().getOosPhpBean(1);
        uploadingPics.put(picNetDate.getCurrentPosition(), picNetDate);
        if (oosPhpBean == null || TextUtils.isEmpty(oosPhpBean.getBucketName())) {
            if (signType == 2 && picNetDate.getNextBean() != null && !SystemUtils.isNetWorkAvailable(AppContext.getInstance())) {
                handleUploadFailure("没有网络", picNetDate);
            } else {
                getPresenter().fetchOosConfig(picNetDate, 1);
            }
        } else {
            uploadToOss(oosPhpBean, picNetDate);
        }
    }

    /**
     * Uploads with the configuration that is delivered to this callback.
     */
    @Override
    public void showOssUploaded(OosPhpBean oosPhpBean, UpLoadPicNetDate picNetDate) {
        uploadToOss(oosPhpBean, picNetDate);
    }

    /**
     * Hides loading and toasts the given expiry text.
     */
    @Override
    public void showPicUploadListNamed(List<UpLoadPicNetDate> picNamedList, String expiryDate) {
        hideLoading();
        ShowToast(expiryDate);
    }

    /**
     * Links each converted image to the next one, so three images become 0→1→2, registers them all
     * in uploadingPics and starts only the first; uploadNextPic carries the chain on. The title's
     * right text then becomes the re-upload entry.
     */
    @Override
    public void showPicUploadList(List<UpLoadPicNetDate> upLoadPicNetDates) {
        hideLoading();
        if (upLoadPicNetDates != null && !upLoadPicNetDates.isEmpty()) {

            for (int i = 0; i < upLoadPicNetDates.size(); i++) {
                UpLoadPicNetDate picDate = upLoadPicNetDates.get(i);
                if (i < upLoadPicNetDates.size() - 1) {
                    picDate.setNextBean(upLoadPicNetDates.get(i + 1));
                }
                uploadingPics.put(picDate.getCurrentPosition(), picDate);
            }
            imageAdapter.setData(upLoadPicNetDates.get(0).getCurrentPosition(), upLoadPicNetDates.get(0).getlBean().setUpLoadStatus(1));
            showMediaUploaded(upLoadPicNetDates.get(0).getDynamicMediaBean(), upLoadPicNetDates.get(0));
            titleBar.getRightText().setVisibility(View.VISIBLE);
            titleBar.getRightText().setTextColor(getResources().getColor(R.color.colorFF5A5A));
            titleBar.getRightText().setText("重新上传");
        }
    }

    @Override
    public void showIdentifyPicList(List<LauchIdentifyPicBean> identrifyPicList) {
        // Replaces the whole tile list with the template's tiles.
        imageAdapter.setList(identrifyPicList);
    }

    /**
     * Failure display: a video closes the progress dialog and toasts, and an image tile gets
     * status 3, which is what the re-upload prompt targets.
     */
    @Override
    public void showPicUploaded(UpLoadPicNetDate picBean) {
        hideLoading();
        if (picBean != null && picBean.getDynamicMediaBean() != null && picBean.getDynamicMediaBean().getType() == 1) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ShowToast("上传失败");
        } else {
            if (picBean.getlBean() != null) {
                picBean.getlBean().setUpLoadStatus(3);
            }
            imageAdapter.setData(picBean.getCurrentPosition(), picBean.getlBean());
        }
    }

    /**
     * A non-empty production date fills the expiry text; anything else reopens the date picker so
     * the user can choose by hand.
     */
    @Override
    public void showTemplateMerged(TemplateModel template) {
        hideLoading();
        if (template != null && template.getData() != null && !TextUtils.isEmpty(OtherUitls.getTransferStr(template.getData()))) {
            expireDateText.setText(OtherUitls.getTransferStr(template.getData()));
        } else {
            showDatePicker();
        }
    }

    /**
     * Success display: the tile gets the uploaded URL, its uploaded flag and status 2, and
     * submitSign then includes it.
     */
    @Override
    public void showUploadIdentify(UpLoadBean upLoadBean, String locationName, int position, LauchIdentifyPicBean lbean) {
        hideLoading();
        if (upLoadBean != null && upLoadBean.getData() != null) {
            lbean.setDiscernImgUrl(upLoadBean.getData().getImgUrl());
            lbean.setUpImg(true);
            lbean.setUpLoadStatus(2);
            imageAdapter.setData(position, lbean);
        }
    }

    /**
     * Three cases, in priority order. A finished file starts the video upload with media type 1,
     * which type-3 uploads treat as video; otherwise an error closes the progress dialog and
     * toasts; otherwise a positive progress shows a percentage, so 0.375 shows 37%. The percentage
     * update is posted with runOnUiThread.
     */
    @Override
    public void showFileUploadProgress(File file, boolean isCamera, float progress, String error) {
        if (file != null) {
            showProgress2("上传中");
            DynamicMediaBean dynamicMediaBean = new DynamicMediaBean()
                    .setFilePath(file.getAbsolutePath())
                    .setFile(file)
                    .setFileName(file.getName())
                    .setType(1)
                    .setCamera(isCamera);
            showMediaUploaded(dynamicMediaBean, new UpLoadPicNetDate()
                    .setLocalZipPath(file.getAbsolutePath())
                    .setDynamicMediaBean(dynamicMediaBean));
        } else if (!TextUtils.isEmpty(error)) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ShowToast(error);
        } else if (progress > 0f) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress2("压缩 " + Float.valueOf(progress * 100f).intValue() + "%");
                }
            });
        }
    }

    /**
     * Upload results can also arrive as "action_event_upload_oos" events. A successful event
     * carries an EventPostUpLoadOosBean whose own flag picks the success or the failure handler.
     */
    @Override
    protected void onResponse(EventMessage msg) {
        super.onResponse(msg);
        if (TextUtils.equals(msg.getAction(), "action_event_upload_oos")) {
            if (msg.getStatus() == EventStatus.succeed) {
                try {
                    EventPostUpLoadOosBean obj = (EventPostUpLoadOosBean) msg.getData();
                    if (obj == null) {
                        return;
                    }
                    boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
                    LogUtil.d("logtag onResponse当前线程是否载主线程= " + isMainThread);
                    if (obj.isSuccess()) {
                        onUploadSuccess(obj.getObjectKey(), obj.getPicBean());
                    } else {
                        handleUploadFailure(obj.getMessage(), obj.getPicBean());
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * getIsEnter stops repeated taps from opening a second screen: once set here, later calls
     * return early while it stays true. Case 1 goes to the shelves screen and closes this one, and
     * case 3 opens videoUrl in WebActivity.
     */
    @Override
    protected void startToApp(int toVal) {
        super.startToApp(toVal);
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        if (toVal == 0) {
            YhbScanActivity.start(this, 2, signType, "");
        } else if (toVal == 2) {
            YhbScanActivity.start(this, 15, signType, "");
        } else if (toVal == 1) {
            YhbShelvesActivity.launch(this, orderId, 2, signType);
            finish();
        } else if (toVal == 3) {
            WebActivity.launch(this, videoUrl, "", -5, false);
        }
    }
}
