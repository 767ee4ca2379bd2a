/*
 * Shows a seller's goods orders as a paged list split into five status tabs. Each tab has its own
 * notices, a countdown on rows in the first two statuses, multi-selection for delivery, and
 * editing of return express numbers. orderType and pageNumber drive every list request;
 * showSaleOrder then fills the timers, rebuilds the return express headers, and either replaces or
 * appends the adapter rows. A one-second Timer and the choice clicks post messages 65 and 96 to
 * uiHandler, which ages the countdowns or recounts selections on the main thread. initUI must run
 * before initData, because initData uses the views and timer it creates.
 */
package com.tortedor.app.mvp.activity.pay_order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.mail.ScanActivity2;
import com.tortedor.app.mvp.activity.other.CustomerActivity;
import com.tortedor.app.mvp.adapter.OrderHeaderAdapter;
import com.tortedor.app.mvp.adapter.SaleingGoodsOrderAdapter;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.dialog.ShopMall.SellerUpdataDialog;
import com.tortedor.app.widget.view.OnRcvPreloadScrollListener;
import com.tortedor.app.widget.view.RecyclerView.LinSItemDecoration;
import com.tortedor.app.widget.view.RecyclerView.SpacesItemLinearDecoration;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.OrderChooseEvent;
import com.tortedor.sgcore.model.bean.OrderHeaderBean;
import com.tortedor.sgcore.model.bean.SaleGoodsBean;
import com.tortedor.sgcore.model.bean.SaleingGoodsListEvent;
import com.tortedor.sgcore.model.bean.SaleingGoodsOrderBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卖家待发货订单
 */
public class SaleingGoodsOrderActivity extends BaseOrderPayActivity {
    /**
     * Bottom delivery button. Its label becomes "发货x" plus the chosen single count on each message
     * 96, and goes back to "发货" when the to-ship tab shows rows.
     */
    private TextView deliverText;
    private TextView freezingTabText;
    private TextView toShipTabText;
    private TextView returnTabText;
    private TextView finishedTabText;
    private TextView closedTabText;
    /**
     * badgeNumberText shows counts from 1 to 9 and badgeOverflowText shows 10 and up;
     * showBadgeCount keeps at most one of the two visible.
     */
    private TextView badgeNumberText;
    private TextView badgeOverflowText;
    private RecyclerView orderList;
    private SmartRefreshLayout refreshLayout;
    private ImageView selectAllIcon;

    /**
     * 1-based page index. Tab switches, pull to refresh and a successful express update reset it
     * to 1, and showSaleOrder reads it to choose between replacing and appending rows.
     */
    private int pageNumber = 1;
    private String orderType;//待冻结：1 待发货：2  退货：3 交易完成：4 交易关闭：5 /全部：-1
    /**
     * Page count from the last response. onBottom only requests page pageNumber + 1 while
     * pageNumber is below it, and showSaleOrder shows the end footer when the two are equal.
     */
    private int totalPages;
    /**
     * Guards onBottom against sending a second page request while one is pending.
     */
    private boolean loadingMore;

    /**
     * Scheduled every second by initData and cancelled in onDestroy; countdownTask only posts work
     * while its running flag is true.
     */
    private Timer countdownTimer;
    private CountdownTask countdownTask;
    private SaleingGoodsOrderAdapter orderAdapter;
    private OrderHeaderAdapter headerAdapter;
    private RecyclerView headerRecyclerView;
    /**
     * Created on first use by showUpdateDialog and then reused, so onActivityResult can put a
     * scanned number into the same instance.
     */
    private SellerUpdataDialog updateDialog;
    private TextView footerText;  //页面底部文字描述
    private TextView changeExpressButton;//修改快递单号
    private RelativeLayout returnNoticeLayout;//退货提示框
    private RelativeLayout freezingNoticeLayout;//待冻结提示框
    private TextView noticeText;
    /**
     * Distinct return express numbers for the header list. It is filled only on tab 3 and matched
     * against each row's back express number to link selections in both directions.
     */
    private List<OrderHeaderBean> headerItems;
    /**
     * Waiting-to-deliver count for the badge, taken from the launching intent or from
     * showSaleGoods. amountLoaded tells initData whether the intent value can be shown without a
     * request.
     */
    private int waitingDeliverAmount;
    private boolean amountLoaded;
    /**
     * Select-all state. onSelectAllClick flips it, and message 96 recomputes it by comparing the
     * chosen count with the total.
     */
    private boolean allChosen;

