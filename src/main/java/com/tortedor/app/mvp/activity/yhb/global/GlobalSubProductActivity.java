/*
 * Shows the purchase sub-tasks of one task number, fetched with fetchGlobalPurchaseTasks. Each row
 * has a complete button and a report button. The complete button asks for confirmation and calls
 * fetchMissionAccomplished when the row already has reports; otherwise it offers to go to
 * GlobalCreatReportActivity, which the report button opens directly. selectedTask, actionType and
 * the shared dialog config carry the choice from the click to the dialog's callback. A report
 * returned for the selected task reloads the list, and leaving with an empty list returns the task
 * number to GlobalProductActivity so that it reloads too.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.adapter.global.GlobalProductSubAdapter;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.yhb.global.GlobalProductAllBean;
import com.tortedor.sgcore.model.bean.yhb.global.GlobalProductBean;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.HashMap;
import java.util.Map;

public class GlobalSubProductActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GlobalProductSubAdapter adapter;
    /**
     * Row behind the latest child click; completeTask, showTemplateSplit, onActivityResult and
     * startToApp all read it, so a click must set it first.
     */
    private GlobalProductBean selectedTask;
    private TempleateDialog confirmDialog;
    private int selectedItemPosition;
    /**
     * 0 means complete the task and 1 means go and create a report; it is set before each
     * showConfirmDialog and read again when the right button is pressed.
     */
    private int actionType;
    /**
     * Task number from the launch intent; it is sent with every fetch and returned when the screen
     * exits with an empty list.
     */
    private String taskNo;

    private DialogConfig dialogParams = new DialogConfig();

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GlobalProductSubAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void finishWithResult(String taskNo) {
        Intent intent = new Intent();
        intent.putExtra("result_code_content", taskNo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showGlobalProducts(GlobalProductAllBean bean){
        hideLoading();
        if (bean==null)
            return;
        adapter.setList(bean.getData());
    }

    /**
     * On a non-null model with data, removes selectedTask's row from the adapter without fetching
     * the list again.
     */
    @Override
    public void showTemplateSplit(TemplateModel model){
        hideLoading();
        if (model!=null&&model.getData()!=null){
            adapter.remove(selectedTask);
        }
    }

    private void initListeners(){
        // Back in the title bar goes through onBackPressed, so the empty-list result rule applies
        // there too.
        titleBar.setLeftLayoutClickListener(v->onBackPressed());
        refreshLayout.setEnableLoadMore(false);
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadProducts();
                GlobalSubProductActivity.this.refreshLayout.finishRefresh();
            }
        });
        adapter.addChildClickViewIds(R.id.complete,R.id.request_code);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                selectedItemPosition = position;
                selectedTask = GlobalSubProductActivity.this.adapter.getItem(position);
                if (view.getId()==R.id.complete){
                    // A row with reportsNumber 2 gets actionType 0 and a dialog whose right button
                    // completes the task, while reportsNumber 0 gets actionType 1 and a dialog
                    // whose right button opens report creation.
                    if (selectedTask.getReportsNumber()>0) {
                        actionType = 0;
                        showConfirmDialog("确认完成后将无法再次提交");
                    }else {
                        actionType=1;
                        showConfirmDialog("需要先上传批次，才能完成");
                    }
                }else if (view.getId()==R.id.request_code){
                    startToApp(0);
                }
            }
        });
    }

    /**
     * 调用接口完成任务
     */
    public void completeTask(){
        // Uses the selected row's task id, not taskNo.
        Map<String,Object> params = new HashMap<>();
        params.put("taskId",selectedTask.getTaskId());
        getPresenter().fetchMissionAccomplished(params);
    }

    /**
     * The dialog and its listener are built once; the listener checks actionType when clicked, and
     * the config's title, content, button texts and type are rewritten for actionType 0 or 1
     * before each show.
     */
    private void showConfirmDialog(String message) {
        if (confirmDialog == null) {
            confirmDialog = new TempleateDialog(this);
            confirmDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    if (actionType==0) {
                        completeTask();
                    }
                    else if (actionType==1){
                        startToApp(0);
                    }
                }
            });
        }
        if (actionType==0) {
            dialogParams.setTitle("提示");
            dialogParams.setContent(message);
            dialogParams.setLeftText("取消");
            dialogParams.setRightText("完成");
            dialogParams.setType(7);
        }else if (actionType==1){
            dialogParams.setTitle("提示");
            dialogParams.setContent(message);
            dialogParams.setLeftText("取消");
            dialogParams.setRightText("去生成报告");
            dialogParams.setType(8);
        }
        confirmDialog.showDialog(dialogParams);

    }
    /**
     * Started for request code 288, the code GlobalProductActivity checks, with the task number in
     * "value".
     */
    public static void launch(Activity mContext,String taskNo) {
        Intent intent = new Intent(mContext, GlobalSubProductActivity.class);
        intent.putExtra("value", taskNo);
        mContext.startActivityForResult(intent, 288);
    }

    @Override
    protected void initData() {
        taskNo = getIntent().getStringExtra("value");
        initRecyclerView();
        initListeners();
        loadProducts();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.view_global_product_list_1;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the report screen returned RESULT_OK with the id of the currently
        // selected row; any other id is ignored.
        if (requestCode == 289) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String taskId = data.getStringExtra("result_code_content");
                    if (!TextUtils.isEmpty(taskId)) {
                        if (TextUtils.equals(selectedTask.getTaskId(),taskId)){
                            loadProducts();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An empty list ends the screen with RESULT_OK and taskNo so the parent reloads; otherwise
        // normal back handling runs and no result is set here.
        if (adapter.getData()==null||adapter.getData().isEmpty()) {
            finishWithResult(taskNo);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * 接口获取订单产品
     */
    public void loadProducts() {
        // The result arrives in showGlobalProducts and replaces the whole list.
        Map<String,Object> params = new HashMap<>();
        params.put("taskNo",taskNo);
        getPresenter().fetchGlobalPurchaseTasks(params);
    }

    /**
     * Guarded by the enter flag like the other screens; request code 0 opens
     * GlobalCreatReportActivity for selectedTask's task id under request code 289.
     */
    @Override
    protected void startToApp(int requestCode) {
        super.startToApp(requestCode);
        if (getIsEnter())
            return;
        setIsEnter(true);
        if (requestCode==0){
            GlobalCreatReportActivity.launch(this,selectedTask.getTaskId());
        }
    }
}
