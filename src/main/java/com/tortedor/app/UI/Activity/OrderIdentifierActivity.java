/*
 * Lists the user's identification orders as a tabbed, paged list, one tab per status, and
 * refreshes a single row after the user comes back from a detail screen. initViews builds both
 * lists and the scroll paging, and initListeners wires tab and row taps; no request is made in
 * onCreate. The first load happens in onResume, because page starts at 1. loadOrders and
 * onResponse share page, totalPage, status, editing and the static selectedPosition, and
 * onResponse uses them to choose between replacing the list, appending a page or patching one row.
 * A failed request only hides the dialog and leaves editing mode.
 */
package com.tortedor.app.UI.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.module.core.adapter.IdentifyOrderAdapter;
import common.module.core.adapter.OrderStatusAdapter;
import common.module.core.network.HttpManager;
import common.module.core.network.RequestCallback;
import common.module.core.widget.dialog.LoadingHelper;

import com.google.gson.Gson;
import com.tortedor.app.Bean.MyIdentifierBean;
import com.tortedor.app.R;
import com.tortedor.app.UI.View.OnRcvScrollListener;
import com.tortedor.app.Utils.LogUtil;
import com.tortedor.app.Utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单鉴别界面
 */
public class OrderIdentifierActivity extends BaseActivity implements RequestCallback {
    public IdentifyOrderAdapter listAdapter;
    public OrderStatusAdapter statusAdapter;
    public RecyclerView statusRecycler,listRecycler;
    /**
     * Seven tab labels for the status strip. Whatever int the status adapter reports on a tap is
     * sent to the server as status unchanged.
     */
    public List<String> statusNames;

