/*
 * Fills an identification template with photos and submits it: product data arrives as a JSON
 * intent extra, and a main grid and an assist grid of picture slots are filled one slot at a time.
 * Tapping a slot stores it in currentPicData, then a permission report opens the camera, and picks
 * return through onResponse or onActivityResult into handlePickedImage. The presenter compresses
 * the image, showMediaUploaded or showOssUploaded call uploadPic, and the OSS callback ends in
 * showUploadIdentify or showPicUploaded, which set the slot status and refresh its grid.
 * Submitting sends the order id and remark once every main slot reports uploaded.
 */
package com.tortedor.app.mvp.activity.yhb.ident;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tortedor.app.R;
import com.tortedor.app.minmodule.camera.WjCameraActivity;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.other.CustomerActivity;
import com.tortedor.app.mvp.activity.other.NoviceReadActivity;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.activity.yhb.YhbScanActivity;
import com.tortedor.app.mvp.adapter.LaunchDetailsImgAdapter1;
import com.tortedor.app.widget.dialog.LaunchOnLineFlowDialog;
import com.tortedor.app.widget.helper.Ooshepler;
import com.tortedor.app.widget.view.ImageView.CornerTransform;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.LaunchIdentifyBean;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.UpLoadBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.camera.CamerUpLoadEventBusBean;
import com.tortedor.sgcore.model.bean.camera.CameraEventBusBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.EventUtils;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.UriUtiles;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.helper.KeyboardHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class IdentTemplatePicLaunchActivity extends BaseYhbActivity {
    /**
     * Adapter for the main slots, whose items carry image type "0"; submitIdentify proceeds only
     * when this adapter reports all of them uploaded.
     */
    private LaunchDetailsImgAdapter1 mainPicAdapter;
    /**
     * Adapter for the assist slots, whose items carry image type "1"; bindProductInfo and
     * addAddButton keep it at no more than 8 items.
     */
    private LaunchDetailsImgAdapter1 assistPicAdapter;
    private RecyclerView assistPicRecycler;
    private RecyclerView mainPicRecycler;
    private EditText remarkEdit;
    private TextView brandNameText;
    private TextView versionText;
    private ImageView productImage;
    private ImageView officialUnionImage;
    /**
     * Parsed from the "value" intent extra in initData; when parsing yields null, no product info
     * or slots are bound.
     */
    private LaunchIdentifyBean.DataBean identifyData;
    /**
     * Copied from identifyData in bindProductInfo and sent both with each identify-picture upload
     * and with the final save.
     */
    private String prepareOrderId;
    /**
     * The slot being filled: position, bean, image id, location name, image type and positive
     * flag. It is replaced by selectMainPic or selectAssistPic and read by handlePickedImage.
     */
    private UpLoadPicNetDate currentPicData = new UpLoadPicNetDate();
    /**
     * Image source for request codes 260 and 257; handlePickedImage(true) resolves it to a file
     * path.
     */
    private Uri cameraUri;
    private EaseTitleBar titleBar;
    private Ooshepler ossUploader;
    /**
     * Set by the select methods; openCamera uses it to choose which grid's list to serialize and
     * whether to pass 0 or 1.
     */
    private boolean isMainPic;
    private boolean isFromGallery;
    /**
     * Path of the image to compress. It comes from cameraUri for gallery or system camera picks,
     * or from the file path in the camera event.
     */
    private String localFilePath;
    /**
     * Last media passed to showMediaUploaded; uploadPic reads its file path and name, so it must
     * be stored before uploadPic runs.
     */
    private DynamicMediaBean dynamicMedia = new DynamicMediaBean();
    private LaunchOnLineFlowDialog onlineFlowDialog;
    /**
     * Index of the latest selected slot, passed to the camera screen.
     */
    private int currentPosition;
    /**
     * Passed to the Ooshepler constructor, to the OSS config lookup and request, and to
     * uploadIdentifyPic.
     */
    private int ossType = 0;
    private TextView submitView;
    /**
     * Guide link; onNoviceGuideClick opens it as a web page when it is non-empty and otherwise
     * opens the native guide screen.
     */
    private String h5Link;

    /**
     * Opens the intro page through startToApp case 2 only when an intro link exists, so that case
     * never launches with an empty link from this click.
     */
    private void onOfficialIntroClick(View view) {
        if (identifyData != null && !TextUtils.isEmpty(identifyData.getOfficialUnionIntro())) {
            startToApp(2);
        }
    }

    /**
     * Records a main slot as the one to fill next. Main slots get image type "0", and only
     * position 0 is flagged positive "1"; tapping slot 2, for example, gives type "0" and positive
     * "0". If the lookup throws, for example for a position past the list end, the earlier
     * selection stays because every field is assigned only after the get succeeds.
     */
    private void selectMainPic(int position) {
        try {
            LauchIdentifyPicBean lauchIdentifyPicBean = mainPicAdapter.getData().get(position);
            currentPicData = new UpLoadPicNetDate()
                    .setCurrentPosition(position)
                    .setlBean(lauchIdentifyPicBean)
                    .setmNew_productImgId(lauchIdentifyPicBean.getId())
                    .setmNew_locationName(lauchIdentifyPicBean.getExampleImgName())
                    .setmNew_imgType("0");
            if(position==0){
            	
            	currentPicData.setmNew_positive("1");
            }else{
                currentPicData.setmNew_positive("0");
            }
            
            currentPosition = position;
            isMainPic = true;
        } catch (Exception e) {

        }
    }

    /**
     * Assist counterpart of selectMainPic: image type "1", never positive, and a fixed fallback
     * location name when the bean has no example name. A null bean at that position leaves the
     * previous selection in place.
     */
    private void selectAssistPic(int position) {
        try {
            LauchIdentifyPicBean lauchIdentifyPicBean = assistPicAdapter.getData().get(position);
            if (lauchIdentifyPicBean == null) {
                return;
            }
            String name = "附加辅助图";
            if (!TextUtils.isEmpty(lauchIdentifyPicBean.getExampleImgName())) {
                name = lauchIdentifyPicBean.getExampleImgName();
            }
            currentPicData = new UpLoadPicNetDate()
                    .setCurrentPosition(position)
                    .setlBean(lauchIdentifyPicBean)
                    .setmNew_productImgId(lauchIdentifyPicBean.getId())
                    .setmNew_locationName(name)
                    .setmNew_imgType("1")
                    .setmNew_positive("0");
            currentPosition = position;
            isMainPic = false;
        } catch (Exception e) {

        }
    }

    /**
     * Values are concatenated onto an empty string, so a null order id is sent as the text "null".
     */
    private void submitIdentify() {
        if (!mainPicAdapter.allUploaded()) {
            ShowToast("必填项不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("prepareDiscernOrderId", "" + prepareOrderId);
        params.put("remark", "" + remarkEdit.getText().toString().trim());
        getPresenter().saveTemplate(params, submitView);
    }

    /**
     * Uploads the image in dynamicMedia to the bucket named by oosPhpBean. The uploader and its
     * callback are created once and reused, and the callback takes every slot detail from the
     * picData handed back with each result.
     */
    private void uploadPic(OosPhpBean oosPhpBean, UpLoadPicNetDate pNew_picData) {
        if (ossUploader == null) {
            ossUploader = new Ooshepler(this, ossType);
            ossUploader.setOnUploadFile(new Ooshepler.OnUploadFile() {
                @Override
                public void onSuccess(String result, UpLoadPicNetDate picData) {
                    // Handles assist images that had no id but an existing network URL, which were
                    // uploaded over their old key below. For these, success skips
                    // uploadIdentifyPic: the flag is cleared and showUploadIdentify receives the
                    // bean's existing URL, because the object at that URL has just been
                    // overwritten.
                    if (!TextUtils.equals(picData.getmNew_imgType(), "0") && picData.getlBean() != null && TextUtils.isEmpty(picData.getlBean().getId())) {
                        if (picData.isPicOosCover()) {
                            picData.setPicOosCover(false);
                            UpLoadBean upLoadBean = new UpLoadBean();
                            UpLoadBean.DataBean dataBean = new UpLoadBean.DataBean();
                            dataBean.setImgUrl(picData.getlBean().getDiscernImgUrl());
                            upLoadBean.setData(dataBean);
                            if (picData.getlBean() != null) {
                                picData.getlBean().setIsMulLubanPath(picData.getLocalZipPath());
                            }
                            showUploadIdentify(upLoadBean, picData.getmNew_imgType(), picData.getCurrentPosition(), picData.getlBean());
                            return;
                        }
                    }

                    // Stores the compressed local path on the bean, then registers the OSS result
                    // with the presenter together with the slot details and order id.
                    if (picData.getlBean() != null) {
                        picData.getlBean().setIsMulLubanPath(picData.getLocalZipPath());
                    }
                    getPresenter()

                            .uploadIdentifyPic(result, picData.getmNew_locationName(), picData.getmNew_productImgId(), prepareOrderId,
                                    picData.getmNew_imgType(),picData.getmNew_positive(), picData.getCurrentPosition(), picData, ossType);
                }

                @Override
                public void onFailed(String msg, UpLoadPicNetDate picData) {
                    // Failure reuses showPicUploaded, which marks the slot with status 3 and
                    // broadcasts the fault.
                    hideLoading();
                    showPicUploaded(picData);
                }
            });
        }

        if (pNew_picData != null && !TextUtils.equals(pNew_picData.getmNew_imgType(), "0") && pNew_picData.getlBean() != null) {
            LauchIdentifyPicBean lBean = pNew_picData.getlBean();
            // 无 id 且已有网络地址的辅助图，覆盖上传到原地址的路径
            if (TextUtils.isEmpty(lBean.getId()) && !TextUtils.isEmpty(lBean.getDiscernImgUrl()) && OtherUitls.isNetUrl(lBean.getDiscernImgUrl())) {

                String url = lBean.getDiscernImgUrl();
                String[] path = url.split("/");
                // With two or fewer segments no key can be built, so the upload falls through to a
                // new key under the configured dir.
                if (path.length > 2) {
                    String strName = path[path.length - 1];
                    String strFileName = path[path.length - 3] + "/" + path[path.length - 2];
                    // Marks the data so that onSuccess takes the shortcut for this upload only.
                    pNew_picData.setPicOosCover(true);
                    ossUploader.uploadFile(
                            oosPhpBean.getBucketName(),
                            strFileName + "/" + strName,
                            dynamicMedia.getFilePath(),
                            pNew_picData,
                            false);
                    return;
                }

            }
        }
        // Default case: a new object named dir/fileName, using the bucket config and the
        // compressed media.
        ossUploader.uploadFile(
                oosPhpBean.getBucketName(),
                oosPhpBean.getDir() + "/" + dynamicMedia.getFileName(),
                dynamicMedia.getFilePath(),
                pNew_picData,
                false);
    }

    /**
     * Reads currentPicData, so a selectMainPic or selectAssistPic call must come first. For a
     * gallery or system camera pick the path is resolved from cameraUri; otherwise localFilePath must already be
     * set by the caller.
     */
    private void handlePickedImage(boolean pNew_isSelectPhoto) {
        if (pNew_isSelectPhoto) {
            localFilePath = UriUtiles.getRealPathFromUri(this, cameraUri);
        }

        // An empty path, for example when the uri cannot be resolved, only shows a toast and
        // leaves the slot unchanged.
        if (!TextUtils.isEmpty(localFilePath)) {

            if (currentPicData.getlBean() != null) {
                // Status 1 is set before compression; showUploadIdentify later sets 2 and
                // showPicUploaded sets 3.
                currentPicData.getlBean().setUpLoadStatus(1);
            }

            // Image type "0" sends the refresh to the main grid and any other type to the assist
            // grid; showPicUploaded and showUploadIdentify use the same rule.
            if (TextUtils.equals(currentPicData.getmNew_imgType(), "0")) {
                mainPicAdapter.setData(currentPicData.getCurrentPosition(), currentPicData.getlBean());
            } else {
                assistPicAdapter.setData(currentPicData.getCurrentPosition(), currentPicData.getlBean());
            }

            // Hands the file and slot to the presenter for compression; when showMediaUploaded is
            // called with the resulting media, it continues the upload.
            getPresenter().compressImage(this, localFilePath, currentPicData, new LubanSizeBean());
        } else {
            ShowToast(getString(R.string.iden_choice_file_null));
        }
    }

    private void openCamera() {
        // Sends the selected grid's whole list as JSON, the grid flag (0 for main, 1 for assist)
        // and the selected position. onResponse reads back type 0 and 1 with the same meaning.
        List<LauchIdentifyPicBean> list = isMainPic ?  mainPicAdapter.getData() : assistPicAdapter.getData();
        int isMain = isMainPic?0:1;
        String mPicDataList = GsonUtils.toJson(list);

        WjCameraActivity.start(this,0,isMain,0,mPicDataList,currentPosition,8);
    }

    private void showOnlineFlowDialog(int type) {
        // The dialog is created on first use and reused afterwards.
        if (onlineFlowDialog == null) {
            onlineFlowDialog = new LaunchOnLineFlowDialog(this);
        }
        onlineFlowDialog.showDialog(type);
    }

    /**
     * value must be the JSON of a LaunchIdentifyBean.DataBean, which initData parses.
     */
    public static void start(Activity activity, String value) {
        Intent intent = new Intent(activity, IdentTemplatePicLaunchActivity.class);
        intent.putExtra("value", value);
        activity.startActivity(intent);
    }

    @Override
    public void showYhbCode(String msg, int code) {
        // Hides loading and shows the message; the screen stays open.
        hideLoading();
        ShowToast(msg);
    }

    @Override
    public void showTemplateCleared(TemplateModel model) {
        // Success of the save ends the screen.
        hideLoading();
        ShowToast("保存模板成功");
        finish();
    }

    @Override
    public void showMediaUploaded(DynamicMediaBean mediaBean, UpLoadPicNetDate picData) {
        // The media is stored first because uploadPic reads dynamicMedia. If no config is cached
        // for ossType, or it has no bucket name, a config is requested instead; showOssUploaded,
        // once given a config, calls uploadPic the same way.
        dynamicMedia = mediaBean;
        LogUtil.d("tester DynamicMediaBean=" + mediaBean.getFileName() + "     ");
        OosPhpBean oosPhpBean = NetApplication.getInstance().getOosPhpBean(ossType);
        if (oosPhpBean != null && !TextUtils.isEmpty(oosPhpBean.getBucketName())) {
            uploadPic(oosPhpBean, picData);
        } else {
            getPresenter().requestOosConfig(picData, ossType);
        }
    }

    @Override
    public void showOssUploaded(OosPhpBean oosPhpBean, UpLoadPicNetDate picData) {
        uploadPic(oosPhpBean, picData);
    }

    @Override
    public void showPicUploaded(UpLoadPicNetDate picData) {
        // Failure path: sets status 3 on the slot, refreshes its cell, and broadcasts the
        // camera-pic action with fault status, carrying the bean and position.
        hideLoading();

        if (picData.getlBean() != null) {
            picData.getlBean().setUpLoadStatus(3);
        }

        if (TextUtils.equals(picData.getmNew_imgType(), "0")) {
            mainPicAdapter.setData(picData.getCurrentPosition(), picData.getlBean());
        } else {
            assistPicAdapter.setData(picData.getCurrentPosition(), picData.getlBean());
        }
        EventUtils.sendEvent("action_event_camera_pic", EventStatus.fault, new CamerUpLoadEventBusBean(picData.getlBean(),picData.getCurrentPosition()));
    }

    @Override
    public void hasPermission(int type, List<String> permission, boolean isAllowed) {
        super.hasPermission(type, permission, isAllowed);
        // The camera opens (case 6) only when the reported list holds both CAMERA and
        // READ_EXTERNAL_STORAGE. The slot chosen by the item click is already stored by then.
        if (permission.contains(Manifest.permission.CAMERA) && permission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startToApp(6);
        }
    }

    @Override
    protected void initData() {
        String value = getIntent().getStringExtra("value");
        // initAdapters must run before initListeners, which attaches item listeners to the
        // adapters, and before bindProductInfo, which fills them. Both use views that initUI
        // looked up.
        initAdapters();
        initListeners();
        initKeyboardListener();
        setResponse(true);
        identifyData = GsonUtils.toBean(value, LaunchIdentifyBean.DataBean.class);
        if (identifyData != null) {
            bindProductInfo();
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.ident_activity_template_pic_layout;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        mainPicRecycler = findViewById(R.id.rv_main_product_img);
        assistPicRecycler = findViewById(R.id.rv_assist_product_img);
        remarkEdit = findViewById(R.id.edt_remark);

        productImage = findViewById(R.id.img_product);
        brandNameText = findViewById(R.id.tv_brand_name);
        versionText = findViewById(R.id.tv_version_name);
        submitView = findViewById(R.id.tv_submit);
        officialUnionImage = findViewById(R.id.img_official_union);
    }

    /**
     * Copies ids and links from identifyData, fills the header, chooses between the union and
     * normal image layouts, and loads both grids.
     */
    private void bindProductInfo() {
        prepareOrderId = identifyData.getPrepareDiscernOrderId();
        h5Link = identifyData.getH5Link();
        LaunchIdentifyBean.DataBean.ProductBean product = identifyData.getProduct();
        if (product != null) {

            if (!TextUtils.isEmpty(product.getBrandName())) {
                String brandName = product.getBrandName() + (TextUtils.isEmpty(product.getVersionDescription()) ? "" :  (" " + product.getName()));
                brandNameText.setText(brandName);
            }

            // The trailing " >" appears only when an introduction exists, the same condition that
            // the versionText click checks before opening it.
            if (!TextUtils.isEmpty(product.getVersionDescription())&& !TextUtils.isEmpty(product.getVersionIntroduction())) {
                versionText.setText(product.getVersionDescription()+" >");
            }else if (!TextUtils.isEmpty(product.getVersionDescription())) {
                versionText.setText(product.getVersionDescription());
            } else if (!TextUtils.isEmpty(product.getName())) {
                versionText.setText(product.getName());
            }

            ImageLoader2.with(this)
                    .load(product.getImageUrl())
                    .apply(RequestOptions.bitmapTransform
                            (new CornerTransform(IdentTemplatePicLaunchActivity.this, OtherUitls.dp2px(IdentTemplatePicLaunchActivity.this, 2.0F))))
                    .into(productImage);
        }

        int officialUnion = identifyData.getOfficialUnion();
        // A value of 1 swaps the normal image for the union image and flag, and the intro label
        // shows only when an intro link exists.
        if (officialUnion == 1) {
            findViewById(R.id.rl_normal_image).setVisibility(View.GONE);
            findViewById(R.id.img_official_union_flag).setVisibility(View.VISIBLE);
            GlideUtils.loadImages(IdentTemplatePicLaunchActivity.this, identifyData.getOfficialUnionImg(), officialUnionImage);
            findViewById(R.id.tv_official_intro).setVisibility(TextUtils.isEmpty(identifyData.getOfficialUnionIntro()) ? View.GONE : View.VISIBLE);
        } else {
            findViewById(R.id.rl_normal_image).setVisibility(View.VISIBLE);
            findViewById(R.id.img_official_union_flag).setVisibility(View.GONE);
        }

        mainPicAdapter.setNewInstance(identifyData.getProductModelList());
        assistPicRecycler.setVisibility(View.VISIBLE);
        List<LauchIdentifyPicBean> assistImgList = identifyData.getProductChoseModelList();
        // With more than 8 assist items, only the first 8 are shown and no empty slot is appended.
        // Otherwise the list is shown as given and addAddButton in construction mode decides: 3
        // items become 4 slots, an empty or null list becomes one slot, and exactly 8 items stay
        // at 8.
        if (assistImgList != null && assistImgList.size() > 8) {
            List<LauchIdentifyPicBean> newAssistImgList = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                newAssistImgList.add(assistImgList.get(i));
            }
            assistPicAdapter.setNewInstance(newAssistImgList);
        } else {
            assistPicAdapter.setNewInstance(assistImgList);
            addAddButton(assistImgList, true);
        }
    }

    private void initAdapters() {
        // Each grid has four columns and scrolling turned off in both directions.
        GridLayoutManager manager1 = new GridLayoutManager(this, 4){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mainPicRecycler.setLayoutManager(manager1);
        mainPicAdapter = new LaunchDetailsImgAdapter1(this, true);
        mainPicRecycler.setAdapter(mainPicAdapter);

        GridLayoutManager manager2 = new GridLayoutManager(this, 4){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Hidden until bindProductInfo has data to show.
        assistPicRecycler.setVisibility(View.GONE);
        assistPicRecycler.setLayoutManager(manager2);
        assistPicAdapter = new LaunchDetailsImgAdapter1(this, false);
        assistPicRecycler.setAdapter(assistPicAdapter);

    }

    private void initKeyboardListener() {
        new KeyboardHelper(this, new KeyboardHelper.OnKeyboardupImp() {
            @Override
            public void onUp(boolean isShowKey) {
                if (isShowKey) {
                    // The submit bar is hidden while the soft keyboard is reported up and shown
                    // again when it goes down.
                    findViewById(R.id.rl_submit_layout).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.rl_submit_layout).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToApp(5);
            }
        });

        findViewById(R.id.tv_novice_guide).setOnClickListener(this::onNoviceGuideClick);
        // A slot tap stores the selection first and then asks for permissions; the camera later
        // opens from hasPermission using that stored selection.
        mainPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectMainPic(position);
                requestPermisionLogic(4);
            }
        });
        assistPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectAssistPic(position);
                requestPermisionLogic(4);
            }
        });

        // throttleFirst drops further submit taps for 3 seconds after one is handled, so a double
        // tap saves once.
        RxView.clicks(submitView)
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(this::onSubmitClick);

        findViewById(R.id.img_official_union_flag).setOnClickListener(this::onOfficialIntroClick);
        findViewById(R.id.tv_online_flow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOnlineFlowDialog(0);
            }
        });

        versionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the version introduction only when both description and introduction
                // exist, which also guarantees that startToApp case 0 finds a product.
                if (identifyData!=null && identifyData.getProduct() !=null && !TextUtils.isEmpty(identifyData.getProduct().getVersionDescription()) && !TextUtils.isEmpty(identifyData.getProduct().getVersionIntroduction())) {
                    startToApp(0);
                }
            }
        });
    }
    /*****************************添加一张相机按钮*******************************************
     * @param mLauchIdentifyPicLis 图片列表
     * @param isConstruction       是否初始化
     */
    private void addAddButton(List<LauchIdentifyPicBean> mLauchIdentifyPicLis, boolean isConstruction) {
        LauchIdentifyPicBean lBean = new LauchIdentifyPicBean();
        // An empty or null list always gets one empty slot.
        if (mLauchIdentifyPicLis == null || mLauchIdentifyPicLis.isEmpty()) {
            assistPicAdapter.addData(lBean);
            EventUtils.sendEvent("action_event_camera_add_item", EventStatus.succeed, lBean);
            return;
        }
        // Below 8 items, a new empty slot is added only in construction mode or when the last item
        // is uploaded. For example, uploading into the trailing empty slot of a 3-item list adds a
        // 4th slot, while re-uploading an earlier slot adds nothing.
        if (mLauchIdentifyPicLis.size() <8) {
            if (mLauchIdentifyPicLis.get(mLauchIdentifyPicLis.size() - 1).isUpImg() || isConstruction) {
                assistPicAdapter.addData(lBean);
                EventUtils.sendEvent("action_event_camera_add_item", EventStatus.succeed, lBean);
            }
        }else{
        	// At 8 or more items no slot is added, but the event is still sent.
        	EventUtils.sendEvent("action_event_camera_add_item", EventStatus.succeed, lBean);
        }
    }

    private void onNoviceGuideClick(View view) {
        if (TextUtils.isEmpty(h5Link)) {
            startToApp(4);
        } else {
            startToApp(3);
        }
    }

    private void onSubmitClick(Object o) throws Exception {
        submitIdentify();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try{
            // Code 260 carries the picked image in the result data; 257 carries none, so the
            // shared SystemUtils.IMAGE_URI is used. Any exception while handling either pick only
            // shows the upload-failed toast.
            if (requestCode == 260 && resultCode == RESULT_OK && data != null) {
                cameraUri = data.getData();
                isFromGallery = true;
                handlePickedImage(true);
            }else if(requestCode == 257 && resultCode == RESULT_OK){

                cameraUri = SystemUtils.IMAGE_URI;
                isFromGallery = false;
                handlePickedImage(true);
            }
        }catch (Exception e){  
            ShowToast(getString(R.string.upload_image_fail));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResponse(EventMessage eventData) {
        super.onResponse(eventData);
        // Only successful camera-pic events whose payload is a CameraEventBusBean are handled.
        // This activity sends the same action itself with CamerUpLoadEventBusBean payloads, so the
        // instanceof check decides whether an event starts a new upload.
        if (TextUtils.equals(eventData.getAction(), "action_event_camera_pic") && eventData.getStatus() == EventStatus.succeed) {
            if (eventData.getData() instanceof CameraEventBusBean) {
            	CameraEventBusBean mPicData = (CameraEventBusBean) eventData.getData();
                // Type 0 selects a main slot and type 1 an assist slot, and any other type is
                // ignored. The slot is reselected from the event's position because
                // handlePickedImage reads currentPicData.
                if (mPicData.getType()== 0) {
                    selectMainPic(mPicData.getPosition());
                    localFilePath = mPicData.getmFilePath();
                    handlePickedImage(false);
                }else if (mPicData.getType()== 1) {
                    selectAssistPic(mPicData.getPosition());
                    localFilePath = mPicData.getmFilePath();
                    handlePickedImage(false);
                }

            }
        }
    }

    @Override
    public void showUploadIdentify(UpLoadBean upLoadBean, String pNew_mImgType, int position, LauchIdentifyPicBean lBean) {
        // Success path: stores the returned URL, marks the bean uploaded with status 2, broadcasts
        // success and refreshes the slot. For assist images, addAddButton then decides whether
        // another empty slot is needed. A null result or data returns right after hiding loading,
        // and the slot keeps status 1.
        hideLoading();
        if (upLoadBean == null || upLoadBean.getData() == null) {
            return;
        }
        lBean.setDiscernImgUrl(upLoadBean.getData().getImgUrl());
        lBean.setUpImg(true);
        lBean.setUpLoadStatus(2);
        EventUtils.sendEvent("action_event_camera_pic", EventStatus.succeed, new CamerUpLoadEventBusBean(lBean,position));
        if (TextUtils.equals(pNew_mImgType, "0")) {
            mainPicAdapter.setData(position, lBean);
        } else {
            assistPicAdapter.setData(position, lBean);
            addAddButton(assistPicAdapter.getData(),false);
        }


    }

    @Override
    protected void startToApp(int pNew_Type) {
        super.startToApp(pNew_Type);
        // While the enter flag is set, calls return without launching anything; the flag is set
        // before each launch here. Case 0 needs identifyData and its product to be non-null, which
        // the versionText click checks.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        switch (pNew_Type) {
            case 0:
                WebActivity.launch(this,identifyData.getProduct().getVersionIntroduction(),"版本说明",-2,false);
                break;
            case 1:
                WebActivity.launch(this, "https://h5.app.example/activity/822436004072786598", getString(R.string.launchIdentif_authentication), -2, false);
                break;
            case 2:
                WebActivity.launch(this, identifyData.getOfficialUnionIntro(), "官方联合鉴别介绍", -2, false);
                break;
            case 3:
                WebActivity.launch(this, h5Link, "新手指南", -2, false);
                break;
            case 4:
                NoviceReadActivity.start(this);
                break;
            case 5:
                CustomerActivity.start(this, 2);
                break;
            case 6:
                openCamera();
                break;case 7:
                YhbScanActivity.start(this,31,2,"");
                break;
            default:
                break;
        }
    }

}
