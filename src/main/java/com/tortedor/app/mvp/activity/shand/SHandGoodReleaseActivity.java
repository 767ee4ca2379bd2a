package com.tortedor.app.mvp.activity.shand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tortedor.app.R;
import com.tortedor.app.minmodule.camera.WjCameraActivity;
import com.tortedor.app.minmodule.expandabletextviewlibrary.ExpandableTextView;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.mail.SelectBrandActivity;
import com.tortedor.app.mvp.activity.mail.SelectSeriesActivity;
import com.tortedor.app.mvp.activity.pay_order.SellerIncomingActivity;
import com.tortedor.app.mvp.adapter.shand.ShandRDecAdapter;
import com.tortedor.app.mvp.adapter.shand.ShandRImgAdapter1;
import com.tortedor.app.utils.SoftKeyboardUtils;
import com.tortedor.app.widget.dialog.ShopMall.PayChoiceDialog;
import com.tortedor.app.widget.helper.Ooshepler;
import com.tortedor.app.widget.helper.ThreePayHelper;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.UpLoadBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.camera.CamerUpLoadEventBusBean;
import com.tortedor.sgcore.model.bean.camera.CameraEventBusBean;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;
import com.tortedor.sgcore.model.bean.shand.ShandCommodityBean;
import com.tortedor.sgcore.model.bean.shand.ShandRDecBean;
import com.tortedor.sgcore.model.bean.shand.ShandRPrepareSellGoodBean;
import com.tortedor.sgcore.model.bean.shand.ShandRPrepareSellGoodFreeBean;
import com.tortedor.sgcore.model.bean.shand.ShandRSubmitOrderBean;
import com.tortedor.sgcore.model.bean.shand.ShandSaleManageDetailBean;
import com.tortedor.sgcore.model.bean.shand.ShandSubReleaseOrderBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.EventUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.UriUtiles;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;
import com.tortedor.wjcommon.widget.helper.KeyboardHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * * 功能描述：二手商品上架
 */
public class SHandGoodReleaseActivity extends BaseSHandActivity {

    private EaseTitleBar titleBar;
    private RecyclerView rvPicList, rvDecList;
    /**
     * mg_adapter holds the photo slots, which usually end with a blank placeholder item;
     * dec_adapter holds the description rows whose selections are read on submit.
     */
    private ShandRImgAdapter1 mg_adapter;
    private ShandRDecAdapter dec_adapter;

    /**
     * Describes the slot being replaced: its position, its bean, and the ids and flags sent with
     * the upload. selectImage rebuilds it on each tap or camera event, and startToPicUpLoad passes
     * it on with the compression request, so each callback can identify its slot from it.
     */
    private UpLoadPicNetDate currentUpImgDate = new UpLoadPicNetDate();//当前点击图片的上传信息
    /**
     * Collects the form values (description, row selections, sale price, inspection fee in money,
     * quantity) that submitShandOrder, submitReleaseUpdate and the fee query read.
     */
    private ShandSubReleaseOrderBean orderBean = new ShandSubReleaseOrderBean();
    private ExpandableTextView txBargain;
    private EditText etInputDescribe, etInputPrice;
    private TextView tv_input, tv_price;

    //填写信息-设置价格
    private boolean isSetGoodsPriceHashGetFocus;//验货费用请求中

    /**
     * Set from the picker or capture result in onActivityResult and turned into a file path by
     * startToPicUpLoad(true).
     */
    private Uri imageUri;
    private boolean isImgFromCrop;
    /**
     * Local path of the picture to compress and upload, either resolved from imageUri or taken
     * from a camera event.
     */
    private String cameraPath;
    /**
     * Index of the last selected slot, handed to the camera screen along with the slot list.
     */
    private int currentLookPic;

    /**
     * releaseMode goes under "value1" and entryType under "value2", even though the parameters
     * arrive in the other order; initData reads them back with defaults of -1 and 0.
     */
    public static void start(Activity activity, String commodityId, int entryType, int releaseMode) {
        Intent intent = new Intent(activity, SHandGoodReleaseActivity.class);
        intent.putExtra("value", commodityId);
        intent.putExtra("value1", releaseMode);
        intent.putExtra("value2", entryType);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_shand_good_release;
    }

    /**
     * 初始话UI在这里
     */
    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(0);
        rvPicList = findViewById(R.id.rv_pic_list);
        rvDecList = findViewById(R.id.rv_dec_list);
        txBargain = findViewById(R.id.tx_bargain_release);
        etInputDescribe = findViewById(R.id.et_input_describe);
        etInputPrice = findViewById(R.id.et_input_price);
        tv_input = findViewById(R.id.tv_input);
        tv_price = findViewById(R.id.tv_price);

        // The price field starts as a formatted zero with tv_price visible, which formatPriceInput
        // and the keyboard listener treat as the display state rather than the editing state.
        tv_price.setText(getString(R.string.relsease_price) + " ");
        tv_price.setVisibility(View.VISIBLE);
        etInputPrice.setText(OtherUitls.format2Price("0", false, true));
        // tv_input shows the inspection fee and starts as a formatted zero hint until
        // showShandFreePrepare fills it.
        tv_input.setHint(OtherUitls.format2Price("0", true, true));

