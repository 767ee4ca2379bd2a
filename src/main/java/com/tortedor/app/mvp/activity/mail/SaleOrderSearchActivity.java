/*
 * Searches sale orders by keyword and shows them as a paged list, with a live countdown on each
 * row and buttons per row. initUI builds the views and listeners, then schedules a one-second
 * timer. Once onResume turns the timer task on, it posts message 9564 to the handler, which lowers
 * each row's remaining time and redraws the list. Searches go through requestOrderList to the
 * presenter, and showPutOrders receives the results, sets starting countdowns and replaces or
 * extends the list. The inventoryId, singleId, commodityId and standardValue fields carry the last
 * clicked row's values into dialog callbacks, requestGoodsDetail and openSalePutPage.
 */
package com.tortedor.app.mvp.activity.mail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.pay_order.SalePutConfirmOrderActivity;
import com.tortedor.app.mvp.adapter.SaleingGoodsAdapter;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.dialog.HintDialog;
import com.tortedor.app.widget.view.OnRcvPreloadScrollListener;
import com.tortedor.app.widget.view.RecyclerView.SpacesItemLinearDecoration;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.SalePutOrderListBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SaleOrderSearchActivity extends BaseMailActivity {

    private RecyclerView recyclerView;
    private EditText searchInput;
    private SaleingGoodsAdapter goodsAdapter;
    /**
     * pageNumber is the 1-based page last requested and totalPage comes from the latest response;
     * onBottom compares the two to decide whether another page exists.
     */
    private int pageNumber, totalPage;
    private TextView footerTextView;
    /**
     * Set when a scroll-triggered page request starts and cleared by showPutOrders or onError, so
     * a second scroll to the bottom cannot request a page while one is in flight.
     */
    private boolean isLoading;
    /**
     * Copied from the clicked row and read later by the dialog callbacks, requestGoodsDetail and
     * openSalePutPage, so they always reflect the most recent click that set them.
     */
    private String inventoryId, singleId, commodityId, standardValue;
    private HintDialog cancelPriceDialog, repriceDialog;
    private CountdownTask countdownTask;
    /**
     * Captured only on page-1 requests, so later pages keep using the original search term.
     */
    private String keyword;
    private Timer timer;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9564 && goodsAdapter != null && goodsAdapter.getData().size() > 0) {
                final List<SalePutOrderListBean.DataBean.ItemsBean> listData = goodsAdapter.getData();
                if (listData == null || listData.size() <= 0)
                    return;
                // Rows are only counted down and redrawn while at least one row has status 0;
                // otherwise the tick does nothing.
                boolean isWaiting = false;
                for (SalePutOrderListBean.DataBean.ItemsBean itemsBean : listData) {
                    if (itemsBean.getStatus() == 0) {
                        isWaiting = true;
                        break;
                    }
                }
                if (isWaiting) {
                    // Every row is decremented, not just status-0 rows, and values clamp at zero:
                    // 1500 becomes 500 on one tick and 0 on the next, since 500 is not above 1000.
                    for (final SalePutOrderListBean.DataBean.ItemsBean itemsBean : listData) {
                        long longTime = itemsBean.getmLongTime();
                        if (longTime > 1000) {
                            itemsBean.setmLongTime(longTime - 1000);
                        } else {
                            itemsBean.setmLongTime(0);
                        }
                    }
                    // A full redraw is used so each visible row re-reads its updated remaining
                    // time.
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    protected int getRootViewId() {
        return R.layout.activity_sale_search;
    }

    @Override
    protected void initUI() {
        super.initUI();
        initViews();
        initListeners();
        // Runs with no delay and then every 1000 ms, but the task sends nothing until onResume
        // sets its running flag; the timer and task must already exist, which initViews guarantees
        // by running first.
        timer.schedule(countdownTask, 0, 1000);
    }

    private void initListeners() {
        // Confirming the cancel dialog asks the presenter for a refund using the inventoryId
        // stored when the dialog was opened.
        cancelPriceDialog.setItemCallBackListener(new HintDialog.DialogCallBack() {
            @Override
            public void ItemCallBack() {
                Map<String, String> params = new HashMap<>();
                params.put("inventoryId", inventoryId);
                getPresenter().toCommodityAliPayRefund(params);
            }
        });

        // Confirming the reprice dialog takes the same path as a reprice with no stock, using the
        // stored commodityId and singleId.
        repriceDialog.setItemCallBackListener(new HintDialog.DialogCallBack() {
            @Override
            public void ItemCallBack() {
                requestGoodsDetail();
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The search runs whether or not a KeyEvent accompanies the action. Returning
                // false leaves default editor handling in place.
                if (i == EditorInfo.IME_NULL || i == EditorInfo.IME_ACTION_SEARCH) {
                    pageNumber = 1;
                    requestOrderList();
                }
                return false;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(this::onSearchClick);
        findViewById(R.id.ll_back).setOnClickListener(this::onBackClick4);
        // Only these three child views are routed to the listener below.
        goodsAdapter.addChildClickViewIds(R.id.btn_gotopay, R.id.btn_other, R.id.btn_reprice);
        goodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                final SalePutOrderListBean.DataBean.ItemsBean itemsBean = (SalePutOrderListBean.DataBean.ItemsBean) adapter.getItem(position);

                int status = itemsBean.getStatus();

                Intent intent = null;

                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    // Row fields are stored before branching so that requestGoodsDetail sees this
                    // row. Status 0 opens the confirm page with isGotoPay set, status 1 with stock
                    // asks for confirmation first, and status 1 without stock or status 2 or 3
                    // checks directly; any other status does nothing.
                    case R.id.btn_reprice:
                        inventoryId = itemsBean.getInventoryId();
                        singleId = itemsBean.getSingleId();
                        standardValue = itemsBean.getStandardValue();
                        commodityId = itemsBean.getCommodityId();
                        if (status == 0) {
                            intent = new Intent(SaleOrderSearchActivity.this, SalePutConfirmOrderActivity.class);
                            bundle.putString("inventoryId", itemsBean.getInventoryId());
                            bundle.putBoolean("isGotoPay", true);
                        } else if (status == 1) {
                            if (itemsBean.getStock() <= 0) {
                                requestGoodsDetail();
                            } else {
                                bundle.putString("content", "重调出价后，原保证金会原路返回");
                                // Dismissing an already added dialog before show keeps the
                                // fragment from being added twice.
                                if (repriceDialog.isAdded()) {
                                    repriceDialog.dismiss();
                                }
                                repriceDialog.setArguments(bundle);
                                repriceDialog.show(getSupportFragmentManager(), "");
                            }
                        } else if (status == 2 || status == 3) {
                            requestGoodsDetail();
                        }
                        break;
                    // Status 2 or 3, or a row with no stock, opens the confirm page; any other row
                    // asks before cancelling. Here inventoryId is stored only on the dialog
                    // branch.
                    case R.id.btn_other:
                        if (status == 2 || status == 3) {
                            intent = new Intent(SaleOrderSearchActivity.this, SalePutConfirmOrderActivity.class);
                            bundle.putString("inventoryId", itemsBean.getInventoryId());
                        } else {
                            if (itemsBean.getStock() <= 0) {
                                intent = new Intent(SaleOrderSearchActivity.this, SalePutConfirmOrderActivity.class);
                                bundle.putString("inventoryId", itemsBean.getInventoryId());
                            } else {
                                bundle.putString("content", "取消出价后保证金会原路返回");
                                if (cancelPriceDialog.isAdded()) {
                                    cancelPriceDialog.dismiss();
                                }
                                inventoryId = itemsBean.getInventoryId();
                                cancelPriceDialog.setArguments(bundle);
                                cancelPriceDialog.show(getSupportFragmentManager(), "");
                            }
                        }
                        break;
                    case R.id.btn_gotopay:
                        intent = new Intent(SaleOrderSearchActivity.this, SalePutConfirmOrderActivity.class);
                        bundle.putString("inventoryId", itemsBean.getInventoryId());
                        break;
                }
                // Only branches that built an intent start an activity; dialog and detail branches
                // leave it null.
                if (intent != null) {
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    private void initViews() {
        timer = new Timer();
        countdownTask = new CountdownTask();
        cancelPriceDialog = new HintDialog();
        repriceDialog = new HintDialog();
        searchInput = findViewById(R.id.et_searchinput);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter starts with no data; showPutOrders fills it.
        goodsAdapter = new SaleingGoodsAdapter(this, null);

        View footerView = getLayoutInflater().inflate(R.layout.recyclerview_footer, recyclerView, false);
        footerTextView = footerView.findViewById(R.id.tv_no);
        // Hidden until showPutOrders sees the last page.
        footerTextView.setVisibility(View.GONE);
        goodsAdapter.addFooterView(footerView);

        recyclerView.addItemDecoration(new SpacesItemLinearDecoration(20));
        goodsAdapter.setAnimationEnable(true);
        goodsAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        recyclerView.setAdapter(goodsAdapter);

        recyclerView.addOnScrollListener(new OnRcvPreloadScrollListener() {
            @Override
            public void onBottom() {
                // Loads the next page only when none is loading, the list is not empty and pages
                // remain: with pageNumber 2 and totalPage 3, page 3 is requested; at page 3
                // nothing more is requested.
                if (!isLoading) {
                    if (goodsAdapter.getItemCount() > 0) {
                        if (pageNumber < totalPage) {
                            isLoading = true;
                            pageNumber++;
                            requestOrderList();
                        }
                    }
                }
            }
        });
    }

    /**
     * Same as the keyboard search action: restarts at page 1 and rereads the keyword.
     */
    private void onSearchClick(View view) {
        pageNumber = 1;
        requestOrderList();
    }

    private void onBackClick4(View view) {
        finish();
    }

    private void requestGoodsDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("commodityId", commodityId);
        params.put("singleId", singleId);
        getPresenter().saveQualificationForSale(params);
    }

    /**
     * Returns waiting time minus current time in milliseconds, or 0 if either string is empty; for
     * example, a waiting time one minute after the current time gives 60000. The result is
     * negative when the waiting time has passed.
     */
    private long computeWaitingMillis(String waitingTimeStr, String currentTimeStr) {
        if (!StringUtil.isEmpty(waitingTimeStr) && !StringUtil.isEmpty(currentTimeStr)) {
            return Long.valueOf(TimeUtils.string2Milliseconds(waitingTimeStr) - TimeUtils.string2Milliseconds(currentTimeStr));
        } else {
            return 0;
        }
    }

    @Override
    public void showGoodsTemplate(TemplateModel salesPurchaseModel) {
        hideLoading();
        // The flag is compared as text, so both "1" and "1.0" open the sale page; an empty value
        // only hides loading, and any other value shows a toast.
        String isTemplate = OtherUitls.getTransferStr(salesPurchaseModel.getData());
        if (TextUtils.isEmpty(isTemplate)) {
            return;
        }
        if (TextUtils.equals(isTemplate, "1") || TextUtils.equals(isTemplate, "1.0")) {
            openSalePutPage();
        } else {
            ShowToast("该商品暂不支持出售");
        }
    }

    private void openSalePutPage() {
        // Passes the values stored by the last row click.
        Intent intent = new Intent(SaleOrderSearchActivity.this, SalePutGoodsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("singleId", singleId);
        bundle.putString("inventoryId", inventoryId);
        bundle.putString("standardValue", standardValue);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void requestOrderList() {
        // The keyword is read when a search starts on page 1; later pages reuse it, so editing
        // the box does not change them. An empty keyword sends nothing.
        if (pageNumber == 1) {
            keyword = searchInput.getText().toString().trim();
        }
        // Applies to every page, so an empty search box at page 1 blocks later pages too.
        if (StringUtil.isEmpty(keyword)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageNumber", pageNumber + "");
        // Pages are fixed at 20 rows.
        params.put("pageSize", "20");
        params.put("keyword", keyword);
        getPresenter().getSellerSingleCommoditys(params);
    }

    @Override
    public void showHistoryTemplate(TemplateModel salesPurchaseModel) {
        hideLoading();
        // "0" or "0.0" shows the failure toast, any other non-empty value the success toast, and
        // an empty value shows nothing.
        String isTemplate = OtherUitls.getTransferStr(salesPurchaseModel.getData());
        if (TextUtils.isEmpty(isTemplate)) {
            return;
        }
        if (TextUtils.equals(isTemplate, "0") || TextUtils.equals(isTemplate, "0.0")) {
            ShowToast("取消出价失败");
        } else {
            ShowToast("取消出价成功");
        }
    }

    @Override
    public void showPutOrders(SalePutOrderListBean bean) {
        hideLoading();
        // Cleared before the null check so an empty response does not block further page loads.
        isLoading = false;
        if (bean == null || bean.getData() == null)
            return;
        totalPage = bean.getData().getTotalPage();
        List<SalePutOrderListBean.DataBean.ItemsBean> list = bean.getData().getItems();
        if (list != null && list.size() > 0) {
            for (SalePutOrderListBean.DataBean.ItemsBean itemsBean : list) {
                // Only status-0 rows get a fresh countdown from the server's two times; negative
                // results clamp to 0, and other rows keep whatever remaining time they already
                // had.
                if (itemsBean.getStatus() == 0) {
                    long longTime = computeWaitingMillis(itemsBean.getWaitingTime(), itemsBean.getCurrentTime());
                    if (longTime > 0) {
                        itemsBean.setmLongTime(longTime);
                    } else {
                        itemsBean.setmLongTime(0);
                    }
                }
            }
        }
        // Page 1 replaces the list and later pages append to it; a null list is passed through as
        // it is.
        if (pageNumber == 1) {
            goodsAdapter.setList(list);
        } else {
            goodsAdapter.addData(list);
        }
        // An empty first page shows an empty view. Reaching the last page shows the footer, so
        // with totalPage 1 and some rows it appears at once.
        if (pageNumber == 1 && (list == null || list.size() == 0)) {
            footerTextView.setVisibility(View.GONE);
            View emptyView = getLayoutInflater().inflate(R.layout.no_data_layout, recyclerView, false);
            ImageView iconView = emptyView.findViewById(R.id.iv_image);
            TextView textView = emptyView.findViewById(R.id.tv_title);
            Glide.with(this).load(R.mipmap.empty_icon).into(iconView);
            textView.setText("暂无相关出价");
            goodsAdapter.setEmptyView(emptyView);
        } else if (pageNumber == totalPage) {
            footerTextView.setVisibility(View.VISIBLE);
        } else {
            footerTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks. Clearing queued messages and nulling the
        // handler makes any runnable already posted by the task skip sending, because it checks
        // for null.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onError(Throwable throwable, String method, int code) {
        super.onError(throwable, method, code);
        // Clearing isLoading and stepping the page back lets the next scroll to the bottom retry
        // the page.
        if (isLoading && pageNumber > 1) {
            pageNumber--;
        }
        isLoading = false;
    }

    class CountdownTask extends TimerTask {
        /**
         * Starts false and is only set true, in onResume, so no countdown messages are sent before
         * the first resume.
         */
        private boolean running;

        @Override
        public void run() {
            if (running) {
                // The timer thread hands off to the UI thread, so the handler is read and used on
                // the same thread that nulls it in onDestroy.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (handler != null) {
                            Message msg = new Message();
                            msg.what = 9564;
                            handler.sendMessage(msg);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns ticking on from the first resume onward.
        if (countdownTask != null) {
            countdownTask.running = true;
        }
    }
}
