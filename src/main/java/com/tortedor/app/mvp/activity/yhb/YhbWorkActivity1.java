/*
 * Shows one workbench chosen by the intent's type: this month's statistics go into a list and the
 * jobs for that type go into a three-column grid. The first load and every pull-to-refresh go
 * through loadStatistics, whose answer arrives in showStatistics, while errors arrive in onError,
 * which also stops the refresh. A grid tap stores the job index in selectedPosition and asks for
 * permissions. Only hasPermission, on a granted camera result, passes that index to startToApp,
 * which opens the job once under the isEnter guard.
 */
package com.tortedor.app.mvp.activity.yhb;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.global.GlobalProductActivity;
import com.tortedor.app.mvp.activity.yhb.ident.IdentErrorListActivity;
import com.tortedor.app.mvp.activity.yhb.tiktok.TikTokBuyActivity;
import com.tortedor.app.mvp.activity.yhb.zss.ZssWorkActivity;
import com.tortedor.app.mvp.adapter.yhb.YhbWorkAdapter;
import com.tortedor.app.mvp.adapter.yhb.YhbWorkStaticsAdapter;
import com.tortedor.app.widget.dialog.yhb.YhbSelectIdentDialog;
import com.tortedor.app.widget.view.RecyclerView.GridSpacingItemDecoration;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.sgcore.model.bean.yhb.YhbStatisticsAllBean;
import com.tortedor.sgcore.model.bean.yhb.YhbStatisticsBean;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The staff workbench opened from the Mine tab: this month's work statistics and a grid of the
 * warehouse jobs. Type 0 is the online (yhb) workbench, 1 the in-kind workbench; type 2 (妆收收)
 * has its own work page, ZssWorkActivity.
 */
public class YhbWorkActivity1 extends BaseYhbActivity {

    private EaseTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView staticsRecyclerView;
    private RecyclerView workRecyclerView;
    private YhbWorkStaticsAdapter staticsAdapter;
    private YhbWorkAdapter workAdapter;
    /**
     * Read from the intent: 0 gives the online workbench and any other value the in-kind one; it
     * picks the title, the menu and the statistics rows.
     */
    private int type;
    /**
     * Job index of the last tapped cell, kept across the permission request until hasPermission
     * reads it.
     */
    private int selectedPosition;