        ImageView imageView = findViewById(R.id.iv_good_price_arrow);
        // The quantity controls are looked up here; their fields are declared beside
        // updateCommodityCount, which sets their icons.
        reduceIV = findViewById(R.id.iv_reduce);
        plusIV = findViewById(R.id.iv_plus);
        tv_number = findViewById(R.id.tv_number);

    }

    private void initAdapterListener() {
        // Four columns per row; both canScroll methods return false, so the grid never scrolls by
        // itself.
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

        mg_adapter = new ShandRImgAdapter1(this);
        rvPicList.setLayoutManager(gridLayoutManager);
        rvPicList.setAdapter(mg_adapter);

        dec_adapter = new ShandRDecAdapter(this);
        // Vertical scrolling is turned off for the description rows in the same way.
        rvDecList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvDecList.setAdapter(dec_adapter);
    }

    /**
     * tv_price visibility doubles as the price field's mode: VISIBLE means the formatted display
     * value and INVISIBLE means raw editing. The checks below switch mode only from the opposite
     * state, so each transition happens once.
     */
    private void setTxDescribeText() {
        // 软键盘弹出/收起时切换底部栏，并在价格输入框有焦点时格式化价格
        new KeyboardHelper(this, new KeyboardHelper.OnKeyboardupImp() {
            @Override
            public void onUp(boolean show) {
                if (show) {
                    findViewById(R.id.ll_bottom).setVisibility(View.GONE);
                    // Only an enabled, focused price field in display mode is switched to editing
                    // when the keyboard opens.
                    if (etInputPrice.isEnabled() && etInputPrice.hasFocus()
                            && tv_price.getVisibility() == View.VISIBLE) {
                        LogUtil.d("xiaowu", "setKeyBoardSetGoodPriceLogic==" + show);
                        formatPriceInput(false);
                    }
                } else {
                    findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
                    if (etInputPrice.isEnabled() && etInputPrice.hasFocus()
                            && tv_price.getVisibility() == View.INVISIBLE) {
                        LogUtil.d("xiaowu", "setKeyBoardSetGoodPriceLogic==" + show);
                        formatPriceInput(true);
                    }
                }
            }
        });


        // Gaining focus opens the keyboard. Losing focus always commits and reformats the price,
        // even if the keyboard listener already did so, and the commit may start a fee query.
        etInputPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil.d("xiaowu", "onFocusChange==" + hasFocus);
                if (hasFocus) {
                    SoftKeyboardUtils.showKeyboard(etInputPrice);
                } else {
                    formatPriceInput(true);
                }
            }
        });
    }

    /**
     * 初始化监听
     */
    private void initClickListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // selectImage must run first because it records the slot in currentUpImgDate and
        // currentLookPic, which the camera launch and the later upload read.
        mg_adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectImage(position);
                requestPermisionLogic(4);
            }
        });
        dec_adapter.setSelectListener(new ShandRDecAdapter.OnSelectListener() {
            @Override
            public void onItemSelected() {
                etInputDescribe.clearFocus();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web page selected by type 17 in WebActivity.
                startToApp(1);
            }
        });

        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRelease();
            }
        });
        plusIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modes 1, 2 and 3 edit an existing listing, so quantity changes are refused.
                // Otherwise the quantity goes up and the fee is queried again with the current
                // sale price.
                if (releaseMode == 1 || releaseMode == 2 || releaseMode == 3)
                    ShowToast("暂不支持修改数量");
                else
                    updateCommodityCount(0, orderBean.getSalePrice());
            }
        });
        reduceIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reduce keeps the quantity at 1 or more; at 1 the tap does nothing.
                if (releaseMode == 1 || releaseMode == 2 || releaseMode == 3)
                    ShowToast("暂不支持修改数量");
                else if (orderBean.getProductQuantity() > 1) {
                    updateCommodityCount(1, orderBean.getSalePrice());
                }
            }
        });
    }

    /**
     * -1, the default, loads the sell template by commodity id; any other value loads inventory
     * detail by inventory id. Values 1 to 3 also lock the quantity and make submit update the
     * listing instead of paying.
     */
    private int releaseMode;//-1 按commodityId请求，其他按inventoryId请求
    private int entryType = 0;

    /**
     * The inventory branch adds the user id only when checkLogin() passes, and it passes 1 as the
     * second argument only for mode -2.
     */
    private void requestDate() {
        Map map = new HashMap();
        if (releaseMode == -1) {
            map.put("commodityId", commodityId);
            getPresenter().loadPrepareSellGoods(map);
        } else {
            map.put("inventoryId", commodityId);
            if (checkLogin())
                map.put("userId", NetApplication.getInstance().getUserBean().getUserId());
            getPresenter().loadInventoryDetail(map, (releaseMode == -2 ? 1 : 0));
        }
    }

    // 获取验货费用
    private void requestSHandSetGoodsPriceFree(String price) {
        // The fee depends on both the price and orderBean's current quantity, so a quantity change
        // needs a new query.
        Map map = new HashMap();
        map.put("salePrice", price);
        map.put("productQuantity", orderBean.getProductQuantity());
        getPresenter().queryInspectionFee(map, price);
    }

    /**
     * 调用请求设置信息
     */
    @Override
    protected void initData() {
        // Extras are read first because the listeners and requestDate use releaseMode and
        // commodityId. The adapters are created before initClickListeners attaches listeners to
        // them.
        commodityId = getIntent().getStringExtra("value");
        releaseMode = getIntent().getIntExtra("value1", -1);
        entryType = getIntent().getIntExtra("value2", 0);
        initAdapterListener();
        initClickListeners();
        setTxDescribeText();
        requestDate();
        setResponse(true);
    }

    //图片
    private void addImgItem(List<LauchIdentifyPicBean> mContextImgs, boolean isNeedAddItem) {
        // Appends a blank placeholder slot and announces it with the
        // "action_event_camera_add_item" event. A null or empty list always gets one. A list of 12
        // or more gets none, though the event is still sent. Otherwise a placeholder is added only
        // when the last item is uploaded or isNeedAddItem is set; for example, 3 slots whose last
        // is uploaded become 4.
        LauchIdentifyPicBean mangLProduct = new LauchIdentifyPicBean();
        if (mContextImgs == null || mContextImgs.isEmpty()) {
            mg_adapter.addData(mangLProduct);
            EventUtils.sendEvent("action_event_camera_add_item", EventStatus.succeed, mangLProduct);
            return;
        }
        if (mContextImgs.size() >= 12) {
            EventUtils.sendEvent("action_event_camera_add_item", EventStatus.succeed, mangLProduct);
            return;
        }
        if (mContextImgs.get(mContextImgs.size() - 1).isUpImg() || isNeedAddItem) {
            mg_adapter.addData(mangLProduct);//添加新的item
            EventUtils.sendEvent("action_event_camera_add_item", EventStatus.succeed, mangLProduct);
        }
    }

    // 最多展示12张图片
    private void setImageList(List<LauchIdentifyPicBean> imgs) {
        // More than 12 images are cut to the first 12 with no placeholder. Otherwise the list is
        // shown as it is, and because isNeedAddItem is true a placeholder is appended unless there
        // are already 12. For example, 14 images show 12, while 5 show 5 plus one blank slot.
        if (imgs != null && imgs.size() > 12) {
            List<LauchIdentifyPicBean> showImgs = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                showImgs.add(imgs.get(i));
            }
            mg_adapter.setNewInstance(showImgs);
        } else {
            mg_adapter.setNewInstance(imgs);
            addImgItem(imgs, true);
        }
    }

    private void startCamera() {
        // Sends the current slots as JSON, the selected index, and 12, the same slot limit that
        // setImageList and addImgItem use.
        WjCameraActivity.start(this, 1, 1, 0, GsonUtils.toJson(mg_adapter.getData()), currentLookPic, 12);
    }

    /**
     * The camera opens only when both the camera and the external-storage read permissions appear
     * in the granted list.
     */
    @Override
    public void hasPermission(int requestCode, List<String> perms, boolean isAll) {
        super.hasPermission(requestCode, perms, isAll);
        if (perms.contains("android.permission.CAMERA") && perms.contains("android.permission.READ_EXTERNAL_STORAGE")) {
            startCamera();
        }
    }

    private String commodityId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Code 260 returns the chosen image in data, so data must be present. Code 257 writes
            // its picture to SystemUtils.IMAGE_URI, so it needs no data. Both resolve the path in
            // startToPicUpLoad(true), and any exception here is swallowed.
            if (requestCode == 260 && resultCode == RESULT_OK && data != null) {
                imageUri = data.getData();
                isImgFromCrop = true;
                startToPicUpLoad(true);
            } else if (requestCode == 257 && resultCode == RESULT_OK) {
                imageUri = SystemUtils.IMAGE_URI;
                isImgFromCrop = false;
                startToPicUpLoad(true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResponse(EventMessage eventMessage) {
        super.onResponse(eventMessage);
        // Only succeed events carrying a CameraEventBusBean start an upload. The slot at the
        // bean's position is selected first, then its file path is uploaded without resolving a
        // URI.
        if (TextUtils.equals(eventMessage.getAction(), "action_event_camera_pic")
                && eventMessage.getStatus() == EventStatus.succeed && eventMessage.getData() instanceof CameraEventBusBean) {
            CameraEventBusBean bean = (CameraEventBusBean) eventMessage.getData();
            selectImage(bean.getPosition());
            cameraPath = bean.getmFilePath();
            startToPicUpLoad(false);
        }
    }

    /**
     * 压缩并上传图片
     */
    private void startToPicUpLoad(boolean isFromResult) {
        // Without a path nothing is uploaded and a toast is shown. With one, the slot is marked
        // with upload status 1 and redrawn, then handed to the presenter for compression together
        // with currentUpImgDate.
        if (isFromResult) {
            cameraPath = UriUtiles.getRealPathFromUri(this, imageUri);
        }
        if (!TextUtils.isEmpty(cameraPath)) {

            if (currentUpImgDate.getlBean() != null)
                currentUpImgDate.getlBean().setUpLoadStatus(1);

            mg_adapter.setData(currentUpImgDate.getCurrentPosition(), currentUpImgDate.getlBean());

            // The second LubanSizeBean argument is 2 * 1024 * 1024 = 2,097,152 bytes.
            getPresenter().preparePictureUpload(this, cameraPath, currentUpImgDate, new LubanSizeBean(2048, 2 * 1024 * 1024L));
        } else
            ShowToast(getString(R.string.camera_path_null));
    }

    private void selectImage(int i) {
        try {
            // An invalid index or a null item returns without changing currentUpImgDate or
            // currentLookPic.
            LauchIdentifyPicBean item = (LauchIdentifyPicBean) mg_adapter.getData().get(i);
            if (item == null) return;

            // Each selection creates a new UpLoadPicNetDate, so earlier uploads keep their own
            // instance, which pendingMedia relies on.
            currentUpImgDate = new UpLoadPicNetDate().setCurrentPosition(i).setlBean(item).setSeriesImgId(item.getSeriesImgId()).setmNew_productImgId(item.getId()).setmNew_locationName(item.getExampleImgName());
            // Only position 0 is flagged "1" as positive; every other slot gets "0".
            if (i == 0) {
                currentUpImgDate.setmNew_positive("1");
            } else {
                currentUpImgDate.setmNew_positive("0");
            }
            currentLookPic = i;
        } catch (Exception e) {
        }
    }

    /**
     * The most recently compressed media, used by uploadImage when an upload's own entry is not in
     * pendingMedia.
     */
    private DynamicMediaBean mediaBean = new DynamicMediaBean();
    /**
     * Keyed by object identity, so each UpLoadPicNetDate instance maps to its own compressed file
     * even if two instances compare equal. An entry is removed when its upload starts.
     */
    private final Map<UpLoadPicNetDate, DynamicMediaBean> pendingMedia = new IdentityHashMap<>();
    private Ooshepler mos;

    /**
     * 图片压缩完成
     */
    @Override
    public void showMediaUploaded(DynamicMediaBean mediaBean, UpLoadPicNetDate upLoadPicNetDate) {
        // Records the compressed file for this slot, then uploads at once if OSS config index 0
        // already has a bucket name. Otherwise it asks the presenter to load the config, and
        // showOssUploaded resumes the upload with the same slot object.
        this.mediaBean = mediaBean;
        pendingMedia.put(upLoadPicNetDate, mediaBean);
        LogUtil.d("xiaowu DynamicMediaBean=" + mediaBean.getFileName() + "     ");

        //开始上传资源到oss
        OosPhpBean ossdata = NetApplication.getInstance().getOosPhpBean(0);
        if (ossdata == null || TextUtils.isEmpty(ossdata.getBucketName()))
            getPresenter().loadOosConfig(upLoadPicNetDate, 0);
        else
            uploadImage(ossdata, upLoadPicNetDate);
    }


    private void uploadImage(OosPhpBean data, UpLoadPicNetDate upLoadPicNetDate) {
        // Takes this slot's compressed file out of pendingMedia, or falls back to the latest
        // mediaBean if the slot was never recorded.
        DynamicMediaBean media = pendingMedia.containsKey(upLoadPicNetDate) ? pendingMedia.remove(upLoadPicNetDate) : mediaBean;
        // The Ooshepler and its listener are created once and reused. The listener works only from
        // the UpLoadPicNetDate it is handed, not from currentUpImgDate, so overlapping uploads
        // each resolve to their own slot.
        if (mos == null) {
            mos = new Ooshepler(this, 0);
            mos.setOnUploadFile(new Ooshepler.OnUploadFile() {
                @Override
                public void onFailed(String localPath, UpLoadPicNetDate upLoadPicNetDate) {
                    hideLoading();
                    showPicUploaded(upLoadPicNetDate);
                }

                @Override
                public void onSuccess(String localPath, UpLoadPicNetDate upLoadPicNetDate) {
                    // A slot with no series image id that overwrote its existing OSS object
                    // (picOosCover, set below) needs no server upload: the flag is cleared and the
                    // existing URL is reported directly as the result. Every other success sends
                    // the local file to the server with commodityId.
                    if (upLoadPicNetDate.getlBean() != null && TextUtils.isEmpty(upLoadPicNetDate.getlBean().getSeriesImgId()) && upLoadPicNetDate.isPicOosCover()) {
                        upLoadPicNetDate.setPicOosCover(false);
                        UpLoadBean upLoadBean = new UpLoadBean();
                        UpLoadBean.DataBean dataBean = new UpLoadBean.DataBean();
                        dataBean.setSeriesImgId(upLoadPicNetDate.getlBean().getSeriesImgId());
                        dataBean.setImgUrl(upLoadPicNetDate.getlBean().getDiscernImgUrl());
                        upLoadBean.setData(dataBean);
                        showUploadIdentifyResult(upLoadBean, upLoadPicNetDate.getCurrentPosition(), upLoadPicNetDate.getlBean());
                    } else {
                        getPresenter().uploadReleaseFile(localPath, commodityId, upLoadPicNetDate);
                    }
                }
            });
        }
        // 已有网络图片时覆盖原路径上传
        if (null != upLoadPicNetDate && upLoadPicNetDate.getlBean() != null) {
            LauchIdentifyPicBean item = upLoadPicNetDate.getlBean();
            // When the slot has no series image id and already shows a network URL, the upload
            // overwrites that object's path instead of making a new one. The key keeps the last
            // two directories and the file name: a URL ending in /a/b/c.jpg gives dir "a/b" and
            // key "a/b/c.jpg". URLs that split into 3 or fewer parts fall through to the default
            // key.
            if (TextUtils.isEmpty(item.getSeriesImgId()) && !TextUtils.isEmpty(item.getDiscernImgUrl()) && OtherUitls.isNetUrl(item.getDiscernImgUrl())) {
                String[] urls = item.getDiscernImgUrl().split("/");
                if (urls.length > 3) {
                    String fileName = urls[urls.length - 1];
                    String dir = urls[urls.length - 3] + "/" + urls[urls.length - 2];
                    upLoadPicNetDate.setPicOosCover(true);
                    mos.uploadFile(data.getBucketName(), dir + "/" + fileName, media.getFilePath(), upLoadPicNetDate, false);
                    return;
                }
            }
        }
        // Default key: the configured directory plus the compressed file's own name.
        mos.uploadFile(data.getBucketName(), data.getDir() + "/" + media.getFileName(), media.getFilePath(), upLoadPicNetDate, false);

    }

    /**
     * 获取上传凭证
     */
    @Override
    public void showOssUploaded(OosPhpBean ossPhpBean, UpLoadPicNetDate item) {
        // Resumes uploadImage after the OSS config load, with the slot object that asked for it.
        uploadImage(ossPhpBean, item);
    }

    /**
     * 图片上传失败
     */
    @Override
    public void showPicUploaded(UpLoadPicNetDate upLoadPicNetDate) {
        // Marks the slot with upload status 3 and redraws it, then posts a fault event under
        // "action_event_camera_pic" with the bean and its position.
        hideLoading();

        if (upLoadPicNetDate.getlBean() != null)
            upLoadPicNetDate.getlBean().setUpLoadStatus(3);

        mg_adapter.setData(upLoadPicNetDate.getCurrentPosition(), upLoadPicNetDate.getlBean());
        EventUtils.sendEvent("action_event_camera_pic", EventStatus.fault, new CamerUpLoadEventBusBean(upLoadPicNetDate.getlBean(), upLoadPicNetDate.getCurrentPosition()));
    }

    @Override
    public void showUploadIdentifyResult(UpLoadBean upLoadBean, int position, LauchIdentifyPicBean item) {
        // On a response with data, the slot takes the returned URL, counts as uploaded with status
        // 2, and is announced with a succeed event. addImgItem(false) then adds a new placeholder
        // only if the last slot is now uploaded, for example after the trailing blank slot was
        // filled. A null response leaves the slot at status 1.
        hideLoading();
        if (upLoadBean != null && upLoadBean.getData() != null) {
            item.setDiscernImgUrl(upLoadBean.getData().getImgUrl());
            item.setUpImg(true);
            item.setUpLoadStatus(2);

            EventUtils.sendEvent("action_event_camera_pic", EventStatus.succeed, new CamerUpLoadEventBusBean(item, position));

            mg_adapter.setData(position, item);
            addImgItem(mg_adapter.getData(), false);
        }
    }

    /**
     * 提交订单结果
     *
     * @param submitOrderBean 提交订单返回数据
     */
    @Override
    public void showShandSubmitResult(ShandRSubmitOrderBean submitOrderBean) {
        // Success toast, then startToApp(0) closes the listed selling screens and opens sale
        // management.
        hideLoading();
        if (submitOrderBean != null && submitOrderBean.getData() != null) {
            ShowToast("提交成功，请耐心等候");
            startToApp(0);
        }
    }

    @Override
    public void showShandTemplateSaved(TemplateModel shandAddTemplateBean) {
        hideLoading();
        // Same exit as a submit, with a toast worded for an edit.
        if (shandAddTemplateBean != null && shandAddTemplateBean.getData() != null) {
            ShowToast("修改成功，请耐心等候");
            startToApp(0);
        }
    }

    @Override
    public void showShandFreePrepare(ShandRPrepareSellGoodFreeBean shandFreeBean, String inputPrice) {
        hideLoading();
        // Clears the in-flight flag first, so a later submit no longer waits. A positive fee fills
        // tv_input and stores the formatted fee as money and the queried price as salePrice; for
        // example, a fee of 30 on "500" stores "500". A zero fee clears both and cancels any
        // waiting submit.
        isSetGoodsPriceHashGetFocus = false;
        try {
            if (shandFreeBean != null && shandFreeBean.getData() != null && shandFreeBean.getData().getInspectionFee() > 0) {
                tv_input.setText(OtherUitls.format2Price("" + shandFreeBean.getData().getInspectionFee(), true, true));
                // 检测费用
                orderBean
                        .setMoney(OtherUitls.format2Price("" + shandFreeBean.getData().getInspectionFee(), false))
                        .setSalePrice("" + inputPrice);
            } else {
                tv_input.setText(OtherUitls.format2Price("" + shandFreeBean.getData().getInspectionFee(), true, true));
                orderBean.setMoney("").setSalePrice("");
                wxFlage = false;
            }

            // If submitRelease was waiting on this response, the pay dialog opens now with the new
            // fee.
            if (wxFlage) {
                showShandPayDialog(orderBean.getMoney());
                return;
            }

        } catch (Exception e) {
            // Any exception in this block drops the waiting submit instead of opening the dialog.
            wxFlage = false;
        }
    }

    /**
     * Set by submitRelease and cleared by showShandPayDialog, by a zero fee or by an exception;
     * while it is set, a fee response opens the pay dialog.
     */
    private boolean wxFlage;//已点击提交，等待验货费用后继续

    /**
     * Payment choice from the dialog: 0, 3 and 4 go to Alipay, 1 goes to WeChat Pay, and other
     * values send nothing.
     */
    private int payType;

    /**
     * Sent only when payType is 4; payType 3 sends stage "0" and the other Alipay choice sends no
     * stage.
     */
    private int payStage;//分期数

    // 提交订单
    private void submitShandOrder() {
        // Builds the payment request from orderBean. Quantity is sent as a number, while money and
        // salePrice are sent as strings, and both presenter calls receive 7 as their second
        // argument.
        Map map = new HashMap();
        map.put("body", orderBean.getBody());
        map.put("purchaseChannel", orderBean.getPurchaseChannel());
        map.put("commodityFineness", orderBean.getCommodityFineness());
        map.put("remainingShelfLife", orderBean.getRemainingShelfLife());
        map.put("money", orderBean.getMoney() + "");
        map.put("salePrice", orderBean.getSalePrice() + "");
        map.put("productQuantity", orderBean.getProductQuantity());
        if (payType == 0 || payType == 3 || payType == 4) {
            map.put("orderId", commodityId);
            if (payType == 4 || payType == 3) {
                map.put("stage", payType == 4 ? (payStage + "") : "0");
            }
            getPresenter().payByAlipay(map, 7);
        } else if (payType == 1) {
            map.put("commodityOrderId", commodityId);
            map.put("ip", OtherUitls.getIPAddress(this));
            map.put("openid", NetApplication.getInstance().getUserBean().getOpenId());
            getPresenter().payByWeChat(map, 7);
        }
    }

    // 修改上架信息
    private void submitReleaseUpdate() {
        // Edits in modes 1 to 3 send only the description, the three row selections and the sale
        // price with the inventory id; no quantity or fee is included and no payment follows.
        Map map = new HashMap();
        map.put("inventoryId", commodityId);
        map.put("purchaseChannel", orderBean.getPurchaseChannel());
        map.put("commodityFineness", orderBean.getCommodityFineness());
        map.put("remainingShelfLife", orderBean.getRemainingShelfLife());
        map.put("commodityDescription", orderBean.getBody());
        map.put("salePrice", orderBean.getSalePrice());
        getPresenter().updatePublished(map);
    }

    //支付弹出框
    private PayChoiceDialog dialog;

    /**
     * Always clears wxFlage, then does nothing unless both commodityId and the fee are non-empty,
     * so a submit with no stored fee ends here.
     */
    private void showShandPayDialog(String orderMoney) {
        wxFlage = false;
        if (!TextUtils.isEmpty(commodityId) && !TextUtils.isEmpty(orderMoney)) {

            // Edits skip the fee-versus-price check and the dialog.
            if (releaseMode == 1 || releaseMode == 2 || releaseMode == 3) {
                submitReleaseUpdate();
                return;
            }

            try {
                // The sale price must be above the fee: a price of 100 with a fee of 100 or 120 is
                // refused with a toast, while 100 with a fee of 30 opens the dialog. A non-numeric
                // price or fee throws, and the catch ends the call silently.
                double saleMoer = Double.parseDouble(orderBean.getSalePrice());
                double orderM = Double.parseDouble(orderBean.getMoney());
                if (orderM >= saleMoer) {
                    ShowToast("出价需要大于验货费用，请修改后重新提交");
                    return;
                }

                // Created once. The callback stores the chosen method and stage count before
                // sending the order, so submitShandOrder reads the latest choice.
                if (dialog == null) {
                    dialog = new PayChoiceDialog(this);
                    dialog.setItemCallBackListener(new PayChoiceDialog.DialogCallBack() {
                        @Override/*pos 支付方式  stageNum 分期数*/
                        public void ItemCallBack(int pos, int stageNum) {
                            payType = pos;
                            payStage = stageNum;

                            //请求支付
                            submitShandOrder();
                        }
                    });
                }
                try {
                    // The fee string is parsed again as the amount shown in the dialog, with 6 as
                    // the second argument.
                    dialog.showDialog(Double.parseDouble(orderMoney), 6, null, null);
                } catch (Exception e) {

                }

            } catch (Exception e) {

            }

        }
    }

    /**
     * 微信支付
     */
    @Override
    public void showWxPayResult(WxPayBeanBean shandWxPayBean) {
        // A WeChat response with data starts payment with an empty sign, which startPay treats as
        // WeChat.
        hideLoading();

        if (shandWxPayBean != null && shandWxPayBean.getData() != null) {
            startPay(shandWxPayBean.getData(), "", this);
        }
    }

    /**
     * 支付宝支付
     *
     * @param alPayBean 支付宝支付返回
     */
    @Override
    public void showAliPayResult(AlPayBean alPayBean) {
        hideLoading();
        // An Alipay response passes its SDK order string as the sign, which selects Alipay in
        // startPay.
        if (alPayBean != null && alPayBean.getData() != null)
            startPay(null, alPayBean.getData().getAlipaySdk(), this);
    }

    /**
     * Called after a successful payment; after a load, commodityId holds the inventory id sent
     * here.
     */
    private void queryOrderStatus() {
        Map map = new HashMap();
        map.put("inventoryId", commodityId);
        getPresenter().submitOrder(map);
    }

    private ThreePayHelper payHelper;

    //调三方支付
    private void startPay(WxPayBeanBean.DataBean mData, String sign, Context context) {
        // The helper and its listener are built once, so the listener keeps the context of the
        // first call. onSuccess submits the order; onDealing shows any message and, unless the
        // screen was opened with entryType 1, leaves through startToApp(0).
        if (payHelper == null) {
            payHelper = new ThreePayHelper(this);
            payHelper.setOnPayClickImp(new ThreePayHelper.OnPayClickImp() {
                @Override
                public void onSuccess(int orderStatus) {
                    queryOrderStatus();
                }

                @Override
                public void onDealing(int type, String text) {
                    if (!TextUtils.isEmpty(text))
                        ToastUtils.ShowNormalToast(context, text);
                    if (entryType != 1)
                        startToApp(0);
                }
            });
        }

        // A non-empty sign means Alipay; otherwise mData is used for WeChat Pay.
        if (!TextUtils.isEmpty(sign)) {
            payHelper.doAlipay(sign);//支付宝支付
        } else {
            payHelper.doWXPay(mData);//微信调起
        }

    }

    // 提交上架
    private void submitRelease() {
        // A seller who is not validated gets the identity dialog (currentType 1) and no checks
        // run. Otherwise the checks run in this order, and the first failure shows a toast or just
        // returns: commodity id, description, required photos, description rows, then a positive
        // price.
        if (AppContext.getInstance().getUserBean().getSellerValidate() == 0) {
            currentType = 1;
            showRegWarnTiShi(this);
        } else {
            if (TextUtils.isEmpty(commodityId)) {
                ShowToast(getString(R.string.NullCommodityId));
                return;
            }
            String body = etInputDescribe.getText().toString();
            if (TextUtils.isEmpty(body)) {
                ShowToast("请输入宝贝描述");
                return;
            }
            // An empty slot list or row list returns without a message.
            List<LauchIdentifyPicBean> ShandRPrepareSellGoodBeans = mg_adapter.getData();
            if (ShandRPrepareSellGoodBeans == null || ShandRPrepareSellGoodBeans.isEmpty()) {
                return;
            }

            //验证必填图片
            for (LauchIdentifyPicBean data : ShandRPrepareSellGoodBeans) {
                // A slot with a series image id is required and must already be uploaded; slots
                // without an id are optional.
                if (!data.isUpImg() && !TextUtils.isEmpty(data.getSeriesImgId())) {
                    ShowToast("必填图片不能为空");
                    return;
                }
            }

            List<ShandRDecBean> decList = dec_adapter.getData();
            if (decList == null || decList.isEmpty()) {
                return;
            }
            // Rows 1, 2 and 3 are read as purchase channel, fineness and remaining shelf life,
            // matching the load order when row 0 is the commodity info row. Any titled row without
            // a selection, including rows 1 to 3, stops submission with a toast naming that row.
            for (int i = 0; i < decList.size(); i++) {
                ShandRDecBean decBean = decList.get(i);
                if (i == 1 && !TextUtils.isEmpty(decBean.getTitle()) && !TextUtils.isEmpty(decBean.getSelectStr())) {
                    orderBean.setPurchaseChannel(decBean.getSelectStr());
                } else if (i == 2 && !TextUtils.isEmpty(decBean.getTitle()) && !TextUtils.isEmpty(decBean.getSelectStr())) {
                    orderBean.setCommodityFineness(decBean.getSelectStr());
                } else if (i == 3 && !TextUtils.isEmpty(decBean.getTitle()) && !TextUtils.isEmpty(decBean.getSelectStr())) {
                    orderBean.setRemainingShelfLife(decBean.getSelectStr());
                } else if (!TextUtils.isEmpty(decBean.getTitle()) && TextUtils.isEmpty(decBean.getSelectStr())) {
                    ShowToast("请选择" + decBean.getTitle());
                    return;
                }
            }

            // The shown text is parsed directly; empty, zero or negative stops with a toast.
            String sPrice = etInputPrice.getText().toString();
            if (TextUtils.isEmpty(sPrice) || Double.parseDouble(sPrice) <= 0) {
                ShowToast("请填写宝贝出售价格");
                return;
            }
            orderBean.setBody(body);

            // Marks the submit as waiting for the fee. If a fee query is still running,
            // showShandFreePrepare opens the dialog when it returns; otherwise the dialog opens
            // now with the stored fee.
            wxFlage = true;
            // 验货费用请求中时，等待请求返回后再继续
            if (!isSetGoodsPriceHashGetFocus)
                showShandPayDialog(orderBean.getMoney());

        }
    }

    private ImageView reduceIV, plusIV;
    private TextView tv_number;

    /**
     * 加减数量
     *
     * @param optionType 0增加 1减少（实际数量要预留1）
     * @param productMRS 出售价格，不为空时重新获取验货费用
     */
    private void updateCommodityCount(int optionType, String productMRS) {
        // optionType 0 adds one, and 1 removes one only from 2 or more. 2 and 3 change nothing and
        // only refresh the count and icons, as the load handlers use them. For example, quantity 1
        // plus a tap on plus gives 2, the reduce icon becomes active, and the fee is queried again
        // for 2 items if a sale price is set.
        if (optionType == 0) {
            orderBean.setProductQuantity(orderBean.getProductQuantity() + 1);
        } else if (optionType == 1 && orderBean.getProductQuantity() >= 2) {
            orderBean.setProductQuantity(orderBean.getProductQuantity() - 1);
        }
        tv_number.setText("" + orderBean.getProductQuantity());

        //修改加减按钮状态
        if (releaseMode == 1 || releaseMode == 2 || releaseMode == 3) {
            // Listings being edited show both buttons disabled.
            reduceIV.setImageResource(R.drawable.ic_reduce_no);
            plusIV.setImageResource(R.drawable.ic_plus_no);
        } else {
            int reduceResId = orderBean.getProductQuantity() > 1 ? R.drawable.ic_icon_shandeltction
                    : R.drawable.ic_reduce_no;
            reduceIV.setImageResource(reduceResId);

            plusIV.setImageResource(optionType == 2 ?
                    R.drawable.ic_plus_no : R.drawable.ic_shand_add);
        }

        // An empty price skips the fee query, as showShandPrepare does by passing "".
        if (!TextUtils.isEmpty(productMRS)) {
            requestSHandSetGoodsPriceFree(productMRS);
        }
    }

    private void setTxBargain(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Wraps each occurrence of the phrase in the [text](0) form before passing it to the
            // ExpandableTextView; null or empty text hides the view.
            text = text.replaceAll("一物一检", "[一物一检](0)");
            txBargain.setVisibility(View.VISIBLE);
            txBargain.setContent(text);
        } else {
            txBargain.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserInfo(UserModel userModel) {
        hideLoading();
        // Shows the identity dialog if the seller is still not validated after the user info load.
        if (AppContext.getInstance().getUserBean().getSellerValidate() == 0) {
            currentType = 1;
            showRegWarnTiShi(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen checks an unvalidated seller again by reloading user info.
        if (AppContext.getInstance().getUserBean().getSellerValidate() == 0) {
            getPresenter().loadUserInfo();
        }
    }

    /**
     * 设置详情页展示
     *
     * @param data
     */
    @Override
    public void showShandSaleDetail(ShandSaleManageDetailBean data) {
        hideLoading();
        if (data == null || data.getData() == null) return;

        ShandSaleManageDetailBean.DataBean aData = data.getData();

        // commodityId is replaced by the inventory id from the response, which later submits and
        // uploads use.
        commodityId = aData.getInventoryId();

        // 页面信息
        if (!TextUtils.isEmpty(aData.getCommodityDescription()))
            etInputDescribe.setText(aData.getCommodityDescription());//描述

        List<LauchIdentifyPicBean> imgs = aData.getProductModelList();

        List<LauchIdentifyPicBean> imgs2 = aData.getUserProductList();
        // Saved user photos are laid over the template slots by index. With 3 template slots and 5
        // user photos, the 3 templates take the user URLs and types and are marked uploaded, and 2
        // new beans are added. Template slots beyond the user photo count are not shown, and with
        // no user photos the image list is not set.
        List<LauchIdentifyPicBean> mHistoryImgs = new ArrayList<>();
        if (imgs2 != null && !imgs2.isEmpty()) {
            for (int i = 0; i < imgs2.size(); i++) {
                LauchIdentifyPicBean picBean = imgs2.get(i);
                if (imgs != null && imgs.size() - 1 >= i) {
                    LauchIdentifyPicBean bean = imgs.get(i);
                    bean.setUpImg(true).setDiscernImgUrl(picBean.getImgUrl()).setType(picBean.getType());
                    mHistoryImgs.add(bean);
                } else {
                    mHistoryImgs.add(new LauchIdentifyPicBean(picBean.getName(), picBean.getImgUrl(), true, picBean.getType()));
                }
            }
            setImageList(mHistoryImgs);
        }

        // 默认宝贝信息
        List<ShandRDecBean> decList = new ArrayList<>();
        if (aData.getCommodity() != null) {
            ShandCommodityBean commodityBean = aData.getCommodity();
            List<String> contents = new ArrayList<>();
            String content = commodityBean.getBrandName() + " " + commodityBean.getName();
            contents.add(content);
            ShandRDecBean defaultDecBean = new ShandRDecBean("宝贝信息", content, contents, true);
            decList.add(defaultDecBean);
        }

        // 其他参数
        decList.add(aData.getPurchaseChannel().setSelectStr(aData.getSelectPurchaseChannel()));
        decList.add(aData.getCommodityFineness().setSelectStr(aData.getSelectCommodityFineness()));
        decList.add(aData.getRemainingShelfLife().setSelectStr(aData.getSelectRemainingShelfLife()));
        dec_adapter.setList(decList);

        // A saved price is shown formatted, in display mode, and stored as the sale price.
        if (!TextUtils.isEmpty(aData.getSalePrice())) {
            etInputPrice.setText(OtherUitls.format2Price(aData.getSalePrice(), false, true));
            tv_price.setVisibility(View.VISIBLE);
            orderBean.setSalePrice(aData.getSalePrice());
        }

        setTxBargain(aData.getAgreement());

        // A missing or zero quantity falls back to 1.
        orderBean.setProductQuantity(aData.getProductQuantity() > 0 ? aData.getProductQuantity() : 1);
        // 2 for edit modes and 3 otherwise only refresh the display; a saved price, when present,
        // starts a fee query with the loaded quantity.
        updateCommodityCount((releaseMode == 1 || releaseMode == 2 || releaseMode == 3) ? 2 : 3
                , aData.getSalePrice());
    }

    /**
     * The last price a fee query was sent for from formatPriceInput, so committing the same price
     * twice does not query again.
     */
    private String lastPirceGet;

    /**
     * isSet true commits: the text is shown formatted, with empty becoming "0", and tv_price
     * becomes visible. false enters editing: empty or zero input becomes blank, any other value is
     * reformatted for editing, and tv_price is hidden. Either way the trimmed raw text is stored
     * as the sale price.
     */
    private void formatPriceInput(boolean isSet) {
        if (!etInputPrice.isEnabled()) return;

        // 获取当前EditText的值
        String inputPrice = etInputPrice.getText().toString().trim();

        if (isSet) {
            tv_price.setVisibility(View.VISIBLE);
            etInputPrice.setText(OtherUitls.format2Price(TextUtils.isEmpty(inputPrice) ? "0" : inputPrice, false, true));
        } else {
            etInputPrice.setText((TextUtils.isEmpty(inputPrice) || Double.parseDouble(inputPrice) <= 0) ? "" : OtherUitls.format2Price(inputPrice, false, false));
            tv_price.setVisibility(View.INVISIBLE);
        }
        // 光标移到末尾
        etInputPrice.setSelection(etInputPrice.getText().length());
        orderBean.setSalePrice("" + inputPrice);

        // 价格变化且尚未获取验货费用时请求验货费用
        boolean isGetFocusPrice = etInputPrice.isEnabled() && isSet && !TextUtils.isEmpty(inputPrice) && !TextUtils.equals(lastPirceGet, inputPrice) && Double.parseDouble(inputPrice) >= 0 && TextUtils.isEmpty(orderBean.getMoney());
        // A fee query starts only on commit, for a non-empty price not already queried, and only
        // while money is empty. For example, committing "500" with no stored fee sends the query
        // and marks it as running.
        if (isGetFocusPrice) {
            LogUtil.d("xiaowu", "requestPrepareSellGoodsFree==");
            isSetGoodsPriceHashGetFocus = true;
            lastPirceGet = inputPrice;
            requestSHandSetGoodsPriceFree(inputPrice);
        }
    }

    @Override
    protected void startToApp(int status) {
        // The base handling runs first. Navigation then happens only while getIsEnter() is false,
        // and the flag is set before navigating, so a second call while it stays set opens
        // nothing.
        super.startToApp(status);
        if (getIsEnter()) return;
        setIsEnter(true);

        switch (status) {
            // 0 closes the listed selling screens, opens sale management with 2 and finishes this
            // screen; 1 opens the web page with type 17; 2 opens the seller filing screen.
            case 0:
                //关闭相关页面
                AppContext.getInstance().finishActivities(true, SelectBrandActivity.class, SelectSeriesActivity.class, SHandSaleManageActivity.class, SHandSaleManageDetailActivity.class);
                SHandSaleManageActivity.start(this, 2);
                finish();
                break;
            case 1:
                WebActivity.launch(this, "", "", 17, false);
                break;
            case 2://跳备案
                SellerIncomingActivity.start5(this);
                break;
        }
    }

    /**
     * One config object is reused for every display, so each case sets its fields on it before
     * showing.
     */
    private DialogConfig templateDialogBean = new DialogConfig();

    private TempleateDialog templateDialog;
    private int currentType;

    //提示检查资料是否完善
    private void showRegWarnTiShi(Context context) {
        // The dialog and its listener are built once. The right button reads currentType when
        // clicked, so it follows whichever case was shown last: order codes 1040, 1044, 1045 and
        // 1057 lead to startToApp(0), and type 1 leads to the filing screen. The left button does
        // nothing here.
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    if (currentType == 1040 || currentType == 1044 || currentType == 1045 || currentType == 1057) {
                        startToApp(0);
                    } else {
                        if (currentType == 1) {
                            startToApp(2);//跳备案
                        }
                    }
                }
            });
        }

        if (currentType == 1040 || currentType == 1044 || currentType == 1045 || currentType == 1057) {
            templateDialogBean.setTitle("");
            templateDialogBean.setLeftText("去首页");
            templateDialogBean.setRightText("查看订单");
            templateDialogBean.setStyle(2);
        } else {
            if (currentType == 1) {
                templateDialogBean.setTitle("");
                templateDialogBean.setRightText("前往备案");
                templateDialogBean.setStyle(5);
            }
        }

        // Message text by case; codes 1040 and 1044 share the already-paid message.
        if (currentType == 1040 || currentType == 1044) {
            templateDialogBean.setContent("订单已支付，无需重复支付");
        } else if (currentType == 1045) {
            templateDialogBean.setContent("订单已支付，如需取消，请您到订单详情里操作");
        } else if (currentType == 1057) {
            templateDialogBean.setContent("订单已取消，不可支付或取消");
        } else if (currentType == 1) {
            templateDialogBean.setContent("根据监管要求，请先认证您的个人信息。");
        }
        templateDialog.showDialog(templateDialogBean);
    }

    @Override
    public void showCodeMessage(String msg, int code) {
        hideLoading();
        // These four order codes open the dialog with their own message; any other code only shows
        // the server message as a toast.
        if (code == 1040 || code == 1044 || code == 1045 || code == 1057) {
            currentType = code;
            showRegWarnTiShi(this);
        } else {
            ShowToast(msg);
        }
    }

    @Override
    public void showShandPrepare(ShandRPrepareSellGoodBean shandRPrepareSellGoodBean) {
        // Loads a fresh sell template: template photo slots plus a placeholder, the commodity row
        // and three option rows with no preselection, and quantity 1. commodityId becomes the
        // inventory id from the response.
        hideLoading();
        if (shandRPrepareSellGoodBean == null || shandRPrepareSellGoodBean.getData() == null) return;
        ShandRPrepareSellGoodBean.DataBean aData = shandRPrepareSellGoodBean.getData();

        commodityId = aData.getInventoryId();
        // 页面信息
        setImageList(aData.getProductModelList());

        /*补充描述*/
        List<ShandRDecBean> decList = new ArrayList<>();

        /*commodity默认赋值宝贝信息*/
        if (aData.getCommodity() != null) {
            ShandCommodityBean commodityBean = aData.getCommodity();
            List<String> contents = new ArrayList<>();
            String content = commodityBean.getBrandName() + " " + commodityBean.getName();
            contents.add(content);
            ShandRDecBean defaultDecBean = new ShandRDecBean("宝贝信息", content, contents, true);
            decList.add(defaultDecBean);
        }

        decList.add(aData.getPurchaseChannel());
        decList.add(aData.getCommodityFineness());
        decList.add(aData.getRemainingShelfLife());
        dec_adapter.setList(decList);

        setTxBargain(aData.getAgreement());
        orderBean.setProductQuantity(1);

        // optionType 3 only refreshes the count and icons, and the empty price skips the fee
        // query.
        updateCommodityCount(3, "");
    }

}
