/*
 * Shows a fixed list of tasks handed in through the intent and, when an item's sign area is
 * tapped, opens the sign screen for that task. The tapped task is kept in selectedTask, and
 * startToApp(0) packs its IDs, name and express number into a JSON scan bean for YhbSign1Activity.
 * Refresh and load-more are off because the list is never reloaded here.
 */
package com.tortedor.app.mvp.activity.yhb.tiktok;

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
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.activity.yhb.YhbSign1Activity;
import com.tortedor.app.mvp.adapter.tiktok.TiktokWaitIdentAdapter;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;

public class TiktokSignWaitActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TiktokWaitIdentAdapter adapter;
    /**
     * Set by the item click before startToApp reads it.
     */
    private TiktokTaskBean selectedTask;

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TiktokWaitIdentAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without registering this child ID, the child-click listener never fires for the sign
        // area.
        adapter.addChildClickViewIds(R.id.sign_content);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                selectedTask = (TiktokTaskBean) TiktokSignWaitActivity.this.adapter.getItem(position);
                if (view.getId() == R.id.sign_content) {
                    startToApp(0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        initRecyclerView();
        initListeners();
        // The same "value" key that launch writes the list under.
        ArrayList<TiktokTaskBean> tasks = getIntent().getParcelableArrayListExtra("value");
        adapter.setList(tasks);
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(View.VISIBLE);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Both gestures are disabled because the list comes only from the intent.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = findViewById(R.id.recycler_view);
    }


    public static void launch(Activity activity, ArrayList<TiktokTaskBean> taskList) {
        Intent intent = new Intent(activity, TiktokSignWaitActivity.class);
        intent.putExtra("value", taskList);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_yhb_tiktok_sign_wait;
    }

    /**
     * The isEnter flag is set before starting, so a second tap is ignored once it is true. Only
     * task type 0 opens the sign screen, and the task's express number goes into the scan bean's
     * mail-number field.
     */
    @Override
    protected void startToApp(int taskType) {
        super.startToApp(taskType);
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        if (taskType == 0) {
            YhbScanBean scanBean = new YhbScanBean();
            scanBean.setTaskId(selectedTask.getTaskId())
                    .setCommodityId(selectedTask.getCommodityId())
                    .setCommodityName(selectedTask.getCommodityName())
                    .setSeller2acMailNo(selectedTask.getExpressNumber());
            YhbSign1Activity.start(this, selectedTask.getTaskId(), 3, GsonUtils.toJson(scanBean));
        }
    }
}
