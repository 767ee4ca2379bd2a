/*
 * Drives the topic search screen through the presenter of BaseCommunityActivity. initData asks for
 * the hot topics, which come back in showHotArticles. search sends the keyword, which comes back
 * in showConversationTemplate. A result replaces the hot section with either the result list or
 * the empty text, and both lists open TopicsActivity1 with the topic name and id.
 */
package com.tortedor.app.mvp.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.ArticlesHotAdatper;
import com.tortedor.app.mvp.adapter.TextArtclesHorAdapter;
import com.tortedor.sgcore.model.bean.ArticlesSearchHotBean;
import com.tortedor.sgcore.model.bean.ConversationBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Topic search of the community tab. The hot topics are listed first; a search lists the topics
 * whose name matches the keyword. Tapping either opens TopicsActivity1. The "value" extra is the
 * hint the tab's looping text showed, searched when the box is left empty.
 */
public class ArticlesSearchActivity extends BaseCommunityActivity {

    private EditText searchInput;
    private TextView emptyText;
    private RecyclerView hotList;
    private RecyclerView resultList;
    private ArticlesHotAdatper hotAdapter;
    /**
     * This is the hint passed in by start; search falls back to it when the box is empty.
     */
    private String hint;

    public static void start(Activity activity, String hint) {
        Intent intent = new Intent(activity, ArticlesSearchActivity.class);
        intent.putExtra("value", hint);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_articles_search;
    }

    @Override
    protected void initUI() {
        searchInput = findViewById(R.id.et_search);
        emptyText = findViewById(R.id.llt_no_data);
        hotList = findViewById(R.id.rv_hot_search);
        resultList = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        hint = getIntent().getStringExtra("value");
        if (!TextUtils.isEmpty(hint)) {
            searchInput.setHint(hint);
        }
        findViewById(R.id.leftButton).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        // Only the keyboard's search action runs a search and is consumed; other actions keep
        // their default handling.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        hotAdapter = new ArticlesHotAdatper(this);
        // This adapter reports (name, conversationId), while the result adapter reports
        // (conversationId, name). Both are passed to TopicsActivity1.start in the same order.
        hotAdapter.setListener((name, conversationId) -> TopicsActivity1.start(this, name, conversationId));
        hotList.setLayoutManager(new LinearLayoutManager(this));
        hotList.setAdapter(hotAdapter);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        getPresenter().loadHotConversations();
    }

    private void search() {
        String keyword = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            // Typed text wins over the hint. For example, an empty box with the hint "  tea "
            // searches "tea". With no hint either, the toast shows and no request is made.
            keyword = hint == null ? "" : hint.trim();
        }
        if (TextUtils.isEmpty(keyword)) {
            ShowToast("搜索内容不能为空");
            return;
        }
        // The keyboard is hidden before the request so it does not cover the results.
        hideInput();
        Map<String, Object> params = new HashMap<>();
        params.put("name", keyword);
        getPresenter().searchConversations(params);
    }

    @Override
    public void showHotArticles(ArticlesSearchHotBean bean) {
        hideLoading();
        // A missing body leaves the hot list as it was; hideLoading still runs first.
        if (bean == null || bean.getData() == null) {
            return;
        }
        hotAdapter.setNewInstance(bean.getData());
    }

    @Override
    public void showConversationTemplate(ConversationBean bean) {
        hideLoading();
        boolean empty = bean == null || bean.getData() == null || bean.getData().isEmpty();
        // The hot title and list are hidden for any result, empty or not, and nothing in this
        // class shows them again.
        findViewById(R.id.hot_search_title).setVisibility(View.GONE);
        hotList.setVisibility(View.GONE);
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        resultList.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        // A new adapter is built for each search, so earlier results are replaced rather than
        // appended.
        TextArtclesHorAdapter resultAdapter = new TextArtclesHorAdapter(this, bean.getData());
        resultAdapter.setItemCallBackListener((conversationId, name) -> TopicsActivity1.start(this, name, conversationId));
        resultList.setAdapter(resultAdapter);
    }
}
