/*
 * Shows a searchable, letter-indexed brand list with a strip of hot-brand tags above it, and loads
 * them with two chained requests. onCreate binds views, restores both earlier responses from
 * preferences (stored under their request tags), then requests the hot brands. When that reply
 * arrives, onResponse caches it and starts the full brand-list request. usingCache records that
 * cached data was already drawn, so a fresh reply is stored for next time but parsed only when
 * nothing was restored. Tapping a hot tag or a list row opens the series page with the id looked
 * up from the name-to-id maps; the side bar, scroll header and search box all work through
 * brandAdapter, which exists only once parseBrandList has run.
 */
package com.tortedor.app.UI.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import shared.common.core.adapter.HotBrandAdapter;
import shared.common.core.adapter.BrandAdapter;
import shared.common.core.http.HttpCallback;
import shared.common.core.http.HttpClient;
import shared.common.core.widget.dialog.LoadingUtils;

import com.google.gson.Gson;
import com.tortedor.app.Bean.BrandBean;
import com.tortedor.app.Bean.HotBrandBean;
import com.tortedor.app.R;
import com.tortedor.app.UI.View.sortlist.CharacterParser;
import com.tortedor.app.UI.View.sortlist.SideBar;
import com.tortedor.app.UI.View.sortlist.SortModel;
import com.tortedor.app.Utils.PinyinComparator;
import com.tortedor.app.Utils.PreferenceUtils;
import com.tortedor.app.Utils.string.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择品牌
 */
public class SelectBrandActivity extends BaseActivity implements HttpCallback {
    public SideBar sideBar;
    public ListView listView;
    /**
     * Sorted entries built from the full brand list; stays null until a "200" list reply is
     * parsed, which filterBrands checks before doing anything.
     */
    public List<SortModel> brandList;
    public BrandAdapter brandAdapter;
    public EditText   searchInput;
    public TextView   scrollLetterView;

    /** false-首次进入  true-有缓存数据，更新缓存数据 */
    public boolean usingCache;

    /**
     * Letter bubble handed to the side bar in bindViews so it can show the letter being touched.
     */
    public TextView sideBarHint;

    /**
     * 汉字转换成汉语拼音首字母的类
     */
    public CharacterParser characterParser;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    public PinyinComparator pinyinComparator;

    // 品牌ID
    public Map<String, String> brandIds;

