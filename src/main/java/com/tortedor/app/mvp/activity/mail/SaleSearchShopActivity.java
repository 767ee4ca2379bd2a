/*
 * Lets the user type a keyword and fetch a matching result list. The back control closes the
 * screen. The search button and the keyboard's search or unspecified editor action both call
 * submitSearch, which trims the input and stops with a toast if it is empty. Otherwise
 * submitSearch sends a keyword map to the presenter's searchDropDownList. The presenter answers
 * through showSearchShop, which replaces the list when results arrive and otherwise only shows a
 * toast. start opens the screen from another activity without extras.
 */
package com.tortedor.app.mvp.activity.mail;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.SearchSaleShopAdapter;
import com.tortedor.app.widget.view.RecyclerView.SpacesItemLinearDecoration;
import com.tortedor.sgcore.model.bean.SaleSearchShopBean;
import com.tortedor.sgcore.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleSearchShopActivity extends BaseMailActivity  {

    private EditText keywordInput;
    private RecyclerView resultRecycler;
    private SearchSaleShopAdapter resultAdapter;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_search_sale_shop;
    }

    @Override
    protected void initUI() {
        // The views must be found before listeners are bound, because bindListeners calls methods
        // on keywordInput directly.
        super.initUI();
        initViews();
        bindListeners();
    }

    private void onBackClick5(View v) {
        finish();
    }

    private void bindListeners() {
        // The back and search controls are looked up by id at bind time and are not kept as
        // fields.
        findViewById(R.id.back).setOnClickListener(v -> onBackClick5(v));

        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Search is submitted once per action: on a null event from the soft keyboard, or on
                // key down from a hardware key. Returning false leaves
                // default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        submitSearch();
                    }

                }
                return false;
            }
        });

        // The button and the editor action both end in submitSearch, so the empty-input check
        // applies to both routes.
        findViewById(R.id.search_btn).setOnClickListener(v -> onSearchButtonClick(v));
    }

    private void onSearchButtonClick(View v) {
        submitSearch();
    }

    private void initViews() {
        keywordInput = findViewById(R.id.keyword_input);
        resultRecycler = findViewById(R.id.result_recycler);

        // The list is vertical, and each row is spaced by the value 20 passed to
        // SpacesItemLinearDecoration.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        resultRecycler.setLayoutManager(layoutManager);
        resultAdapter = new SearchSaleShopAdapter(this);
        resultRecycler.setAdapter(resultAdapter);
        resultRecycler.addItemDecoration(new SpacesItemLinearDecoration(20));
    }

    private void submitSearch() {
        // Trimming makes input of only spaces count as empty. For example, "   " becomes "" and
        // shows the toast without sending a request.
        String text = keywordInput.getText().toString().trim();
        if (StringUtil.isEmpty(text)) {
            ShowToast("搜索品牌系列不能为空");
            return;
        }

        searchShop(text);
    }

    private void searchShop(String text) {
        // Only the keyword is sent, with no paging fields, so the list shows whatever a single
        // response contains.
        Map map = new HashMap();
        map.put("keyword", text);
        getPresenter().searchDropDownList(map);
    }

    /**
     * Takes an Activity rather than a Context, and the new screen receives no extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, SaleSearchShopActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showSearchShop(SaleSearchShopBean searchShopBean) {
        hideLoading();
        List<SaleSearchShopBean.DataBean> list = searchShopBean.getData();

        // setList replaces the whole list. A null or empty result only shows a toast and leaves
        // the previous results on screen.
        if (list != null && list.size() != 0) {
            resultAdapter.setList(list);
        } else {
            ShowToast("暂无数据");
        }
    }
}
