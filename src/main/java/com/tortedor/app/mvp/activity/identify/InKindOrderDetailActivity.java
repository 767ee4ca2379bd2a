/*
 * Shows one physical-item order on a single screen, either as a shipping-detail page before
 * identification or as an identification-result page afterwards. start() packs the mode and order
 * id into the Intent, and initData reads them back, wires the image grids and click handlers,
 * applies a first visibility pass and asks the presenter for the detail. When the presenter calls
 * showInkindOrderDetail, the bean is kept in orderData and routed to showOrderDetail (status 0) or
 * showIdentifyResult (any other status), with the matching logistics block, and
 * showViewCheckedType runs again. The orderType string is shared by the visibility logic and the
 * click handlers, and showOrderDetail rewrites it. Address changes go out through
 * MyAddressActivity with request code 4000, and express numbers go out through
 * DeliveryOrderDialog, both via the presenter.
 */
package com.tortedor.app.mvp.activity.identify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.account.MyAddressActivity;
import com.tortedor.app.mvp.activity.other.CustomerActivity;
import com.tortedor.app.mvp.activity.pic.BigDiagramActivity;
import com.tortedor.app.mvp.activity.yhb.YhbSign1Activity;
import com.tortedor.app.mvp.adapter.InKindImageAdapter;
import com.tortedor.app.mvp.adapter.RecAdapter;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.dialog.DeliveryOrderDialog;
import com.tortedor.app.widget.dialog.MyNotificationCompatDialog;
import com.tortedor.app.widget.view.RecyclerView.GridSpacingItemDecoration;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.InKindImageListBean;
import com.tortedor.sgcore.model.bean.InKindOrderDetailBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays out both modes in one layout file and switches them by visibility. The presenter callbacks
 * overridden near the end are the only places where server data enters.
 */
public class InKindOrderDetailActivity extends BaseIdentifyActivity {

    /**
     * Value of the "type" extra: "0" selects the result layout and anything else selects the
     * detail layout. showOrderDetail overwrites it with "1" or "2", so after loading it no longer
     * holds the value the caller passed.
     */
    private String orderType;
    private String orderId;
    /**
     * Id of the user's return address. It is set from the loaded order and from the picker result,
     * and onActivityResult compares against it to skip unchanged picks.
     */
    private String addressId;
    private NestedScrollView scrollView;
    /**
     * Status bar height in pixels. In detail mode the title bar appears once the vertical scroll
     * offset reaches this value.
     */
    private int scrollThreshold;
    private View titleDivider;
    private EaseTitleBar titleBar; // 实物详情的titleBar
    private RecyclerView recRecyclerView;
    private RecAdapter recAdapter;
    private TextView orderNoText, channelWayText, resultRemarkText, resultCreateTimeText, resultText,
            backExpressNumberText, backRemarkText,
            brandText, productNameText, remarkText, detailOrderNoText, priceText, notesText,
            userNameText, userMobileText, userAddressText;
    private LinearLayout batchNumberLayout;
    private View batchNumberDivider;
    private TextView batchNumberText;

    private ImageView identifyResultImage;
    private TextView brandProductText;

    private TextView sysUserNameText, addressSummaryText;
    private ImageView productImage;

    private TextView createTimeText, expressNumberText, receiverNameText, receiverMobileText, receiverAddressText, postNoticesText;
    private TextView detailChannelWayText;

    /**
     * Latest detail from the presenter. It stays null until the first showInkindOrderDetail, which
     * is why the click handlers check it first.
     */
    private InKindOrderDetailBean.DataBean orderData;
    /**
     * Address that the picker starts from. It is assigned in showOrderDetail only when the server
     * address has a non-empty id, and onActivityResult creates or updates it.
     */
    private InKindOrderDetailBean.DataBean.UserDefaultAddressBean defaultAddress;
    /**
     * Read only in showIdentifyResult to build the address summary line. openAddressSelect does
     * not use it.
     */
    private InKindOrderDetailBean.DataBean.UserDefaultAddressBean userDefaultAddressCache;

    private InKindImageAdapter orderImageAdapter,resultImageAdapter;
    private RecyclerView orderImageRecycler,resultImageRecycler;
    private TextView expressActionText; // 填写快递单号 或 修改快递单号

    private RelativeLayout productBatchLayout;
    private View productBatchDivider;
    private TextView productBatchText;

    private TextView statusText, statusDescText;
    private TextView buyerLogisticsTimeText, buyerLogisticsText, platformLogisticsTimeText, platformLogisticsText;
    private MyNotificationCompatDialog notificationDialog;
    private DeliveryOrderDialog deliveryDialog;

    /**
     * From the "type1" extra, defaulting to 0. With 0 the express button opens the delivery
     * dialog; with 1 it hands over to the sign flow. Both 1 and 2 hide the express address rows
     * and label the button "签收订单", and 2 also hides the action layout in showViewCheckedType.
     */
    private int pageMode; // type1
    /**
     * Platform receiving address used by copyReceiverInfo. It is only filled by showOrderDetail,
     * so it stays null on result pages.
     */
    private InKindOrderDetailBean.DataBean.WjAddressBean wjAddress;