    /**
     * 该参数主要用于待发货列表中筛选已选中的商品
     */
    public static List<SaleingGoodsOrderBean.DataBean.ItemsBean> selectedItems;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_sale_order_waiting;
    }

    /**
     * 初始化头部
     */
    private void initHeaderView() {
        // Inflated with orderList as parent only for layout params, and not attached to it.
        // addHeaderView then places it above the rows, so orderAdapter must already exist, which
        // initRecyclerViews ensures.
        View headerView = getLayoutInflater().inflate(R.layout.header_saleing_order, orderList, false);
        freezingNoticeLayout = headerView.findViewById(R.id.rl_freezing_notice);
        // Both notice panels and the change button start hidden; updateNoticeVisibility and
        // updateHeaderList show them per tab once data arrives.
        freezingNoticeLayout.setVisibility(View.GONE);
        noticeText = headerView.findViewById(R.id.tv_freezing_notice);
        returnNoticeLayout = headerView.findViewById(R.id.rl_return_notice);
        returnNoticeLayout.setVisibility(View.GONE);
        changeExpressButton = headerView.findViewById(R.id.tv_change_express);
        changeExpressButton.setVisibility(View.GONE);

        headerRecyclerView = headerView.findViewById(R.id.rv_express_no);
        LinearLayoutManager expressLayoutManager = new LinearLayoutManager(this);
        expressLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        headerRecyclerView.setLayoutManager(expressLayoutManager);
        // This list object is handed to headerAdapter. updateHeaderList mutates it in place and
        // then notifies the adapter.
        headerItems = new ArrayList<>();
        headerAdapter = new OrderHeaderAdapter(SaleingGoodsOrderActivity.this,headerItems);
        headerRecyclerView.setAdapter(headerAdapter);
        headerRecyclerView.addItemDecoration(new LinSItemDecoration(33));

        orderAdapter.addHeaderView(headerView);

        changeExpressButton.setOnClickListener(this::onChangeExpressClick);
    }

    /**
     * 修改快递单号入口
     *
     * @param view
     */
    private void onChangeExpressClick(View view) {
        // At least one chosen row is needed, because the dialog's confirm sends
        // orderAdapter.joinChosenOrderIds as the ids to update.
        if (orderAdapter.countChosenItems() > 0) {
            showUpdateDialog();
        } else {
            ShowToast("请选中要修改快递单号的商品");
        }
    }

    private void loadWaitingAmount() {
        // Sent with no parameters; showSaleGoods takes the returned count and updates the badge.
        Map<String, String> reqParamMap = new HashMap<>();
        getPresenter().loadSaleGoods(reqParamMap);
    }

    @Override
    public void showSaleGoods(SaleGoodsBean bean) {
        hideLoading();
        // A null bean or null data leaves the old badge and amountLoaded unchanged.
        if (bean != null) {
            if (bean.getData() != null) {
                waitingDeliverAmount = bean.getData().getWaitingDeliverAmount();
                amountLoaded = true;
                showBadgeCount(waitingDeliverAmount, badgeNumberText, badgeOverflowText);
            }
        }
    }

    /**
     * 初始化order适配器
     */
    private void initRecyclerViews() {
        LinearLayoutManager orderLayoutManager = new LinearLayoutManager(this);
        orderLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderList.setLayoutManager(orderLayoutManager);
        // orderAdapter is created before initHeaderView and initFooterView add views to it, and
        // before bindListeners registers child clicks on it.
        orderAdapter = new SaleingGoodsOrderAdapter(this);
        orderList.addItemDecoration(new SpacesItemLinearDecoration(20));
        orderList.setAdapter(orderAdapter);
        initHeaderView();
        initFooterView();
        orderAdapter.setAnimationEnable(true);
        orderAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Paging comes from the OnRcvPreloadScrollListener added in bindListeners, not from the
        // refresh layout's load-more.
        refreshLayout.setEnableLoadMore(false);
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Pull to refresh restarts at page 1, so showSaleOrder replaces the rows.
                // finishRefresh is called right away instead of waiting for the response.
                pageNumber = 1;
                loadOrderList();
                refreshLayout.finishRefresh();
                // Only the to-ship tab shows the badge count, so only that tab asks for the amount
                // again.
                if(TextUtils.equals(orderType,"2")){
                    loadWaitingAmount();
                }
                // Selections go away with the old rows, so the select-all flag and icon are reset
                // to match.
                allChosen = false;
                ImageLoader2.with(SaleingGoodsOrderActivity.this).load(R.drawable.no_choose_goods).into(selectAllIcon);
            }
        });
    }

    /**
     * 加载订单列表
     */
    private void loadOrderList() {
        Map<String, String> reqParamMap = new HashMap<>();
        // The "-1" tab means all statuses, so the status filter is left out. For example,
        // orderType "3" on pageNumber 2 sends status=3, pageNumber=2 and pageSize=50.
        if (!TextUtils.equals(orderType, "-1")) {
            reqParamMap.put("status", orderType);
        }
        reqParamMap.put("pageNumber", pageNumber + "");
        reqParamMap.put("pageSize", "50");
        getPresenter().getBuyerCommodityOrders(reqParamMap);
    }

    /**
     * 初始化点击绑定
     */
    private void bindListeners() {
        findViewById(R.id.ll_freezing_period).setOnClickListener(this::onFreezingTabClick);
        findViewById(R.id.ll_to_ship).setOnClickListener(this::onToShipTabClick);
        findViewById(R.id.ll_return).setOnClickListener(this::onReturnTabClick);
        findViewById(R.id.ll_finished_order).setOnClickListener(this::onFinishedTabClick);
        findViewById(R.id.ll_closed_order).setOnClickListener(this::onClosedTabClick);
        // throttleFirst keeps only the first tap in any three-second window, so quick repeated
        // taps open the delivery screen once.
        RxView.clicks(deliverText).throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    onDeliverClick(o);
                });
        findViewById(R.id.ll_select_all).setOnClickListener(this::onSelectAllClick);
        orderAdapter.addChildClickViewIds(R.id.tv_to_detail,R.id.tv_send,R.id.iv_choose);
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                // The row's status decides which child clicks act: the detail link works for every
                // status, tv_send toggles only status 2 rows, and iv_choose toggles only status 3
                // rows.
                SaleingGoodsOrderBean.DataBean.ItemsBean itemsBean = (SaleingGoodsOrderBean.DataBean.ItemsBean) adapter.getItem(position);
                int childStatus = itemsBean.getStatus();
                switch (view.getId()) {
                    case R.id.tv_to_detail:
                        if (childStatus == 1 || childStatus == 2) {//待冻结，点击轻信订单的详情页面
                            // Status 1 and 2 rows open the confirm screen by inventoryId; every
                            // other status opens the details screen by commodityOrderId.
                            Intent intent = new Intent(SaleingGoodsOrderActivity.this, SalePutConfirmOrderActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("inventoryId", itemsBean.getInventoryId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {//交易完成详情
                            Intent intent = new Intent(SaleingGoodsOrderActivity.this, SaleingGoodsOrderDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("commodityOrderId", itemsBean.getCommodityOrderId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_send:
                        if (childStatus == 2) {
                            // The row flag is flipped and passed to setSinglesChoose for this
                            // position. Message 96 then recounts the chosen singles, the label and
                            // the select-all icon.
                            boolean isChoose = !itemsBean.isChoose();
                            itemsBean.setChoose(isChoose);
                            orderAdapter.setSinglesChoose(position,isChoose);
                            if (uiHandler != null) {
                                Message message = new Message();
                                message.what = 96;
                                uiHandler.sendMessage(message);
                            }
                        }
                        break;
                    case R.id.iv_choose:
                        if(childStatus == 3){
                            // Toggles a return row, then sets the header entry with the same back
                            // express number to the new state, so the two lists agree.
                            boolean isChoose = !itemsBean.isChoose();
                            itemsBean.setChoose(isChoose);
                            orderAdapter.notifyDataSetChanged();
                            String expressNo = itemsBean.getBackExpressNumber();
                            // 联动当前订单单号为orderNo的快递单，一同选中
                            if (headerItems != null && headerItems.size() > 0) {
                                headerAdapter.setChooseByOrderNo(expressNo,isChoose);
                                headerAdapter.notifyDataSetChanged();
                            }
                        }
                        break;


                }
            }
        });

        headerAdapter.addChildClickViewIds(R.id.ll_express_item);
        headerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                // Choosing a header express number sets every loaded row that has that back
                // express number to the same state. For example, choosing header A marks rows 1
                // and 3, whose number is A, and leaves row 2, which has B, as it was.
                OrderHeaderBean headerBean = (OrderHeaderBean) adapter.getItem(position);
                if (view.getId() == R.id.ll_express_item) {
                    boolean isChoosed = !headerBean.isChoose();
                    headerBean.setChoose(isChoosed);
                    //联动当前订单单号为orderNo的订单，一同选中
                    String currentExpressOrderNo = headerBean.getOrderNo();
                    List<SaleingGoodsOrderBean.DataBean.ItemsBean> datas = orderAdapter.getData();
                    if (datas != null && datas.size() > 0) {
                        SaleingGoodsOrderBean.DataBean.ItemsBean currentBean;
                        for (int i = 0; i < datas.size(); i++) {
                            currentBean = datas.get(i);
                            String backExpressNumber = currentBean.getBackExpressNumber();
                            if (backExpressNumber.equals(currentExpressOrderNo)) {
                                currentBean.setChoose(isChoosed);
                            }
                        }
                    }
                    headerAdapter.notifyDataSetChanged();
                    orderAdapter.notifyDataSetChanged();
                }
            }
        });
        orderList.addOnScrollListener(new OnRcvPreloadScrollListener() {
            @Override
            public void onBottom() {
                // The flag is set before the page checks. In this class it is cleared by a tab
                // switch, by a loaded page or by onError.
                if (!loadingMore) {
                    loadingMore = true;
                    // For example, pageNumber 2 with totalPages 3 requests page 3, while at
                    // pageNumber 3 nothing is sent.
                    if (orderAdapter.getItemCount() > 0) {
                        if (pageNumber < totalPages) {
                            pageNumber += 1;
                            loadOrderList();
                        }
                    }
                }
            }
        });
    }

    /**
     * 重置订单标签颜色
     * 1  待冻结
     * 2	待发货
     * 3	退货
     * 4	交易完成
     * 5	交易关闭
     * -1 全部  (默认)
     */
    private void resetTabColors() {
        // Every tab goes back to grey text and a hidden underline; updateTabs then highlights one
        // of them.
        freezingTabText.setTextColor(Color.parseColor("#444444"));
        toShipTabText.setTextColor(Color.parseColor("#444444"));
        returnTabText.setTextColor(Color.parseColor("#444444"));
        finishedTabText.setTextColor(Color.parseColor("#444444"));
        closedTabText.setTextColor(Color.parseColor("#444444"));
        findViewById(R.id.v_freezing_period).setVisibility(View.INVISIBLE);
        findViewById(R.id.v_to_ship).setVisibility(View.INVISIBLE);
        findViewById(R.id.v_return).setVisibility(View.INVISIBLE);
        findViewById(R.id.v_finished_order).setVisibility(View.INVISIBLE);
        findViewById(R.id.v_closed_order).setVisibility(View.INVISIBLE);
    }

    private void onFreezingTabClick(View view) {
        // Each tab handler sets the status code, restarts at page 1 and clears loadingMore before
        // restyling and loading, so the response replaces the previous tab's rows.
        orderType = "1";
        pageNumber = 1;
        loadingMore = false;
        updateTabs();
        loadOrderList();
    }

    private void onToShipTabClick(View view) {
        orderType = "2";
        pageNumber = 1;
        loadingMore = false;
        updateTabs();
        loadOrderList();
    }

    private void onReturnTabClick(View view) {
        orderType = "3";
        pageNumber = 1;
        loadingMore = false;
        updateTabs();
        loadOrderList();
    }

    private void onFinishedTabClick(View view) {
        orderType = "4";
        pageNumber = 1;
        loadingMore = false;
        updateTabs();
        loadOrderList();
    }

    private void onClosedTabClick(View view) {
        orderType = "5";
        pageNumber = 1;
        loadingMore = false;
        updateTabs();
        loadOrderList();
    }

    //发货入口
    private void onDeliverClick(Object o) throws Exception {
        // selectedItems is rebuilt on every tap, so it holds only the rows chosen for this
        // delivery.
        selectedItems = new ArrayList<>();
        selectedItems.clear();
        if (orderAdapter.countChosenSingles() <= 0) {
            ShowToast("请选中需要发货的订单");
            return;
        }
        String ids = "";
        List<SaleingGoodsOrderBean.DataBean.ItemsBean> lists = orderAdapter.getData();
        if(lists != null && lists.size() > 0){
            // A row with at least one chosen single adds the id of its first chosen single, and
            // adds the row itself once, because the inner loop breaks on that first match. For
            // example, row X with singles a and b chosen and row Y with c chosen give ids "a,c,".
            for (SaleingGoodsOrderBean.DataBean.ItemsBean bean:lists) {
                List<SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean> singlesBeans = bean.getSingles();
                if(singlesBeans != null && singlesBeans.size() >0){
                    for (SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean singles :singlesBeans) {
                        if(singles.isChoose()){
                            //订单ID
                            ids += singles.getCommodityOrderId() + ",";
                            selectedItems.add(bean);
                            break;
                        }
                    }
                }
            }
            // Drops the trailing comma left by the loop, turning "a,c," into "a,c".
            ids = ids.substring(0,ids.length()-1);
        }
        SaleDeliveryActivity.launch(SaleingGoodsOrderActivity.this,orderAdapter.countChosenSingles()+"",ids,0);
    }

    private void onSelectAllClick(View view) {
        // Flips the flag and applies it to every row through setChooseAll; message 96 then
        // recomputes the label and row flags from the actual choices.
        allChosen = !allChosen;
        orderAdapter.setChooseAll(allChosen);
        if (uiHandler != null) {
            Message message = new Message();
            message.what = 96;
            uiHandler.sendMessage(message);
        }
    }

    private void highlightTab(TextView orderNav, View view) {
        // Red text and a visible underline mark the active tab.
        orderNav.setTextColor(Color.parseColor("#ff5a5a"));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 更新快递单号相关
     *
     * @param datas
     */
    private void updateHeaderList(List<SaleingGoodsOrderBean.DataBean.ItemsBean> datas) {
        // Only the return tab collects headers: page 1 clears them, later pages add to them, and
        // each status 3 row's back express number is added once. For example, rows with A, B and A
        // yield the headers A and B.
        if (TextUtils.equals(orderType, "3")) {
            if (headerItems == null) {
                headerItems = new ArrayList<>();
            }
            if (pageNumber == 1) {
                headerItems.clear();
            }
            if (datas != null && datas.size() > 0) {
                SaleingGoodsOrderBean.DataBean.ItemsBean orderBean;
                for (int i = 0; i < datas.size(); i++) {
                    orderBean = datas.get(i);
                    int status = orderBean.getStatus();
                    if (status == 3) {
                        String expressOrderNo = orderBean.getBackExpressNumber();
                        if (headerItems.size() == 0) {
                            headerItems.add(new OrderHeaderBean(expressOrderNo));
                        } else {
                            OrderHeaderBean headerBean;
                            boolean alreadyExist = false;
                            for (int j = 0; j < headerItems.size(); j++) {
                                headerBean = headerItems.get(j);
                                String currentExpressOrderNo = headerBean.getOrderNo();
                                if (currentExpressOrderNo.equals(expressOrderNo)) {
                                    alreadyExist = true;
                                    break;
                                }
                            }
                            if (!alreadyExist) {
                                headerItems.add(new OrderHeaderBean(expressOrderNo));
                            }
                        }
                    }
                }
            }
        } else {
            // Any other tab empties the header list, so no express numbers remain from the return
            // tab.
            headerItems.clear();
        }
        // The change button appears only when at least one header exists; the return notice stays
        // hidden either way.
        if (headerItems.size() > 0) {
            returnNoticeLayout.setVisibility(View.GONE);
            changeExpressButton.setVisibility(View.VISIBLE);
        } else {
            returnNoticeLayout.setVisibility(View.GONE);
            changeExpressButton.setVisibility(View.GONE);
        }
        headerAdapter.notifyDataSetChanged();
    }

    private void updateNoticeVisibility() {
        // An empty orderType, as from a launch intent without "type", leaves every notice
        // unchanged.
        if (TextUtils.isEmpty(orderType)) {
            return;
        }
        switch (orderType) {
            case "1":
                freezingNoticeLayout.setVisibility(View.VISIBLE);
                returnNoticeLayout.setVisibility(View.GONE);
                noticeText.setText("买家付款后处于30分钟冷静期，待冷静期过后可发货");
                break;
            case "2":
                freezingNoticeLayout.setVisibility(View.VISIBLE);
                returnNoticeLayout.setVisibility(View.GONE);
                noticeText.setText("请在订单成交36小时内发货至星河平台，超时将扣除保证金");
                // The bottom delivery bar shows only when the to-ship tab has rows, since
                // updateTabs hides it before each load.
                if(orderAdapter.getData().size() > 0) {
                    deliverText.setText("发货");
                    findViewById(R.id.ll_bottom_seller).setVisibility(View.VISIBLE);
                }else {
                    findViewById(R.id.ll_bottom_seller).setVisibility(View.GONE);
                }
                break;
            case "3":
                freezingNoticeLayout.setVisibility(View.GONE);
                returnNoticeLayout.setVisibility(View.GONE);
                if(orderAdapter.getData().size() > 0 ){
                    // The change button needs both loaded rows and at least one header built by
                    // updateHeaderList.
                    if(headerItems != null && headerItems.size() > 0 ){
                        changeExpressButton.setVisibility(View.VISIBLE);
                    }else {
                        changeExpressButton.setVisibility(View.GONE);
                    }
                }else {
                    changeExpressButton.setVisibility(View.GONE);
                }
                break;
            case "4":
            case "5":
                freezingNoticeLayout.setVisibility(View.GONE);
                returnNoticeLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Main-thread handler for two messages. Message 65 from CountdownTask ages every countdown by
     * one second, and message 96, sent after choice changes, recounts selections. onDestroy sets
     * this field to null, and every sender in this class checks for null first.
     */
    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 65:
                    // Only tabs 1 and 2 carry countdowns. Each single of a status 1 or 2 row loses
                    // 1000 ms and stops at 0, so 2500 becomes 1500, then 500, then 0.
                    if (orderAdapter != null && orderAdapter.getData().size() > 0) {
                        if (TextUtils.equals(orderType, "1") || TextUtils.equals(orderType, "2")) {
                            List<SaleingGoodsOrderBean.DataBean.ItemsBean> beans = orderAdapter.getData();
                            if (beans != null && beans.size() > 0) {
                                for (SaleingGoodsOrderBean.DataBean.ItemsBean beanItem : beans) {
                                    int status = beanItem.getStatus();
                                    if (status == 1 || status == 2) {
                                        List<SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean> singlesBeans = beanItem.getSingles();
                                        if(singlesBeans != null && singlesBeans.size() >0){
                                            for (SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean singles:singlesBeans) {
                                                long longTime = singles.getmLongTime();
                                                if (longTime > 1000) {
                                                    singles.setmLongTime((longTime - 1000L));
                                                } else {
                                                    singles.setmLongTime(0);
                                                }
                                            }
                                        }
                                    }
                                    orderAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    break;
                case 96:
                    // For example, 2 of 5 singles chosen shows "发货x2" with the empty select-all
                    // icon, while 5 of 5 shows "发货x5" with the filled icon.
                    int chooseNumber = orderAdapter.countChosenSingles();
                    int totalNumber = orderAdapter.getTotalSingles();
                    deliverText.setText("发货x" + chooseNumber);

                    if (chooseNumber != totalNumber) {
                        allChosen = false;
                        ImageLoader2.with(SaleingGoodsOrderActivity.this).load(R.drawable.no_choose_goods).into(selectAllIcon);
                    } else if (chooseNumber == totalNumber) {
                        allChosen = true;
                        ImageLoader2.with(SaleingGoodsOrderActivity.this).load(R.drawable.choose_goods).into(selectAllIcon);
                    }

                    // A row counts as chosen only when every one of its singles is chosen, so 2 of
                    // 3 chosen clears the row flag. A row with no singles keeps its flag.
                    List<SaleingGoodsOrderBean.DataBean.ItemsBean> datas = orderAdapter.getData();
                    if (datas != null && datas.size() > 0) {
                        for (SaleingGoodsOrderBean.DataBean.ItemsBean bean : datas) {
                            List<SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean> singlesBeans = bean.getSingles();
                            int tempChooseCount = 0;
                            if(singlesBeans != null && singlesBeans.size() >0){
                                for (SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean singles:singlesBeans) {
                                    if(singles.isChoose()){
                                        tempChooseCount ++;
                                    }
                                }
                                if(tempChooseCount == bean.getSingles().size()){
                                    bean.setChoose(true);
                                }else {
                                    bean.setChoose(false);
                                }
                            }

                        }
                    }
                    orderAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * 初始化底部footer
     */
    private void initFooterView() {
        // The footer starts hidden; showSaleOrder shows it once the last page is loaded.
        View footerView = getLayoutInflater().inflate(R.layout.layout_cut_off_rule, orderList, false);
        footerText = footerView.findViewById(R.id.tv_footer);
        footerText.setVisibility(View.GONE);
        orderAdapter.addFooterView(footerView);
    }

    @Override
    public void showSaleOrder(SaleingGoodsOrderBean bean) {
        hideLoading();
        // totalPages and loadingMore are updated first, so onBottom can page again as soon as the
        // new rows appear.
        totalPages = bean.getData().getTotalPage();
        loadingMore = false;
        List<SaleingGoodsOrderBean.DataBean.ItemsBean> datas = bean.getData().getItems();

        // For tabs 1 and 2, each single's remaining time is computed once against the server's
        // current time. Status 1 rows count down to the freezing time and status 2 rows to the
        // delivery time; a negative result is stored as 0, and message 65 ticks the values down
        // afterwards.
        if (TextUtils.equals(orderType, "1") || TextUtils.equals(orderType, "2")) {
            if (datas != null && datas.size() > 0) {
                SaleingGoodsOrderBean.DataBean.ItemsBean orderBean;
                for (int i = 0; i < datas.size(); i++) {
                    orderBean = datas.get(i);
                    int status = orderBean.getStatus();
                    if (status == 1 || status == 2) {
                        List<SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean> itemsBeans = orderBean.getSingles();
                        if (itemsBeans != null && itemsBeans.size() > 0) {
                            SaleingGoodsOrderBean.DataBean.ItemsBean.SinglesBean currentChildBean;
                            String tempTime = "";
                            for (int j = 0; j < itemsBeans.size(); j++) {
                                currentChildBean = itemsBeans.get(j);
                                if(orderBean.getStatus() == 1 ){
                                    tempTime = currentChildBean.getFreezingTime();
                                }else if(orderBean.getStatus() == 2){
                                    tempTime = currentChildBean.getDeliveryTime();
                                }
                                long subTime = calcRemainingMillis(tempTime, currentChildBean.getCurrentTime());
                                if (subTime > 0) {
                                    currentChildBean.setmLongTime(subTime);
                                } else {
                                    currentChildBean.setmLongTime(0);
                                }
                            }
                        }
                    }
                }
            }
        }
        // New rows arrive unchosen on the to-ship tab, so select-all is cleared.
        if(TextUtils.equals(orderType,"2")){
            allChosen = false;
            ImageLoader2.with(SaleingGoodsOrderActivity.this).load(R.drawable.no_choose_goods).into(selectAllIcon);
        }
        // Headers are rebuilt before the notices are updated, so updateNoticeVisibility sees the
        // current header count.
        updateHeaderList(datas);
        // Page 1 replaces the rows and later pages append, which is why every path that reloads
        // from the start sets pageNumber to 1 first.
        if (pageNumber == 1) {
            orderAdapter.setList(datas);
        } else {
            orderAdapter.addData(datas);
        }
        updateNoticeVisibility();
        // An empty first page shows the empty view and hides the footer. Otherwise the footer
        // shows only on the last page, for example page 3 of 3.
        if (pageNumber == 1 && (datas == null || datas.size() == 0)) {
                footerText.setVisibility(View.GONE);
                View emptyView = getLayoutInflater().inflate(R.layout.empty_view, orderList, false);
                ImageView emptyIcon =  emptyView.findViewById(R.id.empty_icon);
                TextView emptyText = emptyView.findViewById(R.id.tv_description);
                ImageLoader2.with(this).load(R.drawable.ic_empty_record).into(emptyIcon);
                emptyText.setText("暂无订单");
                orderAdapter.setEmptyView(emptyView);
        } else {
            if (pageNumber == totalPages) {
                footerText.setVisibility(View.VISIBLE);
            } else {
                footerText.setVisibility(View.GONE);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MPOrderChooseEvent(OrderChooseEvent orderChooseEvent) {
        // Event code 60 triggers the same recount that message 96 performs.
        if (orderChooseEvent.getEvent() == 60) {
            //更新是否全选按钮图标并更新发货x已选商品数量
            if (uiHandler != null) {
                Message message = new Message();
                message.what = 96;
                uiHandler.sendMessage(message);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ModiyPersonal(SaleingGoodsListEvent listEvent) {
        // Type 300 reloads the badge and the list using the current pageNumber, so when a later
        // page is current the response is appended rather than replacing the rows.
        if (listEvent.type == 300) {
            loadWaitingAmount();
            loadOrderList();
        }
    }

    @Override
    public void hasPermission(int requestType, List<String> perms, boolean isAllGranted) {
        super.hasPermission(requestType, perms, isAllGranted);
        // Request code 292 links the scanner's result to the check in onActivityResult.
        if (perms.contains(Manifest.permission.CAMERA) && isAllGranted) {
            ScanActivity2.start(SaleingGoodsOrderActivity.this, 0, 292);
        }
    }

    @Override
    protected void initUI() {
        // Only looks up views and creates the timer and its task; initData schedules the task
        // later.
        deliverText = findViewById(R.id.tv_waiting_deliver);
        freezingTabText = findViewById(R.id.tv_freezing_period);
        toShipTabText = findViewById(R.id.tv_to_ship);
        returnTabText = findViewById(R.id.tv_return);
        finishedTabText = findViewById(R.id.tv_finished_order);
        closedTabText = findViewById(R.id.tv_closed_order);
        badgeNumberText = findViewById(R.id.tv_sum);
        badgeOverflowText = findViewById(R.id.tv_sum_plus);
        orderList = findViewById(R.id.rv_sale_order);
        refreshLayout = findViewById(R.id.rl_main);
        selectAllIcon = findViewById(R.id.iv_select_all);
        countdownTimer = new Timer();
        countdownTask = new CountdownTask();
    }

    @Override
    protected void initData() {
        // type picks the starting tab, while paynumber and isHttpOk let the caller supply the
        // badge count without a request.
        orderType = getIntent().getStringExtra("type");
        waitingDeliverAmount = getIntent().getIntExtra("paynumber", 0);
        amountLoaded = getIntent().getBooleanExtra("isHttpOk", false);
        setBar("买家订单");
        // Adapters are built before bindListeners attaches to them and before updateTabs notifies
        // orderAdapter.
        initRecyclerViews();
        bindListeners();
        updateTabs();
        loadOrderList();
        setRightString(R.drawable.customer, this::onCustomerClick);
        if (!amountLoaded) {
            loadWaitingAmount();
        } else {
            showBadgeCount(waitingDeliverAmount, badgeNumberText, badgeOverflowText);
        }
        // Ticks start at once with a one-second period, but CountdownTask posts nothing until
        // onResume sets running.
        countdownTimer.schedule(countdownTask, 0, 1000);

        // Registers for the two @Subscribe handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * 页面的联系客服操作
     *
     * @param view
     */
    private void onCustomerClick(View view) {
        CustomerActivity.start(this, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 292 && resultCode == Activity.RESULT_OK) {
            // The scanner returns its text under result_code_scan, and a non-empty value fills the
            // express number field of the update dialog.
            String loginString = data.getStringExtra("result_code_scan");//扫描二维码
            if (!TextUtils.isEmpty(loginString)) {
                if (updateDialog != null) {
                    updateDialog.setExpressNumber(loginString);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling the timer and nulling uiHandler stop further countdown ticks, since
        // CountdownTask and the event handlers check uiHandler for null before sending.
        // selectedItems is static, so it is cleared here.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler = null;
        selectedItems = null;
    }

    @Override
    public void onError(Throwable e, String type, int id) {
        super.onError(e, type, id);
        // Clears the paging guard, so reaching the bottom again can retry the page after a failed
        // load.
        loadingMore = false;
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the to-ship tab refreshes the badge count; a non-null orderAdapter shows
        // that initData has already run.
        if (TextUtils.equals(orderType, "2")) {
            if (orderAdapter != null) {
                loadWaitingAmount();
            }
        }
        if (countdownTask != null) {
            // Lets CountdownTask post ticks from the first resume onward.
            countdownTask.running = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 更新选中状态
     */
    private void updateTabs() {
        // Each of the five known tabs resets the styles, hides the bottom bar and highlights its
        // own label; updateNoticeVisibility brings the bar back for tab 2 after data loads. An
        // unlisted code such as "-1" only scrolls to the top and refreshes the list.
        if (TextUtils.isEmpty(orderType)) {
            return;
        }
        switch (orderType) {
            case "1":
                resetTabColors();
                findViewById(R.id.ll_bottom_seller).setVisibility(View.GONE);
                highlightTab(freezingTabText, findViewById(R.id.v_freezing_period));
                break;
            case "2":
                resetTabColors();
                findViewById(R.id.ll_bottom_seller).setVisibility(View.GONE);
                highlightTab(toShipTabText, findViewById(R.id.v_to_ship));
                break;
            case "3":
                findViewById(R.id.ll_bottom_seller).setVisibility(View.GONE);
                resetTabColors();
                highlightTab(returnTabText, findViewById(R.id.v_return));
                break;
            case "4":
                findViewById(R.id.ll_bottom_seller).setVisibility(View.GONE);
                resetTabColors();
                highlightTab(finishedTabText, findViewById(R.id.v_finished_order));
                break;
            case "5":
                findViewById(R.id.ll_bottom_seller).setVisibility(View.GONE);
                resetTabColors();
                highlightTab(closedTabText, findViewById(R.id.v_closed_order));
                break;
        }
        orderList.scrollToPosition(0);
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * 计算两个时间字符串相差的毫秒数，任一为空时返回0
     *
     * @param requiredMillis
     * @param currentMillis
     * @return
     */
    private long calcRemainingMillis(String requiredMillis, String currentMillis) {
        // Returns the target time minus the current time in milliseconds. For example, a target
        // half an hour after the current time gives 1800000, and a past target gives a negative
        // value that showSaleOrder stores as 0.
        if (StringUtil.isEmpty(requiredMillis) || StringUtil.isEmpty(currentMillis)) {
            return 0;
        }
        long freezingAt = TimeUtils.string2Milliseconds(requiredMillis);
        long currentAt = TimeUtils.string2Milliseconds(currentMillis);
        return Long.valueOf(freezingAt - currentAt);
    }

    /**
     * 显示徽章
     *
     * @param count
     * @param right
     * @param over
     */
    private void showBadgeCount(int count, TextView right, TextView over) {
        // Counts from 1 to 9 go in right, counts from 10 to 99 go in over as digits, counts above
        // 99 show an ellipsis in over, and 0 or less hides both. For example, 42 shows "42" in
        // over.
        if (count > 0) {
            if (count < 10) {
                right.setText(count + "");
                right.setVisibility(View.VISIBLE);
                over.setVisibility(View.GONE);
            } else if (count > 99) {
                over.setText("…");
                right.setVisibility(View.GONE);
                over.setVisibility(View.VISIBLE);
            } else {
                over.setText(count + "");
                right.setVisibility(View.GONE);
                over.setVisibility(View.VISIBLE);
            }
        } else {
            right.setVisibility(View.GONE);
            over.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSuccessTemplate(TemplateModel model) {
        hideLoading();
        // Both "1" and "1.0" count as success, so a numeric 1 is accepted in either text form;
        // success reloads from page 1 so the new numbers show.
        String resultCode = OtherUitls.getTransferStr(model.getData());
        if (TextUtils.isEmpty(resultCode)) {
            return;
        }
        if (TextUtils.equals("1", resultCode) || TextUtils.equals("1.0", resultCode)) {
            pageNumber = 1;
            loadOrderList();
            ShowToast("修改订单号成功");
        } else {
            ShowToast("修改订单号失败");
        }
    }

    private void showUpdateDialog() {
        // The dialog and its callbacks are built once. confirm sends the new number with the
        // joined ids of the chosen rows, and onScan asks for permission type 2 through the base
        // class.
        if (updateDialog == null) {
            updateDialog = new SellerUpdataDialog(this);
            updateDialog.setOnTemClickIpm(new SellerUpdataDialog.OnImp() {
                @Override
                public void onScan() {
                    requestPermisionLogic(2);
                }

                @Override
                public void confirm(String newExpressNumber) {
                    String ids = orderAdapter.joinChosenOrderIds();
                    Map<String, String> reqMap = new HashMap<>();
                    reqMap.put("backExpressNumber", newExpressNumber);
                    reqMap.put("commodityOrderId", ids);
                    getPresenter().updateSellerWaybillNo(reqMap);
                }
            });
        }
        updateDialog.showDialog();
    }

    /**
     * Runs on the Timer thread each second and moves to the main thread before sending message 65,
     * so countdown data is only changed on the main thread.
     */
    class CountdownTask extends TimerTask {
        /**
         * Starts false and is set to true in onResume.
         */
        private boolean running;

        @Override
        public void run() {
            if (running) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (uiHandler != null) {
                            Message message = new Message();
                            message.what = 65;
                            uiHandler.sendMessage(message);
                        }
                    }
                });
            }
        }
    }
}
