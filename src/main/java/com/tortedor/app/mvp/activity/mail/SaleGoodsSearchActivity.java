/*
 * Drives a goods search screen with four parts: an input with live suggestions, a keyword history
 * kept in preferences, a grid of hot articles, and a two-column goods grid with four sort tabs and
 * paged loading. Typing and taps update shared filter fields such as keyword, brandId, seriesId,
 * sortStatus, priceSortOrder and pageNumber, then call requestGoods. requestGoods picks either a
 * brand/series request or a keyword request through the presenter. Presenter callbacks such as
 * showMallGroup and showSearchWords pass their items to showGoodsResult, which replaces or appends
 * them and stores the page count that the scroll listener checks before asking for more. Each
 * entry point switches the visibility of the default layout, the result container and the
 * suggestion list by hand, and emptying or refocusing the input returns the screen to its default
 * state.
 */
package com.tortedor.app.mvp.activity.mail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.coupon.CouponReceiveActivity1;
import com.tortedor.app.mvp.activity.coupon.LotteryListActivity;
import com.tortedor.app.mvp.activity.coupon.SeckillAcitivity;
import com.tortedor.app.mvp.adapter.OrderTagFlowAdapter;
import com.tortedor.app.mvp.adapter.RecMailAdapter;
import com.tortedor.app.mvp.adapter.SaleArticlesHotAdatper;
import com.tortedor.app.mvp.adapter.SearchWordAdapter;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.app.widget.view.OnRcvPreloadScrollListener;
import com.tortedor.app.widget.view.RecyclerView.GridSpacingItemDecoration;
import com.tortedor.app.widget.view.decoration.TempleteHeadDivider;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.HotWordsAllBean;
import com.tortedor.sgcore.model.bean.SalePutOrderListBean;
import com.tortedor.sgcore.model.bean.SealeHotBean;
import com.tortedor.sgcore.model.bean.SearchWordBean;
import com.tortedor.sgcore.model.bean.SearchWordDataBean;
import com.tortedor.sgcore.model.bean.ShopMallFGBean;
import com.tortedor.sgcore.model.bean.mail.GoodBean;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

// ========================
// 搜索
// ========================

public class SaleGoodsSearchActivity extends BaseMailActivity {


    private String selectedCategory;
    //历史记录
    private List<String> historyList;
    //是否自动填充关键词
    private boolean isKeywordSelected;
    //排序标记（3为价格排序）
    private String sortStatus = "0";
    //价格排序方式
    private String priceSortOrder = "0";
    //搜索关键词
    private String keyword;
    //品牌id
    private String brandId;
    //系列id
    private String seriesId;

    private OrderTagFlowAdapter historyAdapter;
    /**
     * Two-column goods grid. It shows a shimmer placeholder while a first request has no items
     * yet, and carries a footer row that is revealed once the last page has arrived.
     */
    private ShimmerRecyclerViewX goodsRecycler;
    private RecMailAdapter goodsAdapter;
    private SaleArticlesHotAdatper hotArticlesAdapter;
    private RecyclerView hotArticlesRecycler;
    private SearchWordAdapter suggestionAdapter;
    private RecyclerView suggestionRecycler;

    private TextView defaultSortTab;
    private TextView salesSortTab;
    private TextView newSortTab;
    private TextView priceSortTab;
    private ImageView priceSortIcon;
    private EditText searchInput;
    private TagFlowLayout historyTagLayout;

    /**
     * Read and then flipped on each price-tab tap, so its value before the tap decides that tap's
     * order.
     */
    private boolean priceAscending;
    /**
     * 1-based page index, sent only on brand/series requests. Every new search or sort resets it
     * to 1, the scroll listener advances it, and onError steps it back when a load-more fails.
     */
    private int pageNumber;
    /**
     * Page count from the last result; the scroll listener stops asking for pages once pageNumber
     * reaches it.
     */
    private int totalPages;
    /**
     * Stops load-more requests from stacking up. It is set before a next-page request and cleared
     * when results or an error come back.
     */
    private boolean isLoadingMore;
    /**
     * Text inside the goods list footer, shown only when the current page equals the total page
     * count.
     */
    private TextView footerTextView;
    /**
     * Static, so one value is shared by every instance of this screen. It is set to 1 when a
     * suggestion is picked and sent as the "type" parameter only while it is 1. Each goods
     * callback and onError reset it to 0.
     */
    private static int searchType;
    /**
     * Created on the first clear-history tap and reused afterwards.
     */
    private TempleateDialog confirmDialog;
    private DialogConfig dialogContent = new DialogConfig();
    /**
     * Read from the "boolean" extra. When true, the hot-word string becomes the input hint, and
     * submitting that exact string opens the matching hot word instead of searching.
     */
    private boolean isShopMallHotMode;