    /**
     * The extra keys "type", "orderId" and "type1" must match the ones initData reads.
     */
    public static void start(Activity context, String status, String id, int type1) {
        Intent intent = new Intent(context, InKindOrderDetailActivity.class);
        intent.putExtra("type", status);
        intent.putExtra("orderId", id);
        intent.putExtra("type1", type1);

        context.startActivity(intent);
    }

    /**
     * Calls super first, then uses the base class enter flag so that only one hand-off starts. For
     * type 0 it serializes order fields into a YhbScanBean and opens YhbSign1Activity in mode 1.
     * orderData must be non-null here, and onExpressActionClick checks this before calling.
     */
    @Override
    protected void startToApp(int type) {
        super.startToApp(type);

        // The flag is set before the type is tested, so a non-zero type also blocks later calls
        // for as long as getIsEnter returns true.
        if (getIsEnter()) return;
        setIsEnter(true);
        if (type == 0) {
            // These fields are copied from the order already loaded on this screen, so the sign
            // page needs no second detail request.
            YhbScanBean bean = new YhbScanBean()
                    .setDiscernOrderId(orderData.getMaterialOrderId())
                    .setBrandName(orderData.getBrandName())
                    .setProductName(orderData.getProductName())
                    .setSellerPhone(orderData.getFromMobileNo())
                    .setSeller2acMailNo(orderData.getFromExpressNumber());
            YhbSign1Activity.start(this, orderId, 1, GsonUtils.toJson(bean));
            // Closing this page removes it from the back stack, so leaving the sign page does not
            // return to a stale detail.
            finish();
        }
    }

    /**
     * 加载实物订单详情
     */
    private void loadOrderDetail() {
        // Nothing comes back from this call. The screen is only filled when showInkindOrderDetail
        // receives the response. showDetailTemplate calls this again to refresh the page after a
        // submit.
        Map<String, String> params = new HashMap<>();
        params.put("materialOrderId", orderId);
        getPresenter().queryMaterialOrderDetail(params);
    }

    /**
     * 点击复制退回物流单号
     */
    private void copyBackExpressNumber(View view) {
        // This is tapped in result mode before data may have arrived. Empty numbers are ignored
        // later by copyText.
        if (orderData == null) return;
        copyText(orderData.getBackExpressNumber());
    }

    /**
     * 点击复制订单号
     */
    private void copyMaterialOrderId(View view) {
        if (orderData == null) return;
        copyText(orderData.getMaterialOrderId());
    }

    /**
     * 点击复制wjAddress地址
     */
    private void copyReceiverInfo(View view) {
        // With no platform address loaded, the user gets a failure toast instead of an empty copy.
        if (wjAddress == null) {
            ShowToast("复制失败,请稍后再试");
            return;
        }
        // Builds four labelled lines, removing spaces from the district. For example "广东省 深圳市"
        // becomes "广东省深圳市".
        copyText("收货人:" + wjAddress.getName()
                + "\n手机号码:" + wjAddress.getMobileNo()
                + "\n所在地区:" + wjAddress.getDistrict().replace(" ","")
                + "\n详细地址:" + wjAddress.getContent());
    }

    /**
     * 点击打开地址选择
     */
    private void openAddressSelect(View view) {
        // The tap is ignored unless showOrderDetail received a server address with an id. In
        // practice the picker is reachable only on detail pages.
        if (defaultAddress == null || TextUtils.isEmpty(defaultAddress.getAddressId())) return;

        Intent intent = new Intent(this, MyAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "0");
        bundle.putString("value", defaultAddress.getAddressId()); // 地址id
        intent.putExtras(bundle);
        // Request code 4000 is the one onActivityResult checks before reading the returned address
        // fields.
        startActivityForResult(intent, 4000);
    }

    /**
     * 复制订单号
     */
    private void copyOrderIdText(View view) {
        // Same copy as copyMaterialOrderId, bound to the detail-mode button instead of the
        // result-mode one.
        if (orderData == null) return;
        copyText(orderData.getMaterialOrderId());
    }

    /**
     * 复制寄件单号
     */
    private void copyFromExpressNumber(View view) {
        // Copies the number the user sent the item with. It is empty until an express number has
        // been submitted.
        if (orderData == null) return;
        copyText(orderData.getFromExpressNumber());
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_in_kind_order_detail;
    }

    @Override
    protected void initData() {
        // Relies on the views bound in initUI, since the recycler setup and listener wiring use
        // those fields directly.
        initResultRecycler();
        initOrderImageRecycler();
        setupListeners();

        // The extras are read after setupListeners. When initListeners tests orderType it is still
        // null, which counts as "not 0", so the title bar is hidden there. The call just below
        // shows it again for type "0".
        orderType = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("orderId");
        pageMode = getIntent().getIntExtra("type1", 0);

        // Runs once before any data exists, so in result mode the report button starts hidden. It
        // runs again after the load.
        showViewCheckedType();
        loadOrderDetail();
    }

