/*
 * Shows one mall order's details in a scrolling list. The list header holds the order status, a
 * countdown, the address, logistics, goods, prices, times and defect pictures, and recommended
 * goods fill the grid below it. initData builds the list and header, wires the listeners, reads
 * the order id from the launching intent, then asks the presenter for the order detail and for
 * recommendations. Presenter callbacks such as showMallOrderDetail, showHotList, showLogisticsItem
 * and showTimestamp fill the views, and the fetched order stays in the order field for the click
 * handlers and binders to read. Clicks set pendingAction and confirm through a shared dialog, or
 * go through a pay-choice dialog and ThreePayHelper. Each ends in a presenter request whose result
 * either reloads the detail or leaves for another screen.
 */
package com.tortedor.app.mvp.activity.pay_order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.MainActivity;
import com.tortedor.app.mvp.activity.account.MyAddressActivity;
import com.tortedor.app.mvp.activity.identify.LogisticsActivity;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.mvp.activity.other.CustomerActivity;
import com.tortedor.app.mvp.activity.pic.BigDiagramActivity;
import com.tortedor.app.mvp.adapter.OrderDetailXiaCiAdapter;
import com.tortedor.app.mvp.adapter.OrderDetailsGoodAdapter;
import com.tortedor.app.mvp.adapter.RecAdapter;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.dialog.ShopMall.PayChoiceDialog;
import com.tortedor.app.widget.helper.ThreePayHelper;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.app.widget.view.decoration.SpacesItemDecoration;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.HotRecomtentBean;
import com.tortedor.sgcore.model.bean.LogisticsInFormaBean;
import com.tortedor.sgcore.model.bean.LogisticsSubBean;
import com.tortedor.sgcore.model.bean.MallOrderDetailsBean;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;
import com.tortedor.sgcore.model.bean.mail.GoodBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.EventUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * @desc 订单详情页面
 */
public class OrderDetailsActivity extends BaseAliPayActivity {

    /**
     * Set in bindPriceInfo's sibling bindStatusView as the deadline minus the server's current
     * time. It stays null unless status is 0 or 1 and both times are present, and showTimestamp
     * subtracts the elapsed seconds from it on every tick.
     */
    public Long countdownMillis; //倒计时的毫秒数
    /**
     * Copied from order.getTotalPrice() in bindPriceInfo. It is sent as "money" by payOrder and
     * passed to the pay-choice dialog, and it stays 0 until the detail arrives.
     */
    private double price; //应付款
    /**
     * Read from the "commodityOrderId" extra that launch puts in. It is the key for most requests
     * made here and the id passed to the follow-up screens.
     */
    private String commodityOrderId;
    /**
     * Latest detail from showMallOrderDetail. It is null until the first response, which is why
     * most handlers return early on null.
     */
    private MallOrderDetailsBean.DataBean order;
    private ImageView ivStatus;
    private TextView tvStatusTitle; //状态的文字提示
    private TextView tvStatusHint; //状态的文字描述

    //子视图
    private View headerView;
    private View statusBarView; //状态栏占位视图
    private ShimmerRecyclerViewX recyclerView; //中间的RV列表
    private TextView btnRight, btnLeft; // 底部的按钮
    private ConstraintLayout remarkLayout;
    private ConstraintLayout orderInfoLayout;
    private ConstraintLayout priceInfoLayout;
    /**
     * Reused by animateButtonsLayout, which clones headerLayout into it each time so that no
     * constraints left over from an earlier run are applied.
     */
    private ConstraintSet constraintSet = new ConstraintSet();
    /**
     * Set right before startToApp(3), either from the clicked goods item or from the first order
     * item for the buy-again button.
     */
    private String singleId;  //跳转商品详情用的
    /**
     * Filled with the first item's name in bindPriceInfo and read by bindDefectInfo, so
     * bindPriceInfo has to run first. showMallOrderDetail keeps that order.
     */
    private String commodityName = ""; //商品的名字
    private ConstraintLayout defectLayout;

    /**
     * Rebuilt on each countdown tick in showTimestamp and handed to the pay-choice dialog. It is
     * null before the first tick.
     */
    private String countdownText; //倒计时的文字 (时:分:秒)

    /**
     * Created lazily by the first startThirdPay call and then reused, with its listener attached
     * only once.
     */
    private ThreePayHelper payHelper;

    //表头中的控件
    private TextView tvHour, tvMinute, tvSecond;
    private TextView tvLogisticsContext, tvLogisticsTime; //物流信息内容区
    private TextView tvReceiverName, tvReceiverAddress; //收件人信息
    private TextView tvTotalPrice, tvCardFee; //商品总额, 信用卡手续费
    private TextView tvMemberDiscount, tvMDPaid; //会员价已减
    private TextView tvFreightRemark, tvFreight; // 运费
    private TextView tvCouponAmount; //优惠价格
    private TextView tvTotalPay; // 应付款
    private TextView tvOrderId, tvCreteTime, tvPayTime, tvSellerSendTime, tvKuaidi, tvPlatformSendTime; //订单编号
    private LinearLayout recomentLayout; //发现好货的容器
    private RecAdapter recAdapter; //推荐商品的适配器
    private OrderDetailsGoodAdapter goodAdapter;
    //限时发货
    private TextView tvDeliveryDays; //发货天数
    /**
     * Set only by showLogisticsItem when the status is 5.
     */
    private String platformStatusText; //平台状态

    //跳转相关
    private String addressId; // 地址列表中,选中的Id (展示地址的时候, 需要使用)

    private EaseTitleBar titleBar;

    private PayChoiceDialog payChoiceDialog;
    private TempleateDialog templateDialog;
    /**
     * Chooses both the texts and the right-button effect of the shared action dialog. The values
     * 0, 1, 2, 4 and 5 are doOrderAction codes. The values 1040, 1044, 1045 and 1057 are error
     * codes copied in by showTextResult. It must be set before each showActionDialog call.
     */
    private int pendingAction; // 记录即将进行的操作

    private ConstraintLayout headerLayout;
    private TextView tvPicturesHint, tvPicturesAction;
    private OrderDetailXiaCiAdapter picturesAdapter;
    private TextView tvDefectReason; //瑕疵的理由
    /**
     * Status bar height in pixels, taken in initUI. Once scrollOffset passes it, the title bar
     * switches to its white style.
     */
    private int scrollThreshold;
    /**
     * True while the white title style is applied. It makes each switch run once per crossing of
     * the threshold instead of on every scroll event.
     */
    private boolean isTitleDark; //记录标题栏当前状态

