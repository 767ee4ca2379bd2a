/*
 * Shows a paged list of warehousing records, loading 20 per page through the presenter's
 * getCommodityLightnings and rendering replies in showWarehousing. Pull-to-refresh and several
 * other paths restart from page 1. The layout's own load-more is turned off, and later pages are
 * fetched when the list is scrolled to the bottom, guarded by `loading` and bounded by the
 * `totalPage` of the last reply. Row buttons choose an action from the record's status: open a
 * delivery screen, edit an existing backExpressNumber in a dialog, or view logistics. The dialog's
 * scan button leads through a permission request and a scanner started with request code 292 to
 * onActivityResult, which puts the scanned code into the dialog.
 */
package com.tortedor.app.mvp.activity.mail;

import android.Manifest;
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
import com.tortedor.app.mvp.activity.pay_order.LightningLogisticsInformaActivity;
import com.tortedor.app.mvp.activity.pay_order.SaleDeliveryActivity;
import com.tortedor.app.mvp.adapter.WarehousingAdapter;
import com.tortedor.app.widget.dialog.ShopMall.SellerUpdataDialog;
import com.tortedor.app.widget.view.OnRcvPreloadScrollListener;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.SaleingGoodsListEvent;
import com.tortedor.sgcore.model.bean.WarehousingAllBean;
import com.tortedor.sgcore.model.bean.WarehousingBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WarehousingListActivity extends BaseMailActivity {

    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;
    private int pageNumber = 1;
    /**
     * Total page count from the latest reply. It stays 0 until the first reply arrives, so
     * scrolling to the bottom loads nothing before then.
     */
    private int totalPage;
    /**
     * True while a bottom-scroll page request is in flight. showWarehousing and onError clear it.
     */
    private boolean loading;
    private WarehousingAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Row last tapped. The dialog's confirm reads its lightningId later, so the number is sent for
     * the most recently tapped row.
     */
    private WarehousingBean selectedBean;
    /**
     * Set only when the delivery screen is opened for a status-2 row with no backExpressNumber.
     * onResume then reloads page 1 once.
     */
    private boolean needRefresh;
    /**
     * Created on first use and reused afterwards, so its listener is registered only once.
     */
    private SellerUpdataDialog updateDialog;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WarehousingListActivity.class);
        activity.startActivity(intent);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WarehousingAdapter(this, null);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Always requests the current value of pageNumber, sent as a string, so callers set the page
     * before calling.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", "20");
        params.put("pageNumber", pageNumber+"");
        getPresenter().getCommodityLightnings(params);
    }

    private void setListeners() {

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Paging is driven by the scroll listener below, not by the layout's load-more.
        refreshLayout.setEnableLoadMore(false);
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNumber = 1;
                loadData();
                // The spinner is closed right after the request is sent, not when the reply
                // arrives.
                WarehousingListActivity.this.refreshLayout.finishRefresh();
            }
        });

        recyclerView.addOnScrollListener(new OnRcvPreloadScrollListener() {
            @Override
            public void onBottom() {
                // Worked example: with totalPage 3, reaching the bottom loads page 2, then page 3,
                // then stops because 3 < 3 is false. An empty adapter also blocks paging.
                if(loading){
                    return;
                }
                if(adapter.getItemCount()>0 && pageNumber<totalPage){
                    loading = true;
                    pageNumber++;
                    loadData();
                }
            }
        });
        adapter.addChildClickViewIds(R.id.tv_from_deliver ,R.id.iv_warehousing_good);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Stored in the field so the dialog callback can still use it after this method
                // returns.
                selectedBean = (WarehousingBean) adapter.getItem(position);
                int status = selectedBean.getStatus();
                switch (view.getId()){
                    case R.id.tv_from_deliver:
                        // Status 0 opens the delivery screen without setting needRefresh. Status 2
                        // does the same only when there is no backExpressNumber yet, and otherwise
                        // offers to edit it. Status 5 opens logistics, and any other status does
                        // nothing.
                        if(status == 0){
                            SaleDeliveryActivity.launch(WarehousingListActivity.this , "-99" , "" + selectedBean.getLightningId(), 1);
                        }else if(status == 2){
                            String backExpressNumber = selectedBean.getBackExpressNumber();
                            if(StringUtil.isEmpty(backExpressNumber)){
                                SaleDeliveryActivity.launch(WarehousingListActivity.this , "-99" , "" + selectedBean.getLightningId(), 1);
                                needRefresh = true;
                            }else{
                                showUpdateDialog();
                            }
                        }else if(status == 5){
                            LightningLogisticsInformaActivity.launch(WarehousingListActivity.this, "" + selectedBean.getLightningId());
                        }
                        break;

                    case R.id.iv_warehousing_good:
                        ShopMallDetailsActivity1.actionTo(WarehousingListActivity.this, selectedBean.getSingleId());
                        break;
                }
            }
        });
    }

    private void showUpdateDialog(){
        if(updateDialog == null){
            updateDialog = new SellerUpdataDialog(this);
            updateDialog.setOnTemClickIpm(new SellerUpdataDialog.OnImp() {
                @Override
                public void confirm(String number) {
                    // Sends the entered number and the selected row's lightningId to the
                    // presenter's updateLightningBillNo.
                    Map<String , Object> params = new HashMap<>();
                    params.put("backExpressNumber" , number);
                    params.put("lightningId" , selectedBean.getLightningId()+"");
                    getPresenter().updateLightningBillNo(params);
                }

                @Override
                public void onScan() {
                    // The permission result arrives in hasPermission, which starts the scanner
                    // only when CAMERA is among the permissions and all were granted.
                    requestPermisionLogic(2);
                }
            });
        }
        updateDialog.showDialog();
    }

    @Override
    public void showWarehousing(WarehousingAllBean bean) {
        hideLoading();
        // `loading` is cleared before the null check, so even an empty reply lets a later bottom
        // scroll request again.
        loading = false;
        if(bean ==null || bean.getData() == null){
            return;
        }
        WarehousingAllBean.DataBean dataBean = bean.getData();
        // Updated on every non-null reply, so the paging limit follows the most recent count.
        totalPage = dataBean.getTotalPage();
        List<WarehousingBean> items = dataBean.getItems();
        // An empty page shows a toast. On page 1 the list is cleared; otherwise listed items stay.
        if(items == null || items.size() == 0){
            if(pageNumber==1){
                adapter.setList(items);
            }
            ShowToast("暂无数据");
            return;
        }
        // Page 1 replaces the list, so a refresh drops rows loaded from earlier pages. Any later
        // page appends.
        if(pageNumber==1){
            adapter.setList(items);
        }else {
            adapter.addData(items);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ModiyPersonal(SaleingGoodsListEvent event){
        // Reloads page 1 when an event of type 300 is posted. Other event types are ignored.
        if(event.type == 300){
            pageNumber = 1;
            loadData();
        }
    }

    @Override
    public void showSortTemplate(TemplateModel model) {
        hideLoading();
        if(model == null || model.getData() == null){
            return;
        }
        Object data = model.getData();
        // The payload is reduced to a string and counts as success only for "1" or "1.0", which
        // accepts both the integer and decimal forms of one. On success page 1 is reloaded so the
        // list shows current data.
        String t = OtherUitls.getTransferStr(data);
        if(TextUtils.isEmpty(t)){
            return;
        }
        if(TextUtils.equals(t,"1") || TextUtils.equals(t , "1.0" )){
            pageNumber = 1;
            loadData();
            ShowToast("修改订单号成功");
        }else {
            ShowToast("修改订单号失败");
        }
    }

    @Override
    public void hasPermission(int requestCode, List<String> perms, boolean isAllGranted) {
        super.hasPermission(requestCode, perms, isAllGranted);

        if(perms.contains(Manifest.permission.CAMERA) && isAllGranted) {
            // The scanner is started with request code 292, which onActivityResult checks for.
            ScanActivity2.start(this,0,292);
        }
    }

    @Override
    protected void initData() {
        // super.initData runs first. The adapter is created before setListeners registers click
        // ids on it, and page 1 is loaded last.
        super.initData();
        setupRecyclerView();
        setListeners();
        loadData();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_warehousing;
    }

    @Override
    protected void initUI() {
        super.initUI();
        titleBar =findViewById(R.id.titleBar);
        titleBar.setLineVisible(View.VISIBLE);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.rv_warehousing);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 292 && resultCode == Activity.RESULT_OK ){
            String result = data.getStringExtra("result_code_scan");
            // The express number is filled in only when the scan returned a non-empty code and the
            // dialog already exists.
            if(!TextUtils.isEmpty(result) && updateDialog != null){
                updateDialog.setExpressNumber(result);
            }
        }
    }

    @Override
    public void onError(Throwable e, String type, int requestNum) {
        super.onError(e, type, requestNum);
        // Steps back from a failed next page so the next bottom scroll asks for it again, and
        // clears `loading` so the failure does not block later bottom-scroll requests.
        if(loading && pageNumber > 1){
            pageNumber--;
        }
        loading = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the flag, so returning from the delivery screen reloads page 1 once and not on
        // every resume.
        if(needRefresh){
            needRefresh = false;
            pageNumber = 1;
            loadData();
        }
    }
}
