/*
 * Shows the goods of one brand in a two-column paged grid, filtered either by a series chip or by
 * a typed keyword, and ordered by one of three sort tabs. initData reads the brand id, then
 * requests the brand's series. Goods are not requested until showBrandSeries fills the chips and
 * calls refreshSortTabs. Every chip tap, tab tap and return from search also goes through
 * refreshSortTabs, which resets to page 1 and calls loadGoods. loadGoods picks the keyword request
 * or the brand listing request from the searching flag. Both result callbacks feed showGoods,
 * which replaces page 1 or appends later pages.
 */
package com.tortedor.app.mvp.activity.mail;

import android.content.Context;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.RecMailAdapter;
import com.tortedor.app.mvp.adapter.SearchBrandTopAdapter;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.app.widget.view.OnRcvPreloadScrollListener;
import com.tortedor.app.widget.view.decoration.TempleteHeadDivider;
import com.tortedor.sgcore.model.bean.GoodBrandSeries;
import com.tortedor.sgcore.model.bean.SearchWordBean;
import com.tortedor.sgcore.model.bean.ShopMallFGBean;
import com.tortedor.sgcore.model.bean.mail.GoodBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索品牌页
 */
public class SearchBrandGoodActivity extends BaseMailActivity {

    /**
     * Read from the "value" extra. loadGoods sends it only when non-empty, but loadBrandSeries
     * always sends it.
     */
    private String brandId;

    /**
     * Sort mode sent as "status": 0 for default, 1 for sales, 3 for price. No code here sets any
     * other value.
     */
    private int status;
    /**
     * Price direction. It only flips between 0 and 1 on repeated price-tab clicks, and 0 selects
     * the up-arrow icon.
     */
    private int priceSort;
    /**
     * One-based page sent with each request. Search and refreshSortTabs reset it to 1, onBottom
     * raises it, and an empty-keyword search lowers it again.
     */
    private int pageNumber = 1;
    /**
     * Last total the server reported. onBottom stops paging once pageNumber reaches it.
     */
    private int totalPage;
    /**
     * Set to the raw box text on every edit, and to the trimmed text when a search starts. Later
     * pages of a search send whatever the box holds at that time.
     */
    private String keyword;

    /**
     * Chooses the keyword request over the brand listing in loadGoods. It also decides what the
     * back button does.
     */
    private boolean searching;
    /**
     * Blocks repeated onBottom calls while a page is in flight. It is cleared by showMallGroup and
     * by the empty-keyword path.
     */
    private boolean loadingMore;

    private EditText searchInput;
    private TextView brandNameView;
    private TextView goodsCountView;
    private ShimmerRecyclerViewX goodsList;
    private RecMailAdapter goodsAdapter;
    private SearchBrandTopAdapter brandTopAdapter;
    private RecyclerView brandSeriesList;
    /**
     * Footer text, shown only while the last page is the one loaded.
     */
    private TextView emptyCountView;
    /**
     * Series filter for the brand listing, taken from the tapped chip and sent only when
     * non-empty.
     */
    private String seriesId;
    /**
     * Index of the highlighted chip. It starts at 0, the position of the chip showBrandSeries
     * prepends.
     */
    private int selectedBrandIndex;

    private TextView defaultSortTab;
    private TextView salesSortTab;
    private TextView priceSortTab;
    private ImageView priceSortIcon;

    /**
     * Must run before bindListeners, which attaches listeners to both adapters created here. The
     * footer is inflated against goodsList without attaching so its layout params resolve, and the
     * adapter then owns it. Its text stays hidden until showGoods reaches the last page.
     */
    private void initAdapters() {
        brandTopAdapter = new SearchBrandTopAdapter(this);
        brandSeriesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        brandSeriesList.setAdapter(brandTopAdapter);

        goodsAdapter = new RecMailAdapter(this);
        goodsList.setLayoutManager(new GridLayoutManager(this, 2));
        goodsList.addItemDecoration(new TempleteHeadDivider(false, 2, OtherUitls.dp2px(this, 10.0F)));
        goodsAdapter.setAnimationEnable(true);
        goodsAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        goodsList.setAdapter(goodsAdapter);

        View footerView = getLayoutInflater().inflate(R.layout.footer_search_brand, goodsList, false);
        TextView cntView = footerView.findViewById(R.id.tv_footer);
        emptyCountView = cntView;
        cntView.setVisibility(View.GONE);
        goodsAdapter.addFooterView(footerView);
    }

