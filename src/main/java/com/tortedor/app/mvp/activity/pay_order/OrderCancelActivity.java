/*
 * Lets the user pick one reason and cancel an order: the order id arrives as an intent extra, the
 * reason list comes from the presenter into the adapter, and a row tap records the chosen reason's
 * dictionaryId. The throttled submit button sends the order id with that dictionaryId, and the
 * presenter's success callback shows a toast and closes the screen. On close the activity posts a
 * list-refresh event that the order list screen acts on.
 */
package com.tortedor.app.mvp.activity.pay_order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.OrderCancelAdapter;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.CancelOrderBean;
import com.tortedor.sgcore.model.bean.SaleingGoodsListEvent;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单（取消原因）
 */
public class OrderCancelActivity extends BaseOrderPayActivity {

    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;

    private OrderCancelAdapter cancelAdapter;
    /**
     * 当前 选中的个体
     */
    private int selectedPosition = -1;

    /**
     * commodityOrderId comes from the launching intent; dictionaryId holds the chosen reason and
     * is empty until a row is tapped.
     */
    private String commodityOrderId, dictionaryId;

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cancelAdapter = new OrderCancelAdapter(this);
        recyclerView.setAdapter(cancelAdapter);
    }

    /**
     * 获取原因
     */
    private void loadCancelReasons() {
        getPresenter().getCancelOrderReasons();
    }

    private void bindListeners() {

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only taps on a row's iconButton reach the listener below.
        cancelAdapter.addChildClickViewIds(R.id.iconButton);
        cancelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iconButton) {
                    //选择了 相同的
                    if (selectedPosition == position) {
                        return;
                    }
                    CancelOrderBean.DataBean dataBean = (CancelOrderBean.DataBean) cancelAdapter.getData().get(position);
                    //请求值
                    dictionaryId = dataBean.getDictionaryId();

                    // The new row is marked before the old one is cleared, so if the user picks
                    // row 2 after row 0, row 2 is checked and row 0 is unchecked, leaving exactly
                    // one chosen row.
                    dataBean.setChoose(true);
                    cancelAdapter.setData(position, dataBean);
                    if (selectedPosition != -1) {
                        CancelOrderBean.DataBean dataBean1 = (CancelOrderBean.DataBean) cancelAdapter.getData().get(selectedPosition);
                        dataBean1.setChoose(false);
                        cancelAdapter.setData(selectedPosition, dataBean1);
                    }

                    // Remembered so the next tap can clear this row and a repeat tap on it is
                    // ignored.
                    selectedPosition = position;
                }
            }
        });

        //按钮
        RxView.clicks(findViewById(R.id.bt_submit))
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(this::submitCancel);
    }

    private void submitCancel(Object o) throws Exception {
        if (TextUtils.isEmpty(dictionaryId)) {
            ShowToast("请选中取消订单的理由");
            return;
        }
        // Both values go to the presenter as request parameters.
        Map<String, Object> images = new HashMap<>();
        images.put("commodityOrderId", commodityOrderId);
        images.put("dictionaryId", dictionaryId);
        getPresenter().takeCancelReason(images);
    }


    /**
     * 启动 Activity
     */
    public static void start(Activity activity, String value) {
        Intent intent = new Intent(activity, OrderCancelActivity.class);
        intent.putExtra("commodityOrderId", value);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_order_cancel;
    }

    @Override
    public void showPayTemplate(TemplateModel o) {
        // Reached after the cancel request succeeds: shows a toast and closes the screen.
        hideLoading();
        ShowToast("提交成功");
        finish();
    }

    /**
     * 返回 原因
     */

    @Override
    public void showCancelOrder(CancelOrderBean data) {
        hideLoading();
        // A null response leaves the list empty.
        if (data == null) {
            return;
        }
        cancelAdapter.setList(data.getData());
    }

    @Override
    protected void initData() {
        commodityOrderId = getIntent().getStringExtra("commodityOrderId");
        // The adapter must exist before bindListeners, which registers click handling on it.
        initAdapter();
        bindListeners();
        loadCancelReasons();

    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titleBar);
        titleBar.setLineVisible(View.VISIBLE);

        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every close, whether or not a cancel was submitted; OrderActivity1 reloads its
        // visible tab when it receives type 300.
        SaleingGoodsListEvent event = new SaleingGoodsListEvent();
        event.type = 300;
        EventBus.getDefault().post(event);
    }
}
