/*
 * Shows the answer orders for one product as a list and lets the user open each one to answer it.
 * When every row has an answer, the user can submit the whole product. initData reads the product
 * id and loads page 1 through the presenter. The presenter calls back into showAnswers or onError.
 * A tapped row is stored in selectedItem and clickedPosition before the answer screen opens. When
 * that screen returns, onActivityResult uses the stored row to update its status. The final submit
 * reaches showSidebarTemplate, which may show a message and then closes the screen.
 */
package com.tortedor.app.mvp.activity.identify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.ident.IdentiferAnswerAdapter;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.Identifier.AllIdentifierAnswerBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 答题集合页面
 */
public class IdentifierAnswerActivity extends BaseIdentifyActivity {

    private EaseTitleBar titleBar;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    /**
     * Read from the "value" extra, and sent as productId in both the page request and the final
     * submit.
     */
    private String productId;

    // 分页参数
    private int pageNumber = 1;

    // 审核人员回答类
    private IdentiferAnswerAdapter adapter;

    // 底部提交按钮
    private TextView submitButton;

    // 点击的item position
    private int clickedPosition;

    // item bean
    private AllIdentifierAnswerBean.DataBean.ItemsBean selectedItem;

    private void initAdapter() {
        adapter = new IdentiferAnswerAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Load-more is switched off, and pageNumber is only ever set to 1 in this class. So each
        // pull-to-refresh asks for the first page again, and setItems replaces the list rather
        // than appending.
        refreshLayout.setEnableLoadMore(false);
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadAnswers(pageNumber);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped bean and its row are kept so that onActivityResult can update exactly
                // that row when the answer screen returns.
                selectedItem = IdentifierAnswerActivity.this.adapter.getItem(position);
                clickedPosition = position;
                startToApp(0);
            }
        });

        // throttleFirst lets the first tap through and drops further taps for three seconds, so a
        // quick double tap submits once.
        RxView.clicks(submitButton).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> onSubmitClick(o));
    }

    /**
     * 提交答案
     * @param o Object
     * @throws Exception e
     */
    private void onSubmitClick(Object o) throws Exception {
        submitAnswers();
    }

    private void reloadAnswers() {
        // Returns early if initUI has not yet bound the refresh layout.
        if(refreshLayout == null) return;
        // Clears any no-more-data state left by an earlier short page before page 1 is requested
        // again.
        refreshLayout.resetNoMoreData();
        pageNumber = 1;
        loadAnswers(pageNumber);
    }

    private void loadAnswers(int page) {
        Map map = new HashMap();
        map.put("pageNumber", page + "");
        // The page size of 20 must match the threshold of 20 in showAnswers, which treats any
        // shorter page as the last one.
        map.put("pageSize", "20");
        map.put("productId", productId);
        getPresenter().loadIdentifierAnswerOrderPage(map);
    }


    private void setItems(List<AllIdentifierAnswerBean.DataBean.ItemsBean> datas) {
        // Page 1 replaces the adapter contents, and any later page is appended.
        if (pageNumber==1){
            adapter.setList(datas);
        }else {
            adapter.addData(datas);
        }
        // The llStatus area is hidden when the received page is null or empty, and shown
        // otherwise.
        findViewById(R.id.llStatus).setVisibility(datas == null || datas.isEmpty()?View.GONE:View.VISIBLE);
    }

    /**
     * 用户提交产品答案
     */
    private void submitAnswers() {

        List<AllIdentifierAnswerBean.DataBean.ItemsBean> datas = adapter.getData();
        // With no rows loaded, a submit tap does nothing: no toast and no request.
        if (datas != null && !datas.isEmpty()) {
            for (AllIdentifierAnswerBean.DataBean.ItemsBean o : datas) {
                // Any row whose myAnswerStatus is still 0 blocks the submit with a toast. For
                // example, rows with statuses 1, 2, 0 stop at the third row.
                if (o.getMyAnswerStatus() == 0) {
                    ShowToast("试题还没有完成,不能提交");
                    return;
                }
            }

            Map map = new HashMap();
            map.put("productId", productId);
            // Only productId is sent here, because each row's own answer is submitted from
            // IdentifierAnswerOperationActivity.
            getPresenter().loadIdentifierAnswerSubmitResult(submitButton, map);
        }

    }



    public static void start(Activity activity, String productId) {
        Intent intent = new Intent(activity, IdentifierAnswerActivity.class);
        // The product id travels under the "value" key, which initData reads back.
        intent.putExtra("value", productId);
        activity.startActivity(intent);
    }
    /**
     * 初始化
     */
    @Override
    protected void initData() {

        // The adapter has to exist before initListeners attaches the item listener to it, and the
        // listeners are set up before the first load starts.
        productId = getIntent().getStringExtra("value");
        initAdapter();
        initListeners();
        reloadAnswers();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_identifier_answer;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(View.VISIBLE);

        refreshLayout = findViewById(R.id.multipleStatus);
        recyclerView = findViewById(R.id.rv);
        submitButton = findViewById(R.id.view_status);
    }


    @Override
    public void showAnswers(AllIdentifierAnswerBean model) {
        hideLoading();
        // Both indicators are finished on every response, so the spinner stops whichever gesture
        // started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // 请求错误
        if (model == null || model.getData() == null) {
            // A null model or null data is treated as the end of the list, and the rows already
            // shown are kept.
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        List<AllIdentifierAnswerBean.DataBean.ItemsBean> items = model.getData().getItems();
        // A page shorter than 20 items, say 7, is shown and also marks no more data. A page of
        // exactly 20 leaves more loading possible.
        if (items == null || items.size() < 20) {
            setItems(items);

            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            setItems(items);
        }
    }

    @Override
    public void showSidebarTemplate(TemplateModel model) {
        hideLoading();
        // The server data is turned into text by OtherUitls.getTransferStr. The values "0" and "1"
        // are not shown, while any other non-empty text is shown as a toast. The screen finishes
        // in every case.
        String response = OtherUitls.getTransferStr(model.getData());
        // 提交返回的提示信息
        if (!TextUtils.isEmpty(response) && !TextUtils.equals(response,"1") && !TextUtils.equals(response,"0")){
            ShowToast(response);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 293 is the request code used by IdentifierAnswerOperationActivity.start. That screen
        // returns the order id under "value" and the chosen status under "value1".
        if (requestCode == 293 && resultCode == RESULT_OK) {
            String value = data.getStringExtra("value");
            int status = data.getIntExtra("value1", 0);
            // The row is updated only if the returned id equals the stored item's discernOrderId.
            // For example, a returned status of 2 replaces the row's 0, so submitAnswers no longer
            // stops at that row.
            if (!TextUtils.isEmpty(value) && TextUtils.equals(selectedItem.getDiscernOrderId(), value)) {
                selectedItem.setMyAnswerStatus(status);
                adapter.setData(clickedPosition, selectedItem);
            }
        }
    }

    @Override
    public void onError(Throwable e, String errorMsg, int errorCode) {
        super.onError(e, errorMsg, errorCode);
        // Stops both indicators after a failed request so the list does not keep spinning.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void startToApp(int id) {
        super.startToApp(id);

        // Returns while the enter flag is set. Because the flag is set before launching, fast
        // repeated taps open the answer screen once.
        if (getIsEnter()){
            return;
        }
        setIsEnter(true);

        // The item's getStatus value is passed as the type, which the answer screen reads into
        // answerType.
        if (id == 0){
            // 去做回答
            IdentifierAnswerOperationActivity.start(IdentifierAnswerActivity.this,selectedItem.getDiscernOrderId(),selectedItem.getStatus());
        }
    }

}