    /**
     * Builds one page request of 20 items from the shared paging and sort state. Page and size go
     * as strings, status and priceSort as ints.
     */
    private void loadGoods() {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNumber", pageNumber + "");
        param.put("pageSize", "20");
        param.put("status", status);
        param.put("priceSort", priceSort);
        if (!StringUtil.isEmpty(brandId)) {
            param.put("brandId", brandId);
        }

        // With an empty keyword no request is made. The page raised by onBottom is rolled back so
        // the next scroll retries it, for example 3 back to 2; page 1 is never lowered.
        if (searching) {
            if (StringUtil.isEmpty(keyword)) {
                ShowToast("搜索内容为空");
                loadingMore = false;
                if (pageNumber > 1) {
                    pageNumber--;
                }
                return;
            }
            param.put("keyword", keyword);
            getPresenter().getEsBrand(param);
        } else {
            // The series filter applies only outside search, so a keyword search ignores the
            // selected chip.
            if (!StringUtil.isEmpty(seriesId)) {
                param.put("seriesId", seriesId);
            }
            getPresenter().getAllCommoditys(param);
        }
        // The shimmer placeholder shows only for a first page or an empty list, so appending a
        // page does not cover the items already on screen.
        List<GoodBean> data = goodsAdapter.getData();
        if (data == null || data.isEmpty() || pageNumber <= 1) {
            showAnimationRv(goodsList);
        }
    }

