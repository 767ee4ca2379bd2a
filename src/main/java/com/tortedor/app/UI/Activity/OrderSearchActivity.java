/*
 * Searches identification orders by a typed order id and shows the matches; tapping a match opens
 * IdentifyOperationActivity. It uses the same endpoint and request id as OrderIdentifierActivity.
 * It asks only for the first page of at most 20 rows, and each search replaces the previous
 * results.
 */
package com.tortedor.app.UI.Activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.module.core.adapter.IdentifyOrderAdapter;
import common.module.core.network.HttpManager;
import common.module.core.network.RequestCallback;
import common.module.core.widget.dialog.LoadingHelper;

import com.google.gson.Gson;
import com.tortedor.app.Bean.MyIdentifierBean;
import com.tortedor.app.R;
import com.tortedor.app.Utils.ToastUtils;
import com.tortedor.app.Utils.string.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单搜索界面
 */
public class OrderSearchActivity extends BaseActivity implements RequestCallback {
    public EditText keywordInput;
    public TextView searchButton;
    public RecyclerView resultRecycler;
    public IdentifyOrderAdapter resultAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        setTitle("搜索订单");
        initViews();
        initListeners();
    }

    public final void initListeners() {
        searchButton.setOnClickListener(view -> {
            String keyword = keywordInput.getText().toString().trim();
            // A blank entry, including one made only of spaces because of the trim, shows a prompt
            // and sends no request.
            if (StringUtil.isEmpty(keyword)) {
                ToastUtils.showToast("输入搜索内容");
                return;
            }
            searchOrders(keyword);
        });

        resultAdapter.setOnItemClickListener(new IdentifyOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int datas) {
                Map<Object,Object> map = new HashMap<>();
                // datas is the tapped row's index into the adapter's current results, and its
                // discernOrderId is passed on.
                map.put("discernOrderId", resultAdapter.getData().get(datas).getDiscernOrderId());
                startPageWithParams(OrderSearchActivity.this,IdentifyOperationActivity.class,map);
            }
        });
    }

    public final void searchOrders(String keyword) {
        Map<String, Object> map = new HashMap<>();
        // The keyword is sent as orderId with no status field. Page number and size are sent as
        // strings.
        map.put("orderId", keyword);
        map.put("pageNumber", "1");
        map.put("pageSize", "20");
        LoadingHelper.showLoading(this);
        HttpManager.getInstance().postJson(this, new Gson().toJson(map), "ORDERIDENTIFIER_1", this, "user/discernOrder/queryDiscernOrderPage");
    }

    public final void initViews() {
        keywordInput = findViewById(R.id.search_keyword);
        searchButton = findViewById(R.id.search_searchButton);
        resultRecycler = findViewById(R.id.search_resultRecycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultRecycler.setLayoutManager(linearLayoutManager);
        resultAdapter = new IdentifyOrderAdapter(this, null);
        resultRecycler.setAdapter(resultAdapter);
    }

    @Override
    public void onResponse(String response, String id) {
        try {
            switch (id) {
                case "ORDERIDENTIFIER_1":
                    LoadingHelper.hideLoading();
                    MyIdentifierBean myIdentifierBean = new Gson().fromJson(response, MyIdentifierBean.class);
                    if (myIdentifierBean.getCode().equals("200")) {
                        List<MyIdentifierBean.DataBean.ItemsBean> itemsBeans = myIdentifierBean.getData().getItems();
                        // The list is replaced even when the result is empty or null, so old
                        // matches do not stay on screen.
                        resultAdapter.setData(itemsBeans);
                        if (itemsBeans == null || itemsBeans.size() == 0) {
                            ToastUtils.showToast("没有查到数据");
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String id) {
        // On failure only the dialog is hidden. The results of the last successful search stay on
        // screen.
        LoadingHelper.hideLoading();
    }
}
