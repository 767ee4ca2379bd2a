/*
 * Shows one second-hand listing and offers the actions that fit the viewer's role and the
 * listing's status. initData reads the intent extras, sets up the lists, starts the shimmer
 * placeholder and asks the presenter for the detail. The presenter's show* callbacks store the
 * result in detailData, bind the views, pick the visible buttons from viewMode and status, then
 * fetch recommendations. Clicks are throttled and routed by status checks to presenter requests,
 * to one shared confirmation dialog chosen by dialogType, or to startToApp, which maps numeric
 * codes to other screens. pendingEdit and needRefresh carry state across an asynchronous reload.
 */
package com.tortedor.app.mvp.activity.shand;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.account.LoginActivity;
import com.tortedor.app.mvp.activity.account.MobileBindingActivity;
import com.tortedor.app.mvp.activity.pic.BigDiagramActivity;
import com.tortedor.app.mvp.activity.yhb.YhbSign1Activity;
import com.tortedor.app.mvp.adapter.AnimationAdapter;
import com.tortedor.app.mvp.adapter.shand.ShandGoodPicAdapter;
import com.tortedor.app.mvp.adapter.shand.ShandRecAdapter;
import com.tortedor.app.widget.dialog.ShopMallShareDialog;
import com.tortedor.app.widget.helper.JgHelper;
import com.tortedor.app.widget.view.ImageView.CircleImageView;
import com.tortedor.app.widget.view.decoration.StaggeredDividerItemDecoration;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.shand.ShandCommodityBean;
import com.tortedor.sgcore.model.bean.shand.ShandSaleGoodBean;
import com.tortedor.sgcore.model.bean.shand.ShandSaleGoodListBean;
import com.tortedor.sgcore.model.bean.shand.ShandSaleManageDetailBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class SHandSaleManageDetailActivity extends BaseSHandActivity {
    private EaseTitleBar titleBar;
    private ShimmerRecyclerViewX shimmerRecyclerView;
    private RecyclerView saleRecyclerView;
    private ShandRecAdapter recAdapter;
    private ShandSaleGoodBean selectedGood;
    private ConstraintLayout contentLayout;
    private CircleImageView avatarImage;
    private TextView sellerDescriptionText;
    private TextView sellerView;
    private TextView purchaseChannelText;
    private TextView finenessText;
    private TextView shelfLifeText;
    private TextView priceText;
    private TextView leftButton;
    private TextView rightButton;
    private TextView actionButton;
    private ImageView collectImage;
    private LinearLayout rejectLayout;
    private TextView rejectText;
    private TextView commodityNameText;
    private TextView commodityDescriptionText;
    private TextView nickNameText;
    /**
     * Stays null until the first successful detail load, so every click handler returns early
     * while it is null.
     */
    private ShandSaleManageDetailBean.DataBean detailData;
    private TempleateDialog templateDialog;
    private DialogConfig dialogBuilder = new DialogConfig();
    /**
     * Shared by the click handlers, showConfirmDialog and the dialog's single listener, so it must
     * be set before showConfirmDialog is called.
     */
    private int dialogType;//0确认修改 1绑定手机 2已被拍下未付款 3已被拍下
    /**
     * Sent by loadDetail, requestCollect and requestStatusChange; submitModify and the navigation
     * codes use detailData.getInventoryId() instead.
     */
    private String inventoryId;
    /**
     * Shown as the rejection text for the seller. In sign mode (viewMode 2) startToApp(7) passes
     * the same extra on as the discern order id.
     */
    private String rejectReason;
    /**
     * Read from the intent, but updateActionViews changes 0 to 1 when the current user is the
     * seller, and it stays 1 for later refreshes.
     */
    private int viewMode;//0买家 1卖家 2签收 3不显示操作按钮

    /**
     * Set only when startToApp(5) opens the login screen, so onResume reloads the detail once
     * after the user returns logged in.
     */
    private boolean needRefresh;
    private ShandGoodPicAdapter goodPicAdapter;
    /**
     * Index of the tapped picture, recorded just before startToApp(0) opens the large image viewer
     * at that position.
     */
    private int picPosition;
    private JgHelper jgHelper;
    private ShopMallShareDialog shareDialog;
    /**
     * True between confirming an edit and the fresh detail arriving; showShandSaleDetail then
     * checks the new status instead of rebinding, and onError clears it.
     */
    private boolean pendingEdit;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_shand_sale_mange_detail_layout;
    }


    @Override
    protected void initData() {
        // launch() writes these four extras; type and supplePayment fall back to 0 (buyer mode)
        // when they are absent.
        inventoryId = getIntent().getStringExtra("value");
        rejectReason = getIntent().getStringExtra("value1");
        viewMode = getIntent().getIntExtra("value2", 0);
        supplePayment = getIntent().getIntExtra("value3", 0);
        // initViews uses shimmerRecyclerView and saleRecyclerView, which are assigned in initUI,
        // so initUI has to run before this method.
        initViews();
        bindListeners();
        showAnimationRv(shimmerRecyclerView);
        loadDetail();
    }

    /**
     * Passed only into the scan bean built for the sign flow in startToApp(7).
     */
    private int supplePayment;

    /**
     * Handler for the throttled left button, whose label updateActionViews sets from the status.
     * Status 1 and 3 send takeOffShelf (flag 0), status 2 and 6 send a refund (flag 1), and any
     * other status sends nothing.
     */
    private void refreshStatus(Object o) throws Exception {
        if (null == detailData) {
            return;
        }
        if (detailData.getStatus() == 1) {//取消提交审核
            requestStatusChange(0);
        } else if (detailData.getStatus() == 2 || detailData.getStatus() == 6) {//退款
            requestStatusChange(1);
        } else if (detailData.getStatus() == 3) {//下架
            requestStatusChange(0);
        }
    }

    /**
     * Handler for the right button. Sign mode goes straight to the sign flow whatever the status.
     * Status 1 or 2 opens the edit screen, status 3 first asks for confirmation because an edit
     * needs a new review, and status 5 reopens the release screen. Status 6 also reopens it when
     * refundStatus is 1; otherwise the current values are resubmitted with submitModify.
     */
    private void handleSubmitClick(Object o) throws Exception {
        if (null == detailData) {
            return;
        }
        if (viewMode == 2) {//签收
            startToApp(7);
            return;
        }
        if (detailData.getStatus() == 2 || detailData.getStatus() == 1) {
            startToApp(1);
        } else if (detailData.getStatus() == 3) {//修改商品信息
            dialogType = 0;
            showConfirmDialog();
        } else if (detailData.getStatus() == 5 || (detailData.getStatus() == 6 && detailData.getRefundStatus() == 1)) {//重新上架
            startToApp(2);
        } else if (detailData.getStatus() == 6) {//重新上架
            submitModify();
        }
    }

    /**
     * Handler for the buy button. A guest is sent to login, and a logged-in user without a mobile
     * number gets the binding dialog (type 1). The purchase confirmation opens for a non-buyer
     * view or a status 3 listing; a buyer on any other status gets the taken-but-unpaid notice
     * (type 2).
     */
    private void handleActionClick(Object o) throws Exception {
        if (null == detailData) {
            return;
        }
        if (checkLogin()) {
            if (StringUtil.isEmpty(NetApplication.getInstance().getUserBean().getMobileNo())) {
                dialogType = 1;
                showConfirmDialog();
                return;
            }
            if (viewMode != 0 || detailData.getStatus() == 3) {
                startToApp(6);
            } else {
                dialogType = 2;
                showConfirmDialog();
            }
        } else {
            startToApp(5);
        }

    }

    /**
     * Toggles the collect state. It sends the opposite of detailData.isCollect(), so a collected
     * listing asks to be uncollected. The icon changes only when showShandFlag reports back.
     */
    private void handleCollectClick(Object o) throws Exception {
        if (null == detailData) {
            return;
        }
        if (checkLogin()) {
            requestCollect(!detailData.isCollect());
        } else {
            startToApp(5);
        }
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        // The share icon starts hidden; updateActionViews shows it only for a buyer viewing a
        // status 3 listing.
        titleBar.getIvRight().setVisibility(View.INVISIBLE);
        shimmerRecyclerView = findViewById(R.id.shimmerRecycler);
        saleRecyclerView = findViewById(R.id.saleRecyclerView);
        leftButton = findViewById(R.id.next_tv);
        rightButton = findViewById(R.id.reuse_tv);
        actionButton = findViewById(R.id.tv_buy);
        collectImage = findViewById(R.id.collect_iv);
    }

    @Override
    protected void initImmersionBar() {
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.titleBar(R.id.app_title);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.color_FFFFFF);
        immersionBar.keyboardEnable(true);
        immersionBar.init();
    }

    /**
     * userId goes into the request only when logged in, so a guest still gets the detail, without
     * user-specific fields.
     */
    private void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("inventoryId", inventoryId);
        if (checkLogin()) {
            params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        }
        getPresenter().loadInventoryDetail(params, 0);
    }

    @Override
    public void showShandSaleDetail(ShandSaleManageDetailBean bean) {
        hideLoading();
        if (null == bean || null == bean.getData()) {
            return;
        }
        hideAnimationRv(shimmerRecyclerView);
        shimmerRecyclerView.setVisibility(View.INVISIBLE);
        saleRecyclerView.setVisibility(View.VISIBLE);
        // This reply answers the edit confirmation, so it decides on the fresh status and returns
        // without replacing detailData or rebinding. Status 3 opens the edit screen, status 4
        // means the listing was just taken (dialog type 3), and any other status only shows a
        // toast.
        if (pendingEdit) {
            pendingEdit = false;
            if (bean.getData().getStatus() == 3) {
                startToApp(1);
            } else if (bean.getData().getStatus() == 4) {
                dialogType = 3;
                showConfirmDialog();
            } else {
                ShowToast("该订单状态暂时不支持修改，请刷新后再试");
            }
            return;
        }
        detailData = bean.getData();
        updateActionViews();
        bindSellerInfo();
        bindDetailViews();
        // Recommendations are fetched only while the list is empty, so reloads after login,
        // takedown or refund do not request them again.
        if (null == recAdapter.getData() || recAdapter.getData().isEmpty()) {
            requestAppraisal();
        }
    }

    private void updateActionViews() {
        if (null == detailData) {
            return;
        }
        int status = detailData.getStatus();
        // The seller id is compared with the current user's id. A buyer-mode visit to the user's
        // own listing is switched to seller mode, with the seller label shown.
        if (viewMode == 0 && TextUtils.equals(detailData.getSellerId(), NetApplication.getInstance().getUserBean().getUserId())) {
            viewMode = 1;
            sellerView.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(detailData.getSellerId())) {
            sellerView.setVisibility(View.GONE);
        } else {
            sellerView.setVisibility(View.VISIBLE);
        }
        // Sharing is offered only to buyers and only in status 3; the right-click listener checks
        // the same two conditions again.
        if (viewMode == 0 && detailData.getStatus() == 3) {
            titleBar.getIvRight().setVisibility(View.VISIBLE);
        }
        if (viewMode == 0) {
            findViewById(R.id.revert_layout).setVisibility(View.GONE);
            findViewById(R.id.action_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.buy_layout).setVisibility(View.VISIBLE);
            // Status 4 pops the notice as soon as the page binds, before the buyer taps anything.
            if (status == 4) {//已被拍下
                dialogType = 2;
                showConfirmDialog();
            }
        } else if (viewMode == 1) {//卖家自己
            findViewById(R.id.buy_layout).setVisibility(View.GONE);
            // For the seller, status 0 and 4 hide both action bars, so neither button can be
            // pressed in those states.
            findViewById(R.id.revert_layout).setVisibility(status == 0 || status == 4 ? View.GONE : View.VISIBLE);
            findViewById(R.id.action_layout).setVisibility(status == 0 || status == 4 ? View.GONE : View.VISIBLE);
            if (status == 1) {//提交审核
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText("取消审核");
                rightButton.setText("修改");
            } else if (status == 2) {//审核失败
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText("退款");
                rightButton.setText("修改");
            } else if (status == 3) {//审核成功
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText("下架");
                rightButton.setText("修改");
            } else if (status == 5) {
                leftButton.setVisibility(View.GONE);
                rightButton.setText("重新上架");
            } else if (status == 6) {
                // With refundStatus 1 the refund button is hidden and only relisting remains;
                // handleSubmitClick then takes the release-screen path for status 6.
                leftButton.setVisibility(detailData.getRefundStatus() == 1 ? View.GONE : View.VISIBLE);
                leftButton.setText("退款");
                rightButton.setText("重新上架");
            }
        } else if (viewMode == 2) {//签收模式
            findViewById(R.id.buy_layout).setVisibility(View.GONE);
            findViewById(R.id.action_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.revert_layout).setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.GONE);
            rightButton.setText("签收");
        } else if (viewMode == 3) {
            findViewById(R.id.buy_layout).setVisibility(View.GONE);
            findViewById(R.id.action_layout).setVisibility(View.GONE);
            findViewById(R.id.revert_layout).setVisibility(View.GONE);
        }
        // Runs last so the icon reflects detailData even after only the buttons were refreshed, as
        // in showUserInfo.
        updateCollectState(detailData.isCollect());
    }

    /**
     * Keeps detailData's collect flag in step with the icon, so the next click in
     * handleCollectClick sends the opposite state.
     */
    private void updateCollectState(boolean flag) {
        if (flag) {
            detailData.setCollect(true);
            collectImage.setImageResource(R.mipmap.collect_selected_icon);
        } else {
            detailData.setCollect(false);
            collectImage.setImageResource(R.mipmap.collect_unselect_icon);
        }
    }

    private void requestCollect(boolean flag) {
        Map<String, Object> params = new HashMap<>();
        params.put("inventoryId", inventoryId);
        // Maps the wanted state onto the request: true sends status 1 and false sends status 2. A
        // click on an uncollected listing therefore sends 1.
        params.put("status", flag ? 1 : 2);
        getPresenter().saveCollection(params, flag);
    }

    private void bindDetailViews() {
        // The rejection panel needs all three conditions: seller view, status 2 and a non-empty
        // reason from the intent. In every other case it is hidden so it cannot carry over from an
        // earlier bind.
        if (viewMode == 1 && detailData.getStatus() == 2 && !TextUtils.isEmpty(rejectReason)) {
            rejectLayout.setVisibility(View.VISIBLE);
            rejectText.setText(rejectReason);
        } else {
            rejectLayout.setVisibility(View.GONE);
        }
        purchaseChannelText.setText(TextUtils.isEmpty(detailData.getSelectPurchaseChannel()) ? "" : detailData.getSelectPurchaseChannel());
        finenessText.setText(TextUtils.isEmpty(detailData.getSelectCommodityFineness()) ? "" : detailData.getSelectCommodityFineness());
        shelfLifeText.setText(TextUtils.isEmpty(detailData.getSelectRemainingShelfLife()) ? "" : detailData.getSelectRemainingShelfLife());
        // The sale price string is passed through OtherUitls.format2Price; an empty price leaves
        // the field blank.
        priceText.setText(TextUtils.isEmpty(detailData.getSalePrice()) ? "" : OtherUitls.format2Price(detailData.getSalePrice(), false, false));
        if (!TextUtils.isEmpty(detailData.getCommodityDescription())) {
            commodityDescriptionText.setVisibility(View.VISIBLE);
            commodityDescriptionText.setText(detailData.getCommodityDescription());
        } else {
            commodityDescriptionText.setVisibility(View.GONE);
        }
        if (detailData.getCommodity() != null) {
            commodityNameText.setVisibility(View.VISIBLE);
            ShandCommodityBean commodityBean = detailData.getCommodity();
            commodityNameText.setText(commodityBean.getBrandName() + " " + commodityBean.getName());
        } else {
            commodityNameText.setVisibility(View.GONE);
        }
        // The picture adapter is refilled on every bind, and startToApp(0) builds the viewer's URL
        // list from this adapter's data.
        goodPicAdapter.setList(detailData.getUserProductList());
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An empty nickname or description leaves whatever text the view already held. The avatar uses
     * a circle crop and the default user icon as both placeholder and error image.
     */
    private void bindSellerInfo() {
        if (!TextUtils.isEmpty(detailData.getNickName())) {
            nickNameText.setText(detailData.getNickName());
        }
        if (!TextUtils.isEmpty(detailData.getSellerDescription())) {
            sellerDescriptionText.setText(detailData.getSellerDescription());
        }
        GlideUtils.loadDefault(this, detailData.getHeadImgUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.instid_ic_user_defalut).error(R.mipmap.instid_ic_user_defalut).into(avatarImage);
    }

    /**
     * One dialog instance is reused. Its listener reads dialogType when clicked, not when created,
     * so the value set just before each show decides the action.
     */
    private void showConfirmDialog() {
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    // Type 0 sets pendingEdit and reloads, so the edit screen opens only if the
                    // fresh status still allows it. Type 1 starts the phone-binding login. Types 2
                    // and 3 run no action here.
                    if (dialogType == 0) {
                        pendingEdit = true;
                        loadDetail();
                    } else if (dialogType == 1) {
                        jgLogin();
                    }
                }
            });
        }
        if (dialogType == 0) {
            dialogBuilder.setTitle("请确认是否修改");
            dialogBuilder.setLeftText("暂不修改");
            dialogBuilder.setRightText("确认修改");
            dialogBuilder.setType(3);
        } else if (dialogType == 1) {
            dialogBuilder.setTitle(getString(R.string.dialog_notice));
            dialogBuilder.setLeftText(getString(R.string.cancel));
            dialogBuilder.setRightText(getString(R.string.sure));
            dialogBuilder.setType(0);
        } else if (dialogType == 2) {
            dialogBuilder.setTitle(getString(R.string.dialog_notice));
            dialogBuilder.setRightText(getString(R.string.sure));
            dialogBuilder.setType(5);
        } else if (dialogType == 3) {
            dialogBuilder.setTitle(getString(R.string.dialog_notice));
            dialogBuilder.setRightText(getString(R.string.sure));
            dialogBuilder.setType(5);
        }
        if (dialogType == 0) {
            dialogBuilder.setContent("修改宝贝信息后，需要重新审核");
        } else if (dialogType == 1) {
            dialogBuilder.setContent("需要绑定手机才能立即购买\n是否前往绑定手机");
        } else if (dialogType == 2) {
            dialogBuilder.setContent("已有人拍下此宝贝，但未付款，您还有机会哦。若对方扔未付款，15分钟后可以购买");
        } else if (dialogType == 3) {
            dialogBuilder.setContent("已有人拍下此宝贝，请稍后再试");
        }
        templateDialog.showDialog(dialogBuilder);

    }

    /**
     * Sets up three lists: the shimmer placeholder, a two-column staggered grid of recommendations
     * with 10dp gaps, and the listing's picture list.
     */
    private void initViews() {
        //初始化 shimmerRecyclerView
        AnimationAdapter adapter = new AnimationAdapter(this);
        shimmerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        shimmerRecyclerView.setAdapter(adapter);
        //初始 瀑布流adapter
        recAdapter = new ShandRecAdapter(this, 4);
        //创建瀑布流 布局管理器
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //瀑布流布局管理器绑定 saleRecyclerView
        saleRecyclerView.setLayoutManager(mLayoutManager);
        //设置间隔
        saleRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(this, OtherUitls.dp2px(this, 10), 2));
        //瀑布流绑定 recAdapter
        saleRecyclerView.setAdapter(recAdapter);
        contentLayout = findViewById(R.id.content_layout);
        rejectLayout = findViewById(R.id.reject_layout);
        rejectText = findViewById(R.id.reject_description_tv);
        commodityDescriptionText = findViewById(R.id.commodity_description_tv);
        commodityNameText = findViewById(R.id.commodity_name_tv);
        avatarImage = findViewById(R.id.avatar_iv);
        nickNameText = findViewById(R.id.nick_name_tv);
        sellerDescriptionText = findViewById(R.id.seller_description_tv);
        sellerView = findViewById(R.id.is_shand_tv);
        purchaseChannelText = findViewById(R.id.purchase_channel_tv);
        finenessText = findViewById(R.id.fineness_tv);
        shelfLifeText = findViewById(R.id.shelf_life_tv);
        priceText = findViewById(R.id.price_tv);
        RecyclerView recyclerView = findViewById(R.id.good_rl);
        goodPicAdapter = new ShandGoodPicAdapter(this);
        // Scrolling is turned off in both directions so the picture list does not scroll on its
        // own and the page can size it fully.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        recyclerView.setAdapter(goodPicAdapter);
    }

    private void bindListeners() {
        // Back finishes the page; the right icon shares the listing only under the same buyer and
        // status 3 check used to show it.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != detailData && viewMode == 0 && detailData.getStatus() == 3) {
                    shareGoods();
                }
            }
        });
        goodPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                picPosition = position;
                startToApp(0);
            }
        });

        sellerView.setOnClickListener(v -> {
            if (null == detailData) {
                return;
            }
            startToApp(8);
        });
        // 点击防抖：3秒内只响应第一次点击
        RxView.clicks(leftButton).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(this::refreshStatus);
        RxView.clicks(rightButton).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(this::handleSubmitClick);
        RxView.clicks(actionButton).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(this::handleActionClick);
        RxView.clicks(findViewById(R.id.collect_rl)).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(this::handleCollectClick);
        recAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped item is kept in selectedGood because startToApp(9) reads it to open
                // that listing's detail.
                selectedGood = (ShandSaleGoodBean) recAdapter.getItem(position);
                startToApp(9);
            }
        });
    }

    /**
     * Shares only when the listing has a commodity, because the share image comes from it. The
     * link's base address depends on NetApiConstants.getDebug(), and the listing's inventoryId is
     * added as a query parameter.
     */
    private void shareGoods() {
        if (null != detailData && null != detailData.getCommodity()) {
            if (null == shareDialog) {
                shareDialog = new ShopMallShareDialog(this);
            }
            shareDialog.showDialog(detailData.getCommodityDescription(), "【星品App】 美妆鉴别交易平台", detailData.getCommodity().getImgUrl()
                    , (NetApiConstants.getDebug() ? "https://test-www.shopdemo.example" : "https://www.shopdemo.example") + "/spare_goods/?inventoryId=" + detailData.getInventoryId(), 0);
        }
    }

    /**
     * Entry point for other screens. Its arguments map in order to the value, value1, value2 and
     * value3 extras that initData reads back; type becomes viewMode.
     */
    public static void launch(Activity activity, int type, String inventoryId, String reason, int supplePayment) {
        Intent intent = new Intent(activity, SHandSaleManageDetailActivity.class);
        intent.putExtra("value", inventoryId);
        intent.putExtra("value1", reason);
        intent.putExtra("value2", type);
        intent.putExtra("value3", supplePayment);
        activity.startActivity(intent);
    }

    /**
     * Sends the listing's current stored values back unchanged, using detailData's own
     * inventoryId. It is reached only from handleSubmitClick for status 6 without refundStatus 1.
     */
    private void submitModify() {
        Map<String, Object> params = new HashMap<>();
        params.put("inventoryId", detailData.getInventoryId());
        params.put("purchaseChannel", detailData.getSelectPurchaseChannel());
        params.put("commodityFineness", detailData.getSelectCommodityFineness());
        params.put("remainingShelfLife", detailData.getSelectRemainingShelfLife());
        params.put("commodityDescription", detailData.getCommodityDescription());
        params.put("salePrice", detailData.getSalePrice());
        getPresenter().updatePublished(params);
    }

    /**
     * Needs the commodity's name and brand; without a commodity no recommendation request is made
     * and the list stays empty.
     */
    private void requestAppraisal() {
        if (null == detailData.getCommodity()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("product", detailData.getCommodity().getName());
        params.put("brand", detailData.getCommodity().getBrandName());
        params.put("description", detailData.getCommodityDescription());
        getPresenter().loadRecommendations(params);
    }

    @Override
    public void showShandTemplate(TemplateModel templateModel) {
        hideLoading();
        getPresenter().loadUserInfo();
    }

    @Override
    public void showShandGoodListRefresh(ShandSaleGoodListBean listBean) {
        hideLoading();
        if (null == listBean) {
            return;
        }
        // The tip view is made visible when the list has items and invisible when it is null or
        // empty.
        findViewById(R.id.ll_nodata_tip1).setVisibility(null == listBean.getData() || listBean.getData().isEmpty() ? View.INVISIBLE : View.VISIBLE);
        recAdapter.setList(listBean.getData());
    }

    @Override
    public void showShandTemplateSaved(TemplateModel templateModel) {
        hideLoading();
        if (null == templateModel || null == templateModel.getData()) {
            return;
        }
        ShowToast("提交成功");
        // After a successful submit the user is taken to the manage list screen, started with
        // argument 2.
        startToApp(3);
    }

    @Override
    public void showShandTemplateUpdated(TemplateModel templateModel) {
        hideLoading();
        if (null == templateModel || null == templateModel.getData()) {
            return;
        }
        ShowToast("下架成功");
        // After a successful takedown or refund the detail is reloaded, so the buttons are rebuilt
        // from the new status.
        loadDetail();
    }

    @Override
    public void showShandTemplateRemoved(TemplateModel templateModel) {
        hideLoading();
        if (null == templateModel || null == templateModel.getData()) {
            return;
        }
        ShowToast("退款成功，请稍后注意查收");
        loadDetail();
    }

    /**
     * Flag 0 sends takeOffShelf and flag 1 sends a refund; any other value builds the params but
     * sends nothing. userId is added only when logged in.
     */
    private void requestStatusChange(int flag) {
        Map<String, Object> params = new HashMap<>();
        params.put("inventoryId", inventoryId);
        if (checkLogin()) {
            params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        }
        if (flag == 0) {
            getPresenter().takeOffShelf(params);
        } else if (flag == 1) {
            getPresenter().refund(params, 2);
        }
    }

    @Override
    public void showUserInfo(UserModel model) {
        hideLoading();
        // Rebuilds the buttons with the user info just loaded. It assumes detailData is already
        // set and returns early if it is not.
        updateActionViews();
    }

    /**
     * Called with the collect state from a successful toggle; it updates the icon and detailData
     * and shows a matching toast.
     */
    @Override
    public void showShandFlag(boolean flag) {
        hideLoading();
        updateCollectState(flag);
        if (flag) {
            ShowToast("收藏成功");
        } else {
            ShowToast("取消成功");
        }
    }

    @Override
    public void showShandNotice(String msg, boolean isCollect) {
        hideLoading();
        if (isCollect) {
            ShowToast("收藏失败");
        } else {
            ShowToast("取消收藏失败");
        }
    }

    @Override
    public void onError(Throwable ex, String method, int type) {
        super.onError(ex, method, type);
        // Any failed request clears pendingEdit, so a failed re-check cannot make a later detail
        // reply open the edit screen.
        pendingEdit = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when a login started from this page has now succeeded. needRefresh is
        // cleared first so later resumes do not reload again.
        if (checkLogin() && needRefresh) {
            needRefresh = false;
            loadDetail();
        }
    }

    @Override
    protected void startToApp(int position) {
        super.startToApp(position);
        // If getIsEnter() already reports true, nothing opens. The flag is set before navigating,
        // so repeated calls while it stays set open nothing more.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        switch (position) {
            case 0: {
                ArrayList<String> picUrls = new ArrayList<>();
                for (LauchIdentifyPicBean imgBean : goodPicAdapter.getData()) {
                    picUrls.add(imgBean.getImgUrl());
                }
                // The viewer receives every picture URL in adapter order, plus the index of the
                // tapped one.
                BigDiagramActivity.start(this, picPosition, "1", picUrls, -1);
            }
            break;
            case 1:
                SHandGoodReleaseActivity.start(this, detailData.getInventoryId(), 1, detailData.getStatus());
                break;
            case 2: {
                // Relisting opens the release screen with status -2 in place of the listing's real
                // status, which code 1 passes through.
                SHandGoodReleaseActivity.start(this, detailData.getInventoryId(), 1, -2);
            }
            break;
            case 3:
                SHandSaleManageActivity.start(this, 2);
                break;
            case 4: {
                MobileBindingActivity.start(this);
                break;
            }
            case 5:
                needRefresh = true;
                LoginActivity.start(this);
                break;
            case 6:
                SHandConfirmActivity.start(this, detailData.getInventoryId());
                break;
            case 7: {
                ShandCommodityBean commodityBean = detailData.getCommodity();
                YhbScanBean scanBean = new YhbScanBean();
                // The scan bean carries the order id from the intent, the commodity's brand and
                // name (null when there is no commodity), the quantity and the supplementary
                // payment.
                scanBean
                        .setDiscernOrderId(rejectReason)
                        .setBrandName(null == commodityBean ? null : commodityBean.getBrandName())
                        .setProductName(null == commodityBean ? null : commodityBean.getName())
                        .setProductQuantity(detailData.getProductQuantity())
                        .setSupplePayment(supplePayment);

                YhbSign1Activity.start(this, rejectReason, 5, GsonUtils.toJson(scanBean));
                // This page finishes after opening the sign flow, so going back from it does not
                // return here.
                finish();
            }
            break;
            case 8: {
                SHandSaleHomeActivity.start(this, detailData.getSellerId(), detailData.getFackSellerId(), detailData.getNickName(), detailData.getSellerDescription(), detailData.getHeadImgUrl());
            }
            break;
            case 9:
                // Opens the tapped recommendation as a new detail page in buyer mode, with an
                // empty reason and no supplementary payment.
                launch(this, 0, selectedGood.getInventoryId(), "", 0);
                break;
            default:
                break;
        }
    }

    /**
     * The helper is created once and reused. A returned token is sent to the presenter to bind the
     * mobile number; choosing another login method opens the binding screen (code 4), and a
     * failure does nothing.
     */
    private void jgLogin() {
        if (null == jgHelper) {
            jgHelper = new JgHelper();
            jgHelper.setOnImp(new JgHelper.OnImp() {
                @Override
                public void onSuccess(String loginToken, int type) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("loginToken", loginToken);
                    getPresenter().bindMobile(params);
                }

                @Override
                public void onFailed(String msg, int type) {

                }

                @Override
                public void onOtherLogin() {
                    startToApp(4);
                }
            });
        }
        jgHelper.gotoJGLogin(this);
    }
}