    /**
     * 加载历史搜索记录
     */
    private List<String> loadSearchHistory() {
        // The history is stored as a JSON array of strings under this key. A missing or empty
        // value, which is also what clearing writes, yields a fresh empty list.
        String json = SpUtils.getString("sale_goods_search_history", "");
        if (StringUtil.isEmpty(json)) {
            return new ArrayList<>();
        }
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // Gson builds a new list on each call, so every caller gets its own list to change before
        // writing it back.
        return new Gson().fromJson(json, type);
    }

    /**
     * 热词点击处理
     */
    private void handleHotWordClick(HotWordsAllBean.DataBean bean) {
        // Dispatches on toPage by exact string match; any value outside the listed codes goes to
        // showToMarkDialog(0).
        String toPage = bean.getToPage();
        if (toPage.equals("100")) {
            WebActivity.launch(this, bean.getH5custom(), bean.getActivityName(), -2, false);
            return;
        }
        if (toPage.equals("200")) {
            // h5custom is concatenated with an empty string, so a null value is passed on as the
            // text "null" rather than as null.
            ShopMallDetailsActivity1.actionTo(this, bean.getH5custom() + "");
            return;
        }
        if (toPage.equals("300")) {
            CouponReceiveActivity1.start(this, bean.getActivityName() + "");
            return;
        }
        if (toPage.equals("400")) {
            startActivity(new Intent(this, LotteryListActivity.class));
            return;
        }
        if (toPage.equals("500")) {
        } else if (toPage.equals("601")) {
            SeckillAcitivity.start(this, 1);
        } else if (toPage.equals("602")) {
            SeckillAcitivity.start(this, 0);
        } else {
            showToMarkDialog(0);
        }
    }

    /**
     * Sets up the suggestion, history, hot-article and goods lists. It must run before
     * bindListeners, which attaches callbacks to these adapters, and it relies on the views looked
     * up in initUI already being assigned.
     */
    private void initAdapters() {
        suggestionAdapter = new SearchWordAdapter(this);
        suggestionRecycler.setLayoutManager(new LinearLayoutManager(this));
        suggestionRecycler.setAdapter(suggestionAdapter);

        // History is read from preferences once here. Later additions and clearing are applied to
        // this same list object, the one handed to the tag adapter, and the tags are then
        // refreshed with notifyDataChanged.
        historyList = loadSearchHistory();
        updateHistoryVisibility();
        historyAdapter = new OrderTagFlowAdapter(this, historyList);
        historyTagLayout.setAdapter(historyAdapter);

        hotArticlesRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        hotArticlesRecycler.addItemDecoration(new GridSpacingItemDecoration(2,
                OtherUitls.dp2px(this, 4), true));
        hotArticlesAdapter = new SaleArticlesHotAdatper(this, null);
        hotArticlesRecycler.setAdapter(hotArticlesAdapter);

        goodsAdapter = new RecMailAdapter(this);
        goodsRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        goodsRecycler.addItemDecoration(new TempleteHeadDivider(
                false,
                2,
                OtherUitls.dp2px(this, 10)
        ));
        goodsAdapter.setAnimationEnable(true);
        goodsAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        goodsRecycler.setAdapter(goodsAdapter);

        // The footer is inflated against goodsRecycler with attachToRoot false, so it takes the
        // list's layout params while the adapter adds it. It starts hidden, and showGoodsResult
        // reveals it on the last page.
        View footerView = getLayoutInflater().inflate(R.layout.layout_mail_footer, goodsRecycler, false);
        footerTextView = footerView.findViewById(R.id.tv_loading);
        footerTextView.setVisibility(View.GONE);
        goodsAdapter.addFooterView(footerView);
    }

