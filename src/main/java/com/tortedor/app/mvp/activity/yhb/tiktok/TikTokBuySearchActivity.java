/*
 * Searches TikTok tasks by recognition order id, express number and task id, then lists the
 * matches. The three values arrive as intent extras "value", "value1" and "value2", and any null
 * or empty value is sent as an empty string. Results from the presenter replace the adapter's
 * list. Tapping a row opens TiktokBuyInfoActivity for that task and closes this screen, while the
 * copy button puts the task id on the clipboard.
 */
package com.tortedor.app.mvp.activity.yhb.tiktok;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.adapter.tiktok.TiktokBuyAdapter;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskListBean;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;

public class TikTokBuySearchActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;

    private TiktokBuyAdapter adapter;
    /**
     * Set on every child click before it is used, so startToApp(0) always opens the task that was
     * tapped last.
     */
    private int selectedPosition;
    private TiktokTaskBean selectedTask;

    public static void start(Context context, String discernOrderId, String expressNumber, String orderCode) {
        Intent intent = new Intent(context, TikTokBuySearchActivity.class);
        intent.putExtra("value", discernOrderId);
        intent.putExtra("value1", expressNumber);
        intent.putExtra("value2", orderCode);
        context.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_tik_tok_buy_search;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(0);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        // initListeners registers click ids on the adapter, so the adapter must be created first.
        initAdapter();
        initListeners();
        requestSearch(getIntent().getStringExtra("value"),
                getIntent().getStringExtra("value1"),
                getIntent().getStringExtra("value2"));
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TiktokBuyAdapter(this);
        recyclerView.setAdapter(adapter);
        // An empty view is shown until the search reply fills the list.
        adapter.showEmptyView(2);
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.addChildClickViewIds(R.id.layoutRoot,R.id.btnCopy);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The outer adapter field is read here because the parameter of the same name
                // hides it.
                selectedTask = (TiktokTaskBean) TikTokBuySearchActivity.this.adapter.getItem(position);
                selectedPosition = position;
                if(view.getId()==R.id.layoutRoot){
                    startToApp(0);
                }else if(view.getId()==R.id.btnCopy){
                    SystemUtils.copyText(TikTokBuySearchActivity.this, selectedTask.getTaskId());
                    ShowToast("已复制任务id");
                }
            }
        });
    }

    private void requestSearch(String discernOrderId, String expressNumber, String orderCode) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        // Null or empty inputs become "", so each of the three keys is always in the request.
        map.put("discernOrderId", TextUtils.isEmpty(discernOrderId) ? "" : discernOrderId);
        map.put("expressNumber", TextUtils.isEmpty(expressNumber) ? "" : expressNumber);
        map.put("taskId", TextUtils.isEmpty(orderCode) ? "" : orderCode);
        // A type of 0 is passed because the reply comes back to this single list, not to a tab.
        getPresenter().getTiktokTaskList(map, 0);
    }

    @Override
    public void showTiktokTaskList(TiktokTaskListBean data, int type) {
        hideLoading();
        // setList replaces any earlier results rather than adding to them.
        adapter.setList(data.getData().getItems());
    }


    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // Only one detail screen opens per tap: a repeat call returns while the enter flag is set.
        if(getIsEnter()){
            return;
        }
        setIsEnter(true);
        if (type == 0) {
            TiktokBuyInfoActivity.launch(this, selectedTask);
            // The search screen closes after it opens the detail screen, so going back returns to
            // the task tabs.
            finish();
        }
    }

}
