/*
 * Shows photo-taking guidance for two product kinds, each tab swapping in its own list of five
 * example items. Both tabs share one adapter: a tap toggles which selection marker is visible,
 * changes the section title and replaces the adapter data with a list freshly built by buildItems.
 * initViews shows the lipstick list at start and must run before setListeners, because the
 * listeners use the views it binds.
 */
package com.tortedor.app.UI.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shared.support.lib.adapter.NoviceReadAdapter;

import com.tortedor.app.Bean.NoviceReadBean;
import com.tortedor.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手阅读
 */
public class NoviceReadActivity extends BaseActivity {

    public TextView lipstickTab;               //口红选项卡
    public TextView pencilTab;                 //唇轴选项卡
    public TextView detailTitle;               //示例标题
    public RecyclerView itemList;              //细节示例列表
    /**
     * A single adapter serves both tabs; only its data is swapped.
     */
    public NoviceReadAdapter itemAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novice_read);
        setTitle("新手阅读");
        initViews();
        setListeners();
    }

    //设置事件监听
    public final void setListeners() {
        //口红
        lipstickTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE rather than GONE keeps the hidden marker's space, so the tab row does
                // not shift.
                findViewById(R.id.lipstick_selected).setVisibility(View.VISIBLE);
                findViewById(R.id.pencil_selected).setVisibility(View.INVISIBLE);
                detailTitle.setText("口红细节展示示例");
                // Type 1 selects the lipstick set in buildItems.
                itemAdapter.setData(buildItems(1));
            }
        });
        //唇轴
        pencilTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.pencil_selected).setVisibility(View.VISIBLE);
                findViewById(R.id.lipstick_selected).setVisibility(View.INVISIBLE);
                detailTitle.setText("唇轴细节展示示例");
                // Type 2 selects the second set in buildItems.
                itemAdapter.setData(buildItems(2));
            }
        });
    }

    //初始化控件
    public final void initViews() {
        lipstickTab = (TextView) findViewById(R.id.text_selected_lipstick);
        pencilTab = (TextView) findViewById(R.id.text_selected_pencil);
        detailTitle = (TextView) findViewById(R.id.item_detail_title);
        itemList = (RecyclerView) findViewById(R.id.recyclerview_item_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        itemList.setLayoutManager(manager);
        itemAdapter = new NoviceReadAdapter(this, null);
        itemList.setAdapter(itemAdapter);
        // The screen opens on the lipstick set.
        itemAdapter.setData(buildItems(1));
    }


    //构造细节示例列表
    public final List<NoviceReadBean> buildItems(int itemType) {
        // A new list is built on every call, so the two tabs never share a list instance.
        List<NoviceReadBean> items = new ArrayList<>();
        // Any type other than 1 or 2 matches no case and yields an empty list.
        switch (itemType) {
            case 1:
                //口红
                items.add(new NoviceReadBean("管身正面", "以露出完整的管体正面为标准", "http://image.app.example/readme/images/kh/kh1.jpg"));
                items.add(new NoviceReadBean("底标", "以能够看清底标文字为标准", "http://image.app.example/readme/images/kh/kh2.jpg"));
                items.add(new NoviceReadBean("膏体LOGO", "以能够看清LOGO细节为标准", "http://image.app.example/readme/images/kh/kh3.jpg"));
                items.add(new NoviceReadBean("膏体侧面", "以露出膏体侧面全部轮廓为标准", "http://image.app.example/readme/images/kh/kh4.jpg"));
                items.add(new NoviceReadBean("膏体正面", "以露出膏体正面和底槽为标准", "http://image.app.example/readme/images/kh/kh5.jpg"));
                break;
            case 2:
                //唇轴
                items.add(new NoviceReadBean("管体正面", "以露出完整管体正面为标准", "http://image.app.example/readme/images/cy/cy1.jpg"));
                items.add(new NoviceReadBean("管口螺旋纹", "以能够看清螺旋纹细节为标准", "http://image.app.example/readme/images/cy/cy2.jpg"));
                items.add(new NoviceReadBean("底标", "以能够看清底标文字排版为标准", "http://image.app.example/readme/images/cy/cy3.jpg"));
                items.add(new NoviceReadBean("刷头与刷干", "以露出刷头和刷干整体轮廓为标准", "http://image.app.example/readme/images/cy/cy4.jpg"));
                items.add(new NoviceReadBean("刷头侧面", "以露出刷头侧面轮廓为标准", "http://image.app.example/readme/images/cy/cy5.jpg"));
                break;
        }
        return items;
    }


}
