/*
 * Displays a read-only list of scanned sample entries handed over as a JSON string. The static
 * start method puts the JSON under the "value" extra. initData reads it back, has Gson turn it
 * into a list of YhbScanBean and gives that list to a YhbWaitIdentAdapter shown in a vertical
 * RecyclerView. initData relies on initUI having already looked up the title bar and list views,
 * and the title bar's back button closes the screen.
 */
package com.tortedor.app.mvp.activity.yhb;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.yhb.YhbWaitIdentAdapter;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.lang.reflect.Type;
import java.util.List;

public class YhbIdentSampleSellerActivity extends BaseYhbActivity {
    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;
    private YhbWaitIdentAdapter adapter;

    @Override
    protected void initData() {
        // The adapter is created inside setupRecyclerView, so this call has to come before setList
        // below or the list would be handed to a null adapter.
        setupRecyclerView();
        setupTitleBarListeners();
        String json = getIntent().getStringExtra("value");
        // A missing or empty extra skips parsing and leaves the adapter with no items.
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // YhbScanBean objects instead of plain maps.
            Type type = new TypeToken<List<YhbScanBean>>() {
            }.getType();
            List<YhbScanBean> bean = new Gson().fromJson(json, type);
            adapter.setList(bean);
        }
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.act_yhb_ident_sample_seller_titleBar);
        recyclerView = findViewById(R.id.act_yhb_ident_sample_seller_rv);
    }

    /*------------------------private methods---------------------------------------*/

    private void setupTitleBarListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /*--------------------------internal methods-------------------------------------*/

    public static void start(Activity context, String json) {
        Intent intent = new Intent(context, YhbIdentSampleSellerActivity.class);
        // The key must match the one read back in initData.
        intent.putExtra("value", json);
        context.startActivity(intent);
    }

    /*-------------------------ui operations---------------------------------------*/
    private void setupRecyclerView() {
        adapter = new YhbWaitIdentAdapter(this, 3);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.act_yhb_ident_sample_seller;
    }
}
