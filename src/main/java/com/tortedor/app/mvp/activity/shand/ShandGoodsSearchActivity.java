/*
 * Searches second-hand goods by keyword and keeps a history of searched words. Typing in the field
 * searches on each change through the text watcher. The keyboard search key also records the word,
 * and tapping a history tag runs it again. Every path ends in setKeywordAndSearch, which sends the
 * keyword to the presenter; results return through showShandGoodListPage into a two-column
 * staggered grid. The history is stored as a JSON list of strings in SpUtils and mirrored in
 * historyList for the tag layout. lastKeyword is shared state that lets the text watcher skip text
 * the code sets itself, and tapping a result opens the detail screen through startToApp.
 */
package com.tortedor.app.mvp.activity.shand;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.AnimationAdapter;
import com.tortedor.app.mvp.adapter.OrderTagFlowAdapter;
import com.tortedor.app.mvp.adapter.shand.ShandRecAdapter;
import com.tortedor.app.widget.view.decoration.StaggeredDividerItemDecoration;
import com.tortedor.app.widget.view.decoration.TempleteHeadDivider;
import com.tortedor.sgcore.model.bean.shand.ShandSaleGoodBean;
import com.tortedor.sgcore.model.bean.shand.ShandSaleGoodListBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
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

/**
 * @function: 商品搜索
 */
public class ShandGoodsSearchActivity extends BaseSHandActivity {
    /**
     * Preference key under which the history is stored as a JSON array of strings. An empty string
     * means there is no history.
     */
    private static final String SHAND_GOODS_SEARCH_HISTORY = "shand_goods_search_history";
    private TagFlowLayout tagLayout;
    private ShimmerRecyclerViewX shimmerList;
    private EditText searchInput;
    private OrderTagFlowAdapter historyAdapter;
    private RecyclerView resultRecycler;
    private String lastKeyword;
    private ShandRecAdapter goodsAdapter;
    private int pageNumber;


    private String keyword;
    private List<String> historyList;
    private TempleateDialog clearHistoryDialog;
    private DialogConfig dialogConfig = new DialogConfig();


    private void onBackClicked(View view) {
        finish();
    }

    private void onClearHistoryClicked(View view) {
        showClearHistoryDialog();
    }

    /**
     * Reads the stored list, puts the keyword at the front only if it is not already there, and
     * writes back at most ten entries. For example, with ["a","b"] stored, saving "b" leaves the
     * list unchanged and saving "c" stores ["c","a","b"]. A repeated keyword keeps its old place
     * rather than moving to the front.
     */
    private void saveHistory(String keyword) {
        Gson gson = new Gson();
        String strs = SpUtils.getString(SHAND_GOODS_SEARCH_HISTORY, "");
        List<String> list = StringUtil.isEmpty(strs)
                ? new ArrayList<>()
                : gson.fromJson(strs, new TypeToken<List<String>>() {
        }.getType());
        Set<String> set = new TreeSet<>(list);
        if (set.add(keyword)) {
            list.add(0, keyword);
        }
        // only the 10 newest entries are kept
        if (list.size() > 10) {
            list = list.subList(0, 10);
        }
        SpUtils.putString(SHAND_GOODS_SEARCH_HISTORY, gson.toJson(list));
    }

    /**
     * Every search path ends here. The cursor is placed at the end of the text, and the history
     * title is hidden before results are requested.
     */
    private void setKeywordAndSearch(String keyword) {
        this.keyword = keyword;
        // setText re-enters afterTextChanged. That call returns at once only when lastKeyword
        // already equals keyword, as search and the text watcher set it beforehand.
        searchInput.setText(keyword);
        searchInput.setSelection(keyword.length());
        findViewById(R.id.recordTitle).setVisibility(View.GONE);
        loadSearchResults();
    }

    /**
     * Runs when the keyboard search key is pressed. lastKeyword is set first so that the watcher
     * ignores the setText inside setKeywordAndSearch. An empty field only shows a toast.
     */
    private void search(String keyword) {
        lastKeyword = keyword;
        if (!StringUtil.isEmpty(keyword)) {
            doSearch(keyword);
        } else {
            ShowToast("搜索内容不能为空");
        }
    }

