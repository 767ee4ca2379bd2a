/*
 * Shows a paged list of identification orders filtered by a status code, which the user picks from
 * a row of title tabs built for a category chosen in a type dialog. Tab clicks, category picks,
 * pull-to-refresh and the order-id input dialog all go through reloadOrders. reloadOrders sets the
 * shared status field, clears the list and calls loadOrderList for page 1, while load-more raises
 * pageNumber and asks for the next page. Replies reach showMyIdentifierDetail, which replaces the
 * list, appends to it, or patches or removes the single row that was opened, depending on
 * pageNumber and isItemRefresh. For users whose getYHB() flag is set, status 0 hides the list and
 * shows a throttled query button that asks the presenter for one order, and showTemplateWithTitle
 * opens the identify screen for an order id delivered in a template model.
 */
package com.tortedor.app.mvp.activity.identify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.OrderHorizontalAdapter;
import com.tortedor.app.mvp.adapter.OrderIdentifier1Adapter;
import com.tortedor.app.widget.OrderIndentifierTypeDialog;
import com.tortedor.app.widget.dialog.yhb.YhbInputExpirTemDialog;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.MyIdentifierBean;
import com.tortedor.sgcore.model.bean.MyIdentifierTitleBean;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class OrderIdentifierActivity extends BaseIdentifyActivity {
    private TextView typeLabel, countText;
    private RecyclerView titleRecyclerView, orderRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private ConstraintLayout actionLayout;


    private OrderHorizontalAdapter titleAdapter;
    private OrderIdentifier1Adapter orderAdapter;

    /**
     * Page last requested for the list. reloadOrders resets it to 1, load-more raises it, and
     * onError lowers it again after a failed load-more; showMyIdentifierDetail reads it to choose
     * between replacing and appending.
     */
    private int pageNumber = 1;
    /**
     * Set only by load-more and cleared on every reply or error; onError reads it to decide
     * whether to step pageNumber back.
     */
    private boolean isLoadingMore;//是否正在加载更多
    /**
     * Status code of the selected tab, starting at 0 (the "普通" tab). It decides which request
     * parameters are sent, which id field identifies a row, and whether the input bar shows.
     */
    private int status = 0;//状态
    /**
     * Set when a row is opened; onResume then reloads that row's page, and showMyIdentifierDetail
     * patches or removes the row.
     */
    private boolean isItemRefresh;//是否刷新条目
    /**
     * itemPos is the adapter index of the opened row. isTemplateType is the mode passed to the
     * template dialog: 3, 5 or 6.
     */
    private int itemPos, isTemplateType;//条目下标 模板类型
    /**
     * Id passed to the identify screen and used to find the row again; for statuses 23 to 26 it
     * holds the row's order id instead.
     */
    private String itemDiscernOrderId;//条目
    /**
     * Typed in the template dialog and sent only when loadOrderList is called with isInputOrderId
     * true.
     */
    private String inputOrderId;
    /**
     * Index of the highlighted tab; it must stay in step with titleAdapter.selectedPosition.
     */
    private int selectedTitlePosition;
    private OrderIndentifierTypeDialog identifyTypeDialog;
    private YhbInputExpirTemDialog yhbInputExpirTemDialog;
    private TextView queryBtn;

    /**
     * Asks the presenter for a single order with status 0, passing the clicked view; only the
     * throttled query button calls this.
     */
    private void queryStatusZero(View view) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("status", 0);
        getPresenter().loadBrushSingleOrder(view, paramsMap, true);
    }

    /**
     * 加载订单列表
     */
    private void loadOrderList(boolean flag, boolean isInputOrderId, int currentPage) {
        // Builds the page request for the current status and sends it through the presenter with
        // isFlag.
        Map<String, Object> paramsMap = new HashMap<>();
        // Status is sent only for plain list statuses. For 10 and 19 to 27 the request goes out
        // without it, and queryDiscernOrderPage receives the status as a separate argument.
        if (status != 19 //所有已补图
                && status != 20 //高频
                && status != 21 //站外
                && status != 22
                && status != 23
                && status != 24 //海豚家
                && status != 25 //get
                && status != 26 //lagola
                && status != 27 //复检
                && status != 10 //终审
        ) {
            paramsMap.put("status", status);
        }
        // A typed order is matched by discernOrderId for 复检 (27) and by orderId for 终审 (10) and 站外
        // (21); other statuses ignore inputOrderId.
        if (status == 27 && isInputOrderId) {
            paramsMap.put("discernOrderId", inputOrderId);
        } else if ((status == 10 || status == 21) && isInputOrderId) {
            paramsMap.put("orderId", inputOrderId);
        }
        paramsMap.put("pageNumber", currentPage);
        paramsMap.put("pageSize", "20");
        // No request is made for status 0 when getYHB() is true, because that tab uses the query
        // button. For example, a YHB user on status 20 sends the request, but on status 0 nothing
        // is sent.
        if (!AppContext.getInstance().getUserBean().getYHB() || (AppContext.getInstance().getUserBean().getYHB() && status != 0))
            getPresenter().queryDiscernOrderPage(paramsMap, flag, status);
    }

    /**
     * 根据类型初始化标题数据
     */
    private List<MyIdentifierTitleBean> buildTitleList(int position) {

        // Category 0 is waiting orders, 1 is results and 2 is external operators; any other
        // position yields an empty list. Each bean pairs a tab label with the status code it
        // filters by.
        List<MyIdentifierTitleBean> stringList = new ArrayList<>();
        if (position == 0) {//待鉴别
            stringList.add(new MyIdentifierTitleBean("普通", 0));
            stringList.add(new MyIdentifierTitleBean("极速", 9));
            // YHB users get extra tabs, which brings category 0 to 6 tabs, or 7 with 终审; other
            // users see only two.
            if (AppContext.getInstance().getUserBean().getYHB()) {
                List<String> yhbType = AppContext.getInstance().getUserBean().getYhbType();
                if (yhbType != null && yhbType.contains("24")) {//有24权限才显示终审
                    stringList.add(new MyIdentifierTitleBean("终审", 10));
                }
                stringList.add(new MyIdentifierTitleBean("高频", 20));
                stringList.add(new MyIdentifierTitleBean("复检", 27));
                stringList.add(new MyIdentifierTitleBean("站外", 21));
                stringList.add(new MyIdentifierTitleBean("全部已补图", 19));
            }
        } else if (position == 1) {//鉴别结果
            stringList.add(new MyIdentifierTitleBean("鉴别为真", 1));
            stringList.add(new MyIdentifierTitleBean("鉴别为假", 2));
            stringList.add(new MyIdentifierTitleBean("无法鉴别", 3));
            stringList.add(new MyIdentifierTitleBean("待补图", 4));
            stringList.add(new MyIdentifierTitleBean("已补图", 5));
            stringList.add(new MyIdentifierTitleBean("违规", 6));
        } else if (position == 2) {//外部运营商
            stringList.add(new MyIdentifierTitleBean("海豚家", 24));
            stringList.add(new MyIdentifierTitleBean("get", 25));
            stringList.add(new MyIdentifierTitleBean("lagola", 26));
        }
        return stringList;
    }

    /**
     * 初始化列表
     */
    private void initOrderList() {
        // Tabs start on category 0. This must run before bindListeners, which attaches a listener
        // to orderAdapter.
        initTitleTabs(0);
        orderAdapter = new OrderIdentifier1Adapter(this);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderRecyclerView.setAdapter(orderAdapter);
    }

    private void bindListeners() {
        // return
        findViewById(R.id.identify_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //搜索订单
        findViewById(R.id.identify_title_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens OrderSearchActivity in search type "0".
                startToApp(1);
            }
        });
        //选择鉴别类型
        findViewById(R.id.type_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTypeDialog();
            }
        });
        //输入订单弹框
        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Statuses 27, 10 and 21 map to template modes 3, 5 and 6. reloadOrders shows this
                // bar only for those three statuses, so other values leave isTemplateType
                // unchanged.
                if (status == 27) {//复检
                    isTemplateType = 3;
                } else if (status == 10) {
                    isTemplateType = 5;
                } else if (status == 21) {//站外
                    isTemplateType = 6;
                }
                showTemplateDialog();
            }
        });
        //3秒内只响应一次点击
        RxView.clicks(queryBtn).throttleFirst(3, TimeUnit.SECONDS).subscribe(value -> {
            onQueryClick(value);
        });
        //刷新
        RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the current tab from page 1, with isFlag false and
                // without the typed order id.
                reloadOrders(false, false, selectedTitlePosition);
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page without clearing the list; if the request fails, onError
                // steps pageNumber back.
                pageNumber++;
                isLoadingMore = true;
                loadOrderList(false, false, pageNumber);
            }
        });
        //开始鉴别
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                isItemRefresh = true;
                itemPos = position;
                // Rows for statuses 23 to 26 are keyed by order id and the others by
                // discernOrderId; showMyIdentifierDetail makes the same choice when it looks for
                // the row again.
                if (status == 23 || status == 24 || status == 25 || status == 26) {
                    itemDiscernOrderId = orderAdapter.getData().get(position).getOrderId();
                } else {
                    itemDiscernOrderId = orderAdapter.getData().get(position).getDiscernOrderId();
                }
                startToApp(0);
            }
        });
    }

    /**
     * 初始化 标题数据
     */
    private void initTitleTabs(int position) {
        // A new adapter is created on each call, so any earlier tab selection is lost;
        // showTypeDialog resets both selection indices afterwards.
        titleAdapter = new OrderHorizontalAdapter(this);
        List<MyIdentifierTitleBean> titleList = buildTitleList(position);
        // Four or more tabs scroll horizontally; fewer tabs fill a grid with one column each, so
        // the 3 external-operator tabs give 3 columns.
        if (titleList.size() >= 4) {//不少于4个 横向滚动
            titleRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        } else {
            titleRecyclerView.setLayoutManager(new GridLayoutManager(this, titleList.size()));
        }
        titleRecyclerView.setAdapter(titleAdapter);
        titleAdapter.setList(titleList);
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Both the old and the new tab are passed to setData so that each row rebinds with
                // the new selectedPosition; then the tab's orders reload with isFlag true.
                titleAdapter.selectedPosition = position;//改变位置
                if (position != selectedTitlePosition) {
                    titleAdapter.setData(selectedTitlePosition, titleAdapter.getItem(selectedTitlePosition));
                }
                titleAdapter.setData(position, titleAdapter.getItem(position));
                selectedTitlePosition = position;
                reloadOrders(true, false, position);
            }
        });
    }

    /**
     * The click value is ignored. The method is declared to throw because the Rx subscriber lambda
     * calls it.
     */
    private void onQueryClick(Object o) throws Exception {
        queryStatusZero(queryBtn);
    }

    /**
     * 刷新订单
     */
    private void reloadOrders(boolean isFlag, boolean isInputOrderId, int position) {
        // Does nothing when position is past the last tab. Otherwise it applies that tab's status
        // to the UI and loads page 1.
        if (titleAdapter != null && titleAdapter.getData() != null) {
            if (titleAdapter.getData().size() - 1 < position) return;
            status = titleAdapter.getItem(position).getStatus();
            orderAdapter.orderType = status;
            // Refresh and load-more are turned off only for a YHB user on status 0, where the
            // query button replaces the list.
            refreshLayout.setEnableRefresh(status != 0 || !AppContext.getInstance().getUserBean().getYHB());
            refreshLayout.setEnableLoadMore(status != 0 || !AppContext.getInstance().getUserBean().getYHB());
            if (status == 0 && AppContext.getInstance().getUserBean().getYHB()) {
                queryBtn.setVisibility(View.VISIBLE);
                orderRecyclerView.setVisibility(View.INVISIBLE);
                countText.setVisibility(View.GONE);
            } else {
                queryBtn.setVisibility(View.INVISIBLE);
                orderRecyclerView.setVisibility(View.VISIBLE);
                countText.setVisibility(View.VISIBLE);
            }
            // Clears any "no more data" state left by the previous tab, so load-more works again.
            refreshLayout.resetNoMoreData();
            actionLayout.setVisibility(status == 27 || status == 10 || status == 21 ? View.VISIBLE : View.INVISIBLE);
            pageNumber = 1;
            // The list is cleared before the request so that rows from the previous tab don't stay
            // on screen while it loads.
            orderAdapter.setList(null);
            loadOrderList(isFlag, isInputOrderId, pageNumber);
        }
    }

    /**
     * 鉴别类型弹框
     */
    private void showTypeDialog() {
        // The dialog is created once. A pick sets the label (0 gives 待鉴别, 1 gives 鉴别结果, anything
        // else gives 外部运营商), rebuilds the tabs for that category and reloads its first tab.
        if (identifyTypeDialog == null) {
            identifyTypeDialog = new OrderIndentifierTypeDialog(this);
            identifyTypeDialog.setOnImp(new OrderIndentifierTypeDialog.OnImp() {
                @Override
                public void item(int position) {
                    typeLabel.setText(
                            position == 0 ? "待鉴别"
                                    : position == 1 ? "鉴别结果" : "外部运营商"
                    );
                    initTitleTabs(position);
                    selectedTitlePosition = titleAdapter.selectedPosition = 0;//默认选择第一个
                    reloadOrders(true, false, 0);
                }
            });
        }
        identifyTypeDialog.showDialog();
    }

    /**
     * 模板弹框
     */
    private void showTemplateDialog() {
        // The dialog is created once. Its callback reloads the current tab with the typed id only
        // for modes 3, 5 and 6, the values set by the input bar's click handler.
        if (yhbInputExpirTemDialog == null) {
            yhbInputExpirTemDialog = new YhbInputExpirTemDialog(this);
            yhbInputExpirTemDialog.setOnTemClickIpm(new YhbInputExpirTemDialog.OnTemClickIpm() {
                @Override
                public void onRightClick(String orderId, int position) {
                    if (position == 3 || position == 5 || position == 6) {//复检 终审 站外 回调
                        inputOrderId = orderId;
                        reloadOrders(false, true, selectedTitlePosition);
                    }
                }
            });
        }
        yhbInputExpirTemDialog.showDialog(isTemplateType);
    }

    @Override
    protected void initUI() {
        typeLabel = findViewById(R.id.order_all_status);
        countText = findViewById(R.id.order_all_page_count);
        titleRecyclerView = findViewById(R.id.order_title_recycler_view);//标题
        orderRecyclerView = findViewById(R.id.order_recycler_view);//列表
        refreshLayout = findViewById(R.id.order_refresh_layout);
        TextView promptTv = findViewById(R.id.identify_step_prompt1);//提示
        TextView identifyBtn = findViewById(R.id.step_btn);
        ImageView logoImg = findViewById(R.id.step_img);
        actionLayout = findViewById(R.id.identify_step);
        queryBtn = findViewById(R.id.identify_query);
    }

    @Override
    protected void initData() {
        // initOrderList must run first because it creates both adapters. For a YHB user on status
        // 0 only the query button is shown and nothing loads; otherwise page 1 loads. The type
        // button exists only for YHB users, so other users stay on category 0.
        initOrderList();
        bindListeners();
        if (AppContext.getInstance().getUserBean().getYHB() && status == 0) {
            queryBtn.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        } else {
            loadOrderList(false, false, pageNumber);
        }
        findViewById(R.id.type_btn).setVisibility(AppContext.getInstance().getUserBean().getYHB() ? View.VISIBLE : View.GONE);

    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_order_identifier;
    }

    /**
     * Opens this screen with no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OrderIdentifierActivity.class));
    }

    @Override
    public void showMyIdentifierDetail(MyIdentifierBean bean) {
        // isLoadingMore is cleared on every reply, including an empty one.
        hideLoading();
        isLoadingMore = false;
        if (bean != null && bean.getData() != null) {
            refreshLayout.finishRefresh();//结束刷新/加载
            refreshLayout.finishLoadMore();
            int totalPage = bean.getData().getTotalPage();//总页数
            countText.setText("共" + bean.getData().getTotalCount() + "单");
            countText.setVisibility(View.VISIBLE);
            List<MyIdentifierBean.DataBean.ItemsBean> beanItems = bean.getData().getItems();//列表
            // pageSize is 20, so fewer than 20 items marks the last page. For example, 45 orders
            // arrive as pages of 20, 20 and 5, and the third reply ends load-more.
            if (beanItems == null || beanItems.size() < 20)
                refreshLayout.finishLoadMoreWithNoMoreData();//全部加载完毕
            // The branch follows the pageNumber field, not the page that was requested. After
            // returning from a row with only page 1 loaded, the whole list is replaced; once later
            // pages are loaded, the reply is used to patch that one row.
            if (pageNumber == 1) {
                isItemRefresh = false;
                orderAdapter.setList(beanItems);
            } else {
                // Only the first matching row is replaced and the method returns. If nothing
                // matches, the item has left this status and its row is removed.
                if (isItemRefresh) {//跟新条目
                    for (int index = 0; beanItems != null && index < beanItems.size(); index++) {
                        if (TextUtils.equals(itemDiscernOrderId, status == 23 || status == 24 || status == 25 || status == 26 ? beanItems.get(index).getOrderId() : beanItems.get(index).getDiscernOrderId())) {
                            orderAdapter.setData(itemPos, beanItems.get(index));
                            isItemRefresh = false;
                            return;
                        }
                    }
                    isItemRefresh = false;//未找到则从列表移除
                    orderAdapter.removeAt(itemPos);
                } else {
                    // An ordinary load-more reply is appended.
                    orderAdapter.addData(beanItems);
                }

            }
        } else {
            // A missing bean or missing data also stops further load-more.
            refreshLayout.finishLoadMoreWithNoMoreData();//全部加载完毕
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        itemPos = -1;
    }

    @Override
    public void onError(Throwable e, String message, int error_code) {
        super.onError(e, message, error_code);
        // Shows a count of 0 and undoes a failed load-more page, so the same page is asked for
        // again. For example, if page 3 fails, pageNumber drops to 2 and the next load-more
        // requests 3. The pending row refresh is also dropped.
        countText.setText("共0单");
        if (isLoadingMore && pageNumber > 1) pageNumber--;
        isLoadingMore = false;
        isItemRefresh = false;
        refreshLayout.finishRefresh();//结束刷新/加载
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从条目返回时刷新条目所在页
        if (isItemRefresh) {
            // The opened row lies on page itemPos / 20 + 1 at 20 rows per page; for example,
            // itemPos 45 gives page 3, which holds rows 40 to 59.
            loadOrderList(false, false, (itemPos / 20) + 1);
        }
    }

    @Override
    public void showTemplateWithTitle(TemplateModel tModel, String type, int flag) {
        // The data is turned into a string, and "0" means no order is available. Any other id
        // opens the identify screen in mode "3". A missing model shows the type text, or a default
        // message when that text is empty.
        hideLoading();
        if (tModel != null && tModel.getData() != null) {
            String orderid = OtherUitls.getTransferStr(tModel.getData());
            if (TextUtils.equals(orderid, "0")) {
                ShowToast("暂没有订单");
            } else {
                itemDiscernOrderId = orderid;
                startToApp(2);
            }
        } else {
            ShowToast(TextUtils.isEmpty(type) ? "暂没有订单" : type);
        }
    }


    @Override
    protected void startToApp(int flag) {
        // The super call runs first. Then the getIsEnter flag blocks a second launch once one has
        // started. Flag 0 opens the identify screen in mode "0" for the current status, 1 opens
        // the search screen, and 2 opens the identify screen in mode "3".
        super.startToApp(flag);
        if (getIsEnter()) return;
        setIsEnter(true);
        switch (flag) {
            case 0://开始鉴别
                IdentifyOperationActivity1.launch(this, itemDiscernOrderId, "0", status);
                break;
            case 1://搜索订单
                OrderSearchActivity.start(this, "0", "");
                break;
            case 2:
                IdentifyOperationActivity1.launch(this, itemDiscernOrderId, "3", status);
                break;
        }
    }
}