    @Override
    protected void initUI() {
        titleDivider = findViewById(R.id.titleDivider);
        titleBar = findViewById(R.id.titleBar);
        scrollView = findViewById(R.id.scroll);
        // The status bar height is reused as the scroll distance at which the detail title bar
        // appears.
        scrollThreshold = ImmersionBar.getStatusBarHeight(this);
        // 鉴别结果的属性
        resultText = findViewById(R.id.result);        // 商品鉴别结果
        notesText = findViewById(R.id.notes);      // 商品鉴别备注
        brandProductText = findViewById(R.id.brand_product); // 品牌信息
        identifyResultImage = findViewById(R.id.identify_result); //真假图片
        orderNoText = findViewById(R.id.result_order_no);
        sysUserNameText = findViewById(R.id.result_sys_user_name);
        resultRemarkText = findViewById(R.id.result_remark);
        channelWayText = findViewById(R.id.result_channel_way);
        resultCreateTimeText = findViewById(R.id.result_create_time);
        addressSummaryText = findViewById(R.id.address_summary); // 我的地址
        backExpressNumberText = findViewById(R.id.back_express_number);
        backRemarkText = findViewById(R.id.back_remark);
        resultImageRecycler=findViewById(R.id.result_img_recycler);
        recRecyclerView=findViewById(R.id.rec_recyclerView);

        buyerLogisticsTimeText = findViewById(R.id.buyer_logistics_time);
        buyerLogisticsText = findViewById(R.id.buyer_logistics_text);
        batchNumberLayout = findViewById(R.id.result_product_batch_number_layout);
        batchNumberDivider = findViewById(R.id.result_product_batch_number_divider);
        batchNumberText = findViewById(R.id.result_product_batch_number);

        // 详情的属性
        productImage = findViewById(R.id.product_image);
        brandText = findViewById(R.id.brand);
        productNameText = findViewById(R.id.product_name);
        detailChannelWayText = findViewById(R.id.product_channel_way);
        remarkText = findViewById(R.id.remark);
        detailOrderNoText = findViewById(R.id.detail_order_no);
        priceText = findViewById(R.id.product_appraisal_price); //预估价

        createTimeText = findViewById(R.id.detail_create_time);
        expressNumberText = findViewById(R.id.from_express_number);
        receiverNameText = findViewById(R.id.receiver_name);
        receiverMobileText = findViewById(R.id.receiver_mobile);
        receiverAddressText = findViewById(R.id.receiver_address);
        postNoticesText = findViewById(R.id.post_notices);
        userNameText = findViewById(R.id.user_name);
        userMobileText = findViewById(R.id.user_mobile);
        userAddressText = findViewById(R.id.user_address);
        expressActionText = findViewById(R.id.express_action);
        orderImageRecycler=findViewById(R.id.order_img_recycler);
        TextView detailTipText = findViewById(R.id.in_kind_order_delivery_type_Tv);

        statusText = findViewById(R.id.status);
        statusDescText = findViewById(R.id.status_desc);
        platformLogisticsTimeText = findViewById(R.id.platform_logistics_time);
        platformLogisticsText = findViewById(R.id.platform_logistics_text);

        productBatchLayout = findViewById(R.id.product_batch_number_layout);
        productBatchDivider = findViewById(R.id.product_batch_number_divider);
        productBatchText = findViewById(R.id.product_batch_number);

        TextView userAlertTipText = findViewById(R.id.user_alert_tip);
        // Puts the express company name from AppContext into the return-shipping hint.
        userAlertTipText.setText("鉴别完成后，将按照您填写的地址" + AppContext.getInstance().getExpressName() + "包邮寄回");
    }