    public TagFlowLayout hotTagLayout;
    public HotBrandAdapter hotBrandAdapter;
    /**
     * Tag labels in display order; a tag click's position indexes this list, and the label is then
     * the key into hotBrandIds.
     */
    public List<String> hotBrandNames;
    public Map<String, String> hotBrandIds;
    /**
     * Added to the list as a header, so it takes list position 0 and every adapter row sits one
     * position further down.
     */
    public View headerView;
    public View footerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_brand_activity);
        setTitle("选择品牌");

        bindViews();
        bindListeners();

        // 读取缓存数据
        restoreCachedData();

        // 请求数据
        HttpClient.getInstance().request(this,
                          new Gson().toJson(new HashMap()),
                          "SELECT_BRAND_1",
                          this,
                          "product/brand/getHotProductBrandList");
    }

    /**
     * 恢复缓存数据
     */
    public final void restoreCachedData() {
        try {

            // 恢复一级数据
            String tag = "SELECT_BRAND_1";
            // Cache keys are the same strings as the request tags, because onResponse stores each
            // reply under its own tag.
            String data = PreferenceUtils.getString(this, tag, "");
            if (!StringUtil.isEmpty(data)) {
                usingCache = true;
                parseHotBrands(data);
            } else {
                // 首次加载数据，启动数据加载中等待框
                LoadingUtils.show(this);
            }

            // 恢复二级数据
            tag = "SELECT_BRAND_2";
            data = PreferenceUtils.getString(this, tag, "");
            if (!StringUtil.isEmpty(data)) {
                // The full list is restored whatever usingCache says; onResponse re-parses the
                // network reply only if this left brandList null.
                parseBrandList(data);
            }
        } catch (Exception ex) {
            // A malformed cached string is swallowed here, so onCreate still goes on to send the
            // network request.
            ex.printStackTrace();
        }
    }

    public final void bindViews() {
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        sideBarHint = (TextView) findViewById(R.id.dialog);
        listView = (ListView) findViewById(R.id.country_lvcountry);
        searchInput = (EditText) findViewById(R.id.filter_edit);
        scrollLetterView = (TextView) findViewById(R.id.tv_topletter);
        headerView = LayoutInflater.from(this).inflate(R.layout.hotmodel_layout, null);
        // The header and footer are added before any adapter is set on the list.
        listView.addHeaderView(headerView);
        footerView = LayoutInflater.from(this).inflate(R.layout.select_brand_footer, null);
        listView.addFooterView(footerView);
        hotTagLayout = headerView.findViewById(R.id.id_flowlayout);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar.setTextView(sideBarHint);
    }

    public final void bindListeners() {

        footerView.findViewById(R.id.tv_other_brandway)
                  .setOnClickListener(v -> startPageWithParams(SelectBrandActivity.this, SeriesFeedbackActivity.class, null));

        // 滑动事件
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem counts the header as position 0, so the adapter row is one
                // less; the letter shows only from position 2 and only when the list is longer
                // than the screen, e.g. firstVisibleItem 5 shows the section letter of adapter row
                // 4.
                if (firstVisibleItem >= 2 && visibleItemCount < totalItemCount) {
                    // 根据当前的position获取分类的首字母
                    String letter = brandAdapter.getSectionLetter(firstVisibleItem - 1);
                    scrollLetterView.setText(letter);

                    scrollLetterView.setVisibility(View.VISIBLE);
                } else {
                    scrollLetterView.setVisibility(View.GONE);
                }

            }
        });

        hotTagLayout.setOnTagClickListener((view, position, parent) -> {
            Map<Object, Object> map = new HashMap<>();
            // The label at the tapped position maps to its id; returning true marks the click as
            // handled.
            map.put("brandId", hotBrandIds.get(hotBrandNames.get(position)));
            startPageWithParams(SelectBrandActivity.this, SelectSeriesActivity.class, map);
            return true;
        });

        // 右侧字母事件
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @SuppressLint ("NewApi")
            @Override
            public void onTouchingLetterChanged(String s) {

                // "Top" jumps to the header; a letter jumps to its first adapter row plus one for
                // the header, e.g. the first "B" brand at row 3 goes to list position 4, and -1
                // (no brand under that letter) leaves the list where it is.
                if (s.equals("Top")) {
                    listView.setSelection(0);
                } else {
                    // 该字母首次出现的位置
                    int position = brandAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position + 1);
                    }
                }
            }
        });

        // 根据输入框输入值的改变来过滤搜索
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterBrands(s.toString().toUpperCase());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 过滤BRAND
     */
    public final void filterBrands(String filterStr) {
        // An empty query shows the full list again; otherwise it keeps each entry whose name
        // contains the query or whose getSelling result starts with it, and drops repeated names.
        List<SortModel> filterDateList = new ArrayList<>();

        if (brandList != null) {

            if (StringUtil.isEmpty(filterStr)) {
                // Reuses the brandList object itself, so the sort below re-sorts the full list in
                // place.
                filterDateList = brandList;
            } else {
                filterDateList.clear();

                String filter = "";
                for (SortModel sortModel : brandList) {
                    String subStr = sortModel.getName();
                    if (subStr.indexOf(filterStr) != -1 || characterParser.getSelling(subStr).startsWith(filterStr)) {
                        // filter holds the accepted names, each followed by a comma, and the
                        // leading comma makes only whole names match; e.g. with filter "A/甲,B," a
                        // second "A/甲" looks for ",A/甲," in ",A/甲,B," and is skipped.
                        if (("," + filter).indexOf("," + subStr + ",") > -1) {
                            continue;
                        }

                        filter += subStr + ",";
                        filterDateList.add(sortModel);
                    }
                }
            }

            // 根据a-z进行排序
            Collections.sort(filterDateList, pinyinComparator);
            // The filtered result is re-sorted each time, so the adapter always gets A–Z order.
            brandAdapter.updateList(filterDateList);
        }
    }

    // 解析品牌列表数据
    public final void parseBrandList(String result) {
        // Only a "200" reply changes anything. Grouped items are flattened into one name list plus
        // a name-to-id map, and a repeated name keeps the id of its last occurrence.
        Gson gson = new Gson();
        BrandBean dataBean = gson.fromJson(result, BrandBean.class);
        if (dataBean.getCode().equals("200")) {
            List<String> brands = new ArrayList<>();
            brandIds = new HashMap<>();
            for (BrandBean.DataBean bean : dataBean.getData()) {
                for (BrandBean.DataBean.ItemsBean itemsBean : bean.getItems()) {
                    brands.add(itemsBean.getName());
                    brandIds.put(itemsBean.getName(), itemsBean.getId());
                }
            }

            // 解析处理品牌数据
            String[] brandsArray = new String[brands.size()];
            brandsArray = brands.toArray(brandsArray);
            brandList = buildSortModels(brandsArray);
            Collections.sort(brandList, pinyinComparator);
            // The side bar is made visible only once brand data exists.
            findViewById(R.id.sidrbar).setVisibility(View.VISIBLE);

            // 更新后台数据到页面上
            brandAdapter = new BrandAdapter(this, brandList);
            listView.setAdapter(brandAdapter);
            brandAdapter.setOnItemClickListener(brandName -> {
                // 获取品牌ID，进入“选择系列”界面
                Map<Object, Object> map = new HashMap<>();
                // Rows report the brand name, so the id comes from brandIds.
                map.put("brandId", brandIds.get(brandName));
                startPageWithParams(SelectBrandActivity.this, SelectSeriesActivity.class, map);
            });
        }
    }

    // 解析热门品牌数据
    public final void parseHotBrands(String result) {
        // Builds the hot-brand tags from a "200" reply. The label is the English name alone when
        // the Chinese name is empty, otherwise "English/Chinese", e.g. "ABC" and "甲" give "ABC/甲".
        // The same string is the map key, so a tag click always finds its id.
        Gson gson = new Gson();
        HotBrandBean dataBean = gson.fromJson(result, HotBrandBean.class);
        if (dataBean.getCode().equals("200")) {
            hotBrandIds = new HashMap<>();
            hotBrandNames = new ArrayList<>();
            for (HotBrandBean.DataBean dataBean1 : dataBean.getData()) {
                if (StringUtil.isEmpty(dataBean1.getName())) {
                    hotBrandNames.add(dataBean1.getEnglishName());
                    hotBrandIds.put(dataBean1.getEnglishName(), dataBean1.getId());
                } else {
                    // 品牌名称格式(格式：英文名/中文名)
                    hotBrandNames.add(dataBean1.getEnglishName() + "/" + dataBean1.getName());
                    hotBrandIds.put(dataBean1.getEnglishName() + "/" + dataBean1.getName(), dataBean1.getId());
                }
            }

            hotBrandAdapter = new HotBrandAdapter(this, hotBrandNames);
            hotTagLayout.setAdapter(hotBrandAdapter);
        }
    }

    @Override
    public void onResponse(String result, String tag) {
        try {
            switch (tag) {
                // 阶段1请求返回
                case "SELECT_BRAND_1":
                    // 缓存数据
                    PreferenceUtils.putString(this, tag, result);
                    // 更新页面数据
                    if (!usingCache)
                        parseHotBrands(result);

                    // 启动二级查询
                    Map map = new HashMap();
                    map.put("id", "0");
                    map.put("name", "");
                    HttpClient.getInstance()
                              .request(this, new Gson().toJson(map), "SELECT_BRAND_2", this, "product/brand/getProductBrandList");
                    break;

                // 阶段2请求返回
                case "SELECT_BRAND_2":
                    // The loading dialog, shown only when no first-stage cache existed, stays up
                    // until the full-list reply arrives.
                    LoadingUtils.dismiss();
                    // 缓存数据
                    PreferenceUtils.putString(this, tag, result);
                    // 更新页面数据
                    if (!usingCache || brandList == null)
                        parseBrandList(result);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorString) {
        // Only the dialog is closed; no request is retried.
        LoadingUtils.dismiss();
    }

    /**
     * 解析BRAND并生成带首字母的排序实体
     */
    public final List<SortModel> buildSortModels(String str[]) {
        // Tags each name with an upper-case first letter, or "#" when the first letter of its
        // pinyin is not A–Z. lngStr records names containing "/" the first time they appear; a
        // later repeat of the same name takes its pinyin from the text after the slash. E.g. for
        // ["AB/乙", "AB/乙"] the first uses "AB/乙" and gets "A", while the second uses "乙".
        List<SortModel> brands = new ArrayList<>();
        String lngStr = "";

        for (int i = 0; i < str.length; i++) {
            SortModel brand = new SortModel();
            brand.setName(str[i]);

            String pyStr = str[i];
            if (str[i].indexOf("/") > -1) {
                if (("," + lngStr).indexOf("," + str[i] + ",") > -1) {
                    pyStr = str[i].substring(str[i].indexOf("/") + 1, str[i].length());
                } else {
                    lngStr += str[i] + ",";
                }
            }

            // 汉字转换成拼音
            String pinyin = CharacterParser.getPinYin(pyStr);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // Anything outside A–Z, such as digits or symbols, is grouped under "#".
            if (sortString.matches("[A-Z]")) {
                brand.setSortLetters(sortString.toUpperCase());
            } else {
                brand.setSortLetters("#");
            }

            brands.add(brand);
        }
        return brands;

    }
}