    /**
     * Type 2 never reaches this activity and opens ZssWorkActivity with no extra; any other type
     * travels as the "value" extra that initData reads back, with 0 when it is absent.
     */
    public static void start(Context context, int type) {
        if (type == 2) {
            context.startActivity(new Intent(context, ZssWorkActivity.class));
            return;
        }
        Intent intent = new Intent(context, YhbWorkActivity1.class);
        intent.putExtra("value", type);
        context.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_yhb_work1;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titleBar);
        refreshLayout = findViewById(R.id.refreshLayout);
        staticsRecyclerView = findViewById(R.id.staticsRecyclerView);
        workRecyclerView = findViewById(R.id.workRecyclerView);
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("value", 0);
        titleBar.setText(type == 0 ? "在线工作台" : "实物工作台");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        staticsAdapter = new YhbWorkStaticsAdapter(this, type);
        staticsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        staticsRecyclerView.setAdapter(staticsAdapter);
        workAdapter = new YhbWorkAdapter(this);
        workRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        workRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, OtherUitls.dp2px(this, 15.0F), true));
        workRecyclerView.setAdapter(workAdapter);
        workAdapter.setList(workMenu());
        workAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the job index stored in the entry rather than the adapter position,
                // because the in-kind grid drops entries: its third cell (adapter position 2)
                // holds job 3, 打包, and startToApp switches on job indices.
                selectedPosition = workAdapter.getData().get(position).getPosition();
                // The job does not open here but in hasPermission once the permission result comes
                // back, which is why the index is kept in a field.
                requestPermisionLogic(2);
            }
        });
        // Only pull-to-refresh is used, because the statistics come from a single request with no
        // pages.
        refreshLayout.setEnableLoadMore(false);
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadStatistics();
            }
        });
        loadStatistics();
    }

    /**
     * The jobs of the workbench; each entry's position is the job startToApp opens. Sealing, the
     * yhb-only scans (check, change sealing, reject) and the online task lists are the online
     * workbench's; the warehouse entries are the in-kind workbench's.
     */
    private List<MineSubBean> workMenu() {
        String[] titles = {"签收", "待鉴别", "塑封", "打包", "待发货", "发货检测", "更新货架", "重新打印", "退货上架", "修改塑封",
                "驳回订单", "实验模板", "入库单", "批次号", "编码入库", "鉴别有误", "神秘买手", "全球购", "拍照模板", "选择打印机"};
        // Indices into titles, so they must stay in step with the array order and with the cases
        // in startToApp.
        List<Integer> online = java.util.Arrays.asList(2, 5, 9, 10, 15, 16, 17);
        List<MineSubBean> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Type 0 drops indices 12 to 14 and keeps 17 entries; other types drop the seven
            // online indices and keep 13: 0, 1, 3, 4, 6, 7, 8, 11, 12, 13, 14, 18 and 19.
            if (type == 0 ? !(i >= 12 && i <= 14) : !online.contains(i)) {
                // The loop index goes in as the entry's position, so the grid order never changes
                // which job a cell opens.
                list.add(new MineSubBean(titles[i], R.drawable.yhb_menu_online_work_icon, i, type));
            }
        }
        return list;
    }

    private void loadStatistics() {
        Map<String, Object> hashMap = new HashMap<>();
        // The first load and every pull-to-refresh send this same fixed map; the answer comes back
        // through showStatistics or onError.
        hashMap.put("wjVersion", 109);
        getPresenter().getStatistics(hashMap);
    }

    @Override
    public void showStatistics(YhbStatisticsAllBean bean) {
        hideLoading();
        // The refresh is finished before the null checks so an empty answer still stops the
        // header; such an answer leaves the previous rows in place.
        refreshLayout.finishRefresh();
        if (bean == null || bean.getData() == null || bean.getData().getThisMonth() == null) {
            return;
        }
        YhbStatisticsBean month = bean.getData().getThisMonth();
        List<MineSubBean> list = new ArrayList<>();
        // Both branches build four rows with row indices 0 to 3; every online row carries a
        // percentage and a count.
        if (type == 0) {
            list.add(new MineSubBean("签收", month.getSignedPercentage(), month.getSignedQuantity(), 0, type));
            list.add(new MineSubBean("鉴别", month.getIdentificationPercentage(), month.getIdentificationOrders(), 1, type));
            list.add(new MineSubBean("塑封", month.getPlasticPercentage(), month.getPlasticQuantity(), 2, type));
            list.add(new MineSubBean("打包", month.getPackPercentage(), month.getPackQuantity(), 3, type));
        } else {
            // the bean has one in-kind percentage, that of all in-kind orders
            list.add(new MineSubBean("实物签收", null, month.getPhysicalSignedQuantity(), 0, type));
            list.add(new MineSubBean("实物鉴别", null, month.getPhysicalDiscernQuantity(), 1, type));
            list.add(new MineSubBean("实物打包", null, month.getPhysicalPackQuantity(), 2, type));
            list.add(new MineSubBean("实物订单", month.getPhysicalPercentage(), month.getPhysicalQuantity(), 3, type));
        }
        staticsAdapter.setList(list);
    }

    @Override
    public void showThrowableWithCode(Throwable e, String msg, int code) {
        // Routes the coded error path through onError so it too stops the refresh.
        onError(e, msg, code);
    }

    @Override
    public void onError(Throwable e, String msg, int code) {
        super.onError(e, msg, code);
        refreshLayout.finishRefresh();
    }

    @Override
    public void hasPermission(int requestCode, List<String> list, boolean isAllGranted) {
        super.hasPermission(requestCode, list, isAllGranted);
        // Opens the stored job only when the result names the camera permission and everything
        // asked for was granted; a refusal leaves selectedPosition for the next tap to overwrite.
        if (list.contains(Manifest.permission.CAMERA) && isAllGranted) {
            startToApp(selectedPosition);
        }
    }

    @Override
    protected void startToApp(int position) {
        super.startToApp(position);
        // The flag is set just below before any launch, so a second tap arriving before it is
        // cleared opens nothing.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        Activity activity = this;
        // Each case maps one index from workMenu to a screen; the scan cases differ only in the
        // first number passed to YhbScanActivity.
        switch (position) {
            case 0:
                YhbScanActivity.start(activity, 11, 2, "");
                break;
            case 1:
                YhbWaitIdenListActivity.launch(activity);
                break;
            case 2:
                YhbPlasticActivity.start(activity);
                break;
            case 3:
                YhbPackActivity.start(activity);
                break;
            case 4:
                YhbWaitDeliverListActivity.launch(activity);
                break;
            case 5:
                YhbScanActivity.start(activity, 1, 2, "");
                break;
            case 6:
                YhbScanActivity.start(activity, 5, 2, "");
                break;
            case 7:
                YhbScanActivity.start(activity, 12, 2, "");
                break;
            case 8:
                YhbScanActivity.start(activity, 13, 2, "");
                break;
            case 9:
                YhbScanActivity.start(activity, 26, 2, "");
                break;
            case 10:
                YhbScanActivity.start(activity, 29, 2, "");
                break;
            case 11:
                YhbScanActivity.start(activity, 30, 2, "");
                break;
            case 12:
                // Jobs 12 to 14, the in-kind warehouse entries, share one screen and pass 0, 1 and
                // 2 to it respectively.
                WareHouseCreateOrderActivity1.start(activity, 0);
                break;
            case 13:
                WareHouseCreateOrderActivity1.start(activity, 1);
                break;
            case 14:
                WareHouseCreateOrderActivity1.start(activity, 2);
                break;
            case 15:
                IdentErrorListActivity.start(activity);
                break;
            case 16:
                TikTokBuyActivity.start(activity);
                break;
            case 17:
                GlobalProductActivity.launch(activity);
                break;
            case 18:
                YhbScanActivity.start(activity, 31, 2, "");
                break;
            case 19:
                // the label printer every print sends (kept by the dialog)
                setIsEnter(false);
                new YhbSelectIdentDialog(activity).showDialog(4);
                break;
            default:
                // An unknown index launches nothing, so the guard is cleared again rather than
                // blocking later taps.
                setIsEnter(false);
                break;
        }
    }
}
