/*
 * Drives one identification screen whose visible sections, required fields and submit payload all
 * depend on the integer identType passed as "value1", while "value" carries a JSON YhbScanBean
 * describing the order. initData decodes that bean, hides sections for the type, and starts
 * presenter requests; their results come back through the show* callbacks, which refill scanBean,
 * the image grid, the check points and the title-bar action. Selection dialogs, the date picker
 * and the photo compress-then-upload chain write into the shared submitBean and into image adapter
 * items. submitForm checks fields type by type, may first post extra images and returns, and
 * otherwise hands submitBean to submitIdent. The shared tip dialog then routes by tipType.
 */
package com.tortedor.app.mvp.activity.yhb;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.identify.InKindOrderDetailActivity;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.mvp.activity.pic.BigDiagramActivity;
import com.tortedor.app.mvp.activity.shand.SHandSaleManageDetailActivity;
import com.tortedor.app.mvp.activity.yhb.material.MaterialSampleSellerActivity;
import com.tortedor.app.mvp.activity.yhb.shopmail.ShopMailSampleSellerActivity;
import com.tortedor.app.mvp.adapter.yhb.YhbIdentDecAdapter;
import com.tortedor.app.mvp.adapter.yhb.YhbSignUpLoadImgAdapter1;
import com.tortedor.app.utils.DateUtils;
import com.tortedor.app.widget.dialog.ModifyUserAvatarDialog;
import com.tortedor.app.widget.dialog.yhb.ShopMailInputBrandNumberOrderDialog;
import com.tortedor.app.widget.dialog.yhb.YhbIdentEidtProductNameOrderDialog;
import com.tortedor.app.widget.dialog.yhb.YhbSelectIdentDialog;
import com.tortedor.app.widget.dialog.yhb.YhbSelectOrderDialog;
import com.tortedor.app.widget.helper.Ooshepler;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.InKindListBean;
import com.tortedor.sgcore.model.bean.InKindOrderDetailBean;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.UpLoadBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.event.EventPostIdentBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchNumberBean;
import com.tortedor.sgcore.model.bean.yhb.YhbIdentFirstDetailBean;
import com.tortedor.sgcore.model.bean.yhb.YhbIdentSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.YhbImageBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanPhoneAndNumberBean;
import com.tortedor.sgcore.model.bean.yhb.YhbSelectIdentBean;
import com.tortedor.sgcore.model.bean.yhb.YhbSignSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.YhbSubmitIdentBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailIdentBrandBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailIdentOrPackOrdersAllBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailRobotSignBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.EventUtils;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.UriUtiles;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;
import com.tortedor.wjcommon.widget.helper.SystemHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 巡货宝鉴别界面，按启动参数 value1 区分不同的鉴别类型
 */
public class YhbIdenActivity1 extends BaseYhbActivity {

    // UI控件
    private TextView orderTypeText;
    /**
     * line1Text and line2Text form the header; unifyDisplayField writes brand, category, product
     * or seller text into them by type, and type 3 hides the second line.
     */
    private TextView line1Text;
    private TextView line2Text;
    private RecyclerView imageList;
    private TextView degreeText;
    private TextView manufactureDateText;
    private EditText productBatchEdit;
    private EditText capacityEdit;
    private TextView reasonText;
    private TextView statusText;
    private EditText reasonEdit;
    private EditText remarkEdit;

    // 对话框
    private YhbSelectIdentDialog degreeDialog;
    private YhbSelectIdentDialog reasonDialog;
    private ShopMailInputBrandNumberOrderDialog batchNumberDialog;
    private YhbIdentEidtProductNameOrderDialog productNameDialog;

    // 类型标识
    private int identType;
    /**
     * Set only by onResponse on a successful "action_event_yhb_expir_tem_tip" event; submitForm
     * blocks a type 2 submit until it is true, and no code here sets it back to false.
     */
    private boolean labDataViewed;

    // 图片上传
    private UpLoadPicNetDate pendingUpload = new UpLoadPicNetDate();
    private YhbSignUpLoadImgAdapter1 imageAdapter;
    private SystemHelper systemHelper;

    // 数据
    private YhbScanBean scanBean = new YhbScanBean();
    /**
     * One instance collects every choice (degree, status, reason code, genuineFake, manufacture
     * date) from the dialogs; submitForm adds the per-type fields to it, so values from an earlier
     * pass stay unless overwritten.
     */
    private YhbIdentSubmitBean submitBean = new YhbIdentSubmitBean();
    /**
     * Filled by showShopMailBrands with the matched brands plus a trailing "找不到该品牌" entry; stays
     * null until that response arrives, and an empty result leaves it as an empty list.
     */
    private List<YhbScanBean> brandList;
    private String scanTargetCode;
    private String ossDirectory;
    /**
     * False until showTemplateExported runs; while false, submitForm for types 1, 2 and 5 with
     * collected images posts the images and stops instead of submitting the result.
     */
    private boolean needExportSign;
    private EaseTitleBar titleBar;
    private TimePickerView datePicker;
    /**
     * Records which of the two custom picker buttons was tapped, so onTimeSelect can tell a real
     * date from the "日期不详" choice.
     */
    private View clickedDateView;
    /**
     * Holds either a "yyyy-MM" string or the literal "日期不详"; fillRemark appends it and
     * showDatePicker uses it to preselect the wheels.
     */
    private String manufactureDate;
    private TempleateDialog tipDialog;
    /**
     * Decides both the content and the button actions of the shared tipDialog, so it must be
     * assigned before every showTipDialog call: 0 goes to shelves, 1 confirms a submit, 2 closes
     * the screen, 3 asks the 真瓶假质地 question.
     */
    private int tipType;
    /**
     * fromAlbum, photoUri and photoPath describe the picked photo; compressAndUpload resolves the
     * album uri to a path, while a camera capture keeps the path stored when the file was created.
     */
    private boolean fromAlbum;
    private Uri photoUri;
    private String photoPath;
    private TextView labelText;
    private RecyclerView checkPointList;
    private YhbIdentDecAdapter checkPointAdapter;
    private TextView descriptionLabelText;
    private TextView batchNumberText;
    private TextView batchInfoText;
    /**
     * Raw text from the batch-number dialog, kept until a brand is chosen so queryPhoneNumber can
     * split it into separate batch queries.
     */
    private String batchNumberValue;
    private TextView scanHintText;
    private DialogConfig tipParams = new DialogConfig();
    /**
     * Degree text for the remark; it is set empty for "全新未拆封" and "拆封未使用" so fillRemark leaves the
     * degree out for those two grades.
     */
    private String degree;
    /**
     * Base conclusion sentence; fillRemark rebuilds the remark from it whenever degree or
     * manufacture date changes for type 2.
     */
    private String resultRemark;
    private YhbSelectOrderDialog sameSellerOrderDialog;
    /**
     * JSON of the same-seller orders from whichever list callback ran; when non-empty the title
     * bar's right text appears and its click navigates.
     */
    private String ordersJson;
    private TextView consoleNumberText;
    private EditText experimentalDataEdit;
    private TextView reasonLabelText;
    /**
     * Replaced by showMediaUploaded with the compressed file; uploadImage takes the file name and
     * path from this field rather than from the UpLoadPicNetDate it receives.
     */
    private DynamicMediaBean mediaBean = new DynamicMediaBean();
    /**
     * Grid position last tapped; because server images are placed first in the grid, this index
     * also points at the same picture in scanBean's image list for the big-image viewer.
     */
    private int clickItemPosition;
    private Ooshepler ossHelper;
    private ModifyUserAvatarDialog avatarDialog;

    /**
     * value is the JSON form of a YhbScanBean and value1 is the identification type read back in
     * initData.
     */
    public static void startActivity(Context context, String value, int value1) {
        Intent intent = new Intent(context, YhbIdenActivity1.class);
        intent.putExtra("value", value);
        intent.putExtra("value1", value1);
        context.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_yhb_ident1;
    }