    /**
     * 请求商品数据（根据筛选条件）
     */
    private void requestGoods() {
        // Builds one request from the shared filter fields: status is always sent, priceSort only
        // for price sorting, and type only after a suggestion pick.
        Map<String, String> params = new HashMap<>();
        params.put("status", sortStatus);
        if (sortStatus.equals("3")) {
            params.put("priceSort", priceSortOrder);
        }
        if (searchType == 1) {
            params.put("type", searchType + "");
        }
        // A brand or series id takes priority over the keyword and is the only paginated path. It
        // sends pageNumber and a fixed page size of 20, and ignores the keyword even if the input
        // has text.
        if (!StringUtil.isEmpty(brandId) || !StringUtil.isEmpty(seriesId)) {
            params.put("pageNumber", pageNumber + "");
            params.put("pageSize", 20 + "");
            if (!StringUtil.isEmpty(brandId)) {
                params.put("brandId", brandId);
            }
            if (!StringUtil.isEmpty(seriesId)) {
                params.put("seriesId", seriesId);
            }
            getPresenter().getAllCommoditys(params);
        } else {
            // The keyword path sends no page parameters. When the keyword field is empty, the
            // trimmed input text is used instead, e.g. input "  shoes " becomes "shoes".
            if (StringUtil.isEmpty(keyword)) {
                keyword = searchInput.getText().toString().trim();
                LogUtil.e("xxxxxxxxxxxxx", "xxxx keyword = " + keyword);
            }
            params.put("keyword", keyword);
            getPresenter().searchByDropDownKey(params);
        }
        // The shimmer placeholder appears only when the list is empty, so re-sorting or paging
        // over existing results keeps the current items on screen. The goods callbacks hide it
        // again.
        List<GoodBean> data = goodsAdapter.getData();
        if (data == null || data.isEmpty()) {
            showAnimationRv(goodsRecycler);
        }
    }

