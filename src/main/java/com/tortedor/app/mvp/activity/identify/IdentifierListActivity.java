/*
 * Shows a fixed list of IdentifierPhpBean items parsed from a JSON array that the caller passes in
 * the intent, with no network request. Tapping a row opens IdentifierActivity for that item. The
 * enter flag guards against opening it twice from repeated taps.
 */
package com.tortedor.app.mvp.activity.identify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.ident.IdentifierList3Adapter;
import com.tortedor.sgcore.model.bean.Identifier.IdentifierPhpBean;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.List;

/**
 * 专家带答题页面
 */
public class IdentifierListActivity extends BaseIdentifyActivity {


    /***********************************Attributes*********************************/


    // 标题
    private EaseTitleBar titleBar;

    private RecyclerView recyclerView;
    // 专家带答题类
    private IdentifierList3Adapter adapter;

    // item bean
    private IdentifierPhpBean selectedPhp;


    /***********************************method*********************************/

    public static void start(Activity activity, String json) {
        Intent intent = new Intent(activity, IdentifierListActivity.class);
        // The caller passes the whole list as JSON text under the "value" key.
        intent.putExtra("value", json);
        activity.startActivity(intent);
    }

    private void initAdapter() {
        adapter = new IdentifierList3Adapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped bean is kept so startToApp can hand it to IdentifierActivity.
                selectedPhp = IdentifierListActivity.this.adapter.getItem(position);
                startToApp(0);
            }
        });

    }

    @Override
    protected void initData() {
        String json = getIntent().getStringExtra("value");

        initAdapter();
        initListeners();

        // A null or empty string skips parsing and leaves the list empty.
        if(!TextUtils.isEmpty(json)){
            // The TypeToken carries the List<IdentifierPhpBean> element type, which Gson cannot
            // get from List.class alone because of type erasure. Malformed text makes fromJson
            // throw JsonSyntaxException.
            List<IdentifierPhpBean> phpBeans = new Gson().fromJson(json, new TypeToken<List<IdentifierPhpBean>>() {
            }.getType());
            adapter.setList(phpBeans);
        }

    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_identifer_list;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(View.VISIBLE);

        recyclerView = findViewById(R.id.rv);
    }

    @Override
    protected void startToApp(int id) {
        super.startToApp(id);
        // Returns while the enter flag is set. The flag is set before launching, so fast repeated
        // taps open one screen.
        if (getIsEnter()){
            return;
        }
        setIsEnter(true);
        // Id 0 opens IdentifierActivity with the selected bean.
        if (id ==0){
            // 去做答题
            IdentifierActivity.start(IdentifierListActivity.this,selectedPhp);
        }
    }
}