    /**
     * 订单页码
     */
    public int page;
    /**
     * 总页数
     */
    public int totalPage;
    /**
     * 订单状态
     */
    public int status;
    /**
     * 用来存放当前的item
     */
    public static int selectedPosition;
    /**
     * 判断是否在编辑
     */
    public boolean editing;//用来判断是否进行编辑操作


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_identifier);
        setTitle("鉴别订单");
        // The left title icon opens OrderSearchActivity with no parameters.
        setLeftIcon(R.drawable.search, view -> startPageWithParams(this, OrderSearchActivity.class, null));
        initViews();
        initListeners();
        page = 1;
        status = 0;
        // -1 means no row is selected. onResume and onResponse only treat a value of 0 or more as
        // a row to refresh.
        selectedPosition = -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // selectedPosition is static, so it outlives this instance. It is reset here so that a
        // later instance does not start in row-refresh mode.
        selectedPosition = -1;
    }

    /**
     * Reloads page 1 every time the screen returns, for example from
     * IdentifyOperationActivity. Beyond page 1 only the page of the selected row is reloaded, and
     * editing makes the response replace that one row instead of appending the page again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (page == 1) {
            editing = false;
            selectedPosition = -1;
        } else if (selectedPosition >= 0){
            editing = true;
        } else {
            // The user is past page 1 but no row was opened, so the rows already appended stay as
            // they are and nothing is requested.
            return;
        }
        loadOrders();
    }

    /**
     * Asks for 20 orders of the current status and page (the selected row's page while editing),
     * and the row replacement in onResponse
     * relies on that size of 20. The loading dialog is shown only for the first page, so later
     * pages load without it.
     */
    public final void loadOrders() {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        // In editing mode the page that holds the selected row is derived from its index. For
        // example, row 45 gives 45 / 20 + 1 = 3, the page covering rows 40 to 59.
        map.put("pageNumber", editing ? selectedPosition / 20 + 1 : page);
        map.put("pageSize", 20);
        if (page == 1) {
            LoadingHelper.showLoading(this);
        }
        HttpManager.getInstance().postJson(this, new Gson().toJson(map), "ORDERIDENTIFIER_1", this, "user/discernOrder/queryDiscernOrderPage");
    }

    public final void initListeners() {
        statusAdapter.setOnItemClickListener(new OrderStatusAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int datas) {
                // A tab change starts over from page 1. The list is reset with setData(null)
                // before the request, and because page is 1 the response replaces the list instead
                // of appending to it.
                page = 1;
                status = datas;
                listAdapter.setData(null);
                loadOrders();
            }
        });
        listAdapter.setOnItemClickListener(new IdentifyOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int datas) {
                Map<Object,Object> map = new HashMap<>();
                // Remembered for onResume, so that on return it can reload only this row's page.
                selectedPosition = datas;
                map.put("discernOrderId", listAdapter.getData().get(datas).getDiscernOrderId());
                startPageWithParams(OrderIdentifierActivity.this,IdentifyOperationActivity.class,map);
            }

        });
    }

    public final void initViews() {
        statusRecycler = findViewById(R.id.orderIndentifier_statusRecycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        statusRecycler.setLayoutManager(linearLayoutManager);
        statusNames = new ArrayList<>();
        statusNames.add("待鉴别");
        statusNames.add("鉴别为真");
        statusNames.add("鉴别为假");
        statusNames.add("无法鉴别");
        statusNames.add("待补图");
        statusNames.add("已补图");
        statusNames.add("违规");
        statusAdapter = new OrderStatusAdapter(this, statusNames);
        statusRecycler.setAdapter(statusAdapter);

        //订单list
        listRecycler = findViewById(R.id.orderIndentifier_listRecycler);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        listRecycler.setLayoutManager(linearLayoutManager1);
        listAdapter = new IdentifyOrderAdapter(this, null);
        listRecycler.setAdapter(listAdapter);

        //滑到底部时加载下一页
        listRecycler.setOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                // A next page is requested only when rows exist and more pages remain. For
                // example, with totalPage 3 and page 3, the loaded toast is shown instead.
                if (listAdapter.getItemCount() > 0 && page < totalPage) {
                    page += 1;
                    loadOrders();
                } else {
                    ToastUtils.showToast(getResources().getText(R.string.loaded).toString());
                }
            }
        });

    }

    @Override
    public void onResponse(String response, String id) {
        try {
            switch (id) {
                case "ORDERIDENTIFIER_1":
                    LoadingHelper.hideLoading();
                    MyIdentifierBean myIdentifierBean = new Gson().fromJson(response, MyIdentifierBean.class);
                    if (myIdentifierBean.getCode().equals("200")) {
                        // totalPage is refreshed from every successful response, including row
                        // refreshes, and the scroll listener reads it.
                        totalPage = myIdentifierBean.getData().getTotalPage();
                        List<MyIdentifierBean.DataBean.ItemsBean> itemsBeans = myIdentifierBean.getData().getItems();
                        // Page 1 replaces the whole list. A later page either patches one row or
                        // is appended.
                        if (page == 1) {

                            listAdapter.setData(itemsBeans);
                        }else {
                            if (editing) {//编辑的话不刷新，只需改变selectedPosition的数据就可以了
                                List<MyIdentifierBean.DataBean.ItemsBean> datas = listAdapter.getData();
                                // Picks the selected row out of its page. For example, for row 45
                                // the response is page 3, i = 45 % 20 = 5, and item 5 of that page
                                // overwrites row 45.
                                int i = selectedPosition % 20;
                                int row = selectedPosition;
                                // The editing state is cleared before the list is touched. If get
                                // or set throws, the catch below still leaves the screen out of
                                // editing mode.
                                editing = false;
                                selectedPosition = -1;
                                datas.set(row, itemsBeans.get(i));
                                LogUtil.e("修改成功", "修改成功...." + "i = " + i);
                            } else {
                                listAdapter.addData(itemsBeans);
                            }
                        }
                        // The no-data view follows only the items in this response, not the whole
                        // list held by the adapter.
                        if (itemsBeans == null || itemsBeans.size() <= 0) findViewById(R.id.order_identify_nodata).setVisibility(View.VISIBLE);
                        else findViewById(R.id.order_identify_nodata).setVisibility(View.GONE);
                    }
                    break;
            }

        } catch (Exception e) {
            // Parse errors and null fields end here with only a stack trace. The loading dialog
            // was already hidden before parsing.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String id) {
        LoadingHelper.hideLoading();
        // A failed row refresh drops editing mode. selectedPosition is kept, so the next onResume
        // past page 1 tries the refresh again.
        editing = false;
    }


}