    /**
     * Unlike typing, this path records the word both in storage and in the list of tags on screen.
     */
    private void doSearch(String keyword) {
        setKeywordAndSearch(keyword);
        saveHistory(keyword);
        // The same presence check as saveHistory keeps historyList in step for new words. The
        // ten-entry cap applies only to the stored copy.
        Set<String> set = new TreeSet<>(historyList);
        if (set.add(keyword)) {
            historyList.add(0, keyword);
        }
        showHistoryView();
        historyAdapter.notifyDataChanged();
    }

    private void showKeyboardDelayed() {
        // postDelayed runs the call 100 ms later on the UI thread, after initData has returned.
        searchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInput(searchInput);
            }
        }, 100);
    }

    private void showClearHistoryDialog() {
        // The dialog and its texts are built once, on first use, and reused afterwards.
        if (clearHistoryDialog == null) {
            clearHistoryDialog = new TempleateDialog(this);
            clearHistoryDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    // Storing "" makes loadHistory and saveHistory start from an empty list next
                    // time.
                    SpUtils.putString(SHAND_GOODS_SEARCH_HISTORY, "");
                    historyList.clear();
                    showHistoryView();
                    historyAdapter.notifyDataChanged();
                }
            });
            dialogConfig.setTitle("提示");
            dialogConfig.setContent("是否确定清空所有历史记录");
            dialogConfig.setLeftText("取消");
            dialogConfig.setRightText("确认");
            dialogConfig.setStyle(2);
        }
        clearHistoryDialog.showDialog(dialogConfig);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ShandGoodsSearchActivity.class);
        activity.startActivity(intent);
    }

    /**
     * An absent or empty stored value gives a new empty list. Otherwise the JSON array is parsed.
     */
    private List<String> loadHistory() {
        List<String> list;
        String str = SpUtils.getString(SHAND_GOODS_SEARCH_HISTORY, "");
        if (StringUtil.isEmpty(str)) {
            list = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            Type typee = new TypeToken<List<String>>() {
            }.getType();
            list = gson.fromJson(str, typee);
        }
        return list;
    }

    private void initRecyclers() {
        // historyList is the same list object that is given to the tag adapter, so later edits to
        // it appear after notifyDataChanged.
        historyList = loadHistory();
        showHistoryView();
        historyAdapter = new OrderTagFlowAdapter(this, historyList);
        tagLayout.setAdapter(historyAdapter);

        AnimationAdapter animationAdapter = new AnimationAdapter(this);
        // The shimmer grid has two columns with a 14 dp gap and is shown in place of results while
        // a search is loading.
        shimmerList.setLayoutManager(new GridLayoutManager(this, 2));
        shimmerList.addItemDecoration(new TempleteHeadDivider(false, 2, OtherUitls.dp2px(this, 14)));
        shimmerList.setAdapter(animationAdapter);

        goodsAdapter = new ShandRecAdapter(this, 3);
        // Results appear in a two-column vertical staggered grid with 10 dp spacing.
        resultRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        resultRecycler.addItemDecoration(new StaggeredDividerItemDecoration(this,
                OtherUitls.dp2px(this, 10), 2));
        resultRecycler.setAdapter(goodsAdapter);
        goodsAdapter.showEmptyView(9);
    }

    /**
     * The shimmer shows only when no results are on screen yet. A new search therefore keeps the
     * old results visible until its reply replaces them.
     */
    private void loadSearchResults() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        getPresenter().searchGoods(params);
        List<ShandSaleGoodBean> list = goodsAdapter.getData();
        if (list == null || list.isEmpty()) {
            showAnimationRv(shimmerList);
        }
    }

    /**
     * Shows the history block and hides noLogInfo whether or not historyList has any entries.
     */
    private void showHistoryView() {
        findViewById(R.id.search_tag).setVisibility(View.VISIBLE);
        findViewById(R.id.noLogInfo).setVisibility(View.GONE);
    }

    private void bindListeners() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text equal to lastKeyword was either set by search or setKeywordAndSearch or has
                // not changed, so it is skipped. This check breaks the loop that setText would
                // otherwise cause.
                if (TextUtils.equals(s.toString(), lastKeyword)) {
                    return;
                }
                lastKeyword = s.toString();
                // An emptied field clears the results and shows the history title again.
                if (s.toString().length() == 0) {
                    findViewById(R.id.recordTitle).setVisibility(View.VISIBLE);
                    findViewById(R.id.imgCleanContent).setVisibility(View.GONE);
                    goodsAdapter.setList(null);
                } else {
                    findViewById(R.id.imgCleanContent).setVisibility(View.VISIBLE);
                    pageNumber = 1;
                    // Typing searches as it goes but keeps no history; the search key does.
                    setKeywordAndSearch(lastKeyword);
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Other actions return false and go on to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.imgCleanContent).setOnClickListener(this::clearKeyword);
        findViewById(R.id.leftButton).setOnClickListener(this::onBackClicked);
        findViewById(R.id.btn_delete_history).setOnClickListener(this::onClearHistoryClicked);
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag searches again without saving it, so the order of the history
                // stays as it was.
                String keyword = historyList.get(position);
                setKeywordAndSearch(keyword);
                return true;
            }
        });
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped item is kept in selectedGood because startToApp receives only a type
                // code.
                selectedGood = goodsAdapter.getItem(position);
                startToApp(0);
            }

        });
    }

    /**
     * Holds the last tapped result until startToApp reads its inventory id. It is null until the
     * first tap.
     */
    private ShandSaleGoodBean selectedGood;

    /**
     * Does nothing when lastKeyword is already empty. setText("") passes through the watcher
     * first, which clears lastKeyword and the results list. This method then also shows the
     * no-data view.
     */
    private void clearKeyword(View v) {
        if (TextUtils.isEmpty(lastKeyword)) {
            return;
        }
        searchInput.setText("");
        lastKeyword = "";
        findViewById(R.id.recordTitle).setVisibility(View.VISIBLE);
        findViewById(R.id.imgCleanContent).setVisibility(View.GONE);
        findViewById(R.id.llt_no_data).setVisibility(View.VISIBLE);
        goodsAdapter.setList(null);
    }


    @Override
    public void showShandGoodListPage(ShandSaleGoodListBean data) {
        hideLoading();
        hideAnimationRv(shimmerList);
        // A null bean or null list leaves the current results and the no-data view as they were.
        // An empty list shows the no-data view. Any other list makes it INVISIBLE, which keeps its
        // layout space.
        if (data == null || data.getData() == null) return;
        goodsAdapter.setList(data.getData());
        findViewById(R.id.llt_no_data).setVisibility(data.getData().size() == 0 ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    protected void initData() {
        initRecyclers();
        bindListeners();
        showKeyboardDelayed();
    }

    @Override
    protected void initUI() {
        tagLayout = findViewById(R.id.tag_layout);
        shimmerList = findViewById(R.id.shimmer_list);
        resultRecycler = findViewById(R.id.recycler_view);
        searchInput = findViewById(R.id.et_search);
    }

    @Override
    public void onError(Throwable throwable, String data, int data1) {
        super.onError(throwable, data, data1);
        // The shimmer is hidden on failure as well, so it does not stay on screen after an error.
        hideAnimationRv(shimmerList);
    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // Nothing opens while the enter flag is set, and the flag is set before launching. A quick
        // second tap therefore does not open the detail screen twice.
        if (getIsEnter()) return;
        setIsEnter(true);
        if (type == 0) {
            // Only type 0 is handled. It opens the detail screen for the tapped item's inventory
            // id.
            SHandSaleManageDetailActivity.launch(this, 0, selectedGood.getInventoryId(), "", 0);
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_shand_goods_search;
    }


}
