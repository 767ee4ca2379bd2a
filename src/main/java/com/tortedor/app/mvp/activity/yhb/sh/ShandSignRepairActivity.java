/*
 * Lists orders for signing, fetched from the presenter, and lets each row either submit a sign
 * request or open an order detail screen. initData wires the list and its listeners, then calls
 * loadSignOrders, and showShandSignDetail fills the adapter. A child click stores the row in
 * selectedOrder. A sign click on a row whose supplePayment is 1 also stores it in submittedOrder
 * and posts a status change, and showTemplateWithCode removes that order from the list. startToApp
 * reads selectedOrder and returns early while the base class's entered flag is set.
 */
package com.tortedor.app.mvp.activity.yhb.sh;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.shand.SHandSaleManageDetailActivity;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.adapter.shand.ShandIAdapter;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.shand.ShandOrdersBean;
import com.tortedor.sgcore.model.bean.shand.ShandSignOrdersAllBean;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;

public class ShandSignRepairActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ShandIAdapter adapter;
    /**
     * Overwritten on every child click. startToApp reads it.
     */
    private ShandOrdersBean selectedOrder;
    /**
     * The order last submitted for signing. The submit callback removes it.
     */
    private ShandOrdersBean submittedOrder;

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShandIAdapter(this, 4);
        recyclerView.setAdapter(adapter);
        adapter.showEmptyView(2);
    }

    private void setupListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only these two child views report clicks; taps elsewhere on a row do nothing here.
        adapter.addChildClickViewIds(R.id.btn_operation, R.id.tv_sign);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                selectedOrder = (ShandOrdersBean) ShandSignRepairActivity.this.adapter.getItem(position);
                // The click target and supplePayment pick the action together. tv_sign with
                // supplePayment 1 submits, and btn_operation with any other value opens the
                // detail. The other two pairings, such as tv_sign with supplePayment 0, do
                // nothing.
                if (view.getId() == R.id.tv_sign && selectedOrder.getSupplePayment() == 1) {
                    submittedOrder = selectedOrder;
                    // The quantity is sent as text, so 3 becomes "3", and the status is the
                    // literal "2".
                    submitRepairOrder(selectedOrder.getCommodityOrderId(), selectedOrder.getProductQuantity() + "", "2");
                } else if (view.getId() == R.id.btn_operation && selectedOrder.getSupplePayment() != 1) {
                    startToApp(0);
                }
            }
        });
    }

    private void submitRepairOrder(String orderId, String quantity, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("commodityOrderId", orderId);
        params.put("status", status);
        params.put("paymentQuantity", quantity);
        getPresenter().submitOrderStatus(params, status, 5);
    }

    private void loadSignOrders() {
        // Sends an empty parameter map; showShandSignDetail is where the rows get set.
        getPresenter().getShandSignOrders(new HashMap<>());
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ShandSignRepairActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void showTemplateWithCode(TemplateModel data, String code, int layoutIntType) {
        hideLoading();
        // The toast and removal happen only when the reply carries data; otherwise the row stays.
        if (data != null && data.getData() != null) {
            ShowToast("取消成功");
            adapter.remove(submittedOrder);
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_shand_init;
    }

    @Override
    protected void initData() {
        // The adapter is created here before setupListeners attaches to it, and loadSignOrders
        // goes last so the adapter exists when rows arrive.
        setupRecyclerView();
        setupListeners();
        loadSignOrders();
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titlebar);
        titleBar.setLineVisible(View.VISIBLE);
        refreshLayout = findViewById(R.id.refreshlayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = findViewById(R.id.recyclerview);
    }

    @Override
    protected void startToApp(int position) {
        // super runs first. The guard then returns early if the entered flag is already set, and
        // sets the flag before launching, so repeated calls do nothing while it stays set.
        super.startToApp(position);
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        if (position == 0) {
            // From this screen's click handler, this is reached only for rows whose supplePayment
            // is not 1.
            SHandSaleManageDetailActivity.launch(this, 2, selectedOrder.getInventoryId(), selectedOrder.getCommodityOrderId(), selectedOrder.getSupplePayment());
        }
    }

    @Override
    public void showShandSignDetail(ShandSignOrdersAllBean data) {
        hideLoading();
        if (data != null && data.getData() != null) {
            // setList replaces all rows; a null reply or null data keeps the current ones.
            adapter.setList(data.getData());
        }
    }
}
