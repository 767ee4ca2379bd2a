/*
 * Drives a work screen. After the views are bound, it fills a two-column grid of work entries from
 * getMineSubPage, loads monthly statistics and checks for an app update. Presenter replies come
 * back through the show* callbacks, which update shared fields such as statisticsData, printOrder
 * and errorMessage. A grid click does one of three things: it prints pending orders (requested
 * through getZssPrint, then printed and cached), reprints the cached order, or asks for camera
 * permission and then opens a screen through startToApp. One reusable tip dialog serves for
 * errors, print confirmation and print retry, and dialogState picks both its buttons and what its
 * right button does.
 */
package com.tortedor.app.mvp.activity.yhb.zss;

import android.Manifest;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.activity.yhb.YhbScanActivity;
import com.tortedor.app.mvp.activity.yhb.recorvey.RecoveryBuyActivity;
import com.tortedor.app.mvp.adapter.yhb.YhbWorkAdapter;
import com.tortedor.app.mvp.adapter.yhb.YhbWorkStaticsAdapter;
import com.tortedor.app.widget.dialog.VersionDialog;
import com.tortedor.app.widget.view.RecyclerView.GridSpacingItemDecoration;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.sgcore.model.bean.PgyCheckPhpBean;
import com.tortedor.sgcore.model.bean.yhb.YhbPrintResultBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.sgcore.model.bean.yhb.YhbStatisticsAllBean;
import com.tortedor.sgcore.model.bean.yhb.YhbStatisticsBean;
import com.tortedor.sgcore.model.bean.yhb.zss.ZssDeclarationOrderPrintBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZssWorkActivity extends BaseYhbActivity {


    @Override
    protected void initData() {
        // setupAdapters and setupListeners use the views bound in initUI, so initUI must have run
        // first. The three requests go out without waiting on each other, and their results arrive
        // in showMineSubPage, showStatistics and showPgyCheck.
        setupAdapters();
        setupListeners();
        getPresenter().getMineSubPage();
        requestUpdateInfo();
        requestConfig();
    }

    @Override
    protected void initUI() {
        refreshLayout = findViewById( R.id.refreshLayout);
        titleBar = findViewById( R.id.titleBar);
        titleBar.setLineVisible(0);
        workRecyclerView = findViewById(R.id.workRecyclerView);
        staticsRecyclerView = findViewById(R.id.staticsRecyclerView);
        lastMonthTab = findViewById(R.id.lastMonthTab);
        thisMonthTab = findViewById(R.id.thisMonthTab);
        incomeText = findViewById(R.id.incomeText);
        royaltyText = findViewById(R.id.royaltyText);
        deductedText = findViewById(R.id.deductedText);
        arrowImage = findViewById(R.id.arrowImage);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.yhb_activity_zss_work_page;
    }


    private EaseTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView staticsRecyclerView;
    private RecyclerView workRecyclerView;
    private YhbWorkStaticsAdapter staticsAdapter;
    private YhbWorkAdapter workAdapter;
    private TextView lastMonthTab;
    private TextView thisMonthTab;
    private TextView incomeText;
    private TextView royaltyText;

    private TextView deductedText;
    private ImageView arrowImage;

    /**
     * Whether the deducted and royalty detail row is shown. It starts false, and each arrow click
     * flips it.
     */
    private boolean expanded;
    /**
     * Both months' figures from the latest statistics reply. It stays null until the first reply
     * with data, and while it is null the title and tabTime stay hidden.
     */
    private YhbStatisticsAllBean.DataBean statisticsData;
    /**
     * Picks the tip dialog's content and its right-button action: 0 is the error notice that
     * closes the screen, 1 is the print-all confirmation and 2 is the print-failure retry. It is
     * set before each showTipDialog call.
     */
    private int dialogState;
    private TempleateDialog templateDialog;
    /**
     * Non-empty only after a code 991 error. While it is set, startToApp shows the message again
     * instead of navigating. Other errors and a statistics reply both clear it.
     */
    private String errorMessage;
    /**
     * 0 shows last month and 1 shows this month. The int default of 0 makes last month the first
     * tab shown.
     */
    private int tabIndex;

    private VersionDialog versionDialog;
    /**
     * Set when the update button is tapped, so that the next storage-permission result starts the
     * download once; it is then reset.
     */
    private boolean pendingUpdate;
    /**
     * One config object is reused for every tip dialog. Each handled dialogState sets all four
     * fields, so nothing carries over from one state to the next.
     */
    private DialogConfig dialogData = new DialogConfig();
    /**
     * The last order received in showZssPrint, used by the retry button in dialog state 2.
     */
    private ZssDeclarationOrderPrintBean.DeclarationOrderPrintResponseDTO printOrder;
    /**
     * Holds the item's own getPosition value, not its adapter index. It chooses the click branch
     * and later the startToApp type once camera permission is granted.
     */
    private int selectedPosition;

    /**
     * Asks for update info; the answer is handled in showPgyCheck.
     */
    private void requestConfig(){
        getPresenter().checkPgyVersion("YOUR_API_KEY","YOUR_APP_KEY","");
    }

    /**
     * Requests the order to print for the print-all entry, sending no parameters. The reply is
     * handled in showZssPrint, not by the statistics view.
     */
    private void loadStatistics() {
        Map<String, Object> hashMap = new HashMap<>();
        getPresenter().getZssPrint(hashMap);
    }

    private void setupAdapters() {
        staticsAdapter = new YhbWorkStaticsAdapter(this, 2);
        staticsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        staticsRecyclerView.setAdapter(staticsAdapter);
        workAdapter = new YhbWorkAdapter(this);
        workRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The spacing decoration uses the same span count of 2 as the grid manager, with 15dp
        // converted to pixels for the screen density.
        workRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, OtherUitls.dp2px(this, 15.0F), true));
        workRecyclerView.setAdapter(workAdapter);
    }

    private void setupListeners() {
        // Only pull-to-refresh is used. A refresh reloads statistics, and the statistics reply and
        // both error callbacks call finishRefresh to stop the indicator.
        refreshLayout.setEnableLoadMore(false);
        RefreshLayoutHelper.initToRefreshStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestUpdateInfo();
            }
        });
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tabTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 12 matches no case in this class's startToApp switch, so that switch
                // launches nothing for it.
                startToApp(12);
            }
        });
        workAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MineSubBean item = workAdapter.getData().get(position);
                // For example, an item whose getPosition is 4 asks to print all pending orders,
                // and 6 reprints the last cached order. Any other value, say 2, requests
                // permission with code 2 and, once camera access is granted, becomes
                // startToApp(2).
                selectedPosition = item.getPosition();
                if (selectedPosition==4){
                    dialogState = 1;
                    showTipDialog("将打印所有已鉴别,待入库订单");
                }else if (selectedPosition==6){
                    // showZssPrint writes this cache. An empty value and JSON that does not parse
                    // into an order both end with the same toast.
                    String printCache = SpUtils.getString("save_cache_data_zzs_repeat_print");
                    if (TextUtils.isEmpty(printCache)){
                        ShowToast("找不到打印的订单");
                        return;
                    }
                    ZssDeclarationOrderPrintBean.DeclarationOrderPrintResponseDTO bean = GsonUtils.toBean(printCache, ZssDeclarationOrderPrintBean.DeclarationOrderPrintResponseDTO.class);
                    if (bean==null){
                        ShowToast("找不到打印的订单");
                        return;
                    }
                    // Print mode 6 is the same one showZssPrint uses, so a reprint reports back
                    // through showPrintResult like a first print.
                    getPresenter().print(new YhbScanBean().setDeclarationOrderPrintResponseDTOS(bean), 6);
                }else{
                    requestPermisionLogic(2);
                }
            }
        });
        findViewById(R.id.tabLastLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already active returns early, which skips a needless
                // restyle and redraw.
                if (tabIndex == 0) {
                    return;
                }
                tabIndex = 0;
                updateTabStyles();
            }
        });
        findViewById(R.id.tabThisLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tabIndex == 1) {
                    return;
                }
                tabIndex = 1;
                updateTabStyles();
            }
        });
        arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expanded = !expanded;
                // Rotation is 0 when open and 180 when closed. The first tap opens the row because
                // expanded starts false.
                arrowImage.setRotation(expanded ? 0 : 180);
                findViewById(R.id.deductedRoyaltyLayout).setVisibility(expanded ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Hides title and tabTime until statistics exist. After that, the active tab's month fills one
     * statistics row and the three amount texts, and an empty amount is shown as 0; for example,
     * an empty royalty amount shows the label followed by the formatted price of "0".
     */
    private void updateStatisticsView() {
        findViewById(R.id.title).setVisibility(statisticsData ==null?View.GONE:View.VISIBLE);
        findViewById(R.id.tabTime).setVisibility(statisticsData !=null?View.VISIBLE:View.GONE);
        if ( statisticsData ==null) {
            return;
        }
        try {
            YhbStatisticsBean temp;
            if (tabIndex == 0) {
                temp =  statisticsData.getLastMonth();
            } else {
                temp =  statisticsData.getThisMonth();
            }
            String percentage = temp.getZssPercentage();
            int zssSignedQuantity = temp.getZssSignedQuantity();
            String incomeReward = TextUtils.isEmpty(temp.getIncomeAmount())?"0":temp.getIncomeAmount();
            List<MineSubBean> staticsData = new ArrayList<>();
            staticsData.add(new MineSubBean("妆收收签收", percentage, zssSignedQuantity, 5, 4));
            staticsAdapter.setList(staticsData);
            incomeText.setText(OtherUitls.format2Price(incomeReward, false, true));
            String yongjinOrRoyaltyAmount = TextUtils.isEmpty(temp.getRoyaltyAmount()) ? "0" : temp.getRoyaltyAmount();
            royaltyText.setText("提成金额/元：" + OtherUitls.format2Price(yongjinOrRoyaltyAmount, false));
            String yongjinOrDeductedAmount = TextUtils.isEmpty(temp.getDeductedAmount()) ? "0" : temp.getDeductedAmount();
            deductedText.setText("扣除金额/元：" + OtherUitls.format2Price(yongjinOrDeductedAmount, false));
        } catch (Exception e) {
            // missing month data clears the figures so another month's values are not shown
            staticsAdapter.setList(new ArrayList<MineSubBean>());
            incomeText.setText("");
            royaltyText.setText("提成金额/元：");
            deductedText.setText("扣除金额/元：");
        }
    }

    private void requestUpdateInfo() {
        Map<String, Object> hashMap = new HashMap<>();
        // wjVersion is always sent as 109. The reply is handled in showStatistics, which also
        // stops the refresh indicator.
        hashMap.put("wjVersion", 109);
        getPresenter().getStatistics(hashMap);
    }

    private void updateTabStyles() {
        // The active tab gets the highlight color and fake bold. The inactive tab's list view
        // becomes INVISIBLE rather than GONE, so it keeps its space in the layout. The method ends
        // by redrawing the statistics for the chosen month.
        lastMonthTab.setTextColor(Color.parseColor(tabIndex == 0 ? "#F0364E" : "#7F7F7F"));
        thisMonthTab.setTextColor(Color.parseColor(tabIndex == 1 ? "#F0364E" : "#7F7F7F"));
        lastMonthTab.getPaint().setFakeBoldText(tabIndex == 0);
        thisMonthTab.getPaint().setFakeBoldText(tabIndex == 1);
        findViewById(R.id.tabLastList).setVisibility(tabIndex == 0 ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.tabThisList).setVisibility(tabIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        updateStatisticsView();
    }

    private void showTipDialog(String msg) {
        // The dialog and its listener are built once. The listener reads dialogState only when a
        // button is tapped, so the state set just before the latest showTipDialog call decides the
        // action.
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                // The left button has no action here, so it only dismisses the dialog in whatever
                // way TempleateDialog handles that.
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    if (dialogState == 0) {
                        finish();
                    } else if (dialogState == 1) {
                        loadStatistics();
                    } else if (dialogState == 2) {
                        // Retries with printOrder; when printOrder is null, the tap does nothing.
                        if (printOrder != null) {
                            getPresenter().print(new YhbScanBean().setDeclarationOrderPrintResponseDTOS(printOrder), 6);
                        }
                    }
                }
            });
        }
        // States 0 and 2 leave the left text empty and use button mode 5, while state 1 labels
        // both buttons and uses mode 3.
        if (dialogState == 0) {
            dialogData.setMessage(msg);
            dialogData.setLeftText("");
            dialogData.setRightText("确认");
            dialogData.setButtonMode(5);
        } else if (dialogState == 1) {
            dialogData.setMessage(msg);
            dialogData.setLeftText("稍后打印");
            dialogData.setRightText("立即打印");
            dialogData.setButtonMode(3);
        } else if (dialogState == 2) {
            dialogData.setMessage(msg);
            dialogData.setLeftText("");
            dialogData.setRightText("重新打印");
            dialogData.setButtonMode(5);
        }
        templateDialog.showDialog(dialogData);
    }

    private void showVersionDialog(String downloadURL, String version, String descripion, boolean isForceUpdate, int buildBuildVersion) {
        // The dialog is built once, with the first download URL. Later calls reuse it, so only the
        // details passed to showDialog change.
        if (versionDialog == null) {
            versionDialog = new VersionDialog(this, downloadURL);
            versionDialog.setUpDataImp(new VersionDialog.OnUpDataImp() {
                @Override
                public void onUpdata() {
                    // The flag ties the next storage-permission result to this tap; hasPermission
                    // then starts the download and clears the flag.
                    pendingUpdate = true;
                    requestPermisionLogic(1);
                }
            });
        }
        versionDialog.showDialog(version, descripion, isForceUpdate, getPackageName(), buildBuildVersion);
    }

    @Override
    public void showPgyCheck(PgyCheckPhpBean bean) {
        hideLoading();
        // Acts only on a reply that carries data and whose code is "0" after trimming.
        if (bean != null && bean.getData() != null && !TextUtils.isEmpty(bean.getCode()) && TextUtils.equals(bean.getCode().trim(), "0")) {
            PgyCheckPhpBean.DataBean data = bean.getData();
            // The last seen build number is kept in preferences, and a stored 0 means this is the
            // first check: the server build is saved and nothing is shown. Example: stored 10,
            // server 12, build version number 5 and app version 5 give a forced dialog and save
            // 12, so it does not show again. With app version 4 the dialog is not forced and 10
            // stays stored, so the dialog shows on every check. A lower server build, say 9, is
            // simply saved.
            int pgyBuildVersion = SpUtils.getInt("pgy_build_version", 0);
            if (pgyBuildVersion == 0) {
                SpUtils.putInt("pgy_build_version", data.getBuildBuildVersion());
                return;
            }
            if (pgyBuildVersion == data.getBuildBuildVersion()) {
                return;
            }
            if (data.getBuildBuildVersion() > pgyBuildVersion) {
                // The version label joins the build version and the build number with an
                // underscore, so 2.0 and 12 give 2.0_12. An empty update description falls back to
                // the fixed default text.
                showVersionDialog(data.getDownloadURL(),
                        data.getBuildVersion() + "_" + data.getBuildBuildVersion(),
                        TextUtils.isEmpty(data.getBuildUpdateDescription()) ? "1，界面功能优化\n\n2，主要修复了部分机型功能bug" : data.getBuildUpdateDescription(),
                        data.getBuildVersionNo() <= OtherUitls.getAppVersion(this),
                        data.getBuildBuildVersion());
                if (data.getBuildVersionNo() <= OtherUitls.getAppVersion(this)) {
                    SpUtils.putInt("pgy_build_version", data.getBuildBuildVersion());
                }
            } else {
                SpUtils.putInt("pgy_build_version", data.getBuildBuildVersion());
            }
        }
    }

    @Override
    public void showThrowableWithCode(Throwable e, String msg, int code) {
        // Code 991 with a message becomes a blocking notice: dialog state 0, whose confirm closes
        // the screen, and errorMessage is kept so that startToApp repeats it. Any other error
        // clears errorMessage and goes to the base handling. Both paths stop the refresh
        // indicator.
        if (code ==991&& !TextUtils.isEmpty(msg)){
            hideLoading();
            dialogState = 0;
            errorMessage = msg;
            showTipDialog(msg);
        }else{
            errorMessage = "";
            super.onError(e, msg, code);
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void showZssPrint(ZssDeclarationOrderPrintBean bean) {
        hideLoading();
        // An order counts only if it has a non-empty orderId and a non-empty productList. Anything
        // else, including a null reply, shows the no-orders toast.
        if (bean !=null&&bean.getData()!=null&&!TextUtils.isEmpty(bean.getData().getOrderId())&&bean.getData().productList!=null&&!bean.getData().productList.isEmpty()){
            printOrder = bean.getData();
            // Printing starts first, and then the order is cached as JSON, which the getPosition 6
            // entry reads back for a reprint. Each new order overwrites the cache.
            getPresenter().print(new YhbScanBean().setDeclarationOrderPrintResponseDTOS(printOrder),6);
            //保存缓存
            SpUtils.putString("save_cache_data_zzs_repeat_print",GsonUtils.toJson(printOrder));
        }else{
            ShowToast("暂无已鉴别,待入库订单,请稍后再试");
        }
    }

    @Override
    public void onError(Throwable e, String msg, int code) {
        super.onError(e, msg, code);
        // Stops the pull-to-refresh indicator after the base error handling, so a failed reload
        // does not leave it spinning.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showStatistics(YhbStatisticsAllBean bean) {
        hideLoading();
        errorMessage = "";
        refreshLayout.finishRefresh();
        // A reply without data keeps the earlier statisticsData and view, though errorMessage has
        // already been cleared.
        if (bean == null || bean.getData() == null) {
            return;
        }
        statisticsData = bean.getData();
        updateStatisticsView();
    }

    @Override
    public void showPrintResult(YhbPrintResultBean bean) {
        hideLoading();
        // Success requires msg to equal "ok" exactly. Otherwise dialog state 2 offers a retry; for
        // example, code 500 with msg "busy" puts 500 and busy into the message, and a null result
        // leaves both empty.
        if (bean ==null|| !TextUtils.equals(bean.getMsg(), "ok")){
            dialogState = 2;
            String code = bean == null ? "" : String.valueOf(bean.getCode());
            String reason = bean == null ? "" : bean.getMsg();
            showTipDialog("打印失败 "+"编码:"+code+" 失败原因:"+reason);
        }else{
            ShowToast("打印成功");
        }
    }

    @Override
    public void showMineSubPage(List<MineSubBean> list) {
        // Fills the work grid. Each item's getPosition is the value the click listener branches
        // on.
        workAdapter.setList(list);
    }

    @Override
    public void hasPermission(int requestCode, List<String> list, boolean isAllGranted) {
        super.hasPermission(requestCode, list, isAllGranted);
        // A camera result acts only when every requested permission was granted. A storage result
        // goes on with a pending update whatever was granted, because isAllGranted is not checked
        // in that branch.
        if (list.contains(Manifest.permission.CAMERA) && isAllGranted) {
            startToApp(selectedPosition);
        } else if (list.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (versionDialog != null && pendingUpdate) {
                pendingUpdate = false;
                versionDialog.setbtnUpDateLogic();
            }
        }
    }

    @Override
    protected void startToApp(int type) {
        // super runs first. Then the getIsEnter guard drops repeated launches, and a pending 991
        // message is shown instead of navigating.
        super.startToApp(type);
        if (getIsEnter()) {
            return;
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            dialogState = 0;
            showTipDialog(errorMessage);
            return;
        }
        // isEnter is set before the switch, so it is true even for types that have no case here,
        // such as 12.
        setIsEnter(true);
        switch (type) {
            // Cases 0, 2, 3 and 5 each open the scan screen with their own fixed first argument,
            // and case 1 opens the buy screen. Positions 4 and 6 never arrive from the grid,
            // because the click listener handles them itself.
            case 0:
                YhbScanActivity.start(this, 27, 2,"");
                break;
            case 1:
                RecoveryBuyActivity.launch(this);
                break;
            case 2:
                YhbScanActivity.start(this, 21, 2,"");
                break;
            case 3:
                YhbScanActivity.start(this, 23, 2,"");
                break;
            case 5:
                YhbScanActivity.start(this, 28, 2,"");
                break;
        }
    }


}