    /**
     * Sets which blocks are visible from orderType and pageMode, and sets the title bar text and
     * right-hand control. In showInkindOrderDetail it runs after showOrderDetail, so its setting
     * of detail_action_layout is the one left in effect.
     */
    private void showViewCheckedType() {
        // 鉴别结果
        findViewById(R.id.result_layout).setVisibility(TextUtils.equals(orderType, "0") ? View.VISIBLE : View.GONE);
        findViewById(R.id.detail_layout).setVisibility(!TextUtils.equals(orderType, "0") ? View.VISIBLE : View.GONE);
        findViewById(R.id.identify_user_tip).setVisibility(!TextUtils.equals(orderType, "0") ? View.VISIBLE : View.GONE);
        if (pageMode == 2){
            findViewById(R.id.detail_action_layout).setVisibility(View.GONE);
        }else {
            // Outside pageMode 2, the action row appears for every type other than "0", including
            // the "1" and "2" that showOrderDetail assigns.
            findViewById(R.id.detail_action_layout).setVisibility(!TextUtils.equals(orderType, "0") ? View.VISIBLE : View.GONE);
        }
        // Made visible first so that the branches below only need to adjust the right-hand
        // children, or hide the whole area for a result page without a report.
        titleBar.setRightVisible(View.VISIBLE);

        if (TextUtils.equals(orderType, "0")) {
            titleBar.setText("实物鉴别详情");
            titleBar.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.VISIBLE);

            // Same condition the right click handler checks: a non-empty report URL and a status
            // of 1 (genuine) or 2 (fake). A status-3 result therefore never offers the report.
            if (orderData != null && !TextUtils.isEmpty(orderData.getReportUrl())
                    && (orderData.getStatus() == 1 || orderData.getStatus() == 2)) {
                titleBar.getRightText().setVisibility(View.VISIBLE);
                titleBar.getRightText().setText("查看详细报告");
                titleBar.getRightText().setTextColor(getResources().getColor(R.color.color_theme));
                titleBar.getIvRight().setVisibility(View.GONE);
            } else {
                titleBar.setRightVisible(View.GONE);
            }
        } else {
            // In detail mode the right icon opens customer service, and its click handler takes
            // the else branch below.
            titleBar.setText("订单详情");
            titleBar.getIvRight().setVisibility(View.VISIBLE);
            titleBar.getRightText().setVisibility(View.GONE);
        }
    }

    /**
     * Must run before showViewCheckedType uses titleBar, and needs initUI to have bound every view
     * referenced in these three methods.
     */
    private void setupListeners() {
        initView();
        initInfoLayout();
        initListeners();
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // One listener serves both modes: it reads orderType at click time, so it follows the
        // rewrites made in showOrderDetail.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals(orderType, "0")) {
                    // 实物鉴别
                    if (orderData != null) {
                        if (!TextUtils.isEmpty(orderData.getReportUrl())
                                && (orderData.getStatus() == 1 || orderData.getStatus() == 2)) {
                            ArrayList<String> list = new ArrayList<>();
                            list.add(orderData.getReportUrl());
                            // Opens the image viewer with the report URL as the only image,
                            // starting at index 0.
                            toBigDiagram(list, 0);
                        }
                    }
                } else {
                    openCustomerService();
                }
            }
        });

        // A second back control in the detail layout, separate from the title bar.
        findViewById(R.id.title_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.for_share_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCustomerService();
            }
        });
        // Detail pages start with the title bar hidden so the header under it shows through; the
        // scroll listener brings it back.
        if (!TextUtils.equals(orderType, "0")) {
            titleDivider.setVisibility(View.INVISIBLE);
            titleBar.setVisibility(View.INVISIBLE);
        }

        // Only detail pages react to scrolling. For example, with a threshold of 72 px, scrollY 40
        // hides the bar and scrollY 100 shows it. The early returns skip repeated visibility calls
        // while the state is unchanged.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (TextUtils.equals(orderType, "0")) return;
                // 滚动距离小于阈值时隐藏标题栏
                if (scrollY < scrollThreshold) {
                    if (titleBar.getVisibility() == View.INVISIBLE)
                        return;

                    titleBar.setVisibility(View.INVISIBLE);
                    titleDivider.setVisibility(View.INVISIBLE);

                } else {
                    // 否则显示标题栏
                    if (titleBar.getVisibility() == View.VISIBLE)
                        return;
                    titleBar.setVisibility(View.VISIBLE);
                    titleDivider.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sets up the result image grid (3 columns, 20 spacing) and the 2-column recommendation grid.
     * Nested scrolling is turned off so the outer NestedScrollView handles all scrolling.
     */
    private void initResultRecycler() {
        // The adapter starts with a null list. showOrderImages later gives it the same items as
        // the order grid.
        resultImageAdapter = new InKindImageAdapter(this, null, false);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        resultImageRecycler.setLayoutManager(layoutManager);
        resultImageRecycler.addItemDecoration(new GridSpacingItemDecoration(3, 20, true));
        resultImageRecycler.setHasFixedSize(true);
        resultImageRecycler.setNestedScrollingEnabled(false);
        resultImageRecycler.setAdapter(resultImageAdapter);

        GridLayoutManager recLayoutManager = new GridLayoutManager(this, 2);
        recRecyclerView.setLayoutManager(recLayoutManager);
        recAdapter = new RecAdapter(this, false);
        recAdapter.setAnimationEnable(true);
        // Items in the recommendation grid fade in through the adapter's built-in alpha animation.
        recAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        recRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 4, true));
        recRecyclerView.setAdapter(recAdapter);
    }

    /**
     * Binds the result-mode click targets. Each handler checks orderData at click time, because
     * the data loads after these are set.
     */
    private void initView() {
        findViewById(R.id.copy_express_number).setOnClickListener(view -> copyBackExpressNumber(view));
        findViewById(R.id.order_no_btn).setOnClickListener(view -> copyMaterialOrderId(view));

        findViewById(R.id.buyer_logistics_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the tracking page only when buyer-bound logistics exist, matching the
                // INVISIBLE arrow that showLogistics sets when they do not.
                if (orderData == null || orderData.getToBuyerLogistics() == null) return;
                LogisticsActivity.start(InKindOrderDetailActivity.this, orderId, 0, -1);
            }
        });
    }

    /**
     * Same 3-column layout as the result grid, so that thumbnails look the same in both modes.
     */
    private void initOrderImageRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        orderImageRecycler.setLayoutManager(layoutManager);
        orderImageRecycler.addItemDecoration(new GridSpacingItemDecoration(3, 20, true));
        orderImageRecycler.setHasFixedSize(true);
        orderImageRecycler.setNestedScrollingEnabled(false);
        orderImageAdapter = new InKindImageAdapter(this, null, false);
        orderImageRecycler.setAdapter(orderImageAdapter);
    }

    /**
     * id is the starting index into imageList. It comes from the grid position or is 0 for the
     * report.
     */
    private void toBigDiagram(ArrayList<String> imageList, int id) {
        BigDiagramActivity.start(this, id, "1", imageList, -1);
    }

    /**
     * Binds the detail-mode controls: copy and pick address, copy the order and express numbers,
     * the express button and platform tracking.
     */
    private void initInfoLayout() {
        findViewById(R.id.copy_receiver_info).setOnClickListener(view -> copyReceiverInfo(view));
        findViewById(R.id.address_select).setOnClickListener(view -> openAddressSelect(view));

        findViewById(R.id.copy_order_no).setOnClickListener(view -> copyOrderIdText(view));
        findViewById(R.id.copy_from_express_number).setOnClickListener(view -> copyFromExpressNumber(view));

        expressActionText.setOnClickListener(view -> onExpressActionClick(view));

        findViewById(R.id.platform_logistics_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderData == null || orderData.getToPlatformLogistics() == null) return;
                // Uses the same LogisticsActivity arguments as the buyer tracking tap; only the
                // guard differs.
                LogisticsActivity.start(InKindOrderDetailActivity.this, orderId, 0, -1);
            }
        });
    }

    /**
     * 点击填写快递单号(修改快递单号)
     */
    private void onExpressActionClick(View view) {
        // pageMode 2 matches neither branch, so the tap does nothing there; its action layout is
        // also hidden in showViewCheckedType.
        if (pageMode == 0){
            showDeliveryDialog();
        }else if (pageMode == 1){
            // startToApp(0) reads several orderData fields, so this guard keeps it from running
            // before the load.
            if (orderData == null) return;
            startToApp(0);
        }
    }

    /**
     * 图片展示
     */
    private void showOrderImages(List<InKindOrderDetailBean.DataBean.ImgListBean> dataList) {
        // Builds two lists with matching indexes: full-size URLs for the viewer and thumbnail
        // beans for the grids. A tap at grid position n therefore opens imageList at index n.
        ArrayList<String> imageList = new ArrayList<>();
        ArrayList<InKindImageListBean> list = new ArrayList<>();
        for (InKindOrderDetailBean.DataBean.ImgListBean data : dataList) {
            imageList.add(data.getImgUrl());

            InKindImageListBean bean = new InKindImageListBean();
            // The name is left blank and only the thumbnail URL and image id are set for the grid
            // item.
            bean.setImgName("");
            bean.setDiscernImgUrl(data.getImgThumbnailUrl());
            bean.setId(data.getDiscernOrderImgId());
            list.add(bean);
        }
        // Both grids get the same item list, though only one of them is in a visible layout at a
        // time.
        orderImageAdapter.setItems(list);
        resultImageAdapter.setItems(list);
        // The listeners are replaced on every call and capture this call's imageList, so after a
        // reload they open the new images.
        orderImageAdapter.setItemClickListener(new InKindImageAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, boolean checked) {
                toBigDiagram(imageList, position);
            }
        });
        resultImageAdapter.setItemClickListener(new InKindImageAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, boolean checked) {
                toBigDiagram(imageList, position);
            }
        });
    }

    /**
     * Maps status 1 to genuine, 2 to fake and 3 to unidentifiable. For status 2, genuineFake "1"
     * picks the warning icon. Other statuses leave the icon and result text untouched, but the
     * fields below are still filled.
     */
    private void showIdentifyResult(int status) {
        if (status == 1) { // 真
            identifyResultImage.setImageResource(R.mipmap.identify_true);
            findViewById(R.id.identify_result_note).setVisibility(View.GONE);
            resultText.setText("鉴别为真");
        } else if (status == 2) { // 假
            if (TextUtils.equals(orderData.getGenuineFake(), "1")) {
                identifyResultImage.setImageResource(R.mipmap.identify_fake_warn);
            } else {
                identifyResultImage.setImageResource(R.mipmap.identify_fake);
            }
            findViewById(R.id.identify_result_note).setVisibility(View.VISIBLE);
            notesText.setText(orderData.getNotes());
            resultText.setText("鉴别为假");
        } else if (status == 3) { // 无法鉴别
            identifyResultImage.setImageResource(R.mipmap.identify_not_see);
            findViewById(R.id.identify_result_note).setVisibility(View.VISIBLE);
            notesText.setText(orderData.getNotes());
            resultText.setText("无法鉴别");
        }
        // 品牌 + 物品名
        if (TextUtils.isEmpty(orderData.getBrandName()) == false && TextUtils.isEmpty(orderData.getProductName()) == false) {
            brandProductText.setText(orderData.getBrandName() + " " + orderData.getProductName());
        } else {
            if (!TextUtils.isEmpty(orderData.getBrandName())) {
                brandProductText.setText(orderData.getBrandName());
            }
        }
        orderNoText.setText("订单号: " + orderData.getMaterialOrderId());
        if (!StringUtil.isEmpty(orderData.getSysUserName())) {
            sysUserNameText.setText(orderData.getSysUserName());
        }

        // Fills the thumbnail grids, which also receive the order's images on result pages.
        showOrderImages(orderData.getImgList());
        //判断有没有货号 显示货号布局
        if (!StringUtil.isEmpty(orderData.getProductBatchNumber())) {
            batchNumberLayout.setVisibility(View.VISIBLE);
            batchNumberDivider.setVisibility(View.VISIBLE);
            batchNumberText.setText(orderData.getProductBatchNumber());
        } else {
            batchNumberLayout.setVisibility(View.GONE);
            batchNumberDivider.setVisibility(View.GONE);
        }
        // 渠道
        if (StringUtil.isEmpty(orderData.getOtherWay())) {
            channelWayText.setText("" + orderData.getChannelWay());
        } else {
            channelWayText.setText(orderData.getChannelWay() + "  -  " + orderData.getOtherWay());
        }
        if (!StringUtil.isEmpty(orderData.getRemark())) {
            resultRemarkText.setText(StringUtil.setHtmlText(orderData.getRemark()));
        }
        resultCreateTimeText.setText("下单时间：" + orderData.getCreateTime());
        // 我的地址
        userDefaultAddressCache = orderData.getUserDefaultAddress();
        if (userDefaultAddressCache != null && !StringUtil.isEmpty(userDefaultAddressCache.getAddressId())) {
            // Name and mobile are separated by three spaces, followed by a newline, then the
            // district with spaces removed and the detailed address.
            addressSummaryText.setText(userDefaultAddressCache.getName() + "   " + userDefaultAddressCache.getMobileNo() + "\n"
                    + userDefaultAddressCache.getDistrict().replace(" ", "") + userDefaultAddressCache.getContent());
            addressId = userDefaultAddressCache.getAddressId();
        }
        // 物流单号
        if (StringUtil.isEmpty(orderData.getBackExpressNumber())) {
            backExpressNumberText.setText("物流单号：等待平台更新物流信息 ");
            findViewById(R.id.copy_express_number).setVisibility(View.GONE);
        } else {
            backExpressNumberText.setText("物流单号：" + orderData.getBackExpressNumber() + "  ");
            findViewById(R.id.copy_express_number).setVisibility(View.VISIBLE);
        }
        // 发货信息
        if (StringUtil.isEmpty(orderData.getBackRemark())) {
            backRemarkText.setText("待更新");
        } else {
            backRemarkText.setText("" + orderData.getBackRemark());
        }
    }

    /**
     * Null or empty content is dropped without a toast. The result of the base class copy chooses
     * the success or failure toast.
     */
    private void copyText(String content) {
        if (TextUtils.isEmpty(content)) return;
        if (copy(content)) {
            ShowToast("复制成功");
        } else {
            ShowToast("复制失败");
        }
    }

    /**
     * isBuyer true renders the return leg on result pages; false renders the leg to the platform
     * on detail pages. The right arrows are made INVISIBLE rather than GONE, so the row keeps its
     * width.
     */
    private void showLogistics(boolean isBuyer, InKindOrderDetailBean.DataBean.LogisticsBean logistics) {
        if (isBuyer) { // 寄回买家的物流
            if (logistics == null) {
                buyerLogisticsText.setText("暂无物流信息，请稍后查看");
                buyerLogisticsTimeText.setVisibility(View.GONE);
                findViewById(R.id.comm_right2).setVisibility(View.INVISIBLE);
            } else {
                buyerLogisticsText.setText(logistics.getContext());
                buyerLogisticsTimeText.setText(logistics.getTime());
                buyerLogisticsTimeText.setVisibility(View.VISIBLE);
                findViewById(R.id.comm_right2).setVisibility(View.VISIBLE);
            }
        } else { // 寄往平台的物流
            if (logistics == null) {
                // Without tracking data, the platform block still appears once logisticsStatus is
                // "1" (shipped), so the user sees the placeholder instead of nothing.
                if (orderData != null && TextUtils.equals(orderData.getLogisticsStatus(), "1")) {
                    findViewById(R.id.platform_logistics_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.user_return_address).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.platform_logistics_layout).setVisibility(View.GONE);
                    findViewById(R.id.user_return_address).setVisibility(View.GONE);
                }
                platformLogisticsText.setText("暂无物流信息，请稍后查看");
                platformLogisticsTimeText.setVisibility(View.GONE);
                findViewById(R.id.comm_right4).setVisibility(View.INVISIBLE);
            } else {
                findViewById(R.id.platform_logistics_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.user_return_address).setVisibility(View.VISIBLE);
                platformLogisticsText.setText(logistics.getContext());
                platformLogisticsTimeText.setText(logistics.getTime());
                platformLogisticsTimeText.setVisibility(View.VISIBLE);
                findViewById(R.id.comm_right4).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only runs for status 0. Besides filling the detail fields, it rewrites orderType: an empty
     * fromExpressNumber gives "2" and shows the address controls; an existing number gives "1",
     * shows the number and hides those controls.
     */
    private void showOrderDetail() {
        if (!TextUtils.isEmpty(orderData.getPostNotices())) {
            postNoticesText.setText(orderData.getPostNotices());
        }
        // In the sign modes the address rows that lead to express entry are removed.
        if (pageMode == 1||pageMode == 2) {
            findViewById(R.id.express_copy_layout).setVisibility(View.GONE);
            findViewById(R.id.express_province_layout).setVisibility(View.GONE);
            findViewById(R.id.express_city_layout).setVisibility(View.GONE);
            findViewById(R.id.express_district_layout).setVisibility(View.GONE);
        }
        if (StringUtil.isEmpty(orderData.getFromExpressNumber())) {
            // The button label in pageMode 0 follows whether a number already exists. In modes 1
            // and 2 it is always the sign label.
            expressActionText.setText(pageMode == 1||pageMode == 2 ? "签收订单" : "填写快递单号");
            orderType = "2";
            findViewById(R.id.detail_action_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.express_number_layout).setVisibility(View.GONE);
            findViewById(R.id.address_select).setVisibility(View.VISIBLE);
            findViewById(R.id.copy_receiver_info).setVisibility(View.VISIBLE);
        } else {
            expressActionText.setText(pageMode == 1||pageMode == 2 ? "签收订单" : "修改快递单号");
            orderType = "1";
            findViewById(R.id.detail_action_layout).setVisibility(View.GONE);
            findViewById(R.id.express_number_layout).setVisibility(View.VISIBLE);
            expressNumberText.setText("快递单号：" + orderData.getFromExpressNumber());
            findViewById(R.id.address_select).setVisibility(View.GONE);
            findViewById(R.id.copy_receiver_info).setVisibility(View.GONE);
        }

        // Loads the example product image through the app's image loader.
        ImageLoader2.with(this).load(orderData.getProductExampleImg()).into(productImage);
        brandText.setText(orderData.getBrandName());
        productNameText.setText(orderData.getProductName());

        // Mirrors the batch-number toggle in showIdentifyResult, but on the detail layout's own
        // views.
        if (!StringUtil.isEmpty(orderData.getProductBatchNumber())) {
            productBatchLayout.setVisibility(View.VISIBLE);
            productBatchDivider.setVisibility(View.VISIBLE);
            productBatchText.setText(orderData.getProductBatchNumber());
        } else {
            productBatchLayout.setVisibility(View.GONE);
            productBatchDivider.setVisibility(View.GONE);

        }
        if (StringUtil.isEmpty(orderData.getOtherWay())) {
            detailChannelWayText.setText(orderData.getChannelWay());
        } else {
            detailChannelWayText.setText(orderData.getChannelWay() + "  -  " + orderData.getOtherWay());
        }
        if (!StringUtil.isEmpty(orderData.getRemark())) {
            remarkText.setText(StringUtil.setHtmlText(orderData.getRemark()));
        }
        detailOrderNoText.setText("订单号：" + orderData.getMaterialOrderId());
        createTimeText.setText("下单时间：" + orderData.getCreateTime());
        // An empty price shows "¥ 0" with a space; otherwise the symbol is put right before the
        // value, so "199" shows "¥199".
        if (StringUtil.isEmpty(orderData.getAppraisalPrice())) {
            priceText.setText("¥ 0");
        } else {
            priceText.setText("¥" + orderData.getAppraisalPrice());
        }
        showOrderImages(orderData.getImgList());

        // Kept in a field for copyReceiverInfo. Each receiver view is only updated when the
        // address and its particular field are present.
        wjAddress = orderData.getWjAddress();
        if (wjAddress != null && !TextUtils.isEmpty(wjAddress.getName())) {
            receiverNameText.setText(wjAddress.getName());
        }
        if (wjAddress != null && !TextUtils.isEmpty(wjAddress.getMobileNo())) {
            receiverMobileText.setText(wjAddress.getMobileNo());
        }
        if (wjAddress != null) {
            receiverAddressText.setText(wjAddress.getDistrict() + wjAddress.getContent());
        }
        // Only an address with a non-empty id becomes defaultAddress, so the picker is unavailable
        // until the server sends one.
        InKindOrderDetailBean.DataBean.UserDefaultAddressBean userDefaultAddress = orderData.getUserDefaultAddress();
        if (userDefaultAddress != null && !StringUtil.isEmpty(userDefaultAddress.getAddressId())) {
            addressId = userDefaultAddress.getAddressId();
            defaultAddress = userDefaultAddress;
            // The name is formatted through StringUtil.mUserNameAddress before display; the picker
            // result goes through the same call.
            userNameText.setText(StringUtil.mUserNameAddress(userDefaultAddress.getName()));
            userMobileText.setText(userDefaultAddress.getMobileNo());
            userAddressText.setText(userDefaultAddress.getDistrict() + userDefaultAddress.getContent());
        }

        // Maps logisticsStatus "0", "1" and "2" to pending shipment, shipped and received by the
        // platform. Any other value leaves the previous texts.
        if (TextUtils.equals(orderData.getLogisticsStatus(), "0")) {
            statusText.setText("待发货");
            statusDescText.setText("订单已生成，请及时发货");
        } else if (TextUtils.equals(orderData.getLogisticsStatus(), "1")) {
            statusText.setText("已发货");
            statusDescText.setText("平台已收到您的快递信息，到货后将第一时间进行鉴定");
        } else if (TextUtils.equals(orderData.getLogisticsStatus(), "2")) {
            statusText.setText("平台已签收,待鉴别");
            statusDescText.setText("平台已收到您的物品，正在安排鉴别师进行鉴别");
        }
    }

    @Override
    public void showInkindOrderDetail(InKindOrderDetailBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null) {
            orderData = bean.getData();
            int status = orderData.getStatus();
            if (status == 0) {
                showOrderDetail();
                showLogistics(false, orderData.getToPlatformLogistics());
            } else {
                showIdentifyResult(status);
                showLogistics(true, orderData.getToBuyerLogistics());
            }

            // Called last so the title bar report button and layout visibility reflect the data
            // just stored.
            showViewCheckedType();
        }
    }

    private void openCustomerService() {
        // Both the detail title icon and for_share_back open this same customer page with argument
        // 2.
        CustomerActivity.start(this,2);
    }

    @Override
    public void showPosterTemplate(TemplateModel bean) {
        hideLoading();
        ShowToast("修改地址成功");
    }

    @Override
    public void showDetailTemplate(TemplateModel bean) {
        hideLoading();
        ShowToast("提交成功");
        loadOrderDetail();
        checkNotificationPermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK && requestCode == 4000) {
            String addressId = data.getStringExtra("addressId");
            String content = data.getStringExtra("content");
            String district = data.getStringExtra("district");
            String mobileNo = data.getStringExtra("mobileNo");
            String name = data.getStringExtra("name");
            String status = data.getStringExtra("status");

            // An empty bean lets the comparison and setters below work even when the server sent
            // no default address.
            if (this.defaultAddress == null) {
                this.defaultAddress = new InKindOrderDetailBean.DataBean.UserDefaultAddressBean();
            }

            if (TextUtils.equals(addressId, this.addressId) && TextUtils.equals(content, this.defaultAddress.getContent())
                    && TextUtils.equals(district, this.defaultAddress.getDistrict()) && TextUtils.equals(mobileNo, this.defaultAddress.getMobileNo())
                    && TextUtils.equals(name, this.defaultAddress.getName()) && TextUtils.equals(status, this.defaultAddress.getStatus())) {
                return;
            }
            // The addressId field is updated first because it is sent in the request below.
            this.addressId = addressId;
            this.defaultAddress.setAddressId(addressId);
            this.defaultAddress.setContent(content);
            this.defaultAddress.setDistrict(district);
            this.defaultAddress.setName(name);
            this.defaultAddress.setMobileNo(mobileNo);
            this.defaultAddress.setStatus(status);
            userNameText.setText(StringUtil.mUserNameAddress(name));
            userMobileText.setText(mobileNo);
            userAddressText.setText(district + content);

            // Sends only the order id and the new address id. The picker's other fields are used
            // only for local display.
            HashMap<String, String> params = new HashMap<>();
            params.put("matericalOrderId", orderId);
            params.put("userAddressId", this.addressId);
            getPresenter().updateMaterialUserAddress(params);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Offers the notification dialog only when notifications are off for the app and
     * TimeUtils.isOneDay allows it for the key "InKindSubmitOneDay".
     */
    private void checkNotificationPermission() {
        // 查看当前APP是否有推送消息的权限
        boolean notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        LogUtil.e("当前推送消息的权限", "推送权限 b = " + notificationsEnabled);
        if (!notificationsEnabled) {
            if (TimeUtils.isOneDay(this, "InKindSubmitOneDay")) {
                showNotificationDialog();
            }
        }
    }

    /**
     * The dialog and its callback are created once and reused. The callback reads orderId when it
     * fires, and sends the entered express number and mobile number for this order to the
     * presenter.
     */
    private void showDeliveryDialog(){
        if (deliveryDialog == null){
            deliveryDialog = new DeliveryOrderDialog(this);
            deliveryDialog.setItemCallBackListener(new DeliveryOrderDialog.ItemCallBack() {
                @Override
                public void ItemCallBack(String expressNumber, String mobileNo) {
                    Map<String, String> params = new HashMap<>();
                    params.put("fromExpressNumber", expressNumber);
                    params.put("mobileNo", mobileNo);
                    params.put("matericalOrderId", orderId);

                    getPresenter().updateMaterialLogisticsNumber(params);
                }
            });
        }
        // Opens the same dialog instance each time, with argument 0.
        deliveryDialog.showDialog(0);
    }

    /**
     * Created on first use and reused, so repeated prompts do not build new dialogs.
     */
    private void showNotificationDialog() {
        if (notificationDialog == null) {
            notificationDialog = new MyNotificationCompatDialog(this);
        }
        notificationDialog.showDialog();
    }
}
