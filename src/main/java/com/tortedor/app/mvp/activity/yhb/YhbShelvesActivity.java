/*
 * Lets the user scan a shelf number and submit it against one order. When started with an order
 * id, it first shows a dialog naming the order's type and id. Confirming that dialog either
 * returns RESULT_OK (mode 1) or calls requestPermisionLogic(2); a full CAMERA grant then leads
 * startToApp(0) to open YhbScanActivity. A scan result under request code 280 stores shelfNumber
 * and reshows the same dialog as a shelf-number check, and confirming that calls submitShelf. The
 * shared dialogType field decides which of the two actions the single dialog performs when
 * clicked.
 */
package com.tortedor.app.mvp.activity.yhb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.shopmail.ShopMailSignWaitActivity;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailSignOrdersAllBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YhbShelvesActivity extends BaseYhbActivity {

    private EaseTitleBar titleBar;

    private TempleateDialog templateDialog;

    /**
     * One DialogConfig is reused for both dialog kinds, and showConfirmDialog rewrites its title,
     * button texts, content and type each time.
     */
    private DialogConfig dialogParams = new DialogConfig();

    /**
     * Set only from the scan result in onActivityResult, and sent as "shelfNumber" by submitShelf.
     */
    private String shelfNumber;

    // 0：确认扫描到的货架号；1：提示到达货架并更新货架信息
    private int dialogType = 0;

    /**
     * Read from the "value" extra. When it is non-empty, initData opens the order dialog at once.
     */
    private String orderId;

    /**
     * Read from "value1", or 0 when absent. Value 1 makes handleConfirm finish with RESULT_OK
     * instead of scanning. Value 2 with orderType 4 makes showTemplatePinned submit the stored
     * sign map.
     */
    private int mode;

    /**
     * Read from "value2", or 2 when absent. It picks the request key in submitShelf and the order
     * label in showConfirmDialog.
     */
    private int orderType;

    /**
     * Written by showShopMailSignOrders just before startToApp(1) hands it to
     * ShopMailSignWaitActivity.
     */
    private String orderJson;

    /**
     * The Intent carries no extras, so the caller of launch learns only RESULT_OK under request
     * code 281.
     */
    private void finishWithResult() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Mode 1 ends the screen with a result here. Every other mode goes to the permission request
     * whose camera grant opens the scanner.
     */
    private void handleConfirm() {
        if (mode == 1) {
            finishWithResult();
        } else {
            requestPermisionLogic(2);
        }
    }

    /**
     * For example, orderType 3 sends the id as "taskId", and 4 or 5 send it as "commodityOrderId".
     * Type 1 and any unlisted value fall to "materialDiscernOrderId". userId and shelfNumber are
     * always sent.
     */
    private void submitShelf() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", NetApplication.getInstance().getUserBean().getUserId());
        if (orderType == 2) {
            map.put("discernOrderId", orderId);
        } else if (orderType == 3) {
            map.put("taskId", orderId);
        } else if (
                orderType == 4 ||
                        orderType == 5
        ) {
            map.put("commodityOrderId", orderId);
        } else {
            map.put("materialDiscernOrderId" , orderId);
        }
        map.put("shelfNumber", shelfNumber);
        getPresenter().submitShelfNumber(map, orderType, true);
    }

    @Override
    public void showTemplatePinned(TemplateModel model) {
        hideLoading();
        // When the model or its data is null, only the loading view is hidden and the screen stays
        // open.
        if (model != null && model.getData() != null) {
            ToastUtils.ShowToast(YhbShelvesActivity.this,
                    "提交成功");
            // Only a mall order (4) in mode 2 with a non-null sign map takes this branch. In that
            // case the screen is not finished; the sign map is submitted with 11 and the order
            // type.
            if (
                            (orderType == 4
                                    && mode == 2
                                    && AppContext.getInstance().getSignMap() != null)
            ) {
                AppContext.getInstance().setActivityFlag(true,
                        ShopMailSignWaitActivity.class);
                getPresenter().submitSignMap(AppContext.getInstance()
                                .getSignMap(),
                        11, orderType);
            } else {
                finish();
            }
        }
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleConfirm();
            }
        });
    }

    /**
     * The dialog and its listener are built once and reused. onRightClick reads dialogType at
     * click time, so the action follows the kind most recently shown. The left-click callback is
     * empty.
     */
    private void showConfirmDialog() {
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {
                    if (dialogType == 0) {
                        submitShelf();
                    } else if (dialogType == 1) {
                        handleConfirm();
                    }
                }

                @Override
                public void onLeftClick() {

                }
            });
        }
        if (dialogType == 0) {
            dialogParams.setTitle("请确认货架号是否正确");
            dialogParams.setLeftText("取消");
            dialogParams.setRightText("确认");
            dialogParams.setContent(shelfNumber);
            dialogParams.setType(4);
        } else if (dialogType == 1) {

            // Stays empty for an order type outside 1 to 5, so the content is then a newline
            // followed by the order id.
            String type = "";

            if (orderType == 1) {
                type = "实物鉴别订单";
            } else if (orderType == 2) {
                type = "验货宝订单";
            } else if (orderType == 3) {
                type = "神秘买手订单";
            } else if (orderType == 4) {
                type = "商城订单";
            } else if (orderType == 5) {
                type = "二手订单";
            }
            dialogParams.setTitle("请录入新的货架信息");
            dialogParams.setLeftText("");
            dialogParams.setRightText("到达货架,更新货架信息");
            dialogParams.setContent(type + "\n" + orderId);
            dialogParams.setType(5);
        }
        templateDialog.showDialog(dialogParams);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_yhb_shelves;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The extras must be read before the order dialog opens, because showConfirmDialog and
        // handleConfirm read orderType and mode.
        orderId = getIntent().getStringExtra("value");
        mode = getIntent().getIntExtra("value1", 0);
        orderType = getIntent()
                .getIntExtra("value2", 2);
        initListeners();
        // Without an order id no dialog appears, and the tv_ok button starts the flow through
        // handleConfirm.
        if (!TextUtils.isEmpty(orderId)) {
            dialogType = 1;
            showConfirmDialog();
        }
    }

    public static void launch(Activity activity, String orderId,
                              int mode, int orderType) {
        Intent intent = new Intent(activity, YhbShelvesActivity.class);
        intent.putExtra("value", orderId);
        intent.putExtra("value1", mode);
        intent.putExtra("value2", orderType);
        // The three extras use the same keys that initData reads.
        activity.startActivityForResult(intent, 281);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 280 is handled. A cancelled scan, missing data or an empty
        // "result_code_scan" leaves the screen as it was, and any exception while reading is
        // swallowed.
        if (requestCode == 280) {
            if (resultCode == RESULT_OK
                    &&
                    data != null) {
                try {
                    shelfNumber = data.getStringExtra("result_code_scan");
                    if (!TextUtils.isEmpty(shelfNumber)) {
                        // Switching to type 0 before showing makes the reused dialog ask to
                        // confirm the scanned number, and its confirm button calls submitShelf.
                        dialogType = 0;
                        showConfirmDialog();
                    }
                } catch (Exception ex) {

                }
            }
        }
    }

    @Override
    public void showYhbStatus(String orderId, int type, int status) {
       finish();
    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // Returns early while the isEnter flag is set, and sets the flag before starting the next
        // screen, so repeated calls do not stack screens.
        if (getIsEnter()) return;
        setIsEnter(true);
        switch (type) {
            case 0:
                YhbScanActivity.start(this, 4, orderType, "");
                break;

            case 1:
                // Passes the serialized orders on and finishes this screen.
                ShopMailSignWaitActivity.start(
                        this,
                        orderJson, "");
                finish();
                break;
        }
    }

    @Override
    public void showShopMailSignOrders(ShopMailSignOrdersAllBean bean) {
        hideLoading();
        // Without data the screen closes. Otherwise the data is stored as JSON for startToApp(1).
        if (bean.getData() == null || bean.getData() == null) {
            finish();
        } else {
            this.orderJson = GsonUtils.toJson(bean.getData());
            startToApp(1);
        }
    }

    @Override
    public void hasPermission(int flags, List<String> permissions,
                              boolean isAll) {
        super.hasPermission(flags, permissions, isAll);
        // Only a full grant that includes CAMERA opens the scanner; a partial grant does nothing
        // here.
        if (permissions.contains(Manifest.permission.CAMERA)
                && isAll) {
            startToApp(0);
        }
    }
}
