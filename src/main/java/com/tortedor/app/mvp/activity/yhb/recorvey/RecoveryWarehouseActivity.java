/*
 * Lets the user put a recovery order's products into stock. The product rows arrive as JSON
 * together with the order id and a type flag. With type 1, each row is confirmed separately
 * through a dialog and only the confirmed rows are submitted, by detail id; any other type submits
 * the whole order by its id alone. The confirm dialog and the submit button share clickedPosition
 * and the adapter's row flags. Either presenter callback closes the screen when its result carries
 * data.
 */
package com.tortedor.app.mvp.activity.yhb.recorvey;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.adapter.recovery.RecoveryWarehouseAdapter;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoverySubWarehousingSubmitBean;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 订单回收-入库
 */

public class RecoveryWarehouseActivity extends BaseYhbActivity {
    private EaseTitleBar titleBar;
    private RecyclerView productRecycler;
    private RecoveryWarehouseAdapter warehouseAdapter;

    private DialogConfig dialogConfig = new DialogConfig();
    private TempleateDialog confirmDialog;

    /**
     * A value of 1 enables per-row selection; it is read from the intent before initRecycler
     * because the adapter is built with it.
     */
    private int type;
    /**
     * Row tapped last; the dialog's confirm button reads it when pressed.
     */
    private int clickedPosition;
    private String orderId;

    @Override
    protected int getRootViewId() {
        return R.layout.ac_recorvey_warehousing;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(0);
        productRecycler = findViewById(R.id.product_recycler);
    }

    /**
     * type must be assigned before initRecycler, which passes it to the adapter; for type 1 the
     * toast tells users to select the rows themselves.
     */
    @Override
    protected void initData() {
        String listJson = getIntent().getStringExtra("value");
        orderId = getIntent().getStringExtra("value1");
        type = getIntent().getIntExtra("value2", 0);

        initRecycler();
        bindListeners();

        if (!TextUtils.isEmpty(listJson)) {
            Gson gson = new Gson();
            List<RecoveryBean> list = gson.fromJson(listJson, new TypeToken<List<RecoveryBean>>() {}.getType());
            warehouseAdapter.setList(list);
        }
        if (type == 1) {
            ShowToast("自提订单,请独立选择需要入库的产品");
        }
    }

    private void initRecycler() {
        productRecycler.setLayoutManager(new LinearLayoutManager(this));
        warehouseAdapter = new RecoveryWarehouseAdapter(this, type);
        productRecycler.setAdapter(warehouseAdapter);
    }

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(v -> {
            finish();
        });

        // Only rows with warehousing 0 open the confirm dialog, and only when type is 1.
        warehouseAdapter.setOnItemClickListener(((adapter, view, position) -> {
            clickedPosition = position;
            RecoveryBean bean = warehouseAdapter.getItem(position);
            if (type == 1 && bean.getWarehousing() == 0) {
                showWarehousingDialog(bean.getName());
            }
        }));

        // Submit button, throttled to one click per 3 seconds
        RxView.clicks(findViewById(R.id.confirm_btn)).throttleFirst(3, TimeUnit.SECONDS).subscribe(obj -> {
            submitWarehousing();
        });
    }

    /**
     * Type 1 sends the detail ids of rows whose inputlocalWarehousing is 1, the flag the confirm
     * dialog sets, and rejects an empty selection; other types send only the order id.
     */
    private void submitWarehousing() {
        if (type == 1) {
            List<RecoverySubWarehousingSubmitBean.DataBean> list = new ArrayList<>();
            List<RecoveryBean> warehouseBeanList = warehouseAdapter.getData();
            for (RecoveryBean bean: warehouseBeanList) {
                if (bean.getInputlocalWarehousing() == 1) {
                    RecoverySubWarehousingSubmitBean.DataBean data = new RecoverySubWarehousingSubmitBean.DataBean(bean.getDetailId());
                    list.add(data);
                }
            }
            if (list.size() == 0) {
                ShowToast("请选择入库产品");
                return;
            }
            RecoverySubWarehousingSubmitBean submitBean = new RecoverySubWarehousingSubmitBean()
                    .setUserId(NetApplication.getInstance().getUserBean().getUserId())
                    .setOrderId(orderId)
                    .setTasks(list);
            getPresenter().submitSubWarehousing(submitBean);
        } else {
            Map map = new HashMap<>();
            map.put("orderId", orderId);
            getPresenter().submitOrderWarehousing(map);
        }
    }

    /**
     * Both result callbacks close the screen with a success toast only when the model and its data
     * are non-null.
     */
    @Override
    public void showTemplateOpened(TemplateModel bean) {
        hideLoading();
        if (bean == null || bean.getData() == null) {
            return;
        }
        ShowToast("提交成功");
        finish();
    }

    @Override
    public void showTemplateShared(TemplateModel bean) {
        hideLoading();
        if (bean == null || bean.getData() == null) {
            return;
        }
        ShowToast("提交成功");
        finish();
    }

    /**
     * The dialog is created once, and its content is rebuilt with the product name on every call.
     * Confirming marks the row at clickedPosition as stocked and locally selected, so the row no
     * longer opens the dialog and is included at submit; the left button does nothing.
     */
    private void showWarehousingDialog(String productName) {
        if (confirmDialog == null) {
            confirmDialog = new TempleateDialog(this);
            confirmDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    RecoveryBean bean = warehouseAdapter.getItem(clickedPosition);
                    bean.setWarehousing(1).setInputlocalWarehousing(1);
                    warehouseAdapter.setData(clickedPosition, bean);
                }
            });
        }
        dialogConfig.setContent("请确认是否将 " + productName + "入库");
        dialogConfig.setLeftText("点错了");
        dialogConfig.setRightText("确认入库");
        dialogConfig.setType(2);
        confirmDialog.showDialog(dialogConfig);
    }

    /**
     * Passing type 1 turns on per-row stocking.
     */
    public static void launch(Activity activity, String data, String orderId, int type) {
        Intent intent = new Intent(activity, RecoveryWarehouseActivity.class);
        intent.putExtra("value", data);
        intent.putExtra("value1", orderId);
        intent.putExtra("value2", type);
        activity.startActivity(intent);
    }
}
