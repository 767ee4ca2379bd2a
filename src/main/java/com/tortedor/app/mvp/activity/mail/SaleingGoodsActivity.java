/*
 * Lists the user's own sale entries, filtered by a status tab and loaded page by page, with
 * per-row actions and a one-second countdown. initData reads the starting tab and the pending-pay
 * count from the intent, builds the list, binds listeners, highlights the tab, requests page 1,
 * starts the timer and registers for EventBus events. Requests go through the presenter. Its
 * callbacks update the list, the badge and the paging fields currentPage, totalPage, isLoadingMore
 * and isPageRequestPending, which the tab handlers, pull-to-refresh and the scroll listener also
 * change. A timer thread posts ticks to uiHandler, which lowers each row's remaining time on the
 * main thread. onDestroy cancels the timer and drops the handler.
 */
package com.tortedor.app.mvp.activity.mail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.other.CustomerActivity;
import com.tortedor.app.mvp.activity.pay_order.SalePutConfirmOrderActivity;
import com.tortedor.app.mvp.adapter.SaleingGoodsAdapter;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.dialog.HintDialog;
import com.tortedor.app.widget.view.OnRcvPreloadScrollListener;
import com.tortedor.app.widget.view.RecyclerView.SpacesItemLinearDecoration;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.SaleGoodsBean;
import com.tortedor.sgcore.model.bean.SalePutOrderListBean;
import com.tortedor.sgcore.model.bean.SaleingGoodsListEvent;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaleingGoodsActivity extends BaseMailActivity   {

    /**
     * Holds the status code of the selected tab. "-1" selects all entries and sends no status
     * filter.
     */
    private String saleType;
    /**
     * The 1-based page number sent as pageNumber. Tab clicks, pull-to-refresh, the type-300 event,
     * a successful cancel and onResume on the pending tab all reset it to 1, so the next response
     * replaces the list instead of appending to it.
     */
    private int currentPage = 1;
    /**
     * Taken from the latest list response. onBottom advances only while currentPage is below it,
     * and the footer shows when the two are equal.
     */
    private int totalPage;
    /**
     * Starts from the "paynumber" extra and is then overwritten by showSaleGoods. Both feed
     * showBadge.
     */
    private int payNumber;
    private boolean hasPayNumber;
    /**
     * Set by onBottom to block repeated bottom triggers. It is cleared by tab clicks, every list
     * response and onError.
     */
    private boolean isLoadingMore;
    /**
     * True while a next-page request from onBottom is in flight.
     */
    private boolean isPageRequestPending;

    private TextView tabAll;
    private TextView tabOnShelf;
    private TextView tabPending;
    private TextView tabEnded;
    private TextView tabSold;
    private TextView waitingPayBadge;
    private TextView waitingPayBadgeMore;
    private TextView footerView;
    private RecyclerView goodsRecycler;
    private SmartRefreshLayout refreshLayout;
    private SaleingGoodsAdapter goodsAdapter;

    /**
     * Copied from the tapped row and read later by cancelPrice, gotoPutGoods and the cancel dialog
     * callback, so they always refer to the row tapped last.
     */
    private String inventoryId, singleId, standardValue, commodityId;
    /**
     * Both dialog fragments are created once in initUI and reused for every tap. Their confirm
     * callbacks are bound in bindListeners.
     */
    private HintDialog cancelPriceDialog;
    private HintDialog rePriceDialog;

    /**
     * Created in initUI and scheduled in initData. The task posts ticks only while its running
     * flag is set.
     */
    private Timer timer;
    private RefreshTask refreshTask;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_saleing_goods;
    }

    @Override
    protected void initData() {

        // A missing "type" extra leaves saleType null. refreshTabs then highlights no tab, and
        // loadGoods sends a null status.
        Intent intent = getIntent();
        saleType = intent.getStringExtra("type");
        payNumber = intent.getIntExtra("paynumber", 0);
        hasPayNumber = intent.getBooleanExtra("isHttpOk",false);

        setBar("我的商品");

        // initUI must already have created the views, timer, task and dialogs, because these calls
        // and timer.schedule use them.
        initRecycler();
        bindListeners();
        refreshTabs();
        loadGoods();

        if (hasPayNumber) {
            showBadge(payNumber, waitingPayBadge, waitingPayBadgeMore);
        }

        // The first run fires at once, then every 1000 ms. Ticks post nothing until onResume sets
        // running to true.
        timer.schedule(refreshTask, 0, 1000);

        // The activity is registered here and unregistered in onDestroy. ModiyPersonal receives
        // events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initUI() {
        tabAll = findViewById(R.id.tab_all);
        tabOnShelf = findViewById(R.id.tab_on_shelf);
        tabPending = findViewById(R.id.tab_pending);
        tabEnded = findViewById(R.id.tab_scalped);
        tabSold = findViewById(R.id.tab_sold);

        waitingPayBadge = findViewById(R.id.waiting_pay_badge);
        waitingPayBadgeMore = findViewById(R.id.waiting_pay_badge_more);
        goodsRecycler = findViewById(R.id.goods_recycler);
        refreshLayout = findViewById(R.id.twinklingRefreshLayout);

        timer = new Timer();
        refreshTask = new RefreshTask();

        cancelPriceDialog = new HintDialog();
        rePriceDialog = new HintDialog();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        goodsRecycler.setLayoutManager(layoutManager);
        goodsAdapter = new SaleingGoodsAdapter(this, null);
        goodsRecycler.addItemDecoration(new SpacesItemLinearDecoration(20));
        goodsRecycler.setAdapter(goodsAdapter);

        // The recycler is passed as parent for layout params but the view is not attached to it.
        // The footer starts GONE and is shown only on the last page.
        View childView = getLayoutInflater().inflate(R.layout.list_footer, goodsRecycler, false);
        footerView = childView.findViewById(R.id.text);
        footerView.setVisibility(View.GONE);
        goodsAdapter.addFooterView(childView);

        goodsAdapter.setAnimationEnable(true);
        goodsAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        // The layout's own load-more is disabled. Further pages come from the
        // OnRcvPreloadScrollListener below.
        refreshLayout.setEnableLoadMore(false);
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // The refresh animation is finished right after the request is sent, not when the
                // response arrives.
                currentPage = 1;
                loadGoods();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void loadGoods() {
        Map map = new HashMap();
        // Any saleType other than "-1", including null, is sent as status. Page values are sent as
        // strings; for example, page 3 becomes "3", and the page size is fixed at 20.
        if(!TextUtils.equals(saleType,"-1")) {
            map.put("status", saleType);
        }
        map.put("pageNumber", "" + currentPage);
        map.put("pageSize", "20");
        getPresenter().getMyOnSaleList(map);
    }

    /**
     * Sends an empty parameter map. It is called only from onResume while the pending tab is
     * shown.
     */
    private void loadPendingCount() {
        HashMap params = new HashMap();
        getPresenter().getMyOrderSellView(params);
    }

    private void bindListeners() {
        findViewById(R.id.order_search_btn).setOnClickListener(v -> onSearchClick(v));
        findViewById(R.id.customer_btn).setOnClickListener(v -> onCustomerClick(v));
        findViewById(R.id.tab_btn_all).setOnClickListener(v -> onAllTabClick(v));
        findViewById(R.id.tab_btn_on_shelf).setOnClickListener(v -> onOnShelfTabClick(v));
        findViewById(R.id.tab_btn_pending).setOnClickListener(v -> onPendingTabClick(v));
        findViewById(R.id.tab_btn_scalped).setOnClickListener(v -> onEndedTabClick(v));
        findViewById(R.id.tab_btn_sold).setOnClickListener(v -> onSoldTabClick(v));

        // Only these three row views raise onItemChildClick. Taps elsewhere in a row are not
        // handled here.
        goodsAdapter.addChildClickViewIds(R.id.repriceView, R.id.operationLyt, R.id.continue_pay_root);
        goodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The cast relies on every adapter item being an ItemsBean.
                SalePutOrderListBean.DataBean.ItemsBean bean = (SalePutOrderListBean.DataBean.ItemsBean) adapter.getItem(position);

                int status = bean.getStatus();
                Bundle bundle = new Bundle();
                Intent intent = null;
                switch (view.getId()) {
                    // The row's ids are stored for later calls. Status 0 opens order confirmation
                    // with isGotoPay set. Status 1 with stock at or below 0 calls cancelPrice at
                    // once; otherwise it shows the re-price dialog, whose confirm calls
                    // cancelPrice. Status 2 or 3 calls cancelPrice directly, and any other status
                    // does nothing.
                    case R.id.continue_pay_root:
                        inventoryId = bean.getInventoryId();
                        singleId = bean.getSingleId();
                        standardValue = bean.getStandardValue();
                        commodityId = bean.getCommodityId();
                        //去支付 去出价
                        if (status == 0) {
                            intent = new Intent(SaleingGoodsActivity.this, SalePutConfirmOrderActivity.class);
                            bundle.putString("inventoryId", bean.getInventoryId());
                            bundle.putBoolean("isGotoPay", true);
                        } else if (status == 1) {
                            //重新出价
                            if(bean.getStock() <=0) {
                                cancelPrice();
                            }else {
                                bundle.putString("content", "重调出价后，原保证金会原路返回");
                                // The reused dialog is dismissed first if it is already added, so
                                // it is not shown twice before being shown again with new
                                // arguments.
                                if (rePriceDialog.isAdded())
                                    rePriceDialog.dismiss();
                                rePriceDialog.setArguments(bundle);
                                rePriceDialog.show(getSupportFragmentManager(), "");
                            }
                        }
                        //再次出价
                        else if (status == 2 || status == 3) {
                            cancelPrice();
                        }
                        break;
                    // Opens order confirmation for the row's inventory id, whatever the status,
                    // without isGotoPay.
                    case R.id.repriceView:
                        intent = new Intent(SaleingGoodsActivity.this, SalePutConfirmOrderActivity.class);
                        bundle.putString("inventoryId", bean.getInventoryId());
                        break;
                    // Status 2 or 3, or stock at or below 0, opens order confirmation. Otherwise
                    // only inventoryId is stored, and the cancel dialog is shown; its confirm
                    // sends the refund request.
                    case R.id.operationLyt:
                        if (status == 2 || status == 3) {
                            intent = new Intent(SaleingGoodsActivity.this, SalePutConfirmOrderActivity.class);
                            bundle.putString("inventoryId", bean.getInventoryId());
                        }
                        //取消出价
                        else {
                            if(bean.getStock()<=0){
                                intent = new Intent(SaleingGoodsActivity.this, SalePutConfirmOrderActivity.class);
                                bundle.putString("inventoryId", bean.getInventoryId());
                            }else {
                                bundle.putString("content", "取消出价后保证金会原路返回");
                                if (cancelPriceDialog.isAdded())
                                    cancelPriceDialog.dismiss();
                                inventoryId = bean.getInventoryId();
                                cancelPriceDialog.setArguments(bundle);
                                cancelPriceDialog.show(getSupportFragmentManager(), "");
                            }
                        }
                        break;
                }

                // The same bundle carries dialog arguments and intent extras. It is attached and a
                // screen started only when a branch created an intent.
                if (intent != null) {
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        goodsRecycler.addOnScrollListener(new OnRcvPreloadScrollListener() {
            @Override
            public void onBottom() {
                // The lock is set before the guard. If no page is requested, for example on the
                // last page, it stays set until a tab click, a list response or onError clears it.
                if (!isLoadingMore) {
                    isLoadingMore = true;

                    // For example, page 2 of 3 becomes page 3 and is requested.
                    // isPageRequestPending lets onError undo this increment.
                    if (goodsAdapter.getItemCount() > 0 && currentPage < totalPage) {
                        currentPage += 1;
                        isPageRequestPending = true;

                        loadGoods();
                    }
                }
            }
        });

        // Sends the inventory id stored when the dialog was opened, not the id of any row tapped
        // later.
        cancelPriceDialog.setItemCallBackListener(new HintDialog.DialogCallBack() {
            @Override
            public void ItemCallBack() {
                Map map = new HashMap();
                map.put("inventoryId", inventoryId);
                getPresenter().toCommodityAliPayRefund(map);
            }
        });
        // Confirming the re-price dialog reuses cancelPrice with the commodity and single ids
        // stored from the tapped row.
        rePriceDialog.setItemCallBackListener(new HintDialog.DialogCallBack() {
            @Override
            public void ItemCallBack() {
                cancelPrice();
            }
        });
    }

    /**
     * All five tabs are reset before selectTab highlights one, so exactly one tab looks selected.
     */
    private void resetTabColors() {
        tabOnShelf.setTextColor(Color.parseColor("#000000"));
        tabPending.setTextColor(Color.parseColor("#000000"));
        tabEnded.setTextColor(Color.parseColor("#000000"));
        tabSold.setTextColor(Color.parseColor("#000000"));
        tabAll.setTextColor(Color.parseColor("#000000"));

        findViewById(R.id.tab_indicator_all).setVisibility(View.INVISIBLE);
        findViewById(R.id.tab_indicator_on_shelf).setVisibility(View.INVISIBLE);
        findViewById(R.id.tab_indicator_scalped).setVisibility(View.INVISIBLE);
        findViewById(R.id.tab_indicator_pending).setVisibility(View.INVISIBLE);
        findViewById(R.id.tab_indicator_sold).setVisibility(View.INVISIBLE);
    }

    private void onSearchClick(View v) {
        Intent intent = new Intent(this, SaleOrderSearchActivity.class);
        startActivity(intent);
    }

    private void onCustomerClick(View v) {
        CustomerActivity.start(this, 0);
    }

    /**
     * Each tab handler sets its status code, returns to page 1, clears the load-more lock,
     * refreshes the tab look and reloads. The codes are: all "-1", on shelf "1", pending "0",
     * ended "3", sold "2".
     */
    private void onAllTabClick(View v) {
        saleType = "-1";
        currentPage = 1;
        isLoadingMore = false;
        refreshTabs();
        loadGoods();
    }

    private void onOnShelfTabClick(View v) {
        saleType = "1";
        currentPage = 1;
        isLoadingMore = false;
        refreshTabs();
        loadGoods();
    }

    private void onPendingTabClick(View v) {
        saleType = "0";
        currentPage = 1;
        isLoadingMore = false;
        refreshTabs();
        loadGoods();
    }

    private void onEndedTabClick(View v) {
        saleType = "3";
        currentPage = 1;
        isLoadingMore = false;
        refreshTabs();
        loadGoods();
    }

    private void onSoldTabClick(View v) {
        saleType = "2";
        currentPage = 1;
        isLoadingMore = false;
        refreshTabs();
        loadGoods();
    }

    private void selectTab(TextView textView, View indicator) {
        textView.setTextColor(Color.parseColor("#f0364e"));
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that initialises the field, which
     * is the main thread for an activity. Message 1 lowers each row's remaining time by one
     * second, stopping at 0, then redraws the whole list. This runs only on the all or pending tab
     * and only when the list has rows.
     */
    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (goodsAdapter == null || goodsAdapter.getData().size() <= 0)
                        break;

                    if (TextUtils.equals(saleType, "-1") || TextUtils.equals(saleType, "0")) {

                        List<SalePutOrderListBean.DataBean.ItemsBean> list = goodsAdapter.getData();
                        if(list!=null && list.size()>0) {
                            for (SalePutOrderListBean.DataBean.ItemsBean item : list) {
                                long longTime = item.getmLongTime();
                                // For example, 2500 becomes 1500, then 500, then 0, because any
                                // value of 1000 or less is set straight to 0.
                                if (longTime > 1000) {
                                    item.setmLongTime(longTime - 1000);
                                } else {
                                    item.setmLongTime(0);
                                }
                            }
                            goodsAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Runs on the Timer's background thread and hops to the main thread before sending message 1.
     * running starts false and is set to true in onResume.
     */
    class RefreshTask extends TimerTask {
        private boolean running;

        @Override
        public void run() {
            if (running) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroy sets uiHandler to null, so a tick that is already queued finds
                        // null and sends nothing.
                        if (uiHandler != null) {
                            Message message = new Message();
                            message.what = 1;
                            uiHandler.sendMessage(message);
                        }
                    }
                });
            }
        }
    }

    /**
     * Uses the commodity and single ids stored from the last continue-pay tap.
     */
    private void cancelPrice() {
        Map map = new HashMap();
        map.put("commodityId", commodityId);
        map.put("singleId", singleId);
        getPresenter().saveQualificationForSale(map);
    }

    /**
     * Opens the put-goods screen with the ids stored from the last tapped row. It is called from
     * showGoodsTemplate when the response data equals 1.
     */
    private void gotoPutGoods() {

        Intent intent = new Intent(this, SalePutGoodsActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("singleId", singleId);
        bundle.putString("inventoryId", inventoryId);
        bundle.putString("standardValue", standardValue);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Both strings are parsed to milliseconds by TimeUtils. An empty string on either side gives
     * 0, and a waiting time already passed gives a negative value. For example, parsed values
     * 1,000,300,000 and 1,000,000,000 give 300000.
     */
    private long calcRemainMillis(String waitingTime, String currentTime) {
        long longTime = 0;
        if (!StringUtil.isEmpty(waitingTime) && !StringUtil.isEmpty(currentTime)) {
            long milString = TimeUtils.string2Milliseconds(waitingTime);
            long currentMilString = TimeUtils.string2Milliseconds(currentTime);
            longTime = milString - currentMilString;
        }
        return longTime;
    }

    /**
     * An empty saleType skips highlighting. A value outside "-1" to "3" matches no branch and
     * keeps the previous highlight. Both paths scroll to the top and redraw.
     */
    private void refreshTabs() {
        if (TextUtils.isEmpty(saleType)) {
            goodsRecycler.scrollToPosition(0);
            goodsAdapter.notifyDataSetChanged();
            return;
        }

        if (TextUtils.equals(saleType, "-1")) {
            resetTabColors();
            selectTab(tabAll, findViewById(R.id.tab_indicator_all));
        } else if (TextUtils.equals(saleType, "0")) {
            resetTabColors();
            selectTab(tabPending, findViewById(R.id.tab_indicator_pending));
        } else if (TextUtils.equals(saleType, "1")) {
            resetTabColors();
            selectTab(tabOnShelf, findViewById(R.id.tab_indicator_on_shelf));
        } else if (TextUtils.equals(saleType, "2")) {
            resetTabColors();
            selectTab(tabSold, findViewById(R.id.tab_indicator_sold));
        } else if (TextUtils.equals(saleType, "3")) {
            resetTabColors();
            selectTab(tabEnded, findViewById(R.id.tab_indicator_scalped));
        }

        goodsRecycler.scrollToPosition(0);
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * Counts 1 to 9 go in the first view. Counts 10 to 99 go in the second view, for example 42
     * shows "42", and counts above 99 show an ellipsis there. Zero or negative hides both views.
     */
    private void showBadge(int number, TextView number_view, TextView number_view2) {
        if (number > 0) {
            if (number < 10) {
                number_view.setText(number + "");
                number_view.setVisibility(View.VISIBLE);
                number_view2.setVisibility(View.GONE);
            } else if (number > 99) {
                number_view2.setText("…");
                number_view.setVisibility(View.GONE);
                number_view2.setVisibility(View.VISIBLE);
            } else {
                number_view2.setText(number + "");
                number_view.setVisibility(View.GONE);
                number_view2.setVisibility(View.VISIBLE);
            }
        } else {
            number_view.setVisibility(View.GONE);
            number_view2.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSaleGoods(SaleGoodsBean saleGoodsBean) {
        hideLoading();

        if (saleGoodsBean == null || saleGoodsBean.getData() == null) {
            return;
        }

        // The server count replaces the one passed in through the intent.
        payNumber = saleGoodsBean.getData().getWaintingPayAmount();
        hasPayNumber = true;
        showBadge(payNumber, waitingPayBadge, waitingPayBadgeMore);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ModiyPersonal(SaleingGoodsListEvent model) {
        // Only type 300 reloads. It reloads from page 1, so the result replaces the list.
        if (model.type == 300) {
            currentPage = 1;
            loadGoods();
        }
    }

    @Override
    public void showHistoryTemplate(TemplateModel model) {
        hideLoading();

        // The response data is converted to text. An empty value does nothing, and zero in integer
        // or decimal form shows the failure toast. Any other value reloads page 1 and shows the
        // success toast.
        String data = OtherUitls.getTransferStr(model.getData());
        if(TextUtils.isEmpty(data))
            return;

        if(TextUtils.equals(data,"0") || TextUtils.equals(data,"0.0")){
            ShowToast("取消出价失败");
        }else {
            currentPage = 1;
            loadGoods();
            ShowToast("取消出价成功");
        }
    }

    @Override
    public void showGoodsTemplate(TemplateModel model) {
        hideLoading();

        String data = OtherUitls.getTransferStr(model.getData());
        if(TextUtils.isEmpty(data))
            return;
        // Only 1 in integer or decimal form opens the put-goods screen. Any other non-empty value
        // shows a toast.
        if(TextUtils.equals(data,"1") || TextUtils.equals(data,"1.0")){
            gotoPutGoods();
        }else {
            ShowToast("该商品暂不支持出售");
        }
    }

    @Override
    public void showPutOrderList(SalePutOrderListBean listBean) {
        hideLoading();

        // Cleared before the null check, so a null response also ends the load.
        isLoadingMore = false;
        isPageRequestPending = false;

        if (listBean == null || listBean.getData() == null) {
            return;
        }

        // totalPage updates before the list is read, so the footer check below compares against
        // the new count.
        totalPage = listBean.getData().getTotalPage();
        List<SalePutOrderListBean.DataBean.ItemsBean> list = listBean.getData().getItems();

        // Remaining time is computed only for status-0 rows on the all, pending or empty-type tab.
        // Negative gaps are set to 0, so the handler's countdown starts from the server's gap.
        if(StringUtil.isEmpty(saleType) || saleType.equals("-1") || saleType.equals("0")) {
            if (list != null && list.size() > 0) {
                for (SalePutOrderListBean.DataBean.ItemsBean b : list) {
                    if (b.getStatus() == 0) {
                        long longTime = calcRemainMillis(b.getWaitingTime(), b.getCurrentTime());
                        if (longTime > 0) {
                            b.setmLongTime(longTime);
                        } else {
                            b.setmLongTime(0);
                        }
                    }
                }
            }
        }

        // Page 1 replaces the list and later pages append to it.
        if (currentPage == 1) {
            goodsAdapter.setList(list);
        } else {
            goodsAdapter.addData(list);
        }

        // An empty first page hides the footer and installs a newly inflated empty view. Otherwise
        // the footer shows only on the last page; for example, a single page of rows has
        // currentPage 1 equal to totalPage, so the footer shows.
        if (currentPage == 1 && (list == null || list.size() == 0)) {
            footerView.setVisibility(View.GONE);

            View emptyView = getLayoutInflater().inflate(R.layout.empty, goodsRecycler, false);
            ImageView imageView = emptyView.findViewById(R.id.image_view);
            TextView textView = emptyView.findViewById(R.id.text_view);

            ImageLoader2.with(this).load(R.drawable.empty_mail_box).into(imageView);
            textView.setText("暂无相关出价");

            goodsAdapter.setEmptyView(emptyView);

        } else if (currentPage == totalPage) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * An error clears the load-more lock. If a bottom-triggered page was pending, the page number
     * is rolled back; for example, a failed page 3 returns to 2, so the next bottom trigger
     * requests page 3 again.
     */
    @Override
    public void onError(Throwable e, String errorMsg, int errorCode) {
        super.onError(e, errorMsg, errorCode);
        isLoadingMore = false;
        if (isPageRequestPending && currentPage > 1) {
            currentPage -= 1;
        }
        isPageRequestPending = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter check skips this until initRecycler has run. On the pending tab, every
        // return to the screen reloads the count and page 1.
        if (TextUtils.equals(saleType, "0") && goodsAdapter != null) {
            loadPendingCount();
            currentPage = 1;
            loadGoods();
        }
        // Turns on the countdown ticks that the timer has been running since initData.
        if (refreshTask != null) {
            refreshTask.running = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here to match the registration in initData.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
        // Queued messages are removed, and the handler is set to null so any task already posted
        // skips sending.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler = null;
    }
}
