/*
 * Looks up identification orders and lists the matches in one of three modes, given by the
 * intent's "type" extra. In mode "0" the user searches by order id, mode "1" loads similar orders
 * for the intent's discernOrderId at once, and mode "2" looks up an identification report by order
 * number. Every query goes through queryLike to the presenter, and both reply callbacks pass the
 * result to handleResult. Scrolling to the bottom asks for the next page, reusing the last query,
 * while pageNumber is below totalPage. A tap on a result opens a screen that depends on the mode.
 */
package com.tortedor.app.mvp.activity.identify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.OrderIdentifier1Adapter;
import com.tortedor.app.widget.view.OnRcvScrollListener;
import com.tortedor.sgcore.model.bean.MyIdentifierBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderSearchActivity extends BaseIdentifyActivity {
    /**
     * Read from the intent; when it is null or empty, queryLike sends nothing.
     */
    public String searchType;
    private EaseTitleBar titleBar;
    private EditText searchEdit;
    private TextView searchBtn;
    private RecyclerView orderRecyclerView;
    private OrderIdentifier1Adapter adapter;


    /**
     * Row tapped last; startToApp reads its ids and status.
     */
    private MyIdentifierBean.DataBean.ItemsBean item;
    private int pageNumber = 1;
    /**
     * Comes from the intent and is the query in mode "1"; paging also uses it until the user
     * searches.
     */
    private String discernOrderId;
    /**
     * Taken from the last reply. It is 0 until a reply arrives, so reaching the bottom before then
     * only shows the no-more toast.
     */
    private int totalPage;
    /**
     * Last text searched from the edit box, kept for paging.
     */
    private String lastQuery;


    /**
     * 查询订单
     */
    private void queryLike(String text) {
        // The page number is sent as a string. Modes "0" and "1" query the page list with status
        // 0, mode "2" queries by order number, and any other type sends nothing.
        if (TextUtils.isEmpty(searchType)) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageNumber", pageNumber + "");
        paramsMap.put("pageSize", "20");
        switch (searchType) {
            case "0":
                paramsMap.put("orderId", text);
                getPresenter().queryDiscernOrderPage(paramsMap, true, 0);
                break;
            case "1":
                paramsMap.put("discernOrderId", text);
                getPresenter().queryDiscernOrderPage(paramsMap, true, 0);
                break;
            case "2":
                paramsMap.put("orderId", text);
                getPresenter().queryDiscernOrderByOrderNo(paramsMap);
                break;
        }
    }

    private void initResultList() {
        // Must run before bindListeners, which attaches a listener to this adapter.
        adapter = new OrderIdentifier1Adapter(this);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderRecyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchBtn.setOnClickListener(v -> onSearchClick(v));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Mode "2" opens the report, mode "1" opens the identify screen in mode "1", and
                // mode "0" opens it in mode "0" with the row's own status.
                item = (MyIdentifierBean.DataBean.ItemsBean) OrderSearchActivity.this.adapter.getItem(position);
                if (TextUtils.equals(searchType, "2")) {
                    startToApp(0);
                } else if (TextUtils.equals(searchType, "1")) {
                    startToApp(1);
                } else if (TextUtils.equals(searchType, "0")) {
                    startToApp(2);
                }

            }
        });
        orderRecyclerView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                // Later pages re-query with the last searched text, or with the id from the intent
                // before any search.
                if (adapter.getItemCount() > 0 && pageNumber < totalPage) {
                    pageNumber++;
                    queryLike(lastQuery != null ? lastQuery : discernOrderId);
                } else {
                    ShowToast(getResources().getText(R.string.news_no_any_more_tip).toString());
                }
            }
        });
    }

    private void onSearchClick(View v) {
        // Blank or whitespace-only input just prompts the user. Otherwise a new search starts from
        // page 1 and its text is kept for paging.
        String orderId = searchEdit.getText().toString().trim();
        if (StringUtil.isEmpty(orderId)) {
            ShowToast("输入搜索内容");
        } else {
            pageNumber = 1;
            lastQuery = orderId;
            queryLike(orderId);
        }
    }

    private void handleResult(MyIdentifierBean bean) {
        // A missing bean or missing data is ignored and leaves the list as it was.
        if (bean == null || bean.getData() == null) {
            return;
        }
        totalPage = bean.getData().getTotalPage();
        List<MyIdentifierBean.DataBean.ItemsBean> beanItems = bean.getData().getItems();//列表
        // Modes "0" and "2" replace the list on every page; only mode "1" appends pages after the
        // first. For example, mode "1" page 2 goes to addData.
        if (pageNumber == 1 || TextUtils.equals(searchType, "0") || TextUtils.equals(searchType, "2"))
            adapter.setList(beanItems);
        else
            adapter.addData(beanItems);
        // An empty reply shows a toast, but the error tip appears only for page 1 in modes "0" and
        // "2"; any non-empty reply hides the tip.
        if (beanItems == null || beanItems.size() == 0) {
            ShowToast("没有查到数据\n鉴别编号错误,请核实后重新查询~");
            if (pageNumber == 1 && (TextUtils.equals(searchType, "0") || TextUtils.equals(searchType, "2"))) {
                findViewById(R.id.search_error_tip).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.search_error_tip).setVisibility(View.GONE);
        }


    }

    private void setupTitle() {
        // Only mode "1" queries at once, with the intent id; the other modes wait for the search
        // button.
        if (TextUtils.equals(searchType, "0")) {
            findViewById(R.id.search_img).setVisibility(View.VISIBLE);
            titleBar.setText("搜索订单");
        } else if (TextUtils.equals(searchType, "1")) {
            findViewById(R.id.search_img).setVisibility(View.GONE);
            titleBar.setText("类似订单");
            queryLike(discernOrderId);
        } else if (TextUtils.equals(searchType, "2")) {
            findViewById(R.id.search_img).setVisibility(View.VISIBLE);
            titleBar.setText("鉴别报告查询");
        }
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.order_search_title_bar);
        searchEdit = findViewById(R.id.order_search_edit);
        searchBtn = findViewById(R.id.order_search_btn);
        orderRecyclerView = findViewById(R.id.order_search_recycler_view);

    }

    @Override
    protected void initData() {
        // The extras must be read before setupTitle, which uses both of them.
        searchType = getIntent().getStringExtra("type");
        discernOrderId = getIntent().getStringExtra("discernOrderId");
        initResultList();
        bindListeners();
        setupTitle();

    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_order_search;
    }

    /**
     * Both extras are read back in initData.
     */
    public static void start(Activity activity, String type, String discernOrderId) {
        Intent intent = new Intent(activity, OrderSearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("discernOrderId", discernOrderId);
        activity.startActivity(intent);
    }

    @Override
    public void showMyIdentifiers(MyIdentifierBean bean) {
        hideLoading();
        handleResult(bean);
    }

    @Override
    public void showMyIdentifierDetail(MyIdentifierBean bean) {
        hideLoading();
        handleResult(bean);
    }

    @Override
    public void onError(Throwable error, String msg, int code) {
        super.onError(error, msg, code);
        // A failed later page is asked for again at the next bottom.
        if (pageNumber > 1) pageNumber--;
    }

    @Override
    protected void startToApp(int flag) {
        // The getIsEnter flag blocks a second launch once one has started. item is set only by a
        // row tap, which is the only caller here.
        super.startToApp(flag);
        if (getIsEnter()) return;
        setIsEnter(true);
        switch (flag) {
            case 0://鉴别报告
                DetailsResultActivity1.startDetailsActivity(this, 0, item.getDiscernOrderId(), false, false, false);
                break;
            case 1://类似订单
                IdentifyOperationActivity1.launch(this, item.getDiscernOrderId(), "1", 0);
                break;
            case 2://搜索订单
                IdentifyOperationActivity1.launch(this, item.getDiscernOrderId(), "0", item.getStatus());
                break;
        }
    }
}
