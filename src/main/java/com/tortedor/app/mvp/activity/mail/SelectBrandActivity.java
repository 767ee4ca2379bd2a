/*
 * Lets the user pick a brand, series or product for one of several flows chosen by the integer
 * `type` extra, then either opens a follow-up screen through startToApp or, for type 2, returns
 * the id and name through setResult. initData builds the lists and their header and footer views
 * first, then binds listeners to them, then starts loading. Loading is chained: requestData asks
 * for hot brands, and showHotBrands fills the hot-brand tags and then requests the full brand list
 * that showBrand sorts into the letter-indexed ListView. Typing filters that brand list locally
 * for type 2 and queries the presenter for the other types, with answers shown in a second
 * RecyclerView. Search history is kept as a JSON string list in SpUtils under a key built from
 * type and classId.
 */
package com.tortedor.app.mvp.activity.mail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.identify.IdentifierAnswerActivity;
import com.tortedor.app.mvp.activity.identify.InKindConfirmOrderActivity;
import com.tortedor.app.mvp.activity.identify.LaunchIdentifyActivity1;
import com.tortedor.app.mvp.activity.other.QueryFeedBackActivity;
import com.tortedor.app.mvp.activity.other.SeriesFeedbackActivity;
import com.tortedor.app.mvp.activity.shand.SHandGoodReleaseActivity;
import com.tortedor.app.mvp.adapter.BrandSelectTitleAdapter;
import com.tortedor.app.mvp.adapter.SelectBrandSAdapter;
import com.tortedor.app.mvp.adapter.SelectBrandSTopAdapter;
import com.tortedor.app.mvp.adapter.SeriesBrandHorizontalAdapter;
import com.tortedor.app.mvp.adapter.PlainTagFlowAdapter;
import com.tortedor.app.mvp.adapter.SortedContactAdapter;
import com.tortedor.app.utils.PinyinComparator;
import com.tortedor.app.widget.view.RecyclerView.GridNoBtnSpacingItemDecoration;
import com.tortedor.app.widget.view.SoftKeyBoardListener;
import com.tortedor.app.widget.view.sortlist.CharacterParser;
import com.tortedor.app.widget.view.sortlist.SideBar;
import com.tortedor.app.widget.view.sortlist.SortModel;
import com.tortedor.sgcore.model.bean.BrandBean;
import com.tortedor.sgcore.model.bean.HotBrandBean;
import com.tortedor.sgcore.model.bean.Identifier.DiscernClassificationBean;
import com.tortedor.sgcore.model.bean.SelectBrandBean;
import com.tortedor.sgcore.model.bean.SelectBrandSearchBean;
import com.tortedor.sgcore.model.bean.mail.ProjectsBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Types 0, 1, 3 and 4 continue to another screen and type 2 returns a result; type 4 is sent as 0
 * in every presenter call and adapter constructor below.
 */
public class SelectBrandActivity extends BaseMailActivity  {
    private TextView allSeriesView,notFoundButton;
    private SortedContactAdapter brandListAdapter;
    private SeriesBrandHorizontalAdapter seriesBrandAdapter;
    private SelectBrandSTopAdapter selectBrandTopAdapter;
    private SelectBrandSAdapter selectBrandAdapter;
    /**
     * Full pinyin-sorted brand list built by fillBrands; it stays null until showBrand delivers
     * data, and filterBrands always filters from it rather than from the list on screen.
     */
    private List<SortModel> sortModels;
    private TextView sideBarTextView;

    /**
     * Order matches the hot tags on screen, so a tag position indexes straight into this list.
     */
    private List<String> hotBrandNames;//热门品牌名称列表
    /**
     * Keyed by the label shown on the tag, so two hot brands with the same label keep only the
     * last id.
     */
    private Map<String, String> hotBrandIds;//热门品牌名称id集合

    /**
     * Flow selector read from the "type" extra, default 0; it decides local or remote search,
     * which results list exists and where each tap leads.
     */
    private int type;
    /**
     * Id handed to the next screen or returned as "value"; onAllSeriesClick sets it to an empty
     * string.
     */
    private String selectedValue;
    private String selectedName;
    /**
     * Class id from the "value" extra, replaced when another class tab is chosen; it is part of
     * the history storage key.
     */
    private String classId;
    /**
     * Request code used by start, so callers can match the result that finishWithResult sets.
     */
    public static final int select_brand_mail_code = 277;
    /**
     * Position of the highlighted class tab; stays 0 when no tab matches classId.
     */
    private int selectedIndex;
    /**
     * Reloaded from storage by each refreshHistory call, so its positions match the history tags.
     */
    private List<String> recordList;//历史记录

