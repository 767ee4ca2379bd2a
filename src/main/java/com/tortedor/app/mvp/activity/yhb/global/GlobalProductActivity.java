/*
 * Lists global tasks, fetched with the presenter's fetchGlobalTasks, in a pull-to-refresh
 * RecyclerView with load-more turned off. Tapping a row stores it in selectedTask, and startToApp
 * then opens GlobalSubProductActivity with that task's number, started for request code 288. When
 * that screen returns RESULT_OK with a non-empty "result_code_content", the list is fetched again.
 */
package com.tortedor.app.mvp.activity.yhb.global;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.adapter.global.GlobalProductAdapter;
import com.tortedor.sgcore.model.bean.yhb.global.GlobalProductAllBean;
import com.tortedor.sgcore.model.bean.yhb.global.GlobalProductBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;

public class GlobalProductActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GlobalProductAdapter adapter;
    /**
     * The row last tapped; startToApp reads its task number, so it must be set before
     * startToApp(0) runs.
     */
    private GlobalProductBean selectedTask;

    public static void launch(Activity mContext){
        mContext.startActivity(new Intent(mContext, GlobalProductActivity.class));
    }
    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GlobalProductAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends an empty parameter map; the result arrives in showGlobalProductList.
     */
    public void loadProducts(){
        HashMap<String,Object> params = new HashMap<>();
        getPresenter().fetchGlobalTasks(params);
    }

    /**
     * Replaces the whole adapter list; a null bean leaves the current list in place.
     */
    @Override
    public void showGlobalProductList(GlobalProductAllBean bean){
        hideLoading();
        if (bean==null)
            return;
        adapter.setList(bean.getData());
    }

    private void initListeners(){
        titleBar.setLeftLayoutClickListener(v->finish());
        refreshLayout.setEnableLoadMore(false);
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadProducts();
                // The refresh indicator is closed right after the request is issued, not when the
                // list arrives.
                GlobalProductActivity.this.refreshLayout.finishRefresh();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedTask = GlobalProductActivity.this.adapter.getItem(position);
                startToApp(0);
            }
        });
    }

    @Override
    protected void initData() {
        initRecyclerView();
        initListeners();
        loadProducts();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.view_global_product_list;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(View.VISIBLE);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request 288 with RESULT_OK and a non-empty returned id;
        // GlobalSubProductActivity sends that result only when it closes with an empty list.
        if (requestCode == 288) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String taskId = data.getStringExtra("result_code_content");
                    if (!TextUtils.isEmpty(taskId)) {
                        loadProducts();
                    }
                }
            }
        }
    }

    /**
     * While the enter flag stays set, repeated taps launch nothing; request code 0 opens the
     * sub-list for selectedTask.
     */
    @Override
    protected void startToApp(int requestCode) {
        super.startToApp(requestCode);
        if (getIsEnter())
            return;
        setIsEnter(true);
        if (requestCode==0){
            GlobalSubProductActivity.launch(this,selectedTask.getTaskNo());
        }
    }
}
