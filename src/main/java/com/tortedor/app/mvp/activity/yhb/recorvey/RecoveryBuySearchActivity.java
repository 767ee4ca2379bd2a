/*
 * Shows the purchase orders that match a search passed in by the launching screen, and lets the
 * user act on them by item type. start packs the search values into an Intent, initData reads them
 * back, builds the list and asks the presenter for matching orders, and showRecoveryTaskBuy fills
 * the adapter. Tapping or long-pressing an item's number stores it in selectedBean and orderId and
 * sets actionType before the shared confirm dialog opens. The dialog's right button then calls
 * confirmOrder or deleteOrder, and the two template callbacks remove selectedBean from the list.
 */
package com.tortedor.app.mvp.activity.yhb.recorvey;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.adapter.recovery.RecoveryBuyAdapter;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryTaskBuyBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryTaskBuyListBean;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.event.message.bean.EventStatus;
import com.tortedor.wjcommon.utils.EventUtils;
import com.tortedor.wjcommon.utils.SystemUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.HashMap;
import java.util.Map;

public class RecoveryBuySearchActivity extends BaseYhbActivity {
    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;
    private RecoveryBuyAdapter adapter;
    /**
     * Set by the tap and long-press handlers. The template callbacks and startToApp read it, so it
     * must be set before any of them runs.
     */
    private RecoveryTaskBuyBean selectedBean;//当前操作的订单
    /**
     * Copied from selectedBean when the dialog opens, so the dialog's right button acts on this id
     * rather than on the list.
     */
    private String orderId;
    private TempleateDialog dialog;
    private DialogConfig dialogParams = new DialogConfig();
    private int actionType;//0：确认订单，1：删除订单
    /**
     * Read from the Intent with a default of 1. The click handlers use it to decide which action
     * an item allows: 1 opens details on tap, 3 confirms on tap, and 0 or 1 deletes on long press.
     */
    private int orderType;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_recovery_buy_search;
    }

    /**
     * The dialog and its listener are made only once and then reused. The listener reads
     * actionType and orderId when the button is clicked, not when the dialog was made, so each
     * showing acts on the latest values.
     */
    private void showConfirmDialog() {
        if (dialog == null) {
            dialog = new TempleateDialog(this);
            dialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    if (actionType == 0) {
                        confirmOrder(orderId);
                    } else if (actionType == 1) {
                        deleteOrder(orderId);
                    }

                }
            });
        }
        // Both branches set the same buttons and type, and only the content differs. For any other
        // actionType, dialogParams keeps the text from its last showing.
        if (actionType == 0) {
            dialogParams.setContent("确认此订单?");
            dialogParams.setLeftText("取消");
            dialogParams.setRightText("确定");
            dialogParams.setType(2);
        } else if (actionType == 1) {
            dialogParams.setContent("是否确认删除");
            dialogParams.setLeftText("取消");
            dialogParams.setRightText("确定");
            dialogParams.setType(2);
        }


        dialog.showDialog(dialogParams);
    }


    /**
     * The extras use the keys value, value1 and value2, and initData must read back these same
     * keys.
     */
    public static void start(Context context, String xianyuOrderId, String logisticsOrderNo, int orderType) {
        Intent in = new Intent(context, RecoveryBuySearchActivity.class);
        in.putExtra("value", xianyuOrderId);
        in.putExtra("value1", logisticsOrderNo);
        in.putExtra("value2", orderType);
        context.startActivity(in);
    }


    @Override
    protected void initData() {
        String xianyuOrderId = getIntent().getStringExtra("value");
        String logisticsOrderNo = getIntent().getStringExtra("value1");
        // orderType has to be read before initRecyclerView, because the adapter is built with it.
        orderType = getIntent().getIntExtra("value2", 1);
        initRecyclerView();
        // Listeners are added after initRecyclerView because they attach to the adapter it
        // creates.
        initListeners();

        loadBuyList(xianyuOrderId, logisticsOrderNo, orderType);
    }


    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(0);

        recyclerView = findViewById(R.id.rv);


    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecoveryBuyAdapter(this, orderType);
        recyclerView.setAdapter(adapter);
        adapter.showEmptyView(2);
    }


    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //子控件点击事件
        adapter.addChildClickViewIds(R.id.tv_num, R.id.copy_index_num, R.id.copy_buy_num);
        // A tap on tv_num is handled only for orderType 1 or 3 and then returns. Any other tap
        // falls through to the copy checks, and a tv_num tap of another type does nothing there.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // selectedBean is replaced only when tv_num is tapped. Later dialog results act on
                // whichever item was set last.
                RecoveryTaskBuyBean item = (RecoveryTaskBuyBean) RecoveryBuySearchActivity.this.adapter.getItem(position);
                if (view.getId() == R.id.tv_num && orderType == 1) {
                    //查看订单详情
                    selectedBean = item;
                    startToApp(0);
                    return;
                } else if (view.getId() == R.id.tv_num && orderType == 3) {
                    //确认此订单
                    selectedBean = item;
                    orderId = selectedBean.getOrderId();
                    actionType = 0;
                    showConfirmDialog();
                    return;
                }

                if (view.getId() == R.id.copy_index_num) {
                    copyAndToast(item.getOrderId(), "已复制订单号");
                } else if (view.getId() == R.id.copy_buy_num) {
                    copyAndToast(item.getXianyuOrderId(), "已复制采买订单编号");
                }

            }
        });


        adapter.addChildLongClickViewIds(R.id.tv_num);
        adapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Long presses count only on tv_num with orderType 0 or 1. Returning true consumes
                // the press, and false lets other handlers see it.
                if ((orderType == 0 || orderType == 1) && view.getId() == R.id.tv_num) {
                    selectedBean = (RecoveryTaskBuyBean) RecoveryBuySearchActivity.this.adapter.getItem(position);
                    //删除
                    orderId = selectedBean.getOrderId();
                    actionType = 1;
                    showConfirmDialog();
                    return true;
                }
                return false;
            }
        });


    }


    /**
     * @param orderId    :  订单号
     */
    private void confirmOrder(String orderId) {
        // The signed-in user's id goes with each request, so a user must be set on NetApplication
        // before this runs.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        params.put("orderId", orderId);
        getPresenter().confirmRecoveryOrder(params, orderId);
    }

    /**
     * @param orderId    :  订单号
     */
    private void deleteOrder(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        params.put("orderId", orderId);
        getPresenter().deleteRecoveryOrder(params, orderId);
    }

    @Override
    public void showTemplateTitled(TemplateModel m, String type) {
        hideLoading();
        if (m == null || m.getData() == null) {
            return;
        }
        EventUtils.sendEvent("action_event_recovery_refresh_buy", EventStatus.succeed, selectedBean.getOrderId());
        adapter.remove(selectedBean);
    }

    @Override
    public void showTemplateRenamed(TemplateModel m, String type) {
        hideLoading();
        if (m == null || m.getData() == null) {
            return;
        }
        EventUtils.sendEvent("action_event_recovery_refresh_buy", EventStatus.succeed, selectedBean.getOrderId());
        adapter.remove(selectedBean);

    }

    /**
     * Both search values go to the server as given, even when null, and orderType is sent as the
     * type field.
     */
    private void loadBuyList(String xianyuOrderId, String logisticsOrderNo, int orderType) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        params.put("logisticsOrderNo", logisticsOrderNo);
        params.put("xianyuOrderId", xianyuOrderId);
        params.put("type", orderType);
        getPresenter().getRecoveryTaskBuyList(params, orderType);
    }

    private void copyAndToast(String content, String msg) {
        SystemUtils.copyText(this, content);
        ShowToast(msg);
    }


    @Override
    public void showRecoveryTaskBuy(RecoveryTaskBuyListBean m, int type) {
        hideLoading();
        if (m == null) {
            return;
        }
        // Replaces the whole list with the returned data. A null model leaves the current list and
        // empty view as they are.
        adapter.setList(m.getData());
    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // The isEnter flag blocks a second navigation from repeated taps. It is set before
        // launching, so only the first call opens the details screen.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        if (type == 0) {
            // Opens the details screen for selectedBean, then finishes this screen so that back
            // does not return to the search results.
            RecoveryBuyInfoActivity.launch(this, selectedBean, 1);
            finish();
        }
    }
}