    /**
     * 更新标签可见性
     */
    private void updateHistoryVisibility() {
        // line_historyTags is shown only when the history is empty, and ll_historyHeader only when
        // it has entries, so exactly one of the two is visible. A null list counts as empty.
        if (historyList == null || historyList.size() == 0) {
            findViewById(R.id.line_historyTags).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.line_historyTags).setVisibility(View.GONE);
        }
        if (historyList != null && historyList.size() > 0) {
            findViewById(R.id.ll_historyHeader).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_historyHeader).setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        suggestionAdapter.addChildClickViewIds(R.id.ll_searchWordItem);
        //点击下拉搜索词
        suggestionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Picking a suggestion starts a fresh keyword search. The page and the brand and
                // series filters are reset first, so requestGoods takes the keyword path.
                pageNumber = 1;
                selectedCategory = "";
                brandId = "";
                seriesId = "";
                keyword = "";
                List<SearchWordDataBean.DataBean> list = suggestionAdapter.getData();
                if (list == null || list.size() == 0) {
                    return;
                }
                SearchWordDataBean.DataBean searchWord = list.get(position);
                keyword = searchWord.getTitle();
                // In hot-word mode, a suggestion equal to the hot-word string opens the matching
                // entry's target instead of searching. If the list is null or no entry matches by
                // trimmed name, the normal search below runs.
                if (TextUtils.equals(keyword, NetApiConstants.mShopMallHotWordsString) && isShopMallHotMode) {
                    if (NetApiConstants.ShopMallHotWords != null) {
                        for (HotWordsAllBean.DataBean hotWord : NetApiConstants.ShopMallHotWords) {
                            if (hotWord.getHotwordName().trim().equals(NetApiConstants.mShopMallHotWordsString.trim())) {
                                handleHotWordClick(hotWord);
                                return;
                            }
                        }
                    }
                }
                hideInput();
                findViewById(R.id.line_define_layout).setVisibility(View.GONE);
                findViewById(R.id.contentV).setVisibility(View.VISIBLE);
                suggestionRecycler.setVisibility(View.GONE);
                selectSortTab(defaultSortTab);
                // Set before setText because the TextWatcher fires during setText; without this it
                // would reopen the suggestion list for the text just chosen.
                isKeywordSelected = true;
                searchInput.setText(keyword);
                searchInput.setSelection(keyword.length());
                searchType = 1;
                // Unlike submitSearch, this path does not add the keyword to the search history.
                requestGoods();
            }
        });
        //滚动加载更多
        goodsRecycler.addOnScrollListener(new OnRcvPreloadScrollListener() {
            @Override
            public void onBottom() {
                // Asks for the next page only when no request is in flight, the list has items and
                // more pages remain. E.g. at pageNumber 1 with totalPages 3 this loads page 2, and
                // at page 3 it does nothing.
                if (!isLoadingMore) {
                    if (goodsAdapter.getItemCount() > 0 && pageNumber < totalPages) {
                        isLoadingMore = true;
                        pageNumber++;
                        requestGoods();
                    }
                }
            }
        });
        //商品点击统计
        goodsAdapter.setItemCallBack(new RecMailAdapter.ItemClickCallback() {
            @Override
            public void ItemCallBack() {
                UmengHelper.clickAgentEvent(AppContext.getContext(), "10204");
            }
        });
        //返回顶部
        findViewById(R.id.rl_body).setOnClickListener(v -> scrollToTop(v));
        //默认排序
        defaultSortTab.setOnClickListener(v -> onDefaultSortClick(v));
        salesSortTab.setOnClickListener(v -> onSalesSortClick(v));
        newSortTab.setOnClickListener(v -> onNewSortClick(v));
        //价格排序
        findViewById(R.id.tv_rss_title).setOnClickListener(v -> onPriceSortClick(v));
        //输入框文本监听
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the input returns to the default layout and clears the brand, series
                // and keyword filters. It also resets isKeywordSelected, so the next text typed
                // fetches suggestions again.
                if (s.toString().length() == 0) {
                    isKeywordSelected = false;
                    findViewById(R.id.line_define_layout).setVisibility(View.VISIBLE);
                    selectedCategory = "";
                    brandId = "";
                    seriesId = "";
                    keyword = "";
                    findViewById(R.id.contentV).setVisibility(View.GONE);
                    suggestionRecycler.setVisibility(View.GONE);
                    return;
                }
                // Suggestions are fetched on every change until one has been picked. After that,
                // edits keep the list hidden until the field has been emptied once.
                if (!isKeywordSelected) {
                    suggestionRecycler.setVisibility(View.VISIBLE);
                    requestSuggestions(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    findViewById(R.id.line_define_layout).setVisibility(View.VISIBLE);
                    selectedCategory = "";
                    brandId = "";
                    seriesId = "";
                    keyword = "";
                    findViewById(R.id.contentV).setVisibility(View.GONE);
                    suggestionRecycler.setVisibility(View.GONE);
                }
            }
        });
        //软键盘搜索键
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search key and actions that come with a key event submit. Returning
                    // false leaves the action unconsumed for default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null) {
                        // A submission from the keyboard always restarts from the first page.
                        pageNumber = 1;
                        submitSearch();
                    }
                }
                return false;
            }
        });
        //搜索框点击
        searchInput.setOnClickListener(v -> onSearchInputClick(v));
        //清空商品列表
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus while results are listed discards them and the filter ids, taking
                // the user back to the default layout to type a new query. An empty result list
                // leaves everything as it is.
                if (hasFocus) {
                    if (goodsAdapter == null)
                        return;
                    List<GoodBean> listData = goodsAdapter.getData();
                    if (listData != null && listData.size() > 0) {
                        findViewById(R.id.line_define_layout).setVisibility(View.VISIBLE);
                        selectedCategory = "";
                        brandId = "";
                        seriesId = "";
                        keyword = "";
                        findViewById(R.id.contentV).setVisibility(View.GONE);
                        suggestionRecycler.setVisibility(View.GONE);
                        goodsAdapter.setList(null);
                    }
                }
            }
        });
        //返回键
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClick3(v));
        //清空历史
        findViewById(R.id.tv_clearHistory).setOnClickListener(v -> onClearHistoryClick(v));
        //历史标签点击
        historyTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped position is looked up in historyList. A history search reruns the
                // keyword without saving it again, so the order of the tags does not change.
                String tag = historyList.get(position);
                UmengHelper.clickAgentEvent(AppContext.getContext(), "10202");
                searchKeyword(tag);
                return true;
            }
        });
        //热门文章点击
        hotArticlesAdapter.setListener(new SaleArticlesHotAdatper.ItemCallBackListener() {
            @Override
            public void ItemCallBack(String name, String id) {
                // brandId is set before the text so requestGoods takes the brand/series path,
                // because setText with a non-empty name leaves brandId alone. submitSearch then
                // saves the name to history and loads paged results for that id.
                brandId = id;
                searchInput.setText(name);
                pageNumber = 1;
                UmengHelper.clickAgentEvent(AppContext.getContext(), "10203");
                submitSearch();
            }
        });
    }

    /**
     * 选中排序标签样式
     */
    private void selectSortTab(TextView selected) {
        // All four tabs are reset to black, non-bold text before the selected one is highlighted,
        // and the price icon goes back to its neutral image. onPriceSortClick sets its own arrow
        // afterwards.
        defaultSortTab.setTextColor(Color.BLACK);
        salesSortTab.setTextColor(Color.BLACK);
        newSortTab.setTextColor(Color.BLACK);
        priceSortTab.setTextColor(Color.BLACK);
        defaultSortTab.getPaint().setFakeBoldText(false);
        salesSortTab.getPaint().setFakeBoldText(false);
        newSortTab.getPaint().setFakeBoldText(false);
        priceSortTab.getPaint().setFakeBoldText(false);
        selected.setTextColor(Color.parseColor("#F0364E"));
        selected.getPaint().setFakeBoldText(true);
        GlideUtils.loadDefault(this, R.drawable.gs_search_default)
                .into(priceSortIcon);
    }

    /**
     * 请求搜索建议（联想词）
     */
    private void requestSuggestions(String key) {
        // Blank or whitespace-only text sends no request. Otherwise the untrimmed text is both
        // sent and handed to the adapter as its keyword.
        if (StringUtil.isEmpty(key.trim()))
            return;
        Map<String, String> params = new HashMap<>();
        suggestionAdapter.setKeyword(key);
        params.put("keyword", key);
        getPresenter().searchForDropDownList(params);
    }

    private void scrollToTop(View v) {
        goodsRecycler.scrollToPosition(0);
    }

    private void onDefaultSortClick(View v) {
        // Each tab writes its own status code (default 0, sales 1, newest 2, price 3) and restarts
        // from page 1.
        sortStatus = "0";
        UmengHelper.clickAgentEvent(this, "10205");
        selectSortTab(defaultSortTab);
        pageNumber = 1;
        requestGoods();
    }

    private void onSalesSortClick(View v) {
        sortStatus = "1";
        UmengHelper.clickAgentEvent(this, "10206");
        selectSortTab(salesSortTab);
        pageNumber = 1;
        requestGoods();
    }

    private void onNewSortClick(View v) {
        sortStatus = "2";
        UmengHelper.clickAgentEvent(this, "10207");
        selectSortTab(newSortTab);
        pageNumber = 1;
        requestGoods();
    }

    /**
     * Tapping price again flips the order. From the start, priceAscending is false, so the first
     * tap sends priceSort 1 with the descending icon and flips the flag to true; the next tap
     * sends 0 with the ascending icon.
     */
    private void onPriceSortClick(View v) {
        sortStatus = "3";
        selectSortTab(priceSortTab);
        UmengHelper.clickAgentEvent(this, "10208");
        // These colour calls run after selectSortTab and override its highlight, leaving the price
        // tab red and the other tabs black.
        defaultSortTab.setTextColor(Color.BLACK);
        salesSortTab.setTextColor(Color.BLACK);
        newSortTab.setTextColor(Color.BLACK);
        priceSortTab.setTextColor(Color.RED);
        if (priceAscending) {
            priceSortOrder = "0";
            ImageLoader2.with(this)
                    .load(R.drawable.gs_search_asc)
                    .into(priceSortIcon);
        } else {
            priceSortOrder = "1";
            ImageLoader2.with(this)
                    .load(R.drawable.gs_search_desc)
                    .into(priceSortIcon);
        }
        priceAscending = !priceAscending;
        pageNumber = 1;
        requestGoods();
    }

    private void onSearchInputClick(View v) {
        // Tapping the input while results are shown clears them and the brand, series and keyword
        // filters, much as gaining focus does. The analytics event is sent on every tap that gets
        // past the null check.
        if (goodsAdapter == null)
            return;
        UmengHelper.clickAgentEvent(this, "10201");
        List<GoodBean> data = goodsAdapter.getData();
        if (data != null && data.size() > 0) {
            findViewById(R.id.line_define_layout).setVisibility(View.VISIBLE);
            brandId = "";
            seriesId = "";
            keyword = "";
            findViewById(R.id.contentV).setVisibility(View.GONE);
            suggestionRecycler.setVisibility(View.GONE);
            goodsAdapter.setList(null);
        }
    }

    private void onBackClick3(View v) {
        finish();
    }

    private void onClearHistoryClick(View v) {
        showClearHistoryDialog();
    }

    /**
     * 保存搜索历史（最多10条）
     */
    private void saveSearchHistory(String keyword) {
        // Works on a fresh copy from preferences rather than on the field, so searchAndSaveKeyword
        // has to update the in-memory list separately.
        Gson gson = new Gson();
        List<String> historyList = loadSearchHistory();
        // The set serves only as a membership test: a keyword already stored keeps its place, and
        // a new one goes to the front. E.g. [a, b] plus c gives [c, a, b], while [a, b] plus b
        // stays [a, b].
        Set<String> temp = new TreeSet<String>(historyList);
        boolean flag = temp.add(keyword);
        if (flag)
            historyList.add(0, keyword);
        // Only the first ten entries are written, so an eleventh new keyword drops the oldest
        // entry from storage.
        if (historyList.size() > 10)
            SpUtils.putString("sale_goods_search_history", gson.toJson(historyList.subList(0, 10)));
        else
            SpUtils.putString("sale_goods_search_history", gson.toJson(historyList));
    }

    private void searchKeyword(String keyword) {
        // Setting the text fires the TextWatcher, which may show the suggestion list, so hiding
        // that list must stay after this call. This method does not assign the keyword field;
        // requestGoods falls back to the input text only when that field is empty.
        searchInput.setText(keyword);
        searchInput.setSelection(keyword.length());
        hideInput();
        findViewById(R.id.line_define_layout).setVisibility(View.GONE);
        findViewById(R.id.contentV).setVisibility(View.VISIBLE);
        suggestionRecycler.setVisibility(View.GONE);
        selectSortTab(defaultSortTab);
        pageNumber = 1;
        requestGoods();
    }

    /**
     * Same steps as searchKeyword, used for the searchTxt passed in at launch.
     */
    private void applyInitialKeyword(String keyword) {
        searchInput.setText(keyword);
        searchInput.setSelection(keyword.length());
        hideInput();
        findViewById(R.id.line_define_layout).setVisibility(View.GONE);
        findViewById(R.id.contentV).setVisibility(View.VISIBLE);
        suggestionRecycler.setVisibility(View.GONE);
        selectSortTab(defaultSortTab);
        pageNumber = 1;
        requestGoods();
    }

    private void submitSearch() {
        // The trimmed input becomes the shared keyword. In hot-word mode, text equal to the
        // hot-word string opens the matching entry; if the list exists but nothing matches, the
        // text is searched and saved as an ordinary keyword; if the list is null, the checks below
        // decide.
        keyword = searchInput.getText().toString().trim();
        if (TextUtils.equals(keyword, NetApiConstants.mShopMallHotWordsString) && isShopMallHotMode) {
            if (NetApiConstants.ShopMallHotWords != null) {
                for (HotWordsAllBean.DataBean characteristicsBean : NetApiConstants.ShopMallHotWords) {
                    if (characteristicsBean.getHotwordName().trim().equals(NetApiConstants.mShopMallHotWordsString.trim())) {
                        handleHotWordClick(characteristicsBean);
                        return;
                    }
                }
                searchAndSaveKeyword(keyword);
                return;
            }
        }
        // Empty input falls back to the hot word instead of searching.
        if (!StringUtil.isEmpty(keyword)) {
            searchAndSaveKeyword(keyword);
        } else {
            searchHotWordFallback();
        }
    }

    /**
     * Takes the total page count and one page of items. Page 1 replaces the list and scrolls to
     * the top when it is non-empty, and later pages are appended. E.g. totalPage 3 at pageNumber 3
     * shows the end footer.
     */
    private void showGoodsResult(int totalPage, List<GoodBean> items) {
        totalPages = totalPage;
        if (pageNumber == totalPage) {
            footerTextView.setVisibility(View.VISIBLE);
        } else {
            footerTextView.setVisibility(View.GONE);
        }
        if (pageNumber == 1) {
            goodsAdapter.setList(items);
            if (items.size() > 0) {
                goodsRecycler.scrollToPosition(0);
            }
        } else {
            goodsAdapter.addData(items);
        }
        // Cleared here so the scroll listener can ask for another page.
        isLoadingMore = false;
        // When the list ends up empty, an empty-state view with its own image and message is
        // installed on the adapter.
        if (goodsAdapter.getData().size() <= 0) {
            View v_recommend = getLayoutInflater().inflate(R.layout.layout_no_des2, goodsRecycler, false);
            ImageView iv_nothing = v_recommend.findViewById(R.id.iv_nothing);
            TextView tv_nothing = v_recommend.findViewById(R.id.tv_nothing);
            ImageLoader2.with(this)
                    .load(R.drawable.no_d_2)
                    .into(iv_nothing);
            tv_nothing.setText("查无对应商品信息");
            goodsAdapter.setEmptyView(v_recommend);
        }
    }

    /**
     * Runs the search and persists the keyword. It then applies the same add-to-front rule to the
     * in-memory list, so the tags update without re-reading preferences.
     */
    private void searchAndSaveKeyword(String keyword) {
        searchKeyword(keyword);
        saveSearchHistory(keyword);
        Set<String> temp = new TreeSet<String>(historyList);
        boolean flag = temp.add(keyword);
        if (flag)
            historyList.add(0, keyword);
        updateHistoryVisibility();
        historyAdapter.notifyDataChanged();
    }

    private void showInputDelayed() {
        // Opening the keyboard is posted 100 ms later through the input's queue instead of being
        // called during initData.
        searchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInput(searchInput);
            }
        }, 100);
    }

    private void searchHotWordFallback() {
        // Used when the submitted text is empty. If both a hot-word string and a hot-word list
        // exist, the entry with the matching trimmed name is opened, and if none matches nothing
        // happens and no message appears. The empty-input toast shows only when the string or the
        // list is missing.
        if (!StringUtil.isEmpty(NetApiConstants.mShopMallHotWordsString)
                && NetApiConstants.ShopMallHotWords != null) {
            for (HotWordsAllBean.DataBean characteristicsBean : NetApiConstants.ShopMallHotWords) {
                if (characteristicsBean.getHotwordName().trim().equals(NetApiConstants.mShopMallHotWordsString.trim())) {
                    handleHotWordClick(characteristicsBean);
                    return;
                }
            }
            return;
        }
        ShowToast("搜索内容不能为空");
    }

    private void showClearHistoryDialog() {
        // The dialog and its texts are set up once, and later taps reuse them. Cancel does
        // nothing; confirm wipes the stored JSON, clears the in-memory list and refreshes the
        // header and tags.
        if (confirmDialog == null) {
            confirmDialog = new TempleateDialog(this);
            confirmDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    SpUtils.putString("sale_goods_search_history", "");
                    historyList.clear();
                    updateHistoryVisibility();
                    historyAdapter.notifyDataChanged();
                }
            });
            dialogContent.setTitle("提示");
            dialogContent.setContent("是否确定清空所有历史记录");
            dialogContent.setLeftText("取消");
            dialogContent.setRightText("确认");
            dialogContent.setType(2);
        }
        confirmDialog.showDialog(dialogContent);
    }

    /**
     * initData reads these extras back under the same keys. A non-empty seriesId makes goods
     * requests take the brand/series path until an input reset clears it.
     */
    public static void launch(Activity context, String searchTxt, String seriesId, boolean boolean1) {
        Intent intent = new Intent(context, SaleGoodsSearchActivity.class);
        intent.putExtra("searchTxt", searchTxt);
        intent.putExtra("seriesId", seriesId);
        intent.putExtra("boolean", boolean1);
        context.startActivity(intent);
    }

    @Override
    public void showSearchWords(SearchWordBean bean) {
        hideLoading();
        searchType = 0;
        hideAnimationRv(goodsRecycler);
        if (bean != null && bean.getData() != null) {
            List<SearchWordBean.DataBean> dataBeans = bean.getData();
            List<GoodBean> listBean = new ArrayList<>();
            for (SearchWordBean.DataBean dataBean : dataBeans) {
                GoodBean heatsBean = new GoodBean();
                heatsBean.setSingleId(dataBean.getSingleId());
                heatsBean.setCommodityId(dataBean.getCommodityId());
                heatsBean.setName(dataBean.getName());
                heatsBean.setCommodityName(dataBean.getCommodityName());
                heatsBean.setStandardValue(dataBean.getStandardValue());
                heatsBean.setImgUrl(dataBean.getImgUrl());
                heatsBean.setPrice(dataBean.getPrice());
                heatsBean.setBrandName(dataBean.getBrandName());
                heatsBean.setPayPersons(dataBean.getPayPersons());
                heatsBean.setStock(dataBean.getStock());
                heatsBean.setSingleCount(dataBean.getSingleCount());
                heatsBean.setBlackPrice(dataBean.getBlackPrice());
                listBean.add(heatsBean);
            }
            showGoodsResult(1, listBean);
        }
    }

    @Override
    public void showSearchData(SearchWordDataBean bean) {
        hideLoading();
        suggestionAdapter.setList(bean.getData());
    }

    @Override
    public void showMallGroup(ShopMallFGBean bean) {
        hideLoading();
        hideAnimationRv(goodsRecycler);
        searchType = 0;
        isLoadingMore = false;
        List items = null;
        if (bean.getData() != null) {
            items = bean.getData().getItems();
            showGoodsResult(bean.getData().getTotalPage(), items);
        }
    }

    @Override
    public void showSaleHot(SealeHotBean bean) {
        hideLoading();
        hotArticlesAdapter.setDataList(bean.getData());
    }

    @Override
    protected void initData() {
        initAdapters();
        bindListeners();
        String searchTxt = getIntent().getStringExtra("searchTxt");
        // Assigned before applyInitialKeyword so that the first request already carries the series
        // id.
        seriesId = getIntent().getStringExtra("seriesId");
        isShopMallHotMode = getIntent().getBooleanExtra("boolean", false);
        if (isShopMallHotMode && !TextUtils.isEmpty(NetApiConstants.mShopMallHotWordsString)) {
            searchInput.setHint(NetApiConstants.mShopMallHotWordsString);
        }
        if (!TextUtils.isEmpty(searchTxt)) {
            applyInitialKeyword(searchTxt);
        } else {
            showInputDelayed();
        }
        getPresenter().getHotCommodityBrandList();
    }

    @Override
    protected void initUI() {
        priceSortIcon = findViewById(R.id.iv_rss_sort);
        suggestionRecycler = findViewById(R.id.actionListV);
        historyTagLayout = findViewById(R.id.tag_flow_layout);
        hotArticlesRecycler = findViewById(R.id.rv_hotArticles);
        goodsRecycler = findViewById(R.id.rv_goodsList);
        searchInput = findViewById(R.id.et_keyword);
        defaultSortTab = findViewById(R.id.tv_rss_normal);
        salesSortTab = findViewById(R.id.tv_rss_saleCount);
        newSortTab = findViewById(R.id.tv_rss_new);
        priceSortTab = findViewById(R.id.tv_rss_price);
        //默认选中
        selectSortTab(defaultSortTab);
    }

    @Override
    public void onError(Throwable t, String content, int code) {
        // A failed load-more gives back its page increment, so the next scroll to the bottom asks
        // for the same page again. Other failures leave pageNumber unchanged.
        super.onError(t, content, code);
        searchType = 0;
        if (isLoadingMore) {
            isLoadingMore = false;
            pageNumber--;
        }
    }

    @Override
    public void showPutOrders(SalePutOrderListBean listBean) {
        hideLoading();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_sale_goods_search;
    }

}
