/*
 * Shows the logistics timeline of one order in a RecyclerView whose adapter carries a header view.
 * initData builds the list first, then attaches the header to the adapter, then builds a request
 * map from the launch extras and passes it to the presenter. The list arrives back through
 * showLogisticsList, which fills the adapter and shows the reviewer header only when the bean is
 * marked discerned.
 */
package com.tortedor.app.mvp.activity.identify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.LogisticsAdapter;
import com.tortedor.sgcore.model.bean.LogisticsInFormaBean;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.List;

/**
 * 物流信息
 */
public class LogisticsActivity extends BaseIdentifyActivity {

    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;
    private LogisticsAdapter adapter;
    private ConstraintLayout headerLayout;
    private TextView auditorText, discernTimeText;

    /**
     * The extras are stored under the keys "value", "type" and "status", and loadLogisticsData
     * reads them back by these same keys.
     */
    public static void start(Activity act, String id, int type, int status){
        Intent intent = new Intent(act, LogisticsActivity.class);
        intent.putExtra("value", id);
        intent.putExtra("type", type);
        intent.putExtra("status", status);
        act.startActivity(intent);
    }

    private void initHeaderView() {
        // The header is inflated with no parent and handed to the adapter, so the three header
        // view fields are only valid after this method has run.
        View viewHeader = LayoutInflater.from(this).inflate(R.layout.headerview_logistics, null);
        headerLayout = viewHeader.findViewById(R.id.cl_bottom);
        auditorText = viewHeader.findViewById(R.id.tv_auditor);
        discernTimeText = viewHeader.findViewById(R.id.tv_discern_time);
        adapter.addHeaderView(viewHeader);
    }

    private void initTitleBarListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadLogisticsData() {
        String id = getIntent().getStringExtra("value");
        // The "type" extra is read into lineStatus and the "status" extra into type, and both go
        // to the presenter in that order.
        int lineStatus = getIntent().getIntExtra("type", 0);
        int type = getIntent().getIntExtra("status", 0);
        HashMap<String,String> map = new HashMap<>();
        // lineStatus chooses the key that carries the id: 0 uses materialOrderId, 1, 2 and 4 use
        // commodityOrderId, and 3 uses lightningId; any other value leaves the map empty, and the
        // request is still made.
        if (lineStatus == 0) {
            map.put("materialOrderId", id);
        }else if (lineStatus == 1 || lineStatus == 2 ) {
            map.put("commodityOrderId", id);
        }else if (lineStatus == 3) {
            //闪电鉴别 lightningId
            map.put("lightningId", id);
        }else if (lineStatus == 4) {
            map.put("commodityOrderId", id);
        }
        
        getPresenter().loadLogisticsInfo(map, lineStatus, type);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initData() {
        // The adapter must exist before initHeaderView adds to it and before showLogisticsList
        // calls setList, so the list is set up ahead of the load.
        initRecyclerView();
        initTitleBarListener();
        loadLogisticsData();
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titleBar);
        recyclerView = findViewById(R.id.rv_logistics);
    }

    @Override
    public void showLogisticsList(List<MultiItemEntity> list, LogisticsInFormaBean.DataBeanXX rectifyBean) {
        hideLoading();
        // hideLoading runs either way; a null or empty list returns before the header is touched,
        // so the header keeps the visibility it has in its layout.
        if (list == null || list.isEmpty())
            return;
        adapter.setList(list);

        // A bean with discernStatus 1 shows the auditor name and time; any other status, or a null
        // bean, hides the header row.
        if (rectifyBean != null && rectifyBean.getDiscernStatus() == 1) {
            headerLayout.setVisibility(View.VISIBLE);
            auditorText.setText("初审鉴别师："+rectifyBean.getSysUserName());
            discernTimeText.setText(TextUtils.isEmpty(rectifyBean.getDiscernTime()) ? "" : rectifyBean.getDiscernTime());
        }else{
            headerLayout.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        
        adapter = new LogisticsAdapter(this);

        // recyclerView must already have been found by initUI.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initHeaderView();
    }
}