    /**
     * Starts this screen for a result with the class id as "value", the flow type, and the class
     * tabs as "value1", which initBrandTitles reads back.
     */
    public static void start(Activity activity, String value, int type, ArrayList<DiscernClassificationBean> classificationBeans) {
        Intent intent = new Intent(activity, SelectBrandActivity.class);
        intent.putExtra("value", value);
        intent.putExtra("type", type);
        intent.putExtra("value1", classificationBeans);
        activity.startActivityForResult(intent, select_brand_mail_code);
    }

    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private ListView listView;
    private RecyclerView recyclerView;
    private LinearLayout searchPanel,historyLayout;
    private EaseTitleBar titleBar;
    private EditText searchEditText;
    private TextView sectionFloatText,cancelView;
    private TagFlowLayout historyTagLayout,hotTagLayout;
    private LinearLayout projectLayout, hotBrandLayout, emptyLayout;
    /**
     * Shared by every request in requestData and showHotBrands; requestData puts classId in it
     * only when classId is non-empty.
     */
    Map requestParams = new HashMap();
    private SideBar sideBar;
    private RecyclerView titleRecyclerView;
    private PlainTagFlowAdapter historyAdapter,hotBrandAdapter;
    private BrandSelectTitleAdapter brandTitleAdapter;
    private RelativeLayout brandTitleLayout, productSectionLayout, brandFooterLayout;
    private TextView footerTextView;
    private ImageView clearHistoryButton;

    @Override
    protected void initUI() {
        // allSeriesView, hotTagLayout, notFoundButton and footerTextView are not found here; they
        // live in the header and footer views inflated by initListViews.
        titleBar = findViewById(R.id.success_title);
        sideBar = findViewById(R.id.sidrbar);
        sideBarTextView = findViewById(R.id.dialog);
        listView = findViewById(R.id.lv_sort);
        recyclerView = findViewById(R.id.lv_products_sort);
        searchPanel = findViewById(R.id.ll_search_part);
        searchEditText = findViewById(R.id.et_search);
        sectionFloatText = findViewById(R.id.tv_letter);
        cancelView = findViewById(R.id.tv_cancel);
        titleRecyclerView = findViewById(R.id.rv_new_product_list);
        historyLayout = findViewById(R.id.ll_history);
        historyTagLayout = findViewById(R.id.flow_search_history);
        clearHistoryButton = findViewById(R.id.iv_clear_history);//清除搜索历史
    }

    @Override
    protected void initData() {
        // Read before anything else, because every init step below branches on type and classId.
        type = getIntent().getIntExtra("type", 0);
        classId = getIntent().getStringExtra("value");

        // Order matters: initListViews creates the adapters and header and footer views that
        // bindListeners attaches listeners to, and initHelpers hooks the side bar before
        // requestData fills the list.
        initListViews();
        bindListeners();
        initHelpers();
        requestData();
        initBrandTitles();
    }

    /**
     * The class tab row appears only with two or more classifications; up to five tabs share a
     * grid of equal columns (three tabs make three columns), more than five scroll horizontally.
     * Any exception while setting it up is swallowed, leaving the row as the layout defines it.
     */
    private void initBrandTitles() {
        try {
            ArrayList<DiscernClassificationBean> classificationBeans=getIntent().getParcelableArrayListExtra("value1");
            if (null != classificationBeans && !classificationBeans.isEmpty() && classificationBeans.size() > 1) {
                findViewById(R.id.ll_title_bar_rv).setVisibility(View.VISIBLE);
                brandTitleAdapter = new BrandSelectTitleAdapter(this, classificationBeans.size());
                if (classificationBeans.size() > 5) {
                    titleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                } else {
                    titleRecyclerView.setLayoutManager(new GridLayoutManager(this, classificationBeans.size()));
                }
                titleRecyclerView.setAdapter(brandTitleAdapter);

                // The last tab whose class id equals classId is highlighted; with no match
                // selectedIndex stays 0 and the adapter keeps its own default.
                for (int index = 0; index < classificationBeans.size(); index++) {
                    if (TextUtils.equals(classId, classificationBeans.get(index).getClassId())) {
                        brandTitleAdapter.selectedPosition = index;
                        selectedIndex = index;
                    }
                }
                brandTitleAdapter.setNewInstance(classificationBeans);
                brandTitleAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // Tabs are ignored while the first-use guide overlay is showing.
                        if (findViewById(R.id.ll_input_position).getVisibility() == View.VISIBLE) {
                            return;
                        }
                        // Tapping the current tab does nothing, so data is not reloaded.
                        if (selectedIndex == position) {
                            return;
                        }
                        // The search is cleared first, so the new class starts with an empty
                        // keyword and a closed panel.
                        cancelSearch();
                        brandTitleAdapter.selectedPosition = position;
                        // Both the new and the old positions are redrawn so only one tab looks
                        // selected.
                        brandTitleAdapter.notifyItemChanged(position);
                        brandTitleAdapter.notifyItemChanged(selectedIndex);
                        selectedIndex = position;
                        classId = brandTitleAdapter.getItem(position).getClassId();
                        // Reloads brands for the new class, and refreshHistory(false) reads the
                        // history stored under the new class key without saving anything.
                        requestData();
                        refreshHistory(false);
                    }
                });