    /**
     * Starts this screen with the order id under the same extra key that initData reads back.
     */
    public static void launch(Activity context, String commodityOrderId) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("commodityOrderId", commodityOrderId);// 订单ID
        context.startActivity(intent);
    }

    //商品推荐模块
    private void loadRecommendGoods() {
        // Asks for recommendations with an empty parameter map, and the presenter answers through
        // showHotList.
        getPresenter().getHotRecommendationList(new HashMap<>());
    }

    /**
     * One config shared by every showActionDialog call. Each call overwrites the buttons and then
     * the content according to pendingAction.
     */
    private DialogConfig dialogConfig = new DialogConfig();
    /**
     * Running sum of the dy values from onScrolled, used as the list's vertical position when
     * comparing against scrollThreshold.
     */
    private int scrollOffset = 0;

    @Override
    public void showHotList(HotRecomtentBean rb) {
        // A null or empty list makes the container INVISIBLE rather than GONE, so the header keeps
        // its height.
        hideLoading();
        List<GoodBean> list = rb.getData();
        if (list != null && list.size() > 0) {
            recomentLayout.setVisibility(View.VISIBLE);
            recAdapter.setList(list);
        } else {
            recomentLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * type and mcount come from PayChoiceDialog. Types 0, 3 and 4 request Alipay parameters with
     * orderId. Types 3 and 4 also add "stage": type 4 sends mcount as text (mcount 6 gives "6")
     * and type 3 sends "0". Type 1 requests WeChat Pay parameters with the address id, the device
     * IP and the user's openid. Any other type opens OrderfPayActivity through startToApp(4) and
     * closes this screen.
     */
    private void payOrder(int type, int mcount) {
        Map<String, Object> map = new HashMap<>();
        map.put("body", "示例App订单支付");
        map.put("money", price);
        if (type == 0 || type == 3 || type == 4) {
            map.put("orderId", commodityOrderId);
            if (type == 4 || type == 3) {
                map.put("stage", type == 4 ? mcount + "" : "0");
            }
            getPresenter().payWithAliPay(map);
        } else if (type == 1) {
            map.put("commodityOrderId", commodityOrderId);
            map.put("customerAddressId", addressId);
            map.put("ip", OtherUitls.getIPAddress(this));
            map.put("openid", NetApplication.getInstance().getUserBean().getOpenId());
            getPresenter().payWithWxPay(map);
        } else {
            startToApp(4);
        }
    }

    /**
     * Recommended goods show as a two-column grid with 6dp spacing. recAdapter has to exist before
     * initHeaderView, because that method adds the header to it.
     */
    private void initRecycler() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpacesItemDecoration(2, OtherUitls.dp2px(this, 6), false));
        recAdapter = new RecAdapter(this, false);
        recyclerView.setAdapter(recAdapter);
        //初始化列表布局头部
        initHeaderView();
    }

    //加载头部
    private void initHeaderView() {
        // Inflated without a parent because recAdapter takes it as a header view at the end of
        // this method.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_order_details_top, null);

        //先找出需要参与动画的子项
        headerLayout = headerView.findViewById(R.id.order_header_container);
        // These three groups are the ones animateButtonsLayout re-attaches to headerLayout's start
        // and end edges.
        orderInfoLayout = headerView.findViewById(R.id.group_order_id);
        defectLayout = headerView.findViewById(R.id.group_picutres);
        priceInfoLayout = headerView.findViewById(R.id.group_money_info);
        remarkLayout = headerView.findViewById(R.id.group_remark);

        ivStatus = headerView.findViewById(R.id.iv_status);
        tvStatusTitle = headerView.findViewById(R.id.tv_status_title);
        tvStatusHint = headerView.findViewById(R.id.tv_status_hint);
        //
        tvHour = headerView.findViewById(R.id.tv_hour);
        tvMinute = headerView.findViewById(R.id.tv_minute);
        tvSecond = headerView.findViewById(R.id.tv_second);
        //
        tvLogisticsContext = headerView.findViewById(R.id.tv_logistics_content);
        tvLogisticsTime = headerView.findViewById(R.id.tv_logistics_time);
        //收件人和地址
        tvReceiverName = headerView.findViewById(R.id.tv_receiver_one);
        tvReceiverAddress = headerView.findViewById(R.id.tv_receiver_two);
        tvDeliveryDays = headerView.findViewById(R.id.tv_express_time2);
        /***********金额信息**********/
        tvTotalPrice = headerView.findViewById(R.id.tv_total_price_detail);
        tvMemberDiscount = headerView.findViewById(R.id.tv_member_discount);
        tvMDPaid = headerView.findViewById(R.id.tv_member_discount_paid);
        tvCardFee = headerView.findViewById(R.id.tv_card_fee);
        tvFreightRemark = headerView.findViewById(R.id.tv_freight_remark);
        tvFreight = headerView.findViewById(R.id.tv_freight);
        tvCouponAmount = headerView.findViewById(R.id.tv_coupon_amount);
        tvTotalPay = headerView.findViewById(R.id.tv_total_pay);
        //订单相关
        tvOrderId = headerView.findViewById(R.id.tv_order_id);
        tvCreteTime = headerView.findViewById(R.id.tv_order_create_time);
        tvPayTime = headerView.findViewById(R.id.tv_order_pay_time);
        tvSellerSendTime = headerView.findViewById(R.id.tv_order_send_time);
        tvKuaidi = headerView.findViewById(R.id.tv_order_kuai_di);
        tvPlatformSendTime = headerView.findViewById(R.id.tv_order_platform_time);
        //发现好货的模块
        recomentLayout = headerView.findViewById(R.id.hot_recomment_group);
        // Visible by default, and showHotList hides it again when no goods come back.
        recomentLayout.setVisibility(View.VISIBLE);
        RecyclerView rvGoods = headerView.findViewById(R.id.recyclerview_detail);
        rvGoods.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false; //禁止内部滚动, 布局被撑开, 跟随外层列表一起滑动
            }
        });

        // Filled by bindPriceInfo with the order's goods, which may be merged into a single row
        // there.
        goodAdapter = new OrderDetailsGoodAdapter(this);
        rvGoods.setAdapter(goodAdapter);
        //瑕疵相关控件
        RecyclerView rvPic = headerView.findViewById(R.id.recycler_picture);
        tvPicturesHint = headerView.findViewById(R.id.tv_defect_hint);
        tvPicturesAction = headerView.findViewById(R.id.btn_action);
        tvDefectReason = headerView.findViewById(R.id.tv_defect_reason);

        // Holds the defect picture entries that bindDefectInfo splits out of order.getPictures(),
        // shown in a horizontal row.
        picturesAdapter = new OrderDetailXiaCiAdapter(this);
        rvPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPic.setAdapter(picturesAdapter);

        // Added after all the lookups above, so the header appears above the recommendation grid
        // with every field already resolved.
        recAdapter.addHeaderView(headerView);
    }

    /**
     * Called once at start, again after receipt or defect results (showReceiptTemplate,
     * showOrderTemplate), and from the action dialog's right button on an error code. The result
     * arrives in showMallOrderDetail.
     */
    private void loadOrderDetail() {
        Map<String, Object> paramMaps = new HashMap<>();
        paramMaps.put("commodityOrderId", commodityOrderId);
        getPresenter().queryOrderDetail(paramMaps);
    }

    @Override
    protected void initUI() {
        // The status bar and title bar start in colorFEECEC. updateTitleBarStyle and the scroll
        // listener change them later.
        statusBarView = findViewById(R.id.status_bar_view);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorFEECEC));
        titleBar = findViewById(R.id.title_bar);
        titleBar.getmTitleBar().setBackgroundColor(getResources().getColor(R.color.colorFEECEC));
        recyclerView = findViewById(R.id.recycler_view);
        btnLeft = findViewById(R.id.btn_left);
        btnRight = findViewById(R.id.btn_right);
        // The threshold equals the status bar height, so only a short scroll is needed to switch
        // the title style.
        scrollThreshold = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this);
    }


    //监听事件
    private void initListeners() {
        titleBar.setLeftLayoutClickListener(v -> finish());
        // Opens CustomerActivity through startToApp(0), but only once an order is loaded and its
        // status is not 0. For status 0, updateTitleBarStyle also hides this right icon.
        titleBar.setRightLayoutClickListener(v -> {
            if (order == null) return;
            if (order.getStatus() == 0) return; //待付款
            startToApp(0);
        });
        //推荐商品点击统计
        recAdapter.setItemCallBack(() -> {
            UmengHelper.clickAgentEvent(AppContext.getContext(), "11002");
        });
        //修改收货地址
        headerView.findViewById(R.id.group_address).setOnClickListener(v -> {
            // The address can be changed only below status 4, which matches bindAddress hiding the
            // tag and arrow from status 4 on.
            if (order != null && order.getStatus() < 4) {
                startToApp(1);
            }
        });
        //查看物流信息
        headerView.findViewById(R.id.group_logistics).setOnClickListener(v -> startToApp(2));
        //复制订单编号
        headerView.findViewById(R.id.copy_order_id).setOnClickListener(v -> copyOrderId(v));
        //取消订单或者删除订单
        findViewById(R.id.btn_left).setOnClickListener(v -> {
            // For status 0 this asks to cancel (action 1) and logs an analytics event. For any
            // other status it asks to delete (action 0). Both wait for the dialog's right button.
            if (order == null) {
                return;
            }
            if (order.getStatus() != 0) {
                pendingAction = 0;
                showActionDialog();
            } else {
                pendingAction = 1;
                showActionDialog();
                UmengHelper.clickAgentEvent(OrderDetailsActivity.this, "11003");
            }
        });
        //再次购买或者立即支付
        findViewById(R.id.btn_right).setOnClickListener(v -> {
            // For status 0 this opens the pay choice. For any other status it opens the first
            // goods item's detail, as the "buy again" label set in bindStatusView suggests. An
            // empty goods list does nothing.
            if (order == null) return;
            if (order.getStatus() == 0) { //待付款
                UmengHelper.clickAgentEvent(OrderDetailsActivity.this, "11004");
                showPayChoice(); //去支付
            } else {
                if (order.getOrders() == null || order.getOrders().isEmpty()) return;
                //这里的订单号有可能是多个
                singleId = order.getOrders().get(0).getSingleId();
                startToApp(3);
            }
        });
        //确认收货 (防重点击)
        RxView.clicks(findViewById(R.id.btn_right_receipt)).throttleFirst(3, TimeUnit.SECONDS).subscribe(value -> onConfirmReceiptClick(value));

        //库存较少时取消订单
        findViewById(R.id.btn_suspend).setOnClickListener(v -> {
            // Action 2 maps to the presenter's refund call in doOrderAction, after confirmation.
            pendingAction = 2;
            showActionDialog();
        });

        //点击列表中的商品详情
        goodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the adapter's own data, so when bindPriceInfo merged duplicate items the
                // only row carries the first item's singleId.
                singleId = goodAdapter.getData().get(position).getSingleId();
                startToApp(3);
            }
        });

        //监听标题栏和recyclerView 滚动的慢慢变化过渡
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll events before the order loads are ignored, because the restore branch
                // needs the order's status.
                if (order == null) return;
                scrollOffset += dy;
                // Past the threshold, the white title bar, colored icons and dark status-bar font
                // are applied once (setBarColor(false) turns dark font on). Back under the
                // threshold, the status-dependent style from load time is restored.
                if (scrollOffset > scrollThreshold) {
                    if (isTitleDark) return;
                    //改成白色标题栏
                    isTitleDark = true;
                    //状态栏
                    statusBarView.setBackgroundColor(getResources().getColor(R.color.white));
                    //
                    titleBar.getTvName().setTextColor(getResources().getColor(R.color.color_7c91fb));
                    titleBar.setLeftImageResource(R.mipmap.nav_left_back_order_color);
                    titleBar.setRightImageResource(R.mipmap.nav_right_order_kefu_color);
                    titleBar.getmTitleBar().setBackgroundColor(getResources().getColor(R.color.white));
                    //
                    setBarColor(false);
                } else {
                    if (!isTitleDark) return;
                    isTitleDark = false;
                    setBarColor(order.getStatus() != 0);
                    updateTitleBarStyle();  // 根据状态恢复样式
                }
            }
        });

        // throttleFirst lets the first click through and drops repeats for three seconds.
        // tvPicturesHint accepts the defect (action 4) and tvPicturesAction rejects it (action 5).
        RxView.clicks(tvPicturesHint).throttleFirst(3, TimeUnit.SECONDS).subscribe(value -> onAcceptDefectClick(value));
        RxView.clicks(tvPicturesAction).throttleFirst(3, TimeUnit.SECONDS).subscribe(value -> onRejectDefectClick(value));

        picturesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Copies the adapter data into a new ArrayList for the viewer, and any exception
                // from opening it is swallowed.
                try {
                    toBigDiagram(new ArrayList<>(picturesAdapter.getData()), position);
                } catch (Exception ignored) {

                }
            }
        });
    }

    //复制订单编号
    private void copyOrderId(View view) {
        // The toast appears only when SystemUtils.copyText reports success.
        if (SystemUtils.copyText(this, commodityOrderId)) {
            ShowToast("订单编号复制成功");
        }
    }

    //转第三方支付
    private void startThirdPay(WxPayBeanBean.DataBean dataBean, String data) {
        // The helper and its listener are built once. A success callback moves to the pay-success
        // screen through startToApp(5), and any non-empty in-progress message is shown as a toast.
        if (payHelper == null) {
            payHelper = new ThreePayHelper(this);
            payHelper.setOnPayClickImp(new ThreePayHelper.OnPayClickImp() {
                @Override
                public void onDealing(int type, String msg) {
                    if (!TextUtils.isEmpty(msg))
                        ToastUtils.ShowNormalToast(OrderDetailsActivity.this, msg);
                }

                @Override
                public void onSuccess(int type) {
                    startToApp(5);
                }
            });
        }
        // A non-empty data string means an Alipay order string. The WeChat Pay branch uses
        // dataBean instead, and showWxPayResult passes "" to reach it.
        if (!TextUtils.isEmpty(data)) {
            payHelper.doAlipay(data);
        } else {
            payHelper.doWXPay(dataBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 3000 is the request code used by openAddressSelect. The returned extras describe the
        // chosen address.
        if (resultCode == RESULT_OK && requestCode == 3000) {
            //获取原始内容,在比较
            String addressId = data.getStringExtra("addressId");
            String content = data.getStringExtra("content");//详细地址
            String qu = data.getStringExtra("district");
            String mobile = data.getStringExtra("mobileNo");//手机号码
            String name = data.getStringExtra("name");//姓名
            data.getStringExtra("status");
            if (order == null) return;
            MallOrderDetailsBean.DataBean.UserAddressBean oldAddress = order.getUserAddress();
            // If the id, district plus content, mobile and name all equal the current values,
            // nothing is sent. Changing any one of them triggers an update.
            if (oldAddress != null) {
                //判断两次地址是否是同一个地址
                String mCurAddressId = this.addressId;
                String mCurAddress = oldAddress.getDistrict() + oldAddress.getContent();
                String newAddress = qu + content;
                String mCurMobile = oldAddress.getMobileNo();
                String mCurName = oldAddress.getName();
                boolean isSameId = TextUtils.equals(mCurAddressId, addressId);
                boolean isSameAddress = TextUtils.equals(mCurAddress, newAddress);
                boolean isSameMobile = TextUtils.equals(mCurMobile, mobile);
                boolean isSameName = TextUtils.equals(mCurName, name);
                if (isSameId && isSameAddress && isSameMobile && isSameName) return;
            }
            Map<String, Object> paramMaps = new HashMap<>();
            paramMaps.put("commodityOrderId", commodityOrderId);
            paramMaps.put("userAddressId", addressId);
            // The last two arguments are display strings for showTemplateText. For example, name
            // "A" and mobile "1" become "A 1".
            getPresenter().updateAddressWithInfo(paramMaps, addressId, name + " " + mobile, qu + " " + content);
        }
        // Reached for every other request code, and for 3000 unless one of the early returns above
        // fired first.
        super.onActivityResult(requestCode, resultCode, data);
    }


    //跳转选择地址
    private void openAddressSelect() {
        // "type" "0" puts the address list in its selectable mode, and the current addressId goes
        // along as "value". The result comes back to onActivityResult under code 3000.
        Intent mIntent = new Intent(this, MyAddressActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("type", "0");//可选择
        mBundle.putString("value", addressId);
        mIntent.putExtras(mBundle);
        startActivityForResult(mIntent, 3000);
    }

    //跳转物流
    private void openLogistics() {
        // Reads the order's status, so it needs the detail to have been loaded already.
        int status = order.getStatus();
        LogisticsActivity.start(this, commodityOrderId, 1, status);
    }


    @Override
    protected void startToApp(int type) {
        // The base call runs first. The isEnter flag is then checked and set before any
        // navigation, so a second call returns while the flag is still set. Types 4 and 5 also
        // close this screen, and type values outside 0 to 5 only set the flag.
        super.startToApp(type);
        if (getIsEnter()) return;
        setIsEnter(true);
        switch (type) {
            case 0:
                CustomerActivity.start(this, 1);
                break;
            case 1:
                openAddressSelect();
                break;
            case 2:
                openLogistics();
                break;
            case 3:
                ShopMallDetailsActivity1.actionTo(this, singleId);
                break;
            case 4:
                OrderfPayActivity.start(this, commodityOrderId);
                finish();
                break;
            case 5: //支付成功
                OrderPayOkActivity.start(this, commodityOrderId);
                finish();
                break;
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_order_details;
    }

    // 联系人信息
    private void bindAddress() {
        // Stores addressId for payOrder and for the comparison in onActivityResult. With no
        // address in the order, nothing is bound.
        MallOrderDetailsBean.DataBean.UserAddressBean mAddress = order.getUserAddress();
        if (mAddress == null) return;
        tvReceiverName.setText(mAddress.getName() + "  " + mAddress.getMobileNo());
        tvReceiverAddress.setText(mAddress.getDistrict() + mAddress.getContent());
        this.addressId = mAddress.getAddressId();
        //状态大于等于4时, 地址不可编辑
        View ivAddressTag = headerView.findViewById(R.id.iv_address_tag);
        View ivArrow = headerView.findViewById(R.id.iv_arrow);
        ivAddressTag.setVisibility(order.getStatus() >= 4 ? View.INVISIBLE : View.VISIBLE);
        ivArrow.setVisibility(order.getStatus() >= 4 ? View.INVISIBLE : View.VISIBLE);
    }

    //入场动画
    private void animateButtonsLayout() {
        // After a 100 ms delay, animates the order, price and remark groups to side margins of 0
        // for status 0 or 14dp otherwise. beginDelayedTransition before applyTo makes the
        // constraint change animate, and any exception is ignored.
        headerLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    final int tempSpace = order.getStatus() == 0 ? 0 : OtherUitls.dp2px(OrderDetailsActivity.this, 14);
                    TransitionManager.beginDelayedTransition(headerLayout);
                    constraintSet.clone(headerLayout);
                    constraintSet.connect(orderInfoLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, tempSpace);
                    constraintSet.connect(orderInfoLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, tempSpace);
                    constraintSet.connect(priceInfoLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, tempSpace);
                    constraintSet.connect(priceInfoLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, tempSpace);
                    constraintSet.connect(remarkLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, tempSpace);
                    constraintSet.connect(remarkLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, tempSpace);
                    constraintSet.applyTo(headerLayout);
                } catch (Exception ignored) {

                }
            }
        }, 100);
    }

    //绑定金额信息
    private void bindPriceInfo() {
        // For status 0 this shows the full breakdown, with the member discount in tvMemberDiscount
        // and the card-fee row only when the fee is above 0. Otherwise the breakdown and fee are
        // hidden and the discount moves to tvMDPaid. In both cases the discount text is visible
        // only when membershipPrice is above 0.
        this.price = order.getTotalPrice(); //应付款
        if (order.getStatus() == 0) {
            headerView.findViewById(R.id.layout_total_price_detail).setVisibility(View.VISIBLE);
            tvTotalPrice.setText(OtherUitls.format2Price(order.getTotalSumPrice() + "", true, true));
            tvMemberDiscount.setText("会员价已减" + OtherUitls.format2Price(order.getMembershipPrice() + "", false) + "元");
            tvMemberDiscount.setVisibility(order.getMembershipPrice() > 0 ? View.VISIBLE : View.INVISIBLE);
            tvMDPaid.setVisibility(View.INVISIBLE);
            View mGroupCardFee = headerView.findViewById(R.id.tv_card_fee_flag);
            mGroupCardFee.setVisibility(order.getCardFee() > 0 ? View.VISIBLE : View.GONE);
            tvCardFee.setText(OtherUitls.format2Price(order.getCardFee() + "", true));
        } else {
            //隐藏非待付款的内容
            headerView.findViewById(R.id.layout_total_price_detail).setVisibility(View.GONE);
            headerView.findViewById(R.id.tv_card_fee_flag).setVisibility(View.GONE);
            tvMDPaid.setText("会员价已减" + OtherUitls.format2Price(order.getMembershipPrice() + "", false) + "元");
            tvMDPaid.setVisibility(order.getMembershipPrice() > 0 ? View.VISIBLE : View.INVISIBLE);
            tvMemberDiscount.setVisibility(View.INVISIBLE);
        }
        //显示运费
        headerView.findViewById(R.id.layout_freight).setVisibility(View.VISIBLE);
        // The remark is overwritten only when non-empty, so an empty value leaves the layout's own
        // text in place.
        if (!TextUtils.isEmpty(order.getFreightRemark()))
            tvFreightRemark.setText(order.getFreightRemark());
        tvFreight.setText(OtherUitls.format2Price(order.getFreight() + "", true));
        // A non-empty freightType other than "0" draws the freight normally. A null, empty or "0"
        // type strikes it through. setFlags(0) clears every paint flag, not only strike-through.
        if (!TextUtils.isEmpty(order.getFreightType()) && !order.getFreightType().equals("0")) {//不划线
            tvFreight.getPaint().setFlags(0);
        } else {//中划线
            tvFreight.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        //优惠价
        MallOrderDetailsBean.DataBean.CommodityCouponDetailResponseVoBean couponBean = order.getCommodityCouponDetailResponseDTO();
        View parent = headerView.findViewById(R.id.parent_coupon);
        if (couponBean != null) {
            parent.setVisibility(View.VISIBLE);
            tvCouponAmount.setText("- " + OtherUitls.format2Price(couponBean.getUsedAmount() + "", true, true));
            tvCouponAmount.setTextColor(getResources().getColor(R.color.color_ff9a35));
        } else {
            parent.setVisibility(View.GONE);
        }
        //应付款
        tvTotalPay.setText(OtherUitls.format2Price(order.getTotalPrice() + "", false, true));

        // 商品列表, 首尾商品相同时合并成一条并显示数量
        goodAdapter.label = order.getInventoryType();
        List<MallOrderDetailsBean.DataBean.OrdersBean> mListBeans = order.getOrders();
        // With two or more items whose first and last singleId match, only the first bean is
        // shown, with its quantity set to the list size. For example, three entries give one row
        // with quantity 3. The bean in order's list is changed in place.
        if (mListBeans != null && !mListBeans.isEmpty() && mListBeans.size() >= 2) {
            if (TextUtils.equals(mListBeans.get(0).getSingleId(), mListBeans.get(mListBeans.size() - 1).getSingleId())) {
                List<MallOrderDetailsBean.DataBean.OrdersBean> tempList = new ArrayList<>();
                MallOrderDetailsBean.DataBean.OrdersBean obj = mListBeans.get(0);
                obj.setQuantity(mListBeans.size());
                tempList.add(obj);
                goodAdapter.setList(tempList);
            } else {
                goodAdapter.setList(mListBeans);
            }
        } else {
            goodAdapter.setList(mListBeans);
        }

        // The delivery-days row is shown only for inventory type "3" with at least one item,
        // reading for example "约5天到货" when lightningDays is 5.
        if (mListBeans != null && !mListBeans.isEmpty() && TextUtils.equals(order.getInventoryType(), "3")) {
            headerView.findViewById(R.id.group_lightning).setVisibility(View.VISIBLE);
            tvDeliveryDays.setText("约" + order.getLightningDays() + "天到货");
        } else {
            headerView.findViewById(R.id.group_lightning).setVisibility(View.GONE);
        }

        // Kept for the defect sentence that bindDefectInfo builds next.
        if (mListBeans != null && !mListBeans.isEmpty()) {
            commodityName = mListBeans.get(0).getCommodityName();
        }

    }

    //绑定订单编号和各个时间, 按订单状态决定显示哪些
    private void bindOrderTimes() {
        // Each row appears only when its value is non-empty and the status allows it. The pay time
        // is hidden for 0 and 8, the seller delivery time for 9 and 10, the platform time for 10,
        // and the express number is shown only for 6 or 7.
        if (!TextUtils.isEmpty(order.getCommodityOrderId())) {
            tvOrderId.setVisibility(View.VISIBLE);
            tvOrderId.setText("订单编号：" + order.getCommodityOrderId());
        } else {
            tvOrderId.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(order.getCreateTime())) {
            tvCreteTime.setVisibility(View.VISIBLE);
            tvCreteTime.setText("创建时间：" + order.getCreateTime());
        } else {
            tvCreteTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(order.getPayTime()) && order.getStatus() != 0 && order.getStatus() != 8) {
            tvPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText("支付时间：" + order.getPayTime());
        } else {
            tvPayTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(order.getSellerDeliveryTime()) && order.getStatus() != 9 && order.getStatus() != 10) {
            tvSellerSendTime.setVisibility(View.VISIBLE);
            tvSellerSendTime.setText("卖家发货时间：" + order.getSellerDeliveryTime());
        } else {
            tvSellerSendTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(order.getFromExpressNumber()) && (order.getStatus() == 6 || order.getStatus() == 7)) {
            tvKuaidi.setVisibility(View.VISIBLE);
            tvKuaidi.setText("快递单号：" + order.getFromExpressNumber());
        } else {
            tvKuaidi.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(order.getPlatformDeliveryTime()) && order.getStatus() != 10) {
            tvPlatformSendTime.setVisibility(View.VISIBLE);
            tvPlatformSendTime.setText("平台发货时间：" + order.getPlatformDeliveryTime());
        } else {
            tvPlatformSendTime.setVisibility(View.GONE);
        }
    }

    /**
     * Every action sends commodityOrderId. Actions 4 and 5 share one presenter call and differ
     * only in "status" 1 or 2, and codes outside 0 to 5 send nothing.
     */
    private void doOrderAction(int action) {
        Map<String, Object> map = new HashMap<>();
        map.put("commodityOrderId", commodityOrderId);
        if (action == 0) {//删除订单
            getPresenter().deleteCommodityOrder(map);
        } else if (action == 1) {//取消订单
            getPresenter().cancelCommodityOrder(map);
        } else if (action == 2) {//库存较少时取消订单
            getPresenter().refund(map);
        } else if (action == 3) {//确认收货
            getPresenter().confirmReceiveOrder(map);
        } else if (action == 4) {// 处理瑕疵 同意
            map.put("status", 1);
            getPresenter().updateSellerDefectOrder(map);
        } else if (action == 5) {// 处理瑕疵 拒绝
            map.put("status", 2);
            getPresenter().updateSellerDefectOrder(map);
        }
    }

    //重置倒计时
    private void resetCountdown() {
        // Used when a deadline has already passed or the countdown ends. It zeroes the digits and
        // replaces the status hint with the timeout text.
        tvHour.setText("00");
        tvMinute.setText("00");
        tvSecond.setText("00");
        tvStatusHint.setText("订单已超时,请重新购买");
    }

    //重设标题栏样式
    private void updateTitleBarStyle() {
        // The title bar background is always reset to colorFEECEC. Status 0 gets the pink
        // gradient, colored title and icons, a hidden right icon and a 7B7DF4 status bar. Every
        // other status gets the status icon, white title and icons, and a FEECEC status bar.
        if (order == null) return;
        titleBar.getmTitleBar().setBackgroundColor(getResources().getColor(R.color.colorFEECEC));
        if (order.getStatus() == 0) {
            headerView.findViewById(R.id.layout_pink_gradient).setVisibility(View.VISIBLE);
            ivStatus.setVisibility(View.INVISIBLE); //先隐藏原有的图标
            titleBar.getTvName().setTextColor(getResources().getColor(R.color.color_7c91fb));
            titleBar.setLeftImageResource(R.mipmap.nav_left_back_order_color);
            titleBar.setRightImageResource(R.mipmap.nav_right_order_kefu_color);
            //再把右边的图标隐藏
            titleBar.getIvRight().setVisibility(View.INVISIBLE);
            statusBarView.setBackgroundColor(getResources().getColor(R.color.color_7B7DF4));
        } else {
            headerView.findViewById(R.id.layout_pink_gradient).setVisibility(View.INVISIBLE);
            ivStatus.setVisibility(View.VISIBLE);
            titleBar.getTvName().setTextColor(getResources().getColor(R.color.white));
            titleBar.setLeftImageResource(R.mipmap.nav_left_back_order_white);
            titleBar.setRightImageResource(R.mipmap.nav_right_order_kefu);
            titleBar.getIvRight().setVisibility(View.VISIBLE);
            statusBarView.setBackgroundColor(getResources().getColor(R.color.colorFEECEC));
        }
    }

    //绑定状态信息
    private void bindStatusView() {
        // setBarColor(false) gives status 0 a dark status-bar font, and every other status gets a
        // light one.
        setBarColor(order.getStatus() != 0); //改变状态栏颜色
        updateTitleBarStyle();
        //绑定状态文字
        if (!TextUtils.isEmpty(order.getShowTitle()) && order.getStatus() == 0) {
            this.tvStatusTitle.setText("等待付款");
        } else if (!TextUtils.isEmpty(order.getShowTitle()))
            this.tvStatusTitle.setText(order.getShowTitle());
        // The server's showText wins. Without it, status 0 gets the fixed 15-minute hint, and
        // status 5 with discernStatus 1 or 2 gets the returned sysUserName and a pass or fail.
        if (!TextUtils.isEmpty(order.getShowText()))
            this.tvStatusHint.setText(order.getShowText());
        else {
            //如果为待付款
            if (order.getStatus() == 0) {
                tvStatusHint.setText("请在15分钟内完成支付，超时将取消订单");
            }
            //鉴别结果
            if (order.getStatus() == 5) {
                int discernStatus = order.getDiscernStatus();
                if (discernStatus == 1) {
                    tvStatusHint.setText("鉴别师：" + order.getSysUserName() + "   鉴别通过");
                } else if (discernStatus == 2) {
                    tvStatusHint.setText("鉴别师：" + order.getSysUserName() + "   鉴别不通过");
                }
            }
        }
        tvStatusTitle.setTextColor(getResources().getColor(order.getStatus() == 0 ? R.color.color_222222 : com.just.agentweb.R.color.white));
        tvStatusHint.setTextColor(getResources().getColor(order.getStatus() == 0 ? R.color.color_999999 : com.just.agentweb.R.color.white));
        //左右控件的展示
        int status = order.getStatus();
        // Statuses 3, 4 and 5 show no bottom buttons. Statuses 1 and 2 show only the right one.
        // All others show both with the separator.
        if (status == 4 || status == 3 || status == 5) {
            //暂无按钮
            findViewById(R.id.layout_line).setVisibility(View.GONE);// 先隐藏中间的分割线
            findViewById(R.id.layout_left_button).setVisibility(View.GONE);
            findViewById(R.id.layout_right_button).setVisibility(View.GONE);
        } else {
            if (status == 2 || status == 1) {
                findViewById(R.id.layout_line).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_left_button).setVisibility(View.GONE);
                findViewById(R.id.layout_right_button).setVisibility(View.VISIBLE);

            } else {
                findViewById(R.id.layout_line).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_left_button).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_right_button).setVisibility(View.VISIBLE);
            }
        }
        //状态为6时只显示确认收货按钮
        btnLeft.setVisibility(status == 6 ? View.GONE : View.VISIBLE);
        btnRight.setVisibility(status == 6 ? View.GONE : View.VISIBLE);
        // 确认收货
        findViewById(R.id.btn_right_receipt).setVisibility(status == 6 ? View.VISIBLE : View.GONE);

        // These labels match the click handlers: status 0 means cancel or pay, and anything else
        // means delete or buy again.
        if (status == 0) {
            btnLeft.setText("不买了");
            btnRight.setText("立即支付 ¥" + OtherUitls.format2Price(order.getTotalPrice() + "", false, true));
        } else {
            btnLeft.setText("删除订单");
            btnRight.setText("再次购买");
        }
        //物流
        //先默认隐藏
        headerView.findViewById(R.id.group_logistics).setVisibility(View.GONE);
        // Countdowns are measured against the server's currentTime, not the device clock. For
        // example, a waiting time 15 minutes after currentTime gives 900000 ms and
        // startCountdown(900). A non-positive result only shows a toast for status 0, while status
        // 1 resets the display. Statuses 3, 6 and 7 fetch logistics, whose block stays hidden
        // until showLogisticsItem.
        int customStatus = order.getStatus();
        switch (customStatus) {
            case 0:
                //待付款的倒计时
                if (!TextUtils.isEmpty(order.getWaitingTime()) && !TextUtils.isEmpty(order.getCurrentTime())) {
                    countdownMillis = TimeUtils.string2Milliseconds(order.getWaitingTime()) - TimeUtils.string2Milliseconds(order.getCurrentTime());
                    if (countdownMillis <= 0) {
                        ShowToast("已超时");
                    } else {
                        getPresenter().startCountdown(countdownMillis / 1000); // 传秒就行了
                    }
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(order.getCurrentTime()) && !TextUtils.isEmpty(order.getFreezingTime())) {
                    countdownMillis = TimeUtils.string2Milliseconds(order.getFreezingTime()) - TimeUtils.string2Milliseconds(order.getCurrentTime());
                    if (countdownMillis <= 0) {
                        resetCountdown();
                    } else {
                        getPresenter().startCountdown(countdownMillis / 1000); // 传秒就行了
                    }
                }
                break;
            case 2:
                break;
            case 3:
            case 6:
            case 7:
                loadLogistics(); //加载物流
                break;
        }
    }

    //物流
    private void loadLogistics() {
        // Nothing is requested without an order id. The answer arrives in showLogisticsItem.
        if (StringUtil.isEmpty(commodityOrderId)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("commodityOrderId", commodityOrderId);
        getPresenter().getExpressResult(map);
    }

    /**
     * 商品瑕疵信息
     */
    private void bindDefectInfo() {
        // Shown only for discernStatus 3 at status 4. The pictures are split on commas, so "a,b"
        // gives two entries. An empty pictures or reason value leaves the adapter or text as it
        // was.
        if (order != null && order.getDiscernStatus() == 3 && order.getStatus() == 4) {
            defectLayout.setVisibility(View.VISIBLE);
            String pictures = order.getPictures();
            if (!TextUtils.isEmpty(pictures)) {
                String[] temps = pictures.split(",");
                picturesAdapter.setList(Arrays.asList(temps));
            }
            String reason = order.getDefectReason();
            if (!TextUtils.isEmpty(reason)) {
                tvDefectReason.setText("尊敬的买家，您所购买的" + commodityName + "商品" + order.getDefectReason() + "，请问是否接受？");
            }
        } else {
            defectLayout.setVisibility(View.GONE);
        }
    }

    //各种弹窗
    private void showActionDialog() {
        // The dialog is built once. Its listener reads pendingAction at click time, so the latest
        // value decides what the right button does. Codes 0, 1, 2, 4 and 5 run doOrderAction. The
        // four error codes reload the detail on the right button or open MainActivity on the left.
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                    if (pendingAction == 1040 || pendingAction == 1044 || pendingAction == 1045 || pendingAction == 1057) {
                        MainActivity.startMainActivity(OrderDetailsActivity.this);
                    }
                }

                @Override
                public void onRightClick() {
                    if (pendingAction == 0 || pendingAction == 1 || pendingAction == 2 || pendingAction == 4 || pendingAction == 5) {
                        doOrderAction(pendingAction);
                    } else if (pendingAction == 1040 || pendingAction == 1044 || pendingAction == 1045 || pendingAction == 1057) {//重新加载订单详情
                        loadOrderDetail();
                    }
                }
            });
        }
        // The button set goes first and the content second. Any other pendingAction value keeps
        // the previous texts.
        if (pendingAction == 0) {
            dialogConfig.setTitle("");
            dialogConfig.setLeftText("取消");
            dialogConfig.setRightText("删除");
            dialogConfig.setButtonCount(2);
        } else if (pendingAction == 1 || pendingAction == 2) {
            dialogConfig.setTitle("");
            dialogConfig.setLeftText("取消");
            dialogConfig.setRightText("确定");
            dialogConfig.setButtonCount(2);
        } else if (pendingAction == 4) {
            dialogConfig.setTitle("");
            dialogConfig.setLeftText("我再想想");
            dialogConfig.setRightText("接受，请发货");
            dialogConfig.setButtonCount(2);
        } else if (pendingAction == 5) {
            dialogConfig.setTitle("");
            dialogConfig.setLeftText("我再想想");
            dialogConfig.setRightText("不接受，关闭订单");
            dialogConfig.setButtonCount(2);
        } else if (pendingAction == 1040 || pendingAction == 1044 || pendingAction == 1045 || pendingAction == 1057) {
            dialogConfig.setTitle("");
            dialogConfig.setLeftText("去首页");
            dialogConfig.setRightText("查看订单");
            dialogConfig.setButtonCount(2);
        }
        if (pendingAction == 0) {
            dialogConfig.setContent("确认删除此订单?");
        } else if (pendingAction == 1) {
            dialogConfig.setContent("确认取消此订单?");
        } else if (pendingAction == 2) {
            dialogConfig.setContent("当期库存较少，确定取消此订单？");
        } else if (pendingAction == 4) {
            dialogConfig.setContent("请确认您是否接受当前商品瑕疵。");
        } else if (pendingAction == 5) {
            dialogConfig.setContent("若您未能接受瑕疵，订单将关闭，退款将退回至原支付账户，请注意查收。");
        } else if (pendingAction == 1040 || pendingAction == 1044) {
            dialogConfig.setContent("订单已支付，无需重复支付");
        } else if (pendingAction == 1045) {
            dialogConfig.setContent("订单已支付，如需取消，请您到订单详情里操作");
        } else if (pendingAction == 1057) {
            dialogConfig.setContent("订单已取消，不可支付或取消");
        }
        templateDialog.showDialog(dialogConfig);
    }

    //选择支付方式
    private void showPayChoice() {
        // Built once, with a callback that logs an analytics event and then calls payOrder. It is
        // reached only from the status-0 branch of the right button, after order has loaded.
        if (payChoiceDialog == null) {
            payChoiceDialog = new PayChoiceDialog(this);
            payChoiceDialog.setItemCallBackListener(new PayChoiceDialog.DialogCallBack() {
                @Override
                public void ItemCallBack(int type, int mcount) {
                    UmengHelper.clickAgentEvent(AppContext.getContext(), "11005");
                    payOrder(type, mcount);
                }
            });
        }
        // The current countdownText goes in when the dialog opens, and showTimestamp keeps it
        // updated while the dialog is showing.
        payChoiceDialog.showDialog(price, 1, order.getFenqi(), countdownText);
    }


    @Override
    public void showTimestamp(Long alreadyPaid) {
        //设置倒计时
        if (tvHour == null) return;
        if (alreadyPaid >= 0) {
            String suspendTime = TimeUtils.stringStopTime(countdownMillis - (alreadyPaid * 1000));
            String[] split = suspendTime.split(":");
            // Fewer than three colon-separated parts from TimeUtils.stringStopTime counts as
            // expired and zeroes the display.
            if (split.length > 2) {
                tvHour.setText(split[0]);
                tvMinute.setText(split[1]);
                tvSecond.setText(split[2]);
                countdownText = split[0] + ":" + split[1] + ":" + split[2];
            } else {
                countdownText = "00:00:00";
                resetCountdown();
            }
        } else { //耗尽了
            // A negative value means the countdown has ended. The display is reset and the
            // presenter's timer subscription is cleared.
            countdownText = "00:00:00";
            resetCountdown();
            getPresenter().setDisposable(null);
        }

        // Keeps an open pay-choice dialog showing the same remaining time as the header.
        if (payChoiceDialog != null && payChoiceDialog.isShowing()) {
            payChoiceDialog.setUpdateTime(countdownText);
        }
    }


    //支付宝返回结果
    @Override
    public void showAliPayResult(AlPayBean ap) {
        hideLoading();
        // Passes Alipay's SDK order string, which sends startThirdPay down its Alipay branch.
        if (ap != null && ap.getData() != null)
            startThirdPay(null, ap.getData().getAlipaySdk());
    }

    //微信返回结果
    @Override
    public void showWxPayResult(WxPayBeanBean wp) {
        hideLoading();
        // The empty string sends startThirdPay down its WeChat Pay branch with the returned data
        // bean.
        if (wp != null && wp.getData() != null)
            startThirdPay(wp.getData(), "");
    }


    //各种操作的返回结果
    @Override
    public void showTextResult(String result, int errorCode) {
        hideLoading();
        //
        if (errorCode == 1040 || errorCode == 1044 || errorCode == 1045 || errorCode == 1057) {
            pendingAction = errorCode;
            showActionDialog();
        } else {
            ShowToast(result);
        }
    }


    // 删除订单的返回结果
    @Override
    public void showStatusTemplate(TemplateModel bean) {
        hideLoading();
        // Broadcasts "action_event_order_del" with succeeded status and this order id through
        // EventUtils before closing.
        EventUtils.sendEvent("action_event_order_del", EventStatus.succeed, commodityOrderId);
        finish();
    }


    @Override
    protected void initData() {
        // initRecycler has to come before initListeners, because the listeners use headerView and
        // the three adapters. The EventBus registration is undone in onDestroy, and the shimmer
        // stays until showMallOrderDetail hides it.
        initRecycler();
        initListeners();
        commodityOrderId = getIntent().getStringExtra("commodityOrderId");
        EventBus.getDefault().register(this);
        //加载请求
        showAnimationRv(recyclerView);
        loadOrderDetail();
        loadRecommendGoods();
    }


    //物流的状态
    @Override
    public void showLogisticsItem(LogisticsInFormaBean lfb) {
        hideLoading();
        // The buyer's first entry is used when it has data. Otherwise the seller's first entry is
        // used, and either one makes the logistics block visible.
        LogisticsInFormaBean.DataBeanXX.SellerBean seller = lfb.getData().getSeller();
        LogisticsInFormaBean.DataBeanXX.BuyerBean buyer = lfb.getData().getBuyer();
        if (buyer == null || buyer.getData() == null || buyer.getData().size() <= 0) {
            try {
                if (seller != null && seller.getData() != null && !seller.getData().isEmpty()) {
                    List<LogisticsSubBean> list = seller.getData();
                    LogisticsSubBean subBean = list.get(0);
                    headerView.findViewById(R.id.group_logistics).setVisibility(View.VISIBLE);
                    tvLogisticsContext.setText("" + subBean.getContext());
                    tvLogisticsTime.setText("" + subBean.getTime());
                }
            } catch (Exception ignored) {

            }
        } else {
            List<LogisticsSubBean> list = buyer.getData();
            if (list != null) {
                LogisticsSubBean subBean = list.get(0);
                headerView.findViewById(R.id.group_logistics).setVisibility(View.VISIBLE);
                tvLogisticsContext.setText("" + subBean.getContext());
                tvLogisticsTime.setText("" + subBean.getTime());
            }
        }
        // For status 5, the content line is replaced with the platform-check text.
        if (order.getStatus() == 5) {
            platformStatusText = "平台查验鉴别通过，待发货";
            tvLogisticsContext.setText(platformStatusText);
        }
    }


    @Override
    public void showWaitTemplate(TemplateModel bean) {
        // The response data is converted to text. "1" counts as a refund success and moves to
        // OrderCancelActivity, other text shows a failure toast, and empty text does nothing.
        String result = OtherUitls.getTransferStr(bean.getData());
        if (TextUtils.isEmpty(result)) return;
        if (TextUtils.equals(result, "1")) {//退款成功
            ShowToast("退款成功");
            OrderCancelActivity.start(this, commodityOrderId);
            finish();
        } else {
            ShowToast("退款失败");
        }
    }

    @Override
    public void showTipTemplate(TemplateModel bean) {
        hideLoading();
        // Goes to OrderCancelActivity for this order and closes the detail screen.
        OrderCancelActivity.start(this, commodityOrderId);
        finish();
    }

    //操作成功后重新加载订单详情
    @Override
    public void showReceiptTemplate(TemplateModel bean) {
        hideLoading();
        // Reloading rebuilds every header section from the new status.
        loadOrderDetail();
    }

    //操作成功后重新加载订单详情
    @Override
    public void showOrderTemplate(TemplateModel bean) {
        hideLoading();
        loadOrderDetail();
    }

    @Override
    public void showTemplateText(TemplateModel bean, String id, String name, String msg) {
        hideLoading();
        // Stores the new id so that later address comparisons and WeChat Pay requests use it. The
        // name and address text are the display strings built in onActivityResult.
        this.addressId = id;
        // 更新地址信息
        if (!TextUtils.isEmpty(name))
            tvReceiverName.setText(name);
        if (!TextUtils.isEmpty(msg))
            tvReceiverAddress.setText(msg);
        ShowToast("修改地址成功");
    }

    //确认收货
    private void onConfirmReceiptClick(Object o) throws Exception {
        // Unlike delete, cancel or the defect choices, confirming receipt sends at once with no
        // dialog. The 3-second throttle on the button is the only guard against repeats.
        doOrderAction(3);
    }

    //接受瑕疵
    private void onAcceptDefectClick(Object o) throws Exception {
        // The dialog's right button then sends updateSellerDefectOrder with status 1.
        pendingAction = 4; //接受瑕疵
        showActionDialog();
    }

    //拒绝瑕疵
    private void onRejectDefectClick(Object o) throws Exception {
        // The dialog's right button then sends updateSellerDefectOrder with status 2.
        pendingAction = 5; //拒绝瑕疵
        showActionDialog();
    }

    @Override
    public void showMallOrderDetail(MallOrderDetailsBean mdb) {
        hideLoading();
        hideAnimationRv(recyclerView);
        // A null response leaves the previous order and views untouched.
        if (mdb == null || mdb.getData() == null) return;
        order = mdb.getData();
        //绑定状态视图
        bindStatusView();
        //绑定地址信息
        bindAddress();
        //绑定金额信息
        bindPriceInfo();
        //绑定订单时间
        bindOrderTimes();
        //绑定瑕疵信息
        bindDefectInfo();
        // Binding order matters: bindPriceInfo sets price and commodityName, and bindDefectInfo
        // reads that name. The delayed animation runs last, after the status is known.
        animateButtonsLayout(); //播放入场动画
    }


    private void setBarColor(boolean value) {
        // true gives a light status-bar font and false a dark one. The color is always white, with
        // status_bar_view used as ImmersionBar's title-bar view.
        com.gyf.immersionbar.ImmersionBar mInstance = com.gyf.immersionbar.ImmersionBar.with(this);
        mInstance.titleBar(R.id.status_bar_view);
        mInstance.statusBarDarkFont(!value);
        mInstance.statusBarColor(R.color.white);
        mInstance.keyboardEnable(true);
        mInstance.init();
    }

    private void toBigDiagram(ArrayList<String> arrays, int position) {
        // Opens the image viewer at the tapped position with the full list of picture entries.
        BigDiagramActivity.start(this, position, "1", arrays, -1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the subscription stops countdown ticks from reaching this finished screen.
        getPresenter().setDisposable(null);//取消倒计时的定时器订阅
    }
}
