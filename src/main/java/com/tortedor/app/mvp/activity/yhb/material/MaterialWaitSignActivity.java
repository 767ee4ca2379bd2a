/*
 * Shows a fixed list of material orders that was handed over in the launch intent. Pull-to-refresh
 * and load-more are turned off, so the list stays as it was set. Tapping the send button on a row
 * records that row, opens its order detail screen and then closes this screen. The
 * getIsEnter/setIsEnter guard in startToApp keeps repeated taps from opening the detail screen
 * twice.
 */
package com.tortedor.app.mvp.activity.yhb.material;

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
import com.tortedor.app.mvp.activity.identify.InKindOrderDetailActivity;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.adapter.yhb.YhbMeterialAdapter;
import com.tortedor.sgcore.model.bean.InKindBean;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.ArrayList;

/**
 * 待签收
 */
public class MaterialWaitSignActivity extends BaseYhbActivity {

    private RecyclerView recyclerView;
    private YhbMeterialAdapter adapter;
    private EaseTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;

    /**
     * Holds the row whose send button was tapped last. It is set in the child-click handler just
     * before startToApp reads it, so it is null until the first tap.
     */
    private InKindBean selectedBean;

    /**
     * The list is sent as a Parcelable array list under "value", which matches
     * getParcelableArrayListExtra in initData. The role is sent under "value1".
     */
    public static void launch(Activity activity, ArrayList<InKindBean> list, int role) {
        Intent intent = new Intent(activity, MaterialWaitSignActivity.class);
        intent.putExtra("value", list);
        intent.putExtra("value1", role);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_yhb_wait_sign;
    }

    @Override
    protected void initData() {
        // The adapter has to exist before initListeners and setList, because both of them use it.
        // Both helpers also rely on the views found in initUI.
        initRecyclerView();
        initListeners();

        ArrayList<InKindBean> list = getIntent().getParcelableArrayListExtra("value");
        getIntent().getIntExtra("value1", 1);
        adapter.setList(list);
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(0);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = findViewById(R.id.recycler_view);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new YhbMeterialAdapter(this, 0);
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Child clicks fire only for views registered here, so only the send button reaches the
        // listener below.
        adapter.addChildClickViewIds(R.id.btn_send);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The row is read from the activity's own adapter field. Position indexes the same
                // list that was passed to setList in initData.
                selectedBean = (InKindBean) MaterialWaitSignActivity.this.adapter.getData().get(position);
                if (view.getId() == R.id.btn_send) {
                    startToApp(0);
                }
            }

        });
    }

    @Override
    protected void startToApp(int action) {
        super.startToApp(action);
        // A second tap returns early while the flag is set. The flag is set before navigating, so
        // taps during the transition are ignored.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        if (action == 0) {
            // Status 0 maps to "1" and any other status maps to "0". For example, a bean with
            // status 2 passes "0" to the detail screen.
            InKindOrderDetailActivity.start(this
                    , selectedBean.getStatus() == 0 ? "1" : "0"
                    , selectedBean.getMaterialOrderId(), 1);
            finish();
        }
    }
}
