/*
 * Shows the several goods tied to one scanned order and opens the detail record for the one
 * tapped. The list arrives as a JSON array in the "value" extra and the order id in "value1".
 * initData builds the adapter first, because the listener and getData both use it. A tap stores
 * the position and the item, then startToApp(0) passes the item's JSON, the position and the order
 * id to ScanIdentifyerCerActivity; unlike the scanner, this screen stays open.
 */
package com.tortedor.app.mvp.activity.mail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.ScanSeeGoodAdapterAdapter;
import com.tortedor.sgcore.model.bean.mail.ScanGoodMBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.List;

/**
 * 扫码关联的多个商品，选择其中一个查看
 */
public class ScanSeeGoodActivity extends BaseMailActivity {

    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;
    private ScanSeeGoodAdapterAdapter adapter;
    //增加选择对象
    private String orderId;
    /**
     * Position of the tapped row, passed on as the product index used in the share link.
     */
    private int chooseIndex;
    private ScanGoodMBean.DataBean chooseBean;

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(v -> finish());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                chooseIndex = position;
                // Reads the item from the activity's adapter field; the callback's own adapter
                // parameter has a wildcard type.
                chooseBean = ScanSeeGoodActivity.this.adapter.getItem(position);
                startToApp(0);
            }
        });
    }

    private void getData() {
        // orderId is read before the empty check, so it is kept even when there is no list.
        String data = getIntent().getStringExtra("value");
        orderId = getIntent().getStringExtra("value1");
        if (TextUtils.isEmpty(data)) return;
        Gson gson = new Gson();
        // Gson with a TypeToken keeps the element type, so the list holds DataBean objects and not
        // untyped maps.
        List<ScanGoodMBean.DataBean> list = gson.fromJson(data, new TypeToken<List<ScanGoodMBean.DataBean>>() {
        }.getType());
        adapter.setList(list);
    }

    public static void start(Context context, String simpleBean, String orderNo) {
        Intent intent = new Intent(context, ScanSeeGoodActivity.class);
        intent.putExtra("value", simpleBean);
        intent.putExtra("value1", orderNo);
        context.startActivity(intent);
    }


    @Override
    protected int getRootViewId() {
        return R.layout.activity_scan_see_goods;
    }

    private void initAdapter() {
        adapter = new ScanSeeGoodAdapterAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        initAdapter();
        initListeners();
        getData();
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titleBar);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // Once the enter flag is set, later taps return early while it stays set, so only one
        // detail screen opens.
        if (getIsEnter()) return;
        setIsEnter(true);
        if (type == 0) {
            String extraData = GsonUtils.toJson(chooseBean);
            ScanIdentifyerCerActivity.start(this, extraData, chooseIndex, orderId);
        }
    }
}
