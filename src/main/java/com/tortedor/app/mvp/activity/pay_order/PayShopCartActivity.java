/*
 * Shows the signed-in user's shopping cart and lets them select, delete and check out items. The
 * cart is reloaded on every resume and split into available goods (selectable, priced) and
 * unavailable goods. Both lists sit inside one header view above a two-column recommendation grid,
 * so everything scrolls as one RecyclerView. Changing the selection sends the selected totals to
 * the presenter, and showCartCoupon passes the reply to bindSummary. bindSummary animates the
 * total and savings starting from the last shown values. A delete records clickGroupType and
 * clickPosition first, so that showDeliveryTemplate knows which adapter and row to remove.
 * initData relies on views bound in initUI, so initUI has to run first.
 */
package com.tortedor.app.mvp.activity.pay_order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.account.MobileBindingActivity;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.mvp.adapter.MallShopCartAdapter;
import com.tortedor.app.mvp.adapter.MallShopCartNoAdapter;
import com.tortedor.app.mvp.adapter.RecAdapter;
import com.tortedor.app.widget.NumberAnimTextView;
import com.tortedor.app.widget.helper.JgHelper;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.app.widget.view.decoration.SpacesItemDecoration;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.NetConstant;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.CartCouponBean;
import com.tortedor.sgcore.model.bean.CartListBean;
import com.tortedor.sgcore.model.bean.HotRecomtentBean;
import com.tortedor.sgcore.model.bean.mail.GoodBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class PayShopCartActivity
        extends BaseOrderPayActivity {

    /**
     * Created on first use in showConfirmDialog and reused for both the bind-phone prompt and the
     * delete prompt; dialogType decides what its confirm button does.
     */
    private TempleateDialog dialog;
    private EaseTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MallShopCartAdapter cartAdapter;
    private MallShopCartNoAdapter unavailableAdapter;
    private RecAdapter recAdapter;
    private JgHelper jgHelper;

    /**
     * Whether every available item is selected; it is cleared on each list load and on
     * pull-to-refresh, and recomputed after each single toggle.
     */
    private boolean selectAll;

    /**
     * Set from the tapped row just before startToApp(1), which passes it to the details screen.
     */
    private String singleId;//商品details的ID
    /**
     * Scroll distance in pixels at which the title bar turns solid; it stays 0 until initUI reads
     * the real status bar height.
     */
    private int statusBarHeight = 0;
    /**
     * Does nothing before initAdapters has built cartAdapter. Otherwise it recalculates the
     * adapter totals first, so that both the member pay price and the black price sent to the
     * coupon lookup match the current selection.
     */
    private void requestCartPrice() {
        if (cartAdapter == null) {
            return;
        }

        cartAdapter.calculateTotals();

        Map<String, Object> map = new HashMap<>();
        map.put("price", cartAdapter.getTotalPayPrice());
        map.put("blackPrice", cartAdapter.getTotalBlackPrice());
        getPresenter().getCartOffersCoupon(map);
    }

    private void loadRecommendGoods() {
        Map<String, Object> map = new HashMap<>();
        getPresenter().getHotRecommendationList(map);
    }

    /**
     * Last total and savings strings shown on screen, used as the start values of the number
     * animations; loadCartList resets both to "0" so a fresh list counts up from zero.
     */
    private String lastDiscount = "0";
    private String lastTotal = "0";

    /**
     * The helper and its callbacks are created once and reused. A returned login token goes to
     * bindMobile; choosing another login route opens the phone binding screen through
     * startToApp(0); a failure does nothing.
     */
    private void loginByJg() {
        if (jgHelper == null) {
            jgHelper = new JgHelper();
            jgHelper.setOnImp(new JgHelper.OnImp() {
                @Override
                public void onSuccess(String loginToken, int status) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("loginToken", loginToken);
                    getPresenter().bindMobile(map);
                }

                @Override
                public void onFailed(String msg, int status) {

                }

                @Override
                public void onOtherLogin() {
                    startToApp(0);
                }
            });
        }
        jgHelper.gotoJGLogin(this);
    }

    /**
     * clickGroupType is 1 for the available list, 2 for the unavailable list and 0 when no delete
     * is pending; clickPosition is the row index inside that adapter's data.
     */
    private int clickPosition;
    private int clickGroupType;
    private View headerView;

    /**
     * Records which title colour is applied, so onScrolled repaints only when the scroll position
     * crosses the threshold and not on every pixel.
     */
    private boolean titleSolid;
    private DialogConfig dialogConfig = new DialogConfig();
    // 当前确认弹窗的类型，0 绑定手机，1 删除商品
    private int dialogType;

    /**
     * Reloading here means returning from details, binding or order screens always shows the
     * current cart contents.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCartList();
    }

    /**
     * recAdapter must exist before initAdapters runs, because the header holding the two cart
     * lists is attached to it.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpacesItemDecoration(2,
                OtherUitls.dp2px(this, 10), false));
        recAdapter = new RecAdapter(this, false);
        recyclerView.setAdapter(recAdapter);
        initAdapters();
    }

    private View divider;

    /**
     * Callers set clickGroupType and clickPosition before calling this, since the success handler
     * uses them to find the row to remove.
     */
    private void deleteCartItem(String cartId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cartId", cartId);
        getPresenter().deleteShoppingCart(map);
    }

    /**
     * Members (getMember() == 1) see the pay price and everyone else sees the black price. Called
     * after a failed delete, a message or an error, so the displayed total matches the adapter
     * again.
     */
    private void refreshTotalPrice() {
        if (cartAdapter != null) {
            setTotalPriceAnimated(OtherUitls.format2Price(
                    "" + (AppContext.getInstance().getUserBean().getMember() == 1 ? cartAdapter.getTotalPayPrice() : cartAdapter.getTotalBlackPrice()),
                    false));
        }
    }

    /**
     * Inflated without a parent because recAdapter adds it as its header. Only the available list
     * gets an empty view; the unavailable section is shown or hidden through rl_invalid instead.
     */
    private void initAdapters() {

        headerView = LayoutInflater.from(this).inflate(R.layout.mall_shop_cart_header, null);
        RecyclerView normalListView = headerView.findViewById(R.id.normal_rv);
        RecyclerView disableListView = headerView.findViewById(R.id.disable_rv);
        cartAdapter = new MallShopCartAdapter(this);
        normalListView.setLayoutManager(new LinearLayoutManager(this));
        normalListView.setAdapter(cartAdapter);
        cartAdapter.setAnimationEnable(true);
        cartAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        cartAdapter.setEmptyView(R.layout.layout_no_data);

        unavailableAdapter = new MallShopCartNoAdapter(this);
        disableListView.setLayoutManager(new LinearLayoutManager(this));
        disableListView.setAdapter(unavailableAdapter);
        unavailableAdapter.setAnimationEnable(true);
        unavailableAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        recAdapter.addHeaderView(headerView);
    }

    /**
     * Resetting the last values here makes the next bindSummary animate from 0 rather than from
     * the previous cart's figures.
     */
    private void loadCartList() {
        lastDiscount = lastTotal = "0";
        Map<String, Object> map = new HashMap<>();
        map.put("userId", NetApplication.getInstance().getUserBean().getUserId());

        getPresenter().loadMyShoppingCarts(map);
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        // The refresh indicator is closed at once instead of waiting for the reload. The selection
        // is cleared here, and showCartItem clears it again when the new list arrives.
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                loadCartList();

                PayShopCartActivity.this.refreshLayout.finishRefresh();
                selectAll = false;
                updateSelectAllIcon(false);

            }
        });

        recAdapter.setItemCallBack(new RecAdapter.ItemClickCallback() {
            @Override
            public void ItemCallBack() {
                UmengHelper.clickAgentEvent(AppContext.getInstance(), "10603");
            }
        });

        findViewById(R.id.select_all_layout)
                .setOnClickListener(v -> toggleSelectAll(v));

        // Tapping the row opens details, the check icon toggles selection, and the delete text
        // deletes straight away without the confirmation used on long press.
        cartAdapter.addChildClickViewIds(R.id.normal_select_iv, R.id.delete_tv, R.id.ll_group);
        cartAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // Any exception, such as an index that no longer exists after the list changed, is
                // swallowed and the tap is ignored.
                try {
                    CartListBean.DataBean.AvailableGoodsBean bean = cartAdapter.getData().get(i);
                    switch (view.getId()) {
                        case R.id.ll_group:
                            UmengHelper.clickAgentEvent(AppContext.getInstance(), "10602");
                            singleId = bean.getSingleId();
                            startToApp(1);
                            break;
                        case R.id.normal_select_iv:
                            cartAdapter.selectItem(!bean.isChoose(), i);
                            refreshSummary();

                            //刷新select_all 按钮
                            if (cartAdapter.getSelectedCount() == cartAdapter.getData().size()) {
                                selectAll = true;
                            } else {
                                selectAll = false;
                            }
                            updateSelectAllIcon(selectAll);

                            break;
                        case R.id.delete_tv:
                            clickGroupType = 1;
                            clickPosition = i;
                            deleteCartItem(bean.getCartId());
                            break;
                    }

                } catch (Exception e) {

                }


            }
        });

        // A long press asks for confirmation (dialog type 1); returning true consumes the event,
        // so no ordinary click follows it.
        cartAdapter.addChildLongClickViewIds(R.id.ll_group);
        cartAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                if (view.getId() == R.id.ll_group) {

                    clickGroupType = 1;
                    clickPosition = i;
                    showConfirmDialog(1);
                }
                return true;
            }
        });

        unavailableAdapter.addChildClickViewIds(R.id.delete_tv, R.id.ll_group);
        unavailableAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // Unlike the available-list handler, this lookup has no try block around it.
                CartListBean.DataBean.UnAvailableGoodsBean bean = unavailableAdapter.getData().get(i);
                switch (view.getId()) {
                    case R.id.delete_tv:
                        clickGroupType = 2;
                        clickPosition = i;
                        deleteCartItem(bean.getCartId());
                        break;
                    case R.id.ll_group:
                        singleId = bean.getSingleId();
                        startToApp(1);
                        break;
                    default:
                        break;
                }
            }
        });

        unavailableAdapter.addChildLongClickViewIds(R.id.ll_group);
        unavailableAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                if (view.getId() == R.id.ll_group) {
                    clickGroupType = 2;
                    clickPosition = i;
                    showConfirmDialog(1);
                }
                return true;
            }
        });

        //防抖点击
        RxView.clicks(findViewById(R.id.btn_settle))
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(o -> onSettleClick(o));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (titleBar == null) {
                    return;
                }

                // scrollY is the running sum of dy since the list was set up. With statusBarHeight
                // 60, scrolling down 70 px turns the title red; scrolling back to 50 restores the
                // light colour.
                scrollY += dy;
                if (scrollY > statusBarHeight) {
                    if (titleSolid) {
                        return;
                    }

                    titleSolid = true;
                    titleBar.getmTitleBar().setBackgroundColor(getResources().getColor(R.color.color_dd5039));
                    divider.setBackgroundColor(getResources().getColor(R.color.color_dd5039));
                } else {
                    if (!titleSolid) {
                        return;
                    }
                    titleBar.getmTitleBar().setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
                    divider.setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
                    titleSolid = false;
                }
            }
        });

        findViewById(R.id.btn_member_calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToApp(2);
            }
        });
    }

    /**
     * Accumulated vertical scroll offset of the main list, used only by the title-colour switch.
     */
    private int scrollY;

    /**
     * Ignored when there are no available items. Otherwise it flips the flag, applies it to every
     * row, redraws the list and refreshes the price summary.
     */
    private void toggleSelectAll(View v) {
        if (cartAdapter.getData() == null || cartAdapter.getData().size() == 0) {
            return;
        }

        selectAll = !selectAll;
        cartAdapter.selectAll(selectAll);
        updateSelectAllIcon(selectAll);
        cartAdapter.notifyDataSetChanged();
        refreshSummary();

    }

    /**
     * Requires at least one selected item, otherwise it shows a toast. A user without a bound
     * mobile number gets the bind prompt (dialog type 0); otherwise the order confirmation screen
     * opens with the selected goods as JSON.
     */
    private void onSettleClick(Object o) throws Exception {

        String singleIds = cartAdapter.getSelectedSingleIds();
        String jsonArray = cartAdapter.getSelectedGoodsJson();
        cartAdapter.getSelectedCommodityIds();
        if (StringUtil.isEmpty(singleIds)) {
            ShowToast("请选中需要购买的商品");
            return;
        }

        if (StringUtil.isEmpty(NetApplication.getInstance().getUserBean().getMobileNo())) {
            showConfirmDialog(0);
        } else {
            UmengHelper.clickAgentEvent(this, "10601");
            OrderConfirmAcitity.start2(PayShopCartActivity.this, jsonArray, 1, 0);
        }

    }

    /**
     * With a selection, a price request is sent; without one, the summary is reset locally to no
     * tip, no discount and a total of "0" without any network call.
     */
    private void refreshSummary() {
        if (cartAdapter.getSelectedCount() > 0) {
            requestCartPrice();
        } else {
            bindSummary("", "", "0");
        }
    }

    private TextView settleButton;
    private TextView couponTip;
    private LinearLayout couponLayout;
    private LinearLayout discountLayout;
    private NumberAnimTextView discountText;
    private NumberAnimTextView totalText;
    private TextView expressText;
    private ImageView selectAllIcon;
    private TextView noDiscountText;

    /**
     * Animates only when visibility actually changes; if the tip is already in the requested state
     * it is left as it is. On a change, the tip and coupon layout slide to rest from 8dp below
     * when shown, or from 8dp above when hidden. Animation errors are ignored.
     */
    private void showCouponTip(boolean show) {
        if (couponTip.getVisibility() == View.VISIBLE && show) {
            couponTip.setVisibility(View.VISIBLE);
        } else {
            if (couponTip.getVisibility() == View.GONE && !show) {
                couponTip.setVisibility(View.GONE);
            } else {
                couponTip.setVisibility(show ? View.VISIBLE : View.GONE);
                try {
                    ViewAnimator.animate(couponTip, couponLayout)
                            .translationY(OtherUitls.dp2px(this, (show ? 8 : -8)), 0)
                            .decelerate()
                            .duration(200)
                            .start();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * The total animates from lastTotal to the new value, which falls back to "0" when empty;
     * getNumTime derives the duration from both values. The shipping line shows the tip only when
     * there is one and something is selected, otherwise the express name with the free-shipping
     * label.
     */
    private void bindSummary(String tipString, String discount, String total) {
        // The button label gains the selected count in parentheses, for example "(3)" for three
        // items, and stays plain when nothing is selected.
        settleButton.setText(cartAdapter.getSelectedCount() > 0 ? "结算(" + cartAdapter.getSelectedCount() + ")" : "结算");
        totalText.setDuration(OtherUitls.getNumTime(lastTotal,
                OtherUitls.format2Price(!TextUtils.isEmpty(total) ? total : "0", false)));
        totalText.setNumberString(lastTotal,
                OtherUitls.format2Price("" + (!TextUtils.isEmpty(total) ? total : "0"), false));
        lastTotal = OtherUitls.format2Price("" + (TextUtils.isEmpty(total) ? "0" : total), false);

        expressText.setText(
                (TextUtils.isEmpty(tipString) || cartAdapter.getSelectedCount() <= 0) ?
                        AppContext.getInstance().getExpressName() + "包邮" : tipString);
        couponTip.setText(discount);

        // The coupon tip appears only when something is selected and the discount text is not
        // empty.
        showCouponTip(cartAdapter.getSelectedCount() > 0 && !TextUtils.isEmpty(discount));

        String savingsSum = OtherUitls.format2Price("" + cartAdapter.getSavingsSum(),
                false, true);
        // The savings block is shown only with a selection and a positive savings sum; otherwise
        // the no-discount text takes its place.
        if (cartAdapter.getSelectedCount() > 0 && cartAdapter.getSavingsSum() > 0) {
            discountLayout.setVisibility(View.VISIBLE);
            noDiscountText.setVisibility(View.INVISIBLE);
            discountText.setDuration(OtherUitls.getNumTime(lastDiscount, savingsSum));
            discountText.setNumberString(lastDiscount, OtherUitls.format2Price("" + savingsSum, false));

        } else {
            discountLayout.setVisibility(View.INVISIBLE);
            noDiscountText.setVisibility(View.VISIBLE);
        }
        // Updated even when the savings block is hidden, so the next animation starts from the
        // real current savings.
        lastDiscount = OtherUitls.format2Price("" + savingsSum, false);
    }

    /**
     * Shared by the select-all row and by every path that resets or recomputes selectAll.
     */
    private void updateSelectAllIcon(boolean selectAll) {
        selectAllIcon.setImageResource(selectAll ? R.drawable.mall_check_on : R.drawable.mall_check_off);
    }

    /**
     * 滚动样式
     */
    private void setTotalPriceAnimated(String totalPrice) {

        // Same count-up as bindSummary's total, used when the total comes straight from the
        // adapter; an empty string is treated as "0".
        totalText.setDuration(OtherUitls.getNumTime(lastTotal, !TextUtils.isEmpty(totalPrice) ? totalPrice : "0"));
        totalText.setNumberString(lastTotal, !TextUtils.isEmpty(totalPrice) ? totalPrice : "0");
        lastTotal = TextUtils.isEmpty(totalPrice) ? "0" : totalPrice;
    }

    /**
     * dialogType is set before the dialog is shown, so the one shared listener acts on the prompt
     * currently open. Type 0 uses mode 0 with the bind-phone text and type 1 uses mode 2 with the
     * delete text; any other type would show the previous configuration.
     */
    private void showConfirmDialog(int type) {
        dialogType = type;
        if (dialog == null) {
            dialog = new TempleateDialog(this);
            dialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {
                    if (dialogType == 0) {
                        //登入 注册绑定手机号
                        loginByJg();
                    } else if (dialogType == 1) {
                        //删除商品
                        try {
                            // The row is picked by clickGroupType; if the position is no longer
                            // valid, for example after a reload, the exception is swallowed and
                            // nothing is deleted.
                            deleteCartItem(clickGroupType == 1 ? cartAdapter.getItem(clickPosition).getCartId() :
                                    unavailableAdapter.getItem(clickPosition).getCartId());
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onLeftClick() {

                }
            });
        }

        if (type == 0) {
            //结算跳出提示登陆
            dialogConfig.setTitle(getString(R.string.common_title_tip));
            dialogConfig.setLeftText(getString(R.string.cancel));
            dialogConfig.setRightText(getString(R.string.confirm));
            dialogConfig.setContent("需要绑定手机才能结算" + "\n" + "是否前往绑定手机");
            dialogConfig.setMode(0);
        } else if (type == 1) {
            dialogConfig.setTitle("");
            dialogConfig.setLeftText("取消");
            dialogConfig.setRightText("删除");
            dialogConfig.setContent("确认删除此商品?");
            dialogConfig.setMode(2);
        }
        dialog.showDialog(dialogConfig);
    }

    @Override
    protected void initUI() {
        // Title bar and divider start in the light colour, matching titleSolid being false.
        divider = findViewById(R.id.divider);
        divider.setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
        titleBar = findViewById(R.id.title_bar);
        titleBar.getmTitleBar().setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        selectAllIcon = findViewById(R.id.normal_select_iv);
        totalText = findViewById(R.id.totalpay_tv);
        totalText.setEnableFormat(false);
        settleButton = findViewById(R.id.btn_settle);
        couponTip = findViewById(R.id.couponTip_tv);
        // Read here so the scroll threshold matches this device's status bar.
        statusBarHeight = ImmersionBar.getStatusBarHeight(this);

        expressText = findViewById(R.id.express_tv);
        couponLayout = findViewById(R.id.coupon_layout);
        noDiscountText = findViewById(R.id.no_discount_tv);
        discountLayout = findViewById(R.id.discount_ll);
        discountText = findViewById(R.id.discount_tv);
        discountText.setEnableFormat(false);
    }

    @Override
    protected void initData() {
        initRecyclerView();
        initListeners();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_shop_cart;
    }

    @Override
    public void showBannerTemplate(TemplateModel data) {
        // Reloads the user profile through the presenter instead of showing anything itself.
        getPresenter().loadUserInfo();
    }

    /**
     * Handles a completed delete using the pending group and position. Removing row 0 redraws the
     * whole list; any other row redraws from that position to the end.
     */
    @Override
    public void showDeliveryTemplate(TemplateModel templateModel) {

        hideLoading();

        if (clickGroupType == 1) {
            //正常道具商品
            cartAdapter.getData().remove(clickPosition);
            if (clickPosition == 0) {
                cartAdapter.notifyDataSetChanged();
            } else {
                cartAdapter.notifyItemRangeChanged(clickPosition, cartAdapter.getItemCount());
            }
            // Clearing the pending group stops a later call of this method from removing another
            // row.
            clickGroupType = 0;
            refreshSummary();
        } else if (clickGroupType == 2) {
            unavailableAdapter.getData().remove(clickPosition);
            if (clickPosition == 0) {
                unavailableAdapter.notifyDataSetChanged();
            } else {
                unavailableAdapter.notifyItemRangeChanged(clickPosition, unavailableAdapter.getItemCount());
            }
            // The invalid-goods section stays visible only while the unavailable list still has
            // rows.
            if (unavailableAdapter != null && unavailableAdapter.getData().size() > 0) {
                headerView.findViewById(R.id.rl_invalid).setVisibility(View.VISIBLE);
            }else {
                headerView.findViewById(R.id.rl_invalid).setVisibility(View.GONE);
            }
            clickGroupType = 0;
        }

        // Stores the number of available items remaining; the same key is written in showCartItem.
        SpUtils.putInt("User_Cart_Number", cartAdapter.getData().size());
    }

    /**
     * Reports the failed delete and puts the displayed total back to the adapter's figure.
     */
    @Override
    public void showEmptyOrders() {

        hideLoading();
        ShowToast("删除失败");
        refreshTotalPrice();
    }

    /**
     * A null result changes nothing. The member-calculate button appears only for non-members
     * (getMember() != 1) when the BP flag is on.
     */
    @Override
    public void showCartItem(CartListBean.DataBean templateModel) {
        hideLoading();
        if (templateModel == null)
            return;

        findViewById(R.id.btn_member_calculate).setVisibility(AppContext.getInstance().getUserBean().getMember() != 1
                && NetApiConstants.getIsShowBPFlag() ? View.VISIBLE : View.GONE);

        List<CartListBean.DataBean.AvailableGoodsBean> cartList = templateModel.getAvailableGoods();

        // Each load starts with nothing selected, so refreshSummary below resets the summary
        // without a price request.
        cartAdapter.setList(cartList);
        selectAll = false;
        updateSelectAllIcon(selectAll);
        cartAdapter.setSelectedCount(0);
        refreshSummary();

        List<CartListBean.DataBean.UnAvailableGoodsBean> deliveryList = templateModel.getUnAvailableGoods();
        // When there are no unavailable goods only the section is hidden; the adapter's list is
        // not replaced.
        if (deliveryList != null && deliveryList.size() > 0) {
            headerView.findViewById(R.id.rl_invalid).setVisibility(View.VISIBLE);
            unavailableAdapter.setList(deliveryList);
        }else {
            headerView.findViewById(R.id.rl_invalid).setVisibility(View.GONE);
        }

        SpUtils.putInt("User_Cart_Number", cartList.size());

        // Recommendations are fetched only while the grid is empty, so later resumes do not
        // request them again.
        if (recAdapter.getData() == null || recAdapter.getData().isEmpty()) {
            loadRecommendGoods();
        }

    }

    /**
     * An empty result makes the recommendation heading invisible but keeps its space in the
     * header, and the grid keeps its previous items.
     */
    @Override
    public void showHotList(HotRecomtentBean netBeans) {
        hideLoading();
        List<GoodBean> netBeanList = netBeans.getData();
        if (netBeanList != null && netBeanList.size() > 0) {
            recAdapter.setList(netBeanList);
            headerView.findViewById(R.id.is_recommend_shop).setVisibility(View.VISIBLE);
        } else {
            headerView.findViewById(R.id.is_recommend_shop).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes the threshold tip, coupon discount and total from the reply to bindSummary; a missing
     * payload leaves the summary unchanged.
     */
    @Override
    public void showCartCoupon(CartCouponBean cartCouponBean) {
        hideLoading();
        if (cartCouponBean == null || cartCouponBean.getData() == null)
            return;
        String couponDiscount = cartCouponBean.getData().getCouponDiscount();
        bindSummary(cartCouponBean.getData().getHowMuchLessThanFull(), couponDiscount, cartCouponBean.getData().getTotal());
    }

    /**
     * The getIsEnter flag stops a second screen from opening while a launch is in progress. Type 0
     * opens phone binding, 1 opens the details of singleId, 2 opens the member centre page.
     */
    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        if (getIsEnter()) {
            return;
        }

        setIsEnter(true);
        switch (type) {
            case 0:
                //绑定手机号
                MobileBindingActivity.start(this);
                break;
            case 1:
                //商品详情
                ShopMallDetailsActivity1.actionTo(this, singleId);
                break;
            case 2:
                UmengHelper.clickAgentEvent(this, "70002");
                WebActivity.launch(this, NetConstant.MEMBER_CENTER_RUL, "会员中心", -2, false);
                break;
        }
    }

    /**
     * Shows the message and restores the total from the adapter, since the request that failed may
     * have left the summary stale.
     */
    @Override
    public void showMessage(String msg) {
        hideLoading();
        ShowToast(msg);
        refreshTotalPrice();
    }

    /**
     * After the base class handles the error, the total is reset to the adapter's figure as in
     * showMessage.
     */
    @Override
    public void onError(Throwable e, String msg, int code) {
        super.onError(e, msg, code);
        refreshTotalPrice();
    }

    /**
     * Opens the cart from any activity without extras; the screen loads everything itself in
     * onResume.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, PayShopCartActivity.class);
        context.startActivity(intent);
    }
}