    private void bindListeners() {
        brandTopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the highlighted chip does nothing. Otherwise both the new and the old
                // positions are redrawn before the index moves, then the goods reload from page 1
                // with the current sort.
                if (selectedBrandIndex == position) {
                    return;
                }
                brandTopAdapter.selectedPosition = position;
                brandTopAdapter.notifyItemChanged(position);
                brandTopAdapter.notifyItemChanged(selectedBrandIndex);
                selectedBrandIndex = position;
                GoodBrandSeries.DataBean item = (GoodBrandSeries.DataBean) brandTopAdapter.getItem(position);
                seriesId = item.getSeriesId();
                refreshSortTabs();
            }
        });

        // Loads the next page only when items exist and pages remain. With totalPage 3 and
        // pageNumber 3 nothing is requested, though loadingMore is still set.
        goodsList.addOnScrollListener(new OnRcvPreloadScrollListener() {

            @Override
            public void onBottom() {
                if (loadingMore) {
                    return;
                }
                loadingMore = true;
                if (goodsAdapter.getItemCount() > 0 && pageNumber < totalPage) {
                    pageNumber++;
                    loadGoods();
                }
            }

        });

        defaultSortTab.setOnClickListener(this::onDefaultSortClick);

        salesSortTab.setOnClickListener(this::onSalesSortClick);

        findViewById(R.id.ll_price_sl).setOnClickListener(this::onPriceSortClick);

        findViewById(R.id.iv_search_back).setOnClickListener(this::onBackClick);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs for the search or unspecified editor action, with no KeyEvent or on
                // key down, and only for a non-empty trimmed keyword. It restarts at page 1
                // and hides the series chips and brand header. Returning false leaves the default
                // editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        pageNumber = 1;
                        keyword = searchInput.getText().toString().trim();
                        if (!TextUtils.isEmpty(keyword)) {
                            searching = true;
                            loadGoods();
                            hideInput();
                            brandSeriesList.setVisibility(View.GONE);
                            findViewById(R.id.brand_header).setVisibility(View.GONE);
                        }
                    }
                }
                return false;
            }
        });

        // Only afterTextChanged does work: it keeps keyword equal to the current box text.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
            }
        });
    }

    /**
     * Keeps priceSort as it is, so returning to the price tab later resets it through
     * onPriceSortClick.
     */
    private void onDefaultSortClick(View v) {
        status = 0;
        UmengHelper.clickAgentEvent(this, "10205");
        refreshSortTabs();
    }

    private void onSalesSortClick(View v) {
        status = 1;
        UmengHelper.clickAgentEvent(this, "10206");
        refreshSortTabs();
    }

    /**
     * The first click from another tab sorts with priceSort 0; later clicks toggle it. From sales:
     * 0, then 1, then 0.
     */
    private void onPriceSortClick(View v) {
        if (status == 3) {
            priceSort = priceSort == 1 ? 0 : 1;
        } else {
            priceSort = 0;
        }
        status = 3;
        UmengHelper.clickAgentEvent(this, "10208");
        refreshSortTabs();
    }

    /**
     * In search mode, back only leaves search: it shows the series chips and header again and
     * reloads the brand goods. Outside search it closes the screen.
     */
    private void onBackClick(View v) {
        // In search mode, back only leaves search, shows the series chips and header again and
        // reloads the brand goods. Outside search it closes the screen.
        if (searching) {
            brandSeriesList.setVisibility(View.VISIBLE);
            findViewById(R.id.brand_header).setVisibility(View.VISIBLE);
            searching = false;
            refreshSortTabs();
        } else {
            finish();
        }
    }

    /**
     * The answer arrives in showBrandSeries, which triggers the first goods load.
     */
    private void loadBrandSeries() {
        Map<String, Object> params = new HashMap<>();
        params.put("brandId", brandId);
        getPresenter().getCommoditysSeriesByBrandId(params);
    }

    /**
     * The brand name replaces the layout text only when non-empty. The count extra is always
     * joined with the suffix and shown.
     */
    private void bindHeaderText() {
        Intent ir = getIntent();
        String w1 = ir.getStringExtra("value1");
        String w2 = ir.getStringExtra("value2");
        if (!TextUtils.isEmpty(w1)) {
            brandNameView.setText(w1);
        }
        goodsCountView.setText(w2 + "款商品在售");
    }

    /**
     * The footer shows when the loaded page equals the total; a one-page result shows it at page
     * 1. Page 1 replaces the list and scrolls to the top if non-empty, while later pages append.
     * The empty view is installed only when the adapter holds no items afterwards.
     */
    private void showGoods(int totalPage, List<GoodBean> list) {
        this.totalPage = totalPage;
        if (pageNumber == totalPage) {
            emptyCountView.setVisibility(View.VISIBLE);
        } else {
            emptyCountView.setVisibility(View.GONE);
        }
        if (pageNumber == 1) {
            goodsAdapter.setList(list);
            if (list.size() > 0) {
                goodsList.scrollToPosition(0);
            }
        } else {
            goodsAdapter.addData(list);
        }
        if (goodsAdapter.getData().size() <= 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.fg_shopmall_empty, goodsList, false);
            ImageView emptyIcon = emptyView.findViewById(R.id.iv_icon);
            TextView emptyTxt = emptyView.findViewById(R.id.tv_txt);
            ImageLoader2.with(this).load(R.drawable.dai_d16_w288_shopmall_empty).into(emptyIcon);
            emptyTxt.setText("查无对应商品信息");
            goodsAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Shared reload point: it highlights the active tab in red, resets to page 1, picks the arrow
     * icon, then requests goods. Price sort with priceSort 0 shows the up arrow, 1 the down arrow,
     * and other tabs the neutral two-way arrow.
     */
    private void refreshSortTabs() {
        defaultSortTab.setTextColor((status == 0) ? Color.RED : Color.BLACK);
        salesSortTab.setTextColor((status == 1) ? Color.RED : Color.BLACK);
        priceSortTab.setTextColor((status == 3) ? Color.RED : Color.BLACK);

        pageNumber = 1;
        if (status == 3) {
            ImageLoader2.with(this).load((priceSort == 0) ? R.drawable.dai_21_top_arrow : R.drawable.dai_22_bottom_arrow).into(priceSortIcon);
        } else {
            ImageLoader2.with(this).load(R.drawable.dai_a12_top_bottom_arrow).into(priceSortIcon);
        }
        loadGoods();
    }

    /**
     * The extra keys here are the ones initData and bindHeaderText read.
     */
    public static void start(Context context, String brandId, String brandName, String goodsCount) {
        Intent intent = new Intent(context, SearchBrandGoodActivity.class);
        intent.putExtra("value", brandId);
        intent.putExtra("value1", brandName);
        intent.putExtra("value2", goodsCount);
        context.startActivity(intent);
    }

    /**
     * Null data leaves an empty list and keeps the old totalPage, so on page 1 the grid is cleared
     * and the empty view appears.
     */
    @Override
    public void showMallGroup(ShopMallFGBean shopMallFGBean) {
        hideLoading();
        hideAnimationRv(goodsList);
        loadingMore = false;
        List<GoodBean> list = new ArrayList<>();
        int total = totalPage;
        if (shopMallFGBean.getData() != null) {
            list = shopMallFGBean.getData().getItems();
            total = shopMallFGBean.getData().getTotalPage();
        }
        showGoods(total, list);
    }

    /**
     * A "全部" chip is inserted at index 0 of the returned list, matching the initial
     * selectedBrandIndex of 0. If the response or its data is null, no goods are requested at all.
     */
    @Override
    public void showBrandSeries(GoodBrandSeries goodBrandSeries) {
        hideLoading();
        if (goodBrandSeries != null
                && goodBrandSeries.getData() != null) {
            List<GoodBrandSeries.DataBean> data = goodBrandSeries.getData();
            data.add(0, new GoodBrandSeries.DataBean("全部"));
            brandTopAdapter.setList(data);
            refreshSortTabs();
        }
    }

    /**
     * The brand id must be set before the header, adapters and listeners are set up and before the
     * series request that starts the loading chain.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        brandId = intent.getStringExtra("value");
        bindHeaderText();
        initAdapters();
        bindListeners();
        loadBrandSeries();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_search_brand_good;
    }

    @Override
    protected void initUI() {
        searchInput = findViewById(R.id.et_search);
        brandNameView = findViewById(R.id.tv_brand);
        goodsCountView = findViewById(R.id.tv_count);
        brandSeriesList = findViewById(R.id.rv_brand_left);
        defaultSortTab = findViewById(R.id.tv_default_sl);
        salesSortTab = findViewById(R.id.tv_sales_sl);
        priceSortTab = findViewById(R.id.tv_price_sl);
        priceSortIcon = findViewById(R.id.iv_ps);
        goodsList = findViewById(R.id.rv_goods);
    }

    /**
     * Copies each search result field by field into a GoodBean for the shared grid. The total of 1
     * makes onBottom stop (pageNumber < 1 is false) and shows the footer on page 1. loadingMore is
     * not cleared here.
     */
    @Override
    public void showSearchWordItem(SearchWordBean bean) {
        hideLoading();
        hideAnimationRv(goodsList);
        if (bean != null
                && bean.getData() != null) {
            List<SearchWordBean.DataBean> apiResults = bean.getData();
            List<GoodBean> result = new ArrayList<>();
            for (SearchWordBean.DataBean temp : apiResults) {
                GoodBean bean0 = new GoodBean();
                bean0.setSingleId(temp.getSingleId());
                bean0.setCommodityId(temp.getCommodityId());
                bean0.setName(temp.getName());
                bean0.setCommodityName(temp.getCommodityName());
                bean0.setStandardValue(temp.getStandardValue());
                bean0.setImgUrl(temp.getImgUrl());
                bean0.setPrice(temp.getPrice());
                bean0.setBrandName(temp.getBrandName());
                bean0.setPayPersons(temp.getPayPersons());
                bean0.setStock(temp.getStock());
                bean0.setSingleCount(temp.getSingleCount());
                bean0.setBlackPrice(temp.getBlackPrice());
                result.add(bean0);
            }
            showGoods(1, result);
        }
    }
}