                // The guide overlay and its three images are shown only while this stored flag is
                // false, and the flag is set at once, so the guide appears once for as long as the
                // stored value lasts.
                boolean canShow = SpUtils.getBoolean("save_chche_data_to_select_brand_bg", false);
                if (!canShow) {
                    findViewById(R.id.ll_input_position).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_input_guide1).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_input_guide2).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_input_guide3).setVisibility(View.VISIBLE);
                    SpUtils.putBoolean("save_chche_data_to_select_brand_bg", true);
                }
            } else {
                findViewById(R.id.ll_title_bar_rv).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
    }

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // allSeriesView comes from the hot header, so initHotHeader must have run before this
        // line.
        allSeriesView.setOnClickListener(this::onAllSeriesClick);

        // The keyboard appearing opens the search panel; its hiding does nothing, so the panel
        // stays open until cancel.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                showSearchPanel(true);
            }

            @Override
            public void keyBoardHide(int height) {

            }
        });
        cancelView.setOnClickListener(this::onCancelClick);
        notFoundButton.setOnClickListener(this::onNotFoundClick);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // ListView position 0 is the hot header, so subtracting 1 turns a list position
                // into a brand index; for example firstVisibleItem 5 shows the letter of brand 4.
                // The letter shows only once at least one brand row has scrolled past and the list
                // is longer than the screen.
                if (firstVisibleItem >= 2 && visibleItemCount < totalItemCount) {
                    String firstLetter = brandListAdapter.getSortLetterAt(firstVisibleItem - 1);

                    sectionFloatText.setText(firstLetter);
                    sectionFloatText.setVisibility(View.VISIBLE);

                } else {
                    sectionFloatText.setVisibility(View.GONE);
                }

            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            @SuppressLint("NewApi")
            public void onTouchingLetterChanged(String s) {
                // "Top" scrolls back to the header; for other letters getPositionForSection gives
                // the first brand index with that letter, +1 skips the header, and -1 (no brand
                // with that letter) leaves the list where it is.
                if (s.equals("Top")) {
                    listView.setSelection(0);
                } else {
                    //该字母首次出现的位置
                    int position = brandListAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position + 1);
                    }
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //监听文字的变化
                if (type == 2) {
                    //本地搜索
                    searchLocal(s.toString());
                    // After a local filter the list jumps back to the header so the first matches
                    // are visible.
                    listView.setSelection(0);
                } else {
                    // Every type except 2 searches through the presenter; the answer arrives in
                    // showBrandSearch.
                    searchRemote(s.toString());
                }

                // History tags are hidden as soon as a keyword is typed; refreshHistory brings
                // them back when the field is empty.
                if (s.length() > 0) {
                    historyLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //系列
        seriesBrandAdapter.setCallback(new SeriesBrandHorizontalAdapter.OnItemCallback() {
            @Override
            public void ItemCallBack(String id, String name) {
                // A series or project tap goes to identify launch for type 0, order confirm for
                // type 1, release for type 3, the answer screen for type 4, and returns the id and
                // name for type 2.
                selectedValue = id;
                if (type == 0) {
                    startToApp(1);
                } else if (type == 1) {
                    startToApp(2);
                } else if (type == 2) {
                    selectedName = name;
                    finishWithResult();
                } else if (type == 3) {
                    startToApp(6);
                }else if(type==4){
                    startToApp(7);
                }

            }
        });

        hotTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag position picks the label from hotBrandNames, and the label looks up the
                // id in hotBrandIds.
                selectedValue = hotBrandIds.get(hotBrandNames.get(position));
                if (type == 0 || type == 1 || type == 3||type==4) {
                    startToApp(0);
                } else if (type == 2) {
                    selectedName = hotBrandNames.get(position);
                    finishWithResult();
                }
                return true;

            }
        });

        brandListAdapter.setCallBack(new SortedContactAdapter.SortItemListener() {
            @Override
            public void ItemCallBack(String brandName) {

                // Taps that carry no brand name are ignored.
                if (TextUtils.isEmpty(brandName)) {
                    return;
                }
                // brandIds is rebuilt by getBrandsSource for each brand load, so the id always
                // belongs to the latest list.
                selectedValue = brandIds.get(brandName);
                if (type == 0 || type == 1 || type == 3||type==4) {
                    startToApp(0);
                } else if (type == 2) {
                    selectedName = brandName;
                    finishWithResult();
                }
            }
        });

        clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearRecordDialog();
            }
        });
        //结果列表
        if (type != 2) {
            // The results list and its adapters exist only when type is not 2 (see initListViews),
            // so binding them for type 2 would hit null fields.
            bindResultListeners();
        }
        // Empty click listeners make the guide images consume taps, so taps on them do not reach
        // the views beneath.
        setNoOpClick(findViewById(R.id.iv_input_guide2));
        setNoOpClick(findViewById(R.id.iv_input_guide3));
        setNoOpClick(findViewById(R.id.iv_input_guide1));
        // bt_next dismisses the guide overlay and all three guide images.
        findViewById(R.id.bt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.ll_input_position).setVisibility(View.GONE);
                findViewById(R.id.iv_input_guide1).setVisibility(View.GONE);
                findViewById(R.id.iv_input_guide2).setVisibility(View.GONE);
                findViewById(R.id.iv_input_guide3).setVisibility(View.GONE);
            }
        });
    }

    private void bindResultListeners() {
        selectBrandTopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A brand result opens series selection with that brand id, then saves the current
                // keyword to history.
                SelectBrandSearchBean.BrandBean item = (SelectBrandSearchBean.BrandBean) selectBrandTopAdapter.getItem(position);
                selectedValue = item.getBrandId();
                if (type == 0 || type == 1 || type == 3 || type == 4) {
                    startToApp(0);
                    refreshHistory(true);
                } else if (type == 2) {
                    selectedName = item.getName();
                    finishWithResult();
                }
            }
        });
        selectBrandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Type 3 continues with the commodity id; every other type uses the product id.
                SelectBrandSearchBean.ProductBean item = (SelectBrandSearchBean.ProductBean) selectBrandAdapter.getItem(position);
                if (type == 3) {
                    selectedValue = item.getCommodityId();
                } else {
                    selectedValue = item.getProductId();
                }
                if (type == 0) {
                    startToApp(1);
                } else if (type == 1) {
                    startToApp(2);
                } else if (type == 2) {
                    selectedName = item.getProductName();
                    finishWithResult();
                } else if (type == 3) {
                    startToApp(6);
                } else if (type == 4) {
                    startToApp(7);
                }
                // History is saved only for the flows that leave this screen; type 2 finishes
                // instead.
                if (type == 0 || type == 1 || type == 3 || type == 4) {
                    refreshHistory(true);
                }
            }
        });
        footerTextView.setOnClickListener(this::onFooterClick);
        //搜索历史
        historyTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position is checked against recordList, which is replaced on each refresh
                // and may have shrunk since the tags were drawn.
                if (recordList != null && recordList.size() - 1 >= position) {
                    String record = recordList.get(position);
                    if (!TextUtils.isEmpty(record)) {
                        // Setting the text fires the TextWatcher, which runs the search; the
                        // cursor goes to the end and the panel is opened.
                        searchEditText.setText(record);
                        searchEditText.setSelection(record.length());
                        showSearchPanel(true);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Types 0, 1 and 4 open series feedback, type 2 and type 3 open the general feedback page;
     * this footer is hidden for type 3 by initListFooter.
     */
    private void onNotFoundClick(View view) {
        if (type == 0 || type == 1 || type == 4) {
            startToApp(3);
        } else if (type == 2) {
            startToApp(4);
        } else if (type == 3) {
            startToApp(5);
        }
    }

    /**
     * Same routing as onNotFoundClick, for the footer under the search results.
     */
    private void onFooterClick(View view) {
        if (type == 0 || type == 1 || type == 4) {
            startToApp(3);
        } else if (type == 2) {
            startToApp(4);
        } else if (type == 3) {
            startToApp(5);
        }
    }

    private void onCancelClick(View view) {
        cancelSearch();
    }

    private void onAllSeriesClick(View view) {
        // An empty id opens series selection without a brand.
        selectedValue = "";
        startToApp(0);
    }

    //展示清空搜索历史的对话框
    private void showClearRecordDialog() {
        // The dialog and its config are built once and reused; on confirm, an empty string is
        // stored under the current type and class key, which getSearchRecords reads as no history.
        if (templateDialog == null) {
            templateDialog = new TempleateDialog(this);
            templateDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onRightClick() {
                    SpUtils.putString(type + "_" + classId + "_select_brand_record", "");
                    historyLayout.setVisibility(View.GONE);
                    // The in-memory list is emptied and the tags redrawn so the screen matches the
                    // cleared storage without a reload.
                    recordList.clear(); historyAdapter.notifyDataChanged();
                }

                @Override
                public void onLeftClick() {

                }
            });

            dialogConfig.setTitle("提示");
            dialogConfig.setContent("是否确定清空所有历史记录");
            dialogConfig.setLeftButtonText("取消");
            dialogConfig.setRightButtonText("确认");
            dialogConfig.setStyle(2);
        }
        templateDialog.showDialog(dialogConfig);
    }

    //回调结果，结束当前的Activity
    public void finishWithResult() {
        // The caller reads "value" as the chosen id and "value1" as its display name.
        Intent intent = new Intent();
        intent.putExtra("value", selectedValue);
        intent.putExtra("value1", selectedName);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    /**
     * Keeps up to ten keywords with the newest first. The TreeSet only tests whether the keyword
     * is already stored; a repeated keyword keeps its old place and is not moved to the front.
     */
    private void saveSearchRecord(String keyWord) {

        Gson gson = new Gson();

        List<String> searchRecord;

        // The key joins type and classId, e.g. type 0 and class "12" give
        // "0_12_select_brand_record"; a null classId becomes the text "null" in the key.
        String jsonString = SpUtils.getString(type + "_" + classId + "_select_brand_record", "");
        if (StringUtil.isEmpty(jsonString)) {
            searchRecord = new ArrayList<>();
        } else {
            // This local Type is scoped to the else block, so the key built on the last line still
            // uses the int field type.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            searchRecord = gson.fromJson(jsonString, type);
        }

        TreeSet<String> allRecord = new TreeSet<>(searchRecord);
        boolean canAdd = allRecord.add(keyWord);
        if (canAdd) {
            searchRecord.add(0, keyWord);
        }


        List<String> realSearchRecord;
        // With ten stored records and a new keyword the list holds eleven, and only the first ten
        // are written back, dropping the oldest.
        if (searchRecord.size() > 10) {
            realSearchRecord = searchRecord.subList(0, 10);
        } else {
            realSearchRecord = searchRecord;
        }

        SpUtils.putString(type + "_" + classId + "_select_brand_record", gson.toJson(realSearchRecord));
    }

    /**
     * Type 3 skips the hot-brand request and calls showHotBrands(null) directly, which hides the
     * hot section and still requests the brand list; types 0, 1 and 4 also ask for new projects.
     */
    private void requestData() {

        if (!TextUtils.isEmpty(classId)) {
            requestParams.put("classId", classId);
        }
        if (type == 3) {
            showHotBrands(null);
        } else {
            //热门品牌
            getPresenter().getHotProductBrandList(type == 4 ? 0 : type, requestParams);
        }

        if (type == 0 || type == 1 || type == 4) {
            getPresenter().getAllNewProjects(type == 4 ? 0 : type, requestParams);
        }

    }

    //顶部搜索栏的显示与隐藏
    private void showSearchPanel(boolean show) {
        if (cancelView.getVisibility() == View.VISIBLE && show) {
            cancelView.setVisibility(View.VISIBLE);
            if (type != 2) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            sideBar.setVisibility(View.INVISIBLE);
        } else if (cancelView.getVisibility() == View.GONE && !show) {
            cancelView.setVisibility(View.GONE);
            if (type != 2) {
                recyclerView.setVisibility(View.INVISIBLE);
            }
            sideBar.setVisibility(View.VISIBLE);
        } else {
            if (type != 2) {
                recyclerView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            } else {
                if (show) {
                    // Type 2 has no results list, so the side bar is hidden immediately to keep it
                    // from covering the filtered brand list.
                    sideBar.setVisibility(View.INVISIBLE);
                }
            }

            cancelView.setVisibility(show ? View.VISIBLE : View.GONE);

            try {
                final AnimationBuilder animator = ViewAnimator.animate(searchPanel, cancelView);
                // Opening starts 8dp to the right and closing starts 8dp to the left, both ending
                // at 0.
                animator.translationX(OtherUitls.dp2px(this, show ? 8.0F : -8.0F), 0.0F);
                ViewAnimator viewAnimator = animator.decelerate();
                viewAnimator.duration(200L);
                viewAnimator.onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        sideBar.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
                    }
                });

                viewAnimator.start();
            } catch (Exception ex) {
                sideBar.setVisibility(!show ? View.VISIBLE : View.INVISIBLE);
            }
        }

        refreshHistory(false);
    }

    private void setNoOpClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Builds one SortModel per item, grouped by the uppercased first pinyin letter, or "#" when
     * that letter is not A to Z. Any exception, such as an empty pinyin on substring(0, 1), drops
     * that item from the list while brandIds keeps its id.
     */
    private List<SortModel> buildSortModels(List<BrandBean.DataBean.ItemsBean> itemsBeans) {

        List<SortModel> sortModels = new ArrayList<>();

        String allNames = "";
        for (int index = 0; index < itemsBeans.size(); index++) {
            SortModel sortModel = new SortModel();

            String name = itemsBeans.get(index).getName();

            sortModel.setName(name);
            sortModel.setAssociationWord(itemsBeans.get(index).getAssociationWord());
            sortModel.setOfficialUnion(itemsBeans.get(index).getOfficialUnion());
            // A slashed name seen a second time is grouped by its part after the slash, e.g. a
            // repeated "Apple/苹果" takes its letter from "苹果"; the displayed name stays the full
            // name, which was set above.
            if (name.indexOf("/") > -1) {
                if (("," + allNames).indexOf("," + name + ",") > -1) {
                    name = name.substring(name.indexOf("/") + 1, name.length());
                } else {
                    allNames += name + ",";
                }
            }

            try {
                //汉字转换成拼音
                String pinyin = CharacterParser.getPinYin(name);
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }

                sortModels.add(sortModel);
            } catch (Exception ex) {
            }
        }
        return sortModels;
    }

    private void initHelpers() {
        // The parser's getSelling and the comparator are used by filterBrands and fillBrands.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        // The side bar shows the letter being touched in this text view.
        sideBar.setTextView(sideBarTextView);
        if (type != 2) {
            searchEditText.setHint("搜索品牌、系列、产品名称");
        }
    }

    //加载品牌数据
    private Map<String, String> brandIds;

    private void fillBrands(BrandBean brandBean) {
        // The list is sorted before it reaches the adapter, because getPositionForSection and the
        // floating letter both need brands grouped by letter.
        sortModels = buildSortModels(getBrandsSource(brandBean));

        Collections.sort(sortModels, pinyinComparator);
        findViewById(R.id.sidrbar).setVisibility(View.VISIBLE);
        brandListAdapter.updateList(sortModels);

    }

    private List<BrandBean.DataBean.ItemsBean> getBrandsSource(BrandBean brandBean) {
        // Flattens every group into one list and rebuilds brandIds from scratch, so ids of a
        // previous class do not remain.
        List<BrandBean.DataBean.ItemsBean> itemsBeans = new ArrayList<>();
        brandIds = new HashMap<>();
        for (BrandBean.DataBean bean : brandBean.getData()) {
            for (BrandBean.DataBean.ItemsBean itemsBean : bean.getItems()) {
                itemsBeans.add(itemsBean);
                brandIds.put(itemsBean.getName(), itemsBean.getId());
            }
        }
        return itemsBeans;
    }

    //本地搜索
    private void searchLocal(String key) {
        // Type 2 filters the loaded list on the device instead of asking the presenter.
        filterBrands(key);
    }

    // 根据输入框输入值的改变来过滤搜索
    private void filterBrands(String filterStr) {
        // A brand matches when the keyword, as typed or uppercased, appears in its name or
        // association word, or when the getSelling form of either starts with it. With no brands
        // loaded, the adapter is left unchanged.
        List<SortModel> filterDateList = new ArrayList<>();
        String allNames = "";
        if (sortModels != null && !sortModels.isEmpty()) {
            // An empty filter shows every brand again. An empty association word is replaced by
            // an empty string, so the lookups below never receive null.
            if (StringUtil.isEmpty(filterStr)) {
                filterDateList = sortModels;
            } else {
                filterDateList.clear();
                for (SortModel sortModel : sortModels) {
                    String name = sortModel.getName();
                    String aw = sortModel.getAssociationWord();
                    if (StringUtil.isEmpty(aw)) {
                        aw = "";
                    }
                    if (name.indexOf(filterStr) != -1 ||
                            aw.indexOf(filterStr) != -1 ||
                            name.indexOf(filterStr.toUpperCase()) != -1 ||
                            aw.indexOf(filterStr.toUpperCase()) != -1 ||
                            characterParser.getSelling(name).startsWith(filterStr.toUpperCase()) ||
                            characterParser.getSelling(aw).startsWith(filterStr.toUpperCase()) ||
                            characterParser.getSelling(name).startsWith(filterStr) ||
                            characterParser.getSelling(aw).startsWith(filterStr)) {
                        // A name already present as an entry of the comma-joined allNames is
                        // skipped, so each brand is added once.
                        if (("," + allNames).indexOf("," + name + ",") <= -1) {
                            allNames += name + ",";
                            filterDateList.add(sortModel);
                        }
                    }
                }
            }

            // 根据a-z进行排序
            Collections.sort(filterDateList, pinyinComparator);
            brandListAdapter.updateList(filterDateList);
        }
    }

    private void initListViews() {

        // sortModels is still null here; the adapter receives data later through updateList.
        brandListAdapter = new SortedContactAdapter(this, sortModels);
        listView.setAdapter(brandListAdapter);

        initHotHeader();
        initListFooter();
        if (type != 2) {
            // The results list is built only when type is not 2, because type 2 filters the brand
            // list itself.
            selectBrandAdapter = new SelectBrandSAdapter(this, type == 4 ? 0 : type);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(selectBrandAdapter);

            initSearchHeaders();
        }
    }

    private void initListFooter() {
        // The footer text reads "找不到品牌?" for type 2, and the whole footer is hidden for type 3;
        // notFoundButton must exist before bindListeners runs.
        View footer = LayoutInflater.from(this).inflate(R.layout.rl_brand_not_found, null);
        TextView noBrandText = footer.findViewById(R.id.tv_no_brand_to_search);
        notFoundButton = footer.findViewById(R.id.tv_not_found);

        if (type == 2) {
            noBrandText.setText("找不到品牌?");
        } else if (type == 3) {
            footer.setVisibility(View.GONE);
        }

        listView.addFooterView(footer);
    }

    private void initHotHeader() {
        // The hot header holds the four-column grid of series and projects, the hot-brand tags and
        // the all-series link; it starts empty and is filled by showBrandSelect and showHotBrands.
        View header = LayoutInflater.from(this).inflate(R.layout.view_brand_header, null);
        RecyclerView mRecyclerView = header.findViewById(R.id.gv_hot_series);

        hotTagLayout = header.findViewById(R.id.flow_brands);
        hotBrandLayout = header.findViewById(R.id.ll_hot_brands);
        projectLayout = header.findViewById(R.id.ll_new_products);
        allSeriesView = header.findViewById(R.id.tv_all_series);

        listView.addHeaderView(header);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.addItemDecoration(new GridNoBtnSpacingItemDecoration(4, 10, true));
        seriesBrandAdapter = new SeriesBrandHorizontalAdapter(this, null);
        mRecyclerView.setAdapter(seriesBrandAdapter);
    }

    private void initSearchHeaders() {
        // The results header holds a brand section with its own RecyclerView, and the footer
        // reuses the not-found layout, hidden until a search answer arrives.
        View resultHeader = LayoutInflater.from(this).inflate(R.layout.view_search_result_header, null);

        brandTitleLayout = resultHeader.findViewById(R.id.layout_brand);
        productSectionLayout = resultHeader.findViewById(R.id.layout_product);
        brandFooterLayout = resultHeader.findViewById(R.id.layout_brand_footer);
        selectBrandAdapter.addHeaderView(resultHeader);

        View resultFooter = LayoutInflater.from(this).inflate(R.layout.rl_brand_not_found, null);
        emptyLayout = resultFooter.findViewById(R.id.layout_footer);
        emptyLayout.setVisibility(View.GONE);

        TextView noResultText = resultFooter.findViewById(R.id.tv_no_brand_to_search);
        footerTextView = resultFooter.findViewById(R.id.tv_not_found);

        if (type == 2) {
            noResultText.setText("找不到品牌?");
        }
        selectBrandAdapter.addFooterView(resultFooter);

        RecyclerView brandRecyclerView = resultHeader.findViewById(R.id.rv_brands);
        selectBrandTopAdapter = new SelectBrandSTopAdapter(this);
        brandRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        brandRecyclerView.setAdapter(selectBrandTopAdapter);
    }

    @Override
    public void showBrandSelect(SelectBrandBean bean) {
        // Only the projects are used: the new-products section is visible when any exist, and the
        // grid is refreshed with the list even when it is null.
        hideLoading();
        if (bean != null && bean.getData() != null) {
            List<ProjectsBean> projectsBeans = bean.getData().getProjects();

            bean.getData().getSeries();

            if (projectsBeans != null && projectsBeans.size() > 0) {

                projectLayout.setVisibility(View.VISIBLE);
            } else {
                projectLayout.setVisibility(View.GONE);
            }
            seriesBrandAdapter.refreshProjects(projectsBeans);
        }
    }

    /**
     * Returns an empty list when nothing is stored or the stored value is empty.
     */
    private List<String> getSearchRecords() {
        List<String> searchRecord;
        Gson gson = new Gson();
        String jsonString = SpUtils.getString(type + "_" + classId + "_select_brand_record", "");
        if (StringUtil.isEmpty(jsonString)) {
            searchRecord = new ArrayList<>();
        } else {
            Type type = new TypeToken<List<String>>() {

            }.getType();
            searchRecord = gson.fromJson(jsonString, type);
        }
        return searchRecord;
    }

    @Override
    public void showHotBrands(HotBrandBean hotBrandBean) {
        hideLoading();
        if (hotBrandBean != null && hotBrandBean.getData() != null && !hotBrandBean.getData().isEmpty()) {
            hotTagLayout.setVisibility(View.VISIBLE);
            hotBrandLayout.setVisibility(View.VISIBLE);
            fillHotBrands(hotBrandBean);
        } else {
            hotTagLayout.setVisibility(View.GONE);
            hotBrandLayout.setVisibility(View.GONE);
        }
        if (type == 0 || type == 1 || type == 3 || type==4) {
            getPresenter().getProductBrandList(requestParams, type == 4 ? 0 : type);
        } else if (type == 2) {
            Map<String, String> textParams = new HashMap<>();
            textParams.put("id", "0");
            textParams.put("name", "");
            getPresenter().getProductBrandList(textParams, type == 4 ? 0 : type);
        }
    }

    /**
     * Labels read "English/Name" when both names exist (e.g. "Dior/迪奥"), otherwise the one
     * present; entries with neither are skipped, and a new adapter replaces the old tags.
     */
    private void fillHotBrands(HotBrandBean bean) {
        hotBrandIds = new HashMap<>();
        hotBrandNames = new ArrayList<>();
        for (HotBrandBean.DataBean dataBean : bean.getData()) {
            if (!TextUtils.isEmpty(dataBean.getEnglishName()) && !TextUtils.isEmpty(dataBean.getName())) {
                hotBrandNames.add(dataBean.getEnglishName() + "/" + dataBean.getName());
                hotBrandIds.put(dataBean.getEnglishName() + "/" + dataBean.getName(), dataBean.getId());
            } else if (!TextUtils.isEmpty(dataBean.getName())) {
                hotBrandNames.add(dataBean.getName());
                hotBrandIds.put(dataBean.getName(), dataBean.getId());
            } else if (!TextUtils.isEmpty(dataBean.getEnglishName())) {
                hotBrandNames.add(dataBean.getEnglishName());
                hotBrandIds.put(dataBean.getEnglishName(), dataBean.getId());
            }
        }
        hotBrandAdapter = new PlainTagFlowAdapter(this, hotBrandNames);
        hotTagLayout.setAdapter(hotBrandAdapter);
    }

    @Override
    public void showBrand(BrandBean brandBean) {
        hideLoading();
        if (brandBean != null && brandBean.getData() != null) {
            fillBrands(brandBean);
            // The list returns to the header after each refill.
            listView.setSelection(0);
        }
    }

    //搜索远程
    private void searchRemote(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            hideResults();
            refreshHistory(false);
            return;
        }

        Map<String, Object> searchParams = new HashMap<>();
        if (!TextUtils.isEmpty(classId)) {
            searchParams.put("classId", classId);
        }
        searchParams.put("keyword", keyword);
        searchParams.put("SingleType", type == 4 ? 0 : type);
        getPresenter().getSelectBrandSearch(searchParams, keyword, type == 4 ? 0 : type);
    }

    /**
     * Saves the keyword only when asked and not empty, then always reloads history from storage.
     * Tags show only when records exist, the panel is open (cancel visible) and the field is
     * empty.
     */
    private void refreshHistory(boolean needSaveHistory) {
        String keyWord = searchEditText.getText().toString();
        if (needSaveHistory && !TextUtils.isEmpty(keyWord)) {
            saveSearchRecord(keyWord);
        }

        recordList = getSearchRecords();
        historyAdapter = new PlainTagFlowAdapter(this, recordList);
        historyTagLayout.setAdapter(historyAdapter);

        historyLayout.setVisibility((recordList != null && !recordList.isEmpty() && cancelView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(keyWord)) ? View.VISIBLE : View.GONE);
    }

    private TempleateDialog templateDialog;
    private DialogConfig dialogConfig = new DialogConfig();

    /**
     * Clearing the text fires the TextWatcher first, restoring the full list for type 2 or hiding
     * results otherwise, before the panel closes and the keyboard hides.
     */
    private void cancelSearch() {
        searchEditText.setText("");

        showSearchPanel(false);
        hideInput();
    }

    /**
     * A null answer hides all sections and leaves only the not-found footer, except for type 3.
     * Answers for a keyword other than the current text are dropped, so a slow reply for "gu"
     * cannot overwrite results for "gucci".
     */
    @Override
    public void showBrandSearch(SelectBrandSearchBean searchBean, String keyWord) {
        hideLoading();
        if (searchBean == null || searchBean.getData() == null) {
            brandTitleLayout.setVisibility(View.GONE);
            productSectionLayout.setVisibility(View.GONE);
            brandFooterLayout.setVisibility(View.GONE);
            if (type != 3)
                emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        String finalKeyWord = searchEditText.getText().toString();
        if (TextUtils.isEmpty(finalKeyWord)) {
            hideResults();
            return;
        }

        if (!TextUtils.equals(keyWord, finalKeyWord)) {
            return;
        }

        SelectBrandSearchBean.DataBean dataBean = searchBean.getData();

        if (dataBean.getBrand_list() != null && !dataBean.getBrand_list().isEmpty()) {
            brandTitleLayout.setVisibility(View.VISIBLE);
            brandFooterLayout.setVisibility(View.VISIBLE);
        } else {
            brandTitleLayout.setVisibility(View.GONE);
            brandFooterLayout.setVisibility(View.GONE);
        }
        selectBrandTopAdapter.setList(dataBean.getBrand_list());


        if (dataBean.getProduct_list() != null && !dataBean.getProduct_list().isEmpty()) {
            productSectionLayout.setVisibility(View.VISIBLE);
        } else {
            productSectionLayout.setVisibility(View.GONE);
        }
        selectBrandAdapter.setList(dataBean.getProduct_list());

        // The not-found footer stays under every answer, except for type 3, so feedback is always
        // reachable.
        if (type != 3)
            emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.scrollToPosition(0);
    }

    /**
     * Used when the keyword becomes empty, so no stale results stay behind the history tags.
     */
    private void hideResults() {
        brandTitleLayout.setVisibility(View.GONE);
        productSectionLayout.setVisibility(View.GONE);
        brandFooterLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        selectBrandAdapter.setList(null);
    }

    /**
     * The base method runs first; then the getIsEnter flag blocks a second launch from a quick
     * double tap, and it is only set here. Codes 0 to 7 map to series selection, identify launch,
     * order confirm, series feedback, general feedback (4 and 5), release and the answer screen.
     */
    @Override
    protected void startToApp(int appType) {
        super.startToApp(appType);
        if (getIsEnter()) return;
        setIsEnter(true);
        switch (appType) {
            case 0:
                SelectSeriesActivity.start(this, type, classId, selectedValue);
                break;
            case 1:
                LaunchIdentifyActivity1.launch(this, selectedValue);
                break;
            case 2:
                InKindConfirmOrderActivity.launch(this, selectedValue);
                break;
            case 3:
                // Type 4 is passed on as "0", matching every other place that treats type 4 as
                // type 0.
                SeriesFeedbackActivity.start(this, "" + (type == 4 ? 0 : type));
                break;
            case 4:
            case 5: //品牌产品不存在的反馈
                QueryFeedBackActivity.start(this, null, null);
                break;
            case 6:
                SHandGoodReleaseActivity.start(this, selectedValue, 0, -1);
                break;
            case 7:
                IdentifierAnswerActivity.start(this, selectedValue);
                break;
            default:
                break;
        }
    }


    /**
     * Layout inflated as this screen's root view; every view id in initUI and initBrandTitles
     * comes from it.
     */
    @Override
    protected int getRootViewId() {
        return R.layout.activity_select_brand;
    }


}
