/*
 * Collects purchase evidence for one task: two photos (a logistics sign and a purchase voucher),
 * an express number, an order number and a price, then sends them to the presenter. Tapping a
 * photo slot sets selectedPosition, builds pendingUpload and asks for permissions. hasPermission
 * then either offers to save or replace the existing image, or opens the album. onActivityResult
 * resolves a file path, and uploadPicture marks the slot as uploading and has the presenter
 * compress it. showMediaUploaded uploads the result to OOS, fetching the OOS config first when
 * none is cached, and showUploadIdentify finally stores the image URL in the slot's bean and
 * redraws it.
 */
package com.tortedor.app.mvp.activity.yhb.tiktok;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.utils.DateUtils;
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
import com.tortedor.sgcore.model.bean.yhb.YhbSelectIdentBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokBuySubmitBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskBean;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.UriUtiles;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;
import com.tortedor.wjcommon.widget.helper.SystemHelper;

import java.io.File;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class TiktokBuyInfoActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;

    private EditText expressNumberInput;
    private EditText orderNumberInput;
    private EditText purchasePriceInput;
    private TextView submitButton;

    private TiktokTaskBean taskBean;
    private SystemHelper systemHelper;
    private YhbSelectIdentDialog identDialog;
    private TempleateDialog abandonDialog;
    /**
     * Slot being worked on: 0 is the logistics photo, 1 the purchase voucher. It is read by
     * prepareUpload, the ident dialog callback and hasPermission, so it must be set before any of
     * them run.
     */
    private int selectedPosition;
    /**
     * Descriptor for the slot's current upload, carrying its position and bean through compression
     * and the OOS callbacks so the result lands in the right slot.
     */
    private UpLoadPicNetDate pendingUpload = new UpLoadPicNetDate();
    private String ossDirectory;
    private Ooshepler uploader;
    /**
     * Local file to upload: set by the camera branch of openImageSource, or replaced by the path
     * resolved from the album URI in uploadPicture.
     */
    private String picturePath;
    private Uri imageUri;
    /**
     * Tells uploadPicture whether picturePath must be resolved from imageUri (album) or kept as
     * set earlier (camera).
     */
    private boolean pickedFromAlbum;

    /**
     * Per-slot state (display name, upload status, shown flag and image URL). The two URLs are
     * what submitBuyInfo sends.
     */
    private LauchIdentifyPicBean logisticsPicBean = new LauchIdentifyPicBean();
    private LauchIdentifyPicBean purchaseVoucherBean = new LauchIdentifyPicBean();
    TiktokBuySubmitBean submitBean = new TiktokBuySubmitBean();
    private DialogConfig confirmDialogBean = new DialogConfig();
    /**
     * Most recent compressed media. uploadToOos reads its file name and path, so it must hold the
     * right file before each upload starts.
     */
    private DynamicMediaBean mediaBean = new DynamicMediaBean();
    /**
     * Holds compressed media while the OOS config is being fetched, keyed by descriptor object
     * identity rather than equals(), so each parked file matches exactly the descriptor it left
     * with.
     */
    private final Map<UpLoadPicNetDate, DynamicMediaBean> pendingMedia = new IdentityHashMap<>();

    /**
     * Wires every tap on the screen. It reads titleBar, submitButton and the input fields, so
     * initUI must have assigned them first.
     */
    private void initClickListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAbandonDialog();
            }
        });
        findViewById(R.id.logsitics_pic_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = 0;
                prepareUpload();
                // Asks for the camera and storage permissions; the flow goes on in hasPermission.
                requestPermisionLogic(4);
            }
        });
        findViewById(R.id.purchase_voucher_pic_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = 1;
                prepareUpload();
                requestPermisionLogic(4);
            }
        });
        // ignore repeated submit taps within 3 seconds
        RxView.clicks(submitButton)
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(value -> onDebouncedSubmit(value));
        findViewById(R.id.goods_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taskBean == null) {
                    return;
                }
                // Opens the product detail page for the task's commodity ID; a missing task makes
                // the tap do nothing.
                SystemUtils.toTikTokGoodDetail(TiktokBuyInfoActivity.this, taskBean.getCommodityId());
            }
        });
        findViewById(R.id.logsistics_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty number is copied and announced, so an empty field gives no
                // toast.
                String text = expressNumberInput.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    SystemUtils.copyText(TiktokBuyInfoActivity.this, text);
                    ShowToast("已复制物流单号");
                }
            }
        });
        findViewById(R.id.order_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = orderNumberInput.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    SystemUtils.copyText(TiktokBuyInfoActivity.this, text);
                    ShowToast("已复制订单编号");
                }
            }
        });
    }

    /**
     * Only the first tap in each three-second window reaches here, which keeps a double tap from
     * submitting twice.
     */
    private void onDebouncedSubmit(Object value) throws Exception {
        if (taskBean == null) {
            return;
        }
        submitBuyInfo();
    }

    /**
     * A new descriptor per tap means an upload already in flight keeps its own slot reference. If
     * building it throws, the previous pendingUpload stays in use.
     */
    private void prepareUpload() {
        try {
            pendingUpload = new UpLoadPicNetDate().setCurrentPosition(selectedPosition)
                    .setlBean(selectedPosition == 0 ? logisticsPicBean : purchaseVoucherBean);
        } catch (Exception ignored) {
        }
    }

    /**
     * The uploader and its callbacks are created once and reused. The object key is "mysterious/",
     * then the formatted current date, then "/" and the media file name, so a file a.jpg goes
     * under that day's folder as .../a.jpg.
     */
    private void uploadToOos(OosPhpBean oosPhpBean, UpLoadPicNetDate uploadPicNetDate) {
        if (uploader == null) {
            uploader = new Ooshepler(this, 1);
            uploader.setOnUploadFile(new Ooshepler.OnUploadFile() {
                @Override
                public void onFailed(String objectKey, UpLoadPicNetDate d) {
                    // A failure still ends the spinner: showPicUploaded sets the slot to status 3
                    // and redraws it.
                    hideLoading();
                    showPicUploaded(d);
                }

                @Override
                public void onSuccess(String objectkey, UpLoadPicNetDate d) {
                    d.setPicOosCover(false);
                    UpLoadBean bean = new UpLoadBean();
                    UpLoadBean.DataBean dataBean = new UpLoadBean.DataBean();
                    OosPhpBean serversOossBean = NetApplication.getInstance().getOosPhpBean(1);
                    // The public URL is the OOS header URL plus the object key. Without a cached
                    // config holding a bucket name, the image URL stays unset, and that unset
                    // value is what showUploadIdentify stores.
                    if (serversOossBean != null && !TextUtils.isEmpty(serversOossBean.getBucketName())) {
                        String headerUrl = NetApplication.getInstance().getOosHeaderUrl(1);
                        dataBean.setImgUrl(headerUrl + objectkey);
                    }
                    bean.setData(dataBean);
                    showUploadIdentify(bean, d.getmNew_imgType(), d.getCurrentPosition(), d.getlBean());
                }
            });
        }
        ossDirectory = "mysterious/";
        String objectKey = ossDirectory + DateUtils.formatTime_YMD_KEY1(System.currentTimeMillis())
                + "/" + mediaBean.getFileName();
        uploader.uploadFile(oosPhpBean.getBucketName(), objectKey, mediaBean.getFilePath(), uploadPicNetDate, false);
    }

    /**
     * With fromActivityResult true, an album pick resolves its real path from imageUri, while a
     * camera shot keeps the path openImageSource already stored. Status 1 is set before
     * compression so the slot shows its progress layout at once. An empty path only shows a toast.
     */
    private void uploadPicture(boolean fromActivityResult) {
        if (fromActivityResult) {
            picturePath = pickedFromAlbum ? UriUtiles.getRealPathFromUri(this, imageUri) : picturePath;
        }
        if (!TextUtils.isEmpty(picturePath)) {
            if (pendingUpload.getlBean() != null) {
                pendingUpload.getlBean().setUpLoadStatus(1);
            }
            refreshPicView(pendingUpload.getCurrentPosition(), pendingUpload.getlBean());
            LubanSizeBean sizeBean = new LubanSizeBean();
            getPresenter().compressAndUploadImage(this, picturePath, pendingUpload, sizeBean);
        } else {
            ShowToast(getString(R.string.image_path_empty));
        }
    }


    /**
     * Rebuilds the shared submitBean from both slot URLs and the three inputs on every call,
     * taking the values exactly as they stand.
     */
    private void submitBuyInfo() {
        if (taskBean == null) {
            return;
        }
        submitBean.setTaskId(taskBean.getTaskId())
                .setLogisticsSignUrl(logisticsPicBean.getDiscernImgUrl())
                .setPurchaseVoucherUrl(purchaseVoucherBean.getDiscernImgUrl())
                .setExpressNumber(expressNumberInput.getText().toString())
                .setDiscernOrderId(orderNumberInput.getText().toString())
                .setPurchasePrice(purchasePriceInput.getText().toString());
        getPresenter().submitTiktokBuyInfo(submitBean);
    }

    /**
     * Position 0 picks the logistics views and any other value the voucher views. Status 1 shows
     * the progress layout and plays the Lottie animation, status 3 shows the success layout, and a
     * bean with a shown image loads its URL and turns the label green. A null bean returns before
     * anything changes.
     */
    private void refreshPicView(int position, LauchIdentifyPicBean bean) {
        TextView label = findViewById(position == 0 ? R.id.logsistics_title : R.id.purchase_voucher_title);
        ImageView icon = findViewById(position == 0 ? R.id.logsitics_icon : R.id.purchase_voucher_icon);
        ImageView image = findViewById(position == 0 ? R.id.logsitics_image : R.id.purchase_voucher_image);
        LinearLayout status = findViewById(position == 0 ? R.id.logsitics_upload_status : R.id.purchase_voucher_upload_status);
        LinearLayout uploaded = findViewById(position == 0 ? R.id.logsistics_upload_success : R.id.purchase_voucher_upload_success);
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getExampleImgName())) {
            label.setVisibility(View.VISIBLE);
            label.setText(bean.getExampleImgName());
        } else {
            label.setVisibility(View.GONE);
            label.setText("");
        }
        int status1 = bean.getUpLoadStatus();
        status.setVisibility(status1 == 1 ? View.VISIBLE : View.GONE);
        uploaded.setVisibility(status1 == 3 ? View.VISIBLE : View.INVISIBLE);
        if (bean.isUpImg()) {
            image.setVisibility(View.VISIBLE);
            GlideUtils.loadDefault(this, bean.getDiscernImgUrl()).into(image);
            icon.setVisibility(View.GONE);
            label.setTextColor(getResources().getColor(R.color.green_dark));
        } else {
            image.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.VISIBLE);
            label.setTextColor(getResources().getColor(R.color.gray));
        }
        LottieAnimationView lottieView = findViewById(position == 0 ? R.id.logsitics_lottie_view : R.id.purchase_voucher_lottie_view);
        if (lottieView != null && status.getVisibility() == View.VISIBLE) {
            lottieView.playAnimation();
        } else if (lottieView != null && status.getVisibility() == View.GONE) {
            lottieView.cancelAnimation();
        }
    }


    /**
     * The dialog and its texts are built on the first call and reused. Only the right-hand button
     * acts, abandoning the task with order type 1.
     */
    private void showAbandonDialog() {
        if (abandonDialog == null) {
            abandonDialog = new TempleateDialog(this);
            abandonDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    abandonOrder(taskBean.getTaskId(), 1);
                }
            });
            confirmDialogBean.setContent("确认放弃检测此订单?");
            confirmDialogBean.setLeftText("取消");
            confirmDialogBean.setRightText("确定");
            confirmDialogBean.setButtonStyle(2);
        }
        abandonDialog.showDialog(confirmDialogBean);
    }

    /**
     * Type 13 offers choices for a slot that already has an image. Value "1" saves that image
     * through the presenter (the outcome arrives in showYhbFlag), and value "2" opens the album to
     * replace it.
     */
    private void showIdentDialog(int type) {
        if (identDialog == null) {
            identDialog = new YhbSelectIdentDialog(this);
            identDialog.setOnTemClickIpm(new YhbSelectIdentDialog.OnTemClickIpm() {
                @Override
                public void onClick(int code, YhbSelectIdentBean bean) {
                    if (code == 13 && TextUtils.equals(bean.getValue(), "1")) {
                        LauchIdentifyPicBean picBean = selectedPosition == 0 ? logisticsPicBean : purchaseVoucherBean;
                        String tempPath = picBean.getDiscernImgUrl();
                        getPresenter().saveImage(tempPath);
                    } else if (code == 13 && TextUtils.equals(bean.getValue(), "2")) {
                        openImageSource(true);
                    }
                }
            });
        }
        identDialog.showDialog(type);
    }

    /**
     * Passes the task as a Parcelable under "value", the key initData reads.
     */
    public static void launch(Activity activity, TiktokTaskBean taskBean) {
        Intent intent = new Intent(activity, TiktokBuyInfoActivity.class);
        intent.putExtra("value", taskBean);
        activity.startActivity(intent);
    }


    private void openImageSource(boolean fromAlbum) {
        if (fromAlbum) {
            systemHelper.toSelectImage(this);
        } else {
            File file = systemHelper.toCameraImage(this);
            if (file != null) {
                picturePath = file.getAbsolutePath();
            }
        }
    }

    /**
     * Sends only the task ID; orderType is handed on to the presenter unchanged.
     */
    private void abandonOrder(String taskId, int orderType) {
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        getPresenter().updateTask(params, orderType);
    }

    /**
     * Restores earlier answers from the task. A saved URL puts its slot in status 2 with the image
     * shown, and only non-empty fields overwrite the inputs.
     */
    private void fillExistingData() {
        if (taskBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(taskBean.getLogisticsSignUrl())) {
            logisticsPicBean.setDiscernImgUrl(taskBean.getLogisticsSignUrl());
            logisticsPicBean.setUpImg(true);
            logisticsPicBean.setUpLoadStatus(2);
            refreshPicView(0, logisticsPicBean);
        }
        if (!TextUtils.isEmpty(taskBean.getPurchaseVoucherUrl())) {
            purchaseVoucherBean.setDiscernImgUrl(taskBean.getPurchaseVoucherUrl());
            purchaseVoucherBean.setUpImg(true);
            purchaseVoucherBean.setUpLoadStatus(2);
            refreshPicView(1, purchaseVoucherBean);
        }
        if (!TextUtils.isEmpty(taskBean.getExpressNumber())) {
            expressNumberInput.setText(taskBean.getExpressNumber());
        }
        if (!TextUtils.isEmpty(taskBean.getDiscernOrderId())) {
            orderNumberInput.setText(taskBean.getDiscernOrderId());
        }
        if (!TextUtils.isEmpty(taskBean.getPurchasePrice())) {
            purchasePriceInput.setText(taskBean.getPurchasePrice());
        }
    }

    /**
     * After a successful save, the media-scanner broadcast for the file makes the image show up in
     * the gallery.
     */
    @Override
    public void showYhbFlag(boolean result, String path) {
        hideLoading();
        ShowToast(result ? "保存成功" : "保存失败");
        if (result && !TextUtils.isEmpty(path)) {
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri contentUri = Uri.fromFile(new File(path));
            scanIntent.setData(contentUri);
            sendBroadcast(scanIntent);
        }
    }

    /**
     * Called once compression finishes. With a cached OOS config the upload starts at once;
     * otherwise the media is parked in pendingMedia and the config is requested, and
     * showOssUploaded resumes the upload.
     */
    @Override
    public void showMediaUploaded(DynamicMediaBean bean, UpLoadPicNetDate pic) {
        mediaBean = bean;
        LogUtil.d("tester DynamicMediaBean=" + bean.getFileName() + "     ");
        OosPhpBean oosPhpBean = NetApplication.getInstance().getOosPhpBean(1);
        if (oosPhpBean != null && !TextUtils.isEmpty(oosPhpBean.getBucketName())) {
            uploadToOos(oosPhpBean, pic);
        } else {
            pendingMedia.put(pic, bean);
            getPresenter().getOosConfig(pic,1);
        }
    }

    @Override
    public void showOssUploaded(OosPhpBean oosConfig, UpLoadPicNetDate pic) {
        // Takes back the media parked for this exact descriptor. If none was parked, the current
        // mediaBean is uploaded instead.
        DynamicMediaBean media = pendingMedia.remove(pic);
        if (media != null) {
            mediaBean = media;
        }
        uploadToOos(oosConfig, pic);
    }

    @Override
    public void showPicUploaded(UpLoadPicNetDate updateBean) {
        hideLoading();
        if (updateBean.getlBean() != null) {
            // Status 3 shows the success layout and stops the slot's animation.
            updateBean.getlBean().setUpLoadStatus(3);
        }
        refreshPicView(updateBean.getCurrentPosition(), updateBean.getlBean());
    }

    @Override
    public void hasPermission(int requestCode, List<String> perms, boolean complete) {
        super.hasPermission(requestCode, perms, complete);
        // Acts only when both the camera and the read-storage permission are in the list. A slot
        // that already holds an image URL gets the save-or-replace dialog; an empty slot goes
        // straight to the album.
        if (perms.contains(Manifest.permission.CAMERA) && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if ((selectedPosition == 0 && !TextUtils.isEmpty(logisticsPicBean.getDiscernImgUrl()))
                    || (selectedPosition == 1 && !TextUtils.isEmpty(purchaseVoucherBean.getDiscernImgUrl()))) {
                showIdentDialog(13);
            } else {
                openImageSource(true);
            }
        }
    }

    @Override
    protected void initData() {
        // The task is read first because the click handlers and fillExistingData both depend on
        // it.
        taskBean = getIntent().getParcelableExtra("value");
        systemHelper = new SystemHelper(this);
        initClickListeners();
        fillExistingData();
        ShowToast("点击物流单号、订单号标题可复制已填写的信息");
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(View.VISIBLE);
        titleBar.getRightText().setText("放弃检测");
        titleBar.getRightText().setVisibility(View.VISIBLE);
        titleBar.getRightText().setTextColor(getResources().getColor(R.color.color_FF7A00));
        expressNumberInput = findViewById(R.id.logsistics_input);
        orderNumberInput = findViewById(R.id.order_input);
        purchasePriceInput = findViewById(R.id.price_input);
        submitButton = findViewById(R.id.submit);
        // Switches the price field to the project's price input mode.
        OtherUitls.setPriceMode(purchasePriceInput);
    }

    @Override
    public void showTemplatePosition(TemplateModel data, int baseByteSize) {
        hideLoading();
        // Reports the update and closes the screen.
        ShowToast("更新成功");
        finish();
    }

    @Override
    public void showTemplateStarred(TemplateModel model) {
        hideLoading();
        // Only a response that carries data counts as a successful submit; otherwise the screen
        // stays open after the spinner is hidden.
        if (model == null || model.getData() == null) {
            return;
        }
        ToastUtils.ShowToast(this, "提交成功");
        finish();
    }
    @Override
    protected int getRootViewId() {
        return R.layout.activity_yhb_tiktok_buy_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 260 is the album result and needs a returned URI. 257 is the camera, whose image URI
            // comes from SystemUtils. Other codes are dropped; an exception inside shows a toast.
            if (requestCode == 260 && resultCode == RESULT_OK && data != null) {
                imageUri = data.getData();
                pickedFromAlbum = true;
                uploadPicture(true);
            } else if (requestCode == 257 && resultCode == RESULT_OK) {
                imageUri = SystemUtils.IMAGE_URI;
                // The camera branch uploads the picturePath stored when the camera was opened, not
                // the URI.
                pickedFromAlbum = false;
                uploadPicture(true);
            }
        } catch (Exception ignored) {
            ShowToast(getString(R.string.upload_image_fail));
        }
    }

    @Override
    public void showUploadIdentify(UpLoadBean uploadBean, String newImg, int position, LauchIdentifyPicBean picBean) {
        hideLoading();
        if (uploadBean == null || uploadBean.getData() == null) {
            return;
        }
        picBean.setDiscernImgUrl(uploadBean.getData().getImgUrl());
        picBean.setUpImg(true);
        picBean.setUpLoadStatus(2);
        refreshPicView(position, picBean);
    }
}
