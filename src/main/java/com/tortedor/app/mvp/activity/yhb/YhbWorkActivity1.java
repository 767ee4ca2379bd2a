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
import com.scwang.smart.refresh.layout.a.f_2;
import com.scwang.smart.refresh.layout.c.g_2;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.global.GlobalProductActivity;
import com.tortedor.app.mvp.activity.yhb.ident.IdentErrorListActivity;
import com.tortedor.app.mvp.activity.yhb.tiktok.TikTokBuyActivity;
import com.tortedor.app.mvp.activity.yhb.zss.ZssWorkActivity;
import com.tortedor.app.mvp.adapter.yhb.YhbWorkAdapter;
import com.tortedor.app.mvp.adapter.yhb.YhbWorkStaticsAdapter;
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
    private int type;
    private int selectedPosition;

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
                selectedPosition = workAdapter.getData().get(position).getPosition();
                requestPermisionLogic(2);
            }
        });
        refreshLayout.J(false);
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new g_2() {
            @Override
            public void J1(@NonNull f_2 refreshLayout) {
                loadStatistics();
            }
        });
        loadStatistics();
    }

    /**
     * The jobs of the workbench; each entry's position is the job startToApp opens.
     */
    private List<MineSubBean> workMenu() {
        List<MineSubBean> list = new ArrayList<>();
        list.add(new MineSubBean("签收", R.drawable.yhb_menu_online_work_icon, 0, type));
        list.add(new MineSubBean("待鉴别", R.drawable.yhb_menu_online_work_icon, 1, type));
        list.add(new MineSubBean("塑封", R.drawable.yhb_menu_online_work_icon, 2, type));
        list.add(new MineSubBean("打包", R.drawable.yhb_menu_online_work_icon, 3, type));
        list.add(new MineSubBean("待发货", R.drawable.yhb_menu_online_work_icon, 4, type));
        list.add(new MineSubBean("发货检测", R.drawable.yhb_menu_online_work_icon, 5, type));
        list.add(new MineSubBean("更新货架", R.drawable.yhb_menu_online_work_icon, 6, type));
        list.add(new MineSubBean("重新打印", R.drawable.yhb_menu_online_work_icon, 7, type));
        list.add(new MineSubBean("退货上架", R.drawable.yhb_menu_online_work_icon, 8, type));
        list.add(new MineSubBean("修改塑封", R.drawable.yhb_menu_online_work_icon, 9, type));
        list.add(new MineSubBean("驳回订单", R.drawable.yhb_menu_online_work_icon, 10, type));
        list.add(new MineSubBean("实验模板", R.drawable.yhb_menu_online_work_icon, 11, type));
        list.add(new MineSubBean("入库单", R.drawable.yhb_menu_online_work_icon, 12, type));
        list.add(new MineSubBean("批次号", R.drawable.yhb_menu_online_work_icon, 13, type));
        list.add(new MineSubBean("编码入库", R.drawable.yhb_menu_online_work_icon, 14, type));
        list.add(new MineSubBean("鉴别有误", R.drawable.yhb_menu_online_work_icon, 15, type));
        list.add(new MineSubBean("神秘买手", R.drawable.yhb_menu_online_work_icon, 16, type));
        list.add(new MineSubBean("全球购", R.drawable.yhb_menu_online_work_icon, 17, type));
        return list;
    }

    private void loadStatistics() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("wjVersion", 109);
        getPresenter().getStatistics(hashMap);
    }

    @Override
    public void showStatistics(YhbStatisticsAllBean bean) {
        hideLoading();
        refreshLayout.x();
        if (bean == null || bean.getData() == null || bean.getData().getThisMonth() == null) {
            return;
        }
        YhbStatisticsBean month = bean.getData().getThisMonth();
        List<MineSubBean> list = new ArrayList<>();
        if (type == 0) {
            list.add(new MineSubBean("签收", month.getSignedPercentage(), month.getSignedQuantity(), 0, type));
            list.add(new MineSubBean("鉴别", month.getIdentificationPercentage(), month.getIdentificationOrders(), 1, type));
            list.add(new MineSubBean("塑封", month.getPlasticPercentage(), month.getPlasticQuantity(), 2, type));
            list.add(new MineSubBean("打包", month.getPackPercentage(), month.getPackQuantity(), 3, type));
        } else {
            list.add(new MineSubBean("实物签收", month.getPhysicalPercentage(), month.getPhysicalSignedQuantity(), 0, type));
            list.add(new MineSubBean("实物鉴别", month.getPhysicalPercentage(), month.getPhysicalDiscernQuantity(), 1, type));
            list.add(new MineSubBean("实物打包", month.getPhysicalPercentage(), month.getPhysicalPackQuantity(), 2, type));
        }
        staticsAdapter.setList(list);
    }

    @Override
    public void showThrowableWithCode(Throwable e, String msg, int code) {
        onError(e, msg, code);
    }

    @Override
    public void onError(Throwable e, String msg, int code) {
        super.onError(e, msg, code);
        refreshLayout.x();
    }

    @Override
    public void hasPermission(int requestCode, List<String> list, boolean isAllGranted) {
        super.hasPermission(requestCode, list, isAllGranted);
        if (list.contains(Manifest.permission.CAMERA) && isAllGranted) {
            startToApp(selectedPosition);
        }
    }

    @Override
    protected void startToApp(int position) {
        super.startToApp(position);
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        Activity activity = this;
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
            default:
                setIsEnter(false);
                break;
        }
    }
}