    @Override
    protected void initData() {
        systemHelper = new SystemHelper(this);
        initAdapter();
        bindListener();
        setResponse(true);
        String jsonData = getIntent().getStringExtra("value");
        identType = getIntent().getIntExtra("value1", 2);
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        // Type 1 does not call unifyDisplayField here; the header and grid are filled once the
        // material detail arrives in showInKindOrderDetail.
        if (identType == 1) {
            findViewById(R.id.ll_check_point).setVisibility(View.GONE);
            findViewById(R.id.container_degree).setVisibility(View.GONE);
            findViewById(R.id.container_date).setVisibility(View.GONE);
            findViewById(R.id.container_capacity).setVisibility(View.GONE);
            findViewById(R.id.container_product_batch).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_trace).setVisibility(View.GONE);

            labelText.setText("真瓶假质地:");
            reasonText.setHint("请选择真瓶假质地");
            scanBean = new Gson().fromJson(jsonData, YhbScanBean.class);
            requestMaterialInfo(scanBean.getMaterialOrderId());
            requestStorageOrder();
        } else if (identType == 2) {
            findViewById(R.id.tv_trace).setVisibility(View.VISIBLE);
            scanBean = new Gson().fromJson(jsonData, YhbScanBean.class);
            unifyDisplayField();
            queryPhoneNumber1();
            requestIdentFirstList();
        } else if (identType == 3) {
            findViewById(R.id.ll_check_point).setVisibility(View.GONE);
            findViewById(R.id.container_degree).setVisibility(View.GONE);
            findViewById(R.id.container_date).setVisibility(View.GONE);
            findViewById(R.id.container_capacity).setVisibility(View.GONE);
            findViewById(R.id.container_experimental_data).setVisibility(View.GONE);
            findViewById(R.id.tv_trace).setVisibility(View.GONE);
            scanBean = new Gson().fromJson(jsonData, YhbScanBean.class);
            unifyDisplayField();
        } else if (identType == 4) {
            findViewById(R.id.ll_check_point).setVisibility(View.GONE);
            findViewById(R.id.container_degree).setVisibility(View.GONE);
            findViewById(R.id.container_date).setVisibility(View.GONE);
            findViewById(R.id.container_capacity).setVisibility(View.GONE);
            findViewById(R.id.container_experimental_data).setVisibility(View.GONE);
            findViewById(R.id.container_extra_info).setVisibility(View.GONE);
            findViewById(R.id.container_batch_number).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_trace).setVisibility(View.GONE);
            scanHintText.setHint("请扫描商品条形码,小样不需要");
            scanBean = new Gson().fromJson(jsonData, YhbScanBean.class);
            unifyDisplayField();
            requestStorageOrders();
            requestWarehouseInfo();
        } else if (identType == 10) {
            findViewById(R.id.ll_console).setVisibility(View.GONE);
            findViewById(R.id.tv_scan_console).setVisibility(View.GONE);
            findViewById(R.id.ll_check_point).setVisibility(View.GONE);
            findViewById(R.id.container_degree).setVisibility(View.GONE);
            findViewById(R.id.container_date).setVisibility(View.GONE);
            findViewById(R.id.container_capacity).setVisibility(View.GONE);
            findViewById(R.id.container_experimental_data).setVisibility(View.GONE);
            scanBean = new Gson().fromJson(jsonData, YhbScanBean.class);
            unifyDisplayField();
        } else if (identType == 5) {
            findViewById(R.id.container_degree).setVisibility(View.GONE);
            findViewById(R.id.container_date).setVisibility(View.GONE);
            findViewById(R.id.container_capacity).setVisibility(View.GONE);
            findViewById(R.id.container_experimental_data).setVisibility(View.GONE);
            scanBean = new Gson().fromJson(jsonData, YhbScanBean.class);
            unifyDisplayField();
        }
    }

    private void initAdapter() {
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
        imageList.setLayoutManager(layoutManager);
        imageAdapter = new YhbSignUpLoadImgAdapter1(this);
        imageList.setAdapter(imageAdapter);

        // Two columns of check-point chips, filled later by unifyDisplayField or
        // showIdentFirstDetail.
        checkPointAdapter = new YhbIdentDecAdapter(this);
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 2);
        checkPointList.setLayoutManager(layoutManager1);
        checkPointList.setAdapter(checkPointAdapter);
    }

    private void bindListener() {
        titleBar.setLeftLayoutClickListener(v -> finish());
        // Only types 2, 4 and 1 react, and only after a list callback set ordersJson; they map to
        // navigation cases 8, 9 and 10.
        titleBar.setRightLayoutClickListener(v -> {
            if (identType == 2 && !TextUtils.isEmpty(ordersJson)) {
                startToApp(8);
            } else if (identType == 4 && !TextUtils.isEmpty(ordersJson)) {
                startToApp(9);
            } else if (identType == 1 && !TextUtils.isEmpty(ordersJson)) {
                startToApp(10);
            }
        });
        // Opens the related order or product view per type; type 3 jumps straight to the product
        // page by commodity id.
        findViewById(R.id.tv_look_other).setOnClickListener(v -> {
            if (scanBean == null) {
                return;
            }
            if (identType == 1) {
                startToApp(4);
            } else if (identType == 2) {
                startToApp(0);
            } else if (identType == 3) {
                SystemUtils.toTikTokGoodDetail(this, scanBean.getCommodityId());
            } else if (identType == 10 || identType == 4) {
                startToApp(5);
            } else if (identType == 5) {
                startToApp(7);
            }
        });
        // 点击图片：待上传位置去选图，否则查看大图
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickItemPosition = position;
            LauchIdentifyPicBean item = (LauchIdentifyPicBean) imageAdapter.getItem(position);
            if (!TextUtils.isEmpty(item.getExampleImgName())) {
                changeWaitData(position);
                // requestPermisionLogic asks for permissions; hasPermission opens the album/camera
                // chooser once camera and read-storage both appear in the result.
                requestPermisionLogic(4);
            } else {
                if (scanBean != null) {
                    if (scanBean.getImages() != null && !scanBean.getImages().isEmpty()) {
                        startToApp(1);
                    }
                }
            }
        });
        // 商品描述点击事件
        checkPointAdapter.setOnItemClickListener((adapter, view, position) -> {
            YhbScanBean.CheckPointItemsBean item = (YhbScanBean.CheckPointItemsBean) checkPointAdapter.getItem(position);
            if (identType == 2 && scanBean != null
                    && (scanBean.getCheckPointItems() == null || scanBean.getCheckPointItems().isEmpty())) {
                showEditProductNameDialog(position, position == 0 ? scanBean.getBrandName() : scanBean.getProductName());
            } else {
                item.setSelect(!item.isSelect());
                checkPointAdapter.setData(position, item);
            }
        });
        // 选择成色
        findViewById(R.id.container_degree).setOnClickListener(v -> {
            showDegreeDialog(0);
        });
        // 选择生产日期
        findViewById(R.id.container_date).setOnClickListener(v -> {
            showDatePicker();
        });
        // 选择鉴别结论
        findViewById(R.id.container_status).setOnClickListener(v -> {
            if (identType == 1 || identType == 3) {
                showDegreeDialog(6);
            } else if (identType == 2) {
                showDegreeDialog(1);
            } else if (identType == 4) {
                showDegreeDialog(8);
            } else if (identType == 10) {
                showDegreeDialog(12);
            } else if (identType == 5) {
                showDegreeDialog(12);
            }

        });
        // 选择原因
        findViewById(R.id.container_reason).setOnClickListener(v -> {
            if (identType == 2) {
                showDegreeDialog(2);
            } else if (identType == 1) {
                showDegreeDialog(5);
            }
        });
        // 提交，3秒内只响应一次点击
        RxView.clicks(findViewById(R.id.tv_submit)).throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(value -> {
                    submitForm();
                });
        findViewById(R.id.tv_scan_console).setOnClickListener(v -> {
            startToApp(2);
        });
        // 录入批次号
        findViewById(R.id.container_batch_number).setOnClickListener(v -> {
            showBatchNumberPreviewDialog();
        });
        findViewById(R.id.tv_trace).setOnClickListener(v -> {
            startToApp(6);
        });
    }

    /**
     * The dialog and its listener are built once and reused; a chosen entry with no id, such as
     * the "找不到该品牌" entry from showShopMailBrands, sends an alert instead of querying, and a real
     * entry's brand id is read from its discernOrderId field.
     */
    private void showBrandSelectDialog(List<YhbScanBean> brands) {
        if (sameSellerOrderDialog == null) {
            sameSellerOrderDialog = new YhbSelectOrderDialog(this);
            sameSellerOrderDialog.setOnTemClickIpm(new YhbSelectOrderDialog.OnTemClickIpm() {
                @Override
                public void onClick(YhbScanBean bean) {
                    if (TextUtils.isEmpty(bean.getDiscernOrderId())) {
                        sendDingTalkAlert("批次号品牌规则不存在\n订单号：" + scanBean.getDiscernOrderId()
                                + "\n品牌：" + scanBean.getBrandName());
                        return;
                    }
                    queryPhoneNumber(bean.getDiscernOrderId());
                }
            });
        }
        sameSellerOrderDialog.showDialog(brands, identType, 101);
    }

    /**
     * Clears the batch info panel first because each response appends a line in
     * showBatchNumberPreviewDialog's follow-up; the text splits on commas, full-width commas,
     * spaces, 、, dots and 。. Example: "A1,B2 C3" sends three queries with the same brandId, while
     * "A1,,B2" yields an empty piece that is skipped.
     */
    private void queryPhoneNumber(String brandId) {
        if (TextUtils.isEmpty(batchNumberValue)) {
            return;
        }
        findViewById(R.id.container_batch_info).setVisibility(View.GONE);
        batchInfoText.setText("");
        String[] strs = batchNumberValue.split("[,， 、.。]");
        for (int i = 0; i < strs.length; i++) {
            if (!TextUtils.isEmpty(strs[i])) {
                LogUtil.d("devlog===batchNumber==" + strs[i]);
                Map<String, String> params = new HashMap<>();
                params.put("batchNumber", strs[i]);
                params.put("brandId", brandId);
                getPresenter().queryBatchNumber(params, strs[i]);
            }
        }
    }

    /**
     * Loads an earlier identification of this order; showIdentFirstDetail uses it to prefill
     * console number, degree, date, capacity and check points.
     */
    private void requestIdentFirstList() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        params.put("discernOrderId", scanBean.getDiscernOrderId());
        getPresenter().fetchFirstIdentDetail(params);
    }

    /**
     * Asks for the first 20 orders of the same seller, keyed by the seller's userId from the scan
     * bean, for type 1.
     */
    private void requestStorageOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNumber", "1");
        params.put("pageSize", "20");
        params.put("userId", scanBean.getUserId());
        getPresenter().fetchSellerOrderByMaterialId(params);
    }

    private void requestMaterialInfo(String materialOrderId) {
        Map<String, String> params = new HashMap<>();
        params.put("materialOrderId", materialOrderId);
        getPresenter().fetchMaterialIdentOrderDetail(params);
    }

    /**
     * Same-seller lookup for type 4, keyed by the logged-in user and the bean's whitelistId; the
     * result arrives in showShopMailIdentItems.
     */
    private void requestStorageOrders() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNumber", "1");
        params.put("pageSize", "20");
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        params.put("whitelistId", scanBean.getWhitelistId());
        getPresenter().fetchSellerOrderByShopMailId(params);
    }

    /**
     * Type 2 same-seller lookup by order id; showScanPhoneDetail stores the result as ordersJson.
     */
    private void queryPhoneNumber1() {
        Map<String, String> params = new HashMap<>();
        params.put("discernOrderId", scanBean.getDiscernOrderId());
        getPresenter().queryScanPhoneAndNumber(params);
    }

    /**
     * Without a brand name no search runs, brandList stays null, and every batch entry goes
     * straight to the alert.
     */
    private void requestWarehouseInfo() {
        if (scanBean != null && !TextUtils.isEmpty(scanBean.getBrandName())) {
            Map<String, String> params = new HashMap<>();
            params.put("keyword", scanBean.getBrandName());
            getPresenter().searchShopMailBrand(params);
        }
    }

    /**
     * Rebuilds the header, the image grid and the check points from scanBean; setList replaces the
     * whole grid, so any photos uploaded before a second call are dropped.
     */
    private void unifyDisplayField() {
        if (identType == 1 || identType == 2) {
            line1Text.setText("品牌:" + (TextUtils.isEmpty(scanBean.getBrandName()) ? "" : scanBean.getBrandName()));
            line2Text.setText("类别:" + (TextUtils.isEmpty(scanBean.getProductName()) ? "" : scanBean.getProductName()));
            if (identType == 2) {
                orderTypeText.setVisibility(View.VISIBLE);
                // isSelfPurchase 0 shows 商家订单 in blue; any other value shows 自采订单 in the other
                // color.
                orderTypeText.setText("订单类型:" + (scanBean.getIsSelfPurchase() == 0 ? "商家订单" : "自采订单"));
                orderTypeText.setTextColor(getResources().getColor(scanBean.getIsSelfPurchase() == 0 ? R.color.textColorBlue : R.color.colorNum));
            }
        } else if (identType == 3) {
            line1Text.setText("产品:" + scanBean.getCommodityName());
            line2Text.setVisibility(View.GONE);
        } else if (identType == 4) {
            line1Text.setText("品牌:" + (TextUtils.isEmpty(scanBean.getBrandName()) ? "" : scanBean.getBrandName()) + " 产品:" + (TextUtils.isEmpty(scanBean.getCommodityName()) ? "" : scanBean.getCommodityName()));
            line2Text.setText("卖家:" + (TextUtils.isEmpty(scanBean.getSellerName()) ? "" : scanBean.getSellerName()));
        } else if (identType == 10) {
            line1Text.setText("品牌:" + (TextUtils.isEmpty(scanBean.getBrandName()) ? "" : scanBean.getBrandName()));
            line2Text.setText("产品:" + (TextUtils.isEmpty(scanBean.getCommodityName()) ? "" : scanBean.getCommodityName()));
        } else if (identType == 5) {
            line1Text.setText("品牌:" + (TextUtils.isEmpty(scanBean.getBrandName()) ? "" : scanBean.getBrandName()));
            line2Text.setText("产品:" + (TextUtils.isEmpty(scanBean.getCommodityName()) ? "" : scanBean.getCommodityName()));
        }
        // Server images come first and are marked uploaded; only type 5 keeps each image name as
        // the before-example name.
        List<YhbImageBean> images = scanBean.getImages();
        if (images == null) {
            images = new ArrayList<>();
        }
        List<LauchIdentifyPicBean> lBeans = new ArrayList<>();
        for (YhbImageBean item : images) {
            LauchIdentifyPicBean lBean = new LauchIdentifyPicBean()
                    .setBeforeExampleImgName(identType == 5 ? item.getName() : "")
                    .setDiscernImgUrl(item.getImgUrl()).setUpImg(true);
            lBeans.add(lBean);
        }
        // Types 1, 2, 3, 5 and 10 get three "附加图" and two "实验室图片" slots, type 1 gets four more lab
        // slots, and type 4 only four "问题图片" slots. Example: type 1 with two server images has
        // 2+3+2+4 = 11 slots, three rows of four.
        if (identType == 1 || identType == 2 || identType == 3 || identType == 5 || identType == 10) {
            lBeans.add(new LauchIdentifyPicBean("附加图", "", false));
            lBeans.add(new LauchIdentifyPicBean("附加图", "", false));
            lBeans.add(new LauchIdentifyPicBean("附加图", "", false));
            lBeans.add(new LauchIdentifyPicBean("实验室图片", "", false));
            lBeans.add(new LauchIdentifyPicBean("实验室图片", "", false));
        }
        if (identType == 1) {
            lBeans.add(new LauchIdentifyPicBean("实验室图片", "", false));
            lBeans.add(new LauchIdentifyPicBean("实验室图片", "", false));
            lBeans.add(new LauchIdentifyPicBean("实验室图片", "", false));
            lBeans.add(new LauchIdentifyPicBean("实验室图片", "", false));
        } else if (identType == 4) {
            lBeans.add(new LauchIdentifyPicBean("问题图片", "", false));
            lBeans.add(new LauchIdentifyPicBean("问题图片", "", false));
            lBeans.add(new LauchIdentifyPicBean("问题图片", "", false));
            lBeans.add(new LauchIdentifyPicBean("问题图片", "", false));
        }
        imageAdapter.setList(lBeans);
        // Check-point order matters: for type 5 submitForm maps index 0 to 3 onto brand, product,
        // condition and remaining shelf life flags.
        if (identType == 2) {
            findViewById(R.id.ll_check_point).setVisibility(View.VISIBLE);
            if (scanBean.getCheckPointItems() == null || scanBean.getCheckPointItems().isEmpty()) {
                descriptionLabelText.setText("卖家描述(如品牌系列不同，请点击修改)：");
                List<YhbScanBean.CheckPointItemsBean> items = new ArrayList<>();
                items.add(new YhbScanBean.CheckPointItemsBean(scanBean.getBrandName()));
                items.add(new YhbScanBean.CheckPointItemsBean(scanBean.getProductName()));
                checkPointAdapter.setList(items);
            } else {
                checkPointAdapter.setList(scanBean.getCheckPointItems());
            }
        } else if (identType == 5) {
            findViewById(R.id.ll_check_point).setVisibility(View.VISIBLE);
            List<YhbScanBean.CheckPointItemsBean> items = new ArrayList<>();
            items.add(new YhbScanBean.CheckPointItemsBean(scanBean.getBrandName()));
            items.add(new YhbScanBean.CheckPointItemsBean(scanBean.getCommodityName()));
            items.add(new YhbScanBean.CheckPointItemsBean(scanBean.getCommodityFineness()));
            items.add(new YhbScanBean.CheckPointItemsBean(scanBean.getRemainingShelfLife()));
            checkPointAdapter.setList(items);
        } else {
            findViewById(R.id.ll_check_point).setVisibility(View.GONE);
        }

    }

    /**
     * Type 3 events carry the task id, every other type the order id; any exception while building
     * or sending is swallowed so the result flow continues.
     */
    private void postIdentEvent() {
        try {
            EventPostIdentBean identBean = new EventPostIdentBean(identType);
            identBean.setOrderId(identType == 3 ? scanBean.getTaskId() : scanBean.getDiscernOrderId());
            EventUtils.sendEvent("action_event_yhb_ident_orderid", EventStatus.succeed, identBean);
        } catch (Exception e) {
        }
    }

    /**
     * Captures the tapped slot and its example name before the permission dialog, so the later
     * compress and upload update the right position; a failed lookup leaves the previous
     * pendingUpload unchanged.
     */
    private void changeWaitData(int position) {
        try {
            LauchIdentifyPicBean lBean = (LauchIdentifyPicBean) imageAdapter.getData().get(position);
            if (lBean == null) {
                return;
            }
            pendingUpload = new UpLoadPicNetDate()
                    .setCurrentPosition(position)
                    .setlBean(lBean)
                    .setmNew_locationName(lBean.getExampleImgName());
            clickItemPosition = position;
        } catch (Exception e) {
        }
    }

    /**
     * The helper and its callbacks are created once; success builds an UpLoadBean with an image
     * URL only when the bucket config is present and passes it to showUploadIdentify, while
     * failure marks the slot failed through showPicUploaded.
     */
    private void uploadImage(OosPhpBean oosPhpBean, UpLoadPicNetDate uploadData) {
        if (ossHelper == null) {
            ossHelper = new Ooshepler(this, 1);
            ossHelper.setOnUploadFile(new Ooshepler.OnUploadFile() {
                @Override
                public void onFailed(String message, UpLoadPicNetDate date) {
                    hideLoading();
                    showPicUploaded(date);
                }

                @Override
                public void onSuccess(String objectKey, UpLoadPicNetDate date) {
                    date.setPicOosCover(false);
                    UpLoadBean upLoadBean = new UpLoadBean();
                    UpLoadBean.DataBean dataBean = new UpLoadBean.DataBean();
                    OosPhpBean config = NetApplication.getInstance().getOosPhpBean(1);
                    if (config != null && !TextUtils.isEmpty(config.getBucketName())) {
                        dataBean.setImgUrl("https://images.example/" + objectKey);
                    }
                    upLoadBean.setData(dataBean);
                    showUploadIdentify(upLoadBean, date.getmNew_imgType(), date.getCurrentPosition(), date.getlBean());
                }
            });
        }
        // The object key is the type's directory, a date key from DateUtils, a slash and the
        // compressed file name, for example "physical/" followed by the date key and the name for
        // type 1.
        if (identType == 1) {
            ossDirectory = "physical/";
        } else if (identType == 3) {
            ossDirectory = "mysterious/";
        } else {
            ossDirectory = "app/";
        }
        ossHelper.uploadFile(oosPhpBean.getBucketName(),
                ossDirectory + DateUtils.formatTime_YMD_KEY1(System.currentTimeMillis()) + "/" + mediaBean.getFileName(),
                mediaBean.getFilePath(), uploadData, false);
    }

    /**
     * true means photoUri must be resolved: album picks convert the uri to a path, camera captures
     * keep the path set when the file was made. Status 1 marks the slot in progress before
     * compression starts.
     */
    private void compressAndUpload(boolean resolvePath) {
        if (resolvePath) {
            photoPath = fromAlbum ? UriUtiles.getRealPathFromUri(this, photoUri) : photoPath;
        }
        if (!TextUtils.isEmpty(photoPath)) {
            if (pendingUpload.getlBean() != null) {
                pendingUpload.getlBean().setUpLoadStatus(1);
            }
            imageAdapter.setData(pendingUpload.getCurrentPosition(), pendingUpload.getlBean());
            getPresenter().compressAndUploadImage(this, photoPath, pendingUpload, new LubanSizeBean(1024, 1048576L));
        } else {
            ShowToast(getString(R.string.select_image_failed));
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns; only after
     * every check passes are the per-type fields written into submitBean and the images gathered.
     */
    private void submitForm() {
        if (scanBean == null) {
            return;
        }
        // The console number is required for every type except 10.
        String consoleNumber = consoleNumberText.getText().toString();
        if (TextUtils.isEmpty(consoleNumber)) {
            if (identType != 10) {
                ShowToast("请录入操作台信息");
                return;
            }
        }
        if (identType == 2) {
            if (!labDataViewed) {
                ShowToast("请先查看实验数据,才能提交");
                return;
            } else {
                // The submitted product name joins brand and category with one space, reflecting
                // any edits made through the product-name dialog.
                submitBean.setProductName(scanBean.getBrandName() + " " + scanBean.getProductName());
            }
        }
        String degree = degreeText.getText().toString();
        // Type 2 needs a degree; any chosen value other than "轻微使用痕迹" is replaced by "剩余2/3以上" in
        // submitBean before sending.
        if (identType == 2) {
            if (TextUtils.isEmpty(degree)) {
                ShowToast("请选择实物成色");
                return;
            } else {
                if (!TextUtils.equals(submitBean.getDegree(), "轻微使用痕迹")) {
                    submitBean.setDegree("剩余2/3以上");
                }
            }
        }
        String manufactureDate1 = manufactureDateText.getText().toString();
        if (identType == 2) {
            if (TextUtils.isEmpty(manufactureDate1)) {
                ShowToast("请选择生产日期");
                return;
            }
        }
        String status = statusText.getText().toString();
        if (TextUtils.isEmpty(status)) {
            ShowToast("请选择鉴别结论");
            return;
        }
        // A reason is required only for type 2 with "无法鉴别", type 1 with "鉴别为假", type 4 with
        // anything but "鉴别通过" (return reason or defect text), and type 10 with "鉴别不通过" (remark).
        if (identType == 2 && TextUtils.equals(status, "无法鉴别")) {
            if (TextUtils.isEmpty(reasonText.getText().toString())) {
                ShowToast("请选择原因");
                return;
            }
        } else if (identType == 1 && TextUtils.equals(status, "鉴别为假")) {
            if (TextUtils.isEmpty(reasonText.getText().toString())) {
                ShowToast("请选择真瓶假质地");
                return;
            }
        } else if (identType == 4 && !TextUtils.equals(status, "鉴别通过")) {
            if (TextUtils.isEmpty(reasonEdit.getText().toString())) {
                ShowToast(TextUtils.equals(status, "鉴别不通过") ? "请填写退回原因" : "请填写瑕疵描述");
                return;
            }
        } else if (identType == 10) {
            if (TextUtils.equals(status, "鉴别不通过") && TextUtils.isEmpty(remarkEdit.getText().toString())) {
                ShowToast("请填写鉴别备注");
                return;
            }
        }
        // Type 2 collects ids of selected items only when the status is "鉴别为真"; type 5 writes 1 or
        // 2 per index. Example: selected ids a and b give "a,b," and the trailing comma is cut to
        // "a,b".
        List<YhbScanBean.CheckPointItemsBean> items = checkPointAdapter.getData();
        String picture = "";
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                YhbScanBean.CheckPointItemsBean item = items.get(i);
                if (identType == 2 && item.isSelect() && !TextUtils.isEmpty(item.getId())) {
                    if (TextUtils.equals(status, "鉴别为真")) {
                        picture = picture + item.getId() + ",";
                    }
                } else if (identType == 5) {
                    if (i == 0) {
                        submitBean.setIsBrand(item.isSelect() ? 1 : 2);
                    } else if (i == 1) {
                        submitBean.setIsProduct(item.isSelect() ? 1 : 2);
                    } else if (i == 2) {
                        submitBean.setIsCondition(item.isSelect() ? 1 : 2);
                    } else if (i == 3) {
                        submitBean.setIsRemaining(item.isSelect() ? 1 : 2);
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(picture)) {
            if (picture.endsWith(",")) {
                picture = picture.substring(0, picture.length() - 1);
            }
        }
        String capacity = capacityEdit.getText().toString();
        if (identType == 2 && TextUtils.isEmpty(capacity)) {
            ShowToast("请填写容量");
            return;
        }
        // batchNumberText holds the dialog output "batch  remark", and type 4 sends this whole
        // text as its remark.
        String batchNumber = batchNumberText.getText().toString();
        if (identType == 4) {
            if (TextUtils.isEmpty(batchNumber)) {
                ShowToast("请填写产品批次号");
                return;
            }
        }
        // Each type fills a different id field: type 1 materialOrderId, type 2 discernOrderId,
        // type 3 taskId, types 4 and 5 commodityOrderId, type 10 lightningId, all taken from the
        // scan bean.
        String experimentalData = experimentalDataEdit.getText().toString();
        if (identType == 1) {
            submitBean.setUserId(NetApplication.getInstance().getUserBean().getUserId())
                    .setConsoleNumber(consoleNumber).setExperimentalDataDescription(experimentalData)
                    .setMaterialOrderId(scanBean.getDiscernOrderId())
                    .setNotes(remarkEdit.getText().toString());
        } else if (identType == 2) {
            submitBean.setCapacity(capacity)
                    .setUserId(NetApplication.getInstance().getUserBean().getUserId())
                    .setDiscernOrderId(scanBean.getDiscernOrderId())
                    .setExamineRemarks(remarkEdit.getText().toString())
                    .setPicture(picture)
                    .setConsoleNumber(consoleNumber)
                    .setExperimentalDataDescription(experimentalData);
        } else if (identType == 3) {
            submitBean.setUserId(NetApplication.getInstance().getUserBean().getUserId())
                    .setConsoleNumber(consoleNumber)
                    .setTaskId(scanBean.getTaskId()).setRemark(remarkEdit.getText().toString());
        } else if (identType == 4) {
            submitBean.setUserId(NetApplication.getInstance().getUserBean().getUserId())
                    .setConsoleNumber(consoleNumber).setCommodityOrderId(scanBean.getDiscernOrderId())
                    .setRemark(batchNumber);
        } else if (identType == 10) {
            submitBean.setUserId(NetApplication.getInstance().getUserBean().getUserId())
                    .setLightningId(scanBean.getDiscernOrderId())
                    .setRemark(remarkEdit.getText().toString());
        } else if (identType == 5) {
            submitBean.setUserId(NetApplication.getInstance().getUserBean().getUserId())
                    .setConsoleNumber(consoleNumber).setCommodityOrderId(scanBean.getDiscernOrderId())
                    .setRemark(remarkEdit.getText().toString());
        }
        // Only uploaded slots count: "附加图" gets flag 1 for type 1 and 0 otherwise, "实验室图片" always
        // gets 1, "问题图片" URLs are joined with commas, and server images without an example name
        // are skipped.
        List<YhbImageBean> images = new ArrayList<>();
        List<LauchIdentifyPicBean> lBeans = imageAdapter.getData();
        String badPics = "";
        if (lBeans != null && !lBeans.isEmpty()) {
            for (LauchIdentifyPicBean lBean : lBeans) {
                if (!TextUtils.isEmpty(lBean.getDiscernImgUrl()) && TextUtils.equals(lBean.getExampleImgName(), "附加图")) {
                    images.add(new YhbImageBean(lBean.getDiscernImgUrl(), lBean.getExampleImgName(), identType == 1 ? 1 : 0));
                } else if (!TextUtils.isEmpty(lBean.getDiscernImgUrl()) && TextUtils.equals(lBean.getExampleImgName(), "实验室图片")) {
                    images.add(new YhbImageBean(lBean.getDiscernImgUrl(), lBean.getExampleImgName(), 1));
                } else if (!TextUtils.isEmpty(lBean.getDiscernImgUrl()) && TextUtils.equals(lBean.getExampleImgName(), "问题图片")) {
                    badPics = badPics + lBean.getDiscernImgUrl() + ",";
                }
            }
        }
        // Type 4 outcomes other than "鉴别通过" need at least one uploaded problem picture.
        if (identType == 4 && !TextUtils.equals(status, "鉴别通过")) {
            if (TextUtils.isEmpty(badPics)) {
                ShowToast("至少上传一张问题图片");
                return;
            }
        }
        // For type 4 the problem pictures go to pictures on pass, to returnUrl with the return
        // reason on "鉴别不通过", and to pictures with the defect reason for any other status.
        if (identType == 3) {
            submitBean.setImages(images);
        } else if (identType == 4) {
            if (!TextUtils.isEmpty(badPics)) {
                badPics = badPics.substring(0, badPics.length() - 1);
            }
            if (TextUtils.equals(status, "鉴别通过")) {
                submitBean.setDefectReason("").setPictures(badPics).setReturnReason("").setReturnUrl("");
            } else if (TextUtils.equals(status, "鉴别不通过")) {
                submitBean.setDefectReason("").setPictures("").setReturnReason(reasonEdit.getText().toString()).setReturnUrl(badPics);
            } else {
                submitBean.setDefectReason(reasonEdit.getText().toString()).setPictures(badPics).setReturnReason("").setReturnUrl("");
            }
        } else if (identType == 1) {
            String productBatchNumber = productBatchEdit.getText().toString();
            submitBean.setProductBatchNumber(productBatchNumber);
        }
        // 附加图尚未登记时先提交图片，成功后再提交鉴别结果
        if (!needExportSign && !images.isEmpty() && identType != 3 && identType != 4 && identType != 10) {
            YhbSignSubmitBean signRequest = new YhbSignSubmitBean();
            if (identType == 2) {
                signRequest.setDiscernOrderId(scanBean.getDiscernOrderId());
            } else if (identType == 1) {
                signRequest.setMaterialDiscernOrderId(scanBean.getDiscernOrderId());
            } else if (identType == 3) {
                signRequest.setTaskId(scanBean.getDiscernOrderId());
            } else if (identType == 5) {
                signRequest.setCommodityOrderId(scanBean.getDiscernOrderId()).setConsoleNumber(submitBean.getConsoleNumber());
            }
            signRequest.setUserId(NetApplication.getInstance().getUserBean().getUserId()).setImages(images);
            getPresenter().submitYhbImageForSignIn(signRequest, identType == 5 ? -1 : identType, findViewById(R.id.tv_submit));
            return;
        }
        // For type 1 a batch number that differs from the one loaded into the bean asks for
        // confirmation, and the tip's right button then calls submitIdent.
        String productBatchNumber = productBatchEdit.getText().toString();
        if (identType == 1 && !TextUtils.isEmpty(productBatchNumber) && !TextUtils.equals(productBatchNumber, scanBean.getProductBatchNumber())) {
            tipType = 1;
            showTipDialog("您修改了用户上传的批次号,请确认");
        } else {
            submitIdent();
        }
    }

    /**
     * Only type 2 appends degree and date. Example: base "R", degree "X", date D gives
     * "R。成色：X。生产日期为：D。"; with only one set just that part is added, and an empty base with neither
     * set leaves the text unchanged. The cursor then moves to the end.
     */
    private void fillRemark(String resultRemark) {
        if (identType == 2 && !TextUtils.isEmpty(degree) && !TextUtils.isEmpty(manufactureDate)) {
            remarkEdit.setText(resultRemark + "。成色：" + degree + "。生产日期为：" + manufactureDate + "。");
        } else if (identType == 2 && !TextUtils.isEmpty(degree)) {
            remarkEdit.setText(resultRemark + "。成色：" + degree + "。");
        } else if (identType == 2 && !TextUtils.isEmpty(manufactureDate)) {
            remarkEdit.setText(resultRemark + "。生产日期为：" + manufactureDate + "。");
        } else if (!TextUtils.isEmpty(resultRemark)) {
            remarkEdit.setText(resultRemark);
        }
        remarkEdit.setSelection(remarkEdit.getText().length());
    }

    /**
     * Type 2 goes through submitYhbIdentResult; every other type through submitIdentResult with
     * the same bean.
     */
    private void submitIdent() {
        if (identType == 2) {
            getPresenter().submitYhbIdentResult(submitBean, identType);
        } else {
            getPresenter().submitIdentResult(submitBean, identType);
        }
    }

    /**
     * initAdapter and initData dereference these views, so they must be looked up before those
     * run.
     */
    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        orderTypeText = findViewById(R.id.tv_type);
        line1Text = findViewById(R.id.tv_line1);
        line2Text = findViewById(R.id.tv_line2);
        imageList = findViewById(R.id.rv_images);
        checkPointList = findViewById(R.id.rv_check_point);
        degreeText = findViewById(R.id.tv_degree);
        manufactureDateText = findViewById(R.id.tv_manufacture_date_value);
        statusText = findViewById(R.id.tv_status);
        reasonText = findViewById(R.id.tv_reason);
        labelText = findViewById(R.id.tv_reason_label);
        capacityEdit = findViewById(R.id.edt_capacity);
        remarkEdit = findViewById(R.id.edt_remark);
        consoleNumberText = findViewById(R.id.tv_console_number);
        experimentalDataEdit = findViewById(R.id.edt_experimental_data);
        productBatchEdit = findViewById(R.id.edt_product_batch_number);
        reasonLabelText = findViewById(R.id.tv_reason_edit_label);
        reasonEdit = findViewById(R.id.edt_reason);
        batchNumberText = findViewById(R.id.tv_batch_number);
        batchInfoText = findViewById(R.id.tv_batch_info);
        scanHintText = findViewById(R.id.tv_hint);
        descriptionLabelText = findViewById(R.id.tv_description);
    }

    /**
     * The chooser opens only when both camera and read-storage appear in permissionList;
     * isAllGranted is passed to the superclass but not checked here.
     */
    @Override
    public void hasPermission(int requestCode, List<String> permissionList, boolean isAllGranted) {
        super.hasPermission(requestCode, permissionList, isAllGranted);
        if (permissionList.contains(Manifest.permission.CAMERA) && permissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showAvatarDialog(this);
        }
    }

    /**
     * Built once; the album choice starts image selection, and the camera choice stores the target
     * file's path in photoPath before capture so compressAndUpload can read it when the result
     * returns.
     */
    private void showAvatarDialog(Activity activity) {
        if (avatarDialog == null) {
            avatarDialog = new ModifyUserAvatarDialog(this);
            avatarDialog.setOnDialogAvatarClick(new ModifyUserAvatarDialog.OnDialogAvatarClick() {
                @Override
                public void onSelectAvatarClick(boolean isAlbum) {
                    if (isAlbum) {
                        systemHelper.toSelectImage(activity);
                    } else {
                        File file = systemHelper.toCameraImage(activity);
                        if (file != null) {
                            photoPath = file.getAbsolutePath();
                        }
                    }
                }
            });
        }
        avatarDialog.showDialog();
    }

    /**
     * A successful result shows tip 0, whose right button opens the shelves screen and finishes
     * this one, and broadcasts the identification event.
     */
    @Override
    public void showIdentSubmitted(YhbSubmitIdentBean responseBean) {
        hideLoading();
        if (responseBean == null || responseBean.getData() == null) {
            return;
        }
        tipType = 0;
        showTipDialog(responseBean.getData().getMessage());
        postIdentEvent();
    }

    /**
     * Setting needExportSign before calling submitForm again makes that pass skip the image step
     * and go on to submitIdent or the batch confirmation.
     */
    @Override
    public void showTemplateExported(TemplateModel model) {
        hideLoading();
        if (model == null || model.getData() == null) {
            return;
        }
        needExportSign = true;
        submitForm();
    }

    /**
     * For types 1 to 5 error code 991 shows tip 2, whose confirm closes the screen; type 10 and
     * all other codes show a toast, using the network error string when the message is empty.
     */
    @Override
    public void showThrowableError(Throwable throwable, String errorMsg, int errCode) {
        if (identType == 1 || identType == 2 || identType == 3 || identType == 4 || identType == 5) {
            if (errCode == 991) {
                tipType = 2;
                showTipDialog(errorMsg);
                return;
            }
        }
        ShowToast(TextUtils.isEmpty(errorMsg) ? getString(R.string.error_net) : errorMsg);
    }

    /**
     * The listener reads tipType when a button is clicked, so the value at click time decides the
     * action. tipParams is reused, so the title set for tip 0 stays on later tips.
     */
    private void showTipDialog(String msg) {
        if (tipDialog == null) {
            tipDialog = new TempleateDialog(this);
            tipDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                    // Only the 真瓶假质地 question uses the left button; it sets the 真瓶假质地 sentence as
                    // the remark base.
                    if (tipType == 3) {
                        resultRemark = "经平台鉴别，该商品外观工艺特征无误，但质地内容物实验等技术信息均与正品特征不符";
                        fillRemark(resultRemark);
                    }
                }

                @Override
                public void onRightClick() {
                    if (tipType == 0) {
                        startToApp(3);
                    } else if (tipType == 1) {
                        submitIdent();
                    } else if (tipType == 2) {
                        finish();
                    } else if (tipType == 3) {
                        // "否" on the 真瓶假质地 question uses the plain negative conclusion sentence as
                        // the remark base.
                        resultRemark = "经平台实物验货，该商品不符合品牌/制造商公示的技术信息和工艺特征";
                        fillRemark(resultRemark);
                    }
                }
            });
        }
        if (tipType == 0) {
            tipParams.setTitle("提示");
            tipParams.setLeftText("");
            tipParams.setRightText("到达货架，更新货架信息");
            tipParams.setContent(msg);
            tipParams.setType(5);
        } else if (tipType == 1) {
            tipParams.setContent(msg);
            tipParams.setLeftText("");
            tipParams.setRightText("确认");
            tipParams.setType(5);
        } else if (tipType == 2) {
            tipParams.setContent(msg);
            tipParams.setLeftText("");
            tipParams.setRightText("确认");
            tipParams.setType(5);
        } else if (tipType == 3) {
            tipParams.setContent(msg);
            tipParams.setLeftText("真瓶假质地");
            tipParams.setRightText("否");
            tipParams.setType(8);
        }
        tipDialog.showDialog(tipParams);
    }

    /**
     * One dialog serves every list; its listener branches on position: 0 is degree, 1, 6, 8 and 12
     * are conclusions, 2 is the type 2 reason code and 5 is the type 1 genuineFake choice.
     */
    private void showDegreeDialog(int type) {
        if (degreeDialog == null) {
            degreeDialog = new YhbSelectIdentDialog(this);
            degreeDialog.setOnTemClickIpm(new YhbSelectIdentDialog.OnTemClickIpm() {
                @Override
                public void onClick(int position, YhbSelectIdentBean identBean) {
                    if (identBean != null && TextUtils.isEmpty(identBean.getName())) {
                        return;
                    }
                    // Writes the display name to the screen, the value to submitBean, and
                    // refreshes the type 2 remark if a base sentence already exists.
                    if (position == 0) {
                        degreeText.setText(identBean.getName());
                        if (TextUtils.equals(identBean.getName(), "全新未拆封") || TextUtils.equals(identBean.getName(), "拆封未使用")) {
                            degree = "";
                        } else {
                            degree = identBean.getName();
                        }
                        submitBean.setDegree(identBean.getValue());
                        if (identType == 2 && !TextUtils.isEmpty(resultRemark)) {
                            fillRemark(resultRemark);
                        }
                    } else if (position == 1 || position == 6 || position == 8 || position == 12) {
                        statusText.setText(identBean.getName());
                        submitBean.setStatus(identBean.getValue());
                        if (identType == 2) {
                            findViewById(R.id.container_reason).setVisibility(TextUtils.equals(identBean.getName(), "无法鉴别") ? View.VISIBLE : View.GONE);
                        } else if (identType == 1) {
                            findViewById(R.id.container_reason).setVisibility(TextUtils.equals(identBean.getName(), "鉴别为假") ? View.VISIBLE : View.GONE);
                        } else if (identType == 4) {
                            findViewById(R.id.container_reason_edit).setVisibility(TextUtils.equals(identBean.getName(), "鉴别通过") ? View.GONE : View.VISIBLE);
                            reasonLabelText.setText(TextUtils.equals(identBean.getName(), "鉴别不通过") ? "退回原因:" : "瑕疵描述:");
                            reasonEdit.setHint(TextUtils.equals(identBean.getName(), "鉴别不通过") ? "请填写退回原因" : "请填写瑕疵描述");
                            reasonEdit.setText("");
                            remarkEdit.setHint("请填写批次号");
                        }
                        // Pass outcomes write the positive sentence for types 1 and 5, rebuild it
                        // for type 2, and reset the type 2 reason code or the type 1 genuineFake
                        // flag to "0".
                        if (TextUtils.equals(identBean.getName(), "鉴别为真") || (identType == 4 && TextUtils.equals(identBean.getName(), "鉴别通过")) || (identType == 5 && TextUtils.equals(identBean.getName(), "鉴别通过"))) {
                            if (identType == 1 || identType == 5) {
                                remarkEdit.setText("经平台实物验货，该商品符合品牌/制造商公示的技术信息和工艺特征，鉴定为真");
                                remarkEdit.setSelection(remarkEdit.getText().length());
                            } else if (identType == 2) {
                                resultRemark = "经平台实物验货，该商品符合品牌/制造商公示的技术信息和工艺特征";
                                fillRemark(resultRemark);
                            }
                            if (identType == 2) {
                                submitBean.setRefuseReasonCode("");
                            } else if (identType == 1) {
                                submitBean.setGenuineFake("0");
                            }
                        } else if (TextUtils.equals(identBean.getName(), "鉴别为假") || (identType == 4 && TextUtils.equals(identBean.getName(), "鉴别不通过")) || (identType == 5 && TextUtils.equals(identBean.getName(), "鉴别不通过"))) {
                            if (identType == 2) {
                                tipType = 3;
                                showTipDialog("是否真瓶假质地");
                            } else if (identType == 1) {
                                if (TextUtils.equals(submitBean.getGenuineFake(), "1")) {
                                    remarkEdit.setText("经平台鉴别师鉴别，该商品外观工艺特征无误，但质地内容物实验等技术信息均与正品特征不符，鉴别为真瓶假质地");
                                } else {
                                    remarkEdit.setText("经平台实物验货，该商品不符合品牌/制造商公示的技术信息和工艺特征，鉴定为假");
                                }
                            } else if (identType == 4) {
                                showReasonDialog(9);
                            } else if (identType == 5) {
                                showReasonDialog(14);
                            }
                            if (identType == 1 || identType == 2 || identType == 4 || identType == 5) {
                                remarkEdit.setSelection(remarkEdit.getText().length());
                            }
                        } else {
                            if (identType == 1 || identType == 2 || identType == 4) {
                                remarkEdit.setText("");
                                if (identType == 1) {
                                    submitBean.setGenuineFake("0");
                                }
                            }
                            if (identType == 4) {
                                showReasonDialog(10);
                            }
                        }
                    } else if (position == 2) {
                        reasonText.setText(identBean.getName());
                        submitBean.setRefuseReasonCode(identBean.getValue());
                    } else if (position == 5) {
                        reasonText.setText(identBean.getName());
                        submitBean.setGenuineFake(identBean.getValue());
                        if (TextUtils.equals(submitBean.getGenuineFake(), "1")) {
                            remarkEdit.setText("经平台鉴别师鉴别，该商品外观工艺特征无误，但质地内容物实验等技术信息均与正品特征不符，鉴别为真瓶假质地");
                        } else {
                            remarkEdit.setText("经平台实物验货，该商品不符合品牌/制造商公示的技术信息和工艺特征，鉴定为假");
                        }
                        remarkEdit.setSelection(remarkEdit.getText().length());
                    }
                }
            });
        }
        degreeDialog.showDialog(type);
    }

    /**
     * Built once; a type 5 pick from list 14 fills the remark, while every other pick fills the
     * reason field, with the cursor moved to the end.
     */
    private void showReasonDialog(int type) {
        if (reasonDialog == null) {
            reasonDialog = new YhbSelectIdentDialog(this);
            reasonDialog.setOnTemClickIpm(new YhbSelectIdentDialog.OnTemClickIpm() {
                @Override
                public void onClick(int position, YhbSelectIdentBean identBean) {
                    if (identType == 5 && position == 14) {
                        remarkEdit.setText(identBean.getValue());
                        remarkEdit.setSelection(remarkEdit.getText().length());
                    } else {
                        reasonEdit.setText(identBean.getValue());
                        reasonEdit.setSelection(reasonEdit.getText().length());
                    }
                }
            });
        }
        reasonDialog.showDialog(type);
    }

    /**
     * The result shows as "batch  remark". A brandList of two or more entries opens the brand
     * picker; since showShopMailBrands appends "找不到该品牌", one matched brand already gives two. A
     * null or empty list sends an alert.
     */
    private void showBatchNumberPreviewDialog() {
        if (batchNumberDialog == null) {
            batchNumberDialog = new ShopMailInputBrandNumberOrderDialog(this);
            batchNumberDialog.setOnTemClickIpm(new ShopMailInputBrandNumberOrderDialog.OnTemClickIpm() {
                @Override
                public void onRightClick(String batchNumber, String remark) {
                    batchNumberText.setText(batchNumber.trim() + "  " + remark);
                    batchNumberValue = batchNumber;
                    if (brandList != null && brandList.size() >= 2) {
                        showBrandSelectDialog(brandList);
                        return;
                    }
                    sendDingTalkAlert("批次号品牌规则不存在\n订单号：" + scanBean.getDiscernOrderId()
                            + "\n品牌：" + scanBean.getBrandName());
                }
            });
        }
        batchNumberDialog.showDialog(0, "");
    }

    /**
     * The confirmed name is written into the scan bean (0 brand, 1 category) and into the chip, so
     * submitForm's combined product name uses the edited values.
     */
    private void showEditProductNameDialog(int position, String name) {
        if (productNameDialog == null) {
            productNameDialog = new YhbIdentEidtProductNameOrderDialog(this);
            productNameDialog.setOnTemClickIpm(new YhbIdentEidtProductNameOrderDialog.OnTemClickIpm() {
                @Override
                public void onRightClick(int position, String name) {
                    if (scanBean != null && position == 0) {
                        scanBean.setBrandName(name);
                    } else if (scanBean != null && position == 1) {
                        scanBean.setProductName(name);
                    }
                    YhbScanBean.CheckPointItemsBean item = ((YhbScanBean.CheckPointItemsBean) checkPointAdapter.getItem(position))
                            .setName(name);
                    checkPointAdapter.setData(position, item);
                }
            });
        }
        productNameDialog.showDialog(position, name);
    }

    /**
     * Type 10 closes right after the toast; other types show tip 0 so the user goes on to shelf
     * entry.
     */
    @Override
    public void showTemplateRestored(TemplateModel orderData) {
        hideLoading();
        if (orderData == null || orderData.getData() == null) {
            return;
        }
        postIdentEvent();
        if (identType == 10) {
            ShowToast("鉴别成功");
            finish();
        } else {
            tipType = 0;
            showTipDialog("鉴别成功，请录入货架信息");
        }
    }

    /**
     * Only year and month wheels are shown, limited to the span from nine years before today up to
     * today; a stored date preselects the wheels, otherwise today is preselected.
     */
    private void showDatePicker() {
        hideSoftKeyBoard();
        Calendar selDate = Calendar.getInstance();
        String nowDate = DateUtils.dateToString(selDate.getTime(), "yyyy-MM-dd");
        String[] date = nowDate.split("-");
        Calendar beforDate = Calendar.getInstance();
        // Calendar months are zero-based, so one is subtracted. Example: today Y-M-D gives an
        // earliest date of (Y-9)-M-D.
        beforDate.set(Integer.parseInt(date[0]) - 9, Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
        Calendar selectDate = Calendar.getInstance();
        selectDate.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
        // A yyyy-MM or yyyy-MM-dd value moves the preselection. 日期不详 and other values leave
        // today preselected.
        if (!TextUtils.isEmpty(manufactureDate) && !TextUtils.equals(manufactureDate, "日期不详")) {
            String[] dates = manufactureDate.split("-");
            try {
                if (dates.length >= 2) {
                    // A "yyyy-MM" value gets day 1; a number that fails to parse is ignored and
                    // leaves today preselected.
                    selDate.set(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1, dates.length == 3 ? Integer.parseInt(dates[2]) : 1);
                }
            } catch (Exception e) {
            }
        }
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Both buttons only take effect for type 2; the confirm button stores a "yyyy-MM"
                // string and the other stores the literal "日期不详", each refreshing the remark when
                // a base sentence exists.
                if (clickedDateView != null && clickedDateView.getId() == R.id.tv_date && identType == 2) {
                    manufactureDate = DateUtils.dateToString(date, "yyyy-MM");
                    manufactureDateText.setText(manufactureDate);
                    submitBean.setManufactureDate(manufactureDate);
                    if (!TextUtils.isEmpty(resultRemark)) {
                        fillRemark(resultRemark);
                    }
                } else if (clickedDateView != null && clickedDateView.getId() == R.id.tv_null && identType == 2) {
                    manufactureDate = "日期不详";
                    manufactureDateText.setText(manufactureDate);
                    submitBean.setManufactureDate(manufactureDate);
                    if (!TextUtils.isEmpty(resultRemark)) {
                        fillRemark(resultRemark);
                    }
                }
            }
        });
        pvTime.setType(new boolean[]{true, true, false, false, false, false});
        pvTime.setLayoutRes(R.layout.yhb_date_picker, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvReady = v.findViewById(R.id.tv_date);
                TextView tvCancel = v.findViewById(R.id.tv_null);
                tvCancel.setText("日期不详");
                FrameLayout bottomDate = v.findViewById(R.id.bottom_date);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomDate.getLayoutParams();
                // The bottom margin equals the navigation bar height so the picker buttons stay
                // above it.
                params.bottomMargin = ImmersionBar.getNavigationBarHeight(YhbIdenActivity1.this);
                bottomDate.setLayoutParams(params);
                tvReady.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // clickedDateView is set before returnData because returnData triggers
                        // onTimeSelect, which reads it.
                        clickedDateView = v;
                        datePicker.returnData();
                        datePicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickedDateView = v;
                        datePicker.returnData();
                        datePicker.dismiss();
                    }
                });
            }
        });
        pvTime.setLabel("", "", "", "", "", "");
        pvTime.setLineSpacingMultiplier(2.4f);
        pvTime.setDividerColor(0);
        pvTime.setDate(selDate);
        pvTime.setRangDate(beforDate, selectDate);
        datePicker = pvTime.build();
        datePicker.show();
    }

    /**
     * Without a usable bucket config the presenter fetches one first, and showOssUploaded
     * continues the upload with it.
     */
    @Override
    public void showMediaUploaded(DynamicMediaBean responseBody, UpLoadPicNetDate bean) {
        this.mediaBean = responseBody;
        LogUtil.d("devlog DynamicMediaBean=" + responseBody.getFileName() + "     ");
        OosPhpBean oosPhpBean = NetApplication.getInstance().getOosPhpBean(1);
        if (oosPhpBean == null || TextUtils.isEmpty(oosPhpBean.getBucketName())) {
            getPresenter().fetchOosConfig(bean, 1);
            return;
        }
        uploadImage(oosPhpBean, bean);
    }

    @Override
    public void showOssUploaded(OosPhpBean nativeBean, UpLoadPicNetDate bean) {
        uploadImage(nativeBean, bean);
    }

    /**
     * Stores the uploaded URL and status 2 on the slot's item; submitForm later picks up only
     * slots with a URL.
     */
    @Override
    public void showUploadIdentify(UpLoadBean responseBean, String fileType, int position, LauchIdentifyPicBean bean) {
        hideLoading();
        if (responseBean == null || responseBean.getData() == null) {
            return;
        }
        bean.setDiscernImgUrl(responseBean.getData().getImgUrl());
        bean.setUpImg(true);
        bean.setUpLoadStatus(2);
        imageAdapter.setData(position, bean);
    }

    /**
     * Status 3 marks the slot as failed; the slot keeps its example name, so tapping it starts the
     * photo flow again.
     */
    @Override
    public void showPicUploaded(UpLoadPicNetDate bean) {
        hideLoading();
        if (bean.getlBean() != null) {
            bean.getlBean().setUpLoadStatus(3);
        }
        imageAdapter.setData(bean.getCurrentPosition(), bean.getlBean());
    }

    /**
     * 260 with data is handled as an album pick, 257 as a camera capture using
     * SystemUtils.IMAGE_URI, and 280 as a scan result that fills the console number; any exception
     * is swallowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 260 && resultCode == Activity.RESULT_OK && data != null) {
                photoUri = data.getData();
                fromAlbum = true;
                compressAndUpload(true);
            } else if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
                photoUri = SystemUtils.IMAGE_URI;
                fromAlbum = false;
                compressAndUpload(true);
            } else if (requestCode == 280 && resultCode == Activity.RESULT_OK && data != null) {
                String result = data.getStringExtra("result_code_scan");
                if (!TextUtils.isEmpty(result)) {
                    consoleNumberText.setText(result);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Loads the type 1 material order; its materialOrderId is stored as the bean's discernOrderId,
     * which submitForm later sends as materialOrderId. Images get an empty name so the grid treats
     * them as server images.
     */
    @Override
    public void showInKindOrderDetail(InKindOrderDetailBean responseBody) {
        hideLoading();
        InKindOrderDetailBean.DataBean data = responseBody.getData();
        if (data == null) {
            return;
        }
        List<YhbImageBean> images = new ArrayList<>();
        List<InKindOrderDetailBean.DataBean.ImgListBean> imgList = data.getImgList();
        if (imgList != null && !imgList.isEmpty()) {
            InKindOrderDetailBean.DataBean.ImgListBean imgBean;
            for (int i = 0; i < imgList.size(); i++) {
                imgBean = imgList.get(i);
                YhbImageBean imageBean = new YhbImageBean(imgBean.getImgUrl(), "");
                images.add(imageBean);
            }
        }
        scanBean.setDiscernOrderId(data.getMaterialOrderId()).setBrandName(data.getBrandName())
                .setProductName(data.getProductName()).setProductBatchNumber(data.getProductBatchNumber())
                .setSellerPhone(data.getFromMobileNo()).setSeller2acMailNo(data.getFromExpressNumber())
                .setImages(images);
        unifyDisplayField();
        // This prefill is also the reference value submitForm compares against to decide whether
        // to ask about a changed batch number.
        if (!TextUtils.isEmpty(scanBean.getProductBatchNumber())) {
            productBatchEdit.setText(scanBean.getProductBatchNumber());
        }
    }

    /**
     * While the enter flag is set the method returns at once, so repeated taps open only one
     * screen until the flag is cleared.
     */
    @Override
    protected void startToApp(int position) {
        super.startToApp(position);
        if (getIsEnter()) return;
        setIsEnter(true);
        switch (position) {
            case 0:
                YhbWebActivity.launch(this, 2, scanBean, identType);
                break;
            // Passes every server image URL with clickItemPosition, which matches because server
            // images occupy the first grid slots.
            case 1:
                ArrayList<String> images1 = new ArrayList<>();
                for (YhbImageBean item : scanBean.getImages()) {
                    images1.add(item.getImgUrl());
                }
                BigDiagramActivity.start(this, clickItemPosition, "1", images1, -1);
                break;
            case 2:
                YhbScanActivity.start(this, 3, identType, "");
                break;
            // Type 3 opens shelves by task id and all other types by order id; this screen
            // finishes afterwards.
            case 3:
                if (identType == 3) {
                    YhbShelvesActivity.launch(this, scanBean.getTaskId(), 0, identType);
                } else if (identType == 5) {
                    YhbShelvesActivity.launch(this, scanBean.getDiscernOrderId(), 0, identType);
                } else {
                    YhbShelvesActivity.launch(this, scanBean.getDiscernOrderId(), 0, identType);
                }
                finish();
                break;
            case 4:
                InKindOrderDetailActivity.start(this, "1", scanBean.getDiscernOrderId(), 2);
                break;
            case 5:
                ShopMallDetailsActivity1.actionTo(this, scanBean.getSingleId());
                break;
            // Picks the code the scanner should match: order id for 1, 2 and 4, task id for 3,
            // empty for 10; type 5 keeps the previous value.
            case 6:
                if (identType == 1 || identType == 2 || identType == 4) {
                    scanTargetCode = scanBean.getDiscernOrderId();
                } else if (identType == 3) {
                    scanTargetCode = scanBean.getTaskId();
                } else if (identType == 10) {
                    scanTargetCode = "";
                }
                YhbScanActivity.start(this, 16, identType, scanTargetCode);
                break;
            case 7:
                SHandSaleManageDetailActivity.launch(this, 3, scanBean.getInventoryId(), "", 0);
                break;
            case 8:
                YhbIdentSampleSellerActivity.start(this, ordersJson);
                break;
            case 9:
                ShopMailSampleSellerActivity.launch(this, scanBean.getWhitelistId());
                break;
            case 10:
                MaterialSampleSellerActivity.launch(this, scanBean.getUserId());
                break;
            default:
                break;
        }
    }

    /**
     * Type 2 same-seller orders: a non-empty list is serialized and reveals the title-bar action.
     */
    @Override
    public void showScanPhoneDetail(YhbScanPhoneAndNumberBean scanPhoneAndNumberBean) {
        hideLoading();
        if (scanPhoneAndNumberBean != null) {
            if (scanPhoneAndNumberBean.getData() != null && !scanPhoneAndNumberBean.getData().isEmpty()) {
                ordersJson = GsonUtils.toJson(scanPhoneAndNumberBean.getData());
                titleBar.getRightText().setVisibility(View.VISIBLE);
                titleBar.getRightText().setText("查看同卖家订单");
                titleBar.getRightText().setTextColor(getResources().getColor(R.color.textColorBlue4));
            }
        }
    }

    /**
     * Each brand id is stored in discernOrderId of a new bean so the brand picker can read it; the
     * added "找不到该品牌" entry has no id, and an empty result leaves the list empty.
     */
    @Override
    public void showShopMailBrands(List<ShopMailIdentBrandBean.BrandBean> itemBeans) {
        brandList = new ArrayList<>();
        if (itemBeans != null && !itemBeans.isEmpty()) {
            ShopMailIdentBrandBean.BrandBean itemBean;
            for (int i = 0; i < itemBeans.size(); i++) {
                itemBean = itemBeans.get(i);
                YhbScanBean item = new YhbScanBean().setBrandName(itemBean.getBrandName()).setDiscernOrderId(itemBean.getBrandId());
                brandList.add(item);
            }
            brandList.add(new YhbScanBean().setBrandName("找不到该品牌"));
        }
    }

    /**
     * A missing answer or expiration date sends an alert; otherwise each answer adds a line
     * "expiration 批次号:number", in the order responses arrive, to the panel cleared in
     * queryPhoneNumber.
     */
    @Override
    public void showBatchNumberNamed(QueryBatchNumberBean queryBatchNumberBean, String batchNumber) {
        if (queryBatchNumberBean == null || queryBatchNumberBean.getData() == null || TextUtils.isEmpty(queryBatchNumberBean.getData().getExpirationDate())) {
            sendDingTalkAlert("查不到批次号\n订单号：" + scanBean.getDiscernOrderId() + "\n品牌：" + scanBean.getBrandName() + "\n批次号：" + batchNumber);
        } else {
            findViewById(R.id.container_batch_info).setVisibility(View.VISIBLE);
            String strs3 = batchInfoText.getText().toString();
            if (TextUtils.isEmpty(strs3)) {
                batchInfoText.setText(queryBatchNumberBean.getData().getExpirationDate() + " 批次号:" + batchNumber);
            } else {
                batchInfoText.setText(strs3 + "\n" + queryBatchNumberBean.getData().getExpirationDate() + " 批次号:" + batchNumber);
            }
        }
    }

    /**
     * The robot endpoint is chosen by NetApiConstants.getDebug(), and the message is wrapped in a
     * ShopMailRobotSignBean and posted through the presenter.
     */
    private void sendDingTalkAlert(String message) {
        LogUtil.d("devlog===" + message);
        String callUrl = NetApiConstants.getDebug() ? // true-测试钉钉群，false-正式钉钉群
                "https://oapi.dingtalk.com/robot/send?access_token=YOUR_DEBUG_ACCESS_TOKEN" :
                "https://oapi.dingtalk.com/robot/send?access_token=YOUR_RELEASE_ACCESS_TOKEN";
        ShopMailRobotSignBean shopMailRobotSignBean = new ShopMailRobotSignBean(new ShopMailRobotSignBean.DataBean(message));
        getPresenter().submitRobotSign(callUrl, shopMailRobotSignBean);
    }

    /**
     * Type 4 same-seller orders; only the item list is serialized into ordersJson.
     */
    @Override
    public void showShopMailIdentItems(ShopMailIdentOrPackOrdersAllBean ordersAllBean) {
        hideLoading();
        if (ordersAllBean != null && ordersAllBean.getData() != null) {
            if (ordersAllBean.getData().getItems() != null && !ordersAllBean.getData().getItems().isEmpty()) {
                ordersJson = GsonUtils.toJson(ordersAllBean.getData().getItems());
                titleBar.getRightText().setVisibility(View.VISIBLE);
                titleBar.getRightText().setText("查看同卖家订单");
                titleBar.getRightText().setTextColor(getResources().getColor(R.color.textColorBlue4));
            }
        }
    }

    /**
     * Type 1 same-seller orders; unlike the other callbacks this serializes the whole data object,
     * not only its items.
     */
    @Override
    public void showInKindListFiltered(InKindListBean responseBean) {
        hideLoading();
        if (responseBean != null && responseBean.getData() != null) {
            if (responseBean.getData().getItems() != null && !responseBean.getData().getItems().isEmpty()) {
                ordersJson = GsonUtils.toJson(responseBean.getData());
                titleBar.getRightText().setVisibility(View.VISIBLE);
                titleBar.getRightText().setText("查看同卖家订单");
                titleBar.getRightText().setTextColor(getResources().getColor(R.color.textColorBlue4));
            }
        }
    }

    /**
     * The lab-data event unlocks type 2 submission, and a string payload replaces the scan hint; a
     * payload of another type is ignored.
     */
    @Override
    protected void onResponse(EventMessage eventMessage) {
        super.onResponse(eventMessage);
        if (TextUtils.equals(eventMessage.getAction(), "action_event_yhb_expir_tem_tip") && eventMessage.getStatus() == EventStatus.succeed) {
            labDataViewed = true;
            try {
                String hint = (String) eventMessage.getData();
                if (!TextUtils.isEmpty(hint)) {
                    scanHintText.setHint(hint);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void showIdentFirstDetail(YhbIdentFirstDetailBean identFirstDetailBean) {
        hideLoading();
        if (identFirstDetailBean == null || identFirstDetailBean.getData() == null) {
            return;
        }
        YhbIdentFirstDetailBean.DataBean data = identFirstDetailBean.getData();
        if (!TextUtils.isEmpty(data.getConsoleNumber())) {
            consoleNumberText.setText(data.getConsoleNumber());
        }
        // Earlier picks are matched by trimmed chip name, not by id. Example: "A, B" marks the
        // chips named A and B as selected.
        if (!TextUtils.isEmpty(data.getPicture())) {
            if (scanBean != null && scanBean.getCheckPointItems() != null && !scanBean.getCheckPointItems().isEmpty()) {
                List<YhbScanBean.CheckPointItemsBean> items = checkPointAdapter.getData();
                YhbScanBean.CheckPointItemsBean item;
                String[] picture = data.getPicture().split(",");
                for (int i = 0; i < items.size(); i++) {
                    item = items.get(i);
                    for (int j = 0; j < picture.length; j++) {
                        if (TextUtils.equals(picture[j].trim(), item.getName().trim())) {
                            item.setSelect(true);
                            checkPointAdapter.setData(i, item);
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(data.getDegree())) {
            submitBean.setDegree(data.getDegree());
            degreeText.setText(data.getDegree());
            if (TextUtils.equals(data.getDegree(), "全新未拆封") || TextUtils.equals(data.getDegree(), "拆封未使用")) {
                degree = "";
            } else {
                degree = data.getDegree();
            }
        }
        if (!TextUtils.isEmpty(data.getManufactureDate())) {
            manufactureDate = data.getManufactureDate();
            manufactureDateText.setText(manufactureDate);
            submitBean.setManufactureDate(manufactureDate);
        }
        if (!TextUtils.isEmpty(data.getCapacity())) {
            capacityEdit.setText(data.getCapacity());
        }
        // Only without server check points: "X Y Z" gives brand "X Y" and category "Z", "X Y"
        // gives brand X and category Y; other word counts keep the current names, but the two
        // chips are still rebuilt.
        if (!TextUtils.isEmpty(data.getProductName())) {
            if (scanBean != null && (scanBean.getCheckPointItems() == null || scanBean.getCheckPointItems().isEmpty())) {
                String[] values = data.getProductName().split("\\s+");
                if (values.length == 3) {
                    scanBean.setBrandName(values[0] + " " + values[1].trim());
                    scanBean.setProductName(values[2].trim());
                } else if (values.length == 2) {
                    scanBean.setBrandName(values[0].trim());
                    scanBean.setProductName(values[1].trim());
                }
                List<YhbScanBean.CheckPointItemsBean> items = new ArrayList<>();
                items.add(new YhbScanBean.CheckPointItemsBean(scanBean.getBrandName()));
                items.add(new YhbScanBean.CheckPointItemsBean(scanBean.getProductName()));
                checkPointAdapter.setList(items);
            }
        }
    }
}
