/*
 * Shows customer service items grouped into three tabs and opens the service chat. start passes a
 * type that becomes the initially selected tab. initUI binds the views and listeners, and initData
 * asks the presenter for the list. showCustomerInfo sorts the response groups by status into the
 * all, pending and done lists, then selectTab restyles the tabs and gives the adapter the matching
 * list and tab index. tabType is shared by the tabs and the service button.
 */
package com.tortedor.app.mvp.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.CustomerAdapter;
import com.tortedor.app.presenter.FeedbackCosmeticsPresenter;
import com.tortedor.app.widget.helper.UnicornHelper;
import com.tortedor.app.widget.view.RecyclerView.SpacesItemLinearDecoration;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.CustomerBean;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerActivity extends BaseOtherActivity {

    private TextView allTab;
    private TextView pendingTab;
    private TextView doneTab;
    private RecyclerView recyclerView;
    private CustomerAdapter customerAdapter;
    private TextView greetingText;
    private int tabType;
    /**
     * Each list is set only when the response has a group with status 0, 1 or 2 respectively;
     * until then the adapter receives null for that tab.
     */
    private List<CustomerBean.DataBean.ItemsBean> allItems;
    private List<CustomerBean.DataBean.ItemsBean> pendingItems;
    private List<CustomerBean.DataBean.ItemsBean> doneItems;

    private void setClickListeners() {
        this.findViewById(R.id.customer_btn).setOnClickListener(this::onServiceClick);
        this.findViewById(R.id.btn_customer_back).setOnClickListener(this::onBackClick);
        this.allTab.setOnClickListener(this::onAllTabClick);
        this.pendingTab.setOnClickListener(this::onPendingTabClick);
        this.doneTab.setOnClickListener(this::onDoneTabClick);
    }

    /**
     * type selects the initial tab: 0 all, 1 pending, 2 done.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, CustomerActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Greys all three tabs and hides their markers so that selectTab can highlight just one.
     */
    private void resetTabColors() {
        allTab.setTextColor(Color.parseColor("#848484"));
        pendingTab.setTextColor(Color.parseColor("#848484"));
        doneTab.setTextColor(Color.parseColor("#848484"));
        findViewById(R.id.all_red).setVisibility(View.INVISIBLE);
        findViewById(R.id.pending_red).setVisibility(View.INVISIBLE);
        findViewById(R.id.done_red).setVisibility(View.INVISIBLE);
    }

    /**
     * The greeting falls back to the default nickname when the user's nickname is empty. The
     * adapter starts with no data until showCustomerInfo runs.
     */
    private void initViews() {
        UserBean userBean = NetApplication.getInstance().getUserBean();
        greetingText = findViewById(R.id.hello_text);
        greetingText.setText("Hello，" + StringUtil.setHtmlText(TextUtils.isEmpty(userBean.getNickName()) ? getString(R.string.default_nickname) : userBean.getNickName()));
        recyclerView = findViewById(R.id.customer_msg_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        customerAdapter = new CustomerAdapter(this, null);
        recyclerView.setAdapter(customerAdapter);
        SpacesItemLinearDecoration decoration = new SpacesItemLinearDecoration(30);
        recyclerView.addItemDecoration(decoration);
        allTab = findViewById(R.id.all_tab);
        pendingTab = findViewById(R.id.pending_tab);
        doneTab = findViewById(R.id.done_tab);
    }

    /**
     * Tab 2 opens the chat with a last argument of 1, and every other tab uses 0.
     */
    private void openCustomerService() {
        if (tabType == 2) {
            // 问题客服
            UnicornHelper.inToUnicorn(this, "问题客服", "问题客服订单详情", 1);
        } else {
            UnicornHelper.inToUnicorn(this, "问题客服", "问题客服订单详情", 0);
        }
    }

    /**
     * Sends an empty parameter map; the result arrives in showCustomerInfo.
     */
    private void loadCustomerList() {
        Map<String, Object> map = new HashMap<>();
        FeedbackCosmeticsPresenter fp = getPresenter();
        fp.loadCommodityFaq(map);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_customer;
    }

    @Override
    protected void initData() {
        super.initData();
        loadCustomerList();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.id_status);
        immersionBar.statusBarDarkFont(false);
        immersionBar.statusBarColor(R.color.wj_toumg00);
        immersionBar.keyboardEnable(true);
        immersionBar.init();
    }

    @Override
    protected void initUI() {
        super.initUI();
        this.findViewById(R.id.id_status).setBackgroundColor(getResources().getColor(R.color.white));
        // Read during initUI, so the first selectTab call after loading uses the tab chosen at
        // launch.
        tabType = this.getIntent().getIntExtra("type", 0);
        initViews();
        setClickListeners();
    }

    /**
     * Each group's status picks its list: 0 all, 1 pending, 2 done, and other statuses are
     * skipped. selectTab(tabType) then redraws the current tab, so a tab the user switched to
     * before the response arrived stays selected.
     */
    @Override
    public void showCustomerInfo(CustomerBean customerBean) {
        hideLoading();
        List<CustomerBean.DataBean> data = customerBean.getData();
        for (CustomerBean.DataBean bean : data) {
            int status = bean.getStatus();
            switch (status) {
                case 0:
                    allItems = bean.getItems();
                    break;
                case 1:
                    pendingItems = bean.getItems();
                    break;
                case 2:
                    doneItems = bean.getItems();
                    break;
            }
        }
        selectTab(tabType);
    }

    private void onServiceClick(View view) {
        openCustomerService();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAllTabClick(View view) {
        selectTab(0);
    }

    private void onPendingTabClick(View view) {
        selectTab(1);
    }

    private void onDoneTabClick(View view) {
        selectTab(2);
    }

    /**
     * Resetting first leaves only the chosen tab black with its marker visible. The adapter gets
     * the tab index before its list, and an index other than 0 to 2 leaves all tabs grey.
     */
    private void selectTab(int tab) {
        resetTabColors();
        tabType = tab;
        customerAdapter.setSourceType(tab);
        switch (tab) {
            case 0:
                findViewById(R.id.all_red).setVisibility(View.VISIBLE);
                allTab.setTextColor(Color.parseColor("#000000"));
                customerAdapter.setItems(allItems);
                break;
            case 1:
                findViewById(R.id.pending_red).setVisibility(View.VISIBLE);
                pendingTab.setTextColor(Color.parseColor("#000000"));
                customerAdapter.setItems(pendingItems);
                break;
            case 2:
                findViewById(R.id.done_red).setVisibility(View.VISIBLE);
                doneTab.setTextColor(Color.parseColor("#000000"));
                customerAdapter.setItems(doneItems);
                break;
        }
    }
}
